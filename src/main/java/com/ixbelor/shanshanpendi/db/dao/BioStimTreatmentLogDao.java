/*
 * Adds raw-query reads and an Integer-returning deleteAll for BioStimTreatmentLogTable to the
 * inherited BaseDao methods; each method runs whatever SimpleSQLiteQuery the caller builds, and
 * Room maps the result.
 */
package com.ixbelor.shanshanpendi.db.dao;

import androidx.room.Dao;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTable;

import java.util.List;

@Dao
public interface BioStimTreatmentLogDao extends BaseDao<BioStimTreatmentLogTable> {

    @RawQuery
    BioStimTreatmentLogTable queryItem(SimpleSQLiteQuery query);

    @RawQuery
    List<BioStimTreatmentLogTable> getBioStimTreatmentLog(SimpleSQLiteQuery query);

    @RawQuery
    Integer deleteAll(SimpleSQLiteQuery query);
}
