/*
 * This application's name and port, both held as text.
 */
package com.ux.iot.jetlinks.service.sub.request;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 当前服务信息,用于生成订阅id
 */
@AllArgsConstructor
@Data
public class ServiceInfo {
    String appName;
    String port;
}
