// Stands in for com.lzy.okhttputils.utils.OkLogger of the okhttputils library (not served).
// Callers read OkLogger.tag (used as a fragment tag); OkHttpUtils.debug sets it.
package com.lzy.okhttputils.utils;

import android.util.Log;

public class OkLogger {

    public static String tag = "OkHttpUtils";
    private static boolean isLogEnable = true;

    public static void debug(String logTag, boolean logEnable) {
        tag = logTag;
        isLogEnable = logEnable;
    }

    public static void d(String msg) {
        if (isLogEnable) {
            Log.d(tag, msg);
        }
    }

    public static void e(Throwable t) {
        if (isLogEnable) {
            Log.e(tag, String.valueOf(t), t);
        }
    }
}
