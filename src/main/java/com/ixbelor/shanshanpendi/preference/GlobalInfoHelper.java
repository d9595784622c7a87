/*
 * Keeps app-wide settings in one preference file named "global_info", reached through a lazily
 * created shared instance. Typed getters return a default when a key is absent: "" for strings, 0
 * for ints, -1L for the cover times, false for booleans except the sync-image flag, which defaults
 * to true. Setters write through the inherited put methods; the user name, user id, token and
 * cover URL setters skip null, while the others pass values straight on. Key names live in the
 * nested Keys interface, apart from the tips counter's literal key.
 */
package com.ixbelor.shanshanpendi.preference;

import android.content.Context;

import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.preference.PreferenceOpenHelper;

public class GlobalInfoHelper extends PreferenceOpenHelper {

    /**
     * Cached shared instance, created once by getInstance and held in this static field
     * afterwards.
     */
    private static GlobalInfoHelper mGlobalInfoHelper;

    /**
     * Callers can also build an instance for another file name; only getInstance caches.
     */
    public GlobalInfoHelper(Context context, String fileName) {
        super(context, fileName);
    }

    /**
     * Synchronized so two threads making the first call at once cannot create two instances; the
     * application context is fetched only on this first call, so that call must come after the
     * context is available.
     */
    public synchronized static GlobalInfoHelper getInstance() {
        if (mGlobalInfoHelper == null) {
            Context context = VallaLixApplication.getContext();
            mGlobalInfoHelper = new GlobalInfoHelper(context, "global_info");
        }
        return mGlobalInfoHelper;
    }

    public int getStudioTipsshowCount() {
        // Uses a literal key shared only with setStudioTipsshowCount; keep the two strings
        // identical.
        return getInt("StudioTipsMessage", 0);
    }

    public interface Keys {
        String OLD_VERSION_CODE = "old_version_code";
        String USER_NAME = "user_name";  //当前登录用户名
        String IS_LOGOUT = "is_logout";//是否退出登录
        String STUDIO = "studio";
        String COVER_URL = "cover_url";
        String TOKEN = "token";
        String USER_ID = "user_id"; //当前用户的ID
        String IS_CHECK_IS_OCCURR_STUDIO_MIGRATE = "is_check_is_occurr_studio_migrate";
        String IS_DELETE_DOWNLOADED_DATA_WHEN_OCCURR_STUDIO_MIGRATE = "is_delete_downloaded_data_when_occurr_studio_migrate";

        String IS_SHOWN_APP_UPDATE_DIALOG = "is_shown_app_update_dialog";


        String COVER_START_TIME = "cover_start_time";
        String COVER_END_TIME = "cover_end_time";

        String LAST_SELECTED_STUDIO_DOCTOR = "studio_id_selected_doctor_id";//key: 工作室ID  + value: 医生·ID

        String PAY_LAST_LAY_TYPE = "last_pay_type";

        String IS_READ_PROTOCOL_AT_REGISTACTIVITY = "is_read_protocol_at_registactivity";
        String USER_AGREEMENT = "useragreement";
        String SYNC_IMAGE = "sync_image";
        String SPLASH_IMG = "splash_img";
        String deviceinfo = "deviceinfo";

        String IM_GROUP_NOTICE = "IM_GROUP_NOTICE"; //公告；

        String PROCOTOL_DJZ_FRIST_SHOW = "procotol_djz_frist_show";//BioStim安全使用协议 是否第一次显示
        String PROCOTOL_DJZ_TAB = "procotol_djz_tab";
        String studioJson = "studioJson";//带有studio数组的json字符串
        String BLE_SHOPPAGE_IS_VISIBLE = "ble_shoppage_is_visible";
        String BLE_HOMEPAGE_IS_VISIBLE = "ble_homepage_is_visible";
        String BLE_ANDROID_REVIEW_VERSION = "ble_android_review_version";

        String BLE_ANDROID_SYNCHRONIZATION_TIME = "synchronization_time";


        String BLE_ANDROID_BACKGROUND_IMG_4_ELECTRODE_SHEET = "background_img_4_electrode_sheet_new";

        String BLE_ANDROID_PROTECTLICE_BIOSTIM_LIMIT_SET_DESC = "protectlice_biostim_limit_set_desc";
    }

    /**
     * 获取，缺省为空串
     *
     * @param key
     */
    public String getValue(String key) {
        // An absent key reads as an empty string.
        return getString(key, "");
    }

    /**
     * 写入
     *
     * @param key
     */
    public void putValue(String key, String value) {
        putString(key, value);
    }

    /**
     * 获取登录用户名
     */

    public String getUserName() {
        return getString(Keys.USER_NAME, "");
    }

    public void setUserName(String name) {
        // A null name is ignored and the previous value stays, so this cannot clear the key; use
        // delKey for that.
        if (name != null) {
            putString(Keys.USER_NAME, name);
        }
    }

    /**
     * 获取登录用户ID
     */

    public String getUserId() {
        return getString(Keys.USER_ID, "");
    }

    public void setUserId(String userId) {

        if (userId != null) {
            putString(Keys.USER_ID, userId);
        }
    }

    /**
     * 获取登录用户Token
     */

    public String getToken() {
        return getString(Keys.TOKEN, "");
    }

    public void setToken(String token) {
        if (token != null) {
            putString(Keys.TOKEN, token);
        }
    }

    public int getOldVersionCode() {
        return getInt(Keys.OLD_VERSION_CODE, 0);
    }

    public void setOldVersionCode(int name) {
        putInt(Keys.OLD_VERSION_CODE, name);
    }

    public String getCoverUrl() {
        return getString(Keys.COVER_URL, "");
    }

    public void setCoverUrl(String coverUrl) {
        if (coverUrl != null) {
            putString(Keys.COVER_URL, coverUrl);
        }

    }

    public long getCoverStartTime() {
        // -1L means no start time was stored.
        return getLong(Keys.COVER_START_TIME, -1L);
    }

    public void setCoverStartTime(long startTime) {
        putLong(Keys.COVER_START_TIME, startTime);
    }

    public long getCoverEndTime() {
        return getLong(Keys.COVER_END_TIME, -1L);
    }

    public void setStudioTipsshowCount(int i) {
        putInt("StudioTipsMessage", i);
    }

    public void delKey(String key) {
        // After removal, each getter for that key returns its default again, e.g. getCoverEndTime
        // gives -1L.
        this.removeKey(key);
    }

    public void setCoverEndTime(long endTime) {
        putLong(Keys.COVER_END_TIME, endTime);
    }

    public String getStudio() {
        return getString(Keys.STUDIO, "");
    }

    public void setStudio(String studio) {
        // No null check here, unlike setUserName.
        putString(Keys.STUDIO, studio);
    }

    public void setFirstShow(boolean isFirst) {
        putBoolean(Keys.PROCOTOL_DJZ_FRIST_SHOW, isFirst);
    }

    public boolean getFirstShow() {
        return getBoolean(Keys.PROCOTOL_DJZ_FRIST_SHOW, false);
    }

    public void setOffliineSelectTag(int tag) {
        // Stored under PROCOTOL_DJZ_TAB, so this and getOffliineSelectTag share that key.
        putInt(Keys.PROCOTOL_DJZ_TAB, tag);
    }

    public int getOffliineSelectTag() {
        return getInt(Keys.PROCOTOL_DJZ_TAB, 0);
    }

    public boolean getUserAgreement() {
        return getBoolean(Keys.USER_AGREEMENT, false);
    }

    public boolean setUserAgreement(boolean isUserAgreement) {
        // Returns whatever putBoolean reports for the write.
        return putBoolean(Keys.USER_AGREEMENT, isUserAgreement);
    }


    public boolean setSyncImage(boolean isNeedSyncImage) {
        return putBoolean(Keys.SYNC_IMAGE, isNeedSyncImage);
    }

    public boolean set(boolean isNeedSyncImage) {
        // Writes the same SYNC_IMAGE key as setSyncImage.
        return putBoolean(Keys.SYNC_IMAGE, isNeedSyncImage);
    }

    public boolean getSyncImage() {
        // Reads true until false has been stored.
        return getBoolean(Keys.SYNC_IMAGE, true);
    }

    public String getStudioJson() {
        // Returns the stored JSON text unparsed, or "" when absent.
        return getString(Keys.studioJson, "");
    }

    public void setStudioJson(String studioJson) {
        putString(Keys.studioJson, studioJson);
    }

}
