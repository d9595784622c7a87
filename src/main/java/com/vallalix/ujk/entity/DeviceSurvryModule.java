/*
 * Holds one survey entry tied to a device type as a mutable, Serializable bean of strings, reached
 * only through plain getter/setter pairs that store and return values unchanged. It keeps a given
 * result and a correct result side by side without comparing them, and it does not override equals
 * or hashCode.
 */
package com.vallalix.ujk.entity;

import java.io.Serializable;

public class DeviceSurvryModule implements Serializable{
    /**
     * All fields have package access, so classes in this package can set them without going
     * through the setters.
     */
    String createdate;
    String modifydate;
    String recordstatus;
    String surveryfigure;
    /**
     * ismatch is held as text rather than a boolean, so callers must compare its string value.
     */
    String ismatch;
    String correctresult;    //正确答案
    String content;
    /**
     * Because seqno is a string, ordering by it is lexicographic: "10" sorts before "9" unless
     * callers parse it to a number first.
     */
    String seqno;
    String devicetypeid;
    String result;
    String surveyid;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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

    public String getSurveryfigure() {
        return surveryfigure;
    }

    public void setSurveryfigure(String surveryfigure) {
        this.surveryfigure = surveryfigure;
    }

    public String getIsmatch() {
        return ismatch;
    }

    public void setIsmatch(String ismatch) {
        this.ismatch = ismatch;
    }

    public String getCorrectresult() {
        return correctresult;
    }

    public void setCorrectresult(String correctresult) {
        this.correctresult = correctresult;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getSurveyid() {
        return surveyid;
    }

    public void setSurveyid(String surveyid) {
        this.surveyid = surveyid;
    }
}
