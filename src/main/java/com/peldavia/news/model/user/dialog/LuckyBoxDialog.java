/*
 * Shows a reward amount in a non-cancelable dialog with a single dismiss button. showDialog passes
 * the reward through the arguments, and initViews formats it into HTML text with the amount
 * highlighted.
 */
package com.peldavia.news.model.user.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.ResUtils;

/**
 * 幸运金奖励
 */
public class LuckyBoxDialog extends CommonDialogFragment {
    @BindView(R.id.tv_reward)
    TextView tv_reward;

    /**
     * Nothing is shown when fmg is null or reward is null or empty, so initViews can count on a
     * non-empty reward under the "reward" key.
     */
    public static void showDialog(FragmentManager fmg, String reward) {
        if (fmg == null || TextUtils.isEmpty(reward)) {
            return;
        }
        LuckyBoxDialog dialog = new LuckyBoxDialog();
        dialog.setCancelable(false);
        Bundle data = new Bundle();
        data.putString("reward", reward);
        dialog.setArguments(data);
        dialog.show(fmg, "LuckyBoxDialog");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lucky_box;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        String reward = getArguments().getString("reward");
        String reward1 = ResUtils.getString(R.string.dialog_lucky_box_tip_1);
        // The reward is substituted into the second string's format pattern. Only that part is
        // wrapped in a font color tag, and the first string stays plain.
        String reward2 = String.format(ResUtils.getString(R.string.dialog_lucky_box_tip_2), reward);
        tv_reward.setText(Html.fromHtml(reward1 + "<font color=#E27226>" + reward2 + " </font>"));
    }

    @OnClick(R.id.tv_ok)
    void onClick(View view) {
        dismiss();
    }
}
