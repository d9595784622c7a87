/*
 * Deletes every file directly inside the image cache folder on a worker thread and shows the total
 * and a running count of processed files. The worker thread writes the shared fields total and i,
 * then posts a UI message after each step so that handleUiMessage copies the current numbers into
 * the text views. The screen cannot be closed until the worker posts bg_done, because finish() is
 * gated on isDone.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseWorkerFragmentActivity;
import com.vallalix.ujk.core.FolderManager;
import com.vallalix.ble.R;

import java.io.File;

public class SettingClearCacheActivity extends BaseWorkerFragmentActivity {

    static final int bg_going = 1;

    static final int bg_get_total = 2;

    static final int bg_refresh_current = 3;

    static final int bg_done = 4;

    static final int bg_going2 = 5;

    int total;

    int i = 0;

    /**
     * Static, so onCreate resets it; it stays false until the worker's last message and blocks
     * finish() until then.
     */
    static boolean isDone = false;

    TextView txtMark;

    TextView txtTotal;

    TextView txtNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_clear_cache);
        isDone = false;

        txtMark = (TextView) findViewById(R.id.txtMark);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtNow = (TextView) findViewById(R.id.txtNow);

        final File dir = new File(FolderManager.IMAGE_CACHE_FOLDER);


        new Thread(() -> {


            File[] files = dir.listFiles();
            // listFiles() returns null when the cache folder does not exist
            if (files == null) {
                files = new File[0];
            }
            total = files.length;

            sendEmptyUiMessage(bg_get_total);

            for (File f : files) {
                // The count advances whether or not delete() succeeds, so it tracks files
                // processed rather than files removed.
                i++;

                f.delete();

                sendEmptyUiMessage(bg_refresh_current);

            }
            sendEmptyUiMessage(bg_done);
        }).start();

    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case bg_get_total:
                txtTotal.setText("" + total);
                break;

            case bg_refresh_current:
                txtNow.setText("" + i);
                break;

            case bg_done:
                isDone = true;
                showToast("清理缓存完成");
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Back presses and other finish() calls only show a please-wait toast until isDone is set;
        // the bg_done branch sets it right before calling finish().
        if (!isDone) {
            showToast("正在清理，请稍候");
        } else {
            super.finish();
        }
    }
}
