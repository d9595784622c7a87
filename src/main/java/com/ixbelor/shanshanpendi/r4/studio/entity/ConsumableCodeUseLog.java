/*
 * Records one use of a consumable MD5 code. Apart from dbid, only the code field lacks a
 * @Deprecated mark; the recipe id, offline uuid, column index, recipe group id and use time are
 * deprecated yet still filled by the six-argument constructor and printed by toString.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

/**
 * 每使用一次md5码记录一次。
 */
public class ConsumableCodeUseLog {
    /**
     * Defaults to 0 and is set only through setDbid; neither constructor fills it.
     */
    private int dbid;

    //app本地的处方id
    @Deprecated
    private String recipeid;

    //app本地的处方id
    @Deprecated
    private String appOfflineUuid;
    //app本地的处方index
    @Deprecated
    private String columnIndex;

    /**
     * 处方组id
     */
    @Deprecated
    private String recipeGroupId;

    /**
     * 耗材的md5码
     */
    private String consumableCodeMd5;

    /**
     * 使用日期
     */
    @Deprecated
    private String useTime;

    public int getDbid() {
        return dbid;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public String getRecipeid() {
        return recipeid;
    }

    public void setRecipeid(String recipeid) {
        this.recipeid = recipeid;
    }

    public String getRecipeGroupId() {
        return recipeGroupId;
    }

    public void setRecipeGroupId(String recipeGroupId) {
        this.recipeGroupId = recipeGroupId;
    }

    public String getConsumableCodeMd5() {
        return consumableCodeMd5;
    }

    public void setConsumableCodeMd5(String consumableCodeMd5) {
        this.consumableCodeMd5 = consumableCodeMd5;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getAppOfflineUuid() {
        return appOfflineUuid;
    }

    public void setAppOfflineUuid(String appOfflineUuid) {
        this.appOfflineUuid = appOfflineUuid;
    }

    public String getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(String columnIndex) {
        this.columnIndex = columnIndex;
    }

    /**
     * Leaves every String null and dbid 0, for callers that fill fields through setters.
     */
    public ConsumableCodeUseLog() {
    }

    /**
     * Takes its arguments in the same order as the fields are declared; all are Strings, so
     * swapping two of them compiles without error and shows up only in the stored data.
     */
    public ConsumableCodeUseLog(String recipeid, String appOfflineUuid, String columnIndex,
                                String recipeGroupId, String consumableCodeMd5, String useTime) {
        this.recipeid = recipeid;
        this.appOfflineUuid = appOfflineUuid;
        this.columnIndex = columnIndex;
        this.recipeGroupId = recipeGroupId;
        this.consumableCodeMd5 = consumableCodeMd5;
        this.useTime = useTime;
    }

    /**
     * Prints every field, including the deprecated ones, so log output shows the full record.
     */
    @Override
    public String toString() {
        return "ConsumableCodeUseLog{" +
                "dbid=" + dbid +
                ", recipeid='" + recipeid + '\'' +
                ", appOfflineUuid='" + appOfflineUuid + '\'' +
                ", columnIndex='" + columnIndex + '\'' +
                ", recipeGroupId='" + recipeGroupId + '\'' +
                ", consumableCodeMd5='" + consumableCodeMd5 + '\'' +
                ", useTime='" + useTime + '}';
    }
}
