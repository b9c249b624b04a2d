/*
 * Full-screen share picker that maps each checked radio button to a Umeng SHARE_MEDIA value,
 * passes it to the caller's OnShareListener and then dismisses itself. The views are looked up in
 * onCreate, which runs when the dialog is first shown, so hideReportButton and any other view
 * access must come after show(). The close text cancels the dialog instead of dismissing it.
 */
package com.peldavia.news.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.peldavia.news.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends Dialog {

    private RadioButton sinaButton;
    private RadioButton qqButton;
    private RadioButton weixinButton;
    private RadioButton qqzoneButton;
    private RadioButton wechatMomentsButton;
    private RadioButton reportButton;
    private RadioButton systemButton;
    private RadioButton linkButton;
    /**
     * Read when a button is checked, so it can be set before or after show(). While it is null,
     * checking a button neither notifies anyone nor closes the dialog.
     */
    private OnShareListener shareListener;

    public ShareDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * reportButton is null until onCreate has run, so a call before show() throws
     * NullPointerException. INVISIBLE keeps the button's space, so the other buttons stay in
     * place.
     */
    public void hideReportButton(){
        reportButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Called after setContentView so that the window spans the full width and height instead
        // of the dialog's default size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        sinaButton = (RadioButton) findViewById(R.id.rb_sina);
        qqButton = (RadioButton) findViewById(R.id.rb_qq);
        weixinButton = (RadioButton) findViewById(R.id.rb_weixin);
        qqzoneButton = (RadioButton) findViewById(R.id.rb_qqzone);
        wechatMomentsButton = (RadioButton) findViewById(R.id.rb_wechatMoments);
        reportButton = (RadioButton) findViewById(R.id.rb_report);
        systemButton = (RadioButton) findViewById(R.id.rb_system);
        linkButton = (RadioButton) findViewById(R.id.rb_link);

        // The callback fires only on the change to checked. A RadioButton stays checked when
        // tapped again, so on a re-shown instance of this dialog tapping an already checked button
        // does not fire.
        sinaButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && shareListener != null) {
                    shareListener.onShare(SHARE_MEDIA.SINA);
                    // dismiss() rather than cancel(), so an OnCancelListener hears only about the
                    // close action, not about a completed choice.
                    ShareDialog.this.dismiss();
                }

            }
        });

        qqButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && shareListener != null) {
                    shareListener.onShare(SHARE_MEDIA.QQ);
                    ShareDialog.this.dismiss();
                }
            }
        });
        weixinButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && shareListener != null) {
                    shareListener.onShare(SHARE_MEDIA.WEIXIN);
                    ShareDialog.this.dismiss();
                }

            }
        });
        qqzoneButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && shareListener != null) {
                    shareListener.onShare(SHARE_MEDIA.QZONE);
                    ShareDialog.this.dismiss();
                }

            }
        });
        wechatMomentsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && shareListener != null) {
                    // The moments button sends WEIXIN_CIRCLE, while the chat button above sends
                    // WEIXIN.
                    shareListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    ShareDialog.this.dismiss();
                }
            }
        });
        reportButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && shareListener != null) {
                    // Report sends MORE, the same value as the link button below, so the argument
                    // alone does not tell the listener which of the two was picked.
                    shareListener.onShare(SHARE_MEDIA.MORE);
                    ShareDialog.this.dismiss();
                }

            }
        });

        // Copy link is delivered as SHARE_MEDIA.MORE too, the item ShareHelper copies to the clipboard.
        linkButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && shareListener != null) {
                    shareListener.onShare(SHARE_MEDIA.MORE);
                    ShareDialog.this.dismiss();
                }
            }
        });

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() notifies any OnCancelListener and then dismisses.
                ShareDialog.this.cancel();
            }
        });
    }

    public interface OnShareListener {
        /**
         * Called on the UI thread from a check handler, just before the dialog dismisses.
         */
        void onShare(SHARE_MEDIA share_media);
    }

    public OnShareListener getOnShareListener() {
        return shareListener;
    }

    public void setOnShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
