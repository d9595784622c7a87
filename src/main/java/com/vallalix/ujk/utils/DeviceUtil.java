package com.vallalix.ujk.utils;

import com.vallalix.ujk.preference.GlobalEnum;

/**
 * Lock values sent when a studio administrator changes a sold device's lock.
 */
public class DeviceUtil {

    /**
     * The lockvalue sent with "启用" (lock status back to normal): a time-long lock keeps its
     * allowed usage (lock2value), any other lock has no value.
     */
    public static Object updateDeviceUseTime(int lockstatus, String lock2value) {
        if (GlobalEnum.LOCKSTATUS_TIME_LONG.getName().equals(String.valueOf(lockstatus))) {
            return lock2value == null ? "" : lock2value;
        }
        return "";
    }
}
