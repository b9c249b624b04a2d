/*
 * Holds one goods item: an id, a raw price with a separate display text, a time unit, the
 * bisaLihat text, and a selection flag.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * Description : 现金收益商品列表信息
 */

public class GoodsInfoListBean implements Serializable {


    private String goodsId;

    /**
     * Kept as a string, separate from priceStr. Neither value is derived from the other.
     */
    private String price;
    private String priceStr;
    private String timeUnit;
    private String bisaLihat;
    /**
     * Defaults to false and is exposed as isChoose and setChoose. Nothing here keeps only one item
     * chosen across a list.
     */
    private boolean isChoose = false;

    public String getBisaLihat() {
        return bisaLihat;
    }

    public void setBisaLihat(String bisaLihat) {
        this.bisaLihat = bisaLihat;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
