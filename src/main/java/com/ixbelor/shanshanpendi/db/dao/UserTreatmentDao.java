package com.ixbelor.shanshanpendi.db.dao;

import com.ixbelor.shanshanpendi.db.table.UserTreatment;

import java.util.List;

public interface UserTreatmentDao extends BaseDao<UserTreatment> {

	/**
	 * Fetches one page of rows, sized by limit and starting at offset.
	 */
	List<UserTreatment> getList(int limit,int offset);
}
