/*
 * Fills a list of booking orders from a JSONArray of order objects. Each row uses the
 * item_unused_view layout. getView reuses a ViewHolder stored in the row's tag, then writes the
 * item image, names, price and pay time. The status string chooses the top tag's text and colour
 * and the button label, and beAgendOrder decides whether the agent-booking tag shows. The order
 * button and the whole info area carry the row's JSONObject as a tag, and ItemButtonClick reads it
 * back to open the booking detail page.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.UmengCountUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述:代人预约适配器
 */
public class AgentBookingAdapter extends BaseAdapter {
    /**
     * The activity supplies the layout inflater and the resources for every string and colour. The
     * array is the data shown; it may be null, which getCount treats as an empty list.
     */
    private Activity activity;
    private JSONArray array;

    public AgentBookingAdapter(Activity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so the list shows nothing instead of failing when no
        // data has arrived yet.
        if (array != null) {
            return array.length();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable if the array is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored in the tag only when no recycled view is
        // offered; otherwise the holder is read back from the tag, so views are looked up once per
        // row view.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_unused_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both of these are reset on every call because a recycled row may still show the agent
        // tag hidden by an earlier row whose beAgendOrder was "N".
        holder.tvCanUsedTime.setVisibility(View.GONE);
        holder.tvAgentBookingTag.setVisibility(View.VISIBLE);
        // optJSONObject gives null for a missing or non-object entry. Such a row skips all binding
        // and keeps whatever text and listeners the recycled view already had.
        JSONObject object = array.optJSONObject(position);
        if (object != null) {
            ImageLoderUtils.dispalyImage(object.optString("imgUrl"), holder.ivUnusedItemIcon);
            //项目名
            setTextViewString(holder.tvUnusedItemTitle, object.optString("itemName"));
            //商户名
            setTextViewString(holder.tvUnusedSalonTitle, object.optString("salonName"));
            //表示状态
            ChooseTextViewString(holder.tvUnusedItemTitleTag, object.optString("status"));
            //预约金
            setTextViewString(holder.tvUnusedPriceTitle1, activity.getResources().getString(R.string.yuyeujing));
            //价格
            setTextViewString(holder.tvUnusePrice, activity.getResources().getString(R.string.choumei_price, object.optString("money")));
            //时间
            setTextViewString(holder.tvUnusedBuyTime, activity.getResources().getString(R.string.yuyue_time, object.optString("payTime")));
            // The button label depends on status in the same way as the top tag. For example,
            // status "5" gives the refund info label, while status "1" gives the view-order label.
            setButtonText(holder.butLookUnusedOrder, object.optString("status"));
            //判断是否是代人预约
            isAgentBookign(holder.tvAgentBookingTag, object.optString("beAgendOrder"));
            //检视详情
            holder.butLookUnusedOrder.setTag(R.id.position, object);
            holder.butLookUnusedOrder.setOnClickListener(new ItemButtonClick());
            //整个ITEM
            holder.rlUnusedInfo.setTag(R.id.position, object);
            holder.rlUnusedInfo.setOnClickListener(new ItemButtonClick());
        }
        return convertView;
    }
    /*判断是否是代人预约*/
    private void isAgentBookign(TextView tvAgentBookingTag, String beAgendOrder) {
        if (TextUtils.equals(beAgendOrder, "Y")) {
            tvAgentBookingTag.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(beAgendOrder, "N")) {
            tvAgentBookingTag.setVisibility(View.GONE);
        }
    }
    /*改变查看详情*/
    private void setButtonText(Button butLookUnusedOrder, String status) {
        if (TextUtils.equals(status, "1") || TextUtils.equals(status, "4") || TextUtils.equals(status, "2") || TextUtils.equals(status, "3") || TextUtils.equals(status, "7") || TextUtils.equals(status, "8")) {
            //查看订单
            butLookUnusedOrder.setText(activity.getResources().getString(R.string.booking_result_to_order));
        } else if (TextUtils.equals(status, "5") || TextUtils.equals(status, "6")) {
            //退款中，已退款
            butLookUnusedOrder.setText(activity.getResources().getString(R.string.refund_info));
        }
    }
    /*改变左上角字体状态*/
    private void ChooseTextViewString(TextView tvUnusedItemTitleTag, String status) {
        if (TextUtils.equals(status, "1")) {//预约未到
            tvUnusedItemTitleTag.setText(activity.getResources().getString(R.string.noused_titlt));
            tvUnusedItemTitleTag.setTextColor(activity.getResources().getColor(R.color.pink));
        } else if (TextUtils.equals(status, "2")) {//待评价
            tvUnusedItemTitleTag.setText(activity.getResources().getString(R.string.not_eval));
            tvUnusedItemTitleTag.setTextColor(activity.getResources().getColor(R.color.pink));
        } else if (TextUtils.equals(status, "3")) {//已评价
            tvUnusedItemTitleTag.setText(activity.getResources().getString(R.string.has_evaluate));
            tvUnusedItemTitleTag.setTextColor(activity.getResources().getColor(R.color.gray2));
        } else if (TextUtils.equals(status, "4")) {//已完成
            tvUnusedItemTitleTag.setText(activity.getResources().getString(R.string.has_over));
            tvUnusedItemTitleTag.setTextColor(activity.getResources().getColor(R.color.gray2));
        } else if (TextUtils.equals(status, "5")) {//退款中
            tvUnusedItemTitleTag.setText(activity.getResources().getString(R.string.refund_ing));
            tvUnusedItemTitleTag.setTextColor(activity.getResources().getColor(R.color.pink));
        } else if (TextUtils.equals(status, "6")) {//已退款
            tvUnusedItemTitleTag.setText(activity.getResources().getString(R.string.refund_already));
            tvUnusedItemTitleTag.setTextColor(activity.getResources().getColor(R.color.gray2));
        } else if (TextUtils.equals(status, "7")) {//已消费
            tvUnusedItemTitleTag.setText(activity.getResources().getString(R.string.alread_unused));
            tvUnusedItemTitleTag.setTextColor(activity.getResources().getColor(R.color.gray2));
        } else if (TextUtils.equals(status, "8")) {
            tvUnusedItemTitleTag.setText(activity.getResources().getString(R.string.alread_tuikuang_unline));
            tvUnusedItemTitleTag.setTextColor(activity.getResources().getColor(R.color.gray2));
        }
    }

    private void setTextViewString(TextView tvUnusedItemTitle, String optString) {
        tvUnusedItemTitle.setText(optString);
    }

    /**
     * Holds the views of one row so getView does not look them up again on reuse. The annotated
     * fields are filled by ButterKnife.bind in the constructor, and the holder lives in the row's
     * tag.
     */
    static class ViewHolder {
        @Bind(R.id.tv_unused)
        TextView tvUnused;
        @Bind(R.id.tv_unused_salon_title)
        TextView tvUnusedSalonTitle;
        @Bind(R.id.tv_unused_item_title_tag)
        TextView tvUnusedItemTitleTag;
        @Bind(R.id.tv_agent_booking_tag)
        TextView tvAgentBookingTag;
        @Bind(R.id.rl_unused_title_1)
        RelativeLayout rlUnusedTitle1;
        @Bind(R.id.iv_unused_item_icon)
        ImageView ivUnusedItemIcon;
        @Bind(R.id.tv_unused_item_title)
        TextView tvUnusedItemTitle;
        @Bind(R.id.tv_unused_send_item)
        TextView tvUnusedSendItem;
        @Bind(R.id.tv_unused_price_title_1)
        TextView tvUnusedPriceTitle1;
        @Bind(R.id.tv_unuse_price)
        TextView tvUnusePrice;
        @Bind(R.id.tv_unused_buy_time)
        TextView tvUnusedBuyTime;
        @Bind(R.id.rl_unused_info)
        RelativeLayout rlUnusedInfo;
        @Bind(R.id.tv_can_used_time)
        TextView tvCanUsedTime;
        @Bind(R.id.but_look_unused_order)
        Button butLookUnusedOrder;
        @Bind(R.id.btn_item_detailed)
        Button btnItemDetailed;
        @Bind(R.id.but_look_hongbao)
        Button butLookHongbao;
        @Bind(R.id.rl_unused)
        RelativeLayout rlUnused;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Shared by the order button and the info area. It relies on getView having set the row object
     * under R.id.position before the view can be clicked.
     */
    class ItemButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            JSONObject object = (JSONObject) v.getTag(R.id.position);
            String status = object.optString("status");
            bookingDetail(object);
        }
    }

    /*预约详情*/

    private void bookingDetail(JSONObject object) {
        Intent intent = new Intent();
        intent.putExtra("articleCodeId", object.optString("articleCodeId"));
        intent.putExtra("orderSn", object.optString("orderSn"));
        PageManage.toPageKeepOldPageState(PageDataKey.bookingDetailN, intent);
    }

    private void OnLineRefund(View v) {
        UmengCountUtils.onEvent(activity, "click88" );
        JSONObject jsonObject = (JSONObject) v.getTag(R.id.position);
        String ticketNo = jsonObject.optString("ticketNo");
        String itemName = jsonObject.optString("itemName");
        String imgUrl = jsonObject.optString("imgUrl");
        String salonName = jsonObject.optString("salonName");
        String orderSn = jsonObject.optString("orderSn");
        //是否代人预约的标志
        String beAgendOrder = jsonObject.optString("beAgendOrder");
        Intent intent = new Intent();
        intent.putExtra("itemName", itemName);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("salonName", salonName);
        intent.putExtra("ticketNo", ticketNo);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("beAgendOrder",beAgendOrder);
        PageManage.toPageKeepOldPageState(PageDataKey.refundDetails, intent);

    }

}
