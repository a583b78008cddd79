package com.drasatix.funball.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that runs the game page. The activity is the page's JavaScript interface.
 */
public class GameView extends WebView {
    /**
     * The name under which the page reaches the activity's @JavascriptInterface methods.
     */
    public static final String JS_INTERFACE = "Android";

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void setupWebView() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(getContext(), JS_INTERFACE);
    }

    public void loadContent(String content) {
        loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
    }

    public void runJavascript(String url) {
        loadUrl(url);
    }
}
