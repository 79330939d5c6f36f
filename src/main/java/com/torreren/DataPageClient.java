/*
 * Serves as the WebViewClient for HTML content loads. Its page start and finish hooks do nothing,
 * so DataProgressClient handles the progress display.
 */
package com.torreren;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DataPageClient extends WebViewClient {
    final WebActivity activity;

    DataPageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView parView, String parUrl, Bitmap parFavicon) {
    }

    @Override
    public void onPageFinished(WebView parView, String parUrl) {
    }
}
