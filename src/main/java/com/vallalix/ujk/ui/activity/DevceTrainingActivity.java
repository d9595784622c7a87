/*
 * Device hub screen that shows whether the shared DeviceService is connected. Tapping one of its
 * two rows opens the device list or the training log. The activity registers itself with the
 * service as a DeviceIO listener in onResume and unregisters in onPause, so it receives connection
 * callbacks only between those two calls. The connection label is read once on each resume, and
 * after that only portClose changes it, always to the not-connected text. The other DeviceIO
 * callbacks have empty bodies.
 */
package com.vallalix.ujk.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnofen.parentcyTransport.ACSUtility;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.BTSResponseModule;

public class DevceTrainingActivity extends BaseTitleFragmentActivity implements View.OnClickListener ,DeviceIO{

    private TextView tv_devce_connState;
    private LinearLayout ll_tramd_log;
    private LinearLayout ll_devce_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devce_training);


        tv_devce_connState = (TextView) findViewById(R.id.tv_devce_connState);
        ll_tramd_log = (LinearLayout) findViewById(R.id.ll_tramd_log);
        ll_devce_state = (LinearLayout) findViewById(R.id.ll_devce_state);
        ll_tramd_log.setOnClickListener(this);
        ll_devce_state.setOnClickListener(this);
        setCommonTitle("我的设备");
        // mTitle is the base class's title view; it is recoloured white after setCommonTitle has
        // set its text.
        mTitle.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {
        Intent   it=null;
        // Only the two rows are given this listener in onCreate, so any other id falls through
        // with no action.
        switch (v.getId()){
            case R.id.ll_devce_state:
                it = new Intent(this ,ActivityMyDevices.class);
                startActivity(it);
                break;
            case R.id.ll_tramd_log:
                it = new Intent(this,TrainingLogListActivity.class);
                startActivity(it);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //注册AIR,否则无法监听连接状态

        DeviceService.getInstand().registerService(this);
        // The label is set by polling here because protOpend does nothing, so a port opening while
        // the screen is visible does not change the text until the next resume.
        boolean connState = DeviceService.getInstand().getConnState();
        if(connState){
            tv_devce_connState.setText("已连接");
        }else{
            tv_devce_connState.setText("未连接");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        DeviceService.getInstand().unRegisterService(this);
    }



    @Override
    public void doHeartbeating(ACSUtility.blePort port, byte[] bytes, BTSResponseModule response) {

    }

    @Override
    public void foundPort(ACSUtility.blePort port) {

    }

    @Override
    public void searchingPort(BluetoothDevice device) {

    }

    @Override
    public void protOpend(ACSUtility.blePort port, String settingStatus, Boolean device) {

    }

    @Override
    public void portClose(ACSUtility.blePort port) {
        // This is the only callback that changes the label, setting the same text as a
        // disconnected resume.
        tv_devce_connState.setText("未连接");
    }
}
