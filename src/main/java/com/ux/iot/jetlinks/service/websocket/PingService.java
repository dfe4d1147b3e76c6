/*
 * Keeps the websocket alive by sending an empty text frame over the registered single session
 * every 30 seconds on one daemon thread. start launches the loop and stop ends it, and the two
 * share the volatile isRun flag and the ping Future.
 */
package com.ux.iot.jetlinks.service.websocket;

import cn.hutool.core.util.ObjectUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import javax.websocket.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PingService {

    private static final Logger log = LoggerFactory.getLogger(PingService.class);

    static volatile boolean isRun = true;

    static Future<?> ping;

     /**
      * Uses a single thread, so a loop started before the previous one ends waits in the queue
      * behind it. The thread is a daemon, so it does not keep the JVM running.
      */
     static ExecutorService single =Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ping-thread-async");
            //true-> 守护线程  false->用户线程
            t.setDaemon(true);
            return t;
        }
    });


    public static void start(){
        isRun = true;
        ping = single.submit(()-> {
            while (isRun) {
                try {
                    Session session = SessionManager.getSingleSession();
                    if (ObjectUtil.isNotEmpty(session) && session.isOpen()) {
                        // 发送一个空的字符串至服务器
                        session.getAsyncRemote().sendText("");
                    }
                    // The send comes before the sleep, so the first ping goes out as soon as the
                    // loop starts. An interrupt during the sleep is caught below and logged, and
                    // then the loop checks isRun again.
                    Thread.sleep(30000);
                } catch (Exception e) {
                    log.error("session 异常信息 {}", e.getMessage());
                }
            }
        });
    }

    /**
     * Clears the flag and interrupts the loop's sleep, so it ends now; the executor stays for the
     * next start.
     */
    public static void stop(){
        isRun = false;
        if (ping != null) {
            ping.cancel(true);
        }
    }

}
