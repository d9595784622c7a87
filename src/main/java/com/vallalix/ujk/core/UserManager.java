/*
 * Extends the shared user manager with one static slot for the current device module.
 */
package com.vallalix.ujk.core;

import com.vallalix.ujk.entity.DeviceModule;

public class UserManager extends com.ixbelor.shanshanpendi.core.UserManager {

    /**
     * Holds null until setDeviceModule is called.
     */
    private static DeviceModule sDeviceModule;
    public static DeviceModule getDeviceModule() {
        return sDeviceModule;
    }

    public static void setDeviceModule(DeviceModule deviceModule) {
        sDeviceModule = deviceModule;
    }
}
