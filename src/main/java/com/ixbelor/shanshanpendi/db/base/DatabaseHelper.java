/*
 * Maps Java objects to SQLite tables by reflection: a class's simple name is its table, its
 * declared fields carrying DataType are its columns, and the field whose DataType has a non-empty
 * primaryKey is the key. One shared instance wraps a Database, and each operation opens it, works
 * through its sqlcomm, then closes it; apart from execSqlEx, errors are printed rather than
 * thrown. Reads build a column list with getAllDBParamsStr, run the SQL and fill one new instance
 * per row through autoSetObject, which pairs the i-th listed name with cursor column i. Writes
 * copy field values as strings into ContentValues and leave the key column out on insert.
 */
package com.ixbelor.shanshanpendi.db.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DatabaseHelper {
	/**
	 * Lazily created shared instance; its db field is filled in right after construction inside
	 * getInstand.
	 */
	private static DatabaseHelper databaseHelper;
	private Database db;

	/**
	 * Synchronized, so two threads making the first call cannot create two helpers.
	 */
	public static synchronized DatabaseHelper getInstand() {
		if (databaseHelper == null) {
			databaseHelper = new DatabaseHelper();
			databaseHelper.db = Database.getInstand();
		}
		return databaseHelper;
	}

	private DatabaseHelper() {}

	/**
	 * Errors, including a failing open, are printed and swallowed, so the caller gets no signal;
	 * use execSqlEx when the failure matters.
	 */
	public void execSql(String sql) {
		try {
			db.open();
			db.sqlcomm.execSQL(sql);
			db.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same as execSql, but rethrows after printing so callers can react to a failing statement.
	 */
	public void execSqlEx(String sql) throws Exception {
		try {
			db.open();
			db.sqlcomm.execSQL(sql);
			db.close();
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}
	}	
	
	
	/**
	 * Builds "select <cols> from <Class> where <pk> = <id>", e.g. "select id,name from Foo where
	 * id = 5" for a class Foo keyed on id. The instance is created before the query, so when no
	 * row matches it comes back with default field values; it is null only if instantiation fails.
	 * Each matching row is written into the same object, so the last row wins.
	 */
	public synchronized Object findById(Class<?> clazz,int id) {
		StringBuffer sql= new StringBuffer();
		sql.append(" select ");
		sql.append(getAllDBParamsStr(clazz));
		sql.append(" from ");
		sql.append(clazz.getSimpleName());
		sql.append(" where ");
		sql.append(getParmaryKey(clazz));
		sql.append(" = ");
		sql.append(id);
		db.open();
		Object resultObj = null;
		try {
			resultObj = clazz.newInstance();
			Cursor cursor = db.sqlcomm.rawQuery(sql.toString(),null);
			if(cursor != null && cursor.getCount() > 0) {
				try {
					while(cursor.moveToNext()) {
						autoSetObject(cursor, getAllDBParamsStr(clazz), resultObj);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			cursor.close();
		}catch (Exception e){
			e.printStackTrace();
		}
		db.close();
		return resultObj;
	}
	
	/**
	 * Runs the caller's SQL unchanged; colums must name the selected columns in query order,
	 * because autoSetObject maps them by position. A row that fails to populate ends the loop, but
	 * rows already added are kept.
	 */
	public synchronized List getObjectList(String sql, String colums, Class<?> clazz){
		List list= new ArrayList();
		db.open();		
		try{
			Cursor cursor= db.sqlcomm.rawQuery(sql,null);
			if(cursor!=null && cursor.getCount()>0){
				try {
					while(cursor.moveToNext()){
						Object p= clazz.newInstance();
						autoSetObject(cursor, colums, p);
						list.add(p);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			cursor.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		db.close();
		return list;
	}
	
	
	/**
	 * Defaults to newest first by the id column.
	 */
	public synchronized List getObjectList(Class<?> clazz,Map<String,String> params) {
		return getObjectList(clazz, params, " order by id desc ");
	}
		
	/**
	 * Equality-filter query with bound values: params {userid=7} and the default order give
	 * "select <cols> from <Class> where 1 = 1  and userid = ? order by id desc" with args ["7"].
	 * The "1 = 1" lets every condition start with "and". Keys go in as raw column names and only
	 * values are bound; orderBy is appended verbatim, so it needs its own leading space, and null
	 * means no ordering.
	 */
	public synchronized List getObjectList(Class<?> clazz,Map<String,String> params, String orderBy) {
		List list= new ArrayList();
		// Re-fetches the Database if the shared field was cleared.
		if(null == databaseHelper.db) databaseHelper.db = Database.getInstand(); 	
		db.open(); 
		try {
			StringBuffer sql= new StringBuffer();
			List<String> args = new ArrayList<String>();
			sql.append("select ");
			sql.append(getAllDBParamsStr(clazz));
			sql.append(" from ");
			sql.append(clazz.getSimpleName());
			if(null !=params && params.size()>0) {
				sql.append(" where 1 = 1 ");
				Set<String> keys = params.keySet();
				for (String key : keys) {
					sql.append(" and ");
					sql.append(key);
					sql.append(" = ?");
					args.add(String.valueOf(params.get(key)));
				}				
			}
			if (orderBy != null) sql.append(orderBy);
			Cursor cursor = null;
			try{
				cursor = db.sqlcomm.rawQuery(sql.toString(), args.toArray(new String[0]));
			}catch (SQLiteException ex){
				// A "no such column: id" error triggers one schema change on UserTreatment and a
				// full retry. The retry's list becomes the result because cursor stays null, so
				// the row loop below is skipped. Other SQLite errors leave the list empty.
				int ii = ex.getMessage().indexOf("no such column: id");
				if (ii > -1){
					// older UserTreatment tables lack the id column
					execSql("alter table UserTreatment add id text");
					list = getObjectList(clazz, params, orderBy);
				}
			}
			if(cursor != null && cursor.getCount() > 0) {
				try{
					while(cursor.moveToNext()) {
						Object resultObj = clazz.newInstance();
						autoSetObject(cursor, getAllDBParamsStr(clazz), resultObj);
						list.add(resultObj);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return list;
	}	
	
	/**
	 * Like getObjectList(sql, colums, clazz), but the column order comes from the class's DataType
	 * fields, so the query must select exactly those columns in declaration order.
	 */
	public synchronized List getObjectListBySql(Class<?> clazz, String sql) {
		List list= new ArrayList();
		if(null == databaseHelper.db) databaseHelper.db = Database.getInstand(); 	
		db.open(); 
		try {
			Cursor cursor = db.sqlcomm.rawQuery(sql,null);
			if(cursor != null && cursor.getCount() > 0) {
				try{
					while(cursor.moveToNext()) {
						Object resultObj = clazz.newInstance();
						autoSetObject(cursor, getAllDBParamsStr(clazz), resultObj);
						list.add(resultObj);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return list;
	}	

	/**
	 * Comma-joined names of the DataType fields in getDeclaredFields order, which is the order
	 * autoSetObject expects the cursor columns in. With no such field, substring gets -1 and
	 * throws, so "" is returned.
	 */
	public String getAllDBParamsStr(Class<?> clazz) {
		try {
			Field[] fileds = clazz.getDeclaredFields();
			StringBuffer parmaryKey = new StringBuffer();
			for (Field field : fileds) {
				if (field.isAnnotationPresent(DataType.class)) {
					parmaryKey.append(field.getName());
					parmaryKey.append(",");
				}
			}
			return parmaryKey.substring(0, parmaryKey.length()-1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * With b true, returns every DataType field; with b false, drops those whose primaryKey is
	 * non-empty, giving the columns an update may write.
	 */
	public List<String> getAllDBParamsList(Class<?> clazz, boolean b) {
		List<String> result= new ArrayList<String>();
		try {
			Field[] fileds = clazz.getDeclaredFields();
			for (Field field : fileds) {
				if (field.isAnnotationPresent(DataType.class)) {
					if(!b) {
						DataType dt= field.getAnnotation(DataType.class);
						if(!dt.primaryKey().isEmpty()) {
							continue;
						}
					}
					result.add(field.getName());
				}
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * First DataType field with a non-empty primaryKey, or "" when there is none.
	 */
	public String getParmaryKey(Class<?> clazz) {
		try {
			Field[] fileds = clazz.getDeclaredFields();
			for (Field field : fileds) {
				if (field.isAnnotationPresent(DataType.class)) {
					DataType dt= field.getAnnotation(DataType.class);
					if(!dt.primaryKey().isEmpty()) {
						return field.getName();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Fills resultObj exactly as the three-argument overload does and also records each value it
	 * sets in params under the field name.
	 */
	public void autoSetObject(Cursor cursor, String allDBParams, Object resultObj, Map<String, Object> params) {
		String[] keys = allDBParams.split(",");
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].indexOf(".") != -1)
				keys[i] = keys[i].substring(keys[i].indexOf(".") + 1,keys[i].length());
			Field[] fields = resultObj.getClass().getDeclaredFields();
			for (Field field : fields) {
				if (field.getName().equals(keys[i])) {
					try {
						field.setAccessible(true);
						if(field.getType().getSimpleName().equals("int")) {
							int v=cursor.getInt(i);
							field.set(resultObj, v);
							params.put(field.getName(), v);
						}else {
							String v=cursor.getString(i);
							field.set(resultObj, v);
							params.put(field.getName(), v);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Fills resultObj from the current cursor row by position: name i of allDBParams is read from
	 * column i. Anything up to the first dot is dropped, so "t.userid" sets the field userid.
	 * Fields of type int use getInt and all others get getString, so a field of another type fails
	 * to set and the error is only printed. Names with no matching field are skipped.
	 */
	public void autoSetObject(Cursor cursor, String allDBParams,
			Object resultObj) {
		String[] keys = allDBParams.split(",");
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].indexOf(".") != -1)
				keys[i] = keys[i].substring(keys[i].indexOf(".") + 1,keys[i].length());
			Field[] fields = resultObj.getClass().getDeclaredFields();
			for (Field field : fields) {
				if (field.getName().equals(keys[i])) {
					try {
						field.setAccessible(true);
						if(field.getType().getSimpleName().equals("int")) {
							field.set(resultObj, cursor.getInt(i));
						}else {
							field.set(resultObj, cursor.getString(i));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}			
	}

	/**
	 * Copies every declared field, annotated or not, into params under its name, with the value as
	 * read.
	 */
	public void autoSetObject(Object resultObj, Map<String, Object> params) {
		Field[] fields = resultObj.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				String key = field.getName();
				Object v = field.get(resultObj);
				params.put(key, v);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Same result as getAllDBParamsStr: the trailing comma is cut at its last index, and with no
	 * DataType field lastIndexOf gives -1, substring throws, and "" is returned.
	 */
	public String getObjCols(Class<?> clazz) {
		try {
			Field[] fileds = clazz.getDeclaredFields();
			StringBuffer parmaryKey = new StringBuffer();
			for (Field field : fileds) {
				if (field.isAnnotationPresent(DataType.class)) {
					parmaryKey.append(field.getName());
					parmaryKey.append(",");
				}
			}
			return parmaryKey.substring(0, parmaryKey.lastIndexOf(","));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Inserts each object into the table named by its class and returns true if at least one
	 * insert yields a positive row id. Per-field reflection errors are skipped silently; an
	 * exception elsewhere stops the batch, and rows already inserted stay.
	 */
	public synchronized boolean inertEntity(List list) {
		boolean result = false;
		String[] cols = null;
		ContentValues value = null; 
		Object object = null;
		Field field = null;
		db.open(); 
		try {
			if (list != null && list.size() > 0) {
				for (int j = 0; j < list.size(); j++) {
					value = new ContentValues(); 
					object = list.get(j);
					cols = getObjCols(object.getClass()).split(",");
					for (int i = 0; i < cols.length; i++){
						// Leaves the primary-key column out so the database supplies its value.
						if (cols[i].trim().toLowerCase().equals(getParmaryKey(object.getClass())))continue;
	
						try{
							field = object.getClass().getDeclaredField(cols[i]);
							field.setAccessible(true);
							Object f_value = field.get(object);
							String val = null;
							if (f_value != null) val = f_value.toString();
							// Null fields are left out of the insert, so those columns take their
							// table defaults; other values are stored as toString() text.
							if (val != null) value.put(cols[i], val);							
						}catch (Exception e) {
						}					
					}
                    long ret = db.sqlcomm.insert(object.getClass().getSimpleName(), null, value);
                    if (ret > 0) result = true;
				}
			}
		}catch (Exception e) {
				e.printStackTrace();
		}
		db.close();
		return result;
	}	
	
	/**
	 * Writes every non-key DataType field to the row whose key equals this object's key, with null
	 * fields set to NULL. The key value is concatenated into the where clause, e.g. "id = 12".
	 * Returns true whenever update returns without throwing, even if no row matched.
	 */
	public synchronized boolean updateByPrimaryKey(Object object){
		db.open();
		boolean result= false;
		try{
			Class<?> clazz= object.getClass();
			ContentValues cv = new ContentValues();
			List<String> fileds = getAllDBParamsList(clazz, false);
			for (String field : fileds) {
				Field ff= clazz.getDeclaredField(field);
				ff.setAccessible(true);
				Object oo= ff.get(object);
				String v= null;
				if(null != oo ) {
					v= oo.toString();
				}
				cv.put(field, v);
			}
			
			String pk= getParmaryKey(object.getClass());
			Field field= object.getClass().getDeclaredField(pk);
			field.setAccessible(true);
			int ret= db.sqlcomm.update(object.getClass().getSimpleName(), cv, pk + " = "+field.get(object), null);
			if(ret>=0) result= true;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		db.close();
		return result;
	}
	
	/**
	 * Writes only the given column/value pairs to the row matched by the object's key. It builds
	 * the where clause as the one-argument form does and likewise returns true even when no row
	 * matched.
	 */
	public synchronized boolean updateByPrimaryKey(Object object, Map<String,String> params){
		boolean result= false;
		db.open();
		try{
			ContentValues cv = new ContentValues();
			Set<String> keys = params.keySet();
			for (String key : keys) {
				cv.put(key, params.get(key));
			}
		    
			String pk= getParmaryKey(object.getClass());
			Field field= object.getClass().getDeclaredField(pk);
			field.setAccessible(true);
			int count= db.sqlcomm.update(object.getClass().getSimpleName(), cv, pk + " = "+field.get(object), null);
			if(count>=0) result= true;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		db.close();
		return result;
	}	

	/**
	 * Inserts the object as inertEntity(Object) does, then reads the new row back through
	 * findById, so the returned object carries database-assigned values such as the key. Returns
	 * null when object is null, the insert returns -1, or an exception occurs.
	 */
	public synchronized Object inertWidthEntity(Object object) {
		db.open();
		String[] cols = null;
		ContentValues value = null; 
		Field field = null;
		Object obj= null;
		try {
			if (null !=object) {
				value = new ContentValues(); 
				cols = getObjCols(object.getClass()).split(",");
				for (int i = 0; i < cols.length; i++){
					if (cols[i].trim().toLowerCase().equals(getParmaryKey(object.getClass())))continue;
					try{
						field = object.getClass().getDeclaredField(cols[i]);
						field.setAccessible(true);
						Object f_value = field.get(object);
						String val = null;
						if (f_value != null) val = f_value.toString();
						if (val != null) value.put(cols[i], val);							
					}catch (Exception e) {
						e.printStackTrace();
					}					
				}	
                long ret = db.sqlcomm.insert(object.getClass().getSimpleName(), null, value);
                if(ret>=0) {
                	// Run on the same open connection right after the insert, since SQLite tracks
                	// the last inserted row id per connection.
                	Cursor cursor = db.sqlcomm.rawQuery("select LAST_INSERT_ROWID()",null);
                	int id = -1;
                	if (cursor!=null && cursor.getCount()>0) {
					    try{
						    while(cursor.moveToNext()){
							    id = cursor.getInt(0);
						    }
					    }catch (Exception e){
						}
                	}
                	cursor.close();
                	// If no id was read it stays -1, and findById then returns an instance with
                	// default field values.
                	obj= findById(object.getClass(), id);
                }
			}
		}catch (Exception e) {
				LogUtils.e(e.toString());
		}
		db.close();
		return obj;
	}	
	
	
	/**
	 * Returns true when insert gives a row id of zero or more; insert reports failure as -1.
	 */
	public synchronized boolean inertEntity(Object object) {
		db.open();
		boolean result = false;
		String[] cols = null;
		ContentValues value = null; 
		Field field = null;
		try {
			if (null !=object) {
				value = new ContentValues(); 
				cols = getObjCols(object.getClass()).split(",");
				for (int i = 0; i < cols.length; i++){
					if (cols[i].trim().toLowerCase().equals(getParmaryKey(object.getClass())))continue;
					try{
						field = object.getClass().getDeclaredField(cols[i]);
						field.setAccessible(true);
						Object f_value = field.get(object);
						String val = null;
						if (f_value != null) val = f_value.toString();
						if (val != null) value.put(cols[i], val);							
					}catch (Exception e) {
						e.printStackTrace();
					}					
				}	
                long ret = db.sqlcomm.insert(object.getClass().getSimpleName(), null, value);
                if (ret >= 0) {
					result = true;
				}
			}
		}catch (Exception e) {
				e.printStackTrace();
		}
		db.close();
		return result;
	}	

	/**
	 * Deletes rows whose key column equals id, passed as a bound argument; true only if at least
	 * one row was removed.
	 */
	public boolean deleteById(Class<?> clazz,String id) {
		db.open();
		boolean result = false;
		try {
			StringBuffer sql= new StringBuffer();
			sql.append(getParmaryKey(clazz));
			sql.append(" = ?");
			int ret =db.sqlcomm.delete(clazz.getSimpleName(), sql.toString(), new String[] {String.valueOf(id)});
			if (ret > 0) {
				result = true;
			}
		}catch (Exception e) {
				e.printStackTrace();
		}
		db.close();
		
		return result;
	}

	/**
	 * Empties the table; returns false both for a table that was already empty and on error.
	 */
	public boolean deleteAllData(Class<?> clazz) {
		db.open();
		boolean result = false;
		try {
			StringBuffer sql= new StringBuffer();
			int ret =db.sqlcomm.delete(clazz.getSimpleName(), null,null);
			if (ret > 0) {
				result = true;
			}
		}catch (Exception e) {
				e.printStackTrace();
		}
		db.close();

		return result;
	}

	/**
	 * Returns sum(field) over the rows of tableName that match params, with the filter built as in
	 * getObjectList, e.g. "select sum(x) from T  where 1 = 1  and k = ?". field and tableName are
	 * formatted in unquoted. Returns 0 when no row comes back or on an exception.
	 */
	public Long findSumBySql(String field, Map<String, String> params, String tableName) {
		Long resultVal= (long)0;
		db.open();
		try{
			StringBuffer sql= new StringBuffer();
			List<String> args = new ArrayList<String>();
			sql.append(String.format("select sum(%s) from %s ", field, tableName));
			if(null !=params && params.size()>0) {
				sql.append(" where 1 = 1 ");
				Set<String> keys = params.keySet();
				for (String key : keys) {
					sql.append(String.format(" and %s = ? ", key));
					args.add(String.valueOf(params.get(key)));
				}				
			}		
			Cursor cursor= db.sqlcomm.rawQuery(sql.toString(), args.toArray(new String[0]));
			if(cursor!=null && cursor.getCount()>0){
				cursor.moveToNext();
				resultVal = cursor.getLong(0);
			}
			cursor.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		db.close();
		return resultVal;		
	}
}
