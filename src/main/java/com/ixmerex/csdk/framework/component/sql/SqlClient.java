/*
 * The contract for a disposable SQL client working on SqlTable objects. Queries take a raw SQL
 * string, a table instance that fixes the result type, and positional arguments; findById looks up
 * a row by a string id.
 */
package com.ixmerex.csdk.framework.component.sql;

import com.ixmerex.csdk.framework.beans.Disposable;

import java.util.List;

public interface SqlClient extends Disposable {

    boolean connect();

    <T extends SqlTable> void createTable(T table);

    <T extends SqlTable> void insert(T table);

    <T extends SqlTable> void insert(List<T> table);

    <T extends SqlTable> void update(T table);

    <T extends SqlTable> void upsert(T table);

    <T extends SqlTable> T findById(T table, String id);

    <T extends SqlTable> List<T> find(String sql, T table, Object... args);

    <T extends SqlTable> void delete(T table);

    <T extends SqlTable> T findOne(String sql, T table, Object... args);

}
