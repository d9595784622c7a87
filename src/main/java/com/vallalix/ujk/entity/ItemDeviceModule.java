package com.vallalix.ujk.entity;

import com.evnofen.parentcyTransport.ACSUtility;

/**
 * One scanned or connected device: a row of the find-devices list and DeviceService's current
 * device. id is the device address, name its Bluetooth name (or the address when it has none),
 * showName the type name shown instead when known.
 */
public class ItemDeviceModule {
    private String id;
    private String name;
    private String showName;
    private String sign;
    private ACSUtility.blePort blePort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getSign() {
        return sign;
    }

    public ACSUtility.blePort getBlePort() {
        return blePort;
    }

    public void setBlePort(ACSUtility.blePort blePort) {
        this.blePort = blePort;
    }
}
