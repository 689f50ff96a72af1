/*
 * Shows the user's system messages as a paged, pull-to-refresh list that can switch into an edit
 * mode for selecting, deleting and marking messages read. The constructor inflates the view, wires
 * the list listeners and asks for page 1. Each list, delete and read request reports back to this
 * object through onSucceed or onErrorResult. A list response replaces systemMessage and is drawn
 * by setSystemMsgData, while a successful delete or read calls refreshData, so the list reloads
 * from page 1 after each change. The page counter, the canRequest flag and the two id lists are
 * shared by the listeners, the request methods and the callbacks.
 */
package com.app.choumei.hairstyle.view.mychoumei.msgbox;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.view.mychoumei.msgbox.adapter.MessageAdapter;
import com.donson.refresh_list.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 系统消息
 */
public class SystemMessagePager implements IBusinessHandle {

	private Context context;

	private View view;

	/**
	 * Latest list response. Each successful list request replaces it, so after a later page loads
	 * it holds only that page's response.
	 */
	protected JSONObject systemMessage;

	/**
	 * One-based page number sent as pageNum. Load moves it up, refreshData resets it to 1, and a
	 * failed list request moves it back.
	 */
	protected int page = 1;

	private RelativeLayout layout_message_empty;
	private TextView tv_message_empty;

	private RefreshListView rlv_not_service_list;

	private MessageAdapter adapter;

	/**
	 * False while a list request is outstanding. Only the list's success or error callback sets it
	 * back to true, so refresh and load cannot stack list requests.
	 */
	private boolean canRequest = true;

	/**
	 * Set when the pager is built for a logged-out user, so isRefreshData reloads once after login
	 * and then clears it.
	 */
	private boolean isRefresh = false;

	public void setOnEditEnableListener(MessageBoxActicity.OnEditEnableListener onEditEnableListener) {
		this.onEditEnableListener = onEditEnableListener;
	}

	private MessageBoxActicity.OnEditEnableListener onEditEnableListener;

	public SystemMessagePager(Context context) {
		super();
		this.context = context;
		init();
		setListener();
		// canRequest starts true, so the first page is requested here even before the login check
		// below.
		if (canRequest) {
			requestSystemMsg(false);
		}
		// A logged-out user sees the empty-message text at once, and isRefresh records that a
		// reload is owed after login.
		if (!LocalBusiness.getInstance().isLogin(context)) {
			tv_message_empty.setText(context.getString(R.string.empty_no_msg));
			layout_message_empty.setVisibility(View.VISIBLE);
			isRefresh = true;
		} else {
			layout_message_empty.setVisibility(View.GONE);
		}

	}

	// 编辑状态
	private boolean isEditState = false;
	// 已读的Item
	private List<String> isReadList = new ArrayList<String>();
	// 被勾选的Item
	private List<String> sysMsgSelectIdList = new ArrayList<String>();

	public void clearSelectData() {
		sysMsgSelectIdList.clear();
	}

	private void init() {
		view = LayoutInflater.from(context).inflate(R.layout.activity_not_service_list, null);
		rlv_not_service_list = (RefreshListView) view.findViewById(R.id.rlv_not_service_list);
		layout_message_empty = (RelativeLayout) view.findViewById(R.id.layout_message_empty);
		tv_message_empty = (TextView) view.findViewById(R.id.tv_message_empty);
		// Matches the pageSize of 20 sent by requestSystemMsg.
		rlv_not_service_list.setPageCount(20);
	}

	public View getView() {
		return view;
	}

	private void setListener() {
		rlv_not_service_list.setOnItemClickListener(itemClick);
		rlv_not_service_list.setonRefreshListener(refresh);
		rlv_not_service_list.setonLoadListener(load);
	}

	private RefreshListView.OnLoadListener load = new RefreshListView.OnLoadListener() {

		@Override
		public void onLoad() {
			// A load while a list request is still running does not advance the page; it only
			// closes the load indicator.
			if (canRequest) {
				page++;
				requestSystemMsg(false);
			} else {
				rlv_not_service_list.onLoadComplete(page);
			}
		}
	};

	private RefreshListView.OnRefreshListener refresh = new RefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			refreshData(false);
		}
	};

	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Position 0 is skipped and the rest are shifted down by one to index the adapter's
			// data; for example, position 3 reads item 2.
			if (position >= 1) {

				JSONObject itemData = (JSONObject) adapter.getItem(position - 1);
				String msgId = itemData.optString("msgId");
				String link = itemData.optString("link");
				int isRead = itemData.optInt("isRead");

				if (isEditState) { // 编辑状态

					// In edit mode a tap toggles the id, adding it when absent and removing it
					// when present, then the adapter redraws the checked set.
					if (!sysMsgSelectIdList.contains(msgId)) {
						sysMsgSelectIdList.add(msgId);
					} else {
						sysMsgSelectIdList.remove(msgId);
					}
					adapter.chooseItem(sysMsgSelectIdList);

				} else { // 非编辑状态

					Intent intent = new Intent();
					intent.putExtra("url", link);
					intent.putExtra("isNotShowShare", true); // 不显示分享按钮
					PageManage.toPageKeepOldPageState(PageDataKey.webview, intent);
					// The item is marked read locally and on the server the first time it is
					// opened here, or again whenever its isRead field is 2.
					if (!isReadList.contains(msgId) || isRead == 2) {
						isReadList.add(msgId);
						adapter.setReadState(isReadList);

						requestSystemMsgRead(false, msgId);

					}
				}

				((MessageBoxActicity) context).setDetAndMarkState(sysMsgSelectIdList.isEmpty() ? false : true);
			}
		}

	};

	private boolean isEditEnable = false;

	@Override
	public Context getContext() {
		return context;
	}

	// 全选
	public void onSelectAll(boolean isSelectAll) {

		// Selection is only rebuilt once the adapter exists, that is, after a non-empty first
		// page.
		if (adapter != null) {
			sysMsgSelectIdList.clear();

			if (isSelectAll) {
				// With no response yet the method returns early and skips both the adapter update
				// and the activity's button state.
				if (null == systemMessage)
					return;
				// Ids come only from the most recent response, and every one listed there becomes
				// selected.
				JSONArray resp = systemMessage.optJSONArray("response");
				for (int i = 0; i < resp.length(); i++) {
					JSONObject itemObj = resp.optJSONObject(i);
					String msgId = itemObj.optString("msgId");
					sysMsgSelectIdList.add(msgId);
				}
			}

			adapter.chooseItem(sysMsgSelectIdList);
		}

		((MessageBoxActicity) context).setDetAndMarkState(sysMsgSelectIdList.isEmpty() ? false : true);

	}

	public void onEdit(boolean isEdit) {
		isEditState = isEdit;
		if (adapter != null) {
			adapter.edit(isEdit);
		}
		((MessageBoxActicity) context).setDetAndMarkState(sysMsgSelectIdList.isEmpty() ? false : true);
	}

	public void refreshData(boolean isShowLoding) {
		// Selection is dropped and the activity's delete/mark state and edit state are reset
		// before page 1 is reloaded. If a list request is still in flight, only page is reset and
		// no new request is sent.
		sysMsgSelectIdList.clear();
		((MessageBoxActicity) context).setDetAndMarkState(false);
		((MessageBoxActicity) context).initEidtRefState();
		page = 1;
		if (canRequest) {
			requestSystemMsg(isShowLoding);
		}
	}

	public void markIsRead() {
		// An empty id makes requestSystemMsgRead send every selected id instead of a single one.
		requestSystemMsgRead(true, "");
	}

	public void detele() {
		requestSystemMsgDelete(true);
	}

	public void isRefreshData() {
		if (isRefresh && LocalBusiness.getInstance().isLogin(context)) {
			isRefresh = false;
			layout_message_empty.setVisibility(View.GONE);
			refreshData(true);
		}
	}

	public void requestSystemMsg(boolean isShowLoading) {
		// Blocks further list requests until onSucceed or onErrorResult runs for the system type.
		canRequest = false;
		// Page 1 passes null; later pages pass the previous response along with the key "no_key".
		RequestEntity request = new RequestEntity(EBusinessType.system, this, page == 1 ? null : new FRequestEntity.ListRequestParams(systemMessage, "no_key"));
		request.setHost(1020);
		request.setUrlCut("message/");
		MyBean param = request.getRequestParam();
		param.put("pageNum", page);
		param.put("pageSize", 20);
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	/**
	 * 批量删除信息
	 * 
	 * @param isShowLoading
	 */
	public void requestSystemMsgDelete(boolean isShowLoading) {
		RequestEntity request = new RequestEntity(EBusinessType.delete, this);
		request.setHost(1020);
		request.setUrlCut("message/");
		MyBean param = request.getRequestParam();
		param.put("ids", getDeteleMsgIds());
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	/**
	 * 批量标记已读
	 */
	public void requestSystemMsgRead(boolean isShowLoading, String singleMsgId) {
		RequestEntity request = new RequestEntity(EBusinessType.read, this);
		request.setHost(1020);
		request.setUrlCut("message/");
		MyBean param = request.getRequestParam();
		// 有singleMsgId为单个进行标记已读
		if (TextUtils.isEmpty(singleMsgId)) {
			param.put("ids", getReadMsgIds());
		} else {
			param.put("ids", singleMsgId);
		}
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	/**
	 * Joins the ids, each followed by a comma. For example, ["a","b"] gives "a,b,", and an empty
	 * list gives "".
	 */
	private String getStr(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String msgId : list) {
			sb.append(msgId).append(",");
		}
		return sb.toString();
	}

	public String getReadMsgIds() {
		// Cuts the trailing comma, so "a,b," becomes "a,b". The selection must not be empty,
		// because an empty one calls substring(0, -1), which throws.
		String ids = getStr(sysMsgSelectIdList);
		return ids.substring(0, ids.length() - 1);
	}

	public String getDeteleMsgIds() {
		// Same joining and the same non-empty precondition as getReadMsgIds.
		String ids = getStr(sysMsgSelectIdList);
		return ids.substring(0, ids.length() - 1);
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
		DialogUtils.getInstance().closeLoading();
		// Delete and read both end in refreshData(true), which reloads page 1 with the loading
		// dialog shown.
		switch (businessType) {
		// 系统消息
		case system:
			canRequest = true;
			systemMessage = response;
			setSystemMsgData();
			break;
		// 删除
		case delete:
			refreshData(true);
			break;

		// 标记已读
		case read:
			refreshData(true);
			break;
		}
	}

	private void setSystemMsgData() {
		if (systemMessage != null) {
			JSONArray resp = systemMessage.optJSONArray("response");
			// Page 1 builds a new adapter from the returned array and reports that editing is
			// possible. An empty or missing array shows the empty view and disables editing.
			if (page == 1) {
				if (resp != null && resp.length() > 0) {
					if (onEditEnableListener != null) {
						onEditEnableListener.onEditEnable(true);
					}
					adapter = new MessageAdapter(context, resp);
					rlv_not_service_list.setAdapter(adapter);
					// The new adapter does not know the current mode, so the edit state is
					// reapplied here.
					adapter.edit(isEditState);
					rlv_not_service_list.onRefreshComplete(page);
					layout_message_empty.setVisibility(View.GONE);
				} else {
					if (onEditEnableListener != null) {
						onEditEnableListener.onEditEnable(false);
					}
					tv_message_empty.setText(context.getString(R.string.empty_no_msg));
					layout_message_empty.setVisibility(View.VISIBLE);
					rlv_not_service_list.onRefreshComplete(page);
				}
			} else {
				// Later pages do not rebuild the adapter; they only notify it and close the load
				// indicator.
				adapter.notifyDataSetChanged();
				rlv_not_service_list.onLoadComplete(page);
			}
		}

	}

	@Override
	public void onCancel(EBusinessType businessType, Object session) {
		DialogUtils.getInstance().closeLoading();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		DialogUtils.getInstance().closeLoading();
		switch (businessType) {
		// 系统消息
		case system:
			isReadList.clear();
			canRequest = true;
			// Stepping page back after a failure makes the next load ask for the same page again.
			// For example, page 3 fails, page becomes 2, and the next load requests 3.
			if (page > 1) {
				page--;
			}
			// Both indicators are closed because the failure may come from either a refresh or a
			// load.
			rlv_not_service_list.onRefreshComplete(page);
			rlv_not_service_list.onLoadComplete(page);
			cn.com.anaf.util.DialogUtils.showToast(context, errorInfo);
			LocalBusiness.getInstance().setErrorCodeFilter(context, errorCode, errorInfo);
			break;

		// 删除
		case delete:
			LocalBusiness.getInstance().setErrorCodeFilter(context, errorCode, errorInfo);
			break;

		// 标记已读
		case read:
			LocalBusiness.getInstance().setErrorCodeFilter(context, errorCode, errorInfo);
			break;

		}

	}

}
