/*
 * Opens a WebActivity for the tapped safety item, passing the item's content as the "detailUrl"
 * extra and its title as the "title" extra.
 */
package com.torreren;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreren.entity.SafetyInfo;

class InfoItemClickListener implements AdapterView.OnItemClickListener{

    final InfoActivity activity;

    InfoItemClickListener(InfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SafetyInfo safety=activity.infoAdapter.getSafety(position);
        // A null item from the adapter for this position is ignored, and nothing opens.
        if(safety!=null){
            Intent intent=new Intent(activity.getApplicationContext(), WebActivity.class);
            intent.putExtra("detailUrl",safety.getContent());
            intent.putExtra("title",safety.getTitle());
            activity.startActivity(intent);
        }
    }
}
