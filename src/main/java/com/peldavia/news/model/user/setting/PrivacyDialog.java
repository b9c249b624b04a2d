/*
 * A dialog that cannot be cancelled shows the privacy agreement text. The first "隐私政策" in that
 * text becomes a blue, tappable span that opens PrivacyActivity. The agree and disagree buttons
 * both pass the tapped view to an optional caller listener, then dismiss the dialog. initViews
 * works on text already bound into iv_content_2, so it relies on view binding having run first.
 */
package com.peldavia.news.model.user.setting;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.model.setting.PrivacyActivity;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;

/**
 * 隐私协议弹框
 */

public class PrivacyDialog extends CommonDialogFragment {

    /**
     * Optional callback set through setClickListener. When it is null, both buttons only dismiss
     * the dialog.
     */
    private View.OnClickListener clickListener;

    @BindView(R.id.iv_content_2)
     TextView iv_content_2;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void initViews() {
        // Back presses and outside touches will not close the dialog, so only the agree and
        // disagree buttons in doOnClick dismiss it.
        setCancelable(false);

        String text = iv_content_2.getText().toString();

        // If the layout text is empty or lacks the phrase, the method returns early and the text
        // stays plain, with no link.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String substring = "隐私政策";
        // indexOf finds only the first occurrence, so any later repeats of the phrase stay plain.
        int subIndex = text.indexOf(substring);
        if (subIndex == -1) {
            return;
        }

        int colorStartIndex = subIndex;
        // End is exclusive. For "请阅读隐私政策" the phrase starts at 3 and has length 4, so the span
        // covers indexes 3 to 7.
        int colorEndIndex = colorStartIndex + substring.length();
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the
        // span.
        spannableString.setSpan(colorSpan, colorStartIndex, colorEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentTool.openActivity(getActivity(), PrivacyActivity.class);
            }
        };
        final Clickable clickable = new Clickable(listener);
        // The clickable span covers exactly the same range as the color span, so the blue text is
        // also the tap target.
        spannableString.setSpan(clickable, colorStartIndex, colorEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        iv_content_2.setText(spannableString);
        // ClickableSpan taps are delivered only when the TextView uses LinkMovementMethod. Without
        // this line the phrase would be colored but inert.
        iv_content_2.setMovementMethod(LinkMovementMethod.getInstance());// 启动链接

    }


    @OnClick({R.id.tv_agree, R.id.tv_disagree})
    void doOnClick(View view) {
        // The listener gets the tapped view and can tell agree from disagree by its id.
        if (clickListener!=null) {
            clickListener.onClick(view);
        }
        // Dismissal happens whether or not a listener was set.
        dismiss();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used by this dialog.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    /**
     * Span that forwards taps to the wrapped listener, which here opens PrivacyActivity.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }

        /**
         * 可用于改变clickspan文本的颜色
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the span in the paint's link color and turns off the default link underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
