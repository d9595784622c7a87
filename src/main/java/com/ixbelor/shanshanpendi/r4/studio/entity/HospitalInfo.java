/*
 * Plain hospital record with Lombok-generated accessors; hospitalId is an int, so an unset id
 * reads as 0, while the string fields stay null until set.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import lombok.Data;

/**
 * 医院（医院选择列表项）
 */
@Data
public class HospitalInfo {

    private int hospitalId;
    private String hospitalName;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    /**
     * 医院等级说明
     */
    private String hospitalLevelDesc;
    /**
     * 医院类型说明
     */
    private String hospitalTypeDesc;
    private String hospitalLogo;
}
