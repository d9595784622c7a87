/*
 * Holds one user profile as a mutable, serializable record. Most fields are strings, alongside a
 * few numeric ids, counters and flags, and each field has a plain getter and setter. equals,
 * hashCode and toString read every field through its getter rather than the field itself, so they
 * compare, hash and print the shortened number from getMobile, not the stored mobile. Two
 * identifiers, id and userid, are linked: setId writes both, while setUserId moves the old id into
 * userid before replacing it. parseJsonToEntity fills an existing instance from a JSONObject by
 * handing it to JsonUtil, and getChineseName picks a display name from realname or nickname.
 */
package com.ixbelor.shanshanpendi.entity;

import android.text.TextUtils;

import com.ixbelor.shanshanpendi.utils.GeneralUtil;
import com.sybeno.framework.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 医生用户实体类
 *
*/
public class UserInfo implements Serializable  {

    /**
     * No comment or method gives this int a meaning beyond storage. It defaults to 0, and it is
     * the first field equals compares and the first value folded into hashCode.
     */
    private int dbid;
    /**
     * This field is public, so callers can read or write it directly as well as through
     * getHospitalName and setHospitalName. Both routes touch the same storage, so equals, hashCode
     * and toString see a change made either way.
     */
    public String hospitalName;// 医院名称
    /**
     * Both getId and getUserId return this field. setId also copies the new value into userid,
     * while setUserId first moves this field's old value into userid and then overwrites it.
     */
    private String id; // userid
    private String address; // 地址
    private String age; // 年龄
    private String barcode; // 二维码
    private String birthday; // 出生日期
    private String certificateno; // 证件号
    private String certificatetype; // 证件类型
    /**
     * A long, like provinceid, so equals compares all 64 bits while hashCode folds them to 32. It
     * defaults to 0 when never set.
     */
    private long cityid; // 城市 id
    private int countryid; // 国家ID
    private String courttype; // 就诊类型
    private String createdate; // 创建日期
    private String createtime; // 创建时间
    private String depatment; // 科室
    private String deviceid; // deviceid
    private String devicetoken; // 设备token
    private String doctorcategory; // 医生类别
    private String doctorlevel;// 医生级别
    private String doctortype; // 医生类型
    private String dr;
    private String headportrait; // 用户头像
    private String hospital; // 所在医院
    private String identityno; // 身份证号码
    /**
     * An int with default 0, so an unset value and a real 0 look the same to every method here.
     */
    private int integral; // 积分
    private String invitcode; // 授邀码
    private String ishealthhlep;// 是否是保健专家
    private String isonline; // 是否在线
    private String isrealnamecert;// 是否实名认证
    private String isverified; // 是否已认证
    private String jobtitle;// 职称
    private String macaddress;// macaddress
    private String machinetype;// 设备类型
    /**
     * Stored exactly as set. getOriginMobile returns it unchanged, but getMobile returns a
     * shortened form, and that shortened form is what equals, hashCode and toString use.
     */
    private String mobile; // 手机号码
    private String modifydate; // 修改日期
    private String modifytime;// 修改时间
    private String mysharecode;// 我的邀请码
    private String nickname; // 昵称
    /**
     * Treated like every other string field: compared in equals, hashed in hashCode and printed by
     * toString.
     */
    private String password; // 密码
    /**
     * No comment or method gives this int a meaning beyond storage. It defaults to 0 and takes
     * part in equals and hashCode.
     */
    private int period;
    private String persign; // 个人签名
    private long provinceid; // 省份id
    private String realname; // 真实姓名
    private String realnamereject;// 实名认证拒绝理由
    private String recordstatus; // 记录状态
    private String regionCnDesc; // 地区中文描述
    private String rejectreason; // 拒绝理由
    private String remark; // 备注
    private String resume; // 个人简历
    private String sex; // 性别
    private String skill; //擅长
    /**
     * Kept as an int while weight is a String, so the two are not directly comparable without
     * parsing weight.
     */
    private int stature; // 身高
    private int targetweight; //目标体重
    private String teacherscore;//老师评级
    private String thirdparty; //第三方平台
    private String username; //用户名
    private String usertype; //用户类型
    private String accountType;//帐号分类
    private String verifiedby; // 认证人
    private String verifieddate;// 认证日期
    /**
     * No comment or method gives this string a meaning beyond storage. It is compared and hashed
     * like the other string fields.
     */
    private String vrlogincode;
    private String weight; // 体重
    private String workplace; // 工作地点
    private String workunits; // 单位
    private String appCanOffline; //是否允许离线
    private String cityname; //城市名称
    /**
     * Has no effect beyond storage in this class, yet it takes part in equals and hashCode.
     * Toggling it on an object that sits in a HashSet, or serves as a HashMap key, therefore
     * changes the object's hash while it is stored there.
     */
    private boolean checked;//是否被勾选
    /**
     * Set once per instance from GeneralUtil.getSimpleUUID() when the object is built, before any
     * setter runs. equals compares it, so two freshly built objects with identical other fields
     * still differ unless this value matches, for example after setAppOfflineUuid copies one into
     * the other. Deserialization restores the saved value instead of running this initialiser.
     */
    private String appOfflineUuid = GeneralUtil.getSimpleUUID();
    private String ismanager; //是否管理员
    /**
     * The setter stores the caller's list reference and the getter hands the same list back, so
     * changes made on either side show here. equals relies on ArrayList equality (same size,
     * elements equal in order) and therefore on MedicalservicesInfo.equals.
     */
    private ArrayList<MedicalservicesInfo> medicalservices;// 医生服务开通情况
    private String studioId;// 工作室ID
    private String loginToken;// 登录token
    private String unionid;// 第三方用户识别id
    /**
     * Separate from skill. Both fields exist with their own getters, getMSkill and getSkill, and
     * equals and hashCode treat each on its own.
     */
    private String mSkill;
    /**
     * Defaults to 0, like userCurrentStudioRecipeCount below. No setter checks the range, so
     * negative values are accepted.
     */
    private int userCurrentStudioTrainingFinishCount;//用户在当前工作室项下训练完成次数
    private int userCurrentStudioRecipeCount;//用户在当前工作室项下处方总数
    /**
     * Starts at 0 explicitly. setSync is the only shown way to change it, and equals checks it
     * among the cheap primitive comparisons before any string field.
     */
    private int sync = 0; //同步状态
    /**
     * The last field equals compares and the last value folded into hashCode.
     */
    private String consumableCodeMd5;

    /**
     * Lets a subclass that overrides this method to require its own type refuse equality with a
     * plain UserInfo. equals calls it on the other object, so the type check runs in both
     * directions and equality stays symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof UserInfo;
    }

    /**
     * Returns true only when every field matches. Primitives are compared with ==, and the rest
     * with a null-safe equals in which two nulls match and a null never matches a non-null. The
     * cheap primitive checks run first so most mismatches fail early. Every read goes through a
     * getter, so a subclass that overrides a getter changes what is compared.
     */
    public boolean equals(Object o) {
        // A same-reference match skips all the field comparisons below.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here and never reaches a
        // getter on a null reference.
        if (!(o instanceof UserInfo)) return false;
        UserInfo other = (UserInfo) o;
        // Asks the other object, not this one. A subclass that narrows canEqual can thus reject a
        // plain UserInfo even though this object's own type test accepted it.
        if (!other.canEqual((Object) this)) return false;
        // dbid takes part, so two objects with the same id but different dbid values are unequal.
        if (this.getDbid() != other.getDbid()) return false;
        // cityid and provinceid are longs, so == here compares every bit, while hashCode folds
        // each one to 32 bits.
        if (this.getCityid() != other.getCityid()) return false;
        if (this.getCountryid() != other.getCountryid()) return false;
        if (this.getIntegral() != other.getIntegral()) return false;
        if (this.getPeriod() != other.getPeriod()) return false;
        if (this.getProvinceid() != other.getProvinceid()) return false;
        if (this.getStature() != other.getStature()) return false;
        if (this.getTargetweight() != other.getTargetweight()) return false;
        // The checked flag counts, so selecting one of two otherwise matching objects makes them
        // unequal.
        if (this.isChecked() != other.isChecked()) return false;
        if (this.getUserCurrentStudioTrainingFinishCount() != other.getUserCurrentStudioTrainingFinishCount())
            return false;
        // Counters are compared exactly. An object whose counts are refreshed is unequal to an
        // older copy even when every profile field is the same.
        if (this.getUserCurrentStudioRecipeCount() != other.getUserCurrentStudioRecipeCount())
            return false;
        if (this.getSync() != other.getSync()) return false;
        final Object this$hospitalName = this.getHospitalName();
        final Object other$hospitalName = other.getHospitalName();
        // The same null-safe pattern repeats for each object field below. If this side is null the
        // other must be null too; otherwise String.equals decides, and it is case-sensitive and
        // counts whitespace.
        if (this$hospitalName == null ? other$hospitalName != null : !this$hospitalName.equals(other$hospitalName))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        // userid is compared separately from id. Objects with the same id but a userid changed by
        // setUserId or setUserid are unequal.
        final Object this$userid = this.getUserid();
        final Object other$userid = other.getUserid();
        if (this$userid == null ? other$userid != null : !this$userid.equals(other$userid))
            return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address))
            return false;
        final Object this$age = this.getAge();
        final Object other$age = other.getAge();
        if (this$age == null ? other$age != null : !this$age.equals(other$age)) return false;
        final Object this$barcode = this.getBarcode();
        final Object other$barcode = other.getBarcode();
        if (this$barcode == null ? other$barcode != null : !this$barcode.equals(other$barcode))
            return false;
        final Object this$birthday = this.getBirthday();
        final Object other$birthday = other.getBirthday();
        if (this$birthday == null ? other$birthday != null : !this$birthday.equals(other$birthday))
            return false;
        final Object this$certificateno = this.getCertificateno();
        final Object other$certificateno = other.getCertificateno();
        if (this$certificateno == null ? other$certificateno != null
                : !this$certificateno.equals(other$certificateno)) return false;
        final Object this$certificatetype = this.getCertificatetype();
        final Object other$certificatetype = other.getCertificatetype();
        if (this$certificatetype == null ? other$certificatetype != null
                : !this$certificatetype.equals(other$certificatetype)) return false;
        final Object this$courttype = this.getCourttype();
        final Object other$courttype = other.getCourttype();
        if (this$courttype == null ? other$courttype != null
                : !this$courttype.equals(other$courttype)) return false;
        final Object this$createdate = this.getCreatedate();
        final Object other$createdate = other.getCreatedate();
        if (this$createdate == null ? other$createdate != null
                : !this$createdate.equals(other$createdate)) return false;
        final Object this$createtime = this.getCreatetime();
        final Object other$createtime = other.getCreatetime();
        if (this$createtime == null ? other$createtime != null
                : !this$createtime.equals(other$createtime)) return false;
        final Object this$depatment = this.getDepatment();
        final Object other$depatment = other.getDepatment();
        if (this$depatment == null ? other$depatment != null
                : !this$depatment.equals(other$depatment)) return false;
        final Object this$deviceid = this.getDeviceid();
        final Object other$deviceid = other.getDeviceid();
        if (this$deviceid == null ? other$deviceid != null : !this$deviceid.equals(other$deviceid))
            return false;
        final Object this$devicetoken = this.getDevicetoken();
        final Object other$devicetoken = other.getDevicetoken();
        if (this$devicetoken == null ? other$devicetoken != null
                : !this$devicetoken.equals(other$devicetoken)) return false;
        final Object this$doctorcategory = this.getDoctorcategory();
        final Object other$doctorcategory = other.getDoctorcategory();
        if (this$doctorcategory == null ? other$doctorcategory != null
                : !this$doctorcategory.equals(other$doctorcategory)) return false;
        final Object this$doctorlevel = this.getDoctorlevel();
        final Object other$doctorlevel = other.getDoctorlevel();
        if (this$doctorlevel == null ? other$doctorlevel != null
                : !this$doctorlevel.equals(other$doctorlevel)) return false;
        final Object this$doctortype = this.getDoctortype();
        final Object other$doctortype = other.getDoctortype();
        if (this$doctortype == null ? other$doctortype != null
                : !this$doctortype.equals(other$doctortype)) return false;
        final Object this$dr = this.getDr();
        final Object other$dr = other.getDr();
        if (this$dr == null ? other$dr != null : !this$dr.equals(other$dr)) return false;
        final Object this$headportrait = this.getHeadportrait();
        final Object other$headportrait = other.getHeadportrait();
        if (this$headportrait == null ? other$headportrait != null
                : !this$headportrait.equals(other$headportrait)) return false;
        final Object this$hospital = this.getHospital();
        final Object other$hospital = other.getHospital();
        if (this$hospital == null ? other$hospital != null
                : !this$hospital.equals(other$hospital)) return false;
        final Object this$identityno = this.getIdentityno();
        final Object other$identityno = other.getIdentityno();
        if (this$identityno == null ? other$identityno != null
                : !this$identityno.equals(other$identityno)) return false;
        final Object this$invitcode = this.getInvitcode();
        final Object other$invitcode = other.getInvitcode();
        if (this$invitcode == null ? other$invitcode != null
                : !this$invitcode.equals(other$invitcode)) return false;
        final Object this$ishealthhlep = this.getIshealthhlep();
        final Object other$ishealthhlep = other.getIshealthhlep();
        if (this$ishealthhlep == null ? other$ishealthhlep != null
                : !this$ishealthhlep.equals(other$ishealthhlep)) return false;
        final Object this$isonline = this.getIsonline();
        final Object other$isonline = other.getIsonline();
        if (this$isonline == null ? other$isonline != null
                : !this$isonline.equals(other$isonline)) return false;
        final Object this$isrealnamecert = this.getIsrealnamecert();
        final Object other$isrealnamecert = other.getIsrealnamecert();
        if (this$isrealnamecert == null ? other$isrealnamecert != null
                : !this$isrealnamecert.equals(other$isrealnamecert)) return false;
        final Object this$isverified = this.getIsverified();
        final Object other$isverified = other.getIsverified();
        if (this$isverified == null ? other$isverified != null
                : !this$isverified.equals(other$isverified)) return false;
        final Object this$jobtitle = this.getJobtitle();
        final Object other$jobtitle = other.getJobtitle();
        if (this$jobtitle == null ? other$jobtitle != null
                : !this$jobtitle.equals(other$jobtitle)) return false;
        final Object this$macaddress = this.getMacaddress();
        final Object other$macaddress = other.getMacaddress();
        if (this$macaddress == null ? other$macaddress != null
                : !this$macaddress.equals(other$macaddress)) return false;
        final Object this$machinetype = this.getMachinetype();
        final Object other$machinetype = other.getMachinetype();
        if (this$machinetype == null ? other$machinetype != null
                : !this$machinetype.equals(other$machinetype)) return false;
        // getMobile returns the shortened number, so stored values such as 13800000000-1 and
        // 13800000000-2 both compare as 13800000000 and count as equal here.
        final Object this$mobile = this.getMobile();
        final Object other$mobile = other.getMobile();
        if (this$mobile == null ? other$mobile != null : !this$mobile.equals(other$mobile))
            return false;
        final Object this$modifydate = this.getModifydate();
        final Object other$modifydate = other.getModifydate();
        if (this$modifydate == null ? other$modifydate != null
                : !this$modifydate.equals(other$modifydate)) return false;
        final Object this$modifytime = this.getModifytime();
        final Object other$modifytime = other.getModifytime();
        if (this$modifytime == null ? other$modifytime != null
                : !this$modifytime.equals(other$modifytime)) return false;
        final Object this$mysharecode = this.getMysharecode();
        final Object other$mysharecode = other.getMysharecode();
        if (this$mysharecode == null ? other$mysharecode != null
                : !this$mysharecode.equals(other$mysharecode)) return false;
        final Object this$nickname = this.getNickname();
        final Object other$nickname = other.getNickname();
        if (this$nickname == null ? other$nickname != null
                : !this$nickname.equals(other$nickname)) return false;
        final Object this$password = this.getPassword();
        final Object other$password = other.getPassword();
        if (this$password == null ? other$password != null
                : !this$password.equals(other$password)) return false;
        final Object this$persign = this.getPersign();
        final Object other$persign = other.getPersign();
        if (this$persign == null ? other$persign != null : !this$persign.equals(other$persign))
            return false;
        final Object this$realname = this.getRealname();
        final Object other$realname = other.getRealname();
        if (this$realname == null ? other$realname != null
                : !this$realname.equals(other$realname)) return false;
        final Object this$realnamereject = this.getRealnamereject();
        final Object other$realnamereject = other.getRealnamereject();
        if (this$realnamereject == null ? other$realnamereject != null
                : !this$realnamereject.equals(other$realnamereject)) return false;
        final Object this$recordstatus = this.getRecordstatus();
        final Object other$recordstatus = other.getRecordstatus();
        if (this$recordstatus == null ? other$recordstatus != null
                : !this$recordstatus.equals(other$recordstatus)) return false;
        final Object this$regionCnDesc = this.getRegionCnDesc();
        final Object other$regionCnDesc = other.getRegionCnDesc();
        if (this$regionCnDesc == null ? other$regionCnDesc != null
                : !this$regionCnDesc.equals(other$regionCnDesc)) return false;
        final Object this$rejectreason = this.getRejectreason();
        final Object other$rejectreason = other.getRejectreason();
        if (this$rejectreason == null ? other$rejectreason != null
                : !this$rejectreason.equals(other$rejectreason)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark))
            return false;
        final Object this$resume = this.getResume();
        final Object other$resume = other.getResume();
        if (this$resume == null ? other$resume != null : !this$resume.equals(other$resume))
            return false;
        final Object this$sex = this.getSex();
        final Object other$sex = other.getSex();
        if (this$sex == null ? other$sex != null : !this$sex.equals(other$sex)) return false;
        final Object this$skill = this.getSkill();
        final Object other$skill = other.getSkill();
        if (this$skill == null ? other$skill != null : !this$skill.equals(other$skill))
            return false;
        final Object this$teacherscore = this.getTeacherscore();
        final Object other$teacherscore = other.getTeacherscore();
        if (this$teacherscore == null ? other$teacherscore != null
                : !this$teacherscore.equals(other$teacherscore)) return false;
        final Object this$thirdparty = this.getThirdparty();
        final Object other$thirdparty = other.getThirdparty();
        if (this$thirdparty == null ? other$thirdparty != null
                : !this$thirdparty.equals(other$thirdparty)) return false;
        final Object this$username = this.getUsername();
        final Object other$username = other.getUsername();
        if (this$username == null ? other$username != null
                : !this$username.equals(other$username)) return false;
        final Object this$usertype = this.getUsertype();
        final Object other$usertype = other.getUsertype();
        if (this$usertype == null ? other$usertype != null
                : !this$usertype.equals(other$usertype)) return false;
        final Object this$accountType = this.getAccountType();
        final Object other$accountType = other.getAccountType();
        if (this$accountType == null ? other$accountType != null
                : !this$accountType.equals(other$accountType)) return false;
        final Object this$verifiedby = this.getVerifiedby();
        final Object other$verifiedby = other.getVerifiedby();
        if (this$verifiedby == null ? other$verifiedby != null
                : !this$verifiedby.equals(other$verifiedby)) return false;
        final Object this$verifieddate = this.getVerifieddate();
        final Object other$verifieddate = other.getVerifieddate();
        if (this$verifieddate == null ? other$verifieddate != null
                : !this$verifieddate.equals(other$verifieddate)) return false;
        final Object this$vrlogincode = this.getVrlogincode();
        final Object other$vrlogincode = other.getVrlogincode();
        if (this$vrlogincode == null ? other$vrlogincode != null
                : !this$vrlogincode.equals(other$vrlogincode)) return false;
        final Object this$weight = this.getWeight();
        final Object other$weight = other.getWeight();
        if (this$weight == null ? other$weight != null : !this$weight.equals(other$weight))
            return false;
        final Object this$workplace = this.getWorkplace();
        final Object other$workplace = other.getWorkplace();
        if (this$workplace == null ? other$workplace != null
                : !this$workplace.equals(other$workplace)) return false;
        final Object this$workunits = this.getWorkunits();
        final Object other$workunits = other.getWorkunits();
        if (this$workunits == null ? other$workunits != null
                : !this$workunits.equals(other$workunits)) return false;
        final Object this$appCanOffline = this.getAppCanOffline();
        final Object other$appCanOffline = other.getAppCanOffline();
        if (this$appCanOffline == null ? other$appCanOffline != null
                : !this$appCanOffline.equals(other$appCanOffline)) return false;
        final Object this$cityname = this.getCityname();
        final Object other$cityname = other.getCityname();
        if (this$cityname == null ? other$cityname != null
                : !this$cityname.equals(other$cityname)) return false;
        // Each instance gets its own value from GeneralUtil.getSimpleUUID() at construction.
        // Separately built objects therefore match here only if that call returned equal strings
        // or the value was copied with setAppOfflineUuid.
        final Object this$appOfflineUuid = this.getAppOfflineUuid();
        final Object other$appOfflineUuid = other.getAppOfflineUuid();
        if (
                this$appOfflineUuid == null ? other$appOfflineUuid != null
                        : !this$appOfflineUuid.equals(other$appOfflineUuid)) return false;
        final Object this$ismanager = this.getIsmanager();
        final Object other$ismanager = other.getIsmanager();
        if (this$ismanager == null ? other$ismanager != null
                : !this$ismanager.equals(other$ismanager)) return false;
        // ArrayList.equals compares the sizes and then each MedicalservicesInfo pair in order. The
        // same services listed in a different order make the objects unequal, while two null lists
        // match.
        final Object this$medicalservices = this.getMedicalservices();
        final Object other$medicalservices = other.getMedicalservices();
        if (
                this$medicalservices == null ? other$medicalservices != null
                        : !this$medicalservices.equals(other$medicalservices)) return false;
        final Object this$studioId = this.getStudioId();
        final Object other$studioId = other.getStudioId();
        if (this$studioId == null ? other$studioId != null
                : !this$studioId.equals(other$studioId)) return false;
        final Object this$loginToken = this.getLoginToken();
        final Object other$loginToken = other.getLoginToken();
        if (this$loginToken == null ? other$loginToken != null
                : !this$loginToken.equals(other$loginToken)) return false;
        final Object this$unionid = this.getUnionid();
        final Object other$unionid = other.getUnionid();
        if (this$unionid == null ? other$unionid != null
                : !this$unionid.equals(other$unionid)) return false;
        // getMSkill reads the mSkill field, which is separate from skill, so the two are compared
        // independently.
        final Object this$mSkill = this.getMSkill();
        final Object other$mSkill = other.getMSkill();
        if (this$mSkill == null ? other$mSkill != null : !this$mSkill.equals(other$mSkill))
            return false;
        final Object this$consumableCodeMd5 = this.getConsumableCodeMd5();
        final Object other$consumableCodeMd5 = other.getConsumableCodeMd5();
        if (this$consumableCodeMd5 == null ? other$consumableCodeMd5 != null
                : !this$consumableCodeMd5.equals(other$consumableCodeMd5)) return false;
        // Reached only after every field above has matched.
        return true;
    }

    /**
     * Stays consistent with equals by folding exactly the fields equals compares, read through the
     * same getters. Each step multiplies the running total by 59 and adds the next field, and int
     * overflow wraps silently. Changing any field, including checked, sync or a counter, changes
     * the hash, so an object should not be mutated while it serves as a key in a hash-based
     * collection.
     */
    public int hashCode() {
        // The multiplier applied before each field is added. Separately, 43 is added for a null
        // object field, and 79 or 97 for the boolean.
        final int PRIME = 59;
        int result = 1;
        // Starts from 1, so with dbid 5 the total becomes 1 * 59 + 5 = 64 before the next field is
        // folded in.
        result = result * PRIME + this.getDbid();
        final long $cityid = this.getCityid();
        // >>> binds tighter than ^, so this is (cityid >>> 32) ^ cityid cut to 32 bits. For cityid
        // 1 it gives 1. For 0x100000001 the upper 1 cancels the lower 1 and gives 0, so distinct
        // longs can contribute the same int.
        result = result * PRIME + (int) ($cityid >>> 32 ^ $cityid);
        result = result * PRIME + this.getCountryid();
        result = result * PRIME + this.getIntegral();
        result = result * PRIME + this.getPeriod();
        final long $provinceid = this.getProvinceid();
        // provinceid is folded the same way as cityid: the high 32 bits are XORed into the low 32,
        // and the cast keeps the low half.
        result = result * PRIME + (int) ($provinceid >>> 32 ^ $provinceid);
        result = result * PRIME + this.getStature();
        result = result * PRIME + this.getTargetweight();
        // true adds 79 and false adds 97. Flipping checked therefore moves the total by 18 at this
        // step, and the later multiplications spread that change.
        result = result * PRIME + (this.isChecked() ? 79 : 97);
        result = result * PRIME + this.getUserCurrentStudioTrainingFinishCount();
        result = result * PRIME + this.getUserCurrentStudioRecipeCount();
        result = result * PRIME + this.getSync();
        final Object $hospitalName = this.getHospitalName();
        // Each object field adds 43 when null and its own hashCode otherwise. A String's hash
        // depends only on its characters, so strings that equals treats as equal always contribute
        // the same amount.
        result = result * PRIME + ($hospitalName == null ? 43 : $hospitalName.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $userid = this.getUserid();
        // userid is hashed on its own, matching its separate comparison in equals.
        result = result * PRIME + ($userid == null ? 43 : $userid.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $age = this.getAge();
        result = result * PRIME + ($age == null ? 43 : $age.hashCode());
        final Object $barcode = this.getBarcode();
        result = result * PRIME + ($barcode == null ? 43 : $barcode.hashCode());
        final Object $birthday = this.getBirthday();
        result = result * PRIME + ($birthday == null ? 43 : $birthday.hashCode());
        final Object $certificateno = this.getCertificateno();
        result = result * PRIME + ($certificateno == null ? 43 : $certificateno.hashCode());
        final Object $certificatetype = this.getCertificatetype();
        result = result * PRIME + ($certificatetype == null ? 43 : $certificatetype.hashCode());
        final Object $courttype = this.getCourttype();
        result = result * PRIME + ($courttype == null ? 43 : $courttype.hashCode());
        final Object $createdate = this.getCreatedate();
        result = result * PRIME + ($createdate == null ? 43 : $createdate.hashCode());
        final Object $createtime = this.getCreatetime();
        result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
        final Object $depatment = this.getDepatment();
        result = result * PRIME + ($depatment == null ? 43 : $depatment.hashCode());
        final Object $deviceid = this.getDeviceid();
        result = result * PRIME + ($deviceid == null ? 43 : $deviceid.hashCode());
        final Object $devicetoken = this.getDevicetoken();
        result = result * PRIME + ($devicetoken == null ? 43 : $devicetoken.hashCode());
        final Object $doctorcategory = this.getDoctorcategory();
        result = result * PRIME + ($doctorcategory == null ? 43 : $doctorcategory.hashCode());
        final Object $doctorlevel = this.getDoctorlevel();
        result = result * PRIME + ($doctorlevel == null ? 43 : $doctorlevel.hashCode());
        final Object $doctortype = this.getDoctortype();
        result = result * PRIME + ($doctortype == null ? 43 : $doctortype.hashCode());
        final Object $dr = this.getDr();
        result = result * PRIME + ($dr == null ? 43 : $dr.hashCode());
        final Object $headportrait = this.getHeadportrait();
        result = result * PRIME + ($headportrait == null ? 43 : $headportrait.hashCode());
        final Object $hospital = this.getHospital();
        result = result * PRIME + ($hospital == null ? 43 : $hospital.hashCode());
        final Object $identityno = this.getIdentityno();
        result = result * PRIME + ($identityno == null ? 43 : $identityno.hashCode());
        final Object $invitcode = this.getInvitcode();
        result = result * PRIME + ($invitcode == null ? 43 : $invitcode.hashCode());
        final Object $ishealthhlep = this.getIshealthhlep();
        result = result * PRIME + ($ishealthhlep == null ? 43 : $ishealthhlep.hashCode());
        final Object $isonline = this.getIsonline();
        result = result * PRIME + ($isonline == null ? 43 : $isonline.hashCode());
        final Object $isrealnamecert = this.getIsrealnamecert();
        result = result * PRIME + ($isrealnamecert == null ? 43 : $isrealnamecert.hashCode());
        final Object $isverified = this.getIsverified();
        result = result * PRIME + ($isverified == null ? 43 : $isverified.hashCode());
        final Object $jobtitle = this.getJobtitle();
        result = result * PRIME + ($jobtitle == null ? 43 : $jobtitle.hashCode());
        final Object $macaddress = this.getMacaddress();
        result = result * PRIME + ($macaddress == null ? 43 : $macaddress.hashCode());
        final Object $machinetype = this.getMachinetype();
        result = result * PRIME + ($machinetype == null ? 43 : $machinetype.hashCode());
        final Object $mobile = this.getMobile();
        // Hashes the shortened value from getMobile, so numbers that equals treats as equal also
        // hash alike.
        result = result * PRIME + ($mobile == null ? 43 : $mobile.hashCode());
        final Object $modifydate = this.getModifydate();
        result = result * PRIME + ($modifydate == null ? 43 : $modifydate.hashCode());
        final Object $modifytime = this.getModifytime();
        result = result * PRIME + ($modifytime == null ? 43 : $modifytime.hashCode());
        final Object $mysharecode = this.getMysharecode();
        result = result * PRIME + ($mysharecode == null ? 43 : $mysharecode.hashCode());
        final Object $nickname = this.getNickname();
        result = result * PRIME + ($nickname == null ? 43 : $nickname.hashCode());
        final Object $password = this.getPassword();
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        final Object $persign = this.getPersign();
        result = result * PRIME + ($persign == null ? 43 : $persign.hashCode());
        final Object $realname = this.getRealname();
        result = result * PRIME + ($realname == null ? 43 : $realname.hashCode());
        final Object $realnamereject = this.getRealnamereject();
        result = result * PRIME + ($realnamereject == null ? 43 : $realnamereject.hashCode());
        final Object $recordstatus = this.getRecordstatus();
        result = result * PRIME + ($recordstatus == null ? 43 : $recordstatus.hashCode());
        final Object $regionCnDesc = this.getRegionCnDesc();
        result = result * PRIME + ($regionCnDesc == null ? 43 : $regionCnDesc.hashCode());
        final Object $rejectreason = this.getRejectreason();
        result = result * PRIME + ($rejectreason == null ? 43 : $rejectreason.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $resume = this.getResume();
        result = result * PRIME + ($resume == null ? 43 : $resume.hashCode());
        final Object $sex = this.getSex();
        result = result * PRIME + ($sex == null ? 43 : $sex.hashCode());
        final Object $skill = this.getSkill();
        result = result * PRIME + ($skill == null ? 43 : $skill.hashCode());
        final Object $teacherscore = this.getTeacherscore();
        result = result * PRIME + ($teacherscore == null ? 43 : $teacherscore.hashCode());
        final Object $thirdparty = this.getThirdparty();
        result = result * PRIME + ($thirdparty == null ? 43 : $thirdparty.hashCode());
        final Object $username = this.getUsername();
        result = result * PRIME + ($username == null ? 43 : $username.hashCode());
        final Object $usertype = this.getUsertype();
        result = result * PRIME + ($usertype == null ? 43 : $usertype.hashCode());
        final Object $accountType = this.getAccountType();
        result = result * PRIME + ($accountType == null ? 43 : $accountType.hashCode());
        final Object $verifiedby = this.getVerifiedby();
        result = result * PRIME + ($verifiedby == null ? 43 : $verifiedby.hashCode());
        final Object $verifieddate = this.getVerifieddate();
        result = result * PRIME + ($verifieddate == null ? 43 : $verifieddate.hashCode());
        final Object $vrlogincode = this.getVrlogincode();
        result = result * PRIME + ($vrlogincode == null ? 43 : $vrlogincode.hashCode());
        final Object $weight = this.getWeight();
        result = result * PRIME + ($weight == null ? 43 : $weight.hashCode());
        final Object $workplace = this.getWorkplace();
        result = result * PRIME + ($workplace == null ? 43 : $workplace.hashCode());
        final Object $workunits = this.getWorkunits();
        result = result * PRIME + ($workunits == null ? 43 : $workunits.hashCode());
        final Object $appCanOffline = this.getAppCanOffline();
        result = result * PRIME + ($appCanOffline == null ? 43 : $appCanOffline.hashCode());
        final Object $cityname = this.getCityname();
        result = result * PRIME + ($cityname == null ? 43 : $cityname.hashCode());
        final Object $appOfflineUuid = this.getAppOfflineUuid();
        // appOfflineUuid is included here just as in equals, so replacing it with
        // setAppOfflineUuid changes the hash.
        result = result * PRIME + ($appOfflineUuid == null ? 43 : $appOfflineUuid.hashCode());
        final Object $ismanager = this.getIsmanager();
        result = result * PRIME + ($ismanager == null ? 43 : $ismanager.hashCode());
        final Object $medicalservices = this.getMedicalservices();
        // ArrayList.hashCode combines the element hashes in order, so the result depends on
        // MedicalservicesInfo.hashCode and on the list's current contents. Adding a service to the
        // shared list changes this object's hash.
        result = result * PRIME + ($medicalservices == null ? 43 : $medicalservices.hashCode());
        final Object $studioId = this.getStudioId();
        result = result * PRIME + ($studioId == null ? 43 : $studioId.hashCode());
        final Object $loginToken = this.getLoginToken();
        result = result * PRIME + ($loginToken == null ? 43 : $loginToken.hashCode());
        final Object $unionid = this.getUnionid();
        result = result * PRIME + ($unionid == null ? 43 : $unionid.hashCode());
        final Object $mSkill = this.getMSkill();
        result = result * PRIME + ($mSkill == null ? 43 : $mSkill.hashCode());
        final Object $consumableCodeMd5 = this.getConsumableCodeMd5();
        result = result * PRIME + ($consumableCodeMd5 == null ? 43 : $consumableCodeMd5.hashCode());
        // Can be negative, since the intermediate products wrap around on overflow.
        return result;
    }


    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAppCanOffline(String appCanOffline) {
        this.appCanOffline = appCanOffline;
    }

    /**
     * Replaces the value assigned at construction. It is the only shown way to make two instances
     * agree on this field, and so to let them be equal.
     */
    public void setAppOfflineUuid(String appOfflineUuid) {
        this.appOfflineUuid = appOfflineUuid;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCertificateno(String certificateno) {
        this.certificateno = certificateno;
    }

    public void setCertificatetype(String certificatetype) {
        this.certificatetype = certificatetype;
    }

    /**
     * Alters the results of equals and hashCode, like every setter in this class.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCityid(long cityid) {
        this.cityid = cityid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setConsumableCodeMd5(String consumableCodeMd5) {
        this.consumableCodeMd5 = consumableCodeMd5;
    }

    public void setCountryid(int countryid) {
        this.countryid = countryid;
    }

    public void setCourttype(String courttype) {
        this.courttype = courttype;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public void setDepatment(String depatment) {
        this.depatment = depatment;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public void setDoctorcategory(String doctorcategory) {
        this.doctorcategory = doctorcategory;
    }

    public void setDoctorlevel(String doctorlevel) {
        this.doctorlevel = doctorlevel;
    }

    public void setDoctortype(String doctortype) {
        this.doctortype = doctortype;
    }

    public void setDr(String dr) {
        this.dr = dr;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    /**
     * Has the same effect as assigning the public hospitalName field directly.
     */
    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setIdentityno(String identityno) {
        this.identityno = identityno;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setInvitcode(String invitcode) {
        this.invitcode = invitcode;
    }

    public void setIshealthhlep(String ishealthhlep) {
        this.ishealthhlep = ishealthhlep;
    }

    public void setIsmanager(String ismanager) {
        this.ismanager = ismanager;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public void setIsrealnamecert(String isrealnamecert) {
        this.isrealnamecert = isrealnamecert;
    }

    public void setIsverified(String isverified) {
        this.isverified = isverified;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setMSkill(String mSkill) {
        this.mSkill = mSkill;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public void setMachinetype(String machinetype) {
        this.machinetype = machinetype;
    }

    /**
     * Keeps the given list itself, not a copy. Later changes the caller makes to that list show up
     * here and in equals and hashCode.
     */
    public void setMedicalservices(ArrayList<MedicalservicesInfo> medicalservices) {
        this.medicalservices = medicalservices;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setMysharecode(String mysharecode) {
        this.mysharecode = mysharecode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPersign(String persign) {
        this.persign = persign;
    }

    public void setProvinceid(long provinceid) {
        this.provinceid = provinceid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRealnamereject(String realnamereject) {
        this.realnamereject = realnamereject;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public void setRegionCnDesc(String regionCnDesc) {
        this.regionCnDesc = regionCnDesc;
    }

    public void setRejectreason(String rejectreason) {
        this.rejectreason = rejectreason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public void setStudioId(String studioId) {
        this.studioId = studioId;
    }

    /**
     * Accepts any int. No shown code limits the range.
     */
    public void setSync(int sync) {
        this.sync = sync;
    }

    public void setTargetweight(int targetweight) {
        this.targetweight = targetweight;
    }

    public void setTeacherscore(String teacherscore) {
        this.teacherscore = teacherscore;
    }

    public void setThirdparty(String thirdparty) {
        this.thirdparty = thirdparty;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUserCurrentStudioRecipeCount(int userCurrentStudioRecipeCount) {
        this.userCurrentStudioRecipeCount = userCurrentStudioRecipeCount;
    }

    public void setUserCurrentStudioTrainingFinishCount(int userCurrentStudioTrainingFinishCount) {
        this.userCurrentStudioTrainingFinishCount = userCurrentStudioTrainingFinishCount;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setVerifiedby(String verifiedby) {
        this.verifiedby = verifiedby;
    }

    public void setVerifieddate(String verifieddate) {
        this.verifieddate = verifieddate;
    }

    public void setVrlogincode(String vrlogincode) {
        this.vrlogincode = vrlogincode;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public void setWorkunits(String workunits) {
        this.workunits = workunits;
    }

    /**
     * Prints every field through its getter. userid follows id, and checked appears as true or
     * false. The mobile shown is getMobile's shortened form, not the stored value, and null fields
     * print as the text null. The password and loginToken values are included along with the rest.
     */
    public String toString() {
        return "UserInfo(dbid=" + this.getDbid() + ", hospitalName=" + this.getHospitalName() + ", id=" + this.getId() + ", userid=" + this.getUserid() + ", address=" + this.getAddress() + ", age=" + this.getAge() + ", barcode=" + this.getBarcode() + ", birthday=" + this.getBirthday() + ", certificateno=" + this.getCertificateno() + ", certificatetype=" + this.getCertificatetype() + ", cityid=" + this.getCityid() + ", countryid=" + this.getCountryid() + ", courttype=" + this.getCourttype() + ", createdate=" + this.getCreatedate() + ", createtime=" + this.getCreatetime() + ", depatment=" + this.getDepatment() + ", deviceid=" + this.getDeviceid() + ", devicetoken=" + this.getDevicetoken() + ", doctorcategory=" + this.getDoctorcategory() + ", doctorlevel=" + this.getDoctorlevel() + ", doctortype=" + this.getDoctortype() + ", dr=" + this.getDr() + ", headportrait=" + this.getHeadportrait() + ", hospital=" + this.getHospital() + ", identityno=" + this.getIdentityno() + ", integral=" + this.getIntegral() + ", invitcode=" + this.getInvitcode() + ", ishealthhlep=" + this.getIshealthhlep() + ", isonline=" + this.getIsonline() + ", isrealnamecert=" + this.getIsrealnamecert() + ", isverified=" + this.getIsverified() + ", jobtitle=" + this.getJobtitle() + ", macaddress=" + this.getMacaddress() + ", machinetype=" + this.getMachinetype() + ", mobile=" + this.getMobile() + ", modifydate=" + this.getModifydate() + ", modifytime=" + this.getModifytime() + ", mysharecode=" + this.getMysharecode() + ", nickname=" + this.getNickname() + ", password=" + this.getPassword() + ", period=" + this.getPeriod() + ", persign=" + this.getPersign() + ", provinceid=" + this.getProvinceid() + ", realname=" + this.getRealname() + ", realnamereject=" + this.getRealnamereject() + ", recordstatus=" + this.getRecordstatus() + ", regionCnDesc=" + this.getRegionCnDesc() + ", rejectreason=" + this.getRejectreason() + ", remark=" + this.getRemark() + ", resume=" + this.getResume() + ", sex=" + this.getSex() + ", skill=" + this.getSkill() + ", stature=" + this.getStature() + ", targetweight=" + this.getTargetweight() + ", teacherscore=" + this.getTeacherscore() + ", thirdparty=" + this.getThirdparty() + ", username=" + this.getUsername() + ", usertype=" + this.getUsertype() + ", accountType=" + this.getAccountType() + ", verifiedby=" + this.getVerifiedby() + ", verifieddate=" + this.getVerifieddate() + ", vrlogincode=" + this.getVrlogincode() + ", weight=" + this.getWeight() + ", workplace=" + this.getWorkplace() + ", workunits=" + this.getWorkunits() + ", appCanOffline=" + this.getAppCanOffline() + ", cityname=" + this.getCityname() + ", checked=" + this.isChecked() + ", appOfflineUuid=" + this.getAppOfflineUuid() + ", ismanager=" + this.getIsmanager() + ", medicalservices=" + this.getMedicalservices() + ", studioId=" + this.getStudioId() + ", loginToken=" + this.getLoginToken() + ", unionid=" + this.getUnionid() + ", mSkill=" + this.getMSkill() + ", userCurrentStudioTrainingFinishCount=" + this.getUserCurrentStudioTrainingFinishCount() + ", userCurrentStudioRecipeCount=" + this.getUserCurrentStudioRecipeCount() + ", sync=" + this.getSync() + ", consumableCodeMd5=" + this.getConsumableCodeMd5() + ")";
    }

    public int getDbid() {
        return this.dbid;
    }

    public String getHospitalName() {
        return this.hospitalName;
    }

    /**
     * Returns the same value as getUserId. It differs from getUserid, which returns the separate
     * userid field.
     */
    public String getId() {
        return this.id;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAge() {
        return this.age;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCertificateno() {
        return this.certificateno;
    }

    public String getCertificatetype() {
        return this.certificatetype;
    }

    public long getCityid() {
        return this.cityid;
    }

    public int getCountryid() {
        return this.countryid;
    }

    public String getCourttype() {
        return this.courttype;
    }

    public String getCreatedate() {
        return this.createdate;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public String getDepatment() {
        return this.depatment;
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public String getDevicetoken() {
        return this.devicetoken;
    }

    public String getDoctorcategory() {
        return this.doctorcategory;
    }

    public String getDoctorlevel() {
        return this.doctorlevel;
    }

    public String getDoctortype() {
        return this.doctortype;
    }

    public String getDr() {
        return this.dr;
    }

    public String getHeadportrait() {
        return this.headportrait;
    }

    public String getHospital() {
        return this.hospital;
    }

    public String getIdentityno() {
        return this.identityno;
    }

    public int getIntegral() {
        return this.integral;
    }

    public String getInvitcode() {
        return this.invitcode;
    }

    public String getIshealthhlep() {
        return this.ishealthhlep;
    }

    public String getIsonline() {
        return this.isonline;
    }

    public String getIsrealnamecert() {
        return this.isrealnamecert;
    }

    public String getIsverified() {
        return this.isverified;
    }

    public String getJobtitle() {
        return this.jobtitle;
    }

    public String getMacaddress() {
        return this.macaddress;
    }

    public String getMachinetype() {
        return this.machinetype;
    }

    public String getModifydate() {
        return this.modifydate;
    }

    public String getModifytime() {
        return this.modifytime;
    }

    public String getMysharecode() {
        return this.mysharecode;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPassword() {
        return this.password;
    }

    public int getPeriod() {
        return this.period;
    }

    public String getPersign() {
        return this.persign;
    }

    public long getProvinceid() {
        return this.provinceid;
    }

    public String getRealname() {
        return this.realname;
    }

    public String getRealnamereject() {
        return this.realnamereject;
    }

    public String getRecordstatus() {
        return this.recordstatus;
    }

    public String getRegionCnDesc() {
        return this.regionCnDesc;
    }

    public String getRejectreason() {
        return this.rejectreason;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getResume() {
        return this.resume;
    }

    public String getSex() {
        return this.sex;
    }

    public String getSkill() {
        return this.skill;
    }

    public int getStature() {
        return this.stature;
    }

    public int getTargetweight() {
        return this.targetweight;
    }

    public String getTeacherscore() {
        return this.teacherscore;
    }

    public String getThirdparty() {
        return this.thirdparty;
    }

    public String getUsername() {
        return this.username;
    }

    public String getUsertype() {
        return this.usertype;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public String getVerifiedby() {
        return this.verifiedby;
    }

    public String getVerifieddate() {
        return this.verifieddate;
    }

    public String getVrlogincode() {
        return this.vrlogincode;
    }

    public String getWeight() {
        return this.weight;
    }

    public String getWorkplace() {
        return this.workplace;
    }

    public String getWorkunits() {
        return this.workunits;
    }

    public String getAppCanOffline() {
        return this.appCanOffline;
    }

    public String getCityname() {
        return this.cityname;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public String getAppOfflineUuid() {
        return this.appOfflineUuid;
    }

    public String getIsmanager() {
        return this.ismanager;
    }

    /**
     * Returns the stored list itself. A caller that modifies it changes this object's equality and
     * hash.
     */
    public ArrayList<MedicalservicesInfo> getMedicalservices() {
        return this.medicalservices;
    }

    public String getStudioId() {
        return this.studioId;
    }

    public String getLoginToken() {
        return this.loginToken;
    }

    public String getUnionid() {
        return this.unionid;
    }

    /**
     * The capital M matches the mSkill field. This getter is separate from getSkill and the skill
     * field.
     */
    public String getMSkill() {
        return this.mSkill;
    }

    public int getUserCurrentStudioTrainingFinishCount() {
        return this.userCurrentStudioTrainingFinishCount;
    }

    public int getUserCurrentStudioRecipeCount() {
        return this.userCurrentStudioRecipeCount;
    }

    public int getSync() {
        return this.sync;
    }

    public String getConsumableCodeMd5() {
        return this.consumableCodeMd5;
    }

    /**
     * With a lower-case i this returns the userid field. getUserId, with a capital I, returns id
     * instead.
     */
    public String getUserid() {
        return userid;
    }

    /**
     * Writes only userid and leaves id unchanged. setId writes both fields, and setUserId shifts
     * the old id into userid.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Declared after the methods, which makes no difference in Java. With no initialiser, it
     * starts null like the other string fields until setId, setUserId or setUserid writes it.
     */
    private String userid;

    /**
     * Keeps the previous id in userid and installs the new one. With id "A", setUserId("B") leaves
     * userid "A" and id "B", and returns "B". Calling it again with "B" makes both fields "B". It
     * returns its argument, not the old id.
     */
    public String setUserId(String id) {
        // This must run before the next line; otherwise userid would receive the new id instead of
        // the old one.
        this.userid = this.id;
        this.id = id;
        return id;
    }

    /**
     * Keeps both fields in step: after setId("A"), getId, getUserId and getUserid all return "A".
     */
    public void setId(String id) {
        this.userid = id;
        this.id = id;
    }

    public String getUserId() {
        return id;
    }

    /**
     * Prefers realname, then nickname, then the empty string, so it never returns null.
     * TextUtils.isEmpty treats only null and "" as empty, so a realname of a single space is
     * returned as is and hides the nickname.
     */
    public String getChineseName() {
        if (!TextUtils.isEmpty(realname)) {
            return realname;
        }
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        return "";
    }

    /**
     * Shortens the stored number for display and comparison, leaving the raw value to
     * getOriginMobile. When the marker 副本 occurs, the text up to the marker plus at most three
     * more characters is kept; otherwise only the text before the first hyphen is kept.
     */
    public String getMobile() {
        // Values that StringUtil.isBlank reports as blank come back unchanged, which keeps the
        // indexOf, substring and split calls below from running on them.
        if (StringUtil.isBlank(mobile)) {
            return mobile;
        }
        String[] mobileStr = null;
        String mobileReturn = "";
        if (mobile.indexOf("副本") > -1) {
            // indexOf finds the first 副本. The marker is two characters, so + 5 keeps it plus up to
            // three following characters, and Math.min stops the end index from passing the
            // length. For 13800000000副本123-x the marker starts at 11 and the end is 16, giving
            // 13800000000副本123. For 13800000000副本 the end is capped at 13 and the whole string is
            // returned.
            mobileReturn = mobile.substring(0, Math.min(mobile.length(), mobile.indexOf("副本") + 5));
        } else {
            // split takes a regular expression, but a lone hyphen has no special meaning there, so
            // the text splits on each literal hyphen. 13800000000-2 yields 13800000000, and a
            // number with no hyphen comes back whole.
            mobileStr = mobile.split("-");
            mobileReturn = mobileStr[0];
        }
        return mobileReturn;
    }

    /**
     * Returns the unaltered stored value, including any suffix that getMobile would cut. Use it
     * when the exact number must carry over, because setMobile(getMobile()) would drop the suffix.
     */
    public String getOriginMobile() {
        return mobile;
    }

    /**
     * Stores the number as given. Shortening happens only on read, in getMobile.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Fills info from a server user object, field by field under the JSON names (null or absent
     * values leave a field as it was).
     */
    public static void parseJsonToEntity(JSONObject object, UserInfo info) {
        // doObjToEntity takes the entity first and the JSON second, the reverse of this method's
        // parameters. Nothing is returned, so the caller sees the result only through the info
        // instance it passed in.
        com.ixbelor.shanshanpendi.utils.JsonUtil.doObjToEntity(info, object);
    }
}
