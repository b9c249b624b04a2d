/*
 * Serializable data holder for a set of Baidu-named settings and counters plus a list of
 * BaiduPosition entries, read and written only through plain getters and setters. The single
 * constructor fills eleven fields. The other twelve keep Java defaults until their setters run:
 * null for the String fields and 0 for the int fields. Count- and rate-like values are typed per
 * field, some as String and some as int, so a reader must check each getter's type. toString
 * prints the fields for logging.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

public class BaiduBean implements Serializable {
    private String baiduShowCount;
    private String baiduChargeMode;
    /**
     * Declared int, unlike baiduTaskDayCount, which is a String. The constructor sets both.
     */
    private int baiduEveryUserTaskDayCount;
    private String baiduImage;
    private String baiduLockImg;
    private int baiduNumber;
    private String baiduOpen;
    private String baiduPrice;
    private String baiduRankCoinsFactor;
    private int baiduRankPriceFactor;
    private String baiduRetentionCoinsFactors;
    private String baiduRetentionFactors;
    private String baiduRetentionRates;
    private String baiduRewardNum;
    private String baiduRewardRate;
    private String baiduRewardTime;
    private int baiduSignCycleTime;
    private String baiduSignPriceRankFactor;
    private int baiduSignTimeNeed;
    private String baiduTaskDayCount;
    private String baiduWeight;
    /**
     * The constructor takes this as a primitive, so it can never be null.
     */
    private int userTodayFinnishBaiduTaskCount;
    /**
     * Holds the list reference it is given, not a copy. The getter returns the same object, so a
     * change made through either reference is seen by both. For Java serialization, the list and
     * each of its elements must be serializable, or writing the bean throws
     * NotSerializableException.
     */
    private List<BaiduPosition> baiduPosition;

    /**
     * Because this constructor exists, Java adds no no-argument one. Code using new must pass all
     * eleven values in this order: baiduOpen, baiduPrice, baiduNumber, baiduImage,
     * baiduEveryUserTaskDayCount, baiduTaskDayCount, userTodayFinnishBaiduTaskCount,
     * baiduRetentionFactors, baiduLockImg, baiduWeight, baiduPosition. Fields not listed here stay
     * null or 0.
     */
    public BaiduBean(String baiduOpen, String baiduPrice, int baiduNumber, String baiduImage, int baiduEveryUserTaskDayCount, String baiduTaskDayCount,
                     int userTodayFinnishBaiduTaskCount, String baiduRetentionFactors, String baiduLockImg, String baiduWeight, List<BaiduPosition> baiduPosition) {
        this.baiduOpen = baiduOpen;
        this.baiduPrice = baiduPrice;
        this.baiduNumber = baiduNumber;
        this.baiduImage = baiduImage;
        this.baiduEveryUserTaskDayCount = baiduEveryUserTaskDayCount;
        this.baiduTaskDayCount = baiduTaskDayCount;
        this.userTodayFinnishBaiduTaskCount = userTodayFinnishBaiduTaskCount;
        this.baiduRetentionFactors = baiduRetentionFactors;
        this.baiduLockImg = baiduLockImg;
        this.baiduWeight = baiduWeight;
        // Stores the caller's list as is, so a null argument leaves baiduPosition null.
        this.baiduPosition = baiduPosition;
    }

    /**
     * Null until setBaiduShowCount is called, because the constructor leaves it unset.
     */
    public String getBaiduShowCount() {
        return baiduShowCount;
    }

    public void setBaiduShowCount(String baiduShowCount) {
        this.baiduShowCount = baiduShowCount;
    }

    /**
     * Null until set, because the constructor does not take it.
     */
    public String getBaiduChargeMode() {
        return baiduChargeMode;
    }

    public void setBaiduChargeMode(String baiduChargeMode) {
        this.baiduChargeMode = baiduChargeMode;
    }

    public int getBaiduEveryUserTaskDayCount() {
        return baiduEveryUserTaskDayCount;
    }

    public void setBaiduEveryUserTaskDayCount(int baiduEveryUserTaskDayCount) {
        this.baiduEveryUserTaskDayCount = baiduEveryUserTaskDayCount;
    }

    public String getBaiduImage() {
        return baiduImage;
    }

    public void setBaiduImage(String baiduImage) {
        this.baiduImage = baiduImage;
    }

    public String getBaiduLockImg() {
        return baiduLockImg;
    }

    public void setBaiduLockImg(String baiduLockImg) {
        this.baiduLockImg = baiduLockImg;
    }

    /**
     * Set from the constructor's third argument.
     */
    public int getBaiduNumber() {
        return baiduNumber;
    }

    public void setBaiduNumber(int baiduNumber) {
        this.baiduNumber = baiduNumber;
    }

    public String getBaiduOpen() {
        return baiduOpen;
    }

    public void setBaiduOpen(String baiduOpen) {
        this.baiduOpen = baiduOpen;
    }

    public String getBaiduPrice() {
        return baiduPrice;
    }

    public void setBaiduPrice(String baiduPrice) {
        this.baiduPrice = baiduPrice;
    }

    /**
     * Like the other rank and retention factors outside the constructor, this starts null.
     */
    public String getBaiduRankCoinsFactor() {
        return baiduRankCoinsFactor;
    }

    public void setBaiduRankCoinsFactor(String baiduRankCoinsFactor) {
        this.baiduRankCoinsFactor = baiduRankCoinsFactor;
    }

    /**
     * An int factor, unlike the String baiduRankCoinsFactor, and reads 0 until set.
     */
    public int getBaiduRankPriceFactor() {
        return baiduRankPriceFactor;
    }

    public void setBaiduRankPriceFactor(int baiduRankPriceFactor) {
        this.baiduRankPriceFactor = baiduRankPriceFactor;
    }

    public String getBaiduRetentionCoinsFactors() {
        return baiduRetentionCoinsFactors;
    }

    public void setBaiduRetentionCoinsFactors(String baiduRetentionCoinsFactors) {
        this.baiduRetentionCoinsFactors = baiduRetentionCoinsFactors;
    }

    public String getBaiduRetentionFactors() {
        return baiduRetentionFactors;
    }

    public void setBaiduRetentionFactors(String baiduRetentionFactors) {
        this.baiduRetentionFactors = baiduRetentionFactors;
    }

    public String getBaiduRetentionRates() {
        return baiduRetentionRates;
    }

    public void setBaiduRetentionRates(String baiduRetentionRates) {
        this.baiduRetentionRates = baiduRetentionRates;
    }

    public String getBaiduRewardNum() {
        return baiduRewardNum;
    }

    public void setBaiduRewardNum(String baiduRewardNum) {
        this.baiduRewardNum = baiduRewardNum;
    }

    public String getBaiduRewardRate() {
        return baiduRewardRate;
    }

    public void setBaiduRewardRate(String baiduRewardRate) {
        this.baiduRewardRate = baiduRewardRate;
    }

    public String getBaiduRewardTime() {
        return baiduRewardTime;
    }

    public void setBaiduRewardTime(String baiduRewardTime) {
        this.baiduRewardTime = baiduRewardTime;
    }

    /**
     * Returns 0 until setBaiduSignCycleTime runs.
     */
    public int getBaiduSignCycleTime() {
        return baiduSignCycleTime;
    }

    public void setBaiduSignCycleTime(int baiduSignCycleTime) {
        this.baiduSignCycleTime = baiduSignCycleTime;
    }

    public String getBaiduSignPriceRankFactor() {
        return baiduSignPriceRankFactor;
    }

    public void setBaiduSignPriceRankFactor(String baiduSignPriceRankFactor) {
        this.baiduSignPriceRankFactor = baiduSignPriceRankFactor;
    }

    /**
     * Returns 0 until setBaiduSignTimeNeed runs.
     */
    public int getBaiduSignTimeNeed() {
        return baiduSignTimeNeed;
    }

    public void setBaiduSignTimeNeed(int baiduSignTimeNeed) {
        this.baiduSignTimeNeed = baiduSignTimeNeed;
    }

    public String getBaiduTaskDayCount() {
        return baiduTaskDayCount;
    }

    public void setBaiduTaskDayCount(String baiduTaskDayCount) {
        this.baiduTaskDayCount = baiduTaskDayCount;
    }

    /**
     * Set from the constructor's tenth argument.
     */
    public String getBaiduWeight() {
        return baiduWeight;
    }

    public void setBaiduWeight(String baiduWeight) {
        this.baiduWeight = baiduWeight;
    }

    public int getUserTodayFinnishBaiduTaskCount() {
        return userTodayFinnishBaiduTaskCount;
    }

    /**
     * Overwrites the count as given. No comparison with baiduEveryUserTaskDayCount or any other
     * limit happens here.
     */
    public void setUserTodayFinnishBaiduTaskCount(int userTodayFinnishBaiduTaskCount) {
        this.userTodayFinnishBaiduTaskCount = userTodayFinnishBaiduTaskCount;
    }

    public List<BaiduPosition> getBaiduPosition() {
        return baiduPosition;
    }

    /**
     * Replaces the reference. A null argument makes getBaiduPosition return null and toString
     * print baiduPosition=null.
     */
    public void setBaiduPosition(List<BaiduPosition> baiduPosition) {
        this.baiduPosition = baiduPosition;
    }

    /**
     * String fields are printed in single quotes, while ints and the list are printed bare. A null
     * String therefore shows as 'null', and the list shows through its own toString.
     */
    @Override
    public String toString() {
        return "BaiduBean{" +
                "baiduChargeMode='" + baiduChargeMode + '\'' +
                ", baiduEveryUserTaskDayCount=" + baiduEveryUserTaskDayCount +
                ", baiduImage='" + baiduImage + '\'' +
                ", baiduLockImg='" + baiduLockImg + '\'' +
                ", baiduNumber=" + baiduNumber +
                ", baiduOpen='" + baiduOpen + '\'' +
                ", baiduPrice='" + baiduPrice + '\'' +
                ", baiduRankCoinsFactor='" + baiduRankCoinsFactor + '\'' +
                ", baiduRankPriceFactor=" + baiduRankPriceFactor +
                ", baiduRetentionCoinsFactors='" + baiduRetentionCoinsFactors + '\'' +
                ", baiduRetentionFactors='" + baiduRetentionFactors + '\'' +
                ", baiduRetentionRates='" + baiduRetentionRates + '\'' +
                ", baiduRewardNum='" + baiduRewardNum + '\'' +
                ", baiduRewardRate='" + baiduRewardRate + '\'' +
                ", baiduRewardTime='" + baiduRewardTime + '\'' +
                ", baiduSignCycleTime=" + baiduSignCycleTime +
                ", baiduSignPriceRankFactor='" + baiduSignPriceRankFactor + '\'' +
                ", baiduSignTimeNeed=" + baiduSignTimeNeed +
                ", baiduTaskDayCount='" + baiduTaskDayCount + '\'' +
                ", baiduWeight='" + baiduWeight + '\'' +
                ", userTodayFinnishBaiduTaskCount=" + userTodayFinnishBaiduTaskCount +
                ", baiduPosition=" + baiduPosition +
                '}';
    }
}
