/*
 * Lets the user apply for a refund of a booking: it shows the booking number and amount parsed
 * from a JSON intent extra, collects reasons from five toggle rows plus free text, and sends them
 * as a refund request. getCenterView binds the views and fills them through doBusiness. Clicks go
 * through onClick, either to toggle a reason or to confirm, which joins the picked codes and calls
 * requestRefund. The reply lands in onSucceed, which opens the refund details page, or in
 * onErrorResult, which closes the loading dialog.
 */
package com.app.choumei.hairstyle.view.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.RefundBean;
import com.app.choumei.hairstyle.bean.RefundToInfoBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.Views;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Filename : RefundActivity
 * @Description : 退款/退款说明
 */
public class RefundActivity extends BaseActivity {

    @Bind(R.id.tv_booking_number)
    TextView tvBookingNumber; //预约单号
    @Bind(R.id.tv_refund_amount)
    TextView tvRefundAmount; // 退款金额
    @Bind(R.id.rl_refund_way)
    RelativeLayout rlRefundWay; // 退款方式
    @Bind(R.id.rl_why1)
    RelativeLayout rlWhy1;
    @Bind(R.id.rl_why2)
    RelativeLayout rlWhy2;
    @Bind(R.id.rl_why3)
    RelativeLayout rlWhy3;
    @Bind(R.id.rl_why4)
    RelativeLayout rlWhy4;
    @Bind(R.id.rl_why5)
    RelativeLayout rlWhy5;
    @Bind(R.id.et_other_why)
    EditText etOtherWhy;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.iv_choose_circle1)
    ImageView ivChooseCircle1;
    @Bind(R.id.iv_choose_circle2)
    ImageView ivChooseCircle2;
    @Bind(R.id.iv_choose_circle3)
    ImageView ivChooseCircle3;
    @Bind(R.id.iv_choose_circle4)
    ImageView ivChooseCircle4;
    @Bind(R.id.iv_choose_circle5)
    ImageView ivChooseCircle5;


    private RefundBean refundBean;
    /**
     * Codes "0" to "4" of the currently picked reason rows, in the order they were picked; each
     * code appears at most once because it is added only when its circle turns on and removed when
     * it turns off.
     */
    private List<String> resons; // 选择原因 用数字标识
    private String isBookingResult = "";

    @Override
    protected View getTopView() {
        // The title bar's back area sends its clicks to onClick, where layout_title_back goes back
        // a page.
        View parent = inflater.inflate(R.layout.view_title, null);
        View view = Views.find(parent, R.id.layout_title_back);
        view.setOnClickListener(this);
        ((TextView) Views.find(parent, R.id.tv_title)).setText(R.string.booking_drawback);
        return parent;
    }

    @Override
    protected View getCenterView() {
        View parent = inflater.inflate(R.layout.activity_refund, null);
        // Binding must come before doBusiness, which reads the bound fields right away.
        ButterKnife.bind(this,parent);
        doBusiness();
        return parent;
    }

    private void doBusiness() {
        Intent intent = getIntent();
        // refundInfo is a JSON string that Gson maps onto RefundBean; the booking number, the
        // amount and the ids later sent in the request all come from it.
        String refundInfo = intent.getStringExtra("refundInfo");
        isBookingResult = intent.getStringExtra("isBookingResult");
        T.i("refundInfo = " + refundInfo);

        Gson gson = new Gson();
        refundBean = gson.fromJson(refundInfo, RefundBean.class);
        // Created here, before any click listener is set, so changeChooseCircle and confirm always
        // find a list.
        resons = new ArrayList<>();
        tvBookingNumber.setText(refundBean.bookingSn);
        tvRefundAmount.setText(getString(R.string.choumei_price, refundBean.Amount));
        // The refund way row is only marked selected and gets no click listener, so it stays
        // fixed.
        rlRefundWay.setSelected(true); // 正在原路返回
        rlWhy1.setOnClickListener(this);
        rlWhy2.setOnClickListener(this);
        rlWhy3.setOnClickListener(this);
        rlWhy4.setOnClickListener(this);
        rlWhy5.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    private void requestRefund(boolean isShowLoading,String reReason,String otherRereson,
                               String bookingSn,String orderSn,String salonId,String itemType) {
        RequestEntity requestEntity = new RequestEntity(EBusinessType.refund,RefundActivity.this);
        requestEntity.setHost(1020);
        requestEntity.setUrlCut("order/apply-booking-");

        MyBean myBean = requestEntity.getRequestParam();
        myBean.put("reReason",reReason);
        myBean.put("otherRereason",otherRereson);
        myBean.put("bookingSn",bookingSn);
        myBean.put("orderSn",orderSn);
        myBean.put("salonId",salonId);
        myBean.put("itemType",itemType);
        // The host value and the URL fragment pick the endpoint. The "_@isShowLoading" entry
        // travels with the other params; confirm always passes true, and onErrorResult closes the
        // loading dialog on failure.
        myBean.put("_@isShowLoading",isShowLoading);

        PortBusiness.getInstance().startBusiness(requestEntity,null);
    }

    @Override
    public void onClick(View v) {
        // Each reason row maps to a fixed code, from row one as "0" to row five as "4", together
        // with its own circle image.
        switch (v.getId()) {
            case R.id.layout_title_back:
                // 后退
                PageManage.goBack();
                break;
            case R.id.btn_confirm:
                // 确认
                confirm();
                break;
            case R.id.rl_why1:
                // why1
                changeChooseCircle("0",ivChooseCircle1);
                break;
            case R.id.rl_why2:
                // why2
                changeChooseCircle("1",ivChooseCircle2);
                break;
            case R.id.rl_why3:
                // why3
                changeChooseCircle("2",ivChooseCircle3);
                break;
            case R.id.rl_why4:
                // why4
                changeChooseCircle("3", ivChooseCircle4);
                break;
            case R.id.rl_why5:
                // why5
                changeChooseCircle("4",ivChooseCircle5);
                break;
        }
        // The base class still receives every click, including the ones handled above.
        super.onClick(v);
    }

    /**
     * 切换选择按钮的状态
     * @param why 用数字表示状态
     * @param iv 原因所对的ImageView
     */
    private void changeChooseCircle(String why, ImageView iv) {
        // Toggles by the circle's own selected state, so the circle and resons stay in step only
        // while nothing else changes that state.
        if (iv.isSelected()) {
            // 选择按钮从选中到未选中
            iv.setSelected(false);
            if (resons.size()!=0) {
                // Removes the entry equal to the code; for example, ["2","0"] with "2" turned off
                // leaves ["0"].
                for (int i = 0; i < resons.size(); i++) {
                    if (resons.get(i).equals(why.trim())) {
                        resons.remove(i);
                    }
                }
            }
        } else {
            // 选择按钮从未选中到选中
            iv.setSelected(true);
            resons.add(why.trim());
        }
    }

    /**
     * 获取选择原因
     */
    private void confirm() {
        // 其他原因
        String otherRereson = etOtherWhy.getText().toString();
        // Submission needs at least one picked reason or some typed text; typed text alone sends
        // an empty reason string.
        if (resons.size()>0 || !TextUtils.isEmpty(otherRereson)) {
            T.i("理由：" + resons.toString());
            // 退款原因
            StringBuilder reReason = new StringBuilder();
            // Joins codes with commas and no trailing comma: picking "2" then "0" gives "2,0", and
            // a single pick gives just "2".
            for(int i=0;i<resons.size();i++){
                reReason.append(resons.get(i));
                if(i==resons.size()-1)
                    break;
                reReason.append(",");
            }

            // 请求退款
            requestRefund(true,reReason.toString(), otherRereson, refundBean.bookingSn,
                    refundBean.orderSn, refundBean.salonId, refundBean.itemType);
        } else {
            // With nothing picked and no text typed, only a toast asking for at least one reason
            // is shown and no request is sent.
            DialogUtils.showToast(RefundActivity.this, "至少选择一项取消原因");
        }
    }

    //*************************************** 请求回调 ******************************************

    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
        // The base handling runs first, then the refund reply is dispatched; other business types
        // are ignored here.
        super.onSucceed(businessType, isCache, response, session);
        T.i("请求成功");
        switch (businessType){
            case refund:
                // 申请退款成功
                setData(response);
                break;
        }
    }

    /**
     * 解析数据并跳转退款详情页面
     * @param response
     */
    private void setData(JSONObject response){
        if (response != null) {
            // Gson maps the whole reply onto RefundToInfoBean; the four values for the details
            // page are read from its inner response object.
            RefundToInfoBean refundToInfoBean = new Gson().fromJson(response.toString(), RefundToInfoBean.class);
            Intent intent = new Intent();
            intent.putExtra("itemName",refundToInfoBean.getResponse().getItemName());
            intent.putExtra("imgUrl",refundToInfoBean.getResponse().getImgUrl());
            intent.putExtra("salonName",refundToInfoBean.getResponse().getSalonName());
            intent.putExtra("orderSn",refundToInfoBean.getResponse().getOrderSn());

            // Opens the refund details page with those extras, then calls popTobPage; a null reply
            // skips both.
            PageManage.toPage(PageDataKey.refundDetails,intent);
            PageManage.popTobPage();
        }
    }

    @Override
    public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
        super.onErrorResult(businessType, errorCode, errorInfo, session);
        // Closes the loading dialog started for the request; the picked reasons and the typed text
        // stay, so the user can press confirm again.
        com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
        T.i("请求失败");
    }
}
