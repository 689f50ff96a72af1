/*
 * Binds a JSONArray of booking objects to list rows, one row per object, and reuses a holder so a
 * recycled row view skips its view lookups. getView fills the row from the object's fields and
 * stores the object on the row's clickable layout. That layout's listener reads the object back to
 * open the booking detail page for its order number.
 */
package com.app.choumei.hairstyle.view.mychoumei.myappointment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ImageLoderUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MakeUpAdapter extends BaseAdapter {
	private Activity activity;
	private JSONArray array;

	public MakeUpAdapter(Activity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public int getCount() {
		// A null array gives zero rows, so the list shows nothing instead of reading from an
		// absent array.
		return array != null ? array.length() : 0;
	}

	@Override
	public Object getItem(int position) {
		return array.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		HolderView holderView;
		// A new view is inflated and its child views are looked up only once. The holder is kept
		// as the view's tag, so a recycled view reuses these references.
		if (view == null) {
			holderView = new HolderView();
			view = activity.getLayoutInflater().inflate(
					R.layout.item_makeup_expert, null);
			holderView.iv_makeup_expert_head = (ImageView) view
					.findViewById(R.id.iv_makeup_expert_head);
			holderView.tv_makeup_item = (TextView) view
					.findViewById(R.id.tv_makeup_item);
			holderView.tv_price_money = (TextView) view
					.findViewById(R.id.tv_price_money);
			holderView.tv_yuyue_tiem = (TextView) view
					.findViewById(R.id.tv_yuyue_tiem);
			holderView.tv_makeup_shop = (TextView) view
					.findViewById(R.id.tv_makeup_shop);
			holderView.rl_makeup_1 = (RelativeLayout) view
					.findViewById(R.id.rl_makeup_1);
			holderView.tv_my_agent_booking_tag = (TextView) view
					.findViewById(R.id.tv_my_agent_booking_tag);
			view.setTag(holderView);
		} else {
			holderView = (HolderView) view.getTag();
		}
		JSONObject item = array.optJSONObject(position);
		if (item != null) {
			ImageLoderUtils.dispalyImage(item.optString("salonUrl"),
					holderView.iv_makeup_expert_head);
			setText(holderView.tv_makeup_item, item.optString("itemName"));
			// Price and booking time are formatted through string resources that take the raw
			// field text as their argument. A missing field formats as an empty string, because
			// optString returns "" for absent keys.
			holderView.tv_price_money.setText(activity.getResources()
					.getString(R.string.noused_price,
							item.optString("bookingMoney")));
			holderView.tv_yuyue_tiem.setText(activity.getResources().getString(
					R.string.yuyue_time, item.optString("bookingTime")));
			setText(holderView.tv_makeup_shop, item.optString("salonName"));
			isShowAgentBooking(holderView.tv_my_agent_booking_tag,item.optString("beAgendOrder"));
			// The row's object is stored under R.id.tag so the click handler opens the item this
			// view currently shows, not the one it was first inflated for.
			holderView.rl_makeup_1.setTag(R.id.tag, item);
			holderView.rl_makeup_1.setOnClickListener(new OnItemClick());
		}
		return view;
	}
	/**
	 * Shows the agent-booking tag only when the flag is exactly "Y". TextUtils.equals handles
	 * null, so null, empty or any other value hides the tag with GONE, which also removes its
	 * space.
	 */
	private void isShowAgentBooking(TextView tv_my_agent_booking_tag,String agentOrder){
		if (TextUtils.equals(agentOrder, "Y")) {
			tv_my_agent_booking_tag.setVisibility(View.VISIBLE);
		}else{
			tv_my_agent_booking_tag.setVisibility(View.GONE);
		}
	}
	
	
	private void setText(TextView textView, String data) {
		textView.setText(data);
	}

	class OnItemClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Reads back the object set in getView and passes its order number to the booking
			// detail page as the "orderSn" Intent extra.
			JSONObject item = (JSONObject) v.getTag(R.id.tag);
			Intent intent = new Intent();
			intent.putExtra("orderSn", item.optString("orderSn"));
			PageManage.toPage(PageDataKey.bookingDetailN, intent);
		}
	}

	class HolderView {
		ImageView iv_makeup_expert_head;
		TextView tv_makeup_item;
		TextView tv_price_money;
		TextView tv_yuyue_tiem;
		TextView tv_makeup_shop;
		TextView tv_my_agent_booking_tag;
		RelativeLayout rl_makeup_1;
	}

}
