/*
 * Bean for one section of a medical record: its id, owning record id, name, responsible party,
 * sequence number and modify date, plus a nested list of SectionModule entries. Accessors pass the
 * fields through unchanged.
 */
package com.ixbelor.shanshanpendi.entity;

import java.util.List;

public class SectionsModule {// 环节基本信息
    private String sectionid;
    private String medicalrecordid;
    private String sectionname;
    private String responsible;
    /**
     * seqno is a string, so sorting sections by it as text puts "10" before "9"; numeric order
     * requires parsing it first.
     */
    private String seqno;
    private String modifydate;

    /**
     * Unlike a list initialized at its declaration, this stays null until setSection is called, so
     * readers must handle null.
     */
    private List<SectionModule> section;

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getMedicalrecordid() {
        return medicalrecordid;
    }

    public void setMedicalrecordid(String medicalrecordid) {
        this.medicalrecordid = medicalrecordid;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public String getResponsible() {
        return responsible;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public List<SectionModule> getSection() {
        return section;
    }

    public void setSection(List<SectionModule> section) {
        this.section = section;
    }
}
