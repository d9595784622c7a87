/*
 * Generic DAO contract for one entity type: single and batch insert, delete, update, and
 * caller-built queries returning a list, one row or an integer.
 */
package com.ixbelor.shanshanpendi.db.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.List;

public interface BaseDao<T> {

    public long insertItem(T t);

    public void insertItems(List<T> t);

    void deleteItem(T user);

    void updateItem(T user);

    public List<T> getList(SimpleSQLiteQuery query);

    public T getOne(SimpleSQLiteQuery query);

    public Integer getTotalCount(SimpleSQLiteQuery query);
}
