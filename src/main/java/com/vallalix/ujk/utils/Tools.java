/*
 * Static helpers that decide whether a connected device may be used, and what some screens show.
 * checkDeviceCorrect and checkDeviceLimit run synchronously and return false after showing a
 * non-cancellable alert whose confirm button opens MainActivity.
 * showWillLockDeviceLessThan7DaysTip and getDeviceSN call TaskDeviceNewList.getDeviceDeails and
 * act in its callback, so their effects arrive later. getDeviceSN also copies the lock fields and
 * SN into UserManager's shared device module. isHideHomePage and isShowShopPage compare the
 * installed version code with a review version kept by GlobalInfoHelper.
 */
package com.vallalix.ujk.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.r4.util.DevicetypeComposeNameUtil;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.db.table.TranTimeLong;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.DeviceModule;
import com.vallalix.ujk.entity.DiDeviceSold;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.protocol.TaskDeviceNewList;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;
import com.sybeno.framework.utils.NetWorkUtil;
import com.sybeno.framework.utils.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tools {


    /**
     * Returns true when either comma-separated type list is empty, or when the two lists share at
     * least one exact entry. For example, "A,B" against "B,C" matches on "B" and returns true.
     * Entries are not trimmed, so " B" does not equal "B".
     */
    public static boolean checkDeviceCorrect(Activity mActivity, DeviceModule mModule, DeviceDetailModule module) {
        //检测设备是否是对应设备
        String typeNames = mModule.getDevicetypeComposeName();
        String deviceNames = module.getDevicetypeComposeName();
        if (TextUtils.isEmpty(deviceNames) || TextUtils.isEmpty(typeNames)) {
            return true;
        }
        String[] deviceRe = deviceNames.split(",");
        String[] typeRe = typeNames.split(",");
        boolean isCorrect = false;
        for (int i = 0; i < deviceRe.length; i++) {
            for (int j = 0; j < typeRe.length; j++) {
                if (deviceRe[i].equals(typeRe[j])) {
                    isCorrect = true;
                    break;
                }
            }
            // Stops the outer loop once the inner loop has found a match.
            if (isCorrect) {
                break;
            }
        }
        // Returns false right away, before the user answers. The dialog cannot be cancelled, so
        // pressing confirm, which opens MainActivity, is the only way to dismiss it.
        if (!isCorrect) {
            String hint = "当前是专用的治疗程序，请使用对应的设备进行治疗！";
            ECAlertDialog alertDialog = ECAlertDialog.buildAlert(mActivity, hint, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mActivity.startActivity(MainActivity.newIntent());
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.show();
            return false;
        }
        return true;
    }


    /**
     * Does nothing in out-of-hospital use. Otherwise it requests the device details, passing an
     * empty first argument, the current device id, and the network-availability flag. Any warning
     * is shown as a toast from the callback; nothing is returned to the caller.
     */
    public static void showWillLockDeviceLessThan7DaysTip(final Activity mActivity){
        if (UserManager.isUseOutHospital()) {
            return;
        }
        new TaskDeviceNewList().getDeviceDeails("", VallaLixApplication.getInstance().getDeviceId_2(), new HttpUtils.CommonCallBack<DiDeviceSold>() {
            @Override
            public void onSuccess(DiDeviceSold module, ResponseParam<DiDeviceSold> response) {
                String lockedStatus = module.getLockstatus();

                if (GlobalEnum.LOCKSTATUS_FIXED_TIME_POINT.getName().equals(lockedStatus)) {

                    String value = module.getLock1value();
                    if (!StringUtil.isBlank(value)) {
                        Calendar endDate = Calendar.getInstance();
                        // lock1value is read as epoch milliseconds; a non-numeric value makes
                        // Long.valueOf throw inside the callback.
                        endDate.setTimeInMillis(Long.valueOf(value));

                        Date startD = new Date();
                        Date endD = endDate.getTime();
                        // Only an end time still in the future can trigger a warning;
                        // checkDeviceLimit handles one that has passed.
                        boolean before = startD.before(endD);
                        if (before) {
                            long pendDays = DateUtil.getIntervalDays(startD, endD);

                            // Warns only for 0 to 6 remaining days. For example, 3 days yields the
                            // message with "3" filled into %d.
                            if (pendDays >= 0 && pendDays < 7) {

                                String f = "该设备还有%d天就不能使用了，\n如需要继续使用\n请续费或联系工作人员。";
                                String result = String.format(f, pendDays);
                                // A count of zero replaces the day-count text with a message that
                                // the device locks today.
                                if (pendDays == 0) {
                                    result = String.format("该设备将于今天锁机、不能使用，如需要继续使用请续费或联系工作人员。");
                                }
                                ToastUtil.showWarnTips(result);
                            }
                        }
                    }
                }
            }
        },NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance()));
    }

    /**
     * Checks three lock modes by status: fully locked, locked after a fixed time point, and locked
     * after a total usage amount. An unknown status, or a blank limit value, returns true, meaning
     * the device is usable.
     */
    public static boolean checkDeviceLimit(final Activity mActivity,DiDeviceSold module){
        String lockedStatus = module.getLockstatus();
        if (GlobalEnum.LOCKSTATUS_LOCKED.getName().equals(lockedStatus)) {

            String hint = "设备已锁定，请联系售后";
            ECAlertDialog alertDialog = ECAlertDialog.buildAlert(mActivity, hint, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mActivity.startActivity(MainActivity.newIntent());
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.show();
            return false;
        }
        else if (GlobalEnum.LOCKSTATUS_FIXED_TIME_POINT.getName().equals(lockedStatus)) {
            String value = module.getLock1value();
            // A blank lock1value means no time point is set, so the device is not limited.
            if (StringUtil.isBlank(value)) return true;
            Calendar endDate = Calendar.getInstance();
            endDate.setTimeInMillis(Long.parseLong(value));

            Date startD = new Date();
            Date endD = endDate.getTime();
            // after() is strict, so the device is still usable at the exact end millisecond.
            if (startD.after(endD)) {
                String hint = " 设备已锁定，请联系售后";
                ECAlertDialog alertDialog = ECAlertDialog.buildAlert(mActivity, hint, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mActivity.startActivity(intent);
                    }
                });
                alertDialog.setCancelable(false);
                alertDialog.show();
                return false;
            }

        }else if (GlobalEnum.LOCKSTATUS_TIME_LONG.getName().equals(lockedStatus)) {

            String value = module.getLock2value();
            if (StringUtil.isBlank(value)) return true;

            // Adds up every TranTimeLong row stored locally for this serial number. For example,
            // rows of 100 and 250 give 350; against a lock2value of "300" the device is locked,
            // while 300 itself would still pass because the comparison is strict.
            long total = 0;
            //查询数据库已经使用时长
            Map<String, String> deviceMap = new HashMap<>();
            deviceMap.put("serialno", module.getSerialno());
            // getObjectList returns a raw List, and it is cast to List<TranTimeLong> without a
            // check in the loop below.
            List objectList = DatabaseHelper.getInstand().getObjectList(TranTimeLong.class, deviceMap);
            if (objectList != null && objectList.size() > 0) {
                for (TranTimeLong timeLong : (List<TranTimeLong>) objectList) {
                    total += timeLong.getTranTimeLong();
                }
            }

            if (total > Long.parseLong(value)) {
                String hint = "设备已锁定，请联系售后";
                ECAlertDialog alertDialog = ECAlertDialog.buildAlert(mActivity, hint, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mActivity.startActivity(intent);
                    }
                });
                alertDialog.setCancelable(false);
                alertDialog.show();
                return false;
            }else {
                return true;
            }
        }

        return true;
    }


    /**
     * True when the installed versionCode is at least the stored review version. If no review
     * version is stored, "0" is used, so every version hides the page. For example, review 12 with
     * current 12 gives true, and current 11 gives false. A non-numeric stored value makes parseInt
     * throw.
     */
    public static boolean isHideHomePage() {

        boolean hidePage = false;

        String br = GlobalInfoHelper.getInstance().getValue("ble_android_review_version");

        if (TextUtils.isEmpty(br)) {
            br = "0";
        }
        int currentCode = com.ixbelor.shanshanpendi.utils.AppUtil.getVersionCode(VallaLixApplication.getContext());
        if (currentCode >= Integer.parseInt(br)) {
            hidePage = true;
        }
        return hidePage;
    }


    /**
     * Shows the page by default. The flag only has an effect when the installed version equals the
     * review version exactly: then the page is shown only if "ble_shoppage_is_visible" is "Y", in
     * any case. For example, review 12 with current 13 always shows it.
     */
    public static boolean isShowShopPage() {
        boolean showShopPage = true;

        String br =  GlobalInfoHelper.getInstance().getValue("ble_android_review_version");

        if (TextUtils.isEmpty(br)) {
            br = "0";
        }
        int currentCode = com.ixbelor.shanshanpendi.utils.AppUtil.getVersionCode(VallaLixApplication.getContext());
        if (currentCode == Integer.parseInt(br)) {
            if ("Y".equalsIgnoreCase(GlobalInfoHelper.getInstance().getValue("ble_shoppage_is_visible"))) {
                showShopPage = true;
            }else {
                showShopPage = false;
            }
        }
        return showShopPage;
    }

    /**
     * Passes an empty bat, so the label has neither the compose name nor a battery suffix.
     */
    public static void getDeviceSN(final Activity mActivity, final TextView tvSn){
       getDeviceSN(mActivity,tvSn,"");
    }

    /**
     * If the cached device module already has an SN, the label is set at once. If the SN is
     * missing, details are fetched by the module's uuid and the label is set in the callback.
     * Without a device module the method returns silently.
     */
    public static void getDeviceSN(final Activity mActivity, final TextView tvSn, final String bat){

        if (UserManager.getDeviceModule() == null || TextUtils.isEmpty(UserManager.getDeviceModule().getSn())) {
            if (UserManager.getDeviceModule() == null) {
                return;
            }
            new TaskDeviceNewList().getDeviceDeails(UserManager.getDeviceModule().getUuid(), VallaLixApplication.getInstance().getDeviceId_2(), new HttpUtils.CommonCallBack<DiDeviceSold>(mActivity,false) {
                @Override
                public void onSuccess(DiDeviceSold module, ResponseParam<DiDeviceSold> response) {
                    // Reads UserManager.getDeviceModule() again when the response arrives, so the
                    // module current at that moment receives the lock fields and SN. Later calls
                    // and lock checks can then use these cached values without a request.
                    UserManager.getDeviceModule().setLock1value(module.getLock1value());
                    UserManager.getDeviceModule().setLock2value(module.getLock2value());
                    UserManager.getDeviceModule().setLock3value(module.getLock3value());
                    UserManager.getDeviceModule().setLockstatus(module.getLockstatus());
                    UserManager.getDeviceModule().setLock2usedvalue(module.getLock2usedvalue());
                    UserManager.getDeviceModule().setSn(module.getSn());

                    // A non-empty bat adds the simplified compose name between the SN and " 已连接",
                    // followed by bat.
                    if (!TextUtils.isEmpty(bat)) {
                        tvSn.setText(module.getSn() + DevicetypeComposeNameUtil.simplifyComposeNameToShow(UserManager.getDeviceModule().getDevicetypeComposeName()) + " 已连接" + bat);

                    } else {
                        tvSn.setText(module.getSn() + " 已连接" + bat);
                    }
                }

                @Override
                public void onFailure(String responseCode, String message) {
                    // Failure handling is left to the base callback, and the label stays
                    // unchanged.
                    super.onFailure(responseCode, message);
                }
            },NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance()));
            return;

        }

        // Uses the same label format as the callback path, but with the SN already cached.
        if (!TextUtils.isEmpty(bat)) {
            tvSn.setText(UserManager.getDeviceModule().getSn() + DevicetypeComposeNameUtil.simplifyComposeNameToShow(UserManager.getDeviceModule().getDevicetypeComposeName()) + " 已连接" + bat);

        } else {
            tvSn.setText(UserManager.getDeviceModule().getSn() + " 已连接");
        }
    }
}
