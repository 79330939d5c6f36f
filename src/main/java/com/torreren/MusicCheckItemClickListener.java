/*
 * Handles a tap in the music list by recording the tapped entry's URL and name on the activity and
 * saving the URL under the "MUSIC_URL_CURR" preference. It then redraws the list and prepares the
 * player.
 */
package com.torreren;

import android.view.View;
import android.widget.AdapterView;

import com.torreren.util2.PrefsUtil;

class MusicCheckItemClickListener implements AdapterView.OnItemClickListener{
    final MusicCheckActivity activity;

    MusicCheckItemClickListener(MusicCheckActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.musicUrl=activity.musicEntities.get(position).getMusicUrl();
        activity.musicName=activity.musicEntities.get(position).getMusicName();
        PrefsUtil.setString("MUSIC_URL_CURR",activity.musicUrl);
        activity.adapter.musicList=activity.musicEntities;
        activity.adapter.notifyDataSetChanged();
        // Called last, after musicUrl and the preference have been set.
        activity.preparePlayer();
    }
}
