/*
 * Shows the salons that match a search keyword, with a two-level region picker (zones, then the
 * areas of a zone) that narrows the list. getTopView reads the keyword and wires the title bar.
 * getCenterView binds the list views, asks for the area data and the first result page. onSucceed
 * sends salon responses to setData and area responses to setDistrictZone, and both result
 * callbacks end the list's refresh and load states. Pull-to-refresh resets page to 1 and load-more
 * raises it; picking an area resets page and closes the picker, whose animation-end callback
 * starts the new search.
 */
package com.app.choumei.hairstyle.view.home.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.inject.FRequestEntity;
import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.map.MyLocationListenner;
import com.app.choumei.hairstyle.util.AnimationUtils;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.home.shop.adapter.ShopZoneAdapter;
import com.app.choumei.hairstyle.view.home.shop.citygoodshops.GoodShopPushAdapter;
import com.baidu.location.BDLocation;
import com.donson.refresh_list.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果页面
 * 
 */
public class SearchResultActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private TextView tv_title;
	private RelativeLayout layout_title_back;
	private RelativeLayout layout_title_right;
	private TextView tv_title_right;
	private ImageView iv_title_right;
	private String keyword;
	private GoodShopPushAdapter goodShopPushAdapter;
	private RefreshListView refreshListView;
	private JSONArray itemListData;
	private JSONObject ItemListData, cityZoneData;
	private JSONArray cityZone;
	/**
	 * District id sent with every search; "0" until an area is picked, then the tId of the chosen
	 * zone.
	 */
	private String district = "0"; // 区域ID
	/**
	 * areaId of the picked area, sent as "zone"; 0 until an area is chosen.
	 */
	private int zone;
	/**
	 * 1-based result page; refresh or a new area set it to 1, load-more raises it, and a failed
	 * later page lowers it again.
	 */
	private int page = 1;
	/**
	 * Given to the list view as its page count; it is not put into the request.
	 */
	private int pageSize = 5;
	private RelativeLayout rl_no_anything_show;
	// 总条数
	private int totalNum = 20;
	private int ButtonId = 100000;
	private ShopZoneAdapter zoneAdpater;
	private ListView lv_shop_zone_searchresult, lv_shop_district_searchresult;
	private int ttid;
	private ArrayList<Integer> buttonIdArr;
	private HashMap<Integer, Button> ButtonMap;
	private LinearLayout ll_show_zone_searchresult_list;
	private TextView tv_no_info;
	private String addrLati, addrLong;
	private SearchResultAdapter searchResultAdapter = null;
	/**
	 * Decides what the next chooseDistrict does: true opens the picker, false closes it; each call
	 * flips it.
	 */
	private boolean isChoice = true;
	private TextView tv_no_search_hint;
	/**
	 * 数据资源
	 */
	private JSONArray ZoneArray;
	private boolean AnimationOverIsRequest;// 当动画关闭的时候是否要请求数据
	private ShopZoneAdapter districtZoneAdapter = new ShopZoneAdapter(this,
			null, "");
	private JSONArray districtArray;
	private String districtName;
	/**
	 * ZoneChoice and districtZoneChoice are the committed zone and area indexes; tempBusZoneChoice
	 * is the zone being browsed, committed only by districtZoneClick.
	 */
	private int ZoneChoice = 0, tempBusZoneChoice = 0, districtZoneChoice = 0;// 记住所选择的区域0为默认。

	/**
	 * Set once the area list has been filled for a zone; closing the picker runs one extra close
	 * animation and clears it.
	 */
	private boolean isTwoShow;

	@Override
	protected View getTopView() {
		View v = getLayoutInflater().inflate(R.layout.view_title_searchresult,
				null);
		IniteTopView(v);
		return v;
	}

	private void IniteTopView(View v) {
		tv_title = (TextView) v.findViewById(R.id.tv_search_result_title);
		layout_title_back = (RelativeLayout) v
				.findViewById(R.id.layout_title_back);
		layout_title_right = (RelativeLayout) v
				.findViewById(R.id.layout_title_right);
		tv_title_right = (TextView) v.findViewById(R.id.tv_title_right);
		iv_title_right = (ImageView) v.findViewById(R.id.iv_title_right);
		// Loads the keyword, so it must run before the title text is set below.
		setOnTopClick();
		tv_title.setText(keyword);
	}

	private void setOnTopClick() {
		keyword = selfData.getString("keyword");
		layout_title_back.setOnClickListener(this);
		layout_title_right.setOnClickListener(this);
	}

	@Override
	protected View getCenterView() {
		View v = getLayoutInflater().inflate(
				R.layout.activity_goodshoppush_main, null);
		// Views are bound before the two requests so the responses have lists to fill; only the
		// first search shows the loading indicator.
		InitCenterView(v);
		requestCityZone(false);
		requestNearbyOrSearch(true);
		setOnCenterClick();
		return v;
	}

	private void InitCenterView(View v) {
		LocalBusiness.getInstance().GetRequestZone(false, this, this, 1);
		LocalBusiness.getInstance().IniteLocalAddr(this, addAddressListener);
		zoneAdpater = new ShopZoneAdapter(this, null, "");
		districtZoneAdapter = new ShopZoneAdapter(this, null, "");
		// The coordinates are copied as strings here; a location fix with an address replaces the
		// copies for later requests.
		addrLati = LocalBusiness.getInstance().latitude + "";
		addrLong = LocalBusiness.getInstance().longitude + "";
		refreshListView = (RefreshListView) v
				.findViewById(R.id.lv_shoppush_list);
		rl_no_anything_show = (RelativeLayout) v
				.findViewById(R.id.rl_no_anything_show);
		tv_no_search_hint = (TextView) v.findViewById(R.id.tv_no_search_hint);
		tv_no_info = (TextView) v.findViewById(R.id.tv_no_info);
		ll_show_zone_searchresult_list = (LinearLayout) v
				.findViewById(R.id.ll_show_zone_searchresult_list);
		lv_shop_zone_searchresult = (ListView) v
				.findViewById(R.id.lv_shop_zone_searchresult);
		lv_shop_district_searchresult = (ListView) v
				.findViewById(R.id.lv_shop_buszon_searchresult);
		setOnClick();
	}

	/**
	 * 设置控件点击事件
	 */
	private void setOnClick() {
		ll_show_zone_searchresult_list.setOnClickListener(this);
		lv_shop_zone_searchresult.setOnItemClickListener(new ZoneItemClick());
		lv_shop_district_searchresult
				.setOnItemClickListener(new DistrictItemClick());
	}

	/**
	 * 从JSONArray中取值放到Adapter中
	 * 
	 */
	private void setData() {
		itemListData = ItemListData.optJSONObject("response")
				.optJSONArray("salons");
		if (itemListData != null && itemListData.length() > 0) {

			rl_no_anything_show.setVisibility(View.GONE);
			// Page 1 gets a fresh adapter over the new array; later pages only notify the existing
			// adapter.
			if (page == 1) {
				goodShopPushAdapter = new GoodShopPushAdapter(this,
						itemListData);
				refreshListView.setAdapter(goodShopPushAdapter);
			} else {
				goodShopPushAdapter.notifyDataSetChanged();
			}
		} else {
			// An empty result replaces the adapter, even on a later page, so old rows disappear
			// behind the no-result panel.
			goodShopPushAdapter = new GoodShopPushAdapter(this, itemListData);
			refreshListView.setAdapter(goodShopPushAdapter);
			rl_no_anything_show.setVisibility(View.VISIBLE);

			tv_no_info.setText(R.string.no_resarch_info);
		}
	}

	/**
	 * 设置行政区划
	 * 
	 * @param cityZoneData
	 */
	private void setDistrictZone(JSONObject cityZoneData) {
		// The parameter is not read; the zones come from LocalBusiness.ZoneArray, and zone 0 is
		// selected so the area list starts with its areas.
		ZoneArray = LocalBusiness.getInstance().ZoneArray;
		if (ZoneArray != null) {
			zoneAdpater = new ShopZoneAdapter(this, ZoneArray, "tName");
			lv_shop_zone_searchresult.setAdapter(zoneAdpater);

			zoneItemClick(0);
		}
	}

	/**
	 * 设置控件点击事件
	 */
	private void setOnCenterClick() {
		refreshListView.setPageCount(pageSize);
		refreshListView.setonRefreshListener(refresh);
		refreshListView.setonLoadListener(load);
		refreshListView.setOnItemClickListener(this);
		// Created here and emptied only in onDestroy.
		buttonIdArr = new ArrayList<Integer>();
		ButtonMap = new HashMap<Integer, Button>();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.ll_show_zone_searchresult_list:
			// Tapping the layer behind the picker always closes it, and no search follows.
			isChoice = false;
			AnimationOverIsRequest = false;// 当动画关闭的时候是否要请求数据
			chooseDistrict();
			break;
		case R.id.layout_title_right:
			// Opens or closes depending on isChoice; AnimationOverIsRequest keeps whatever value
			// it last held.
			chooseDistrict();

			break;
		default:
			break;
		}
	}

	private void chooseDistrict() {
		// Closing puts the zone highlight back on the committed ZoneChoice, dropping any zone only
		// browsed.
		if (!isChoice) {
			iv_title_right
					.setBackgroundResource(R.drawable.tongyong_xiala_icon_normal_1);
			if (isTwoShow) {
				AnimationUtils.ColseTranslateCityZone(
						lv_shop_zone_searchresult, ll_show_zone_searchresult_list,
						0, 0, 0, -1);
				isTwoShow = false;
			}
			AnimationUtils.ColseTranslateCityZone(lv_shop_zone_searchresult,
					ll_show_zone_searchresult_list, 0, 0, 0, -1);
			AnimationUtils.ColseTranslateCityZone(
					lv_shop_district_searchresult, ll_show_zone_searchresult_list,
					0, 0, 0, -1);
			zoneAdpater.setSelectedPosition(ZoneChoice);
			zoneAdpater.notifyDataSetChanged();
		} else {
			if (district != null) {
				// Reopening rebuilds the area list for the committed zone so its area highlight
				// returns.
				zoneItemClick(ZoneChoice);
			}
			iv_title_right
					.setBackgroundResource(R.drawable.xianmuliebiao_diquxuanzhejiantou_pressed_black);
			AnimationUtils.TranslateCityZone(lv_shop_zone_searchresult,
					ll_show_zone_searchresult_list, true, 0, 0, -1, 0);
			AnimationUtils.TranslateCityZone(lv_shop_district_searchresult,
					ll_show_zone_searchresult_list, true, 0, 0, -1, 0);
		}
		isChoice = isChoice ? false : true;
		// When the animation ends, a search runs without the loading indicator, but only if the
		// flag passed here is true.
		AnimationUtils.AnimationOver(new AnimationUtils.AnimationStop() {
			@Override
			public void AnimationIsOver() {
				requestNearbyOrSearch(false);
			}
		}, AnimationOverIsRequest);
	}

	/**
	 * 查询所有区域
	 * 
	 */
	private void requestCityZone(boolean isShowLoading) {
		RequestEntity rs = new RequestEntity(EBusinessType.Index, this);
		rs.setHost(1001);
		JSONObject param = new JSONObject();
		try {
			// ttid is never assigned in this class, so it is sent as 0.
			param.put("ttid", ttid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyBean paramBean = rs.getRequestParam();
		// The "_@isShowLoading" entry carries the loading-indicator flag with the request.
		paramBean.put("_@isShowLoading", isShowLoading);
		rs.setRequest("getArea", "item", param);
		PortBusiness.getInstance().startBusiness(rs, "getAreaitem");
	}

	/**
	 * 加载数据
	 * 
	 * @param isShowLoading
	 */
	private void requestNearbyOrSearch(boolean isShowLoading) {

		// Page 1 sends no list params; later pages pass the previous response and its "salons"
		// key, tying the next page to the earlier result.
		RequestEntity rs = new RequestEntity(EBusinessType.nearby, this,
				page == 1 ? null : new FRequestEntity.ListRequestParams(
						ItemListData, "salons"));
		rs.setHost(1020);
		rs.setUrlCut("salon/");
		MyBean paramBean = rs.getRequestParam();
		paramBean.put("district", district);
		paramBean.put("zone", 0);
		paramBean.put("pageNum", page);
		paramBean.put("district", district);
		paramBean.put("zone", zone);
		// Coordinates go out only once the location listener has stored a non-empty address.
		if (!TextUtils.isEmpty(LocalBusiness.getInstance().MyLocation)) {
			paramBean.put("lati", addrLati);
			paramBean.put("long", addrLong);
		}
		// An empty keyword is left out of the request.
		if (!TextUtils.isEmpty(keyword)) {
			paramBean.put("keyword", keyword);
		}
		paramBean.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(rs, null);
	}

	@Override
	public void onSucceed(EBusinessType requestType, boolean isFromCache,
			JSONObject responseData, Object saveParam) {
		super.onSucceed(requestType, isFromCache, responseData, saveParam);
		switch (requestType) {
		case nearby:
			// Kept for setData and for the list params of the next page request.
			ItemListData = responseData;
			setData();
			break;

		case allArea:
			setDistrictZone(responseData);
			break;
		default:
			break;
		}
		// Ends both list indicators after any response type.
		reSetRefreshState();
	}

	@Override
	public void onErrorResult(EBusinessType requestType, String errorCode,
			String errorInfo, Object saveParam) {
		super.onErrorResult(requestType, errorCode, errorInfo, saveParam);
		switch (requestType) {
		case nearby:
			// Rolls back a failed load-more so the next attempt asks for the same page; page 1 is
			// never lowered.
			if (page > 1)
				page--;
			LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode,
					errorInfo);
			break;

		case allArea:
			LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode,
					errorInfo);
			break;

		default:
			break;
		}
		reSetRefreshState();
	}

	/**
	 * 下拉刷新
	 */
	private com.donson.refresh_list.RefreshListView.OnRefreshListener refresh = new com.donson.refresh_list.RefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			page = 1;
			requestNearbyOrSearch(false);
		}
	};

	/**
	 * 加载更多
	 */
	private com.donson.refresh_list.RefreshListView.OnLoadListener load = new com.donson.refresh_list.RefreshListView.OnLoadListener() {

		@Override
		public void onLoad() {
			page++;
			requestNearbyOrSearch(false);
		}
	};

	private void reSetRefreshState() {
		// Both states are ended, whichever one was active.
		refreshListView.onLoadComplete(page);
		refreshListView.onRefreshComplete(page);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UmengCountUtils.onEvent(this, "click111");
		// The row position is shifted by one, so row 1 opens salon 0 of the array.
		String salonId = itemListData.optJSONObject(position - 1).optString(
				"salonId");
		toShopHome(salonId);
	}

	/**
	 * 去店铺首页
	 */
	private void toShopHome(String shopId) {
		// The shop id is stored both globally and in the shop page's data before that page opens,
		// keeping this page's state.
		LocalBusiness.getInstance().shopIdInView = shopId;
		DataManage.LookupPageData(PageDataKey.shop).putString("shopId", shopId);
		PageManage.toPageKeepOldPageState(PageDataKey.shop);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		buttonIdArr.clear();
		buttonIdArr = null;
		ButtonMap.clear();
		ButtonMap = null;
	}

	/**
	 * 城区列表点击事件
	 * 
	 * @param position
	 */
	private void zoneItemClick(int position) {
		// Areas come from the zone's "areaInfo". Example: committed zone 2 with area 3; browsing
		// zone 2 highlights area 3, browsing zone 1 highlights area 0.
		if (ZoneArray != null && ZoneArray.length() > 0) {
			districtArray = ZoneArray.optJSONObject(position).optJSONArray(
					"areaInfo");
			districtZoneAdapter = new ShopZoneAdapter(this, districtArray,
					"areaName");
			lv_shop_district_searchresult.setAdapter(districtZoneAdapter);
			zoneAdpater.setSelectedPosition(position);
			if (ZoneChoice == position) {
				districtZoneAdapter.setSelectedPosition(districtZoneChoice);
			} else {
				districtZoneAdapter.setSelectedPosition(0);
			}
			zoneAdpater.notifyDataSetChanged();
			// Only the browsed zone is recorded; district and ZoneChoice stay as they were until
			// an area is picked.
			tempBusZoneChoice = position;
			isTwoShow = true;
		}
	}

	/**
	 * 商区列表点击事件
	 * 
	 * @param position
	 */
	private void districtZoneClick(int position) {
		districtZoneChoice = position;
		districtZoneAdapter.setSelectedPosition(position);
		districtZoneAdapter.notifyDataSetChanged();
		// zone takes the area's areaId, district the browsed zone's tId, and the title shows the
		// zone's tName.
		zone = districtArray.optJSONObject(position).optInt("areaId");
		district = ZoneArray.optJSONObject(tempBusZoneChoice).optString("tId");
		districtName = ZoneArray.optJSONObject(tempBusZoneChoice).optString(
				"tName");
		tv_title_right.setText(districtName);
		// isChoice false makes chooseDistrict close the picker, and the true flag makes the
		// animation end search again from page 1.
		page = 1;
		isChoice = false;
		ZoneChoice = tempBusZoneChoice;
		AnimationOverIsRequest = true;// 当动画关闭的时候是否要请求数据
		chooseDistrict();
	}

	/**
	 * 设置地址，所在地区，所在商圈
	 */
	private MyLocationListenner.addAddressResultListener addAddressListener = new MyLocationListenner.addAddressResultListener() {

		@Override
		public void getAddress(BDLocation location) {
			// With an address, the address, district and coordinates are stored globally and
			// copied for requests; without one, MyLocation is cleared so searches omit
			// coordinates. The title shows the nearby text either way.
			if (!TextUtils.isEmpty(location.getAddrStr())) {
				// 当前位置
				LocalBusiness.getInstance().MyLocation = location.getAddrStr();
				// 所在地区
				LocalBusiness.getInstance().region = location.getDistrict();

				tv_title_right.setText(getResources().getString(R.string.nearby));

				LocalBusiness.getInstance().latitude = location.getLatitude();
				LocalBusiness.getInstance().longitude = location.getLongitude();
				addrLati = location.getLatitude() + "";
				addrLong = location.getLongitude() + "";
			} else {
				// 当前位置
				LocalBusiness.getInstance().MyLocation = null;
				tv_title_right.setText(getResources().getString(R.string.nearby));
			}
		}
	};

	/**
	 * 区域item点击事件
	 * 
	 */
	class ZoneItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			zoneItemClick(position);
		}
	}

	/**
	 * 商区item点击事件
	 * 
	 */
	class DistrictItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			districtZoneClick(position);
		}
	}
}
