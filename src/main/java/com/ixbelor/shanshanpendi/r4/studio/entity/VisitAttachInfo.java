/*
 * Serializable bean for one attachment record; it carries the visitid of its visit and a seqno for
 * ordering, with every value held as a String.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import java.io.Serializable;

public class VisitAttachInfo implements Serializable{
    private String createdate;          //创建时间
    private String modifydate;          //修改时间
    private String recordstatus;        //记录状态
    private String attachpath;          //附件路径
    /**
     * Kept as text, so sorting on it directly goes by characters: "10" sorts before "9" unless it
     * is parsed to a number first.
     */
    private String seqno;               //排序号
    private String visitid;             //访问ID
    private String visitattachid;        //主键ID

    /**
     * A fixed UID lets instances written earlier still deserialize after compatible field changes;
     * altering the number makes those stored forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5310234278015960674L;

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getAttachpath() {
        return attachpath;
    }

    public void setAttachpath(String attachpath) {
        this.attachpath = attachpath;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getVisitid() {
        return visitid;
    }

    public void setVisitid(String visitid) {
        this.visitid = visitid;
    }

    public String getVisitattachid() {
        return visitattachid;
    }

    public void setVisitattachid(String visitattachid) {
        this.visitattachid = visitattachid;
    }

}
