/*
 * Holds one consumable MD5 code record with its dates, use flag, total and used counts, validity
 * date and delete flag, all stored as set. The two count getters replace a null or empty value
 * with "0", so callers comparing used against total uses never get null from them. The other
 * getters return their fields unchanged.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import android.text.TextUtils;

/**
 * 耗材md5码表
 */
public class ConsumableCode {

    /**
     * 记录id
     */
    private int dbid;

    /**
     * 创建日期
     */
    private String createDate;
    /**
     * 是否已使用
     */
    private String isUsed;
    /**
     * MD5码
     */
    private String md5Code;
    /**
     * 修改日期
     */
    private String modifyDate;
    /**
     * 该md5码的总使用次数
     */
    private String totalTimes;
    /**
     * 已经使用的次数
     */
    private String usedTimes;
    /**
     * 有效日期
     */
    private String validityDate;
    /**
     * 删除标志
     */
    private Integer delFlag;

    public int getDbid() {
        return dbid;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public String getMd5Code() {
        return md5Code;
    }

    public void setMd5Code(String md5Code) {
        this.md5Code = md5Code;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * TextUtils.isEmpty is true for null and for zero length, so null and "" both read as "0"
     * while "5" comes back unchanged; a blank " " or a non-number is returned as is.
     */
    public String getTotalTimes() {
        if (TextUtils.isEmpty(totalTimes)) {
            return "0";
        }
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    /**
     * 在app中标志已用的，为空时返回"0"
     */
    public String getUsedTimes() {
        if (TextUtils.isEmpty(usedTimes)) {
            return "0";
        }
        return usedTimes;
    }

    /**
     * 在app中标志已用的
     */
    public void setUsedTimes(String usedTimes) {
        this.usedTimes = usedTimes;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    /**
     * Boxed Integer, so it stays null until set, unlike dbid, which defaults to 0.
     */
    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Lists only the use flag, code, validity date and delete flag; the id, the creation and
     * modification dates and both counts are left out of the text.
     */
    @Override
    public String toString() {
        return "ConsumableCode{" +
                ", isUsed='" + isUsed + '\'' +
                ", md5Code='" + md5Code + '\'' +
                ", validityDate='" + validityDate + '\'' +
                ", delFlag=" + delFlag +
                '}';
    }
}
