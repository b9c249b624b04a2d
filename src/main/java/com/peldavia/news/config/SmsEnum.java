/*
 * Lists SMS verification purposes, each carrying the integer code 0 to 3 that getSmsType returns.
 */
package com.peldavia.news.config;

public enum SmsEnum {

	// 短信类型
	REGISTER(0),  //注册
	BOUNDPHONE(1),  //绑定手机
	RESTPASSWORD(2),  //重置密码
	INVITECODE(3);   //邀请


    int smsType;

    SmsEnum(int smsType) {
        this.smsType = smsType;
    }

    public int getSmsType() {
        return smsType;
    }
}
