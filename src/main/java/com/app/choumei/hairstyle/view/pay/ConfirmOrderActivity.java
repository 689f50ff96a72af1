/*
 * Runs the order-confirmation page for either a single item, whose quote arrives as JSON in the
 * "pay_data" extra, or a shopping-cart selection, whose quote is fetched from the "cart/"
 * endpoint. Each quote reply renders shop and item rows and stores the order number, the amount
 * left for a third party, and the chosen coupon, which the payment and coupon steps then read.
 * Picking a coupon opens VouchersActivity and, on return, requests a fresh quote. Paying first
 * sends a risk report, then either a third-party payment request or a balance-payment request.
 * Replies come back through onSucceed and onErrorResult, told apart by service type and the tag
 * string given to startBusiness, while the bank plugin's result arrives as a broadcast.
 */
package com.app.choumei.hairstyle.view.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;
import cn.com.anaf.util.LogUtil;
import cn.lorreren.android.FMAgent;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.BankUtil;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.vouchers.VouchersActivity;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {
	/**
	 * ANTI_* codes are sent as "payType" in the risk reports and are separate from the PAY_*
	 * selection values, e.g. PAY_WECHAT (2) is reported as ANTI_WECHAT (1) and a balance-only
	 * payment as ANTI_BALANCE (4).
	 */
	private final int ANTI_WECHAT = 1;
	private final int ANTI_ALIPAY = 2;
	private final int ANTI_BANK = 3;
	private final int ANTI_BALANCE = 4;

	/** 支付方式：2为微信，1为支付宝，0为银联 */
	private static final int PAY_WECHAT = 2;
	/**
	 * These values are only kept in payType for selection and highlighting; payWithOther passes
	 * its own indexes to requestOtherPay (PAY_WECHAT 0, PAY_ALIPAY 1, PAY_UUPAY 2).
	 */
	private static final int PAY_ALIPAY = 1;
	private static final int PAY_UUPAY = 0;

	/** 是否优惠券，1：有 0：没有 */
	private static final int HAVE_COUPON = 1;
	/**
	 * Only ever passed to setToCouponView to choose the coupon row's label and arrow.
	 */
	private static final int NO_COUPON = 0;

	/**
	 * Page-level list that setItemData and setRequestPayShopData clear and refill on every quote,
	 * so rows never pile up across re-quotes.
	 */
	private LinearLayout layout_confirm_order_item;// 订单总列表itemShop
	private TextView tv_confirm_order_sum;// 待支付
	private TextView tv_confirm_order_choumei_surplus;// 美币余额
	private RelativeLayout layout_confirm_order_to_coupon;// 去选择优惠券
	private TextView tv_coupon_status;// 优惠券使用状态
	private ImageView iv_coupon_status;// 箭头

	private LinearLayout layout_coupon_info;// 优惠券具体信息
	private RelativeLayout layout_coupon_info_to_coupon;// 去选择优惠券2
	private TextView tv_coupon_price;// 优惠券信息—价格
	private TextView tv_coupon_item;// 优惠券信息—项目
	private TextView tv_coupon_name;// 优惠券信息—名称

	private TextView tv_confirm_order_method;// 选择支付方式
	private LinearLayout layout_pay_method;// 支付方式layout
	private ImageView iv_confirm_order_alipay_icon;// 支付宝
	private ImageView iv_confirm_order_wechat_icon;// 微信
	private ImageView iv_confirm_order_uppay_icon;// 银联
	private TextView tv_confirm_order_pay;// 第三方待支付

	private Button btn_confirm_order_pay;// 立即支付

	/**
	 * Set once in initData from whether the "pay_data" extra is non-empty; it then chooses the
	 * quote endpoint, the coupon-screen extra key, the risk-report URL, the balance-pay call and
	 * the analytics event.
	 */
	private boolean isSingleItem;// 是否是单项目
	/**
	 * Sent only while ordersn is still empty, i.e. on the first cart request; later cart requests
	 * identify the cart by shopcartSn instead.
	 */
	private JSONArray cartItemId;// 购物车多项目id
	/**
	 * Replaced by the "response" object of each "order/" reply; setCouponInfo also reads the item
	 * name from it in single-item mode.
	 */
	private JSONObject singleItemPayData;// 单项目支付返回数据

	private TextView tv_title;

	private RelativeLayout layout_title_back;

	// ----- 订单数据 -----

	/** 订单sn */
	private String ordersn = "";

	/** 项目id */
	private String itemId = "";

	/** 规格id */
	private String normsId = "";

	/** 项目名称 */
	private String itemName = "";

	/** 门店名称 */
	private String shopName = "";

	/** 需要付款金额 */
	private String userToPay = "";

	/** 支付方式 */
	private int payType = PAY_WECHAT;

	/** 优惠券id */
	private String couponId = "";

	/**
	 * Stays true until the user comes back from the coupon screen in cart mode; while false,
	 * setOtherData leaves the coupon status label as the first quote set it, and toChooseCoupon
	 * depends on that label.
	 */
	private boolean isShoppingcartFirstRequest = true;

	// 支付结果广播
	private BroadcastReceiver payecoPayBroadcastReceiver;
	// 广播的意图action
	private static final String BROADCAST_PAY_END = "com.app.choumei.hairstyle.view.pay.broadcast";

	@Override
	protected View getTopView() {
		View topView = this.getLayoutInflater().inflate(R.layout.view_title,
				null);
		// Binds tv_title, which setPayMethodData later retitles, so the top view must be built
		// before any quote is rendered.
		initTop(topView);
		return topView;
	}

	@Override
	protected View getCenterView() {
		View centerView = this.getLayoutInflater().inflate(
				R.layout.activity_confirm_order, null);
		// Views must be bound before initData, because the single-item path renders the passed-in
		// quote synchronously.
		init(centerView);
		initData();
		// 初始化银联支付结果监听
		initPayecoPayBroadcastReceiver();
		// The receiver must be created first, since registration passes the field that
		// initPayecoPayBroadcastReceiver fills.
		registerPayecoPayBroadcastReceiver();
		return centerView;
	}

	@Override
	protected void onDestroy() {
		// unRegisterPayecoPayBroadcastReceiver nulls the field after unregistering, so calling it
		// a second time does nothing.
		super.onDestroy();
		// 注销银联支付结果监听
		unRegisterPayecoPayBroadcastReceiver();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.layout_title_back:
			// The order_build toast is shown only when the page being returned to is the
			// submitOrder page; going back happens in every case.
			if (PageManage.getBackPageKey() == PageDataKey.submitOrder) {
				DialogUtils.showToast(this, R.string.order_build);
			}
			PageManage.goBack();
			break;

		case R.id.btn_confirm_order_pay:
			pay();
			break;

		case R.id.layout_confirm_order_to_coupon:
		case R.id.layout_coupon_info_to_coupon:
			toChooseCoupon();
			break;

		case R.id.iv_confirm_order_wechat_icon:
			// Icons are redrawn only when the selection actually changes; tapping the current
			// method does nothing.
			if (payType != PAY_WECHAT) {
				payType = PAY_WECHAT;
				changePayMethod();
			}
			break;

		case R.id.iv_confirm_order_alipay_icon:
			if (payType != PAY_ALIPAY) {
				payType = PAY_ALIPAY;
				changePayMethod();
			}
			break;

		case R.id.iv_confirm_order_uppay_icon:
			if (payType != PAY_UUPAY) {
				payType = PAY_UUPAY;
				changePayMethod();
			}
			break;
		}
	}

	/**
	 * 选择优惠券
	 */
	private void toChooseCoupon() {
		// Opens the picker unless both no coupon is selected and the label reads none_coupon.
		// Example: couponId "" with label none_coupon does nothing, while couponId "88" opens it
		// whatever the label says.
		if (!TextUtils.isEmpty(couponId)
				|| !TextUtils.equals(tv_coupon_status.getText().toString(),
						getString(R.string.none_coupon))) {
			Intent intent = new Intent(this, VouchersActivity.class);
			if (isSingleItem) {
				// 单项目
				intent.putExtra("orderSn", ordersn);
			} else {
				// 多项目
				intent.putExtra("shopcartSn", ordersn);
			}
			intent.putExtra("vId", couponId);
			// Request code 500 must match the check in onActivityResult.
			startActivityForResult(intent, 500);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// A null data Intent (e.g. the picker closed without setting a result) leaves the
			// coupon and quote untouched.
			if (requestCode == 500 && data != null) {
				// "-1" means the user cleared the coupon; any other value is parsed as a coupon
				// JSON object and only its "vId" is kept. A parse failure jumps to the catch, so
				// no re-quote is sent.
				if (TextUtils.equals("-1", data.getStringExtra("itemData"))) {
					couponId = "";
				} else {
					JSONObject coupon = new JSONObject(
							data.getStringExtra("itemData"));
					couponId = coupon.optString("vId");
				}
				if (isSingleItem) {
					// 单项目请求
					requestPay();
				} else {
					// 购物车请求
					isShoppingcartFirstRequest = false;
					requestShoppingcartPay();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 改变支付方式
	 */
	private void changePayMethod() {
		// Exactly one of the three icons gets the pressed background; a payType outside the three
		// constants leaves all backgrounds unchanged. init calls this once to show the default
		// PAY_WECHAT.
		switch (payType) {
		case PAY_UUPAY:
			iv_confirm_order_uppay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
			iv_confirm_order_alipay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			iv_confirm_order_wechat_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			break;
		case PAY_ALIPAY:
			iv_confirm_order_uppay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			iv_confirm_order_alipay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
			iv_confirm_order_wechat_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			break;
		case PAY_WECHAT:
			iv_confirm_order_uppay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			iv_confirm_order_alipay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			iv_confirm_order_wechat_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
			break;
		}
	}

	/**
	 * 上报单项目交易风控信息
	 */
	private void requestAntiPay(int goodsType) {
		// The null tag and "_@isShowLoading" false make this a background report: no loading
		// indicator is shown, and onSucceed's pay case only logs the reply.
		RequestEntity request = new RequestEntity(EBusinessType.pay, this);
		request.setHost(1020);
		request.setUrlCut("anti/trade/instant/");
		MyBean map = request.getRequestParam();
		map.put("mobilePhone", UserPreference.getMobilePhone(this));
		map.put("payType", goodsType);
		map.put("orderSN", ordersn);
		map.put("token", FMAgent.onEvent(this));
		map.put("_@isShowLoading", false);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	/**
	 * 上报购物车交易风控信息
	 */
	private void requestAntiShoppingcartPay(int goodsType) {
		// Same as requestAntiPay except for the cart URL; ordersn holds the shopcartSn here.
		RequestEntity request = new RequestEntity(EBusinessType.pay, this);
		request.setHost(1020);
		request.setUrlCut("anti/trade/shopcart/");
		MyBean map = request.getRequestParam();
		map.put("mobilePhone", UserPreference.getMobilePhone(this));
		map.put("payType", goodsType);
		map.put("orderSN", ordersn);
		map.put("token", FMAgent.onEvent(this));
		map.put("_@isShowLoading", false);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	/**
	 * 立即支付点击
	 */
	private void pay() {
		// Only the analytics event differs between modes; the payment logic lives in toPay.
		if (isSingleItem) {
			// 单项目
			UmengCountUtils.onEvent(this, "5-3_XM-2-1-1");
		} else {
			UmengCountUtils.onEvent(this, "click46");
		}
		toPay();
	}

	private void payWithOther() {
		// The reply comes back through onSucceed as a place reply whose tag is neither "order/"
		// nor "cart/"; only PAY_UUPAY is acted on there, by starting the bank plugin.
		switch (payType) {
		case PAY_WECHAT:
			// 微信支付
			LocalBusiness.getInstance().requestOtherPay(this,
					0, false, isSingleItem, ordersn,
					userToPay, this);
			break;

		case PAY_ALIPAY:
			// 支付宝支付
			LocalBusiness.getInstance().requestOtherPay(this,
					1, false, isSingleItem, ordersn,
					userToPay, this);
			break;

		case PAY_UUPAY:
			// 银联支付
			LocalBusiness.getInstance().requestOtherPay(this,
					2, false, isSingleItem, ordersn,
					userToPay, this);
			break;

		default:
			DialogUtils.showToast(this, R.string.msg_pay_method_choose);
			break;
		}
	}

	private void toPay() {
		// Example: userToPay "12.50" goes through a third party, while "0.00" or "" is paid
		// entirely from the balance.
		if (hasThirdPayAmount()) {
			// Stays ANTI_BALANCE if payType somehow matches none of the three methods.
			int antiType = ANTI_BALANCE;
			switch (payType) {
			case PAY_WECHAT:
				// 微信支付
				antiType = ANTI_WECHAT;
				break;

			case PAY_ALIPAY:
				// 支付宝支付
				antiType = ANTI_ALIPAY;
				break;

			case PAY_UUPAY:
				// 银联支付
				antiType = ANTI_BANK;
				break;
			}

			if (isSingleItem) {
				// The risk report and the payment request are both sent without waiting for each
				// other, so the payment is never blocked on the report's reply.
				requestAntiPay(antiType);
			} else {
				requestAntiShoppingcartPay(antiType);
			}
			payWithOther();
		} else {
			if (isSingleItem) {
				requestAntiPay(ANTI_BALANCE);
				// Balance payment replies are tagged "confirmPayOrder", and success jumps to the
				// payment-success page.
				requestBalancePay();
			} else {
				requestAntiShoppingcartPay(ANTI_BALANCE);
				// Tagged "moneyPayShopcart"; its success is handled the same way as a single-item
				// balance payment.
				requestShoppingcartBalancePay();
			}
		}
	}

	private void initTop(View topView) {
		layout_title_back = (RelativeLayout) topView
				.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
		tv_title = (TextView) topView.findViewById(R.id.tv_title);
	}

	private void init(View centerView) {
		layout_confirm_order_item = (LinearLayout) centerView
				.findViewById(R.id.layout_confirm_order_item);
		tv_confirm_order_sum = (TextView) centerView
				.findViewById(R.id.tv_confirm_order_sum);
		tv_confirm_order_choumei_surplus = (TextView) centerView
				.findViewById(R.id.tv_confirm_order_choumei_surplus);

		layout_confirm_order_to_coupon = (RelativeLayout) centerView
				.findViewById(R.id.layout_confirm_order_to_coupon);
		layout_confirm_order_to_coupon.setOnClickListener(this);
		tv_coupon_status = (TextView) centerView
				.findViewById(R.id.tv_coupon_status);
		iv_coupon_status = (ImageView) centerView
				.findViewById(R.id.iv_coupon_status);

		layout_coupon_info = (LinearLayout) centerView
				.findViewById(R.id.layout_coupon_info);
		layout_coupon_info_to_coupon = (RelativeLayout) centerView
				.findViewById(R.id.layout_coupon_info_to_coupon);
		layout_coupon_info_to_coupon.setOnClickListener(this);
		tv_coupon_name = (TextView) centerView
				.findViewById(R.id.tv_coupon_name);
		tv_coupon_item = (TextView) centerView
				.findViewById(R.id.tv_coupon_item);
		tv_coupon_price = (TextView) centerView
				.findViewById(R.id.tv_coupon_price);

		tv_confirm_order_method = (TextView) centerView
				.findViewById(R.id.tv_confirm_order_method);
		layout_pay_method = (LinearLayout) centerView
				.findViewById(R.id.layout_pay_method);
		iv_confirm_order_alipay_icon = (ImageView) centerView
				.findViewById(R.id.iv_confirm_order_alipay_icon);
		iv_confirm_order_alipay_icon.setOnClickListener(this);
		iv_confirm_order_wechat_icon = (ImageView) centerView
				.findViewById(R.id.iv_confirm_order_wechat_icon);
		iv_confirm_order_wechat_icon.setOnClickListener(this);
		iv_confirm_order_uppay_icon = (ImageView) centerView
				.findViewById(R.id.iv_confirm_order_uppay_icon);
		iv_confirm_order_uppay_icon.setOnClickListener(this);

		tv_confirm_order_pay = (TextView) centerView
				.findViewById(R.id.tv_confirm_order_pay);
		btn_confirm_order_pay = (Button) centerView
				.findViewById(R.id.btn_confirm_order_pay);
		btn_confirm_order_pay.setOnClickListener(this);

		// Initial state: the "choose coupon" row is visible, the coupon detail block is hidden,
		// and the default pay method is highlighted, until a quote says otherwise.
		hideOrShowToCoupon(true);
		hideOrShowCouponInfo(false);
		changePayMethod();
	}

	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		// With no extras, nothing is rendered and no request is sent.
		if (bundle != null) {
			if (!TextUtils.isEmpty(bundle.getString("pay_data"))) {
				// 单项目
				isSingleItem = true;
				String payData = bundle.getString("pay_data");
				// If "pay_data" is not valid JSON, singleItemPayData stays null and the page
				// remains empty, because setRequestPayData skips null data.
				try {
					singleItemPayData = new JSONObject(payData);
				} catch (JSONException e) {
					e.printStackTrace();
					singleItemPayData = null;
				}
				if (singleItemPayData != null) {
					// 设置优惠券
					JSONObject voucher = singleItemPayData
							.optJSONObject("voucher");
					// In single-item mode the coupon label is set only here, since
					// setRequestPayData never calls setToCouponView and so later re-quotes keep
					// this label.
					if (voucher != null) {
						setToCouponView(HAVE_COUPON);
					} else {
						setToCouponView(NO_COUPON);
					}
					setRequestPayData();
				}
			} else {
				// 多项目
				isSingleItem = false;
				String cartItem = bundle.getString("cartItemId");
				// A bad or missing "cartItemId" extra leaves cartItemId null, but the cart request
				// is still sent below.
				try {
					cartItemId = new JSONArray(cartItem);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				isShoppingcartFirstRequest = true;
				requestShoppingcartPay();
			}
		}
	}

	/**
	 * 隐藏或显示优惠券item（选择优惠券）
	 * 
	 * @param toShow
	 */
	private void hideOrShowToCoupon(boolean toShow) {
		// hideOrShowToCoupon and hideOrShowCouponInfo are always called as a pair with opposite
		// values, so exactly one of the two coupon rows is visible.
		if (toShow) {
			layout_confirm_order_to_coupon.setVisibility(View.VISIBLE);
		} else {
			layout_confirm_order_to_coupon.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏或显示优惠券详情item（选择优惠券）
	 * 
	 * @param toShow
	 */
	private void hideOrShowCouponInfo(boolean toShow) {
		if (toShow) {
			layout_coupon_info.setVisibility(View.VISIBLE);
		} else {
			layout_coupon_info.setVisibility(View.GONE);
		}
	}

	/**
	 * 购物车确认订单
	 */
	private void requestShoppingcartPay() {
		// Replies are tagged "cart/" and rendered by setData; errors go to setErrorCodeFilter.
		RequestEntity request = new RequestEntity(EBusinessType.place, this);
		request.setHost(1020);
		request.setUrlCut("cart/");
		MyBean map = request.getRequestParam();
		// After the first reply ordersn holds shopcartSn, so re-quotes (e.g. after choosing a
		// coupon) name the existing cart instead of resending item ids.
		if (!TextUtils.isEmpty(ordersn)) {
			map.put("shopcartSn", ordersn);
		} else {
			map.put("cartItemIds", cartItemId);
		}
		// With no selected coupon no voucherId is sent, so the voucher in the reply comes only
		// from the server.
		if (!TextUtils.isEmpty(couponId)) {
			map.put("voucherId", couponId);
		}
		PortBusiness.getInstance().startBusiness(request, "cart/");
	}

	private void setData(JSONObject response) {
		JSONObject data = response.optJSONObject("response");
		if (data != null) {
			// optString yields "" when the key is absent, which would send the next cart request
			// back to using cartItemIds.
			ordersn = data.optString("shopcartSn");

			JSONArray salons = data.optJSONArray("salons");
			// With no salons the previous rows are left in place; the amounts and coupon are still
			// refreshed below.
			if (salons != null && salons.length() > 0) {
				setItemData(salons);
			}
			setOtherData(data);
		}
	}

	private void setItemData(JSONArray main) {
		layout_confirm_order_item.removeAllViews();
		for (int i = 0; i < main.length(); i++) {
			JSONObject item = main.optJSONObject(i);
			// shopName takes the first salon only; itemName is set per shop in setItem.
			if (i == 0) {
				shopName = item.optString("salonName");
			}
			layout_confirm_order_item.addView(setShopData(item));
		}
	}

	private View setShopData(JSONObject shopData) {
		View shopView = this.getLayoutInflater().inflate(
				R.layout.item_confirm_order_shop, null);
		TextView tv_confirm_order_shop_name = (TextView) shopView
				.findViewById(R.id.tv_confirm_order_shop_name);
		// This local list is the shop card's own item list and hides the page-level field of the
		// same name inside this method.
		LinearLayout layout_confirm_order_item = (LinearLayout) shopView
				.findViewById(R.id.layout_confirm_order_item);
		TextView tv_confirm_order_item_num = (TextView) shopView
				.findViewById(R.id.tv_confirm_order_item_num);
		TextView tv_confirm_order_shop_total = (TextView) shopView
				.findViewById(R.id.tv_confirm_order_shop_total);

		tv_confirm_order_shop_name.setText(shopData.optString("salonName"));
		tv_confirm_order_item_num.setText(""
				+ shopData.optString("totalQuantity"));
		tv_confirm_order_shop_total.setText(getString(R.string.money)
				+ shopData.optString("totalAmount"));

		JSONArray item = shopData.optJSONArray("items");
		if (item != null && item.length() > 0) {
			setItem(layout_confirm_order_item, item);
		}
		return shopView;
	}

	private void setItem(LinearLayout view, JSONArray data) {
		view.removeAllViews();
		for (int i = 0; i < data.length(); i++) {
			JSONObject item = data.optJSONObject(i);
			// Runs once per shop, so itemName ends up as the first item of the last shop. Example:
			// shops A [x, y] and B [z] leave shopName "A" and itemName "z".
			if (i == 0) {
				itemName = item.optString("itemName");
			}
			view.addView(setItemView(item));
		}
	}

	private View setItemView(JSONObject item) {
		View itemView = this.getLayoutInflater().inflate(
				R.layout.item_confirm_order, null);

		TextView tv_confirm_order_item_name = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_item_name);
		TextView tv_confirm_order_item_price = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_item_price);
		TextView tv_confirm_order_item_style = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_item_style);
		TextView tv_confirm_order_item_num = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_item_num);
		ImageView iv_confirm_order_price_line = (ImageView) itemView
				.findViewById(R.id.iv_confirm_order_price_line);

		LinearLayout layout_confirm_order_special_rule1 = (LinearLayout) itemView
				.findViewById(R.id.layout_confirm_order_special_rule1);
		TextView tv_confirm_order_special_rule1 = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_special_rule1);

		LinearLayout layout_confirm_order_special2 = (LinearLayout) itemView
				.findViewById(R.id.layout_confirm_order_special2);
		TextView tv_confirm_order_special_rule2 = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_special_rule2);
		LinearLayout layout_confirm_order_special_rule2 = (LinearLayout) itemView
				.findViewById(R.id.layout_confirm_order_special_rule2);
		TextView tv_confirm_order_special_rule3 = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_special_rule3);

		LinearLayout layout_confirm_order_special_rule4 = (LinearLayout) itemView
				.findViewById(R.id.layout_confirm_order_special_rule4);
		TextView tv_confirm_order_special_rule4 = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_special_rule4);

		ImageView iv_confirm_order_special_line = (ImageView) itemView
				.findViewById(R.id.iv_confirm_order_special_line);
		LinearLayout layout_confirm_order_time_special = (LinearLayout) itemView
				.findViewById(R.id.layout_confirm_order_time_special);
		TextView tv_confirm_order_time_special = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_time_special);

		tv_confirm_order_item_name.setText(item.optString("itemName"));
		tv_confirm_order_item_price.setText(getString(R.string.money)
				+ item.optString("discountPrice"));
		tv_confirm_order_item_style.setText(item.optString("normsDescription"));
		// The quantity comes from optInt, so a missing value shows "X0".
		tv_confirm_order_item_num.setText("X" + item.optInt("quantity"));

		JSONArray rule = item.optJSONArray("buyLimits");
		// All three rows are hidden first, then re-shown by count: 1 rule shows rule1; 2 also
		// shows special2; 3 also shows rule2 and hides rule4; 4 or more shows rule4 as well. In
		// the 1- and 2-rule cases rule4 keeps its layout default.
		if (rule != null && rule.length() > 0) {
			iv_confirm_order_price_line.setVisibility(View.GONE);
			layout_confirm_order_special_rule1.setVisibility(View.GONE);
			layout_confirm_order_special_rule2.setVisibility(View.GONE);
			if (rule.length() >= 4) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule4.setVisibility(View.VISIBLE);
			} else if (rule.length() >= 3) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule4.setVisibility(View.GONE);
			} else if (rule.length() >= 2) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.GONE);
			} else if (rule.length() >= 1) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.GONE);
				layout_confirm_order_special_rule2.setVisibility(View.GONE);
			}
			// Only the first four strings are placed; any extra ones match no case and are
			// dropped.
			for (int i = 0; i < rule.length(); i++) {
				switch (i) {
				case 0:
					tv_confirm_order_special_rule1
							.setText(rule.optString(i));
					break;

				case 1:
					tv_confirm_order_special_rule2
							.setText(rule.optString(i));
					break;

				case 2:
					tv_confirm_order_special_rule3
							.setText(rule.optString(i));
					break;

				case 3:
					tv_confirm_order_special_rule4
							.setText(rule.optString(i));
					break;
				}
			}
		}
		String useLimit = item.optString("useLimit");
		// This runs last and overrides the price-line visibility set above. Example: 2 buy limits
		// plus a non-empty useLimit ends with the price line hidden and the time row shown.
		if (TextUtils.isEmpty(useLimit)) {
			iv_confirm_order_special_line.setVisibility(View.GONE);
			layout_confirm_order_time_special.setVisibility(View.GONE);
			iv_confirm_order_price_line.setVisibility(View.VISIBLE);
		} else {
			iv_confirm_order_special_line.setVisibility(View.VISIBLE);
			layout_confirm_order_time_special.setVisibility(View.VISIBLE);
			iv_confirm_order_price_line.setVisibility(View.GONE);
			tv_confirm_order_time_special.setText(useLimit);
		}
		return itemView;
	}

	private void setOtherData(JSONObject other) {
		// Amounts are displayed as the server's strings with the money prefix; only userToPay is
		// later parsed, by hasThirdPayAmount.
		tv_confirm_order_sum.setText(getString(R.string.money)
				+ other.optString("payableAmount"));
		tv_confirm_order_choumei_surplus.setText(getString(R.string.money)
				+ other.optString("userBalance"));
		userToPay = other.optString("thirdpayAmount");
		tv_confirm_order_pay.setText(getString(R.string.money) + userToPay);
		// A returned voucher replaces couponId even if the user picked another one, and an empty
		// "vId" clears it; when the reply has no voucher object, couponId keeps its previous
		// value.
		JSONObject voucher = other.optJSONObject("voucher");
		if (voucher != null) {
			couponId = voucher.optString("vId");
			if (TextUtils.isEmpty(couponId)) {
				if (isShoppingcartFirstRequest) {
					setToCouponView(NO_COUPON);
				}
				hideOrShowToCoupon(true);
				hideOrShowCouponInfo(false);
			} else {
				if (isShoppingcartFirstRequest) {
					setToCouponView(HAVE_COUPON);
				}
				hideOrShowToCoupon(false);
				hideOrShowCouponInfo(true);
				setCouponInfo(voucher);
			}
		} else {
			if (isShoppingcartFirstRequest) {
				setToCouponView(NO_COUPON);
			}
			hideOrShowToCoupon(true);
			hideOrShowCouponInfo(false);
		}
		// Must run after userToPay is updated above, because it decides visibility from that
		// value.
		setPayMethodData();
	}

	/**
	 * 进入页面时默认优惠券信息
	 * 
	 * @param haveCanUsedVoucher
	 *            是否有优惠券
	 */
	private void setToCouponView(int haveCanUsedVoucher) {
		// The none_coupon text does more than label the row: toChooseCoupon compares the label
		// with it to decide whether the picker may open.
		if (haveCanUsedVoucher == HAVE_COUPON) {
			tv_coupon_status.setText(R.string.title_choose_vouchers);
			iv_coupon_status.setVisibility(View.VISIBLE);
		} else {
			tv_coupon_status.setText(R.string.none_coupon);
			iv_coupon_status.setVisibility(View.GONE);
		}
	}

	private void setCouponInfo(JSONObject other) {
		tv_coupon_price.setText(getString(R.string.money)
				+ other.optString("usableAmount"));
		// In single-item mode the item name comes from the quote rather than from the voucher's
		// "appliedItemName".
		if (isSingleItem) {
			tv_coupon_item
					.setText(getString(R.string.mycollect_item)
							+ ":"
							+ singleItemPayData.optString("itemName"));
		} else {
			tv_coupon_item.setText(getString(R.string.mycollect_item) + ":"
					+ other.optString("appliedItemName"));
		}
		tv_coupon_name.setText(other.optString("name"));
	}

	private boolean hasThirdPayAmount() {
		// Examples: "" is false; "0.00" and "-3" parse to values of zero or less and are false;
		// "15" is true; a non-numeric string is true unless it starts with "0".
		if (TextUtils.isEmpty(userToPay)) {
			return false;
		}
		try {
			return Double.parseDouble(userToPay) > 0;
		} catch (NumberFormatException e) {
			return !userToPay.startsWith("0");
		}
	}

	private void setPayMethodData() {
		// With no third-party amount the title changes to balance_pay and the method picker is
		// hidden, matching the balance path chosen in toPay.
		if (hasThirdPayAmount()) {
			tv_title.setText(R.string.choose_pay_method);
			tv_confirm_order_method.setVisibility(View.VISIBLE);
			layout_pay_method.setVisibility(View.VISIBLE);
		} else {
			tv_title.setText(R.string.balance_pay);
			tv_confirm_order_method.setVisibility(View.GONE);
			layout_pay_method.setVisibility(View.GONE);
		}
	}

	private void requestPay() {
		// The re-quote for a single item; the "order/" reply replaces singleItemPayData and is
		// re-rendered through setRequestPayData.
		RequestEntity request = new RequestEntity(EBusinessType.place, this);
		request.setHost(1020);
		request.setUrlCut("order/");
		MyBean map = request.getRequestParam();
		map.put("itemId", itemId);
		map.put("normsId", normsId);
		map.put("orderSn", ordersn);
		if (!TextUtils.isEmpty(couponId)) {
			map.put("voucherId", couponId);
		}
		PortBusiness.getInstance().startBusiness(request, "order/");
	}

	private void setRequestPayData() {
		// Also guards the "order/" path in onSucceed, where a reply without a "response" object
		// leaves this null.
		if (singleItemPayData != null) {
			ordersn = singleItemPayData.optString("orderSn");
			itemId = singleItemPayData.optString("itemId");
			normsId = singleItemPayData.optString("normsId");
			setRequestPayShopData();
			tv_confirm_order_choumei_surplus.setText(getString(R.string.money)
					+ singleItemPayData.optString("userBalance"));
			userToPay = singleItemPayData.optString("thirdpayAmount");
			tv_confirm_order_pay.setText(getString(R.string.money) + userToPay);
			JSONObject voucher = singleItemPayData.optJSONObject("voucher");
			// couponId is overwritten only when the quote carries a voucher object; otherwise the
			// current selection is kept and decides which coupon row shows.
			if (voucher != null) {
				couponId = voucher.optString("vId");
			}

			if (TextUtils.isEmpty(couponId)) {
				hideOrShowToCoupon(true);
				hideOrShowCouponInfo(false);
				tv_confirm_order_sum.setText(getString(R.string.money)
						+ singleItemPayData.optString("payableAmount"));
			} else {
				hideOrShowToCoupon(false);
				hideOrShowCouponInfo(true);
				setCouponInfo(voucher);
				tv_confirm_order_sum.setText(getString(R.string.money)
						+ singleItemPayData.optString("payableAmount"));
			}
			// Called last, after userToPay is refreshed, so the title and pay-method section match
			// the new amount.
			setPayMethodData();
		}
	}

	private void setRequestPayShopData() {
		// Single-item mode always renders one shop card holding one item, built from the same
		// layouts as the cart path.
		layout_confirm_order_item.removeAllViews();
		View shopView = this.getLayoutInflater().inflate(
				R.layout.item_confirm_order_shop, null);
		TextView tv_confirm_order_shop_name = (TextView) shopView
				.findViewById(R.id.tv_confirm_order_shop_name);
		LinearLayout layout_confirm_order_item_child = (LinearLayout) shopView
				.findViewById(R.id.layout_confirm_order_item);
		TextView tv_confirm_order_item_num = (TextView) shopView
				.findViewById(R.id.tv_confirm_order_item_num);
		TextView tv_confirm_order_shop_total = (TextView) shopView
				.findViewById(R.id.tv_confirm_order_shop_total);

		shopName = singleItemPayData.optString("salonName");
		tv_confirm_order_shop_name.setText(shopName);
		// Unlike the per-item "X" label, the shop-level count shows "quantity" as returned,
		// without a prefix.
		tv_confirm_order_item_num.setText(singleItemPayData
				.optString("quantity"));
		tv_confirm_order_shop_total.setText(getString(R.string.money)
				+ singleItemPayData.optString("totalAmount"));
		layout_confirm_order_item_child.addView(setRequestPayItemData());
		layout_confirm_order_item.addView(shopView);
	}

	private View setRequestPayItemData() {
		View itemView = this.getLayoutInflater().inflate(
				R.layout.item_confirm_order, null);

		TextView tv_confirm_order_item_name = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_item_name);
		TextView tv_confirm_order_item_price = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_item_price);
		TextView tv_confirm_order_item_style = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_item_style);
		TextView tv_confirm_order_item_num = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_item_num);
		ImageView iv_confirm_order_price_line = (ImageView) itemView
				.findViewById(R.id.iv_confirm_order_price_line);

		LinearLayout layout_confirm_order_special_rule1 = (LinearLayout) itemView
				.findViewById(R.id.layout_confirm_order_special_rule1);
		TextView tv_confirm_order_special_rule1 = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_special_rule1);

		LinearLayout layout_confirm_order_special2 = (LinearLayout) itemView
				.findViewById(R.id.layout_confirm_order_special2);
		TextView tv_confirm_order_special_rule2 = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_special_rule2);
		LinearLayout layout_confirm_order_special_rule2 = (LinearLayout) itemView
				.findViewById(R.id.layout_confirm_order_special_rule2);
		TextView tv_confirm_order_special_rule3 = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_special_rule3);

		LinearLayout layout_confirm_order_special_rule4 = (LinearLayout) itemView
				.findViewById(R.id.layout_confirm_order_special_rule4);
		TextView tv_confirm_order_special_rule4 = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_special_rule4);

		ImageView iv_confirm_order_special_line = (ImageView) itemView
				.findViewById(R.id.iv_confirm_order_special_line);
		LinearLayout layout_confirm_order_time_special = (LinearLayout) itemView
				.findViewById(R.id.layout_confirm_order_time_special);
		TextView tv_confirm_order_time_special = (TextView) itemView
				.findViewById(R.id.tv_confirm_order_time_special);

		itemName = singleItemPayData.optString("itemName");
		tv_confirm_order_item_name.setText(itemName);
		// The item price shows "totalAmount", the same value as the shop total, rather than a
		// per-item price.
		tv_confirm_order_item_price.setText(getString(R.string.money)
				+ singleItemPayData.optString("totalAmount"));
		String ruleContent = singleItemPayData.optString("normsDescription");
		if (TextUtils.isEmpty(ruleContent)) {
			tv_confirm_order_item_style
					.setText(R.string.payment_no_standard);
		} else {
			tv_confirm_order_item_style.setText(ruleContent);
		}
		// Fixed at one, since a single-item quote describes exactly one unit here.
		tv_confirm_order_item_num.setText("X1");

		JSONArray rule = singleItemPayData.optJSONArray("buyLimits");
		// The same count-based visibility rules as setItemView, applied to the quote's
		// "buyLimits".
		if (rule != null && rule.length() > 0) {
			iv_confirm_order_price_line.setVisibility(View.GONE);
			layout_confirm_order_special_rule1.setVisibility(View.GONE);
			layout_confirm_order_special_rule2.setVisibility(View.GONE);
			if (rule.length() >= 4) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule4.setVisibility(View.VISIBLE);
			} else if (rule.length() >= 3) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule4.setVisibility(View.GONE);
			} else if (rule.length() >= 2) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.GONE);
			} else if (rule.length() >= 1) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.GONE);
				layout_confirm_order_special_rule2.setVisibility(View.GONE);
			}
			for (int i = 0; i < rule.length(); i++) {
				switch (i) {
				case 0:
					tv_confirm_order_special_rule1
							.setText(rule.optString(i));
					break;

				case 1:
					tv_confirm_order_special_rule2
							.setText(rule.optString(i));
					break;

				case 2:
					tv_confirm_order_special_rule3
							.setText(rule.optString(i));
					break;

				case 3:
					tv_confirm_order_special_rule4
							.setText(rule.optString(i));
					break;
				}
			}
		}
		String useLimit = singleItemPayData.optString("useLimit");
		// As in setItemView, a non-empty useLimit runs last and hides the price line.
		if (TextUtils.isEmpty(useLimit)) {
			iv_confirm_order_special_line.setVisibility(View.GONE);
			layout_confirm_order_time_special.setVisibility(View.GONE);
			iv_confirm_order_price_line.setVisibility(View.VISIBLE);
		} else {
			iv_confirm_order_special_line.setVisibility(View.VISIBLE);
			tv_confirm_order_time_special.setVisibility(View.VISIBLE);
			iv_confirm_order_price_line.setVisibility(View.GONE);
			tv_confirm_order_time_special.setText(useLimit);
		}
		return itemView;
	}

	/**
	 * 余额支付
	 */
	private void requestBalancePay() {
		// Unlike the "order/" and "cart/" calls, this sends a named method and module with a JSON
		// body to host 1002; success or failure is recognised by the "confirmPayOrder" tag.
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(1002);
		JSONObject map = new JSONObject();
		try {
			map.put("userId", LocalBusiness.getInstance().getUserId(this));
			map.put("orderSn", ordersn);
			// "vId" is added only when a coupon is selected.
			if (!TextUtils.isEmpty(couponId)) {
				map.put("vId", couponId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("confirmPay", "Order", map);
		PortBusiness.getInstance().startBusiness(request, "confirmPayOrder");
	}

	/**
	 * 余额支付成功，跳转支付成功页
	 */
	private void setBalancePayData() {
		// Reached from onSucceed for either balance-payment tag; the success page receives the
		// mode and the order or cart number.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSingleOrder", isSingleItem);
		bundle.putString("orderSn", ordersn);
		intent.putExtras(bundle);
		PageManage.toPage(PageDataKey.paymentSuccessActivity, intent);
	}

	/**
	 * 余额支付
	 */
	private void requestShoppingcartBalancePay() {
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(1002);
		JSONObject map = new JSONObject();
		try {
			map.put("userId", LocalBusiness.getInstance().getUserId(this));
			// The cart number goes under the lowercase key "shopcartsn" here, unlike the
			// "shopcartSn" key used by the cart quote request.
			map.put("shopcartsn", ordersn);
			if (!TextUtils.isEmpty(couponId)) {
				map.put("vId", couponId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("moneyPay", "Shopcart", map);
		PortBusiness.getInstance().startBusiness(request, "moneyPayShopcart");
	}

	/**
	 * 请求银行支付
	 */
	private void toBankPay(JSONObject response) {
		// A null response or missing "response" object starts nothing.
		if (response != null) {
			JSONObject data = response.optJSONObject("response");
			if (data != null) {
				// 组装支付信息
				String result = BankUtil.getBankPayInfo(data);
				// 调用移动支付控件
				Intent intent = new Intent(this,
						PayecoPluginLoadingActivity.class);
				intent.putExtra("upPay.Req", result);
				// Gives the plugin the action that the registered receiver listens for, so its
				// result returns to initPayecoPayBroadcastReceiver's handler.
				intent.putExtra("Broadcast", BROADCAST_PAY_END);
				intent.putExtra("Environment", BankUtil.getPayType(this));
				startActivity(intent);
			}
		}
	}

	@Override
	public void onSucceed(EBusinessType serviceType, boolean ishasNextPage,
			JSONObject response, Object lastViewBean) {
		super.onSucceed(serviceType, ishasNextPage, response, lastViewBean);
		// Replies are told apart first by service type, then by the tag passed to startBusiness;
		// TextUtils.equals treats a null tag as matching no string.
		switch (serviceType) {
		case place:
			if (TextUtils.equals((CharSequence) lastViewBean, "order/")) {
				if (response != null) {
					singleItemPayData = response.optJSONObject("response");
					setRequestPayData();
				}
			} else if (TextUtils.equals((CharSequence) lastViewBean, "cart/")) {
				setData(response);
			} else {
				// 支付方式请求
				if (payType == PAY_UUPAY) {
					// 银联
					toBankPay(response);
				}
			}
			break;

		// Risk-report replies are only logged and never change the payment flow.
		case pay:
			LogUtil.e("tongdun", response.toString());
			break;

		default:
			// Both balance-payment tags lead to the same success page; any other default-type
			// reply is ignored.
			if (TextUtils.equals((CharSequence) lastViewBean, "confirmPayOrder")) {
				setBalancePayData();
			} else if (TextUtils.equals((CharSequence) lastViewBean,
					"moneyPayShopcart")) {
				setBalancePayData();
			}
			break;
		}
	}

	@Override
	public void onErrorResult(EBusinessType serviceType, String errorCode,
			String errorMsg, Object lastViewBean) {
		super.onErrorResult(serviceType, errorCode, errorMsg, lastViewBean);
		// Quote, risk-report and balance-payment errors are passed to setErrorCodeFilter; a place
		// error with any other tag gets only the base class handling.
		switch (serviceType) {
		case place:
			if (TextUtils.equals((CharSequence) lastViewBean, "order/")) {
				LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode,
						errorMsg);
			} else if (TextUtils.equals((CharSequence) lastViewBean, "cart/")) {
				LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode,
						errorMsg);
			}
			break;

		case pay:
			LogUtil.e("tongdun", "errorCode = " + errorCode + ",errorInfo = "
					+ errorMsg);
			LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode,
					errorMsg);
			break;

		default:
			if (TextUtils.equals((CharSequence) lastViewBean, "confirmOrderOrder")) {
				LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode,
						errorMsg);
			} else if (TextUtils.equals((CharSequence) lastViewBean, "confirmPayOrder")) {
				LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode,
						errorMsg);
			} else if (TextUtils.equals((CharSequence) lastViewBean,
					"moneyPayShopcart")) {
				LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode,
						errorMsg);
			}
			break;
		}
	}

	/**
	 * 注册银联支付结果广播
	 */
	private void registerPayecoPayBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BROADCAST_PAY_END);
		filter.addCategory("android.intent.category.DEFAULT");
		// On API 33 and later the receiver is registered as not exported, so it takes this action
		// only from within the app, which is where the bank plugin activity runs.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(payecoPayBroadcastReceiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(payecoPayBroadcastReceiver, filter);
		}
	}

	/**
	 * 注销银联支付结果广播
	 */
	private void unRegisterPayecoPayBroadcastReceiver() {
		// The null check lets this run safely even when the receiver was never created.
		if (payecoPayBroadcastReceiver != null) {
			unregisterReceiver(payecoPayBroadcastReceiver);
			payecoPayBroadcastReceiver = null;
		}
	}

	/**
	 * 初始化银联支付结果广播
	 */
	private void initPayecoPayBroadcastReceiver() {
		payecoPayBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The action is checked again even though the filter holds only this action.
				String action = intent.getAction();
				if (BROADCAST_PAY_END.equals(action)) {
					String result = intent.getExtras().getString("upPay.Rsp");
					Log.i("bank", "接收到广播内容：" + result);
					JSONObject resultData = null;
					try {
						// A result that is not valid JSON leaves resultData null and the broadcast
						// is ignored.
						resultData = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (resultData != null) {
						String status = resultData.optString("Status");
						// Any other status does nothing here, so the user stays on this page.
						if (TextUtils.equals("02", status)) {
							// 支付成功
							Intent resultIntent = new Intent();
							Bundle bundle = new Bundle();
							// isSingleItem and ordersn are read when the broadcast arrives, so
							// they reflect the latest quote.
							bundle.putBoolean("isSingleOrder", isSingleItem);
							bundle.putString("orderSn", ordersn);
							resultIntent.putExtras(bundle);
							PageManage.toPage(PageDataKey.paymentSuccessActivity,
									resultIntent);
							PageManage.popTobPage();
						}
					}
				}
			}
		};
	}
}
