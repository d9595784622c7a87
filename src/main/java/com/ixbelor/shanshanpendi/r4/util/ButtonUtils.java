package com.ixbelor.shanshanpendi.r4.util;

/**
 * 防止短时间内重复触发
 */
public class ButtonUtils {

    /**
     * 两次触发的最小间隔（毫秒）
     */
    private static final long DIFF = 1000;
    private static long lastClickTime;

    /**
     * 距上一次未被拦截的调用不足 DIFF 毫秒时返回 true；否则记下本次时间并返回 false。
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 0 && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
