/*
 * Opens one SQLite file per user: the user ID becomes the data-source name, and the file is
 * csdk_<userId>.db inside dbPath.
 */
package com.ixmerex.csdk.framework.component.sql;

import com.ixmerex.csdk.framework.Platform;

public class UserSplitSqliteClient extends SqliteClient {

    private static final String urlFormat = "jdbc:sqlite:%s/%s";
    private static final String dbNameFormat = "csdk_%s.db";

    public UserSplitSqliteClient(String dbPath, String userId, Platform platform) {
        // For example, dbPath "/data" with userId "42" gives the URL
        // "jdbc:sqlite:/data/csdk_42.db" and the data-source name "42".
        super(userId, String.format(urlFormat, dbPath, String.format(dbNameFormat, userId)), platform);
    }
}
