/*
 * Holds one lazily built HttpProxyCacheServer for small-video playback. It keeps up to 1 GiB of
 * cached video files, each named from an MD5 of its URL.
 */
package com.peldavia.news.model.smallvideo.detail;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.utils.MD5Util;

public class SmallVideoCacheManger {

    private static SmallVideoCacheManger instance;

    private HttpProxyCacheServer proxyServer;

    public static SmallVideoCacheManger getInstance(){
        if(instance == null){
            instance = new SmallVideoCacheManger();
        }
        return instance;
    }

    /**
     * If the application instance is not available yet, creation returns null and the field stays
     * null, so the next call tries again.
     */
    public HttpProxyCacheServer getProxyServer() {
        if(proxyServer == null){
            proxyServer = createProxyServer();
        }
        return proxyServer;
    }

    private HttpProxyCacheServer createProxyServer() {
        if(BaseApplication.getInstance() == null){
            return null;
        }
        return new HttpProxyCacheServer.Builder(BaseApplication.getInstance().getApplicationContext())
                .maxCacheSize(1024L * 1024 * 1024) // 设置文件最大值
                .fileNameGenerator(new SVideoFileNameGenerator())
                .build();
    }

    public class SVideoFileNameGenerator implements FileNameGenerator {

        @Override
        public String generate(String url) {
            // Hashing the URL gives the same file name every time for the same URL, so repeated
            // plays reuse one cache file.
            return MD5Util.md5(url) + ".mp4";
        }
    }
}
