// Stand-in for Umeng push's IUmengRegisterCallback (served push 4.2.0 not taken; see PushAgent).
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
