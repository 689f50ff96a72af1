/*
 * Builds the home tab: it inflates the page, puts a header of category shortcuts and four banner
 * carousels on top of a pull-to-refresh list, and requests promotion data as soon as the view is
 * created. Results come back through onSucceed, onErrorResult or onCancel. On success,
 * setIndexData parses the payload with Gson and hands one part to each section's setter and
 * carousel builder. Each carousel keeps its RollViewPager and dot list in fields, and both are
 * replaced on every successful refresh. Every click, whether on a shortcut, a section block or a
 * banner page, ends in PageManage.toPageKeepOldPageState with extras chosen for the target.
 */
package com.app.choumei.hairstyle.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.PromotionIndexBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.AndroidUtils;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.view.tabFragment.BaseFragment;
import com.app.choumei.hairstyle.widget.RollViewPager;
import com.donson.refresh_list.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener{
	/**城市选择箭头*/
	private ImageView iv_choose_city;
	private RelativeLayout layout_choose_city ;//所有城市按钮
	private RefreshListView lv_list;

	/**美发轮播图*/
	private LinearLayout layout_meifa_rolling_page;
	/**美发轮播dots*/
	private LinearLayout layout_meifa_dots;
	/**
	 * Current hair carousel; it is kept so that a later refresh can call clearHanlder on it before
	 * a new pager takes its place.
	 */
	private RollViewPager meifaRollViewPager;
	/**美容轮播图*/
	private LinearLayout layout_beauty_rolling_page;
	/**美容轮播dots*/
	private LinearLayout layout_beauty_dots;
	private TextView tv_beauty_desc;//美容标题
	private RollViewPager beautyRollViewPager;
	/**半永久轮播图*/
	private LinearLayout layout_semipermanent_rolling_page;
	/**半永久轮播dots*/
	private LinearLayout layout_semipermanent_dots;
	private TextView tv_semipermanent_desc;//半永久标题
	private TextView tv_choumei_O2O_price;//半永久美丽猪价格
	private TextView tv_other_price;//半永久美丽猪原价
	private RollViewPager semipermanentRollViewPager;
	/**微管capsule轮播图*/
	private LinearLayout layout_wgz_rolling_page;
	/**微管capsule dots*/
	private LinearLayout layout_wgz_dots;
	private TextView tv_wgz_desc;//微管标题
	private TextView tv_choumei_O2O_price_wgz;//微管美丽猪价格
	private TextView tv_other_price_wgz;//微管原价
	private RollViewPager wgzRollViewPager;


	/**
	 * City panel container. It is the view faded in and out, and it is also a click target that
	 * toggles the panel, so tapping it while open closes it.
	 */
	private RelativeLayout rl_xuanze_chengshi;
	/**
	 * The view that slides vertically when the city panel opens or closes.
	 */
	private RelativeLayout rl_chengshi;
	/**
	 * Never reassigned in this class, so every onRefreshComplete and onLoadComplete call passes 1.
	 */
	private int page = 1;
	/**
	 * True while the city panel is open; onClick flips it before citySwitcherClick reads it.
	 */
	private boolean isChooseCity = false;
	/**
	 * Dot views for each carousel. The same list object is given to every new RollViewPager for
	 * that section and is refilled in place by initDot, so the pager and the dots layout share the
	 * same views.
	 */
	private List<View> meifaDotsList = new ArrayList<View>();
	private List<View> beautyDotsList = new ArrayList<View>();
	private List<View> semipermanentDotsList = new ArrayList<View>();
	private List<View> wgzDotsList = new ArrayList<View>();
	/**
	 * Filled from the BDF entity and null until then; clicks on that section do nothing while it
	 * is empty.
	 */
	private String semipermanentItemId;
	private String wgzItemId;
	/**
	 * String "itemId" values put in the Bundle for the item list page, one for each hair category
	 * shortcut.
	 */
	private static final String HomePageTypeCut = "1";//洗剪吹
	private static final String HomePageTypePerm = "2";//烫发
	private static final String HomePageTypeHairColor = "3";//染发
	private static final String HomePageTypeHairCare = "4";// 护发

	@Override
	public View getContentView(LayoutInflater inflater, ViewGroup container) {
		// Views are looked up before the request starts, so the result handlers, which use lv_list
		// and the price views, find those fields assigned.
		View v = inflater.inflate(R.layout.fragment_h, null);
		initView(v);
		initRequest();
		return v;
	}

	private void initView(View v) {
		layout_choose_city = (RelativeLayout) v.findViewById(R.id.layout_choose_city);
		iv_choose_city=(ImageView) v.findViewById(R.id.iv_choose_city);
		rl_xuanze_chengshi = (RelativeLayout)v.findViewById(R.id.rl_xuanze_chengshi);
		rl_chengshi = (RelativeLayout)v.findViewById(R.id.rl_chengshi);

		//绑定监听
		layout_choose_city.setOnClickListener(this);
		rl_xuanze_chengshi.setOnClickListener(this);

		// 拿到布局文件对象
		View headerView = LayoutInflater.from(getContext()).inflate(
				R.layout.fragment_home_head, null);
		// Header fields are bound before the header is added to the list, so later data setters
		// can write into them.
		initHeadView(headerView);
		HomeAdapter adapter = new HomeAdapter(getContext());
		lv_list = (RefreshListView) v.findViewById(R.id.lv_list);
		lv_list.setPageCount(20);
		lv_list.addHeaderView(headerView);
		lv_list.setAdapter(adapter);
		// Setup uses the same page-1 completion calls that the result handlers make after each
		// request.
		lv_list.onRefreshComplete(page);
		lv_list.onLoadComplete(page);
		// A pull-to-refresh calls reuqestPromotionIndex(false), which reloads every section
		// without the loading flag.
		lv_list.setonRefreshListener(refresh);
	}

	/**
	 * Views that only take clicks stay local here, because onClick tells them apart by id. Views
	 * that data is written into later are stored in fields.
	 */
	private void initHeadView(View headView) {
		// 美发轮播
		layout_meifa_rolling_page = (LinearLayout)headView.findViewById(R.id.layout_meifa_rolling_page);
		layout_meifa_dots = (LinearLayout)headView.findViewById(R.id.layout_meifa_dots);
        //洗剪吹
		RelativeLayout layout_wash_cut_blow = (RelativeLayout) headView.findViewById(R.id.layout_wash_cut_blow);
		//烫发
		RelativeLayout layout_hair_perm = (RelativeLayout) headView.findViewById(R.id.layout_hair_perm);
		//染发
		RelativeLayout layout_hair_dye = (RelativeLayout) headView.findViewById(R.id.layout_hair_dye);
		//护发
		RelativeLayout layout_hu_fa = (RelativeLayout) headView.findViewById(R.id.layout_hu_fa);
		//本店好评率
		RelativeLayout lauout_good_shop = (RelativeLayout) headView.findViewById(R.id.lauout_good_shop);
		//预约指定发型师
		RelativeLayout layout_booking_hairstylist = (RelativeLayout) headView.findViewById(R.id.layout_booking_hairstylist);

		// Each of these six header blocks is handled by its own case in onClick.
		layout_wash_cut_blow.setOnClickListener(this);
		layout_hair_perm.setOnClickListener(this);
		layout_hair_dye.setOnClickListener(this);
		layout_hu_fa.setOnClickListener(this);
		lauout_good_shop.setOnClickListener(this);
		layout_booking_hairstylist.setOnClickListener(this);

		// 美容轮播
		layout_beauty_rolling_page = (LinearLayout)headView.findViewById(R.id.layout_beauty_rolling_page);
		layout_beauty_dots = (LinearLayout)headView.findViewById(R.id.layout_beauty_dots);
		tv_beauty_desc = (TextView)headView.findViewById(R.id.tv_beauty_desc);
		RelativeLayout layout_booking_star_dean = (RelativeLayout) headView.findViewById(R.id.layout_booking_star_dean);
		RelativeLayout layout_booking_dean = (RelativeLayout) headView.findViewById(R.id.layout_booking_dean);
		layout_booking_star_dean.setOnClickListener(this);
		layout_booking_dean.setOnClickListener(this);

		//半永久
		layout_semipermanent_rolling_page = (LinearLayout)headView.findViewById(R.id.layout_semipermanent_rolling_page);
		layout_semipermanent_dots = (LinearLayout)headView.findViewById(R.id.layout_semipermanent_dots);
		tv_semipermanent_desc = (TextView)headView.findViewById(R.id.tv_semipermanent_desc);
		tv_choumei_O2O_price = (TextView)headView.findViewById(R.id.tv_choumei_O2O_price);
		tv_other_price = (TextView)headView.findViewById(R.id.tv_other_price);
		LinearLayout layout_semipermanent_cm = (LinearLayout)headView.findViewById(R.id.layout_semipermanent_cm);
		LinearLayout layout_semipermanent_other = (LinearLayout)headView.findViewById(R.id.layout_semipermanent_other);
		layout_semipermanent_cm.setOnClickListener(this);
		layout_semipermanent_other.setOnClickListener(this);
		// The description text, the cm price block and the other price block all open the same
		// detail page with semipermanentItemId.
		tv_semipermanent_desc.setOnClickListener(this);

		//微管capsule
		layout_wgz_rolling_page = (LinearLayout)headView.findViewById(R.id.layout_wgz_rolling_page);
		layout_wgz_dots = (LinearLayout)headView.findViewById(R.id.layout_wgz_dots);
		tv_wgz_desc = (TextView)headView.findViewById(R.id.tv_wgz_desc);
		tv_choumei_O2O_price_wgz = (TextView)headView.findViewById(R.id.tv_choumei_O2O_price_wgz);
		tv_other_price_wgz = (TextView)headView.findViewById(R.id.tv_other_price_wgz);
		LinearLayout layout_wgz_cm = (LinearLayout)headView.findViewById(R.id.layout_wgz_cm);
		LinearLayout layout_wgz_other = (LinearLayout)headView.findViewById(R.id.layout_wgz_other);
		layout_wgz_other.setOnClickListener(this);
		layout_wgz_cm.setOnClickListener(this);
		// As in the BDF section, all three targets route to the detail page with wgzItemId.
		tv_wgz_desc.setOnClickListener(this);
	}

	/**
	 * The first load passes true for the loading flag, unlike a pull-to-refresh, which passes
	 * false.
	 */
	private void initRequest() {
		reuqestPromotionIndex(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.layout_choose_city://城市选择
			case R.id.rl_xuanze_chengshi:
				// The flag is flipped first, and citySwitcherClick picks the animation from the
				// new value: the first tap turns false into true and opens the panel, the next tap
				// closes it.
				isChooseCity = isChooseCity?false:true;
				citySwitcherClick();
				break;
			case R.id.layout_wash_cut_blow://洗剪吹
				Intent washIntent = new Intent();
				Bundle washBundle = new Bundle();
				// The category goes in as a String in a Bundle under "itemId"; other targets in
				// this switch use int extras instead.
				washBundle.putString("itemId", HomePageTypeCut);
				washIntent.putExtras(washBundle);
				PageManage.toPageKeepOldPageState(PageDataKey.itemlist,washIntent);
				break;
			case R.id.layout_hair_perm://烫发
				Intent intent1 = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("itemId", HomePageTypePerm);
				intent1.putExtras(bundle);
				PageManage.toPageKeepOldPageState(PageDataKey.itemlist,intent1);
				break;
			case R.id.layout_hair_dye://染发
				Intent dyeIntent = new Intent();
				Bundle dyeBundle = new Bundle();
				dyeBundle.putString("itemId", HomePageTypeHairColor);
				dyeIntent.putExtras(dyeBundle);
				PageManage.toPageKeepOldPageState(PageDataKey.itemlist,dyeIntent);
				break;
			case R.id.layout_hu_fa://护发
				Intent careIntent = new Intent();
				Bundle careBundle = new Bundle();
				careBundle.putString("itemId", HomePageTypeHairCare);
				careIntent.putExtras(careBundle);
				PageManage.toPageKeepOldPageState(PageDataKey.itemlist,careIntent);
				break;
			case R.id.lauout_good_shop://本店好评率
				Intent shopIntent = new Intent();
				// Type 1 matches the "salon-appraise" banner action; the banner actions
				// "salon-nearby" and "salon-grade" use 2 and 3 for the same page.
				shopIntent.putExtra("type", 1);
				PageManage.toPageKeepOldPageState(PageDataKey.screeningShop,shopIntent);
				break;
			case R.id.layout_booking_hairstylist://预约指定发型师
				PageManage.toPageKeepOldPageState(PageDataKey.arrangeStylist);
				break;
			case R.id.layout_booking_star_dean://约明星发型师
				Intent starDeanIntent = new Intent();
				// itemLevel 1 here and 2 in the next case match the banner actions
				// "book-pop-artificer" and "book-artificer".
				starDeanIntent.putExtra("itemLevel", 1);
				PageManage.toPageKeepOldPageState(PageDataKey.yueDean, starDeanIntent);
				break;
			case R.id.layout_booking_dean://约店长发型师
				Intent deanIntent = new Intent();
				deanIntent.putExtra("itemLevel", 2);
				PageManage.toPageKeepOldPageState(PageDataKey.yueDean, deanIntent);
				break;
			case R.id.tv_semipermanent_desc://半永久介绍
			case R.id.layout_semipermanent_cm://半永久美丽猪购买
			case R.id.layout_semipermanent_other://半永久普通订单购买
				// Navigation is skipped until a BDF entity has supplied an id, so taps before data
				// arrives are ignored.
				if(!TextUtils.isEmpty(semipermanentItemId)){
					Intent capsuleIntent = new Intent();
					capsuleIntent.putExtra("itemId", semipermanentItemId);
					PageManage.toPageKeepOldPageState(PageDataKey.beautyAndFastFashionDetails,capsuleIntent);
				}
				break;
			case R.id.tv_wgz_desc://微管介绍
			case R.id.layout_wgz_cm://微管美丽猪购买
			case R.id.layout_wgz_other://微管普通订单购买
				// Same guard as the BDF section, using the id from the SGZ entity.
				if(!TextUtils.isEmpty(wgzItemId)){
					Intent wgzIntent = new Intent();
					wgzIntent.putExtra("itemId", wgzItemId);
					PageManage.toPageKeepOldPageState(PageDataKey.beautyAndFastFashionDetails,wgzIntent);
				}
				break;
		}
	}

	private void citySwitcherClick() {
		if(isChooseCity){
			//打开动画
			TranslateCityZone(rl_chengshi, 0f, 0f, -1f, 0f);
			rl_xuanze_chengshi.setVisibility(View.VISIBLE);
			// The arrow image changes with the state: the pressed image while open, the normal
			// image once closed.
			iv_choose_city.setImageResource(R.drawable.xianmuliebiao_diquxuanzhejiantou_pressed_black);
		}else{
			//关闭动画
			closeTranslateCityZone(rl_chengshi, 0f, 0f, 0f, -1f);
			iv_choose_city.setImageResource(R.drawable.xianmuliebiao_diquxuanzhejiantou_normal);
		}
	}

	/**
	 * Runs a 400 ms slide on the given layout and, in parallel, a 400 ms fade-in of the panel.
	 * Because fillAfter is false, the view returns to its layout position when the animation ends.
	 * The panel is made visible at once so the fade can be seen.
	 */
	private void TranslateCityZone(View layout,
                                   float FromXDelta,float ToXDelta,
                                   float FromYDelta,float ToYDelta){
		TranslateAnimation TranslateXY = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, FromXDelta,
				Animation.RELATIVE_TO_SELF, ToXDelta,
				Animation.RELATIVE_TO_SELF, FromYDelta,
				Animation.RELATIVE_TO_SELF, ToYDelta);
		TranslateXY.setDuration(400);
		TranslateXY.setFillAfter(false);
		layout.startAnimation(TranslateXY);
		AlphaAnimation alphaAnimationIn = new AlphaAnimation(0f, 1f);
		alphaAnimationIn.setDuration(400);
		alphaAnimationIn.setFillAfter(false);
		rl_xuanze_chengshi.startAnimation(alphaAnimationIn);
		rl_xuanze_chengshi.setVisibility(View.VISIBLE);
	}

	/*关闭城市选择区域的动画效果*/
	private void closeTranslateCityZone(View layout,
                                        float FromXDelta,float ToXDelta,
                                        float FromYDelta,float ToYDelta){

		// The closing slide uses the same 400 ms duration as opening, so the fade-out started in
		// the listener runs alongside it.
		TranslateAnimation TranslateXY = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, FromXDelta,
				Animation.RELATIVE_TO_SELF, ToXDelta,
				Animation.RELATIVE_TO_SELF, FromYDelta,
				Animation.RELATIVE_TO_SELF, ToYDelta);
		TranslateXY.setDuration(400);
		TranslateXY.setFillAfter(false);

		TranslateXY.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				// The fade-out starts together with the slide, in onAnimationStart, rather than
				// after it.
				AlphaAnimation alphaAnimationIn = new AlphaAnimation(1f, 0f);
				alphaAnimationIn.setDuration(400);
				alphaAnimationIn.setFillAfter(false);
				rl_xuanze_chengshi.startAnimation(alphaAnimationIn);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// GONE is set only when the slide ends; hiding the panel any earlier would cut the
				// fade and slide short.
				rl_xuanze_chengshi.setVisibility(View.GONE);
			}
		});
		layout.startAnimation(TranslateXY);
	}

	/**
	 * Builds the index request with host 1020 and URL segment "promotion/", passes this fragment
	 * as the callback target and stores the loading flag under "_@isShowLoading". Results are
	 * handled by the index cases of onSucceed and onErrorResult.
	 */
	private void reuqestPromotionIndex(boolean isShowLoading) {
		RequestEntity requestEntity = new RequestEntity(EBusinessType.index, this);
		requestEntity.setHost(1020);
		requestEntity.setUrlCut("promotion/");
		MyBean requestParam = requestEntity.getRequestParam();
		requestParam.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(requestEntity, null);
	}

	@Override
	public void onSucceed(EBusinessType eBusinessType, boolean isCache,
						  JSONObject data, Object controlData) {
		// Only the index type is handled; any other type falls through with no effect.
		switch (eBusinessType) {
			case index:
				DialogUtils.getInstance().closeLoading();
				lv_list.onRefreshComplete(page);
				lv_list.onLoadComplete(page);
				// The loading indicator and list states are finished before the data is applied.
				setIndexData(data);
				break;
		}
	}

	/**
	 * The payload's "response" field holds JSON as a string, so Gson parses it a second time into
	 * PromotionIndexBean. Null data, an empty string or a null bean leave every section as it was.
	 * Otherwise hair, SPM, BDF and SGZ are applied in that order, and each handles its own null
	 * part.
	 */
	private void setIndexData(JSONObject data) {
		if (data != null) {
			String resp = data.optString("response");
			if (!TextUtils.isEmpty(resp)) {
				Gson gson = new Gson();
				PromotionIndexBean indexBean = gson.fromJson(resp, PromotionIndexBean.class);
				if (indexBean != null) {
					createMeifaRollingPage(indexBean.getHairstyle());//创建美发轮播图
					setBeautyData(indexBean.getSPM());
					setSemipermanentData(indexBean.getBDF());
					setWgzData(indexBean.getSGZ());
				}
			}
		}
	}

	/**
	 * A null entity shows both prices formatted with 0 but keeps the old description, item id and
	 * carousel. Otherwise price and price_ori are formatted into the string resources, so a price
	 * of 99 fills the choumei_price format with 99.
	 */
	private void setWgzData(PromotionIndexBean.SGZEntity sgzEntity) {
		if(sgzEntity == null){
			tv_choumei_O2O_price_wgz.setText(getString(R.string.choumei_price, 0));
			tv_other_price_wgz.setText(getString(R.string.other_price_title, 0));
		}else{
			wgzItemId = sgzEntity.getItemId();
			tv_wgz_desc.setText(sgzEntity.getDesc());
			tv_choumei_O2O_price_wgz.setText(getString(R.string.choumei_price, sgzEntity.getPrice()));
			tv_other_price_wgz.setText(getString(R.string.other_price_title, sgzEntity.getPriceOri()));
			createWgzRollingPage(sgzEntity.getBanners());
		}
	}

	/**
	 * Same pattern as setWgzData for the BDF section: a null entity zeroes both prices, and
	 * anything else updates the id, text, prices and carousel.
	 */
	private void setSemipermanentData(PromotionIndexBean.BDFEntity bdfEntity) {
		if(bdfEntity == null){
			tv_choumei_O2O_price.setText(getString(R.string.choumei_price, 0));
			tv_other_price.setText(getString(R.string.other_price_title, 0));
		}else{
			semipermanentItemId = bdfEntity.getItemId();
			tv_semipermanent_desc.setText(bdfEntity.getDesc());
			tv_choumei_O2O_price.setText(getString(R.string.choumei_price, bdfEntity.getPrice()));
			tv_other_price.setText(getString(R.string.other_price_title, bdfEntity.getPriceOri()));
			createSemipermanentRollingPage(bdfEntity.getBanners());
		}
	}

	/**
	 * This section has no price views, so a null entity leaves the description and carousel as
	 * they were.
	 */
	private void setBeautyData(PromotionIndexBean.SPMEntity spmEntity) {
		if(spmEntity != null){
			tv_beauty_desc.setText(spmEntity.getDesc());
			createBeautyRollingPage(spmEntity.getBanners());
		}
	}

	/**
	 * A null or empty banner list returns early, so the previous carousel stays. One image clears
	 * the dots so no indicator shows; more than one rebuilds the dots, so 3 banners give 3 dots
	 * with the first focused.
	 */
	private void createWgzRollingPage(final List<PromotionIndexBean.ImagesEntity> banners) {
		if(banners == null || banners.isEmpty()){
			return;
		}
		List<String> imgUrlList = initImgUrlList(banners);
		if (imgUrlList.size() == 1) {
			layout_wgz_dots.removeAllViews();
			wgzDotsList.clear();
		} else {
			initDot(layout_wgz_dots, wgzDotsList, imgUrlList.size());//重置底部dot
		}

		// The old pager gets clearHanlder before it is dropped, so only the new pager's roll is
		// started for this section.
		if (wgzRollViewPager != null) {
			wgzRollViewPager.clearHanlder();
			wgzRollViewPager = null;
		}
		// The click position indexes the captured banners list, which matches the pager because
		// initImgUrlList keeps banner order.
		wgzRollViewPager = new RollViewPager(context, wgzDotsList);
		wgzRollViewPager.initImgUrlList(imgUrlList);
		wgzRollViewPager.startRoll();
		wgzRollViewPager.setPageClick(new RollViewPager.onPageClick() {
			@Override
			public void onClick(int position) {
				rollingPageClick(banners,position);
			}
		});
		// The old pager view is removed first, so the container holds only the new carousel.
		layout_wgz_rolling_page.removeAllViews();
		layout_wgz_rolling_page.addView(wgzRollViewPager);
	}

	/**
	 * eventType 1 opens the web view, with the banner URL used as both url and share_url and the
	 * title used as name and share text. eventType 2 treats the URL as a JSON route for
	 * setRollPagerClick. Any other value, or a null entry, does nothing.
	 */
	private void rollingPageClick(List<PromotionIndexBean.ImagesEntity> banners,int position) {
		//eventType，1表示网页链接（点击后跳转网页），2表示APP首页功能（点击后跳转APP内页）
		PromotionIndexBean.ImagesEntity imagesEntity = banners.get(position);
		if(imagesEntity != null) {
			int eventType = imagesEntity.getEventType();
			if (eventType == 1) {
				Intent intent = new Intent();
				intent.putExtra("url", imagesEntity.getUrl());
				intent.putExtra("share_url", imagesEntity.getUrl());
				intent.putExtra("isNotShowShare", false);
				intent.putExtra("name", imagesEntity.getTitle());
				intent.putExtra("sharecontent", imagesEntity.getTitle());
				intent.putExtra("img", imagesEntity.getImg());
				PageManage.toPageKeepOldPageState(PageDataKey.webview, intent);
			} else if(eventType == 2){
				setRollPagerClick(imagesEntity.getUrl());
			}
		}
	}

	/**
	 * Parses the string as a JSON object and switches on its "type". Unknown or empty types do
	 * nothing, and malformed JSON only prints the stack trace. For example,
	 * {"type":"salon","salonId":"12"} opens the shop page with shopId "12".
	 */
	private void setRollPagerClick(String url) {
		if(!TextUtils.isEmpty(url)){
			try {
				JSONObject obj = new JSONObject(url);
				String type = obj.optString("type");
				if(!TextUtils.isEmpty(type)){
					switch (type) {
						case "beauty-center":
							PageManage.toPageKeepOldPageState(PageDataKey.beautyCenter);
							break;
						case "artificers":
							PageManage.toPageKeepOldPageState(PageDataKey.makeupExpert);
							break;
						case "book-pop-artificer":
							Intent popIntent = new Intent();
							popIntent.putExtra("itemLevel", 1);
							PageManage.toPageKeepOldPageState(PageDataKey.yueDean,popIntent);
							break;
						case "book-artificer":
							Intent artificerIntent = new Intent();
							artificerIntent.putExtra("itemLevel", 2);
							PageManage.toPageKeepOldPageState(PageDataKey.yueDean,artificerIntent);
							break;
						// optString returns "" when "itemId" is missing, so the detail page then
						// gets an empty id instead of null.
						case "FFA":
							String ffaItemId = obj.optString("itemId");
							Intent ffaIntent = new Intent();
							ffaIntent.putExtra("itemId", ffaItemId);
							PageManage.toPageKeepOldPageState(PageDataKey.beautyAndFastFashionDetails,ffaIntent);
							break;
						case "salon":
							String salonId = obj.optString("salonId");
							Intent salonIntent = new Intent();
							Bundle salonBundle = new Bundle();
							salonBundle.putString("shopId", salonId);
							salonIntent.putExtras(salonBundle);
							LocalBusiness.getInstance();
							// The static LocalBusiness.shopIdInView is set alongside the Bundle
							// extra, so the shop id is available both ways.
							LocalBusiness.shopIdInView = salonId;
							PageManage.toPageKeepOldPageState(PageDataKey.shop,salonIntent);
							break;
						case "booking":
							PageManage.toPageKeepOldPageState(PageDataKey.bookingHome);
							break;
						case "SPM":
							String spmItemId = obj.optString("itemId");
							Intent spmIntent = new Intent();
							spmIntent.putExtra("itemId", spmItemId);
							PageManage.toPageKeepOldPageState(PageDataKey.beautyAndFastFashionDetails,spmIntent);
							break;
						case "appoint-stylist":
							PageManage.toPageKeepOldPageState(PageDataKey.arrangeStylist);
							break;
						case "salon-appraise":
							Intent appraise = new Intent();
							appraise.putExtra("type", 1);
							PageManage.toPageKeepOldPageState(PageDataKey.screeningShop,appraise);
							break;
						case "salon-nearby":
							Intent nearby = new Intent();
							nearby.putExtra("type", 2);
							PageManage.toPageKeepOldPageState(PageDataKey.screeningShop,nearby);
							break;
						case "salon-grade":
							Intent grade = new Intent();
							grade.putExtra("type",3);
							PageManage.toPageKeepOldPageState(PageDataKey.screeningShop,grade);
							break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
 		}
	}


	/**
	 * Same flow as createWgzRollingPage, using the BDF section's pager, dots list and containers.
	 */
	private void createSemipermanentRollingPage(final List<PromotionIndexBean.ImagesEntity> banners) {
		if(banners == null || banners.isEmpty()){
			return;
		}
		List<String> imgUrlList = initImgUrlList(banners);
		if (imgUrlList.size() == 1) {
			layout_semipermanent_dots.removeAllViews();
			semipermanentDotsList.clear();
		} else {
			initDot(layout_semipermanent_dots, semipermanentDotsList, imgUrlList.size());//重置底部dot
		}

		if (semipermanentRollViewPager != null) {
			semipermanentRollViewPager.clearHanlder();
			semipermanentRollViewPager = null;
		}
		semipermanentRollViewPager = new RollViewPager(context, semipermanentDotsList);
		semipermanentRollViewPager.initImgUrlList(imgUrlList);
		semipermanentRollViewPager.startRoll();
		semipermanentRollViewPager.setPageClick(new RollViewPager.onPageClick() {
			@Override
			public void onClick(int position) {
				rollingPageClick(banners,position);
			}
		});
		layout_semipermanent_rolling_page.removeAllViews();
		layout_semipermanent_rolling_page.addView(semipermanentRollViewPager);
	}

	/**
	 * Same flow as createWgzRollingPage, using the SPM section's pager, dots list and containers.
	 */
	private void createBeautyRollingPage(final List<PromotionIndexBean.ImagesEntity> banners) {
		if(banners == null || banners.isEmpty()){
			return;
		}
		List<String> imgUrlList = initImgUrlList(banners);
		if (imgUrlList.size() == 1) {
			layout_beauty_dots.removeAllViews();
			beautyDotsList.clear();
		} else {
			initDot(layout_beauty_dots, beautyDotsList, imgUrlList.size());//重置底部dot
		}

		if (beautyRollViewPager != null) {
			beautyRollViewPager.clearHanlder();
			beautyRollViewPager = null;
		}
		beautyRollViewPager = new RollViewPager(context, beautyDotsList);
		beautyRollViewPager.initImgUrlList(imgUrlList);
		beautyRollViewPager.startRoll();
		beautyRollViewPager.setPageClick(new RollViewPager.onPageClick() {
			@Override
			public void onClick(int position) {
				rollingPageClick(banners,position);
			}
		});
		layout_beauty_rolling_page.removeAllViews();
		layout_beauty_rolling_page.addView(beautyRollViewPager);
	}

	/**美发轮播图页面*/
	private void createMeifaRollingPage(final List<PromotionIndexBean.ImagesEntity> hairstyle) {
		// Same early return as the other builders: no hair banners leaves the current hair
		// carousel in place.
		if(hairstyle == null || hairstyle.isEmpty()){
			return;
		}
		List<String> imgUrlList = initImgUrlList(hairstyle);
		if (imgUrlList.size() == 1) {
			layout_meifa_dots.removeAllViews();
			meifaDotsList.clear();
		} else {
			initDot(layout_meifa_dots, meifaDotsList, imgUrlList.size());//重置底部dot
		}

		if (meifaRollViewPager != null) {
			meifaRollViewPager.clearHanlder();
			meifaRollViewPager = null;
		}
		meifaRollViewPager = new RollViewPager(context, meifaDotsList);
		meifaRollViewPager.initImgUrlList(imgUrlList);
		meifaRollViewPager.startRoll();
		meifaRollViewPager.setPageClick(new RollViewPager.onPageClick() {
			@Override
			public void onClick(int position) {
				rollingPageClick(hairstyle,position);
			}
		});
		layout_meifa_rolling_page.removeAllViews();
		layout_meifa_rolling_page.addView(meifaRollViewPager);
	}

	/**
	 * Collects one image URL per banner, in order, so index i of the result matches banner i; the
	 * page-click handlers rely on this.
	 */
	private List<String> initImgUrlList(List<PromotionIndexBean.ImagesEntity> banners) {
		List<String> imgUrlList = new ArrayList<String>();
		for (int i = 0; i < banners.size(); i++){
			PromotionIndexBean.ImagesEntity imagesEntity = banners.get(i);
			imgUrlList.add(imagesEntity.getImg());
		}
		return imgUrlList;
	}

	/**创建dot*/
	private void initDot(LinearLayout layout_dots, List<View> dotsList, int count) {
		layout_dots.removeAllViews();
		dotsList.clear();
		for (int i = 0; i < count; i++) {
			View view = new View(context);
			if (i == 0) {// 默认第一个选中
				view.setBackgroundResource(R.drawable.banner_dian_focus);
			} else {
				view.setBackgroundResource(R.drawable.banner_dian_normal);
			}
			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
					AndroidUtils.dipTopx(6, context),
					AndroidUtils.dipTopx(6, context));
			margin.setMargins(AndroidUtils.dipTopx(2, context), 0, AndroidUtils.dipTopx(2, context), 0);
			view.setLayoutParams(margin);
			layout_dots.addView(view);

			dotsList.add(view);
		}
	}

	/**
	 * For the index request, closes loading, shows errorStr as a toast, finishes the list states
	 * and shows zero prices for the BDF and SGZ sections. Descriptions, item ids and carousels
	 * from an earlier success are kept.
	 */
	@Override
	public void onErrorResult(EBusinessType eBusinessType, String errorCode,
							  String errorStr, Object controlData) {
		switch (eBusinessType) {
			case index:
				DialogUtils.getInstance().closeLoading();
				cn.com.anaf.util.DialogUtils.showToast(context, errorStr);
				lv_list.onRefreshComplete(page);
				lv_list.onLoadComplete(page);
				tv_choumei_O2O_price_wgz.setText(getString(R.string.choumei_price, 0));
				tv_other_price_wgz.setText(getString(R.string.other_price_title, 0));
				tv_choumei_O2O_price.setText(getString(R.string.choumei_price, 0));
				tv_other_price.setText(getString(R.string.other_price_title, 0));
				break;
		}
	}

	/**
	 * Pull-to-refresh listener that requests fresh data without the loading flag.
	 */
	private RefreshListView.OnRefreshListener refresh = new RefreshListView.OnRefreshListener() {
		@Override
		public void onRefresh() {
			reuqestPromotionIndex(false);
		}
	};

	/**
	 * Closes the loading indicator for any cancelled request type.
	 */
	@Override
	public void onCancel(EBusinessType eBusinessType, Object controlData) {
		DialogUtils.getInstance().closeLoading();
	}
}
