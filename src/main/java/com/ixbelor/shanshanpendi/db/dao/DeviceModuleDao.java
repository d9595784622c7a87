/*
 * Declares Room access to DeviceModule rows on top of BaseDao. Three raw-query methods run
 * caller-built SQL, and deleteById removes the row with the given dbid and returns how many rows
 * were deleted.
 */
package com.ixbelor.shanshanpendi.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.vallalix.ujk.entity.DeviceModule;

import java.util.List;

@Dao
public interface DeviceModuleDao extends BaseDao<DeviceModule> {
    @RawQuery
    List<DeviceModule> getDeviceModuleList(SimpleSQLiteQuery query);

    @RawQuery
    DeviceModule queryItem(SimpleSQLiteQuery query);

    @RawQuery
    Integer deleteAll(SimpleSQLiteQuery query);

    @Query(value = "delete from DeviceModule where dbid=:dbid")
    int deleteById(Integer dbid);
}
