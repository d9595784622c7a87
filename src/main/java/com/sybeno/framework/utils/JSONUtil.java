package com.sybeno.framework.utils;

import org.json.JSONObject;

/**
 * Reads one value out of a JSON object text; any parse error gives the default.
 */
public class JSONUtil {

    /**
     * The value under key as text (an object or array comes back as its JSON text);
     * def when the text is not an object or the key is absent or null.
     */
    public static String getString(String json, String key, String def) {
        try {
            JSONObject jo = new JSONObject(json);
            if (jo.isNull(key)) {
                return def;
            }
            return jo.getString(key);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * The object under key; def when the text is not an object or the key holds no object.
     */
    public static JSONObject getJSONObject(String json, String key, JSONObject def) {
        try {
            JSONObject value = new JSONObject(json).optJSONObject(key);
            return value == null ? def : value;
        } catch (Exception e) {
            return def;
        }
    }
}
