/*
 * Plain disease record; Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString for every field.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import lombok.Data;

/**
 * 病症（Room 表 BaseDisease；字段顺序与 BaseDiseaseDao_Impl 的列顺序一致）
 */
@Data
public class BaseDisease {

    private int dbid;
    private String createTime;
    /**
     * 服务器上的病症id，本地新增的为 null
     */
    private String id;
    private String modifyTime;
    /**
     * 病症名称
     */
    private String name;
    /**
     * 所属病症类型id
     */
    private String typeId;

    public BaseDisease() {
    }

    /**
     * Sets only id and name; dbid stays 0 and the time and type fields stay null.
     */
    public BaseDisease(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
