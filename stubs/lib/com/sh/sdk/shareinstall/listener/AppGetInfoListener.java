// Stand-in for ShareInstall's AppGetInfoListener (closed SDK, not served here): receives the
// invite parameters as a JSON string ("" when there are none).
package com.sh.sdk.shareinstall.listener;

public interface AppGetInfoListener {

    void onGetInfoFinish(String info);
}
