/*
 * Serializable record of a studio's verification data, so it can be put into a Bundle or Intent
 * extra; Lombok generates its accessors. Every field is a String, so dates such as registedate and
 * expirydate stay text and are not parsed here.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 工作室认证信息（服务器字段 verifyinfo），由 JsonUtil.doObjToEntity 按字段名填充；
 * 字段与创建工作室时提交的对院认证、营业执照信息相同
 */
@Data
public class StudioVerifyInfo implements Serializable {

    // 对院认证信息
    private String countryid;
    private String provinceid;
    private String cityid;
    private String hospitalid;
    private String organname;

    // 营业执照信息
    private String licenseno;
    private String chargename;
    private String identityno;
    private String registedate;
    private String expirydate;
    private String regcountryid;
    private String regprovinceid;
    private String regcityid;
    private String regaddress;
    private String licensephoto;
    private String identityfront;
    private String identityback;
}
