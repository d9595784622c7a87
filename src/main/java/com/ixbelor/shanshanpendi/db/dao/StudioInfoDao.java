/*
 * Declares StudioInfoTable data access beyond BaseDao: a list read and a deleteAll, both driven by
 * caller-built raw SQL queries.
 */
package com.ixbelor.shanshanpendi.db.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ixbelor.shanshanpendi.db.table.StudioInfoTable;

import java.util.List;

public interface StudioInfoDao extends BaseDao<StudioInfoTable> {

	List<StudioInfoTable> getParamsByUser(SimpleSQLiteQuery queryStr);

	Integer deleteAll(SimpleSQLiteQuery queryStr);
}
