package com.ux.iot.jetlinks.service.websocket;

import com.ux.iot.core.service.IotMsgService;

import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SingleEndPointAsyncIotMsgService implements IotMsgService<String, Future<Void>> {

    private static final Logger log = LoggerFactory.getLogger(SingleEndPointAsyncIotMsgService.class);

    /**
     * Synchronized so only one thread at a time starts a send on the shared session. It needs a
     * registered single session; with none, getSingleSession gives null and the call throws.
     */
    @Override
    public synchronized Future<Void> send(String msg) {
        log.debug("发送消息{}",msg);
        return SessionManager.getSingleSession().getAsyncRemote().sendText( msg);
    }



}
