/*
 * Plain record of one doctor in a studio, with Lombok-generated accessors, equals, hashCode and
 * toString.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import lombok.Data;

/**
 * 工作室医生（Room 表 DoctorNameInfo；字段顺序与 DoctorNameInfoDao_Impl 的列顺序一致）
 */
@Data
public class DoctorNameInfo {

    private int dbid;
    private String doctorId;
    private String doctorName;
    private String studioId;
    /**
     * 医生头像
     */
    private String wxHeadPic;
    private String createTime;
    private String modifyTime;

    public DoctorNameInfo() {
    }

    /**
     * Sets only doctorId and doctorName; studioId, wxHeadPic and both time fields stay null.
     */
    public DoctorNameInfo(String doctorId, String doctorName) {
        this.doctorId = doctorId;
        this.doctorName = doctorName;
    }
}
