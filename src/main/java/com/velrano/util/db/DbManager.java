/*
 * Declares save, delete-all and count operations on annotated entity classes. A chainable Selector
 * holds the conditions, and DaoConfig holds a database's name and version.
 */
package com.velrano.util.db;

/**
 * 注解实体（@Table/@Column）的简单数据库操作
 */
public interface DbManager {

    void save(Object entity) throws DbException;

    void delete(Class<?> entityType) throws DbException;

    Selector selector(Class<?> entityType) throws DbException;

    /**
     * 条件查询
     */
    interface Selector {

        /**
         * Calls chain, and the conditions are joined with AND.
         */
        Selector where(String columnName, String op, Object value);

        long count() throws DbException;
    }

    class DaoConfig {

        /**
         * These defaults apply when a setter is not called.
         */
        private String dbName = "app.db";
        private int dbVersion = 1;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public int getDbVersion() {
            return dbVersion;
        }
    }
}
