/*
 * Declares UserInfo data access beyond BaseDao: raw-query reads and deletes, a full list, and
 * single-row lookups by a long value, by userid with agreementVersion, or by an offline uuid.
 */
package com.ixbelor.shanshanpendi.db.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ixbelor.shanshanpendi.entity.UserInfo;

import java.util.List;

public interface UserInfoDao extends BaseDao<UserInfo> {

	List<UserInfo> getParamsByUser(SimpleSQLiteQuery queryStr);

	Integer deleteAll(SimpleSQLiteQuery queryStr);

	List<UserInfo> getList();

	UserInfo getIdByOne(long value);

	UserInfo getIdByMobile(String userid,String agreementVersion);

	UserInfo getIdByUserOfflineUUID(String uuid);
}
