/*
 * Leaves the splash screen for MainActivity, passing the loaded lines as the linesArr extra. It
 * finishes the splash so it is not left on the back stack.
 */
package com.torreren;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

class SplashNavigateTask implements Runnable {
    final SplashActivity activity;
    private final List lines;

    SplashNavigateTask(SplashActivity activity, List lines) {
        this.activity = activity;
        this.lines = lines;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        // The cast requires a Serializable list, and its elements must serialize too.
        intent.putExtra("linesArr", (Serializable) this.lines);
        activity.startActivity(intent);
        activity.finish();
    }
}
