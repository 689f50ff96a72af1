/*
 * Shows one beauty or fast-fashion item. The itemId extra from the launching intent is sent in an
 * info request, and the parsed reply supplies the page title and a content URL that the WebView
 * loads. A loading dialog opened in getTopView stays up across both the request and the page load;
 * setInfoData, onPageFinished and onErrorResult each close it on their own path. The booking
 * button passes the same itemId on to the booking page while keeping this page's state.
 */
package com.app.choumei.hairstyle.view.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BeautyItemDetailsBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 美容与快消时尚详情页面
 * 
 */
public class BeautyAndFastFashionDetailsActivity extends BaseActivity {

	private WebView web_view;
	private String itemId;
	private TextView title_view;

	@Override
	protected View getTopView() {
		// Runs before the request below so that itemId is already set when it is put into the
		// request parameters.
		getData();
		View view = getLayoutInflater().inflate(R.layout.view_title, null);
		initTitleView(view);
		// The loading dialog opened here is closed in onPageFinished, on an info error, or when the
		// info response loads no page. The request is started with false for "_@isShowLoading"
		// since this dialog is already showing.
		DialogUtils.getInstance().showLoading(this);
		requestBeautyItemInfo(false);
		return view;
	}

	private void getData() {
		Intent intent = getIntent();
		// With no intent or no itemId extra, itemId stays null and is sent as null both in the
		// info request and to the booking page.
		if (intent != null) {
			itemId = intent.getStringExtra("itemId");
		}
	}

	private void initTitleView(View view) {
		RelativeLayout layout_title_back = (RelativeLayout) view
				.findViewById(R.id.layout_title_back);
		title_view = (TextView) view.findViewById(R.id.tv_title);
		layout_title_back.setOnClickListener(this);
	}

	@Override
	protected View getCenterView() {
		View view = getLayoutInflater().inflate(
				R.layout.activity_beauty_fastf_details, null);
		initCenterView(view);
		return view;
	}

	private void initCenterView(View view) {
		TextView tv_booking = (TextView) view.findViewById(R.id.tv_booking);
		tv_booking.setOnClickListener(this);
		web_view = (WebView) view.findViewById(R.id.web_view);
		initWebView();
	}

	private void initWebView() {
		WebSettings mWebSettings = web_view.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setDomStorageEnabled(true);
		web_view.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url); // 根据传入的参数再去加载新的网页
				return true; // 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
			}

			// 网页加载完成时回调
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs for every page this WebView finishes, including the content URL loaded by
				// setInfoData, which is what ends the loading dialog on the success path.
				DialogUtils.getInstance().closeLoading();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.tv_booking:
			toBooking();
			break;
		default:
			break;
		}
	}

	private void toBooking() {
		Intent intent = new Intent();
		// Forwards the same itemId used for the detail request, so booking works on the item being
		// shown.
		intent.putExtra("itemId", itemId);
		PageManage.toPageKeepOldPageState(PageDataKey.bookingHome, intent);
	}

	/**
	 * 请求美容与快时尚详情数据
	 */
	private void requestBeautyItemInfo(boolean isShowLoading) {
		// The activity itself is handed to RequestEntity along with EBusinessType.info, the type
		// that onSucceed and onErrorResult match on.
		RequestEntity requestEntity = new RequestEntity(EBusinessType.info,
				this);
		requestEntity.setHost(1020);
		requestEntity.setUrlCut("beauty/beautyItem-");
		MyBean myBean = requestEntity.getRequestParam();
		myBean.put("itemId", itemId);
		myBean.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(requestEntity, null);
	}

	@Override
	public void onSucceed(EBusinessType type, boolean fromCache,
			JSONObject jObject, Object businessParams) {
		super.onSucceed(type, fromCache, jObject, businessParams);
		switch (type) {
		case info:
			setInfoData(jObject);
			break;
		default:
			break;
		}
	}

	private void setInfoData(JSONObject jObject) {
		if (jObject != null) {
			// optString returns the value as text, so a nested JSON object also arrives here as a
			// string that Gson can parse; a missing field gives an empty string.
			String response = jObject.optString("response");
			if (!TextUtils.isEmpty(response)) {
				Gson mGson = new Gson();
				BeautyItemDetailsBean beautyItemDetailsBean = mGson.fromJson(
						response, BeautyItemDetailsBean.class);
				if (beautyItemDetailsBean != null) {
					// Needs web_view, which getCenterView creates. Returning here leaves the
					// dialog open for onPageFinished to close.
					web_view.loadUrl(beautyItemDetailsBean.getContentUrl());
					title_view.setText(beautyItemDetailsBean.getName());
					return;
				}
			}
		}
		// Reached when jObject is null, the response text is empty or Gson yields null; no page
		// will load, so the dialog is closed here.
		DialogUtils.getInstance().closeLoading();
	}

	@Override
	public void onErrorResult(EBusinessType type, String errorCode,
			String errorValue, Object businessParams) {
		super.onErrorResult(type, errorCode, errorValue, businessParams);
		switch (type) {
		case info:
			// Only info errors close the dialog, since info is the only request this page starts.
			DialogUtils.getInstance().closeLoading();
			break;
		default:
			break;
		}
	}
}
