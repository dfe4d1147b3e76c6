/*
 * Turns an object into a fresh JSONObject by writing it to JSON text and parsing that text back.
 */
package com.ux.iot.jetlinks.util;

import com.alibaba.fastjson.JSONObject;

public class FastBeanCopier {

    public static JSONObject copy(Object t, JSONObject jsonObject)
    {
        return JSONObject.parseObject(JSONObject.toJSONString(t));
    }
}
