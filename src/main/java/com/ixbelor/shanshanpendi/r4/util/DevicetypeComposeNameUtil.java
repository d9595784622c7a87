/*
 * Formats device type names and reads per-user and per-studio settings. simplifyComposeNameToShow
 * turns a comma-separated device type list into a bracketed display string without plain "ble"
 * entries. The other two methods check whether a user has any sold-device rows and read a studio's
 * open mode from the current user's studio list, falling back to mode 1.
 */
package com.ixbelor.shanshanpendi.r4.util;

import android.text.TextUtils;

import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.r4.studio.entity.DeviceSoldAndCoreUser;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;

import java.util.List;

public class DevicetypeComposeNameUtil {

	public static final String BLE = "ble";
	/**工作室开放模式*/
	public static final String OPEN_MODE_1 = "1";
	public static final String OPEN_MODE_2 = "2";

    /**
     * 简化显示腕带名称
     * @param devicetypeComposeName
     * @return
     */
	public static String simplifyComposeNameToShow(String devicetypeComposeName) {

        String findDeviceType = null;
        if (!TextUtils.isEmpty(devicetypeComposeName)) {
            // Example: "ble,abc,def" becomes "(abc,def)" and "ble,ble" becomes "()". A single name
            // without commas is wrapped unchanged, even "ble".
            if (devicetypeComposeName.contains(",")) {
                String[] devicetypeComposeNames = devicetypeComposeName.split(",");
                StringBuilder tmp = new StringBuilder();
                for(int i=0; i<devicetypeComposeNames.length; i++) {
                    if("ble".equals(devicetypeComposeNames[i])) {
                        //跳过普通腕带 ble
                        continue;
                    } else {
                        tmp.append(devicetypeComposeNames[i] + ",");
                    }
                }

                String tmpStr = tmp.toString();
                findDeviceType = tmpStr;
                //过滤掉最后的","号
                if(tmpStr.endsWith(",")) {
                    findDeviceType = tmpStr.substring(0, tmpStr.length()-1);
                }
                findDeviceType = "("+findDeviceType+")";
            } else {

                findDeviceType = "("+devicetypeComposeName+")";
            }

        } else {
            findDeviceType = "";
        }

        return findDeviceType;

    }

	/**
	 * 是否绑定了专用设备
	 * @param userId
	 * @return
	 * true-已绑定，false-未绑定设备
	 */
	public static boolean isBindSpecialDevice(String userId) {

		// Any row for the user counts as bound; null or an empty list means not bound.
		List<DeviceSoldAndCoreUser> sCoreUserList = DbHeper.DeviceSoldAndCoreUserDB.getDeviceSoldAndCoreUserByUserid(userId);
		if(sCoreUserList != null && sCoreUserList.size() > 0) {

			return true;
		}else {

			return false;
		}
	}

    /**
     * 根据工作室id获取开放模式
     */
	public static String getOpenModeByStudioId(String studioId) {

		List<StudioInfo> mStudios = UserManager.getMyStudio();
		if (mStudios != null && mStudios.size() > 0) {

			// The first studio with a matching id decides, and its open mode is returned as
			// stored, without an empty check. No studios or no match fall back to mode 1.
			for (StudioInfo sInfo : mStudios) {

				if (studioId.equals(sInfo.getStudioId())) {
					return sInfo.getOpenMode();
				}
			}
		}

		return OPEN_MODE_1;
	}

}
