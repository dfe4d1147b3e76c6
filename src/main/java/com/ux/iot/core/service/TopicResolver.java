package com.ux.iot.core.service;

/**
 * 对不同的topic进行解析用于其他的关键字
 * @param <T> topic属性 或其他类型如实体类是IotTypeEnum
 * @param <R> bean beanName
 */

public interface TopicResolver<T,R> {
    /**
     * Maps topic-side data to a key, such as a bean name.
     */
    R resolver(T data);
}
