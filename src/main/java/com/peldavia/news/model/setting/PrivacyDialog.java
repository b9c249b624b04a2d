/*
 * Non-cancelable privacy dialog whose body text gets a tappable privacy-policy phrase that opens
 * PrivacyActivity. initViews finds the fixed label in the bound text view, colours it and attaches
 * a click span. Both the agree and disagree views go to doOnClick, which passes the view to the
 * listener set with setClickListener and then closes the dialog.
 */
package com.peldavia.news.model.setting;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;

public class PrivacyDialog extends CommonDialogFragment {

    @BindView(R.id.iv_content_2)
    TextView iv_content_2;
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener1) {
        clickListener = clickListener1;
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // Not cancelable, so back and outside taps do nothing and the dialog closes only through
        // the two buttons.
        setCancelable(false);
        String text = iv_content_2.getText().toString();
        if (TextUtils.isEmpty(text))
            return;
        String label = "隐私政策";
        // Only the first occurrence of the label gets a span. If the label is absent the text
        // stays plain and not clickable.
        int start = text.indexOf(label);
        if (start == -1)
            return;
        // Span bounds are start inclusive and end exclusive. For example, a label of length 4
        // found at index 10 covers indices 10 to 13.
        int end = start + label.length();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                IntentTool.openActivity(getActivity(), PrivacyActivity.class);
            }
        };
        spannableString.setSpan(new Clickable(click), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        iv_content_2.setText(spannableString);
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan, and
        // the label could not be tapped.
        iv_content_2.setMovementMethod(LinkMovementMethod.getInstance());
    }
    @OnClick({R.id.tv_disagree, R.id.tv_agree})
    void doOnClick(View view) {
        // The listener is optional; it receives the clicked view so it can tell agree from
        // disagree by id. The dialog is dismissed whether or not a listener is set.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dismiss();
    }
    /**
     * Click span that passes taps to a plain OnClickListener, so the opening logic can be written
     * as an ordinary listener.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener delegate;


        public Clickable(View.OnClickListener delegate) {
            this.delegate = delegate;
        }

        /**

         * 重写父类点击事件

         */

        @Override
        public void onClick(View v) {
            delegate.onClick(v);
        }
        /**

         * 重写父类updateDrawState方法

         */

        @Override
        public void updateDrawState(TextPaint ds) {
            // The label is drawn in the paint's link colour and without the default underline.
            ds.setColor(ds.linkColor);

            ds.setUnderlineText(false);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }
}
