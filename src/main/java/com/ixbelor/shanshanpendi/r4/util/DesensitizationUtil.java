/*
 * Formats names and phone numbers for display, masking the middle of phone numbers.
 */
package com.ixbelor.shanshanpendi.r4.util;

import android.text.TextUtils;

public class DesensitizationUtil {
	
    /**
     * 处理 姓名
     *
     * @param xm 姓名
     * @return 姓名，为空时返回空串
     */
    public static String getName(String xm) {
        // Non-empty names pass through unchanged.
        String name = "";
        if (!TextUtils.isEmpty(xm)) {
            name = xm;
        }
        return name;
    }


    /**
     * 脱敏处理 手机号
     *
     * @param phone 手机号
     * @return 脱敏后的手机号
     */
    public static String getPhone(String phone)
    {
        StringBuilder sbShowPhone = new StringBuilder();
        if (!TextUtils.isEmpty(phone)) {
            String strMiddle = "****";
            // Keeps the first three and last four characters: "12345678901" becomes "123****8901".
            // Shorter input is returned unchanged, and null or empty input gives an empty string.
            if (phone.length() >= 7)
                sbShowPhone.append(phone.substring(0, 3)).append(strMiddle).append(phone.substring(phone.length() - 4));
            else
                return phone;
        }
        return  sbShowPhone.toString();
    }
}
