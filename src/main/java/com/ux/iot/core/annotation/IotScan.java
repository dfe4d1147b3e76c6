package com.ux.iot.core.annotation;

import com.ux.iot.core.service.scan.IotScanRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 类扫描注解,用于扫描mqtt消息事件
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@Import({IotScanRegister.class})
public @interface IotScan {
    /**
     * 用于配置扫描的基本包。
     */
    String[] basePackages() default {};

    /**
     * 用于配置扫描的基本包所对应的类。
     * 每个指定的类将被替换为一个表示其所在包的字符串，这些包将被用于组件的自动扫描。
     */
    Class<?>[] basePackageClasses() default {};

}
