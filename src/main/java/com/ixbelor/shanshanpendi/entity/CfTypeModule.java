/*
 * Serializable bean for one type record that can form a tree: typeid identifies the node,
 * parenttypeid points at its parent and haveChild flags whether children exist. Code, name,
 * commission, element, icon and status fields sit alongside. Each getter returns the stored value
 * directly and each setter replaces it.
 */
package com.ixbelor.shanshanpendi.entity;

import java.io.Serializable;
import java.util.Date;

public class CfTypeModule implements Serializable {
    /**
     * typeid and parenttypeid are boxed Integers, so an unset id is null, and unboxing it to int
     * throws NullPointerException.
     */
    private Integer typeid;
    private String haveChild;
    private Integer parenttypeid;
    private String typecode;
    private String typename;
    /**
     * Boxed Double, so commission stays null until set and must be null-checked before any
     * arithmetic.
     */
    private Double commission;
    private String recordstatus;
    /**
     * The Date fields are mutable objects, and the getters hand back the stored reference, so
     * changing a returned Date changes this record too.
     */
    private Date createdate;
    private Date modifydate;
    private String elementcode;
    private String elementname;
    private String icon;

    public String getHaveChild() {
        return haveChild;
    }

    public void setHaveChild(String haveChild) {
        this.haveChild = haveChild;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public Integer getParenttypeid() {
        return parenttypeid;
    }

    public void setParenttypeid(Integer parenttypeid) {
        this.parenttypeid = parenttypeid;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public Double getCommission() {
        return commission;
    }

    public void setCommission(Double commission) {
        this.commission = commission;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public Date getModifydate() {
        return modifydate;
    }

    public void setModifydate(Date modifydate) {
        this.modifydate = modifydate;
    }

    public String getElementcode() {
        return elementcode;
    }

    public void setElementcode(String elementcode) {
        this.elementcode = elementcode;
    }

    public String getElementname() {
        return elementname;
    }

    public void setElementname(String elementname) {
        this.elementname = elementname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
