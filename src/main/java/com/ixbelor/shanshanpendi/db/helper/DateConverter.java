/*
 * Converts between Date values and strings in the single fixed pattern yyyy-MM-dd HH:mm:ss.
 */
package com.ixbelor.shanshanpendi.db.helper;

import com.ixbelor.shanshanpendi.utils.DateUtil;

import java.util.Date;

/**
 * 日期转换器
 */
public class DateConverter {

    /**
     * 将"yyyy-MM-dd HH:mm:ss"格式的字符串转化为Date
     */
    public static Date revertDate(String valueStr) {
        // Shares its pattern with converterDate, so the two must change together or stored strings
        // stop parsing.
        return DateUtil.parseStringToDate(valueStr, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将日期转化为"yyyy-MM-dd HH:mm:ss"格式的字符串
     */
    public static String converterDate(Date dateValue) {
        return DateUtil.formatDate(dateValue, "yyyy-MM-dd HH:mm:ss");
    }

}
