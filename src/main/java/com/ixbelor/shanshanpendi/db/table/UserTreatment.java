/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for this row; the fields
 * marked with DataType carry a varchar type and length, while dbid, uuid and id carry none.
 */
package com.ixbelor.shanshanpendi.db.table;

import com.ixbelor.shanshanpendi.db.base.DataType;
import com.ixbelor.shanshanpendi.utils.GeneralUtil;

import lombok.Data;

@Data
public class UserTreatment {
    private int dbid;

    private String uuid = GeneralUtil.getSimpleUUID(); // UUID

    private String id; // 唯一表示本身数据

    @DataType(primaryKey = "", type = "varchar", length = "(50)")
    private String treatmentid; // varchar(50) 治疗项目id

    @DataType(primaryKey = "", type = "varchar", length = "(50)")
    private String userid; // varchar(50) 用户

    @DataType(primaryKey = "", type = "varchar", length = "(50)")
    private String studioid; // varchar(50) 工作室

    @DataType(primaryKey = "", type = "varchar", length = "(1000)")
    private String data; // varchar(1000)

    @DataType(primaryKey = "", type = "varchar", length = "(30)")
    private String createdate; // varchar(30) 创建时间

    @DataType(primaryKey = "", type = "varchar", length = "(30)")
    private String modifydate; // varchar(30) 最后一次修改时间
}
