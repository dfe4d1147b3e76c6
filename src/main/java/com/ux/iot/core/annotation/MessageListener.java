/*
 * Runtime annotation that marks a class as a device message listener. The topic is set through
 * value or its alias topic, and MessageHandlerManager reads value to match a bean to a topic.
 */
package com.ux.iot.core.annotation;

import com.ux.iot.core.constant.IotTypeEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

/**
 * mqtt订阅主题,用于定义IOT设备mqtt消息监听器
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface MessageListener {
    /**
     * 订阅主题 等同于 {@link #topic()}
     */
    String value() default "";

    /**
     * Platform types this listener is meant for; defaults to an empty array.
     */
    IotTypeEnum[] type() default {};

    /**
     * 订阅主题 等同于 {@link #value()}
     */
    @AliasFor("value")
    String topic() default "";

}
