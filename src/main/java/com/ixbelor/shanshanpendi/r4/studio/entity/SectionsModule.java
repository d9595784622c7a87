/*
 * Carries one section's text attributes, such as its name, ids, sequence number and modify date,
 * together with a list of SectionModule entries. It has only the implicit no-arg constructor, so
 * every field is null until its setter runs.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import com.ixbelor.shanshanpendi.entity.SectionModule;

import java.util.List;

public class SectionsModule {

    private String sectionname;

    private String medicalrecordid;

    private String sectionid;

    private String responsible;

    /**
     * Kept as text, so any numeric ordering has to parse it first. Compared as strings, "10" sorts
     * before "9".
     */
    private String seqno;

    private String modifydate;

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

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getSection.
     */
    public void setSection(List<SectionModule> section) {
        this.section = section;
    }
}
