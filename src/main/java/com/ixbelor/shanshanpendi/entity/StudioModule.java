/*
 * Holds a flat studio record whose values are nearly all strings, including numeric ones such as
 * memcount and doctorcount, with no parsing or conversion. Values go in and out only through plain
 * setters and getters. A nested UserModule and a JSONObject of studio activities are the only
 * non-string members. Whatever fills the record uses these setters, since the class has no JSON
 * parser and no derived getters.
 */
package com.ixbelor.shanshanpendi.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class StudioModule implements Serializable{

	/**
	 * Plain string id; unlike StudioInfo there is no separate studioId field, so this is the only
	 * identifier.
	 */
	private String id;
	public String getIsupvotetoday() {
		return isupvotetoday;
	}

	public void setIsupvotetoday(String isupvotetoday) {
		this.isupvotetoday = isupvotetoday;
	}

	private String isupvotetoday;

	public String getDoctorcount() {
		return doctorcount;
	}

	public void setDoctorcount(String doctorcount) {
		this.doctorcount = doctorcount;
	}

	private String doctorcount;

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	private String endtime;
	private String starttime;

	public String getUpvote() {
		return upvote;
	}

	public void setUpvote(String upvote) {
		this.upvote = upvote;
	}

	private String upvote;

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

	public String getVerifieddate() {
		return verifieddate;
	}

	public void setVerifieddate(String verifieddate) {
		this.verifieddate = verifieddate;
	}

	private String verifieddate;
	private String recordstatus;
	private String recordstatusdesc;
	private String name;
	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}

	private String countryid;

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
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

	private String provinceid;
	private String cityid;
	private String region;
	/**
	 * Returns the nested UserModule as set by setUser; it is null until that call, since no code
	 * here builds it.
	 */
	public UserModule getUser() {
		return user;
	}

	private String isFavorite;

	public String getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void setUser(UserModule user) {
		this.user = user;
	}
	private String hospitalName;
	/**
	 * Kept as a raw JSONObject with no typed model, so readers must pick the keys out themselves.
	 */
	private JSONObject studioactivitys;
	private UserModule user;

	public String getHospitalid() {
		return hospitalid;
	}

	public void setHospitalid(String hospitalid) {
		this.hospitalid = hospitalid;
	}

	private String hospitalid;
	

	public String getHospitalName() {
		return hospitalName;
	}

	public JSONObject getStudioactivitys() {
		return studioactivitys;
	}

	public void setStudioactivitys(JSONObject studioactivitys) {
		this.studioactivitys = studioactivitys;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;

	}

	/**
	 *   工作室创建时间
	 */
	private String createtime;

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 *工作室logo 
	 */
	private String logo;

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	/**
	 *工作室 简介 
	 */
	private String resume;
	/**
	 * Stored under its own name here, while StudioInfo maps the JSON "qrcode" into qrCodeUrl.
	 */
	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	private String qrcode;

	public String getSdesc() {
		return sdesc;
	}

	public void setSdesc(String sdesc) {
		this.sdesc = sdesc;
	}

	/**
	 *创始人介绍 
	 */
	private String sdesc;
	/**
	 * Member count is a string here, while StudioInfo stores it as an int, so callers converting
	 * it must handle a value that is not numeric.
	 */
	public String getMemcount() {
		return memcount;
	}

	public void setMemcount(String memcount) {
		this.memcount = memcount;
	}

	/**
	 *成员数量 
	 */
	private String memcount;
	/**
	 *  融云群id
	 */
	private String ronggroupid;

	public String getRonggroupid() {
		return ronggroupid;
	}

	public void setRonggroupid(String ronggroupid) {
		this.ronggroupid = ronggroupid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Hospital address, level and phone exist only in this class and are plain strings set through
	 * their setters.
	 */
	private String hospitaladdress;
	private String hospitallevelcn;
	private String hospitalphone;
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

	public String getStudiopatientfavcount() {
		return studiopatientfavcount;
	}

	public void setStudiopatientfavcount(String studiopatientfavcount) {
		this.studiopatientfavcount = studiopatientfavcount;
	}

	private String studiopatientfavcount;

	public String getServicetotal() {
		return servicetotal;
	}

	public void setServicetotal(String servicetotal) {
		this.servicetotal = servicetotal;
	}

	/**
	 * Service total, deposit, verification, rating, nature and paid-deposit values are opaque
	 * strings with no conversion in this class.
	 */
	private String servicetotal;
	private String studiodeposit;
	public String getStudiodeposit() {
		return studiodeposit;
	}

	public String getStudioverified() {
		return studioverified;
	}

	public void setStudioverified(String studioverified) {
		this.studioverified = studioverified;
	}

	public String getStudioratescore() {
		return studioratescore;
	}

	public void setStudioratescore(String studioratescore) {
		this.studioratescore = studioratescore;
	}

	public String getStudionature() {
		return studionature;
	}

	public void setStudionature(String studionature) {
		this.studionature = studionature;
	}

	public String getStudiopaiddeposit() {
		return studiopaiddeposit;
	}

	public void setStudiopaiddeposit(String studiopaiddeposit) {
		this.studiopaiddeposit = studiopaiddeposit;
	}

	public String getDepositamt() {
		return depositamt;
	}

	public void setDepositamt(String depositamt) {
		this.depositamt = depositamt;
	}

	/**
	 * Setter for studiodeposit, placed apart from its getter but otherwise a plain assignment.
	 */
	public void setStudiodeposit(String studiodeposit) {
		this.studiodeposit=studiodeposit;
	}
	private String studioverified;
	private String studioratescore;
	private String studionature;
	private String studiopaiddeposit;
	/**
	 * Deposit amount is stored as text; any arithmetic on it must parse it first.
	 */
	private  String depositamt;
}
