/*
 * Shows one item's detail as two pages in a PageLayout, with a title bar, a phone bar, a booking
 * price and a booking button. getData reads itemId from the intent in getTopView. getCenterView
 * builds the pages, shows a loading dialog and starts two requests together: item info (business
 * type info) and beauty-centre info (beautyCenter). Because the replies may arrive in either
 * order, each setter stores its result in a field and fills the second page only once both
 * beautyItemInfo and centerInfo are non-null. The item reply also sets the title, price, first
 * page and the share fields used by the share button.
 */
package com.app.choumei.hairstyle.view.banYongJiu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BeautyCenterBean;
import com.app.choumei.hairstyle.bean.BeautyItemInfoBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.CallUpUtils;
import com.app.choumei.hairstyle.util.CenterBaseDialog;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.UMenuWeiXinAndCircleShareUtils;
import com.app.choumei.hairstyle.util.Util;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.banYongJiu.page.BeautyInfoFristPage;
import com.app.choumei.hairstyle.view.banYongJiu.page.BeautyInfoSecondPage;
import com.app.choumei.hairstyle.widget.PageLayout;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 单品介绍
 */
public class BeautyInfoActivity extends BaseActivity {

	private TextView tv_title;
	private BeautyInfoFristPage fristPage;
	private BeautyInfoSecondPage secondPage;
	private ImageView iv_scroll_top;

	private PageLayout layout_page;
	private TextView tv_booking_money;
	/**
	 * Read once from the intent; sent as the request parameter for the item info and passed on to
	 * the booking page.
	 */
	private String itemId;
	private String shareTitle;
	private String shareContent;
	private String shareIcon;
	private String shareUrl;
	/**
	 * beautyItemInfo and centerInfo hold the results of the two concurrent requests; each stays
	 * null until its reply is parsed, and secondPage.setData is called by whichever reply arrives
	 * second.
	 */
	private BeautyItemInfoBean beautyItemInfo;
	private List<BeautyItemInfoBean.TitleContentPics> centerInfo;

	@Override
	protected View getTopView() {
		// Fills itemId, which requestBeautyItemInfo in getCenterView reads; if getData has not run
		// by then, the request carries null.
		getData();
		View topView = getLayoutInflater().inflate(
				R.layout.view_title_my_choumei, null);
		initTitleView(topView);
		return topView;
	}

	private void getData() {
		Intent intent = getIntent();
		if (intent != null) {
			itemId = intent.getStringExtra("itemId");
		}
	}

	private void initTitleView(View topView) {
		RelativeLayout layout_title_back = (RelativeLayout) topView
				.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);

		// Left blank here; setBeautyItemInfoData writes the item name into it when the info reply
		// arrives.
		tv_title = (TextView) topView.findViewById(R.id.tv_title);

		RelativeLayout layout_title_right = (RelativeLayout) topView
				.findViewById(R.id.layout_title_right);
		layout_title_right.removeAllViews();
		layout_title_right.addView(createTitleRigthView());
		layout_title_right.setOnClickListener(this);

	}

	private View createTitleRigthView() {
		ImageView iv = new ImageView(this);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 15 dp in pixels, rounded: density 3.0 gives 15 × 3.0 + 0.5 = 45.5, truncated to 45 px.
		param.rightMargin = (int) (15 * Util.getDensity(this) + 0.5f);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		iv.setLayoutParams(param);
		iv.setImageResource(R.drawable.bg_click_selector_beauty_info_right);
		return iv;
	}

	@Override
	protected View getCenterView() {
		View contentView = getLayoutInflater().inflate(
				R.layout.activity_beauty_info, null);
		initContentView(contentView);
		// 显示加载条
		DialogUtils.getInstance().showLoading(this);
		requestBeautyItemInfo(false);
		// Sent alongside the item request rather than after it, which is why the two setters must
		// handle either arrival order.
		LocalBusiness.getBeautyCenterInfo(false, null, this, this);
		return contentView;
	}

	private void initContentView(View contentView) {

		RelativeLayout layout_phone = (RelativeLayout) contentView
				.findViewById(R.id.layout_phone);
		layout_phone.setOnClickListener(this);

		tv_booking_money = (TextView) contentView
				.findViewById(R.id.tv_booking_money);
		TextView tv_booking = (TextView) contentView
				.findViewById(R.id.tv_booking);
		tv_booking.setOnClickListener(this);

		layout_page = (PageLayout) contentView.findViewById(R.id.layout_page);
		fristPage = new BeautyInfoFristPage(this, getLayoutInflater().inflate(
				R.layout.view_beauty_info_frist_page, null), 1);
		secondPage = new BeautyInfoSecondPage(this, getLayoutInflater()
				.inflate(R.layout.view_beauty_info_second_page, null));
		// 设置分页
		layout_page.setPage(fristPage, secondPage);

		// 滚动到顶部的icon
		iv_scroll_top = (ImageView) secondPage.getRootView().findViewById(
				R.id.iv_scroll_top);
		iv_scroll_top.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.layout_phone:
			CenterBaseDialog dialog = new CenterBaseDialog(this);
			// 显示dialog
			dialog.show();
			// 设置内容
			dialog.setText(getString(R.string.payment_call_service_numb),
					getString(R.string.cancel), getString(R.string.call));
			// 监听
			dialog.setConfirmListener(new CenterBaseDialog.ConfirmListener() {

				@Override
				public void confirmListener() {
					CallUpUtils.callUpBySystem(BeautyInfoActivity.this,
							getString(R.string.service_num));

				}
			});

			break;
		case R.id.tv_booking:
			// 预约
			Intent intent = new Intent();
			// The booking page receives the same itemId under the same "itemId" extra key that
			// getData reads here.
			intent.putExtra("itemId", itemId);
			PageManage
					.toPageKeepOldPageState(PageDataKey.bookingHome, intent);
			break;
		case R.id.layout_title_right:
			new UMenuWeiXinAndCircleShareUtils(this, shareContent, shareIcon,
					shareUrl, shareTitle).showMyUMenuDialog();
			break;
		case R.id.iv_scroll_top:
			// 跳转到首页并且，滚动到顶部
			layout_page.scrollToPrev();
			fristPage.scrollToTop();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取单品信息
	 */
	private void requestBeautyItemInfo(boolean isShowLoading) {
		RequestEntity request = new RequestEntity(EBusinessType.info, this);
		// The request is addressed by the host code and URL fragment given here, with itemId and
		// the loading flag as parameters; the reply comes back to onSucceed as business type info.
		request.setHost(1020);
		request.setUrlCut("beauty/item-");
		MyBean param = request.getRequestParam();
		param.put("itemId", itemId);
		// False because a loading dialog is already showing from getCenterView.
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		switch (businessType) {
		case info:
			// 设置单品信息
			setBeautyItemInfoData(response);
			break;
		case beautyCenter:
			// 设置美业中心数据
			setBeautyCenterData(response);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置美业中心信息
	 */
	private void setBeautyCenterData(JSONObject response) {
		if (response != null) {
			String resp = response.optString("response");
			// An absent or empty "response" string skips parsing, so centerInfo stays as it was.
			if (!TextUtils.isEmpty(resp)) {
				Gson gson = new Gson();
				BeautyCenterBean bean = gson.fromJson(resp,
						BeautyCenterBean.class);
				// 服务设施数据
				centerInfo = bean.centerInfo;
				// 更新服务设施数据
				if (beautyItemInfo != null) {
					secondPage.setData(beautyItemInfo, centerInfo);
				}
			}
		}
	}

	/**
	 * 设置单品信息
	 */
	private void setBeautyItemInfoData(JSONObject response) {
		if (response != null) {
			String resp = response.optString("response");
			if (!TextUtils.isEmpty(resp)) {
				Gson gson = new Gson();
				beautyItemInfo = gson.fromJson(resp, BeautyItemInfoBean.class);
				// 设置定金的金额
				tv_booking_money.setText(getString(R.string.choumei_price,
						beautyItemInfo.getBookingPrice()));
				// 设置单品信息
				tv_title.setText(beautyItemInfo.getName());
				fristPage.setData(beautyItemInfo);
				// 服务设施数据
				if (centerInfo != null) {
					secondPage.setData(beautyItemInfo, centerInfo);
				}
				// 分享内容
				shareContent = beautyItemInfo.getShare().getContent();
				shareIcon = beautyItemInfo.getShare().getIcon();
				shareTitle = beautyItemInfo.getShare().getTitle();
				shareUrl = beautyItemInfo.getShare().getUrl();
			}
		}
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		// 关闭加载条
		DialogUtils.getInstance().closeLoading();
		switch (businessType) {
		case info:

			break;

		default:
			break;
		}
	}

}
