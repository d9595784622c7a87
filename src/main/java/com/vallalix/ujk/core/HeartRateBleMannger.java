/*
 * Bridges a BLE ECG controller to one UI Handler. The constructor stores the instance in the
 * static self and builds a BLEController in mode 2, whose callbacks go to the static Exchange.
 * Exchange reaches back through self, so the most recently constructed instance receives all
 * callbacks. startConn clears the wave and heart-rate buffers before starting the controller. In
 * mode 2, wave chunks from onEcgWaveChanged accumulate and are summarised into one message when
 * state 15 arrives. A single ECG result from onEcgChanged is sent at once.
 */
package com.vallalix.ujk.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.TempData;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;
import com.ft.analysis.scan.BLEController;
import com.ft.analysis.scan.ExchangeInterface;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeDevice;
import com.vallalix.ble.VallaLixApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HeartRateBleMannger {

    private BluetoothIBridgeDevice device;
    private Handler mHandle;
    private BLEController mBleController;
    private int mode;
    /**
     * Passed to the controller and compared with the mode reported by onEcgWaveChanged to decide
     * how state 15 is reported.
     */
    private static final int LIANXU_MODE = 2;
    private List<Integer> datas = new LinkedList<>();
    private List<Integer> hrList = new ArrayList<>();
    private List<Handler> handlerList = new ArrayList<>();
    /**
     * Static so the static Exchange callbacks can reach the instance; each new construction
     * replaces it.
     */
    private static HeartRateBleMannger self;
    private boolean isBoolean = true;
    public HeartRateBleMannger() {
        self = this;
        // The anonymous subclass records the connected device so outgoing bundles can carry it
        // under "device".
        mBleController = new BLEController(VallaLixApplication.getInstance(),new Exchange(),LIANXU_MODE){
            @Override
            public void onDeviceConnected(BluetoothIBridgeDevice mBluetoothDevice) {
                super.onDeviceConnected(mBluetoothDevice);
                self.device = mBluetoothDevice;
            }
        };
    }

    public void registered( Handler handler) {
        // Only one handler is kept; a later call replaces the earlier one.
        this.mHandle = handler;
    }

    public void unRegistered( Handler handler) {
    }

    private void sendMsg(Message msg){
        // Messages are dropped while no handler is registered.
        if(mHandle != null)mHandle.sendMessage(msg);
    }

    public void startConn() {
        // Clearing here makes the wave string and heart-rate average cover only this session.
        hrList.clear();
        datas.clear();

        mBleController.start();
    }

    public void stopConn() {
        mBleController.stop();
    }

    public static class Exchange implements ExchangeInterface {
        @Override
        public void onStateResponed( int state) {
            // what mirrors the state code; a state not listed below still sends a message, with
            // what left at 0.
            Message msg = new Message();
            if(6 ==  state) {
                msg .what = 6;
                LogUtils.i("BLUETOOTH_SCANING");
            } else if (3 == state) {
                msg.what = 3;
                LogUtils.i("BLUETOOTH_CONNECTINT_START");
            } else if (7 == state) {
                msg .what = 7;
                LogUtils.i("BLUETOOTH_FIND_DEVICE");
            } else if (5 == state) {
                msg.what = 5;
                LogUtils.i("BLUETOOTH_DISCONNECT");
            } else if (4 == state) {
                msg.what = 4;
                LogUtils.i("BLUETOOTH_CONNECTED");
            } else if (9 == state) {
                msg .what = 9;
                LogUtils.i("DEVICE_NOTFOUND");
            } else if (2 == state) {
                msg .what = 2;
                LogUtils.i("BLUETOOTH_CONNECT_FAILED");
            } else if (15 == state) {
                msg.what = 15;
                // mode is set only by onEcgWaveChanged; if no wave chunk arrived, mode is 0, and
                // the message goes out with what 15 and no data.
                if(self.mode == LIANXU_MODE){
                    msg.what = 28;
                    String data = new String();
                    for (int i = 0;i< self.datas.size();i++){
                        // Each sample is inverted around 128 and joined with a trailing comma,
                        // e.g. samples 100 and 130 give "28,-2,".
                        data =data+ (128 - self.datas.get(i))+",";
                    }
                    int hr = 0;
                    for (int i = 0;i< self.hrList.size();i++){
                        hr = hr+ self.hrList.get(i);
                    }
                    // Integer average, e.g. 70, 71 and 73 give 214 / 3 = 71; an empty list leaves
                    // hr at 0 and avoids dividing by zero.
                    if (!self.hrList.isEmpty()) hr = hr / self.hrList.size();
                    LogUtils.i("  采集到的数据: "+data);
                    Bundle bundle = new Bundle();
                    bundle.putInt("hr",hr);
                    bundle.putLong("systemTime",System.currentTimeMillis());
                    bundle.putInt("deviceId",0);
                    bundle.putParcelable("device", self.device);
                    bundle.putString("data",data);
                    msg.setData(bundle);
                    // arg2 2 marks a summarised continuous-mode result; onEcgChanged uses 1 for a
                    // single ECG result.
                    msg.arg2 = 2;
                }

                LogUtils.i("DATA_INVALID_DATA");
            }
            self.sendMsg(msg);
        }

        @Override
        public UserInfo getUserInfo() {
            return null;
        }

        @Override
        public void onEcgWaveChanged(ArrayList<Integer> list, int mode, int hr, int size) {
            LogUtils.i("onEcgWaveChanged "+size);
            // The mode of the latest chunk wins; samples and one heart-rate value per chunk are
            // appended.
            self.mode = mode;
            self.datas.addAll(list);
            self.hrList.add(hr);
        }

        @Override
        public void onEcgChanged(EcgData ecgData) {
            Message msg = Message.obtain();
            msg.what = 28;

            String data = new String();
            for (int i = 0;i< ecgData.getEcgList().size();i++){
                // Uses the same 128 inversion and trailing-comma format as the state 15 summary.
                data =data+ (128 - ecgData.getEcgList().get(i))+",";
            }

            LogUtils.i("  采集到的数据: "+data);
            Bundle bundle = new Bundle();
            bundle.putInt("hr",ecgData.getHr());
            bundle.putLong("systemTime",ecgData.getSystemTime());
            bundle.putInt("deviceId",ecgData.getDeviceId());
            bundle.putParcelable("device", self.device);
            bundle.putString("data",data);
            msg.setData(bundle);
            msg.arg2 = 1;

            self.sendMsg(msg);
        }

        @Override
        public void onGluChanged(GluData gluData) {
            // Other measurement types are only logged and never reach the handler.
            LogUtils.i("onGluChanged ");
        }

        @Override
        public void onSpo2Changed(Spo2Data spo2Data) {
            LogUtils.i("onSpo2Changed ");
        }

        @Override
        public void onNibpChanged(NibpData nibpData) {
            LogUtils.i("onNibpChanged ");
        }

        @Override
        public void onUrineChanged(UrineData urineData) {
            LogUtils.i("onUrineChanged ");
        }

        @Override
        public void onBodyChanged(BodyData bodyData) {
            LogUtils.i("onBodyChanged ");
        }

        @Override
        public void onBFChanged(BloodfatData bodyData) {
            LogUtils.i("onBFChanged ");
        }

        @Override
        public void onTempChanged(TempData tempData) {
            LogUtils.i("onTempChanged ");
        }
    }

}
