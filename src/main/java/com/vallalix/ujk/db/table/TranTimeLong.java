package com.vallalix.ujk.db.table;

import com.ixbelor.shanshanpendi.db.base.DataType;

/**
 * Treatment seconds of one user on one day (tranDate yyyy-MM-dd) with one device (serialno). The
 * daily limit reads it by tranDate and userId, the usage lock sums it by serialno. deviceid came
 * with database version 8.
 */
public class TranTimeLong {
    @DataType(type = "integer", length = "", primaryKey = " primary key autoincrement ")
    private int id;
    @DataType(type = "varchar", length = "(20)", primaryKey = "")
    private String tranDate;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String userId;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String serialno;
    @DataType(type = "varchar", length = "(50)", primaryKey = "")
    private String deviceid;
    @DataType(type = "integer", length = "", primaryKey = "")
    private int tranTimeLong;

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public int getTranTimeLong() {
        return tranTimeLong;
    }

    public void setTranTimeLong(int tranTimeLong) {
        this.tranTimeLong = tranTimeLong;
    }
}
