/*
 * Listener type, with no methods, that FBAdsUtils stores through setResultListener.
 */
package com.peldavia.news.model.facebook;

public interface IFBResult {
}
