/*
 * Lazily creates two shared executors: one that posts tasks to the Android main thread, and a
 * fixed pool of background threads. Each getter uses double-checked locking on the class, so each
 * executor is built once on first use. background and mainThread are shorter names for the same
 * two getters.
 */
package com.peldavia.news.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 作用：
 * 管理 AppExecutor 线程池  类似module 的管理
 */
public class AppExecutors {
    /**
     * Number of threads in the background pool; tasks beyond it wait in the pool's queue.
     */
    private static int threadCount = 3;
    /**
     * volatile is what the double-checked lazy creation in the getters relies on.
     */
    private static volatile Executor mainThreadExecutor;
    private static volatile Executor backgroundExecutor;

    public static Executor getMainThreadExecutor() {
        if (mainThreadExecutor == null) {
            synchronized (AppExecutors.class) {
                if (mainThreadExecutor == null) {
                    mainThreadExecutor = new MainThreadExecutor();
                }
            }
        }
        return mainThreadExecutor;
    }

    private static class MainThreadExecutor implements Executor {
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable r) {
            // The task is queued on the main looper, so it runs later even when the caller is
            // already on the main thread.
            handler.post(r);
        }
    }

    public static Executor getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            synchronized (AppExecutors.class) {
                if (backgroundExecutor == null) {
                    // The pool is never shut down in this class, so its threads live as long as
                    // the process.
                    backgroundExecutor = Executors.newFixedThreadPool(threadCount);
                }
            }
        }
        return backgroundExecutor;
    }

    public static Executor background() {
        return getBackgroundExecutor();
    }

    public static Executor mainThread() {
        return getMainThreadExecutor();
    }
}
