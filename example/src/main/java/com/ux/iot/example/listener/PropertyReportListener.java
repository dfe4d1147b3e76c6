/*
 * Logs each message dispatched under the REPORT_PROPERTY topic, received as AmqpData JSON text
 * with messageId, topic and msg fields.
 */
package com.ux.iot.example.listener;

import com.ux.iot.core.annotation.MessageHandler;
import com.ux.iot.core.annotation.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MessageListener("REPORT_PROPERTY")
public class PropertyReportListener {
    private static final Logger log = LoggerFactory.getLogger(PropertyReportListener.class);

    @MessageHandler
    public void handle(String data) {
        log.info("属性上报 {}", data);
    }
}
