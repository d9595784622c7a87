/*
 * Carries one user's profile as text: identity and login mobile, birth and sex, region ids with a
 * region description, job, workplace and organization, certificate details, record and
 * verification status, and rating or reputation figures. Every field is a private String with a
 * getter and setter that only store or return it. There is no validation, derivation or shared
 * state, and calls can come in any order. Numeric-looking values such as scores, points and vote
 * counts are also strings, so callers must parse them before doing arithmetic.
 */
package com.vallalix.ujk.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes the stream id from the class shape. That id
 * changes whenever a field or accessor is added, and earlier serialized users then fail to read
 * back.
 */
public class UserModule implements Serializable {
	private String id;// 主键
	private String username;// 姓名
	private String birthday;// 生日
	/**
	 * The province, city and county ids and the region text are independent, and setting one never
	 * updates the others. Keeping them consistent is left to the caller.
	 */
	private String provinceid;// 省区域ID
	private String cityid;// 市区域ID
	private String countryid;// 区/县区域ID
	private String region;// 区域描述
	private String jobtitle;// 职位名称
	private String resume;// 个人简历
	private String workunits;// 工作单位
	private String workplace;// 工作单位ID
	private String persign;// 个人签名
	/**
	 * Several values come as a code and a description (usertype and usertypedesc, certificatetype
	 * and certificatetypedesc, recordstatus and recordstatusdesc). Each is held in its own field
	 * with its own setter, so changing a code leaves its description as it was.
	 */
	private String usertype;// 用户类型
	/**
	 * createtime and createdate are two separate fields with their own accessors, and neither is
	 * filled from the other.
	 */
	private String createtime;// 创建时间
	private String sex;// 性别
	private String mobile;// 登录手机
	private String barcode;// 条形码
	private String headportrait;// 头像
	/**
	 * hospitalName and hospitalid are stored independently, as are workunits and workplace. A name
	 * can therefore disagree with its id if only one of the pair is set.
	 */
	private String hospitalName;// 所属组织名称
	private String hospitalid;// 所属组织ID
	private String doctorlevel;// 等级
	private String certificatetypedesc;// 证件类型说明
	private String certificatetype;// 证件类型
	private String certificateno;// 证件号码
	private String usertypedesc;// 用户类型说明
	private String recordstatus;// 记录状态
	private String recordstatusdesc;// 记录状态说明
	private String isverified;// 认证状态
	private String realname;// 真实姓名
	/**
	 * teacherscore, givescore, integral and the two reputation counts are strings, so an empty or
	 * null value reaches callers unchanged.
	 */
	private String teacherscore;// 教师评分
	private String evaluatescoreName;
	private String period;// 教龄
	private String integral;// 积分
	private String givescore;// 给分
	private String totalReputation;// 总共投票
	private String goodReputation;// 总共好评
	private String skill;
	private String createdate;
	/**
	 * The underscore carries into the accessor names getUser_isfavorite and setUser_isfavorite, so
	 * bean introspection sees the property as user_isfavorite.
	 */
	private String user_isfavorite;

	/**
	 * Each accessor below assigns or returns the field as is, with no copy, trim or null check, so
	 * null passes through in both directions.
	 */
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

	/**
	 * id is a String key, and no format or emptiness rule is applied to it here.
	 */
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
}
