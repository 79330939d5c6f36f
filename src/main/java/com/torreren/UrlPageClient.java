/*
 * Serves as the WebViewClient for URL loads. Its empty page start and finish hooks change nothing,
 * so UrlProgressClient handles the progress display.
 */
package com.torreren;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlPageClient extends WebViewClient {
    final WebActivity activity;

    UrlPageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView parView, String parUrl, Bitmap parFavicon) {
    }

    @Override
    public void onPageFinished(WebView parView, String parUrl) {
    }
}
