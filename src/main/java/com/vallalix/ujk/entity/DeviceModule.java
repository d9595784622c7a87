/*
 * Holds one device record as a mutable bean of string fields plus two numeric ones (dbid and
 * lock2usedvalue), each read and written through a plain getter/setter pair with no checks or
 * conversion. Lombok generates equality and hashing from the field values, and toString prints
 * them for logging. Because the class is Serializable, every field travels with the object when it
 * is serialized.
 */
package com.vallalix.ujk.entity;

import java.io.Serializable;

import lombok.EqualsAndHashCode;

/**
 * Lombok builds equals and hashCode from every non-static, non-transient field, dbid included, so
 * two modules that match in all device data but have dbid 1 and 2 are unequal. Since every field
 * is mutable, changing one after the object is put in a HashSet or used as a HashMap key changes
 * its hash, and the lookup can then miss it.
 */
@EqualsAndHashCode
public class DeviceModule implements Serializable{

    /**
     * dbid is the only private field and the only boxed one, so it may be null and compares by
     * value inside the generated equals.
     */
    private Integer dbid;
    /**
     * Fields without a modifier have package access, so classes in this package can assign them
     * directly without the setters, and such writes still take part in equals, hashCode and
     * toString.
     */
    String deviceid;
    String devicetypeid;
    String userid;
    String mobiletoken;
    String modelno;
    String uuid;
    String serialno;
    String aliasname;
    String portrait;
    String recordstatus;
    String createdate;
    String modifydate;
    String devicedesc;
    String devicename;
    String lockstatus;
    String lock1value;
    String lock2value;
    String lock3value;
    /**
     * sn is the only field given a starting value, so getSn returns a non-null string on a fresh
     * object until setSn is passed null.
     */
    String sn = "";
    /**
     * As a primitive int this cannot be null, reads as 0 until set, and prints unquoted in
     * toString.
     */
    int lock2usedvalue ;
    String devicetypeComposeName;

    public void setDbid(Integer dbid) {
        this.dbid = dbid;
    }

    public Integer getDbid() {
        return dbid;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getDevicedesc() {
        return devicedesc;
    }

    public void setDevicedesc(String devicedesc) {
        this.devicedesc = devicedesc;
    }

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

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAliasname() {
        return aliasname;
    }

    public void setAliasname(String aliasname) {
        this.aliasname = aliasname;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getModelno() {
        return modelno;
    }

    public void setModelno(String modelno) {
        this.modelno = modelno;
    }

    public String getMobiletoken() {
        return mobiletoken;
    }

    public void setMobiletoken(String mobiletoken) {
        this.mobiletoken = mobiletoken;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getLockstatus() {
        return lockstatus;
    }

    public void setLockstatus(String lockstatus) {
        this.lockstatus = lockstatus;
    }

    public String getLock1value() {
        return lock1value;
    }

    public void setLock1value(String lock1value) {
        this.lock1value = lock1value;
    }

    public String getLock2value() {
        return lock2value;
    }

    public void setLock2value(String lock2value) {
        this.lock2value = lock2value;
    }

    public String getLock3value() {
        return lock3value;
    }

    public void setLock3value(String lock3value) {
        this.lock3value = lock3value;
    }

    public int getLock2usedvalue() {
        return lock2usedvalue;
    }

    public void setLock2usedvalue(int lock2usedvalue) {
        this.lock2usedvalue = lock2usedvalue;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDevicetypeComposeName() {
        return devicetypeComposeName;
    }

    public void setDevicetypeComposeName(String devicetypeComposeName) {
        this.devicetypeComposeName = devicetypeComposeName;
    }

    /**
     * Every field except dbid is printed, strings inside single quotes; an unset string prints as
     * 'null', so a module with only deviceid "A" set begins DeviceModule{deviceid='A',
     * devicetypeid='null', and ends with lock2usedvalue=0.
     */
    @Override
    public String toString() {
        return "DeviceModule{" +
                "deviceid='" + deviceid + '\'' +
                ", devicetypeid='" + devicetypeid + '\'' +
                ", userid='" + userid + '\'' +
                ", mobiletoken='" + mobiletoken + '\'' +
                ", modelno='" + modelno + '\'' +
                ", uuid='" + uuid + '\'' +
                ", serialno='" + serialno + '\'' +
                ", aliasname='" + aliasname + '\'' +
                ", portrait='" + portrait + '\'' +
                ", recordstatus='" + recordstatus + '\'' +
                ", createdate='" + createdate + '\'' +
                ", modifydate='" + modifydate + '\'' +
                ", devicedesc='" + devicedesc + '\'' +
                ", devicename='" + devicename + '\'' +
                ", lockstatus='" + lockstatus + '\'' +
                ", lock1value='" + lock1value + '\'' +
                ", lock2value='" + lock2value + '\'' +
                ", lock3value='" + lock3value + '\'' +
                ", sn='" + sn + '\'' +
                ", lock2usedvalue=" + lock2usedvalue +
                ", devicetypeComposeName='" + devicetypeComposeName + '\'' +
                '}';
    }
}
