/*
 * Builds a header that shows an episode title. inflateView inflates the layout, binds the title
 * view and applies the stored text size. After that, setTitle and applyTextSize may be called, and
 * unbind releases the view.
 */
package com.peldavia.news.model.episode;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldavia.news.R;
import com.peldavia.news.common.utils.SharedPreferenceTool;

public class EpisodeHeadView {
    private View rootView;
    private Unbinder unbinder;
    private Context context;
    @BindView(R.id.episode_head_view_title)
    TextView episode_head_view_title;

    public View inflateView(Context context){
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.episode_head_view,null);
        unbinder = ButterKnife.bind(this,rootView);
        applyTextSize(0);
        return rootView;
    }

    public void setTitle(String title){
        // A null or empty title leaves the current text in place rather than clearing it.
        if(!TextUtils.isEmpty(title)){
            episode_head_view_title.setText(title);
        }
    }

    public void unbind(){
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    public void applyTextSize(int defaultSize){
        // Only a positive stored size overrides the layout's size.
        int textSize = SharedPreferenceTool.getInstance().getInt("detailTextSizeFile","detailTextSzieTitle",context);
        if(textSize > 0){
            episode_head_view_title.setTextSize(textSize);
        }
    }
}
