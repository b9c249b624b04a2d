/*
 * Shows an upgrade prompt with the new version and an HTML message, in either forced or optional
 * mode. show packs the values into the fragment arguments, and initViews reads them back once the
 * views exist. doOnClick reports the close or upgrade button to the caller's OnBtnClickListener
 * before deciding whether to dismiss. In forced mode the close row is hidden and upgrading leaves
 * the dialog open, so the dialog offers no way to close it.
 */
package com.peldavia.news.model.upgrade;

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

public class UpgradeDialog extends CommonDialogFragment {

    @BindView(R.id.llay_close)
    View llay_close;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_upgrade_msg)
    TextView tv_upgrade_msg;

    /**
     * Copied from the arguments in initViews and read again on each upgrade click.
     */
    private boolean isForce;

    private OnBtnClickListener listener;

    /**
     * A null FragmentManager shows nothing. The version, message and mode go into the arguments
     * bundle rather than fields, so they are read back in initViews.
     */
    public static void show(FragmentManager fm, boolean isForce, String version,
                            String msg, OnBtnClickListener listener) {
        if (fm == null)
            return;
        UpgradeDialog dialog = new UpgradeDialog();
        // Back presses and outside touches cannot dismiss it; only the buttons can.
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("version", version);
        args.putString("msg", msg);
        args.putBoolean("isForce", isForce);
        dialog.setArguments(args);
        dialog.setOnBtnClickListener(listener);
        dialog.show(fm, "UpgradeDialog");
    }

    @Override
    public void initViews() {
        String version = getArguments().getString("version");
        String msg = getArguments().getString("msg");
        isForce = getArguments().getBoolean("isForce");
        // Prefixes the raw version, so "2.1" shows as "V2.1".
        tv_version.setText("V" + version);
        tv_upgrade_msg.setText(Html.fromHtml(msg));
        // Hiding the whole close row removes the only dismiss button in forced mode.
        llay_close.setVisibility(isForce ? View.GONE : View.VISIBLE);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BasePresenter createPresenter() {
        // This dialog uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_upgrade;
    }

    @OnClick({R.id.iv_close, R.id.tv_upgrade})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The listener is optional; the close button dismisses the dialog either way.
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
                break;
            case R.id.tv_upgrade:
                if (listener != null) {
                    listener.onUpgrade();
                }
                // 强制升级时对话框保持显示
                if (!isForce) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Callbacks for the two buttons. onClose comes only from the close button, which forced mode
     * hides.
     */
    public interface OnBtnClickListener {
        void onClose();
        void onUpgrade();
    }

}
