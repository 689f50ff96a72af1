/*
 * Shows the user's stylists as list rows from a JSONArray whose objects each hold appointment,
 * salon and stylist sub-objects. getView reuses a holder per row view and hands the row's object
 * to doMyHairdresserList, which fills the text and image and wires two click targets. The call
 * area keeps the phone number as a tag and opens a dialog whose confirm button starts the dialer.
 * The stylist area keeps the whole object and opens the stylist home page with its id.
 */
package com.app.choumei.hairstyle.view.mychoumei.myappointment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.CenterBaseDialog;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.widget.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StylistAdapter extends BaseAdapter {
	private Activity activity;
	private JSONArray array;

	public StylistAdapter(Activity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public int getCount() {
		// A null array gives zero rows.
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
		HolderView hodler;
		// A new view is inflated and its children are looked up once. The holder rides on the
		// view's tag, so recycled views reuse the same references.
		if (view == null) {
			hodler = new HolderView();
			view = activity.getLayoutInflater().inflate(
					R.layout.item_my_stylist, null);
			hodler.ci_stylist_head = (CircleImageView) view
					.findViewById(R.id.ci_stylist_head);
			hodler.tv_my_stylist_name = (TextView) view
					.findViewById(R.id.tv_my_stylist_name);
			hodler.tv_my_stylist_title = (TextView) view
					.findViewById(R.id.tv_my_stylist_title);
			hodler.tv_my_salon_name = (TextView) view
					.findViewById(R.id.tv_my_salon_name);
			hodler.tv_my_shagnquan = (TextView) view
					.findViewById(R.id.tv_my_shagnquan);
			hodler.tv_my_far = (TextView) view.findViewById(R.id.tv_my_far);
			hodler.tv_my_hair_item_name = (TextView) view
					.findViewById(R.id.tv_my_hair_item_name);
			hodler.tv_my_yuyue_time = (TextView) view
					.findViewById(R.id.tv_my_yuyue_time);
			hodler.rl_my_call = (RelativeLayout) view
					.findViewById(R.id.rl_my_call);
			hodler.rl_my_stylist = (RelativeLayout) view
					.findViewById(R.id.rl_my_stylist);
			view.setTag(hodler);
		} else {
			hodler = (HolderView) view.getTag();
		}
		JSONObject items = array.optJSONObject(position);
		doMyHairdresserList(hodler, items);
		return view;
	}

	/**
	 * All three sub-objects must be present for the row to be bound. getJSONObject throws on a
	 * missing or non-object key, and that throw skips the remaining lookups. For example, with
	 * "salon" missing, appointment is set but salon and stylist stay null, so the check below
	 * fails and nothing in the row is set.
	 */
	public void doMyHairdresserList(HolderView hodler, JSONObject items) {
		T.i("item = " + items.toString());
		JSONObject appointment = null;
		JSONObject salon = null;
		JSONObject stylist = null;
		try {
			appointment = items.getJSONObject("appointment");
			salon = items.getJSONObject("salon");
			stylist = items.getJSONObject("stylist");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (appointment != null && salon != null && stylist != null) {
			String date = appointment.optString("date");
			String serviceItem = appointment.optString("serviceItem");
			salon.optString("addr");
			String area = salon.optString("area");
			String distance = salon.optString("distance");
			String salonname = salon.optString("name");
			String name = stylist.optString("name");
			stylist.optInt("stylistId");
			String grade = stylist.optString("grade");
			String img = stylist.optString("img");
			String tel = stylist.optString("phone");

			hodler.tv_my_stylist_name.setText(name);
			hodler.tv_my_stylist_title.setText(grade);
			hodler.tv_my_salon_name.setText(salonname);
			hodler.tv_my_shagnquan.setText(area);
			hodler.tv_my_far.setText(distance);
			hodler.tv_my_hair_item_name.setText(serviceItem);
			// The appointment date is inserted into the yuyue_time string resource as its format
			// argument.
			hodler.tv_my_yuyue_time.setText(activity.getResources().getString(
					R.string.yuyue_time, date));
			ImageLoderUtils.displayOptImage(img, hodler.ci_stylist_head, null);

			// The number is stored under R.id.tel so the listener reads the number of the row that
			// was tapped, even though the view is recycled.
			hodler.rl_my_call.setTag(R.id.tel, tel);
			hodler.rl_my_call.setOnClickListener(new OnMyClick());
			
			// The whole row object goes under R.id.position, not a position index. StylistOnclick
			// casts it back to JSONObject.
			hodler.rl_my_stylist.setTag(R.id.position, items);
			hodler.rl_my_stylist.setOnClickListener(new StylistOnclick());
		}
	}

	/**
	 * Shows the number in the dialog with two button labels and sets only the confirm listener.
	 * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and the
	 * Intent is started with FLAG_ACTIVITY_NEW_TASK.
	 */
	private void callPhone(final String tel) {
		CenterBaseDialog mCenterBaseDialog = new CenterBaseDialog(activity);
		mCenterBaseDialog.show();
		mCenterBaseDialog.setText("确认拨打电话：" + tel, "取消", "拨打");
		mCenterBaseDialog.setConfirmListener(new CenterBaseDialog.ConfirmListener() {
			@Override
			public void confirmListener() {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ tel));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		});
	}

	class OnMyClick implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			String tel = (String) v.getTag(R.id.tel);
			callPhone(tel);
		}
	}
	
	
	class StylistOnclick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			JSONObject items=(JSONObject) v.getTag(R.id.position);
			// optString turns a numeric stylistId into text, so the id reaches the stylist page as
			// a String either way. isChoiceStylist is always sent as 1.
			JSONObject obj2 = items.optJSONObject("stylist");
			Log.e("dev_user", obj2.optString("stylistId"));
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("stylistId", obj2.optString("stylistId"));
			bundle.putInt("isChoiceStylist", 1);
			intent.putExtras(bundle);
			PageManage.toPageKeepOldPageState(PageDataKey.stylistHomeV1, intent);
		}
		
	}

	class HolderView {
		CircleImageView ci_stylist_head;
		TextView tv_my_stylist_name, tv_my_stylist_title, tv_my_salon_name,
				tv_my_shagnquan, tv_my_far;
		TextView tv_my_hair_item_name, tv_my_yuyue_time;

		RelativeLayout rl_my_call,rl_my_stylist;
	}

}
