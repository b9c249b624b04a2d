// Stand-in for Tencent X5's WebResourceError (served tbssdk not taken; see sdk.WebView): the error
// of a failed load.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {

    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
