// Stand-in for Tencent X5's JsResult (com.tencent.smtt; served tbssdk 44286 not taken: it uploads
// statistics to its maker's public host). Hands the answer on to the framework's JsResult.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void cancel();

    void confirm();
}
