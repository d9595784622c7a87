// Stands in for com.xsj.crasheye.Crasheye, a crash-report service (its SDK is not served).
// A plain stand-in: LoginActivity sets the app version and starts it with its app key; nothing is
// collected or sent anywhere.
package com.xsj.crasheye;

import android.content.Context;
import android.util.Log;

public class Crasheye {

    private static final String TAG = "Crasheye";
    private static String appVersion;

    private Crasheye() {
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static void init(Context context, String appKey) {
        Log.i(TAG, "crash reporting is not included in this build (app version " + appVersion + ")");
    }
}
