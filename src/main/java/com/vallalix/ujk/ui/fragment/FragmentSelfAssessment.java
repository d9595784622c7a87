/*
 * Runs a device self-assessment questionnaire. Questions for the device number from the launching
 * intent are loaded into the list, and tapping next checks and submits the answers as a background
 * message. Each answer must be filled in and must match the question's expected yes/no. The first
 * gap shows a toast and the first mismatch shows an image dialog, and either one stops the
 * submission. A successful submit posts the same message id to the UI handler, which either
 * finishes the activity after a broadcast or opens the new-device screen with the device extras.
 * Cancelling the image dialog disconnects the device service and stores a result flag.
 */
package com.vallalix.ujk.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.ui.ViewDownload;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.DeviceSurvryModule;
import com.vallalix.ujk.protocol.TaskSelfAssessment;
import com.vallalix.ujk.protocol.TaskSubmitSelfAssessment;
import com.vallalix.ujk.ui.activity.ActivityNewDevice;
import com.vallalix.ujk.ui.adapter.AdapterSelfAssessment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentSelfAssessment extends BaseListFragment<DeviceSurvryModule> implements android.view.View.OnClickListener, DialogInterface.OnCancelListener {
    @BindView(R.id.txt_next)
    TextView txt_next;
    /**
     * Created once in onViewCreated and reused by every showBigImage call; onClick cancels it when
     * its image is tapped.
     */
    Dialog dialog;
    /**
     * Device identifiers copied from the hosting activity's intent. deviceNo selects the
     * questionnaire, and all four are forwarded to ActivityNewDevice.
     */
    String deviceUUid;
    String deviceSerialno;
    String deviceNo;
    String deviceMac;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_next.setOnClickListener(this);
        dialog = new Dialog(getActivity(), R.style.TranspantDialogStyle);
        deviceUUid = getActivity().getIntent().getStringExtra("deviceUUid");
        deviceSerialno = getActivity().getIntent().getStringExtra("deviceSerialno");
        deviceNo = getActivity().getIntent().getStringExtra("deviceNo");
        deviceMac = getActivity().getIntent().getStringExtra("deviceMac");
        // The extras must be read before this call, because loadDatas queries by deviceNo.
        reLoadData();
    }

    @Override
    protected BaseListAdapter<DeviceSurvryModule> createAdapter() {
        return new AdapterSelfAssessment(getActivity());
    }

    @Override
    protected List<DeviceSurvryModule> loadDatas() {
        try {
            // Requests page getPageIndex() with a page size of "1000".
            BaseHttpResponse response = new TaskSelfAssessment().getDevicesurveyList(deviceNo, String.valueOf(getPageIndex()), "1000");
            // The next button is disabled and greyed only when the adapter holds nothing and this
            // page is also empty, so an empty later page does not block a list that is already
            // loaded. The change is posted to the UI handler so that the view updates run on its
            // thread.
            if (mAdapter != null && mAdapter.getDatas().size() == 0 && response.getList().size() == 0)
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        txt_next.setText("未读取到列表，无法继续");
                        txt_next.setEnabled(false);
                        txt_next.setTextColor(getResources().getColor(R.color.common_gray_lighter));
                        ((LinearLayout) txt_next.getParent()).setBackgroundColor(getResources().getColor(R.color.common_hint_color));
                    }
                });
            return response.getList();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_self_asscssment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_next:
                // Submission is handed to the background handler because it does network work.
                sendEmptyBackgroundMessage(R.id.FragmentSelfAssessment_next);
                break;
            case R.id.iv_img:
                // The tapped image is the content of the mismatch dialog, and cancelling the
                // dialog leads to onCancel.
                dialog.cancel();
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == R.id.FragmentSelfAssessment_next) {
            // Answers are checked in list order, and the first missing result shows a toast with
            // its seqno and stops before anything is sent.
            List<DeviceSurvryModule> datas = mAdapter.getDatas();
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < datas.size(); i++) {
                    DeviceSurvryModule deviceSurvryModule = datas.get(i);
                    if (deviceSurvryModule.getResult() == null || deviceSurvryModule.getResult().isEmpty()) {
                        showToast(String.format("第%s题未评估，请完成评估", deviceSurvryModule.getSeqno()));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("surveyid", deviceSurvryModule.getSurveyid());
                    // The result is parsed as an integer: even becomes "N", odd becomes "Y" (e.g.
                    // "2" gives N, "3" gives Y). A non-numeric result throws into the catch,
                    // so nothing is submitted.
                    jsonObject.put("answer", Integer.parseInt(deviceSurvryModule.getResult()) % 2 == 0 ? "N" : "Y");
                    jsonArray.put(jsonObject);
                    // Compares the derived Y/N with the expected answer, ignoring case. For
                    // example, result "3" gives Y, so correctresult "y" passes while "N" opens the
                    // dialog and aborts the whole submit. A null correctresult throws into the
                    // catch.
                    if (!jsonObject.getString("answer").toLowerCase().equals(deviceSurvryModule.getCorrectresult().toLowerCase())) {
                        showBigImage();
                        return;
                    }
                }
                showProcessDialog();
                BaseHttpResponse baseHttpResponse = new TaskSubmitSelfAssessment().doSubmit(jsonArray);
                // Only an ok response moves on to the UI step; a non-ok one just closes the
                // progress dialog and shows no message.
                if (baseHttpResponse.isOk()) {
                    sendEmptyUiMessage(msg.what);
                }
                dismissProcessDialog();
            } catch (Exception e) {
                e.printStackTrace();
                // The failure toast also covers a non-numeric result and a null expected answer.
                dismissProcessDialog();
                showToast("提交失败，请重试");
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == R.id.FragmentSelfAssessment_next) {
            // When the launching intent's "dnowload" extra is "1", this stores survey=1, sends the
            // download broadcast and closes. Otherwise it opens ActivityNewDevice with the four
            // device extras.
            if ("1".equals(getActivity().getIntent().getStringExtra("dnowload"))) {
                GlobalInfoHelper.getInstance().putValue("survey", "1");
                ViewDownload.sendBroadcast(getActivity());
                getActivity().finish();
            } else {
                Intent intent = new Intent(getActivity(), ActivityNewDevice.class);
                intent.putExtra("deviceUUid", deviceUUid);
                intent.putExtra("deviceSerialno", deviceSerialno);
                intent.putExtra("deviceNo", deviceNo);
                intent.putExtra("deviceMac", deviceMac);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Rebuilds the dialog content on the UI handler on each call, rebinding the image click and
     * the cancel listener to this fragment.
     */
    private void showBigImage() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.setContentView(R.layout.view_dailog_self_assessment);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_img);
                imageView.setOnClickListener(FragmentSelfAssessment.this);
                dialog.setOnCancelListener(FragmentSelfAssessment.this);
                dialog.show();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs for any cancel of the dialog, whether from the image tap or from a back press. The
        // parameter is that same dialog, since the listener is set only on it.
        DeviceService.getInstand().disconnect();
        dialog.dismiss();
        VallaLixApplication.putValue("result", "1");
        // Redraws every row after the application-level "result" value is set.
        mAdapter.notifyDataSetChanged();
    }
}
