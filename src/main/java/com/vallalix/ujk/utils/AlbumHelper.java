package com.vallalix.ujk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.vallalix.ble.VallaLixApplication;

/**
 * Electrode pictures by type code (a50, b3030, ... c1770, ...) and the check whether a plan
 * picture still has to be uploaded. The pictures are the mipmaps electrode_&lt;code&gt; (the chip in
 * the chooser), electrode_&lt;code&gt;_mini (the piece placed on the body picture) and, for the
 * asymmetric c1770, electrode_c1770_mini2 for the front side.
 */
public class AlbumHelper {

    private static AlbumHelper helper;

    public static AlbumHelper getHelper() {
        if (helper == null) {
            helper = new AlbumHelper();
        }
        return helper;
    }

    /**
     * Resource id of the chip picture, 0 when there is none for the code.
     */
    public int getDrawImageLargeId(String type) {
        Context context = VallaLixApplication.getContext();
        return context.getResources().getIdentifier("electrode_" + type.toLowerCase(), "mipmap", context.getPackageName());
    }

    /**
     * The piece placed on the body picture, as a resource uri that Glide loads; front picks the
     * front-side picture.
     */
    public String getDrawImageMiniStr(String type, boolean front) {
        Context context = VallaLixApplication.getContext();
        return "android.resource://" + context.getPackageName() + "/mipmap/electrode_" + type.toLowerCase() + "_mini" + (front ? "2" : "");
    }

    /**
     * True for a local picture path, which still has to be uploaded; false for an empty value or
     * one already uploaded (an http or https address), as in WorkOutModule.run.
     */
    public static boolean existImgUpload(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http://") && !path.startsWith("https://");
    }
}
