/*
 * Lists named database settings; HTTP builds a new config for the HTTP cache database at version 1
 * on each call.
 */
package com.velrano.util.db;

/**
 * 数据库配置
 */
public enum DbConfigs {

    HTTP {
        @Override
        public DbManager.DaoConfig getConfig() {
            return new DbManager.DaoConfig().setDbName("http_cache.db").setDbVersion(1);
        }
    };

    public abstract DbManager.DaoConfig getConfig();
}
