/*
 * Collects column names with their SQL types for Table.create, keeping insertion order through a
 * LinkedHashMap so the CREATE TABLE statement lists columns as they were added. Every add method
 * is chainable and skips null or empty names; a name added twice keeps its first position but
 * takes the later type.
 */
package com.lanritra.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Columns of a table and their SQL types, in the order they were added.
 */
public final class ColumnMap {

    private final Map<String, String> mColumns = new LinkedHashMap<>();

    public ColumnMap addLong(String... names) {
        return add("INTEGER", names);
    }

    public ColumnMap addDouble(String... names) {
        return add("REAL", names);
    }

    public ColumnMap addShortInteger(String... names) {
        return add("SMALLINT", names);
    }

    public ColumnMap addInteger(String... names) {
        return add("INTEGER", names);
    }

    public ColumnMap addText(String... names) {
        return add("TEXT", names);
    }

    private ColumnMap add(String type, String... names) {
        if (names != null) {
            for (String name : names) {
                if (name != null && name.length() > 0) {
                    mColumns.put(name, type);
                }
            }
        }
        return this;
    }

    public Map<String, String> getColumns() {
        return mColumns;
    }
}
