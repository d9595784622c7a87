/*
 * Asks for runtime permissions, choosing the permission list by API level and requesting only the
 * ones not yet granted. The no-callback camera request calls ActivityCompat directly and does
 * nothing when everything is already granted. The callback path goes through request: with nothing
 * missing, onGranted runs synchronously; in a FragmentActivity, a RequestFragment is added with
 * the missing list, request code and callback set as fields; the fragment asks in onCreate and
 * reports one combined answer. For an Activity that is not a FragmentActivity, the callback is
 * never called and the answer only reaches the activity.
 */
package com.ixbelor.shanshanpendi.utils.perm;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. With a callback: when every permission is already granted,
 * onGranted runs at once; otherwise the system asks the user and onGranted or onDenied runs
 * with the answer. Without a callback the answer goes to the activity's
 * onRequestPermissionsResult.
 */
public class PermissionManager {

    /**
     * These codes identify the answer in the activity's onRequestPermissionsResult on the paths
     * that do not use the fragment.
     */
    private static final int REQUEST_CODE_CAMERA_STORAGE_ALBUM = 7101;
    private static final int REQUEST_CODE_LOCATION = 7102;

    private static final String FRAGMENT_TAG = "PermissionManager";

    public interface OnPermissionGrantCallback {
        void onGranted();

        default void onDenied() {
        }
    }

    /**
     * Camera and photo storage (album).
     */
    private static String[] cameraStorageAlbum() {
        // From API 33 on, READ_MEDIA_IMAGES takes the place of both storage permissions, so the
        // list has two entries instead of three.
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Location, which finding Bluetooth devices needs; from Android 12 on, the Bluetooth scan and
     * connect permissions as well.
     */
    private static String[] location() {
        // From API 31 on, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are added, giving four entries
        // instead of two.
        if (Build.VERSION.SDK_INT >= 31) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static void requestCameraStorageAlbum(Activity activity) {
        String[] missing = missing(activity, cameraStorageAlbum());
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE_CAMERA_STORAGE_ALBUM);
        }
    }

    public static void requestCameraStorageAlbum(Activity activity, OnPermissionGrantCallback callback) {
        request(activity, cameraStorageAlbum(), REQUEST_CODE_CAMERA_STORAGE_ALBUM, callback);
    }

    public static void requestLocation(Activity activity, OnPermissionGrantCallback callback) {
        request(activity, location(), REQUEST_CODE_LOCATION, callback);
    }

    /**
     * Keeps the input order; for example, on API 33 with only the camera granted it returns just
     * READ_MEDIA_IMAGES.
     */
    private static String[] missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing.toArray(new String[0]);
    }

    private static void request(Activity activity, String[] permissions, int requestCode,
                                OnPermissionGrantCallback callback) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            callback.onGranted();
        } else if (activity instanceof FragmentActivity) {
            // a headless fragment asks, so that the answer reaches the callback
            RequestFragment fragment = new RequestFragment();
            // The fields have to be set before the commit, because onCreate reads them and the
            // commit runs the fragment's lifecycle later, not now.
            fragment.permissions = missing;
            fragment.requestCode = requestCode;
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
    }

    /**
     * Asks for the permissions when added and hands the answer to the callback, then removes
     * itself.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        int requestCode;
        OnPermissionGrantCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are not saved with the fragment, so after the system recreates it they
            // are null and it removes itself without asking.
            if (permissions == null || callback == null) {
                // recreated by the system without its request: nothing to answer
                remove();
                return;
            }
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] perms, @NonNull int[] grantResults) {
            // Counts as granted only when there is at least one result and every result is
            // granted; an empty result array, as from an interrupted request, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The callback is taken and cleared before removal, so a repeated result cannot call
            // it a second time.
            OnPermissionGrantCallback cb = callback;
            callback = null;
            remove();
            if (cb != null) {
                if (granted) {
                    cb.onGranted();
                } else {
                    cb.onDenied();
                }
            }
        }

        private void remove() {
            // Guards against removing a fragment that is not, or no longer, attached to a manager.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
