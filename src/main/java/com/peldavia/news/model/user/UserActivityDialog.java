/*
 * Dialog, not cancelable by back press or outside taps, that shows a rotating banner of activity
 * images. Tapping an image closes the dialog and follows that activity's skip info, asking for
 * login first when the activity requires it. setData must be called before the views are built.
 * The two lists are used index for index: a tap on banner position i reads activities.get(i), so
 * activities needs at least as many entries as bannerImages. If either list is null or empty, or
 * the banner view is missing, the banner is left unconfigured and only the close icon works.
 */
package com.peldavia.news.model.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.UserActivityBean;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.config.ConfigSingleton;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class UserActivityDialog extends CommonDialogFragment {

    @BindView(R.id.banner_dialog)
    Banner banner;

    private Context context2;
    private ArrayList<String> bannerImages;
    private ArrayList<UserActivityBean> activities;

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_dialog;
    }

    /**
     * The context is kept so that banner taps can open login and navigate with it after initViews
     * has run.
     */
    public void setData(Context context, ArrayList<UserActivityBean> activities, ArrayList<String> bannerImages) {
        context2 = context;
        this.activities = activities;
        this.bannerImages = bannerImages;
    }

    @Override
    public void initViews() {
        setCancelable(false);

        // Returning early leaves the banner without images, so nothing auto-plays.
        if(bannerImages==null||bannerImages.isEmpty()||this.activities==null||this.activities.isEmpty()||banner==null)return;

        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(true);
        // With auto-play on, slides change every 3000 ms.
        banner.setDelayTime(3000);
        banner.setImageLoader(new ImageLoader() {//设置图片加载器

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                loadImage(context, path, imageView);
            }

            public void loadImage(Context context, Object path, ImageView imageView) {
                // The suffix check ignores case, so both a.gif and A.GIF go to the GIF loader and
                // anything else goes to the plain loader.
                if(path.toString().toUpperCase().endsWith(".GIF")){
                    GlideUtils.loadGif(context, String.valueOf(path), imageView);
                }else {
                    GlideUtils.load(context, String.valueOf(path), imageView);
                }
            }
        });
        banner.setImages(bannerImages);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                LogUtils.e("onBannerClick i = " + i + " " + activities.get(i).getSkipInfo());

                // When the logined flag is "y", openLogin decides the outcome: only a true result
                // closes the dialog and follows the skip. Otherwise the dialog stays open.
                if (activities.get(i).getSkipInfo().getLogined().equals("y")) {
                    boolean isLogined = ConfigSingleton.INSTANCE.openLogin(context2);
                    if (isLogined) {
                        dismiss();
                        CommonUtil.handleSkip(context2, activities.get(i).getSkipInfo());
                    }
                } else {
                    dismiss();
                    CommonUtil.handleSkip(context2, activities.get(i).getSkipInfo());
                }
            }
        });

        // start is called last, after the images, loader and listener are set.
        banner.start();
    }

    @OnClick({R.id.icon_close_ima})
    void doOnClick(View view) {
        int id = view.getId();
        if (id == R.id.icon_close_ima) {
            dismiss();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
