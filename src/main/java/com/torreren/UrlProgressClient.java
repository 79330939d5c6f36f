/*
 * Updates WebActivity's loading views as a URL page loads, using the same thresholds as
 * DataProgressClient. The top bar follows the reported progress.
 */
package com.torreren;

import android.view.View;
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
        // The centre spinner hides once past 10%. The top bar stays until 100.
        if (parNewProgress > 10) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
        }
        // Only an exact report of 100 hides the bar.
        if (parNewProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
