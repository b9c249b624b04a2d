/*
 * Shows a non-cancelable campaign image dialog and reports image taps to a listener the caller
 * supplies. showCampaign builds the dialog. It passes the image URL through the argument bundle
 * and the campaign bean and listener through setters. initViews then reads the URL back to pick a
 * GIF or static loader. Tapping the image first notifies the listener with the stored bean, and
 * then both the image and the close button dismiss the dialog.
 */
package com.peldavia.news.model.news.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.CampaignBean;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

public class CampaignDialog extends CommonDialogFragment {
    @BindView(R.id.iv_campaign)
    ImageView iv_campaign;

    private CampaignBean campaignBean;
    private OnBtnClickListener btnClickListener;

    /**
     * Does nothing when either the fragment manager or the bean is null, so the caller gets no
     * dialog and no callback in that case.
     */
    public static void showCampaign(FragmentManager fm, CampaignBean campaignBean, OnBtnClickListener listener) {
        if (fm == null) return;
        if (campaignBean == null) return;
        CampaignDialog dialog = new CampaignDialog();
        dialog.setCancelable(false);
        dialog.setBtnClickListener(listener);
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", campaignBean.getImg());
        dialog.setArguments(bundle);
        dialog.setCampaignBean(campaignBean);
        dialog.show(fm, "CampaignDialog");
    }

    @Override
    public void initViews() {
        String imgUrl = getArguments().getString("imgUrl");
        // Uses the GIF loader only for a non-empty URL ending in ".gif", such as "x/banner.gif". A
        // null URL, an empty one, or any other such as "x/banner.png" goes to loadImage.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith(".gif")) {
            GlideUtils.loadGif(context, imgUrl, iv_campaign);
        } else {
            GlideUtils.loadImage(context, imgUrl, iv_campaign);
        }
    }

    public void setCampaignBean(CampaignBean campaignBean) {
        this.campaignBean = campaignBean;
    }

    public void setBtnClickListener(OnBtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    @OnClick({R.id.iv_campaign, R.id.iv_close})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_campaign:
                if (btnClickListener != null) {
                    btnClickListener.onCampaignClick(campaignBean);
                }
                // falls through: both buttons close the dialog
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_campaign;
    }

    public interface OnBtnClickListener {
        void onCampaignClick(CampaignBean campaignBean);
    }
}
