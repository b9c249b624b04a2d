// Stand-in for Tencent X5's JsPromptResult (served tbssdk not taken; see sdk.WebView). Hands the
// answer on to the framework's JsPromptResult.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {

    void confirm(String result);
}
