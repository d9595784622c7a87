/*
 * Holds one doctor's profile as a Serializable bean. It covers identity and contact fields, coded
 * values paired with description strings, hospital and region ids and names, verification and
 * review fields, and three lists of related objects. Every getter returns its field as set, except
 * getRealname, which turns null or empty into an empty string. Fields are declared in scattered
 * places among their accessors, which Java allows. Nothing here validates or links related fields,
 * such as a code and its description or an id and its name.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import android.text.TextUtils;

import com.ixbelor.shanshanpendi.entity.MedicalservicesInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorInfo implements Serializable {

    /**
     * Fixing the serialVersionUID stops Java serialization from computing one from the class
     * shape, so adding or reordering members does not by itself break reading data written with
     * the same value; changing the number makes such data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2394692350114168689L;
    /**
     * Plain int defaulting to 0 and tied to no other field here.
     */
    private int tag;

    /**
     * String id, null until set, and distinct from studiodocid, an int declared further down.
     */
    private String id;
    /**
     * 用户名
     */
    private String username;

    /**
     * 身份证号
     */
    private String identityno;

    public String getIdentityno() {
        return identityno;
    }

    public void setIdentityno(String identityno) {
        this.identityno = identityno;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    /**
     * Declared after the accessors that use it, which Java allows; the field still starts as null.
     */
    private String headportrait;

    /**
     * 真实姓名
     */
    private String realname;

    /**
     * 条形码
     */
    private String barcode;

    /**
     * 性别
     */
    private String sex;

    /**
     * 出生日期
     */
    private String birthday;

    /**
     * 手机号码
     */
    private String mobile;
    /**
     * 用户类型
     */
    private String usertype;
    /**
     * usertypedesc
     */
    private String usertypedesc;

    /**
     * Type code and its description are separate fields set independently; updating one leaves the
     * other as it was, so callers must set both to keep them matching.
     */
    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUsertypedesc() {
        return usertypedesc;
    }

    public void setUsertypedesc(String usertypedesc) {
        this.usertypedesc = usertypedesc;
    }

    /**
     * 科室
     */
    private String department;

    /**
     * departmentname
     */
    private String departmentname;

    /**
     * As with the user type pair, the department code and department name are stored apart and
     * never derived from each other.
     */
    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }


    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    /**
     *证件类型
     */
    private String certificatetype;

    /**
     * Certificate type, its description and the number are three independent strings; nothing
     * checks the number against the type.
     */
    public String getCertificatetype() {
        return certificatetype;
    }

    public void setCertificatetype(String certificatetype) {
        this.certificatetype = certificatetype;
    }

    public String getCertificatetypedesc() {
        return certificatetypedesc;
    }

    public void setCertificatetypedesc(String certificatetypedesc) {
        this.certificatetypedesc = certificatetypedesc;
    }

    public String getCertificateno() {
        return certificateno;
    }

    public void setCertificateno(String certificateno) {
        this.certificateno = certificateno;
    }

    /**
     * certificatetypedesc
     */
    private String certificatetypedesc;

    /**
     *证件号码
     */
    private String certificateno;
    /**
     *doctorlevel
     */
    private String doctorlevel;
    /**
     * doctorleveldesc
     */
    private String doctorleveldesc;

    /**
     * Level code and description follow the same code-plus-text pattern, with no lookup between
     * them.
     */
    public String getDoctorlevel() {
        return doctorlevel;
    }

    public void setDoctorlevel(String doctorlevel) {
        this.doctorlevel = doctorlevel;
    }

    public String getDoctorleveldesc() {
        return doctorleveldesc;
    }

    public void setDoctorleveldesc(String doctorleveldesc) {
        this.doctorleveldesc = doctorleveldesc;
    }

    public String getDoctorcategory() {
        return doctorcategory;
    }

    public void setDoctorcategory(String doctorcategory) {
        this.doctorcategory = doctorcategory;
    }

    /**
     * Declared between its accessors and its description field; like the other code fields it has
     * a separate desc companion that only callers keep in step.
     */
    private String doctorcategory;
    /** 
     * doctorcategorydesc 
     */
    private String doctorcategorydesc;

    public String getDoctorcategorydesc() {
        return doctorcategorydesc;
    }

    public void setDoctorcategorydesc(String doctorcategorydesc) {
        this.doctorcategorydesc = doctorcategorydesc;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * TextUtils.isEmpty covers both null and zero length, so an unset or "" name reads as "" while
     * "abc" comes back unchanged; this is the only getter here with such a fallback, so the other
     * string getters can still return null.
     */
    public String getRealname() {
        return TextUtils.isEmpty(realname) ? "" : realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    /**
     * Returns an int that defaults to 0, so an unscored doctor and a score of 0 look the same.
     */
    public int getTeacherscore() {
        return teacherscore;
    }

    public void setTeacherscore(int teacherscore) {
        this.teacherscore = teacherscore;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getWorkunits() {
        return workunits;
    }

    public void setWorkunits(String workunits) {
        this.workunits = workunits;
    }

    /**
     * Country, province and city are kept as separate ids, and only the province also has a name
     * field here; nothing checks that they belong together.
     */
    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPersign() {
        return persign;
    }

    public void setPersign(String persign) {
        this.persign = persign;
    }

    /**
     * Verification state is text, not a boolean; no values are checked here, so callers compare
     * the string themselves.
     */
    public String getIsverified() {
        return isverified;
    }

    public void setIsverified(String isverified) {
        this.isverified = isverified;
    }

    public String getRejectreason() {
        return rejectreason;
    }

    public void setRejectreason(String rejectreason) {
        this.rejectreason = rejectreason;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getRecordstatusdesc() {
        return recordstatusdesc;
    }

    public void setRecordstatusdesc(String recordstatusdesc) {
        this.recordstatusdesc = recordstatusdesc;
    }

    /**
     * Creation date is stored as text in whatever format the setter receives.
     */
    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    /**
     * Good and total review counts are both strings, so any ratio must be parsed and computed by
     * the caller; for example, 8 good out of 10 total gives 80%, and the caller must guard against
     * null, empty or zero totals.
     */
    public String getGoodReputation() {
        return goodReputation;
    }

    public void setGoodReputation(String goodReputation) {
        this.goodReputation = goodReputation;
    }

    public String getTotalReputation() {
        return totalReputation;
    }

    public void setTotalReputation(String totalReputation) {
        this.totalReputation = totalReputation;
    }

    /**
     * Returns the stored list itself, which is null when never set, unlike the list getter in
     * BodyElectrodePic, which creates an empty list.
     */
    public ArrayList<ImageInfo> getDoctorverify() {
        return doctorverify;
    }

    /**
     * Stores the caller's ArrayList reference, not a copy, so later changes to it are seen through
     * this object.
     */
    public void setDoctorverify(ArrayList<ImageInfo> doctorverify) {
        this.doctorverify = doctorverify;
    }

    public ArrayList<DoctorCommentInfo> getCommentInfos() {
        return commentInfos;
    }

    public void setCommentInfos(ArrayList<DoctorCommentInfo> commentInfos) {
        this.commentInfos = commentInfos;
    }

    /**
     * 职称
     */
    private String jobtitle;

    /**
     * 技能
     */
    private String skill;

    /**
     * 个人简介
     */
    private String resume;

    /**
     * 讲课评分
     */
    private int teacherscore;

    /**
     * 医院id
     */
    private String hospitalid;

    /**
     * 医院名称
     */
    private String hospitalname;

    /**
     * 工作单位
     */
    private String workunits;

    /**
     * 国家id
     */
    private String countryid;

    /**
     * 省id
     */
    private String provinceid;
    /**
     * 省名称
     */
    private String provincename;

    /**
     * 城市id
     */
    private String cityid;

    /**
     * 地区
     */
    private String region;

    /**
     * 个性签名
     */
    private String persign;

    /**
     * 是否审核通过
     */
    private String isverified;

    /**
     * 拒绝原因
     */
    private String rejectreason;

    /**
     * 状态
     */
    private String recordstatus;

    /**
     * recordstatusdesc
     */
    private String recordstatusdesc;

    /**
     * 创建时间
     */
    private String createdate;

    /**
     * 好评
     */
    private String goodReputation;
    /**
     * 总评论
     */
    private String totalReputation;

    /**
     * 资质认证集合
     */
    private ArrayList<ImageInfo> doctorverify;

    /**
     * 医生评论
     */
    private ArrayList<DoctorCommentInfo> commentInfos;

    /**
     * 是否收藏
     */
    private String user_isfavorite;

    /**
     * Favourite state is kept as text; no conversion to boolean happens here.
     */
    public String getUser_isfavorite() {
        return user_isfavorite;
    }

    public void setUser_isfavorite(String user_isfavorite) {
        this.user_isfavorite = user_isfavorite;
    }

    /**
     * The manager flag is also a string, while studiodocid is an int defaulting to 0; both are
     * declared just below these accessors.
     */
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

    private String ismanager;
    private int studiodocid;

    /**
     * Like the other two lists, this one is returned as stored and is null until set; its element
     * type comes from another package.
     */
    public ArrayList<MedicalservicesInfo> getMedicalservices() {
        return medicalservices;
    }

    public void setMedicalservices(ArrayList<MedicalservicesInfo> medicalservices) {
        this.medicalservices = medicalservices;
    }

    private ArrayList<MedicalservicesInfo> medicalservices;

}
