/*
 * Starts JetlinksAutoConfiguration in small ApplicationContextRunner contexts, with TestListeners
 * as user configuration. The tests check which beans exist for each property setting and how the
 * endpoint routes text passed straight to onMessage.
 */
package com.ux.iot.jetlinks.config;

import static org.assertj.core.api.Assertions.assertThat;

import com.ux.iot.TestListeners;
import com.ux.iot.jetlinks.runner.JetLinksWebosocketClientRunner;
import com.ux.iot.jetlinks.service.sub.subscribe.SampleProductSubscribe;
import com.ux.iot.jetlinks.service.websocket.SampleJetlinksWebosocketClient;
import com.ux.iot.jetlinks.service.websocket.SingleWebsocketClientEndpoint;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class JetlinksAutoConfigurationTest {

    /**
     * Each run builds a fresh context from this base, so property values given to one run do not
     * carry into the next.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
        .withConfiguration(AutoConfigurations.of(JetlinksAutoConfiguration.class))
        .withUserConfiguration(TestListeners.class);

    @Test
    void startsOnlyWhenEnabled() {
        // Enabled without auto-sub: client, runner and endpoint exist once each, and the endpoint
        // has no connect listeners.
        runner.withPropertyValues("spring.jetlinks.enable=true").run(context -> {
            assertThat(context).hasSingleBean(SampleJetlinksWebosocketClient.class)
                .hasSingleBean(JetLinksWebosocketClientRunner.class)
                .hasSingleBean(SingleWebsocketClientEndpoint.class);
            assertThat(context.getBean(SingleWebsocketClientEndpoint.class).getListeners()).isEmpty();
        });
        // auto-sub=true makes the product subscriber the endpoint's only connect listener.
        runner.withPropertyValues("spring.jetlinks.enable=true", "spring.jetlinks.auto-sub=true").run(context ->
            assertThat(context.getBean(SingleWebsocketClientEndpoint.class).getListeners())
                .containsExactly(context.getBean(SampleProductSubscribe.class)));
        // Without the enable property none of the three beans is created.
        runner.run(context -> assertThat(context).doesNotHaveBean(SampleJetlinksWebosocketClient.class)
            .doesNotHaveBean(JetLinksWebosocketClientRunner.class)
            .doesNotHaveBean(SingleWebsocketClientEndpoint.class));
    }

    @Test
    void dispatchesByMessageTypeOrAlarmTopic() {
        // Cleared because PlatformTest records into the same static list.
        runner.withPropertyValues("spring.jetlinks.enable=true").run(context -> {
            SingleWebsocketClientEndpoint endpoint = context.getBean(SingleWebsocketClientEndpoint.class);
            TestListeners.RECEIVED.clear();
            // Three messages go in: one with messageType REPORT_PROPERTY, one on an alarm topic,
            // and one ONLINE with no listener for it. Only the first two arrive, in that order.
            endpoint.onMessage("{\"requestId\":\"r1\",\"topic\":\"/device/p/d/message/property/report\",\"payload\":{\"messageType\":\"REPORT_PROPERTY\",\"power\":3}}");
            endpoint.onMessage("{\"requestId\":\"r2\",\"topic\":\"/rule-engine/device/alarm/p/d/hot\",\"payload\":{\"alarmName\":\"hot\"}}");
            endpoint.onMessage("{\"requestId\":\"r3\",\"topic\":\"/device/p/d/online\",\"payload\":{\"messageType\":\"ONLINE\"}}");
            // Each listener gets AmqpData as JSON. messageId comes from requestId, topic is the
            // listener's topic, and msg holds the payload object as text; r2, for example, becomes
            // ALARM with the alarmName payload.
            assertThat(TestListeners.RECEIVED).containsExactly(
                "REPORT_PROPERTY:{\"messageId\":\"r1\",\"msg\":\"{\\\"messageType\\\":\\\"REPORT_PROPERTY\\\",\\\"power\\\":3}\",\"topic\":\"REPORT_PROPERTY\"}",
                "ALARM:{\"messageId\":\"r2\",\"msg\":\"{\\\"alarmName\\\":\\\"hot\\\"}\",\"topic\":\"ALARM\"}");
        });
    }
}
