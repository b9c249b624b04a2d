/*
 * Shows a non-cancelable notice with one OK button that only dismisses it. No arguments, listener
 * or presenter are involved.
 */
package com.peldavia.news.model.user.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

public class UserAbnormalDialog extends CommonDialogFragment {

    /**
     * A null manager shows nothing, and the back key cannot close the dialog once it is shown.
     */
    public static void show(FragmentManager fm){
        if(fm==null){
            return;
        }
        UserAbnormalDialog dialog=new UserAbnormalDialog();
        dialog.setCancelable(false);
        dialog.show(fm,"UserAbnormalDialog");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_abnormal;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.dialog_user_abnormal_ok})
    void doOnClick( View v){
        dismiss();
    }
}
