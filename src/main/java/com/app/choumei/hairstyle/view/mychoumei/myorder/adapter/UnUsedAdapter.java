/*
 * Binds a JSON array of unused orders to list rows, one JSON object per row, and sends taps on a
 * row or its button to detail pages. getView inflates item_unused_view only when no recycled row
 * is offered and caches its views in a HolderView kept as the view's tag. It then fills those
 * views from the row's object through the small setter helpers. The "type" field drives the rest:
 * "MF" rows are treated as tickets and "MZ" rows as bookings, which chooses the price label, the
 * gift and time lines, the button text and the click target. Each clickable view carries its row
 * object under the R.id.unfinished tag, so the two listener classes can read it back on click.
 */
package com.app.choumei.hairstyle.view.mychoumei.myorder.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.ImageLoderUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnUsedAdapter extends BaseAdapter {
	private Activity activity;
	private JSONArray array;
	/**
	 * Type codes compared against the row's "type" field: "MF" selects the ticket layout and
	 * targets, "MZ" the booking ones.
	 */
	private String MZ="MZ";
	private String MF="MF";

	public UnUsedAdapter(Activity activity,JSONArray array){
		this.activity = activity;
		this.array=array;
	}
	
	@Override
	public int getCount() {
		// A null array is shown as an empty list rather than failing, so the adapter can exist
		// before data arrives.
		return array != null ? array.length() : 0;
	}

	@Override
	public Object getItem(int position) {
		// optJSONObject yields null for an index outside the array or for a non-object entry, so
		// callers of getItem must check for null.
		return array.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// Row views are looked up with findViewById only for a freshly inflated row; a recycled
		// row reuses the HolderView stored in its tag.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = activity.getLayoutInflater().inflate(R.layout.item_unused_view, null);
			//初始化控件
			holderView.tv_unused_salon_title=(TextView) convertView.findViewById(R.id.tv_unused_salon_title);
			holderView.tv_unused_item_title_tag=(TextView) convertView.findViewById(R.id.tv_unused_item_title_tag);
			holderView.iv_unused_item_icon=(ImageView) convertView.findViewById(R.id.iv_unused_item_icon);
			holderView.tv_unused_item_title=(TextView) convertView.findViewById(R.id.tv_unused_item_title);
			holderView.tv_unused_send_item=(TextView)convertView.findViewById(R.id.tv_unused_send_item);
			holderView.tv_unused_price_title=(TextView)convertView.findViewById(R.id.tv_unused_price_title_1);
			holderView.tv_unuse_price=(TextView) convertView.findViewById(R.id.tv_unuse_price);
			holderView.tv_unused_buy_time=(TextView) convertView.findViewById(R.id.tv_unused_buy_time);
			holderView.tv_can_used_time=(TextView) convertView.findViewById(R.id.tv_can_used_time);
			holderView.but_look_unused_order=(Button) convertView.findViewById(R.id.but_look_unused_order);
			holderView.rl_unused_info=(RelativeLayout) convertView.findViewById(R.id.rl_unused_info);
			holderView.tv_agent_booking_tag=(TextView) convertView.findViewById(R.id.tv_agent_booking_tag);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// The views below are written on every bind, because a recycled row still shows the data
		// of the row it last displayed.
		JSONObject dataObject = array.optJSONObject(position);
		if (dataObject != null) {
			holderView.tv_unused_item_title_tag.setVisibility(View.VISIBLE);
			//加载图片
			ImageLoderUtils.dispalyImage(dataObject.optString("imgUrl"), holderView.iv_unused_item_icon);
			//设置店名
			setData(holderView.tv_unused_salon_title, dataObject.optString("salonName"));
			//设置美发项目名
			setData(holderView.tv_unused_item_title, dataObject.optString("itemName"));
			//设置价格
			setPriceData(holderView.tv_unuse_price, dataObject.optString("money"));
			// The agent-booking tag is shown only when "beAgendOrder" equals "Y"; any other value
			// hides it.
			isShowAgentBooking(holderView.tv_agent_booking_tag,dataObject.optString("beAgendOrder"));
			//设置状态
			setData(holderView.tv_unused_item_title_tag, activity.getResources().getString(R.string.noused_titlt));
			//设置购买时间
			buytiem(holderView.tv_unused_buy_time,dataObject.optString("payTime"));
			//设置可使用时间
			canUsedTime(holderView.tv_can_used_time,
					dataObject.optString("giftStartTime")+" 至 "+dataObject.optString("giftEndTime"),
					dataObject.optString("type"),
					dataObject.optString("isGift"));
			//设置根据类型是否显示送的美发项目
			//判断是券还是美发
			if (TextUtils.equals(dataObject.optString("type"), MF)) {
				//券
				holderView.tv_unused_price_title.setText(activity.getResources().getString(R.string.mycollect_item_name_price));
				// For a ticket row the gift line is removed from the layout, and the price label
				// uses the ticket wording set just above.
				holderView.tv_unused_send_item.setVisibility(View.GONE);
			} else if (TextUtils.equals(dataObject.optString("type"), MZ)) {
				//判断是否有送项目
				if (TextUtils.equals(dataObject.optString("isGift"),"Y")) {
					// A booking row with isGift "Y" shows the gift line and the gift price label;
					// any other isGift value hides the line and uses the plain booking label.
					holderView.tv_unused_send_item.setVisibility(View.VISIBLE);
					holderView.tv_unused_price_title.setText(activity.getResources().getString(R.string.send_item_name_price));
				} else {
					holderView.tv_unused_price_title.setText(activity.getResources().getString(R.string.yuyeujing));
					holderView.tv_unused_send_item.setVisibility(View.GONE);
				}
			}
			//按鈕显示
			setButton(holderView.but_look_unused_order,dataObject.optString("type"));
			//设置按钮监听事件
			holderView.but_look_unused_order.setTag(R.id.unfinished, dataObject);
			// The row object is attached as a tag and a new listener is set on every bind, so a
			// recycled button opens the row it currently shows rather than the one it was first
			// inflated for.
			holderView.but_look_unused_order.setOnClickListener(new OnItemClick());
			holderView.rl_unused_info.setTag(R.id.unfinished, dataObject);
			holderView.rl_unused_info.setOnClickListener(new OnClickItem());
		}
		return convertView;
	}
	
	/**
	 * Switches between VISIBLE and GONE, so a hidden tag takes no space in the row.
	 */
	private void isShowAgentBooking(TextView tv_agent_booking_tag,String isAgent){
		if(TextUtils.equals(isAgent,"Y")){
			tv_agent_booking_tag.setVisibility(View.VISIBLE);
		}else{
			tv_agent_booking_tag.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置textview数值
	 **/
	private void setData(TextView textView,String data){
		textView.setText(data);
	}

	/**
	 * @param textView 价格    data 价格
	 */
	private void setPriceData(TextView textView,String data){
		// The price string is formatted into the noused_price resource as given, with no numeric
		// parsing, so the server's text appears unchanged.
		textView.setText(activity.getResources().getString(R.string.noused_price, data));
	}

	/**
	 * @param textView 购买时间     data 时间
	 */
	public void buytiem(TextView textView,String data){
		textView.setText(activity.getResources().getString(R.string.noused_buy_time,data));
	}

	/**
	 * 可用时间  type 卡券的类型    
	 * */
	public void canUsedTime(TextView canAddTime,String data,String type,String isGift){
		// There are three outcomes. Ticket rows use INVISIBLE, so the line keeps its space. Gift
		// bookings show the date range formatted into noused_can_time. Any other row uses GONE.
		// For example, giftStartTime "A" and giftEndTime "B" arrive here as "A 至 B".
		if (TextUtils.equals(type, "MF")) {
			//券
			canAddTime.setVisibility(View.INVISIBLE);
		} else if(TextUtils.equals(isGift,"Y")){
			//判断是否是送时间
			//显示
			canAddTime.setVisibility(View.VISIBLE);
			canAddTime.setText(activity.getResources().getString(R.string.noused_can_time,data));
		}else{
			canAddTime.setVisibility(View.GONE);
		}
	}
	
	private void setButton(Button button,String type){
		// Only the two known types set the button text.
		if (TextUtils.equals(type, MF)) {
			button.setText(activity.getResources().getString(R.string.look_choumei_ticket));
		} else if (TextUtils.equals(type,MZ)) {
			button.setText(activity.getResources().getString(R.string.noused_look_ticket));
		}
	}

	//控件
	class HolderView{
		//salonName
		private TextView tv_unused_salon_title;
		//未使用订单标签
		private TextView tv_unused_item_title_tag;
		//图片
		private ImageView iv_unused_item_icon;
		//项目名称
		private TextView tv_unused_item_title;
		//项目价格
		private TextView tv_unuse_price;
		//送项目
		private TextView tv_unused_send_item;
		//项目价格标签
		private TextView tv_unused_price_title;
		//购买时间
		private TextView tv_unused_buy_time;
		//可使用时间
		private TextView tv_can_used_time;
		//按键
		private Button but_look_unused_order;
		//整体布局
		private RelativeLayout rl_unused_info;
		//代客下单
		private TextView tv_agent_booking_tag;
	}
	
	/**
	 * 点击实现跳转
	 * **/
	class OnItemClick implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The tag was set in getView for this button, so the object is the row's current data.
			JSONObject dataObject = (JSONObject) view.getTag(R.id.unfinished);
			//判断类型
			String types=dataObject.optString("type");
			// Tickets open the ticket detail page keyed by ticketNo. Bookings open the booking
			// detail page with articleCodeId and orderSn, the same target the whole-row click uses
			// for bookings.
			if (TextUtils.equals(types, MF)) {
				Intent intent = new Intent();
				intent.putExtra("ticketNo",
						dataObject.optString("ticketNo"));
				PageManage.toPageKeepOldPageState(
						PageDataKey.choumeiTicketDetails, intent);
			} else if (TextUtils.equals(types, MZ)) {
				Intent intent = new Intent();
				intent.putExtra(
						"articleCodeId",
						dataObject.optString("articleCodeId"));
				intent.putExtra("orderSn",
						dataObject.optString("orderSn"));
				PageManage.toPageKeepOldPageState(
						PageDataKey.bookingDetailN,
						intent);
			}
		}
	}

	//整体点击事件
	class OnClickItem implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			JSONObject jsonObject=(JSONObject) view.getTag(R.id.unfinished);
			//判断是美发还是订单
			if (TextUtils.equals(jsonObject.optString("type"),"MF")) {
				String itemid=jsonObject.optString("itemId");
				//记录最后一次进入的项目id
				LocalBusiness.getInstance();
				LocalBusiness.itemIdInView=itemid;
				// The item id is written into the detail page's data store before the page switch,
				// and no Intent is passed, so the page gets its id only from that store.
				DataManage.LookupPageData(PageDataKey.itemDetail)
				.put("itemId",
						itemid);
				PageManage.toPageKeepOldPageState(
						PageDataKey.itemDetail);
			}else if (TextUtils.equals(jsonObject.optString("type"),"MZ")) {
			  Intent intent=new Intent();
			  intent.putExtra("articleCodeId", jsonObject.optString("articleCodeId"));
			  intent.putExtra("orderSn", jsonObject.optString("orderSn"));
			  PageManage.toPageKeepOldPageState(
					  PageDataKey.bookingDetailN,
						intent);
			}
		}
	}
}
