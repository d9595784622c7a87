/*
 * Declares DeviceSoldAndCoreUser persistence on top of BaseDao: a full listing and a bulk delete.
 */
package com.ixbelor.shanshanpendi.db.dao;

import com.ixbelor.shanshanpendi.r4.studio.entity.DeviceSoldAndCoreUser;

import java.util.List;

public interface DeviceSoldAndCoreUserDao extends BaseDao<DeviceSoldAndCoreUser> {
    List<DeviceSoldAndCoreUser> getList();

    void deleteAll();
}
