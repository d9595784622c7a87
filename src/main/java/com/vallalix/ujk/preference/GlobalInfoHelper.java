/*
 * Stores user and app data in one preference store named "global_info", so that several screens
 * read the same values. getInstance lazily builds one shared helper from the application context.
 * The typed getters and setters read and write through the inherited getString/putString,
 * getInt/putInt and getLong/putLong calls, using the key strings in Keys. A key that was never
 * written reads back as "" for strings, 0 for ints and -1 for the cover times.
 */
package com.vallalix.ujk.preference;

import android.content.Context;

import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.preference.PreferenceOpenHelper;

/**
 * 全局信息存储（global_info），存放需要在多个Activity中被调用的用户数据。
 */
public class GlobalInfoHelper extends PreferenceOpenHelper {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static GlobalInfoHelper mGlobalInfoHelper;

    /**
     * The string value, not the field name, is what lands in the store; for example,
     * training_timelong is written under "TIMELONG".
     */
    public static interface Keys {
        String training_timelong = "TIMELONG";
        String TRAN_FIEXD_LENGTH = "tran_fiexd_length";
        String USER_NAME = "user_name";
        String USER_ID = "user_id";
        String TOKEN = "token";
        String IS_SHOW_WARN = "isShowWarn";
        String IS_LOGOUT = "is_logout";
        String OLD_VERSION_CODE = "old_version_code";
        String COVER_URL = "cover_url";
        String COVER_START_TIME = "cover_start_time";
        String COVER_END_TIME = "cover_end_time";
        // 蓝牙是否自动连接
        String BT_IS_AUTO_CONNECTION = "BT_IS_AUTO_CONNECTION";
        // 是否记住了密码
        String REMEMBER_PWD = "REMEMBER_PWD";

    }

    public GlobalInfoHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * @return GlobalInfoHelper 单例
     */
    public static synchronized GlobalInfoHelper getInstance() {
        // The method is synchronized, so two threads making the first call together cannot each
        // build a separate helper.
        if (mGlobalInfoHelper == null) {
            Context context = VallaLixApplication.getContext();
            mGlobalInfoHelper = new GlobalInfoHelper(context, "global_info");
        }
        return mGlobalInfoHelper;
    }


    // 如果需要添加新的字段 使用getString putString获取存储字符串 getInt putInt 获取存储整形 以此类推
    public String getValue(String key) {
        // A missing key reads as "", the same as a stored empty string.
        return getString(key, "");
    }

    public void putValue(String key, String value) {
        putString(key, value);
    }

    // 添加用户名称字段
    public String getUserName() {
        return getString(Keys.USER_NAME, "");
    }

    public void setUserName(String UserName) {
        // A null argument is ignored and leaves the stored value in place, while an empty string
        // still overwrites it. setUserId, setToken and setCoverUrl follow the same rule.
        if (UserName != null)
            putString(Keys.USER_NAME, UserName);


    }

    // 添加用户id字段
    public String getUserId() {
        return getString(Keys.USER_ID, "");
    }

    public void setUserId(String UserId) {
        if (UserId != null)
            putString(Keys.USER_ID, UserId);

    }

    // 添加token字段
    public String getToken() {
        return getString(Keys.TOKEN, "");
    }

    public void setToken(String Token) {
        if (Token != null)
            putString(Keys.TOKEN, Token);

    }

    public void setIntValue(String key, int value) {
        putInt(key, value);
    }

    public int getIntValue(String key) {
        // A missing key returns 0, which cannot be told apart from a stored 0.
        return getInt(key, 0);
    }

    /**
     * 获取旧的versionCode
     */
    public int getOldVersionCode() {
        return getInt(Keys.OLD_VERSION_CODE, 0);
    }

    public void setOldVersionCode(int versionCode) {
        putInt(Keys.OLD_VERSION_CODE, versionCode);
    }

    /**
     * 获取启动页图片Url地址
     *
     * @return String
     */
    public String getCoverUrl() {
        return getString(Keys.COVER_URL, "");
    }

    /**
     * 设置启动页图片Url地址
     *
     * @param url
     */
    public void setCoverUrl(String url) {
        if (url != null)
            putString(Keys.COVER_URL, url);
    }

    /**
     * 获取启动页图片有效期的开始时间
     *
     * @return long time
     */
    public long getCoverStartTime() {
        // Returns -1 when no start time was stored, so callers can tell that case apart from a
        // stored 0.
        return getLong(Keys.COVER_START_TIME, -1L);
    }

    /**
     * 设置启动页图片有效期的开始时间
     *
     * @param time 开始时间
     */
    public void setCoverStartTime(long time) {
        putLong(Keys.COVER_START_TIME, time);
    }

    /**
     * 获取启动页图片有效期的结束时间
     *
     * @return long time
     */
    public long getCoverEndTime() {
        return getLong(Keys.COVER_END_TIME, -1L);
    }

    /**
     * 设置启动页图片有效期的结束时间
     *
     * @param time 结束时间
     */
    public void setCoverEndTime(long time) {
        putLong(Keys.COVER_END_TIME, time);
    }


}
