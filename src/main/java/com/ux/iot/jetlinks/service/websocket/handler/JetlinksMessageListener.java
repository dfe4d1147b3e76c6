/*
 * Callback through which each incoming message is handed over as a single raw string.
 */
package com.ux.iot.jetlinks.service.websocket.handler;

public interface JetlinksMessageListener {

    void onMessage(String message);
}
