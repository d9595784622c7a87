package com.ixbelor.shanshanpendi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date formatting and parsing. The default pattern is "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Days after its creation date at which an offline plan counts as expired (chosen value).
     */
    private static final int OFFLINE_PLAN_VALID_DAYS = 30;

    public static String formatDate(Date date) {
        return formatDate(date, DEFAULT_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatCurrentDate(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", or the date alone ("yyyy-MM-dd"), as offline program rows
     * (TaskDeviceDetail) and adverts store it.
     */
    public static Date parseStringToDate(String str) {
        return parseStringToDate(str, str != null && str.trim().length() <= 10 ? "yyyy-MM-dd" : DEFAULT_PATTERN);
    }

    /**
     * Text that does not match the pattern throws an IllegalArgumentException (null text a
     * NullPointerException).
     */
    public static Date parseStringToDate(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + str + " (" + pattern + ")", e);
        }
    }

    /**
     * Seconds as "X分Y秒", e.g. 125 gives "2分5秒".
     */
    public static String calMutitls(int seconds) {
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /**
     * True when the offline plan created at this date has expired, i.e. it is more than
     * OFFLINE_PLAN_VALID_DAYS days old.
     */
    public static boolean getDatePoor(Date createDate) {
        return System.currentTimeMillis() - createDate.getTime() > TimeUnit.DAYS.toMillis(OFFLINE_PLAN_VALID_DAYS);
    }

    /**
     * Calendar days from start to end (0 when both fall on the same day).
     */
    public static long getIntervalDays(Date start, Date end) {
        return Math.round((startOfDay(end) - startOfDay(start)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
