/*
 * Shows a pageable list of salons under one of three tabs, each with its own backend call (praise,
 * nearby with an optional keyword, star), filtered by a two-level district and business-area
 * picker. Startup reads the "type" intent extra to pick the tab and send the first request.
 * Meanwhile the location listener and the zone request fill LocalBusiness with coordinates and the
 * district array. Tabs, top buttons, picker choices, pull-to-refresh and load-more all end in
 * requestShop, which reads the shared fields type, page, district, zone and keyword. Results come
 * back through onSucceed or onErrorResult, and both finish by closing the refresh and load
 * indicators.
 */
package com.app.choumei.hairstyle.view.home.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.inject.FRequestEntity;
import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页筛选店面
 */
public class ScreeningShopActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * These three values match both the type field and the "type" intent extra, so requestShop can
	 * switch on type directly; changeTitle maps tab index 0, 1, 2 to 1, 2, 3.
	 */
	private static final int MAX_GRADE = 3;
	private static final int LEAVE_LATELY = 2;
	private static final int SIDE_SHOP = 1;

	private RefreshListView.OnRefreshListener refresh;
	/**
	 * Passed to AnimationUtils.AnimationOver with the callback that reloads shops. It is set true
	 * only after a business area is picked, and false whenever the picker is merely closed or
	 * toggled.
	 */
	private boolean AnimationOverIsRequest;
	private RefreshListView.OnLoadListener load;
	/**
	 * Row highlighted in the business-area list, restored when the picker reopens on the committed
	 * district.
	 */
	private int busZoneChoice = 0;
	private String ttid;
	private Button btn_title_right;
	private RelativeLayout layout_title_right;
	private RelativeLayout layout_title_back;
	private Button btn_goodshoppush;
	private Button btn_leave_me_lately;
	private TextView tv_title_right;
	/**
	 * Set once the business-area list has been filled for a district, so closing the picker also
	 * animates that second list away.
	 */
	private boolean isTwoShow;
	private View topView;
	private LinearLayout ll_show_zone_list;
	private ListView lv_shop_buszone;
	private ListView lv_shop_zone;
	private RelativeLayout rl_search;
	/**
	 * Holds the district row tapped in the first list; it becomes ZoneChoice only when a business
	 * area is picked.
	 */
	private int tempBusZoneChoice = 0;
	private GoodShopPushAdapter goodShopPushAdapter;
	private ShopZoneAdapter shopBusZoneAdapter;
	private ShopZoneAdapter shopZoneAdapter;
	private JSONObject shopListData;
	private JSONArray shoplistData;
	/**
	 * Committed district row; getShopDistrict resets it to 0 together with district and zone.
	 */
	private int ZoneChoice = 0;
	private int type = 1;
	private EditText et_title_search;
	private JSONArray ZoneArray;
	private RelativeLayout rl_side_shop;
	private TextView tv_side_shop_title;
	private TextView tv_side_shop_xian;
	private RelativeLayout rl_max_grade;
	private TextView tv_max_grade_title;
	private TextView tv_max_grade_xian;
	private RelativeLayout rl_leave_me_lately;
	private TextView tv_leave_me_lately_title;
	private TextView tv_leave_me_lately_xian;
	private RelativeLayout title_bg;
	private View HeadView;
	private RefreshListView refreshListView;
	/**
	 * Which top button was last pressed, holding LEAVE_LATELY or MAX_GRADE. Its start value of 1
	 * matches no case in ChangeTopButton, so that method sends nothing until a button is pressed.
	 */
	private int LEAVE_GOODPUSH_SHOP = 1;
	/**
	 * True means the zone picker is closed and the next ChoiceShopZone call opens it; false means
	 * it is open and the next call closes it.
	 */
	private boolean isChoice = true;
	private ImageView iv_zone_xuanzhe;
	/**
	 * "0" together with zone 0 is the unfiltered "all areas" state that getShopDistrict restores.
	 */
	private String district = "0";
	private RelativeLayout rl_no_anything_show;
	private int pageCount = 20;
	private int page = 1;
	private int pageSize = 20;
	private int totalNum = 20;
	private int zone;
	private JSONArray BusZoneArray;
	private String keyword;
	private String districtName;

	{
		// Pull-to-refresh starts over at page 1; load-more moves to the next page. Neither shows
		// the loading dialog.
		refresh = new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				requestShop(false);
			}
		};

		load = new RefreshListView.OnLoadListener() {
			@Override
			public void onLoad() {
				page++;
				requestShop(false);
			}
		};
	}

	// 添加地址监听
	private MyLocationListenner.addAddressResultListener addAddressListener = new MyLocationListenner.addAddressResultListener() {

		@Override
		public void getAddress(BDLocation location) {
			// With an address, the location and coordinates are stored so the shop requests can
			// send lati/long. Without one, MyLocation is cleared and those requests omit
			// coordinates. Either way the area filter is reset, but no shop request is sent from
			// here.
			if (!TextUtils.isEmpty(location.getAddrStr())) {
				LocalBusiness.getInstance().MyLocation = location.getAddrStr();
				LocalBusiness.getInstance().region = location.getDistrict();
				tv_title_right.setText(getResources().getString(R.string.nearby));
				LocalBusiness.getInstance().latitude = location.getLatitude();
				LocalBusiness.getInstance().longitude = location.getLongitude();
				getShopDistrict();
			} else {
				LocalBusiness.getInstance().MyLocation = null;
				tv_title_right.setText(getResources().getString(R.string.nearby));
				getShopDistrict();
			}
		}
	};

	@Override
	protected View getTopView() {
		topView = getLayoutInflater().inflate(R.layout.screening_view_title,
				null);
		IniteLocalAddr();
		IniteTopView(topView);
		return topView;
	}

	/**
	 * Starts the zone request, whose result comes back through onSucceed, then starts location
	 * lookup with addAddressListener as the callback.
	 */
	private void IniteLocalAddr() {
		LocalBusiness.getInstance().GetRequestZone(false, this, this, 1);
		LocalBusiness.getInstance().IniteLocalAddr(this, addAddressListener);
	}

	@Override
	protected View getCenterView() {
		View centerView = getLayoutInflater().inflate(
				R.layout.activity_screening, null);
		InitCenterView(centerView);
		return centerView;
	}

	// 初始化顶部视图
	private void IniteTopView(View topView) {
		title_bg = (RelativeLayout) topView.findViewById(R.id.title_bg);
		iv_zone_xuanzhe = (ImageView) topView
				.findViewById(R.id.iv_zone_xuanzhe);
		tv_title_right = (TextView) topView.findViewById(R.id.tv_title_right);
		btn_leave_me_lately = (Button) topView
				.findViewById(R.id.btn_leave_me_lately);
		btn_goodshoppush = (Button) topView.findViewById(R.id.btn_goodshoppush);
		layout_title_right = (RelativeLayout) topView
				.findViewById(R.id.layout_title_right);
		layout_title_back = (RelativeLayout) topView
				.findViewById(R.id.layout_title_back);
		btn_title_right = (Button) topView.findViewById(R.id.btn_title_right);
		rl_search = (RelativeLayout) topView
				.findViewById(R.id.layout_title_center);
		rl_search.setOnClickListener(this);
		setTopViewData();
	}

	// 设置顶部试图
	private void setTopViewData() {
		// Both adapters start with no data so ChoiceShopZone can use shopZoneAdapter before the
		// district list has loaded.
		shopBusZoneAdapter = new ShopZoneAdapter(this, null, "");
		shopZoneAdapter = new ShopZoneAdapter(this, null, "");
		btn_leave_me_lately.setOnClickListener(this);
		btn_goodshoppush.setOnClickListener(this);
		layout_title_back.setOnClickListener(this);
		layout_title_right.setOnClickListener(this);
	}

	// 初始化中间列表控件
	private void InitCenterView(View centerView) {
		ll_show_zone_list = (LinearLayout) centerView
				.findViewById(R.id.ll_show_zone_list);
		rl_no_anything_show = (RelativeLayout) centerView
				.findViewById(R.id.rl_no_anything_show);
		lv_shop_zone = (ListView) centerView.findViewById(R.id.lv_shop_zone);// 切换城市商圈列表一页面
		lv_shop_buszone = (ListView) centerView
				.findViewById(R.id.lv_shop_buszone);// 切换城市商圈列表二页面
		// The zone picker starts hidden, matching isChoice being true (closed).
		ll_show_zone_list.setVisibility(View.GONE);
		refreshListView = (RefreshListView) centerView
				.findViewById(R.id.lv_shop_screening);
		rl_side_shop = (RelativeLayout) centerView
				.findViewById(R.id.rl_side_shop);
		tv_side_shop_title = (TextView) centerView
				.findViewById(R.id.tv_side_shop_title);
		tv_side_shop_xian = (TextView) centerView
				.findViewById(R.id.tv_side_shop_xian);
		rl_max_grade = (RelativeLayout) centerView
				.findViewById(R.id.rl_max_grade_salon);
		tv_max_grade_title = (TextView) centerView
				.findViewById(R.id.tv_max_grade_title);
		tv_max_grade_xian = (TextView) centerView
				.findViewById(R.id.tv_max_grade_xian);
		rl_leave_me_lately = (RelativeLayout) centerView
				.findViewById(R.id.rl_leave_me_lately);
		tv_leave_me_lately_title = (TextView) centerView
				.findViewById(R.id.tv_leave_me_lately_title);
		tv_leave_me_lately_xian = (TextView) centerView
				.findViewById(R.id.tv_leave_me_lately_xian);

		setCenterViewData();
	}

	private void setCenterViewData() {
		// pageCount is handed to the list, while pageSize is what the requests send.
		refreshListView.setPageCount(pageCount);
		refreshListView.setonRefreshListener(refresh);
		refreshListView.setonLoadListener(load);
		refreshListView.setOnItemClickListener(this);
		lv_shop_zone.setOnItemClickListener(new ShopZone());
		lv_shop_buszone.setOnItemClickListener(new ShopBusZone());
		ll_show_zone_list.setOnClickListener(this);
		rl_leave_me_lately.setOnClickListener(this);
		rl_max_grade.setOnClickListener(this);
		rl_side_shop.setOnClickListener(this);
		// A missing extra defaults to 1, the side-shop tab. changeTitle then sends the first
		// request with the loading dialog.
		type = getIntent().getIntExtra("type", 1);
		changeTitle(type - 1);
		isChoice = true;
	}

	/**
	 * Page 1 builds a new adapter over the returned "salons" array. Later pages only notify the
	 * existing adapter, which keeps the array it was built with. An absent response object or an
	 * empty array shows the empty-state view instead.
	 */
	private void setShopData() {
		JSONObject response = shopListData.optJSONObject("response");
		if (response != null) {
			shoplistData = response.optJSONArray("salons");
			if (shoplistData != null && shoplistData.length() > 0) {
				rl_no_anything_show.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
				if (page == 1) {
					goodShopPushAdapter = new GoodShopPushAdapter(this,
							shoplistData);
					refreshListView.setAdapter(goodShopPushAdapter);
				} else
					goodShopPushAdapter.notifyDataSetChanged();
			} else
				setShopNoData();
		} else
			setShopNoData();
	}

	/**
	 * Rebinds the list to whatever shoplistData now holds, which may be null or empty, before
	 * showing the empty-state view.
	 */
	private void setShopNoData() {
		goodShopPushAdapter = new GoodShopPushAdapter(
				ScreeningShopActivity.this, shoplistData);
		refreshListView.setAdapter(goodShopPushAdapter);
		rl_no_anything_show.setVisibility(View.VISIBLE);
	}

	/**
	 * Reads the district array from LocalBusiness rather than from the response, and resets the
	 * filter to all areas. If the array is null, the previous adapter stays in place.
	 */
	private void setZoneListData(JSONObject response) {
		ZoneArray = LocalBusiness.getInstance().ZoneArray;
		getShopDistrict();
		if (ZoneArray != null) {
			shopZoneAdapter = new ShopZoneAdapter(ScreeningShopActivity.this,
					ZoneArray, "tName");
			lv_shop_zone.setAdapter(shopZoneAdapter);
		}
	}

	// 重置为全部区域
	private void getShopDistrict() {
		district = "0";
		ZoneChoice = 0;
		zone = 0;
	}

	/**
	 * Sends a getZone request to host 1001 with ttid, tagged "getZoneSalon".
	 */
	private void requestZone() {
		RequestEntity request = new RequestEntity(
				EBusinessType.Index, this);
		request.setHost(1001);
		JSONObject param = new JSONObject();
		try {
			param.put("ttid", ttid);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		request.setRequest("getZone", "Salon", param);
		PortBusiness.getInstance().startBusiness(request, "getZoneSalon");
	}

	/**
	 * Picks the request by type. Any value outside 1 to 3 sends nothing.
	 */
	private void requestShop(boolean isShowLoading) {
		switch (type) {
		case SIDE_SHOP:
			requestPerfectShop(isShowLoading);
			break;
		case LEAVE_LATELY:
			requestNearbyOrSearch(isShowLoading);
			break;
		case MAX_GRADE:
			requesStarShop(isShowLoading);
			break;
		default:
			break;
		}
	}

	private void requesStarShop(boolean isShowLoading) {
		// Pages after the first attach ListRequestParams built from the previous response and its
		// "salons" key; page 1 passes null.
		RequestEntity request = new RequestEntity(
				EBusinessType.star, this,
				page == 1 ? null : new FRequestEntity.ListRequestParams(
						shopListData, "salons"));
		request.setHost(1020);
		request.setUrlCut("salon/");
		MyBean param = request.getRequestParam();
		param.put("district", district);
		param.put("zone", zone);
		param.put("pageNum", page);
		param.put("pageSize", pageSize);
		if (!TextUtils.isEmpty(LocalBusiness.getInstance().MyLocation)) {
			param.put("lati", LocalBusiness.getInstance().latitude);
			param.put("long", LocalBusiness.getInstance().longitude);
		}
		// The "_@isShowLoading" entry carries the loading-dialog flag along with the other
		// parameters.
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	/**
	 * Unlike the other two requests, this one sends no pageNum, pageSize or list parameters, so
	 * load-more repeats the same request.
	 */
	private void requestPerfectShop(boolean isShowLoading) {
		RequestEntity request = new RequestEntity(
				EBusinessType.praise, this);
		request.setHost(1020);
		request.setUrlCut("salon/");
		MyBean param = request.getRequestParam();
		param.put("district", district);
		param.put("zone", zone);
		if (!TextUtils.isEmpty(LocalBusiness.getInstance().MyLocation)) {
			param.put("lati", LocalBusiness.getInstance().latitude);
			param.put("long", LocalBusiness.getInstance().longitude);
		}
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	private void requestNearbyOrSearch(boolean isShowLoading) {
		RequestEntity request = new RequestEntity(
				EBusinessType.nearby, this,
				page == 1 ? null : new FRequestEntity.ListRequestParams(
						shopListData, "salons"));
		request.setHost(1020);
		request.setUrlCut("salon/");
		MyBean param = request.getRequestParam();
		param.put("district", district);
		param.put("zone", zone);
		param.put("pageNum", page);
		param.put("pageSize", pageSize);
		if (!TextUtils.isEmpty(LocalBusiness.getInstance().MyLocation)) {
			param.put("lati", LocalBusiness.getInstance().latitude);
			param.put("long", LocalBusiness.getInstance().longitude);
		}
		// A keyword is sent only when it is non-empty, and only by this nearby request.
		if (!TextUtils.isEmpty(keyword))
			param.put("keyword", keyword);
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		switch (businessType) {
		case allArea:
			setZoneListData(response);
			break;
		case praise:
		case star:
		case nearby:
			// Every shop response is kept whole in shopListData so the next page's
			// ListRequestParams can refer to it.
			shopListData = response;
			setShopData();
			break;

		default:
			break;
		}
		CloseRefreshAndLoad();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		switch (businessType) {
		case praise:
		case nearby:
			// Undoing the page step means the next load-more asks for the failed page again. For
			// example, failing on page 3 sets page to 2, and the next load asks for 3.
			if (page > 1)
				page--;
			LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode,
					errorInfo);
			DialogUtils.showToast(this, errorCode);
			break;
		case allArea:
			LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode,
					errorInfo);
			DialogUtils.showToast(this, errorCode);
			break;
		case star:
			if (page > 1)
				page--;
			DialogUtils.showToast(this,errorCode);
			break;
		default:
			break;
		}
		CloseRefreshAndLoad();
	}

	private void ChoiceShopZone() {
		// Closing: the picker lists animate out and the district highlight goes back to the
		// committed ZoneChoice, dropping any uncommitted tap.
		if (isChoice == false) {
			iv_zone_xuanzhe
					.setBackgroundResource(R.drawable.tongyong_xiala_icon_normal_1);// 图片旋转
			if (isTwoShow) {
				AnimationUtils.ColseTranslateCityZone(lv_shop_buszone,
						ll_show_zone_list, 0, 0, 0, -1);// 关闭动画
				isTwoShow = false;
			}
			AnimationUtils.ColseTranslateCityZone(lv_shop_zone,
					ll_show_zone_list, 0, 0, 0, -1);// 关闭动画
			lv_shop_buszone.setVisibility(View.INVISIBLE);
			shopZoneAdapter.setSelectedPosition(ZoneChoice);
			shopZoneAdapter.notifyDataSetChanged();
		} else {
			// Opening: the business-area list is rebuilt for the committed district before both
			// lists animate in.
			if (district != null)
				ShopZoneItemClick(ZoneChoice);
			iv_zone_xuanzhe
					.setBackgroundResource(R.drawable.xianmuliebiao_diquxuanzhejiantou_pressed_black);// 图片旋转
			AnimationUtils.TranslateCityZone(lv_shop_zone, ll_show_zone_list,
					true, 0, 0, -1, 0);// 打开动画
			AnimationUtils.TranslateCityZone(lv_shop_buszone, ll_show_zone_list,
					true, 0, 0, -1, 0);// 打开动画
		}
		// The flag flips only after the branch above, so that branch always sees the state from
		// before this call.
		isChoice = isChoice == true ? false : true;
		// The reload callback is registered after every open or close, together with
		// AnimationOverIsRequest.
		AnimationUtils.AnimationOver(new AnimationUtils.AnimationStop() {
			@Override
			public void AnimationIsOver() {
				requestShop(false);
			}
		}, AnimationOverIsRequest);
	}

	private void ChangeTopButton() {
		// An open picker is closed first without reloading, because the switch below sends its own
		// request.
		if (isChoice == false) {
			AnimationOverIsRequest = false;
			ChoiceShopZone();//消失区域吧
		}
		switch (LEAVE_GOODPUSH_SHOP) {
		case LEAVE_LATELY:// 离我最近
			type = LEAVE_LATELY;
			btn_leave_me_lately
					.setBackgroundResource(R.drawable.wodefaxing_pressed);
			btn_leave_me_lately.setTextColor(getResources().getColor(
					R.color.white));
			btn_goodshoppush
					.setBackgroundResource(R.drawable.faxingtuijian_normal);
			btn_goodshoppush.setTextColor(getResources().getColor(
					R.color.pink));
			// Both button cases reload with the loading dialog; page was already reset to 1 by the
			// onClick caller.
			requestShop(true);
			break;
		case MAX_GRADE:// 好评最高画面
			type = MAX_GRADE;
			btn_leave_me_lately
					.setBackgroundResource(R.drawable.wodefaxing_normal);
			btn_leave_me_lately.setTextColor(getResources().getColor(
					R.color.pink));
			btn_goodshoppush
					.setBackgroundResource(R.drawable.faxingtuijian_pressed);
			btn_goodshoppush.setTextColor(getResources().getColor(
					R.color.white));
			requestShop(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.rl_side_shop:
			changeTitle(0);
			break;
		case R.id.rl_leave_me_lately:
			changeTitle(1);
			break;
		case R.id.rl_max_grade_salon:
			changeTitle(2);
			break;
		case R.id.ll_show_zone_list:
			// Forcing isChoice false makes ChoiceShopZone take its closing branch, so tapping the
			// backdrop only ever closes the picker.
			isChoice = false;
			ChoiceShopZone();
			break;
		case R.id.layout_title_center:
			UmengCountUtils.onEvent(this, "5-3_DP-2");
			PageManage.toPageKeepOldPageState(PageDataKey.search);
			break;
		case R.id.layout_title_right:
			UmengCountUtils.onEvent(this, "5-3_DP-3");
			// The title-right area toggles the picker without reloading shops when the animation
			// ends.
			AnimationOverIsRequest = false;
			ChoiceShopZone();
			break;
		// Both top buttons restart at page 1 and set their mode before ChangeTopButton requests it.
		case R.id.btn_leave_me_lately:
			UmengCountUtils.onEvent(this, "5-3_DP");
			page = 1;
			LEAVE_GOODPUSH_SHOP = LEAVE_LATELY;
			ChangeTopButton();
			break;
		case R.id.btn_goodshoppush:
			UmengCountUtils.onEvent(this, "5-3_DP-1");
			page = 1;
			LEAVE_GOODPUSH_SHOP = MAX_GRADE;
			ChangeTopButton();
			break;
		default:
			break;
		}
	}

	/**
	 * Every tab change restarts at page 1, closes an open picker without an animation-end reload,
	 * and then sends one request with the loading dialog.
	 */
	private void changeTitle(int tabIndex) {
		page = 1;
		switch (tabIndex) {
		case 0:
			chooseTitle(tv_side_shop_title, tv_side_shop_xian);
			unChooseTitle(tv_max_grade_title, tv_max_grade_xian);
			unChooseTitle(tv_leave_me_lately_title, tv_leave_me_lately_xian);
			type = SIDE_SHOP;
			break;
		case 1:
			chooseTitle(tv_leave_me_lately_title, tv_leave_me_lately_xian);
			unChooseTitle(tv_side_shop_title, tv_side_shop_xian);
			unChooseTitle(tv_max_grade_title, tv_max_grade_xian);
			type = LEAVE_LATELY;
			break;
		case 2:
			chooseTitle(tv_max_grade_title, tv_max_grade_xian);
			unChooseTitle(tv_side_shop_title, tv_side_shop_xian);
			unChooseTitle(tv_leave_me_lately_title, tv_leave_me_lately_xian);
			// ChangeTopButton runs before type is set. Once a top button has been pressed, it
			// restyles the buttons and sends its own request, after which type is forced to
			// MAX_GRADE for the request at the end.
			ChangeTopButton();
			type = MAX_GRADE;
			break;
		default:
			break;
		}

		if (isChoice == false) {
			AnimationOverIsRequest = false;
			ChoiceShopZone();
		}
		requestShop(true);// 根据type请求数据
	}

	private void chooseTitle(TextView tv_title, TextView tv_xian) {
		tv_title.setTextColor(getResources().getColor(R.color.pink));
		tv_xian.setVisibility(View.VISIBLE);
	}

	private void unChooseTitle(TextView tv_title, TextView tv_xian) {
		tv_title.setTextColor(getResources().getColor(R.color.black_51));
		tv_xian.setVisibility(View.INVISIBLE);
	}

	/**
	 * 关闭刷新及加载
	 */
	public void CloseRefreshAndLoad() {
		// Both indicators get the current page, which onErrorResult may already have stepped back.
		refreshListView.onRefreshComplete(page);
		refreshListView.onLoadComplete(page);
	}

	/**
	 * Shows the business areas ("areaInfo") of the tapped district. The stored area highlight is
	 * kept only if this is the committed district; otherwise row 0 is highlighted. If ZoneArray is
	 * null or empty, BusZoneArray keeps its previous value. Nothing is committed here except the
	 * pending district row.
	 */
	private void ShopZoneItemClick(int position) {
		if (ZoneArray != null && ZoneArray.length() > 0) {
			BusZoneArray = ZoneArray.optJSONObject(position).optJSONArray(
					"areaInfo");
		}
		shopBusZoneAdapter = new ShopZoneAdapter(this, BusZoneArray, "areaName");
		lv_shop_buszone.setAdapter(shopBusZoneAdapter);
		shopZoneAdapter.setSelectedPosition(position);
		if (ZoneChoice == position)
			shopBusZoneAdapter.setSelectedPosition(busZoneChoice);
		else
			shopBusZoneAdapter.setSelectedPosition(0);
		shopZoneAdapter.notifyDataSetChanged();
		tempBusZoneChoice = position;
		isTwoShow = true;
	}

	/**
	 * Commits the filter. For example, district row 2 and area row 1 give zone = areaId of
	 * areaInfo[1] and district = tId of district 2. Setting isChoice false and
	 * AnimationOverIsRequest true makes ChoiceShopZone close the picker and pass the reload flag
	 * as true.
	 */
	private void ShopBusZoneItemclick(int position) {
		busZoneChoice = position;
		shopBusZoneAdapter.setSelectedPosition(position);
		shopBusZoneAdapter.notifyDataSetChanged();
		zone = BusZoneArray.optJSONObject(position).optInt("areaId");
		district = ZoneArray.optJSONObject(tempBusZoneChoice).optString("tId");
		districtName = ZoneArray.optJSONObject(tempBusZoneChoice).optString(
				"tName");
		tv_title_right.setText(districtName);
		page = 1;
		isChoice = false;
		ZoneChoice = tempBusZoneChoice;
		AnimationOverIsRequest = true;
		ChoiceShopZone();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UmengCountUtils.onEvent(this, "5-3_DP-1-1");
		// The position is reduced by one before indexing the salons array, so list position 1 maps
		// to the first salon.
		String salonid = shoplistData.optJSONObject(position - 1).optString(
				"salonId");
		toShopHome(salonid);
	}

	private void toShopHome(String shopId) {
		// The shop id is stored in LocalBusiness and in the shop page's data before navigating,
		// and the current page's state is kept.
		LocalBusiness.getInstance().shopIdInView = shopId;
		DataManage.LookupPageData(PageDataKey.shop).putString("shopId", shopId);
		PageManage.toPageKeepOldPageState(PageDataKey.shop);
	}

	/**
	 * Forwards taps on the business-area list to ShopBusZoneItemclick.
	 */
	class ShopBusZone implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ShopBusZoneItemclick(position);
		}
	}

	/**
	 * Forwards taps on the district list to ShopZoneItemClick.
	 */
	class ShopZone implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ShopZoneItemClick(position);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates started in IniteLocalAddr are cleared when the activity is destroyed.
		LocalBusiness.getInstance().ClearGPS();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
