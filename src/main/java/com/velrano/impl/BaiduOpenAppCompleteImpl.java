/*
 * Single-method callback that hands a URL string to the implementer on completion.
 */
package com.velrano.impl;

public interface BaiduOpenAppCompleteImpl {

    void onComplete(String url);

}
