/*
 * Lists the entity classes behind the database, the columns to index per table, and the schema
 * statements for each database version. updateDbMap maps a version number, held as a string, to
 * the SQL for that step: version 1 adds nothing, later versions create tables and indexes through
 * Database's builders, and version 8 adds a column to TranTimeLong. DATABASE_TABLES_INDEXS must
 * stay declared above updateDbMap, because static fields initialize in source order and versions 2
 * and 3 read it.
 */
package com.ixbelor.shanshanpendi.db.base;

import com.ixbelor.shanshanpendi.db.table.ImDraft;
import com.ixbelor.shanshanpendi.db.table.Pedometer;
import com.ixbelor.shanshanpendi.db.table.PedometerLog;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.ixbelor.shanshanpendi.db.table.UserAd;
import com.ixbelor.shanshanpendi.db.table.UserTreatment;
import com.vallalix.ujk.db.table.HeartRateHLog;
import com.vallalix.ujk.db.table.OfflineProgram;
import com.vallalix.ujk.db.table.TranTimeLong;
import com.vallalix.ujk.entity.DeviceTypeModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseTablesManage {
	/**
	 * Ten table-backed classes; DeviceTypeModule is the only one with no creation statement in
	 * updateDbMap.
	 */
	public static final Class<?>[] DATABASE_TABLES_OBJECT = {
		ImDraft.class, Pedometer.class, PedometerLog.class,
		DeviceTypeModule.class, TranTimeLong.class, UserAd.class, 
		UserTreatment.class, HeartRateHLog.class,OfflineProgram.class, TypeElement.class,
	};

	
	/**
	 * Table simple name to the columns indexed on it; only these three tables get index
	 * statements.
	 */
	public static final Map<String, String[]> DATABASE_TABLES_INDEXS= new HashMap<String, String[]>(){
		{
			put(ImDraft.class.getSimpleName(), new String[] {"keyId"});
			put(Pedometer.class.getSimpleName(), new String[] {"userid","rundate","isUpload"});
			put(PedometerLog.class.getSimpleName(), new String[] {"pedoId"});
		}
	};
	
	/**
	 * Keys run "1" to "9", each holding the statements for that version; an empty list marks a
	 * version with no schema change.
	 */
	public static Map<String, List<String>> updateDbMap = new HashMap<String, List<String>>(){{
		put("1", new ArrayList<String>());
		
		List<String> l2 = new ArrayList<String>();
		l2.add(Database.createTableSql(ImDraft.class));
		l2.add(Database.createTableIndexSql(DATABASE_TABLES_INDEXS.get(ImDraft.class.getSimpleName()), ImDraft.class.getSimpleName()));
		put("2", l2);
		
		List<String> l3 = new ArrayList<String>();
		l3.add(Database.createTableSql(Pedometer.class));
		l3.add(Database.createTableSql(PedometerLog.class));
		l3.add(Database.createTableIndexSql(DATABASE_TABLES_INDEXS.get(Pedometer.class.getSimpleName()), Pedometer.class.getSimpleName()));
		l3.add(Database.createTableIndexSql(DATABASE_TABLES_INDEXS.get(PedometerLog.class.getSimpleName()), PedometerLog.class.getSimpleName()));
		put("3", l3);		
		
		List<String> l4 = new ArrayList<String>();
		    l4.add(Database.createTableSql(TranTimeLong.class));
		    l4.add(Database.createTableSql(UserAd.class));
		put("4", l4);
		
		List<String> l5 = new ArrayList<String>();
		    l5.add(Database.createTableSql(UserTreatment.class));

		    put("5", l5);

		List<String> l6 = new ArrayList<String>();
		l6.add(Database.createTableSql(HeartRateHLog.class));
		
		put("6", l6);
		List<String> l7 = new ArrayList<String>();
		l7.add(Database.createTableSql(OfflineProgram.class));
		put("7", l7);

		List<String> l8 = new ArrayList<String>();
		// A raw ALTER instead of a create statement, so the TranTimeLong table from version 4
		// gains deviceid while keeping its rows.
		l8.add("ALTER TABLE "+ TranTimeLong.class.getSimpleName() +" ADD COLUMN deviceid varchar(50)");
		put("8", l8);

		List<String> l9 = new ArrayList<String>();
		l9.add(Database.createTableSql(TypeElement.class));
		put("9", l9);
		
	}};
}
