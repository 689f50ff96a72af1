/*
 * Binds a JSON array of orders to Android list rows and routes taps on each row to the detail,
 * refund, evaluation or red-packet screens. getView reuses a cached HolderView and first hides the
 * optional buttons. It then fills text and visibility from the item's fields, and setStatus picks
 * the status tag and button labels from the "status" and "type" codes. Each clickable view carries
 * its order JSONObject under the R.id.unfinished tag, and the inner listeners read it back to
 * choose a page. The red-packet button starts a laisee request with this adapter as its handler,
 * and onSucceed passes the reply to setData(JSONObject), which opens a share dialog and records
 * the ticket id in user preferences.
 */
package com.app.choumei.hairstyle.view.mychoumei.myorder.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UMenuWeiXinAndCircleShareUtils;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the IBusinessHandle for its own red-packet request, giving the activity as the
 * context.
 */
public class AllOrderAdapter extends BaseAdapter implements IBusinessHandle{
	
	/**
	 * Order type codes compared with each item's "type" field; MF and MZ choose the button labels,
	 * the price title and which page a tap opens.
	 */
	private String MZ = "MZ";
	private String MF = "MF";
	private Activity activity;
	/**
	 * Order rows as JSON objects, kept as passed in; getCount treats null as an empty list.
	 */
	private JSONArray array;

	/**
	 * Ticket ids joined with "-" and written to the preference: the stored list extended in setData.
	 */
	private String mNotFirstOrderTicketIdList;
	/**
	 * Ticket id of the last red-packet tap, set in OnHonBaoClick and read by setData when the
	 * laisee reply is handled.
	 */
	private String mCrrentOrderTicketId;
	
	
	public AllOrderAdapter(Activity activity,JSONArray array){
		this.activity = activity;
		this.array = array;
	}
	
	@Override
	public int getCount() {
		return array != null ? array.length():0;
	}

	@Override
	public Object getItem(int position) {
		// optJSONObject gives null for a position that holds no JSON object.
		return array.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View containView, ViewGroup arg2) {
		HolderView holderView;
		// A new row inflates the layout once and caches its views in a HolderView stored as the
		// view tag. A recycled row gets that holder back, so every bind below must overwrite or
		// reset each view that a previous item changed.
		if (containView == null) {
			holderView = new HolderView();
			containView = activity.getLayoutInflater().inflate(R.layout.item_unused_view, null);

			holderView.tv_unused_salon_title = (TextView) containView.findViewById(R.id.tv_unused_salon_title);
			holderView.tv_unused_item_title_tag = (TextView)containView.findViewById(R.id.tv_unused_item_title_tag);
			
			holderView.iv_unused_item_icon=(ImageView) containView.findViewById(R.id.iv_unused_item_icon);
			holderView.tv_unused_item_title = (TextView) containView.findViewById(R.id.tv_unused_item_title);
			holderView.tv_unused_send_item = (TextView) containView.findViewById(R.id.tv_unused_send_item);
			holderView.tv_unused_price_title= (TextView) containView.findViewById(R.id.tv_unused_price_title_1);
			
			holderView.tv_unuse_price=(TextView) containView.findViewById(R.id.tv_unuse_price);
			
			holderView.tv_unused_buy_time=(TextView) containView.findViewById(R.id.tv_unused_buy_time);
			holderView.tv_can_used_time=(TextView) containView.findViewById(R.id.tv_can_used_time);
	
			holderView.but_look_unused_order=(Button) containView.findViewById(R.id.but_look_unused_order);
			holderView.btn_item_detailed=(Button) containView.findViewById(R.id.btn_item_detailed);
			holderView.but_look_hongbao=(Button) containView.findViewById(R.id.but_look_hongbao);
			holderView.rl_unused_info=(RelativeLayout) containView.findViewById(R.id.rl_unused_info);
			
			holderView.tv_agent_booking_tag = (TextView) containView.findViewById(R.id.tv_agent_booking_tag);
			containView.setTag(holderView);
		} else {
			holderView = (HolderView) containView.getTag();
		}
		//将holderview的所有控件都设置为隐藏，然后根据情况显示不同的控件
		setVisiAble(holderView);
		//前提 跟在划线下{}面都是需要设置成不可见的控件，所以都需要在外部函数调用
		final JSONObject item= array.optJSONObject(position);
		
		// A null item leaves the recycled row's old content in place, with only the three optional
		// views hidden.
		if(item != null){
		
		ImageLoderUtils.dispalyImage(item.optString("imgUrl"), holderView.iv_unused_item_icon);
		 //店名
		setData(holderView.tv_unused_salon_title, item.optString("salonName"));
		//设置商品名字
		setData(holderView.tv_unused_item_title, item.optString("itemName"));		
		//商品价格
		setPriceData(holderView.tv_unuse_price,item.optString("money"));
		//订单购买时间
		buytiem(holderView.tv_unused_buy_time,item.optString("payTime"));
		//设置赠送时间canUsedTime
		canUsedTime(holderView.tv_can_used_time,item.optString("isGift"),item.optString("giftStartTime")+activity.getResources().getString(R.string.atleast)+item.optString("giftEndTime"));
		// This must run after setVisiAble so that statuses 2 and 3 can show the detail and
		// red-packet buttons again. setHongBao then decides the red-packet button from
		// "canLaisee": with status 3 it stays hidden unless canLaisee is "Y", and with any status
		// it shows when canLaisee is "Y".
		setStatus(holderView,item.optString("status"),item.optString("type"));
		setHongBao(holderView.but_look_hongbao, item.optString("canLaisee"));
		setIsGift(holderView.tv_unused_send_item, item.optString("isGift"));
		//预约单的标志
		isShowAgentBooking(holderView.tv_agent_booking_tag, item.optString("beAgendOrder"));
		
		// Types other than MF and MZ keep whatever price title the recycled row had before.
		if(TextUtils.equals(item.optString("type"), MF)){
			holderView.tv_unused_price_title.setText(activity.getResources().getString(R.string.mycollect_item_name_price));
		}else if(TextUtils.equals(item.optString("type"), MZ)){
			holderView.tv_unused_price_title.setText(activity.getResources().getString(R.string.yuyeujing));
		}
		// Each clickable view stores this row's item under the R.id.unfinished key, and the
		// listeners read it at tap time, so a recycled row acts on the item it last bound. A new
		// listener object is created on every bind.
		holderView.but_look_unused_order.setTag(R.id.unfinished, item);
		holderView.but_look_unused_order.setOnClickListener(new OnItemClick());
		
		//这个是待评价tag跟即将提现tag
		holderView.btn_item_detailed.setTag(R.id.unfinished, item);
		holderView.btn_item_detailed.setOnClickListener(new OnEvaluaterClick());
		
		//看红包
		holderView.but_look_hongbao.setTag(R.id.unfinished, item);
		holderView.but_look_hongbao.setOnClickListener(new OnHonBaoClick());
		
		holderView.rl_unused_info.setTag(R.id.unfinished, item);
		holderView.rl_unused_info.setOnClickListener(new OnClickItem());
		}
		return containView;
	}

	/**
	 * The tag shows only when the flag is exactly "Y"; an empty or missing field hides it.
	 */
	private void isShowAgentBooking(TextView textView, String title) {
		if(TextUtils.equals(title, "Y")){
			textView.setVisibility(View.VISIBLE);
		}else{
			textView.setVisibility(View.GONE);
		}
	}

	private void setIsGift(TextView tv_unused_send_item, String isGift) {
		if(TextUtils.equals(isGift, "Y")){
			tv_unused_send_item.setVisibility(View.VISIBLE);
		}else{
			tv_unused_send_item.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Besides setting visibility, this sets the red-packet label, so the button's text does not
	 * depend on the layout default.
	 */
	private void setHongBao(TextView textView, String canLaisee) {
		if(TextUtils.equals(canLaisee, "Y")){
			textView.setVisibility(View.VISIBLE);
			textView.setText(activity.getResources().getString(R.string.look_red_packet));
		}else{
			textView.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Maps status codes "1" to "8" to the tag text and colour and to the extra buttons. Statuses 5
	 * and 6 give the order button a refund label instead of the type-based one. Statuses 7 and 8
	 * use the type-based label.
	 */
	private void setStatus(HolderView holderView, String status,String type) {
		// Unknown or empty statuses change nothing here, so the tag and the order button keep the
		// text from the row's previous item.
		if(TextUtils.equals(status, "1")){
			holderView.tv_unused_item_title_tag.setText(activity.getResources().getString(R.string.noused_titlt));
			holderView.tv_unused_item_title_tag.setTextColor(activity.getResources().getColor(R.color.pink));
			setButtonText(holderView.but_look_unused_order, type);
			
		}
		//待评价
		 else if(TextUtils.equals(status, "2")){
			 setButtonText(holderView.but_look_unused_order, type);
				holderView.btn_item_detailed.setVisibility(View.VISIBLE);
				holderView.tv_unused_item_title_tag.setText(activity.getResources().getString(R.string.not_eval));
				holderView.tv_unused_item_title_tag.setTextColor(activity.getResources().getColor(R.color.pink));
				holderView.btn_item_detailed.setText(activity.getResources().getString(R.string.reward_evaluate));
				holderView.btn_item_detailed.setTextColor(activity.getResources().getColor(R.color.pink));
				holderView.btn_item_detailed.setBackgroundResource(R.drawable.btn_pingjia_selector);
			}
			//待提现
			else if(TextUtils.equals(status, "3")){
				setButtonText(holderView.but_look_unused_order, type);
				holderView.btn_item_detailed.setVisibility(View.VISIBLE);
				holderView.but_look_hongbao.setVisibility(View.VISIBLE);
				holderView.tv_unused_item_title_tag.setText(activity.getResources().getString(R.string.has_evaluate));
				holderView.tv_unused_item_title_tag.setTextColor(activity.getResources().getColor(R.color.gray2));
				holderView.btn_item_detailed.setBackgroundResource(R.drawable.btn_dingdan_selector);
				holderView.btn_item_detailed.setText(activity.getResources().getString(R.string.look_eval));
				holderView.btn_item_detailed.setTextColor(activity.getResources().getColor(R.color.gray2));
			}
			//已完结
			else if(TextUtils.equals(status, "4")){
				setButtonText(holderView.but_look_unused_order, type);
				holderView.tv_unused_item_title_tag.setText(activity.getResources().getString(R.string.has_over));
				holderView.tv_unused_item_title_tag.setTextColor(activity.getResources().getColor(R.color.gray2));
			}
			
			//退款中
			else if(TextUtils.equals(status, "5")){
				// Refund statuses skip setButtonText, so the order button shows refund info for
				// both MF and MZ, and OnItemClick opens the refund details page for them.
				holderView.but_look_unused_order.setText(activity.getResources().getString(R.string.refund_info));
				holderView.tv_unused_item_title_tag.setText(activity.getResources().getString(R.string.refund_ing));
				holderView.tv_unused_item_title_tag.setTextColor(activity.getResources().getColor(R.color.pink));
			}
			else if(TextUtils.equals(status, "6")){
				holderView.but_look_unused_order.setText(activity.getResources().getString(R.string.refund_info));
				holderView.tv_unused_item_title_tag.setText(activity.getResources().getString(R.string.refund_already));
				holderView.tv_unused_item_title_tag.setTextColor(activity.getResources().getColor(R.color.gray2));
				
			}else if(TextUtils.equals(status, "7")){
				setButtonText(holderView.but_look_unused_order, type);
				holderView.tv_unused_item_title_tag.setText(activity.getResources().getString(R.string.yi_guo_qi));
				holderView.tv_unused_item_title_tag.setTextColor(activity.getResources().getColor(R.color.gray2));
			}
			//已退款，线下退款都用的这个
			else if(TextUtils.equals(status, "8")){
				setButtonText(holderView.but_look_unused_order, type);
				holderView.tv_unused_item_title_tag.setText(activity.getResources().getString(R.string.alread_tuikuang_unline));
				holderView.tv_unused_item_title_tag.setTextColor(activity.getResources().getColor(R.color.gray2));
			}
	}

	private void setData(TextView textView, String string){
		textView.setText(string);
	}
	
	private void setPriceData(TextView textView, String string){
		// The price string is formatted into the noused_price resource, so any currency sign or
		// wording comes from that resource.
		textView.setText(activity.getResources().getString(R.string.noused_price, string));
	}
	
	public void buytiem(TextView textView,String string){
		textView.setText(activity.getResources().getString(R.string.noused_buy_time, string));
	}
	
	/**
	 * string holds the gift start and end times, already joined by getView with the atleast
	 * resource between them.
	 */
	public void canUsedTime(TextView textView,String isGift, String string){
		if(TextUtils.equals(isGift, "Y")){
			textView.setVisibility(View.VISIBLE);
			textView.setText(activity.getResources().getString(R.string.noused_can_time, string));
		}else{
			textView.setVisibility(View.GONE);
		}
	}
	
	//这里是将不需要设置的TextView设置成不可见，包装起来的
	public void setVisiAble(HolderView holderView){
		// btn_item_detailed and but_look_hongbao are made visible only in setStatus, and
		// setHongBao can also show the latter, so both must start hidden on each bind.
		// tv_can_used_time is set both ways by canUsedTime.
		holderView.tv_can_used_time.setVisibility(View.GONE);
		holderView.btn_item_detailed.setVisibility(View.GONE);
		holderView.but_look_hongbao.setVisibility(View.GONE);
	}
	
	/**
	 * The parameter receives the item's "type" code, not an order number; other codes leave the
	 * label unchanged.
	 */
	private void setButtonText(TextView tv, String orderSn){
		if(TextUtils.equals(orderSn, MF)){
			tv.setText(activity.getResources().getString(R.string.look_choumei_ticket));
		}else if(TextUtils.equals(orderSn, MZ)){
			tv.setText(activity.getResources().getString(R.string.noused_look_ticket));
		}
	}

	
	/**
	 * Caches a row's child views so that recycled rows skip findViewById.
	 */
	class HolderView{
		TextView tv_unused_salon_title;
		TextView tv_unused_item_title_tag;
		ImageView iv_unused_item_icon;
		TextView tv_unused_item_title;
		TextView tv_unused_send_item;
		TextView tv_unused_price_title;
		TextView tv_unuse_price;
		TextView tv_unused_buy_time;
		TextView tv_can_used_time;
		Button but_look_unused_order;
		Button btn_item_detailed;
		Button but_look_hongbao;
		RelativeLayout rl_unused_info;
		TextView tv_agent_booking_tag;
	}

	class OnItemClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			// An MF order with status 5 or 6 opens refund details; any other MF order opens the
			// ticket details page keyed by ticketNo.
			final JSONObject item = (JSONObject) v.getTag(R.id.unfinished);
			String status = item.optString("status");
			if(TextUtils.equals(item.optString("type"), MF)){
				if(TextUtils.equals(status, "5") || TextUtils.equals(status,"6")){
					//线上退款
					OnLineRefund(v);
				}else {
					//线下退款
					offLineRefundChouMei(item);
				}
			}else {
				// For every other type, status 5 or 6 opens refund details and any other status
				// opens the booking detail page by articleCodeId and orderSn.
				if(TextUtils.equals(status, "5") || TextUtils.equals(status,"6")){
					if(TextUtils.equals(status,"8")){
						OffLineRefund(item);
					}else{
						OnLineRefund(v);
					}
				}else {
					//线下退款
					OffLineRefund(item);
				}
			}
		}
	}

	class OnClickItem implements OnClickListener{

		@Override
		public void onClick(View v) {
			final JSONObject item = (JSONObject) v.getTag(R.id.unfinished);
			// MF rows record the item id both on the LocalBusiness singleton and in the itemDetail
			// page data before navigating, and the current page is kept. MZ rows open the booking
			// detail instead, and other types ignore the tap.
			if(TextUtils.equals(item.optString("type"), "MF")){
				String itemid = item.optString("itemId");
				LocalBusiness.getInstance().itemIdInView =itemid;
				DataManage.LookupPageData(PageDataKey.itemDetail).put("itemId", itemid);
				PageManage.toPageKeepOldPageState(PageDataKey.itemDetail);
			}else if (TextUtils.equals(item.optString("type"), "MZ")) {
				OffLineRefund(item);
			}
		}
		
	}
	
	//点击查看详情，待评价跟即将提现
	class OnEvaluaterClick implements OnClickListener{
		
		@Override
		public void onClick(View v) {
			final JSONObject item= (JSONObject) v.getTag(R.id.unfinished);
			
			// Only statuses 2 and 3 act here, which are the statuses for which setStatus shows
			// this button.
			if(TextUtils.equals(item.optString("status"),"2")){
				Intent i = new Intent();
				i.putExtra("itemName", item.optString("itemName"));
				i.putExtra("itemId", item.optString("itemId"));
				i.putExtra("salonId", item.optString("salonId"));
				i.putExtra("orderTicketId", item.optString("orderTicketId"));
				PageManage.toPageKeepOldPageState(PageDataKey.evaluate, i);
			}else if(TextUtils.equals(item.optString("status"),"3")){
				
				// The share flag passed on depends on canLaisee alone, so the details page knows
				// whether to offer the red-packet share.
				boolean isShowHongBaoShare = TextUtils.equals(item.optString("canLaisee"), "Y");
				Intent i = new Intent();
				i.putExtra("orderTicketId",item.optString("orderTicketId"));
				i.putExtra("showHongBaoShare",isShowHongBaoShare);
				PageManage.toPageKeepOldPageState(PageDataKey.evaluateDetails, i);
				
			}
		}
	}	
	
	//设置 redpacket 相关
	class OnHonBaoClick implements OnClickListener{

		@Override
		public void onClick(View v) {
			final JSONObject item = (JSONObject) v.getTag(R.id.unfinished);
			String string = item.optString("canLaisee");
			String isValidLaisee = item.optString("isValidLaisee");
			
			String orderTicketId = item.optString("orderTicketId");
			// The id is assigned right after startBusiness returns; setData reads it when the
			// laisee reply comes back through onSucceed.
			requestRedPacket(orderTicketId);
			mCrrentOrderTicketId =orderTicketId;
			UmengCountUtils.onEvent(activity, "PJ-2");
		}
	}

	/**
	 * 线上退款
	 * @param v
	 */
	@NonNull
	private void OnLineRefund(View v) {
		// Logs an analytics event, then passes the row's ticket, order, agent-booking and display
		// fields to the refund details page, keeping the order list page in the back stack.
		UmengCountUtils.onEvent(activity, "click88");
		final JSONObject item = (JSONObject) v.getTag(R.id.unfinished);
		String ticketNo = item.optString("ticketNo");
		String bookingSn = item.optString("bookingSn");
		String itemName = item.optString("itemName");
		String imgUrl = item.optString("imgUrl");
		String salonName = item.optString("salonName");
		String orderSn = item.optString("orderSn");
		String beAgendOrder = item.optString("beAgendOrder"); 
		Intent i = new Intent();
		i.putExtra("itemName", itemName);
		i.putExtra("imgUrl", imgUrl);
		i.putExtra("salonName", salonName);
		i.putExtra("ticketNo", ticketNo);
		i.putExtra("orderSn", orderSn);
		i.putExtra("beAgendOrder", beAgendOrder);
		PageManage.toPageKeepOldPageState(PageDataKey.refundDetails, i);
	}
	
	/**
	 * 线下退款
	 * @param item
	 */
	private void OffLineRefund(final JSONObject item) {
		// Opens booking details keyed by articleCodeId and orderSn; both the row tap for MZ and
		// OnItemClick use this.
		Intent i = new Intent();
		i.putExtra("articleCodeId", item.optString("articleCodeId"));
		i.putExtra("orderSn", item.optString("orderSn"));
		PageManage.toPageKeepOldPageState(PageDataKey.bookingDetailN, i);
	}
	
	//线下退款
	private void offLineRefundChouMei(JSONObject item) {
		Intent intent = new Intent();
		
		// The MF ticket details page is keyed only by ticketNo.
		intent.putExtra("ticketNo", item.optString("ticketNo"));
		PageManage.toPageKeepOldPageState(PageDataKey.choumeiTicketDetails, intent);
	}
	
	

	private void requestRedPacket(String orderTicketId) {
		T.i("orderTicketId = "+orderTicketId);
		// Passing this as the handler sends the reply to onSucceed or onErrorResult below. The
		// "_@isShowLoading" parameter is set to false together with the order ticket id.
		RequestEntity request = new RequestEntity(EBusinessType.laisee, this);
		request.setHost(1020);
		request.setUrlCut("laisee/creat-");
		MyBean param = request.getRequestParam();
		param.put("orderTicketId", orderTicketId);
		param.put("_@isShowLoading", false);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	@Override
	public Context getContext() {
		return activity;
	}

	@Override
	public void onSucceed(EBusinessType bId, boolean isLocalData, JSONObject response, Object object) {
		// Replies for any other business type are ignored.
		if(EBusinessType.laisee.equals(bId)){
			setData(response);
		}
	}

	
	@Override
	public void onCancel(EBusinessType bId, Object object) {
		
	}

	@Override
	public void onErrorResult(EBusinessType bId, String errorCode, String errorInfo, Object object) {
		// Errors go to the shared LocalBusiness error filter with the activity as context; no
		// dialog opens, and mCrrentOrderTicketId keeps the failed tap's id.
		LocalBusiness.getInstance().setErrorCodeFilter(getContext(), errorCode, errorInfo);
		
	}
	
	private void setData(JSONObject response){
		if(response!=null){
			T.i("response = "+response);
			int code = response.optInt("code");
			// Only a reply whose "code" is 0 goes on to the share dialog; any other code, or a
			// missing code (read as 0 by optInt only when absent), decides the outcome.
			if(code == 0){
				JSONObject responseDatas = response.optJSONObject("response");
				final String H5url_s;
				final String ImgURL_s;
				String linkContent_s;
				final String WechatContent_s;
				final String wechatTitle;
				
				// The share dialog is built from the h5URL, imgURL, wechatContent and wechatTitle
				// fields of the inner "response" object; linkContent is read but not passed to it.
				H5url_s = responseDatas.optString("h5URL");
				ImgURL_s = responseDatas.optString("imgURL");
				linkContent_s = responseDatas.optString("linkContent");
				WechatContent_s = responseDatas.optString("wechatContent");
				wechatTitle = responseDatas.optString("wechatTitle");
				
				T.i("mNotFirstOrderTicketIdList = "+mNotFirstOrderTicketIdList);
				String sentRedParketTicketIds= UserPreference.getSendRedParket(activity);
				UMenuWeiXinAndCircleShareUtils share = new UMenuWeiXinAndCircleShareUtils(getContext(), WechatContent_s, ImgURL_s, H5url_s,wechatTitle);
				// The stored ids are "-"-joined, and a "-" is added to the end so that each id can
				// be matched as "-id-". For example, with stored "-12-34" and current id 34,
				// "-12-34-" contains "-34-", so the dialog gets false. With current id 3, "-3-" is
				// not found, so the dialog gets true and "-12-34-3" is stored.
				if(!(sentRedParketTicketIds+"-").contains("-"+mCrrentOrderTicketId+"-")){
					//第一发送红包 展示红包图片
					share.showMyUMenuNewTextDialog(true);
					mNotFirstOrderTicketIdList = sentRedParketTicketIds+"-"+mCrrentOrderTicketId;
					UserPreference.setSendRedParket(activity, mNotFirstOrderTicketIdList);
				}else{
					share.showMyUMenuNewTextDialog(false);
				}
			}
		}
	}
}
