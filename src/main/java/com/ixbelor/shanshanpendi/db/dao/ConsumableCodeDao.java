/*
 * Declares Room queries on the ConsumableCode table on top of the BaseDao methods: clearing the
 * table, listing rows sorted by name, and pruning duplicate rows.
 */
package com.ixbelor.shanshanpendi.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCode;

import java.util.List;

/**
 * The pruning keeps the highest rxid of each typeName/name group but deletes only rows with typeID
 * below 4000; for example, of rows with rxid 3 and 9 in one group, row 3 is removed.
 */
@Dao
public interface ConsumableCodeDao extends BaseDao<ConsumableCode> {

    /**
     * 删除所有数据
     */
    @Query("delete from ConsumableCode;")
    void deleteAll();

    /**
     * 获取List
     */
    @Query("select * from ConsumableCode order by name;")
    List<ConsumableCode>getList();

    /**
     * 删除库里的重复数据，只保留rxid最高的一条
     */
    @Query("delete from ConsumableCode where typeID <4000 and rxid not in ( select max(rxid) from ConsumableCode group by typeName,name ) ;")
    void deleteRepeatData();
}
