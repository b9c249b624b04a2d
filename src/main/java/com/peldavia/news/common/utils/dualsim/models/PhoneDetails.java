/*
 * Serializable holder of per-slot telephony values with plain getters and setters, one derived
 * check isDualSIM and a toString that prints every field. No validation is done: any String field
 * may stay null, and both int network types read 0 until set. No serialVersionUID is declared, so
 * Java derives one from the class shape, and adding, removing or retyping a field changes it and
 * stops stored instances from deserializing into the new class.
 */
package com.peldavia.news.common.utils.dualsim.models;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 双卡信息：first 为卡槽 1，second 为卡槽 2（序列化后保存在 SimManager_file）
 */
public class PhoneDetails implements Serializable {

    /**
     * Slot-one String fields start null and hold whatever their setters last received.
     */
    private String firstCountryIso;
    private String firstImei;
    private String firstImsi;
    private String firstNetworkOwn;
    private String firstNetworkOwnName;
    /**
     * An int field defaults to 0, so an unset network type cannot be told apart from a stored 0.
     */
    private int firstNetworkType;
    private String firstNumber;
    private String firstSimID;
    private String firstSimOperator;
    private String firstSimOperatorName;
    /**
     * Slot-two fields mirror the slot-one group one for one; isDualSIM reads only secondImsi and
     * secondSimID from it.
     */
    private String secondCountryIso;
    private String secondImei;
    private String secondImsi;
    private String secondNetworkOwn;
    private String secondNetworkOwnName;
    private int secondNetworkType;
    private String secondNumber;
    private String secondSimID;
    private String secondSimOperator;
    private String secondSimOperatorName;

    /**
     * 卡槽 2 读到了 IMSI 或 SIM 序列号即为双卡
     */
    public boolean isDualSIM() {
        // An empty string counts the same as null, so a phone reporting "" for both slot-two IDs
        // is treated as single-SIM; other slot-two fields such as secondImei do not affect the
        // result.
        return !TextUtils.isEmpty(secondImsi) || !TextUtils.isEmpty(secondSimID);
    }

    /**
     * Accessors store and return values as given, with no trimming, checking or copying.
     */
    public String getFirstCountryIso() {
        return firstCountryIso;
    }

    public void setFirstCountryIso(String firstCountryIso) {
        this.firstCountryIso = firstCountryIso;
    }

    public String getFirstImei() {
        return firstImei;
    }

    public void setFirstImei(String firstImei) {
        this.firstImei = firstImei;
    }

    public String getFirstImsi() {
        return firstImsi;
    }

    public void setFirstImsi(String firstImsi) {
        this.firstImsi = firstImsi;
    }

    public String getFirstNetworkOwn() {
        return firstNetworkOwn;
    }

    public void setFirstNetworkOwn(String firstNetworkOwn) {
        this.firstNetworkOwn = firstNetworkOwn;
    }

    public String getFirstNetworkOwnName() {
        return firstNetworkOwnName;
    }

    public void setFirstNetworkOwnName(String firstNetworkOwnName) {
        this.firstNetworkOwnName = firstNetworkOwnName;
    }

    public int getFirstNetworkType() {
        return firstNetworkType;
    }

    public void setFirstNetworkType(int firstNetworkType) {
        this.firstNetworkType = firstNetworkType;
    }

    public String getFirstNumber() {
        return firstNumber;
    }

    public void setFirstNumber(String firstNumber) {
        this.firstNumber = firstNumber;
    }

    public String getFirstSimID() {
        return firstSimID;
    }

    public void setFirstSimID(String firstSimID) {
        this.firstSimID = firstSimID;
    }

    public String getFirstSimOperator() {
        return firstSimOperator;
    }

    public void setFirstSimOperator(String firstSimOperator) {
        this.firstSimOperator = firstSimOperator;
    }

    public String getFirstSimOperatorName() {
        return firstSimOperatorName;
    }

    public void setFirstSimOperatorName(String firstSimOperatorName) {
        this.firstSimOperatorName = firstSimOperatorName;
    }

    public String getSecondCountryIso() {
        return secondCountryIso;
    }

    public void setSecondCountryIso(String secondCountryIso) {
        this.secondCountryIso = secondCountryIso;
    }

    public String getSecondImei() {
        return secondImei;
    }

    public void setSecondImei(String secondImei) {
        this.secondImei = secondImei;
    }

    public String getSecondImsi() {
        return secondImsi;
    }

    /**
     * A non-empty value here is enough to make isDualSIM return true.
     */
    public void setSecondImsi(String secondImsi) {
        this.secondImsi = secondImsi;
    }

    public String getSecondNetworkOwn() {
        return secondNetworkOwn;
    }

    public void setSecondNetworkOwn(String secondNetworkOwn) {
        this.secondNetworkOwn = secondNetworkOwn;
    }

    public String getSecondNetworkOwnName() {
        return secondNetworkOwnName;
    }

    public void setSecondNetworkOwnName(String secondNetworkOwnName) {
        this.secondNetworkOwnName = secondNetworkOwnName;
    }

    public int getSecondNetworkType() {
        return secondNetworkType;
    }

    public void setSecondNetworkType(int secondNetworkType) {
        this.secondNetworkType = secondNetworkType;
    }

    public String getSecondNumber() {
        return secondNumber;
    }

    public void setSecondNumber(String secondNumber) {
        this.secondNumber = secondNumber;
    }

    public String getSecondSimID() {
        return secondSimID;
    }

    /**
     * A non-empty value here also makes isDualSIM return true even if secondImsi is empty.
     */
    public void setSecondSimID(String secondSimID) {
        this.secondSimID = secondSimID;
    }

    public String getSecondSimOperator() {
        return secondSimOperator;
    }

    public void setSecondSimOperator(String secondSimOperator) {
        this.secondSimOperator = secondSimOperator;
    }

    public String getSecondSimOperatorName() {
        return secondSimOperatorName;
    }

    public void setSecondSimOperatorName(String secondSimOperatorName) {
        this.secondSimOperatorName = secondSimOperatorName;
    }

    @Override
    public String toString() {
        // Prints all twenty fields in declaration order; null Strings appear as "null" and the
        // ints as plain numbers.
        return "PhoneDetails{"
                + "firstCountryIso=" + firstCountryIso
                + ", firstImei=" + firstImei
                + ", firstImsi=" + firstImsi
                + ", firstNetworkOwn=" + firstNetworkOwn
                + ", firstNetworkOwnName=" + firstNetworkOwnName
                + ", firstNetworkType=" + firstNetworkType
                + ", firstNumber=" + firstNumber
                + ", firstSimID=" + firstSimID
                + ", firstSimOperator=" + firstSimOperator
                + ", firstSimOperatorName=" + firstSimOperatorName
                + ", secondCountryIso=" + secondCountryIso
                + ", secondImei=" + secondImei
                + ", secondImsi=" + secondImsi
                + ", secondNetworkOwn=" + secondNetworkOwn
                + ", secondNetworkOwnName=" + secondNetworkOwnName
                + ", secondNetworkType=" + secondNetworkType
                + ", secondNumber=" + secondNumber
                + ", secondSimID=" + secondSimID
                + ", secondSimOperator=" + secondSimOperator
                + ", secondSimOperatorName=" + secondSimOperatorName
                + "}";
    }
}
