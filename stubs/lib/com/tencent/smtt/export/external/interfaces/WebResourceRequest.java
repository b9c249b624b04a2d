// Stand-in for Tencent X5's WebResourceRequest (served tbssdk not taken; see sdk.WebView): the
// request a load error belongs to.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();

    boolean isForMainFrame();
}
