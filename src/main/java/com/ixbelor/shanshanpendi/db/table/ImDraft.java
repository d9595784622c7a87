package com.ixbelor.shanshanpendi.db.table;

import com.ixbelor.shanshanpendi.db.base.DataType;

/**
 * Legacy SQLite table of chat drafts, one row per conversation key (indexed on keyId).
 */
public class ImDraft {

	@DataType(length="",type="integer",primaryKey=" primary key autoincrement ")
	private int id=-1;
	@DataType(length="(50)",primaryKey="",type="varchar")
	private String keyId;
}
