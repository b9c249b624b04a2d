/*
 * Shows new users a four-page image guide in a full-screen ViewPager, with a row of dots marking
 * the current page. A skip image is visible on the first three pages and a confirm image on the
 * last. Both open ChooseTypeActivity and finish this screen. currentPage is shared between the dot
 * setup and the page listener so that the previously lit dot can be dimmed.
 */
package com.peldavia.news.model.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldavia.news.R;
import com.peldavia.news.common.utils.UIHelper;
import com.peldavia.news.model.type.ChooseTypeActivity;

/**
 * [描述信息：新安装用户的图片引导页]
 */
public class WelcomeActivity extends AppCompatActivity {
    private final String tag="WelcomeActivity";

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView goButton;
    private ImageView sureButton,jumpButton;
    /**
     * Index of the page whose dot is lit. It starts at the first page, which initDots lights.
     */
    private int currentPage = 0;
    /**
     * Page images in display order; their count sets both the number of pages and the number of
     * dots.
     */
    private int[] welcomeImages = {R.mipmap.welcome_one,R.mipmap.welcome_two,R.mipmap.welcome_three, R.mipmap.welcome_four};

    @Override

    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The full-screen flag hides the status bar while the guide is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        initViews();
        initDots();
    }

    // 控件初始化
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
        goButton = (TextView) findViewById(R.id.tv_go);
        sureButton=(ImageView)findViewById(R.id.iv_sure);
        jumpButton=(ImageView)findViewById(R.id.iv_jump);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openActivity(WelcomeActivity.this, ChooseTypeActivity.class);
                finish();
            }
        });
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openActivity(WelcomeActivity.this, ChooseTypeActivity.class);
                finish();
            }
        });

        viewPager.setAdapter(new ImageViewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // The new dot is lit before the old one, read from currentPage, is dimmed, and
                // currentPage is updated only afterwards. For example, going from page 1 to page 2
                // lights dot 2, dims dot 1, then stores 2. getChildAt(i) matches page i because
                // initDots adds one dot per image.
                dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_circle_yello_integral);
                dotsLayout.getChildAt(currentPage).setBackgroundResource(R.drawable.shape_circle_yello_integral02);
                currentPage = i;
                final Intent intent = new Intent();
                // Index 3 is the last of the four images. There the skip image gives way to the
                // confirm image, while goButton stays hidden on every page.
                if (i == 3) {
                    goButton.setVisibility(View.GONE);
                    jumpButton.setVisibility(View.GONE);
                    sureButton.setVisibility(View.VISIBLE);
                    goButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(WelcomeActivity.this, ChooseTypeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                } else {
                    goButton.setVisibility(View.GONE);
                    jumpButton.setVisibility(View.VISIBLE);
                    sureButton.setVisibility(View.GONE);
                }


            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    private void initDots() {
        // 指示点尺寸30*30，左边距25
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,30);
        for(int i=0; i < welcomeImages.length; i++) {
            View view = new View(getApplicationContext());
            // Only the dot for currentPage starts lit.
            if(i == currentPage) {
                view.setBackgroundResource(R.drawable.shape_circle_yello_integral);
            } else {
                view.setBackgroundResource(R.drawable.shape_circle_yello_integral02);
            }
            params.leftMargin = 25;
            view.setLayoutParams(params);
            dotsLayout.addView(view);
        }
    }
    /**
     * ViewPager适配器
     */
    class ImageViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return welcomeImages.length;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the ImageView itself
            // as the page key.
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for each page the pager requests and stretched with FIT_XY,
            // so the image's aspect ratio is not kept. destroyItem removes it again.
            ImageView imageView = new ImageView(WelcomeActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,ViewPager.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(welcomeImages[position]);
            container.addView(imageView);
            return imageView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
