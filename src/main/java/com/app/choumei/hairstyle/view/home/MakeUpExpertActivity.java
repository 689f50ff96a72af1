/*
 * Lists make-up experts in a pull-to-refresh list under a fixed header view. One artificers
 * request runs when the center view is built, with the loading flag on, and again on each
 * pull-down refresh with it off. Every reply replaces the list's adapter with a new
 * MakeUpExpertAdapter built from the reply's response object, and success and error both end the
 * refresh. A button in the center view opens the banYongJiu page, keeping this page's state.
 */
package com.app.choumei.hairstyle.view.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.donson.refresh_list.RefreshListView;

import org.json.JSONObject;

/**
 * 化妆造型专家
 * 
 */
public class MakeUpExpertActivity extends BaseActivity {

	private RelativeLayout layout_title_back;
	private TextView tv_title;
	private RefreshListView refreshListView;
	private MakeUpExpertAdapter makeUpExpertAdapter;
	private TextView tv_experience_makeup;
	private String bannerUrl = "";
	private String byj_bannderUrl = "";

	/**
	 * Pull-down refresh repeats the same request without the loading flag; its result comes back
	 * through onSucceed or onErrorResult just like the first load.
	 */
	RefreshListView.OnRefreshListener onRefresh = new RefreshListView.OnRefreshListener() {
		@Override
		public void onRefresh() {
			request(false);
		}
	};

	@Override
	protected View getTopView() {
		View view = getLayoutInflater().inflate(R.layout.view_title, null);
		initTopView(view);
		return view;
	}

	/**
	 * 初始化头布局
	 * 
	 * @param view
	 */
	private void initTopView(View view) {
		layout_title_back = (RelativeLayout) view
				.findViewById(R.id.layout_title_back);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		layout_title_back.setOnClickListener(this);
		tv_title.setText(getResources().getString(R.string.makeup_title));
	}

	@Override
	protected View getCenterView() {
		View view = getLayoutInflater().inflate(
				R.layout.activity_makeup_expert_list, null);
		initCenterView(view);
		// Called after initCenterView so that refreshListView exists by the time a reply reaches
		// setData.
		request(true);
		return view;
	}

	private void initCenterView(View view) {
		refreshListView = (RefreshListView) view
				.findViewById(R.id.lv_makeup_expert);
		tv_experience_makeup = (TextView) view
				.findViewById(R.id.tv_experience_makeup);
		refreshListView.setPageCount(50);
		refreshListView.setonRefreshListener(onRefresh);
		refreshListView.onRefreshComplete(0);
		tv_experience_makeup.setOnClickListener(this);
		// The header is added here, before setData first sets an adapter on the list.
		addListViewHead();
	}

	// 添加listview头
	private void addListViewHead() {
		View ListViewTop = getLayoutInflater().inflate(
				R.layout.top_view_makeup_expert, null);
		refreshListView.addHeaderView(ListViewTop);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.tv_experience_makeup:
			toBanYongjiu();
			break;
		default:
			break;
		}
	}

	/**
	 * 体验半永久页面
	 */
	private void toBanYongjiu() {
		PageManage.toPageKeepOldPageState(PageDataKey.banYongJiu);
	}

	/**
	 * Builds a new adapter on every reply rather than updating the old one. A reply without a
	 * response object gives an adapter over null, whose getCount is 0, so the list shows no expert
	 * rows.
	 */
	private void setData(JSONObject jObject) {
		JSONObject response = jObject.optJSONObject("response");
		if (null != response) {
			makeUpExpertAdapter = new MakeUpExpertAdapter(this, response);
			refreshListView.setAdapter(makeUpExpertAdapter);
		} else {
			makeUpExpertAdapter = new MakeUpExpertAdapter(this, null);
			refreshListView.setAdapter(makeUpExpertAdapter);
		}
	}

	private void request(boolean isShowLoading) {
		RequestEntity requestEntity = new RequestEntity(EBusinessType.artificers, this);
		requestEntity.setHost(1020);
		requestEntity.setUrlCut("semipermanent/");
		MyBean myBean = requestEntity.getRequestParam();
		myBean.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(requestEntity, null);
	}

	@Override
	public void onSucceed(EBusinessType type, boolean fromCache,
			JSONObject jObject, Object businessParams) {
		super.onSucceed(type, fromCache, jObject, businessParams);
		// There is no switch on type here, because artificers is the only request this page makes.
		setData(jObject);
		closeOnRefresh();
	}

	@Override
	public void onErrorResult(EBusinessType type, String errorCode,
							  String errorValue, Object businessParams) {
		super.onErrorResult(type, errorCode, errorValue, businessParams);
		// The errorValue of any failed request is shown as a toast, and the refresh is then ended
		// the same way as on success.
		DialogUtils.showToast(this, errorValue);
		closeOnRefresh();
	}

	private void closeOnRefresh() {
		refreshListView.onRefreshComplete(1);
	}
}
