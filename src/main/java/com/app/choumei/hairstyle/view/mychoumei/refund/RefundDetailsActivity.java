/*
 * Shows the refund progress for one order in two modes, chosen by whether the launching intent
 * carries a non-empty ticketNo: ticket refunds request the "refundInfo"/"Fundflow" endpoint, and
 * booking refunds request the detail endpoint keyed by orderSn. getCenterView builds the views,
 * then getData reads the extras, sets the title and fires one request. onSucceed routes the reply
 * to the matching setter chain, which fills the header, the status label and up to three refund
 * steps. The tap on the ticket area opens the order page for the same mode.
 */
package com.app.choumei.hairstyle.view.mychoumei.refund;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.MyUtils;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.Util;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款详情
 */
public class RefundDetailsActivity extends BaseActivity {
    /**中间部分*/
    private TextView tv_salon_name;
    private TextView tv_item_name;
    private TextView tv_use_time;
    private TextView tv_ticket_expired;
    private TextView tv_choumei_pwd;
    private TextView tv_refund_way;
    private TextView tv_refund_money;
    private TextView tv_refund_no1_msg;
    private TextView tv_refund_no1_remak;
    private ImageView iv_vertical_line;
    private ImageView iv_refund_no3;
    private TextView tv_refund_no3;
    private TextView tv_refund_no3_msg;
    private TextView tv_refund_reminder;
    private ImageView iv_choumei_titcket;
    private ImageView iv_refund_no2;
    private ImageView iv_vertical_line2;
    private TextView tv_refund_no2;
    private TextView tv_refund_no2_msg;
    private TextView tv_order_num_hint;

    /**
     * A non-empty value selects ticket mode throughout: title, request, the setUseTime wording and
     * the page toOrderDetail opens. A null or empty value selects booking mode.
     */
    private String ticketNo;
    private TextView tv_title;
    /**
     * Read only in booking mode, as the request key and as the extra passed to the booking detail
     * page.
     */
    private String orderSn;
    private String itemName;
    /**
     * The image, salon and item values come from the intent and are shown only in booking mode,
     * because the booking reply is not read for them.
     */
    private String imgUrl;
    private String salonName;
    /**
     * Only the exact value "Y" hides the password and order-number rows; null or any other value
     * shows them.
     */
    private String beAgendOrder;

    /**
     * Inflates the title bar. initTitleView stores tv_title here, and getData writes into it
     * without a null check, so this must have run before getCenterView.
     */
    @Override
    protected View getTopView() {
        View top = getLayoutInflater().inflate(R.layout.view_title, null);
        initTitleView(top);
        return top;
    }

    /**
     * With a null intent nothing is requested, and every view keeps its layout defaults.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            ticketNo = intent.getStringExtra("ticketNo");
            orderSn = intent.getStringExtra("orderSn");
            itemName = intent.getStringExtra("itemName");
            imgUrl = intent.getStringExtra("imgUrl");
            salonName = intent.getStringExtra("salonName");
            beAgendOrder = intent.getStringExtra("beAgendOrder");
            // The mode decision happens once here; the later setters re-test the same ticketNo
            // field rather than store a flag.
            if (!TextUtils.isEmpty(ticketNo)) {
                tv_title.setText(getString(R.string.refund_details_title));
                requestRefundDetail(true);
            } else {
                tv_title.setText(getString(R.string.refund_details_booking_title));
                requestBookingRefundDetail();
            }

            if(TextUtils.equals(beAgendOrder,"Y")) {
                tv_choumei_pwd.setVisibility(View.GONE);
                tv_order_num_hint.setVisibility(View.GONE);
            } else {
                tv_choumei_pwd.setVisibility(View.VISIBLE);
                tv_order_num_hint.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 初始化标题布局 */
    private void initTitleView(View topView) {
        // Back taps reach onClick, which calls PageManage.goBack().
        RelativeLayout layout_title_back = (RelativeLayout) topView.findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);
        tv_title = ((TextView) topView.findViewById(R.id.tv_title));
    }

    /**
     * initCenterView must come before getData, which sets visibility on views found there and
     * starts the request whose callback writes into them.
     */
    @Override
    protected View getCenterView() {
        View centerView = getLayoutInflater().inflate(R.layout.activity_refund_details, null);
        initCenterView(centerView);
        getData();
        return centerView;
    }

    private void initCenterView(View centerView) {
        tv_salon_name = (TextView) centerView.findViewById(R.id.tv_salon_name);//门店名
        tv_item_name = (TextView) centerView.findViewById(R.id.tv_item_name);//项目名
        tv_use_time = (TextView) centerView.findViewById(R.id.tv_use_time);//使用时间
        tv_ticket_expired = (TextView) centerView.findViewById(R.id.tv_ticket_expired);//退款状态
        tv_order_num_hint = (TextView) centerView.findViewById(R.id.tv_order_num_hint);//订单号提示
        tv_choumei_pwd = (TextView) centerView.findViewById(R.id.tv_choumei_pwd);//臭美券密码
        tv_refund_way = (TextView) centerView.findViewById(R.id.tv_refund_way);//退款方式
        tv_refund_money = (TextView) centerView.findViewById(R.id.tv_refund_money);//退款金额
        tv_refund_no1_msg = (TextView) centerView.findViewById(R.id.tv_refund_no1_msg);//退款第一步
        tv_refund_no1_remak = (TextView) centerView.findViewById(R.id.tv_refund_no1_remak);//第一步备注
        iv_vertical_line = (ImageView) centerView.findViewById(R.id.iv_vertical_line);//第一步和第二步中间的虚线
        iv_refund_no3 = (ImageView) centerView.findViewById(R.id.iv_refund_no3);//第三步图标
        tv_refund_no3 = (TextView) centerView.findViewById(R.id.tv_refund_no3);//第三步名称
        tv_refund_no3_msg = (TextView) centerView.findViewById(R.id.tv_refund_no3_msg);//第三步详细信息说明
        tv_refund_reminder = (TextView) centerView.findViewById(R.id.tv_refund_reminder);//第三步提示文字
        iv_choumei_titcket = (ImageView) centerView.findViewById(R.id.iv_choumei_titcket);//臭美券icon
        iv_refund_no2 = (ImageView) centerView.findViewById(R.id.iv_refund_no2);//第二步标题前小点
        iv_vertical_line2 = (ImageView) centerView.findViewById(R.id.iv_vertical_line2);//第二步和第三步中间虚线
        tv_refund_no2 = (TextView) centerView.findViewById(R.id.tv_refund_no2);//第二步标题
        tv_refund_no2_msg = (TextView) centerView.findViewById(R.id.tv_refund_no2_msg);//第二步说明

        // The whole ticket-details row is the click target for toOrderDetail.
        RelativeLayout layout_choumei_ticket_details = (RelativeLayout) centerView.findViewById(R.id.layout_choumei_ticket_details);//订单详情入口
        layout_choumei_ticket_details.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The base click handling runs first, and the two ids below are handled after it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            case R.id.layout_choumei_ticket_details:
                toOrderDetail();
                break;
        }
    }


    private void toOrderDetail() {
        // Records the "click89" count event before navigating, in both modes.
        UmengCountUtils.onEvent(this, "click89");

        // This mirrors the mode choice in getData: ticket mode passes ticketNo to the ticket
        // detail page, and booking mode passes orderSn to the booking detail page.
        if (!TextUtils.isEmpty(ticketNo)) {
            Intent intent = new Intent();
            intent.putExtra("ticketNo", ticketNo);
            PageManage.toPageKeepOldPageState(PageDataKey.choumeiTicketDetails, intent);
        } else {
            Intent intent = new Intent();
            // articleCodeId is sent as an empty string, and orderSn is the only order key passed.
            intent.putExtra("articleCodeId", "");
            intent.putExtra("orderSn",orderSn);
            PageManage.toPageKeepOldPageState(PageDataKey.bookingDetailN, intent);
        }

    }

    /**
     * 获取退款详情
     *
     * @param isShowLoading
     */
    private void requestRefundDetail(boolean isShowLoading) {
        // Builds a JSON body with the user id and ticketNo and tags the call with the session
        // string "refundInfoFundflow". onSucceed matches that tag to pick setrefundDetailData.
        RequestEntity requestEntity = new RequestEntity(EBusinessType.Index, this);
        requestEntity.setHost(1002);
        JSONObject json = new JSONObject();
        // If a put throws, the trace is printed and the request is still sent with whatever keys
        // were added.
        try {
            json.put("userId", LocalBusiness.getInstance().getUserId(this));
            json.put("ticketNo", ticketNo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestEntity.setRequest("refundInfo", "Fundflow", json);
        MyBean requestParams = requestEntity.getRequestParam();
        // The loading flag travels as a request parameter under "_@isShowLoading"; getData always
        // passes true.
        requestParams.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(requestEntity, "refundInfoFundflow");
    }

    /**
     * Parameters go straight into the request bean rather than a JSON body. The session is null,
     * so onSucceed tells this reply apart by its detail business type alone.
     */
    private void requestBookingRefundDetail() {
        RequestEntity rl = new RequestEntity(EBusinessType.detail, this);
        rl.setHost(1020);
        rl.setUrlCut("order/refund-");
        MyBean jr = rl.getRequestParam();

        jr.put("userId", LocalBusiness.getInstance().getUserId(this));
        jr.put("orderSn", orderSn);
        PortBusiness.getInstance().startBusiness(rl, null);
    }


    @Override
    public void onSucceed(EBusinessType businessType, boolean isNewApi, JSONObject json, Object session) {
        super.onSucceed(businessType, isNewApi, json, session);
        // Booking replies arrive as detail. Any other type is treated as a ticket reply only when
        // its session equals "refundInfoFundflow", and anything else is ignored.
        switch (businessType) {
            case detail:
                setBookingRefundDetailData(json);
                break;
            default:
                if (TextUtils.equals((String) session, "refundInfoFundflow")) {
                    setrefundDetailData(json);
                }
                break;
        }

    }

    /**
     * Reads json.data.main. A missing level at any depth leaves the screen unchanged. A missing
     * field gives "" from optString, or 0 from optInt, which setStatusVisable ignores.
     */
    private void setrefundDetailData(JSONObject json) {
        if (json != null) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                JSONObject main = data.optJSONObject("main");
                if (main != null) {
                    setSalonName(main.optString("salonName"));
                    setItemName(main.optString("itemName"));
                    setUseTime(main.optString("endTime"));
                    // The password row uses the ticketNo from the intent, not a value from the
                    // reply.
                    setChoumeiTicketNo();
                    setStatusVisable(main.optInt("status"));
                    setRefundTypeAndMoney(main.optString("route"), main.optString("priceAll"));
                    // optJSONObject returns a JSONObject, so the object overload with keys one,
                    // two and three handles the steps.
                    setRefundFlow(main.optJSONObject("message"));

                }
            }
        }
    }

    private void setBookingRefundDetailData(JSONObject json) {
        if (json != null) {
            // Booking replies nest their fields under "response" rather than "data.main".
            JSONObject data = json.optJSONObject("response");
            if (data != null) {
                // Relabels the hint row from the layout default to the booking order-number text
                // plus a colon.
                tv_order_num_hint.setText(getString(R.string.booking_result_ordernum)+":");
                // A null or failed imgUrl falls back to the given default drawable.
                ImageLoderUtils.displayOptImage(imgUrl, iv_choumei_titcket, getResources().getDrawable(R.drawable.faxingdangan_morentu));
                setSalonName(salonName);
                setItemName(itemName);
                // priceAll is passed to setUseTime on purpose: in booking mode that row shows the
                // booking amount. The same value is also shown as the refund money below.
                setUseTime(data.optString("priceAll"));
                // In booking mode the password row shows the formatted bookingSn.
                tv_choumei_pwd.setText(MyUtils.getChoumeiTicketPwdStyle(data.optString("bookingSn")));
                setBookingStatusVisable(data.optInt("status"));
                setRefundTypeAndMoney(data.optString("route"), data.optString("priceAll"));
                setRefundFlow(data.optJSONObject("message"));
            }
        }
    }


    private void setRefundFlow(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = (JSONObject) jsonArray.opt(i);
                if (item != null) {
                    String title = item.optString("title");
                    String desc = item.optString("desc");
                    int tag = item.optInt("tag");
                    if (title.contains(getString(R.string.refund_no1_title))) {
                        tv_refund_no1_msg.setText(desc);
                    } else if (title.contains(getString(R.string.refund_no2_title)) && tag == 1) {
                        tv_refund_no3.setTextColor(getResources().getColor(R.color.deep_color));
                        tv_refund_no3_msg.setText(item.optString("desc"));
                        tv_refund_no3_msg.setVisibility(View.VISIBLE);
                        tv_refund_reminder.setText(item.optString("tips"));
                        tv_refund_reminder.setVisibility(View.VISIBLE);
                        iv_vertical_line.setBackgroundResource(R.drawable.tuikuanliucheng_xian_normal);
                        iv_refund_no3.setBackgroundResource(R.drawable.tuikuanliucheng_er_normal);
                    }
                }
            }
        }
    }

    /**
     * Each step key is applied only when present and non-empty, and the code only ever brightens
     * views, never resets them. For example, {"one":{"desc":"a"},"two":{}} sets step one's text
     * and first connector line, while step two (empty) and step three (absent) keep their layout
     * look.
     */
    private void setRefundFlow(JSONObject json) {
        if (json != null && json.length() != 0) {
            //处理第一步
            JSONObject one = json.optJSONObject("one");
            if (one != null && one.length() != 0) {
                String desc = one.optString("desc");
                String remark = one.optString("remark");
                tv_refund_no1_msg.setText(desc);
                tv_refund_no1_remak.setText(remark);
                // The connector below step one switches to the normal drawable once step one
                // exists.
                iv_vertical_line.setBackgroundResource(R.drawable.tuikuanliucheng_xian_normal);
            }

            //处理第二步
            JSONObject two = json.optJSONObject("two");
            if (two != null && two.length() != 0) {
                String desc = two.optString("desc");
                // A present step two marks its dot, title and the line toward step three.
                iv_vertical_line2.setBackgroundResource(R.drawable.tuikuanliucheng_xian_normal);
                iv_refund_no2.setBackgroundResource(R.drawable.tuikuanliucheng_er_normal);
                tv_refund_no2.setTextColor(getResources().getColor(R.color.deep_color));
                tv_refund_no2_msg.setText(desc);
            }

            //处理第三步
            JSONObject three = json.optJSONObject("three");
            if (three != null && three.length() != 0) {
                String desc = three.optString("desc");
                String tips = three.optString("tips");
                // Step three's message and tip rows are made visible only here, so they stay at
                // their layout visibility until a reply includes step three.
                iv_refund_no3.setBackgroundResource(R.drawable.tuikuanliucheng_san_normal);
                tv_refund_no3.setTextColor(getResources().getColor(R.color.deep_color));
                tv_refund_no3_msg.setText(desc);
                tv_refund_reminder.setText(tips);
                tv_refund_no3_msg.setVisibility(View.VISIBLE);
                tv_refund_reminder.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setRefundTypeAndMoney(String type, String money) {
        tv_refund_way.setText(type);
        // The money string is formatted into the choumei_price resource. A missing priceAll
        // arrives as "" and is formatted as such.
        tv_refund_money.setText(getString(R.string.choumei_price, money));
    }

    /**
     * Only 7, 6 and 8 change anything. 7 shows the disabled ticket image with has_refund in deep
     * colour, 6 or 8 shows the normal image with refunding in pink, and any other value, including
     * 0 from a missing field, leaves the layout defaults.
     */
    private void setStatusVisable(int status) {
        if (status == 7) {
            iv_choumei_titcket.setImageResource(R.drawable.tongyong_choumeiquan_disabled);
            // The padding is 13.5 dp at the sides and 27 dp at the bottom, converted by density
            // and truncated. At density 1.5 that is 20.25, giving 20 px at the sides, and 40.5,
            // giving 40 px at the bottom.
            iv_choumei_titcket.setPadding((int) (13.5 * Util.getDensity(this)), 0, (int) (13.5 * Util.getDensity(this)), (int) (27.0F * Util.getDensity(this)));
            tv_ticket_expired.setTextColor(getResources().getColor(R.color.deep_color));
            tv_ticket_expired.setText(getString(R.string.has_refund));
        } else if (status == 6 || status==8) {
            iv_choumei_titcket.setImageResource(R.drawable.tongyong_choumeiquan_normal);
            iv_choumei_titcket.setPadding((int) (13.5 * Util.getDensity(this)), 0, (int) (13.5 * Util.getDensity(this)), (int) (27.0F * Util.getDensity(this)));
            tv_ticket_expired.setTextColor(getResources().getColor(R.color.pink));
            tv_ticket_expired.setText(getString(R.string.refunding));
        }
    }

    private void setChoumeiTicketNo() {
        // An empty ticketNo leaves the row unchanged. In ticket mode it is always non-empty,
        // because that is how the mode was chosen.
        if (!TextUtils.isEmpty(ticketNo)) {
            tv_choumei_pwd.setText(MyUtils.getChoumeiTicketPwdStyle(ticketNo));
        }
    }

    /**
     * Unlike the ticket version, this always sets the label. Status 6 shows has_refund in deep
     * colour, and every other value, including a missing one, shows refunding in pink.
     */
    private void setBookingStatusVisable(int status) {
        if (status == 6) {
            tv_ticket_expired.setTextColor(getResources().getColor(R.color.deep_color));
            tv_ticket_expired.setText(getString(R.string.has_refund));
        } else {
            tv_ticket_expired.setTextColor(getResources().getColor(R.color.pink));
            tv_ticket_expired.setText(getString(R.string.refunding));
        }
    }

    private void setUseTime(String timeStr) {
        // Re-checks the mode. Booking mode builds "booking label: currency + value" from the
        // priceAll it receives, while ticket mode formats the end time into
        // chouemi_ticket_end_time.
        if (TextUtils.isEmpty(ticketNo)) {//预约退款
            tv_use_time.setText(getString(R.string.booking_money) + ": " + getString(R.string.money) + timeStr);
        }else {
            tv_use_time.setText(getString(R.string.chouemi_ticket_end_time, timeStr));
        }

    }


    private void setItemName(String itemName) {
        tv_item_name.setText(itemName);
    }

    private void setSalonName(String salonName) {
        tv_salon_name.setText(salonName);
    }

    /**
     * Failed requests get only the base handling here, so the views keep their layout defaults.
     */
    @Override
    public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
        super.onErrorResult(businessType, errorCode, errorInfo, session);
    }
}
