package com.ixbelor.shanshanpendi.utils;

import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.sybeno.framework.preference.PreferenceOpenHelper;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Ids, scanned-code parsing, bean filling and debug switches.
 */
public class GeneralUtil {

    /**
     * Keys of values kept in GlobalInfoHelper.
     */
    public enum shared_keys {
        notices_latestId
    }

    /**
     * A random UUID with dashes.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * A random UUID without dashes (32 hex characters).
     */
    public static String getSimpleUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Parses a scanned code. A URI's query parameters become the map entries; "type" must then
     * name a GlobalEnum.zbar_enum (studio, chatroom, user, lecture, hyperlink). An http(s) link
     * without a type is a "hyperlink" with the link under "url". Other text gives null.
     */
    public static Map<String, String> getZbarParse(String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(code.trim());
        Map<String, String> result = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                result.put(name, uri.getQueryParameter(name));
            }
        }
        if (result.get("type") == null) {
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return null;
            }
            result.put("type", GlobalEnum.zbar_enum.hyperlink.name());
            result.put("url", code.trim());
        }
        return result;
    }

    /**
     * Fills the bean through its setters: each key "name" goes to setName(..), converted to the
     * setter's parameter type (String, numbers, boolean). Keys without such a setter are skipped.
     */
    public static void getJsonStrToBean(org.json.me.JSONObject json, Object bean) throws Exception {
        Enumeration keys = json.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            if (key.isEmpty() || json.isNull(key)) {
                continue;
            }
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            for (Method method : bean.getClass().getMethods()) {
                if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                    Object value = JsonUtil.convert(json.opt(key), method.getParameterTypes()[0]);
                    if (value != null) {
                        method.invoke(bean, value);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Turns the request-URL toasts (PreferenceOpenHelper.showUrlToast) on or off.
     */
    public static void switchToastShowUrl() {
        SPUtils sp = SPUtils.getInstance();
        if ("y".equals(sp.getString(PreferenceOpenHelper.TOAST_SHOW_URL_KEY))) {
            sp.put(PreferenceOpenHelper.TOAST_SHOW_URL_KEY, "n");
        } else {
            sp.put(PreferenceOpenHelper.TOAST_SHOW_URL_KEY, "y");
        }
    }
}
