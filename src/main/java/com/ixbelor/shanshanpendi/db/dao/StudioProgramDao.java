/*
 * Declares StudioProgramTable data access beyond BaseDao: raw-query list reads and deletes, plus a
 * lookup of one row by its program id string.
 */
package com.ixbelor.shanshanpendi.db.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ixbelor.shanshanpendi.db.table.StudioProgramTable;

import java.util.List;

public interface StudioProgramDao extends BaseDao<StudioProgramTable> {

	List<StudioProgramTable> getStudioPrograms(SimpleSQLiteQuery queryStr);

	StudioProgramTable getStudioProgramTableById(String programid);

	Integer deleteAll(SimpleSQLiteQuery queryStr);
}
