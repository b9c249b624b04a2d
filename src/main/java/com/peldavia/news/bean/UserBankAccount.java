/*
 * Serializable, immutable bank account sent with a withdrawal, with every field set in the
 * constructor. The id is a String, unlike the int id in BankAccountInfo. This lets a new account
 * pass null, while an existing account passes its id as text, such as "12".
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 提现时提交的银行账户（新账户 id 为 null）
 */
public class UserBankAccount implements Serializable {

    private String id;
    private String accountName;
    private String bankAccount;
    private String accountOpenBank;
    private String accountOpenBranch;

    public UserBankAccount(String id, String accountName, String bankAccount, String accountOpenBank, String accountOpenBranch) {
        this.id = id;
        this.accountName = accountName;
        this.bankAccount = bankAccount;
        this.accountOpenBank = accountOpenBank;
        this.accountOpenBranch = accountOpenBranch;
    }

    public String getId() {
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
