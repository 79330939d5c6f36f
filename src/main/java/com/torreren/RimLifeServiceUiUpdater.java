/*
 * Shows service data on the UI thread: it reveals the empty layout when no categories remain, sets
 * a new ServiceCategoryAdapter over the categories and their service lists, and dismisses the
 * loading dialog.
 */
package com.torreren;

import android.view.View;

import com.torreren.adapter.ServiceCategoryAdapter;

import java.util.List;

class RimLifeServiceUiUpdater implements Runnable{

    final RimLifeServiceLoader loader;

    private final List categories;
    private final List serviceInfosList;

    RimLifeServiceUiUpdater(RimLifeServiceLoader loader,List categories, List serviceInfosList){
        this.loader=loader;
        this.categories=categories;
        this.serviceInfosList=serviceInfosList;
    }

    @Override
    public void run() {
        if(categories.size()<=0){
            loader.activity.emptyLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is built even with no categories, so the dialog is dismissed in that case
        // too.
        ServiceCategoryAdapter sAdapter = new ServiceCategoryAdapter(categories,serviceInfosList, loader.activity.activity);
        loader.activity.serviceList.setAdapter(sAdapter);
        loader.activity.loadingDialog.dismiss();
    }
}
