/*
 * Declares Room operations on StudioHistoryRecipeTable on top of the inherited BaseDao methods:
 * clearing the table, deleting rows whose studioRecipeId is in a given list, and running a
 * caller-built raw query that returns an Integer.
 */
package com.ixbelor.shanshanpendi.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ixbelor.shanshanpendi.db.table.StudioHistoryRecipeTable;

import java.util.List;

@Dao
public interface StudioHistoryRecipeDao extends BaseDao<StudioHistoryRecipeTable> {

    @Query("delete from StudioHistoryRecipeTable")
    void deleteAll();

    @Query("delete from StudioHistoryRecipeTable where studioRecipeId in(:recipeids)")
    void deleteByRecipeids(List<Integer> recipeids);

    @RawQuery
    Integer delete(SimpleSQLiteQuery simpleSQLiteQuery);

}
