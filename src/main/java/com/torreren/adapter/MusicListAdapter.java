/*
 * Lists music entries by name. The entry whose URL matches the stored current-music preference is
 * marked with a selected dot.
 */
package com.torreren.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.MusicEntity;
import com.torreren.util2.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends BaseAdapter {

	private Activity activity;
	public List<MusicEntity> musicList = new ArrayList<MusicEntity>();
	
	public MusicListAdapter( List<MusicEntity> musicList, Activity activity){
		
		this.musicList = musicList;
		this.activity = activity;
	}
	
	public MusicEntity getMusic(int position){
		return musicList.get(position);
	}
	
	@Override
	public int getCount() {
		// There is no null check here, so the list passed to the constructor must not be null.
		return musicList.size();
	}

	@Override
	public Object getItem(int position) {
		return getMusic(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MusicViewHolder holder;
		MusicEntity musicEntity = musicList.get(position);
		if (convertView == null) {
			holder = new MusicViewHolder();
			convertView = LayoutInflater.from(activity)
					                    .inflate(R.layout.item_music, parent, false);
			
			holder.indicatorView = (TextView) convertView
					               .findViewById(R.id.indicator);
			holder.nameView = (TextView) convertView
							  .findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (MusicViewHolder) convertView.getTag();
		}
		
		// The preference is read on every bind, with alarm_1 as the fallback when it is unset.
		// After the preference changes, rows update only when they are rebound. Every entry with
		// the matching URL is marked.
		if(PrefsUtil.getString("MUSIC_URL_CURR", "alarm_1").equals(musicEntity.getMusicUrl())){
		
			holder.indicatorView.setBackgroundResource(R.drawable.dot_selected);
		}else {
			holder.indicatorView.setBackgroundResource(R.drawable.dot_normal);
		}
		holder.nameView.setText(musicEntity.getMusicName());
		return convertView;
	}

}
