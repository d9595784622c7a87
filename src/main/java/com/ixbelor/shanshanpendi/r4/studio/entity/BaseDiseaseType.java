/*
 * Plain disease-type record whose accessors, equals, hashCode and toString all come from Lombok's
 * @Data.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import lombok.Data;

/**
 * 病症类型（Room 表 BaseDiseaseType；字段顺序与 BaseDiseaseTypeDao_Impl 的列顺序一致）
 */
@Data
public class BaseDiseaseType {

    private int dbid;
    private String createTime;
    /**
     * 服务器上的类型id
     */
    private String id;
    private String modifyTime;
    /**
     * 类型名称
     */
    private String name;

    public BaseDiseaseType() {
    }

    /**
     * Sets only id and name; dbid stays 0 and both time fields stay null.
     */
    public BaseDiseaseType(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
