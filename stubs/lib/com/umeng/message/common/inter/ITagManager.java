// Stand-in for Umeng push's ITagManager (served push 4.2.0 not taken; see PushAgent): the result
// of a tag operation.
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String status;
        public String msg;

        public Result(String status, String msg) {
            this.status = status;
            this.msg = msg;
        }
    }
}
