/*
 * Shows one station, passed in the "nodesArr" extra, with buttons for its exits, facilities and
 * nearby-life screens and for marking it as the route start or end. initView opens a progress
 * dialog. initData fills in the name and hands a StationInfoLoadTask holding this activity to the
 * shared executor, and dismissLoading closes the dialog. Start and end choices are posted on
 * EventBus as SetStartEnd, and the screen then closes.
 */
package com.torreren;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.base.BaseActivity;
import com.torreren.database.MetroDataDao;
import com.torreren.entity.NodesArr;
import com.torreren.entity.SetStartEnd;
import com.torreren.util.TaskExecutorHolder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import de.greenrobot.event.EventBus;

public class StationInfoActivity extends BaseActivity {

	ListView listView;

	private TextView backButton;
	private ImageView exitButton;
	private ImageView rimLifeButton;
	private ImageView serviceButton;
	private Button setStartButton;
	private Button setEndButton;
	NodesArr nodesArr;

	MetroDataDao helper;

	LinearLayout layout;
	private TextView titleView;
	private TextView nameText;

	private ProgressDialog progressDialog;

	private void animateClick(final View view) {
		AnimatorSet set = new AnimatorSet();
		// Both axes scale 1.0 → 0.8 → 1.0 together over 200 ms.
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f, 1.0f),
				ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f, 1.0f));
		set.setDuration(200L).start();
	}

	private void postStartEnd(String type) {
		// type is "setStart" or "setEnd". The event goes to EventBus subscribers, then finish()
		// closes this screen.
		SetStartEnd info = new SetStartEnd(type, nodesArr);
		EventBus.getDefault().post(info);
		finish();
	}

	private void openStationService() {
		Intent intent = new Intent(this, StationServiceActivity.class);
		intent.putExtra("nodesArr", nodesArr);
		startActivity(intent);
	}

	private void openRimLifeService() {
		Intent intent = new Intent(this, RimLifeServiceActivity.class);
		intent.putExtra("nodesArr", nodesArr);
		startActivity(intent);
	}

	private void openExitInfo() {
		Intent intent = new Intent(this, ExitInfoActivity.class);
		intent.putExtra("nodesArr", nodesArr);
		startActivity(intent);
	}

	private void loadStationData() {
		TaskExecutorHolder.getInstance().execute(new StationInfoLoadTask(this));
	}

	final void dismissLoading() {
		// Checks null and isShowing, so it can be called when the dialog was never created or is
		// already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void showLoading() {
		if (progressDialog == null) {
			// ProgressDialog.show both creates and displays the dialog, so the show() below
			// matters only when an existing dialog is reused.
			progressDialog = ProgressDialog.show(this, "",
					getString(R.string.loading));
		}
		progressDialog.show();
	}

	@Override
	protected void initView() {
		nameText = (TextView) findViewById(R.id.name);
		layout = (LinearLayout) findViewById(R.id.images_layout);
		listView = (ListView) findViewById(R.id.almost_station);
		titleView = (TextView) findViewById(R.id.title_text);
		backButton = (TextView) findViewById(R.id.left_back);
		exitButton = (ImageView) findViewById(R.id.exit);
		rimLifeButton = (ImageView) findViewById(R.id.rimlife);
		serviceButton = (ImageView) findViewById(R.id.facility);
		setStartButton = (Button) findViewById(R.id.setStart);
		setEndButton = (Button) findViewById(R.id.setEnd);
		// The dialog opens in initView, before initData queues the load.
		showLoading();
	}

	@Override
	protected void initData() {
		helper = new MetroDataDao(this);
		// The extra must be present, because getNameCn is called on it at once.
		nodesArr = (NodesArr) getIntent().getSerializableExtra("nodesArr");
		nameText.setText(nodesArr.getNameCn());
		titleView.setText(R.string.station_info);

		loadStationData();
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		rimLifeButton.setOnClickListener(this);
		serviceButton.setOnClickListener(this);
		setEndButton.setOnClickListener(this);
		setStartButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_station_info;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_back:
			finish();
			break;
		case R.id.exit:
			openExitInfo();
			// The press animation is applied after the next screen is requested.
			animateClick(v);
			break;

		case R.id.facility:
			openStationService();
			animateClick(v);
			break;

		case R.id.rimlife:
			openRimLifeService();
			animateClick(v);
			break;

		case R.id.setStart:
			// Unlike the icon buttons, these two end the screen through postStartEnd.
			postStartEnd("setStart");
			break;

		case R.id.setEnd:
			postStartEnd("setEnd");
			break;
		}
	}

}
