/*
 * Gives the SqlClient operations an SQLite database through the Bee ORM library. connect must run
 * first: it builds an SQLite data source, registers it under this client's name in Bee's shared
 * multi-data-source setup, makes that name the default, and binds a SuidRich instance to it. The
 * insert, update, upsert, delete and findById methods delegate to that instance, and find runs
 * through a PreparedSql bound to the same name. createTable ignores "already exists" errors, so it
 * can be called again for an existing table. destroy removes the name from the shared map and then
 * gets and closes a connection from the data source.
 */
package com.ixmerex.csdk.framework.component.sql;

import com.ixmerex.csdk.framework.Platform;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.sqlite.SQLiteDataSource;
import org.teasoft.bee.osql.BeeSQLException;
import org.teasoft.bee.osql.api.PreparedSql;
import org.teasoft.bee.osql.api.SuidRich;
import org.teasoft.honey.osql.core.BeeFactory;
import org.teasoft.honey.osql.core.HoneyConfig;
import org.teasoft.honey.osql.core.JdbcToJavaType;
import org.teasoft.honey.osql.shortcut.BF;

public class SqliteClient implements SqlClient {

    /**
     * Lowercased to "sqlite" when the TEXT type mapping is registered in connect.
     */
    private static final String DB_TYPE = "SQLite";

    private static final String androidLogger = "androidLog";

    private final Logger logger = LogHelper.getLogger(SqliteClient.class);

    /**
     * Used three ways in connect: as the SQLite database name, as the key in Bee's data-source
     * map, and as the default data-source name.
     */
    private final String dsName;

    /**
     * Passed to the SQLite data source as its JDBC URL; the constructor stores the dbPath argument
     * here unchanged.
     */
    private final String url;

    private final Platform platform;

    /**
     * Stays null until connect runs, and every CRUD method dereferences it, so connect must come
     * before any of them.
     */
    private SuidRich suidRich;

    private DataSource dataSource;

    public SqliteClient(String dataSourceName, String dbPath, Platform platform) {
        this.dsName = dataSourceName;
        this.url = dbPath;
        this.platform = platform;
    }

    /**
     * Wraps index creation so a repeated createTable call does not fail. A BeeSQLException whose
     * message contains "already exists" is dropped, and any other one is rethrown.
     */
    private void createIndex(SqlTable module, String name) {
        try {
            DdlUtils.indexNormal(module, name);
        } catch (BeeSQLException e) {
            // Index xxx already exists
            if (!e.getMessage().contains("already exists")) {
                throw e;
            }
        }
    }

    /**
     * Catches every Throwable but rethrows it unless the message contains "already exists", so
     * only the existing-table case is ignored.
     */
    private <T extends SqlTable> void createTableOnly(T module) {
        try {
            DdlUtils.createTable(module, false);
        } catch (Throwable e) {
            // table xxx already exists
            if (!e.getMessage().contains("already exists")) {
                throw e;
            }
        }
    }

    @Override
    public boolean connect() {
        SQLiteDataSource sqLiteDataSource = new SQLiteDataSource();
        sqLiteDataSource.setDatabaseName(dsName);
        sqLiteDataSource.setUrl(url);

        dataSource = sqLiteDataSource;

        // HoneyConfig is reached through a static accessor, so these flags and the default name
        // apply to Bee as a whole; a later connect with another name replaces the default.
        HoneyConfig.getHoneyConfig().multiDS_enable = true;
        HoneyConfig.getHoneyConfig().multiDS_differentDbType = true;
        HoneyConfig.getHoneyConfig().multiDS_defalutDS = dsName; // 设为默认数据源

        // Reuses any map that is already registered, so data sources added by other clients stay
        // available. A new LinkedHashMap is made only when none exists yet.
        Map<String, DataSource> map = BeeFactory.getInstance().getDataSourceMap();
        if (BeeFactory.getInstance().getDataSourceMap() == null) { // map为null
            map = new LinkedHashMap<>(); // 使用LinkedHashMap，有顺序
        }

        map.put(dsName, dataSource);
        // Also installs this source as Bee's single data source, besides adding it to the map.
        BeeFactory.getInstance().setDataSource(dataSource);
        BeeFactory.getInstance().setDataSourceMap(map);

        // 注册sqlite类型
        Map<String, String> userMap = new HashMap<>();
        // Maps the SQLite TEXT column type to String under the "sqlite" key.
        userMap.put("TEXT", String.class.getName());
        JdbcToJavaType.appendJdbcToJavaType(DB_TYPE.toLowerCase(), userMap);

        suidRich = BF.getSuidRich();
        suidRich.setDataSourceName(dsName);

        return true;
    }

    @Override
    public <T extends SqlTable> void createTable(T module) {
        createTableOnly(module);

        // Each index name goes through createIndex; an empty array creates just the table.
        String[] indexes = module.getIndexes();
        for (String index : indexes) {
            createIndex(module, index);
        }
    }

    @Override
    public <T extends SqlTable> void insert(T dto) {
        suidRich.insert(dto);
    }

    @Override
    public <T extends SqlTable> void insert(List<T> dtos) {
        suidRich.insert(dtos);
    }

    @Override
    public <T extends SqlTable> void update(T dto) {
        suidRich.update(dto);
    }

    @Override
    public <T extends SqlTable> void upsert(T dto) {
        suidRich.save(dto);
    }

    @Override
    public <T extends SqlTable> void delete(T dto) {
        suidRich.delete(dto);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends SqlTable> T findById(T table, String id) {
        // The runtime class of the passed instance chooses the table and the result type; the
        // instance's field values are not used.
        return suidRich.selectById((Class<T>) table.getClass(), id);
    }

    @Override
    public void destroy() {
        BeeFactory.getInstance().getDataSourceMap().remove(dsName);
        try {
            // Failures are logged and not rethrown, so destroy returns normally even when the
            // database cannot be reached.
            dataSource.getConnection().close();
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends SqlTable> List<T> find(String condition, T model, Object... params) {
        PreparedSql preparedSql = BeeFactory.getHoneyFactory().getPreparedSql();
        // Binds the query to this client's data source rather than whatever default Bee currently
        // holds.
        preparedSql.setDataSourceName(dsName);
        return preparedSql.select(condition, (Class<T>) model.getClass(), params);
    }

    @Override
    public <T extends SqlTable> T findOne(String condition, T model, Object... params) {
        // Runs the full query and keeps only the first row; no limit is added, so every matching
        // row is still loaded. It returns null when the list is null or empty.
        List<T> list = find(condition, model, params);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }
}
