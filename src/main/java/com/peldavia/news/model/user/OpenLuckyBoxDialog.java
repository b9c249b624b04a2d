/*
 * Shows a centered dialog saying the box was opened and how many shares were won, with one button
 * that closes it. initViews reads shares once, when the views are built, so setShares must be
 * called before then. onStart dims the screen behind the dialog and sizes the dialog to three
 * quarters of the screen width, with its height set by the content.
 */
package com.peldavia.news.model.user;

import android.app.Dialog;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

public class OpenLuckyBoxDialog extends CommonDialogFragment {

    @BindView(R.id.lucky_reward_tip)
    TextView lucky_reward_tip;

    private String shares;


    public void setShares(String shares) {
        this.shares = shares;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_luckydialog;
    }

    @Override
    public void initViews() {
        // Back press and outside taps do not close the dialog, so the confirm button is the only
        // way out.
        setCancelable(false);
        // The share count sits inside a font tag so that Html.fromHtml draws it in the highlight
        // colour, and the br tag puts it on a second line.
        String rewardMoney = "恭喜您成功开启宝箱,<br>获得 <font color=#FFD10A>"+shares+" </font>股份";
        lucky_reward_tip.setText(Html.fromHtml(rewardMoney));
    }

    @OnClick({R.id.open_lucky_ok})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.open_lucky_ok) {
            dismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0.5 darkens the content behind the dialog by half.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        final Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, on a screen 1080 px wide the dialog is 810 px wide, because 1080 × 0.75
            // = 810, truncated to an int.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);

        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The dialog has no presenter.
        return null;
    }

}
