package com.sybeno.framework.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encoding of query values.
 */
public class UrlEncodeUtil {

    /**
     * value URL-encoded in the given charset; null stays null, and an unknown charset leaves the
     * value as it is.
     */
    public static String encode(String value, String charset) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
