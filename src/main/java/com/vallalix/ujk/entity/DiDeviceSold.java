/*
 * Carries a sold-device record as a mutable bean whose accessors only store and return their
 * fields, with no checks or conversion. Its lock fields use different types from DeviceSold, and
 * it adds a primitive dbid in place of studioid and index. It neither overrides equals or hashCode
 * nor implements Serializable, so two instances with identical fields are still unequal.
 */
package com.vallalix.ujk.entity;

public class DiDeviceSold {

    private String createdate;
    private int devicetypeid;
    private int id;
    private String identifier;
    /**
     * lock1value is a String here but a long in DeviceSold.
     */
    private String lock1value;
    /**
     * Primitive int, matching DeviceModule but not DeviceSold's String, and 0 until set.
     */
    private int lock2usedvalue;
    private String lock2value;
    private String lock3value;
    /**
     * lockstatus is text here, whereas DeviceSold stores it as an int.
     */
    private String lockstatus;
    private String mobile;
    private String modelno;
    private String modifydate;
    private String serialno;
    private String sn;
    private String userid;
    /**
     * dbid is a primitive int defaulting to 0, unlike DeviceModule's Integer.
     */
    private int dbid;

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setDevicetypeid(int devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public int getDevicetypeid() {
        return devicetypeid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setLock1value(String lock1value) {
        this.lock1value = lock1value;
    }

    public String getLock1value() {
        return lock1value;
    }

    public void setLock2usedvalue(int lock2usedvalue) {
        this.lock2usedvalue = lock2usedvalue;
    }

    public int getLock2usedvalue() {
        return lock2usedvalue;
    }

    public void setLock2value(String lock2value) {
        this.lock2value = lock2value;
    }

    public String getLock2value() {
        return lock2value;
    }

    public void setLock3value(String lock3value) {
        this.lock3value = lock3value;
    }

    public String getLock3value() {
        return lock3value;
    }

    public void setLockstatus(String lockstatus) {
        this.lockstatus = lockstatus;
    }

    public String getLockstatus() {
        return lockstatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setModelno(String modelno) {
        this.modelno = modelno;
    }

    public String getModelno() {
        return modelno;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getDbid() {
        return dbid;
    }

    /**
     * Passing a null Integer to setDbid auto-unboxes it and throws a NullPointerException, so a
     * nullable DeviceModule dbid must be checked before it is copied here.
     */
    public void setDbid(int dbid) {
        this.dbid = dbid;
    }
}
