// Stand-in for Freshchat's FreshchatCallbackStatus (closed SDK, not served here).
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    STATUS_SUCCESS,
    STATUS_ERROR
}
