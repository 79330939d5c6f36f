/*
 * Click handler that passes the clicked view to MainActivity's static switchTab, with
 * Integer.MIN_VALUE for both int arguments.
 */
package com.torreren;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener{

    final MainActivity activity;

    MainActivityClickListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.switchTab(v, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
