/*
 * Posts a JSON string over HTTP.
 */
package com.ux.iot.jetlinks.util;

import cn.hutool.http.HttpUtil;

public class NetUtilsTool {

    /**
     * 以json请求体post,不加额外请求头,返回响应内容
     */
    public static String unHeaderPost(String url, String json) {
        // Hutool sends the string as the request body and returns the response text.
        return HttpUtil.post(url, json);
    }
}
