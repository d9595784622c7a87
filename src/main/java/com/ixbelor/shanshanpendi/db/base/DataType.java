/*
 * Runtime-retained field annotation whose type, length and primaryKey strings
 * Database.createTableSql joins into each column definition.
 */
package com.ixbelor.shanshanpendi.db.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DataType {
	public static final String varchar = "varchar";
	public static final String parmarykey = " primary key autoincrement ";
	public static final String integer = "integer";

	String type();
	String length();
	String primaryKey();
}
