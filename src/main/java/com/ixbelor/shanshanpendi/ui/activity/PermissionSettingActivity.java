/*
 * onCreate sets up the list with an empty ArrayAdapter, and onResume refills it each time the
 * screen comes back, so changes made in system settings show up. loadPermissions reads the
 * permissions declared in this app's manifest from PackageManager and turns each into one row of
 * label and state. A tap on any row opens this app's details page in system settings, whichever
 * row was tapped.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限设置: lists the permissions the app asks for with their current state. Tapping a row opens
 * the system settings page of this app, where the user grants or revokes them.
 */
public class PermissionSettingActivity extends BaseTitleFragmentActivity implements AdapterView.OnItemClickListener {

    private ListView lvPermission;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        setCommonTitle("权限设置");
        lvPermission = (ListView) findViewById(R.id.lv_permission);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvPermission.setAdapter(adapter);
        lvPermission.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return from the system settings, so the states shown are current.
        adapter.clear();
        adapter.addAll(loadPermissions());
        adapter.notifyDataSetChanged();
    }

    private List<String> loadPermissions() {
        List<String> rows = new ArrayList<>();
        PackageManager pm = getPackageManager();
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled; without the flag
            // the array stays null.
            PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            // An app that declares no permissions gets null here, which yields an empty list.
            if (info.requestedPermissions == null) {
                return rows;
            }
            for (String permission : info.requestedPermissions) {
                String label = permission;
                try {
                    PermissionInfo permissionInfo = pm.getPermissionInfo(permission, 0);
                    // loadLabel gives the readable name where the system has one, otherwise a name
                    // derived from the permission itself.
                    label = permissionInfo.loadLabel(pm).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    // a permission unknown to this system keeps its name as label
                }
                // Checks the current grant state; permissions granted at install also show as
                // allowed.
                boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
                // Each row is the label, a full-width colon and 已允许 or 未允许, in manifest order.
                rows.add(label + "：" + (granted ? "已允许" : "未允许"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the rows built so far are returned.
            e.printStackTrace();
        }
        return rows;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
