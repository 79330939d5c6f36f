/*
 * Shows a settings hub whose rows lead to feedback, contact, about, tone selection, sharing and
 * cache clearing. The view fields are filled by initView, initListener attaches this activity as
 * the click listener for each row, and onClick routes each tap. onResume refreshes two pieces of
 * text on every return to the screen: the total cache size on the clear-cache row, and the chosen
 * alarm tone name read from preferences. The cacheSize field is shared by refreshCacheSize and the
 * clear-cache branch.
 */
package com.torreren;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.torreren.base.BaseActivity;
import com.torreren.util.FileUtils;
import com.torreren.util2.PrefsUtil;

/**
 * 我的信息中心
 */
public class MeCenterActivity extends BaseActivity	{

	private TextView backView;
	private TextView titleView;
	private TextView shareView;
	private TextView opinionView;
	private TextView contactView;
	private TextView aboutView;
	private TextView clearCacheView;
	private TextView musicView;
	
	/**
	 * Formatted size from the last refreshCacheSize call; the clear-cache toast reuses it, so the
	 * toast reports the size measured before the deletion.
	 */
	private String cacheSize;
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_me_center;
	}

	@Override
	protected void initView()
	{
		backView = (TextView) findViewById(R.id.do_back);
		
		titleView = (TextView) findViewById(R.id.title_view);
		
		shareView = (TextView) findViewById(R.id.share_view);
		
		contactView = (TextView) findViewById(R.id.contact_view);
		
		clearCacheView = (TextView) findViewById(R.id.clear_cache_view);
		
		aboutView = (TextView) findViewById(R.id.about_view);
		
		musicView = (TextView) findViewById(R.id.music_check_view);
		
		opinionView = (TextView) findViewById(R.id.opinion_view);
		
		
	}

	@Override
	protected void initListener()
	{
		// Every row registers this activity itself, so onClick must have a case for each id
		// registered here or the tap is ignored.
		backView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		contactView.setOnClickListener(this);
		clearCacheView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		opinionView.setOnClickListener(this);
		musicView.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
		titleView.setText(R.string.me_center);
	}
	
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.do_back:
				finish();
				break;
				
			case R.id.share_view:
				shareApp();
				break;
				
			case R.id.opinion_view:
				openOpinionSuggest();
				break;

			case R.id.contact_view:
				openContactUs();
				break;

			case R.id.clear_cache_view:
				// clearCache runs first and then the internal cache folder is deleted recursively.
				// The toast still shows the old size held in cacheSize, and refreshCacheSize then
				// measures again so the row shows the new total.
				FileUtils.clearCache(this);
				FileUtils.deleteRecursive(getCacheDir().getAbsolutePath());
				showToast(("清除缓存 : " + cacheSize));
				refreshCacheSize();
				break;
				
			case R.id.about_view:
				openAboutUs();
				break;
				
			case R.id.music_check_view:
				openMusicCheck();
				break;
		}
	}
	
	/**
	 * 打开关于我们
	 */
	private void openAboutUs()
	{
		openActivity(AboutUsActivity.class);
	}
	
	/**
	 * 打开联系我们
	 */
	private void openContactUs()
	{
		openActivity(ContactUsActivity.class);
	}
	
	/**
	 * 打开反馈建议
	 */
	private void openOpinionSuggest()
	{
		openActivity(OpinionSuggestActivity.class);
	}
	
	/**
	 * 打开音乐选择
	 */
	private void openMusicCheck()
	{
		openActivity(MusicCheckActivity.class);
	}

	/**
	 * 打开新的 Activity
	 */
	private void openActivity(Class<?> clazz)
	{
		Intent intent = new Intent(this, clazz);
		startActivity(intent);
	}
	
	@Override
	protected void onResume()
	{
		refreshCacheSize();
		// A missing or empty stored name falls back to the default alarm label, the same label the
		// tone list uses for the bundled tone.
		String musicName = PrefsUtil.getString("MUSIC_NAME", "");
		if(TextUtils.isEmpty(musicName))	{
			musicName = getString(R.string.default_alarm);
		}
		
		// Names of 20 or more characters are cut to their first 20 plus two dots. For example, a
		// 25-character title becomes 20 characters followed by "..", and a name of exactly 20 also
		// gets the dots.
		if(musicName.length() >= 20)	{
			musicName = (musicName.substring(0, 20) + "..");
		}
		
		musicView.setText((getString(R.string.music_check) + " ( " + musicName + " )"));
		super.onResume();
	}
	
	/**
	 * 从新加载并显示缓存值
	 */
	private void refreshCacheSize()
	{
		try {
			// Internal and external cache sizes are added before formatting. If either measurement
			// throws, the catch shows a fixed zero label and cacheSize keeps its previous value.
			long internalSize = FileUtils.getFolderSize(this.getCacheDir());
			long externalSize = FileUtils.getFolderSize(this.getExternalCacheDir());
			cacheSize = Formatter.formatFileSize(this, (internalSize + externalSize));
			clearCacheView.setText(("清除缓存  ( " + cacheSize + " )"));
			
		} catch (Exception e) {
			clearCacheView.setText(("清除缓存  ( 0.00B )"));
			e.printStackTrace();
		}
	}
	
	/**
	 * 分享APP
	 */
	private void shareApp()
	{
		// The share library is initialised on every share tap before the one-key share sheet is
		// built with a title, a text ending in the download-link string, and an icon image URL.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle("微地铁分享");
		oks.setText("【微地铁】 是一款地铁便捷服务APP,提供地铁乘坐路线规划,换乘提醒以及到站提醒等功能,给你乘坐地铁出行解决后顾之忧。" + getString(R.string.download_link));
		oks.setImageUrl("http://www.mob.com/files/apps/icon/1458891320.png");
		oks.show(this);
	}
}
