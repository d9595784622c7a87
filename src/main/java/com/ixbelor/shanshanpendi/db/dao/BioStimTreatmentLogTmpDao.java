/*
 * Room DAO for the temporary treatment-log table: it adds to BaseDao three raw-query methods whose
 * SQL and arguments the caller supplies.
 */
package com.ixbelor.shanshanpendi.db.dao;

import androidx.room.Dao;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTmpTable;

import java.util.List;

@Dao
public interface BioStimTreatmentLogTmpDao extends BaseDao<BioStimTreatmentLogTmpTable> {

    @RawQuery
    Integer deleteAll(SimpleSQLiteQuery sql);

    @RawQuery
    List<BioStimTreatmentLogTmpTable> getBioStimTreatmentLogTmp(SimpleSQLiteQuery sql);

    @RawQuery
    BioStimTreatmentLogTmpTable queryItem(SimpleSQLiteQuery sql);

}
