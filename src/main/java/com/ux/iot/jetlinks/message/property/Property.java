package com.ux.iot.jetlinks.message.property;

/**
 * @ClassName Property
 */
public interface Property {

    /**
     * @return 获取属性标识
     */
    String getId();

    /**
     *
     * @return 上报时间
     */
    long getTimestamp();

    /**
     * @return 属性值
     */
    Object getValue();

    /**
     * 默认值: success
     * notexist: 不存在
     * readonly: 只读
     *
     * 枚举值意义可拓展
     *
     * @return 状态
     */
    String getState();
}
