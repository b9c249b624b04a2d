/*
 * A dialog fragment that shows dialog_locknumber and reports taps on its confirm view to an
 * ILockNumberDialog listener. The click reaches doOnClick through LockNumberDialog$$ViewBinder,
 * and no presenter is created.
 */
package com.peldavia.news.common.dialog;

import android.view.View;

import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

public class LockNumberDialog extends CommonDialogFragment {

    private ILockNumberDialog listener;

    /**
     * Package-private, so the binder in the same package can reach it; with no listener set, the
     * tap does nothing.
     */
    @OnClick(R.id.locknumber_konfirmasi)
    void doOnClick(View view) {
        switch (view.getId()) {

            case R.id.locknumber_konfirmasi: {
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            }
        }
    }

    public void setListener(ILockNumberDialog listener) {
        this.listener = listener;
    }

    public interface ILockNumberDialog {
        void onConfirm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_locknumber;
    }

    @Override
    public void initViews() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
