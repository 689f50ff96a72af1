/*
 * Lets the user request a refund for an order, confirmed by an SMS verification code.
 * getCenterView inflates the layout, binds the views, reads the order details from the launching
 * Intent and wires up the clicks. Tapping the code link sends an sms request, and the confirm
 * button checks the reason and the code before sending a refund request. Both requests report back
 * through onSucceed or onErrorResult, keyed by their EBusinessType. A successful sms reply starts
 * a one-second Handler countdown that keeps the link disabled until it runs out, and onDestroy
 * removes that pending callback.
 */
package com.app.choumei.hairstyle.view.booking.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.Util;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONObject;

public class DaiYuYueRefundActivity extends BaseActivity {
    @Bind(R.id.cash)
    TextView cash;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.refund_way)
    TextView refundWay;
    @Bind(R.id.iv_choose_circle1)
    ImageView ivChooseCircle1;
    @Bind(R.id.et_refund_reason)
    EditText etRefundReason;
    @Bind(R.id.et_refund_code)
    EditText etRefundCode;
    @Bind(R.id.tv_refund_phone_number)
    TextView tvRefundPhoneNumber;
    @Bind(R.id.tv_refund_get_valid)
    TextView tvRefundGetValid;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Order data is copied from the Intent in initData and reused as request parameters;
     * refundCode is overwritten on each confirm tap.
     */
    private String substitutor, orderSn, itemType, mobilephone, refundCode, getBackPageKey, beautyId;

    private InputMethodManager manager;

    //防止重复点击参数
    private Handler handler;
    /**
     * Seconds left before another code can be requested; the runnable counts it down from 120 to 0
     * and then resets it to 120.
     */
    private int canGetAuthCodeTime = 120;

    @Override
    protected View getTopView() {
        View view = this.getLayoutInflater().inflate(R.layout.view_title, null);
        initTitleView(view);
        return view;
    }

    private void initTitleView(View v) {
        RelativeLayout linaerGoBack = (RelativeLayout) v.findViewById(R.id.layout_title_back);
        linaerGoBack.setOnClickListener(this);

        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setText(this.getString(R.string.apply_refund));
    }

    @Override
    protected View getCenterView() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_dai_yuyue_refund, null);
        // Views must be bound before initData and initEvent run, since both of them write to the
        // bound fields.
        ButterKnife.bind(this, view);
        initData();
        initEvent();
        return view;
    }

    private void initData() {
        Intent intent = this.getIntent();
        // Each extra is looked up by a key held in string resources, so these keys must match the
        // ones the launching screen used; an absent extra gives null.
        orderSn = intent.getStringExtra(getString(R.string.orderSn));
        getBackPageKey = intent.getStringExtra(getString(R.string.getBackPageKey));
        mobilephone = intent.getStringExtra(getString(R.string.mobilephone));
        itemType = intent.getStringExtra(getString(R.string.itemType));
        beautyId = intent.getStringExtra(getString(R.string.salonId));
        substitutor = intent.getStringExtra(getString(R.string.substitutor));
        String amount = intent.getStringExtra(getString(R.string.amount));
        tvMoney.setText("￥" + amount);
        tvRefundPhoneNumber.setText(mobilephone);
    }

    private void initEvent() {
        btnConfirm.setOnClickListener(this);
        tvRefundGetValid.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch on empty space toggles the soft keyboard only when some view holds focus and
            // is attached to a window; the event is still passed on to the superclass.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                Util.keyboardToggle(this);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 请求验证码
     */
    private void requestGetAuthCode(boolean isShowLoading, String phoneNum) {
        RequestEntity request = new RequestEntity(EBusinessType.sms, this);
        request.setHost(1020);
        request.setUrlCut("order/send-refund-verification-");
        MyBean v = request.getRequestParam();
        v.put("mobilephone", phoneNum);
        v.put("orderSn", orderSn);
        v.put("_@isShowLoading", isShowLoading);
        // The reply arrives through onSucceed with type sms, because the request was built with
        // this activity as its listener.
        PortBusiness.getInstance().startBusiness(request, null);
    }

    /**
     * 申请代预约退款
     *
     * @param reason
     * @param refundCode
     */
    private void requestDaiYuYueRefund(boolean isShowLoading, String reason, String refundCode) {
        RequestEntity request = new RequestEntity(EBusinessType.refund, this);
        request.setHost(1020);
        request.setUrlCut("order/apply-booking-");
        MyBean v = request.getRequestParam();
        v.put(getString(R.string.substitutor), substitutor);
        v.put(getString(R.string.verificationCode), refundCode);
        v.put(getString(R.string.mobilephone), mobilephone);
        v.put(getString(R.string.reReason), reason);
        // Only the single reason field is sent; the other-reason parameter is always empty.
        v.put(getString(R.string.otherRereason), "");
        v.put(getString(R.string.orderSn), orderSn);
        v.put(getString(R.string.salonId), beautyId);
        v.put(getString(R.string.itemType), itemType);
        v.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(request, null);
    }

    /**
     * 获取验证码后响应
     */
    private void setGetAuthCodeData(JSONObject res) {
        // Focus moves to the code field so the user can type the code that was just sent.
        etRefundCode.setFocusable(true);
        etRefundCode.setFocusableInTouchMode(true);
        etRefundCode.requestFocus();
        if (null == handler) {
            handler = new Handler();
        }
        DialogUtils.showToast(this, R.string.msg_athout_code_send);
        // Removing any pending tick first keeps a second sms reply from starting a second
        // countdown, which would decrement the counter twice per second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (null != handler) {
                // Example: the first tick, one second after the reply, turns 120 into 119, shows
                // the again-text with (119), disables the link and posts itself again. The 120th
                // tick reaches 0, restores the plain text and colour, re-enables the link and
                // stops posting.
                canGetAuthCodeTime--;
                tvRefundGetValid.setText(getString(R.string.get_auth_code_again) + "(" + canGetAuthCodeTime + ")");
                if (0 == canGetAuthCodeTime) {
                    canGetAuthCodeTime = 120;
                    tvRefundGetValid.setText(R.string.get_auth_code_again);
                    tvRefundGetValid.setEnabled(true);
                    tvRefundGetValid.setTextColor(getResources().getColor(R.color.nickname));
                } else {
                    tvRefundGetValid.setEnabled(false);
                    tvRefundGetValid.setTextColor(getResources().getColor(R.color.disable_text_color));
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            case R.id.tv_refund_get_valid://获取验证码
                UmengCountUtils.onEvent(this, "click74");
                // The code is sent to the number shown on screen, which initData filled from the
                // mobilephone extra.
                String phoneNum = tvRefundPhoneNumber.getText().toString().trim();
                requestGetAuthCode(true, phoneNum);
                break;
            case R.id.btn_confirm://申请退款
                String reason = etRefundReason.getText().toString().trim();
                // Empty or whitespace-only input stops here with a toast and sends no request; the
                // reason is checked before the code.
                if (TextUtils.isEmpty(reason)) {
                    Toast.makeText(this, getString(R.string.dai_refund_reason), Toast.LENGTH_SHORT).show();
                    return;
                }
                refundCode = etRefundCode.getText().toString().trim();
                if (TextUtils.isEmpty(refundCode)) {
                    Toast.makeText(this, getString(R.string.dai_refund_code), Toast.LENGTH_SHORT).show();
                    return;
                }
                requestDaiYuYueRefund(true, reason, refundCode);
                break;

        }
    }

    @Override
    public void onSucceed(EBusinessType reqType, boolean isCacheData, JSONObject dataObj, Object session) {
        super.onSucceed(reqType, isCacheData, dataObj, session);
        switch (reqType) {
            case sms://获取验证码
                setGetAuthCodeData(dataObj);
                break;
            case refund://申请退款成功
                Toast.makeText(this, getString(R.string.dai_refund_success), Toast.LENGTH_SHORT).show();
                // After a successful refund, a bookingResult origin is left by going back and then
                // calling popTobPage; any other key returns to the page registered under that key.
                if (TextUtils.equals(getBackPageKey, PageDataKey.bookingResult)) {
                    PageManage.goBack();
                    PageManage.popTobPage();
                } else {
                    PageManage.goBack2PageDataKey(getBackPageKey);
                }
                break;
        }
    }

    @Override
    public void onErrorResult(EBusinessType reqType, String errCode, String description, Object session) {
        super.onErrorResult(reqType, errCode, description, session);
        // The error code and description are handed to LocalBusiness, in addition to the base
        // class's handling.
        LocalBusiness.getInstance().setErrorCodeFilter(this, errCode, description);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the countdown from touching this activity's views after
        // it is destroyed.
        if (null != handler) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }
}
