/*
 * Dispatches an incoming message to a Spring bean. The subclass maps the message topic to a bean
 * name through getRoute, and the bean is fetched from the application context. The first public
 * method found with MessageHandler is then called reflectively with the whole message serialized
 * to JSON. The context is set once in the constructor and shared by every call, and lookup or
 * invocation failures are logged and reported as false.
 */
package com.ux.iot.core.service;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ReflectUtil;

import com.alibaba.fastjson.JSON;
import com.ux.iot.core.annotation.MessageHandler;
import com.ux.iot.core.annotation.MessageListener;
import com.ux.iot.core.bo.AmqpData;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.core.annotation.AnnotationUtils;

/**
 * 不同iot平台mqtt设备处理类
 *
 */
public abstract class MessageHandlerManager {
    private static final Logger log = LoggerFactory.getLogger(MessageHandlerManager.class);
    ApplicationContext applicationContext;
    /**
     * Turns a raw topic into the bean name to look up; dispatch happens only if the result equals
     * the Base64 of the listener's value.
     */
    public abstract String getRoute(String topic);
    /**
     * Returns false when finding or running the handler failed, else true, also when skipped.
     */
    public boolean handler(AmqpData data) {
        // An empty topic is only logged and still ends in true below.
        if(ObjectUtil.isEmpty(data.getTopic())) {
            log.error("topic 为空");
        }else {
            String key = getRoute(data.getTopic());
            try {
                // getBean throws when no bean has this name, and the catch turns that into false.
                Object bean = applicationContext.getBean(key);
                log.debug("当前处理bean名称{} 实例类:{}", key, bean!=null ? bean.getClass().getSimpleName() : "为空");
                // If the bean class has no MessageListener, findAnnotation returns null and the
                // value() call throws, which is also reported as false.
                MessageListener messageListener = AnnotationUtils.findAnnotation(bean.getClass(), MessageListener.class);
                // Dispatches only when the bean name equals the Base64 of the listener's value (or
                // its alias topic).
                // For example, topic "a/b" needs the bean name "YS9i".
                if(key.equals(Base64.encode(messageListener.value()))) {
                    Method method = null;
                    // getMethods includes inherited public methods in no fixed order, so when
                    // several carry MessageHandler, which one runs is not defined.
                    for (Method candidate : bean.getClass().getMethods()) {
                        if(ObjectUtil.isNotEmpty( candidate.getAnnotation(MessageHandler.class))) {
                            method = candidate;
                            break;
                        }
                    }
                    if(ObjectUtil.isNotEmpty(method)){
                        // ReflectUtil looks the method up by name with the JSON string as its
                        // argument, so the handler is expected to take a single String.
                        ReflectUtil.invoke(bean, method.getName(), JSON.toJSONString(data));
                    }
                    // A matched bean without any annotated method still counts as handled.
                    return true;
                }
            } catch (Exception e) {
                log.error("消息处理出错{}", e.getMessage(), e);
                return false;
            }
        }
        // Reached for an empty topic and when the bean name differs from the encoded value; both
        // count as success.
        return true;
    }
    public MessageHandlerManager(ApplicationContext applicationContext){
        this.applicationContext = applicationContext;
    }
}
