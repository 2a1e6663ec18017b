/*
 * Lets row classes give a table name and an array of index strings.
 */
package com.ixmerex.csdk.framework.component.sql;

public interface SqlTable {

    String getTableName();

    String[] getIndexes();
}
