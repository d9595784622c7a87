/*
 * Lombok-generated accessors carry one row: parameter JSON, a schedule flag, and date text.
 */
package com.ixbelor.shanshanpendi.db.table;

import lombok.Data;

@Data
public class BioStimTreatmentLogTmpTable {
    private Integer     dbid;
    private String      paramsJson;     //参数
    private Integer     isTimeSchedule;
    private String      modifydate;


    private String      createdate;



}
