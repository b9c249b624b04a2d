/*
 * Describes one withdrawal option: display strings for the before-tax and after-tax prices, their
 * raw amounts, an enoughPay value, an int id and condition data. The four-argument constructor
 * sets only the price strings, enoughPay and the id; the amount fields start null and are filled
 * through setters. conditions, conditionsNum, description and detaildescription have only getters,
 * so they keep their defaults of 0 or null unless written reflectively. WithdrawPriceListBean
 * holds a list of these.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * @description 提现价格
 *
 */
public class WithdrawPriceBean implements Serializable {
    /**
     * The Str fields are separate from the Amount fields below, and this class does not keep a
     * display string and its amount in step.
     */
    private String afterTaxPriceStr;
    private String beforeTaxPriceStr;
    /**
     * enoughPay is a String, not a boolean, so callers compare its text.
     */
    private String enoughPay;
    private int withdrawPriceId;
    private String beforeTaxPriceAmount;//税前货币金额
    private String afterTaxPriceAmount;//税后货币金额

    public String getBeforeTaxPriceAmount() {
        return beforeTaxPriceAmount;
    }

    public void setBeforeTaxPriceAmount(String beforeTaxPriceAmount) {
        this.beforeTaxPriceAmount = beforeTaxPriceAmount;
    }

    public String getAfterTaxPriceAmount() {
        return afterTaxPriceAmount;
    }

    public void setAfterTaxPriceAmount(String afterTaxPriceAmount) {
        this.afterTaxPriceAmount = afterTaxPriceAmount;
    }

    public WithdrawPriceBean(String afterTaxPriceStr, String beforeTaxPriceStr, String enoughPay, int withdrawPriceId) {
        this.afterTaxPriceStr = afterTaxPriceStr;
        this.beforeTaxPriceStr = beforeTaxPriceStr;
        this.enoughPay = enoughPay;
        this.withdrawPriceId = withdrawPriceId;
    }

    public String getAfterTaxPriceStr() {
        return afterTaxPriceStr;
    }

    public void setAfterTaxPriceStr(String afterTaxPriceStr) {
        this.afterTaxPriceStr = afterTaxPriceStr;
    }

    public String getBeforeTaxPriceStr() {
        return beforeTaxPriceStr;
    }

    public void setBeforeTaxPriceStr(String beforeTaxPriceStr) {
        this.beforeTaxPriceStr = beforeTaxPriceStr;
    }

    public String getEnoughPay() {
        return enoughPay;
    }

    public void setEnoughPay(String enoughPay) {
        this.enoughPay = enoughPay;
    }

    public int getWithdrawPriceId() {
        return withdrawPriceId;
    }

    public void setWithdrawPriceId(int withdrawPriceId) {
        this.withdrawPriceId = withdrawPriceId;
    }

    @Override
    public String toString() {
        // Prints the four constructor fields; the amounts and condition data are left out.
        return "WithdrawPriceBean{" +
                "afterTaxPriceStr='" + afterTaxPriceStr + '\'' +
                ", beforeTaxPriceStr='" + beforeTaxPriceStr + '\'' +
                ", enoughPay='" + enoughPay + '\'' +
                ", withdrawPriceId=" + withdrawPriceId +
                '}';
    }

    private int conditions;
    private int conditionsNum;
    private String description;
    private String detaildescription;

    public int getConditions() {
        return conditions;
    }

    public int getConditionsNum() {
        return conditionsNum;
    }

    public String getDescription() {
        return description;
    }

    public String getDetaildescription() {
        return detaildescription;
    }
}
