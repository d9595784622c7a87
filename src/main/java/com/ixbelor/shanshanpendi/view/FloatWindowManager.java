/*
 * Keeps at most one FloatWindow on screen in static state. addWindow returns early below API 23 or
 * without overlay permission; otherwise it removes any current window, builds overlay params and
 * adds a new one, so calling it twice replaces the window. The WindowManager is fetched once from
 * the first context passed in and reused for all later calls.
 */
package com.ixbelor.shanshanpendi.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatWindowManager {
    /**
     * Null whenever no window is attached; removeWindow resets it.
     */
    private static FloatWindow mFloatWindow;

    private static WindowManager mWindowManager;

    public static void addWindow(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so the version check must come first.
        if (Build.VERSION.SDK_INT < 23 || !Settings.canDrawOverlays(context)) {
            return;
        }
        // Clears any current window, which makes the following null check always pass.
        removeWindow(context);

        if (mFloatWindow == null) {
            WindowManager wm = getWindowManager(context);

            int w = wm.getDefaultDisplay().getWidth();
            wm.getDefaultDisplay().getHeight();

            mFloatWindow = new FloatWindow(context);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Starts at the right edge: with top-left gravity, x equal to the display width pushes
            // the window to that edge.
            params.x = w ;
            params.y = 0;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            if (Build.VERSION.SDK_INT >= 26) { //8.0新特性
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

            params.format = PixelFormat.TRANSLUCENT;

            // The window never takes focus and lets touches outside it reach windows behind.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL//窗口外的触摸事件交给后面的窗口处理
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Must precede addView so the window's touch handling can update these same params.
            mFloatWindow.setLayoutParams(params);
            wm.addView(mFloatWindow, params);
        }
    }

    public static void removeWindow(Context context) {
        if (mFloatWindow != null) {
            WindowManager wm = getWindowManager(context);
            wm.removeView(mFloatWindow);
            mFloatWindow = null;
        }
    }

    /**
     * Synchronized lazy init; later calls ignore their context argument.
     */
    private static synchronized WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }
}
