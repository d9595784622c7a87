/*
 * Lombok-generated accessors carry a row of ids, an int index and JSON text.
 */
package com.ixbelor.shanshanpendi.db.table;

import lombok.Data;

@Data
public class GroupTable {

    private long           dbid;
    private int            index;
    private long           localId;
    private String         tid;
    private String         json;

}
