/*
 * xUtils request callback for an opinion submission. On either outcome it dismisses the loading
 * dialog and shows a toast from string resources. The content input is cleared only on success, so
 * the text stays in place after a failure.
 */
package com.torreren;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OpinionSubmitCallback extends RequestCallBack<String> {
    final OpinionSuggestActivity activity;

    OpinionSubmitCallback(OpinionSuggestActivity activity){
        this.activity=activity;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        activity.loadingDialog.dismiss();
        activity.showToast(R.string.warm_fail_opinion);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.loadingDialog.dismiss();
        activity.contentInput.setText("");
        activity.showToast(R.string.warm_success_opinion);
    }
}
