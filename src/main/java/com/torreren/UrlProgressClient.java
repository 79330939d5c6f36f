package com.torreren;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class UrlProgressClient extends WebChromeClient {
    final WebActivity activity;

    UrlProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView parView, int parNewProgress) {
        activity.progressBar.setProgress(parNewProgress);
        // The centre spinner hides once past 10%, where 8 is GONE. The top bar stays until 100.
        if (parNewProgress > 10) {
            activity.loadingBar.setVisibility(8);
            activity.loadingText.setVisibility(8);
        }
        if (parNewProgress == 100) {
            activity.progressBar.setVisibility(8);
        }
    }
}
