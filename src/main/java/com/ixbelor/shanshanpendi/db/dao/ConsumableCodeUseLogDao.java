/*
 * Declares ConsumableCodeUseLog access: listing every row and deleting all rows, beyond BaseDao
 * operations.
 */
package com.ixbelor.shanshanpendi.db.dao;

import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCodeUseLog;

import java.util.List;

public interface ConsumableCodeUseLogDao extends BaseDao<ConsumableCodeUseLog> {
    List<ConsumableCodeUseLog> getList();

    void deleteAll();
}
