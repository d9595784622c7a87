// Stands in for com.ft.analysis.scan.ExchangeInterface of the heart-rate device library (not
// served): what BLEController reports to its user, written from HeartRateBleMannger.Exchange.
package com.ft.analysis.scan;

import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.TempData;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;

import java.util.ArrayList;

public interface ExchangeInterface {

    void onStateResponed(int state);

    UserInfo getUserInfo();

    void onEcgWaveChanged(ArrayList<Integer> list, int mode, int hr, int size);

    void onEcgChanged(EcgData ecgData);

    void onGluChanged(GluData gluData);

    void onSpo2Changed(Spo2Data spo2Data);

    void onNibpChanged(NibpData nibpData);

    void onUrineChanged(UrineData urineData);

    void onBodyChanged(BodyData bodyData);

    void onBFChanged(BloodfatData bloodfatData);

    void onTempChanged(TempData tempData);
}
