/*
 * Runs the library in a real Spring context against an in-process platform server on a free port,
 * with auto-subscribe on and two products configured. All tests share the server, the context and
 * one websocket session, so they must run in @Order. Each of login retry, subscriptions,
 * keep-alive, delivery, unsubscribe, raw send and reconnect starts from the state the previous one
 * left. The helper await polls a condition for about 15 seconds. openSession asserts that exactly
 * one session is open and returns it.
 */
package com.ux.iot.jetlinks;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ux.iot.TestListeners;
import com.ux.iot.core.exception.IotClientConnectException;
import com.ux.iot.jetlinks.service.auth.JetlinkTokenManager;
import com.ux.iot.jetlinks.service.sub.ProductSubEnum;
import com.ux.iot.jetlinks.service.sub.request.ServiceInfo;
import com.ux.iot.jetlinks.service.sub.subscribe.SampleProductSubscribe;
import com.ux.iot.jetlinks.service.websocket.SampleJetlinksWebosocketClient;
import com.ux.iot.jetlinks.service.websocket.SingleEndPointAsyncIotMsgService;
import com.ux.iot.jetlinks.util.JetlinksUtil;
import com.ux.iot.jetlinks.util.NetUtilsTool;
import com.ux.iot.stub.JetlinksPlatformStub;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.websocket.Session;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;
import org.springframework.test.util.TestSocketUtils;

/**
 * The library started as an application starts it, against the platform's stand-in in-process:
 * the steps of one connection, in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlatformTest {

    @EnableAutoConfiguration
    @Import(TestListeners.class)
    static class App {
    }

    /**
     * Shared by every test; set once in start and released in stop.
     */
    static JetlinksPlatformStub stub;
    static String url;
    static ConfigurableApplicationContext context;

    @BeforeAll
    static void start() throws Exception {
        // The port is chosen first because both the server and the client URLs need it before
        // either starts.
        int port = TestSocketUtils.findAvailableTcpPort();
        url = "http://localhost:" + port;
        // refuses the application's pair until the login test lets it in
        stub = new JetlinksPlatformStub("admin", "other").start(port);
        // Non-web context. expires=2000 gives tokens two seconds, which the reconnect test waits
        // out. meter names no topics and so gets the defaults; sensor names two with {productId}.
        context = new SpringApplicationBuilder(App.class).web(WebApplicationType.NONE).run(
            "--spring.application.name=iot-test", "--server.port=8080",
            "--spring.jetlinks.enable=true", "--spring.jetlinks.auto-sub=true",
            "--spring.jetlinks.auth.url=" + url, "--spring.jetlinks.auth.username=admin",
            "--spring.jetlinks.auth.password=admin", "--spring.jetlinks.auth.token-type=default",
            "--spring.jetlinks.auth.expires=2000",
            "--spring.jetlinks.websocket.jetlink-websocket-url=ws://localhost:" + port + "/messaging",
            "--spring.jetlinks.product[0].product-id=meter",
            "--spring.jetlinks.product[1].product-id=sensor",
            "--spring.jetlinks.product[1].topics=/device/{productId}/*/message/property/report,/rule-engine/device/alarm/{productId}/*/*");
    }

    @AfterAll
    static void stop() throws Exception {
        // Swaps in a close event that only returns 0 before the server stops, so the session
        // closing during teardown does not run the one the runner set.
        context.getBean(SampleJetlinksWebosocketClient.class).getEndpoint().setCloseEvent(() -> 0);
        stub.stop();
        context.close();
    }

    /**
     * Polls every 100 ms, at most 150 times (about 15 s), then asserts once more so a timeout
     * fails as an assertion instead of passing quietly.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertThat(condition.getAsBoolean()).isTrue();
    }

    /**
     * Fails unless exactly one session is open, since every later check is about that single
     * connection.
     */
    static Session openSession() {
        assertThat(stub.subscriptions).hasSize(1);
        return stub.subscriptions.keySet().iterator().next();
    }

    @Test
    @Order(1)
    void refusedLoginFailsAndStartRetriesUntilLoggedIn() throws Exception {
        // A token manager built with null auth settings gives a null token rather than throwing.
        assertThat(new JetlinkTokenManager(null).getToken()).isNull();
        // The runner has already tried the refused password; at least one login attempt must be
        // seen before going on.
        await(() -> stub.logins.get() >= 1);
        SampleJetlinksWebosocketClient client = context.getBean(SampleJetlinksWebosocketClient.class);
        // Calling init directly with the refused pair throws IotClientConnectException, and the
        // server has seen no websocket connect.
        assertThatThrownBy(client::init).isInstanceOf(IotClientConnectException.class);
        assertThat(stub.connects).hasValue(0);

        // Changing the server's password lets the runner's retries through: exactly one connect
        // follows, and its token is one the server issued.
        stub.password = "admin";
        await(() -> stub.connects.get() == 1);
        assertThat(stub.tokens).containsKey(client.getJetlinkTokenManager().getToken().getToken());
    }

    @Test
    @Order(2)
    void connectSubscribesEachProductsTopics() throws Exception {
        // Ids are rebuilt from the same name and port as the context (iot-test, 8080), so they
        // must match what the subscriber sent.
        ServiceInfo service = new ServiceInfo("iot-test", "8080");
        Map<String, String> expected = new HashMap<>();
        for (ProductSubEnum sub : ProductSubEnum.values()) {
            if (sub != ProductSubEnum.RULE_ENGINE) {
                String topic = "/device/meter/*" + sub.getTopic();
                expected.put(JetlinksUtil.bulidSubRequestId(service, topic, "meter", ""), topic);
            }
        }
        // sensor's configured topics, with {productId} replaced by sensor.
        for (String topic : new String[] {"/device/sensor/*/message/property/report", "/rule-engine/device/alarm/sensor/*/*"}) {
            expected.put(JetlinksUtil.bulidSubRequestId(service, topic, "sensor", ""), topic);
        }
        // 16 meter topics plus sensor's 2 make 18; because a HashMap collapses equal keys, this
        // size also shows that no two topics share an id.
        assertThat(expected).hasSize(18);
        // Waits for 18 sub messages in all, then the single session must hold exactly these
        // id-to-topic pairs.
        await(() -> stub.subs.get() == 18);
        assertThat(stub.subscriptions.get(openSession())).isEqualTo(expected);
    }

    @Test
    @Order(3)
    void keepAliveIsSent() throws Exception {
        // Passes once the session has sent at least one keep-alive, which the server counts as an
        // empty text frame.
        await(() -> stub.keepAlives.get(openSession()).get() >= 1);
    }

    @Test
    @Order(4)
    void playedMessageReachesItsListener() throws Exception {
        // Cleared because the list is static and JetlinksAutoConfigurationTest records into it
        // too.
        TestListeners.RECEIVED.clear();
        assertThat(NetUtilsTool.unHeaderPost(url + "/device-message",
            "{\"topic\":\"/rule-engine/device/alarm/sensor/s1/hot\",\"payload\":{\"alarmName\":\"hot\"}}")).isEqualTo("1");
        await(() -> TestListeners.RECEIVED.size() == 1);
        // Routed by its alarm topic to the ALARM listener, with the payload inside the recorded
        // JSON.
        assertThat(TestListeners.RECEIVED.get(0)).startsWith("ALARM:").contains("hot");
    }

    @Test
    @Order(5)
    void unsubDropsEverySubscription() throws Exception {
        // Called with null arguments, it is expected to drop every subscription: 18 unsub messages
        // in all.
        context.getBean(SampleProductSubscribe.class).unsub(null, null, null);
        await(() -> stub.unsubs.get() == 18);
        assertThat(stub.subscriptions.get(openSession())).isEmpty();
    }

    @Test
    @Order(6)
    void sendWritesTextOnTheSession() throws Exception {
        // A hand-written sub request sent as raw text; id own then appearing on the session shows
        // the text went out unchanged on that same session.
        context.getBean(SingleEndPointAsyncIotMsgService.class).send("{\"type\":\"sub\",\"id\":\"own\",\"topic\":\"/own\"}");
        await(() -> stub.subscriptions.get(openSession()).containsKey("own"));
    }

    @Test
    @Order(7)
    void reconnectsOnceAfterThePlatformCloses() throws Exception {
        // Kept so the test can check that this session is gone after the close.
        Session first = openSession();
        // the token it connected with has expired: the reconnect logs in again
        await(() -> stub.tokens.values().stream().allMatch(expiry -> expiry <= System.currentTimeMillis()));
        // Makes the server close every open session with GOING_AWAY.
        NetUtilsTool.unHeaderPost(url + "/close", "{}");
        // Exactly one new connect, and the old session removed from the server's map.
        await(() -> stub.connects.get() == 2 && !stub.subscriptions.containsKey(first));
        Session second = openSession();
        // The new session must be resubscribed to all 18 topics and must be sending keep-alives.
        await(() -> stub.subscriptions.get(second).size() == 18 && stub.keepAlives.get(second).get() >= 1);
        // Two seconds of quiet show that no further reconnect follows and that the second session
        // stays open.
        Thread.sleep(2000);
        assertThat(stub.connects).hasValue(2);
        assertThat(second.isOpen()).isTrue();
    }
}
