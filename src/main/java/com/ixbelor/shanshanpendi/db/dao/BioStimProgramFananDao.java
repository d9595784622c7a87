/*
 * Extends the generic DAO for BioStimProgramFananTable with query-driven listing and single-row
 * lookup, a query-driven delete returning an Integer, and a delete taking a list of recipeids.
 */
package com.ixbelor.shanshanpendi.db.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;

import java.util.List;

public interface BioStimProgramFananDao extends BaseDao<BioStimProgramFananTable> {

    public List<BioStimProgramFananTable> getBioStimProgramsFanan(SimpleSQLiteQuery query);

    public BioStimProgramFananTable queryItem(SimpleSQLiteQuery query);

    public Integer deleteAll(SimpleSQLiteQuery query);

    public void deleteByRecipeids(List<Integer> recipeids);
}
