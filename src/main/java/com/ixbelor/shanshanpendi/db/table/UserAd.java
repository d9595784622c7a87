package com.ixbelor.shanshanpendi.db.table;

import com.ixbelor.shanshanpendi.db.base.DataType;

/**
 * Legacy SQLite table of user adverts. Only its key column is defined.
 */
public class UserAd {

	@DataType(length="",type="integer",primaryKey=" primary key autoincrement ")
	private int id=-1;
}
