/*
 * Adds to the generic DAO for BaseDiseaseType a listing of all rows and a delete of the whole
 * table.
 */
package com.ixbelor.shanshanpendi.db.dao;

import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDiseaseType;

import java.util.List;

public interface BaseDiseaseTypeDao extends BaseDao<BaseDiseaseType> {

    public List<BaseDiseaseType> getList();

    public void deleteAll();
}
