/*
 * Shows a cancelable reward tip built from two string resources, with the amount formatted into
 * the second one. A tap anywhere in its container dismisses it. showRewardTip carries the amount
 * in the argument bundle for initViews to read.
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
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.ResUtils;

public class RewardTipDialog extends CommonDialogFragment {
    @BindView(R.id.tv_reward)
    TextView tv_reward;

    public static void showRewardTip(FragmentManager fm, int reward) {
        // No dialog is shown for a null manager or for a reward of zero or less.
        if (fm == null || reward <= 0) return;
        RewardTipDialog dialog = new RewardTipDialog();
        dialog.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putInt("readReward", reward);
        dialog.setArguments(bundle);
        dialog.show(fm, "RewardTipDialog");
    }

    @Override
    public void initViews() {
        int readReward = getArguments().getInt("readReward");
        String tip_1 = ResUtils.getString(R.string.dialog_reward_tip_1);
        String tip_2;
        tip_2 = String.format(ResUtils.getString(R.string.dialog_reward_tip_2), readReward);
        // The formatted tip_2 and a trailing space sit inside the colored font tag, while tip_1
        // stays in the default color.
        tv_reward.setText(Html.fromHtml(tip_1 + "<font color=#E27226>" + tip_2 + " </font>"));
    }

    @OnClick(R.id.rlay_container)
    void doOnClick(View view) {
        dismiss();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward_tip;
    }
}
