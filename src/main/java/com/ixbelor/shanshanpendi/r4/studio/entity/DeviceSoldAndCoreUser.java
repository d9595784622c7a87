/*
 * Plain binding record with Lombok-generated accessors and no explicit constructor, so each field
 * starts as null, or 0 for dbid, until it is set.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import lombok.Data;

/**
 * 已销售设备与核心用户的绑定关系（Room 表 DeviceSoldAndCoreUser；字段顺序与
 * DeviceSoldAndCoreUserDao_Impl 的列顺序一致）
 */
@Data
public class DeviceSoldAndCoreUser {

    private int dbid;
    private String id;
    private String bleSn;
    private String serialno;
    /**
     * 绑定的用户id
     */
    private String userid;
    private String createdate;
    private String modifydate;
}
