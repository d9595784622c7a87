/*
 * Shows one workout passed in the launching intent. Its name becomes the title, and its
 * description goes under a top panel sized from screen metrics. When the plan is not found
 * locally, a download control is put in the title bar. Clicking that control posts a background
 * message, and the handler for that message starts a detail download for the same workout id. The
 * download view is released in both finish and onDestroy, and each path nulls the field so the
 * other path skips it.
 */
package com.vallalix.ujk.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.ixbelor.shanshanpendi.r4.ui.ViewDownload;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.protocol.TaskDeviceDetail;
import com.ixbelor.shanshanpendi.utils.AppUtil;

public class ActivityWorkoutDetail extends BaseTitleFragmentActivity {
    @BindView(R.id.fl_top_plan)
    FrameLayout fl_top_plan;
    @BindView(R.id.txt_top_label)
    TextView    txt_top_label;
    WorkOutModule workOutModule;

    private ViewDownload     viewDownload;
    private LinearLayout     lLineLayout_loadView;
    private boolean          offline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a WorkOutModule under "module"; initView and initData dereference
        // it, so without it onCreate throws a NullPointerException.
        workOutModule = (WorkOutModule) getIntent().getSerializableExtra("module");
        offline = getIntent().getBooleanExtra("offline", false);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_workout_detail);
        // The cast requires the panel's parent to be a LinearLayout. The width and height come
        // from AppUtil rather than the layout XML, so the panel is resized for each device.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_top_plan.getLayoutParams();
        int width = AppUtil.getDeviceWidthDP(this);
        int resizePlanHeight = AppUtil.getResizePlanHeight(this);
        layoutParams.width = width;
        layoutParams.height = resizePlanHeight;
        fl_top_plan.setLayoutParams(layoutParams);

        downloadView();
    }

    private void downloadView() {
        String planid = workOutModule.getWorkoutid();  //Workout id
        ProgramTemplateHelper h = new ProgramTemplateHelper();
        // Concatenating with "" turns the id into a string, and a null id becomes "null". The
        // helper is asked to search from index 0.
        int i = h.findfangan("" + planid, 0);

        // A result of zero or more leaves the title bar as the base class built it, with no
        // download control.
        if (i < 0) {  //未下载
            viewDownload = new ViewDownload(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            viewDownload.setLayoutParams(layoutParams);
            setRightLayout(viewDownload);
            viewDownload.setClickLstener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the message id is posted; the workout id is read again from the field
                    // when the background handler runs.
                    sendEmptyBackgroundMessage(R.id.MSG_BACK_LOADING);
                }
            });
        }
    }

    private void initData() {
        setCommonTitle(workOutModule.getName());
        txt_top_label.setText(workOutModule.getDescription());
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // Any other message id is handled only by the base class call above.
        if (msg.what == R.id.MSG_BACK_LOADING) {
            TaskDeviceDetail taskDeviceDetail = new TaskDeviceDetail();
            taskDeviceDetail.downLoadDetail(workOutModule.getWorkoutid());  //Workout id
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Whichever of finish and onDestroy runs first unregisters the receiver; nulling the field
        // keeps the second one from unregistering it again.
        if (viewDownload != null) {
            viewDownload.unregisterReceiver();
            viewDownload = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (viewDownload != null) {
            viewDownload.unregisterReceiver();
            viewDownload = null;
        }
        super.onDestroy();
    }
}
