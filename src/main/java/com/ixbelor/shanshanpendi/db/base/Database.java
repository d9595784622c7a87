/*
 * Older database layer built on SQLiteOpenHelper, which keeps one Database object. That object
 * holds the entity classes and per-table index columns from DatabaseTablesManage. The inner
 * DatabaseInit creates one table per entity on first creation, building each column from
 * DataType-annotated fields, then adds one index per mapped table. On a version rise it runs, for
 * each version passed, the SQL list that DatabaseTablesManage.updateDbMap stores under that
 * version's number as a string. Callers must call open() before using sqlcomm.
 */
package com.ixbelor.shanshanpendi.db.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.LogUtils;
import com.vallalix.ble.VallaLixApplication;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据库操作的基类，它帮忙创建数据库
 */
public class Database {

	/**
	 * This stays null until open() runs; close() catches the exception raised when it was never
	 * opened.
	 */
	public SQLiteDatabase sqlcomm;
	/**
	 * Raising this makes DatabaseInit.onUpgrade run the updateDbMap lists for each version passed.
	 */
	public static final int VERSION = 9;
	public static final String DB_NAME = "shanshanpendi.db";
	public Context context;
	public DatabaseInit dbinit;
	// 操作数据
	protected Class[] entitys;
	/**
	 * Maps a table name to the columns of the single index created for that table.
	 */
	protected Map<String,String[]> indexMap;

	private static Database database;

	private Database(Context context ,Class[] entitys,Map<String,String[]> indexMap) {

		this.context = context;
		dbinit = new DatabaseInit(context);
		this.entitys = entitys;
		this.indexMap = indexMap;

	}

	/**
	 * 获取数据库单例
	 * @return
	 */
	public static Database getInstand(){
		if(database==null){
			database =new Database(VallaLixApplication.getInstance().getApplicationContext(),
					DatabaseTablesManage.DATABASE_TABLES_OBJECT,
					DatabaseTablesManage.DATABASE_TABLES_INDEXS);
		}
		return database;

	}
	
	public Database open() {
		// On the first open, SQLiteOpenHelper calls onCreate or onUpgrade here, as the stored
		// version requires.
		sqlcomm = dbinit.getWritableDatabase();
		return this;
	}

	public void close() {
		try {
			sqlcomm.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 数据库升级
	 * @param _db
	 * @param oldVersion
	 * @param newVersion
	 */
	public void upDatabase(SQLiteDatabase _db,int oldVersion,int newVersion){
		dbinit.onUpgrade(_db, oldVersion, newVersion);
	}


	/**
	 * 创建表的sql语句,通过实体类创建表结构
	 * @param _cls
	 * @return
	 */
	public static String  createTableSql(Class _cls){

		StringBuffer _buffTable = new StringBuffer();
		_buffTable.append(" create table if not exists ");
		_buffTable.append(_cls.getSimpleName());
		_buffTable.append(" (");
		// getDeclaredFields returns only this class's own fields, not inherited ones; fields
		// without @DataType add no column.
		Field[] fields = _cls.getDeclaredFields();
		StringBuffer _bufFields = new StringBuffer();
		try {

			for (Field field : fields) {
				String name = field.getName();
				if(field.isAnnotationPresent(DataType.class)){
					DataType datatype = field.getAnnotation(DataType.class);
					// Length is appended directly after the type: with type "varchar", length
					// "(20)" and primaryKey "", a field named code gives "code varchar(20) , ".
					_bufFields.append( name +" "+datatype.type() + datatype.length()+" "+datatype.primaryKey()+", ");
				}
			}
		} catch (Exception e) {
		}
		
		String _strfields =  _bufFields.toString();		
		 // This removes the final ", " so the column list ends cleanly. With no annotated fields
		 // the list is empty and the statement ends in "( )".
		 _strfields = _strfields.lastIndexOf(",")>-1? _strfields.substring(0, _strfields.lastIndexOf(",")):_strfields;
		 _buffTable.append( _strfields );
		 _buffTable.append(" ) ");
		 LogUtils.d("Database: " + _buffTable.toString());
		return _buffTable.toString();
	}

	/**
	 *@Summary 创建索引语句
	 * @param indexColumn
	 * @param tableName
	 * @return
	 */
	public static String createTableIndexSql(String[] indexColumn, String tableName){

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < indexColumn.length; i++) {
			sb.append(indexColumn[i]);
			sb.append(",");
		}
		// With columns {"a","b"} and table T this yields " create index T_index on T(a,b)". At
		// least one column is required, because with none lastIndexOf gives -1 and substring
		// throws.
		String createIndex = " create index "+tableName+"_index"+" on "+tableName
				+"(" + sb.substring(0,sb.lastIndexOf(","))
				+")";
		return createIndex;

	}

	/**
	 * 初始化数据表
	 * @ClassName: DatabaseInit.java
	 * @Summary:
	 *
	 */
	public class DatabaseInit extends SQLiteOpenHelper{

		public DatabaseInit(Context context) {
			super(context, DB_NAME, null, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Each table takes the simple class name of its entity.
			for(Class _cls:entitys){
				db.execSQL(createTableSql(_cls));
				LogUtils.d("onCreate: created success table for table " + _cls.getSimpleName());
			}

			createIndex(db);
		}


		/**
		 * 给表添加索引
		 * @param db
		 */
		public void createIndex(SQLiteDatabase db) {

			if(indexMap != null && indexMap.size() > 0){
				Set<String> keySet = indexMap.keySet();
				for (Iterator it = keySet.iterator(); it.hasNext();) {
					String tableName = (String) it.next();
					String[] indexColumn = indexMap.get(tableName);
					db.execSQL(createTableIndexSql(indexColumn,tableName));
					LogUtils.d("->createIndex created success index for table " + tableName);
				}
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			try {

				// Example: upgrading from 7 to 9 runs the lists stored under keys "8" and then
				// "9".
				for(int i = oldVersion;i<newVersion;i++){

					// If a statement fails, or a version has no entry, the rest of that version's
					// list is skipped and logged, and the loop moves on to the next version.
					try {
						List<String> sqlList = DatabaseTablesManage.updateDbMap.get(""+(i+1));
						for(int j =0;j<sqlList.size();j++){
							db.execSQL(sqlList.get(j));
							LogUtils.d("->onUpgrade success exec sql "+sqlList.get(j));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
