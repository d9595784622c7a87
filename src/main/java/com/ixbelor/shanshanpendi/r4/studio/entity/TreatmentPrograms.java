/*
 * Holds one treatment program as a Serializable bean: strings for the studio, producer and user,
 * int fields such as runtotal and actualrun, and its WorkOutModule items in three shapes, a flat
 * list, an Integer-keyed map and a list of groups. Each of the three shapes is set and read on its
 * own, with no syncing among them. Several values live in two fields, an all-lowercase one and a
 * camelCase one. The matching getter copies a non-empty lowercase value over the camelCase field
 * before returning it, so reading has side effects and a non-empty lowercase value outranks
 * whatever the setter stored. Fields marked @Expose are the ones Gson includes when its builder is
 * set to serialize only exposed fields.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import android.text.TextUtils;

import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.google.gson.annotations.Expose;
import com.vallalix.ujk.entity.WorkOutModule;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding, removing or retyping a field makes instances serialized before the change fail to read
 * back. Serializing an instance also walks a non-null mUserinfo and every WorkOutModule in
 * programs, listMap and groups, so those objects must be serializable too or writeObject throws
 * NotSerializableException.
 */
public class TreatmentPrograms implements Serializable {
    /**
     * These are the three editType codes, 0 to 2; setEditType accepts any int, so nothing in this
     * class keeps editType within these values.
     */
    public static final int EDIT_TYPE_CREATE = 0;
    public static final int EDIT_TYPE_UPDATE_TEMPLATE = 1;
    public static final int EDIT_TYPE_UPDATE = 2;
    private String produceridNew;
    private String                               prodrealname;
    private String                               producerid;
    private String                               refmoduleid;
    private String                               studioname;
    private String                               userid;
    private String                               recipename;
    private String                               studioid;
    private String                               recipeno;
    private String                               recordstatus;
    private String                               createdate;
    private String                               usein;
    private int                                  recipeid;
    private int                                  runtotal;
    private String                               modifydate;
    private String                               ispublic;
    private int                                  groupcount;
    private String                               mark;
    private String                               downloadallow;
    private String                               userrealname;
    private String                               intervalnum;
    /**
     * This is the flat item list; listMap and groups hold their own references and are not derived
     * from it, so changing one leaves the others as they were.
     */
    private List<WorkOutModule> programs;
    @Expose
    private Map<Integer, List<WorkOutModule>> listMap;
    private List<List<WorkOutModule>>         groups;

    private String                               recipeWorkoutNames;
    @Expose
    private boolean                              Offline = false;
    private int                                  dbid;
    public int getDbid() {
        return dbid;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public boolean isOffline() {
        return Offline;
    }

    public void setOffline(boolean offline) {
        Offline = offline;
    }

    /**
     * Defaults to 0, EDIT_TYPE_CREATE, until setEditType is called.
     */
    @Expose
    private int                                  editType = EDIT_TYPE_CREATE;

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    @Expose
    private UserInfo mUserinfo;

    public UserInfo getmUserinfo() {
        return mUserinfo;
    }

    public void setmUserinfo(UserInfo mUserinfo) {
        this.mUserinfo = mUserinfo;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this object's
     * state; the same holds for getListMap and getGroups.
     */
    public List<WorkOutModule> getPrograms() {
        return programs;
    }

    public void setPrograms(List<WorkOutModule> programs) {
        this.programs = programs;
    }

    public Map<Integer, List<WorkOutModule>> getListMap() {
        return listMap;
    }

    public void setListMap(Map<Integer, List<WorkOutModule>> listMap) {
        this.listMap = listMap;
    }

    public List<List<WorkOutModule>> getGroups() {
        return groups;
    }

    public void setGroups(List<List<WorkOutModule>> groups) {
        this.groups = groups;
    }

    public String getProdrealname() {
        return prodrealname;
    }

    public void setProdrealname(String prodrealname) {
        this.prodrealname = prodrealname;
    }

    public String getProducerid() {
        return producerid;
    }

    public void setProducerid(String producerid) {
        this.producerid = producerid;
    }

    public String getRefmoduleid() {
        return refmoduleid;
    }

    public void setRefmoduleid(String refmoduleid) {
        this.refmoduleid = refmoduleid;
    }

    public String getStudioname() {
        return studioname;
    }

    public void setStudioname(String studioname) {
        this.studioname = studioname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRecipename() {
        return recipename;
    }

    public void setRecipename(String recipename) {
        this.recipename = recipename;
    }

    public String getStudioid() {
        return studioid;
    }

    public void setStudioid(String studioid) {
        this.studioid = studioid;
    }

    public String getRecipeno() {
        return recipeno;
    }

    public void setRecipeno(String recipeno) {
        this.recipeno = recipeno;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUsein() {
        return usein;
    }

    public void setUsein(String usein) {
        this.usein = usein;
    }

    public int getRecipeid() {
        return recipeid;
    }

    public void setRecipeid(int recipeid) {
        this.recipeid = recipeid;
    }

    public int getRuntotal() {
        return runtotal;
    }

    public void setRuntotal(int runtotal) {
        this.runtotal = runtotal;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getIspublic() {
        return ispublic;
    }

    public void setIspublic(String ispublic) {
        this.ispublic = ispublic;
    }

    public int getGroupcount() {
        return groupcount;
    }

    public void setGroupcount(int groupcount) {
        this.groupcount = groupcount;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getDownloadallow() {
        return downloadallow;
    }

    public void setDownloadallow(String downloadallow) {
        this.downloadallow = downloadallow;
    }

    public String getUserrealname() {
        return userrealname;
    }

    public void setUserrealname(String userrealname) {
        this.userrealname = userrealname;
    }

    @Expose
    private boolean expired;

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    private String appOfflineUuid;

    public String getAppOfflineUuid() {
        return appOfflineUuid;
    }

    public void setAppOfflineUuid(String appOfflineUuid) {
        this.appOfflineUuid = appOfflineUuid;
    }

    private int    actualrun;

    public int getActualrun() {
        return actualrun;
    }

    public void setActualrun(int actualrun) {
        this.actualrun = actualrun;
    }

    /**
     * Reads prefer the lowercase intervalnum loaded from the server; setIntervalNum sets both, so
     * the value set last is the one read.
     */
    public String getIntervalNum() {
        // TextUtils.isEmpty treats null and "" alike, so only a lowercase value with at least one
        // character replaces intervalNum. For example, with intervalnum "3" and intervalNum "5"
        // this returns "3" and leaves both fields "3".
        if (!TextUtils.isEmpty(intervalnum)) {
            this.intervalNum = intervalnum;
        }
        return intervalNum;
    }

    public void setIntervalNum(String intervalNum) {
        // Writing both fields stops a later getIntervalNum from copying an older lowercase value
        // over the new one. Setting "" clears both, after which the getter returns "" as well.
        this.intervalNum = intervalNum;
        this.intervalnum = intervalNum;
    }

    private String courttype;

    public String getCourttype() {
        return courttype;
    }

    public void setCourttype(String courttype) {
        this.courttype = courttype;
    }

    private String intervalNum;

    private String omsOrderSn; /* 订单SN */

    public String getOmsOrderSn() {
        // A non-empty omsordersn wins over setOmsOrderSn. With omsordersn "A1", calling
        // setOmsOrderSn("B2") and then this getter returns "A1" and overwrites the field with
        // "A1"; the set value comes back only when omsordersn is null or "".
        if (!TextUtils.isEmpty(this.omsordersn)) {
            this.omsOrderSn = this.omsordersn;
        }
        return omsOrderSn;
    }

    /**
     * Writes only the camelCase field, unlike setIntervalNum, so the value takes effect for reads
     * only while omsordersn is empty.
     */
    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn;
    }

    /**
     * Lowercase twin with no accessor of its own, so it can only be filled by writing the private
     * field directly, as reflection-based mappers or deserialization do; getOmsOrderSn is its only
     * reader here.
     */
    private String omsordersn;

    private String omsOrderStatus; /* 订单状态 */

    public String getOmsOrderStatus() {
        if (!TextUtils.isEmpty(this.omsorderstatus)) {
            this.omsOrderStatus = this.omsorderstatus;
        }
        // Unlike the other paired getters, this one never returns null: when both fields are null
        // or "", it stores and returns "", so callers can compare the result without a null check.
        if (TextUtils.isEmpty(this.omsOrderStatus)) {
            this.omsOrderStatus = "";
        }
        return omsOrderStatus;
    }

    public void setOmsOrderStatus(String omsOrderStatus) {
        this.omsOrderStatus = omsOrderStatus;
    }

    private String omsorderstatus;

    private String omsOrderStatusCnDesc; /* 订单状态中文描述 */

    public String getOmsOrderStatusCnDesc() {
        if (!TextUtils.isEmpty(this.omsorderstatuscndesc)) {
            this.omsOrderStatusCnDesc = this.omsorderstatuscndesc;
        }
        return omsOrderStatusCnDesc;
    }

    public void setOmsOrderStatusCnDesc(String omsOrderStatusCnDesc) {
        this.omsOrderStatusCnDesc = omsOrderStatusCnDesc;
    }

    private String omsorderstatuscndesc;

    /* 疾病类型主键 */
    private String umsBaseDiseaseTypeId;

    public String getUmsBaseDiseaseTypeId() {
        // Uses the same precedence as getOmsOrderSn, with the non-empty lowercase value replacing
        // the camelCase one; when both are null, null is returned as is.
        if (!TextUtils.isEmpty(this.umsbasediseasetypeid)) {
            this.umsBaseDiseaseTypeId = this.umsbasediseasetypeid;
        }
        return umsBaseDiseaseTypeId;
    }

    public void setUmsBaseDiseaseTypeId(String umsBaseDiseaseTypeId) {
        this.umsBaseDiseaseTypeId = umsBaseDiseaseTypeId;
    }

    private String umsbasediseasetypeid;

    /* 对应电皮疾病主键 */
    private String umsBaseDiseaseId;

    public String getUmsBaseDiseaseId() {
        // Returns null when neither field has been given a value.
        if (!TextUtils.isEmpty(this.umsbasediseaseid)) {
            this.umsBaseDiseaseId = this.umsbasediseaseid;
        }
        return umsBaseDiseaseId;
    }

    public void setUmsBaseDiseaseId(String umsBaseDiseaseId) {
        this.umsBaseDiseaseId = umsBaseDiseaseId;
    }

    private String umsbasediseaseid;

    /* 对应电皮疾病名称 */
    private String umsBaseDiseaseName;

    public String getUmsBaseDiseaseName() {
        // Returns null when neither field has been given a value; a non-empty umsbasediseasename
        // replaces anything set through setUmsBaseDiseaseName.
        if (!TextUtils.isEmpty(this.umsbasediseasename)) {
            this.umsBaseDiseaseName = this.umsbasediseasename;
        }
        return umsBaseDiseaseName;
    }

    public void setUmsBaseDiseaseName(String umsBaseDiseaseName) {
        this.umsBaseDiseaseName = umsBaseDiseaseName;
    }

    private String umsbasediseasename;

    public String getRecipeWorkoutNames() {
        return recipeWorkoutNames;
    }


    public void setRecipeWorkoutNames(String recipeWorkoutNames) {
        this.recipeWorkoutNames = recipeWorkoutNames;
    }

    public void setProduceridNew(String produceridNew) {
        this.produceridNew = produceridNew;
    }

    private String isUseConsumableCode;

    public String getIsUseConsumableCode() {
        return isUseConsumableCode;
    }

    public void setIsUseConsumableCode(String isUseConsumableCode) {
        this.isUseConsumableCode = isUseConsumableCode;
    }
}
