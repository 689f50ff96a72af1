/*
 * Shows one text row per object in a JSON array, reading the field named by nameKey. The row at
 * selectedPosition is marked activated with pink text, while the others use black_51.
 */
package com.app.choumei.hairstyle.view.home.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

import org.json.JSONArray;

/**
 * 区域 / 商圈列表：每行显示 data 中一项的 nameKey 字段（区域为 "tName"，商圈为 "areaName"），
 * 选中的一行高亮。data 可以为空。
 */
public class ShopZoneAdapter extends BaseAdapter {

	private final Context context;
	private final JSONArray data;
	private final String nameKey;
	/**
	 * -1 matches no position, so no row is highlighted at first.
	 */
	private int selectedPosition = -1;

	/** 页面可能还未创建就构造本类（字段初始化），所以这里不取 LayoutInflater */
	public ShopZoneAdapter(Context context, JSONArray data, String nameKey) {
		this.context = context;
		this.data = data;
		this.nameKey = nameKey;
	}

	/**
	 * Only stores the index; the caller must refresh the list for the change to show.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.length();
	}

	@Override
	public Object getItem(int position) {
		return data.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The inflater is taken here from the stored context, at bind time rather than in the
			// constructor.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shopzone, parent, false);
		}
		TextView tv_zone_name = (TextView) convertView.findViewById(R.id.tv_zone_name);
		tv_zone_name.setText(data.optJSONObject(position).optString(nameKey));
		// 列表会按自己的选中项改写行的 selected 状态，所以高亮用 activated
		convertView.setActivated(position == selectedPosition);
		// Both colours are set explicitly because a recycled row may still carry pink text from an
		// earlier position.
		tv_zone_name.setTextColor(context.getResources().getColor(
				position == selectedPosition ? R.color.pink : R.color.black_51));
		return convertView;
	}
}
