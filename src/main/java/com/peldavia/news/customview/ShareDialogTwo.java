/*
 * Full-screen share sheet built from clickable layouts. Each click passes the caller's
 * OnShareListener an SnsPlatform made from a tag string, together with a SHARE_MEDIA value, and
 * then dismisses. Copy link, report and system share all send MORE, so the tag string is what
 * tells them apart. The hideSecond flag, given to the constructor and applied in onCreate, hides
 * the second row and its divider before the first display.
 */
package com.peldavia.news.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldavia.news.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public class ShareDialogTwo extends Dialog {

    private LinearLayout pyqLayout;
    private LinearLayout copyLinkLayout;
    private LinearLayout systemShareLayout;
    private LinearLayout reportLayout;
    private LinearLayout secondLayout;
    private LinearLayout weixinLayout;
    private OnShareListener shareListener;
    private View dividerView;
    /**
     * Set only by the two-argument constructor and false otherwise. It is read once, in onCreate.
     */
    private boolean hideSecond;



    public ShareDialogTwo(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    public ShareDialogTwo(Context context, boolean hideSecond) {
        super(context, R.style.AppTheme_Dialog);
        this.hideSecond=hideSecond;
    }

    /**
     * secondLayout and dividerView are assigned in onCreate, so a call before show() throws
     * NullPointerException. After show() it hides the row at runtime, with the same effect as
     * hideSecond.
     */
    public void hideSecondLayout(){
        secondLayout.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
    }
    public ShareDialogTwo(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_two);
        // Applied after setContentView so that the window fills the screen rather than taking the
        // dialog's default size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        pyqLayout = (LinearLayout) findViewById(R.id.ll_pyq);
        secondLayout = (LinearLayout) findViewById(R.id.ll_second);
        dividerView = findViewById(R.id.view1);
        // Checked right after the two views are found and before the listeners are attached.
        if(hideSecond){
            secondLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        copyLinkLayout = (LinearLayout) findViewById(R.id.ll_copylink);//复制链接
        systemShareLayout = (LinearLayout) findViewById(R.id.ll_systemshare);//系统分享
        reportLayout = (LinearLayout) findViewById(R.id.ll_report);//举报
        weixinLayout= (LinearLayout) findViewById(R.id.ll_weixin);//weixin

        // Click listeners fire on every tap. With no listener set, a tap does nothing and the
        // sheet stays open.
        pyqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareListener != null) {
                    shareListener.onShare(new SnsPlatform("pyq"),SHARE_MEDIA.WEIXIN_CIRCLE);
                    ShareDialogTwo.this.dismiss();
                }
            }
        });

        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareListener != null) {
                    shareListener.onShare(new SnsPlatform("weixin"),SHARE_MEDIA.WEIXIN);
                    ShareDialogTwo.this.dismiss();
                }
            }
        });


        copyLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareListener != null) {
                    // The tag "copylink" is the only thing separating this item from report and
                    // system share, which also pass MORE.
                    shareListener.onShare(new SnsPlatform("copylink"),SHARE_MEDIA.MORE);
                    ShareDialogTwo.this.dismiss();
                }
            }
        });

        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareListener != null) {
                    shareListener.onShare(new SnsPlatform("report"),SHARE_MEDIA.MORE);
                    ShareDialogTwo.this.dismiss();
                }
            }
        });

       systemShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareListener != null) {
                    shareListener.onShare(new SnsPlatform("systemshare"),SHARE_MEDIA.MORE);
                    ShareDialogTwo.this.dismiss();
                }
            }
        });

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() notifies any OnCancelListener, while the share items call dismiss()
                // alone.
                ShareDialogTwo.this.cancel();
            }
        });
    }

    public interface OnShareListener {
        /**
         * Receives the tagged SnsPlatform and the SHARE_MEDIA value together.
         */
        void onShare(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
    }

    public OnShareListener getOnShareListener() {
        return shareListener;
    }

    public void setOnShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
