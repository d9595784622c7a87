/*
 * Scales images loaded by Glide into an ImageView once the drawable is ready, used as a shared
 * RequestListener. Small images only have FIT_XY swapped for FIT_CENTER; larger ones are scaled to
 * full screen width by a matrix and the view's height is set to match. Both callbacks return
 * false, so Glide still applies its normal result or error handling.
 */
package com.ixbelor.shanshanpendi.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class GlideImageAutoMaxSizeTool implements RequestListener<Object, GlideDrawable> {

    private static GlideImageAutoMaxSizeTool glideImageAutoMaxSize;

    /**
     * Lazily creates one shared instance; the listener holds no state, so sharing it is harmless.
     */
    public static GlideImageAutoMaxSizeTool getInstent() {
        if (glideImageAutoMaxSize == null)
            glideImageAutoMaxSize = new GlideImageAutoMaxSizeTool();

        return glideImageAutoMaxSize;
    }

    private GlideImageAutoMaxSizeTool() {
    }

    @Override
    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The cast requires the request to target a GlideDrawableImageViewTarget; any other target
        // type throws here.
        ImageView targetImageView = ((GlideDrawableImageViewTarget) target).getView();
        Context targetImageViewContext = targetImageView.getContext();

        DisplayMetrics dm = targetImageViewContext.getApplicationContext().getResources().getDisplayMetrics();
        //图片分辨率以及 控件长宽
        if (resource.getMinimumWidth() < 100 && resource.getMinimumHeight() <= dm.heightPixels / 2) {
            // Small means minimum width under 100 px and height at most half the screen height.
            if (targetImageView.getScaleType() == ImageView.ScaleType.FIT_XY) {
                targetImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } else {
            Matrix matrix = new Matrix();
            matrix.reset();
            // Example: screen width 1080 and image width 540 give scale 2, so a 300 px tall image
            // makes the view 600 px tall.
            float scale = (float) dm.widthPixels / (float) resource.getMinimumWidth();
            matrix.postScale(scale, scale); // 长和宽放大缩小的比例
            targetImageView.setScaleType(ImageView.ScaleType.MATRIX);
            targetImageView.setImageMatrix(matrix);
            // The new height only takes effect on the view's next layout pass.
            targetImageView.getLayoutParams().height = Integer.parseInt(String.format("%.0f", scale * resource.getMinimumHeight()));
        }

        // Returning false lets Glide still set the drawable into the view.
        return false;
    }
}
