/*
 * Persistence contract for DevicetypeCompose: inherited base operations plus clearing and listing
 * all rows.
 */
package com.ixbelor.shanshanpendi.db.dao;

import com.ixbelor.shanshanpendi.r4.studio.entity.DevicetypeCompose;

import java.util.List;

public interface DevicetypeComposeDao extends BaseDao<DevicetypeCompose> {
    void deleteAll();

    List<DevicetypeCompose> getList();
}
