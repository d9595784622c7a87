/*
 * Declares DiDeviceSold data access: the `BaseDao` operations plus deletion by a `dbid` list or of
 * all rows.
 */
package com.ixbelor.shanshanpendi.db.dao;

import com.vallalix.ujk.entity.DiDeviceSold;

import java.util.List;

public interface DiDeviceSoldDao extends BaseDao<DiDeviceSold> {

    void deleteByIds(List<Integer> dbidList);

    void deleteAll();

}
