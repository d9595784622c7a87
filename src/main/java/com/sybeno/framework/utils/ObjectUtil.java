package com.sybeno.framework.utils;

/**
 * Null fallbacks.
 */
public class ObjectUtil {

    /**
     * value, or fallback when value is null or "".
     */
    public static String isNull(String value, String fallback) {
        return value == null || value.length() == 0 ? fallback : value;
    }
}
