/*
 * Wraps a single boolean verification result; a new instance reads false until
 * setVerifyState(true) is called.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

//验证码是否符合后台预期
public class VerifyStateBean implements Serializable {
    private boolean verifyState;

    public boolean isVerifyState() {
        return verifyState;
    }

    public void setVerifyState(boolean verifyState) {
        this.verifyState = verifyState;
    }
}
