/*
 * Maps NewsListBean objects to rows of the NEWS_LIST_BEAN SQLite table through the hooks
 * greenDAO's AbstractDao calls for inserts, loads and updates. Writes go through bindValues, which
 * copies each field into a numbered statement slot. Reads go through readEntity, which pulls the
 * same fields back from a Cursor by column position. After an insert, updateKeyAfterInsert writes
 * the new row id into the entity. Four list fields are stored as JSON text by converter instances
 * held here. One shared column order links createTable, the Properties ordinals, the bind indices
 * and the cursor offsets, so a change must be made in all of them.
 */
package com.peldavia.news.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.db.convert.ImageListBeanConvert;
import com.peldavia.news.common.db.convert.StringConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long because dbId is the primary key. A null key marks an entity that has not
 * been inserted yet (see hasKey and updateKeyAfterInsert).
 */
public class NewsListBeanDao extends AbstractDao<NewsListBean, Long> {

    /**
     * createTable and dropTable spell this table name inline instead of using the constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "NEWS_LIST_BEAN";

    /**
     * Properties of entity NewsListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * 1-based bind index. For example, Title has ordinal 14, is bound at slot 15 and is read
         * from offset + 14. Only DbId is flagged as the key, and it maps to the _id column.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property CatalogId = new Property(1, int.class, "catalogId", false, "CATALOG_ID");
        /**
         * isTop is declared boolean but lives in an INTEGER column holding 1 for true and 0 for
         * false.
         */
        public final static Property IsTop = new Property(2, boolean.class, "isTop", false, "IS_TOP");
        public final static Property LayoutType = new Property(3, int.class, "layoutType", false, "LAYOUT_TYPE");
        public final static Property StoreStateStr = new Property(4, String.class, "storeStateStr", false, "STORE_STATE_STR");
        public final static Property CommentNum = new Property(5, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property CreatedAt = new Property(7, String.class, "createdAt", false, "CREATED_AT");
        public final static Property NewsId = new Property(8, int.class, "newsId", false, "NEWS_ID");
        public final static Property OpenType = new Property(9, String.class, "openType", false, "OPEN_TYPE");
        /**
         * PhotoList and GifPhotoList are typed String because their columns hold the JSON text of
         * the lists, not the lists themselves. QueryBuilder conditions on them therefore compare
         * that stored text.
         */
        public final static Property PhotoList = new Property(10, String.class, "photoList", false, "PHOTO_LIST");
        public final static Property GifPhotoList = new Property(11, String.class, "gifPhotoList", false, "GIF_PHOTO_LIST");
        public final static Property Resource = new Property(12, String.class, "resource", false, "RESOURCE");
        public final static Property TaskUrl = new Property(13, String.class, "taskUrl", false, "TASK_URL");
        public final static Property Title = new Property(14, String.class, "title", false, "TITLE");
        public final static Property ShareUrl = new Property(15, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property DetailUrl = new Property(16, String.class, "detailUrl", false, "DETAIL_URL");
        public final static Property ShareLink = new Property(17, String.class, "shareLink", false, "SHARE_LINK");
        public final static Property DetailLink = new Property(18, String.class, "detailLink", false, "DETAIL_LINK");
        public final static Property LikeNum = new Property(19, int.class, "likeNum", false, "LIKE_NUM");
        public final static Property DislikeNum = new Property(20, int.class, "dislikeNum", false, "DISLIKE_NUM");
        public final static Property ShareNum = new Property(21, int.class, "shareNum", false, "SHARE_NUM");
        public final static Property ClickLikeOrDislike = new Property(22, String.class, "clickLikeOrDislike", false, "CLICK_LIKE_OR_DISLIKE");
        public final static Property NeedPay = new Property(23, String.class, "needPay", false, "NEED_PAY");
        public final static Property IsLookAgain = new Property(24, String.class, "isLookAgain", false, "IS_LOOK_AGAIN");
        public final static Property LongPhoto = new Property(25, String.class, "longPhoto", false, "LONG_PHOTO");
        /**
         * Like the photo lists, GifImageList and ImageList hold lists of ImageListBean serialised
         * to JSON text.
         */
        public final static Property GifImageList = new Property(26, String.class, "gifImageList", false, "GIF_IMAGE_LIST");
        public final static Property ImageList = new Property(27, String.class, "imageList", false, "IMAGE_LIST");
        /**
         * PublishedAt and CreatedAtDate are the only long-typed value columns, so they are read
         * with getLong. The other numeric columns are read with getInt.
         */
        public final static Property PublishedAt = new Property(28, long.class, "publishedAt", false, "PUBLISHED_AT");
        public final static Property ReadUserNum = new Property(29, int.class, "readUserNum", false, "READ_USER_NUM");
        public final static Property VideoLength = new Property(30, int.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property VideoUrl = new Property(31, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoRule = new Property(32, String.class, "videoRule", false, "VIDEO_RULE");
        public final static Property CreatedAtDate = new Property(33, long.class, "createdAtDate", false, "CREATED_AT_DATE");
        public final static Property TraceType = new Property(34, String.class, "traceType", false, "TRACE_TYPE");
        public final static Property TraceId = new Property(35, String.class, "traceId", false, "TRACE_ID");
    }


    /**
     * Each list field has its own converter instance. Each one is created once per DAO and reused
     * for every bind and every read of its column.
     */
    private final StringConvert photoListConvert = new StringConvert();

    private final StringConvert gifPhotoListConvert = new StringConvert();

    /**
     * For each image list, what imageListToJson writes on bind must be readable by jsonToImageList
     * on read, or a stored row loads back as a different list.
     */
    private final ImageListBeanConvert gifImageListConvert = new ImageListBeanConvert();

    private final ImageListBeanConvert imageListConvert = new ImageListBeanConvert();

    /**
     * Both constructors pass straight to AbstractDao. The second also hands over a DaoSession.
     */
    public NewsListBeanDao(DaoConfig config) {
        super(config);
    }

    public NewsListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix makes the statement do nothing if the table already
        // exists. When it is false, the prefix is empty and creating an existing table fails with
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order sets the positions that readEntity reads by. Declaring "_id INTEGER
        // PRIMARY KEY" makes _id SQLite's rowid alias, so an insert that leaves it NULL gets a
        // fresh id assigned. Primitive fields get NOT NULL columns, while object fields get
        // nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: dbId
                "\"CATALOG_ID\" INTEGER NOT NULL ," + // 1: catalogId
                "\"IS_TOP\" INTEGER NOT NULL ," + // 2: isTop
                "\"LAYOUT_TYPE\" INTEGER NOT NULL ," + // 3: layoutType
                "\"STORE_STATE_STR\" TEXT," + // 4: storeStateStr
                "\"COMMENT_NUM\" INTEGER NOT NULL ," + // 5: commentNum
                "\"CONTENT\" TEXT," + // 6: content
                "\"CREATED_AT\" TEXT," + // 7: createdAt
                "\"NEWS_ID\" INTEGER NOT NULL ," + // 8: newsId
                "\"OPEN_TYPE\" TEXT," + // 9: openType
                "\"PHOTO_LIST\" TEXT," + // 10: photoList
                "\"GIF_PHOTO_LIST\" TEXT," + // 11: gifPhotoList
                "\"RESOURCE\" TEXT," + // 12: resource
                "\"TASK_URL\" TEXT," + // 13: taskUrl
                "\"TITLE\" TEXT," + // 14: title
                "\"SHARE_URL\" TEXT," + // 15: shareUrl
                "\"DETAIL_URL\" TEXT," + // 16: detailUrl
                "\"SHARE_LINK\" TEXT," + // 17: shareLink
                "\"DETAIL_LINK\" TEXT," + // 18: detailLink
                "\"LIKE_NUM\" INTEGER NOT NULL ," + // 19: likeNum
                "\"DISLIKE_NUM\" INTEGER NOT NULL ," + // 20: dislikeNum
                "\"SHARE_NUM\" INTEGER NOT NULL ," + // 21: shareNum
                "\"CLICK_LIKE_OR_DISLIKE\" TEXT," + // 22: clickLikeOrDislike
                "\"NEED_PAY\" TEXT," + // 23: needPay
                "\"IS_LOOK_AGAIN\" TEXT," + // 24: isLookAgain
                "\"LONG_PHOTO\" TEXT," + // 25: longPhoto
                "\"GIF_IMAGE_LIST\" TEXT," + // 26: gifImageList
                "\"IMAGE_LIST\" TEXT," + // 27: imageList
                "\"PUBLISHED_AT\" INTEGER NOT NULL ," + // 28: publishedAt
                "\"READ_USER_NUM\" INTEGER NOT NULL ," + // 29: readUserNum
                "\"VIDEO_LENGTH\" INTEGER NOT NULL ," + // 30: videoLength
                "\"VIDEO_URL\" TEXT," + // 31: videoUrl
                "\"VIDEO_RULE\" TEXT," + // 32: videoRule
                "\"CREATED_AT_DATE\" INTEGER NOT NULL ," + // 33: createdAtDate
                "\"TRACE_TYPE\" TEXT," + // 34: traceType
                "\"TRACE_ID\" TEXT);"); // 35: traceId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping an absent table is not an error. When it is false,
        // SQLite reports one.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsListBean entity) {
        // Clearing comes first because a null field skips its bind. Without the clear, that slot
        // would keep whatever the statement last held instead of becoming NULL.
        stmt.clearBindings();

        // A null dbId leaves slot 1 unbound, so _id is NULL and SQLite assigns the next row id on
        // insert.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindLong(2, entity.getCatalogId());
        // true is stored as 1 and false as 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(4, entity.getLayoutType());
 
        String storeStateStr = entity.getStoreStateStr();
        if (storeStateStr != null) {
            stmt.bindString(5, storeStateStr);
        }
        // Primitive fields such as commentNum are bound unconditionally, so their NOT NULL columns
        // never receive NULL from this method.
        stmt.bindLong(6, entity.getCommentNum());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(8, createdAt);
        }
        stmt.bindLong(9, entity.getNewsId());
 
        String openType = entity.getOpenType();
        if (openType != null) {
            stmt.bindString(10, openType);
        }
 
        // A non-null list is serialised to JSON text and bound at slot 11, one past the PhotoList
        // ordinal of 10. A null list leaves the slot NULL, and readEntity reads that back as null.
        List<String> photoList = entity.getPhotoList();
        if (photoList != null) {
            stmt.bindString(11, photoListConvert.stringListToJson(photoList));
        }
 
        List<String> gifPhotoList = entity.getGifPhotoList();
        if (gifPhotoList != null) {
            stmt.bindString(12, gifPhotoListConvert.stringListToJson(gifPhotoList));
        }
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(13, resource);
        }
 
        String taskUrl = entity.getTaskUrl();
        if (taskUrl != null) {
            stmt.bindString(14, taskUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(16, shareUrl);
        }
 
        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(17, detailUrl);
        }
 
        String shareLink = entity.getShareLink();
        if (shareLink != null) {
            stmt.bindString(18, shareLink);
        }
 
        String detailLink = entity.getDetailLink();
        if (detailLink != null) {
            stmt.bindString(19, detailLink);
        }
        // likeNum, dislikeNum and shareNum go to slots 20 to 22, matching ordinals 19 to 21.
        stmt.bindLong(20, entity.getLikeNum());
        stmt.bindLong(21, entity.getDislikeNum());
        stmt.bindLong(22, entity.getShareNum());
 
        String clickLikeOrDislike = entity.getClickLikeOrDislike();
        if (clickLikeOrDislike != null) {
            stmt.bindString(23, clickLikeOrDislike);
        }
 
        String needPay = entity.getNeedPay();
        if (needPay != null) {
            stmt.bindString(24, needPay);
        }
 
        String isLookAgain = entity.getIsLookAgain();
        if (isLookAgain != null) {
            stmt.bindString(25, isLookAgain);
        }
 
        String longPhoto = entity.getLongPhoto();
        if (longPhoto != null) {
            stmt.bindString(26, longPhoto);
        }
 
        // The image lists are bound at slots 27 and 28 via imageListToJson, matching ordinals 26
        // and 27. As with the photo lists, null leaves the column NULL.
        List<ImageListBean> gifImageList = entity.getGifImageList();
        if (gifImageList != null) {
            stmt.bindString(27, gifImageListConvert.imageListToJson(gifImageList));
        }
 
        List<ImageListBean> imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(28, imageListConvert.imageListToJson(imageList));
        }
        // publishedAt is a long and is bound whole. The int fields next to it widen to long for
        // bindLong.
        stmt.bindLong(29, entity.getPublishedAt());
        stmt.bindLong(30, entity.getReadUserNum());
        stmt.bindLong(31, entity.getVideoLength());
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(32, videoUrl);
        }
 
        String videoRule = entity.getVideoRule();
        if (videoRule != null) {
            stmt.bindString(33, videoRule);
        }
        // createdAtDate goes to slot 34, matching ordinal 33. It is the last unconditional bind
        // before the two nullable trace fields at slots 35 and 36.
        stmt.bindLong(34, entity.getCreatedAtDate());
 
        String traceType = entity.getTraceType();
        if (traceType != null) {
            stmt.bindString(35, traceType);
        }
 
        String traceId = entity.getTraceId();
        if (traceId != null) {
            stmt.bindString(36, traceId);
        }
    }

    /**
     * This overload makes the same bindings as the DatabaseStatement overload, but on Android's
     * SQLiteStatement. The two bodies match slot for slot, so any change to one needs the same
     * change in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsListBean entity) {
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindLong(2, entity.getCatalogId());
        stmt.bindLong(3, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(4, entity.getLayoutType());
 
        String storeStateStr = entity.getStoreStateStr();
        if (storeStateStr != null) {
            stmt.bindString(5, storeStateStr);
        }
        stmt.bindLong(6, entity.getCommentNum());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(8, createdAt);
        }
        stmt.bindLong(9, entity.getNewsId());
 
        String openType = entity.getOpenType();
        if (openType != null) {
            stmt.bindString(10, openType);
        }
 
        List<String> photoList = entity.getPhotoList();
        if (photoList != null) {
            stmt.bindString(11, photoListConvert.stringListToJson(photoList));
        }
 
        List<String> gifPhotoList = entity.getGifPhotoList();
        if (gifPhotoList != null) {
            stmt.bindString(12, gifPhotoListConvert.stringListToJson(gifPhotoList));
        }
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(13, resource);
        }
 
        String taskUrl = entity.getTaskUrl();
        if (taskUrl != null) {
            stmt.bindString(14, taskUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(16, shareUrl);
        }
 
        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(17, detailUrl);
        }
 
        String shareLink = entity.getShareLink();
        if (shareLink != null) {
            stmt.bindString(18, shareLink);
        }
 
        String detailLink = entity.getDetailLink();
        if (detailLink != null) {
            stmt.bindString(19, detailLink);
        }
        stmt.bindLong(20, entity.getLikeNum());
        stmt.bindLong(21, entity.getDislikeNum());
        stmt.bindLong(22, entity.getShareNum());
 
        String clickLikeOrDislike = entity.getClickLikeOrDislike();
        if (clickLikeOrDislike != null) {
            stmt.bindString(23, clickLikeOrDislike);
        }
 
        String needPay = entity.getNeedPay();
        if (needPay != null) {
            stmt.bindString(24, needPay);
        }
 
        String isLookAgain = entity.getIsLookAgain();
        if (isLookAgain != null) {
            stmt.bindString(25, isLookAgain);
        }
 
        String longPhoto = entity.getLongPhoto();
        if (longPhoto != null) {
            stmt.bindString(26, longPhoto);
        }
 
        List<ImageListBean> gifImageList = entity.getGifImageList();
        if (gifImageList != null) {
            stmt.bindString(27, gifImageListConvert.imageListToJson(gifImageList));
        }
 
        List<ImageListBean> imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(28, imageListConvert.imageListToJson(imageList));
        }
        // The slots here match the DatabaseStatement overload: 29 for publishedAt, 30 for
        // readUserNum and 31 for videoLength.
        stmt.bindLong(29, entity.getPublishedAt());
        stmt.bindLong(30, entity.getReadUserNum());
        stmt.bindLong(31, entity.getVideoLength());
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(32, videoUrl);
        }
 
        String videoRule = entity.getVideoRule();
        if (videoRule != null) {
            stmt.bindString(33, videoRule);
        }
        stmt.bindLong(34, entity.getCreatedAtDate());
 
        String traceType = entity.getTraceType();
        if (traceType != null) {
            stmt.bindString(35, traceType);
        }
 
        String traceId = entity.getTraceId();
        if (traceId != null) {
            stmt.bindString(36, traceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0 because _id is the first column. The isNull check makes a
        // NULL there come back as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewsListBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 35, passed positionally in
        // Property order, so the constructor's parameter order must match. With offset 0, title
        // comes from column 14. With offset 5, when five other columns precede these in the row,
        // title comes from column 19. Nullable columns are checked with isNull so NULL becomes
        // null, while NOT NULL columns are read directly.
        NewsListBean entity = new NewsListBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.getInt(offset + 1), // catalogId
            cursor.getShort(offset + 2) != 0, // isTop
            cursor.getInt(offset + 3), // layoutType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // storeStateStr
            cursor.getInt(offset + 5), // commentNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createdAt
            cursor.getInt(offset + 8), // newsId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // openType
            cursor.isNull(offset + 10) ? null : photoListConvert.jsonToStringList(cursor.getString(offset + 10)), // photoList
            cursor.isNull(offset + 11) ? null : gifPhotoListConvert.jsonToStringList(cursor.getString(offset + 11)), // gifPhotoList
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // resource
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // taskUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // title
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shareUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // detailUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // shareLink
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // detailLink
            cursor.getInt(offset + 19), // likeNum
            cursor.getInt(offset + 20), // dislikeNum
            cursor.getInt(offset + 21), // shareNum
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // clickLikeOrDislike
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // needPay
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // isLookAgain
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // longPhoto
            cursor.isNull(offset + 26) ? null : gifImageListConvert.jsonToImageList(cursor.getString(offset + 26)), // gifImageList
            cursor.isNull(offset + 27) ? null : imageListConvert.jsonToImageList(cursor.getString(offset + 27)), // imageList
            cursor.getLong(offset + 28), // publishedAt
            cursor.getInt(offset + 29), // readUserNum
            cursor.getInt(offset + 30), // videoLength
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // videoUrl
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // videoRule
            cursor.getLong(offset + 33), // createdAtDate
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // traceType
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // traceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsListBean entity, int offset) {
        // Refills an existing entity in place using the same column mapping as the constructing
        // readEntity. Every field is overwritten through its setter, dbId included, so nothing
        // from the entity's earlier state survives.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatalogId(cursor.getInt(offset + 1));
        // Any stored value other than 0 becomes true. This matches the 1 or 0 that bindValues
        // writes.
        entity.setIsTop(cursor.getShort(offset + 2) != 0);
        entity.setLayoutType(cursor.getInt(offset + 3));
        entity.setStoreStateStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommentNum(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedAt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNewsId(cursor.getInt(offset + 8));
        entity.setOpenType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // JSON text is parsed only when the column is non-NULL, so the converter never receives a
        // null string here.
        entity.setPhotoList(cursor.isNull(offset + 10) ? null : photoListConvert.jsonToStringList(cursor.getString(offset + 10)));
        entity.setGifPhotoList(cursor.isNull(offset + 11) ? null : gifPhotoListConvert.jsonToStringList(cursor.getString(offset + 11)));
        entity.setResource(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTaskUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShareUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDetailUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setShareLink(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDetailLink(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLikeNum(cursor.getInt(offset + 19));
        entity.setDislikeNum(cursor.getInt(offset + 20));
        entity.setShareNum(cursor.getInt(offset + 21));
        entity.setClickLikeOrDislike(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setNeedPay(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsLookAgain(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLongPhoto(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // The gif image list and the image list are parsed by separate converter instances. A NULL
        // column leaves the field null instead of an empty list.
        entity.setGifImageList(cursor.isNull(offset + 26) ? null : gifImageListConvert.jsonToImageList(cursor.getString(offset + 26)));
        entity.setImageList(cursor.isNull(offset + 27) ? null : imageListConvert.jsonToImageList(cursor.getString(offset + 27)));
        // publishedAt and createdAtDate are read with getLong so their full 64-bit values survive.
        // The surrounding int columns use getInt.
        entity.setPublishedAt(cursor.getLong(offset + 28));
        entity.setReadUserNum(cursor.getInt(offset + 29));
        entity.setVideoLength(cursor.getInt(offset + 30));
        entity.setVideoUrl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setVideoRule(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCreatedAtDate(cursor.getLong(offset + 33));
        entity.setTraceType(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTraceId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewsListBean entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Because _id aliases the rowid, copying it
        // into dbId gives the entity the key it now has in the table, and the same value is
        // returned. For example, an entity inserted with a null dbId that lands as row 42
        // afterwards has getDbId() equal to 42.
        entity.setDbId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewsListBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NewsListBean entity) {
        // Unlike getKey, this reads from entity directly, so the argument must not be null. It
        // returns true once dbId is set, either by the caller or by updateKeyAfterInsert.
        return entity.getDbId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always returns true, so every NewsListBean is treated as updatable with no per-entity
        // check.
        return true;
    }
    
}
