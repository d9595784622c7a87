/*
 * Shows the user-join-studio-list layout and nothing more: no fields, listeners or data loading.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallalix.ble.R;

public class UserJoinStudioListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_join_studio_list);
    }
}
