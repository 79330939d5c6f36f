/*
 * Shows food deals near the user's location in a pull-to-refresh list, with a popup that picks one
 * of four sort orders. initData wraps the deals list in a DealsAdapter, creates a
 * MetroCircleLocationListener as the location helper and calls loadCities, which gives the city
 * query URL to a MetroCircleCityCallback. loadDeals builds a deal search URL from cityId, page and
 * the stored coordinates and gives it to a MetroCircleShopCallback. Pulling to refresh only
 * restarts location. The firstLoad flag decides whether loading and failure swap whole screens
 * (progress, retry button) or only show a toast over the current list.
 */
package com.torreren.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.adapter.DealsAdapter;
import com.torreren.application.MetroApp;
import com.torreren.base.BaseFragment;
import com.torreren.entity.ShopEntity.Deals;
import com.torreren.util2.CurrentPriceComparator;
import com.torreren.util2.DistanceComparator;
import com.torreren.util2.LocationHelper;
import com.torreren.util2.PriceDistanceComparator;
import com.torreren.util2.ScoreComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.kymjs.kjframe.ui.AnnotateUtil;
import org.kymjs.kjframe.ui.BindView;

/**
 * 地铁圈碎片视图
 */
public class MetroCircleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Filled by AnnotateUtil.initBindView in createView; the other views are looked up by hand in
	 * initView and initViews.
	 */
	@BindView(id = R.id.metro_circle_listview)
	ListView listView;
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Built in initData over the deals list; applySort reorders that list and then calls
	 * notifyDataSetChanged so the rows follow the new order.
	 */
	DealsAdapter adapter;
	private ImageView sortButton;
	private View popupView;
	private TextView ratingOption;
	private TextView distanceOption;
	private TextView priceOption;
	private TextView comprehensiveOption;
	private PopupWindow popupWindow;
	private LocationHelper locationHelper;
	private TextView sortLabel;
	private ProgressBar progressBar;
	private TextView emptyText;
	private TextView retryButton;
	private View circleView;
	/**
	 * Sent as city_id by loadDeals.
	 */
	long cityId = 300110000;
	/**
	 * Sent as page by loadDeals.
	 */
	int page = 1;
	List<Deals> deals = new ArrayList<Deals>();
	/**
	 * Chosen order: 0 comprehensive, 1 lowest price, 2 nearest, 3 highest score; any other value
	 * leaves both the list order and the label untouched in sortDeals.
	 */
	private int sortType = 0;
	/**
	 * The fields start from MetroApp.latitude and MetroApp.longitude; the deal query sends
	 * longitude first.
	 */
	double latitude = MetroApp.latitude;
	double longitude = MetroApp.longitude;
	/**
	 * While true, loadCities switches to the progress screen and showLoadResult switches to the
	 * retry button; once false, a failure only shows a toast.
	 */
	boolean firstLoad = true;

	/** 设置控件可见性 */
	final void setViewVisibilities(int swipe, int listView, int text, int progress, int button) {
		// Arguments go in the order swipe layout, list, empty text, progress bar, retry button,
		// each a View visibility constant; loadCities passes GONE, GONE, VISIBLE, VISIBLE, GONE to
		// show only the text and the spinner.
		swipeRefreshLayout.setVisibility(swipe);
		this.listView.setVisibility(listView);
		emptyText.setVisibility(text);
		progressBar.setVisibility(progress);
		retryButton.setVisibility(button);
	}

	/** 根据类型排序 */
	void sortDeals(List<Deals> deals) {
		// Sorts the given list in place with Collections.sort and updates the header label to
		// match the chosen order.
		switch (this.sortType) {
		case 0:
			sortLabel.setText("综合排序");
			Collections.sort(deals, new PriceDistanceComparator());
			break;
		case 1:
			sortLabel.setText("价格最低");
			Collections.sort(deals, new CurrentPriceComparator());
			break;
		case 2:
			sortLabel.setText("距离最近");
			Collections.sort(deals, new DistanceComparator());
			break;
		case 3:
			sortLabel.setText("评分最高");
			Collections.sort(deals, new ScoreComparator());
			break;
		default:
			break;
		}
	}

	/** 设置排序并刷新界面 */
	private void applySort(int sortType) {
		this.sortType = sortType;
		adapter.setShowIndicator(false);
		// Sorting the adapter's own list and then notifying is what makes the new order appear;
		// the popup is closed last.
		sortDeals(deals);
		adapter.notifyDataSetChanged();
		dismissPopup();
	}

	/** 加载城市数据 */
	private void loadCities() {
		// Only loads before the first success switch to the progress screen, so a refresh once the
		// list has shown does not hide it.
		if (firstLoad) {
			setViewVisibilities(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
		}
		String url = "http://apis.baidu.com/baidunuomi/openapi/cities";
		// The callback is given this fragment and the URL.
		new MetroCircleCityCallback(this, url);
	}

	/** 加载结果异常时显示 */
	final void showLoadResult() {
		if (firstLoad) {
			setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
		} else {
			showToast("获取数据失败，请检查网络 . . .");
		}
	}

	/** 定位并刷新 */
	final void locate() {
		// Stops and then starts the helper again, asking for WGS84 coordinates; pull-to-refresh
		// comes through here.
		locationHelper.stop();
		locationHelper.start(getActivity(), "wgs84");
	}

	/** 取消弹出窗体 */
	private void dismissPopup() {
		// popupWindow stays null until showPopup first runs.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/** 弹出窗体 */
	private void showPopup() {
		// A new window is built on every press of the sort button, reusing the popupView inflated
		// once in initViews; the last argument makes it focusable.
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// A non-null background is what lets an Android PopupWindow close on touches outside it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAsDropDown(sortButton, 0, 0);
		// Animation and touch settings are set after showAsDropDown, so update() is called to
		// apply them to the window already showing.
		popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
	}

	/** 初始化控件 */
	private void initViews() {
		// Must run after createView has inflated circleView, and before initListener, which
		// attaches clicks to these option views.
		sortLabel = (TextView) circleView.findViewById(R.id.tv_sort_label);
		emptyText = (TextView) circleView.findViewById(R.id.tv_empty_data);
		retryButton = (TextView) circleView.findViewById(R.id.tv_retry);
		progressBar = (ProgressBar) circleView.findViewById(R.id.pb_load_progress);
		sortLabel.setText("综合排序");
		// Inflated once with no parent; every showPopup wraps this same view.
		popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu, null);
		ratingOption = (TextView) popupView.findViewById(R.id.tv_rating);
		distanceOption = (TextView) popupView.findViewById(R.id.tv_distance);
		priceOption = (TextView) popupView.findViewById(R.id.tv_price);
		comprehensiveOption = (TextView) popupView.findViewById(R.id.tv_comprehensive);
	}

	/** 设置视图 */
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		circleView = View.inflate(getActivity(), R.layout.fragment_metro_circle, null);
		// Binds the @BindView fields, here listView, from the inflated layout before it is
		// returned.
		AnnotateUtil.initBindView(this, circleView);
		return circleView;
	}

	/** 刷新时定位并刷新 */
	@Override
	public void onRefresh() {
		// A pull does not load anything by itself; it only restarts the location helper created in
		// initData.
		locate();
	}

	/** 初始化数据 */
	@Override
	protected void initData() {
		adapter = new DealsAdapter(getActivity(), deals);
		// listView must already be bound by createView at this point.
		listView.setAdapter(adapter);
		// Created before loadCities runs; onRefresh relies on this field being set.
		this.locationHelper = new MetroCircleLocationListener(this);
		loadCities();
	}

	/** 初始化监听器 */
	@Override
	protected void initListener() {
		// All these clicks land in onClick, which tells them apart by view id.
		sortButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		ratingOption.setOnClickListener(this);
		distanceOption.setOnClickListener(this);
		priceOption.setOnClickListener(this);
		comprehensiveOption.setOnClickListener(this);
		listView.setOnItemClickListener(new MetroCircleItemClickListener(this));
	}

	/** 初始化控件 */
	@Override
	protected void initView() {
		sortButton = (ImageView) circleView.findViewById(R.id.iv_metro_circle_sort);
		initViews();
		swipeRefreshLayout = (SwipeRefreshLayout) circleView.findViewById(R.id.srl_metro_circle);
		swipeRefreshLayout.setOnRefreshListener(this);
		// Four colours cycled by the refresh spinner.
		swipeRefreshLayout.setColorScheme(android.R.color.holo_green_dark, android.R.color.holo_purple,
				android.R.color.holo_orange_light, android.R.color.holo_blue_light);
	}

	/** 加载团购数据 */
	protected void loadDeals() {
		// Location is sent as longitude then latitude joined by an encoded comma (%2C); the
		// keyword is fixed to food.
		String url = "http://apis.baidu.com/baidunuomi/openapi/searchdeals?city_id=" + cityId + "&page=" + page
				+ "&keyword=美食&location=" + longitude + "%2C" + latitude;
		// With cityId 300110000 and page 1, the query reads
		// city_id=300110000&page=1&keyword=美食&location=<longitude>%2C<latitude>.
		new MetroCircleShopCallback(this, url);
	}

	/** 单击监听 */
	@Override
	public void onClick(View v) {
		// Maps the four popup options to sortType 0 to 3, as listed at sortType; the retry button
		// reruns loadCities.
		switch (v.getId()) {
		case R.id.iv_metro_circle_sort:
			showPopup();
			break;
		case R.id.tv_retry:
			loadCities();
			break;
		case R.id.tv_comprehensive:
			applySort(0);
			break;
		case R.id.tv_price:
			applySort(1);
			break;
		case R.id.tv_distance:
			applySort(2);
			break;
		case R.id.tv_rating:
			applySort(3);
			break;
		default:
			break;
		}
	}
}
