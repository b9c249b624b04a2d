/*
 * Glide module for the app: moves Glide's own view tag to a resource id and turns off manifest
 * module scanning.
 */
package com.velrano.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.velrano.R;

/**
 * Glide 生成 API（GlideApp / GlideRequests / GlideRequest / GlideOptions）的入口模块
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {

    /**
     * 列表图片自己用 setTag(位置)，Glide 的请求改存在 R.id.glide_tag 下
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // This leaves View.setTag(Object) free for adapters to store positions without clashing
        // with Glide.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules declared in the manifest are not looked up.
        return false;
    }
}
