/*
 * Builds the header of an atlas-style news detail. inflateView inflates the layout, binds its
 * views and applies the stored title size. bindData then fills the title and shows either a
 * three-column image grid or one large non-zoomable image. A click in either mode opens
 * AtlasDetailActivity at the chosen image index. inflateView must run before bindData and
 * applyTextSize, because both use the bound views and the saved context; unbind releases the views
 * afterwards.
 */
package com.peldavia.news.model.episode;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.news.adapter.GifImagesAdapter;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class AltasHeadView {
    private View rootView;
    private Unbinder unbinder;
    private Context context;
    @BindView(R.id.altas_head_title)
    TextView altas_head_title;
    @BindView(R.id.fragment_img)
    SubsamplingScaleImageView fragment_img;
    @BindView(R.id.rcv_altas_image)
    RecyclerView rcv_altas_image;


    public View inflateView(Context context){
        this.context = context;
        // With a null parent, the root element's layout attributes are ignored here, so the caller
        // that adds the returned view decides its sizing.
        rootView = LayoutInflater.from(context).inflate(R.layout.altas_head_view,null);
        unbinder = ButterKnife.bind(this,rootView);
        applyTextSize(0);
        return rootView;
    }

    /**
     * Expects a non-null bean. The grid is used only when the photo list holds more than two
     * entries; one or two photos give a single large image of the first photo.
     */
    public void bindData(final NewsDetailBean bean){
        if(TextUtils.isEmpty(bean.getContent())){
            altas_head_title.setVisibility(View.GONE);
        }
        altas_head_title.setText(bean.getContent());
        if(bean.getPhotoList() != null && bean.getPhotoList().size() > 0){
            // Upper bound on grid cells. For example, 12 image-list entries show 9, while 5
            // entries show all 5.
            int picListSize = 9;
            if(bean.getPhotoList().size() > 2) {
                rcv_altas_image.setVisibility(View.VISIBLE);
                GifImagesAdapter adapter = new GifImagesAdapter(null);
                adapter.setClickCallback(new OnRecyclerImageViewClickListener() {
                    @Override
                    public void onImageClick(int Position, String url, int mImagesResId, String info) {
                        // Position is the tapped cell's index, so the detail screen opens on that
                        // image.
                        AtlasDetailActivity.start(context,bean.getNewsId(),bean.getShareLink(),bean.getTitle(),"","",Position);
                    }
                },bean.getTitle(),bean.getNewsId(),bean.getShareLink());

                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                rcv_altas_image.setLayoutManager(gridLayoutManager);
                rcv_altas_image.setAdapter(adapter);
                List<ImageListBean> realList = new ArrayList();

                // The count comes from getImageList rather than the photo list checked above. Only
                // that list is capped; the GIF list goes to the adapter whole.
                if(bean.getImageList().size() < 9){
                    picListSize = bean.getImageList().size();
                }
                for(int i = 0; i < picListSize; i++){
                    realList.add(bean.getImageList().get(i));
                }
                adapter.setImageList(bean.getGifImageList());
                adapter.setNewData(realList);
            }else{
                fragment_img.setVisibility(View.VISIBLE);
                fragment_img.setMinimumScaleType(3);

                fragment_img.setMinScale(1.0f);
                // With zoom disabled the user cannot pinch the image. Taps go to the click
                // listener, which opens the detail screen at the first image.
                fragment_img.setZoomEnabled(false);
                fragment_img.setMaxScale(8.0f);
                fragment_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AtlasDetailActivity.start(context,bean.getNewsId(),bean.getShareLink(),bean.getTitle(),"","",0);
                    }
                });
                GlideUtils.loadLargeImage(context,bean.getPhotoList().get(0),fragment_img,new GlideUtils.ILoadProgress(){

                    @Override
                    public void onLoadStart() {

                    }
                });
            }
        }
    }

    public void unbind(){
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    /**
     * The title size stored in the detailTextSizeFile preferences replaces the layout's size only
     * when it is positive; 0 or below keeps the XML size.
     */
    public void applyTextSize(int defaultSize){
        int textSize = SharedPreferenceTool.getInstance().getInt("detailTextSizeFile","detailTextSzieTitle",context);
        if(textSize > 0){
            altas_head_title.setTextSize(textSize);
        }
    }

}
