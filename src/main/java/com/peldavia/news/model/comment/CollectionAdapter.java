/*
 * Shows the user's collected news items in a RecyclerView, with one of four row layouts per item,
 * chosen by its layout type. The MultiTypeDelegate maps each item's getLayoutType value to a
 * layout resource. convert then hands the item to bindItem, which switches on the same value to
 * pick the helper view that fills the row. The editing and select-all flags held here are passed
 * into every bind so that rows can show their selection state. setAllSelected writes selection
 * into every item and redraws the list.
 */
package com.peldavia.news.model.comment;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;
import com.peldavia.news.model.news.view.EpisodeAndAltasAdapterView;
import com.peldavia.news.model.news.view.NewsAdapterView;
import com.peldavia.news.model.news.view.VideoNormalAdapterView;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter {

    /**
     * Each constant is both a key registered with the delegate and a case in bindItem, so a type
     * value has to appear in both places to get a layout and a binding.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_EPISODE = 6;
    public static final int TYPE_HUMOR_ALTAS = 8;
    public static final int TYPE_VIDEO = 10;

    private Context context;
    /**
     * Flipped only by toggleEditing, which does not redraw. The caller must notify the adapter
     * afterwards.
     */
    private boolean isEditing = false;
    /**
     * Kept so that rows bound after setAllSelected, such as a newly loaded page, are also marked
     * selected while editing.
     */
    private boolean selectAll = false;
    private OnRecyclerImageViewClickListener imageClickListener = null;
    private NewsAdapterView newsView;
    private EpisodeAndAltasAdapterView episodeView;
    private VideoNormalAdapterView videoView;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw BaseQuickAdapter hands over Object, so every item in the data must be a
        // NewsListBean or this cast throws ClassCastException.
        NewsListBean newsInfo = (NewsListBean) item;
        bindItem(helper, newsInfo);
    }

    public CollectionAdapter(Context context, @Nullable List<NewsListBean> data) {
        super(data);
        this.context = context;
        // The helpers are built once per adapter and reused for every row of their types.
        newsView = new NewsAdapterView(this.context);
        episodeView = new EpisodeAndAltasAdapterView(this.context);
        videoView = new VideoNormalAdapterView(this.context);

        // The delegate is installed first so that getMultiTypeDelegate below returns this one for
        // registration.
        setMultiTypeDelegate(new MultiTypeDelegate() {
            @Override
            protected int getItemType(Object o) {
                return itemTypeOf((NewsListBean) o);
            }

            protected int itemTypeOf(NewsListBean dataBean) {
                return dataBean.getLayoutType();
            }
        });

        // A layout type not registered here gets no layout, and bindItem's default branch binds
        // nothing for it.
        getMultiTypeDelegate()
                .registerItemType(TYPE_NEWS, R.layout.item_collection_newinfo)
                .registerItemType(TYPE_EPISODE, R.layout.item_collectionlist_episode)
                .registerItemType(TYPE_HUMOR_ALTAS, R.layout.item_collection_humoraltas)
                .registerItemType(TYPE_VIDEO, R.layout.item_collection_video);
    }

    protected void bindItem(BaseViewHolder holder, NewsListBean newsInfo) {
        // Select-all only forces items to selected. When it is off, each item's own selection is
        // kept, so per-row toggles survive a redraw.
        if (isEditing && selectAll)
            newsInfo.setSelected(selectAll);
        switch (newsInfo.getLayoutType()) {
            case TYPE_NEWS: {
                newsView.convertSelectableItem(holder, newsInfo, isEditing);
            } break;
            case TYPE_EPISODE:
                // Episode and humor-atlas rows share one helper but use different bind methods.
                episodeView.bindCollectionItem(holder, newsInfo, isEditing);
                break;
            case TYPE_HUMOR_ALTAS: {
                episodeView.bindCollectionImageItem(holder, newsInfo, isEditing);
            }
                break;
            case TYPE_VIDEO:
                videoView.bindVideoNormalSelectable(holder, newsInfo, isEditing);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the flag into every loaded item, then redraws so that bindItem refreshes each row's
     * check image.
     */
    public void setAllSelected(boolean selectAll) {
        this.selectAll = selectAll;
        for (NewsListBean newsInfo : (List<NewsListBean>) getData()) {
            newsInfo.setSelected(selectAll);
        }
        notifyDataSetChanged();
    }

    public void toggleEditing() {
        isEditing = !isEditing;
    }

    public void setImageClickListener(
            OnRecyclerImageViewClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

}
