/*
 * Binds each JSONObject of a JSONArray to a row inflated from item_quickcut, with a HoldView kept
 * in the view tag to cache child lookups. getView first fills the image, name, price, salon, area
 * and distance through private setters. Each setter writes an empty string when its value is
 * empty, so a recycled row does not keep the previous row's text. Next, minPriceGroup decides the
 * price block. A non-zero value overwrites the price shown by setPriceFavorable with the group
 * price, labels it with group_price formatted around companyName, and shows companyIcon. A zero
 * value hides the icon and uses the mycollect_item_name_price label.
 */
package com.app.choumei.hairstyle.view.home.item.adapter;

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

public class QuickCutAdapter extends BaseAdapter {

	private JSONArray array;
	private Activity activity;
	/**
	 * Set only in the group-price branch of getView and shared across rows, so it holds the last
	 * group label that was built.
	 */
	private String GroupName = "";

	public QuickCutAdapter(Activity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public int getCount() {
		// Zero rows for a null array.
		return array == null ? 0 : array.length();
	}

	@Override
	public Object getItem(int position) {
		// Null for an out-of-range position or a non-object element.
		return array.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdview = null;
		// New rows are inflated and their views looked up once; recycled rows reuse the HoldView
		// from the tag.
		if (convertView == null) {
			holdview = new HoldView();
			convertView = activity.getLayoutInflater().inflate(R.layout.item_quickcut, null);
			holdview.iv_stylist_image = (ImageView) convertView.findViewById(R.id.iv_stylist_image);
			
			holdview.tv_stylist_name = (TextView) convertView.findViewById(R.id.tv_stylist_name);
			holdview.tv_price_favorable = (TextView) convertView.findViewById(R.id.tv_price_favorable);
			holdview.stylist_tv_salon_name = (TextView) convertView.findViewById(R.id.stylist_tv_salon_name);

			holdview.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
			holdview.tv_far = (TextView) convertView.findViewById(R.id.tv_far);
			holdview.tv_price_name = (TextView) convertView.findViewById(R.id.tv_price_name);
			holdview.iv_clique = (ImageView) convertView.findViewById(R.id.iv_clique);
			convertView.setTag(holdview);
		} else {
			holdview = (HoldView) convertView.getTag();
		}
		// The calls below read from data directly, so each element is expected to be a JSONObject.
		final JSONObject data = array.optJSONObject(position);
		setStylistHead(holdview.iv_stylist_image, data.optString("stylistImg"));
		setStylistName(holdview.tv_stylist_name, data.optString("itemName"));
		// This minPrice text can be replaced by the group price a few lines later.
		setPriceFavorable(holdview.tv_price_favorable, data.optString("minPrice"));
		setStylistSalon(holdview.stylist_tv_salon_name, data.optString("salonName"));
		setStylistArea(holdview.tv_location, data.optString("areaName"));
		setStylistFar(holdview.tv_far, data.optString("dist"));

		// optInt returns 0 for a missing or non-numeric field, so such items take the plain-price
		// branch.
		if (data.optInt("minPriceGroup") != 0) {
			GroupName = activity.getString(R.string.group_price, data.optString("companyName"));
			// The group price is shown as an int after the money string, so a minPriceGroup of 45
			// displays the money string followed by "45".
			holdview.tv_price_favorable.setText(activity.getString(R.string.money)+data.optInt("minPriceGroup"));
			holdview.tv_price_name.setText(GroupName);
			holdview.iv_clique.setVisibility(View.VISIBLE);
			ImageLoderUtils.dispalyImage(data.optString("companyIcon"), holdview.iv_clique);
		} else {
			// The icon is hidden explicitly because a recycled row may have shown it for a
			// group-priced item.
			holdview.iv_clique.setVisibility(View.GONE);
			holdview.tv_price_name.setText(activity.getResources().getString(R.string.mycollect_item_name_price));
		}
		return convertView;
	}

	/**
	 * Caches the row's eight child views.
	 */
	class HoldView {
		ImageView iv_stylist_image;
		TextView tv_stylist_name;
		TextView tv_price_favorable;
		TextView stylist_tv_salon_name;
		TextView tv_location;
		TextView tv_far;
		TextView tv_price_name;
		ImageView iv_clique;
	}

	/**
	 * optString gives "" for a missing key, so a missing stylistImg falls to the else branch.
	 */
	private void setStylistHead(ImageView iv_stylist_image, String imageUrl) {
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoderUtils.dispalyImage(imageUrl, iv_stylist_image);
		} else {
			// fallback to a bundled drawable resource by its id
			ImageLoderUtils.dispalyImage("drawable://2130838089", iv_stylist_image);
		}
	}

	/**
	 * Writing "" on empty input clears any distance text a recycled row still holds.
	 */
	private void setStylistFar(TextView tv_far, String distance) {
		if (!TextUtils.isEmpty(distance)) {
			tv_far.setText(distance);
		} else {
			tv_far.setText("");
		}
	}

	/**
	 * Clears recycled area text when the area is empty.
	 */
	private void setStylistArea(TextView tv_location, String area) {
		if (!TextUtils.isEmpty(area)) {
			tv_location.setText(area);
		} else {
			tv_location.setText("");
		}
	}

	/**
	 * Clears recycled salon text when the salon name is empty.
	 */
	private void setStylistSalon(TextView stylist_tv_salon_name, String salonName) {
		if (!TextUtils.isEmpty(salonName)) {
			stylist_tv_salon_name.setText(salonName);
		} else {
			stylist_tv_salon_name.setText("");
		}
	}

	/**
	 * The money string is prefixed to the price, so "30" shows as the money string followed by
	 * "30"; an empty price leaves the view blank.
	 */
	private void setPriceFavorable(TextView tv_price_favorable, String price) {
		if (!TextUtils.isEmpty(price)) {
			String money = activity.getString(R.string.money)+price;
			tv_price_favorable.setText(money);
		} else {
			tv_price_favorable.setText("");
		}

	}

	/**
	 * Fed from itemName, and an empty value clears the view.
	 */
	private void setStylistName(TextView tv_stylist_name, String name) {
		if (!TextUtils.isEmpty(name)) {
			tv_stylist_name.setText(name);
		} else {
			tv_stylist_name.setText("");
		}

	}
}
