package com.ux.iot;

import com.ux.iot.core.annotation.IotScan;
import com.ux.iot.core.annotation.MessageHandler;
import com.ux.iot.core.annotation.MessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tests' @MessageListener beans, found through @IotScan, one by value and one by its alias
 * topic; each records "type:AmqpData json".
 */
@IotScan(basePackageClasses = TestListeners.class)
public class TestListeners {

    public static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

    @MessageListener("REPORT_PROPERTY")
    public static class Report {
        @MessageHandler
        public void handle(String data) {
            RECEIVED.add("REPORT_PROPERTY:" + data);
        }
    }

    @MessageListener(topic = "ALARM")
    public static class Alarm {
        @MessageHandler
        public void handle(String data) {
            RECEIVED.add("ALARM:" + data);
        }
    }
}
