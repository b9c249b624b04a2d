/*
 * Shows a non-cancelable confirmation about changing a binding of the phone or TYPE_WEIXIN kind.
 * show packs the kind and an optional value into the fragment arguments. initViews reads them back
 * to pick the first tip's text and to show or hide the second tip. A tap on OK calls the listener,
 * and then the dialog closes.
 */
package com.peldavia.news.model.user.dialog;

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
import com.peldavia.news.common.utils.ResUtils;

public class ChangeBindDialog extends CommonDialogFragment {
    /**
     * Kind codes stored under KEY_TYPE. Any value other than TYPE_WEIXIN, including an unknown
     * one, gets the phone text.
     */
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_WEIXIN = 1;

    @BindView(R.id.tv_tip_1)
    TextView tv_tip_1;
    @BindView(R.id.tv_tip_2)
    TextView tv_tip_2;

    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";

    /**
     * Held only on the instance, not in the arguments, so a dialog rebuilt from its arguments
     * alone has no listener, and OK then only dismisses.
     */
    private OnSelectedListener listener = null;

    public interface OnSelectedListener {
        void onConfirm();
    }

    /**
     * Returns without showing anything when fm is null. value may be null or empty, which hides
     * the second tip.
     */
    public static void show(FragmentManager fm, int type, String value, OnSelectedListener listener) {
        if (fm == null)
            return;
        ChangeBindDialog dialog = new ChangeBindDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_VALUE, value);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.setCancelable(false);
        dialog.show(fm, "ChangeBindDialog");
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_change_bind;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        int type = getArguments().getInt(KEY_TYPE);
        String value = getArguments().getString(KEY_VALUE);

        if (type == TYPE_WEIXIN) {
            tv_tip_1.setText(ResUtils.getString(R.string.dialog_change_bind_weixin));
        } else {
            tv_tip_1.setText(ResUtils.getString(R.string.dialog_change_bind_phone));
        }
        // Example: a value of "abc" is shown as "（abc）" inside full-width parentheses, while null
        // or "" hides the line entirely.
        if (TextUtils.isEmpty(value)) {
            tv_tip_2.setVisibility(View.GONE);
        } else {
            tv_tip_2.setVisibility(View.VISIBLE);
            tv_tip_2.setText("（" + value + "）");
        }
    }

    @OnClick({R.id.dialog_change_bind_cancel, R.id.dialog_change_bind_ok})
    void doOnClick(View v) {
        // Only OK notifies the listener. Cancel matches no case, and both buttons reach the
        // dismiss below.
        switch (v.getId()) {
            case R.id.dialog_change_bind_ok:
                if (listener != null)
                    listener.onConfirm();
                break;
        }
        dismiss();
    }
}
