/*
 * Reads gender, age and birth date from an 18-character ID number by fixed character positions.
 * Each method returns a neutral value (TYPE_GENDER_UNKNOWN, 0 or an empty string) when the input
 * is empty, not 18 characters long, or contains '*'. No checksum or calendar validation is done,
 * and non-digit characters in the read positions make Integer.parseInt throw
 * NumberFormatException.
 */
package com.ixbelor.shanshanpendi.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IdCardUtil {

    private static final String TAG = "IdentityCardUtil";

    /**
     * 根据身份证获取性别，单数为nan
     *
     * @param idCard 身份证号码
     * @return 性别
     */
    public static GlobalEnum getGender(String idCard) throws IllegalArgumentException {
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) return GlobalEnum.TYPE_GENDER_UNKNOWN;
        if (idCard.contains("*")) return GlobalEnum.TYPE_GENDER_UNKNOWN;
        // 设置性别
        int gender = Integer.parseInt(String.valueOf(idCard.charAt(idCard.length() - 2)));
        LogUtils.eTag(TAG, "gender = " + gender);
        // The digit at index 16 decides the result: odd gives TYPE_GENDER_BOY, and even, including
        // 0, gives TYPE_GENDER_GRIY.
        if (gender % 2 == 1) {
            return GlobalEnum.TYPE_GENDER_BOY;
        } else {
            return GlobalEnum.TYPE_GENDER_GRIY;
        }
    }

    /**
     * 根据身份证获取年龄
     */
    public static int getAge(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            return 0;
        }
        if (idCard.contains("*")) return 0;
        // 设置生日
        String birthDay = idCard.substring(6);
        // Year is taken from indexes 6–9, month from 10–11 and day from 12–13. Month and day are
        // cut from the full id, not from birthDay.
        String year = birthDay.substring(0, 4);
        String month = idCard.substring(10).substring(0, 2);
        String day = idCard.substring(12).substring(0, 2);

        //现在的日期
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowYear = simpleDateFormat.format(date).substring(0, 4);
        String nowMonth = simpleDateFormat.format(date).substring(5, 7);
        String nowDay = simpleDateFormat.format(date).substring(8, 10);

        int age = 0;
        // Age is the year difference, minus one if this year's birthday has not come yet. Example:
        // born in month 5 on day 20 and checked in month 5 on day 10, with a year difference of
        // 34, the result is 33. On day 20 or later it is 34.
        if (Integer.parseInt(month) == Integer.parseInt(nowMonth)) {
            if (Integer.parseInt(day) > Integer.parseInt(nowDay)) {
                age = Integer.parseInt(nowYear) - Integer.parseInt(year) - 1;
            } else {
                age = Integer.parseInt(nowYear) - Integer.parseInt(year);
            }
        } else if (Integer.parseInt(month) >= Integer.parseInt(nowMonth)) {
            age = Integer.parseInt(nowYear) - Integer.parseInt(year) - 1;
        } else {
            age = Integer.parseInt(nowYear) - Integer.parseInt(year);
        }
        LogUtils.eTag(TAG, "age = " + age);
        return age;
    }


    /**
     * 根据身份证获取生日
     */
    public static String getBirthday(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            return "";
        }
        if (idCard.contains("*")) return "";
        // 设置生日
        String birthDay = idCard.substring(6);
        String year = birthDay.substring(0, 4);
        String month = idCard.substring(10).substring(0, 2);
        String day = idCard.substring(12).substring(0, 2);
        // Digits are copied unchanged, so an out-of-range month such as 13 is returned as given.
        return year + "-" + month + "-" + day;
    }
}
