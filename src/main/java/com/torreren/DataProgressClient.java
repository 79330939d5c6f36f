/*
 * Drives WebActivity's loading views while HTML content loads. The top bar tracks progress, the
 * centre spinner and its text go once progress passes 10, and the bar goes at exactly 100. At 50,
 * for example, only the bar remains.
 */
package com.torreren;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DataProgressClient extends WebChromeClient {
    final WebActivity activity;

    DataProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView parView, int parNewProgress) {
        activity.progressBar.setProgress(parNewProgress);
        if (parNewProgress > 10) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
        }
        if (parNewProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
