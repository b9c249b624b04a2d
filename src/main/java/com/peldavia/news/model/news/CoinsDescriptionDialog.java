/*
 * A dialog that cannot be cancelled and closes only through its OK button, showing how many shares
 * were granted. Callers set shares before showing it; initViews then writes the text and stores
 * VALUE_CLOSE under PREF_KEY in PREF_FILE.
 */
package com.peldavia.news.model.news;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.SharedPreferenceTool;

/**
 * 提示给股份的Dialog
 */

public class CoinsDescriptionDialog extends CommonDialogFragment {

    private String shares;
    public static String PREF_FILE = "coinsdialog_file";
    public static String PREF_KEY = "coinsdialog_key";
    public static String VALUE_OPEN = "open";
    public static String VALUE_CLOSE = "close";
    @BindView(R.id.text_coins)
    TextView text_coins;

    public String getShares() {
        return shares;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }

    @Override
    public void initViews() {
        //初始化View的操作写在这里
        setCancelable(false);
        // If setShares was never called, the string concatenation produces "+null 股份".
        text_coins.setText("+" + shares + " 股份");
        SharedPreferenceTool.getInstance().saveValue(PREF_FILE, PREF_KEY, VALUE_CLOSE, getContext());
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter, because the dialog only shows text and dismisses itself.
        return null;
    }

    @OnClick(R.id.ok)
    void doOnClick(View view) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coinsdescription;
    }


}
