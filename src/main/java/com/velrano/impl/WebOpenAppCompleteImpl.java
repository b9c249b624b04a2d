/*
 * Single no-argument completion callback that passes no result to the implementer.
 */
package com.velrano.impl;

public interface WebOpenAppCompleteImpl {

    void onOpenAppComplete();

}
