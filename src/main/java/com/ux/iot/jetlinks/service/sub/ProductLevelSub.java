package com.ux.iot.jetlinks.service.sub;

import java.util.Map;

/**
 *  订阅服务
 */
public interface ProductLevelSub {
    /**
     *
     * @param productId 产品Id
     * @param deviceId
     * @param topic   订阅主题
     * @param params {端: token:,parten:}   parten 要解析的协议  arrangdFieldsLevel 解析到数据模型层级
     */
    public void sub(String productId, String deviceId, String topic, Map<String,Object> params);

    /**
     *
     * @param productId
     * @param deviceId
     * @param topic
     */
    public void unsub(String productId,String deviceId,String topic);
}
