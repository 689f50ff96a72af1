/*
 * List adapter over a JSON array of unpaid orders. It loads each row's image through
 * ImageLoderUtils and sets the text fields from the order object.
 */
package com.app.choumei.hairstyle.view.mychoumei.noPayOrder.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ImageLoderUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未支付订单：每行一个订单（项目图、项目名、店名、规格、总价）。数组由页面在原处增删，每次都现读。
 */
public class NoPayOrderAdapter extends BaseAdapter {
	private Activity activity;
	private JSONArray array;

	public NoPayOrderAdapter(Activity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public int getCount() {
		// A null array gives an empty list.
		return array != null ? array.length() : 0;
	}

	@Override
	public Object getItem(int position) {
		return array.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// There is no holder, so each bind looks up the views again.
			convertView = activity.getLayoutInflater().inflate(R.layout.item_no_pay_order, parent, false);
		}
		JSONObject item = array.optJSONObject(position);
		// optString gives an empty string for a missing field, so the row shows empty text instead
		// of failing.
		ImageLoderUtils.dispalyImage(item.optString("img"), (ImageView) convertView.findViewById(R.id.iv_img));
		((TextView) convertView.findViewById(R.id.tv_item_name)).setText(item.optString("itemName"));
		((TextView) convertView.findViewById(R.id.tv_salon_name)).setText(item.optString("salonName"));
		((TextView) convertView.findViewById(R.id.tv_norms)).setText(item.optString("norms"));
		((TextView) convertView.findViewById(R.id.tv_price)).setText(
				activity.getString(R.string.choumei_price, item.optString("priceAll")));
		return convertView;
	}
}
