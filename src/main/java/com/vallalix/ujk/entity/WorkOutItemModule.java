/*
 * Describes one workout item as text: its name and order, the device type it targets, a start
 * command, up to nine loop commands, a finish command, a duration, notes and record dates. Every
 * value is a String in its own field, with a getter and setter that store or return it unchanged.
 * workoutid ties the item to its workout.
 */
package com.vallalix.ujk.entity;

import java.io.Serializable;

/**
 * Fields have package access, so any class in com.vallalix.ujk.entity can read and write them
 * without the accessors. The class is Serializable with no serialVersionUID, so any field change
 * alters the derived id and older serialized items then fail to load.
 */
public class WorkOutItemModule implements Serializable {
	String name;// 名称
	String workoutid;// 训练课外键
	String initcommand;// 初始命令
	String finishcommand;// 结束命令
	/**
	 * The nine loop commands are separate numbered fields rather than an array. Code that walks
	 * them has to call each getter by name, and a tenth slot would need a new field and accessor
	 * pair.
	 */
	String loopcommand1;// 循环命令1
	String loopcommand2;// 循环命令2
	String loopcommand3;// 循环命令3
	String loopcommand4;// 循环命令4
	String loopcommand5;// 循环命令5
	String loopcommand6;// 循环命令6
	String loopcommand7;// 循环命令7
	String loopcommand8;// 循环命令8
	String loopcommand9;// 循环命令9
	/**
	 * duration and seqno are strings, so sorting items by seqno as text puts "10" before "2".
	 * Parse them before sorting or adding.
	 */
	String duration;// 持续时间
	String seqno;// 序号
	String modifydate;
	String createdate;
	String recordstatus;

	public String getModifydate() {
		return modifydate;
	}

	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}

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

	public String getFinishcommand() {
		return finishcommand;
	}

	public void setFinishcommand(String finishcommand) {
		this.finishcommand = finishcommand;
	}

	public String getLoopcommand9() {
		return loopcommand9;
	}

	public void setLoopcommand9(String loopcommand9) {
		this.loopcommand9 = loopcommand9;
	}

	public String getLoopcommand8() {
		return loopcommand8;
	}

	public void setLoopcommand8(String loopcommand8) {
		this.loopcommand8 = loopcommand8;
	}

	public String getLoopcommand7() {
		return loopcommand7;
	}

	public void setLoopcommand7(String loopcommand7) {
		this.loopcommand7 = loopcommand7;
	}

	public String getLoopcommand6() {
		return loopcommand6;
	}

	public void setLoopcommand6(String loopcommand6) {
		this.loopcommand6 = loopcommand6;
	}

	public String getLoopcommand5() {
		return loopcommand5;
	}

	public void setLoopcommand5(String loopcommand5) {
		this.loopcommand5 = loopcommand5;
	}

	public String getLoopcommand4() {
		return loopcommand4;
	}

	public void setLoopcommand4(String loopcommand4) {
		this.loopcommand4 = loopcommand4;
	}

	public String getLoopcommand2() {
		return loopcommand2;
	}

	public void setLoopcommand2(String loopcommand2) {
		this.loopcommand2 = loopcommand2;
	}

	public String getLoopcommand3() {
		return loopcommand3;
	}

	public void setLoopcommand3(String loopcommand3) {
		this.loopcommand3 = loopcommand3;
	}

	public String getLoopcommand1() {
		return loopcommand1;
	}

	public void setLoopcommand1(String loopcommand1) {
		this.loopcommand1 = loopcommand1;
	}

	public String getInitcommand() {
		return initcommand;
	}

	public void setInitcommand(String initcommand) {
		this.initcommand = initcommand;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * remark, description and devicetypeid are declared among the methods rather than with the
	 * other fields. They are still ordinary package-access fields like the rest.
	 */
	String remark;// 备注

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	String description;// 描述

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getSeqno() {
		return seqno;
	}

	public void setSeqno(String seqno) {
		this.seqno = seqno;
	}

	/**
	 * devicetypeid is only stored, and nothing here checks it against any list of device types.
	 */
	public String getDevicetypeid() {
		return devicetypeid;
	}

	public void setDevicetypeid(String devicetypeid) {
		this.devicetypeid = devicetypeid;
	}

	String devicetypeid;// 设备管理类型id

	/**
	 * Stored as a String, while TrainingLog keeps workoutid as an int, so convert one side before
	 * comparing the two.
	 */
	public String getWorkoutid() {
		return workoutid;
	}

	public void setWorkoutid(String workoutid) {
		this.workoutid = workoutid;
	}
}
