/*
 * Unit checks of three helpers. FastBeanCopier copies bean fields into a JSONObject, and requestId
 * gives a fresh UUID string on each call. A subscription id built from service, topic and product
 * decodes back to its topic.
 */
package com.ux.iot.jetlinks.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.ux.iot.core.bo.AmqpData;
import com.ux.iot.jetlinks.service.sub.request.ServiceInfo;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class HelpersTest {

    @Test
    void copyRequestIdAndDecode() {
        JSONObject copy = FastBeanCopier.copy(AmqpData.builder().messageId("m1").topic("ALARM").build(), null);
        assertThat(copy).containsEntry("messageId", "m1").containsEntry("topic", "ALARM");

        String id = JetlinksUtil.requestId();
        // Round-tripping through UUID.fromString shows the id is in canonical lower-case
        // hyphenated form.
        assertThat(UUID.fromString(id).toString()).isEqualTo(id);
        assertThat(JetlinksUtil.requestId()).isNotEqualTo(id);

        String subId = JetlinksUtil.bulidSubRequestId(new ServiceInfo("iot-test", "8080"), "/device/p1/*/online", "p1", "");
        assertThat(JetlinksUtil.subRequestIdDecode(subId)).isEqualTo("/device/p1/*/online");
    }
}
