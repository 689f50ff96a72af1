/*
 * Shows the user's appointments on two swipeable tabs, with semipermanent makeup at index 0 and
 * stylists at index 1. Each tab is a paged pull-to-refresh list with its own empty view.
 * getCenterView builds both pages and requests the first makeup page. Selecting a tab, by swipe or
 * by tapping its header, resets that tab's page to 1 and reloads it with the loading dialog.
 * Refresh and load listeners move each list's own page counter, and the success callback stores
 * the response and fills the matching list. Every response, good or bad, closes the refresh and
 * load indicators of both lists.
 */
package com.app.choumei.hairstyle.view.mychoumei.myappointment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.inject.FRequestEntity;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.myappointment.adapter.MakeUpAdapter;
import com.app.choumei.hairstyle.view.mychoumei.myappointment.adapter.MyAppointmentViewPageAdapter;
import com.app.choumei.hairstyle.view.mychoumei.myappointment.adapter.StylistAdapter;
import com.donson.refresh_list.RefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAppointmentActivity extends BaseActivity {

	private RelativeLayout rl_layout_back;
	private TextView tv_title;

	private ViewPager viewpage;
	/**
	 * Pages handed to the ViewPager adapter. Index 0 is the makeup list and index 1 the stylist
	 * list, the same numbering that changePage and onPageSelected use.
	 */
	private View[] views = new View[2];
	private View myMakeUp;
	private View myStylist;

	private RelativeLayout rl_myappointment_makeup;
	private TextView tv_makeup;

	private TextView tv_makeup_xian;

	private RelativeLayout rl_myappointment_stylist;
	private TextView tv_stylist;

	private TextView tv_stylist_xian;

	private RefreshListView makeUpRefreshListView;

	private RefreshListView stylistRefreshListView;

	/**
	 * Separate one-based page counters for each list, so paging one tab never moves the other.
	 */
	private int stylisPage = 1;
	private int makeUpPage = 1;
	private int pageSize = 20;

	private RelativeLayout rl_makeup_none;
	private RelativeLayout rl_stylist_none;

	/**
	 * Latest response for each list. Every success replaces it, so after a later page loads it
	 * holds only that page.
	 */
	private JSONObject StylistJSONObject;
	private JSONObject MakeUpJSONObject;

	private StylistAdapter stylistAdapter;

	private MakeUpAdapter makeUpAdapter;

	@Override
	protected View getTopView() {
		View topView = this.getLayoutInflater().inflate(R.layout.view_title, null);
		initTopView(topView);
		return topView;
	}

	private void initTopView(View topView) {
		rl_layout_back = (RelativeLayout) topView.findViewById(R.id.layout_title_back);
		tv_title = (TextView) topView.findViewById(R.id.tv_title);
		rl_layout_back.setOnClickListener(this);
		tv_title.setText(getResources().getString(R.string.myoppointment));
	}

	@Override
	protected View getCenterView() {
		View centerView = this.getLayoutInflater().inflate(R.layout.activity_myappointment, null);
		initCenterView(centerView);
		// The makeup tab is shown first, so only its list is requested up front; the stylist list
		// waits until its tab is selected.
		requestMakeUp(true);
		return centerView;
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		myMakeUp = getLayoutInflater().inflate(R.layout.view_listview_makeup, null);
		initMakeUpView();
		views[0] = myMakeUp;

		myStylist = getLayoutInflater().inflate(R.layout.view_listview_stylist, null);
		initStylist();
		views[1] = myStylist;

	}

	private void initStylist() {
		stylistRefreshListView = (RefreshListView) myStylist.findViewById(R.id.lv_stylist);
		rl_stylist_none = (RelativeLayout) myStylist.findViewById(R.id.rl_stylist_none);

		// The page size sent with each request. The same applies to the makeup list.
		stylistRefreshListView.setPageCount(pageSize);
		stylistRefreshListView.setonRefreshListener(stylistRefresh);
		stylistRefreshListView.setonLoadListener(stylistLoad);

	}

	private void initMakeUpView() {
		makeUpRefreshListView = (RefreshListView) myMakeUp.findViewById(R.id.lv_makeup);
		rl_makeup_none = (RelativeLayout) myMakeUp.findViewById(R.id.rl_makeup_none);

		makeUpRefreshListView.setPageCount(pageSize);
		makeUpRefreshListView.setonRefreshListener(makeUpRefresh);
		makeUpRefreshListView.setonLoadListener(makeUpLoad);
	}

	/**
	 * 初始化控件
	 */
	private void initCenterView(View centerView) {
		viewpage = (ViewPager) centerView.findViewById(R.id.vp_appointment);

		rl_myappointment_makeup = (RelativeLayout) centerView.findViewById(R.id.rl_myoppointment_makeup);
		tv_makeup = (TextView) centerView.findViewById(R.id.tv_makeup);

		tv_makeup_xian = (TextView) centerView.findViewById(R.id.tv_makeup_xian);

		rl_myappointment_stylist = (RelativeLayout) centerView.findViewById(R.id.rl_stylist);
		tv_stylist = (TextView) centerView.findViewById(R.id.tv_stylist);

		tv_stylist_xian = (TextView) centerView.findViewById(R.id.tv_stylist_xian);

		// initData must run after the header views are found and before setOnclickOrAdapter,
		// because the pager adapter takes the views array that initData fills.
		initData();
		/**
		 * 设置view的响应事件或适配器等
		 */
		setOnclickOrAdapter();
	}

	private MyAppointmentViewPageAdapter myAppointmentViewPageAdapter;

	/**
	 * 设置view的响应事件或适配器等
	 */
	private void setOnclickOrAdapter() {
		viewpage.setOnPageChangeListener(new MyPageChangeListener());
		viewpage.setAdapter(myAppointmentViewPageAdapter = new MyAppointmentViewPageAdapter(views));

		rl_myappointment_stylist.setOnClickListener(this);
		rl_myappointment_makeup.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.rl_myoppointment_makeup:
			// A header tap calls changePage, whose setCurrentItem fires onPageSelected when the
			// tab actually changes, and that callback does the reload. Tapping the tab already
			// shown only restyles the headers.
			changePage(0);
			break;

		case R.id.rl_stylist:
			changePage(1);
			break;

		}
	}

	/**
	 * Sets the chosen header pink with its underline shown, and sets the other header to
	 * deep_color with its underline hidden. Any page other than 0 or 1 only moves the pager.
	 */
	private void changePage(int page) {
		viewpage.setCurrentItem(page);
		switch (page) {
		case 0:
			choosePage(tv_makeup, tv_makeup_xian);
			unChoosePage(tv_stylist, tv_stylist_xian);
			break;
		case 1:
			choosePage(tv_stylist, tv_stylist_xian);
			unChoosePage(tv_makeup, tv_makeup_xian);
			break;
		}
	}

	private void choosePage(TextView view, View view_xian) {
		view.setTextColor(getResources().getColor(R.color.pink));
		view_xian.setVisibility(View.VISIBLE);
	}

	private void setData() {
	}

	private void unChoosePage(TextView view, View view_xian) {
		view.setTextColor(getResources().getColor(R.color.deep_color));
		view_xian.setVisibility(View.GONE);
	}

	/**
	 * 发型师
	 * 
	 * @param isShowLoading
	 */
	private void requestStylist(boolean isShowLoading) {
		// Page 1 passes null; later pages pass the previous stylist response along with the key
		// "no_key".
		RequestEntity request = new RequestEntity(EBusinessType.stylist, this, stylisPage == 1 ? null : new FRequestEntity.ListRequestParams(StylistJSONObject, "no_key"));
		request.setHost(1020);
		request.setUrlCut("stylist/my-appointment-");
		MyBean param = request.getRequestParam();
		// Coordinates are sent only when a location has been recorded; otherwise the request
		// carries just the user id and the paging fields.
		if (!TextUtils.isEmpty(LocalBusiness.MyLocation)) {
			param.put("lati", LocalBusiness.getInstance().latitude);
			param.put("long", LocalBusiness.getInstance().longitude);
		}
		param.put("userId", LocalBusiness.getInstance().getUserId(this));
		param.put("pageNum", stylisPage);
		param.put("pageSize", pageSize);
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	/**
	 * 半永久
	 * 
	 * @param isShowLoading
	 */
	private void requestMakeUp(boolean isShowLoading) {
		// Same paging scheme as requestStylist, with its own path and no coordinates.
		RequestEntity request = new RequestEntity(EBusinessType.semipermanent, this, makeUpPage == 1 ? null : new FRequestEntity.ListRequestParams(MakeUpJSONObject, "no_key"));
		request.setHost(1020);
		request.setUrlCut("user/my-");
		MyBean param = request.getRequestParam();
		param.put("userId", LocalBusiness.getInstance().getUserId(this));
		param.put("pageNum", makeUpPage);
		param.put("pageSize", pageSize);
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	RefreshListView.OnRefreshListener stylistRefresh = new RefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			stylisPage = 1;
			requestStylist(false);
		}
	};

	RefreshListView.OnLoadListener stylistLoad = new RefreshListView.OnLoadListener() {

		@Override
		public void onLoad() {
			// Load moves the page on before requesting, and onErrorResult steps it back if the
			// request fails.
			stylisPage++;
			requestStylist(false);
		}
	};

	RefreshListView.OnRefreshListener makeUpRefresh = new RefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			makeUpPage = 1;
			requestMakeUp(false);
		}
	};

	RefreshListView.OnLoadListener makeUpLoad = new RefreshListView.OnLoadListener() {

		@Override
		public void onLoad() {
			makeUpPage++;
			requestMakeUp(false);
		}
	};

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);

		switch (businessType) {

		case semipermanent:
			MakeUpJSONObject = response;
			setMakeup();
			break;

		case stylist:
			StylistJSONObject = response;
			setStylist();
			break;
		}
		// Runs for either response type, so the indicators of both lists close even when only one
		// list was requested.
		ColseRefreshOrOnLoad();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode, errorInfo);
		switch (businessType) {

		case semipermanent:
			// Stepping back after a failed load lets the next load retry the same page. For
			// example, page 2 fails, the counter becomes 1, and the next load asks for 2 again;
			// page 1 is never lowered.
			if (makeUpPage > 1) {
				makeUpPage--;
			}
			break;

		case stylist:
			if (stylisPage > 1) {
				stylisPage--;
			}
			break;
		}
		ColseRefreshOrOnLoad();
	}

	private void setMakeup() {
		// The makeup response nests its rows as response.items, unlike the stylist response, whose
		// response field is itself the array.
		JSONObject dataObj = MakeUpJSONObject.optJSONObject("response");
		if (dataObj != null) {
			JSONArray arrayList = dataObj.optJSONArray("items");
			// A non-empty array shows the list. An empty or missing one hides the list behind the
			// empty view, even when a later page was asked for.
			if (arrayList != null && arrayList.length() > 0) {
				rl_makeup_none.setVisibility(View.GONE);
				makeUpRefreshListView.setVisibility(View.VISIBLE);
				// Only page 1 builds a new adapter; later pages just notify the existing one.
				if (makeUpPage == 1) {
					makeUpAdapter = new MakeUpAdapter(this, arrayList);
					makeUpRefreshListView.setAdapter(makeUpAdapter);
				} else {
					makeUpAdapter.notifyDataSetChanged();
				}

			} else {
				rl_makeup_none.setVisibility(View.VISIBLE);
				makeUpRefreshListView.setVisibility(View.GONE);
			}

		} else {
			rl_makeup_none.setVisibility(View.VISIBLE);
			makeUpRefreshListView.setVisibility(View.GONE);
		}

	}

	private void setStylist() {
		// A missing or empty array shows the empty view instead of the list, whatever page was
		// asked for.
		JSONArray array = StylistJSONObject.optJSONArray("response");
		if (array != null) {
			if (array.length() > 0) {
				rl_stylist_none.setVisibility(View.GONE);
				stylistRefreshListView.setVisibility(View.VISIBLE);
				if (stylisPage == 1) {
					stylistAdapter = new StylistAdapter(this, array);
					stylistRefreshListView.setAdapter(stylistAdapter);
				} else {
					stylistAdapter.notifyDataSetChanged();
				}

			} else {
				rl_stylist_none.setVisibility(View.VISIBLE);
				stylistRefreshListView.setVisibility(View.GONE);
			}
		} else {
			rl_stylist_none.setVisibility(View.VISIBLE);
			stylistRefreshListView.setVisibility(View.GONE);
		}

	}

	/**
	 * Completes refresh and load on both lists with their current page numbers, since the
	 * callbacks do not track which list sent the request.
	 */
	private void ColseRefreshOrOnLoad() {
		makeUpRefreshListView.onRefreshComplete(makeUpPage);
		makeUpRefreshListView.onLoadComplete(makeUpPage);
		stylistRefreshListView.onLoadComplete(stylisPage);
		stylistRefreshListView.onRefreshComplete(stylisPage);
	}

	class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// changePage restyles the headers, and the setCurrentItem call inside it targets the
			// page that is already selected here.
			changePage(position);
			switch (position) {
			case 0:
				// 半永久
				makeUpPage = 1;
				requestMakeUp(true);
				break;
			case 1:
				// 发型师
				stylisPage = 1;
				requestStylist(true);
				break;

			}

		}

	}
}
