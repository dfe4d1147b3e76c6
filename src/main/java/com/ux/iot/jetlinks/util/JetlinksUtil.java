package com.ux.iot.jetlinks.util;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.ReUtil;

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
    /**
     * Gives the topic of an id from bulidSubRequestId: the Base64 between the port's digits and the
     * next dash; null for another id.
     */
    public static String subRequestIdDecode(String requestId){
        return  Base64.decodeStr(ReUtil.get("-\\d+([A-Za-z0-9+/]+=*)-", requestId, 1));
    }

    public static String requestId()
    {
        return UUID.randomUUID().toString();
    }
}
