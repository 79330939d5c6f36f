/*
 * Shows contact details whose phone, email and website labels act on their own displayed text. A
 * tap dials the number, opens an email chooser or shows the site in WebActivity. A long press goes
 * to the copy listener for that field. The ClipboardManager obtained in initData is kept in a
 * package-visible field alongside the labels.
 */
package com.torreren;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.torreren.base.BaseActivity;

/**
 * 联系我们
 */

public class ContactUsActivity extends BaseActivity {

	private TextView backView;
	private TextView titleView;
	TextView phoneView;
	TextView emailView;
	TextView linkView;
	/**
	 * Set in initData, so it is null until then.
	 */
	ClipboardManager clipboard;

	private void openWebsite() {
		Intent intent = new Intent(this, WebActivity.class);
		// The address is the label's trimmed text, passed with isLocalData set to false, unlike
		// the terms page in AboutUsActivity, which sends asset text.
		intent.putExtra("detailUrl", linkView.getText().toString().trim());
		intent.putExtra("title", getString(R.string.contact_link));
		intent.putExtra("isLocalData", false);
		startActivity(intent);
	}

	private void sendEmail() {
		// EXTRA_EMAIL takes a String array, so the single address is wrapped; the chooser lets the
		// user pick a mail app.
		String[] addr = {emailView.getText().toString().trim()};
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("plain/text");
		sendIntent.putExtra(Intent.EXTRA_EMAIL, addr);
		startActivity(Intent.createChooser(sendIntent, "联系我们——Way道"));
	}

	private void dialPhone() {
		String phoneNum = phoneView.getText().toString().trim();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		// ACTION_DIAL only fills the dialer with the tel: number and does not place the call.
		intent.setData(Uri.parse("tel:" + phoneNum));
		startActivity(intent);
	}

	@Override
	protected void initView() {
		backView = (TextView) findViewById(R.id.titlebar_back);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		phoneView = (TextView) findViewById(R.id.contact_telno);
		emailView = (TextView) findViewById(R.id.contact_email);
		linkView = (TextView) findViewById(R.id.contact_link);
	}

	@Override
	protected void initData() {
		titleView.setText(R.string.menu_contact);
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@Override
	protected void initListener() {
		backView.setOnClickListener(this);
		phoneView.setOnClickListener(this);
		emailView.setOnClickListener(this);
		linkView.setOnClickListener(this);
		phoneView.setOnLongClickListener(new ContactPhoneCopyListener(this));
		emailView.setOnLongClickListener(new ContactEmailCopyListener(this));
		linkView.setOnLongClickListener(new ContactLinkCopyListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_contact;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_telno:
			dialPhone();
			break;
		case R.id.contact_email:
			sendEmail();
			break;
		case R.id.contact_link:
			openWebsite();
			break;
		case R.id.titlebar_back:
			finish();
			break;
		}
	}
}
