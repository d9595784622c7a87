/*
 * Models a studio record that parseJsonToEntity fills from a server JSON object, copying only the
 * keys that are present and non-null and building a nested UserInfo for "user". Many fields have
 * no JSON mapping and are set only through their setters. Two accessors transform values.
 * getHospitalid turns the stored string into an int and falls back to 0. setModifydate rewrites a
 * string of digits as a "yyyy-MM-dd HH:mm:ss" timestamp, and getModifydate turns that form into a
 * relative label. The UserInfo and Object references are transient and are lost when the record is
 * serialized.
 */
package com.ixbelor.shanshanpendi.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class StudioInfo implements Serializable {


	/**
	 * Protected field that no method here reads or writes; parseJsonToEntity puts the JSON
	 * "qrcode" value into qrCodeUrl, not here.
	 */
	protected String qrcode;
	private int status;
	
	private String studioId;
	
	private String studioName;
	private String rongGroupId;
	
	/**======群成员数量*/
	private int memberCount;
	/**=====创始人介绍*/
	private String desc;
	private String qrCodeUrl;
	private String logoUrl;

	
	private String createTime;
	
	/**
	 * Transient, so Java serialization skips it and a deserialized copy has null here;
	 * parseJsonToEntity fills it from the nested "user" object.
	 */
	private transient UserInfo userInfo;


	/** 判断当前用户是否已经加入该工作室 */
	private int isJoin;


	/**
	 * Converts the stored string on each call: "12" gives 12, while null, "" or "abc" make
	 * Integer.parseInt throw, and the exception is swallowed so the result is 0.
	 */
	public int getHospitalid() {
		try {
		   return Integer.parseInt(hospitalid);
		   
		} catch (Exception e) {
		}
		return 0;

	}

	public void setHospitalid(String hospitalid) {
		this.hospitalid = hospitalid;
	}

	/**
	 * Kept as a string even though getHospitalid exposes it as an int, so a value that is not
	 * numeric is stored but reads back as 0.
	 */
	private String hospitalid;


	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStudioId() {
		return studioId;
	}

	public void setStudioId(String studioId) {
		this.studioId = studioId;
	}

	public String getStudioName() {
		return studioName;
	}

	public void setStudioName(String studioName) {
		this.studioName = studioName;
	}

	public String getRongGroupId() {
		return rongGroupId;
	}

	public void setRongGroupId(String rongGroupId) {
		this.rongGroupId = rongGroupId;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}


	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Returns the separate public field user, not userInfo; parseJsonToEntity never sets it, so
	 * after parsing only getUserInfo returns the parsed user.
	 */
	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public String getServicetotal() {
		return servicetotal;
	}

	public void setServicetotal(String servicetotal) {
		this.servicetotal = servicetotal;
	}

	/**
	 * Fills the given instance in place instead of returning a new one; a null argument makes it
	 * return without changes, and keys that are missing or null leave the existing values
	 * untouched, so one instance can be updated by several partial objects.
	 */
	public static void parseJsonToEntity(JSONObject jsonObject, StudioInfo studioInfo) {

		if (jsonObject == null || studioInfo == null) {
			return;
		}

		// isNull is true both for a missing key and for an explicit JSON null, so either case
		// skips the setter.
		if (!jsonObject.isNull("id")) {
			studioInfo.setStudioId(jsonObject.optString("id"));
		}
		if (!jsonObject.isNull("name")) {
			studioInfo.setStudioName(jsonObject.optString("name"));
		}
		if (!jsonObject.isNull("ronggroupid")) {
			studioInfo.setRongGroupId(jsonObject.optString("ronggroupid"));
		}
		if (!jsonObject.isNull("memcount")) {
			// optInt yields 0 when the value cannot be read as a number, so "memcount":"abc" sets
			// 0 rather than failing.
			studioInfo.setMemberCount(jsonObject.optInt("memcount"));
		}
		if (!jsonObject.isNull("sdesc")) {

			studioInfo.setDesc(jsonObject.optString("sdesc"));
		}
		if (!jsonObject.isNull("qrcode")) {
			studioInfo.setQrCodeUrl(jsonObject.optString("qrcode"));
		}
		if (!jsonObject.isNull("logo")) {
			studioInfo.setLogoUrl(jsonObject.optString("logo"));
		}
		if (!jsonObject.isNull("createtime")) {
			studioInfo.setCreateTime(jsonObject.optString("createtime"));
		}

		if (!jsonObject.isNull("hospitalName")) {
			studioInfo.setHospitalName(jsonObject.optString("hospitalName"));
		}
		if (!jsonObject.isNull("user")) {

			// optJSONObject returns null when "user" is not an object (for example a plain
			// string), and the null check below then skips it.
			JSONObject uiInfoobj = jsonObject.optJSONObject("user");

			if (uiInfoobj != null) {
				UserInfo user = new UserInfo();

				// Nested user fields are parsed by UserInfo's own parser into the fresh instance
				// before it is attached.
				UserInfo.parseJsonToEntity(uiInfoobj, user);

				studioInfo.setUserInfo(user);
			}

		}

		if (!jsonObject.isNull("isjoin")) {
			studioInfo.setIsJoin(jsonObject.optInt("isjoin"));
		}

		if (!jsonObject.isNull("studiodeposit")) {
			studioInfo.setStudiodeposit(jsonObject.optString("studiodeposit"));
		}
		if (!jsonObject.isNull("studioverified")) {
			studioInfo.setStudioverified(jsonObject.optString("studioverified"));
		}
		if (!jsonObject.isNull("studioratescore")) {
			studioInfo.setStudioratescore(jsonObject.optString("studioratescore"));
		}
		if (!jsonObject.isNull("studionature")) {
			studioInfo.setStudionature(jsonObject.optString("studionature"));
		}
		if (!jsonObject.isNull("studiopaiddeposit")) {
			studioInfo.setStudiopaiddeposit(jsonObject.optString("studiopaiddeposit"));
		}
	}

	/**
	 * parseJsonToEntity writes none of the fields from here to the next setter, so after parsing
	 * getId, getName, getLogo and getCreatetime stay null while studioId, studioName, logoUrl and
	 * createTime hold the JSON values.
	 */
	private String servicetotal;
	private String remark;
	private String starttime;
	private String provinceid;
	private String upvote;
	private String recordstatusdesc;
	private String provincename;
	private String logo;
	private String id;
	private String doctorcount;
	private String resume;
	private String createtime;
	private String verifieddate;
	private String cityname;
	private String recordstatus;
	private String endtime;
	private String cityid;
	private String countryid;

	private String name;
	private String region;
	private String workplace;
	private String isFavorite;
	private String modifydate;

	public String getRemark() {
		return remark;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}
	public String getUpvote() {
		return upvote;
	}


	public void setUpvote(String upvote) {
		this.upvote = upvote;
	}

	public String getRecordstatusdesc() {
		return recordstatusdesc;
	}

	public void setRecordstatusdesc(String recordstatusdesc) {
		this.recordstatusdesc = recordstatusdesc;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDoctorcount() {
		return doctorcount;
	}

	public void setDoctorcount(String doctorcount) {
		this.doctorcount = doctorcount;
	}

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getVerifieddate() {
		return verifieddate;
	}

	public void setVerifieddate(String verifieddate) {
		this.verifieddate = verifieddate;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getRecordstatus() {
		return recordstatus;
	}

	public void setRecordstatus(String recordstatus) {
		this.recordstatus = recordstatus;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getWorkplace() {
		return workplace;
	}

	public void setWorkplace(String workplace) {
		this.workplace = workplace;
	}

	public String getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	/**
	 * Returns a display label instead of the stored text: with a diff of 50 hours (180,000,000 ms,
	 * at least 172,800,000) it returns the date in "M月d日" form; with 30 hours (108,000,000 ms) it
	 * returns "昨天"; with 5 hours it returns "HH:mm".
	 */
	public String getModifydate() {
		if (modifydate != null && !modifydate.isEmpty()) {
			try {
				// Now需要格式化为String类型
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// 获取当前日期的字符串表示
				String currentTime = formatter.format(new Date());
				// 将两个时间的字符串表示转化回Date并计算差值
				Date d1 = formatter.parse(currentTime);
				// Throws ParseException unless the value matches "yyyy-MM-dd HH:mm:ss"; the catch
				// below then falls through and returns the raw string.
				Date d2 = formatter.parse(modifydate);
				// 计算差距
				long diff = d1.getTime() - d2.getTime();

				// The threshold is 2 days in milliseconds, 172,800,000, which fits in an int; a
				// diff exactly equal to it takes this branch, not "昨天".
				if (diff >= 2*24 * 60 * 60 * 1000) {
					return new SimpleDateFormat("M月d日").format(d2);
				} 
				//这里用时间戳来判断
				if (diff >= 24 * 60 * 60 * 1000&& diff<=2*24 * 60 * 60 * 1000) {
					// Reached when the diff is at least one day (86,400,000 ms); the upper bound
					// always holds here because larger diffs returned above.
					return "昨天";
				} else {
					// Covers diffs under one day, including negative ones when modifydate lies in
					// the future, so a future time is also shown as "HH:mm".
					return new SimpleDateFormat("HH:mm").format(d2);
				}
			} catch (Exception e) {
			}
		}
		// Reached for null, empty or unparseable values, which are returned unchanged.
		return modifydate;
	}

	/**
	 * Stores the value first, so if the conversion below fails the raw string is what remains.
	 */
	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
		if (modifydate != null) {
			try {
				// Only strings made entirely of digits are treated as millisecond counts; anything
				// else, including a formatted date, is kept as given.
				if (modifydate.matches("\\d+")) {
					// A digit string too long for a long makes parseLong throw; the exception is
					// swallowed and the raw digits stay stored.
					long datelong = Long.parseLong(modifydate);
					Date date = new Date(datelong);
					// %tF %tT gives "yyyy-MM-dd HH:mm:ss", the same pattern getModifydate parses,
					// so a millisecond value set here can later be shown as a relative label.
					this.modifydate = String.format("%tF %tT", date, date);
				}
			} catch (Exception e) {
			}
		}
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;

	}

	public String getHospitalName() {

		return hospitalName;
	}

	
	private String hospitalName;
	private String studiodeposit;
	private String studioverified;
	private String studioratescore;
	private String studionature;
	private String studiopaiddeposit;
	private String depositamt;
	private String authcodePassword;
	/**
	 * Transient, so whatever is attached here is dropped by serialization and comes back null.
	 */
	private transient Object object;
	/**
	 * Public and transient; it can be assigned directly, bypassing setUser, and is dropped by
	 * serialization.
	 */
	public transient UserInfo user;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public String getStudiodeposit() {
		return studiodeposit;
	}

	public void setStudiodeposit(String studiodeposit) {
		this.studiodeposit = studiodeposit;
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

	public String getAuthcodePassword() {
		return authcodePassword;
	}

	public void setAuthcodePassword(String authcodePassword) {
		this.authcodePassword = authcodePassword;
	}
}
