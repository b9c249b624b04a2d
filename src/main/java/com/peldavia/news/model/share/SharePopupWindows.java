/*
 * Bottom share sheet: a PopupWindow inflated from popup_news_share that shares a title, content
 * and URL to WeChat or Moments, copies the link, hands the URL to a generic text share, or copies
 * an invite code. Both constructors funnel into initPopup, which stores the share data, looks up
 * and wires the views, and sets the window size, focus, animation and background. Every click goes
 * through onClick. It performs the action, reports share actions to the registered
 * onItemCilckLister, records analytics events through ConfigSingleton and dismisses the window.
 * The listener is called directly on share clicks, so it has to be set before one happens, and the
 * WeChat paths need the context to be an Activity.
 */
package com.peldavia.news.model.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrano.util.tool.CopyTool;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.common.utils.ShareUtil;
import com.peldavia.news.config.ConfigSingleton;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePopupWindows extends PopupWindow implements View.OnClickListener {
	private Context context;
	private View contentView;
	private TextView wechatButton;
	  private TextView moreButton;
	  private TextView moreLabel;
	  private TextView momentsButton;
	  private TextView cancelButton;
	  private RelativeLayout inviteCopyLayout;
	  private TextView inviteCodeText;
	  private ImageView inviteCodeCopyImage;
	  private TextView linkButton;
	  private String inviteCode;
	
	private String shareUrl;
	private String shareTitle;
	
	/**
	 * Starts as an empty string, so the three-argument constructor passes "" as the share content.
	 */
	private String shareContent = "";
	private onItemCilckLister itemClickListener = null;
	
	/**
	 * Field initializers have already run by this point, so shareContent here is "" and initPopup
	 * stores it back unchanged.
	 */
	public SharePopupWindows(Context context, String shareTitle, String shareUrl) {
		super(context);
		initPopup(context, shareTitle, shareContent,shareUrl);
	}

	public SharePopupWindows(Context context, String shareTitle, String shareConten,String shareUrl) {
		super(context);
		initPopup(context, shareTitle, shareConten,shareUrl);
	}
	
	public void setItemClickListener(onItemCilckLister itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Every view field is assigned inside this call, so the other methods only work once a
	 * constructor has returned.
	 */
	private void initPopup(Context context, String shareTitle, String shareContent ,String shareUrl) {
		this.context = context;
		this.shareTitle = shareTitle;
		this.shareUrl = shareUrl;
		this.shareContent = shareContent;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_news_share, null);
		
		initViews(contentView);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupWindowAnimation);
		// Translucent black backdrop behind the sheet; the window is focusable, so it takes key
		// input such as Back.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
	}

	private void initViews(View view) {
		wechatButton = (TextView)view.findViewById(R.id.tv_news_share_wechat);
		moreButton = (TextView)view.findViewById(R.id.tv_news_share_more);
		moreLabel = (TextView)view.findViewById(R.id.tv_news_share_more);
		momentsButton = (TextView)view.findViewById(R.id.tv_news_share_wechat_friendblock);
		cancelButton = (TextView)view.findViewById(R.id.tv_news_share_cancel);
		inviteCopyLayout = (RelativeLayout)view.findViewById(R.id.invite_detail_copy);
		inviteCodeText = (TextView)view.findViewById(R.id.invite_code);
		inviteCodeCopyImage = (ImageView)view.findViewById(R.id.invite_code_img_copy);
		linkButton = (TextView)view.findViewById(R.id.tv_news_share_link);
		bindClickListeners();
	}
	
	private void bindClickListeners(){
		wechatButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		moreLabel.setOnClickListener(this);
		momentsButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		inviteCodeCopyImage.setOnClickListener(this);
		linkButton.setOnClickListener(this);
	}
	
	/**
	 * Replaces title and URL only; share content keeps the value given at construction.
	 */
	public void setShareData(String shareTitle, String shareUrl){
		this.shareTitle = shareTitle;
		this.shareUrl = shareUrl;
	}
	
	/**
	 * Makes the invite-code row visible and stores the code that the copy icon later puts on the
	 * clipboard.
	 */
	public void showInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
		inviteCopyLayout.setVisibility(View.VISIBLE);
		inviteCodeText.setText(inviteCode);
	}
	
    /**
     * WeChat, link and cancel stay visible either way.
     */
    public void setShareButtonsVisible(boolean visible)
    {
      // The more and Moments entries are toggled together; the invite row is not touched.
      if (!visible)
      {
       moreButton.setVisibility(View.GONE);
        moreLabel.setVisibility(View.GONE);
        momentsButton.setVisibility(View.GONE);
      }
      else
      {
        moreButton.setVisibility(View.VISIBLE);
        moreLabel.setVisibility(View.VISIBLE);
        momentsButton.setVisibility(View.VISIBLE);
      }
    }
    
	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		// The view id picks the action, and eventName becomes the suffix of the analytics event
		// names sent below the switch.
		int id = v.getId();
		String eventName = "";
		switch (id) {
		case R.id.tv_news_share_wechat:
			eventName = "WeChat";
			// The context is cast to Activity here, so a context that is not an Activity fails on
			// this path.
			ShareUtil.shareWebPage((Activity)context,SHARE_MEDIA.WEIXIN,shareTitle,shareContent,shareUrl);
			itemClickListener.onItemClick(v,eventName,"N");
			break;
		case R.id.tv_news_share_wechat_friendblock:
			eventName = "Moments";
			ShareUtil.shareWebPage((Activity)context,SHARE_MEDIA.WEIXIN_CIRCLE,shareTitle,shareContent,shareUrl);
			itemClickListener.onItemClick(v,eventName,"N");
			break;
		case R.id.tv_news_share_link:
			// Copies the URL and reports the click before showing the copied toast.
			eventName = "CopeLink";
			CopyTool.copyText(context,shareUrl);
			itemClickListener.onItemClick(v,eventName,"N");
			ToastUtil.showShortResId(context, R.string.text_copied);
			break;
		case R.id.tv_news_share_more:
			eventName = "more";
			ShareUtil.shareText(context,shareUrl);
			itemClickListener.onItemClick(v,eventName,"N");
			break;
		// Invite copy sends its own event and does not call the item listener, unlike the share
		// cases.
		case R.id.invite_code_img_copy:
			eventName = "Copy";
			ConfigSingleton.INSTANCE.trackEventApp(context,"invite_copy_code_click");
			StringTool.copyToClipboard(context,inviteCode);
			break;
			// Cancel and any other id land here with eventName still empty, so only the bare
			// share_click_ event is sent.
			default:
			break;
		}
		
		// The content_share_ event is sent only when a content events type is configured;
		// share_click_ is sent for every click.
		if (!TextUtils.isEmpty(ConfigSingleton.INSTANCE.getContentEventsType())){
			ConfigSingleton.INSTANCE.trackEventApp(context, "content_share_"+eventName);
		}
		ConfigSingleton.INSTANCE.trackEventApp(context, "share_click_"+eventName);
		// Every click, including cancel, closes the sheet.
		this.dismiss();
	}
	
	//监听接口
	public interface onItemCilckLister{
		/**
		 * From this class isWeb is always "N", and eventName is one of WeChat, Moments, CopeLink
		 * or more.
		 */
		void onItemClick(View v, String eventName ,String isWeb);
	}
}
