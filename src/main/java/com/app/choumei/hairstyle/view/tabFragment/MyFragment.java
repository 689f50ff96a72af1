/*
 * Builds the "my" tab from three modules, each created with the current login state and placed
 * into one of the three bound containers. A v6 request is then sent through PortBusiness, with
 * this fragment as the callback. A successful reply's "response" JSON is parsed into the shared
 * responseEntity field, stored in SpCache and handed to all three modules through setData; with no
 * network, the last cached reply fills them instead. getContentView binds the views before
 * initContentView touches the containers, and onResume repeats the rebuild and request on each
 * later resume.
 */
package com.app.choumei.hairstyle.view.tabFragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.MyChoumeiNewBean.ResponseEntity;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.NetworkUtils;
import com.app.choumei.hairstyle.util.SpCache;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.view.module.myfragment.ModuleMyFragmentBottom;
import com.app.choumei.hairstyle.view.module.myfragment.ModuleMyFragmentMiddle;
import com.app.choumei.hairstyle.view.module.myfragment.ModuleMyFragmentTop;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {
	private View view;
	private ModuleMyFragmentTop module_top;
	private ModuleMyFragmentMiddle module_middle;
	private ModuleMyFragmentBottom module_bottom;
	
	@Bind(R.id.my_top_container)FrameLayout myTopContainer;
	@Bind(R.id.my_middle_container)FrameLayout myMiddleContainer;
	@Bind(R.id.my_bottom_container)FrameLayout myBottomContainer;
	@Bind(R.id.iv_wode_xinxi)ImageView ivWodeXinXi;
	private boolean isLogin;//是否登录

	@Override
	public View getContentView(LayoutInflater inflater, ViewGroup container) {
		// The layout is inflated with no parent and then bound, so the @Bind containers are set
		// before initContentView uses them.
		view = View.inflate(context, R.layout.fragment_my, null);
		ButterKnife.bind(this,view);
		initContentView();
		initDate();
		initEvent();
		return view;
	}

	private void initEvent() {
		ivWodeXinXi.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				PageManage.toPageKeepOldPageState(PageDataKey.messageBox);
			}
		});
	}

	private void initContentView() {
		 // Login state is read once here and passed into each module's constructor, so a login
		 // change is picked up only when this method runs again, as onResume does.
		 isLogin = LocalBusiness.getInstance().isLogin(UIUtils.getContext());
		T.i("isLogin"+isLogin);
		module_top = new ModuleMyFragmentTop(isLogin);
		// Clearing each container first lets this method run repeatedly without stacking old
		// module views beside the new ones.
		myTopContainer.removeAllViews();
		myTopContainer.addView(module_top.getRootView());
		module_top.setData(null);
		module_middle = new ModuleMyFragmentMiddle(isLogin);
		myMiddleContainer.removeAllViews();
		myMiddleContainer.addView(module_middle.getRootView());
		module_top.setData(null);
		module_bottom = new ModuleMyFragmentBottom(isLogin);
		myBottomContainer.removeAllViews();
		myBottomContainer.addView(module_bottom.getRootView());
	}

	private void initDate() {
		T.i("\u5f53\u524d\u7f51\u7edc\u72b6\u6001\uff1a "+NetworkUtils.getCurrentNetType(context));
		// No connection is reported as the literal string "null". In that case the cached reply is
		// shown at once, and the request below is still issued either way.
		if ("null".equals(NetworkUtils.getCurrentNetType(context))){//无网络
			getDataFromLocalCache();
		}
		requestFastFasionIndex(true);
	}

	private void getDataFromLocalCache() {
		// An empty or missing cache (default "") skips parsing and leaves the modules as
		// initContentView created them.
		if (!TextUtils.isEmpty(SpCache.getString(UIUtils.getString(R.string.myfragment_cache), ""))){
			String cacheData = SpCache.getString(UIUtils.getString(R.string.myfragment_cache), "");
			T.i("\u62ff\u5230\u7f13\u5b58\u7f13\u5b58\u662f ="+cacheData);
			Gson gson = new Gson();
			responseEntity = gson.fromJson(cacheData, ResponseEntity.class);
			//填充数据
			if (responseEntity != null){
				// Only a non-null parse result is pushed to the modules.
				setData();
			}
		}
	}

	private void requestFastFasionIndex(boolean isShowLoading) {
		// The v6 type lets onSucceed route the reply back here; the host number and path fragment
		// are passed to RequestEntity as they are.
		RequestEntity request = new RequestEntity(EBusinessType.v6, this);
		request.setHost(1020);
		request.setUrlCut("user/my-choumei-");
		MyBean param = request.getRequestParam();
		// The flag is true when sent from initDate and false when sent from onResume; onSucceed
		// and onErrorResult both close the loading dialog.
		param.put("_@isShowLoading",isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}
	/**
	 * Holds the latest parsed reply, written by both the cache path and the network path and read
	 * by setData; it stays null until one of them sets it.
	 */
	private ResponseEntity responseEntity;
	private void setMyChoumeiNewData(JSONObject obj) {
		if (obj != null){
			String response = obj.optString("response");
			Gson gson = new Gson();
			responseEntity = gson.fromJson(response, ResponseEntity.class);
			// The raw "response" string is cached, so getDataFromLocalCache later parses exactly
			// what was shown here.
			SpCache.putString(UIUtils.getString(R.string.myfragment_cache),response);//缓存数据
			T.i("\u7f13\u5b58\u4e00\u4efd\u6570\u636e");
			T.i("\u7f13\u5b58\u6570\u636e = "+response);
			setData();

		}
	}

	private void setData() {
		module_top.setData(responseEntity);
		module_middle.setData(responseEntity);
		module_bottom.setData(responseEntity);
	}

	@Override
	public void onSucceed(EBusinessType eBusinessType, boolean b, JSONObject jsonObject, Object o) {
		// Only v6 replies are handled; other business types are ignored.
		switch (eBusinessType){
			case v6:
				DialogUtils.getInstance().closeLoading();
				setMyChoumeiNewData(jsonObject);
				break;
		}
	}

	@Override
	public void onCancel(EBusinessType eBusinessType, Object o) {
	}

	@Override
	public void onErrorResult(EBusinessType eBusinessType, String errorCode, String msg, Object o) {
		// The loading dialog closes for every error code, but only the two codes below change the
		// login state.
		DialogUtils.getInstance().closeLoading();
		LocalBusiness.getInstance();
		//这两个错误码时切换为未登录状态
		if (TextUtils.equals(errorCode,"10689")
				|| TextUtils.equals(errorCode,"10609")
				){
			// The top module swaps its layout as well as its flag, while middle and bottom only
			// get their isLogin flags cleared and keep their views until the next rebuild.
			module_top.changUnLoginLayout();
			module_top.isLogin = false;
			module_middle.isLogin = false;
			module_bottom.isLogin = false;
		}
	}
	/**
	 * Counts resumes. The first one is only counted, since getContentView has already built the
	 * modules and sent a request.
	 */
	private int refreshCount;
	@Override
	public void onResume() {
		super.onResume();
		T.i("refreshCount = "+refreshCount);
		if (refreshCount > 0) {//第一次不用走
			// An offline resume refreshes from cache and returns before the increment, so
			// refreshCount does not grow on such resumes.
			if ("null".equals(NetworkUtils.getCurrentNetType(context))){//无网络
				getDataFromLocalCache();
				return;
			}
			// Modules are rebuilt to pick up any login change made while the fragment was hidden,
			// then data is fetched again with the loading flag off.
			initContentView();
			requestFastFasionIndex(false);
		}
		refreshCount ++;
	}
}
