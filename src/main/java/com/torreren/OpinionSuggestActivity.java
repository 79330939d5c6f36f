/*
 * Collects a feedback text and an optional contact, checks them, and posts them as JSON. Submit
 * runs validateAndSubmit, which requires non-empty text shorter than 200 characters and a network
 * connection before calling submitFeedback. submitFeedback shows the loading dialog and builds an
 * OpinionSuggestInfo from the contact, the subscriber and device ids, a timestamp and the UTF-8
 * converted text. It then sends the request asynchronously to an OpinionSubmitCallback that
 * receives this activity.
 */
package com.torreren;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.torreren.base.BaseActivity;
import com.torreren.entity.OpinionSuggestInfo;
import com.torreren.util.FileUtils;
import com.torreren.view.LoadingDialog;
import com.torreren.util2.GeoNetUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.entity.StringEntity;

/**
 * 意见反馈页面
 */
public class OpinionSuggestActivity extends BaseActivity	{

	private TextView backView;
	private TextView titleView;
	private Button submitButton;
	EditText contentInput;
	private EditText contactInput;
	
	LoadingDialog loadingDialog;
	private TelephonyManager telephonyManager;
	private Gson gson;
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_opinion;
	}

	@Override
	protected void initView()
	{
		contentInput = (EditText) findViewById(R.id.opinion_content_info);
		contactInput = (EditText) findViewById(R.id.phone_number_info);
		submitButton = (Button) findViewById(R.id.submit_button);
		backView = (TextView) findViewById(R.id.do_back);
		titleView = (TextView) findViewById(R.id.title_view);
		// The dialog is built once here and reused for every submission.
		loadingDialog = new LoadingDialog(true, false, getString(R.string.submitting), this);
	}

	@Override
	protected void initData()
	{
		titleView.setText(R.string.opinion_suggest);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		gson = new Gson();
	}

	@Override
	protected void initListener()
	{
		submitButton.setOnClickListener(this);
		backView.setOnClickListener(this);
	}
	
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.do_back:
				finish();
				break;
				
			case R.id.submit_button:
				validateAndSubmit();
				break;
		}
	}

	/**
	 * 提交验证
	 */
	private void validateAndSubmit() 
	{
		String content = contentInput.getText().toString().trim();
		String contact = contactInput.getText().toString().trim();
		// The checks run in order and only the first failing one shows a message: empty text, then
		// a length of 200 or more (199 passes), then no network. The contact is not checked and
		// may be empty.
		if(TextUtils.isEmpty(content))
		{
			showToast(R.string.no_content);
			
		}else if(content.length() >= 200)
		{
			showToast(R.string.content_length);

		}else if(!GeoNetUtil.isNetworkConnected())
		{
			showToast(R.string.no_internet);
		}else
		{
			submitFeedback(content,contact);
		}
	}

	/**
	 * 提交数据
	 */
	@SuppressLint("SimpleDateFormat")
	private void submitFeedback(String content,String contact)	{
		loadingDialog.show();
		
		HttpUtils httpUtils = new HttpUtils();
		
		// A null subscriber id or device id becomes an empty string, so Gson writes both fields
		// instead of omitting them.
		String imsi = telephonyManager.getSubscriberId();
		imsi = (imsi == null) ? "" : imsi;
		String imei = telephonyManager.getDeviceId();
		imei = (imei == null)  ? "" : imei;
		// The timestamp uses the device's local time in year/month/day hour:minute:second form.
		String dateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
		
		content = FileUtils.toUtf8(content);
		
		OpinionSuggestInfo suggestInfo = new OpinionSuggestInfo(contact,imsi,imei,dateTime,content);
		
		RequestParams params = new RequestParams();
		// The headers declare a UTF-8 JSON body while asking for an XML response.
		params.addHeader("Content-Type", "application/json;charset=utf-8");
		params.addHeader("Accept", "application/xml");
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(suggestInfo),"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			loadingDialog.dismiss();
			showToast(R.string.is_failure);
		}
		
		// The POST runs asynchronously, and its outcome goes to OpinionSubmitCallback, which is
		// given this activity.
		httpUtils.send(HttpMethod.POST, "http://203.0.113.10:81/api/Feedback", params, new OpinionSubmitCallback(this));
	}

}
