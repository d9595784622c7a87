/*
 * Shows a titled screen with one tips line, whose wording setTips switches between a joined and a
 * not-joined message.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

public class StudioListActivity extends BaseTitleFragmentActivity implements View.OnClickListener {


    private TextView tvRoomTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        setContentView(R.layout.activity_studio_list);
        tvRoomTips=(TextView)findViewById(R.id.tv_room_tips);
        setCommonTitle("工作室列表");
    }

    @Override
    protected void onBackBtnClick() {
        super.onBackBtnClick();
        finish();
    }

    /**
     * When false, the "not joined" text is set and shown.
     */
    public void setTips(boolean isExist){
        // Both branches make the tip visible; only the wording depends on isExist.
        if (isExist){
            tvRoomTips.setText("已加到以下工作室的诊疗名单中：");
            tvRoomTips.setVisibility(View.VISIBLE);
        }else{
            tvRoomTips.setText("您还未加入到工作室的诊疗名单");
            tvRoomTips.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
    }
    @Override
    public void onClick(View v) {
    }

}
