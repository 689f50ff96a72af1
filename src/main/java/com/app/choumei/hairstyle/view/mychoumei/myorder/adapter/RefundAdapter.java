/*
 * Adds nothing to AllOrderAdapter; the activity and order array go straight to its constructor.
 */
package com.app.choumei.hairstyle.view.mychoumei.myorder.adapter;

import android.app.Activity;

import org.json.JSONArray;

/**
 * 退款订单：每行是退款中 "5"、已退款 "6" 或线下退款 "8" 的订单，行的样式和去处与全部订单里的同一行一样
 * （“退款详情”按钮进退款进度）。
 */
public class RefundAdapter extends AllOrderAdapter {

	public RefundAdapter(Activity activity, JSONArray array) {
		super(activity, array);
	}
}
