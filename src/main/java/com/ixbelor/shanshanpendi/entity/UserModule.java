/*
 * Holds one user record as plain mutable fields, with a getter and setter for each field and no
 * logic of its own, so each getter returns exactly what its setter last stored. Almost every value
 * is kept as a String, including ones whose names suggest scores, counts or ids. Callers must
 * therefore parse those values themselves and handle null or non-numeric text before doing
 * arithmetic or comparisons. Implementing Serializable lets an instance, together with its nested
 * service list, be written by Java serialization. That only succeeds if the list's elements are
 * serializable too.
 */
package com.ixbelor.shanshanpendi.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String and the list
 * null and studiodocid at 0 until setters run.
 */
public class UserModule implements Serializable {
    /**
     * This is the only primitive field, so when unset it reads 0 rather than null, and
     * getStudiodocid cannot tell a missing value from a real 0.
     */
    private int studiodocid;
    private String mobile;
    private String barcode;
    private String headportrait;
    private String username;
    private String realname;
    private String sex;
    /**
     * This field is separate from createdate further down, and neither is derived from the other
     * here, so the two can disagree.
     */
    private String createtime;
    private String hospitalid;
    private String hospitalName;
    private String id;
    private String certificateno;
    private String birthday;
    private String doctorlevel;
    private String jobtitle;
    private String period;
    private String skill;
    /**
     * Like isverified and ismanager, this field's name reads as a flag, but it is held as text, so
     * checks must compare strings rather than test a boolean.
     */
    private String user_isfavorite;
    private String isverified;
    private String usertype;
    /**
     * This field is set independently of usertype, and nothing here keeps a code and its
     * description in step. The same holds for recordstatusdesc and certificatetypedesc.
     */
    private String usertypedesc;
    private String recordstatus;
    private String recordstatusdesc;
    private String resume;
    private String persign;
    private String workunits;
    private String workplace;
    private String teacherscore;
    private String createdate;
    private String region;
    private String hospitaladdress;
    private String hospitallevelcn;
    private String hospitalphone;
    /**
     * integral, totalReputation and goodReputation are all strings, so any ratio must be computed
     * by the caller after parsing. For example, "45" good out of "50" total gives 0.9, and a total
     * of "0" must be guarded against before dividing.
     */
    private String integral;
    private String totalReputation;
    private String goodReputation;

    /**
     * This list is null until a setter runs, so callers that iterate it must treat null and an
     * empty list as different states.
     */
    private ArrayList<MedicalservicesInfo> medicalservices;
    private String ismanager;
    private String givescore;
    private String certificatetype;
    private String certificatetypedesc;
    private String evaluatescoreName;
    /**
     * The country, city and province ids are strings kept next to the free-text region field, and
     * nothing here checks that they agree with each other.
     */
    private String countryid;
    private String cityid;
    private String provinceid;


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

    public String getIsverified() {
        return isverified;
    }

    public void setIsverified(String isverified) {
        this.isverified = isverified;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDoctorlevel() {
        return doctorlevel;
    }

    public void setDoctorlevel(String doctorlevel) {
        this.doctorlevel = doctorlevel;
    }

    public String getTeacherscore() {
        return teacherscore;
    }

    public void setTeacherscore(String teacherscore) {
        this.teacherscore = teacherscore;
    }


    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCertificateno() {
        return certificateno;
    }

    public void setCertificateno(String certificateno) {
        this.certificateno = certificateno;
    }

    public String getCertificatetypedesc() {
        return certificatetypedesc;
    }

    public void setCertificatetypedesc(String certificatetypedesc) {
        this.certificatetypedesc = certificatetypedesc;
    }

    public String getCertificatetype() {
        return certificatetype;
    }

    public void setCertificatetype(String certificatetype) {
        this.certificatetype = certificatetype;
    }

    public String getUsertypedesc() {
        return usertypedesc;
    }

    public void setUsertypedesc(String usertypedesc) {
        this.usertypedesc = usertypedesc;
    }


    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getEvaluatescoreName() {
        return evaluatescoreName;
    }

    public void setEvaluatescoreName(String evaluatescoreName) {
        this.evaluatescoreName = evaluatescoreName;
    }

    public String getGivescore() {
        return givescore;
    }

    public void setGivescore(String givescore) {
        this.givescore = givescore;
    }

    public String getTotalReputation() {
        return totalReputation;
    }

    public void setTotalReputation(String totalReputation) {
        this.totalReputation = totalReputation;
    }

    public String getGoodReputation() {
        return goodReputation;
    }

    public void setGoodReputation(String goodReputation) {
        this.goodReputation = goodReputation;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getRecordstatusdesc() {
        return recordstatusdesc;
    }

    public void setRecordstatusdesc(String recordstatusdesc) {
        this.recordstatusdesc = recordstatusdesc;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getPersign() {
        return persign;
    }

    public void setPersign(String persign) {
        this.persign = persign;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public String getWorkunits() {
        return workunits;
    }

    public void setWorkunits(String workunits) {
        this.workunits = workunits;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_isfavorite() {
        return user_isfavorite;
    }

    public void setUser_isfavorite(String user_isfavorite) {
        this.user_isfavorite = user_isfavorite;
    }

    public String getHospitaladdress() {
        return hospitaladdress;
    }

    public void setHospitaladdress(String hospitaladdress) {
        this.hospitaladdress = hospitaladdress;
    }

    public String getHospitallevelcn() {
        return hospitallevelcn;
    }

    public void setHospitallevelcn(String hospitallevelcn) {
        this.hospitallevelcn = hospitallevelcn;
    }

    public String getHospitalphone() {
        return hospitalphone;
    }

    public void setHospitalphone(String hospitalphone) {
        this.hospitalphone = hospitalphone;
    }

    /**
     * This returns the field itself, so adding to or removing from the returned list changes this
     * object's contents.
     */
    public ArrayList<MedicalservicesInfo> getMedicalservices() {
        return medicalservices;
    }

    /**
     * This keeps the caller's list reference, so later changes the caller makes to that list show
     * through this object.
     */
    public void setMedicalservices(ArrayList<MedicalservicesInfo> medicalservices) {
        this.medicalservices = medicalservices;
    }

    public String getIsmanager() {
        return ismanager;
    }

    public void setIsmanager(String ismanager) {
        this.ismanager = ismanager;
    }

    public int getStudiodocid() {
        return studiodocid;
    }

    public void setStudiodocid(int studiodocid) {
        this.studiodocid = studiodocid;
    }
}
