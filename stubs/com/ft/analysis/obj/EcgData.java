// Stands in for com.ft.analysis.obj.EcgData of the heart-rate device library (not served): one ECG
// reading as HeartRateBleMannger reads it (samples, heart rate, time, device id).
package com.ft.analysis.obj;

import java.util.ArrayList;
import java.util.List;

public class EcgData {

    private List<Integer> ecgList = new ArrayList<>();
    private int hr;
    private long systemTime;
    private int deviceId;

    public List<Integer> getEcgList() {
        return ecgList;
    }

    public int getHr() {
        return hr;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public int getDeviceId() {
        return deviceId;
    }
}
