/*
 * Binds each JSONObject of a JSONArray to a list row inflated from activity_fast_cut_item, keeping
 * the row's looked-up views in a Holder stored as the view tag so recycled rows skip findViewById.
 * getCount reports zero rows for a null array. For each row, getView fills in the logo, item name,
 * salon, area, distance and original price. It then picks between the item's plain price and a
 * group price: the group branch runs only when GroupPreference holds a non-empty company name and
 * the item's priceGroup is not 0, and it shows the company icon with a label built from that name.
 */
package com.app.choumei.hairstyle.view.home.item.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.widget.CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class FastCutAdapter extends BaseAdapter {

    private Activity activity;
    private JSONArray array;
    /**
     * Written only in the plain-price branch of getView and shared by every row, so each such bind
     * overwrites it.
     */
    private String GroupName;

    public FastCutAdapter(Activity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    @Override
    public int getCount() {
        // A null array yields zero rows, which keeps getView from reading it.
        return (null != array) ? array.length() : 0;
    }

    @Override
    public Object getItem(int position) {
        // optJSONObject returns null for an out-of-range position or an element that is not an
        // object.
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Views are inflated and looked up only for a new row; a recycled row gets the same Holder
        // back from its tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = activity.getLayoutInflater().inflate(R.layout.activity_fast_cut_item, null);
            holder.fast_stylist_head = (CircleImageView) convertView.findViewById(R.id.fast_stylist_head);
            holder.fast_item_name = (TextView) convertView.findViewById(R.id.fast_item_name);
            holder.fast_salon_name = (TextView) convertView.findViewById(R.id.fast_salon_name);
            holder.fast_salon_zone = (TextView) convertView.findViewById(R.id.fast_salon_zone);
            holder.fast_far_me = (TextView) convertView.findViewById(R.id.fast_far_me);
            holder.fast_choumei_price = (TextView) convertView.findViewById(R.id.fast_choumei_price);
            holder.fast_Ori_price = (TextView) convertView.findViewById(R.id.fast_Ori_price);
            holder.fast_company = (ImageView) convertView.findViewById(R.id.fast_company);
            holder.fast_choumei_item = (TextView) convertView.findViewById(R.id.fast_choumei_item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // When the element is not a JSONObject, nothing below runs and a recycled row keeps the
        // text it showed before.
        final JSONObject item = array.optJSONObject(position);
        if (item != null) {
            // The logo URL is the "img" string inside the nested "itemLogo" object.
            ImageLoderUtils.displayOptImage(item.optJSONObject("itemLogo").optString("img"), holder.fast_stylist_head, activity.getResources().getDrawable(R.drawable.gerenziliao_touxiang));
            holder.fast_item_name.setText(item.optString("itemName"));
            holder.fast_salon_name.setText(item.optString("salonName"));
            holder.fast_salon_zone.setText(item.optString("area"));
            holder.fast_far_me.setText(item.optString("dist"));
            // The money string is prefixed to priceOri, so a priceOri of "88" shows the money
            // string followed by "88".
            holder.fast_Ori_price.setText(activity.getResources().getString(R.string.money) + item.optString("priceOri"));
            String companyName = GroupPreference.getCompanyName(activity);
            if (TextUtils.isEmpty(companyName)) {
                companyName = activity.getString(R.string.choumei_price_msg);
            } else {
                // A stored company name "X" becomes "X" + "价" + the money string, and that label
                // is shown only in the group-price branch.
                companyName = companyName + "价" + activity.getString(R.string.money);
            }
            // optDouble gives NaN for a missing priceGroup, and NaN == 0 is false, so a missing
            // field still takes the group branch when a company name is set.
            if (TextUtils.isEmpty(GroupPreference.getCompanyName(activity)) || item.optDouble("priceGroup") == 0) {
                holder.fast_company.setVisibility(View.GONE);
                holder.fast_choumei_price.setText(item.optString("price"));
                GroupName = activity.getString(R.string.choumei_price_msg);
                holder.fast_choumei_item.setText(GroupName);
            } else {
                holder.fast_company.setVisibility(View.VISIBLE);
                // Concatenating the double prints its decimal form, so a priceGroup of 58 shows as
                // "58.0".
                holder.fast_choumei_price.setText(item.optDouble("priceGroup")+"");
                ImageLoderUtils.dispalyImage(GroupPreference.getCompanyIcon(activity), holder.fast_company);
                holder.fast_choumei_item.setText(companyName);
            }
        }
        return convertView;
    }

    /**
     * Caches the row's nine child views, keyed by the view tag.
     */
    class Holder {
        CircleImageView fast_stylist_head;
        TextView fast_item_name;
        TextView fast_salon_name;
        TextView fast_salon_zone;
        TextView fast_far_me;
        TextView fast_choumei_price;
        TextView fast_Ori_price;
        ImageView fast_company;
        TextView fast_choumei_item;
    }
}
