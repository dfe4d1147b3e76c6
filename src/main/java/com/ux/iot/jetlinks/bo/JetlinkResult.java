/*
 * Generic wrapper for a JetLinks API response that keeps only its result field.
 */
package com.ux.iot.jetlinks.bo;

import lombok.Data;

/**
 * jetlinks 接口返回信息
 */
@Data
public class JetlinkResult<T> {
    T result;
}
