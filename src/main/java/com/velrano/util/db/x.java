/*
 * Gives out one DbManager per database name, created with the application context on first request
 * and cached for the process. Lookup is synchronized. A later config with the same name but
 * another version gets the existing manager.
 */
package com.velrano.util.db;

import com.peldavia.news.common.app.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库入口：x.getDb(config) 取得（并缓存）对应库的 DbManager
 */
public final class x {

    private static final Map<String, DbManager> dbMap = new HashMap<>();

    private x() {
    }

    public static synchronized DbManager getDb(DbManager.DaoConfig config) {
        DbManager db = dbMap.get(config.getDbName());
        if (db == null) {
            db = new DbManagerImpl(BaseApplication.getInstance(), config);
            dbMap.put(config.getDbName(), db);
        }
        return db;
    }
}
