/*
 * A LinearLayoutManager whose scrolling can be switched off: while scrollEnabled is false it
 * refuses both directions, and otherwise it defers to the base manager's orientation.
 */
package com.peldavia.news.model.smallvideo.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class SVDetailLinearLayoutManager extends LinearLayoutManager{

    private boolean scrollEnabled = true;

    public SVDetailLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag){
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
