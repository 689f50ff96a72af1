/*
 * Connects DaiYuYueRefundActivity's annotated view fields to the views found in a given source,
 * and later clears them. bind looks up each id in the source through the finder and casts the view
 * to the field's widget type. unbind sets the same nine fields back to null, so a field added to
 * one method must also be added to the other.
 */
package com.app.choumei.hairstyle.view.booking.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class DaiYuYueRefundActivity$$ViewBinder<T extends DaiYuYueRefundActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. findRequiredView fails with the quoted
        // field description if the id is absent, and castView reports the same description if the
        // view is not of the cast type.
        View view;
        view = finder.findRequiredView(source, R.id.cash, "field 'cash'");
        target.cash = (TextView) finder.castView(view, R.id.cash, "field 'cash'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.refund_way, "field 'refundWay'");
        target.refundWay = (TextView) finder.castView(view, R.id.refund_way, "field 'refundWay'");
        view = finder.findRequiredView(source, R.id.iv_choose_circle1, "field 'ivChooseCircle1'");
        target.ivChooseCircle1 = (ImageView) finder.castView(view, R.id.iv_choose_circle1, "field 'ivChooseCircle1'");
        view = finder.findRequiredView(source, R.id.et_refund_reason, "field 'etRefundReason'");
        target.etRefundReason = (EditText) finder.castView(view, R.id.et_refund_reason, "field 'etRefundReason'");
        view = finder.findRequiredView(source, R.id.et_refund_code, "field 'etRefundCode'");
        target.etRefundCode = (EditText) finder.castView(view, R.id.et_refund_code, "field 'etRefundCode'");
        view = finder.findRequiredView(source, R.id.tv_refund_phone_number, "field 'tvRefundPhoneNumber'");
        target.tvRefundPhoneNumber = (TextView) finder.castView(view, R.id.tv_refund_phone_number, "field 'tvRefundPhoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_refund_get_valid, "field 'tvRefundGetValid'");
        target.tvRefundGetValid = (TextView) finder.castView(view, R.id.tv_refund_get_valid, "field 'tvRefundGetValid'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
        target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references means the activity no longer holds the views after unbinding;
        // any use of these fields before another bind sees null.
        target.cash = null;
        target.tvMoney = null;
        target.refundWay = null;
        target.ivChooseCircle1 = null;
        target.etRefundReason = null;
        target.etRefundCode = null;
        target.tvRefundPhoneNumber = null;
        target.tvRefundGetValid = null;
        target.btnConfirm = null;
    }
}
