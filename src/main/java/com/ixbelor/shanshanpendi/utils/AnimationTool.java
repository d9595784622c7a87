package com.ixbelor.shanshanpendi.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * View animations.
 */
public class AnimationTool {

    /**
     * Turns the view by the given degrees (negative: anticlockwise) from its current rotation,
     * animated; the view's rotation property ends at the new angle.
     */
    public static void setRotateAnimation(View view, float degrees) {
        float from = view.getRotation();
        ObjectAnimator.ofFloat(view, "rotation", from, from + degrees).setDuration(200).start();
    }
}
