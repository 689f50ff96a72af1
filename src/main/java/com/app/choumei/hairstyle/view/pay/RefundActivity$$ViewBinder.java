/*
 * Copies the refund screen's views out of an inflated layout into RefundActivity's fields, and
 * clears them again. bind looks up each of the fifteen views by its resource id, casts it to the
 * type of the field it fills and stores it on the target. unbind sets those same fields to null.
 * bind has to run before any code reads the fields, and the fields must not be used after unbind.
 */
package com.app.choumei.hairstyle.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class RefundActivity$$ViewBinder<T extends com.app.choumei.hairstyle.view.pay.RefundActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * source is the view tree to search; RefundActivity passes its inflated center layout. The
   * quoted text names the field, so the error raised when a required view is absent or has the
   * wrong type says which field it was.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair of lines first finds the view, then casts it
    // into the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_booking_number, "field 'tvBookingNumber'");
    target.tvBookingNumber = finder.castView(view, R.id.tv_booking_number, "field 'tvBookingNumber'");
    view = finder.findRequiredView(source, R.id.tv_refund_amount, "field 'tvRefundAmount'");
    target.tvRefundAmount = finder.castView(view, R.id.tv_refund_amount, "field 'tvRefundAmount'");
    view = finder.findRequiredView(source, R.id.rl_refund_way, "field 'rlRefundWay'");
    target.rlRefundWay = finder.castView(view, R.id.rl_refund_way, "field 'rlRefundWay'");
    view = finder.findRequiredView(source, R.id.rl_why1, "field 'rlWhy1'");
    target.rlWhy1 = finder.castView(view, R.id.rl_why1, "field 'rlWhy1'");
    view = finder.findRequiredView(source, R.id.rl_why2, "field 'rlWhy2'");
    target.rlWhy2 = finder.castView(view, R.id.rl_why2, "field 'rlWhy2'");
    view = finder.findRequiredView(source, R.id.rl_why3, "field 'rlWhy3'");
    target.rlWhy3 = finder.castView(view, R.id.rl_why3, "field 'rlWhy3'");
    view = finder.findRequiredView(source, R.id.rl_why4, "field 'rlWhy4'");
    target.rlWhy4 = finder.castView(view, R.id.rl_why4, "field 'rlWhy4'");
    view = finder.findRequiredView(source, R.id.rl_why5, "field 'rlWhy5'");
    target.rlWhy5 = finder.castView(view, R.id.rl_why5, "field 'rlWhy5'");
    view = finder.findRequiredView(source, R.id.et_other_why, "field 'etOtherWhy'");
    target.etOtherWhy = finder.castView(view, R.id.et_other_why, "field 'etOtherWhy'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The five circle images pair by number with the five reason rows above; RefundActivity
    // toggles their selected state to show which reasons are picked.
    view = finder.findRequiredView(source, R.id.iv_choose_circle1, "field 'ivChooseCircle1'");
    target.ivChooseCircle1 = finder.castView(view, R.id.iv_choose_circle1, "field 'ivChooseCircle1'");
    view = finder.findRequiredView(source, R.id.iv_choose_circle2, "field 'ivChooseCircle2'");
    target.ivChooseCircle2 = finder.castView(view, R.id.iv_choose_circle2, "field 'ivChooseCircle2'");
    view = finder.findRequiredView(source, R.id.iv_choose_circle3, "field 'ivChooseCircle3'");
    target.ivChooseCircle3 = finder.castView(view, R.id.iv_choose_circle3, "field 'ivChooseCircle3'");
    view = finder.findRequiredView(source, R.id.iv_choose_circle4, "field 'ivChooseCircle4'");
    target.ivChooseCircle4 = finder.castView(view, R.id.iv_choose_circle4, "field 'ivChooseCircle4'");
    view = finder.findRequiredView(source, R.id.iv_choose_circle5, "field 'ivChooseCircle5'");
    target.ivChooseCircle5 = finder.castView(view, R.id.iv_choose_circle5, "field 'ivChooseCircle5'");
  }

  /**
   * Drops the references that bind stored on the target. Click listeners set on these views
   * elsewhere are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.tvBookingNumber = null;
    target.tvRefundAmount = null;
    target.rlRefundWay = null;
    target.rlWhy1 = null;
    target.rlWhy2 = null;
    target.rlWhy3 = null;
    target.rlWhy4 = null;
    target.rlWhy5 = null;
    target.etOtherWhy = null;
    target.btnConfirm = null;
    target.ivChooseCircle1 = null;
    target.ivChooseCircle2 = null;
    target.ivChooseCircle3 = null;
    target.ivChooseCircle4 = null;
    target.ivChooseCircle5 = null;
  }
}
