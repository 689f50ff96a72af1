/*
 * Lets the user pick a district and then one of its business zones from the zone list that
 * LocalBusiness holds, and hands the pair back to the caller. getCenterView binds two lists to the
 * districts and zones string lists and starts the zone request. onSucceed refills the left list
 * from LocalBusiness.ZoneArray. A tap on the left list fills the right list from that district's
 * areaInfo entry, and a tap on the right list finishes with the result. The district field carries
 * the left choice over to the right tap.
 */
package com.app.choumei.hairstyle.view.mychoumei.personaldata;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择常用地址：左边是服务器给的区（allArea），点一个区右边列出它的商圈，点商圈返回。
 * 返回 resultCode 20，"city_info" 为 "区 商圈"，如 "南山区 科技园"；返回键不带结果。
 */
public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	public static final int RESULT_CITY = 20;

	private ListView list_city, list_city2;
	/**
	 * The backing lists are final and shared with the adapters, so they are cleared and refilled
	 * in place and then notifyDataSetChanged is called; assigning new lists would leave the
	 * adapters showing the old ones.
	 */
	private final List<String> districts = new ArrayList<String>();
	private final List<String> zones = new ArrayList<String>();
	private ArrayAdapter<String> districtAdapter, zoneAdapter;
	/**
	 * Name of the last tapped district, used to build the result; it stays null until the left
	 * list is tapped.
	 */
	private String district;

	@Override
	protected View getTopView() {
		View topRoot = inflater.inflate(R.layout.view_title, null);
		RelativeLayout layout_title_back = (RelativeLayout) topRoot.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
		((TextView) topRoot.findViewById(R.id.tv_title)).setText(R.string.personal_data_choose_city);
		return topRoot;
	}

	@Override
	protected View getCenterView() {
		View centerRoot = inflater.inflate(R.layout.activity_city, null);
		list_city = (ListView) centerRoot.findViewById(R.id.list_city);
		list_city2 = (ListView) centerRoot.findViewById(R.id.list_city2);
		districtAdapter = new ArrayAdapter<String>(this, R.layout.item_city, R.id.tv_item_city, districts);
		zoneAdapter = new ArrayAdapter<String>(this, R.layout.item_city, R.id.tv_item_city, zones);
		list_city.setAdapter(districtAdapter);
		list_city2.setAdapter(zoneAdapter);
		list_city.setOnItemClickListener(this);
		list_city2.setOnItemClickListener(this);
		// The activity serves as both context and result handler; the data is later read from
		// LocalBusiness.ZoneArray in onSucceed rather than from the response json.
		LocalBusiness.GetRequestZone(true, this, this, 1);
		return centerRoot;
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject json, Object session) {
		super.onSucceed(businessType, isCache, json, session);
		districts.clear();
		JSONArray areas = LocalBusiness.ZoneArray;
		// A null ZoneArray leaves the district list empty; positions in districts match indexes in
		// ZoneArray one for one, which onItemClick relies on.
		for (int i = 0; areas != null && i < areas.length(); i++) {
			districts.add(areas.optJSONObject(i).optString("tName"));
		}
		districtAdapter.notifyDataSetChanged();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode, errorInfo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == list_city) {
			district = districts.get(position);
			zones.clear();
			// Looks up the tapped district's sub-areas by the same position, so the zone list
			// always belongs to the district just stored.
			JSONArray areaInfo = LocalBusiness.ZoneArray.optJSONObject(position).optJSONArray("areaInfo");
			for (int i = 0; areaInfo != null && i < areaInfo.length(); i++) {
				zones.add(areaInfo.optJSONObject(i).optString("areaName"));
			}
			zoneAdapter.notifyDataSetChanged();
		} else {
			// Zones only gets entries after a left tap, so district is set here; the two names are
			// joined with one space.
			setResult(RESULT_CITY, new Intent().putExtra("city_info", district + " " + zones.get(position)));
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.layout_title_back) {
			finish();
		}
	}
}
