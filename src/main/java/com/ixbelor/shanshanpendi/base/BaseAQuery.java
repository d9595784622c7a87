/*
 * Extends AQuery so chained calls keep this subclass type, images load with rounded corners by
 * default, and posts carry common request fields. The id overloads only cast the parent's result.
 * image calls pass a round value of 10 unless a caller gives xRound. post builds a new map holding
 * ptype 1, the app version code and the user token, then copies the caller's entries over it and
 * sends it through ajax.
 */
package com.ixbelor.shanshanpendi.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.util.AQUtility;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ble.VallaLixApplication;

import java.util.HashMap;
import java.util.Map;

public class BaseAQuery extends AQuery {
    private final static int round = 10;
    public BaseAQuery(View view) {
        super(view);
    }

    /**
     * The Activity and Context constructors turn AQuery debug output off; the View constructors
     * leave it unchanged.
     */
    public BaseAQuery(Activity activity) {
        super(activity);
        AQUtility.setDebug(false);
    }

    public BaseAQuery(Context context) {
        super(context);
        AQUtility.setDebug(false);
    }

    public BaseAQuery(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public BaseAQuery id(int id) {
        return (BaseAQuery) super.id(id);
    }

    @Override
    public BaseAQuery id(String tag) {
        return (BaseAQuery) super.id(tag);
    }

    @Override
    public BaseAQuery id(int... id) {
        return (BaseAQuery) super.id(id);
    }

    @Override
    public BaseAQuery id(View id) {
        return (BaseAQuery) super.id(id);
    }

    @Override
    public AQuery image(String url) {
        // Memory and file caching are both on, with the default corner radius.
        return super.image(url, true, true, 0, 0, null, 0, 0, round, null);
    }

    @Override
    public AQuery image(String url, boolean memCache, boolean fileCache, int targetWidth, int fallbackId) {
        return image(url, memCache, fileCache, targetWidth, fallbackId, null, 0, 0, round, null);
    }

    public AQuery image(String url, boolean memCache, boolean fileCache, int targetWidth, int fallbackId, int xRound) {
        return image(url, memCache, fileCache, targetWidth, fallbackId, null, 0, 0, xRound, null);
    }

    public <K> AQuery post(String url, Map<String, ?> params, Class<K> type, AjaxCallback<K> callback) {
        Map<String, Object> params2 = new HashMap<>();
        params2.put("ptype", 1);
        params2.put("version", "" + AppUtil.getVersionCode(VallaLixApplication.getInstance().getApplicationContext()));
        params2.put("access_token", UserManager.getToken());
        // Caller entries are put last, so a caller key named ptype, version or access_token
        // replaces the default value.
        for (String key : params.keySet()) {
            params2.put(key, params.get(key));
        }
        return super.ajax(url, params2, type, callback);
    }
}
