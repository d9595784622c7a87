/*
 * Holds one flat row of a training record: the user, the training date and times, the device used,
 * the workout and its part, and a duration. Every field is private and has a plain getter and
 * setter that store or return the value unchanged. There are no checks, conversions or shared
 * state, so calls can come in any order. Each field carries a DataType annotation whose type and
 * length are plain strings describing an SQL-style column.
 */
package com.vallalix.ujk.entity;

import com.ixbelor.shanshanpendi.db.base.DataType;

/**
 * The class does not implement Serializable. Int fields read 0 and String fields read null until
 * they are set, so a zero id or a null text can mean the field was never filled.
 */
public class TrainingLog {

    /**
     * Most integer fields carry a length of "(50)", written with its parentheses. deviceid and
     * duration carry an empty length, and every primaryKey value in this class is empty.
     */
    @DataType(type = "integer", length = "(50)", primaryKey = "")
    private int trainingid;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String userid;
    @DataType(type = "integer", length = "(50)", primaryKey = "")
    private long serialVersionUID;
    @DataType(type = "varchar", length = "(30)", primaryKey = "")
    private String createdate;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String modifydate;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String recordstatus;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String trainingdate;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String starttime;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String endtime;
    @DataType(type = "integer", length = "", primaryKey = "")
    private int deviceid;
    @DataType(type = "varchar", length = "(30)", primaryKey = "")
    private String devicealiasname;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String deviceserialno;
    @DataType(type = "varchar", length = "(100)", primaryKey = "")
    private String deviceportrait;
    @DataType(type = "integer", length = "(50)", primaryKey = "")
    private int workoutid;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String workoutname;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String workoutdescription;
    @DataType(type = "integer", length = "(50)", primaryKey = "")
    private int workoutitemid;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String partname;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String partdesc;
    /**
     * Held as an int here, while WorkOutItemModule keeps its duration as a String, so copying
     * between the two needs a parse.
     */
    @DataType(type = "integer", length = "", primaryKey = "")
    private int duration;


    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setDevicealiasname(String devicealiasname) {
        this.devicealiasname = devicealiasname;
    }

    public String getDevicealiasname() {
        return devicealiasname;
    }

    public void setDeviceid(int deviceid) {
        this.deviceid = deviceid;
    }

    public int getDeviceid() {
        return deviceid;
    }

    public void setDeviceportrait(String deviceportrait) {
        this.deviceportrait = deviceportrait;
    }

    public String getDeviceportrait() {
        return deviceportrait;
    }

    public void setDeviceserialno(String deviceserialno) {
        this.deviceserialno = deviceserialno;
    }

    public String getDeviceserialno() {
        return deviceserialno;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setPartdesc(String partdesc) {
        this.partdesc = partdesc;
    }

    public String getPartdesc() {
        return partdesc;
    }

    public void setPartname(String partname) {
        this.partname = partname;
    }

    public String getPartname() {
        return partname;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    /**
     * Takes an int although the field and getter use long, so the int widens on assignment and
     * only values in the int range can be set through this method.
     */
    public void setSerialVersionUID(int serialVersionUID) {
        this.serialVersionUID = serialVersionUID;
    }

    public long getSerialVersionUID() {
        return this.serialVersionUID;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setTrainingdate(String trainingdate) {
        this.trainingdate = trainingdate;
    }

    public String getTrainingdate() {
        return trainingdate;
    }

    public void setTrainingid(int trainingid) {
        this.trainingid = trainingid;
    }

    public int getTrainingid() {
        return trainingid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setWorkoutdescription(String workoutdescription) {
        this.workoutdescription = workoutdescription;
    }

    public String getWorkoutdescription() {
        return workoutdescription;
    }

    /**
     * An int here, while WorkOutItemModule stores workoutid as a String, so matching the two needs
     * a conversion on one side.
     */
    public void setWorkoutid(int workoutid) {
        this.workoutid = workoutid;
    }

    public int getWorkoutid() {
        return workoutid;
    }

    public void setWorkoutitemid(int workoutitemid) {
        this.workoutitemid = workoutitemid;
    }

    public int getWorkoutitemid() {
        return workoutitemid;
    }

    public void setWorkoutname(String workoutname) {
        this.workoutname = workoutname;
    }

    public String getWorkoutname() {
        return workoutname;
    }

}
