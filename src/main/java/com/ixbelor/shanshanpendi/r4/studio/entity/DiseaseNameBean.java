/*
 * Holds a disease type id, a disease id and a disease name as strings, and is Serializable so it
 * can be passed as one object.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import java.io.Serializable;

public class DiseaseNameBean implements Serializable {

    /**
     * 疾病类型id
     */
    private String umsBaseDiseaseTypeId;
    /**
     * 疾病id
     */
    private String umsBaseDiseaseId;
    /**
     * 疾病名称
     */
    private String umsBaseDiseaseName;

    public DiseaseNameBean() {
    }

    /**
     * Argument order differs from field order, with the name first, then the type id, then the
     * disease id; so new DiseaseNameBean("A", "1", "2") stores name A, type id 1 and disease id 2.
     */
    public DiseaseNameBean(String umsBaseDiseaseName, String umsBaseDiseaseTypeId, String umsBaseDiseaseId) {
        this.umsBaseDiseaseTypeId = umsBaseDiseaseTypeId;
        this.umsBaseDiseaseId = umsBaseDiseaseId;
        this.umsBaseDiseaseName = umsBaseDiseaseName;
    }

    public String getUmsBaseDiseaseTypeId() {
        return umsBaseDiseaseTypeId;
    }

    public void setUmsBaseDiseaseTypeId(String umsBaseDiseaseTypeId) {
        this.umsBaseDiseaseTypeId = umsBaseDiseaseTypeId;
    }

    public String getUmsBaseDiseaseId() {
        return umsBaseDiseaseId;
    }

    public void setUmsBaseDiseaseId(String umsBaseDiseaseId) {
        this.umsBaseDiseaseId = umsBaseDiseaseId;
    }

    public String getUmsBaseDiseaseName() {
        return umsBaseDiseaseName;
    }

    public void setUmsBaseDiseaseName(String umsBaseDiseaseName) {
        this.umsBaseDiseaseName = umsBaseDiseaseName;
    }
}
