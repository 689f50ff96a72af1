/*
 * Displays one salon service item. It resolves the item id, inflates the title and body views,
 * then requests the item detail and the shopping-cart count, and setData fills every section from
 * the detail reply. Replies arrive in onSucceed and onErrorResult, which route first by
 * EBusinessType and then by the string request code given to startBusiness. For items with norms,
 * setRule builds the shared picker state: priceListData, priceKeyList, pricecateData, selections,
 * hideButton and selectIdList. The public setStylePrice and hideButton then read and update that
 * state, and StyleListAdapter is built on it. Cart, buy, favourite and comment actions check
 * canBuy, hasRule, selectId and login state before they send a request or open another page.
 */
package com.app.choumei.hairstyle.view.home.item;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;
import cn.com.anaf.util.LogUtil;
import cn.lorreren.android.FMAgent;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.ImageBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.CallUpUtils;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.MapUtils;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.util.Util;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.home.item.adapter.StyleListAdapter;
import com.app.choumei.hairstyle.widget.AllowHorizontalScrollView;
import com.app.choumei.hairstyle.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */

public class ItemDetailActivity extends BaseActivity {
	/**
	 * Values for hasRule. setData picks ITEM_HAS_RULE only when the detail's format object
	 * contains "norms". onClick compares hasRule with the literals 0 and 1, so these two constants
	 * must keep those values.
	 */
	private static final int ITEM_HAS_NOT_RULE = 0;

	private static final int ITEM_HAS_RULE = 1;

	/**
	 * Values for isCollected. The item's "collected" number is stored without conversion, so
	 * setFavData draws the filled icon for any value other than 0.
	 */
	private static final int ITEM_NOT_COLLECTED = 0;

	private static final int ITEM_COLLECTED = 1;

	private ImageView iv_title_back;

	private Button btn_title_right;

	private ImageView iv_item_detail_img;

	private TextView tv_item_detail_name;

	private TextView tv_item_detail_choumei_price;

	private TextView tv_item_detail_ori_price;

	private TextView tv_item_detail_sale_total;

	private LinearLayout layout_item_detail_stylist_team;

	private ImageView iv_item_detail_stylistteam_last;

	private ImageView iv_item_detail_stylistteam_next;

	private AllowHorizontalScrollView scroll_item_detail_stylistteam_photo;

	private LinearLayout layout_item_detail_stylistteam_photo;

	private RelativeLayout layout_item_detail_style;

	private TextView tv_item_detail_style;

	private TextView tv_item_detail_summary;

	private RelativeLayout layout_item_detail_style_go;

	private CircleImageView civ_item_detail_shop_img;

	private Button btn_item_detail_shop_in;

	private TextView tv_item_detail_shop_name;

	private TextView tv_item_detail_shop_comment_num;

	private TextView tv_item_detail_shop_satisfaction;

	private TextView tv_item_detail_shop_addr;

	private RelativeLayout layout_item_detail_shop_distance;

	private TextView tv_item_detail_shop_distance;

	private LinearLayout layout_item_detail_comment_parent;
	
	private TextView tv_item_detail_comment_num;

	private LinearLayout layout_item_detail_comment_num;

	private Button btn_item_detail_comment_perfect;

	private Button btn_item_detail_comment_good;

	private Button btn_item_detail_comment_bad;

	private LinearLayout layout_item_detail_comment;

	private LinearLayout layout_item_detail_fav;

	private ImageView iv_item_detail_fav;

	private Button btn_item_detail_add_to_shoppingcart;

	private Button btn_item_detail_buy_immediately;

	private RelativeLayout layout_item_detail_shoppingcart;

	private TextView tv_item_detail_shoppingcart_num;

	private LinearLayout layout_item_none;

	private ImageView iv_item_detail_specail;

	private LinearLayout layout_item_detail_specail_info;

	private ImageView iv_item_detail_special_info;

	private LinearLayout layout_item_detail_special_rule1;

	private LinearLayout layout_item_detail_special_rule_2;

	private LinearLayout layout_item_detail_special_rule2;

	private TextView tv_item_detail_special_rule1;

	private TextView tv_item_detail_special_rule2;

	private TextView tv_item_detail_special_rule3;

	private LinearLayout layout_item_detail_special_rule4;

	private TextView tv_item_detail_special_rule4;

	private LinearLayout layout_item_detail_time_special;

	private ImageView iv_item_detail_time_special;

	private TextView tv_item_detail_time_special;

	private RelativeLayout layout_item_detail_choose_style;

	private Button btn_item_style_shoppingcart_ok;

	private Button btn_item_style_ok;

	private ListView list_item_style;

	private ImageView iv_item_style_img;

	private ImageView iv_item_style_close;

	private TextView tv_item_style_price;

	private TextView tv_item_style_price_ori;

	private TextView tv_item_style_hint;

	private LinearLayout layout_item_detail_special_time;

	private TextView tv_item_detail_special_time;

	private TextView tv_item_detail_minprice_hint;

	private ImageView iv_item_detail_group_icon;

	private LinearLayout layout_item_detail_increase;

	private LinearLayout layout_item_detail_increase_item;

	private RelativeLayout layout_item_detail_increase_call;

	private LinearLayout layout_shop_star;

	private TextView tv_shop_star;

	/**
	 * Id of the shown item, sent with every request. initData sets it once as a string, and
	 * toComment later parses it as an int.
	 */
	private String itemId = "";

	/**
	 * The salon's "salonId" from the detail reply. toShop, cart adds and the submit request read
	 * it, so it stays empty until the detail arrives.
	 */
	private String shopId = "";

	/**
	 * Salon coordinates kept as the raw strings from the reply and passed unchanged to MapUtils in
	 * toMap.
	 */
	private String salonAddrlati = "";

	private String salonAddrlong = "";

	private String salonAddr = "";

	private String salonName = "";

	/**
	 * Current favourite state. The detail reply sets it first, and each collect reply sets it
	 * again.
	 */
	private int isCollected = ITEM_NOT_COLLECTED;

	/**
	 * Stays true until setIsDownItem reads the item. When it is false, the add, buy and picker
	 * confirm clicks do nothing at all.
	 */
	private boolean canBuy = true;

	private int hasRule = ITEM_HAS_NOT_RULE;

	/**
	 * The "norms" object. Each key is a comma-joined list of option formatIds, one per format type
	 * in formatTypes order. Each value carries normsId, price, priceGroup and priceOri.
	 */
	private JSONObject priceListData;

	public ArrayList<List<TextView>> views;

	/**
	 * One flag array per format type that has options, with one flag per option. hideButton reads
	 * it so a selected option is never hidden.
	 */
	public ArrayList<boolean[]> selections;

	private JSONObject companyInfo;

	/**
	 * The keys of priceListData split on commas. For example, "12,7" becomes {"12","7"}, and index
	 * i holds the option for format type i.
	 */
	private ArrayList<String[]> priceKeyList;

	/**
	 * Parallel to selections. A true entry marks an option that no norms combination allows
	 * alongside the option just chosen.
	 */
	public ArrayList<boolean[]> hideButton;

	private String serviceUrl = "";

	/**
	 * The normsId of the combination that is fully chosen. setStylePrice clears it, and it is only
	 * filled when the joined ids form a key of priceListData. Items with norms cannot be bought or
	 * added to the cart while it is empty.
	 */
	private String selectId = "";

	/**
	 * The price text on screen. It is either one value or a "min~max" range, as built by
	 * setPrice(JSONObject) or taken from a matched combination.
	 */
	private String selectedPrice = "";

	private String selectedOriPrice = "";

	/**
	 * Copies of the item's price range, taken in setRule. setStylePrice restores them when the
	 * current choice matches no combination.
	 */
	private String rangePrice = "";

	private String rangeOriPrice = "";

	/**
	 * Comma-joined names of all format types. It is shown in the style row until an option is
	 * picked.
	 */
	private String noSelectStyleName = "";

	/**
	 * True when the user's group settings and the item's group price both allow group pricing. It
	 * then switches every price read to the *Group fields.
	 */
	private boolean isGroup = false;

	/**
	 * The chosen option id for each format type position, or "" when none is chosen. It is sized
	 * by setRule and written by setStylePrice.
	 */
	public String[] selectIdList;

	private String selectNameList[];

	/**
	 * The "formatTypes" array. Each entry has a "name" and a "detail" list whose entries carry
	 * "formatId".
	 */
	private JSONArray pricecateData;

	private String groupName = "";

	private StyleListAdapter styleAdapter;
	
	/**
	 * Full-size and thumbnail URLs of the shown comment's images. Their order matches the position
	 * tags on the five thumbnails.
	 */
	private ArrayList<ImageBean> commentPhotoList;
	private ArrayList<ImageBean> stylistTeamPhotoList;
	
	/**
	 * Pixel width of the stylist photo strip, measured after layout. It is 0 until then, which
	 * makes the next-button check in the scroll listener disable the button.
	 */
	private int stylistTeamPhotoWidth = 0;
	
	/**
	 * The tag read here is set in setCommentData to 0 through 4. It indexes commentPhotoList for
	 * the full-screen viewer.
	 */
	private View.OnClickListener imgClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag(R.id.position);
			
			toBigImg(position);
		}
	};
	/**
	 * The tag is the index of the stylist in the stylists array. It indexes stylistTeamPhotoList,
	 * which has one entry per array element.
	 */
	private View.OnClickListener stylistTeamPhotoClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag(R.id.position);
			
			toBigStylistTeamPhoto(position);
		}
	};
	
	/**
	 * Inflates the title bar. initTop binds the back and home buttons so their clicks reach
	 * onClick.
	 */
	@Override
	protected View getTopView() {
		View title = getLayoutInflater().inflate(R.layout.view_title_itemdetail,
				null);
		initTop(title);
		return title;
	}

	/**
	 * The steps run in order. init binds the views, initData fixes itemId, and requestDetail sends
	 * that id. The cart count request follows, so its reply finds the badge view already bound.
	 */
	@Override
	protected View getCenterView() {
		View v = getLayoutInflater().inflate(R.layout.activity_item_detail,
				null);
		init(v);
		initData();
		requestDetail();
		LocalBusiness.getInstance().requestShoppingcartNums(this, this, false);
		return v;
	}
	
	/**
	 * Redraws the cart badge from LocalBusiness.shopCartNum each time the page returns to the
	 * front, without a new request.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setShoppingcartNumData();
	}

	/**
	 * One handler for every view that registered `this` in initTop or init. The base class sees
	 * the click first, then the view id decides the action.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_title_back:
			PageManage.goBack();
			break;
		// The favourite toggle needs a logged-in user. Otherwise it opens the login page and keeps
		// this page's state.
		case R.id.layout_item_detail_fav:
			if (!LocalBusiness.getInstance().isLogin(this)) {
				PageManage.toPageKeepOldPageState(PageDataKey.login);
			} else {
				UmengCountUtils.onEvent(this, "5-3_XM-2-3");
				requestCollected();
			}
			break;
		case R.id.layout_item_detail_shoppingcart:
			UmengCountUtils.onEvent(this, "5-3_XM-2-4");
			PageManage.toPageAllowRepeat(PageDataKey.shoppingCart);
			break;
		// An item with norms opens the picker and shows only the cart confirm button. An item
		// without norms goes straight to login or to the cart request, with selectId still empty.
		case R.id.btn_item_detail_add_to_shoppingcart:
			UmengCountUtils.onEvent(this, "5-3_XM-2-2");
			if (canBuy) {
				if (hasRule == 1) {
					layout_item_detail_choose_style.setVisibility(View.VISIBLE);
					btn_item_style_shoppingcart_ok.setVisibility(View.VISIBLE);
					btn_item_style_ok.setVisibility(View.GONE);
				} else {
					if (!LocalBusiness.getInstance().isLogin(this)) {
						PageManage
								.toPageKeepOldPageState(PageDataKey.login);
					} else {
						requestAddToShoppingcart();
					}
				}
			}
			break;
		// An item without norms orders at once after the login check. An item with norms opens the
		// picker with only the buy button when nothing is chosen yet, and orders directly when
		// selectId is already set.
		case R.id.btn_item_detail_buy_immediately:
			UmengCountUtils.onEvent(this, "5-3_XM-2-1");

			if (canBuy) {
				if (hasRule == 0) {
					if (!LocalBusiness.getInstance().isLogin(this)) {
						PageManage
								.toPageKeepOldPageState(PageDataKey.login);
					} else {
						requestSubmitOrder();
					}
				} else {
					if (TextUtils.isEmpty(selectId)) {
						layout_item_detail_choose_style.setVisibility(View.VISIBLE);
						btn_item_style_shoppingcart_ok.setVisibility(View.GONE);
						btn_item_style_ok.setVisibility(View.VISIBLE);
					} else {
						if (!LocalBusiness.getInstance().isLogin(this)) {
							PageManage
									.toPageKeepOldPageState(PageDataKey.login);
						} else {
							requestSubmitOrder();
						}
					}
				}
			}
			break;
		// Steps the strip by 75 times the density from the last x the scroll listener reported.
		// For example, with density 2 and currentScrollX 300 the target is 150.
		case R.id.iv_item_detail_stylistteam_last:
			scroll_item_detail_stylistteam_photo.scrollTo(
					(int) (currentScrollX - (75 * Util.getDensity(this))), 0);
			break;
		case R.id.iv_item_detail_stylistteam_next:
			scroll_item_detail_stylistteam_photo.scrollTo(
					(int) (currentScrollX + (75 * Util.getDensity(this))), 0);
			break;
		// Tapping the style row opens the picker with both confirm buttons, so the user can still
		// choose cart or buy.
		case R.id.layout_item_detail_style:
			layout_item_detail_choose_style.setVisibility(View.VISIBLE);
			btn_item_style_shoppingcart_ok.setVisibility(View.VISIBLE);
			btn_item_style_ok.setVisibility(View.VISIBLE);
			break;
		case R.id.layout_item_detail_style_go:
			toService();
			break;
		case R.id.layout_item_detail_increase_call:
			CallUpUtils.callUpBySystem(this,
					getString(R.string.service_num));
			break;
		case R.id.btn_item_detail_shop_in:
			toShop();
			break;
		case R.id.tv_item_detail_shop_addr:
		case R.id.layout_item_detail_shop_distance:
			toMap();
			break;
		// The codes 0 to 3 stand for all comments and the perfect, good and bad filters. toComment
		// passes the code on as satisfyType.
		case R.id.layout_item_detail_comment_num:
			toComment(0);
			break;
		case R.id.btn_item_detail_comment_perfect:
			toComment(1);
			break;
		case R.id.btn_item_detail_comment_good:
			toComment(2);
			break;
		case R.id.btn_item_detail_comment_bad:
			toComment(3);
			break;
		// Tapping the picker's backdrop closes it. Taps on its child views go to their own
		// listeners.
		case R.id.layout_item_detail_choose_style:
			layout_item_detail_choose_style.setVisibility(View.GONE);
			break;
		// Adding from the picker needs the same login check and a full combination. Without one it
		// shows a toast and sends nothing.
		case R.id.btn_item_style_shoppingcart_ok:
			if (canBuy) {
				if (!LocalBusiness.getInstance().isLogin(this)) {
					PageManage
							.toPageKeepOldPageState(PageDataKey.login);
				} else {
					if (TextUtils.isEmpty(selectId)) {
						DialogUtils
								.showToast(this, R.string.item_choose_style);
					} else {
						requestAddToShoppingcart();
					}
				}
			}
			break;
		case R.id.btn_item_style_ok:
			if (canBuy) {
				if (!LocalBusiness.getInstance().isLogin(this)) {
					PageManage
							.toPageKeepOldPageState(PageDataKey.login);
				} else {
					if (TextUtils.isEmpty(selectId)) {
						DialogUtils
								.showToast(this, R.string.item_choose_style);
					} else {
						requestSubmitOrder();
					}
				}
			}
			break;
		case R.id.iv_item_style_close:
			layout_item_detail_choose_style.setVisibility(View.GONE);
			break;
		// Returns to the home page by its key rather than stepping back one page.
		case R.id.btn_title_right:
			UmengCountUtils.onEvent(this, "5-3_XM-2-7");
			PageManage.goBack2PageDataKey(PageDataKey.home);
			break;
		}
	}

	/**
	 * Opens the item service page with the item's promiseUrl, which stays empty if the detail has
	 * not arrived.
	 */
	private void toService() {
		UmengCountUtils.onEvent(this, "5-3_XM-2-8");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("serviceUrl", serviceUrl);
		intent.putExtras(bundle);
		PageManage.toPageKeepOldPageState(PageDataKey.itemService, intent);
	}

	/**
	 * Sets the shop id in LocalBusiness and in a data bean pushed for the shop page. Both are
	 * filled before toPageAllowRepeat opens that page.
	 */
	private void toShop() {
		UmengCountUtils.onEvent(this, "5-3_XM-2-5");
		LocalBusiness.getInstance().shopIdInView = shopId;
		MyBean b = DataManage.advanceCreatAndPushData(PageDataKey.shop);
		b.put("shopId", shopId);
		PageManage.toPageAllowRepeat(PageDataKey.shop);
	}

	private void toMap() {
		UmengCountUtils.onEvent(this, "5-3_XM-2-9");
		MapUtils.go2MapWithLabel(salonAddrlati, salonAddrlong, salonName,
				salonAddr, this);
	}

	/**
	 * All four codes log the same analytics event. The comment page opens only when itemId is set.
	 * parseInt throws NumberFormatException if the id is not numeric, and commentType is always 1.
	 */
	private void toComment(int commentType) {
		switch (commentType) {
		case 0:
			UmengCountUtils.onEvent(this, "5-3_XM-2-6");
			break;
		case 1:
			UmengCountUtils.onEvent(this, "5-3_XM-2-6");
			break;
		case 2:
			UmengCountUtils.onEvent(this, "5-3_XM-2-6");
			break;
		case 3:
			UmengCountUtils.onEvent(this, "5-3_XM-2-6");
			break;
		}
		if (!TextUtils.isEmpty(itemId)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("itemId", Integer.parseInt(itemId));
			bundle.putInt("commentType", 1);
			bundle.putInt("satisfyType", commentType);
			intent.putExtras(bundle);
			PageManage.toPageKeepOldPageState(PageDataKey.allappraise, intent);
		}
	}

	/**
	 * Sends the phone, norms id, item, user and salon ids, plus a token from FMAgent.onEvent, with
	 * no loading dialog. Its request code is null, so onSucceed's default branch matches nothing
	 * for its reply.
	 */
	private void requestAntiSubmitOrder() {
		RequestEntity re = new RequestEntity(EBusinessType.submit, this);
		re.setHost(1020);
		re.setUrlCut("anti/order/instant/");
		MyBean parameter = re.getRequestParam();
		parameter.put("mobilePhone", UserPreference.getMobilePhone(this));
		parameter.put("salonNormsId", selectId);
		parameter.put("itemId", itemId);
		parameter.put("userId",
				LocalBusiness.getInstance().getUserId(this));
		parameter.put("salonId", shopId);
		parameter.put("token", FMAgent.onEvent(this));
		parameter.put("_@isShowLoading", false);
		PortBusiness.getInstance().startBusiness(re, null);
	}

	/**
	 * Sends the submit request first, then the place request. Only the place reply is handled
	 * here, and setSubmitOrderData turns it into the payment page.
	 */
	private void requestSubmitOrder() {
		requestAntiSubmitOrder();
		RequestEntity re = new RequestEntity(EBusinessType.place, this);
		re.setHost(1020);
		re.setUrlCut("order/");
		MyBean parameter = re.getRequestParam();
		parameter.put("itemId", itemId);
		parameter.put("normsId", selectId);
		PortBusiness.getInstance().startBusiness(re, null);
	}

	private void initTop(View title) {
		iv_title_back = (ImageView) title.findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);
		btn_title_right = (Button) title.findViewById(R.id.btn_title_right);
		btn_title_right.setOnClickListener(this);
	}

	/**
	 * Binds every body view. Clickable views route to onClick, and the stylist strip gets the
	 * scroll listener that keeps currentScrollX and the arrow icons current.
	 */
	private void init(View v) {
		iv_item_detail_img = (ImageView) v.findViewById(R.id.iv_item_detail_img);
		tv_item_detail_name = (TextView) v
				.findViewById(R.id.tv_item_detail_name);
		tv_item_detail_choumei_price = (TextView) v
				.findViewById(R.id.tv_item_detail_choumei_price);
		tv_item_detail_ori_price = (TextView) v
				.findViewById(R.id.tv_item_detail_ori_price);
		tv_item_detail_sale_total = (TextView) v
				.findViewById(R.id.tv_item_detail_sale_total);
		layout_item_detail_stylist_team = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_stylist_team);
		iv_item_detail_stylistteam_last = (ImageView) v
				.findViewById(R.id.iv_item_detail_stylistteam_last);
		iv_item_detail_stylistteam_last.setOnClickListener(this);
		iv_item_detail_stylistteam_next = (ImageView) v
				.findViewById(R.id.iv_item_detail_stylistteam_next);
		iv_item_detail_stylistteam_next.setOnClickListener(this);
		scroll_item_detail_stylistteam_photo = (AllowHorizontalScrollView) v
				.findViewById(R.id.scroll_item_detail_stylistteam_photo);
		scroll_item_detail_stylistteam_photo.setOnScrollChangedListener(stylistTeamScrollListener);
		layout_item_detail_stylistteam_photo = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_stylistteam_photo);
		layout_item_detail_style = (RelativeLayout) v
				.findViewById(R.id.layout_item_detail_style);
		layout_item_detail_style.setOnClickListener(this);
		tv_item_detail_style = (TextView) v
				.findViewById(R.id.tv_item_detail_style);
		tv_item_detail_summary = (TextView) v
				.findViewById(R.id.tv_item_detail_summary);
		layout_item_detail_style_go = (RelativeLayout) v
				.findViewById(R.id.layout_item_detail_style_go);
		layout_item_detail_style_go.setOnClickListener(this);
		civ_item_detail_shop_img = (CircleImageView) v
				.findViewById(R.id.civ_item_detail_shop_img);
		btn_item_detail_shop_in = (Button) v
				.findViewById(R.id.btn_item_detail_shop_in);
		btn_item_detail_shop_in.setOnClickListener(this);
		tv_item_detail_shop_name = (TextView) v
				.findViewById(R.id.tv_item_detail_shop_name);
		tv_item_detail_shop_comment_num = (TextView) v
				.findViewById(R.id.tv_item_detail_shop_comment_num);
		tv_item_detail_shop_satisfaction = (TextView) v
				.findViewById(R.id.tv_item_detail_shop_satisfaction);
		tv_item_detail_shop_addr = (TextView) v
				.findViewById(R.id.tv_item_detail_shop_addr);
		tv_item_detail_shop_addr.setOnClickListener(this);
		layout_item_detail_shop_distance = (RelativeLayout) v
				.findViewById(R.id.layout_item_detail_shop_distance);
		layout_item_detail_shop_distance.setOnClickListener(this);
		tv_item_detail_shop_distance = (TextView) v
				.findViewById(R.id.tv_item_detail_shop_distance);
		layout_item_detail_comment_parent = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_comment_parent);
		tv_item_detail_comment_num = (TextView) v
				.findViewById(R.id.tv_item_detail_comment_num);
		layout_item_detail_comment_num = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_comment_num);
		layout_item_detail_comment_num.setOnClickListener(this);
		btn_item_detail_comment_perfect = (Button) v
				.findViewById(R.id.btn_item_detail_comment_perfect);
		btn_item_detail_comment_perfect.setOnClickListener(this);
		btn_item_detail_comment_good = (Button) v
				.findViewById(R.id.btn_item_detail_comment_good);
		btn_item_detail_comment_good.setOnClickListener(this);
		btn_item_detail_comment_bad = (Button) v
				.findViewById(R.id.btn_item_detail_comment_bad);
		btn_item_detail_comment_bad.setOnClickListener(this);
		layout_item_detail_comment = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_comment);
		layout_item_detail_fav = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_fav);
		layout_item_detail_fav.setOnClickListener(this);
		iv_item_detail_fav = (ImageView) v
				.findViewById(R.id.iv_item_detail_fav);
		btn_item_detail_add_to_shoppingcart = (Button) v
				.findViewById(R.id.btn_item_detail_add_to_shoppingcart);
		btn_item_detail_add_to_shoppingcart.setOnClickListener(this);
		btn_item_detail_buy_immediately = (Button) v
				.findViewById(R.id.btn_item_detail_buy_immediately);
		btn_item_detail_buy_immediately.setOnClickListener(this);
		layout_item_detail_shoppingcart = (RelativeLayout) v
				.findViewById(R.id.layout_item_detail_shoppingcart);
		layout_item_detail_shoppingcart.setOnClickListener(this);
		tv_item_detail_shoppingcart_num = (TextView) v
				.findViewById(R.id.tv_item_detail_shoppingcart_num);
		layout_item_none = (LinearLayout) v
				.findViewById(R.id.layout_item_none);
		iv_item_detail_specail = (ImageView) v
				.findViewById(R.id.iv_item_detail_specail);
		layout_item_detail_specail_info = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_specail_info);
		iv_item_detail_special_info = (ImageView) v
				.findViewById(R.id.iv_item_detail_special_info);
		layout_item_detail_special_rule1 = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_special_rule1);
		layout_item_detail_special_rule_2 = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_special_rule_2);
		layout_item_detail_special_rule2 = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_special_rule2);
		tv_item_detail_special_rule1 = (TextView) v
				.findViewById(R.id.tv_item_detail_special_rule1);
		tv_item_detail_special_rule2 = (TextView) v
				.findViewById(R.id.tv_item_detail_special_rule2);
		tv_item_detail_special_rule3 = (TextView) v
				.findViewById(R.id.tv_item_detail_special_rule3);
		layout_item_detail_special_rule4 = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_special_rule4);
		tv_item_detail_special_rule4 = (TextView) v
				.findViewById(R.id.tv_item_detail_special_rule4);
		layout_item_detail_time_special = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_time_special);
		iv_item_detail_time_special = (ImageView) v
				.findViewById(R.id.iv_item_detail_time_special);
		tv_item_detail_time_special = (TextView) v
				.findViewById(R.id.tv_item_detail_time_special);
		layout_item_detail_choose_style = (RelativeLayout) v
				.findViewById(R.id.layout_item_detail_choose_style);
		layout_item_detail_choose_style.setOnClickListener(this);
		btn_item_style_shoppingcart_ok = (Button) v
				.findViewById(R.id.btn_item_style_shoppingcart_ok);
		btn_item_style_shoppingcart_ok.setOnClickListener(this);
		btn_item_style_ok = (Button) v.findViewById(R.id.btn_item_style_ok);
		btn_item_style_ok.setOnClickListener(this);
		list_item_style = (ListView) v.findViewById(R.id.list_item_style);
		iv_item_style_img = (ImageView) v.findViewById(R.id.iv_item_style_img);
		iv_item_style_close = (ImageView) v
				.findViewById(R.id.iv_item_style_close);
		iv_item_style_close.setOnClickListener(this);
		tv_item_style_price = (TextView) v
				.findViewById(R.id.tv_item_style_price);
		tv_item_style_price_ori = (TextView) v
				.findViewById(R.id.tv_item_style_price_ori);
		tv_item_style_hint = (TextView) v.findViewById(R.id.tv_item_style_hint);
		layout_item_detail_special_time = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_special_time);
		tv_item_detail_special_time = (TextView) v
				.findViewById(R.id.tv_item_detail_special_time);
		tv_item_detail_minprice_hint = (TextView) v
				.findViewById(R.id.tv_item_detail_minprice_hint);
		iv_item_detail_group_icon = (ImageView) v
				.findViewById(R.id.iv_item_detail_group_icon);
		layout_item_detail_increase = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_increase);
		layout_item_detail_increase_item = (LinearLayout) v
				.findViewById(R.id.layout_item_detail_increase_item);
		layout_item_detail_increase_call = (RelativeLayout) v
				.findViewById(R.id.layout_item_detail_increase_call);
		layout_item_detail_increase_call.setOnClickListener(this);
		layout_shop_star = (LinearLayout) v.findViewById(R.id.layout_shop_star);
		tv_shop_star = (TextView) v.findViewById(R.id.tv_shop_star);
	}

	/**
	 * Picks itemId in order: a non-empty "itemId" intent extra, then selfData's "itemId", then
	 * LocalBusiness.itemIdInView.
	 */
	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("itemId"))) {
			itemId = bundle.getString("itemId");
		} else {
			itemId = selfData.getString("itemId");
			if (TextUtils.isEmpty(itemId)) {
				itemId = LocalBusiness.getInstance().itemIdInView;
			}
		}
	}

	/**
	 * Asks for the item detail with the current latitude and longitude held in LocalBusiness. The
	 * reply arrives in onSucceed as the detail type.
	 */
	private void requestDetail() {
		RequestEntity re = new RequestEntity(EBusinessType.detail, this);
		re.setHost(1020);
		re.setUrlCut("salon/item-");
		MyBean parameter = re.getRequestParam();
		parameter.put("itemId", itemId);
		parameter.put("lati",
				LocalBusiness.getInstance().latitude);
		parameter.put("long",
				LocalBusiness.getInstance().longitude);
		PortBusiness.getInstance().startBusiness(re, null);
	}

	/**
	 * The order matters. companyInfo is stored before setItemData, because setGroupInfo reads it
	 * and sets isGroup. hasRule is fixed before the price calls, and setPrice(JSONObject) runs
	 * before setRule so setRule copies the finished range.
	 */
	private void setData(JSONObject result) {
		JSONObject object = result.optJSONObject("response");
		companyInfo = result.optJSONObject("companyInfo");
		if (object != null) {
			JSONObject formatObj = object.optJSONObject("format");
			if (formatObj != null) {
				if (formatObj.has("norms")) {
					hasRule = ITEM_HAS_RULE;
				} else {
					hasRule = ITEM_HAS_NOT_RULE;
				}
			} else {
				hasRule = ITEM_HAS_NOT_RULE;
			}
			JSONObject itemObj = object.optJSONObject("item");
			setItemData(itemObj);
			JSONObject salonObj = object.optJSONObject("salon");
			setSalonData(salonObj);
			// The comment block shows only when the item's commentNum is above zero and the
			// reply's comment object has at least one field.
			int commentNum = itemObj.optInt("commentNum");
			JSONObject commentObj = object.optJSONObject("comment");
			if (commentNum > 0 && commentObj != null
					&& commentObj.length() > 0) {
				layout_item_detail_comment_parent.setVisibility(View.VISIBLE);
				setCommentData(commentObj);
			} else {
				layout_item_detail_comment_parent.setVisibility(View.GONE);
			}
			setPrice(itemObj);
			setOriPrice(itemObj);
			if (hasRule == 1) {
				setRule(object);
			} else {
				setNoRule();
			}
			// The stylist section appears only for a non-empty stylists array. The photo views and
			// the viewer list are both built from that array.
			JSONArray stylistTeams = object.optJSONArray("stylists");
			if (stylistTeams != null && stylistTeams.length() > 0) {
				layout_item_detail_stylist_team.setVisibility(View.VISIBLE);
				setStylistTeamData(stylistTeams);
				
				setStylistTeamPhoto(stylistTeams);
				
			} else {
				layout_item_detail_stylist_team.setVisibility(View.GONE);
			}

			// The added-service block is hidden when the array is missing or empty.
			JSONArray addedService = object.optJSONArray("addedServices");
			if (addedService != null && addedService.length() > 0) {
				layout_item_detail_increase.setVisibility(View.VISIBLE);
				setAddedServiceData(addedService);
			} else {
				layout_item_detail_increase.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only the first four entries are written into the four rule text views, and later entries are
	 * ignored.
	 */
	private void setRuleData(JSONArray param) {
		
		for (int i = 0; i < param.length(); i++) {
			switch (i) {
			case 0:
				tv_item_detail_special_rule1.setText(param.optString(i));
				break;
			case 1:
				tv_item_detail_special_rule2.setText(param.optString(i));
				break;
			case 2:
				tv_item_detail_special_rule3.setText(param.optString(i));
				break;
			case 3:
				tv_item_detail_special_rule4.setText(param.optString(i));
				break;
			}
			
		}
	}

	/**
	 * The same logo fills the header image and the picker image. setGroupInfo runs here, before
	 * setData calls setPrice(JSONObject), so the group price choice is already known.
	 */
	private void setItemData(JSONObject itemObj) {
		if (itemObj != null) {
			ImageLoderUtils.dispalyImage(itemObj.optString("logo"),
					iv_item_detail_img);
			ImageLoderUtils.dispalyImage(itemObj.optString("logo"),
					iv_item_style_img);
			tv_item_detail_name.setText(itemObj.optString("name"));
			int saleTotal = itemObj.optInt("sold");
			tv_item_detail_sale_total
					.setText(getString(R.string.sale_num, saleTotal));
			tv_item_detail_summary.setText(itemObj.optString("desc"));
			isCollected = itemObj.optInt("collected");
			setFavData();
			setIsDownItem(itemObj);
			setIsSpecialItem(itemObj);
			setExpTime(itemObj);
			serviceUrl = itemObj.optString("promiseUrl");

			setSatisfactionData(itemObj);
			setGroupInfo(itemObj);
		}
	}

	private void setFavData() {
		if (isCollected == ITEM_NOT_COLLECTED) {
			iv_item_detail_fav
					.setBackgroundResource(R.drawable.xianshitejia_shoucang_normal);
		} else {
			iv_item_detail_fav
					.setBackgroundResource(R.drawable.xianshitejia_shoucang_pressed);
		}
	}

	/**
	 * An isDown value of 1 greys both action buttons, shows the sold-out panel and sets canBuy to
	 * false. Any other value restores the normal buttons and allows buying.
	 */
	private void setIsDownItem(JSONObject itemObj) {
		int isDown = itemObj.optInt("isDown");
		if (isDown == 1) {
			btn_item_detail_add_to_shoppingcart
					.setBackgroundColor(getResources().getColor(
							R.color.add_to_shoppingcart_disable));
			btn_item_detail_buy_immediately
					.setBackgroundColor(getResources().getColor(
							R.color.buy_immediately_disable));
			layout_item_none.setVisibility(View.VISIBLE);
			canBuy = false;
		} else {
			btn_item_detail_add_to_shoppingcart
					.setBackgroundResource(R.drawable.btn_item_add_to_shoppingcart);
			btn_item_detail_buy_immediately
					.setBackgroundResource(R.drawable.btn_item_buy_immediately);
			layout_item_none.setVisibility(View.GONE);
			canBuy = true;
		}
	}

	/**
	 * Only specType 2 counts as special. It hides both original-price views, shows the special
	 * badge and info panel, and lays out the "limits" rules. The useLimit row appears only when
	 * that text is not empty.
	 */
	private void setIsSpecialItem(JSONObject itemObj) {
		int specType = itemObj.optInt("specType");
		if (specType == 2) {
			tv_item_detail_ori_price.setVisibility(View.INVISIBLE);
			tv_item_style_price_ori.setVisibility(View.INVISIBLE);
			iv_item_detail_specail.setVisibility(View.VISIBLE);
			layout_item_detail_specail_info.setVisibility(View.VISIBLE);
			JSONArray ruleArray = itemObj.optJSONArray("limits");
			showRuleView(ruleArray);
			setRuleData(ruleArray);
			String userLimit = itemObj.optString("useLimit");
			if (TextUtils.isEmpty(userLimit)) {
				layout_item_detail_time_special.setVisibility(View.GONE);
				iv_item_detail_time_special.setVisibility(View.GONE);
			} else {
				layout_item_detail_time_special.setVisibility(View.VISIBLE);
				iv_item_detail_time_special.setVisibility(View.VISIBLE);
				tv_item_detail_time_special.setText(userLimit);
			}
		} else {
			tv_item_detail_ori_price.setVisibility(View.VISIBLE);
			tv_item_style_price_ori.setVisibility(View.VISIBLE);
			iv_item_detail_specail.setVisibility(View.GONE);
			layout_item_detail_specail_info.setVisibility(View.GONE);
		}
	}

	/**
	 * The expiry row shows only for a non-empty expTime, formatted through the item_special_time
	 * string.
	 */
	private void setExpTime(JSONObject itemObj) {
		String time = itemObj.optString("expTime");
		if (TextUtils.isEmpty(time)) {
			layout_item_detail_special_time.setVisibility(View.GONE);
		} else {
			layout_item_detail_special_time.setVisibility(View.VISIBLE);
			tv_item_detail_special_time.setText(getString(
					R.string.item_special_time, time));
		}
	}

	/**
	 * Builds selectedPrice from the min and max values, or from the group versions when isGroup is
	 * set. For example, "88" and "128" give "88~128", while equal values give "88".
	 */
	private void setPrice(JSONObject itemObj) {
		String minPrice = itemObj.optString("price");
		String maxPrice = itemObj.optString("maxPrice");
		if (isGroup) {
			minPrice = itemObj.optString("priceGroup");
			maxPrice = itemObj.optString("maxPriceGroup");
		}
		if (TextUtils.equals(minPrice, maxPrice)) {
			selectedPrice = minPrice;
		} else {
			selectedPrice = minPrice + "~" + maxPrice;
		}
	}

	/**
	 * The same single-or-range rule applies to the original price. It always uses the plain
	 * priceOri fields, whatever isGroup is.
	 */
	private void setOriPrice(JSONObject itemObj) {
		String minPriceOri = itemObj.optString("priceOri");
		String maxPriceOri = itemObj.optString("maxPriceOri");
		if (TextUtils.equals(minPriceOri, maxPriceOri)) {
			selectedOriPrice = minPriceOri;
		} else {
			selectedOriPrice = minPriceOri + "~" + maxPriceOri;
		}
	}

	/**
	 * First hides the info icon and two rule rows. Four or more rules show all rows, three hide
	 * the fourth, two hide the third, and one shows only the first. With zero rules the icon and
	 * first rows stay hidden.
	 */
	private void showRuleView(JSONArray ruleArray) {
		iv_item_detail_special_info.setVisibility(View.GONE);
		layout_item_detail_special_rule1.setVisibility(View.GONE);
		layout_item_detail_special_rule2.setVisibility(View.GONE);
		if (ruleArray.length() >= 4) {
			iv_item_detail_special_info.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule1.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule_2.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule2.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule4.setVisibility(View.VISIBLE);
		} else if (ruleArray.length() >= 3) {
			iv_item_detail_special_info.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule1.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule_2.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule2.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule4.setVisibility(View.GONE);
		} else if (ruleArray.length() >= 2) {
			iv_item_detail_special_info.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule1.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule_2.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule2.setVisibility(View.GONE);
		} else if (ruleArray.length() >= 1) {
			iv_item_detail_special_info.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule1.setVisibility(View.VISIBLE);
			layout_item_detail_special_rule_2.setVisibility(View.GONE);
			layout_item_detail_special_rule2.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the salon id, name and address that toShop and toMap use later. The comment count,
	 * satisfaction, distance and stars are only written into views.
	 */
	private void setSalonData(JSONObject salonObj) {
		if (salonObj != null) {
			shopId = salonObj.optString("salonId");
			ImageLoderUtils.dispalyImage(salonObj.optString("logo"),
					civ_item_detail_shop_img);
			salonName = salonObj.optString("name");
			tv_item_detail_shop_name.setText(salonName);
			tv_item_detail_shop_comment_num.setText(""
					+ salonObj.optInt("commentNum"));
			tv_item_detail_shop_satisfaction.setText(salonObj
					.optString("satisfaction"));
			setShopAddr(salonObj);
			tv_item_detail_shop_distance.setText(salonObj.optString("dist"));

			setStars(salonObj);
		}
	}

	private void setShopAddr(JSONObject salonObj) {
		salonAddrlati = salonObj.optString("lati");
		salonAddrlong = salonObj.optString("lng");
		salonAddr = salonObj.optString("addr");
		tv_item_detail_shop_addr.setText(salonAddr);
	}

	/**
	 * A star count of zero or less, or a missing one, hides the star badge.
	 */
	private void setStars(JSONObject salonObj) {
		int star = salonObj.optInt("stars");
		if (star > 0) {
			layout_shop_star.setVisibility(View.VISIBLE);
			tv_shop_star.setText("" + star);
		} else {
			layout_shop_star.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the style row and list, then builds the picker state from "format". priceKeyList comes
	 * from the norms keys. selectIdList and selectNameList get one slot per format type, and
	 * selections and hideButton get one array per type with options.
	 */
	private void setRule(JSONObject object) {
		layout_item_detail_style.setVisibility(View.VISIBLE);
		list_item_style.setVisibility(View.VISIBLE);
		JSONObject formatObj = object.optJSONObject("format");
		if (formatObj != null) {
			 priceListData = formatObj.optJSONObject("norms");
			 if (priceListData != null) {
				 JSONArray priceListKeyList = priceListData.names();
				if (priceListKeyList!=null&&priceListKeyList.length() >0) {
					priceKeyList = new ArrayList<String[]>();
					for (int i = 0;i<priceListKeyList.length();i++) {
						
						// The key is split into option ids by position. For example, "3,9" gives
						// format type 0 the id "3" and type 1 the id "9".
						String [] key = priceListKeyList.optString(i).split(",");
						priceKeyList.add(key);
					}
				}
			}
			
			 pricecateData = formatObj.optJSONArray("formatTypes");
			if (pricecateData != null && pricecateData.length() > 0) {
				selectIdList = new String[pricecateData.length()];
				selectNameList = new String [pricecateData.length()];
				selections = new ArrayList<boolean[]>();
				hideButton = new ArrayList<boolean[]>();
				views = new ArrayList<List<TextView>>();
				for (int i = 0; i < pricecateData.length(); i++) {
					JSONObject pricecateItem = pricecateData.optJSONObject(i);
					JSONArray detailData = pricecateItem.optJSONArray("detail");
					
					String formatsName = pricecateItem.optString("name");
					// The field is appended to rather than reset, with commas between names. For
					// example, types "Length" and "Colour" give "Length,Colour".
					if (i == pricecateData.length()-1) {
						noSelectStyleName = noSelectStyleName + formatsName;
					} else {
						noSelectStyleName = noSelectStyleName + formatsName + ",";
					}
					// Arrays are added only for types whose detail list is not empty.
					if (detailData != null && detailData.length() > 0) {
						boolean[] detailSelect = new boolean[detailData.length()];
						selections.add(detailSelect);
						boolean[] detailHide = new boolean[detailData.length()];
						hideButton.add(detailHide);
				
						
					}
				}
				tv_item_detail_style.setText(noSelectStyleName);
				styleAdapter = new StyleListAdapter(this, pricecateData);
				list_item_style.setAdapter(styleAdapter);
			}
		}
		// Saves the range computed earlier in setData. Then setPrice() writes it into both the
		// page and picker price views.
		rangePrice = selectedPrice;
		rangeOriPrice = selectedOriPrice;
		setPrice();
	}

	/**
	 * Without norms, the style row and list are hidden and the header prices are written directly.
	 * The picker price views are not touched.
	 */
	private void setNoRule() {
		layout_item_detail_style.setVisibility(View.GONE);
		list_item_style.setVisibility(View.GONE);
		tv_item_detail_choumei_price
				.setText(getString(R.string.money) + selectedPrice);
		tv_item_detail_ori_price.setText(
				getString(R.string.mycollect_item_name_orig) + "  "
						+ getString(R.string.money) + selectedOriPrice);
	}

	/**
	 * Clears the container and builds at most one comment row from the comment object. An empty or
	 * null object hides the container.
	 */
	private void setCommentData(JSONObject param) {
		layout_item_detail_comment.removeAllViews();
		if (param != null && param.length() > 0) {
			layout_item_detail_comment.setVisibility(View.VISIBLE);
			View view = getLayoutInflater().inflate(R.layout.item_all_appraise,
					null);
			CircleImageView iv_user_head = (CircleImageView) view
					.findViewById(R.id.iv_user_head);
			TextView tv_user_name = (TextView) view
					.findViewById(R.id.tv_user_name);
			TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
			TextView tv_appraise = (TextView) view
					.findViewById(R.id.tv_appraise);
			TextView tv_appraise_info = (TextView) view
					.findViewById(R.id.tv_appraise_info);
			RelativeLayout iv_show_image = (RelativeLayout) view
					.findViewById(R.id.iv_show_image);
			// Each of the five thumbnails carries its position as a tag, so imgClick can open that
			// index in commentPhotoList.
			ImageView image1 = (ImageView) iv_show_image.findViewById(R.id.iv_image1);
			image1.setTag(R.id.position, 0);
			image1.setOnClickListener(imgClick);
			ImageView image2 = (ImageView) iv_show_image.findViewById(R.id.iv_image2);
			image2.setTag(R.id.position, 1);
			image2.setOnClickListener(imgClick);
			ImageView image3 = (ImageView) iv_show_image.findViewById(R.id.iv_image3);
			image3.setTag(R.id.position, 2);
			image3.setOnClickListener(imgClick);
			ImageView image4 = (ImageView) iv_show_image.findViewById(R.id.iv_image4);
			image4.setTag(R.id.position, 3);
			image4.setOnClickListener(imgClick);
			ImageView image5 = (ImageView) iv_show_image.findViewById(R.id.iv_image5);
			image5.setTag(R.id.position, 4);
			image5.setOnClickListener(imgClick);
			
			TextView tv_huifu = (TextView) view.findViewById(R.id.tv_huifu);
			RelativeLayout rl_huifu = (RelativeLayout) view
					.findViewById(R.id.rl_huifu);
			View iv_hengxian = view.findViewById(R.id.iv_hengxian);
			ImageLoderUtils.displayOptImage(param.optString("img"),
					iv_user_head, getResources().getDrawable(
									R.drawable.gerenziliao_touxiang));
			tv_user_name.setText(param.optString("phone"));
			tv_data.setText(param.optString("time"));
			tv_appraise.setText(param.optString("satisfy"));
			String content = param.optString("content");
			if (TextUtils.isEmpty(content)) {
				tv_appraise_info.setVisibility(View.GONE);
			} else {
				tv_appraise_info.setVisibility(View.VISIBLE);
				tv_appraise_info.setText(content);
			}

			// Only the first five images get a thumbnail slot. setPhoto still stores every image,
			// so the viewer can page past the fifth.
			JSONArray imagelist = param.optJSONArray("commentImg");
			if (imagelist != null && imagelist.length() > 0) {
				iv_show_image.setVisibility(View.VISIBLE);
				setPhoto(imagelist);
				for (int i = 0; i < imagelist.length(); i++) {
					
					JSONObject imgData = imagelist.optJSONObject(i);
					switch (i) {
					case 0:
						image1.setVisibility(View.VISIBLE);
						ImageLoderUtils.displayOptImage(
												imgData.optString("thumbimg"),
												image1,
												getResources().getDrawable(
														R.drawable.wodeshoucang_image));
								
						break;
					case 1:
						image2.setVisibility(View.VISIBLE);
						ImageLoderUtils.displayOptImage(
												imgData.optString("thumbimg"),
												image2,
												getResources().getDrawable(
														R.drawable.wodeshoucang_image));
						
						break;
					case 2:
						image3.setVisibility(View.VISIBLE);
						ImageLoderUtils.displayOptImage(
												imgData.optString("thumbimg"),
												image3,
												getResources().getDrawable(
														R.drawable.wodeshoucang_image));
						
						break;
					case 3:
						image4.setVisibility(View.VISIBLE);
						ImageLoderUtils.displayOptImage(
												imgData.optString("thumbimg"),
												image4,
												getResources().getDrawable(
														R.drawable.wodeshoucang_image));
						
						break;
					case 4:
						image5.setVisibility(View.VISIBLE);
						ImageLoderUtils.displayOptImage(
												imgData.optString("thumbimg"),
												image5,
												getResources().getDrawable(
														R.drawable.wodeshoucang_image));
						
						break;

					}
					
				}
			} else {
				iv_show_image.setVisibility(View.GONE);
			}
			// When there is a reply, the reply box replaces the divider line. Without one, only
			// the divider shows.
			String text = param.optString("reply");
			if (TextUtils.isEmpty(text)) {
				rl_huifu.setVisibility(View.GONE);
				iv_hengxian.setVisibility(View.VISIBLE);
			} else {
				tv_huifu.setText(text);
				iv_hengxian.setVisibility(View.GONE);
				rl_huifu.setVisibility(View.VISIBLE);
			}

			layout_item_detail_comment.addView(view);
		} else {
			layout_item_detail_comment.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Records the "img" and "thumbimg" URLs of each comment image, in array order, for the
	 * full-screen viewer.
	 */
	private void setPhoto(JSONArray photoData) {
		commentPhotoList = new ArrayList<ImageBean>();
		if (commentPhotoList != null && photoData.length() > 0) {
			for (int i = 0; i < photoData.length(); i++) {
				JSONObject item = photoData.optJSONObject(i);
				ImageBean image = new ImageBean();
				image.setImg(item.optString("img"));
				image.setThumbimg(item.optString("thumbimg"));
				commentPhotoList.add(image);
			}
		}
	}
	
	/**
	 * Opens the big-image page with the whole comment image list and the tapped index, keeping
	 * this page's state.
	 */
	public void toBigImg(int position)

	{

		Intent mIntent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putParcelableArrayList("userImg", commentPhotoList);

		bundle.putInt("imgIndex", position);

		mIntent.putExtras(bundle);
		PageManage.toPageKeepOldPageState(
				PageDataKey.bigImage, mIntent);

	}
	
	/**
	 * Adds one photo view per non-null stylist and tags it with its array index. The posted
	 * runnable measures the strip after layout, so getWidth is no longer 0. It disables the back
	 * arrow, and disables the next arrow when the strip is no wider than 298 times the density.
	 */
	private void setStylistTeamData(JSONArray param) {
		layout_item_detail_stylistteam_photo.removeAllViews();
		for (int i = 0; i < param.length(); i++) {
			
			JSONObject stylist = param.optJSONObject(i);
			if (stylist!=null) {
				
				View view_item_detail_stylist_team = getLayoutInflater()
				.inflate(R.layout.view_item_detail_stylist_team, null);
				ImageView iv_item_detail_stylistteam_photo = (ImageView) view_item_detail_stylist_team
				.findViewById(R.id.iv_item_detail_stylistteam_photo);
				iv_item_detail_stylistteam_photo.setTag(R.id.position, i);
				iv_item_detail_stylistteam_photo
				.setOnClickListener(stylistTeamPhotoClick);
				ImageLoderUtils
				.dispalyImage(stylist.optString("img"),
							iv_item_detail_stylistteam_photo);
				layout_item_detail_stylistteam_photo
				.addView(view_item_detail_stylist_team);
			}
		}
		layout_item_detail_stylistteam_photo.post(new Runnable() {
			
			@Override
			public void run() {
				stylistTeamPhotoWidth = layout_item_detail_stylistteam_photo.getWidth();
				iv_item_detail_stylistteam_last.setImageResource(R.drawable.last_disabled);
				if ((298 * Util.getDensity(ItemDetailActivity.this)) >= stylistTeamPhotoWidth) {
					iv_item_detail_stylistteam_next.setImageResource(R.drawable.next_disabled);
				}
			}
		});
	}
	
	/**
	 * Builds the viewer list from each stylist's "img". That same URL serves as both the full
	 * image and the thumbnail.
	 */
	private void setStylistTeamPhoto(JSONArray photoData) {
		stylistTeamPhotoList = new ArrayList<ImageBean>();
		if (stylistTeamPhotoList != null && photoData.length() > 0) {
			for (int i = 0; i < photoData.length(); i++) {
				JSONObject item = photoData.optJSONObject(i);
				ImageBean image = new ImageBean();
				image.setImg(item.optString("img"));
				image.setThumbimg(item.optString("img"));
				stylistTeamPhotoList.add(image);
			}
		}
	}
	
	/**
	 * Same as toBigImg, but it passes stylistTeamPhotoList, so the shared viewer shows stylist
	 * photos.
	 */
	public void toBigStylistTeamPhoto(int position)
	
	{
		
		Intent mIntent = new Intent();
		Bundle bundle = new Bundle();
		
		bundle.putParcelableArrayList("userImg", stylistTeamPhotoList);
		
		bundle.putInt("imgIndex", position);
		
		mIntent.putExtras(bundle);
		PageManage.toPageKeepOldPageState(
				PageDataKey.bigImage, mIntent);
		
	}
	/**
	 * The strip's last reported scroll x. The arrow clicks step from this value rather than
	 * reading the view.
	 */
	private int currentScrollX = 0;
	/**
	 * The back arrow is disabled at x of 0 or less. The next arrow is disabled once the remaining
	 * width fits in 298 times the density. For example, with density 2 and width 800, x=200 leaves
	 * 600 and keeps next on, while x=204 leaves 596 and disables it.
	 */
	private AllowHorizontalScrollView.ScrollChangedListener stylistTeamScrollListener = new AllowHorizontalScrollView.ScrollChangedListener() {

		@Override
		public void scrollChange(int x, int y, int oldx, int oldy) {
			if (x <= 0) {
				iv_item_detail_stylistteam_last.setImageResource(R.drawable.last_disabled);
			} else {
				iv_item_detail_stylistteam_last.setImageResource(R.drawable.btn_last);
			}
			LogUtil.e("scroll", "photo showable:" + 298 * Util.getDensity(ItemDetailActivity.this));
			LogUtil.e("scroll", "current show right width:" + (stylistTeamPhotoWidth - x));
			
			if ((298 * Util.getDensity(ItemDetailActivity.this)) >= (stylistTeamPhotoWidth - x)) {
				iv_item_detail_stylistteam_next.setImageResource(R.drawable.next_disabled);
			} else {
				iv_item_detail_stylistteam_next.setImageResource(R.drawable.btn_next);
			}
			currentScrollX = x;
		}
	};
	
	/**
	 * Rebuilds the added-service rows. Only the first row shows its top line, and each row takes
	 * its logo, name and detail text from one array entry.
	 */
	private void setAddedServiceData(JSONArray result) {
		layout_item_detail_increase_item.removeAllViews();
		for (int i = 0; i < result.length(); i++) {
			JSONObject service = result.optJSONObject(i);
			View addedServiceView = getLayoutInflater().inflate(
					R.layout.view_item_detail_increase_item, null);
			ImageView iv_item_detail_increase_top_line = (ImageView) addedServiceView
					.findViewById(R.id.iv_item_detail_increase_top_line);
			CircleImageView civ_item_detail_increase_img = (CircleImageView) addedServiceView
					.findViewById(R.id.civ_item_detail_increase_img);
			TextView tv_item_detail_increase_title = (TextView) addedServiceView
					.findViewById(R.id.tv_item_detail_increase_title);
			TextView tv_item_detail_increase_summary = (TextView) addedServiceView
					.findViewById(R.id.tv_item_detail_increase_summary);
			if (i == 0) {
				iv_item_detail_increase_top_line.setVisibility(View.VISIBLE);
			} else {
				iv_item_detail_increase_top_line.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(
					service.optString("logo"),
					civ_item_detail_increase_img);
			tv_item_detail_increase_title.setText(service
					.optString("name"));
			tv_item_detail_increase_summary.setText(service
					.optString("detail"));
			layout_item_detail_increase_item.addView(addedServiceView);
		}
	}

	/**
	 * Writes the total count and the very-satisfied, satisfied and unsatisfied counts into the
	 * four comment filter labels. Missing values read as 0.
	 */
	private void setSatisfactionData(JSONObject itemObj) {
		if (itemObj != null) {
			int allCommentNum = itemObj.optInt("commentNum");
			tv_item_detail_comment_num.setText(getString(
					R.string.item_detail_comment_num, allCommentNum));
			int verySatisfiedNum = itemObj.optInt("verySatisfy");
			btn_item_detail_comment_perfect.setText(getString(
					R.string.item_detail_comment_perfect, verySatisfiedNum));
			int satisfiedNum = itemObj.optInt("satisfy");
			btn_item_detail_comment_good.setText(getString(
					R.string.item_detail_comment_good, satisfiedNum));
			int dissatisfiedNum = itemObj.optInt("unsatisfy");
			btn_item_detail_comment_bad.setText(getString(
					R.string.item_detail_comment_bad, dissatisfiedNum));
		}
	}

	/**
	 * Group pricing is off when priceGroup is "0" or no company name is stored. A missing
	 * priceGroup reads as "", which is not "0", so the stored name alone decides. When it is on,
	 * the group label and icon come from companyInfo and replace the special badge.
	 */
	private void setGroupInfo(JSONObject itemObj) {
		String priceGroup = itemObj.optString("priceGroup");
		String groupId = GroupPreference.getCompanyName(this);
		if (TextUtils.equals(priceGroup, "0") || TextUtils.isEmpty(groupId)) {
			isGroup = false;
		} else {
			isGroup = true;
			// 显示集团信息
			String nameGroup = companyInfo.optString("companyName");
			String iconGroup = companyInfo.optString("companyLogo");
			iv_item_detail_group_icon.setVisibility(View.VISIBLE);
			iv_item_detail_specail.setVisibility(View.INVISIBLE);
			groupName = getString(R.string.group_price, nameGroup);
			tv_item_detail_minprice_hint.setText(groupName);
			ImageLoderUtils.dispalyImage(iconGroup, iv_item_detail_group_icon);
		}
	}

	/**
	 * Shows the badge only when the shared cart count is positive.
	 */
	private void setShoppingcartNumData() {
		if (LocalBusiness.getInstance().shopCartNum > 0) {
			tv_item_detail_shoppingcart_num.setVisibility(View.VISIBLE);
			setMaxShoppingcartNum();
		} else {
			tv_item_detail_shoppingcart_num.setVisibility(View.GONE);
		}
	}

	/**
	 * Counts above 99 show as "99+". For example, 150 shows "99+" and 42 shows "42".
	 */
	private void setMaxShoppingcartNum() {
		if (LocalBusiness.getInstance().shopCartNum > 99) {
			tv_item_detail_shoppingcart_num.setText("99+");
		} else {
			tv_item_detail_shoppingcart_num
					.setText(""
							+ LocalBusiness.getInstance().shopCartNum);
		}
	}

	/**
	 * Sends the item and user ids as the collectItem call on User with code "collectItemUser". A
	 * JSONException is only printed, and the request still goes out.
	 */
	private void requestCollected() {
		RequestEntity re = new RequestEntity(EBusinessType.Index, this);
		re.setHost(1003);
		JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("itemId", itemId);
			requestJson.put("userId",
					LocalBusiness.getInstance().getUserId(this));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		re.setRequest("collectItem", "User", requestJson);
		PortBusiness.getInstance().startBusiness(re, "collectItemUser");
	}

	/**
	 * Only an isCollect value of 2 in data.main counts as collected. The icon is redrawn and the
	 * server's info text is shown as a toast.
	 */
	private void setCollectionStatus(JSONObject result) {
		JSONObject object = result.optJSONObject("data");
		if (object != null) {
			JSONObject resultObj = object.optJSONObject("main");
			if (resultObj != null) {
				if (resultObj.optInt("isCollect") == 2) {
					isCollected = ITEM_COLLECTED;
				} else {
					isCollected = ITEM_NOT_COLLECTED;
				}
				setFavData();
				DialogUtils.showToast(this,
						resultObj.optString("info"));
			}
		}
	}

	/**
	 * Sends the user, salon, item and norms ids as the add call on Shopcart with code
	 * "addShopcart". The norms id is empty for items without norms.
	 */
	private void requestAddToShoppingcart() {
		RequestEntity re = new RequestEntity(EBusinessType.Index, this);
		re.setHost(1002);
		JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("userId",
					LocalBusiness.getInstance().getUserId(this));
			requestJson.put("salonId", shopId);
			requestJson.put("itemId", itemId);
			requestJson.put("salonNormsId", selectId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		re.setRequest("add", "Shopcart", requestJson);
		PortBusiness.getInstance().startBusiness(re, "addShopcart");
	}

	/**
	 * Raises the shared count by one locally instead of asking for the count again. It then shows
	 * the badge and closes the picker.
	 */
	private void setAddToShoppingcartData() {
		LocalBusiness.getInstance().shopCartNum++;
		tv_item_detail_shoppingcart_num.setVisibility(View.VISIBLE);
		setMaxShoppingcartNum();
		layout_item_detail_choose_style.setVisibility(View.GONE);
	}

	/**
	 * The detail and place types are handled by type. Every other reply is matched on its string
	 * request code, so the code must be a CharSequence or null, or the cast throws. A null code or
	 * an unknown one matches no branch.
	 */
	@Override
	public void onSucceed(EBusinessType eBusiness, boolean isCache,
			JSONObject result, Object requestCode) {
		super.onSucceed(eBusiness, isCache, result, requestCode);
		switch (eBusiness) {
		case detail:
			setData(result);
			break;
		case place:
			setSubmitOrderData(result);
			break;
		default:
			if (TextUtils.equals((CharSequence) requestCode, "collectItemUser")) {
				setCollectionStatus(result);
			} else if (TextUtils.equals((CharSequence) requestCode,
					"shopcartNumsShopcart")) {
				setShoppingcartNumData();
			} else if (TextUtils.equals((CharSequence) requestCode, "addShopcart")) {
				setAddToShoppingcartData();
			}
			break;
		}
	}

	/**
	 * Errors for detail, place, collect and add-to-cart go to the shared error filter. Other
	 * errors, such as the cart count or submit, only reach the base class.
	 */
	@Override
	public void onErrorResult(EBusinessType eBusiness, String errorResult,
			String errorInfo, Object requestCode) {
		super.onErrorResult(eBusiness, errorResult, errorInfo, requestCode);
		switch (eBusiness) {
		case detail:
		case place:
			LocalBusiness.getInstance().setErrorCodeFilter(this,
					errorResult, errorInfo);
			break;
		default:
			if (TextUtils.equals((CharSequence) requestCode, "collectItemUser")) {
				LocalBusiness.getInstance().setErrorCodeFilter(this,
						errorResult, errorInfo);
			} else if (TextUtils.equals((CharSequence) requestCode, "addShopcart")) {
				LocalBusiness.getInstance().setErrorCodeFilter(this,
						errorResult, errorInfo);
			}
			break;
		}
		
	}

	/**
	 * Stores or clears the option for the format type at position. It then joins the ids and names
	 * of the filled positions with commas and looks up the id key in priceListData. For example,
	 * ids {"12","","7"} give the key "12,7".
	 */
	public void setStylePrice(String id, String styleName, int position, boolean selected) {
		
		// Cleared first, so a partial choice or one that matches nothing leaves selectId empty and
		// blocks ordering and adding to the cart.
		selectId = "";
		if (selected) {
			selectIdList[position] = id;
			selectNameList[position] = styleName;
		} else {
			selectIdList[position] = "";
			selectNameList[position] = "";
		}
		
		String selectIds ="";
		String name = "";
		for (int i = 0; i < selectIdList.length; i++) {
			// Names that are empty or the literal "null" count as unchosen. Positions after the
			// first also need a non-empty id.
			if (!TextUtils.isEmpty(selectNameList[i]) && !TextUtils.equals("null", selectNameList[i])) {
				
				if (i == 0) {
					selectIds =  selectIdList[i];
					name = selectNameList[i];
				}else {
					if (!TextUtils.isEmpty(selectIdList[i])) {
						selectIds  = selectIds + "," +selectIdList[i];
						name = name + "," + selectNameList[i];
					}
				}
			}
		}
		
		// A leading comma, which comes from an unchosen first type, is removed from the display
		// name only. The id key keeps its form.
		if (!TextUtils.isEmpty(name)) {
			if (",".endsWith(name.substring(0, 1))) {
				name = name.subSequence(1, name.length()).toString();
			}
		}
		
		tv_item_detail_style.setText(name);
		tv_item_style_hint.setText(name);
		
		// A matched combination gives the norms id and the exact prices, with the group price when
		// isGroup is set. No match restores the range saved in setRule.
		JSONObject styleData = priceListData.optJSONObject(selectIds);
		if (styleData != null) {
			selectId = styleData.optString("normsId");
			selectedPrice = styleData.optString("price");
			if (isGroup) {
				selectedPrice = styleData.optString("priceGroup");
			}
			selectedOriPrice = styleData.optString("priceOri");
			setPrice();
		} else {
			selectedPrice = rangePrice;
			selectedOriPrice = rangeOriPrice;
			setPrice();
		}
		
	}

	/**
	 * Writes selectedPrice and selectedOriPrice into the header and the picker. The picker label
	 * uses groupName when group pricing is on.
	 */
	private void setPrice() {
		if (isGroup) {
			tv_item_style_price
					.setText(groupName + getString(R.string.money)
									+ selectedPrice);
		} else {
			tv_item_style_price
					.setText(getString(R.string.mycollect_item_name_price)
									+ getString(R.string.money)
									+ selectedPrice);
		}
		tv_item_detail_choumei_price
				.setText(getString(R.string.money) + selectedPrice);

		String priceO = getString(R.string.money) + selectedOriPrice;
		tv_item_detail_ori_price.setText(
				getString(R.string.mycollect_item_name_orig) + "  " + priceO);
		tv_item_style_price_ori.setText(
				getString(R.string.mycollect_item_name_orig) + "  " + priceO);
	}
	
	/**
	 * For each norms key whose entry at position equals id, the other types' options that appear
	 * in a matching key are unhidden. Options that appear in none and are not selected are hidden.
	 * For example, keys "c1,l1", "c1,l2" and "c2,l3" with c1 picked leave l1 and l2 shown and hide
	 * l3.
	 */
	public void hideButton(String id, int position, boolean doSelect) {
		List<String []> noHide = new ArrayList<String []>();
		
		if (priceKeyList != null && priceKeyList.size() > 0) {
			for (int i = 0; i < priceKeyList.size(); i++) {
				
				String [] key = priceKeyList.get(i);
				if (TextUtils.equals(id, key[position])) {
					noHide.add(key);
					for (int j =0;j<key.length;j++) {
						if (j != position) {
							
							boolean[] hide = hideButton.get(j);
							boolean[] select = selections.get(j);
							JSONArray data = pricecateData.optJSONObject(j)
									.optJSONArray("detail");
							for (int k = 0;k<hide.length;k++) {
								JSONObject item = data.optJSONObject(k);
								if (item!=null) {
									if (TextUtils.equals(key[j],
											item.optString("formatId"))) {
										
										hide[k] = false;
									} else {
										
										// noHide grows as matching keys are found. An option
										// hidden while checking an earlier key is unhidden again
										// when a later key contains it.
										if (noHide.size()>0) {
											boolean isHide = true;
											for (int l = 0; l < noHide.size(); l++) {
												if (TextUtils.equals(noHide.get(l)[j],
														item.optString("formatId"))) {
													isHide = false;
													break;
												}
												
											}
											if (isHide) {
												if (!select[k]) {
													hide[k] = true;
												}
											}
										} else {
											if (!select[k]) {
												hide[k] = true;
											}
											
										}
									}
								}
							}
						}
						
					}
				}else {
					// On a deselect, any key that does not match clears every hide flag for the
					// other types.
					if (!doSelect) {
						for (int j =0;j<key.length;j++) {
							if (j != position) {
								
								boolean[] hide = hideButton.get(j);
								for (int k = 0;k<hide.length;k++) {
									hide[k] = false;
								}
								
							}
							
						}
					}
				}
				
			}
			
			// Redraws the picker list after the flags change. It only runs when priceKeyList has
			// entries.
			styleAdapter.notifyDataSetChanged();
		}
		
	}
	/**
	 * Opens payment only when the place reply holds a "response" object.
	 */
	private void setSubmitOrderData(JSONObject result) {
		JSONObject object = result.optJSONObject("response");
		if (object != null) {
			toOrderPay(object);
		}
	}

	/**
	 * Passes the whole response as a JSON string, with isSingleItem set to true, to the payment
	 * page, keeping this page's state.
	 */
	private void toOrderPay(JSONObject response) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("pay_data", response.toString());
		bundle.putBoolean("isSingleItem", true);
		intent.putExtras(bundle);
		PageManage.toPageKeepOldPageState(PageDataKey.orderPay, intent);
	}

}
