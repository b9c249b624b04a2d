/*
 * A numeric field that calls its listener whenever the text reaches exactly four characters. The
 * length filter and text watcher are installed in the constructor, and the listener can be set or
 * replaced at any time afterwards.
 */
package com.peldavia.news.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 验证码输入框：输入满 4 位时回调 OnEnterListener.onEnter
 */
public class VerifyCodeEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 4;

    private OnEnterListener onEnterListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Requests a numeric keyboard; the filter on the next line caps only the length.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters already applied, such as a maxLength from the XML
        // attributes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves four characters, so deleting one digit and
                // typing another calls onEnter again; with no listener nothing is called.
                if (s.length() == CODE_LENGTH && onEnterListener != null) {
                    onEnterListener.onEnter(s.toString());
                }
            }
        });
    }

    public void setOnEnterListener(OnEnterListener onEnterListener) {
        this.onEnterListener = onEnterListener;
    }

    public interface OnEnterListener {
        void onEnter(String input);
    }
}
