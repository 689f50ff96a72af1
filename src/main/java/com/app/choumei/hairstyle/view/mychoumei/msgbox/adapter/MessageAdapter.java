/*
 * Shows a JSON array of messages, one row each, with a check box visible only in edit mode. The
 * owner supplies three pieces of state: the edit flag, the checked msgIds and the locally read
 * msgIds. These come through edit, chooseItem and setReadState, each of which refreshes the list.
 * getView looks up each row's msgId in the two lists.
 */
package com.app.choumei.hairstyle.view.mychoumei.msgbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 系统消息列表：标题、时间、内容；未读的标题为深色，已读（服务器 isRead 为 1，或本次已点开过）为灰色。
 * 编辑状态下每行显示勾选框，勾选的是 chooseItem 给的 msgId。
 */
public class MessageAdapter extends BaseAdapter {

	private Context context;

	/** 消息列表，加载更多时由请求框架在原数组后追加 */
	private JSONArray response;

	private boolean isEdit = false;

	/**
	 * Both lists are kept by reference as given, so later changes the caller makes show up on the
	 * next redraw.
	 */
	private List<String> selectedMsgIds = new ArrayList<String>();

	private List<String> readMsgIds = new ArrayList<String>();

	public MessageAdapter(Context context, JSONArray response) {
		this.context = context;
		this.response = response;
	}

	/** 勾选的消息 */
	public void chooseItem(List<String> selectedMsgIds) {
		this.selectedMsgIds = selectedMsgIds;
		notifyDataSetChanged();
	}

	/** 本次已点开（已标记已读）的消息 */
	public void setReadState(List<String> readMsgIds) {
		this.readMsgIds = readMsgIds;
		notifyDataSetChanged();
	}

	/** 显示或隐藏勾选框 */
	public void edit(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Assumes a non-null array.
		return response.length();
	}

	@Override
	public Object getItem(int position) {
		return response.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
		}
		JSONObject msg = response.optJSONObject(position);
		String msgId = msg.optString("msgId");
		// A row is read if the server says 1 or its msgId is in readMsgIds. For example, isRead 0
		// with the id in readMsgIds still shows grey.
		boolean isRead = msg.optInt("isRead") == 1 || readMsgIds.contains(msgId);

		CheckBox cb_msg_select = (CheckBox) convertView.findViewById(R.id.cb_msg_select);
		cb_msg_select.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		// Set on every bind, because a recycled row keeps the previous row's checked state.
		cb_msg_select.setChecked(selectedMsgIds.contains(msgId));

		TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		tv_title.setText(msg.optString("title"));
		tv_title.setTextColor(context.getResources().getColor(isRead ? R.color.gray : R.color.black_51));
		((TextView) convertView.findViewById(R.id.tv_time)).setText(msg.optString("time"));
		((TextView) convertView.findViewById(R.id.tv_content)).setText(msg.optString("content"));
		return convertView;
	}
}
