/*
 * Shows one paged list of the user's orders, picked by the "myOrder" int extra: unused, refund,
 * not evaluated, all orders or agent bookings. The same type value selects the title, the request
 * path and the adapter, so these switches must stay in step. Resume, pull-to-refresh and load-more
 * each set page and call requestInit. onSucceed stores the response, and setListData either builds
 * a new adapter on the first page or notifies the existing one on later pages, while onErrorResult
 * rolls back a failed page.
 */
package com.app.choumei.hairstyle.view.mychoumei.myorder;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.inject.FRequestEntity.ListRequestParams;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.myorder.adapter.AgentBookingAdapter;
import com.app.choumei.hairstyle.view.mychoumei.myorder.adapter.AllOrderAdapter;
import com.app.choumei.hairstyle.view.mychoumei.myorder.adapter.NotEvaluateAdapter;
import com.app.choumei.hairstyle.view.mychoumei.myorder.adapter.RefundAdapter;
import com.app.choumei.hairstyle.view.mychoumei.myorder.adapter.UnUsedAdapter;
import com.donson.refresh_list.RefreshListView;
import com.donson.refresh_list.RefreshListView.OnLoadListener;
import com.donson.refresh_list.RefreshListView.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity {
	private RelativeLayout layout_title_back, rl_no_unused_order;
	private TextView tv_title, tv_no_about;
	private RefreshListView refreshListView;
	/**
	 * Latest successful response. setListData reads its items, and any request for page 2 or later
	 * passes it with the "items" key into ListRequestParams.
	 */
	private JSONObject unUserResponse = null;
	/**
	 * Page number sent as pageNum. A value of 1 makes the adapter setters build a new adapter
	 * instead of notifying the old one.
	 */
	private int page = 1;
	private int pageSize = 20;
	/**
	 * Values of the "myOrder" extra; each one picks a title, a request and an adapter.
	 */
	private final int UN_USED = 1, REFUND = 2, NOTEVALUATE = 3, ALL_ORDER = 4,
			AGENT_BOOKING = 5;
	/**
	 * Overwritten in initTopView from the intent. Bundle.getInt gives 0 for a missing key, which
	 * matches no case, so no title is set and no request is sent.
	 */
	private int type = 4;
	private UnUsedAdapter unUsedAdapter;
	private RefundAdapter refundAdapter;
	private NotEvaluateAdapter notEvaluateAdapter;
	private AllOrderAdapter allOrderAdapter;
	private AgentBookingAdapter agentBookingAdapter;

	@Override
	protected View getTopView() {
		View topView = getLayoutInflater().inflate(R.layout.view_title, null);
		initTopView(topView);
		return topView;
	}

	private void initTopView(View topView) {
		Intent intent = this.getIntent();
		type = intent.getExtras().getInt("myOrder");
		layout_title_back = (RelativeLayout) topView
				.findViewById(R.id.layout_title_back);
		tv_title = (TextView) topView.findViewById(R.id.tv_title);
		layout_title_back.setOnClickListener(this);
		initTitle();
	}

	private void initTitle() {
		// Resets paging as well as setting the title.
		page = 1;
		switch (type) {
		case UN_USED:
			tv_title.setText(this.getResources().getString(R.string.noused_titlt));
			break;
		case REFUND:
			tv_title.setText(this.getResources().getString(R.string.refund_titel));
			break;
		case NOTEVALUATE:
			tv_title.setText(this.getResources().getString(R.string.not_eval));
			break;
		case ALL_ORDER:
			tv_title.setText(this.getResources().getString(R.string.all_order));
			break;
		case AGENT_BOOKING:
			tv_title.setText(this.getResources().getString(R.string.agent_booking));
			break;
		default:
			break;
		}
	}

	@Override
	protected View getCenterView() {
		View centerView = getLayoutInflater().inflate(
				R.layout.activity_unused, null);
		initCenterView(centerView);
		return centerView;
	}

	/**
	 * Dispatches on type to the matching request. isShowLoading is true when called from onResume
	 * and false from refresh and load-more.
	 */
	private void requestInit(boolean isShowLoading) {
		switch (type) {
		case UN_USED:
			requestUnused(isShowLoading);
			break;
		case REFUND:
			requestRefund(isShowLoading);
			break;
		case NOTEVALUATE:
			requestNotEvaluate(isShowLoading);
			break;
		case ALL_ORDER:
			requestAllOrder(isShowLoading);
			break;
		case AGENT_BOOKING:
			requestAgentBooking(isShowLoading);
			break;
		default:
			break;
		}
	}

	private void initCenterView(View topView) {
		refreshListView = (RefreshListView) topView
				.findViewById(R.id.lv_unused);
		rl_no_unused_order = (RelativeLayout) topView
				.findViewById(R.id.rl_no_unused_order);
		tv_no_about = (TextView) topView.findViewById(R.id.tv_no_about);

		// The number of items each page request asks for.
		refreshListView.setPageCount(pageSize);
		// Pull-down refresh goes back to page 1 and pull-up load asks for the next page; both
		// reuse requestInit with the loading flag off.
		refreshListView.setonRefreshListener(onRefresh);
		refreshListView.setonLoadListener(onLoad);

		rl_no_unused_order.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		}
	}

	/**
	 * 请求 未使用订单
	 */
	private void requestUnused(boolean isShowLoading) {
		// The first page passes null list params. Later pages pass the stored previous response
		// with the "items" key, so a load-more relies on onSucceed having kept that response.
		RequestEntity request = new RequestEntity(EBusinessType.list, this,
				page == 1 ? null : new ListRequestParams(unUserResponse,
						"items"));
		request.setHost(1020);
		// The five request methods differ only in the path given to setUrlCut. The user id, page
		// number, page size and loading flag are the same in each.
		request.setUrlCut("user/unfinished-order-");
		MyBean param = request.getRequestParam();
		param.put("userId", LocalBusiness.getInstance()
				.getUserId(MyOrderActivity.this));
		param.put("pageNum", page);
		param.put("pageSize", pageSize);
		// The loading flag is passed in the request params under this key, alongside the server
		// fields.
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	/**
	 * 退款的订单
	 * 
	 * @param isShowLoading
	 */
	private void requestRefund(boolean isShowLoading) {
		RequestEntity request = new RequestEntity(EBusinessType.list, this,
				page == 1 ? null : new ListRequestParams(unUserResponse,
						"items"));
		request.setHost(1020);
		// Same request shape as requestUnused, with the refund path.
		request.setUrlCut("order/refund-");
		MyBean param = request.getRequestParam();
		param.put("userId", LocalBusiness.getInstance()
				.getUserId(MyOrderActivity.this));
		param.put("pageNum", page);
		param.put("pageSize", pageSize);
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	/**
	 * 未评价
	 * 
	 * @param isShowLoading
	 */
	private void requestNotEvaluate(boolean isShowLoading) {
		RequestEntity request = new RequestEntity(EBusinessType.list, this,
				page == 1 ? null : new ListRequestParams(unUserResponse,
						"items"));
		request.setHost(1020);
		// Same request shape, with the un-evaluated path.
		request.setUrlCut("user/un-evaluated-");
		MyBean param = request.getRequestParam();
		param.put("userId", LocalBusiness.getInstance()
				.getUserId(MyOrderActivity.this));
		param.put("pageNum", page);
		param.put("pageSize", pageSize);
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}
	
	/**
	 * 全部订单
	 * 
	 * @param isShowLoading
	 */
	private void requestAllOrder(boolean isShowLoading) {
		RequestEntity request = new RequestEntity(EBusinessType.list, this,
				page == 1 ? null : new ListRequestParams(unUserResponse,
						"items"));
		request.setHost(1020);
		// Same request shape, with the all-order path.
		request.setUrlCut("user/all-order-");
		MyBean param = request.getRequestParam();
		param.put("userId", LocalBusiness.getInstance()
				.getUserId(MyOrderActivity.this));
		param.put("pageNum", page);
		param.put("pageSize", pageSize);
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}
	
	/**
	 * 我的代约订单
	 * 
	 * @param isShowLoading
	 */
	private void requestAgentBooking(boolean isShowLoading) {
		RequestEntity request = new RequestEntity(EBusinessType.list, this,
				page == 1 ? null : new ListRequestParams(unUserResponse,
						"items"));
		request.setHost(1020);
		// Same request shape, with the agent-booking path.
		request.setUrlCut("user/my-substitutor-");
		MyBean param = request.getRequestParam();
		param.put("userId", LocalBusiness.getInstance()
				.getUserId(MyOrderActivity.this));
		param.put("pageNum", page);
		param.put("pageSize", pageSize);
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// Stored before the switch because setListData reads from it and the next page's request
		// reuses it.
		unUserResponse = response;
		switch (businessType) {
		case list:
			setListData();
			break;
		default:
			break;
		}
		// Ends both the load and the refresh animations for every business type.
		CloseLoadRefresh();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		switch (businessType) {
		case list:
			DialogUtils.getInstance().closeLoading();
			// A failed later page steps page back so the next load-more retries it. For example,
			// if page 3 fails, page becomes 2, and the next pull-up increments it to 3 again. A
			// failed first page stays at 1.
			if (page > 1) {
				page--;
			}
			CloseLoadRefresh();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置数据列表
	 */
	private void setListData() {
		// Nothing changes when the response has no "response" object. A missing or empty items
		// array hides the list and shows the empty view.
		JSONObject response = unUserResponse.optJSONObject("response");
		if (response != null) {
			JSONArray array = response.optJSONArray("items");
			if (array != null && array.length() > 0) {
				refreshListView.setVisibility(View.VISIBLE);
				rl_no_unused_order.setVisibility(View.GONE);
				switch (type) {
				case UN_USED:
					setUnUsedAdapter(array);
					break;
				case REFUND:
					setRefundAdapter(array);
					break;
				case NOTEVALUATE:
					setNotEvaluateAdapter(array);
					break;
				case ALL_ORDER:
					setAllOrderAdapter(array);
					break;
				case AGENT_BOOKING:
					setAgentBookingAdapter(array);
					break;
				default:
					break;
				}

			} else {
				refreshListView.setVisibility(View.GONE);
				rl_no_unused_order.setVisibility(View.VISIBLE);
				noAboutShow();
			}
		}
	}
	
	/**
	 * Agent bookings get their own empty text; every other type shares one.
	 */
	private void noAboutShow(){
		if (type == AGENT_BOOKING) {
			tv_no_about.setText(getResources().getString(R.string.my_agent_booking_no_about));
		}else{
			tv_no_about.setText(getResources().getString(R.string.no_makeup_expert));
		}
	}
	
	/**
	 * On page 1 a new adapter is built on this array and set on the list. On later pages the
	 * existing adapter, which keeps the array it was built with, is only notified, and the array
	 * passed in is not used.
	 */
	private void setAgentBookingAdapter(JSONArray array){
		if (page == 1) {
			agentBookingAdapter = new AgentBookingAdapter(this, array);
			refreshListView.setAdapter(agentBookingAdapter);
		} else {
			agentBookingAdapter.notifyDataSetChanged();
		}
	}
	
	private void setAllOrderAdapter(JSONArray array){
		if (page == 1) {
			allOrderAdapter = new AllOrderAdapter(this, array);
			refreshListView.setAdapter(allOrderAdapter);
		} else {
			allOrderAdapter.notifyDataSetChanged();
		}
	}

	private void setNotEvaluateAdapter(JSONArray array) {
		if (page == 1) {
			notEvaluateAdapter = new NotEvaluateAdapter(this, array);
			refreshListView.setAdapter(notEvaluateAdapter);
		} else {
			notEvaluateAdapter.notifyDataSetChanged();
		}
	}

	private void setRefundAdapter(JSONArray array) {
		if (page == 1) {
			refundAdapter = new RefundAdapter(this, array);
			refreshListView.setAdapter(refundAdapter);
		} else {
			refundAdapter.notifyDataSetChanged();
		}
	}

	private void setUnUsedAdapter(JSONArray array) {
		if (page == 1) {
			unUsedAdapter = new UnUsedAdapter(this, array);
			refreshListView.setAdapter(unUsedAdapter);
		} else {
			unUsedAdapter.notifyDataSetChanged();
		}
	}

	/* 关闭刷新加载动画 */
	private void CloseLoadRefresh() {
		// Both completion calls receive the current page number.
		refreshListView.onLoadComplete(page);
		refreshListView.onRefreshComplete(page);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests run on every resume from the first page, which rebuilds the adapter.
		page = 1;
		requestInit(true);
	}

	/**
	 * 刷新列表
	 */
	OnRefreshListener onRefresh = new OnRefreshListener() {
		@Override
		public void onRefresh() {
			page = 1;
			requestInit(false);
		}
	};
	/**
	 * 加载更多
	 */
	OnLoadListener onLoad = new OnLoadListener() {
		@Override
		public void onLoad() {
			// The page is incremented before the request is sent; onErrorResult undoes the
			// increment if the request fails.
			page++;
			requestInit(false);
		}
	};
}
