/*
 * Serializable, read-only record of a bank account: an int id, the holder name, the account
 * number, the bank and the branch. Unlike UserBankAccount, the id here is an int.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 最近一次提现的银行账户
 */
public class BankAccountInfo implements Serializable {

    private int id;
    private String accountName;
    private String bankAccount;
    private String accountOpenBank;
    private String accountOpenBranch;

    public int getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getAccountOpenBank() {
        return accountOpenBank;
    }

    public String getAccountOpenBranch() {
        return accountOpenBranch;
    }
}
