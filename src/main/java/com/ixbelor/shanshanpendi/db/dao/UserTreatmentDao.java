package com.ixbelor.shanshanpendi.db.dao;

import com.ixbelor.shanshanpendi.db.table.UserTreatment;

import java.util.List;

public interface UserTreatmentDao extends BaseDao<UserTreatment> {

	/**
	 * Fetches one page of rows, starting at offset and sized by count.
	 */
	List<UserTreatment> getList(int offset,int count);
}
