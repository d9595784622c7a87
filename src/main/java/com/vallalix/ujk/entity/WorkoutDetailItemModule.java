/*
 * Serializable data holder for one item of a detailed treatment plan. All its values are kept as
 * strings. Its type field defaults to TYPE_DEFAULT and can be switched to TYPE_USER through
 * setType. None of the accessors convert, validate or derive anything; each returns or stores its
 * field as is.
 */
package com.vallalix.ujk.entity;

import java.io.Serializable;

/**
 * 详细治疗方案
 */
public class WorkoutDetailItemModule implements Serializable {
    /**
     * The two markers used for the type field. They are compared as strings, so a caller must use
     * these constants and not spelled-out copies.
     */
    public static final String TYPE_USER = "type_user";
    public static final String TYPE_DEFAULT = "type_default";

    /**
     * The fields are package-private and default to null. Classes in the same package can set them
     * without going through the setters.
     */
    String workoutitemid;
    String workoutid;
    String seqno;
    String recordstatus;
    String createdate;
    String bodypartid;
    String devicetypeid;
    String guidefigure;
    String modifydate;
    String plandurationtime;
    String partremark;
    String partname;
    String partdesc;
    String mainfigure;
    /**
     * Every new instance starts as TYPE_DEFAULT until setType is called.
     */
    String type = TYPE_DEFAULT;

    public void setType(String type) {
        // Any string is accepted, including null or a value other than the two constants; the
        // value is not checked.
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getMainfigure() {
        return mainfigure;
    }

    public void setMainfigure(String mainfigure) {
        this.mainfigure = mainfigure;
    }

    public String getPartdesc() {
        return partdesc;
    }

    public void setPartdesc(String partdesc) {
        this.partdesc = partdesc;
    }

    public String getWorkoutid() {
        return workoutid;
    }

    public void setWorkoutid(String workoutid) {
        this.workoutid = workoutid;
    }

    public String getGuidefigure() {
        return guidefigure;
    }

    public void setGuidefigure(String guidefigure) {
        this.guidefigure = guidefigure;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getBodypartid() {
        return bodypartid;
    }

    public void setBodypartid(String bodypartid) {
        this.bodypartid = bodypartid;
    }

    public String getWorkoutitemid() {
        return workoutitemid;
    }

    public void setWorkoutitemid(String workoutitemid) {
        this.workoutitemid = workoutitemid;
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

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getPlandurationtime() {
        return plandurationtime;
    }

    public void setPlandurationtime(String plandurationtime) {
        this.plandurationtime = plandurationtime;
    }

    public String getPartremark() {
        return partremark;
    }

    public void setPartremark(String partremark) {
        this.partremark = partremark;
    }

    public String getPartname() {
        return partname;
    }

    public void setPartname(String partname) {
        this.partname = partname;
    }
}
