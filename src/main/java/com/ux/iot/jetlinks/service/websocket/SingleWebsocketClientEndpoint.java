/*
 * Receives websocket lifecycle events from the container and connects them to the rest of the
 * client. On open it registers the session as the single session, notifies each connect listener
 * in list order, then starts the ping loop. Incoming text goes to jetlinksMessageListener. On
 * close it removes the session, stops pinging and runs closeEvent.
 */
package com.ux.iot.jetlinks.service.websocket;

import com.ux.iot.jetlinks.service.websocket.handler.JetlinksMessageListener;

import java.util.List;
import java.util.function.Supplier;

import javax.websocket.ClientEndpoint;
import javax.websocket.OnClose;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * websocket 连接及消息接收类
 */
@ClientEndpoint
public class SingleWebsocketClientEndpoint {

    private static final Logger log = LoggerFactory.getLogger(SingleWebsocketClientEndpoint.class);




     List<JetlinksConnectListener> listeners;

     JetlinksMessageListener jetlinksMessageListener;

     Supplier<Integer> closeEvent;


    public SingleWebsocketClientEndpoint(List<JetlinksConnectListener> listeners, JetlinksMessageListener jetlinksMessageListener, Supplier<Integer> closeEvent) {
        this.listeners = listeners;
        this.jetlinksMessageListener = jetlinksMessageListener;
        this.closeEvent = closeEvent;
    }

    /**
     * With this constructor every field stays null until its setter runs, and open, onMessage and
     * onClose all dereference these fields.
     */
    public SingleWebsocketClientEndpoint() {
    }

    public void setListeners(List<JetlinksConnectListener> listeners) {
        this.listeners = listeners;
    }

    public List<JetlinksConnectListener> getListeners() {
        return listeners;
    }

    public void setJetlinksMessageListener(JetlinksMessageListener jetlinksMessageListener) {
        this.jetlinksMessageListener = jetlinksMessageListener;
    }

    public JetlinksMessageListener getJetlinksMessageListener() {
        return jetlinksMessageListener;
    }

    public void setCloseEvent(Supplier<Integer> closeEvent) {
        this.closeEvent = closeEvent;
    }

    public Supplier<Integer> getCloseEvent() {
        return closeEvent;
    }

    /**
     * 成功建立连接调用的方法
     * @param userSession
     */
    @OnOpen
    public void open(Session userSession){
        log.info("websocke 已连接 通知监听器");
        // Must come before the listener calls, since their sends look up the session in
        // SessionManager.
        SessionManager.addSession(userSession);
        listeners.forEach(item->
            {
                // Listeners run one after another on the open callback's thread; an exception from
                // one stops the rest and skips PingService.start.
                item.connect(userSession);
                log.info("{}",item.getClass().getSimpleName());
            }

        );
        PingService.start();
    }


    /**
     * 接收jetlink 服务器返回数据  {@link JetlinksMessageListener#onMessage(String)}
     */
    @OnMessage
    public void onMessage(String message) {
        jetlinksMessageListener.onMessage(message);
    }

    /**
     * 连接中断
     */
    @OnClose
    public void onClose() {
        log.info("websocket 断开连接 通知监听器");
        listeners.forEach(item->
               log.info("{}",item.getClass().getSimpleName())
           );
        SessionManager.removeSingleSession();
        // Stopped before closeEvent reconnects, so the new session's ping loop is not stopped.
        PingService.stop();
        // The Integer result is discarded; only the supplier's side effect matters here.
        closeEvent.get();
    }


}
