/*
 * Adds nothing to AllOrderAdapter; the activity and order array go straight to its constructor.
 */
package com.app.choumei.hairstyle.view.mychoumei.myorder.adapter;

import android.app.Activity;

import org.json.JSONArray;

/**
 * 待评价订单：每行都是状态 "2" 的订单，行的样式和去处与全部订单里的同一行一样
 * （“评价”按钮进评价页，整行进项目详情）。
 */
public class NotEvaluateAdapter extends AllOrderAdapter {

	public NotEvaluateAdapter(Activity activity, JSONArray array) {
		super(activity, array);
	}
}
