/*
 * Serializable bean for one message. It holds identity and status fields, a block describing the
 * sender, the title, content, type and link, a read flag, and a table name plus record id that
 * point at the record the message concerns. Every accessor is a plain field pass-through with no
 * validation or defaults.
 */
package com.ixbelor.shanshanpendi.entity;

import java.io.Serializable;

public class Message implements Serializable {
    private String messageid;
    /**
     * Create and modify times are kept as strings, so sorting them as text gives time order only
     * if every value uses the same fixed-width format.
     */
    private String createtime;
    private String recordstatus;

    /**
     * The From-suffixed fields describe the sender; jobTitleFrom and workplaceFrom further down
     * belong to the same group.
     */
    private String usernameFrom;
    private String realnameFrom;
    private String headportraitFrom;

    private String title;
    private String content;
    private String messagetype;
    private String messageurl;
    private String modifytime;
/**
 * Read state is a string rather than a boolean, so it starts as null and any check compares its
 * text.
 */
private String isread;
    /**
     * reftable and refrecordid work as a pair: the first names a table and the second a row in it,
     * so one without the other cannot locate the record.
     */
    private String reftable;
    private String refrecordid;
    private String jobTitleFrom;
    private String workplaceFrom;

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }
    public String getRefrecordid() {
        return refrecordid;
    }

    public void setRefrecordid(String refrecordid) {
        this.refrecordid = refrecordid;
    }

    public String getReftable() {
        return reftable;
    }

    public void setReftable(String reftable) {
        this.reftable = reftable;
    }

    public String getJobTitleFrom() {
        return jobTitleFrom;
    }

    public void setJobTitleFrom(String jobTitleFrom) {
        this.jobTitleFrom = jobTitleFrom;
    }

    public String getWorkplaceFrom() {
        return workplaceFrom;
    }

    public void setWorkplaceFrom(String workplaceFrom) {
        this.workplaceFrom = workplaceFrom;
    }

    public String getUsernameFrom() {
        return usernameFrom;
    }

    public void setUsernameFrom(String usernameFrom) {
        this.usernameFrom = usernameFrom;
    }

    public String getHeadportraitFrom() {
        return headportraitFrom;
    }

    public void setHeadportraitFrom(String headportraitFrom) {
        this.headportraitFrom = headportraitFrom;
    }

    public String getRealnameFrom() {
        return realnameFrom;
    }

    public void setRealnameFrom(String realnameFrom) {
        this.realnameFrom = realnameFrom;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getMessageurl() {
        return messageurl;
    }

    public void setMessageurl(String messageurl) {
        this.messageurl = messageurl;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
