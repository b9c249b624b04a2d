/*
 * Holds one card's data as plain serializable fields, with a getter and setter per field and no
 * logic or validation. Every value except the int cardId is kept as text, so any numeric or yes/no
 * meaning is left for the caller to parse.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 卡号
 */
public class PulsaCardBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
     * removing or retyping a field makes earlier serialized forms fail to deserialize.
     */
    private int cardId;
    private String cardSpend;
    private String cardSpendNumber;

    private String cardValue;
    private String cardValueNumber;

    private String hint;
    /**
     * Kept as a String rather than a boolean, so a check on it has to compare text; it is null
     * until set.
     */
    private String isEnoughPay;
    private String lowAmount;
    private String productTag;

    public String getCardSpendNumber() {
        return cardSpendNumber;
    }

    public void setCardSpendNumber(String cardSpendNumber) {
        this.cardSpendNumber = cardSpendNumber;
    }

    public String getCardValueNumber() {
        return cardValueNumber;
    }

    public void setCardValueNumber(String cardValueNumber) {
        this.cardValueNumber = cardValueNumber;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public String getLowAmount() {
        return lowAmount;
    }

    public void setLowAmount(String lowAmount) {
        this.lowAmount = lowAmount;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardSpend() {
        return cardSpend;
    }

    public void setCardSpend(String cardSpend) {
        this.cardSpend = cardSpend;
    }

    public String getCardValue() {
        return cardValue;
    }

    public void setCardValue(String cardValue) {
        this.cardValue = cardValue;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getIsEnoughPay() {
        return isEnoughPay;
    }

    public void setIsEnoughPay(String isEnoughPay) {
        this.isEnoughPay = isEnoughPay;
    }

    @Override
    public String toString() {
        // Prints only cardId, cardSpend, cardValue, hint and isEnoughPay; the two Number fields,
        // lowAmount and productTag do not appear in the output.
        return "PulsaCardBean{" +
                "cardId=" + cardId +
                ", cardSpend='" + cardSpend + '\'' +
                ", cardValue='" + cardValue + '\'' +
                ", hint='" + hint + '\'' +
                ", isEnoughPay='" + isEnoughPay + '\'' +
                '}';
    }
}
