/*
 * Long-press handler that copies the activity's phone view text, with surrounding whitespace
 * trimmed, to its clipboard and then shows a toast.
 */
package com.torreren;

import android.view.View;

class ContactPhoneCopyListener implements View.OnLongClickListener{

    final ContactUsActivity activity;

    ContactPhoneCopyListener(ContactUsActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.clipboard.setText(activity.phoneView
                .getText().toString().trim());
        activity.showToast("已复制");
        // True marks the long press as consumed.
        return true;
    }
}
