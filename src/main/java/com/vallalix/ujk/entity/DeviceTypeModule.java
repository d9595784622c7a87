/*
 * Describes one device type as a Serializable bean, with its stored fields tagged by an annotation
 * that carries column type text. Accessors store and return values unchanged, except
 * getDevicetypealias, which falls back to devicename when no alias is set. Since the setter keeps
 * the raw alias and the getter picks the value to show, a null or empty alias reads as the device
 * name.
 */
package com.vallalix.ujk.entity;

import android.text.TextUtils;

import com.ixbelor.shanshanpendi.db.base.DataType;

import java.io.Serializable;

public class DeviceTypeModule implements Serializable{

    /**
     * Each annotation gives type "varchar" with empty primaryKey and length strings; only id
     * carries different values.
     */
    @DataType(primaryKey = "", type = "varchar", length = "")
    private String modifydate;
    @DataType(primaryKey = "", type = "varchar", length = "")
    private String createdate;
    @DataType(primaryKey = "", type = "varchar", length = "")
    private String recordstatus;
    @DataType(primaryKey = "", type = "varchar", length = "")
    private String devicelogo;
    @DataType(primaryKey = "", type = "varchar", length = "")
    private String devicedesc;
    @DataType(primaryKey = "", type = "varchar", length = "")
    private String devicename;
    @DataType(primaryKey = "", type = "varchar", length = "")
    private String devicecode;
    @DataType(primaryKey = "", type = "varchar", length = "")
    private String devicetypeid;
    /**
     * id is tagged as an integer with " primary key autoincrement " as its primaryKey text, and as
     * a primitive it reads 0 until set.
     */
    @DataType(primaryKey = " primary key autoincrement ", type = "integer", length = "")
    private int id;

    private String devicetypealias; //设备的别名

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getDevicelogo() {
        return devicelogo;
    }

    public void setDevicelogo(String devicelogo) {
        this.devicelogo = devicelogo;
    }

    public String getDevicedesc() {
        return devicedesc;
    }

    public void setDevicedesc(String devicedesc) {
        this.devicedesc = devicedesc;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    /**
     * 设备的名称
     */
    public String getDevicetypealias() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either returns
        // devicename; an alias of " " is not empty and is returned as is.
        if(TextUtils.isEmpty(devicetypealias)){
            return devicename;
        }else{
            return devicetypealias;
        }
    }

    /**
     * Stores the alias unchanged; setting "" still makes the getter return devicename, because the
     * fallback is decided when the value is read.
     */
    public void setDevicetypealias(String devicetypealias) {
        this.devicetypealias = devicetypealias;
    }
}
