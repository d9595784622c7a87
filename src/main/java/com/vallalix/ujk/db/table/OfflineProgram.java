/*
 * Holds one locally saved record, whose fields are an id, a fananid, a type flag, the program as
 * JSON text, a creation date and a user id. Each field carries a DataType annotation giving column
 * type, length and key clause. The class has no logic beyond getters and setters.
 */
package com.vallalix.ujk.db.table;

import com.ixbelor.shanshanpendi.db.base.DataType;

/**
 * 保存到本地的组合记录
 *
 */

public class OfflineProgram {
    @DataType(type = "integer", length = "", primaryKey = " primary key autoincrement ")
    private int id;
    @DataType(type = "varchar", length = "", primaryKey = "")
    private String fananid;
    /**
     * Defaults to TYPE_PROGRAM, so a record counts as a program unless setType switches it to
     * TYPE_FANAN. Nothing limits the value to these two constants.
     */
    @DataType(type = "integer", length = "(20)", primaryKey = "")
    private int type = TYPE_PROGRAM;
    //规范: 若用户直接通过选择反按创建并且设置参数的则为反按程序,其余程序跟规范为program
    public static final int TYPE_PROGRAM = 0;
    public static final int TYPE_FANAN = 1;
    /**
     * Holds the program text in a column declared 50000 characters wide, far wider than the other
     * columns.
     */
    @DataType(type = "varchar", length = "(50000)", primaryKey = "")
    private String programJson;
    @DataType(type = "varchar", length = "(20)", primaryKey = "")
    private String createdate;
    @DataType(type = "varchar", length = "(30)", primaryKey = "")
    private String userid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFananid() {
        return fananid;
    }

    public void setFananid(String fananid) {
        this.fananid = fananid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProgramJson() {
        return programJson;
    }

    public void setProgramJson(String programJson) {
        this.programJson = programJson;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
