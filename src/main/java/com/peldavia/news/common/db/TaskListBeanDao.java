/*
 * Maps TaskListBean objects to rows of the TASK_LIST_BEAN SQLite table and back, through
 * greenDAO's AbstractDao, keyed by the integer taskId. The Properties ordinals, the column order
 * in createTable, the 1-based bind positions in both bindValues overloads and the cursor offsets
 * in both readEntity methods all describe the same 32 columns in the same order. A column's bind
 * position is always its ordinal plus one, and its cursor index is always offset plus its ordinal.
 * AbstractDao calls bindValues when it writes rows and readEntity or readKey when it loads them.
 * Because these methods depend on that shared order, adding, removing or reordering a column means
 * changing every one of them together.
 */
package com.peldavia.news.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.peldavia.news.bean.TaskListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK_LIST_BEAN".
 */
public class TaskListBeanDao extends AbstractDao<TaskListBean, Integer> {

    /**
     * The createTable and dropTable SQL spell out this same table name, so renaming the table
     * means editing those statements as well as this constant.
     */
    public static final String TABLENAME = "TASK_LIST_BEAN";

    /**
     * Properties of entity TaskListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, counted from zero. Example: Title
         * has ordinal 12, so bindValues binds it at position 13 and readEntity reads it at offset
         * + 12.
         */
        public final static Property CatalogId = new Property(0, String.class, "catalogId", false, "CATALOG_ID");
        /**
         * This is a plain int column, not the key; its false flag marks it as non-primary. It is
         * declared NOT NULL and is always bound and read with getInt.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property AppDesc = new Property(2, String.class, "appDesc", false, "APP_DESC");
        public final static Property BackgroundImgUrl = new Property(3, String.class, "backgroundImgUrl", false, "BACKGROUND_IMG_URL");
        public final static Property BannerImgUrl = new Property(4, String.class, "bannerImgUrl", false, "BANNER_IMG_URL");
        public final static Property OpenType = new Property(5, String.class, "openType", false, "OPEN_TYPE");
        public final static Property OperateDesc = new Property(6, String.class, "operateDesc", false, "OPERATE_DESC");
        public final static Property Price = new Property(7, String.class, "price", false, "PRICE");
        public final static Property SmallImgUrl = new Property(8, String.class, "smallImgUrl", false, "SMALL_IMG_URL");
        public final static Property TaskDesc = new Property(9, String.class, "taskDesc", false, "TASK_DESC");
        /**
         * This is the only Property whose primary-key flag is true. As ordinal 10 it is what
         * readKey reads at offset + 10 and what getKey and updateKeyAfterInsert return from the
         * entity.
         */
        public final static Property TaskId = new Property(10, int.class, "taskId", true, "TASK_ID");
        public final static Property TaskStep = new Property(11, String.class, "taskStep", false, "TASK_STEP");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(14, String.class, "url", false, "URL");
        public final static Property ViewCount = new Property(15, String.class, "viewCount", false, "VIEW_COUNT");
        public final static Property TaskStepDesc = new Property(16, String.class, "taskStepDesc", false, "TASK_STEP_DESC");
        public final static Property AppPackage = new Property(17, String.class, "appPackage", false, "APP_PACKAGE");
        /**
         * The boolean is stored as an INTEGER NOT NULL, written as 1 or 0 and read back as true
         * for any nonzero value.
         */
        public final static Property NeedPopUp = new Property(18, boolean.class, "needPopUp", false, "NEED_POP_UP");
        public final static Property PopUpContent = new Property(19, String.class, "popUpContent", false, "POP_UP_CONTENT");
        public final static Property WhatTask = new Property(20, String.class, "whatTask", false, "WHAT_TASK");
        public final static Property Reward = new Property(21, String.class, "reward", false, "REWARD");
        /**
         * This is a primitive int column, so it is always bound and is declared NOT NULL.
         */
        public final static Property ShowCount = new Property(22, int.class, "showCount", false, "SHOW_COUNT");
        public final static Property BannerType = new Property(23, String.class, "bannerType", false, "BANNER_TYPE");
        public final static Property NextStepDesc = new Property(24, String.class, "nextStepDesc", false, "NEXT_STEP_DESC");
        public final static Property OpenInWebview = new Property(25, String.class, "openInWebview", false, "OPEN_IN_WEBVIEW");
        public final static Property ShowInstallTag = new Property(26, String.class, "showInstallTag", false, "SHOW_INSTALL_TAG");
        public final static Property StarRating = new Property(27, String.class, "starRating", false, "STAR_RATING");
        public final static Property InstallCount = new Property(28, String.class, "installCount", false, "INSTALL_COUNT");
        public final static Property AdType = new Property(29, String.class, "adType", false, "AD_TYPE");
        public final static Property IsBindList = new Property(30, String.class, "isBindList", false, "IS_BIND_LIST");
        /**
         * This is the last column, with ordinal 31, bind position 32 and cursor index offset + 31.
         * A new column would take ordinal 32.
         */
        public final static Property NeedOpenTime = new Property(31, int.class, "needOpenTime", false, "NEED_OPEN_TIME");
    }


    /**
     * The DAO is built from a config alone, with no session attached.
     */
    public TaskListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed to AbstractDao so that this DAO is linked to the DaoSession that
     * created it.
     */
    public TaskListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every TEXT column allows NULL because its Java field is a nullable String. ID, TASK_ID,
        // NEED_POP_UP, SHOW_COUNT and NEED_OPEN_TIME are NOT NULL because they come from primitive
        // fields that can never be null. TASK_ID is INTEGER PRIMARY KEY, so SQLite uses it as the
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_LIST_BEAN\" (" +
                "\"CATALOG_ID\" TEXT," + // 0: catalogId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"APP_DESC\" TEXT," + // 2: appDesc
                "\"BACKGROUND_IMG_URL\" TEXT," + // 3: backgroundImgUrl
                "\"BANNER_IMG_URL\" TEXT," + // 4: bannerImgUrl
                "\"OPEN_TYPE\" TEXT," + // 5: openType
                "\"OPERATE_DESC\" TEXT," + // 6: operateDesc
                "\"PRICE\" TEXT," + // 7: price
                "\"SMALL_IMG_URL\" TEXT," + // 8: smallImgUrl
                "\"TASK_DESC\" TEXT," + // 9: taskDesc
                "\"TASK_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 10: taskId
                "\"TASK_STEP\" TEXT," + // 11: taskStep
                "\"TITLE\" TEXT," + // 12: title
                "\"TYPE\" TEXT," + // 13: type
                "\"URL\" TEXT," + // 14: url
                "\"VIEW_COUNT\" TEXT," + // 15: viewCount
                "\"TASK_STEP_DESC\" TEXT," + // 16: taskStepDesc
                "\"APP_PACKAGE\" TEXT," + // 17: appPackage
                "\"NEED_POP_UP\" INTEGER NOT NULL ," + // 18: needPopUp
                "\"POP_UP_CONTENT\" TEXT," + // 19: popUpContent
                "\"WHAT_TASK\" TEXT," + // 20: whatTask
                "\"REWARD\" TEXT," + // 21: reward
                "\"SHOW_COUNT\" INTEGER NOT NULL ," + // 22: showCount
                "\"BANNER_TYPE\" TEXT," + // 23: bannerType
                "\"NEXT_STEP_DESC\" TEXT," + // 24: nextStepDesc
                "\"OPEN_IN_WEBVIEW\" TEXT," + // 25: openInWebview
                "\"SHOW_INSTALL_TAG\" TEXT," + // 26: showInstallTag
                "\"STAR_RATING\" TEXT," + // 27: starRating
                "\"INSTALL_COUNT\" TEXT," + // 28: installCount
                "\"AD_TYPE\" TEXT," + // 29: adType
                "\"IS_BIND_LIST\" TEXT," + // 30: isBindList
                "\"NEED_OPEN_TIME\" INTEGER NOT NULL );"); // 31: needOpenTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskListBean entity) {
        // The statement object is reused for many entities. Clearing it first matters because a
        // null String is simply left unbound below; without this step, that slot would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Each nullable String follows the same pattern. When the value is null it is skipped, so
        // its placeholder stays cleared and the column receives SQL NULL.
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(1, catalogId);
        }
        // This is a primitive int, so it is bound every time with no null check.
        stmt.bindLong(2, entity.getId());
 
        String appDesc = entity.getAppDesc();
        if (appDesc != null) {
            stmt.bindString(3, appDesc);
        }
 
        String backgroundImgUrl = entity.getBackgroundImgUrl();
        if (backgroundImgUrl != null) {
            stmt.bindString(4, backgroundImgUrl);
        }
 
        String bannerImgUrl = entity.getBannerImgUrl();
        if (bannerImgUrl != null) {
            stmt.bindString(5, bannerImgUrl);
        }
 
        String openType = entity.getOpenType();
        if (openType != null) {
            stmt.bindString(6, openType);
        }
 
        String operateDesc = entity.getOperateDesc();
        if (operateDesc != null) {
            stmt.bindString(7, operateDesc);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
 
        String smallImgUrl = entity.getSmallImgUrl();
        if (smallImgUrl != null) {
            stmt.bindString(9, smallImgUrl);
        }
 
        String taskDesc = entity.getTaskDesc();
        if (taskDesc != null) {
            stmt.bindString(10, taskDesc);
        }
        // The primary key is bound explicitly from the entity. SQLite therefore stores the given
        // taskId as the rowid rather than choosing one itself.
        stmt.bindLong(11, entity.getTaskId());
 
        String taskStep = entity.getTaskStep();
        if (taskStep != null) {
            stmt.bindString(12, taskStep);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }
 
        String viewCount = entity.getViewCount();
        if (viewCount != null) {
            stmt.bindString(16, viewCount);
        }
 
        String taskStepDesc = entity.getTaskStepDesc();
        if (taskStepDesc != null) {
            stmt.bindString(17, taskStepDesc);
        }
 
        String appPackage = entity.getAppPackage();
        if (appPackage != null) {
            stmt.bindString(18, appPackage);
        }
        // The boolean is converted to an integer, so true is stored as 1 and false as 0, matching
        // the NOT NULL INTEGER column.
        stmt.bindLong(19, entity.getNeedPopUp() ? 1L: 0L);
 
        String popUpContent = entity.getPopUpContent();
        if (popUpContent != null) {
            stmt.bindString(20, popUpContent);
        }
 
        String whatTask = entity.getWhatTask();
        if (whatTask != null) {
            stmt.bindString(21, whatTask);
        }
 
        String reward = entity.getReward();
        if (reward != null) {
            stmt.bindString(22, reward);
        }
        // This is a primitive int, so it is always bound.
        stmt.bindLong(23, entity.getShowCount());
 
        String bannerType = entity.getBannerType();
        if (bannerType != null) {
            stmt.bindString(24, bannerType);
        }
 
        String nextStepDesc = entity.getNextStepDesc();
        if (nextStepDesc != null) {
            stmt.bindString(25, nextStepDesc);
        }
 
        String openInWebview = entity.getOpenInWebview();
        if (openInWebview != null) {
            stmt.bindString(26, openInWebview);
        }
 
        String showInstallTag = entity.getShowInstallTag();
        if (showInstallTag != null) {
            stmt.bindString(27, showInstallTag);
        }
 
        String starRating = entity.getStarRating();
        if (starRating != null) {
            stmt.bindString(28, starRating);
        }
 
        String installCount = entity.getInstallCount();
        if (installCount != null) {
            stmt.bindString(29, installCount);
        }
 
        String adType = entity.getAdType();
        if (adType != null) {
            stmt.bindString(30, adType);
        }
 
        String isBindList = entity.getIsBindList();
        if (isBindList != null) {
            stmt.bindString(31, isBindList);
        }
        // Position 32 is the last placeholder, so an insert or update statement must have exactly
        // 32 parameters in column order.
        stmt.bindLong(32, entity.getNeedOpenTime());
    }

    /**
     * This overload does the same work for Android's own SQLiteStatement. AbstractDao may use
     * either overload, so both must keep identical positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskListBean entity) {
        // The bindings are cleared for the same reason as in the other overload: otherwise a null
        // field would keep the previous row's value.
        stmt.clearBindings();
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(1, catalogId);
        }
        stmt.bindLong(2, entity.getId());
 
        String appDesc = entity.getAppDesc();
        if (appDesc != null) {
            stmt.bindString(3, appDesc);
        }
 
        String backgroundImgUrl = entity.getBackgroundImgUrl();
        if (backgroundImgUrl != null) {
            stmt.bindString(4, backgroundImgUrl);
        }
 
        String bannerImgUrl = entity.getBannerImgUrl();
        if (bannerImgUrl != null) {
            stmt.bindString(5, bannerImgUrl);
        }
 
        String openType = entity.getOpenType();
        if (openType != null) {
            stmt.bindString(6, openType);
        }
 
        String operateDesc = entity.getOperateDesc();
        if (operateDesc != null) {
            stmt.bindString(7, operateDesc);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
 
        String smallImgUrl = entity.getSmallImgUrl();
        if (smallImgUrl != null) {
            stmt.bindString(9, smallImgUrl);
        }
 
        String taskDesc = entity.getTaskDesc();
        if (taskDesc != null) {
            stmt.bindString(10, taskDesc);
        }
        // The key is bound at position 11, the same as in the DatabaseStatement overload.
        stmt.bindLong(11, entity.getTaskId());
 
        String taskStep = entity.getTaskStep();
        if (taskStep != null) {
            stmt.bindString(12, taskStep);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }
 
        String viewCount = entity.getViewCount();
        if (viewCount != null) {
            stmt.bindString(16, viewCount);
        }
 
        String taskStepDesc = entity.getTaskStepDesc();
        if (taskStepDesc != null) {
            stmt.bindString(17, taskStepDesc);
        }
 
        String appPackage = entity.getAppPackage();
        if (appPackage != null) {
            stmt.bindString(18, appPackage);
        }
        // The boolean becomes 1 or 0, as in the other overload.
        stmt.bindLong(19, entity.getNeedPopUp() ? 1L: 0L);
 
        String popUpContent = entity.getPopUpContent();
        if (popUpContent != null) {
            stmt.bindString(20, popUpContent);
        }
 
        String whatTask = entity.getWhatTask();
        if (whatTask != null) {
            stmt.bindString(21, whatTask);
        }
 
        String reward = entity.getReward();
        if (reward != null) {
            stmt.bindString(22, reward);
        }
        stmt.bindLong(23, entity.getShowCount());
 
        String bannerType = entity.getBannerType();
        if (bannerType != null) {
            stmt.bindString(24, bannerType);
        }
 
        String nextStepDesc = entity.getNextStepDesc();
        if (nextStepDesc != null) {
            stmt.bindString(25, nextStepDesc);
        }
 
        String openInWebview = entity.getOpenInWebview();
        if (openInWebview != null) {
            stmt.bindString(26, openInWebview);
        }
 
        String showInstallTag = entity.getShowInstallTag();
        if (showInstallTag != null) {
            stmt.bindString(27, showInstallTag);
        }
 
        String starRating = entity.getStarRating();
        if (starRating != null) {
            stmt.bindString(28, starRating);
        }
 
        String installCount = entity.getInstallCount();
        if (installCount != null) {
            stmt.bindString(29, installCount);
        }
 
        String adType = entity.getAdType();
        if (adType != null) {
            stmt.bindString(30, adType);
        }
 
        String isBindList = entity.getIsBindList();
        if (isBindList != null) {
            stmt.bindString(31, isBindList);
        }
        stmt.bindLong(32, entity.getNeedOpenTime());
    }

    /**
     * Reads only the primary key from the current cursor row, without building an entity.
     */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, which can be nonzero
        // when several entities share one row. Example: with offset 0 the key comes from column
        // 10, TASK_ID; with offset 32 it comes from column 42.
        return cursor.getInt(offset + 10);
    }    

    /** @inheritdoc */
    @Override
    public TaskListBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow column order exactly. TEXT columns are checked
        // with isNull and become null. Primitive columns are read directly because the schema
        // declares them NOT NULL. For needPopUp, getShort(...) != 0 turns any nonzero stored value
        // into true.
        TaskListBean entity = new TaskListBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // catalogId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appDesc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // backgroundImgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bannerImgUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // openType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // operateDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // smallImgUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // taskDesc
            cursor.getInt(offset + 10), // taskId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // taskStep
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // url
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // viewCount
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // taskStepDesc
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // appPackage
            cursor.getShort(offset + 18) != 0, // needPopUp
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // popUpContent
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // whatTask
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // reward
            cursor.getInt(offset + 22), // showCount
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // bannerType
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // nextStepDesc
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // openInWebview
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // showInstallTag
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // starRating
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // installCount
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // adType
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // isBindList
            cursor.getInt(offset + 31) // needOpenTime
        );
        // Returns a new entity with every field filled from this row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskListBean entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null rules as the
        // constructor path, so every field is overwritten. A String field becomes null when its
        // column is NULL.
        entity.setCatalogId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setAppDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBackgroundImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBannerImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOpenType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOperateDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSmallImgUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTaskDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The key field is overwritten too, so after this call the entity's taskId is the one
        // stored in the row.
        entity.setTaskId(cursor.getInt(offset + 10));
        entity.setTaskStep(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setViewCount(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTaskStepDesc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAppPackage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Any nonzero stored value becomes true, and only 0 becomes false.
        entity.setNeedPopUp(cursor.getShort(offset + 18) != 0);
        entity.setPopUpContent(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWhatTask(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReward(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // This is a NOT NULL int column, so it is read without a null check.
        entity.setShowCount(cursor.getInt(offset + 22));
        entity.setBannerType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setNextStepDesc(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOpenInWebview(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setShowInstallTag(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setStarRating(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setInstallCount(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAdType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIsBindList(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // The last column sits at offset + 31, matching ordinal 31.
        entity.setNeedOpenTime(cursor.getInt(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final Integer updateKeyAfterInsert(TaskListBean entity, long rowId) {
        // rowId is not used. Since TASK_ID is INTEGER PRIMARY KEY and is bound explicitly at
        // insert, the rowid SQLite reports equals the entity's taskId. Example: inserting taskId 7
        // yields rowId 7, and 7 is returned.
        return entity.getTaskId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(TaskListBean entity) {
        // A null entity gives a null key. Any other entity gives its taskId, boxed as an Integer.
        if(entity != null) {
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations for this entity type.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(TaskListBean entity) {
        return checkKeyUnsupported(entity);
    }
    public boolean checkKeyUnsupported(TaskListBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
