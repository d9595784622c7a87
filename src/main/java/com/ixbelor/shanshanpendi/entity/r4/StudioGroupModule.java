/*
 * A serializable data holder of nine String fields, each with a plain getter and setter that store
 * and return the value unchanged; it does no parsing, validation or defaulting, so every field is
 * null until set.
 */
package com.ixbelor.shanshanpendi.entity.r4;

import java.io.Serializable;

public class StudioGroupModule implements Serializable {

 
	private String typecode;
	private String elementname;
	/**
	 * Dates are kept as raw strings, so any format or ordering is up to the code that fills and
	 * reads them.
	 */
	private String modifydate;
	private String seqno;
	/**
	 * Holds a reference to another element only as a String; nothing in this class resolves it or
	 * checks it against elementcode.
	 */
	private String parentelement;
	private String elementcode;
	private String recordstatus;
	private String icon;
	private String createdate;
	
	
	public String getTypecode() {
		return typecode;
	}
	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}
	public String getElementname() {
		return elementname;
	}
	public void setElementname(String elementname) {
		this.elementname = elementname;
	}
	public String getModifydate() {
		return modifydate;
	}
	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}
	public String getSeqno() {
		return seqno;
	}
	public void setSeqno(String seqno) {
		this.seqno = seqno;
	}
	public String getParentelement() {
		return parentelement;
	}
	public void setParentelement(String parentelement) {
		this.parentelement = parentelement;
	}
	public String getElementcode() {
		return elementcode;
	}
	public void setElementcode(String elementcode) {
		this.elementcode = elementcode;
	}
	public String getRecordstatus() {
		return recordstatus;
	}
	public void setRecordstatus(String recordstatus) {
		this.recordstatus = recordstatus;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	

}
