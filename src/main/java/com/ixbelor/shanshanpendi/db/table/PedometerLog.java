/*
 * Holds one pedometer record with plain getters and setters; each field's DataType annotation
 * records its column type, varchar or integer.
 */
package com.ixbelor.shanshanpendi.db.table;

import com.ixbelor.shanshanpendi.db.base.DataType;

public class PedometerLog {

	@DataType(length="",primaryKey="",type="varchar")
	private String steps;
	@DataType(length="",primaryKey="",type="varchar")
	private String hh;

	@DataType(length="",primaryKey="",type="integer")
	private int pedoId;
	/**
	 * id stays -1 until setId assigns another value; only this field's annotation adds primary key
	 * autoincrement.
	 */
	@DataType(length="",type="integer",primaryKey=" primary key autoincrement ")
	private int id=-1;

	
	
	
	
	public String getSteps() {
		return steps;
	}
	public void setSteps(String steps) {
		this.steps = steps;
	}
	public String getHh() {
		return hh;
	}
	public void setHh(String hh) {
		this.hh = hh;
	}
	public int getPedoId() {
		return pedoId;
	}
	public void setPedoId(int pedoId) {
		this.pedoId = pedoId;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	
}
