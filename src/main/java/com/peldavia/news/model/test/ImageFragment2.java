/*
 * Inflates a test layout and keeps its text view for showText, which posts text to the main thread
 * before setting it.
 */
package com.peldavia.news.model.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.common.utils.AppExecutors;

public class ImageFragment2 extends Fragment {

    TextView contentText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_image_test_2, container, false);
        contentText = view.findViewById(R.id.tv_content);
        new WebView(getContext());

        return view;
    }

    /**
     * Marked for calls from page JavaScript, which WebView delivers off the main thread; this
     * method only logs the HTML it gets.
     */
    @JavascriptInterface
    public void getHtmlTexts(String html){
        LogUtils.e("getHtml\r\n"+html);
    }

    private void showText(final String text){
        // Posting to the main thread is needed because views may only be changed there.
        AppExecutors.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                contentText.setText(text);
            }
        });
    }

}
