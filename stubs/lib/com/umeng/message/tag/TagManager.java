// Stand-in for Umeng push's TagManager (served push 4.2.0 not taken; see PushAgent). Without a
// registered device (no push channel here) every tag operation fails, as the real SDK answers
// then.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... tags) {
        if (callBack != null) {
            callBack.onMessage(false, new ITagManager.Result("fail", "no device token"));
        }
    }
}
