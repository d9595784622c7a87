package com.yuntongxun.ecdemo.common.utils;

import com.blankj.utilcode.util.SPUtils;

import java.io.InvalidClassException;

/**
 * Stores chat settings in the preference file "ecdemo_preferences".
 */
public class ECPreferences {

    /**
     * Saves value under the setting's key; commit writes at once, otherwise in the background.
     *
     * @throws InvalidClassException when value is not a String, Boolean, Integer, Long or Float
     */
    public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit)
            throws InvalidClassException {
        SPUtils sp = SPUtils.getInstance("ecdemo_preferences");
        String key = setting.getId();
        if (value instanceof String) {
            sp.put(key, (String) value, commit);
        } else if (value instanceof Boolean) {
            sp.put(key, (Boolean) value, commit);
        } else if (value instanceof Integer) {
            sp.put(key, (Integer) value, commit);
        } else if (value instanceof Long) {
            sp.put(key, (Long) value, commit);
        } else if (value instanceof Float) {
            sp.put(key, (Float) value, commit);
        } else {
            throw new InvalidClassException("Unexpected preference value type: "
                    + (value == null ? "null" : value.getClass().getName()));
        }
    }
}
