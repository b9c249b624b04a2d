/*
 * Shows a cancelable dialog with a title and text and calls a listener when the user taps its
 * container. showTipDialog passes the text through the arguments, and initViews copies it into the
 * bound text views.
 */
package com.peldavia.news.common.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

public class TipDialog extends CommonDialogFragment {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private OnBtnClickListener listener;

    public static void showTipDialog(FragmentManager fragmentManager, String title, String tip, OnBtnClickListener listener) {
        // Shows nothing when the manager is null or the title or tip is empty.
        if (fragmentManager == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(tip))
            return;
        TipDialog dialog = new TipDialog();
        // Back key or an outside touch closes the dialog without calling onConfirm.
        dialog.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", tip);
        dialog.setArguments(bundle);
        dialog.setOnBtnClickListener(listener);
        dialog.show(fragmentManager, "TipDialog");
    }

    @Override
    public void initViews() {
        String title = getArguments().getString("title");
        String content = getArguments().getString("content");
        tv_title.setText(title);
        tv_content.setText(content);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.rlay_container})
    void doOnClick(View view) {
        // Any tap on the container counts as confirmation, then the dialog closes.
        if (listener != null) listener.onConfirm();
        dismiss();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tip;
    }

    public interface OnBtnClickListener {

        void onConfirm();
    }
}
