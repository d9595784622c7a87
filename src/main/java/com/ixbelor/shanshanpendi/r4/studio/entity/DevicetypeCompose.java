/*
 * Holds a record of seven fields, namely an int dbid, a String id, a name, a value named bleSn,
 * creation and modification dates and a record status, each with a plain getter and setter.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

public class DevicetypeCompose {

    /**
     * Two identifiers live side by side: dbid is an int that defaults to 0, while id is a String
     * that stays null until set; nothing links them.
     */
    private int dbid;

    private String bleSn;

    private String createdate;

    private String devicetypeComposeName;

    private String id;

    private String modifydate;

    /**
     * Status and both dates are kept as text with no parsing or format check.
     */
    private String recordstatus;

    public int getDbid() {
        return dbid;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public String getBleSn() {
        return bleSn;
    }

    public void setBleSn(String bleSn) {
        this.bleSn = bleSn;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDevicetypeComposeName() {
        return devicetypeComposeName;
    }

    public void setDevicetypeComposeName(String devicetypeComposeName) {
        this.devicetypeComposeName = devicetypeComposeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }
}
