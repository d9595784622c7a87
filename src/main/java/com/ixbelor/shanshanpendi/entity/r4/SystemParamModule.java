/*
 * A serializable holder of eight String parameter fields exposed through plain getters and
 * setters, with no parsing or checks, so each field is null until set.
 */
package com.ixbelor.shanshanpendi.entity.r4;

import java.io.Serializable;

public class SystemParamModule implements Serializable{

	private String mark;
	/**
	 * imageurl and imgageurl are separate fields with separate accessors; writing one leaves the
	 * other untouched, so callers must read the same one they fill.
	 */
	private String imageurl;
	/**
	 * fullvalue and paramvalue are stored independently; neither setter derives or updates the
	 * other.
	 */
	private String fullvalue;
	private String parametercode;
	private String parameterid;
	private String paramvalue;
	private String recordstatus;
	private String imgageurl;

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getFullvalue() {
		return fullvalue;
	}

	public void setFullvalue(String fullvalue) {
		this.fullvalue = fullvalue;
	}

	public String getParametercode() {
		return parametercode;
	}

	public void setParametercode(String parametercode) {
		this.parametercode = parametercode;
	}

	public String getParameterid() {
		return parameterid;
	}

	public void setParameterid(String parameterid) {
		this.parameterid = parameterid;
	}

	public String getParamvalue() {
		return paramvalue;
	}

	public void setParamvalue(String paramvalue) {
		this.paramvalue = paramvalue;
	}

	public String getRecordstatus() {
		return recordstatus;
	}

	public void setRecordstatus(String recordstatus) {
		this.recordstatus = recordstatus;
	}

	public String getImgageurl() {
		return imgageurl;
	}

	public void setImgageurl(String imgageurl) {
		this.imgageurl = imgageurl;
	}

}
