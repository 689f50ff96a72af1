/*
 * Builds one row per entry of formatTypes, labelled with its "name" and holding one button per
 * element of its "detail" array. Button state comes from the detail activity's selections and
 * hideButton arrays, indexed by row and then by option. A click goes through choose, which edits
 * the selection array in place and passes the option's formatId and name to the activity before
 * redrawing. Every getView also stores that row's buttons in activity.views at the row's index.
 */
package com.app.choumei.hairstyle.view.home.item.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.view.home.item.ItemDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格选择：每种规格一行，行内每个选项一个按钮。选中、隐藏的状态放在商品详情页的
 * selections、hideButton 里（按规格行、选项下标），一行最多选中一个。
 */
public class StyleListAdapter extends BaseAdapter {

	private ItemDetailActivity activity;

	/**
	 * Each entry is expected to carry a "name" string and a "detail" array of options with "name"
	 * and "formatId".
	 */
	private JSONArray formatTypes;

	public StyleListAdapter(ItemDetailActivity activity, JSONArray formatTypes) {
		this.activity = activity;
		this.formatTypes = formatTypes;
	}

	@Override
	public int getCount() {
		// A null array gives an empty list.
		return formatTypes == null ? 0 : formatTypes.length();
	}

	@Override
	public Object getItem(int position) {
		return formatTypes.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_style_list, parent, false);
		}
		TextView tv_item_style = (TextView) convertView.findViewById(R.id.tv_item_style);
		LinearLayout layout_item_style = (LinearLayout) convertView.findViewById(R.id.layout_item_style);
		JSONObject formatType = formatTypes.optJSONObject(position);
		tv_item_style.setText(formatType.optString("name"));
		// Rows are recycled, so the previous row's buttons are removed first; otherwise another
		// row's options would stay in this row.
		layout_item_style.removeAllViews();
		final JSONArray detail = formatType.optJSONArray("detail");
		List<TextView> buttons = new ArrayList<TextView>();
		if (detail != null && detail.length() > 0) {
			// Precondition: selections and hideButton hold an array for this row with at least
			// detail.length() entries; a shorter array throws on the index below.
			boolean[] select = activity.selections.get(position);
			boolean[] hide = activity.hideButton.get(position);
			for (int k = 0; k < detail.length(); k++) {
				TextView button = (TextView) activity.getLayoutInflater().inflate(R.layout.item_style,
						layout_item_style, false);
				button.setText(detail.optJSONObject(k).optString("name"));
				button.setSelected(select[k]);
				button.setVisibility(hide[k] ? View.GONE : View.VISIBLE);
				// A per-iteration copy, because the anonymous listener can only capture a final
				// local and not the changing k.
				final int index = k;
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						choose(position, index, detail.optJSONObject(index));
					}
				});
				layout_item_style.addView(button);
				buttons.add(button);
			}
		}
		// Pads views with nulls so set(position) works when rows are drawn out of order. For
		// example, drawing row 2 first on an empty list adds three nulls, then fills index 2.
		while (activity.views.size() <= position) {
			activity.views.add(null);
		}
		// Replaced on each redraw, so each entry holds the buttons from the latest getView for
		// that row. A row without detail stores an empty list.
		activity.views.set(position, buttons);
		return convertView;
	}

	/**
	 * 点一个选项：未选中则选中它（同一行的其他选项取消），已选中则取消。
	 */
	private void choose(int row, int index, JSONObject option) {
		boolean[] select = activity.selections.get(row);
		// The toggle is read before the row is cleared, so clicking the selected option leaves
		// nothing selected in that row. For example, [false,true,false] with a click on 1 becomes
		// all false, while a click on 2 gives [false,false,true].
		boolean selected = !select[index];
		for (int i = 0; i < select.length; i++) {
			select[i] = false;
		}
		select[index] = selected;
		String formatId = option.optString("formatId");
		// Both activity calls get the new state, so a deselect is reported too, with selected
		// false.
		activity.setStylePrice(formatId, option.optString("name"), row, selected);
		activity.hideButton(formatId, row, selected);
		// Redraws so the cleared sibling buttons and any hideButton changes show.
		notifyDataSetChanged();
	}
}
