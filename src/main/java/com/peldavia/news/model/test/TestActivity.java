/*
 * Opens a test activity with no title bar and a translucent status bar, then shows the
 * activity_test2 layout.
 */
package com.peldavia.news.model.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.jaeger.library.StatusBarUtil;
import com.peldavia.news.R;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        setContentView(R.layout.activity_test2);
    }

}
