/*
 * Runs a four-step first-use guide. Each step shows a single step button, and only that button is
 * clickable; the hint text and the next button's background change with it. A step moves on when
 * its button, the next button or an untouched part of the screen is tapped. The last step stores
 * NEED_NAVIGATION as false and closes the guide, and the back key only shows a toast.
 */
package com.torreren;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torreren.base.BaseActivity;
import com.torreren.util2.PrefsUtil;

/**
 * 首次进入引导
 */
public class TopActivity extends BaseActivity{
	
	private Button stepOneButton,stepTwoButton,nextButton;
	private ImageButton stepThreeButton,stepFourButton;
	private TextView hintText;
	/**
	 * Counts the steps already passed: 0 while step one shows, 1 after moving to step two, and so
	 * on up to 3 on step four.
	 */
	private int step = 0;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_top;
	}
	

	@Override
	protected void initView() {
		
		stepOneButton = (Button)this.findViewById(R.id.btn_step_one);
		stepTwoButton = (Button)this.findViewById(R.id.btn_step_two);
		stepThreeButton = (ImageButton)this.findViewById(R.id.btn_step_three);
		stepFourButton = (ImageButton)this.findViewById(R.id.btn_step_four);
		
		nextButton = (Button)this.findViewById(R.id.btn_next);
		hintText = (TextView)this.findViewById(R.id.tv_hint);
	
		setStepVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListener() {
		
		stepOneButton.setOnClickListener(this);
		stepTwoButton.setOnClickListener(this);
		stepThreeButton.setOnClickListener(this);
		stepFourButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		// Only step one starts clickable, and each step passes clickability on to the next button
		// in turn.
		stepOneButton.setClickable(true);
		stepTwoButton.setClickable(false);
		stepThreeButton.setClickable(false);
		stepFourButton.setClickable(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_step_one:
			stepOneButton.setClickable(false);
			stepTwoButton.setClickable(true);
			
			setStepVisibility(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
			
			hintText.setText(R.string.navigation_step2);
			nextButton.setBackgroundResource(R.drawable.step2_icon);
			// The value is set outright rather than incremented, so tapping step one and tapping
			// next both leave step at 1.
			step = 1;
			break;
		case R.id.btn_step_two:
			stepTwoButton.setClickable(false);
			stepThreeButton.setClickable(true);
			
			setStepVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
			
			hintText.setText(R.string.navigation_step3);
			nextButton.setBackgroundResource(R.drawable.step3_icon);
			step=2;
			break;
		case R.id.btn_step_three:
			stepThreeButton.setClickable(false);
			stepFourButton.setClickable(true);
			
			setStepVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
			
			hintText.setText(R.string.navigation_step4);
			nextButton.setBackgroundResource(R.drawable.step4_icon);
			step = 3;
			break;
		case R.id.btn_step_four:
			
			// Ends the guide the same way advanceStep case 3 does. Step is left unchanged because
			// the activity finishes.
			stepFourButton.setClickable(false);
			
			setStepVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
			
			PrefsUtil.setBoolean("NEED_NAVIGATION", false);
			finish();
			break;
		case R.id.btn_next:
			advanceStep();
			break;
		}
	}

	
	private void setStepVisibility(int one,int two,int three,int four)
	{
		stepOneButton.setVisibility(one);
		stepTwoButton.setVisibility(two);
		stepThreeButton.setVisibility(three);
		stepFourButton.setVisibility(four);
	}
	
	
	/**
	 * Shows the screen after the current step, then increments step. From 2 it shows step four and
	 * step becomes 3. From 3 it finishes and step becomes 4, and after that further calls only
	 * increment it.
	 */
	private void advanceStep() {
		switch (step) {
		case 0:
			stepOneButton.setClickable(false);
			stepTwoButton.setClickable(true);
			
			setStepVisibility(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
			
			hintText.setText(R.string.navigation_step2);
			nextButton.setBackgroundResource(R.drawable.step2_icon);
			break;
		case 1:
			stepTwoButton.setClickable(false);
			stepThreeButton.setClickable(true);
			
			setStepVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
			
			hintText.setText(R.string.navigation_step3);
			nextButton.setBackgroundResource(R.drawable.step3_icon);
			break;
		case 2:
			stepThreeButton.setClickable(false);
			stepFourButton.setClickable(true);
			
			setStepVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
			
			hintText.setText(R.string.navigation_step4);
			nextButton.setBackgroundResource(R.drawable.step4_icon);
			break;
		case 3:
			stepFourButton.setClickable(false);
			
			setStepVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
			
			PrefsUtil.setBoolean("NEED_NAVIGATION", false);
			finish();
			break;

		default:
			break;
		}
		
		step++;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			advanceStep();
		}
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// This does not call super, so the back key never closes the guide.
		showToast(R.string.double_click_to_exit);
	}

}
