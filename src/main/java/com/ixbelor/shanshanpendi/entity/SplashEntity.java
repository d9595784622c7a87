/*
 * Holds one splash-screen advertisement record: its id, title, slogan, image addresses, the
 * extension image's size, the target URL, a local image path and status fields, all set through
 * plain setters. The validity window is kept as two date strings, and getStartDate and getEndDate
 * turn them into Date objects on request through DateUtil. Being Serializable, the whole record,
 * including the local path, can be passed or stored as one object.
 */
package com.ixbelor.shanshanpendi.entity;

import com.ixbelor.shanshanpendi.utils.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class SplashEntity implements Serializable{
	
	/**
	 * 本地图片地址
	 */
	private String localPath;

	/**
	 * Ad type is kept as the raw string it was set with; nothing in this class checks or maps its
	 * values.
	 */
	private String aderttype;
	/**
	 * 广告id
	 */
	private int advertid;
	/**
	 * 广告标题
	 */
	private String advertitle;
	/**
	 * 广告图片
	 */
	private String advertimg;
	
	/**
	 * 预留广告图片
	 */
	private String extendimg;
	/**
	 * 广告延伸图片宽度
	 */
	private int extendimgwidth;
	/**
	 * 广告延伸图片高度
	 */
	private int extendimgheight;
	
	/**
	 * 广告url
	 */
	private String adverturl;
	
	/**
	 * Creation date stays an unparsed string with no Date view, unlike effectdate and invaliddate
	 * below.
	 */
	private String createdate;
	
	private String opentype;
	/**
	 * 广告口号
	 */
	private String slogan;
	/**
	 * 生效日期
	 */
	private String effectdate;
	/**
	 * 失效日期
	 */
	private String invaliddate;
	
	/**
	 * 修改日期
	 */	
	private String modifydate;
	
	/**
	 * Record status is stored as given; no method here reads it to decide whether the ad is shown.
	 */
	private String recordstatus;

	
	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getAderttype() {
		return aderttype;
	}

	public void setAderttype(String aderttype) {
		this.aderttype = aderttype;
	}

	public int getAdvertid() {
		return advertid;
	}

	public void setAdvertid(int advertid) {
		this.advertid = advertid;
	}

	public String getAdvertimg() {
		return advertimg;
	}
	public String getExtendimg() {
		return extendimg;
	}

	public void setExtendimg(String extendimg) {
		this.extendimg = extendimg;
	}

	public void setAdvertimg(String advertimg) {
		this.advertimg = advertimg;
	}

	public String getAdvertitle() {
		return advertitle;
	}

	public void setAdvertitle(String advertitle) {
		this.advertitle = advertitle;
	}

	public String getAdverturl() {
		return adverturl;
	}

	public void setAdverturl(String adverturl) {
		this.adverturl = adverturl;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getEffectdate() {
		return effectdate;
	}

	public void setEffectdate(String effectdate) {
		this.effectdate = effectdate;
	}

	public String getInvaliddate() {
		return invaliddate;
	}

	public void setInvaliddate(String invaliddate) {
		this.invaliddate = invaliddate;
	}

	public String getModifydate() {
		return modifydate;
	}

	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}

	public String getRecordstatus() {
		return recordstatus;
	}

	public void setRecordstatus(String recordstatus) {
		this.recordstatus = recordstatus;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public int getExtendimgwidth() {
		return extendimgwidth;
	}

	public void setExtendimgwidth(int extendimgwidth) {
		this.extendimgwidth = extendimgwidth;
	}

	public int getExtendimgheight() {
		return extendimgheight;
	}

	public void setExtendimgheight(int extendimgheight) {
		this.extendimgheight = extendimgheight;
	}

	
	/**
	 * Parses effectdate again on every call rather than caching a Date, so a later setEffectdate
	 * changes the next result; which formats are accepted, and what comes back for a null or bad
	 * string, is decided by DateUtil.parseStringToDate.
	 */
	public Date getStartDate() {
		return DateUtil.parseStringToDate(effectdate);
	}

	/**
	 * Declared between methods, but it is an ordinary instance field and is serialized like the
	 * others.
	 */
	private String refobjectid;

	public String getRefobjectid() {
		return refobjectid;
	}

	public void setRefobjectid(String refobjectid) {
		this.refobjectid = refobjectid;
	}

	public String getOpentype() {
		return opentype;
	}

	public void setOpentype(String opentype) {
		this.opentype = opentype;
	}
	
	/**
	 * Counterpart of getStartDate for invaliddate; the two calls give the ad's start and end as
	 * Dates, each derived fresh from its string.
	 */
	public Date getEndDate() {
		return DateUtil.parseStringToDate(invaliddate);
	}
}
