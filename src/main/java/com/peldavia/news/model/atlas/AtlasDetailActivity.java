/*
 * Shows a swipeable image gallery for one news item with like, dislike and share counters, and
 * drives a purchase flow started by EventBus events. initData reads the launch extras, asks the
 * presenter for the detail and registers for events. onSuccess then receives every presenter
 * result keyed by a type string and updates the pager and counters. A GoodsInfoListBean event
 * loads pay channels, and a PayChannel event places the order; for channel 1 the order's ext opens
 * in WebActivity. On return, onRestart waits 5 seconds and queries the order, and a "Y" answer
 * reloads the detail.
 */
package com.peldavia.news.model.atlas;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.AtlasBean;
import com.peldavia.news.bean.BeautyNewsDetailListBean;
import com.peldavia.news.bean.GoodsInfoListBean;
import com.peldavia.news.bean.OrderPayBean;
import com.peldavia.news.bean.PayChannel;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.share.SharePopupWindows;
import com.peldavia.news.model.web.WebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AtlasDetailActivity extends CommonActivity<AtlasPresenter>  implements ViewPager.OnPageChangeListener{


    @BindView(R.id.activity_atlas_viewpage)
    ViewPager activity_atlas_viewpage;
    @BindView(R.id.atlas_like_image)
    ImageView atlas_like_image;
    @BindView(R.id.atlas_like_text)
    TextView atlas_like_text;
    @BindView(R.id.atlas_dislike_text)
    TextView atlas_dislike_text;
    @BindView(R.id.atlas_dislike_image)
    ImageView atlas_dislike_image;
    @BindView(R.id.atlas_number)
    TextView atlas_number;
    @BindView(R.id.share_number)
    TextView share_number;

    /**
     * Set by a GoodsInfoListBean event once openLogin returns true, and read when a PayChannel
     * event places the order, so the goods event has to come first.
     */
    private GoodsInfoListBean goodsInfo;
    private PayChannel payChannel;
    /**
     * Set to true only when a channel 1 order opens WebActivity. onRestart checks it to start the
     * delayed payment query.
     */
    private boolean payPending = false;
    /**
     * Set by the payment-check result so that the next "beautyDetail" load also posts a
     * "HumorReData" event; that load then clears it.
     */
    private boolean reloadPending = false;
    private OrderPayBean orderPay;

    /**
     * Starts at the launch position and follows page selections. onSuccess uses it to reopen the
     * pager at that page after every reload.
     */
    private int currentPage=0;

    private int newsId;
    private String shareUrl;
    private String title;
    private String openType;
    private String column;

    /**
     * Remembers the last tapped button, because the "likeordislike" result carries only a number.
     * Starting empty means a result that arrives before any tap changes neither counter.
     */
    private String clickAction="";

    @Override
    public AtlasPresenter createPresenter() {
        return new AtlasPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_atlas;
    }

    /**
     * The news id travels under the key "newId" and the page under "position". initData reads the
     * same keys, so both sides must change together.
     */
    public static void start(Context mContext,int newsId,String shareUrl,String title,String openType,String column,int positon){
        Intent intent = new Intent(mContext, AtlasDetailActivity.class);
        intent.putExtra("newId",newsId);
        intent.putExtra("shareUrl",shareUrl);
        intent.putExtra("title",title);
        intent.putExtra("openType",openType);
        intent.putExtra("column",column);
        intent.putExtra("position",positon);
        mContext.startActivity(intent);
    }

    @Override
    public void initData() {
        // A missing id falls back to 0 and a missing position to the first page.
        newsId = getIntent().getIntExtra("newId",0);
        shareUrl=getIntent().getStringExtra("shareUrl");
        title=getIntent().getStringExtra("title");
        openType=getIntent().getStringExtra("openType");
        column=getIntent().getStringExtra("column");
        currentPage=getIntent().getIntExtra("position",0);
        LogUtils.e("positionCurrpage"+currentPage);

        presenter.loadBeautyDetail(newsId);

        // Pairs with the unregister in onDestroy; without this registration onUserEvent would
        // never be called.
        EventBus.getDefault().register(this);
    }

    private AtlasBean atlasBean;
    private List<BeautyNewsDetailListBean> beautyDetailList;

    private AtlasAdapter adapter;
    /**
     * Subscribing to Object means this runs on the main thread for every event posted on the
     * default bus, so it filters by the runtime type of the event and of its payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object o) {
        if (o instanceof String) {
            if (TextUtils.equals((String)o,"payChoose")){

            }
        } else if (o instanceof BaseEventBean) {
            BaseEventBean b = (BaseEventBean) o;
            if (b.getT() instanceof GoodsInfoListBean) {
                // The login marker is set before openLogin and cleared only when openLogin returns
                // true. Otherwise it stays "AtlasLogin" until a "beautyDetailDialog" event or
                // onDestroy clears it.
                ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                boolean islogin = ConfigSingleton.INSTANCE.openLogin(this);
                if (islogin) {
                    ConfigSingleton.INSTANCE.setLoginTypeAltas("");
                    goodsInfo = (GoodsInfoListBean) b.getT();
                    presenter.loadPayChannels();
                }
            } else if (b.getT() instanceof PayChannel) {
                payChannel = (PayChannel) b.getT();
                // Orders the goods chosen earlier through the tapped channel for this newsId. The
                // result comes back in onSuccess as "orederPay".
                presenter.orderPay(goodsInfo.getGoodsId(), payChannel.getChannelId(), newsId);
            } else if (b.getT() instanceof String){
                // A "beautyDetailDialog" string clears the login marker left by the goods step and
                // reloads the detail for the same newsId.
                if (TextUtils.equals((String) b.getT(), "beautyDetailDialog")){
                    ConfigSingleton.INSTANCE.setLoginTypeAltas("");
                    presenter.loadBeautyDetail(newsId);
                }
            }
        }
    }


    /**
     * Like and dislike record clickAction before calling the presenter, so the later result
     * updates the matching counter. Share opens SharePopupWindows at the bottom centre and reports
     * a share to the presenter when any item in it is tapped.
     */
    @OnClick({R.id.atlas_like_linear,R.id.atlas_dislike_linear,R.id.atlas_share_linear})
    void onClick(View view){
        switch (view.getId()){
            case R.id.atlas_like_linear:
                clickAction="like";
                presenter.likeOrDislike(newsId,"like");
                break;
            case R.id.atlas_dislike_linear:
                clickAction="dislike";
                presenter.likeOrDislike(newsId,"dislike");
                break;
            case R.id.atlas_share_linear:
                SharePopupWindows sharePopupWindows = new SharePopupWindows(context, "", shareUrl);
                sharePopupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                sharePopupWindows.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
                    @Override
                    public void onItemClick(View v, String title, String imageId) {
                        presenter.shareNews(newsId);
                    }
                });
                break;
        }
    }

    /**
     * Clears the login marker, so the global ConfigSingleton no longer holds this screen's value,
     * and unregisters so no event reaches the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConfigSingleton.INSTANCE.setLoginTypeAltas("");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage=position;
        if (atlasBean!=null){
            // position+1 is added as numbers before the string concatenation, so position 2 of 5
            // images shows "3/5", not "21/5".
            atlas_number.setText(position+1+"/"+atlasBean.getBeautyNewsDetailList().size());
            if (beautyDetailList!=null){
               boolean isChargeFlag=TextUtils.equals("Y",beautyDetailList.get(position).getNeedPay());
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Every presenter result arrives here tagged with a type string, and a type not listed in the
     * switch is ignored.
     */
    @Override
    public void onSuccess(Object data, String type) {
        super.onSuccess(data, type);
        switch (type){
            case "beautyDetail":
                // A new adapter is built on every load, so a reload after payment replaces every
                // page with fragments from the fresh list.
                atlasBean= (AtlasBean) data;
                beautyDetailList=atlasBean.getBeautyNewsDetailList();
                // Shows the first page's number first. If setCurrentItem below moves to another
                // page, onPageSelected overwrites this with that page's number.
                atlas_number.setText("1/"+atlasBean.getBeautyNewsDetailList().size());
                adapter=new AtlasAdapter(getSupportFragmentManager(), atlasBean.getBeautyNewsDetailList());
                activity_atlas_viewpage.setAdapter(adapter);
                activity_atlas_viewpage.addOnPageChangeListener(this);
                LogUtils.e("positionCurrpage"+currentPage);
                // Restores the launch position or the last selected page, because the new adapter
                // would otherwise start at page 0.
                activity_atlas_viewpage.setCurrentItem(currentPage);

                atlas_dislike_text.setText(""+atlasBean.getDislikeNum());
                atlas_like_text.setText(""+atlasBean.getLikeNum());
                share_number.setText(""+atlasBean.getShareNum());
                // Only the pressed icon is swapped in; the other button keeps the image it already
                // has.
                if (TextUtils.equals("like",atlasBean.getClickLikeOrDislike())){
                    atlas_like_image.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_atlas_like_press));

                }else if (TextUtils.equals("dislike",atlasBean.getClickLikeOrDislike())){
                    atlas_dislike_image.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_atlas_dislike_prss));
                }

                // reloadPending is set only by the payment-check case, so "HumorReData" is posted
                // once, after the first load that follows that check.
                if (reloadPending){
                    EventBus.getDefault().post(new BaseEventBean<String>("HumorReData"));
                    reloadPending = false;
                }

                break;
            // payPending is reset for every order and set again only for channel 1, which passes
            // the order's ext value to WebActivity. Any other channel leaves it false.
            case "orederPay":
                payPending = false;
                orderPay = (OrderPayBean) data;
                if (payChannel.getChannelId()==2){
                } else if (payChannel.getChannelId()==1){
                    payPending = true;
                    WebActivity.startWebActivity(this, orderPay.getExt());
                }
                break;
            // Reloads the detail with reloadPending set, so that load also posts the refresh
            // event.
            case "checkGooglePay":
                dismissProgressDialog();
                reloadPending = true;
                presenter.loadBeautyDetail(newsId);
                break;
            // data is shown as the new count for whichever button clickAction names; for example,
            // after a like tap a result of 12 sets the like counter to "12".
            case "likeordislike":
                if (TextUtils.equals("like",clickAction)){
                    atlas_like_text.setText(""+data);
                    atlas_like_image.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_atlas_like_press));
                }else if (TextUtils.equals("dislike",clickAction)){
                    atlas_dislike_text.setText(""+data);
                    atlas_dislike_image.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_atlas_dislike_prss));
                }
                break;
            // Only a "Y" answer counts as paid and triggers the event and reload. Any other answer
            // just closes the progress dialog.
            case "payQuery":
                dismissProgressDialog();
                if (TextUtils.equals("Y", (String) data)) {
                    EventBus.getDefault().post(new BaseEventBean<String>("beautyDetailDialog"));
                    presenter.loadBeautyDetail(newsId);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from the web payment page: query the order result after a delay
        if (payPending) {
            showProgressDialog();
            // Message 1024 is handled after 5000 ms and runs queryPay. The progress dialog shown
            // just before stays up until the "payQuery" result dismisses it.
            messageHandler.sendEmptyMessageDelayed(1024, 5000);
        }
    }

    // 8547: show the progress dialog, 1024: query the payment result
    private Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 8547:
                    showProgressDialog();
                    break;
                case 1024:
                    // orderPay is assigned in the "orederPay" result before payPending is set, so
                    // the payPending check in onRestart keeps this from running without an order.
                    presenter.queryPay(orderPay.getOrderId());
                    break;
            }
        }
    };

    /**
     * Only delegates to the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
