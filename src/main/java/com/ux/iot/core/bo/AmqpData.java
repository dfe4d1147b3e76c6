/*
 * One dispatched message: messageId holds the incoming requestId, topic the listener topic, msg
 * the payload as JSON text.
 */
package com.ux.iot.core.bo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分发给消息监听器的设备消息
 */
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
public class AmqpData {
    String messageId;
    String topic;
    String msg;
}
