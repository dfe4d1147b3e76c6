/*
 * Classpath scanner that registers a bean definition for each class carrying MessageListener,
 * except classes that also carry RequestMapping, and logs what it found. It replaces Spring's
 * default filters, so classes with only the usual component annotations are not picked up. The
 * caller supplies the registry and passes the packages to search to doScan.
 */
package com.ux.iot.core.service.scan;

import com.ux.iot.core.annotation.MessageListener;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 自定义扫描器
 */
public class IotScanner extends ClassPathBeanDefinitionScanner {
    private static final Logger log = LoggerFactory.getLogger(IotScanner.class);
    public IotScanner(BeanDefinitionRegistry registry) {
        // Passing true makes the parent set up its filters, which calls the overridden
        // registerDefaultFilters below instead of Spring's defaults.
        super(registry, true);
    }

    @Override
    protected void registerDefaultFilters() {
        this.addIncludeFilter(new AnnotationTypeFilter(MessageListener.class));
        this.addExcludeFilter(new AnnotationTypeFilter(RequestMapping.class));
    }

    @Override
    public Set<BeanDefinitionHolder> doScan(String... basePackages) {
        // The parent registers each candidate in the registry and returns the holders of those
        // definitions.
        Set<BeanDefinitionHolder> set = super.doScan(basePackages);
        log.info("需要加载的类{}", set.toArray());
        return set;
    }
}
