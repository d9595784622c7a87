/*
 * Column names for creation and modification times, added to the _ID and _COUNT columns from
 * BaseColumns.
 */
package com.sybeno.framework.db;

import android.provider.BaseColumns;

public interface AppBaseColumns extends BaseColumns {
    String CREATE_AT = "createAt"; // 创建时间
    String MODIFIED_AT = "modifiedAt"; // 修改时间
}
