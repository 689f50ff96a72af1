/*
 * Attaches the ten views of the order section to the fields of a ModuleMyFragmentMiddle target by
 * resource id and clears them in unbind. The target puts listeners on my_order and the rl views
 * and writes counts into the tv views. For that reason, all of them must be bound before its
 * initView registers listeners.
 */
package com.app.choumei.hairstyle.view.module.myfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class ModuleMyFragmentMiddle$$ViewBinder<T extends ModuleMyFragmentMiddle> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when its id is missing under source, naming the quoted field, and
   * castView casts to the field's type. So a layout change that drops or retypes one of these
   * views fails here rather than later in the target.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_order, "field 'myOrder'");
    target.myOrder = finder.castView(view, R.id.my_order, "field 'myOrder'");
    view = finder.findRequiredView(source, R.id.ll_no_consume, "field 'llNoConsume'");
    target.llNoConsume = finder.castView(view, R.id.ll_no_consume, "field 'llNoConsume'");
    view = finder.findRequiredView(source, R.id.tv_unuse_num, "field 'tvUnuseNum'");
    target.tvUnuseNum = finder.castView(view, R.id.tv_unuse_num, "field 'tvUnuseNum'");
    view = finder.findRequiredView(source, R.id.rl_no_consume, "field 'rlNoConsume'");
    target.rlNoConsume = finder.castView(view, R.id.rl_no_consume, "field 'rlNoConsume'");
    view = finder.findRequiredView(source, R.id.ll_wait_evaluate, "field 'llWaitEvaluate'");
    target.llWaitEvaluate = finder.castView(view, R.id.ll_wait_evaluate, "field 'llWaitEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_wait_evaluate, "field 'tvWaitEvaluate'");
    target.tvWaitEvaluate = finder.castView(view, R.id.tv_wait_evaluate, "field 'tvWaitEvaluate'");
    view = finder.findRequiredView(source, R.id.rl_wait_evaluate, "field 'rlWaitEvaluate'");
    target.rlWaitEvaluate = finder.castView(view, R.id.rl_wait_evaluate, "field 'rlWaitEvaluate'");
    view = finder.findRequiredView(source, R.id.ll_refund, "field 'llRefund'");
    target.llRefund = finder.castView(view, R.id.ll_refund, "field 'llRefund'");
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund'");
    target.tvRefund = finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
    view = finder.findRequiredView(source, R.id.rl_refund, "field 'rlRefund'");
    target.rlRefund = finder.castView(view, R.id.rl_refund, "field 'rlRefund'");
  }

  /**
   * Sets every field bound above back to null. Once this has run, the target's refreshUI and
   * onClick would find null fields.
   */
  @Override
  public void unbind(T target) {
    target.myOrder = null;
    target.llNoConsume = null;
    target.tvUnuseNum = null;
    target.rlNoConsume = null;
    target.llWaitEvaluate = null;
    target.tvWaitEvaluate = null;
    target.rlWaitEvaluate = null;
    target.llRefund = null;
    target.tvRefund = null;
    target.rlRefund = null;
  }
}
