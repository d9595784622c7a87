package com.yuntongxun.ecdemo.common.utils;

/**
 * Keys of the chat settings kept by ECPreferences.
 */
public enum ECPreferenceSettings {

    /** Contact id of the chat that is open ("" when none). */
    SETTING_CHATTING_CONTACTID("com.yuntongxun.ecdemo_chatting_contactid");

    private final String mId;

    ECPreferenceSettings(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
