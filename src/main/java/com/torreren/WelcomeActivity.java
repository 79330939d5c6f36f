/*
 * Shows four welcome pages in a ViewPager on first launch, while isNeedWelcome is unset or true.
 * The start button and the skip text both call openSplash. openSplash opens SplashActivity and
 * stores the flag as false, so later launches go straight there.
 */
package com.torreren;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torreren.base.BaseActivity;
import com.torreren.base.BaseFragment;
import com.torreren.fragments.WelcomFragment1;
import com.torreren.fragments.WelcomFragment2;
import com.torreren.fragments.WelcomFragment3;
import com.torreren.fragments.WelcomFragment4;
import com.torreren.util2.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

	private ViewPager pager;
	List<BaseFragment> fragments;
	Button startButton;
	private TextView skipText;
	
	private void openSplash() {
		startActivity(new Intent(this,SplashActivity.class));
		this.finish();
		
		// finish() does not end this method, so the flag is still written while the activity is
		// closing.
		PrefsUtil.setBoolean("isNeedWelcome", false);
	}
	
	private void setupPages()
	{
		fragments = new ArrayList<BaseFragment>();
		
		WelcomFragment1 welcomFragment1 = new WelcomFragment1();
		WelcomFragment2 welcomFragment2 = new WelcomFragment2();
		WelcomFragment3 welcomFragment3 = new WelcomFragment3();
		WelcomFragment4 welcomFragment4 = new WelcomFragment4();
		
		fragments.add(welcomFragment1);
		fragments.add(welcomFragment2);
		fragments.add(welcomFragment3);
		fragments.add(welcomFragment4);
		
		// A limit of size minus one, here 3, keeps every page alive while swiping.
		pager.setOffscreenPageLimit(fragments.size()-1);
		
		WelcomePagerAdapter adapter = new WelcomePagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new WelcomePageChangeListener(this));
		
		// Click listeners are attached only here, so none are set when the activity skips straight
		// to splash.
		startButton.setOnClickListener(this);
		skipText.setOnClickListener(this);
	}
	
	@Override
	protected void initView() {
		pager = (ViewPager) findViewById(R.id.awel_fragment_viewpager);
		startButton = (Button)findViewById(R.id.btn_start);
		skipText = (TextView)findViewById(R.id.skip_text_tv);
	}

	@Override
	protected void initData() {
		// 设置界面
		if (PrefsUtil.getBoolean("isNeedWelcome", true)) {
			setupPages();
		}else{
			openSplash();
		}
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_welcome;
	}


	@Override
	public void onClick(View view) {
		// Both registered views end up here, so no id check is needed.
		openSplash();
	}
	
	

}
