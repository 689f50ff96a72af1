/*
 * Shows the result of a booking payment and the booked order's details. getCenterView binds the
 * views, reads orderSn from the intent and requests the booking order detail through
 * LocalBusiness, with this activity as the callback. onSucceed passes the ticket response to
 * setData, which fills the views and sets isPaySuccess. That flag decides what the bottom button
 * does: it refreshes until the server reports "Y", and after that it opens the order detail page.
 * The right-hand title button leaves the page, either through the home page stack or back past the
 * booking detail page.
 */
package com.app.choumei.hairstyle.view.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BookingTicketBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.CallUpUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.tabFragment.BookingFragment;
import com.google.gson.Gson;

import org.json.JSONObject;

public class BookingResultActivity extends BaseActivity {
	private RelativeLayout layout_title_back;
	private RelativeLayout layout_title_right;
	private TextView tv_title_right;
	private TextView tv_title;

	private TextView tv_booking_result_error;
	private TextView tv_booking_result_hint;
	private ImageView iv_booking_result_invitation;
	private TextView tv_booking_result_bought;

	private LinearLayout layout_booking_result_item_info;
	private TextView tv_booking_result_order_num;
	private TextView tv_booking_result_order_time;
	private TextView tv_booking_result_order_money;
	private RelativeLayout layout_booking_number;
	private RelativeLayout layout_booking_name;
	private RelativeLayout layout_booking_phone;
	private TextView tv_booking_result_order_name;
	private TextView tv_booking_result_order_phone;
	private TextView tv_booking_result_tel;

	private Button btn_booking_result_bottom;

	/**
	 * Order number from the launching intent; it is sent with every detail request and passed on
	 * to the order detail page.
	 */
	private String orderSn = "";
	/**
	 * Filled by setData; while empty the invitation image stays hidden and clicks on it do
	 * nothing.
	 */
	private String inviteUrl = "";
	private String bookingSn = "";
	/**
	 * Starts as "N", so before any response arrives the bottom button sends a new request instead
	 * of navigating.
	 */
	private String isPaySuccess = "N";
	private static final String IS_PAY_SUCCESS = "Y";

	@Override
	protected View getTopView() {
		View top_view = getLayoutInflater().inflate(R.layout.view_title, null);
		initTop(top_view);
		return top_view;
	}

	@Override
	protected View getCenterView() {
		// Order matters: the views must be bound before a response can reach setData, and initData
		// must set orderSn before the request is sent, or the request goes out with "".
		View center_view = getLayoutInflater().inflate(
				R.layout.activity_booking_result, null);
		initView(center_view);
		initData();
		LocalBusiness.getInstance().requestBookingOrderDetail(
				BookingResultActivity.this, orderSn, "", this);
		return center_view;
	}

	private void initTop(View top_view) {
		// Raises the static refresh flag on BookingFragment each time this title is built.
		BookingFragment.isRefresh = true;
		layout_title_back = (RelativeLayout) top_view
				.findViewById(R.id.layout_title_back);
		layout_title_right = (RelativeLayout) top_view
				.findViewById(R.id.layout_title_right);
		layout_title_right.setOnClickListener(this);
		tv_title_right = (TextView) top_view.findViewById(R.id.tv_title_right);
		tv_title = (TextView) top_view.findViewById(R.id.tv_title);

		// The back control is hidden, so leaving the page in-app goes through the right-hand title
		// button handled in onClick.
		layout_title_back.setVisibility(View.GONE);
		tv_title.setText(R.string.payment_pay_success);
		layout_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setText(R.string.change_ok_2);
	}

	private void initView(View center_view) {
		btn_booking_result_bottom = (Button) center_view
				.findViewById(R.id.btn_booking_result_bottom);
		btn_booking_result_bottom.setOnClickListener(this);

		tv_booking_result_tel = (TextView) center_view
				.findViewById(R.id.tv_booking_result_tel);
		tv_booking_result_tel.setOnClickListener(this);

		tv_booking_result_error = (TextView) center_view
				.findViewById(R.id.tv_booking_result_error);
		tv_booking_result_hint = (TextView) center_view
				.findViewById(R.id.tv_booking_result_hint);
		iv_booking_result_invitation = (ImageView) center_view
				.findViewById(R.id.iv_booking_result_invitation);
		iv_booking_result_invitation.setOnClickListener(this);
		tv_booking_result_bought = (TextView) center_view
				.findViewById(R.id.tv_booking_result_bought);
		layout_booking_result_item_info = (LinearLayout) center_view
				.findViewById(R.id.layout_booking_result_item_info);
		tv_booking_result_order_num = (TextView) center_view
				.findViewById(R.id.tv_booking_result_order_num);
		tv_booking_result_order_time = (TextView) center_view
				.findViewById(R.id.tv_booking_result_order_time);
		tv_booking_result_order_money = (TextView) center_view
				.findViewById(R.id.tv_booking_result_order_money);
		layout_booking_number = (RelativeLayout) center_view
				.findViewById(R.id.layout_booking_number);
		layout_booking_name = (RelativeLayout) center_view
				.findViewById(R.id.layout_booking_name);
		layout_booking_name = (RelativeLayout) center_view
				.findViewById(R.id.layout_booking_name);
		tv_booking_result_order_name = (TextView) center_view
				.findViewById(R.id.tv_booking_result_order_name);
		layout_booking_phone = (RelativeLayout) center_view
				.findViewById(R.id.layout_booking_phone);
		tv_booking_result_order_phone = (TextView) center_view
				.findViewById(R.id.tv_booking_result_order_phone);
	}

	/**
	 * orderSn keeps "" when there is no intent or no extras; if the extras lack the key,
	 * Bundle.getString returns null and orderSn becomes null.
	 */
	private void initData() {
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				Bundle b = getIntent().getExtras();
				orderSn = b.getString("orderSn");
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The same button has two roles, chosen by the last isPaySuccess from setData: "Y" opens
		// the order detail page, and any other value sends the detail request again.
		case R.id.btn_booking_result_bottom:
			if (TextUtils.equals(isPaySuccess, IS_PAY_SUCCESS)) {
				toBookingOrderDetail();
			} else {// 刷新
				LocalBusiness.getInstance().requestBookingOrderDetail(
						BookingResultActivity.this, orderSn, "", this);
			}
			break;

		case R.id.tv_booking_result_tel:
			// Dials the customer service number from the string resources.
			CallUpUtils.callUpBySystem(BookingResultActivity.this,
					getString(R.string.payment_call_service_numb));
			break;

		case R.id.iv_booking_result_invitation:
			// TextUtils.isEmpty also covers a null inviteUrl, so a response without a link leaves
			// the click doing nothing.
			if (!TextUtils.isEmpty(inviteUrl)) {
				toInvitation();
			}
			break;
		case R.id.layout_title_right:
			// If the previous page is home, the page list is popped back to home, LocalBusiness is
			// told it is returning home, home is shown, the group flag is cleared in preferences
			// and this page is removed. Otherwise the list is popped to the booking detail page
			// recorded in LocalBusiness, if there is one, before going back.
			if (TextUtils.equals(PageManage.getBackPageKey(), PageDataKey.home)) {
				PageManage.popTobPageList(PageDataKey.home);
				LocalBusiness.getInstance().isBackToHome = true;
				PageManage.toPage(PageDataKey.home);
				UserPreference.setShowGroup(BookingResultActivity.this, false);
				PageManage.popTobPage();
			}  else {
				if (!TextUtils.isEmpty(LocalBusiness.bookingDetailName)) {
					PageManage.popTobPageList(LocalBusiness.bookingDetailName);
				}
				PageManage.goBack();
			}
			break;
		default:
			break;
		}
	}

	private void toBookingOrderDetail() {
		Intent intent = new Intent();
		intent.putExtra("orderSn", orderSn);
		// Keeps this page's state, so coming back shows the same result without a new request.
		PageManage.toPageKeepOldPageState(PageDataKey.bookingDetailN, intent);
	}

	private void toInvitation() {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("inviteUrl", inviteUrl);
		intent.putExtras(b);
		PageManage.toPageKeepOldPageState(PageDataKey.invitation, intent);
	}

	/**
	 * Fills the page from a ticket response. Gson maps the nested "response" object onto
	 * BookingTicketBean, and the bean fields drive which layouts are visible.
	 */
	private void setData(JSONObject response) {
		Gson gson = new Gson();
		BookingTicketBean bookingTicketBean = gson.fromJson(
				response.optJSONObject("response").toString(),
				BookingTicketBean.class);
		if (bookingTicketBean != null) {
			// Stored here so that onClick can choose between refreshing and opening the order
			// detail.
			isPaySuccess = bookingTicketBean.getIsPaySuccess();
			bookingSn = bookingTicketBean.getBookingSn();
			String beAgendOrder = bookingTicketBean.getBeAgendOrder();

			// Any value except "Y", null included, counts as unpaid. For example, "N" shows the
			// error text, hides the item info and relabels the button to refresh.
			if (!TextUtils.equals(isPaySuccess, IS_PAY_SUCCESS)) {
				tv_booking_result_error.setVisibility(View.VISIBLE);
				layout_booking_result_item_info.setVisibility(View.GONE);
				btn_booking_result_bottom.setText(R.string.refresh);
			} else {
				tv_booking_result_error.setVisibility(View.GONE);
				layout_booking_result_item_info.setVisibility(View.VISIBLE);
				btn_booking_result_bottom
						.setText(R.string.booking_result_to_order);
				tv_booking_result_order_num.setText(bookingTicketBean
						.getBookingSn());
				tv_booking_result_order_time.setText(bookingTicketBean
						.getBookingDate());
				// The amount is shown as the money prefix from the resources followed by the
				// payable amount as returned.
				tv_booking_result_order_money.setText(getString(R.string.money)
						+ bookingTicketBean.getPayableAmount());
			}

			// Booking for another person shows the booker's name and phone rows and hides the
			// number row; any other value, null included, does the reverse. This runs whether or
			// not the payment succeeded.
			if (TextUtils.equals("Y", beAgendOrder)) {// 代订
				tv_booking_result_hint
						.setText(R.string.booking_result_success_hint_1_help);
				layout_booking_number.setVisibility(View.GONE);
				layout_booking_name.setVisibility(View.VISIBLE);
				layout_booking_phone.setVisibility(View.VISIBLE);
				tv_booking_result_order_name.setText(bookingTicketBean
						.getBookerName());
				tv_booking_result_order_phone.setText(bookingTicketBean
						.getBookerPhone());
			} else {
				tv_booking_result_hint
						.setText(R.string.booking_result_success_hint_1);
				layout_booking_number.setVisibility(View.VISIBLE);
				layout_booking_name.setVisibility(View.GONE);
				layout_booking_phone.setVisibility(View.GONE);
			}

			// Kept in a field so the invitation click can pass it to the invitation page.
			inviteUrl = bookingTicketBean.getInviteUrl();
			if (TextUtils.isEmpty(inviteUrl)) {
				iv_booking_result_invitation.setVisibility(View.GONE);
			} else {
				iv_booking_result_invitation.setVisibility(View.VISIBLE);
			}
			tv_booking_result_bought
					.setText(bookingTicketBean.getBookingItemNames());
		}
	}

	@Override
	public void onSucceed(EBusinessType what, boolean cache, JSONObject object,
			Object session) {
		super.onSucceed(what, cache, object, session);
		// Only ticket responses are handled here; other types go to the base class alone.
		switch (what) {
		case ticket:
			setData(object);
			break;

		default:
			break;
		}
	}

	@Override
	public void onErrorResult(EBusinessType what, String errorCode,
			String errorInfo, Object session) {
		super.onErrorResult(what, errorCode, errorInfo, session);
		// Every error, whatever its type, switches the page to the failure layout with a refresh
		// button.
		tv_booking_result_error.setVisibility(View.VISIBLE);
		layout_booking_result_item_info.setVisibility(View.GONE);
		btn_booking_result_bottom.setText(R.string.refresh);
	}
}
