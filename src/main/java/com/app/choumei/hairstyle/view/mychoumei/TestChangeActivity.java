/*
 * Switches the app between five server environments, numbered 0 to 4 in click order from dev to
 * production, and saves the choice through NetPreference. Each switch then logs the user out: it
 * removes the push alias for the current user id, clears the saved user and company data, zeroes
 * both cart counters and returns to the home page.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.NetPreference;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

public class TestChangeActivity extends BaseActivity {

	/** 标题栏返回 */
	private RelativeLayout layout_title_back;
	
	/** 标题 */
	private TextView tv_title;

	/**开发环境*/
	private RelativeLayout layout_url_dev;

	/**测试环境*/
	private RelativeLayout layout_url_test;
	
	/**测试环境2*/
	private RelativeLayout layout_url_test2;
	
	/**预发环境*/
	private RelativeLayout layout_url_uat;
	
	/**正式环境*/
	private RelativeLayout layout_url_formal;
	
	@Override
	protected View getTopView() {
		View titleView = getLayoutInflater().inflate(R.layout.view_title_my_choumei, null);
		initTop(titleView);
		return titleView;
	}

	@Override
	protected View getCenterView() {
		View centerView = getLayoutInflater().inflate(R.layout.activity_url_change, null);
		init(centerView);
		return centerView;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
			
		case R.id.layout_url_dev:// 开发环境
			urlChange(0);
			break;
			
		case R.id.layout_url_test:// 测试环境
			urlChange(1);
			break;
			
		case R.id.layout_url_test2:// 测试环境2
			urlChange(2);
			break;
			
		case R.id.layout_url_uat:// 预发布环境
			urlChange(3);
			break;
			
		case R.id.layout_url_formal:// 正式环境
			urlChange(4);
			break;
			
		default:
			break;
		}
	}
	
	private void initTop(View topView) {
		layout_title_back = (RelativeLayout) topView.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
		tv_title = (TextView) topView.findViewById(R.id.tv_title);
		tv_title.setText("切换环境");
	}
	
	private void init(View centerView) {
		layout_url_dev = (RelativeLayout) centerView.findViewById(R.id.layout_url_dev);
		layout_url_dev.setOnClickListener(this);
		layout_url_test = (RelativeLayout) centerView.findViewById(R.id.layout_url_test);
		layout_url_test.setOnClickListener(this);
		layout_url_test2 = (RelativeLayout) centerView.findViewById(R.id.layout_url_test2);
		layout_url_test2.setOnClickListener(this);
		layout_url_uat = (RelativeLayout) centerView.findViewById(R.id.layout_url_uat);
		layout_url_uat.setOnClickListener(this);
		layout_url_formal = (RelativeLayout) centerView.findViewById(R.id.layout_url_formal);
		layout_url_formal.setOnClickListener(this);
	}
	
	/**
	 * The index is stored as given; clear() runs afterwards so no session from the previous
	 * environment is carried over.
	 */
	private void urlChange(int encStatus) {
		NetPreference.saveNetStatus(TestChangeActivity.this, encStatus);
		clear();
	}
	
	/** 清除推送别名、用户与公司资料及购物车数量,并回到首页 */
	private void clear() {
		// The alias is removed before clearUser, while the user id can still be read through
		// LocalBusiness.
		MiPushClient.unsetAlias(TestChangeActivity.this, LocalBusiness.getInstance().getUserId(TestChangeActivity.this), null);
		UserPreference.clearUser(TestChangeActivity.this);// 清除用户资料
		GroupPreference.clearGroup(TestChangeActivity.this);// 清除公司资料
		LocalBusiness.shopCartNum = 0;
		LocalBusiness.shopcartNums = 0;
		PageManage.goBack2PageDataKey(PageDataKey.home);
	}
	
}
