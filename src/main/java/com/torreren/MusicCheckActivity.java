/*
 * Lets the user pick an alarm tone from the device's audio files plus a bundled default, preview
 * it, and set an alarm volume. initData loads the saved url, name and volume into the
 * package-visible fields musicUrl, musicName and alarmVolume. The list and seek-bar listeners are
 * separate objects that receive this activity. Only the confirm button writes those fields back to
 * preferences. While the screen is visible, the music stream is driven to alarmVolume in onStart
 * and stepped back to the level captured in initData in onStop. onStop also releases any preview
 * player.
 */
package com.torreren;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torreren.adapter.MusicListAdapter;
import com.torreren.base.BaseActivity;
import com.torreren.entity.MusicEntity;
import com.torreren.util2.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表选择
 */
public class MusicCheckActivity extends BaseActivity
{

	private TextView backView;
	private TextView confirmView;
	private ListView musicList;
	SeekBar volumeBar;

	private AudioManager audioManager;
	
	private MediaPlayer mediaPlayer;
	/**
	 * Path of the chosen track, or the id alarm_1 for the bundled tone; it starts from the saved
	 * preference and falls back to alarm_1.
	 */
	String musicUrl;
	String musicName;
	MusicListAdapter adapter;

	List<MusicEntity> musicEntities = new ArrayList<MusicEntity>();
	/**
	 * Target level on the music stream, in that stream's own steps from 0 to its maximum. It
	 * defaults to half the maximum using integer division, for example 7 when the maximum is 15.
	 */
	int alarmVolume;

	/**
	 * Music stream level captured when data loads; onStop returns the stream to this value.
	 */
	private int originalVolume;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_music;
	}

	@Override
	protected void initView()
	{
		backView = (TextView) findViewById(R.id.music_back);
		confirmView = (TextView) findViewById(R.id.confirm_music);
		musicList = (ListView) findViewById(R.id.music_list);
		volumeBar = (SeekBar) findViewById(R.id.volume_bar);
	}

	@Override
	protected void initData()
	{
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The level is read before anything changes it, so restoreOriginalVolume can undo the
		// preview level.
		originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int alarmMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		alarmVolume = PrefsUtil.getInt("ALARM_VOLUME", alarmMaxVolume / 2);
		volumeBar.setProgress(alarmVolume);
		volumeBar.setMax(alarmMaxVolume);

		musicUrl = PrefsUtil.getString("MUSIC_URL", "alarm_1");
		musicName = PrefsUtil.getString("MUSIC_NAME", "默认");
		PrefsUtil.setString("MUSIC_URL_CURR", musicUrl);
		// The adapter is given the same musicEntities list that loadMusicList fills; the list is
		// only shown once addDefaultAlarm notifies the adapter.
		adapter = new MusicListAdapter(musicEntities, this);
		musicList.setAdapter(adapter);
		loadMusicList();
	}

	@Override
	protected void initListener()
	{
		backView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		musicList.setOnItemClickListener(new MusicCheckItemClickListener(this));
		volumeBar.setOnSeekBarChangeListener(new MusicSeekBarListener(this));
	}
	
	public void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.music_back:
			finish();
			break;

		case R.id.confirm_music:
			// Only this branch persists the url, name and volume; leaving through back keeps the
			// previous preferences.
			PrefsUtil.setString("MUSIC_URL", musicUrl);
			PrefsUtil.setString("MUSIC_NAME", musicName);
			PrefsUtil.setInt("ALARM_VOLUME",alarmVolume);
			finish();
			break;
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Applying the level on every start means a return from another app re-applies the preview
		// level that onStop had undone.
		applyAlarmVolume();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// The player is stopped, released and cleared here so it does not keep playing after the
		// screen is hidden and so preparePlayer later starts from null.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		restoreOriginalVolume();
	}

	/**
	 * 还原设置 Activity 之前的系统音量
	 */
	private void restoreOriginalVolume()
	{
		// Steps in the direction of the captured level. For example, with current 10 and original
		// 6 it lowers four times, unless a step leaves the reading unchanged. When the two are
		// equal, neither loop runs.
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (currentVolume > originalVolume) {
			// The volume is stepped one unit at a time and re-read after each step until it
			// reaches the target, or a step leaves it where it was (the system holds it there).
			while (currentVolume > originalVolume) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
				int lastVolume = currentVolume;
				currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (currentVolume == lastVolume) {
					break;
				}
			}
		} else {
			while (currentVolume < originalVolume) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
				int lastVolume = currentVolume;
				currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (currentVolume == lastVolume) {
					break;
				}
			}
		}
	}

	/**
	 * 为预览调整系统音量
	 */
	final void applyAlarmVolume()
	{
		// Uses the same stepping as restoreOriginalVolume but toward alarmVolume. For example,
		// with current 3 and target 7 it raises four times; when the levels are equal, the else
		// loop's condition fails at once.
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (alarmVolume > currentVolume) {
			while (alarmVolume > currentVolume) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
				int lastVolume = currentVolume;
				currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (currentVolume == lastVolume) {
					break;
				}
			}
		} else {
			while (currentVolume > alarmVolume) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
				int lastVolume = currentVolume;
				currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (currentVolume == lastVolume) {
					break;
				}
			}
		}
	}

	/**
	 * 加载音乐列表
	 */
	private void loadMusicList()
	{
		ContentResolver musicResolver = getApplication().getContentResolver();
		// Even without a resolver the list still ends up holding the default tone.
		if (musicResolver == null) {
			addDefaultAlarm();
			return;
		}

		/*
		 * 查询外部存储中的所有音乐
		 */
		Cursor musicCursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);

		// Rows come sorted by title key, and each row's title and file path become one entry. A
		// null or empty cursor skips this block, and the cursor is closed below when it is
		// non-null.
		if (musicCursor != null && musicCursor.getCount() > 0) {
			while (musicCursor.moveToNext()) {
				String musicTitle = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
				String musicURL = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
				MusicEntity music = new MusicEntity();
				music.setMusicName(musicTitle);
				music.setMusicUrl(musicURL);
				musicEntities.add(music);
			}
			musicCursor.close();
			// Every path through this method ends in addDefaultAlarm, so the bundled tone is
			// always present.
			addDefaultAlarm();
			return;
		}

		if (musicCursor != null) {
			musicCursor.close();
		}
		addDefaultAlarm();
	}

	/**
	 * 添加默认系统闹钟到列表集合
	 */
	private void addDefaultAlarm()
	{
		MusicEntity defaultMusic = new MusicEntity();
		defaultMusic.setMusicName(getString(R.string.default_alarm));
		defaultMusic.setMusicUrl("alarm_1");
		// Inserting at index 0 after the device tracks are added puts the default first. The
		// adapter's list is reassigned to this same list before notifying.
		musicEntities.add(0, defaultMusic);
		adapter.musicList = musicEntities;
		adapter.notifyDataSetChanged();
	}

	protected void preparePlayer()
	{
		// Any earlier preview is stopped and released first so only one player is active at a time.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// The default id plays the packaged raw resource through MediaPlayer.create, which returns
		// a player that is already prepared. Any other value is treated as a file path and
		// prepared synchronously on the calling thread.
		if ("alarm_1".equals(musicUrl)) {
			mediaPlayer = MediaPlayer.create(this, R.raw.alarm_1);
			playPreview();

		} else {
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(musicUrl);
				mediaPlayer.prepare();
				playPreview();
			} catch (Exception e) {
				// If the file cannot be set or prepared, the player is released, a toast is shown and
				// nothing plays.
				mediaPlayer.release();
				mediaPlayer = null;
				showToast(R.string.close_connectivity);
				e.printStackTrace();
			}

		}
	}

	/**
	 * 预览选中歌曲(即开始播放)
	 */
	private void playPreview()
	{
		// Player gain is set to full, so loudness follows the stream level set by
		// applyAlarmVolume; the preview plays once without looping.
		mediaPlayer.setVolume(1, 1);
		mediaPlayer.setLooping(false);
		mediaPlayer.start();
	}

}
