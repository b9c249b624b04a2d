/*
 * Builds a tab view by inflating the item_tab layout into this FrameLayout and caching its child
 * views: a red dot, a sell icon, a loading spinner, an icon, a name label and a standalone image.
 * The public methods only pass values through to those cached children, mostly their visibility,
 * image resource or text.
 */
package com.peldavia.news.model.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldavia.news.R;

public class CustomTab extends FrameLayout {
    /**
     * These are filled by initViews right after inflation and stay null until then.
     */
    TextView redDotView;
    ImageView uvtSellIconView;
    ProgressBar loadingView;
    ImageView imageView;
    TextView nameView;
    ImageView onlyImageView;
    public CustomTab(@NonNull Context context) {
        super(context);
        // The layout is inflated with this view as its root, so its children become direct
        // descendants that findViewById can reach.
        LayoutInflater.from(context).inflate(R.layout.item_tab, this);
        // initViews must come after inflate, or every lookup would return null.
        initViews();
    }

    private void initViews() {
        redDotView = findViewById(R.id.tab_point_red);
        uvtSellIconView = findViewById(R.id.iv_uvt_sell_icon);
        loadingView = findViewById(R.id.pbar_loading);
        imageView = findViewById(R.id.iv_img);
        nameView = findViewById(R.id.tv_name);
        onlyImageView = findViewById(R.id.iv_only_img);
    }

    public void setImageResource(@DrawableRes int resource)
    {
        imageView.setImageResource(resource);
    }

    public void setImageVisibility(int visibility)
    {
        imageView.setVisibility(visibility);
    }
    
    /**
     * Returns a View visibility constant such as View.VISIBLE or View.GONE; the other visibility
     * getters and setters use the same constants.
     */
    public int getImageVisibility()
    {
       return imageView.getVisibility();
    }
    
    public void setName(String name)
    {
        nameView.setText(name);
    }
    
    /**
     * Returns the label's current text, so it reflects the last setName value or the layout's
     * initial text.
     */
    public String getName()
    {
        return nameView.getText().toString();
    }

    public void setNameVisibility(int visibility)
    {
        nameView.setVisibility(visibility);
    }
    
    public int getNameVisibility()
    {
        return nameView.getVisibility();
    }

    public void setLoadingVisibility(int visibility)
    {
        loadingView.setVisibility(visibility);
    }
    
    public int getLoadingVisibility()
    {
        return loadingView.getVisibility();
    }

    /**
     * Changes the spinner's animated drawable without changing whether the spinner is visible.
     */
    public void setLoadingIndeterminateDrawable(Drawable drawable)
    {
        loadingView.setIndeterminateDrawable(drawable);
    }

    public void setRedDotVisibility(int visibility)
    {
        redDotView.setVisibility(visibility);
    }

    public int getRedDotVisibility()
    {
        return redDotView.getVisibility();
    }

    public void setUvtSellVisibility(int visibility)
    {
        uvtSellIconView.setVisibility(visibility);
    }
    
    public int getUvtSellVisibility()
    {
        return uvtSellIconView.getVisibility();
    }
    
    public void setOnlyImageVisibility(int visibility)
    {
        onlyImageView.setVisibility(visibility);
    }
    
    public void setOnlyImageResource(@DrawableRes int resource)
    {
        onlyImageView.setImageResource(resource);
    }
    
}
