/*
 * Shows a booking confirmation built from a JSON intent extra, lets the user pick one of three
 * payment methods, and starts payment for the order. getCenterView binds the layout, selects the
 * first method and calls doBusiness, which parses the extra into data, orderSn and userToPay and
 * fills the group and charge lists. Tapping pay calls requestOtherPay with the payType index. When
 * a place result succeeds while payType is 2, toBankPay launches the Payeco plugin, which reports
 * back through a broadcast. The receiver is registered only for a non-empty extra, and a status of
 * 02 moves on to the booking result page.
 */
package com.app.choumei.hairstyle.view.booking.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BookingConfirmBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.AndroidUtils;
import com.app.choumei.hairstyle.util.BankUtil;
import com.app.choumei.hairstyle.util.Views;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.google.gson.Gson;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认预约页面
 */

public class ConfirmBookingActivity extends BaseActivity{

    /**
     * Intent extra key under which callers must pass the booking as a JSON string.
     */
    public final static String bookingInfo = "bookingInfo";

    @Bind(R.id.ll_item_group_container)
    LinearLayout llItemGroupContainer;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_people)
    TextView tvPeople;
    @Bind(R.id.tv_invite)
    TextView tvInvite;
    @Bind(R.id.rl_invited)
    RelativeLayout rlInvited;
    @Bind(R.id.ll_payment_item_container)
    LinearLayout llPaymentItemContainer;
    @Bind(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.iv_confirm_order_wechat_icon)
    ImageView ivConfirmOrderWechatIcon;
    @Bind(R.id.iv_confirm_order_alipay_icon)
    ImageView ivConfirmOrderAlipayIcon;
    @Bind(R.id.iv_confirm_order_uppay_icon)
    ImageView ivConfirmOrderUppayIcon;

    @Bind(R.id.tv_pay)
    TextView tvPay;

    /**
     * Used both as the plugin intent's Broadcast extra and as the receiver's filter action, so the
     * two must stay identical for the payment result to reach this page.
     */
    private static final String BROADCAST_PAY_END = "com.app.choumei.hairstyle.view.pay.broadcast";


    /**
     * Stays null when the extra is empty; orderSn and userToPay are copied from it in doBusiness.
     */
    private BookingConfirmBean data;
    private String orderSn;
    /**
     * 0, 1 and 2 follow the order of the wechat, alipay and uppay icons and are passed unchanged
     * to requestOtherPay.
     */
    private int payType;
    private String userToPay;



    @Override
    protected View getTopView() {
        View view = inflater.inflate(R.layout.view_title, null);
        Views.find(view, R.id.layout_title_back).setOnClickListener(this);
        final TextView tv_title = Views.find(view, R.id.tv_title);
        tv_title.setText(R.string.confirm_pay);
        return view;
    }

    @Override
    protected View getCenterView() {
        View view = inflater.inflate(R.layout.activity_confirm_booking, null);
        // Binding has to come first because the fields below are null until then, and doBusiness
        // writes into the bound views.
        ButterKnife.bind(this, view);
        tvPay.setOnClickListener(this);
        ivConfirmOrderWechatIcon.setOnClickListener(this);
        ivConfirmOrderAlipayIcon.setOnClickListener(this);
        ivConfirmOrderUppayIcon.setOnClickListener(this);
        // This default selection matches payType 0, so the highlighted icon and the stored method
        // agree before the user taps anything.
        ivConfirmOrderWechatIcon.setSelected(true);
        payType = 0;
        doBusiness();
        return view;
    }

    private void doBusiness(){
        String bookingStr = getIntent().getStringExtra(bookingInfo);
        // With no extra, only a toast is shown; data stays null and the receiver is never created.
        if(TextUtils.isEmpty(bookingStr)){
            DialogUtils.showToast(getContext(), getString(R.string.booking_confirm_error));
        }else{
            // The receiver is created before it is registered, because registration passes the
            // field as it is at that moment.
            initPayecoPayBroadcastReceiver();
            registerPayecoPayBroadcastReceiver();
            Gson gson = new Gson();
            data = gson.fromJson(bookingStr, BookingConfirmBean.class);
            orderSn = data.orderSn;
            userToPay = data.thirdpayAmount;
            showGroupInfo();
            showPaymentInfo();
        }
    }

    private void showGroupInfo(){
        tvTime.setText(data.bookingDate);
        tvPeople.setText(data.bookerName);
        tv_phone.setText(data.bookerPhone);
        // The invite row is shown only for a non-empty recommended code; GONE also frees the row's
        // space.
        if (!TextUtils.isEmpty(data.recommendedCode)){
            rlInvited.setVisibility(View.VISIBLE);
            tvInvite.setText(data.recommendedCode);
        }else {
            rlInvited.setVisibility(View.GONE);
        }
        for (int i =0;i<data.groups.size();i++){
            showGroup(i);
        }
    }

    private void showGroup(int groupNum){
        // A fresh header-and-items view is inflated for each group, without a parent.
        View view = inflater.inflate(R.layout.item_booking_group_container, null);
        TextView tv_group_name = Views.find(view, R.id.tv_group_name);
        LinearLayout ll_item_container = Views.find(view, R.id.ll_item_container);
        tv_group_name.setText(data.groups.get(groupNum).groupName);
        for (int i=0;i<data.groups.get(groupNum).items.size();i++){
            String itemName = data.groups.get(groupNum).items.get(i).itemName;
            ll_item_container.addView(getItem(itemName));
        }
        // A group with zero items is built but never added, so no empty header appears.
        if (data.groups.get(groupNum).items.size()>0)
            llItemGroupContainer.addView(view);
    }

    private View getItem(String itemName){
        TextView item = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts a 10 dp gap below each item, converted to pixels for this screen.
        params.setMargins(0, 0, 0, AndroidUtils.dipTopx(10.0f, this));
        item.setLayoutParams(params);
        item.setTextAppearance(this, R.style.Black51Text28V6);
        item.setText(itemName);
        return item;
    }


    private void showPaymentInfo(){
        // Adds one row per charge; each amount is inserted into the choumei_price format string.
        for (int i=0;i<data.charges.size();i++){
            View view = inflater.inflate(R.layout.item_booking_payment_info, null);
            TextView tv_payment_item = Views.find(view, R.id.tv_payment_item);
            TextView tv_payment_amount = Views.find(view, R.id.tv_payment_amount);
            tv_payment_amount.setText(getString(R.string.choumei_price, data.charges.get(i).chargeAmount));
            tv_payment_item.setText(data.charges.get(i).chargeName);
            llPaymentItemContainer.addView(view);
        }
        // The total comes straight from totalAmount and is not summed from the charge rows.
        tvPaymentAmount.setText(getString(R.string.choumei_price, data.totalAmount));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            case R.id.tv_pay:
                toPay();
                break;
            // Each icon sets payType and selects only itself, so exactly one of the three stays
            // selected.
            case R.id.iv_confirm_order_wechat_icon:
                payType = 0;
                ivConfirmOrderAlipayIcon.setSelected(false);
                ivConfirmOrderWechatIcon.setSelected(true);
                ivConfirmOrderUppayIcon.setSelected(false);
                break;
            case R.id.iv_confirm_order_alipay_icon:
                payType = 1;
                ivConfirmOrderAlipayIcon.setSelected(true);
                ivConfirmOrderWechatIcon.setSelected(false);
                ivConfirmOrderUppayIcon.setSelected(false);
                break;
            case R.id.iv_confirm_order_uppay_icon:
                payType = 2;
                ivConfirmOrderAlipayIcon.setSelected(false);
                ivConfirmOrderWechatIcon.setSelected(false);
                ivConfirmOrderUppayIcon.setSelected(true);
                break;
        }
    }

    private void toPay() {
        // The three cases differ only in the index passed, which equals payType; any other value
        // does nothing.
        switch (payType) {
            case 0:         //微信
                LocalBusiness.getInstance().requestOtherPay(this, 0, true, false, orderSn, userToPay, this);
                break;
            case 1:         //支付宝
                LocalBusiness.getInstance().requestOtherPay(this, 1, true, false, orderSn, userToPay, this);
                break;
            case 2:         //银行卡
                LocalBusiness.getInstance().requestOtherPay(this, 2, true, false, orderSn, userToPay, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if doBusiness registered the receiver.
        unRegisterPayecoPayBroadcastReceiver();
    }

    private void registerPayecoPayBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_PAY_END);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ConfirmBookingActivity.this.registerReceiver(payecoPayBroadcastReceiver,
                filter);
    }

    private void unRegisterPayecoPayBroadcastReceiver() {
        // The null check skips pages whose extra was empty, and resetting the field to null
        // prevents a second unregister, which would throw.
        if (payecoPayBroadcastReceiver != null) {
            ConfirmBookingActivity.this.unregisterReceiver(payecoPayBroadcastReceiver);
            payecoPayBroadcastReceiver = null;
        }
    }

    private BroadcastReceiver payecoPayBroadcastReceiver;

    private void initPayecoPayBroadcastReceiver() {
        payecoPayBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BROADCAST_PAY_END.equals(action)) {
                    // The plugin's reply arrives under upPay.Rsp, the counterpart of the upPay.Req
                    // request extra.
                    String result = intent.getExtras().getString("upPay.Rsp");
                    Log.i("bank", "接收到广播内容：" + result);
                    // This local data shadows the booking field of the same name.
                    JSONObject data = null;
                    try {
                        // Malformed or null JSON leaves data null, so the broadcast is ignored.
                        data = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (data != null){
                        String status = data.optString("Status");
                        // Only status 02 navigates; any other status, or a missing one (optString
                        // gives ""), keeps the user on this page.
                        if (TextUtils.equals("02", status)){
                            Intent intent1 = new Intent();
                            Bundle bundle = new Bundle();
                            // The result page receives isSingleOrder false and this order number,
                            // then popTobPage runs.
                            bundle.putBoolean("isSingleOrder", false);
                            bundle.putString("orderSn", orderSn);
                            intent1.putExtras(bundle);
                            PageManage.toPage(PageDataKey.bookingResult, intent1);
                            PageManage.popTobPage();
                        }
                    }
                }
            }
        };
    }

    private void toBankPay(JSONObject response){
        if (response!=null){
            // Payment details are read from the object nested under response; if it is missing, no
            // plugin is started.
            JSONObject data = response.optJSONObject("response");
            if (data!=null){
                final String strReqXml = BankUtil.getBankPayInfo(data);
                Intent intent = new Intent(this,
                        PayecoPluginLoadingActivity.class);
                // The request XML is built by BankUtil; the Broadcast extra tells the plugin which
                // action to reply with.
                intent.putExtra("upPay.Req", strReqXml);
                intent.putExtra("Broadcast", BROADCAST_PAY_END);
                intent.putExtra("Environment", BankUtil.getPayType(this));
                startActivity(intent);
            }
        }
    }





    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache,
                          JSONObject response, Object session) {
        super.onSucceed(businessType, isCache, response, session);
        switch (businessType){
            case place:
                // Only bank card payment is continued here; for payType 0 or 1 this method does
                // nothing further.
                if (payType==2){              //银联支付,获取支付信息
                    toBankPay(response);
                }
                break;
        }
    }

    @Override
    public void onErrorResult(EBusinessType businessType, String errorCode,
                              String errorInfo, Object session) {
        super.onErrorResult(businessType, errorCode, errorInfo, session);
        // After the base handling, the error code and message are passed to LocalBusiness.
        LocalBusiness.getInstance().setErrorCodeFilter(this, errorCode, errorInfo);
    }
}
