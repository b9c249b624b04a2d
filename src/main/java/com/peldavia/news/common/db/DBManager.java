/*
 * Process-wide singleton that opens the news.db greenDAO database on the first getDaoSession call
 * and reuses that session until close releases it. getDaoSession and close are synchronized on the
 * same instance, so threads share one session and close cannot run in the middle of opening.
 */
package com.peldavia.news.common.db;

import com.peldavia.news.common.app.BaseApplication;

/**
 * greenDAO 数据库管理：单例，懒加载打开数据库并创建 DaoSession
 */
public class DBManager {

    private static final String DB_NAME = "news.db";

    private static DBManager instance;

    private DaoMaster.DevOpenHelper openHelper;
    private DaoSession daoSession;

    private DBManager() {
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // DevOpenHelper drops every table when the schema version rises, so stored rows are
            // lost at that point.
            openHelper = new DaoMaster.DevOpenHelper(BaseApplication.getInstance(), DB_NAME);
            daoSession = new DaoMaster(openHelper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * 关闭数据库
     */
    public synchronized void close() {
        if (daoSession != null) {
            // After close, the next getDaoSession reopens the database and creates a fresh
            // session.
            daoSession.clear();
            daoSession = null;
        }
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }
}
