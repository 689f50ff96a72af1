/*
 * Fills each row of a shop list from one JSON object in salons, caching the row's views in a
 * HoldView tag so recycled rows skip findViewById. The image is loaded through ImageLoderUtils,
 * and the distance view is hidden when "dist" is empty. The star rating becomes a run of star
 * characters, and satisfaction and comment count are formatted through string resources.
 */
package com.app.choumei.hairstyle.view.home.shop.citygoodshops;

import android.app.Activity;
import android.text.TextUtils;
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
 * 店铺列表（好评、附近、评分筛选和搜索结果）：图片、店名、商圈、距离、星级、满意度、评价数。
 * 翻页时页面把新的一页追加进同一个数组后通知刷新，所以这里每次都直接读数组；数组可以为空。
 */
public class GoodShopPushAdapter extends BaseAdapter {

	/**
	 * Five stars in all; a prefix of this string shows the rating.
	 */
	private static final String STARS = "★★★★★";

	private final Activity activity;
	private final JSONArray salons;

	public GoodShopPushAdapter(Activity activity, JSONArray salons) {
		this.activity = activity;
		this.salons = salons;
	}

	@Override
	public int getCount() {
		return salons == null ? 0 : salons.length();
	}

	@Override
	public Object getItem(int position) {
		return salons.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_goodshoppush_main, parent, false);
			holdView = new HoldView();
			holdView.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holdView.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holdView.tv_salon_area = (TextView) convertView.findViewById(R.id.tv_salon_area);
			holdView.tv_salon_distance = (TextView) convertView.findViewById(R.id.tv_salon_distance);
			holdView.tv_shop_star = (TextView) convertView.findViewById(R.id.tv_shop_star);
			holdView.tv_shop_satisfaction = (TextView) convertView.findViewById(R.id.tv_shop_satisfaction);
			holdView.tv_shop_comment_num = (TextView) convertView.findViewById(R.id.tv_shop_comment_num);
			// The holder rides on the view's tag, so a convertView handed back later must come
			// from this adapter and carry a HoldView.
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		JSONObject salon = salons.optJSONObject(position);
		ImageLoderUtils.displayOptImage(salon.optString("img"), holdView.iv_img, null);
		holdView.tv_shop_name.setText(salon.optString("name"));
		holdView.tv_salon_area.setText(salon.optString("areaName"));
		// 没有定位时服务端不给距离
		String dist = salon.optString("dist");
		holdView.tv_salon_distance.setText(dist);
		// Visibility is set both ways because a recycled row may have had its distance hidden.
		holdView.tv_salon_distance.setVisibility(TextUtils.isEmpty(dist) ? View.GONE : View.VISIBLE);
		// Takes one star per rating point, capped at five. For example, stars 3 gives three stars,
		// 7 gives five, and a missing field gives 0 and an empty text.
		holdView.tv_shop_star.setText(STARS.substring(0, Math.min(STARS.length(), salon.optInt("stars"))));
		// Satisfaction is passed as a string format argument; commentNum as an int, which becomes
		// 0 when missing.
		holdView.tv_shop_satisfaction.setText(activity.getString(R.string.shop_satisfaction, salon.optString("satisfaction")));
		holdView.tv_shop_comment_num.setText(activity.getString(R.string.shop_comment_num, salon.optInt("commentNum")));
		return convertView;
	}

	class HoldView {
		ImageView iv_img;
		TextView tv_shop_name;
		TextView tv_salon_area;
		TextView tv_salon_distance;
		TextView tv_shop_star;
		TextView tv_shop_satisfaction;
		TextView tv_shop_comment_num;
	}
}
