/*
 * Supplies MessageHandlerManager with a route derived from a message topic: the route is the
 * topic's Base64 encoding, so distinct topics always give distinct routes.
 */
package com.ux.iot.jetlinks.service.websocket.handler;

import cn.hutool.core.codec.Base64;

import com.ux.iot.core.service.MessageHandlerManager;

import org.springframework.context.ApplicationContext;

public class JetlinksMessageHandlerManager extends MessageHandlerManager {

    public JetlinksMessageHandlerManager(ApplicationContext applicationContext) {
        super(applicationContext);
    }

    @Override
    public String getRoute(String topic) {
        return Base64.encode(topic);
    }
}
