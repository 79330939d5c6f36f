/*
 * Shows one page in a WebView, taken from intent extras either as a URL or as an HTML string. The
 * progress clients reach into the package-visible progressBar, loadingBar and loadingText to hide
 * them as loading goes on. The close text ends the activity, and the back key walks web history
 * before default handling.
 */
package com.torreren;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torreren.base.BaseActivity;

/**
 * 显示一个页面
 */
public class WebActivity extends BaseActivity {

	/**
	 * webview控件
	 */
	private WebView webView;
	/**
	 * 加载的链接
	 */
	private String url;
	/**
	 * 顶部加载框
	 */
	ProgressBar progressBar,loadingBar;
	
	/**
	 * 顶部加载文字
	 */
	TextView loadingText;

	private TextView closeText,titleText;
	
	/**
	 * 加载web页面
	 */
	private void loadUrlPage()
	{
		//加载需要显示的网页
		webView.loadUrl(url);
		//覆盖WebView默认使用第三方或系统默认浏览器打开网页的方式
		webView.setWebViewClient(new UrlPageClient(this));
		//设置支持进度条
		webView.setWebChromeClient(new UrlProgressClient(this));
	}
	
	/**
	 * 加载本地页面
	 */
	private void loadLocalData()
	{
		//加载需要显示的html文件
		webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
		//覆盖WebView默认使用第三方或系统默认浏览器打开页面的方式
		webView.setWebViewClient(new DataPageClient(this));
		//设置支持进度条
		webView.setWebChromeClient(new DataProgressClient(this));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_web;
	}

	@Override
	public void initView() {
		webView =  ((WebView) this.findViewById(R.id.wv));
		progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
		loadingBar = (ProgressBar) this.findViewById(R.id.pb_loading);
		loadingText = (TextView) this.findViewById(R.id.tv_loading);
		closeText = (TextView) this.findViewById(R.id.tv_right_title);
		titleText = (TextView) this.findViewById(R.id.tv_title);
		
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData() {
		// When isLocalData is true, this extra holds HTML markup that is loaded as data, not an
		// address.
		url = getIntent().getStringExtra("detailUrl");
		String title = getIntent().getStringExtra("title");
		// Defaults to true, so an intent without the flag is treated as HTML content.
		boolean isLocal =  getIntent().getBooleanExtra("isLocalData", true);
		
		titleText.setText(title);
		
		// With no detailUrl, nothing is loaded and only the title shows.
		if(url != null){
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			
			settings.setBuiltInZoomControls(false);	
			// 设置布局自适应
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			// Together with overview mode, this lays the page out wide and zooms it out to fit the
			// screen width.
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			
			//保存表单数据并开启DOM存储
			settings.setSaveFormData(true);
			settings.setDomStorageEnabled(true);
			
			// Only HTML content gets the largest text size; URL pages keep the default.
			if(isLocal){
				//讲字体设置为最大
				settings.setTextSize(WebSettings.TextSize.LARGEST);	
			}
			
			webView.requestFocus();
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			
			if(isLocal){
				//加载本地数据并展示
				loadLocalData();
			}else{
				//加载网页
				loadUrlPage();
			}
		}
	}
	
	@Override
	public void initListener() {
		closeText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right_title:
			// Closes at once, whatever history the WebView holds.
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 处理返回键：WebView能后退时返回上一个页面，否则按默认处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed only while the WebView has history; otherwise the activity handles it
		// as usual.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
	
}
