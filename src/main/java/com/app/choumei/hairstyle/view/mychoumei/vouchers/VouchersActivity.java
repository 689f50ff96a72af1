/*
 * Fetches one page of up to 20 vouchers through PortBusiness and shows them in a list that has an
 * empty view. The request carries the user id and, when the starting Intent has them, orderSn and
 * shopcartSn. isFromMyChoumei is read in getTopView and then used by getCenterView and
 * onItemClick, so it only holds the Intent's value after getTopView has run. Both ways of
 * returning a choice go through back, which sets RESULT_OK and leaves through PageManage.
 */
package com.app.choumei.hairstyle.view.mychoumei.vouchers;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券：从“我的”进入（isFromMyChoumei）时列出用户可用的优惠券；从确认订单页进入时
 * 列出该订单（orderSn）或购物车订单（shopcartSn）能用的优惠券，点一张把它（JSON，含 vId）
 * 作为 itemData 返回，点“不使用优惠券”返回 "-1"。
 */
public class VouchersActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView lv_vouchers;

	/**
	 * When true, the list is view-only and the no-use option is hidden.
	 */
	private boolean isFromMyChoumei;

	/**
	 * Replaced rather than changed on each successful response; the adapter reads this field
	 * directly, so it always sees the current array.
	 */
	private JSONArray vouchers = new JSONArray();

	private VouchersAdapter adapter = new VouchersAdapter();

	@Override
	protected View getTopView() {
		isFromMyChoumei = getIntent().getBooleanExtra("isFromMyChoumei", false);
		View title = getLayoutInflater().inflate(R.layout.view_title, null);
		title.findViewById(R.id.layout_title_back).setOnClickListener(this);
		((TextView) title.findViewById(R.id.tv_title))
				.setText(isFromMyChoumei ? R.string.title_my_vouchers : R.string.title_choose_vouchers);
		return title;
	}

	@Override
	protected View getCenterView() {
		View v = getLayoutInflater().inflate(R.layout.activity_vochers, null);
		TextView tv_vouchers_no_use = (TextView) v.findViewById(R.id.tv_vouchers_no_use);
		tv_vouchers_no_use.setOnClickListener(this);
		tv_vouchers_no_use.setVisibility(isFromMyChoumei ? View.GONE : View.VISIBLE);
		lv_vouchers = (ListView) v.findViewById(R.id.lv_vouchers);
		lv_vouchers.setEmptyView(v.findViewById(R.id.layout_vouchers_empty));
		lv_vouchers.setAdapter(adapter);
		lv_vouchers.setOnItemClickListener(this);
		requestVouchers();
		return v;
	}

	private void requestVouchers() {
		RequestEntity re = new RequestEntity(EBusinessType.Index, this);
		re.setHost(1002);
		JSONObject body = new JSONObject();
		try {
			body.put("userId", LocalBusiness.getInstance().getUserId(this));
			// Always the first page, with a size of 20.
			body.put("page", 1);
			body.put("pageSize", 20);
			Intent intent = getIntent();
			// Each order key is sent only when the Intent has it, so the request carries orderSn,
			// shopcartSn, both or neither.
			if (intent.hasExtra("orderSn")) {
				body.put("orderSn", intent.getStringExtra("orderSn"));
			}
			if (intent.hasExtra("shopcartSn")) {
				body.put("shopcartSn", intent.getStringExtra("shopcartSn"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The session tag passed to startBusiness is the method and module names joined together.
		re.setRequest("chooseVoucher", "Voucher", body);
		PortBusiness.getInstance().startBusiness(re, "chooseVoucherVoucher");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.tv_vouchers_no_use:
			// "-1" stands for not using a voucher and travels in the same itemData extra that
			// carries a chosen voucher's JSON.
			back("-1");
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are selectable only when choosing for an order; opened from My Choumei, a tap does
		// nothing.
		if (!isFromMyChoumei) {
			// The whole voucher object is returned as a JSON string, so the caller can read any of
			// its fields.
			back(vouchers.optJSONObject(position).toString());
		}
	}

	/** 把选择交回确认订单页（itemData） */
	private void back(String itemData) {
		Intent data = new Intent();
		data.putExtra("itemData", itemData);
		setResult(RESULT_OK, data);
		PageManage.goBack();
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject json, Object session) {
		super.onSucceed(businessType, isCache, json, session);
		JSONObject data = json.optJSONObject("data");
		// A response without data or data.main gives an empty array, which makes the list show its
		// empty view.
		JSONArray main = data == null ? null : data.optJSONArray("main");
		vouchers = main == null ? new JSONArray() : main;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode, errorInfo);
	}

	private class VouchersAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return vouchers.length();
		}

		@Override
		public Object getItem(int position) {
			return vouchers.optJSONObject(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated once and then recycled; every text is set on each call, so a
				// reused row never keeps the previous voucher's values.
				convertView = getLayoutInflater().inflate(R.layout.item_vochers, parent, false);
			}
			// Missing fields come back from optString as blank text rather than raising an error.
			JSONObject voucher = vouchers.optJSONObject(position);
			((TextView) convertView.findViewById(R.id.tv_vochers_money))
					.setText(getString(R.string.money) + voucher.optString("vUseMoney"));
			((TextView) convertView.findViewById(R.id.tv_vouchers)).setText(voucher.optString("vcTitle"));
			((TextView) convertView.findViewById(R.id.tv_vouchers_limit)).setText(
					voucher.optString("vUseItemTypesMsg") + " " + voucher.optString("vUseLimitTypesMsg"));
			((TextView) convertView.findViewById(R.id.tv_vouchers_time)).setText(getString(
					R.string.vochers_use_time, voucher.optString("vUseStart"), voucher.optString("vUseEnd")));
			return convertView;
		}
	}
}
