/*
 * Converts between a flat news list and two-per-row small-video rows, and formats counts for
 * display using 万 units from 10000 up. Pairing a list with toSmallVideoList and flattening it
 * again with toNewsList gives back the same items in the same order.
 */
package com.peldavia.news.model.smallvideo;

import android.text.TextUtils;

import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.SmallVideoListBean;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SmallVideoUtils {

    /**
     * A shared default-locale number format, so counts from 1000 to 9999 and large 万 values get
     * the locale's grouping separators.
     */
    private static NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public static List<SmallVideoListBean> toSmallVideoList(List<NewsListBean> listBeans) {
        // Returns null rather than an empty list for null or empty input, so callers must handle
        // null.
        if(listBeans == null || listBeans.isEmpty()){
            return null;
        }
        List<SmallVideoListBean> targetList = new ArrayList<>();
        // 小视频每两条拼成一行, 数量为奇数时最后一行只有一条
        int left = listBeans.size() / 2;
        int right = listBeans.size() % 2;
        // Steps by two, so 5 items give rows (0,1), (2,3) and (4,null).
        for(int i = 0; i < listBeans.size(); i += 2){
            SmallVideoListBean videoListBean;
            int end = i + 1;
            if(end >= listBeans.size()){
                videoListBean = new SmallVideoListBean(listBeans.get(i), null);
            } else {
                videoListBean = new SmallVideoListBean(listBeans.get(i), listBeans.get(i + 1));
            }
            videoListBean.setLayoutType(0);
            targetList.add(videoListBean);
        }
        return targetList;
    }

    public static List<NewsListBean> toNewsList(List<SmallVideoListBean> listBeans) {
        if(listBeans == null || listBeans.isEmpty()){
            return null;
        }
        List<NewsListBean> targetList = new ArrayList<>();
        for(SmallVideoListBean videoListBean : listBeans){
            targetList.add(videoListBean.getNewsListBean0());
            // A null second slot marks the short last row and is skipped, so an odd count comes
            // back unchanged.
            if(videoListBean.getNewsListBean1() != null){
                targetList.add(videoListBean.getNewsListBean1());
            }
        }
        return targetList;
    }

    public static String formatCount(int count){
        // Negative counts also fall into this branch and are returned as plain digits.
        if(count <= 999){
            return count + "";
        } else if(count <= 9999){
            return numberFormat.format(count);
        } else if(count <= 99999){
            // 万位后的第一位小数
            String s = (count % 10000 / 1000) + "";
            String temp = s.substring(0, 1);
            // A zero first decimal is dropped, so 10500 gives 1万. For 12345, 2345/1000 = 2 gives
            // 1.2万. The digit is truncated rather than rounded, so 12999 also gives 1.2万.
            if(TextUtils.equals("0", temp)){
                return count / 10000 + "万";
            }
            return count / 10000 + "." + temp + "万";
        } else {
            // From 100000 up only the whole number of 万 is kept, so 1234567 gives 123万.
            return numberFormat.format(count / 10000) + "万";
        }
    }
}
