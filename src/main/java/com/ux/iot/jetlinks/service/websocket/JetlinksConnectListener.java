/*
 * A pair of callbacks for a connection opening and closing, typed by session.
 */
package com.ux.iot.jetlinks.service.websocket;

public  interface JetlinksConnectListener<T> {

     void connect(T session);

     void disconnect(T session);



}
