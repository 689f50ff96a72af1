/*
 * Shows the user's unpaid orders in a pull-to-refresh list, 20 per page, and lets a long press
 * delete an order after confirmation. getCenterView wires the list listeners and issues the first
 * request. Refresh resets page to 1 and load increments it, and both go through
 * requestNotPayOrder. Replies arrive in onSucceed or onErrorResult, keyed by the session string
 * given to startBusiness. There the adapter is rebuilt (page 1), notified (later pages) or has a
 * deleted row dropped. canRequest is cleared when a list request starts and set again on any
 * reply, so a refresh or load started in between only closes the list's indicator.
 */
package com.app.choumei.hairstyle.view.mychoumei.noPayOrder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.inject.FRequestEntity;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.BaseDialog;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.noPayOrder.adapter.NoPayOrderAdapter;
import com.donson.refresh_list.RefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoPayOrderActivity extends BaseActivity{
	
	private RelativeLayout layout_title_back;
	
	private RefreshListView rlv_choumei_ticket;
	private RelativeLayout layout_oreder_empty;
	
	private NoPayOrderAdapter adapter;
	/**
	 * Holds the last successful list reply. It is handed back as paging context when any page
	 * after the first is requested, and setDelOrderData edits its data.main array.
	 */
	private JSONObject notPayOrderData;
	/**
	 * 页数
	 * */
	private int page=1;
	/**
	 * 总条目数
	 * */
	private int totalNum=0;
	/**
	 * 是否可请求      true 可请求   false 不可请求
	 * */
	private boolean canRequest=true;
	/**
	 * pos is the list position, including the header at 0. It is kept until the delete succeeds,
	 * then the row at pos - 1 is removed. It is set only when a delete is confirmed.
	 */
	private int pos = 0;
	@Override
	protected View getTopView() {
		View topView = getLayoutInflater().inflate(R.layout.view_title, null);
		initTitleView(topView);
		return topView;
	}
	
	/**
	 * title初始化
	 * @param topView    title控件
	 */
	private void initTitleView(View topView) {
		layout_title_back = (RelativeLayout) topView.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
		//设置标题
		TextView tv_title=(TextView) topView.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.no_pay_order_title));
	}

	@Override
	protected View getCenterView() {
		View centerView = getLayoutInflater().inflate(R.layout.activity_choumei_ticket, null);
		initCenterView(centerView);
		return centerView;
	}
	
	/**
	 * 设置对应view
	 * @param centerView    整个view对应的布局控件
	 */
	private void initCenterView(View centerView) {
		rlv_choumei_ticket = (RefreshListView) centerView.findViewById(R.id.rlv_choumei_ticket);
		// The list is told that a page holds 20 rows, matching the pageSize sent in
		// requestNotPayOrder.
		rlv_choumei_ticket.setPageCount(20);
		//判断是否为空订单
		layout_oreder_empty=(RelativeLayout) centerView.findViewById(R.id.layout_oreder_empty);
		rlv_choumei_ticket.setonRefreshListener(refresh);
		rlv_choumei_ticket.setonLoadListener(load);
		rlv_choumei_ticket.setOnItemClickListener(listener);
		//listview长按事件
		rlv_choumei_ticket.setOnItemLongClickListener(longListener);
		// canRequest starts true, so the first list request always runs, and only that one shows a
		// loading indicator; later refreshes and loads pass false.
		if (canRequest) {
			requestNotPayOrder(true);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;

		default:
			break;
		}
	}
	
	AdapterView.OnItemLongClickListener longListener = new AdapterView.OnItemLongClickListener() {
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Position 0 is the list header, so a long press there is not consumed, and row data
			// is read at position - 1.
			if (position < 1) {
				return false;
			}
			// Copied into a final local for the dialog callback; the delete request is then sent
			// without a loading indicator.
			final int pressedPos = position;
			JSONObject data = (JSONObject) adapter.getItem(position - 1); 
			final String orderId = data.optString("orderId");
			BaseDialog dialog = new BaseDialog(NoPayOrderActivity.this);
			dialog.setText(getString(R.string.order_del_title), getString(R.string.cancel),getString(R.string.confirm));
			dialog.setConfirmListener(new BaseDialog.ConfirmListener() {
				
				@Override
				public void confirmListener() {
					pos = pressedPos;
					requestDeleteOrder(false, orderId);
				}
			});
			dialog.show();
			return true;
		}
	};
	
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position < 1) {
				return;
			}
			JSONObject data = (JSONObject) adapter.getItem(position - 1); 
			String orderId = data.optString("orderId");
			// optInt gives 0 when isCanPay is missing or not numeric; the value is passed on with
			// orderId to the unpaid-order details page.
			int isCanPay = data.optInt("isCanPay");
			Intent intent = new Intent();
			intent.putExtra("orderId", orderId);
			intent.putExtra("isCanPay", isCanPay);
			PageManage.toPageKeepOldPageState(PageDataKey.noPayOrderDetails, intent);
		}
	};
	
	
	private RefreshListView.OnRefreshListener refresh = new RefreshListView.OnRefreshListener() {
		
		@Override
		public void onRefresh() {
			// While a list request is pending, the pull is ended at once with the unchanged page
			// instead of starting a second request.
			if (canRequest) {
				page=1;
				//刷新订单
				requestNotPayOrder(false);
			} else {
				rlv_choumei_ticket.onRefreshComplete(page);
			}
		}
	};
	
	private RefreshListView.OnLoadListener load =new RefreshListView.OnLoadListener() {
		
		@Override
		public void onLoad() {
			if (canRequest) {
				// page is raised before the request, and onErrorResult lowers it again if this
				// load fails, so the next load asks for the same page.
				page++;
				//加载订单
				requestNotPayOrder(false);
			} else {
				rlv_choumei_ticket.onLoadComplete(page);
			}
		}
	};

	private void requestDeleteOrder(boolean isShowLoading,String orderId){
		// The reply is matched by the session string "deleteOrderOrder" in onSucceed and
		// onErrorResult, and the row is removed from the list only on success.
		RequestEntity requestEntity = new RequestEntity(EBusinessType.Index, this);
		requestEntity.setHost(1002);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", LocalBusiness.getInstance().getUserId(this));
			jsonObject.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestEntity.setRequest("deleteOrder", "Order", jsonObject);
		MyBean mbBean = requestEntity.getRequestParam();
		//设置是否显示加载框
		mbBean.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(requestEntity, "deleteOrderOrder");
	}
	
	/**
	 * 请求未支付订单数据
	 * @param isShowLoading 是否显示加载进度
	 */
	private void requestNotPayOrder(boolean isShowLoading){
		//防止服务器没返回代码不可请求
		canRequest=false;
		// The first page is sent without list parameters; later pages pass the previous reply and
		// its "main" key to the request layer.
		RequestEntity requestEntity = new RequestEntity(EBusinessType.Index, this, 
				(page == 1) ? null : new FRequestEntity.ListRequestParams(notPayOrderData, "main"));
		requestEntity.setHost(1002);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", LocalBusiness.getInstance().getUserId(this));
			jsonObject.put("status", 1);
			jsonObject.put("page", page);
			jsonObject.put("pageSize",20);
			// totalNum is sent only after a reply has reported a non-zero count in
			// data.other.totalNum; until then the key is left out.
			if (totalNum!=0) {
				jsonObject.put("totalNum", totalNum);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestEntity.setRequest("notPayOrder", "Order", jsonObject);
		MyBean mbBean = requestEntity.getRequestParam();
		//设置是否显示加载框
		mbBean.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(requestEntity, "notPayOrderOrder");
	}
	
	/**
	 * 数据返回接口，如果有数据时会调用该方法
	 * 
	 * @param businessType 请求的类型标识
	 * @param isCache 缓存标识，表示该数据是否为缓存数据,true表示缓存，false表示服务器当前请求数据
	 * @param response 返回请求的数据
	 * @param session 请求时填写的session
	 * */
	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response,
			Object session) {
		super.onSucceed(businessType, isCache, response, session);
		canRequest=true;
		// session is the string given to startBusiness, and it tells the list reply apart from the
		// delete reply.
		if(session.equals("notPayOrderOrder")) {
			notPayOrderData = response;
			setnotPayOrderData();
		}else if(session.equals("deleteOrderOrder")){
			setDelOrderData();	
		}
		
	}

	/**
	 * JSONArray.remove needs API level 19; the annotation silences lint's NewApi check for that
	 * call.
	 */
	@SuppressLint("NewApi")
	private void setDelOrderData() {
		// The row is removed from the stored reply's data.main array, using pos - 1 to skip the
		// header: a long press at list position 3 removes array index 2.
		if (notPayOrderData != null) {
			JSONObject jsonObject =  notPayOrderData.optJSONObject("data");
			if (jsonObject != null) {
				JSONArray data = jsonObject.optJSONArray("main");
				data.remove(pos - 1);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 处理未支付订单
	 */
	private void setnotPayOrderData() {
		JSONArray dataArray;
		if (notPayOrderData != null) {
			JSONObject dataObject = notPayOrderData.optJSONObject("data");
			if (dataObject!=null) {
				JSONObject otherJsonObject = dataObject.optJSONObject("other");
				if (otherJsonObject!=null) {
					// totalNum keeps its earlier value when the reply has no data.other object.
					totalNum=otherJsonObject.optInt("totalNum");
				}
				dataArray=dataObject.optJSONArray("main");
				// An empty first page shows the empty layout and clears any earlier rows.
				if (page == 1) {
					// A non-empty first page gets a fresh adapter over its own array and hides the
					// empty layout.
					if (dataArray != null && dataArray.length()>0) {
						adapter = new NoPayOrderAdapter(this, dataArray);
						rlv_choumei_ticket.setAdapter(adapter);
						rlv_choumei_ticket.onRefreshComplete(page);
						layout_oreder_empty.setVisibility(View.GONE);
					}else{
						adapter = new NoPayOrderAdapter(this, new JSONArray());
						rlv_choumei_ticket.setAdapter(adapter);
						rlv_choumei_ticket.onRefreshComplete(page);
						layout_oreder_empty.setVisibility(View.VISIBLE);
					}
				}else{
					// Later pages keep the existing adapter, only notify it and end the load
					// indicator; the new reply is already stored in notPayOrderData.
					adapter.notifyDataSetChanged();
					rlv_choumei_ticket.onLoadComplete(page);
				}
			}
		}
	}

	/**
	 * 返回错误时会调用该方法
	 * 
	 * @param businessType 请求类型
	 * @param errorCode 错误代码
	 * @param errorInfo 错误信息
	 * @param session 请求保存session
	 * */
	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		canRequest=true;
		if (session.equals("notPayOrderOrder")) {
			// A failed load rolls page back to the last page shown, so page 3 failing returns it
			// to 2; a failed first page only ends the refresh.
			if (page > 1) {
				page--;
				rlv_choumei_ticket.onLoadComplete(page);
			} else {
				rlv_choumei_ticket.onRefreshComplete(page);
			}
			LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode, errorInfo);
		}else if (session.equals("deleteOrderOrder")) {
			// A failed delete leaves the list and pos as they were and only passes the error on to
			// LocalBusiness.
			LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode, errorInfo);
		}
		
	}
}
