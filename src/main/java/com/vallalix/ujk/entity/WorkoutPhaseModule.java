/*
 * Serializable data holder for the parameters of one phase within a detailed treatment-plan item.
 * Every value, including duration and frequency, is kept as a string with no parsing or defaults.
 * Each getter and setter simply reads or writes its matching field.
 */
package com.vallalix.ujk.entity;

import java.io.Serializable;

/**
 * 详细治疗方案Item中每个阶段的参数
 */
public class WorkoutPhaseModule implements Serializable {

    /**
     * The fields are package-private and all start as null. Code in the same package can write
     * them directly without the setters.
     */
    String createdate;
    String phasecommand;
    String phasename;
    String recordstatus;
    String duration;
    String seqno;
    String phasefrequency;
    String phaseid;
    String modifydate;
    String workoutid;
    /**
     * userSetleft and userSetRight are separate values with no default. Either may be null until
     * it is set.
     */
    String userSetleft;
    String userSetRight;

    public String getWorkoutid() {
        return workoutid;
    }

    public void setWorkoutid(String workoutid) {
        this.workoutid = workoutid;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getPhasename() {
        return phasename;
    }

    public void setPhasename(String phasename) {
        this.phasename = phasename;
    }

    public String getPhaseid() {
        return phaseid;
    }

    public void setPhaseid(String phaseid) {
        this.phaseid = phaseid;
    }

    public String getPhasecommand() {
        return phasecommand;
    }

    public void setPhasecommand(String phasecommand) {
        this.phasecommand = phasecommand;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        // The value is stored as given; no number format or range is checked here.
        this.duration = duration;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getPhasefrequency() {
        return phasefrequency;
    }

    public void setPhasefrequency(String phasefrequency) {
        this.phasefrequency = phasefrequency;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUserSetleft() {
        return userSetleft;
    }

    public void setUserSetleft(String userSetleft) {
        this.userSetleft = userSetleft;
    }

    public String getUserSetRight() {
        return userSetRight;
    }

    public void setUserSetRight(String userSetRight) {
        this.userSetRight = userSetRight;
    }
}
