/*
 * Shared string constants: two SLF4J patterns with two placeholders each, and a switch key.
 */
package com.ux.iot.core.constant;

/**
 * 常量公共类
 */



public class IotContants {

    public final static String LOG_SEND_MSG_STR = "{}{}";

    public static final String LOG_ERROR_STR = "错误信息{}{}";

    public final static String SWITCH = "enable";


}
