// Stand-in for Umeng push's UMessage (served push 4.2.0 not taken; see PushAgent): the fields of a
// pushed message that the click handler reads.
package com.umeng.message.entity;

public class UMessage {

    public String url;
    public String activity;
    public String custom;
}
