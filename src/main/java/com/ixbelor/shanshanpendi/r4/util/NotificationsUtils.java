/*
 * Builds an intent to the system settings page for this app and starts it as a new task, so it
 * also works from a non-Activity context.
 */
package com.ixbelor.shanshanpendi.r4.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 通知权限
 */
public class NotificationsUtils {

    /**
     * 打开本应用的通知设置页，让用户允许通知（context 可为 Application）。
     */
    public static void requestNotify(Context context) {
        Intent intent = new Intent();
        // Android 8.0 and later have a per-app notification settings page; older versions open the
        // general app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
