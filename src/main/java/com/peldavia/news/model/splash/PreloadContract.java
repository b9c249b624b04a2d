/*
 * Pairs a preload start call with a callback fired when preloading ends.
 */
package com.peldavia.news.model.splash;

public interface PreloadContract {
    interface View {
        void onPreloadFinished();
    }

    interface Presenter {
        void startPreload();
    }
}
