/*
 * Generic callback with a start signal and delivery of typed data.
 */
package com.velrano.impl;

public interface LaunchDataImpl<T> {
    void onData(T data);

    void onStart();
}
