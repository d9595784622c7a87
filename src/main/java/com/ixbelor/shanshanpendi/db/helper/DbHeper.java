/*
 * Provides static data-access helpers for a Room database, with one nested class per table. Each
 * method fetches the BaseRoomDataBase singleton and forwards the work to that table's DAO. Most
 * lookups build SQL text at run time and wrap it in a SimpleSQLiteQuery. Optional filters are
 * appended as 'and' clauses after a 'where 1=1' prefix, and their values go into an argument list
 * in the same order as the '?' placeholders. Paged queries turn a zero-based page and a page size
 * into a SQLite 'limit offset, count' clause. Sync helpers split rows by whether they carry an id
 * or recipeid, and the consumable-code helpers load JSON arrays in one transaction and prune
 * duplicates by md5Code.
 */
package com.ixbelor.shanshanpendi.db.helper;

import android.text.TextUtils;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.base.BaseRoomDataBase;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTable;
import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTmpTable;
import com.ixbelor.shanshanpendi.db.table.StudioHistoryRecipeTable;
import com.ixbelor.shanshanpendi.db.table.StudioProgramTable;
import com.ixbelor.shanshanpendi.db.table.UserTreatment;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDisease;
import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDiseaseType;
import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCode;
import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCodeUseLog;
import com.ixbelor.shanshanpendi.r4.studio.entity.DeviceSoldAndCoreUser;
import com.ixbelor.shanshanpendi.r4.studio.entity.DevicetypeCompose;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ujk.entity.DeviceModule;
import com.vallalix.ujk.entity.DiDeviceSold;
import com.sybeno.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields or methods of its own; it only groups the nested static table classes, so callers
 * write DbHeper.UserInfoDB.getUserById(id) and similar.
 */
public class DbHeper {
    /**
     * Forwards DeviceModule rows to the DAO from getDeviceModuleDao. No reference is kept between
     * calls, because every method asks BaseRoomDataBase.getInstance() again.
     */
    public static class DeviceModuleDB {
        public static void insertItems(List<DeviceModule> tables) {
            BaseRoomDataBase.getInstance().getDeviceModuleDao().insertItems(tables);
        }

        public static void insert(DeviceModule info) {
            BaseRoomDataBase.getInstance().getDeviceModuleDao().insertItem(info);
        }

        /**
         * The caller passes complete SQL text with no bound arguments, so any values must already
         * be written into the string before the DAO runs it.
         */
        public static DeviceModule queryItem(String sql) {
            return BaseRoomDataBase.getInstance().getDeviceModuleDao().queryItem(new SimpleSQLiteQuery(sql));
        }

        public static void delete(DeviceModule info) {
            BaseRoomDataBase.getInstance().getDeviceModuleDao().deleteItem(info);
        }

        public static void deleteById(Integer programId) {
            BaseRoomDataBase.getInstance().getDeviceModuleDao().deleteById(programId);
        }

        public static void update(DeviceModule info) {
            BaseRoomDataBase.getInstance().getDeviceModuleDao().updateItem(info);
        }

        /**
         * Uses an unconditional delete run through the DAO's raw-query deleteAll, so every
         * DeviceModule row is removed.
         */
        public static void deleteAll() {
            SimpleSQLiteQuery query = new SimpleSQLiteQuery("delete from DeviceModule ");
            BaseRoomDataBase.getInstance().getDeviceModuleDao().deleteAll(query);
        }

        public static List<DeviceModule> getAllList() {
            String sql = "select * from DeviceModule where 1=1 ";

            // datetime() turns createdate into SQLite's normalised 'YYYY-MM-DD HH:MM:SS' text, so
            // rows sort by time with the newest first. A value SQLite cannot parse gives NULL, and
            // NULLs come last in a descending sort.
            sql += " order by  datetime(createdate)  desc";

            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getDeviceModuleDao().getDeviceModuleList(query);
        }

    }

    /**
     * Accessors for BioStimProgramFananTable. Rows are told apart by the numeric type column. The
     * sync, studio and history lookups below use type 1, and rows are scoped to a studio or user
     * through the studioid and userid columns.
     */
    public static class BioStimProgremFananDB {

        public static void insertItems(List<BioStimProgramFananTable> tables) {
            BaseRoomDataBase.getInstance().getBioStimProgramFananDao().insertItems(tables);
        }

        public static long insertItem(BioStimProgramFananTable info) {
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().insertItem(info);
        }

        public static BioStimProgramFananTable queryItem(String sql) {
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().queryItem(new SimpleSQLiteQuery(sql));
        }

        public static void delete(BioStimProgramFananTable info) {
            BaseRoomDataBase.getInstance().getBioStimProgramFananDao().deleteItem(info);
        }

        /**
         * dbId is an int written straight into the text, so no argument array is needed. For
         * example, dbId 42 gives 'where dbid=42'.
         */
        public static BioStimProgramFananTable getById(int dbId) {
            String querySql = "select * from  " + "BioStimProgramFananTable where dbid=" + dbId;
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().getOne(new SimpleSQLiteQuery(querySql));
        }

        public static BioStimProgramFananTable getByRecipeid(String recipeid) {
            // recipeid is bound to the placeholder rather than concatenated, so any string can be
            // passed as it is.
            String querySql = "select * from  " + "BioStimProgramFananTable where recipeid=?";
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().getOne(new SimpleSQLiteQuery(querySql, new Object[]{recipeid}));
        }

        public static BioStimProgramFananTable getMaxModifydate(String studioId) {
            // Only type 1 rows of the given studio are considered. The studioId is bound, while
            // the type value is fixed in the text.
            String querySql = "select * from  " + "BioStimProgramFananTable  where type = 1 and studioid = ?";
            // Sorts by parsed modifydate, newest first, and 'limit 0,1' keeps just the first row.
            // Rows with an unparseable modifydate give NULL from datetime() and fall behind all
            // dated rows.
            querySql += " order by datetime(modifydate) desc limit 0,1 ";
            LogUtils.d(querySql);
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().getOne(new SimpleSQLiteQuery(querySql, new Object[]{studioId}));
        }

        public static void update(BioStimProgramFananTable info) {
            BaseRoomDataBase.getInstance().getBioStimProgramFananDao().updateItem(info);
        }

        public static void deleteAll() {
            SimpleSQLiteQuery query = new SimpleSQLiteQuery("delete from BioStimProgramFananTable ");
            BaseRoomDataBase.getInstance().getBioStimProgramFananDao().deleteAll(query);
        }

        public static void deleteByRecipeids(List<Integer> ids) {
            BaseRoomDataBase.getInstance().getBioStimProgramFananDao().deleteByRecipeids(ids);
        }

        /**
         * 删除指定type的sql
         */
        public static void deleteAllByType(int type) {
            LogUtils.d("delete from BioStimProgramFananTable where 1=1  ");
            // type is an int written into the statement. For example, type 2 deletes every row
            // matching 'where 1=1 and type = 2', in all studios.
            String sql = "delete from BioStimProgramFananTable where 1=1  and type = " + type + "     ";
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
            BaseRoomDataBase.getInstance().getBioStimProgramFananDao().deleteAll(query);
        }

        /**
         * 删除已下载的且不需要更新的方案
         */
        public static void deleteDownloadedDataOfNoNeedUpdateFanan() {
            // The 'where 1=1' start lets each condition below be appended with a leading 'and'.
            String sql = "delete from BioStimProgramFananTable where 1=1  ";


            // A row qualifies only with type 1 and a recipeid above 0. A NULL or 0 recipeid fails
            // 'recipeid > 0', so rows without a recipeid survive this delete.
            sql += "and type = " + 1 + " and ( recipeid > 0 and recipeid is not null ) ";
            // Rows with needUpdate 1 are kept. 'NULL != 1' is not true in SQL, so rows with a NULL
            // needUpdate are kept as well.
            sql += " and needUpdate != 1 ";

            LogUtils.d(sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
            BaseRoomDataBase.getInstance().getBioStimProgramFananDao().deleteAll(query);
        }

        /**
         * 删除指定type的且studioId的sql
         */
        public static void deleteAllByTypeAndStudioId(int type, String studioId) {
            // type goes into the text as an int and studioId is bound. Rows of the same type that
            // belong to other studios stay untouched.
            String sql = "delete from BioStimProgramFananTable where 1=1  and type = " + type;
            sql += " and studioid = ?";
            LogUtils.d(sql);
            BaseRoomDataBase.getInstance().getBioStimProgramFananDao().deleteAll(
                    new SimpleSQLiteQuery(sql, new Object[]{studioId}));
        }


        public static List<BioStimProgramFananTable> getList(int page, int pageSize, String keyword,
                                                             int type, String orderByType) {
            // Passes a null studioId, which makes the full overload skip the studio and
            // current-user filter.
            return getList(page, pageSize, keyword, type, orderByType, null);
        }

        public static List<BioStimProgramFananTable> getList(int page, int pageSize, String keyword,
                                                             int type, String orderByType,
                                                             String studioId) {

            String sql = "";
            List<Object> args = new ArrayList<>();
            // A null keyword, or one made only of whitespace, adds no filter. Otherwise the
            // trimmed keyword is wrapped in '%' and bound twice, once for recipename and once for
            // userName. For example, ' knee ' becomes '%knee%'.
            if (keyword != null && keyword.trim().length() > 0) {
                sql = "select * from BioStimProgramFananTable where 1=1 ";

                sql += "and (";
                sql += "recipename like ? ";
                sql += "or userName like   ?   ";
                sql += ")";
                args.add("%" + keyword.trim() + "%");
                args.add("%" + keyword.trim() + "%");
            } else {
                sql = "select * from BioStimProgramFananTable where 1=1 ";
            }
            // The type clause carries no placeholder, so the argument order stays keyword,
            // keyword, then studio and user.
            sql += " and type = " + type;
            if (!TextUtils.isEmpty(studioId)) {
            // When studioId is set, a row matches if it has that studioid or if its userid equals
            // the current user from UserManager. The user id is bound as text, so a user's own
            // rows from any studio are included.
            sql += " and (studioid = ? or userid = ? )";
            args.add(studioId);
            args.add(String.valueOf(UserManager.getUserId()));
            }

            // orderByType is appended as raw text and applies only to createdate. For example,
            // 'desc' gives 'order by seqno, createdate desc', so seqno still sorts ascending.
            sql += " order by seqno, createdate  " + orderByType;

            // A negative page or pageSize drops the limit and returns every match. Otherwise page
            // is zero-based: page 2 with pageSize 20 gives 'limit 40, 20', which is rows 41 to 60.
            // A pageSize of 0 returns no rows.
            if (page >= 0 && pageSize >= 0) {
                sql += " limit " + page * pageSize + ", " + pageSize;
            }
            LogUtils.d("sql:" + sql);
            // The positional order of args must match the placeholders in the SQL text. That is
            // why each clause adds its values at the moment it is appended.
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, args.toArray());
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().getBioStimProgramsFanan(query);
        }

        public static List<BioStimProgramFananTable> getListExcludeProgramJson(int page, int pageSize, String keyword,
                                                             int type, String orderByType,
                                                             String studioId) {

            String sql = "";
            List<Object> args = new ArrayList<>();
            if (keyword != null && keyword.trim().length() > 0) {
                // Selects a fixed column list instead of '*', so entity fields not named here are
                // not filled from the row. The keyword, type, studio, ordering and paging rules
                // are the same as in getList.
                sql = "select dbid, recipeid, seqno, producerid, appOfflineUuid, fananid, type, createdate, modifydate, userid, userName, recipename,  needUpdate, mark, courttype, studioid, studioname  from BioStimProgramFananTable where 1=1 ";

                sql += "and (";
                sql += "recipename like ? ";
                sql += "or userName like   ?   ";
                sql += ")";
                args.add("%" + keyword.trim() + "%");
                args.add("%" + keyword.trim() + "%");
            } else {
                sql = "select dbid, recipeid, seqno, producerid, appOfflineUuid, fananid, type, createdate, modifydate, userid, userName, recipename,  needUpdate, mark, courttype, studioid, studioname  from BioStimProgramFananTable where 1=1 ";
            }
            // As in getList, type is written into the text, and the studio clause below binds
            // studioId and then the current user id.
            sql += " and type = " + type;
            if (!TextUtils.isEmpty(studioId)) {
                sql += " and (studioid = ? or userid = ? )";
                args.add(studioId);
                args.add(String.valueOf(UserManager.getUserId()));
            }

            sql += " order by seqno, createdate  " + orderByType;

            if (page >= 0 && pageSize >= 0) {
                // Uses the same zero-based paging as getList. For example, page 0 with pageSize 10
                // gives 'limit 0, 10'.
                sql += " limit " + page * pageSize + ", " + pageSize;
            }
            LogUtils.d("sql:" + sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, args.toArray());
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().getBioStimProgramsFanan(query);
        }

        public static List<BioStimProgramFananTable> getNeedSyc(boolean isFanAnHistoryLocal) {

            String sql;
            // When false, returns type 1 rows flagged needUpdate=1 that have a recipeid.
            // length(NULL) is NULL, so NULL recipeids are excluded, but a recipeid of 0 has length
            // 1 and passes. When true, returns type 1 rows whose recipeid is NULL or 0.
            if (!isFanAnHistoryLocal) {
                sql = " select * from BioStimProgramFananTable where needUpdate=1 and length(recipeid)>0 and type=1";
            } else {
                sql = "select * from BioStimProgramFananTable where ( recipeid is null or recipeid=0 ) and     type=1";
            }
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().getBioStimProgramsFanan(new SimpleSQLiteQuery(sql));
        }

        public static List<BioStimProgramFananTable> getStudioFanan(String studioId, String recipeName, String userName) {
            // The studio and type 1 are required, while recipeName and userName are combined with
            // OR. An empty string gives '%%', which matches any non-NULL value, and a null
            // argument becomes the text '%null%' through Java concatenation.
            String sql = "select * from BioStimProgramFananTable where  " +
                    "studioid=?   and   type=1  and  " +
                    "(recipename like ?   or  userName like ? )  order by dbid " + " desc";
            LogUtils.d(sql);
            // The three values are bound in placeholder order: studioId, then the recipe name
            // pattern, then the user name pattern. Results come highest dbid first.
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().getBioStimProgramsFanan(new SimpleSQLiteQuery(sql,
                    new Object[]{studioId, "%" + recipeName + "%", "%" + userName + "%"}));
        }

        public static List<BioStimProgramFananTable> getUserHistoryFanan(String studioId, String userId) {
          // Has the same studio and type 1 scoping as getStudioFanan, but matches one exact userid
          // instead of name patterns.
          String sql = "select * from BioStimProgramFananTable where  " +
                    "studioid=?   and   type=1  and  " +
                    " userid=? order by dbid " + " desc";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().getBioStimProgramsFanan(new SimpleSQLiteQuery(sql, new Object[]{studioId, userId}));
        }

        public static List<BioStimProgramFananTable> getUserHistory(String userId,
                                                                    String studioId) {


            String sql = "select * from BioStimProgramFananTable ";
            sql += " where type=1";

            // The same userId value is tested against both userid and appOfflineUuid, so a row
            // linked by either column matches.
            sql += "  and (userid=?  or appOfflineUuid=?)";
            sql += " and studioid=?";


            sql += " order by " + "createdate " + " desc";
            LogUtils.d(sql);
            // userId is bound twice to fill the two placeholders in the OR group, followed by
            // studioId. Results are newest createdate first, compared as raw text.
            return BaseRoomDataBase.getInstance().getBioStimProgramFananDao().getBioStimProgramsFanan(new SimpleSQLiteQuery(sql, new Object[]{userId, userId, studioId}));
        }
    }

    /**
     * Forwards BioStimTreatmentLogTable rows to the DAO from getBioStimTreatmentLogDao. The list
     * queries return the highest dbid first.
     */
    public static class BioStimTreatmentLogDB {

        public static void insertItems(List<BioStimTreatmentLogTable> tables) {
            BaseRoomDataBase.getInstance().getBioStimTreatmentLogDao().insertItems(tables);
        }

        public static long insertItem(BioStimTreatmentLogTable info) {
            return BaseRoomDataBase.getInstance().getBioStimTreatmentLogDao().insertItem(info);
        }

        public static BioStimTreatmentLogTable queryItem(String sql) {
            return BaseRoomDataBase.getInstance().getBioStimTreatmentLogDao().queryItem(new SimpleSQLiteQuery(sql));
        }

        public static void delete(BioStimTreatmentLogTable info) {
            BaseRoomDataBase.getInstance().getBioStimTreatmentLogDao().deleteItem(info);
        }

        public static void update(BioStimTreatmentLogTable info) {
            BaseRoomDataBase.getInstance().getBioStimTreatmentLogDao().updateItem(info);
        }

        public static void deleteAll() {
            SimpleSQLiteQuery query = new SimpleSQLiteQuery("delete from BioStimTreatmentLogTable ");
            BaseRoomDataBase.getInstance().getBioStimTreatmentLogDao().deleteAll(query);
        }


        public static List<BioStimTreatmentLogTable> getAllList() {
            String sql = "select * from BioStimTreatmentLogTable  order by dbid desc";
            LogUtils.d(sql);
            SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(sql);
            return BaseRoomDataBase.getInstance().getBioStimTreatmentLogDao().getBioStimTreatmentLog(simpleSQLiteQuery);
        }

        public static List<BioStimTreatmentLogTable> getGrogramLog() {
            // Returns only log rows whose recipeid is exactly -1, highest dbid first.
            String sql = "select * from BioStimTreatmentLogTable where  recipeid=-1  order by dbid desc";
            LogUtils.d(sql);
            SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(sql);
            return BaseRoomDataBase.getInstance().getBioStimTreatmentLogDao().getBioStimTreatmentLog(simpleSQLiteQuery);
        }

        public static BioStimTreatmentLogTable getTreatmentLogByUuid(String uuid) {
            // Matches rows on the offlineRecipeUuid column, with the uuid bound as an argument.
            String sql = "select * from BioStimTreatmentLogTable where  offlineRecipeUuid=?   ";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getBioStimTreatmentLogDao().getOne(new SimpleSQLiteQuery(sql, new Object[]{uuid}));
        }
    }

    /**
     * Accessors for StudioProgramTable. Lookups can filter by keyword, category and studio, and
     * results are sorted by seqno.
     */
    public static class StudioProgremDB {
        public static void insert(List<StudioProgramTable> infos) {
            BaseRoomDataBase.getInstance().getStudioProgramDao().insertItems(infos);
        }

        public static void delete(StudioProgramTable info) {
            BaseRoomDataBase.getInstance().getStudioProgramDao().deleteItem(info);
        }

        public static void update(StudioProgramTable info) {
            BaseRoomDataBase.getInstance().getStudioProgramDao().updateItem(info);
        }

        public static void deleteAll() {
            SimpleSQLiteQuery query = new SimpleSQLiteQuery("delete from StudioProgramTable ");
            BaseRoomDataBase.getInstance().getStudioProgramDao().deleteAll(query);
        }

        public static void deleteAllByCategory(String category) {
            String sql = "delete from StudioProgramTable where 1=1 ";
            // With a null or blank category, the unconditional statement runs with an empty
            // argument array, so every row in StudioProgramTable is deleted. Otherwise only rows
            // whose category equals the trimmed value are removed.
            Object[] args = new Object[0];
            if (category != null && category.trim().length() > 0) {
                sql = "delete from StudioProgramTable where 1=1 and category = ?";
                args = new Object[]{category.trim()};
            }

            LogUtils.d(sql);
            BaseRoomDataBase.getInstance().getStudioProgramDao().deleteAll(new SimpleSQLiteQuery(sql, args));
        }

        public static StudioProgramTable queryByWorkOutId(String workoutId) {
            return BaseRoomDataBase.getInstance().getStudioProgramDao().getStudioProgramTableById(workoutId);
        }


        public static List<StudioProgramTable> getList(int page, int pageSize, String keyword,
                                                       String category,
                                                       String studioId) {

            String sql = "select * from StudioProgramTable where 1=1 ";
            List<Object> args = new ArrayList<>();

            // One trimmed '%keyword%' pattern is bound twice, so a keyword found in either name or
            // description is enough.
            if (keyword != null && keyword.trim().length() > 0) {
                sql = "select * from StudioProgramTable where 1=1 ";
                sql += "and  ( ";

                sql += "name" + " like ? ";

                sql += " or ";
                sql += "description" + " like ? ";
                sql += ") ";
                args.add("%" + keyword.trim() + "%");
                args.add("%" + keyword.trim() + "%");
            }
            // The category filter is an exact match joined with 'and', so it narrows any keyword
            // match.
            if (category != null && category.trim().length() > 0) {
                sql += "and ";
                sql += "category";
                sql += " = ? ";
                args.add(category);
            }

            if (!TextUtils.isEmpty(studioId)) {
                // With a studioId, rows whose studioId is NULL or empty are kept alongside that
                // studio's rows. Rows without a studio therefore appear in every studio's list.
                sql += "and ( studioId is null or  studioId=" + "'' or studioId=? ) ";
                args.add(studioId);
            }

            sql += " order by seqno asc ";

            // Uses the same zero-based paging as the program queries. For example, page 1 with
            // pageSize 5 gives 'limit 5, 5'. A negative value returns every match.
            if (page >= 0 && pageSize >= 0) {
                sql += " limit " + page * pageSize + ", " + pageSize;
            }
            LogUtils.d("sql:" + sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, args.toArray());
            return BaseRoomDataBase.getInstance().getStudioProgramDao().getStudioPrograms(query);
        }
    }


    /**
     * Accessors for UserInfo rows. Rows are identified by userid, id, appOfflineUuid, mobile,
     * loginToken and consumableCodeMd5, depending on the caller.
     */
    public static class UserInfoDB {

        public static void insertUsers(List<UserInfo> infos) {
            BaseRoomDataBase.getInstance().getUserInfoDao().insertItems(infos);
        }

        public static long insertUser(UserInfo info) {
            return BaseRoomDataBase.getInstance().getUserInfoDao().insertItem(info);
        }

        public static void deleteUser(UserInfo info) {
            BaseRoomDataBase.getInstance().getUserInfoDao().deleteItem(info);
        }

        public static void updateUser(UserInfo info) {
            BaseRoomDataBase.getInstance().getUserInfoDao().updateItem(info);
        }

        public static UserInfo getUserByMobileAndStudioId(String mobile, String studioId) {

            return BaseRoomDataBase.getInstance().getUserInfoDao().getIdByMobile(mobile, studioId);
        }

        public static UserInfo getUserById(long id) {

            return BaseRoomDataBase.getInstance().getUserInfoDao().getIdByOne(id);
        }

        public static void deleteByStudid(String studioid) {

            // Removes the studio's users that have a non-empty id. Rows whose id is NULL or '' are
            // left, and those are the rows getNeedSyncList(true) selects.
            SimpleSQLiteQuery query = new SimpleSQLiteQuery("delete  from   UserInfo where studioId=? and id is not null and id<>'' ", new Object[]{studioid});
            BaseRoomDataBase.getInstance().getUserInfoDao().deleteAll(query);
        }

        /**
         * 按 userid、studioId、消耗码md5 查询用户，参数为空则不作为条件
         */
        public static UserInfo getByUserIdStudioIdOrMd5(String id, String studioId, String consumableCodeMd5) {
            // Conditions are joined with AND, so every non-empty argument must match. When all
            // three are empty, the query has no filter at all and getOne receives the whole table.
            String sql = "select * from UserInfo";
            sql += " where 1=1";
            List<Object> args = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(id)) {
                // The id parameter is compared with the userid column, not the id column that
                // deleteByStudid and getUserInfoByUserId use. A string of spaces counts as
                // non-empty for ObjectUtils and is bound as it is.
                sql += " and " + "userid" + " = ?";
                args.add(id);
            }
            if (ObjectUtils.isNotEmpty(studioId)) {
                sql += " and " + "studioId" + " = ?";
                args.add(studioId);
            }
            if (ObjectUtils.isNotEmpty(consumableCodeMd5)) {
                sql += " and " + "consumableCodeMd5" + " = ?";
                args.add(consumableCodeMd5);
            }

            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getUserInfoDao().getOne(new SimpleSQLiteQuery(sql, args.toArray()));
        }

        /**
         * 按 appOfflineUuid、studioId、消耗码md5 查询用户，参数为空则不作为条件
         */
        public static UserInfo getByUserOfflineUuidStudioIdOrMd5(String appOfflineUuid, String studioId, String consumableCodeMd5) {
            // Builds the same optional AND filters as getByUserIdStudioIdOrMd5, but keys the first
            // one on appOfflineUuid.
            String sql = "select * from UserInfo";
            sql += " where 1=1";
            List<Object> args = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(appOfflineUuid)) {
                sql += " and " + "appOfflineUuid" + " = ?";
                args.add(appOfflineUuid);
            }
            if (ObjectUtils.isNotEmpty(studioId)) {
                sql += " and " + "studioId" + " = ?";
                args.add(studioId);
            }
            if (ObjectUtils.isNotEmpty(consumableCodeMd5)) {
                sql += " and " + "consumableCodeMd5" + " = ?";
                args.add(consumableCodeMd5);
            }

            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getUserInfoDao().getOne(new SimpleSQLiteQuery(sql, args.toArray()));
        }

        /**
         * 先按 userid 查找（先带md5，再不带），找不到再按 appOfflineUuid 查找
         */
        public static UserInfo getByUserIdStudioIdOrMd5FirstOnlineElseOfflineUserOfflineUuid(String userIdOrOfflineUserUuid, String studioId, String consumableCodeMd5) {
            // Tries four lookups in turn and stops at the first hit: userid with md5, userid
            // alone, appOfflineUuid with md5, then appOfflineUuid alone. With an empty md5, each
            // pair runs the same query twice. With an empty first argument, the first query
            // filters only on studio and md5.
            UserInfo userInfo = getByUserIdStudioIdOrMd5(userIdOrOfflineUserUuid, studioId, consumableCodeMd5);
            if (ObjectUtils.isEmpty(userInfo)) {
                userInfo = getByUserIdStudioIdOrMd5(userIdOrOfflineUserUuid, studioId, null);
            }
            if (ObjectUtils.isEmpty(userInfo)) {
                userInfo = getByUserOfflineUuidStudioIdOrMd5(userIdOrOfflineUserUuid, studioId, consumableCodeMd5);
            }
            if (ObjectUtils.isEmpty(userInfo)) {
                userInfo = getByUserOfflineUuidStudioIdOrMd5(userIdOrOfflineUserUuid, studioId, null);
            }
            LogUtils.d("getByUserIdStudioIdOrMd5 uid/studioid/md5code/userInfo : " + userIdOrOfflineUserUuid, studioId, consumableCodeMd5, userInfo);
            return userInfo;
        }

        public static UserInfo getByMd5Code(String consumableCodeMd5) {
            // The empty id and studioId are skipped by the isNotEmpty checks, so the lookup runs
            // on consumableCodeMd5 alone.
            return getByUserIdStudioIdOrMd5("", "", consumableCodeMd5);
        }


        public static void deleteDownloadedDataOfNoNeedUpdate() {
            String sql = "delete  from   UserInfo where 1=1 ";

            // Only rows with both a non-empty studioId and a non-empty id are removed. 'sync != 1'
            // keeps rows flagged 1, and it also keeps rows whose sync is NULL, since that
            // comparison is not true.
            sql += " and " + "studioId is not null and studioId<>'' ";
            sql += " and " + "id is not null and id<>'' ";

            sql += " and " + "sync != 1";

            LogUtils.d(sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
            BaseRoomDataBase.getInstance().getUserInfoDao().deleteAll(query);
        }

        public static void deleteAll() {

            SimpleSQLiteQuery query = new SimpleSQLiteQuery("delete  from   UserInfo ");
            BaseRoomDataBase.getInstance().getUserInfoDao().deleteAll(query);
        }

        public static List<UserInfo> getNeedSyncList(boolean isLocalUser) {
            String sql;
            // When true, selects rows that have no id (NULL or ''). When false, selects rows
            // flagged sync=1, which are the rows deleteDownloadedDataOfNoNeedUpdate keeps.
            if (isLocalUser) {
                sql = "select * from  UserInfo  where id is null or  id =''   ";
            } else {
                sql = "select * from  UserInfo  where sync=1 ";
            }
            LogUtils.d(sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
            return BaseRoomDataBase.getInstance().getUserInfoDao().getParamsByUser(query);

        }

        public static List<UserInfo> getUserInfoByUserId(String id) {
            String sql = "select * from  UserInfo  where id=? order by  dbid desc  limit 1  ";
            LogUtils.d(sql);
            // id is trimmed before binding, so a null id throws NullPointerException before any
            // query runs. 'limit 1' returns at most the highest-dbid match, wrapped in a list.
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, new Object[]{id.trim()});
            return BaseRoomDataBase.getInstance().getUserInfoDao().getParamsByUser(query);
        }

        public static UserInfo getIdByUserOfflineUUID(String offlineId) {

            return BaseRoomDataBase.getInstance().getUserInfoDao().getIdByUserOfflineUUID(offlineId);
        }
        public static List<UserInfo> getUserInfoByloginToken(String token){
            String sql ="select * from  UserInfo  where    loginToken=? order by  dbid desc   ";
            LogUtils.d(sql);
            // token is trimmed before binding, so a null token throws NullPointerException. There
            // is no limit, so every matching row is returned, highest dbid first.
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, new Object[]{token.trim()});
            return BaseRoomDataBase.getInstance().getUserInfoDao().getParamsByUser(query);
        }

        public static List<UserInfo> getParamsByUser(String userName, String userIdOrPhone, String studioId, String userCourtTypeId, int limit) {

            String sql;

            String key = "";
            List<Object> args = new ArrayList<>();
            // userIdOrPhone is matched only against mobile, as a '%value%' substring, and userName
            // is matched against realname.
            if (!StringUtil.isBlank(userIdOrPhone)) {
                key = " "+"mobile"+" like ?";
                args.add("%" + userIdOrPhone + "%");
            }

            if (!StringUtil.isBlank(userName)) {
                // When both terms are present they are joined by OR inside one parenthesised
                // group. For example, phone '138' and name 'Ann' give '( mobile like ? or realname
                // like ?)' with the arguments '%138%' and '%Ann%'.
                if (!StringUtil.isBlank(key)) {
                    key += "  or ";
                }
                key += " "+"realname"+" like ?";
                args.add("%" + userName + "%");
            }

            if (!StringUtil.isBlank(key)) {
                sql = "select * from  UserInfo where " + " 1=1 " + " and " + " (" + key + ")";
            } else {
                sql = "select * from " + " UserInfo where " + " 1=1 " + "";
            }

            // The court type and studio filters are joined with AND after the group, so they
            // narrow both the phone and the name matches. They add their bound values after the
            // like patterns.
            if (!TextUtils.isEmpty(userCourtTypeId)) {
                sql += "  and   " + "courttype" + "=? ";
                args.add(userCourtTypeId);
            }

            if (!TextUtils.isEmpty(studioId)) {
                sql += "  and   " + "studioId" + "=? ";
                args.add(studioId);
            }
            // Results are sorted by descending dbid.
            sql += "  order by  " + "dbid" + " desc   ";


            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, args.toArray());

            LogUtils.d(" query userInfo：" + query.getSql());
            return BaseRoomDataBase.getInstance().getUserInfoDao().getParamsByUser(query);
        }


    }

    /**
     * Forwards UserTreatment rows to the DAO from getUserTreatmentDao. Paging is passed to the DAO
     * as skip and limit values.
     */
    public static class UserTreatmentDB {

        public static void insertTreatmentLog(List<UserTreatment> userTreatmentList) {
            BaseRoomDataBase.getInstance().getUserTreatmentDao().insertItems(userTreatmentList);
        }

        public static void deleteTreatmentLog(UserTreatment userTreatment) {
            BaseRoomDataBase.getInstance().getUserTreatmentDao().deleteItem(userTreatment);
        }

        public static void updateTreatmentLog(UserTreatment userTreatment) {
            BaseRoomDataBase.getInstance().getUserTreatmentDao().updateItem(userTreatment);
        }

        public static List<UserTreatment> getTreatmentLog(int skip, int limit) {
            return BaseRoomDataBase.getInstance().getUserTreatmentDao().getList(skip, limit);
        }
    }

    /**
     * Accessors for StudioHistoryRecipeTable. Rows with recipeid 0 and rows with a non-zero
     * recipeid are deleted by separate methods.
     */
    public static class StudioHistoryRecipeDB {

        public static void deleteAll() {

            BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().deleteAll();
        }

        public static void deleteByRecipeids(List<Integer> ids) {
            BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().deleteByRecipeids(ids);
        }

        public static void insertItems(List<StudioHistoryRecipeTable> tables) {
            BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().insertItems(tables);
        }


        public static long insert(StudioHistoryRecipeTable info) {

            return BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().insertItem(info);
        }

        public static void update(StudioHistoryRecipeTable info) {

            BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().updateItem(info);
        }

        public static List<StudioHistoryRecipeTable> getList(String studioid, String recipeName, String userName, int page, int limit) {
            // studioid is required and is always the first bound argument, so it goes into args
            // before any optional term.
            String sql = "select * from StudioHistoryRecipeTable where  " + "studioid" + "=?";
            List<Object> args = new ArrayList<>();
            args.add(studioid);


            String key = "";
            // recipeName and userName each add a '%value%' like term. When both are set, they are
            // joined with 'or' and the pair is wrapped in parentheses after the studio filter, so
            // either name can match within the studio.
            if (!TextUtils.isEmpty(recipeName)) {
                key =  "   " + "recipename" + " like ?  ";
                args.add("%" + recipeName + "%");
            }

            if (!TextUtils.isEmpty(userName)) {
                if (!TextUtils.isEmpty(key)) {
                    key += "or";
                }
                key += "   " + "userName" + " like ?";
                args.add("%" + userName + "%");
            }
            if (!TextUtils.isEmpty(key)) {
                sql += "and (" + key + ") ";
            }

            // Sorted by highest recipeid first, so rows with recipeid 0 come after any row with a
            // positive recipeid.
            sql += " order by " + "recipeid" + " desc ";

            // page is zero-based, as in the other paged queries: page 1 with limit 10 gives 'limit
            // 10, 10'. A negative page or limit returns every match.
            if (page >= 0 && limit >= 0) {
                sql += " limit " + page * limit + ", " + limit;
            }

            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, args.toArray());

            LogUtils.d("sql:" + sql);


            return BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().getList(query);
        }

        public static StudioHistoryRecipeTable getByRecipeid(String recipeid) {
            return BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().getOne(new SimpleSQLiteQuery("select * from  StudioHistoryRecipeTable where recipeid=?", new Object[]{recipeid}));
        }

        public static StudioHistoryRecipeTable getById(Integer dbId) {
            // dbId.intValue() unboxes the Integer, so a null dbId throws NullPointerException
            // before the query is built.
            String sql = "select * from  StudioHistoryRecipeTable where " + "   " + "dbid" + "=" + dbId.intValue();
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().getOne(new SimpleSQLiteQuery(sql));
        }

        public static StudioHistoryRecipeTable getMaxModifydate(String studioId) {
            String sql = "select * from " + " StudioHistoryRecipeTable  where studioid = ?";
            // Sorts the studio's rows by parsed modifydate, newest first, and keeps only the top
            // row. Unparseable dates give NULL and sort last.
            sql += " order by datetime(modifydate) desc limit 0,1";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().getOne(new SimpleSQLiteQuery(sql, new Object[]{studioId}));
        }

        public static void deleteByStudioId(String studioid) {


            // Removes every row of the given studio, with the studio id bound. Rows of other
            // studios stay.
            String sql = "delete from " + " StudioHistoryRecipeTable" + " where studioid = ? ";
            LogUtils.d(sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, new Object[]{studioid});

            BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().delete(query);
        }

        public static void deleteDownloadedData() {
            // Deletes every row whose recipeid is not 0, in all studios. deleteLocalAddData
            // removes the opposite set, the recipeid 0 rows. Rows with a NULL recipeid match
            // neither comparison, so calling both still leaves them.
            String sql = "delete from " + " StudioHistoryRecipeTable" + " where recipeid != 0 ";
            LogUtils.d(sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);

            BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().delete(query);
        }


        public static void deleteLocalAddData() {
            // Removes only rows whose recipeid equals 0.
            String sql = "delete from " + " StudioHistoryRecipeTable" + " where recipeid = 0 ";
            LogUtils.d(sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);

            BaseRoomDataBase.getInstance().getStudioHistoryRecipeDao().delete(query);
        }
    }

    /**
     * Accessors for BioStimTreatmentLogTmpTable, including a filter on its isTimeSchedule column.
     */
    public static class BioStimTreatmentLogTmpDB {

        public static void deleteAll() {

            SimpleSQLiteQuery query = new SimpleSQLiteQuery("delete from BioStimTreatmentLogTmpTable");
            BaseRoomDataBase.getInstance().getBioStimTreatmentLogTmpDao().deleteAll(query);
        }

        public static long insert(BioStimTreatmentLogTmpTable info) {

            return BaseRoomDataBase.getInstance().getBioStimTreatmentLogTmpDao().insertItem(info);
        }

        public static void update(BioStimTreatmentLogTmpTable info) {

            BaseRoomDataBase.getInstance().getBioStimTreatmentLogTmpDao().updateItem(info);
        }

        public static List<BioStimTreatmentLogTmpTable> getAll() {
            String sql = "select * from  " + "BioStimTreatmentLogTmpTable";
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);

            return BaseRoomDataBase.getInstance().getBioStimTreatmentLogTmpDao().getList(query);
        }

        public static void delete(BioStimTreatmentLogTmpTable info) {
            BaseRoomDataBase.getInstance().getBioStimTreatmentLogTmpDao().deleteItem(info);
        }

        public static List<BioStimTreatmentLogTmpTable> getBioStimTreatmentLogTmpTable(int treatmentType) {
            // treatmentType is compared with the isTimeSchedule column and written into the SQL as
            // an int. For example, 1 gives 'where isTimeSchedule = 1'.
            String sql = "select * from  " + "BioStimTreatmentLogTmpTable where " + "isTimeSchedule" + " = " + treatmentType;
            LogUtils.d(sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);

            return BaseRoomDataBase.getInstance().getBioStimTreatmentLogTmpDao().getList(query);
        }
    }


    /**
     * Forwards BaseDiseaseType rows to the DAO from getBaseDiseaseTypeDao, with no filtering of
     * its own.
     */
    public static class BaseDiseaseTypeDB {
        public static void deleteAll() {

            BaseRoomDataBase.getInstance().getBaseDiseaseTypeDao().deleteAll();
        }

        public static void insertItems(List<BaseDiseaseType> infos) {
            BaseRoomDataBase.getInstance().getBaseDiseaseTypeDao().insertItems(infos);
        }

        public static long insert(BaseDiseaseType info) {
            return BaseRoomDataBase.getInstance().getBaseDiseaseTypeDao().insertItem(info);
        }

        public static List<BaseDiseaseType> getAll() {
            return BaseRoomDataBase.getInstance().getBaseDiseaseTypeDao().getList();
        }
    }

    public static class BaseDiseaseDB {
        public static void deleteAll() {

            BaseRoomDataBase.getInstance().getBaseDiseaseDao().deleteAll();
        }

        public static void insertItems(List<BaseDisease> infos) {
            BaseRoomDataBase.getInstance().getBaseDiseaseDao().insertItems(infos);
        }

        public static long insert(BaseDisease info) {
            return BaseRoomDataBase.getInstance().getBaseDiseaseDao().insertItem(info);
        }

        public static List<BaseDisease> getAll() {
            return BaseRoomDataBase.getInstance().getBaseDiseaseDao().getList();
        }

        public static List<BaseDisease> getListByTypeIdAndName(String typeId, String name) {
            // typeId must match exactly, while name is a '%name%' substring match. A null name
            // becomes the text '%null%', and an empty one matches every non-NULL name of that
            // type.
            String sql = "select * from  BaseDisease where typeId = ?";
            sql += " and name like ?";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getBaseDiseaseDao().getList(new SimpleSQLiteQuery(sql, new Object[]{typeId, "%" + name + "%"}));
        }

        public static BaseDisease getByTypeIdAndName(String typeId, String name) {
            // Requires an exact match on both typeId and name; it is the strict counterpart of
            // getListByTypeIdAndName.
            String sql = "select * from  BaseDisease where typeId = ?";
            sql += " and name = ?";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getBaseDiseaseDao().getOne(new SimpleSQLiteQuery(sql, new Object[]{typeId, name}));
        }
    }

    public static class DoctorNameInfoDB {
        public static void deleteAll() {

            BaseRoomDataBase.getInstance().getDoctorNameInfoDao().deleteAll();
        }

        public static void insertItems(List<DoctorNameInfo> infos) {
            BaseRoomDataBase.getInstance().getDoctorNameInfoDao().insertItems(infos);
        }

        public static long insert(DoctorNameInfo info) {
            return BaseRoomDataBase.getInstance().getDoctorNameInfoDao().insertItem(info);
        }

        public static List<DoctorNameInfo> getAll() {
            return BaseRoomDataBase.getInstance().getDoctorNameInfoDao().getList();
        }

        public static List<DoctorNameInfo> getListByStudioId(String studioId) {
            String sql = "select * from  DoctorNameInfo where studioId = ?";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getDoctorNameInfoDao().getList(new SimpleSQLiteQuery(sql, new Object[]{studioId}));
        }

        /**
         * 分页
         * nameKey：姓名
         * */
        public static List<DoctorNameInfo> pageListByStudioId(String studioId, String nameKey, int skip, int limit) {
            String sql = "select * from  DoctorNameInfo where studioId = ?";
            List<Object> args = new ArrayList<>();
            args.add(studioId);

            // nameKey is optional. When it is null or empty, ObjectUtils reports it empty and no
            // doctorName filter is added.
            if (ObjectUtils.isNotEmpty(nameKey)) {
                sql += " and doctorName like ?";
                args.add("%" + nameKey + "%");
            }
            // skip is used as a zero-based page index and multiplied by limit. For example, skip 3
            // with limit 15 gives 'limit 45, 15'. A negative skip or limit returns every doctor of
            // the studio.
            if (skip >= 0 && limit >= 0) {
                sql += " limit " + skip * limit + ", " + limit;
            }
            LogUtils.d("sql=" + sql);

            return BaseRoomDataBase.getInstance().getDoctorNameInfoDao().getList(new SimpleSQLiteQuery(sql, args.toArray()));
        }

        public static List<DoctorNameInfo> getListByStudioIdAndDoctorId(String studioId, String doctorId) {
            String sql = "select * from  DoctorNameInfo where studioId = ? and doctorId = ?";
            // Both studioId and doctorId must match. The resulting list is logged together with
            // the SQL text.
            List<DoctorNameInfo> list = BaseRoomDataBase.getInstance().getDoctorNameInfoDao().getList(new SimpleSQLiteQuery(sql, new Object[]{studioId, doctorId}));
            LogUtils.d("sql=" + sql, list);
            return list;
        }
    }


    public static class DevicetypeComposeDB {
        public static void deleteAll() {

            BaseRoomDataBase.getInstance().getDevicetypeComposeDao().deleteAll();
        }

        public static void insertItems(List<DevicetypeCompose> infos) {
            BaseRoomDataBase.getInstance().getDevicetypeComposeDao().insertItems(infos);
        }

        public static long insert(DevicetypeCompose info) {
            return BaseRoomDataBase.getInstance().getDevicetypeComposeDao().insertItem(info);
        }

        public static List<DevicetypeCompose> getAll() {
            return BaseRoomDataBase.getInstance().getDevicetypeComposeDao().getList();
        }

        public static List<DevicetypeCompose> getBySn(String bleSn) {
            // Matches rows by exact bleSn. A list is returned because the query does not cap how
            // many rows share one bleSn.
            String sql = "select * from  DevicetypeCompose where bleSn = ?";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getDevicetypeComposeDao().getList(new SimpleSQLiteQuery(sql, new Object[]{bleSn}));
        }
    }


    /**
     * Accessors for ConsumableCode rows. This class also loads codes from a JSON array and removes
     * rows that repeat the same md5Code.
     */
    public static class ConsumableCodeDB {
        public static void deleteAll() {

            BaseRoomDataBase.getInstance().getConsumableCodeDao().deleteAll();
        }

        public static void insertItems(List<ConsumableCode> infos) {
            BaseRoomDataBase.getInstance().getConsumableCodeDao().insertItems(infos);
        }

        public static void insertInTransaction(JSONArray jsonArray) {
            // Returns at once, without opening a transaction, when ObjectUtils reports the array
            // empty, which includes null.
            if (ObjectUtils.isEmpty(jsonArray)) {
                return;
            }

            // All inserts run inside one runInTransaction block. Every parsed code is committed
            // together, and an exception rolls back the whole batch.
            BaseRoomDataBase.getInstance().runInTransaction(() -> {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // optJSONObject gives null for an element that is not a JSON object, so such
                    // elements are skipped instead of inserted.
                    if (jsonObject != null) {
                        ConsumableCode consumableCode = new ConsumableCode();
                        // JsonUtil.doObjToEntity fills the new entity from the JSON object, and
                        // the result is then passed to insert.
                        JsonUtil.doObjToEntity(consumableCode, jsonObject);
                        insert(consumableCode);
                    }
                }
            });
        }

        public static long insert(ConsumableCode info) {
            return BaseRoomDataBase.getInstance().getConsumableCodeDao().insertItem(info);
        }

        public static void update(ConsumableCode info) {
            BaseRoomDataBase.getInstance().getConsumableCodeDao().updateItem(info);
        }

        public static List<ConsumableCode> getAll() {
            return BaseRoomDataBase.getInstance().getConsumableCodeDao().getList();
        }

        public static ConsumableCode getConsumableCodeByMd5Code(String md5Code) {
            // Binds the md5Code to the placeholder. When several rows share it, the DAO's getOne
            // decides which one is returned.
            String sql = "select * from ConsumableCode where md5Code = ?";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getConsumableCodeDao().getOne(new SimpleSQLiteQuery(sql, new Object[]{md5Code}));
        }

        public static List<ConsumableCode> listConsumableCodeByMd5CodeOrderByModifyDateDesc(String md5Code) {
            // Orders by the raw modifyDate text, not by datetime(modifyDate). Newest-first holds
            // when the stored text sorts by time, as 'YYYY-MM-DD HH:MM:SS' does.
            // queryRepeatDataAndDelete relies on this order.
            String sql = "select * from ConsumableCode where md5Code = ?" +
                    " order by modifyDate desc ";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getConsumableCodeDao().getList(new SimpleSQLiteQuery(sql, new Object[]{md5Code}));
        }

        public static void removeGt1Code() {
            String sql = "delete from ConsumableCode where dbid in (SELECT dbid from ConsumableCode GROUP BY md5Code HAVING count(md5Code) > 1 order by modifyDate)";
            LogUtils.d(sql);
            BaseRoomDataBase.getInstance().getConsumableCodeDao().deleteRepeatData();
        }

        /**
         * 查询重复的安全码，只保留modifyDate最新的那条，其余删除
         */
        public static void queryRepeatDataAndDelete() {
            // GROUP BY with 'HAVING count > 1' yields one representative row for each md5Code that
            // occurs more than once. Only its md5Code is used below.
            String sql = "SELECT * from ConsumableCode GROUP BY md5Code HAVING count(md5Code) > 1";
            LogUtils.d("查询并且删除重复的安全码", sql);
            List<ConsumableCode> gt1list = BaseRoomDataBase.getInstance().getConsumableCodeDao().getList(new SimpleSQLiteQuery(sql));
            if (ObjectUtils.isNotEmpty(gt1list)) {
                for (ConsumableCode gt1item : gt1list) {
                    // Each duplicate group is reloaded, newest modifyDate first, so index 0 holds
                    // the row to keep.
                    List<ConsumableCode> list = listConsumableCodeByMd5CodeOrderByModifyDateDesc(gt1item.getMd5Code());
                    if (ObjectUtils.isNotEmpty(list)) {
                        // The loop runs from the last index down to 1 and never reaches index 0,
                        // so only the newest row of each group survives. For example, three rows
                        // at indexes 0, 1 and 2 lead to deleting 2 and then 1.
                        for (int i = list.size() - 1; i > 0; i--) {
                            ConsumableCode consumableCode = list.get(i);
                            LogUtils.d("删除重复的数据", consumableCode);
                            BaseRoomDataBase.getInstance().getConsumableCodeDao().deleteItem(consumableCode);
                        }
                    }
                }
            }
        }

        public static ConsumableCode getMaxModifyDate() {
            // Sorts every code by parsed modifyDate and takes only the first row, so the result is
            // the most recently modified code.
            String sql = "select * from ConsumableCode order by datetime(modifyDate) desc limit 0,1";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getConsumableCodeDao().getOne(new SimpleSQLiteQuery(sql));
        }
    }


    /**
     * Accessors for ConsumableCodeUseLog rows, looked up by recipe, group and user fields.
     */
    public static class ConsumableCodeUseLogDB {
        public static void deleteAll() {

            BaseRoomDataBase.getInstance().getConsumableCodeUseLogDao().deleteAll();
        }

        public static void insertItems(List<ConsumableCodeUseLog> infos) {
            BaseRoomDataBase.getInstance().getConsumableCodeUseLogDao().insertItems(infos);
        }

        public static long insert(ConsumableCodeUseLog info) {
            return BaseRoomDataBase.getInstance().getConsumableCodeUseLogDao().insertItem(info);
        }

        public static void update(ConsumableCodeUseLog info) {
            BaseRoomDataBase.getInstance().getConsumableCodeUseLogDao().updateItem(info);
        }

        public static List<ConsumableCodeUseLog> getAll() {
            return BaseRoomDataBase.getInstance().getConsumableCodeUseLogDao().getList();
        }

        public static List<ConsumableCodeUseLog> getConsumableCodeUseLogOfNeedUpdateGroupId() {
            String sql = "select * from  ConsumableCodeUseLog";
            // Selects log rows without a recipeGroupId; both NULL and the empty string count as
            // missing.
            sql += " where recipeGroupId is null or recipeGroupId = ''";
            LogUtils.d(sql);
            List<ConsumableCodeUseLog> consumableCodeUseLogList = BaseRoomDataBase.getInstance().getConsumableCodeUseLogDao().getList(new SimpleSQLiteQuery(sql));
            return consumableCodeUseLogList;
        }

        public static ConsumableCodeUseLog getConsumableCodeUseLogByRecipeIdAndGroupId(String recipeId, String appOfflineUuid, String columnIndex, String recipeGroupId) {
            String sql = "select * from  ConsumableCodeUseLog where recipeid = ?";
            sql += " and appOfflineUuid = ?";
            sql += " and columnIndex = ?";
            List<Object> args = new ArrayList<>();
            args.add(recipeId);
            args.add(appOfflineUuid);
            args.add(columnIndex);
            // An empty recipeGroupId matches rows where the column is NULL or ''. Binding '' would
            // miss the NULL rows, since '= ?' is never true for NULL. A null recipeId,
            // appOfflineUuid or columnIndex is bound as NULL and so matches no row.
            if (TextUtils.isEmpty(recipeGroupId)) {
                sql += " and (recipeGroupId is null or recipeGroupId = '')";
            } else {
                sql += " and recipeGroupId = ?";
                args.add(recipeGroupId);
            }
            LogUtils.d(sql);
            ConsumableCodeUseLog consumableCodeUseLog = BaseRoomDataBase.getInstance().getConsumableCodeUseLogDao().getOne(new SimpleSQLiteQuery(sql, args.toArray()));
            return consumableCodeUseLog;
        }


        /**
         * 本地消耗码使用记录，按 userId、studioId、消耗码md5 查询，参数为空则不作为条件
         */
        public static ConsumableCodeUseLog getConsumableCodeUseLogByUserIdStudioIdOrMd5(String userId, String studioId, String consumableCodeMd5) {
            // Each non-empty argument adds an AND condition. When all three arguments are empty,
            // the filter disappears and getOne is run over the whole table.
            String sql = "select * from ConsumableCodeUseLog";
            sql += " where 1=1";
            List<Object> args = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(userId)) {
                sql += " and " + "userId" + " = ?";
                args.add(userId);
            }
            if (ObjectUtils.isNotEmpty(studioId)) {
                sql += " and " + "studioId" + " = ?";
                args.add(studioId);
            }
            if (ObjectUtils.isNotEmpty(consumableCodeMd5)) {
                sql += " and " + "consumableCodeMd5" + " = ?";
                args.add(consumableCodeMd5);
            }

            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getConsumableCodeUseLogDao().getOne(new SimpleSQLiteQuery(sql, args.toArray()));
        }


        public static ConsumableCodeUseLog getConsumableCodeUseLogByMd5(String consumableCodeMd5) {
            // The empty userId and studioId are skipped, so the lookup runs on consumableCodeMd5
            // alone.
            return getConsumableCodeUseLogByUserIdStudioIdOrMd5("", "", consumableCodeMd5);
        }
    }

    /**
     * Accessors for DeviceSoldAndCoreUser rows, looked up by serial number or by user id.
     */
    public static class DeviceSoldAndCoreUserDB {
        public static void deleteAll() {

            BaseRoomDataBase.getInstance().getDeviceSoldAndCoreUserDao().deleteAll();
        }

        public static void insertItems(List<DeviceSoldAndCoreUser> infos) {
            BaseRoomDataBase.getInstance().getDeviceSoldAndCoreUserDao().insertItems(infos);
        }

        public static void insertInTransaction(JSONArray jsonArray) {

            // Uses the same transactional parse-and-insert loop as
            // ConsumableCodeDB.insertInTransaction. Elements that are not JSON objects are
            // skipped, and an exception rolls back every insert in the batch.
            BaseRoomDataBase.getInstance().runInTransaction(() -> {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        DeviceSoldAndCoreUser deviceSoldAndCoreUser = new DeviceSoldAndCoreUser();
                        JsonUtil.doObjToEntity(deviceSoldAndCoreUser, jsonObject);
                        insert(deviceSoldAndCoreUser);
                    }
                }
            });
        }

        public static long insert(DeviceSoldAndCoreUser info) {
            return BaseRoomDataBase.getInstance().getDeviceSoldAndCoreUserDao().insertItem(info);
        }

        public static void update(DeviceSoldAndCoreUser info) {
            BaseRoomDataBase.getInstance().getDeviceSoldAndCoreUserDao().updateItem(info);
        }

        public static List<DeviceSoldAndCoreUser> getDeviceSoldAndCoreUserBySerialno(String serialno) {
            // Matches rows by exact serialno and returns a list, since several rows can share one
            // serial number.
            String sql = "select * from  DeviceSoldAndCoreUser where serialno = ?";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getDeviceSoldAndCoreUserDao().getList(new SimpleSQLiteQuery(sql, new Object[]{serialno}));
        }

        public static List<DeviceSoldAndCoreUser> getDeviceSoldAndCoreUserByUserid(String userid) {
            // Returns every row whose userid equals the bound value.
            String sql = "select * from  DeviceSoldAndCoreUser where userid = ?";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getDeviceSoldAndCoreUserDao().getList(new SimpleSQLiteQuery(sql, new Object[]{userid}));
        }
    }

    /**
     * Accessors for DiDeviceSold rows, looked up by serial number, by id or by latest modifydate.
     */
    public static class DiDeviceSoldDB {
        public static void deleteAll() {

            BaseRoomDataBase.getInstance().getDiDeviceSoldDao().deleteAll();
        }

        public static void deleteByIds(List<Integer> ids) {

            BaseRoomDataBase.getInstance().getDiDeviceSoldDao().deleteByIds(ids);
        }

        public static void insertItems(List<DiDeviceSold> didevicesolds) {
            BaseRoomDataBase.getInstance().getDiDeviceSoldDao().insertItems(didevicesolds);
        }

        public static long insert(DiDeviceSold didevicesold) {
            return BaseRoomDataBase.getInstance().getDiDeviceSoldDao().insertItem(didevicesold);
        }

        public static void update(DiDeviceSold didevicesold) {
            BaseRoomDataBase.getInstance().getDiDeviceSoldDao().updateItem(didevicesold);
        }

        public static List<DiDeviceSold> getList(String serialNo) {

            String sql = "select * from  DiDeviceSold ";
            LogUtils.d(sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
            return BaseRoomDataBase.getInstance().getDiDeviceSoldDao().getList(query);
        }


        public static int getCount() {

            // count(dbid) counts only rows whose dbid is not NULL. The DAO's getTotalCount hands
            // the result back as an int.
            String sql = "select count(" + "dbid" + ") from  DiDeviceSold";

            LogUtils.d(sql);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
            return BaseRoomDataBase.getInstance().getDiDeviceSoldDao().getTotalCount(query);
        }

        public static DiDeviceSold getByNo(String serialNo) {
            String sql = "select * from  DiDeviceSold";
            // The statement is built in pieces to form 'where serialno=?', with serialNo bound to
            // the placeholder.
            sql += " where  serialno";
            sql += "=";
            sql += "?";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getDiDeviceSoldDao().getOne(new SimpleSQLiteQuery(sql, new Object[]{serialNo}));
        }

        public static DiDeviceSold getById(String id) {
            String sql = "select * from  DiDeviceSold";
            // Looks rows up by the id column, not by dbid, with the id bound as a string.
            sql += " where  id";
            sql += "=";
            sql += "?";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getDiDeviceSoldDao().getOne(new SimpleSQLiteQuery(sql, new Object[]{id}));
        }

        public static DiDeviceSold getMaxModifydate() {
            // Sorts all rows by parsed modifydate, newest first, and keeps only the first.
            // Unparseable dates give NULL and sort last.
            String sql = "select * from  DiDeviceSold order by datetime(modifydate) desc limit 0,1";
            LogUtils.d(sql);
            return BaseRoomDataBase.getInstance().getDiDeviceSoldDao().getOne(new SimpleSQLiteQuery(sql));
        }
    }

}
