/*
 * Loads an image URL into an ImageView through Glide with centre cropping, a rounded-corner
 * transform and an error drawable. The overloads differ by caller type (Context, both Fragment
 * kinds, Activity, FragmentActivity). They also differ by how much the caller may set: only the
 * URL, then a custom error drawable, then disk caching and target size, then the corner radius.
 * Every request is started from the application instance of VallaLixApplication. The Fragment
 * overloads pass their host activity to GlideRoundTransform, while the others pass the application
 * there too. noRoundimage is the one path without the rounded transform.
 */
package com.ixbelor.shanshanpendi.base;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbelor.shanshanpendi.core.GlideRoundTransform;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

public class BaseGlide {

    /**
     * Default corner radius passed to GlideRoundTransform; the overloads with a round parameter
     * shadow it with the caller's value.
     */
    static final int round = 4;

    /**
     * Applies the rounded transform with the default radius and shows ic_logo3 if the load fails.
     */
    public static void image(final Context context, final ImageView view, final String s) {
        Glide.with(VallaLixApplication.getInstance()).load(s).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round)).
                error(R.mipmap.ic_logo3)
                .into(view);
    }


    /**
     * The transform's context comes from getActivity at call time, which is null for a fragment
     * that is not attached.
     */
    public static void image(final android.app.Fragment activity, final ImageView view, final String s) {
        Glide.with(VallaLixApplication.getInstance()).load(s).centerCrop().
                transform(new GlideRoundTransform(activity.getActivity(), round)).
                error(R.mipmap.ic_logo3)
                .into(view);
    }
    /**
     * Same as the android.app.Fragment version, for the androidx Fragment type.
     */
    public static void image(final androidx.fragment.app.Fragment activity, final ImageView view, final String s) {
        Glide.with(VallaLixApplication.getInstance()).load(s).centerCrop().
                transform(new GlideRoundTransform(activity.getActivity(), round)).
                error(R.mipmap.ic_logo3)
                .into(view);
    }

    /**
     * Behaves like the Context overload; the transform also gets the application instance.
     */
    public static void image(final Activity activity, final ImageView view, final String s) {
        Glide.with(VallaLixApplication.getInstance()).load(s).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round)).error(R.mipmap.ic_logo3)
                .into(view);
    }

    /**
     * Same as the other URL-only overloads except that disk caching is set to ALL, so both the
     * fetched data and the transformed image may be kept on disk.
     */
    public static void image(final FragmentActivity activity, final ImageView view, final String s) {
        Glide.with(VallaLixApplication.getInstance()).load(s).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round)).error(R.mipmap.ic_logo3)
                .into(view);
    }

    /**
     * iD replaces ic_logo3 as the drawable shown when loading fails.
     */
    public static void image(final Context context, final ImageView view, final String url, final int iD) {
        Glide.with(VallaLixApplication.getInstance()).load(url).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round)).
                error(iD)
                .into(view);
    }


    /**
     * As the Context version with iD, but the transform takes the fragment's host activity, which
     * is null when the fragment is detached.
     */
    public static void image(androidx.fragment.app.Fragment context, final ImageView view, final String url, final int iD) {
        Glide.with(VallaLixApplication.getInstance()).load(url).centerCrop().
                transform(new GlideRoundTransform(context.getActivity(), round)).
                error(iD)
                .into(view);
    }
    public static void image(android.app.Fragment context, final ImageView view, final String url, final int iD) {
        Glide.with(VallaLixApplication.getInstance()).load(url).centerCrop().
                transform(new GlideRoundTransform(context.getActivity(), round)).
                error(iD)
                .into(view);
    }

    /**
     * Identical in effect to the Context overload with iD.
     */
    public static void image(final Activity activity, final ImageView view, final String url, final int iD) {
        Glide.with(VallaLixApplication.getInstance()).load(url).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round)).
                error(iD)
                .into(view);

    }

    /**
     * The only overload that checks the application instance; when it is null, no load starts and
     * the view is left as it was.
     */
    public static void image(final FragmentActivity activity, final ImageView view, final String url, final int iD) {
        if (VallaLixApplication.getInstance() != null) {
            Glide.with(VallaLixApplication.getInstance()).load(url).centerCrop().
                    transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round)).
                    error(iD)
                    .into(view);
        }
    }

    /**
     * override asks Glide to load at width by height pixels. isCache false selects
     * DiskCacheStrategy.NONE, so the image is neither read from nor written to the disk cache and
     * is fetched again unless it is still in memory.
     */
    public static void image(final Context context, final ImageView view, final String url, final boolean isCache, final int width, final int height, final int iD) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round)).error(iD)
                .into(view);
    }


    /**
     * Same sizing and cache choice as the Context version; only the transform's context differs,
     * coming from the fragment's host activity.
     */
    public static void image(androidx.fragment.app.Fragment context, final ImageView view, final String url, final boolean isCache, final int width, final int height, final int iD) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop().
                transform(new GlideRoundTransform(context.getActivity(), round)).error(iD)
                .into(view);
    }
    public static void image(android.app.Fragment context, final ImageView view, final String url, final boolean isCache, final int width, final int height, final int iD) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop().
                transform(new GlideRoundTransform(context.getActivity(), round)).error(iD)
                .into(view);
    }

    /**
     * Same as the Context overload with size and cache settings.
     */
    public static void image(final Activity activity, final ImageView view, final String url, final boolean isCache, final int width, final int height, final int iD) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round))
                .error(iD).into(view);
    }

    public static void image(final FragmentActivity activity, final ImageView view, final String url, final boolean isCache, final int width, final int height, final int iD) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round))
                .error(iD).into(view);
    }

    /**
     * The round parameter hides the static field, so the caller's radius is used: for example,
     * round 10 passes 10 where the shorter overloads pass 4.
     */
    public static void image(final Context context, final ImageView view, final String url, final boolean isCache, final int width, final int height, final int iD, final int round) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round))
                .error(iD).into(view);
    }

    /**
     * As the Context version with a radius, but the transform's context is the fragment's host
     * activity.
     */
    public static void image(androidx.fragment.app.Fragment activity, final ImageView view, final String url, final boolean isCache,
                             final int width, final int height, final int iD, final int round) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop().
                transform(new GlideRoundTransform(activity.getActivity(), round))
                .error(iD).into(view);
    }
    public static void image(android.app.Fragment activity, final ImageView view, final String url, final boolean isCache,
                             final int width, final int height, final int iD, final int round) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop().
                transform(new GlideRoundTransform(activity.getActivity(), round))
                .error(iD).into(view);
    }

    /**
     * Same as the Context overload with a radius.
     */
    public static void image(final Activity activity, final ImageView view, final String url, final boolean isCache,
                             final int width, final int height, final int iD, final int round) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round))
                .error(iD).into(view);
    }

    public static void image(final FragmentActivity activity, final ImageView view, final String url, final boolean isCache,
                             final int width, final int height, final int iD, final int round) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop().
                transform(new GlideRoundTransform(VallaLixApplication.getInstance(), round))
                .error(iD).into(view);
    }

    /**
     * Matches the seven-argument FragmentActivity overload minus GlideRoundTransform, so the image
     * is only centre-cropped, with no corner rounding.
     */
    public static void noRoundimage(final FragmentActivity activity, final ImageView view, final String url, final boolean isCache,
                                    final int width, final int height, final int iD) {
        Glide.with(VallaLixApplication.getInstance()).load(url).override(width, height).
                diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).centerCrop()
                .error(iD).into(view);
    }

}
