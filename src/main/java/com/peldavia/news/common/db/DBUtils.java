/*
 * Caches news list rows in the database, grouped by catalog id and top flag. replaceNewsList takes
 * the group from the first item, queries that group's existing rows through queryNewsListFromDao,
 * and deletes them before inserting the new list. queryNewsList reuses the same query and only
 * prints errors. Query results arrive on the Android main thread, so the success callbacks run
 * there.
 */
package com.peldavia.news.common.db;

import com.velrano.util.LogUtils;
import com.peldavia.news.bean.NewsListBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DBUtils {
    /**
     * 保存新闻列表
     * 如果已有相同分类和置顶状态的旧数据，将删除旧数据，保存新数据
     * @param newsList 新的新闻列表
     */
    public static void replaceNewsList(final List<NewsListBean> newsList){

        // A null or empty list returns without touching the database, because the group is read
        // from the first element.
        if(null == newsList || newsList.isEmpty()){
            return;
        }

        // Only the first item picks the group to replace. Items of other groups in the list are
        // still inserted, but their old rows are kept.
        int catalogId = newsList.get(0).getCatalogId();
        boolean isTop = newsList.get(0).isTop();

        final NewsListBeanDao dao = DBManager.getInstance().getDaoSession().getNewsListBeanDao();

        // 查询旧数据
        queryNewsListFromDao(dao,
                catalogId,
                isTop,
                // 查询成功后，删除旧数据，保存新数据
                new Action1<List<NewsListBean>>() {
                    @Override
                    public void call(List<NewsListBean> oldList) {

                        if(null != oldList && !oldList.isEmpty()){
                            LogUtils.log("删除旧数据 "+oldList.size());

                            // The insert runs inside the delete callback, so the new rows are
                            // written only after the old rows are removed.
                            dao.rx().deleteInTx(oldList).subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    LogUtils.log("保存新数据");
                                    dao.insertInTx(newsList);
                                }
                            });
                        }else{
                            LogUtils.log("不需删除旧数据，保存新数据");
                            dao.insertInTx(newsList);
                        }
                    }
                },
                // 如果查询旧数据失败，则直接保存新数据
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // When the query fails, saveInTx is used instead of insertInTx.
                        dao.saveInTx(newsList);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 查询新闻列表
     * @param catalogId 分类id
     * @param isTop 是否置顶
     * @param success 查询成功回调
     */
    public static void queryNewsList(int catalogId, boolean isTop, final Action1<List<NewsListBean>> success){
        queryNewsListFromDao(DBManager.getInstance().getDaoSession().getNewsListBeanDao(),
                catalogId,
                isTop,
                success,
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private static void queryNewsListFromDao(NewsListBeanDao dao,
                                            int catalogId, boolean isTop,
                                             final Action1<List<NewsListBean>> success,
                                             final Action1<Throwable> fail){
        // With no dao, neither callback is called, so the caller gets no result and no error.
        if(null == dao){
            return;
        }
        dao.queryBuilder()
                .where(NewsListBeanDao.Properties.CatalogId.eq(catalogId), NewsListBeanDao.Properties.IsTop.eq(isTop))
                .rx().list()

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, fail);
    }
}
