/*
 * Defines the two sides of the user screen's contract. The Presenter's load and countdown methods
 * start work, and the View has one show method per bean type plus hideLoading. Nothing here fixes
 * which load call leads to which show call, or in what order; each implementation decides that.
 */
package com.peldavia.news.model.user;

import android.content.Context;

import com.peldavia.news.bean.BoxTimeReward;
import com.peldavia.news.bean.CampaignBean;
import com.peldavia.news.bean.CampaignTotalBean;
import com.peldavia.news.bean.CheckNoticeUnreadBean;
import com.peldavia.news.bean.LuckyBoxTimeBean;
import com.peldavia.news.bean.ShopSwitchBean;
import com.peldavia.news.bean.UserInfoBean;

public interface UserContract {

    interface View{
        //用户信息
        void showUserInfo(UserInfoBean bean);

        void showShopSwitch(ShopSwitchBean bean);

        //幸运盲盒
        void showLuckyBoxTime(LuckyBoxTimeBean bean);

        void showCampaign(CampaignBean bean);

        void showCampaignTotal(CampaignTotalBean bean);

        //未读消息提示
        void showUnreadNotice(CheckNoticeUnreadBean bean);

        void hideLoading();

        void showBoxTimeReward(BoxTimeReward bean);

    }

    interface Presenter{
        void loadUserInfo();

        void loadShopSwitch();

        void loadLuckyBoxTime();

        void loadCampaign();

        void loadCampaignTotal();

        void loadUnreadNotice();

        void startCountdown(long time);

        void loadBoxReward();

        /**
         * Unlike the other load methods, this one is handed a Context and an int position by its
         * caller.
         */
        void loadCampaignList(Context context, int position);
    }
}
