package com.ixbelor.shanshanpendi.core;

import com.blankj.utilcode.util.SPUtils;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;

/**
 * Server address and build switches.
 */
public class BaseUrlManager {

    /**
     * API host, with a trailing "/": the environment chosen on the developer screen
     * (ActivityGlobalSetting, SPUtils key "host"), else the system property "vallalix.host"
     * (set by a run), else this machine.
     */
    public static final String HOST = SPUtils.getInstance().getString(GlobalEnum.base_url_host.getName(),
            System.getProperty("vallalix.host", "http://localhost:8080/"));

    /**
     * Uploading the device's running state (heartbeats) to the cloud is built in; the server
     * still has to enable it per device.
     */
    public static final boolean BLEWisdomCloud = true;
}
