/*
 * Adds two calls to BaseDao's DoctorNameInfo operations: one clears the records and one lists
 * them.
 */
package com.ixbelor.shanshanpendi.db.dao;

import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo;

import java.util.List;

public interface DoctorNameInfoDao extends BaseDao<DoctorNameInfo> {

    void deleteAll();

    List<DoctorNameInfo> getList();

}
