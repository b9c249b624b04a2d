/*
 * Shows one image full screen, chosen by a URL passed in through newInstance. lazyLoad does the
 * work once, after the view exists and the page is visible. A URL ending in .gif goes to the
 * PhotoView through GlideUtils.loadGif, and any other URL goes to the zoomable
 * SubsamplingScaleImageView through loadLargeImage. Tapping the shown image or the fragment_click
 * view finishes the hosting activity.
 */
package com.peldavia.news.model.atlas;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velrano.util.tool.glide.GlideUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.view.LoadingFlashView;

public class AtlasImageFragment extends CommonFragment {

    @BindView(R.id.fragment_img_gif)
    PhotoView fragment_img_gif;
    @BindView(R.id.fragment_img)
    SubsamplingScaleImageView fragment_img;
    @BindView(R.id.loading)
    LoadingFlashView loadingFlashView;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }


    @OnClick(R.id.fragment_click)
    @Override
    public void onClick(View view) {
        getActivity().finish();
    }

    /**
     * The URL is stored under the key "type", which lazyLoad reads back. A fragment made without
     * this factory has no arguments, so lazyLoad would fail on them.
     */
    public static AtlasImageFragment newInstance(String url) {
        AtlasImageFragment atlasImageFragment = new AtlasImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", url);
        atlasImageFragment.setArguments(bundle);
        return atlasImageFragment;
    }

    @Override
    protected void lazyLoad() {

        // All three flags come from CommonFragment. This guard lets the load happen only once, and
        // only when the view is built and the page is visible, so later visibility changes do not
        // reload the image.
        if (!viewCreated || !userVisible || initialized) {
            return;
        }
        initialized = true;
        loadingFlashView.startFlashing();
        String imageUrl = getArguments().getString("type");
        // The suffix check is case-sensitive: "a.gif" takes the GIF branch, while "a.GIF" takes
        // the large-image branch.
        if (imageUrl.endsWith(".gif")) {
            fragment_img.setVisibility(View.GONE);
            fragment_img_gif.setVisibility(View.VISIBLE);
            // Here the loading view is hidden at once, before the GIF load starts, whereas the
            // other branch waits for onLoadStart.
            loadingFlashView.stopFlashing();
            loadingFlashView.setVisibility(View.GONE);
            GlideUtils.loadGif(getActivity(), imageUrl, fragment_img_gif);
            fragment_img_gif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            fragment_img.setVisibility(View.VISIBLE);
            fragment_img_gif.setVisibility(View.GONE);
            fragment_img.setMinimumScaleType(3);
            // The user can zoom the image only between scale 1 and scale 8.
            fragment_img.setMinScale(1);
            fragment_img.setMaxScale(8);
            fragment_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            // The loading view keeps flashing until GlideUtils reports, through onLoadStart, that
            // the load has begun.
            GlideUtils.loadLargeImage(getActivity(), imageUrl, fragment_img, new GlideUtils.ILoadProgress() {
                @Override
                public void onLoadStart() {
                    loadingFlashView.stopFlashing();
                    loadingFlashView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_atlas_imag;
    }

    @Override
    public void reloadData() {

    }

    public AtlasPresenter newPresenter() {
        return new AtlasPresenter(this);
    }
}
