/*
 * Holds one studio's profile as a subclass of the shared entity StudioInfo. It keeps its own copy
 * of most fields and overrides the matching accessors, so base-class code that calls them reads
 * and writes these fields. parseJsonToEntity is the entry point from server JSON: it first runs
 * the base class parser on the same object, then copies each present, non-null key in through
 * setters, often under a different name than the key. getModifydate and setModifydate work as a
 * pair: the setter turns epoch-millisecond strings into timestamp text, which the getter later
 * turns into a short relative label.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import com.ixbelor.shanshanpendi.entity.UserInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 工作室信息类
 */
public class StudioInfo extends com.ixbelor.shanshanpendi.entity.StudioInfo implements Serializable {
    /**
     * 工作室id
     */
    private String id;
    /**
     * 工作室Name
     */
    private String name;
    /**
     * 工作室logo
     */
    private String logo;
    /**
     * 工作室logo
     */
    private String logoUrl;
    /**
     * 工作室二维码
     */
    private String qrCodeUrl;
    /**
     * 工作室简介
     */
    private String sdesc;
    private String workplace;
    /**
     * remarks
     */
    private String remark;
    /**
     * 资格证书编号
     */
    private String authcode;
    /**
     * 营业执照注册编号
     */
    private String businesscode;
    /**
     *
     * 营业执照注册名
     */
    private String businessname;
    /**
     * 性质
     */
    private String studionature;
    private String studionaturedesc;
    private String starttime;
    private String endtime;
    private String countryid;
    private String provinceid;
    private String cityid;
    private String region;
    /**
     * Kept as an int, unlike the other id fields here; parseJsonToEntity reads it with optInt,
     * which yields 0 when the value is not a number.
     */
    private int hospitalid;
    /**
     * Lower-case twin of hospitalName further down; the two are separate fields, and
     * parseJsonToEntity fills only this one, from the hospitalname key.
     */
    private String hospitalname;
    private String createdate;
    /**
     * 工作室回执日期
     */
    private String verifieddate;
    /**
     * 驳回原因
     */
    private String rejectreason;
    /**
     * 工作室成员个数
     */
    private String memcount;
    private String doctorcount;
    /**
     * 工作室介绍
     */
    private String desc;
    /**
     * 职业简介
     */
    private String resume;
    /**
     * 修改日期
     */
    private String modifydate;
    /**
     * 创建日期
     */
    private String createTime;
    private String recordstatus;
    private String recordstatusdesc;
    /**
     * Separate from createTime above: parseJsonToEntity sends the createtime key to setCreateTime,
     * so this field is written only by setCreatetime.
     */
    private String createtime;
    /**
     * 开通无线云诊
     */
    private String wisdomcloudstatus;
    /**
     * 赞
     */
    private int upvote;
    /**
     * Filled from the memcount key as an int; parseJsonToEntity never touches the String field
     * memcount, which has its own accessors.
     */
    private int memberCount;
    private String cityname;
    private String provincename;
    private String hospitalName;
    private String servicetotal;
    /**
     * parseJsonToEntity stores the ronggroupid key here through setRongGroupId; the all-lower-case
     * ronggroupid field below is written only through setRonggroupid.
     */
    private String rongGroupId;
    private String ronggroupid;// 融云群组id
    private int isJoin;//　0 未加入,1已加入 ,2待通过,3已退出,4已在其他工作室长期工作
    /**
     * parseJsonToEntity parses the JSON user object into userInfo, not here; apart from direct
     * writes to this public field, only setUser sets it.
     */
    public UserInfo user;//创建者
    private UserInfo userInfo;
    private String isFavorite;
    /**
     * 是否使用耗材码 false(未使用）true(使用）
     */
    private String isUseConsumableCode;
    private StudioVerifyInfo studioVerifyInfo;
    /**
     * Starts at 0, as does mypatients, so an unset count reads as zero.
     */
    private int patients = 0;
    /**
     * 好友个数
     */
    private int mypatients = 0;
    /**
     * 成员列表
     */
    private transient List<DoctorInfo> memberList = null;
    /**
     * 状态数据对象
     */
    private transient StudioSummaryInfo studioSummary;

    private String openMode;

    /**
     * createdate is a third creation-time field, separate from createTime and createtime, and is
     * filled from the createdate key.
     */
    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setHospitalid(int hospitalid) {
        this.hospitalid = hospitalid;
    }

    @Override
   public int getHospitalid() {
        return hospitalid;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getRejectreason() {
        return rejectreason;
    }

    public void setRejectreason(String rejectreason) {
        this.rejectreason = rejectreason;
    }

    public int getPatients() {
        return patients;
    }

    public void setPatients(int patients) {
        this.patients = patients;
    }

    //获取好友的个数
    public int getMypatients() {
        return mypatients;
    }

    public void setMypatients(int mypatients) {
        this.mypatients = mypatients;
    }

    /**
     * memberList is transient, so it comes back null after Java deserialization and stays null
     * until setMemberList is called again.
     */
    public List<DoctorInfo> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<DoctorInfo> memberList) {
        this.memberList = memberList;
    }

    /**
     * Transient like memberList, so it is null after deserialization until it is set again.
     */
    public StudioSummaryInfo getStudioSummary() {
        return studioSummary;
    }

    public void setStudioSummary(StudioSummaryInfo studioSummary) {
        this.studioSummary = studioSummary;
    }

    /**
     * Turns the stored timestamp into a short label based on elapsed time, not calendar day.
     * Forty-eight hours or more gives the month and day in the M月d日 pattern, 24 to 48 hours gives
     * 昨天, and less gives HH:mm. For example, an edit 30 hours ago is 108000000 ms and yields 昨天,
     * while one 23 hours ago yields its clock time. A null or empty value, or one the yyyy-MM-dd
     * HH:mm:ss pattern cannot parse, comes back unchanged.
     */
    @Override
    public String getModifydate() {
        if(modifydate != null && !modifydate.isEmpty()) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Formatting and then reparsing the current time drops its milliseconds, so both
                // sides of the subtraction are whole seconds.
                Date curDate = format.parse(format.format(new Date()));
                Date modDate = format.parse(modifydate);
                long subTime = curDate.getTime() - modDate.getTime();
                // A difference of exactly 172800000 ms lands here, so an edit exactly two days old
                // shows as a month-day date rather than 昨天.
                if(subTime >= 172800000) {//24*3600*1000*2
                    return new SimpleDateFormat("M月d日").format(modDate);
                }
                else if(subTime >= 86400000 && subTime <= 172800000) {//24*3600*1000~24*3600*1000*2
                    return "昨天";
                }
                else {
                    // Covers anything under 24 hours, and also any negative difference from a
                    // timestamp in the future; both show only hour and minute.
                    return new SimpleDateFormat("HH:mm").format(modDate);
                }
            } catch (Exception e) {

            }
        }
        // Reached when the value is null or empty, or when parsing threw and the catch above
        // swallowed the exception.
        return modifydate;
    }

    /**
     * Accepts either formatted text or an all-digit epoch-millisecond value. Digits are turned
     * into yyyy-MM-dd HH:mm:ss text in the default time zone, which is the form getModifydate
     * parses.
     */
    @Override
    public void setModifydate(String modifydate) {
        // The raw value is stored first, so anything not converted below, such as an empty string
        // or an already formatted date, is kept as given.
        this.modifydate = modifydate;
        if(modifydate != null) {
            try {
                // The pattern needs at least one digit, so an empty string skips the conversion. A
                // digit string too long for a long makes parseLong throw, and the catch leaves the
                // raw digits stored.
                if(modifydate.matches("\\d+")) {
                    Date date = new Date(Long.parseLong(modifydate));
                    this.modifydate = String.format("%tF %tT", date, date);
                }
            } catch ( Exception e ) {
            }
        }
    }

    @Override
   public String getStudionature() {
        return studionature;
    }

    @Override
   public void setStudionature(String studionature) {
        this.studionature = studionature;
    }

    public String getStudionaturedesc() {
        return studionaturedesc;
    }

    public void setStudionaturedesc(String studionaturedesc) {
        this.studionaturedesc = studionaturedesc;
    }

    public String getBusinesscode() {
        return businesscode;
    }

    public void setBusinesscode(String businesscode) {
        this.businesscode = businesscode;
    }

    public String getBusinessname() {
        return businessname;
    }

    public void setBusinessname(String businessname) {
        this.businessname = businessname;
    }

    public StudioVerifyInfo getStudioVerifyInfo() {
        return studioVerifyInfo;
    }

    public void setStudioVerifyInfo(StudioVerifyInfo studioVerifyInfo) {
        this.studioVerifyInfo = studioVerifyInfo;
    }

    @Override
   public String getHospitalName() {
        return hospitalName;
    }

    @Override
   public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    @Override
   public String getRongGroupId() {
        return rongGroupId;
    }

    @Override
   public void setRongGroupId(String rongGroupId) {
        this.rongGroupId = rongGroupId;
    }

    @Override
   public int getMemberCount() {
        return memberCount;
    }

    @Override
    public void setMemberCount(int ct) {
        memberCount = ct;
    }

    @Override
   public String getDesc() {
        return desc;
    }

    @Override
   public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
   public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    @Override
   public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
   public String getLogoUrl() {
        return logoUrl;
    }

    @Override
   public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
   public String getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
   public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public UserInfo getUser() {
        return this.user;
    }

    @Override
    public void setUser(UserInfo pUser) {
        this.user = pUser;
    }

    @Override
   public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
   public int getIsJoin() {
        return isJoin;
    }

    @Override
   public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    @Override
   public String getServicetotal() {
        return servicetotal;
    }

    @Override
   public void setServicetotal(String servicetotal) {
        this.servicetotal = servicetotal;
    }
    /**
     * Fills studioInfo from a studio JSON object. The base parser runs first, before the null
     * check. After it, each key that is present and not JSON null overwrites its field, so a
     * missing key leaves whatever was there before. Several keys land under other names: id and
     * name go to setStudioId and setStudioName, sdesc to desc, qrcode to qrCodeUrl, logo to
     * logoUrl, and memcount to memberCount.
     */
    public static void parseJsonToEntity(JSONObject json,StudioInfo studioInfo){
        com.ixbelor.shanshanpendi.entity.StudioInfo.parseJsonToEntity(json,studioInfo);
        if(json ==null || studioInfo ==null){
            return;
        }
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // skips the setter.
        if(!json.isNull("id")){
            studioInfo.setStudioId(json.optString("id"));
        }
        if(!json.isNull("name")){
            studioInfo.setStudioName(json.optString("name"));
        }

        if(!json.isNull("ronggroupid")){
            studioInfo.setRongGroupId(json.optString("ronggroupid"));
        }

        // optInt gives 0 when the value cannot be read as a number, so a non-numeric memcount sets
        // memberCount to 0 rather than skipping it.
        if(!json.isNull("memcount")){
            studioInfo.setMemberCount(json.optInt("memcount"));
        }

        if(!json.isNull("doctorcount")){
            studioInfo.setDoctorcount(json.optString("doctorcount"));
        }

        if(!json.isNull("resume")){
            studioInfo.setResume(json.optString("resume"));
        }

        if(!json.isNull("sdesc")){
            studioInfo.setDesc(json.optString("sdesc"));
        }

        if(!json.isNull("qrcode")){
            studioInfo.setQrCodeUrl(json.optString("qrcode"));
        }
        if(!json.isNull("logo")){
            studioInfo.setLogoUrl(json.optString("logo"));
        }
        if(!json.isNull("remark")){
            studioInfo.setRemark(json.optString("remark"));
        }
        if(!json.isNull("starttime")){
            studioInfo.setStarttime(json.optString("starttime"));
        }

        if(!json.isNull("endtime")){
            studioInfo.setEndtime(json.optString("endtime"));
        }

        if(!json.isNull("countryid")){
            studioInfo.setCountryid(json.optString("countryid"));
        }

        if(!json.isNull("provinceid")){
            studioInfo.setProvinceid(json.optString("provinceid"));
        }

        if(!json.isNull("cityid")){
            studioInfo.setCityid(json.optString("cityid"));
        }

        if(!json.isNull("region")){
            studioInfo.setRegion(json.optString("region"));
        }

        if(!json.isNull("hospitalid")){
            studioInfo.setHospitalid(json.optInt("hospitalid"));
        }

        if(!json.isNull("hospitalname")){
            studioInfo.setHospitalname(json.optString("hospitalname"));
        }

        if(!json.isNull("verifieddate")){
            studioInfo.setVerifieddate(json.optString("verifieddate"));
        }

        if(!json.isNull("rejectreason")){
            studioInfo.setRejectreason(json.optString("rejectreason"));
        }

        if(!json.isNull("createtime")){
            studioInfo.setCreateTime(json.optString("createtime"));
        }
        if(!json.isNull("recordstatus")){
            studioInfo.setRecordstatus(json.optString("recordstatus"));
        }

        if(!json.isNull("recordstatusdesc")){
            studioInfo.setRecordstatusdesc(json.optString("recordstatusdesc"));
        }

        if(!json.isNull("recordstatusdesc")){
            studioInfo.setRecordstatusdesc(json.optString("recordstatusdesc"));
        }
        if(!json.isNull("createdate")){
            studioInfo.setCreatedate(json.optString("createdate"));
        }
        // The nested user object is parsed into a fresh UserInfo and stored as userInfo. If the
        // value is not an object, optJSONObject returns null and nothing is set.
        if(!json.isNull("user")){
            JSONObject user = json.optJSONObject("user");
            if(user !=null){
                UserInfo userInfo = new UserInfo();
                UserInfo.parseJsonToEntity(user,userInfo);
                studioInfo.setUserInfo(userInfo);
            }
        }

        // Read as an int, with codes listed on the isJoin field. A non-numeric value becomes 0,
        // which that list gives as 未加入.
        if(!json.isNull("isjoin")){
            studioInfo.setIsJoin(json.optInt("isjoin"));
        }
        if(!json.isNull("isUseConsumableCode")) {
            studioInfo.setIsUseConsumableCode(json.optString("isUseConsumableCode"));
        }
        if(!json.isNull("openMode")){
            studioInfo.setOpenMode(json.optString("openMode"));
        }
    }

    /**
     * 工作室二维码
     * @return
     */
    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * 工作室成员个数
     * @return
     */
    public String getMemcount() {
        return memcount;
    }

    public void setMemcount(String memcount) {
        this.memcount = memcount;
    }

    public String getSdesc() {
        return sdesc;
    }

    public void setSdesc(String sdesc) {
        this.sdesc = sdesc;
    }

    public String getRonggroupid() {
        return ronggroupid;
    }

    public void setRonggroupid(String ronggroupid) {
        this.ronggroupid = ronggroupid;
    }

    @Override
   public String getProvinceid() {
        return provinceid;
    }

    @Override
   public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    /**
     * Overload that stores an int id as its decimal string, so 310 becomes "310". setCityid and
     * setCountryid have the same int overloads.
     */
    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid + "";
    }

    @Override
   public String getProvincename() {
        return provincename;
    }

    @Override
   public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    @Override
   public String getLogo() {
        return logo;
    }

    @Override
   public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
   public String getId() {
        return id;
    }

    @Override
   public void setId(String id) {
        this.id = id;
    }

    @Override
   public String getDoctorcount() {
        return doctorcount;
    }

    @Override
   public void setDoctorcount(String doctorcount) {
        this.doctorcount = doctorcount;
    }

    @Override
   public String getResume() {
        return resume;
    }

    @Override
   public void setResume(String resume) {
        this.resume = resume;
    }

    @Override
   public String getCreatetime() {
        return createtime;
    }

    @Override
   public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    @Override
   public String getCityname() {
        return cityname;
    }

    @Override
   public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    @Override
   public String getCityid() {
        return cityid;
    }

    @Override
   public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid + "";
    }

    @Override
   public String getRegion() {
        return region;
    }

    @Override
   public void setRegion(String region) {
        this.region = region;
    }

    @Override
   public String getCountryid() {
        return countryid;
    }

    @Override
   public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public void setCountryid(int countryid) {
        this.countryid = countryid + "";
    }

    @Override
   public String getName() {
        return name;
    }

    @Override
   public void setName(String name) {
        this.name = name;
    }

    @Override
   public String getWorkplace() {
        return workplace;
    }

    @Override
   public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    @Override
    public String getIsFavorite() {
        return isFavorite;
    }

    @Override
    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public String getRecordstatus() {
        return recordstatus;
    }

    @Override
    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    @Override
    public String getRecordstatusdesc() {
        return recordstatusdesc;
    }

    @Override
    public void setRecordstatusdesc(String recordstatusdesc) {
        this.recordstatusdesc = recordstatusdesc;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getWisdomcloudstatus() {
        return wisdomcloudstatus;
    }

    public void setWisdomcloudstatus(String wisdomcloudstatus) {
        this.wisdomcloudstatus = wisdomcloudstatus;
    }

    public String getIsUseConsumableCode() {
        return isUseConsumableCode;
    }

    public void setIsUseConsumableCode(String isUseConsumableCode) {
        this.isUseConsumableCode = isUseConsumableCode;
    }

    public String getOpenMode() {
        return openMode;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }
}
