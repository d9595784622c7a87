/*
 * Holds one studio's record as a Lombok @Data bean, which generates accessors, equals, hashCode
 * and toString.
 */
package com.ixbelor.shanshanpendi.db.table;

import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.utils.GeneralUtil;

import lombok.Data;

@Data
public class StudioInfoTable{
    private Integer dbid;
    /**
     * Each new instance is given a value from GeneralUtil.getSimpleUUID when it is constructed,
     * before any setter can replace it.
     */
    private String uuid = GeneralUtil.getSimpleUUID();
    private String studioId;
    private String studioName;//工作室名称
    private String rongGroupId;//融云IMgroupid
    /**
     * Primitive int fields such as this one start at zero rather than null.
     */
    private int memberCount;
    private String desc;//工作室描述
    private String qrCodeUrl;//工作室二维码地址
    private String logoUrl;//工作室logo
    private String createTime;
    private UserInfo userInfo;//创建这的信息
    private int isJoin;//是否加入

    private int status;//当前状态
    private String hospitalName;//所在医院
    protected String qrcode;//加入工作室的二维码
    private String remark;
    public StudioInfoTable() {
    }
}
