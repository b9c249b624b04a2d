/*
 * Wraps each response from the chain in a body that counts bytes as they are read and reports them
 * to an optional DownloadListener. The length is reported once, when the wrapper is built, and a
 * whole percent after each read that returns data. The body's type and length are passed through
 * unchanged.
 */
package com.peldavia.news.common.http.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadInterceptor implements Interceptor {

    private DownloadListener listener = null;

    public DownloadInterceptor(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //拦截
        Response originalResponse = chain.proceed(chain.request());

        // 包装响应体并返回
        return originalResponse.newBuilder().body(new DownloadResponseBody(originalResponse.body())).build();
    }

    class DownloadResponseBody extends ResponseBody {

        ResponseBody originalBody;
        /**
         * Cached so that repeated source() calls share one wrapped stream and one byte counter;
         * wrapping again would restart the count at zero.
         */
        private BufferedSource bufferedSource = null;

        public DownloadResponseBody(ResponseBody responseBody) {
            this.originalBody = responseBody;
            if (listener != null) {
                // Runs inside intercept, before any body byte is read; a length of -1 means the
                // server gave none.
                listener.onContentLength(responseBody.contentLength());
            }
        }

        @Override
        public MediaType contentType() {
            return originalBody.contentType();
        }

        @Override
        public long contentLength() {
            return originalBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(originalBody.source()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                long bytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesReadTemp = super.read(sink, byteCount);
                    bytesRead += bytesReadTemp != -1 ? bytesReadTemp : 0;
                    // No percent is reported at end of stream or when the length is unknown.
                    // Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25; multiplying first
                    // keeps precision in integer math.
                    if (listener != null && bytesReadTemp != -1 && contentLength() > 0) {
                        listener.onProgress((int) (bytesRead * 100 / contentLength()));
                    }
                    return bytesReadTemp;
                }
            };
        }
    }
}
