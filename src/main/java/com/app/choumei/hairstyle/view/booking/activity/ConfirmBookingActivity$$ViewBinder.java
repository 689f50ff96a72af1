/*
 * Copies each view that the confirm-booking layout needs into the matching field of a
 * ConfirmBookingActivity, and clears those fields again. bind looks up each id in the source
 * through the finder and casts the view to the field's type. unbind sets the same twelve fields
 * back to null. Both methods must list exactly the @Bind fields declared in the activity, so
 * adding, removing or renaming one of those fields means changing both methods.
 */
package com.app.choumei.hairstyle.view.booking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class ConfirmBookingActivity$$ViewBinder<T extends com.app.choumei.hairstyle.view.booking.activity.ConfirmBookingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout that lacks one of these ids makes the lookup
   * fail with the quoted field description in its message instead of leaving a field null.
   * castView then turns the plain View into the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup; only the field assignment keeps each
    // result.
    view = finder.findRequiredView(source, R.id.ll_item_group_container, "field 'llItemGroupContainer'");
    target.llItemGroupContainer = finder.castView(view, R.id.ll_item_group_container, "field 'llItemGroupContainer'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    view = finder.findRequiredView(source, R.id.rl_invited, "field 'rlInvited'");
    target.rlInvited = finder.castView(view, R.id.rl_invited, "field 'rlInvited'");
    view = finder.findRequiredView(source, R.id.ll_payment_item_container, "field 'llPaymentItemContainer'");
    target.llPaymentItemContainer = finder.castView(view, R.id.ll_payment_item_container, "field 'llPaymentItemContainer'");
    view = finder.findRequiredView(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'");
    target.tvPaymentAmount = finder.castView(view, R.id.tv_payment_amount, "field 'tvPaymentAmount'");
    // The description quotes tv_phone exactly as the field is named, so error messages name the
    // real field even though it breaks the camel-case pattern of its neighbours.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.iv_confirm_order_wechat_icon, "field 'ivConfirmOrderWechatIcon'");
    target.ivConfirmOrderWechatIcon = finder.castView(view, R.id.iv_confirm_order_wechat_icon, "field 'ivConfirmOrderWechatIcon'");
    view = finder.findRequiredView(source, R.id.iv_confirm_order_alipay_icon, "field 'ivConfirmOrderAlipayIcon'");
    target.ivConfirmOrderAlipayIcon = finder.castView(view, R.id.iv_confirm_order_alipay_icon, "field 'ivConfirmOrderAlipayIcon'");
    view = finder.findRequiredView(source, R.id.iv_confirm_order_uppay_icon, "field 'ivConfirmOrderUppayIcon'");
    target.ivConfirmOrderUppayIcon = finder.castView(view, R.id.iv_confirm_order_uppay_icon, "field 'ivConfirmOrderUppayIcon'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity keeps no references to the
   * released views; calling unbind before bind only writes nulls.
   */
  @Override public void unbind(T target) {
    target.llItemGroupContainer = null;
    target.tvTime = null;
    target.tvPeople = null;
    target.tvInvite = null;
    target.rlInvited = null;
    target.llPaymentItemContainer = null;
    target.tvPaymentAmount = null;
    target.tv_phone = null;
    target.ivConfirmOrderWechatIcon = null;
    target.ivConfirmOrderAlipayIcon = null;
    target.ivConfirmOrderUppayIcon = null;
    target.tvPay = null;
  }
}
