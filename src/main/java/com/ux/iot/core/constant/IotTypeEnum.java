package com.ux.iot.core.constant;

/**
 * iot 平台类型
 */
public enum IotTypeEnum {
    JETLINKS
}
