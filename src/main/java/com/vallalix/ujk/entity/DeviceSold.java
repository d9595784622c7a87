/*
 * Carries one sold-device record as a mutable bean whose accessors only store and return their
 * fields, with no checks or conversion. It mixes numeric and string types for the lock fields, and
 * adds studioid and an index that starts at 1. It neither overrides equals or hashCode nor
 * implements Serializable, so instances compare by identity.
 */
package com.vallalix.ujk.entity;

public class DeviceSold {

    private String createdate;
    /**
     * Primitive, so an unset type id reads as 0 rather than null.
     */
    private int devicetypeid;
    private int id;
    private String identifier;
    /**
     * lock1value is a long here, whereas both other device classes in this package keep it as a
     * String, so moving values between them needs a parse or a format.
     */
    private long lock1value;
    /**
     * Here lock2usedvalue is a String, while DeviceModule and DiDeviceSold hold it as an int.
     */
    private String lock2usedvalue;
    private String lock2value;
    private String lock3value;
    /**
     * lockstatus is an int here but a String in DeviceModule and DiDeviceSold.
     */
    private int lockstatus;
    private String mobile;
    private String modelno;
    private String modifydate;
    private String serialno;
    private String sn;
    private String studioid;
    private String userid;
    /**
     * index starts at 1 rather than Java's default 0, and only setIndex changes it.
     */
    private int index = 1;

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(int devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public long getLock1value() {
        return lock1value;
    }

    public void setLock1value(long lock1value) {
        this.lock1value = lock1value;
    }

    public String getLock2usedvalue() {
        return lock2usedvalue;
    }

    public void setLock2usedvalue(String lock2usedvalue) {
        this.lock2usedvalue = lock2usedvalue;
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

    public int getLockstatus() {
        return lockstatus;
    }

    public void setLockstatus(int lockstatus) {
        this.lockstatus = lockstatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getModelno() {
        return modelno;
    }

    public void setModelno(String modelno) {
        this.modelno = modelno;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStudioid() {
        return studioid;
    }

    public void setStudioid(String studioid) {
        this.studioid = studioid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
