/*
 * Binds the two greenDAO data-access objects, one for NewsListBean rows and one for TaskListBean
 * rows, to one database session. The constructor copies each table's configuration from the map it
 * is given, gives each copy an identity scope of the requested type, builds the DAO on that copy
 * and registers it under its entity class so the inherited generic session methods can find it.
 */
package com.peldavia.news.common.db;

import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.TaskListBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig newsListBeanDaoConfig;
    private final DaoConfig taskListBeanDaoConfig;

    private final NewsListBeanDao newsListBeanDao;
    private final TaskListBeanDao taskListBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope, so entities cached here
        // are not shared with other sessions built from the same map. A map with no
        // NewsListBeanDao entry makes this line throw NullPointerException.
        newsListBeanDaoConfig = daoConfigMap.get(NewsListBeanDao.class).clone();
        newsListBeanDaoConfig.initIdentityScope(type);

        taskListBeanDaoConfig = daoConfigMap.get(TaskListBeanDao.class).clone();
        taskListBeanDaoConfig.initIdentityScope(type);

        newsListBeanDao = new NewsListBeanDao(newsListBeanDaoConfig, this);
        taskListBeanDao = new TaskListBeanDao(taskListBeanDaoConfig, this);

        registerDao(NewsListBean.class, newsListBeanDao);
        registerDao(TaskListBean.class, taskListBeanDao);
    }

    /**
     * Drops the cached entity instances of both tables; rows in the database are not touched.
     */
    public void clear() {
        newsListBeanDaoConfig.clearIdentityScope();
        taskListBeanDaoConfig.clearIdentityScope();
    }

    public NewsListBeanDao getNewsListBeanDao() {
        return newsListBeanDao;
    }

    public TaskListBeanDao getTaskListBeanDao() {
        return taskListBeanDao;
    }
}
