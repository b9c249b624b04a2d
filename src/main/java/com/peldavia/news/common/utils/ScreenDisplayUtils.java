/*
 * Caches screen width, height, density and height without the status bar in a shared instance.
 * Each value is filled lazily from the default display's metrics, with fixed fallbacks when the
 * reading still looks unset. The getters treat a width or height under 100, or a density of 0 or
 * less, as missing. In that case they trigger one metrics read, then substitute 480, 800 or 1.5.
 * The dp and px converters take density from getInstance, not from the object they are called on.
 * The setters let callers overwrite any cached value.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ScreenDisplayUtils implements Serializable {
    private String tag = "ScreenDisplayUtils";

    public static ScreenDisplayUtils screenDisplay=null;
    /**
     * Creates the object on first call and returns that same object on later calls.
     */
    public  static ScreenDisplayUtils getInstance(){
        if(screenDisplay==null){
            synchronized (ScreenDisplayUtils.class) {
                screenDisplay=new ScreenDisplayUtils();
            }
        }
        return screenDisplay;
    }



    private int screen_width;
    private int screen_height;
    private float screen_density;
    private int screen_height_noStatusBarHeight;

    public ScreenDisplayUtils() {

    }

    public  void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public  void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public  void setScreen_density(float screen_density) {
        this.screen_density = screen_density;
    }
    /**
     * Computed from the full height minus the status bar height and then kept, e.g. 1920 - 72
     * gives 1848. A result still under 100 is replaced by 800.
     */
    public  int getScreen_height_noStatusBarHeight(Context c) {
        if(screen_height_noStatusBarHeight<100){
            screen_height_noStatusBarHeight=getScreen_height(c)-getStatusBarHeight(c);
        }
        if(screen_height_noStatusBarHeight<100){
            screen_height_noStatusBarHeight=800;
        }
        return screen_height_noStatusBarHeight;
    }

    public  void setScreen_height_noStatusBarHeight(int screen_height_noStatusBarHeight) {
        this.screen_height_noStatusBarHeight = screen_height_noStatusBarHeight;
    }

    public  int getScreen_width(Context c) {
        if(screen_width<100){
            // One metrics read fills height, width and density together, so this call can also
            // populate the other two cached fields.
            getScreenDisplay(c.getApplicationContext());
        }
        if(screen_width<100){
            screen_width=480;
        }
        return screen_width;
    }

    public  int getScreen_height(Context c) {
        if(screen_height<100){
            getScreenDisplay(c.getApplicationContext());
        }
        if(screen_height<100){
            screen_height=800;
        }
        return screen_height;
    }

    public  float getScreen_density(Context c) {
        if(screen_density<=0){
            getScreenDisplay(c.getApplicationContext());
        }
        if(screen_density<=0){
            screen_density=1.5f;
        }

        return screen_density;
    }
    /**
     * Looks up the platform's internal status_bar_height dimen id by reflection and resolves it to
     * pixels. Any failure along the way leaves the result at 0, which the no-status-bar getter
     * then subtracts as a zero-height bar.
     */
    public int getStatusBarHeight(Context c) {
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int temp = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = c.getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Every caller passes the application context, so the metrics come from the app-level window
     * service rather than a particular activity.
     */
    private void getScreenDisplay(Context c){
        WindowManager wm = (WindowManager)c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        setScreen_height(dm.heightPixels);
        setScreen_width(dm.widthPixels);
        setScreen_density(dm.density);
    }
    /**
     * dp转成px
     *
     * @param dp
     * @return px值
     */
    public int dp2Px(Context c,float dp) {
        final float scale = getInstance().getScreen_density(c.getApplicationContext());
        // Rounds to the nearest integer by adding 0.5 before truncating, e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * px转成dp
     *
     * @param px
     * @return dp值
     */
    public int px2Dp(Context c,float px) {
        final float scale = getInstance().getScreen_density(c.getApplicationContext());
        // Uses the same rounding, e.g. 100 px at density 1.5 gives 66.67 + 0.5, which truncates to
        // 67 dp.
        return (int) (px / scale + 0.5f);
    }
}
