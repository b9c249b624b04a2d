// Stand-in for Umeng push's UTrack (served push 4.2.0 not taken; see PushAgent): only its
// callback interface is used.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
