/*
 * Logs each message dispatched under the ALARM topic; the tests show the handler receiving it as
 * AmqpData JSON text.
 */
package com.ux.iot.example.listener;

import com.ux.iot.core.annotation.MessageHandler;
import com.ux.iot.core.annotation.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MessageListener("ALARM")
public class AlarmListener {
    private static final Logger log = LoggerFactory.getLogger(AlarmListener.class);

    @MessageHandler
    public void handle(String data) {
        log.info("告警 {}", data);
    }
}
