/*
 * Adds to the generic DAO for BaseDisease a listing of every row and a delete of the whole table.
 */
package com.ixbelor.shanshanpendi.db.dao;

import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDisease;

import java.util.List;

public interface BaseDiseaseDao extends BaseDao<BaseDisease> {

    public List<BaseDisease> getList();

    public void deleteAll();
}
