/*
 * Lombok-generated accessors carry one row of ids plus a JSON text field.
 */
package com.ixbelor.shanshanpendi.db.table;

import lombok.Data;

@Data
public class ChooseWorkOutTable {

    private long           dbid;
    private long           localId;
    private String         tid;
    private String         json;


}
