/*
 * Parses each incoming JSON message and passes it as AmqpData to the MessageHandlerManager given
 * to the constructor. The payload's messageType becomes the data's topic, and an alarm topic
 * stands in when that type is empty. A message with no payload is passed on with topic "void" and
 * no other fields.
 */
package com.ux.iot.jetlinks.service.websocket.handler;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ux.iot.core.bo.AmqpData;
import com.ux.iot.core.service.MessageHandlerManager;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class JetlinksSampleMessageListener implements JetlinksMessageListener {
    MessageHandlerManager messageHandlerManager;

    @Override
    public void onMessage(String message) {
        processMessage(message);
    }

    private void processMessage(String message) {
        log.info("消息具体处理类{}", message);
        // Malformed JSON makes parseObject throw, so that message never reaches the manager.
        JSONObject ob = JSON.parseObject(message);
        JSONObject payload = ob.getJSONObject("payload");
        if (payload == null) {
            messageHandlerManager.handler(AmqpData.builder().topic("void").build());
        } else {
            String type = payload.getString("messageType");
            // Alarm messages carry no messageType; recognise them by topic
            if (StrUtil.isEmpty(type)) {
                String topic = ob.getString("topic");
                // Example: with topic "/rule-engine/device/alarm/p1/d1" and no messageType, the
                // type becomes ALARM. Any other topic leaves the type null or empty, and that
                // value becomes the data's topic.
                if (topic != null && topic.contains("/rule-engine/device/alarm/")) {
                    type = "ALARM";
                }

            }

            // A missing requestId gives a null message id. The payload is written out in full,
            // with no $ref markers for repeated objects.
            AmqpData data = AmqpData.builder()
                .messageId(ob.getString("requestId"))
                .topic(type)
                .msg(JSON.toJSONString(payload, SerializerFeature.DisableCircularReferenceDetect)).build();
            messageHandlerManager.handler(data);

        }

    }

    public JetlinksSampleMessageListener(MessageHandlerManager messageHandlerManager) {
        this.messageHandlerManager = messageHandlerManager;
    }
}
