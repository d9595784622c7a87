package com.ixbelor.shanshanpendi.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.vallalix.ble.VallaLixApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App, version, screen and image helpers.
 */
public class AppUtil {

    /**
     * Suffix that marks a thumbnail image URL ("x_thumb.jpg"); the big image is the same URL
     * without it ("x.jpg").
     */
    private static final String THUMB_SUFFIX = "_thumb";

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Records a caught exception: logs it and appends it, with the time and tag, to
     * files/log/crash.log in the app's storage.
     */
    public static void crashInfoCollect(String tag, Throwable e) {
        LogUtils.e(tag, e);
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        try {
            File dir = new File(VallaLixApplication.getContext().getFilesDir(), "log");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            OutputStream out = new FileOutputStream(new File(dir, "crash.log"), true);
            try {
                out.write((time + " [" + tag + "]\n" + sw + "\n").getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception ignored) {
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Big-image form of an image URL: drops the thumbnail suffix before the extension.
     */
    public static String changeUrl(String url) {
        if (url == null) {
            return null;
        }
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        String base = dot > slash ? url.substring(0, dot) : url;
        String ext = dot > slash ? url.substring(dot) : "";
        if (base.endsWith(THUMB_SUFFIX)) {
            return base.substring(0, base.length() - THUMB_SUFFIX.length()) + ext;
        }
        return url;
    }

    /**
     * Screen width in pixels.
     */
    public static int getDeviceWidthDP(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getDeviceHeightDP(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height in pixels of a plan banner that spans the screen width (16:9).
     */
    public static int getResizePlanHeight(Context context) {
        return getDeviceWidthDP(context) * 9 / 16;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static boolean isLandscapeScreen(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True on a tablet (large or extra-large screen).
     */
    public static boolean isPad() {
        return (Resources.getSystem().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * First start after installing: no version code has been recorded yet.
     */
    public static boolean isNewInstall() {
        return GlobalInfoHelper.getInstance().getOldVersionCode() == 0;
    }

    /**
     * First start after an upgrade: the recorded version code is older than this one.
     */
    public static boolean isCoverInstall() {
        int old = GlobalInfoHelper.getInstance().getOldVersionCode();
        return old != 0 && old < getVersionCode(VallaLixApplication.getContext());
    }

    /**
     * Closes every screen and starts the app again from its launcher screen.
     */
    public static void reStartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The view drawn into a bitmap; null when it has no size yet.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves what the image view shows to the system gallery and tells the user.
     */
    public static void saveImageToGallery(Context context, ImageView imageView) {
        Bitmap bitmap = null;
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        if (bitmap == null) {
            bitmap = getViewBitmap(imageView);
        }
        if (bitmap != null && insertImage(context, bitmap)) {
            ToastUtils.showShort("图片已保存到系统相册！");
        } else {
            ToastUtils.showShort("图片保存失败");
        }
    }

    /**
     * Saves the image file to the system gallery.
     */
    public static void saveImageToGallery(Context context, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            insertImage(context, bitmap);
        }
    }

    private static boolean insertImage(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try {
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                return false;
            }
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
