package com.ux.iot.jetlinks.util;

import cn.hutool.core.codec.Base64;

import com.ux.iot.jetlinks.service.sub.request.ServiceInfo;

import java.util.UUID;

public class JetlinksUtil {

    /**
     * Builds appName-port, then Base64 of the topic, then -productId-deviceId, with no dash before
     * the topic; e.g. "svc", "8080", topic "a", "p1", "d1" gives "svc-8080YQ==-p1-d1".
     */
    public static String bulidSubRequestId(ServiceInfo service,String topic,String productId,String deviceId)
    {
        return   service.getAppName().concat("-").concat(service.getPort()).concat(Base64.encode(topic)).concat("-").concat(productId).concat("-").concat(deviceId);
    }
    public static String subRequestIdDecode(String requestId){
        return  Base64.decodeStr(requestId);
    }

    public static String requestId()
    {
        return UUID.randomUUID().toString();
    }
}
