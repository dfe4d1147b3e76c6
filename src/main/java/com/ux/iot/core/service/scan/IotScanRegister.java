/*
 * Registers a bean for each @MessageListener class found under the packages an @IotScan annotation
 * names. The packages come from basePackages and from the packages of the basePackageClasses. An
 * IotScanner over the registry does the search. Each bean is named by the Base64 of its
 * @MessageListener value, so a topic string alone is enough to work out its listener bean's name.
 */
package com.ux.iot.core.service.scan;

import cn.hutool.core.codec.Base64;

import com.ux.iot.core.annotation.IotScan;
import com.ux.iot.core.annotation.MessageListener;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.util.ClassUtils;

/**
 * 注册 {@link IotScan} 指定包下的 {@link MessageListener} 类, bean 名称为监听主题的 Base64,
 * 与 MessageHandlerManager 查找 bean 的方式一致
 */
public class IotScanRegister implements ImportBeanDefinitionRegistrar {

    @Override
    public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
        Map<String, Object> attrs = metadata.getAnnotationAttributes(IotScan.class.getName());
        // A LinkedHashSet keeps the declared order and drops a package that both attributes name.
        Set<String> packages = new LinkedHashSet<>(Arrays.asList((String[]) attrs.get("basePackages")));
        for (Class<?> clazz : (Class<?>[]) attrs.get("basePackageClasses")) {
            packages.add(ClassUtils.getPackageName(clazz));
        }
        IotScanner scanner = new IotScanner(registry);
        // Example: the value ALARM gives the bean name QUxBUk0=.
        scanner.setBeanNameGenerator((definition, beanRegistry) -> Base64.encode((String) ((AnnotatedBeanDefinition) definition)
            .getMetadata().getAnnotationAttributes(MessageListener.class.getName()).get("value")));
        scanner.scan(packages.toArray(new String[0]));
    }
}
