/*
 * Tells whether a touch falls outside the given view's area when that view is an EditText; any
 * other view, or null, gives false.
 */
package com.peldavia.news.model.newsdetail;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class NewDetailLogic {

    /*判断用户是不是点击编辑框之外的空间*/
    public boolean isTouchOutsideEditText(Context context, View view,
                                               MotionEvent event) {
        //获取当前获取焦点控件，判断是editText
        if (view != null && view instanceof EditText) {
            // The context is cast to Activity to read the screen width, so it must be one. A touch
            // counts as inside only when x lies strictly between the view's left edge and the
            // screen width, and y strictly between its top and bottom; points on an edge count as
            // outside. Example: top 1500 and height 120 give a bottom of 1620, so y 1600 is inside
            // and y 1620 is outside.
            int[] location = {0, 0};
            //获取屏幕的宽高
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;//屏幕宽度
            view.getLocationInWindow(location);
            int left = location[0];//获取editText左边的位置
            int top = location[1];//获取editText上边的位置
            int bottom = top + view.getHeight();//editText上边的距离加上高度
            view.getWidth();
            return !(event.getX() > left && event.getX() < screenWidth &&
                    event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}
