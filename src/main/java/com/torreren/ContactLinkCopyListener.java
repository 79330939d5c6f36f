/*
 * Long-press handler that copies the activity's link view text, with surrounding whitespace
 * trimmed, to its clipboard and then shows a toast.
 */
package com.torreren;

import android.view.View;

class ContactLinkCopyListener implements View.OnLongClickListener{

    final ContactUsActivity activity;

    ContactLinkCopyListener(ContactUsActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.clipboard.setText(activity.linkView
                .getText().toString().trim());
        activity.showToast("已复制");
        // True marks the long press as consumed.
        return true;
    }
}
