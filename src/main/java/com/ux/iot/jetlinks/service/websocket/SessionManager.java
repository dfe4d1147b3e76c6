/*
 * Process-wide registry of websocket sessions held in a static ConcurrentHashMap. The
 * single-session helpers all use the fixed key "default_single_session", which the endpoint and
 * the senders look up.
 */
package com.ux.iot.jetlinks.service.websocket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.websocket.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionManager {

    private static final Logger log = LoggerFactory.getLogger(SessionManager.class);
    /**
     * ConcurrentHashMap rejects null keys and values, so get, put or remove with null throws
     * NullPointerException.
     */
    static final Map<String, Session> sessions = new ConcurrentHashMap<>();

    public static Session get(Object key) {

        return  sessions.get(key);

    }

    public static Session getSingleSession() {

        return sessions.get("default_single_session");

    }

    public static Session removeSingleSession() {
        return  sessions.remove("default_single_session");
    }

    /**
     * Replaces any session already stored under the single key and returns the one it replaced, or
     * null if there was none.
     */
    public static Session addSession(Session session) {
        return  sessions.put("default_single_session",session);
    }

    public static Session put(String key, Session value) {
        return sessions.put(key, value);
    }

    public static Session remove(Object key) {
        return sessions.remove(key);
    }

    public static void putAll(Map<? extends String, ? extends Session> m) {
        sessions.putAll(m);
    }


}
