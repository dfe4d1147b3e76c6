/*
 * Websocket unsubscribe request naming the subscription id to drop; type stays unsub with the
 * builder too.
 */
package com.ux.iot.jetlinks.bo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * websocket 取消订阅消息
 */
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
public class JetlinksUnsub {
    @Builder.Default
    String type = "unsub";
    String id;
}
