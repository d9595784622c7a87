package com.vallalix.ujk.utils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Toasts of the device screens.
 */
public class ToastUtil {

    /**
     * A warning the user has to be able to read (the lock-soon notice), so it stays long.
     */
    public static void showWarnTips(String tips) {
        ToastUtils.showLong(tips);
    }
}
