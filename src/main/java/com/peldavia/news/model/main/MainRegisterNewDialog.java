/*
 * Shows a dialog that displays text passed in earlier through setContent and closes when rnd_close
 * is tapped. It uses no presenter.
 */
package com.peldavia.news.model.main;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

public class MainRegisterNewDialog extends CommonDialogFragment
{

    @BindView(R.id.opendetail)
    TextView opendetail;

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_rnd;
    }

    @Override
    public BasePresenter createPresenter()
    {
        return null;
    }

    private String content;

    /**
     * Must be called before initViews runs for the text to appear, because the text is copied into
     * the view only there.
     */
    public void setContent(String contentStr)
    {
        this.content = contentStr;
    }

    @OnClick(R.id.rnd_close)
    void onClick(View view)
    {
        this.dismiss();
    }

    @Override
    public void initViews()
    {
        this.opendetail.setText(content);
    }

}
