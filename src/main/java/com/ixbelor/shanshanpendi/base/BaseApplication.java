package com.ixbelor.shanshanpendi.base;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Application base: keeps the application context in a static for code without a Context, and a
 * process-wide in-memory map of values (lost when the process ends).
 */
public class BaseApplication extends Application {
    private static Context context;
    private static final Map<String, Object> valueMap = new HashMap<String, Object>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void putValue(String key, Object value) {
        valueMap.put(key, value);
    }

    /**
     * Returns null for a key that was never put or has been removed.
     */
    public static Object getValue(String key) {
        return valueMap.get(key);
    }

    public static void removeKey(String key) {
        valueMap.remove(key);
    }
}
