/*
 * Validates consumable codes against local database records and records their use. Codes are
 * compared only as a 16-character slice of their uppercase MD5. increaseUseTimesIfCodeIsValid
 * checks the code's existence, expiry and delete flag, then binds the hash to a user or logs a
 * reuse, showing a toast on each refusal. Use logs written without a group id are later completed
 * by updateGroupIdOfConsumableCodeLog from recipe JSON. A studio-level flag, read from the current
 * user's studios, tells whether codes are used at all.
 */
package com.ixbelor.shanshanpendi.r4.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCode;
import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCodeUseLog;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.utils.DateUtil;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsumableCodeUtils {

    public static boolean checkRecipeGroupConsumableCodeIsValid(String recipeId, String appOfflineUuid,
                                                                String planId, String recipeGroupId) {
        // True only when a use log already exists for this exact recipe, offline uuid, plan and
        // group combination.
        ConsumableCodeUseLog consumableCodeUseLog = DbHeper.ConsumableCodeUseLogDB.getConsumableCodeUseLogByRecipeIdAndGroupId(recipeId, appOfflineUuid, planId, recipeGroupId);
        if (consumableCodeUseLog != null) {
            return true;
        }

        return false;
    }

    public static boolean checkStudioUserCodeIsValid(String userId, String userOfflineUuid, String consumableCode) {

        // Valid when a user is found by id, offline uuid or hashed code, and that user has a
        // stored code hash.
        UserInfo userInfo = DbHeper.UserInfoDB.getByUserIdStudioIdOrMd5FirstOnlineElseOfflineUserOfflineUuid(userId, userOfflineUuid, MD5_Middle_16len(consumableCode));
        if (ObjectUtils.isNotEmpty(userInfo) && ObjectUtils.isNotEmpty(userInfo.getConsumableCodeMd5())) {
            LogUtils.d(userInfo.getUserId(), userInfo.getStudioId(), userInfo.getConsumableCodeMd5());
            return true;
        }
        return false;
    }

    public static boolean increaseUseTimesIfCodeIsValid(String consumableCode, String recipeId, String appOfflineUuid, String planId, String recipeGroupId, String userOfflineUuid, String userId) {
        LogUtils.d(consumableCode, recipeId, appOfflineUuid, planId, recipeGroupId, userOfflineUuid, userId);
        // Lookups use the hash; the raw code appears only in logs and in one toast.
        String md5Code = MD5_Middle_16len(consumableCode);
        ConsumableCode consumableCodeByMd5Code = DbHeper.ConsumableCodeDB.getConsumableCodeByMd5Code(md5Code);
        LogUtils.d(consumableCodeByMd5Code);
        // An unknown code shows a toast and falls through to the final false.
        if (ObjectUtils.isEmpty(consumableCodeByMd5Code)) {
            ToastUtils.showShort("安全码不存在或已被使用");
        } else {
            String validityDate = consumableCodeByMd5Code.getValidityDate();
            // An empty validity date or the literal string "null" both mean the code has no
            // expiry.
            if (ObjectUtils.isNotEmpty(validityDate) && !StringUtils.equalsIgnoreCase(validityDate, "null")) {
                if (isDatePoor(validityDate)) {
                    ToastUtils.showShort("该安全码已过期");
                    return false;
                }
            }
            // A delFlag of 1 marks the code withdrawn; null or any other value passes.
            if (Integer.valueOf(1).equals(consumableCodeByMd5Code.getDelFlag())) {
                ToastUtils.showShort("该安全码已失效");
                return false;
            }
            UserInfo userInfo = DbHeper.UserInfoDB.getByUserIdStudioIdOrMd5FirstOnlineElseOfflineUserOfflineUuid(userId, userOfflineUuid, md5Code);
            if (ObjectUtils.isEmpty(userInfo)) {
                ToastUtils.showShort("查不到工作室用户数据");
                return false;
            }

            // The user already holds this code, so a further use only adds a log row.
            if (ObjectUtils.isNotEmpty(userInfo) && StringUtils.equals(userInfo.getConsumableCodeMd5(), md5Code)) {
                addConsumableCodeUseLog(recipeId, appOfflineUuid, planId, recipeGroupId, md5Code);
                return true;
            }

            // Before binding, the code must not belong to any other user.
            UserInfo userByMd5Code = DbHeper.UserInfoDB.getByMd5Code(md5Code);
            LogUtils.d(userByMd5Code);
            if (ObjectUtils.isNotEmpty(userByMd5Code)) {
                ToastUtils.showShort(String.format("该安全码“%s”已被其他用户使用", consumableCode));
                return false;
            } else if (ObjectUtils.isEmpty(userByMd5Code) && StringUtils.isEmpty(userInfo.getConsumableCodeMd5())) {
                // First use by a user without a code: log the use, store the hash on the user, set
                // sync to 1 and save the user.
                addConsumableCodeUseLog(recipeId, appOfflineUuid, planId, recipeGroupId, md5Code);
                userInfo.setConsumableCodeMd5(md5Code);
                userInfo.setSync(1);
                DbHeper.UserInfoDB.updateUser(userInfo);
                LogUtils.d("更新userinfo数据中的安全码 sync=1 uid/studioId/md5Code", userId, userOfflineUuid, md5Code);
                return true;
            } else {
                // Reached when this user already holds a different code hash.
                ToastUtils.showShort("未知错误");
                return false;
            }

        }
        return false;
    }

    //判断日期是否已过期
    private static boolean isDatePoor(String time2) {
        // Expired means the current time is strictly after the parsed date; an identical instant
        // still counts as valid.
        Date time1 = DateUtil.parseStringToDate(time2);
        long diff = new Date().getTime() - time1.getTime();

        if (diff > 0) {
            return true;
        }
        return false;
    }

    private static void addConsumableCodeUseLog(String recipeId, String appOfflineUuid, String planId,
                                                String recipeGroupId, String md5Code) {
        // The use time is stored as the string produced by DateUtil.formatDate.
        Date date = new Date();
        String dateStr = DateUtil.formatDate(date);
        DbHeper.ConsumableCodeUseLogDB.insert(new ConsumableCodeUseLog(recipeId, appOfflineUuid, planId, recipeGroupId, md5Code, dateStr));
        LogUtils.d("addConsumableCodeUseLog recipeId/appOfflineUuid/recipeGroupId/md5Code", recipeId, appOfflineUuid, recipeGroupId, md5Code);

    }

    private static String MD5_Middle_16len(String consumableCode) {
        if (ObjectUtils.isEmpty(consumableCode)) {
            return null;
        }
        // Keeps the 16 middle hex digits, indices 8 to 23, of the 32-digit uppercase MD5. Empty
        // input gives null, which callers pass on to the lookups.
        return EncryptUtils.encryptMD5ToString(consumableCode).toUpperCase().substring(8, 24);
    }

    /**
     * 是否使用耗材校验码
     *
     * @param studioId
     * @return
     */
    public static String isUseConsumableCode(String studioId) {
        // Only the first studio with a matching id is read. Its flag is returned when non-empty;
        // otherwise the loop stops and "N" is used, as it is when there are no studios.
        List<StudioInfo> mStudios = UserManager.getMyStudio();
        if (mStudios != null && mStudios.size() > 0) {
            for (StudioInfo info : mStudios) {
                if (studioId.equals(info.getStudioId())) {
                    if (!TextUtils.isEmpty(info.getIsUseConsumableCode())) {
                        return info.getIsUseConsumableCode();
                    }
                    break;
                }
            }
        }
        return "N";
    }

    /**
     * 根据uuid找到对应的recipeid之后更新对应的groupid
     *
     * @param recipeArray
     * @throws Exception
     */
    public static void updateGroupIdOfConsumableCodeLog(JSONArray recipeArray) throws Exception {
        // Missing JSON keys throw JSONException to the caller; empty pending logs or an empty
        // array end the method early.
        List<ConsumableCodeUseLog> list = DbHeper.ConsumableCodeUseLogDB.getConsumableCodeUseLogOfNeedUpdateGroupId();
        if (list == null || list.isEmpty()) {
            return;
        }

        if (recipeArray == null || recipeArray.length() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            ConsumableCodeUseLog item = list.get(i);
            //找到对应的recipeid
            for (int j = 0; j < recipeArray.length(); j++) {
                String recipeId = null;
                JSONObject recipeObj = recipeArray.getJSONObject(j);

                recipeId = recipeObj.getJSONObject("recipe").getString("recipeid");

                // Logs are matched to recipes by the appOfflineUuid inside each recipe object, and
                // only the first matching recipe is used.
                if (recipeObj.getJSONObject("recipe").getString("appOfflineUuid").equals(item.getAppOfflineUuid())) {
                    // The recipe id is set in memory here and reaches the database only through
                    // the update below, when a group matches.
                    item.setRecipeid(recipeId);

                    //groupno 为 columnIndex + 1
                    int findedGroupNo = Integer.parseInt(item.getColumnIndex()) + 1;

                    JSONArray groupArray = recipeObj.getJSONObject("recipeItemGroupGroupDetail").getJSONArray("recipeGroup");
                    for (int k = 0; k < groupArray.length(); k++) {
                        JSONObject groupObj = groupArray.getJSONObject(k);
                        if (groupObj.getInt("groupno") == findedGroupNo) {
                            item.setRecipeGroupId(groupObj.getString("groupid"));
                            DbHeper.ConsumableCodeUseLogDB.update(item);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }


}
