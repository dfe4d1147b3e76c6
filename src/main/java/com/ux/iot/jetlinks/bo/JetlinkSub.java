/*
 * Websocket subscribe request; type stays sub even when built with the builder, so callers set
 * only id, topic and optional parameters.
 */
package com.ux.iot.jetlinks.bo;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * websocket 订阅消息
 */
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
public class JetlinkSub {
    @Builder.Default
    String type = "sub";
    String id;
    String topic;
    Map<String, Object> parameter;
}
