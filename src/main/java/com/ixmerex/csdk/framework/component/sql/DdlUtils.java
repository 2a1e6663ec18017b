package com.ixmerex.csdk.framework.component.sql;

import org.teasoft.bee.osql.api.SuidRich;
import org.teasoft.honey.osql.core.HoneyConfig;
import org.teasoft.honey.osql.shortcut.BF;

/**
 * Table and index DDL for SqlTable rows. It runs on the data source that SqliteClient.connect
 * made the default last, named explicitly, because Bee's own Ddl keeps using the first default
 * and would put a second user's tables into the first user's file.
 */
public final class DdlUtils {

    private DdlUtils() {
    }

    private static SuidRich suid() {
        SuidRich suid = BF.getSuidRich();
        suid.setDataSourceName(HoneyConfig.getHoneyConfig().multiDS_defalutDS);
        return suid;
    }

    public static <T extends SqlTable> void createTable(T table, boolean dropExisting) {
        suid().createTable(table.getClass(), dropExisting);
    }

    /**
     * A plain index on one column, named idx_&lt;table&gt;_&lt;column&gt;.
     */
    public static <T extends SqlTable> void indexNormal(T table, String column) {
        suid().indexNormal(table.getClass(), column, "idx_" + table.getTableName() + "_" + column);
    }
}
