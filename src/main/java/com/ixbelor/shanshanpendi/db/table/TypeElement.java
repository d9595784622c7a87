/*
 * Plain bean for a row with element and type codes, a name, a parent element code, ordering,
 * status and date fields. Most fields carry @DataType strings giving a column type, a length
 * suffix and a primary-key clause. Its getters and setters only copy values, with no checks or
 * conversion.
 */
package com.ixbelor.shanshanpendi.db.table;

import com.ixbelor.shanshanpendi.db.base.DataType;

public class TypeElement {
    /**
     * The autoincrement primary key starts at -1 until setId assigns a value.
     */
    @DataType(type = "integer",length = "",primaryKey =  " primary key autoincrement ")
    private int id=-1;
    @DataType(type = "varchar",length = "(30)",primaryKey = "")
    private String elementcode;
    @DataType(type = "varchar",length = "(30)",primaryKey = "")
    private String typecode;
    @DataType(type = "varchar",length = "(100)",primaryKey = "")
    private String elementname;
    private String mark;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * An integer column leaves the length suffix empty, as id does.
     */
    @DataType(type = "integer",length = "",primaryKey = "")
    private int seqno;
    /**
     * Declared with the same varchar(30) width as elementcode and typecode.
     */
    @DataType(type = "varchar",length = "(30)",primaryKey = "")
    private String parentelement;
    @DataType(type = "varchar",length = "(30)",primaryKey = "")
    private String recordstatus;
    /**
     * Dates are declared as varchar(30) text, and this class does no parsing or formatting of
     * them.
     */
    @DataType(type = "varchar",length = "(30)",primaryKey = "")
    private String createdate;
    @DataType(type = "varchar",length = "(30)",primaryKey = "")
    private String modifydate;

    public String getElementcode() {
        return elementcode;
    }

    public void setElementcode(String elementcode) {
        this.elementcode = elementcode;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getElementname() {
        return elementname;
    }

    public void setElementname(String elementname) {
        this.elementname = elementname;
    }

    public int getSeqno() {
        return seqno;
    }

    public void setSeqno(int seqno) {
        this.seqno = seqno;
    }

    public String getParentelement() {
        return parentelement;
    }

    public void setParentelement(String parentelement) {
        this.parentelement = parentelement;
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

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
