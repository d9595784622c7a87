/*
 * Serializable bean for one personal fund account: ids, owning entity, type and status codes with
 * their descriptions, a pay password and several Double amounts. It has no logic, and every
 * accessor stores or returns its field unchanged. In this code TaskAccount fills it from the
 * "data" object of an account reply through JsonUtil.doObjToEntity. It then reads accountid back
 * from it and keeps that value in the application.
 */
package com.pay.module;

import java.io.Serializable;

/**
 * 个人资金账户对象
 */
public class AccountModule implements Serializable {
    /**
     * TaskAccount stores this value in the application under the key "accountid" after each
     * successful account query.
     */
    private String accountid;
    private String accountno;
    private String accountname;
    private String paypassword;   //支付密码
    private String entityid;
    private String accounttype;  //账号类型
    private String accounttypedesc; //账号类型描述
    /**
     * The amounts are boxed Double, so they stay null until set, and a caller that unboxes an
     * unset amount gets a NullPointerException.
     */
    private Double balanceamt;  //余额
    private Double ubalanceamt; //不可用余额
    /**
     * freezeuamt and freezeamt carry the same comment but are separate fields with separate
     * accessors, so a value set through one is never seen through the other.
     */
    private Double freezeuamt ; //冻结金额
    private Double depositamt ; //押金
    /**
     * A status code, paired with recordstatusdesc as its text.
     */
    private String recordstatus ; //状态
    private String recordstatusdesc ; //状态描述
    private Double freezeamt ; //冻结金额

    public Double getDepositamt() {
        return depositamt;
    }

    public void setDepositamt(Double depositamt) {
        this.depositamt = depositamt;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getAccountno() {
        return accountno;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getPaypassword() {
        return paypassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getAccounttypedesc() {
        return accounttypedesc;
    }

    public void setAccounttypedesc(String accounttypedesc) {
        this.accounttypedesc = accounttypedesc;
    }

    public Double getBalanceamt() {
        return balanceamt;
    }

    public void setBalanceamt(Double balanceamt) {
        this.balanceamt = balanceamt;
    }

    public Double getUbalanceamt() {
        return ubalanceamt;
    }

    public Double getFreezeuamt() {
        return freezeuamt;
    }

    public void setFreezeuamt(Double freezeuamt) {
        this.freezeuamt = freezeuamt;
    }

    public void setUbalanceamt(Double ubalanceamt) {
        this.ubalanceamt = ubalanceamt;
    }

    public Double getFreezeamt() {
        return freezeamt;
    }

    public void setFreezeamt(Double freezeamt) {
        this.freezeamt = freezeamt;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getRecordstatusdesc() {
        return recordstatusdesc;
    }

    public void setRecordstatusdesc(String recordstatusdesc) {
        this.recordstatusdesc = recordstatusdesc;
    }
}
