// Stand-in for Baidu location's BDLocationListener (closed SDK, not served here).
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
