/*
 * Long-press handler that copies the activity's email view text, with surrounding whitespace
 * trimmed, to its clipboard and then shows a toast.
 */
package com.torreren;

import android.view.View;

class ContactEmailCopyListener implements View.OnLongClickListener{

    final ContactUsActivity activity;

    ContactEmailCopyListener(ContactUsActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.clipboard.setText(activity.emailView
                .getText().toString().trim());
        activity.showToast("已复制");
        // True marks the long press as consumed.
        return true;
    }
}
