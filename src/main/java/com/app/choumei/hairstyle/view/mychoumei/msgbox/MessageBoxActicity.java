/*
 * Hosts a SystemMessagePager under a title bar and runs its edit mode. The title's right button
 * toggles setEdit, which shows or hides the bottom bar and tells the pager. The bottom bar
 * forwards select-all, mark-read and delete to the pager. The pager reports through
 * OnEditEnableListener whether editing is possible, and the public setDetAndMarkState and
 * initEidtRefState let other code update the bar. isEdit, isSelectAll and hasSelected hold the
 * state behind the button texts and the enabled flags.
 */
package com.app.choumei.hairstyle.view.mychoumei.msgbox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.view.BaseActivity;

/**
 * 消息盒子：放系统消息页 SystemMessagePager。标题栏右侧“编辑”进入编辑状态，底部出现全选、
 * 标记已读、删除；有勾选时后两个才可用。列表为空时没有“编辑”。
 */
public class MessageBoxActicity extends BaseActivity {

	/** 系统消息页告诉消息盒子能否编辑（列表不为空） */
	public interface OnEditEnableListener {
		void onEditEnable(boolean enable);
	}

	private SystemMessagePager systemMessagePager;

	private View layout_title_right;
	private TextView tv_title_right;
	private View lauout_edit_bottom;
	private TextView tv_select_all;
	private TextView tv_mark_is_read;
	private TextView tv_msg_delete;

	private boolean isEdit = false;
	private boolean isSelectAll = false;
	private boolean hasSelected = false;

	@Override
	protected View getTopView() {
		View title = getLayoutInflater().inflate(R.layout.view_title, null);
		((TextView) title.findViewById(R.id.tv_title)).setText(R.string.system_message);
		title.findViewById(R.id.layout_title_back).setOnClickListener(this);
		layout_title_right = title.findViewById(R.id.layout_title_right);
		layout_title_right.setOnClickListener(this);
		tv_title_right = (TextView) title.findViewById(R.id.tv_title_right);
		tv_title_right.setText(R.string.msg_edit);
		return title;
	}

	@Override
	protected View getCenterView() {
		View v = getLayoutInflater().inflate(R.layout.activity_message_box, null);
		lauout_edit_bottom = v.findViewById(R.id.lauout_edit_bottom);
		tv_select_all = (TextView) v.findViewById(R.id.tv_select_all);
		tv_mark_is_read = (TextView) v.findViewById(R.id.tv_mark_is_read);
		tv_msg_delete = (TextView) v.findViewById(R.id.tv_msg_delete);
		v.findViewById(R.id.layout_select_all).setOnClickListener(this);
		tv_mark_is_read.setOnClickListener(this);
		tv_msg_delete.setOnClickListener(this);

		// The listener below uses layout_title_right from getTopView, so the title must be built
		// before the pager reports.
		systemMessagePager = new SystemMessagePager(this);
		systemMessagePager.setOnEditEnableListener(new OnEditEnableListener() {

			@Override
			public void onEditEnable(boolean enable) {
				layout_title_right.setVisibility(enable ? View.VISIBLE : View.GONE);
				// When the list becomes empty during editing, leaving edit mode also clears the
				// checks and hides the bottom bar.
				if (!enable && isEdit) {
					setEdit(false);
				}
			}
		});
		((ViewGroup) v.findViewById(R.id.layout_system_msg)).addView(systemMessagePager.getView(),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Both actions start disabled until something is checked.
		setDetAndMarkState(false);
		return v;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Uses the pager created in getCenterView, which must have run before onResume.
		systemMessagePager.isRefreshData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.layout_title_right:
			setEdit(!isEdit);
			break;
		case R.id.layout_select_all:
			// Flipped here before telling the pager; the label then names what the next tap will
			// do.
			isSelectAll = !isSelectAll;
			tv_select_all.setText(isSelectAll ? R.string.cancel_select_all : R.string.select_all);
			systemMessagePager.onSelectAll(isSelectAll);
			break;
		case R.id.tv_mark_is_read:
			// Ignored when nothing is checked.
			if (hasSelected) {
				systemMessagePager.markIsRead();
			}
			break;
		case R.id.tv_msg_delete:
			if (hasSelected) {
				systemMessagePager.detele();
			}
			break;
		}
	}

	/** 进入或退出编辑状态；退出时清掉勾选 */
	private void setEdit(boolean edit) {
		isEdit = edit;
		tv_title_right.setText(edit ? R.string.cancel : R.string.msg_edit);
		lauout_edit_bottom.setVisibility(edit ? View.VISIBLE : View.GONE);
		if (!edit) {
			// Checks are cleared and the select-all label reset before onEdit(false), so the pager
			// leaves edit mode with nothing checked.
			systemMessagePager.clearSelectData();
			initEidtRefState();
		}
		systemMessagePager.onEdit(edit);
	}

	/** 有勾选时“标记已读”“删除”可用 */
	public void setDetAndMarkState(boolean hasSelected) {
		this.hasSelected = hasSelected;
		tv_mark_is_read.setEnabled(hasSelected);
		tv_msg_delete.setEnabled(hasSelected);
	}

	/** 列表刷新后勾选已清空，“全选”回到未选 */
	public void initEidtRefState() {
		isSelectAll = false;
		tv_select_all.setText(R.string.select_all);
	}
}
