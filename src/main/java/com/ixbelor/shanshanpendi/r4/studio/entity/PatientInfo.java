package com.ixbelor.shanshanpendi.r4.studio.entity;

import lombok.Data;

/**
 * 工作室患者（列表项），由 JsonUtil.doObjToEntity 按服务器字段名填充
 */
@Data
public class PatientInfo {

    /**
     * 真实姓名
     */
    private String realname;
    /**
     * 就诊内容
     */
    private String context;
    /**
     * 性别，"M" 为男
     */
    private String sex;
    /**
     * 年龄
     */
    private String ages;
    /**
     * 头像（相对路径时由界面补上 BASE_URL）
     */
    private String headportrait;
    /**
     * 就诊记录id
     */
    private String visitid;
}
