package com.ixbelor.shanshanpendi.db.table;

import com.ixbelor.shanshanpendi.db.base.DataType;

/**
 * One day of pedometer data of a user, with its award state. Values other than the key are kept
 * as text, as they arrive from the server.
 */
public class Pedometer {

	/**
	 * Defaults to -1 until set; updateByPrimaryKey matches the row on it.
	 */
	@DataType(length="",type="integer",primaryKey=" primary key autoincrement ")
	private int id=-1;
	@DataType(length="(50)",primaryKey="",type="varchar")
	private String userid;
	@DataType(length="(30)",primaryKey="",type="varchar")
	private String rundate;
	@DataType(length="(10)",primaryKey="",type="varchar")
	private String isUpload;
	@DataType(length="(30)",primaryKey="",type="varchar")
	private String awardamt;
	@DataType(length="(10)",primaryKey="",type="varchar")
	private String isaward;
	@DataType(length="(30)",primaryKey="",type="varchar")
	private String fat;
	@DataType(length="(30)",primaryKey="",type="varchar")
	private String calorie;

	public String getRundate() {
		return rundate;
	}
	public String getAwardamt() {
		return awardamt;
	}
	public void setAwardamt(String awardamt) {
		this.awardamt = awardamt;
	}
	public void setIsaward(String isaward) {
		this.isaward = isaward;
	}
	public String getFat() {
		return fat;
	}
	public void setFat(String fat) {
		this.fat = fat;
	}
	public String getCalorie() {
		return calorie;
	}
	public void setCalorie(String calorie) {
		this.calorie = calorie;
	}
}
