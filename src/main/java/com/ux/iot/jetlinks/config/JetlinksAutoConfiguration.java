/*
 * Creates the JetLinks client beans only when spring.jetlinks.enable is true and wires them into
 * one chain. The properties feed the token manager, the product list and the websocket client. The
 * websocket endpoint hands incoming text to the message listener, which is built on the handler
 * manager and reaches the @MessageListener beans. On connect the endpoint calls its connect
 * listeners, and these hold the product subscriber only when auto-sub is on. The runner takes the
 * client and connects it at startup, retrying a refused login as PlatformTest shows.
 */
package com.ux.iot.jetlinks.config;

import com.ux.iot.core.constant.IotContants;
import com.ux.iot.core.service.MessageHandlerManager;
import com.ux.iot.jetlinks.pro.JetlinksProperties;
import com.ux.iot.jetlinks.runner.JetLinksWebosocketClientRunner;
import com.ux.iot.jetlinks.service.auth.JetlinkTokenManager;
import com.ux.iot.jetlinks.service.product.ProductService;
import com.ux.iot.jetlinks.service.product.imp.ConfigProductService;
import com.ux.iot.jetlinks.service.sub.request.ServiceInfo;
import com.ux.iot.jetlinks.service.sub.subscribe.SampleProductSubscribe;
import com.ux.iot.jetlinks.service.websocket.JetlinksConnectListener;
import com.ux.iot.jetlinks.service.websocket.SampleJetlinksWebosocketClient;
import com.ux.iot.jetlinks.service.websocket.SingleEndPointAsyncIotMsgService;
import com.ux.iot.jetlinks.service.websocket.SingleWebsocketClientEndpoint;
import com.ux.iot.jetlinks.service.websocket.handler.JetlinksMessageHandlerManager;
import com.ux.iot.jetlinks.service.websocket.handler.JetlinksMessageListener;
import com.ux.iot.jetlinks.service.websocket.handler.JetlinksSampleMessageListener;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.retry.annotation.EnableRetry;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * spring.jetlinks.enable 为 true 时创建 jetlinks 客户端,并在启动后连接
 */
@Configuration
@ConditionalOnProperty(prefix = "spring.jetlinks", name = IotContants.SWITCH, havingValue = "true")
@EnableConfigurationProperties(JetlinksProperties.class)
@EnableRetry
@EnableAsync
public class JetlinksAutoConfiguration {

    /**
     * Gets only the auth section; the client below holds it and connects with the token it
     * obtains.
     */
    @Bean
    public JetlinkTokenManager jetlinkTokenManager(JetlinksProperties properties) {
        return new JetlinkTokenManager(properties.getAuth());
    }

    /**
     * Built from the spring.jetlinks.product list.
     */
    @Bean
    public ConfigProductService configProductService(JetlinksProperties properties) {
        return new ConfigProductService(properties.getProduct());
    }

    /**
     * Name and port are read as text, with defaults application and 8080, and are handed to the
     * subscriber for its subscription ids.
     */
    @Bean
    public ServiceInfo serviceInfo(@Value("${spring.application.name:application}") String appName, @Value("${server.port:8080}") String port) {
        return new ServiceInfo(appName, port);
    }

    /**
     * Built without dependencies; PlatformTest shows its send writing raw text on the open
     * session.
     */
    @Bean
    public SingleEndPointAsyncIotMsgService singleEndPointAsyncIotMsgService() {
        return new SingleEndPointAsyncIotMsgService();
    }

    @Bean
    public SampleProductSubscribe sampleProductSubscribe(ProductService productService, ServiceInfo serviceInfo, SingleEndPointAsyncIotMsgService asyncIotMsgService) {
        return new SampleProductSubscribe(productService, serviceInfo, asyncIotMsgService);
    }

    @Bean
    public JetlinksMessageHandlerManager jetlinksMessageHandlerManager(ApplicationContext applicationContext) {
        return new JetlinksMessageHandlerManager(applicationContext);
    }

    /**
     * Takes the handler manager by the MessageHandlerManager type, so the context must hold
     * exactly one bean of that type.
     */
    @Bean
    public JetlinksSampleMessageListener jetlinksSampleMessageListener(MessageHandlerManager messageHandlerManager) {
        return new JetlinksSampleMessageListener(messageHandlerManager);
    }

    /**
     * With auto-sub off the connect-listener list stays empty and connecting subscribes nothing,
     * as JetlinksAutoConfigurationTest checks.
     */
    @Bean
    public SingleWebsocketClientEndpoint singleWebsocketClientEndpoint(JetlinksProperties properties, SampleProductSubscribe subscribe, JetlinksMessageListener messageListener) {
        List<JetlinksConnectListener> listeners = new ArrayList<>();
        // 自动订阅所有产品
        if (properties.isAutoSub()) {
            listeners.add(subscribe);
        }
        // 关闭事件由 JetLinksWebosocketClientRunner 设置
        return new SingleWebsocketClientEndpoint(listeners, messageListener, null);
    }

    /**
     * Takes only the websocket section, plus the token manager and the endpoint it connects.
     */
    @Bean
    public SampleJetlinksWebosocketClient sampleJetlinksWebosocketClient(JetlinksProperties properties, JetlinkTokenManager jetlinkTokenManager, SingleWebsocketClientEndpoint endpoint) {
        return new SampleJetlinksWebosocketClient(properties.getWebsocket(), jetlinkTokenManager, endpoint);
    }

    @Bean
    public JetLinksWebosocketClientRunner jetLinksWebosocketClientRunner(SampleJetlinksWebosocketClient client) {
        return new JetLinksWebosocketClientRunner(client);
    }
}
