/*
 * Shows a non-cancelable tip with the reward amount highlighted between two string resources. On
 * OK it clears the first-reward flag in UserCache and then dismisses. showRewardFirstTip passes
 * the amount through the argument bundle, and initViews reads it back.
 */
package com.peldavia.news.model.news.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.ResUtils;

public class RewardFirstTipDialog extends CommonDialogFragment {
    @BindView(R.id.tv_reward)
    TextView tv_reward;

    public static void showRewardFirstTip(FragmentManager fm, int reward) {
        // A null manager or a reward of zero or less shows nothing.
        if (fm == null || reward <= 0) return;
        RewardFirstTipDialog dialog = new RewardFirstTipDialog();
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("readReward", reward);
        dialog.setArguments(bundle);
        dialog.show(fm, "RewardFirstTipDialog");
    }

    @Override
    public void initViews() {
        String rewardText = "" + getArguments().getInt("readReward");
        String firstTip_2 = ResUtils.getString(R.string.dialog_reward_first_tip_2);
        String firstTip_3 = ResUtils.getString(R.string.dialog_reward_first_tip_3);
        // With a reward of 30 the HTML is tip_2 + <font color=#E65123>30</font> + tip_3, so only
        // the number is colored.
        tv_reward.setText(Html.fromHtml(firstTip_2 + "<font color=#E65123>" + rewardText + "</font>" + firstTip_3));
    }

    @OnClick(R.id.tv_ok)
    void doOnClick(View view) {
        // The dialog cannot be canceled, so this click is the only path here that clears the flag.
        UserCache.setFirstReward(false);
        dismiss();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward_first_tip;
    }
}
