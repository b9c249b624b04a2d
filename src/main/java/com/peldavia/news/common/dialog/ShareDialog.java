/*
 * Shows a sheet of share targets at the bottom of the screen for a piece of text and a link. The
 * constructor stores the text, link and subject. build inflates the sheet, hides the copy-link,
 * WhatsApp, BBM, Line and More entries, and creates the Dialog. setCancelable,
 * setCanceledOnTouchOutside, show and dismiss all act on that Dialog, so build must come first. A
 * tap on a target sends the text and link, joined by a space, to that app's package and records a
 * tracking event. The exception is Facebook: when an IShareDialog listener is set, the tap goes to
 * the listener instead. Every tap ends by dismissing the sheet.
 */
package com.peldavia.news.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.CopyTool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.common.utils.ShareUtil;
import com.peldavia.news.config.ConfigSingleton;

public class ShareDialog implements View.OnClickListener {

    /**
     * This type value is passed to the listener when Facebook is tapped.
     */
    public static final String FACEBOOK_TYPE = "facebook";
    public static final String WHATSAPP_TYPE = "whatsapp";
    public static final String LINE_TYPE = "line";
    public static final String FLAG_YES = "Y";
    public static final String DAY_SHARE = "dayShare";
    public static final String NORMAL_SHARE = "nomalShare";

    private static final String TAG = "ShareDialog";
    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView copyLinkView, facebookView, whatsappView, twitterView, bbmView,
            lineView, moreView, cancelView;
    private String shareText, shareLink, shareSubject;
    /**
     * Optional. When set, it takes over only the Facebook target; every other target ignores it.
     */
    IShareDialog listener;

    public interface IShareDialog {
        /**
         * Receives the link, text and subject separately, not joined, so the handler can build its
         * own share.
         */
        void onShare(String type, String shareLink, String shareText, String shareSubject);
    }

    public ShareDialog(Context context, String shareText, String shareLink, String shareSubject) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        this.shareText = shareText;
        this.shareLink = shareLink;
        this.shareSubject = shareSubject;
        LogUtils.e("share_link: " + shareLink);
    }

    public ShareDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_dialog, null);
        // The minimum width is the full screen width, so the sheet spans the bottom edge.
        view.setMinimumWidth(display.getWidth());

        initViews(view);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle2);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity with zero offsets pin the sheet to the bottom-left corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    private void initViews(View view) {
        copyLinkView = (TextView) view.findViewById(R.id.invite_detail_copy_link);
        facebookView = (TextView) view.findViewById(R.id.invite_detail_share_fb);
        whatsappView = (TextView) view.findViewById(R.id.invite_detail_share_whatsapp);
        twitterView = (TextView) view.findViewById(R.id.invite_detail_share_twitter);
        bbmView = (TextView) view.findViewById(R.id.invite_detail_share_bbm);
        lineView = (TextView) view.findViewById(R.id.invite_detail_share_line);
        moreView = (TextView) view.findViewById(R.id.invite_detail_share_more);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel_share);

        // The hidden entries still get listeners below, but views marked GONE take no taps. That
        // leaves Facebook, Twitter and cancel as the entries that can be tapped.
        moreView.setVisibility(View.GONE);
        bbmView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        copyLinkView.setVisibility(View.GONE);
        whatsappView.setVisibility(View.GONE);

        bindListeners();
    }

    private void bindListeners() {
        copyLinkView.setOnClickListener(this);
        facebookView.setOnClickListener(this);
        whatsappView.setOnClickListener(this);
        twitterView.setOnClickListener(this);
        bbmView.setOnClickListener(this);
        lineView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // A null view is ignored, and the sheet stays open.
        if (v == null) {
            return;
        }

        switch (v.getId()) {

            case R.id.invite_detail_copy_link:
                // Copies only the bare link, without the text, then shows the copied toast.
                CopyTool.copyText(context, shareLink);
                ConfigSingleton.INSTANCE.trackEventApp(context, "shareInvite_CopyLink");
                ToastUtil.showShortResId(context, R.string.text_copied);
                break;

            case R.id.invite_detail_share_fb:
                // With a listener, the tap is handed over and no tracking event is recorded here.
                // Without one, the text and link go to the Facebook app; for example, text "Hi"
                // and link "x" become "Hi x".
                if (listener != null) {
                    listener.onShare(FACEBOOK_TYPE, shareLink, shareText, shareSubject);
                } else {
                    ShareUtil.shareTextToPackage(context, "com.facebook.katana", shareText + " " + shareLink, "Facebook");
                    ConfigSingleton.INSTANCE.trackEventApp(context, "shareInvite_Facebook");
                }
                break;

            case R.id.invite_detail_share_whatsapp:
                ShareUtil.shareTextToPackage(context, "com.whatsapp", shareText + " " + shareLink, "Whatsapp");
                ConfigSingleton.INSTANCE.trackEventApp(context, "shareInvite_Whatsapp");
                break;

            case R.id.invite_detail_share_twitter:
                ShareUtil.shareTextToPackage(context, "com.twitter.android", shareText + " " + shareLink, "Twitter");
                ConfigSingleton.INSTANCE.trackEventApp(context, "shareInvite_Twitter");
                break;

            case R.id.invite_detail_share_bbm:
                ShareUtil.shareTextToPackage(context, "com.bbm", shareText + " " + shareLink, "BlackBerry");
                ConfigSingleton.INSTANCE.trackEventApp(context, "shareInvite_BlackBerry");
                break;

            case R.id.invite_detail_share_line:
                ShareUtil.shareTextToPackage(context, "jp.naver.line.android", shareText + " " + shareLink, "Line");
                ConfigSingleton.INSTANCE.trackEventApp(context, "shareInvite_Line");
                break;

            case R.id.invite_detail_share_more:
                // More uses the generic text share instead of a fixed app package.
                ShareUtil.shareText(context, shareText + " " + shareLink);
                ConfigSingleton.INSTANCE.trackEventApp(context, "shareInvite_More");
                break;
        }

        // Reached for every id, including cancel, which has no case of its own.
        dismiss();
    }

    /**
     * Acts on the Dialog that build creates; before build there is none.
     */
    public ShareDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public ShareDialog setCanceledOnTouchOutside(boolean isCancelable) {
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public IShareDialog getListener() {
        return listener;
    }

    public void setListener(IShareDialog listener) {
        this.listener = listener;
    }

}
