/*
 * Holds topic strings as constants: a prefix holding a {productId} placeholder and a device
 * wildcard, and the suffixes appended to it. For example, topic_Prefix + ONLINE with {productId}
 * replaced by p1 and * by d1 gives /device/p1/d1/online.
 */
package com.ux.iot.jetlinks.service.sub;

/**
 * 所有的产品订阅主题， 将 {productId}替换为具体的产品Id , * 替换为具体的deviceId
 */
public class SubContant {
    /**
     * The prefix has a single * in the device position; suffixes such as MESSAGE_EVENT_EVENTID or
     * MESSAGE_CHILDREN_REPLY carry their own * wildcards, so replacing every * would fill those
     * with the device id as well.
     */
    public static final String topic_Prefix = "/device/{productId}/*"; //订阅主题前缀： /device/{productId}/*
    public static final String ONLINE = "/online";//设备上线
    public static final String OFFLINE = "/offline";//设备离线
    public static final String MESSAGE_EVENT_EVENTID = "/message/event/*";//设备事件上报
    public static final String MESSAGE_PROPERTY_REPORT = "/message/property/report"; //属性上报
    public static final String MESSAGE_SEND_PROPERTY_READ = "/message/send/property/read";//平台读取属性
    public static final String MESSAGE_SEND_PROPERTY_WRITE = "/message/send/property/write";//平台设置属性
    public static final String MESSAGE_PROPERTY_READ_REPLY = "/message/property/read/reply";//读取属性回复
    public static final String MESSAGE_PROPERTY_WRITE_REPLY = "/message/property/write/reply";   //设置属性回复
    public static final String MESSAGE_SEND_FUNCTION = "/message/send/function";//平台执行功能
    public static final String MESSAGE_FUNCTION_REPLY = "/message/function/reply";//功能回复
    public static final String REGISTER = "/register";//子设备注册
    public static final String UNREGISTER = "/unregister";//取消注册
    public static final String MESSAGE_CHILDREN_CHILDRENDEVICEID_TOPIC = "/message/children/*/*";//平台下发到子设备
    public static final String MESSAGE_CHILDREN_REPLY = "/message/children/reply/*/*";//子设备回复到平台
    public static final String MESSAGE_DIREC = "/message/direct";//直接下发消息到设备
    public static final String METADATA_DERIVED = "/metadata/derived";//获取物模型扩展物模型 设置回复


}
