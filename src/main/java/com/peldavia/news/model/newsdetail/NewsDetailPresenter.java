/*
 * Presenter for the news detail screen; it adds nothing to CommonIViewPersenter and only passes
 * the view to its constructor.
 */
package com.peldavia.news.model.newsdetail;

import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;

public class NewsDetailPresenter extends CommonIViewPersenter {


    public NewsDetailPresenter(IView iView) {
        super(iView);
    }
}
