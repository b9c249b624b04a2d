/*
 * Declares a single callback, changeTab, taking no arguments and returning nothing.
 */
package com.peldavia.news.model.pulsa;

public interface ChangeTabImpl {
    void changeTab();
}
