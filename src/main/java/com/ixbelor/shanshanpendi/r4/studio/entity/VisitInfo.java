/*
 * Serializable bean for one visit, a question and its answer. Every scalar, including ages, the
 * score and the Y/N flags, is stored as a String, while imgs holds its VisitAttachInfo attachments
 * and user and doctor hold DoctorInfo objects for the asker and the answering doctor. The
 * accessors read and write fields directly, with no checks or conversion. Three fields,
 * recordstatus, recordstatusdesc and isanonymous, each have two accessor pairs that differ only in
 * capitalization and share one field.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import java.io.Serializable;
import java.util.List;

public class VisitInfo implements Serializable {
    /**
     * A pinned UID keeps earlier serialized visits readable after compatible changes. Java
     * serialization of a visit also writes each VisitAttachInfo in imgs and both DoctorInfo
     * objects, so those must be serializable when non-null.
     */
    private static final long serialVersionUID = -1508138441195601735L;
    private String visitid;             //主键
    private String createdate;          //创建时间
    private String modifydate;          //修改时间
    private String recordstatus;        //记录状态
    private String recordstatusdesc;    //记录状态描述
    private String visittime;           //访问时间
    private String closetime;           //封闭时间
    /**
     * Holds the Y/N text as given; nothing here maps it to a boolean, so a value other than "Y" or
     * "N" is stored unchanged.
     */
    private String isanonymous;         //是否匿名（Y/N）
    private String isguest;             //是否游客
    private String patientId;           //接诊人ID
    private String doctorstudioid;      //医生工作室ID
    private String visitcontent;        //访问内容
    private String gender;              //性别
    /**
     * Age is kept as text, so arithmetic or comparison needs parsing; as strings, "9" compares
     * greater than "10".
     */
    private String ages;                //年龄
    private String medicalcardno;       //病历卡号
    private String reftable;            //关联表名
    private String reftablename;        //关联表中文名
    private String refrecordid;         //关联主键
    private String refrecordname;       //关联表描述名
    /**
     * May be null until setImgs is called; getImgs returns this list itself, so a caller that adds
     * an attachment to it changes this visit.
     */
    private List<VisitAttachInfo> imgs;                 //咨询附件
    /**
     * Both user and doctor use DoctorInfo, so the type alone does not say which role an object
     * fills; only the field does.
     */
    private DoctorInfo user;           //提问人
    private DoctorInfo doctor;         //回答医生
    private String receiverid;          //收件人主键
    private String receivername;        //收件人名字
    private String replytime;           //回复时间
    private String evaluatetime;        //评价时间
    private String evaluatescoredesc;   //评价描述
    private String evaluatecontent;     //评价内容
    /**
     * The score is text and is paired with evaluatescoredesc; nothing keeps the two in step, so
     * setting one leaves the other unchanged.
     */
    private String evaluatescore;       //评价分数
    private String recommand;           //推荐 Y 推荐 N 不推荐
/**
 * The receiver has separate id and name fields, each set on its own, so they can disagree if only
 * one is updated.
 */
public String getReceivername() {
    return receivername;
}

    public void setReceivername(String receivername) {
        this.receivername = receivername;
    }

    public String getReftable() {
        return reftable;
    }

    public void setReftable(String reftable) {
        this.reftable = reftable;
    }

    public String getReftablename() {
        return reftablename;
    }

    public void setReftablename(String reftablename) {
        this.reftablename = reftablename;
    }

    public String getRefrecordid() {
        return refrecordid;
    }

    public void setRefrecordid(String refrecordid) {
        this.refrecordid = refrecordid;
    }

    public String getRefrecordname() {
        return refrecordname;
    }

    public void setRefrecordname(String refrecordname) {
        this.refrecordname = refrecordname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIsguest() {
        return isguest;
    }

    public void setIsguest(String isguest) {
        this.isguest = isguest;
    }

    public String getMedicalcardno() {
        return medicalcardno;
    }

    public void setMedicalcardno(String medicalcardno) {
        this.medicalcardno = medicalcardno;
    }


    public String getVisitcontent() {
        return visitcontent;
    }

    public void setVisitcontent(String visitcontent) {
        this.visitcontent = visitcontent;
    }

    public String getVisittime() {
        return visittime;
    }

    public void setVisittime(String visittime) {
        this.visittime = visittime;
    }

    public String getReceiverid() {
        return receiverid;
    }

    public void setReceiverid(String receiverid) {
        this.receiverid = receiverid;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }

    public String getClosetime() {
        return closetime;
    }

    public void setClosetime(String closetime) {
        this.closetime = closetime;
    }

    public String getRecommand() {
        return recommand;
    }

    public void setRecommand(String recommand) {
        this.recommand = recommand;
    }

    public String getEvaluatetime() {
        return evaluatetime;
    }

    public void setEvaluatetime(String evaluatetime) {
        this.evaluatetime = evaluatetime;
    }

    public String getEvaluatescoredesc() {
        return evaluatescoredesc;
    }

    public void setEvaluatescoredesc(String evaluatescoredesc) {
        this.evaluatescoredesc = evaluatescoredesc;
    }

    public String getEvaluatecontent() {
        return evaluatecontent;
    }

    public void setEvaluatecontent(String evaluatecontent) {
        this.evaluatecontent = evaluatecontent;
    }

    public String getEvaluatescore() {
        return evaluatescore;
    }

    public void setEvaluatescore(String evaluatescore) {
        this.evaluatescore = evaluatescore;
    }

    public String getAges() {
        return ages;
    }

    public void setAges(String ages) {
        this.ages = ages;
    }

    public String getVisitid() {
        return visitid;
    }

    public void setVisitid(String visitid) {
        this.visitid = visitid;
    }

    /**
     * Reads the same field as getIsanonymous and setIsanonymous below, so a value set through
     * either pair is read back by both.
     */
    public String getIsAnonymous() {
        return isanonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isanonymous = isAnonymous;
    }

    /**
     * getRecordStatus and getRecordstatus return the same field, so the last call to either of its
     * two setters decides both reads. For example, setRecordstatus("1") followed by
     * getRecordStatus() gives "1".
     */
    public String getRecordStatus() {
        return recordstatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordstatus = recordStatus;
    }

    /**
     * Shares recordstatusdesc with getRecordstatusdesc; the description is stored apart from
     * recordstatus and is not derived from it.
     */
    public String getRecordStatusDesc() {
        return recordstatusdesc;
    }

    public void setRecordStatusDesc(String recordStatusDesc) {
        this.recordstatusdesc = recordStatusDesc;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public DoctorInfo getUser() {
        return user;
    }

    public void setUser(DoctorInfo user) {
        this.user = user;
    }

    public DoctorInfo getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorInfo doctor) {
        this.doctor = doctor;
    }

    public String getRecordstatusdesc() {
        return recordstatusdesc;
    }

    public void setRecordstatusdesc(String recordstatusdesc) {
        this.recordstatusdesc = recordstatusdesc;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getIsanonymous() {
        return isanonymous;
    }

    public void setIsanonymous(String isanonymous) {
        this.isanonymous = isanonymous;
    }

    public List<VisitAttachInfo> getImgs() {
        return imgs;
    }

    public void setImgs(List<VisitAttachInfo> imgs) {
        this.imgs = imgs;
    }

    public String getDoctorstudioid() {
        return doctorstudioid;
    }

    public void setDoctorstudioid(String doctorstudioid) {
        this.doctorstudioid = doctorstudioid;
    }
}
