/*
 * Helpers that open a SharePopupWindows at the bottom center of an Activity's decor view, each
 * with its own reaction to share clicks. Every method builds the popup, shows it and then
 * registers a listener. The listener only runs on later clicks, so registering it after showing
 * still works. The context passed in must be an Activity, since each method casts it.
 */
package com.peldavia.news.model.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.news.NewsPresenter;
import com.peldavia.news.model.video.VideoPresent;
import com.peldavia.news.model.web.X5WebView;

import java.util.HashMap;
import java.util.Map;

public class ShareTools {
    
	/**
	 * The listener does nothing, but one is set because the popup calls it on share clicks. The
	 * constructor takes content before URL, unlike this method's parameter order.
	 */
	public void showSharePopup(Context context, String shareTitle, String shareUrl,String shareContent){
		SharePopupWindows popupWindow = new SharePopupWindows(context, shareTitle, shareContent, shareUrl);
    	popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    	popupWindow.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
			
			@Override
			public void onItemClick(View v, String eventName ,String isWeb) {
			}
		});
	}
	
	/**
	 * Uses the constructor without content, so the shared text is empty.
	 */
	public void showVideoSharePopup(final Context context, String shareTitle, String shareUrl, final VideoPresent presenter, final  int newsId) {
		SharePopupWindows popupWindow = new SharePopupWindows(context, shareTitle, shareUrl);
		popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popupWindow.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
			
			@Override
			public void onItemClick(View v, String eventName ,String isWeb) {
				// Any share action, including copy link and more, reports the news id through the
				// newsShare request.
				HashMap<String, Object> params=new HashMap<>();
				params.put("newsId",newsId);
				presenter.requestWithMap(params,"newsShare");
			}
		});
	}
	
	
	public void showInviteSharePopup(Context context, String shareTitle, String shareContent,String shareUrl,final NewsPresenter presenter){
		// Both the shared link and the invite code come from the saved login info, not from the
		// arguments.
		LoginNewBean bean = SharedPreferenceTool.getInstance().getLoginInfo(context);
		SharePopupWindows popupWindow = new SharePopupWindows(context, shareTitle, shareContent, bean.getInviteUrl());
		popupWindow.showInviteCode(bean.getInviteCode());
		popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    	popupWindow.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
			
			@Override
			public void onItemClick(View v, String eventName ,String isWeb) {
				
				
			}
		});
	}

	public void showShareRewardPopup(Context context, String shareTitle, String shareContent,String shareUrl, final NewsPresenter presenter){
		SharePopupWindows popupWindow = new SharePopupWindows(context, shareTitle, shareContent, shareUrl);
		popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setItemClickListener(new SharePopupWindows.onItemCilckLister() {

            @Override
            public void onItemClick(View v, String eventName ,String isWeb) {


                // Only WeChat and Moments shares claim the reward; copying the link or the more
                // option does not.
                if(TextUtils.equals("WeChat", eventName) || TextUtils.equals("Moments",eventName)){

                    Map<String, Object> params = new HashMap<>();
                    params.put("taskType",4);
                    presenter.submitStringResult(params, "GetShareReward");
                }

            }
        });
	}
	
	public void showWebSharePopup(final X5WebView webView, final Context context, String shareTitle, String shareContent, String shareUrl){
		SharePopupWindows popupWindow = new SharePopupWindows(context, shareTitle, shareContent ,shareUrl);
		popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    	popupWindow.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
			
			// WebView calls must run on the UI thread, so the JavaScript is posted through
			// runOnUiThread.
			@Override
			public void onItemClick(View v, String eventName ,String isWeb) {
				((Activity)context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Closes the page's own share popup first, then calls getInviteTask on the
						// page.
						webView.loadUrl("javascript:closeSharePopUps();");
						webView.loadUrl("javascript:getInviteTask();");
					}
				});
			}
		});
	}
	
}
