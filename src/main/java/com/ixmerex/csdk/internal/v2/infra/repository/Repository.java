/*
 * Base for SQL-backed repositories, holding the SqlClient that subclasses share.
 */
package com.ixmerex.csdk.internal.v2.infra.repository;

import com.ixmerex.csdk.framework.component.sql.SqlClient;

public abstract class Repository<T> {
    protected final SqlClient sqlClient;

    public Repository(final SqlClient sqlClient) {
        this.sqlClient = sqlClient;
    }
}
