package com.ux.iot.jetlinks.util;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.core.codec.Base64;

import com.alibaba.fastjson.JSONObject;
import com.ux.iot.core.bo.AmqpData;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class HelpersTest {

    @Test
    void copyRequestIdAndDecode() {
        JSONObject copy = FastBeanCopier.copy(AmqpData.builder().messageId("m1").topic("ALARM").build(), null);
        assertThat(copy).containsEntry("messageId", "m1").containsEntry("topic", "ALARM");

        String id = JetlinksUtil.requestId();
        assertThat(UUID.fromString(id).toString()).isEqualTo(id);
        assertThat(JetlinksUtil.requestId()).isNotEqualTo(id);

        assertThat(JetlinksUtil.subRequestIdDecode(Base64.encode("/device/p1/*/online"))).isEqualTo("/device/p1/*/online");
    }
}
