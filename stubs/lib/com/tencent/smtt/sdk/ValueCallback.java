// Stand-in for Tencent X5's ValueCallback (served tbssdk not taken; see WebView). Like the real
// one it is the framework's android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {

    @Override
    void onReceiveValue(T value);
}
