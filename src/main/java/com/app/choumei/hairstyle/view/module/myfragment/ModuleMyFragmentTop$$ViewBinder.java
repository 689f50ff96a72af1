/*
 * Attaches the eleven views of the header section to the fields of a ModuleMyFragmentTop target by
 * resource id and clears them in unbind. The logged-in header and the logged-out header are both
 * bound, because the target switches between them by visibility.
 */
package com.app.choumei.hairstyle.view.module.myfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class ModuleMyFragmentTop$$ViewBinder<T extends ModuleMyFragmentTop> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, if an id is missing under source. castView
   * returns the view typed to its field, so civ_head_img must be a CircleImageView in the layout.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.rl_head_icon, "field 'rlHeadIcon'");
    target.rlHeadIcon = finder.castView(view, R.id.rl_head_icon, "field 'rlHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_balance_my, "field 'tvBalanceMy'");
    target.tvBalanceMy = finder.castView(view, R.id.tv_balance_my, "field 'tvBalanceMy'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'llStart'");
    target.llStart = finder.castView(view, R.id.ll_start, "field 'llStart'");
    view = finder.findRequiredView(source, R.id.layout_login_head, "field 'layoutLoginHead'");
    target.layoutLoginHead = finder.castView(view, R.id.layout_login_head, "field 'layoutLoginHead'");
    view = finder.findRequiredView(source, R.id.rl_unlogin_head_icon, "field 'rlUnloginHeadIcon'");
    target.rlUnloginHeadIcon = finder.castView(view, R.id.rl_unlogin_head_icon, "field 'rlUnloginHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.layout_unlogin_head, "field 'layoutUnloginHead'");
    target.layoutUnloginHead = finder.castView(view, R.id.layout_unlogin_head, "field 'layoutUnloginHead'");
    view = finder.findRequiredView(source, R.id.ll_choumei_ticket, "field 'llChoumeiTicket'");
    target.llChoumeiTicket = finder.castView(view, R.id.ll_choumei_ticket, "field 'llChoumeiTicket'");
    view = finder.findRequiredView(source, R.id.ll_my_subscribe, "field 'llMySubscribe'");
    target.llMySubscribe = finder.castView(view, R.id.ll_my_subscribe, "field 'llMySubscribe'");
  }

  /**
   * Nulls every field set in bind. The target's refreshUI, setStart and changUnLoginLayout all
   * read these fields, so they must not run after this.
   */
  @Override
  public void unbind(T target) {
    target.civHeadImg = null;
    target.rlHeadIcon = null;
    target.tvNickname = null;
    target.tvBalanceMy = null;
    target.llStart = null;
    target.layoutLoginHead = null;
    target.rlUnloginHeadIcon = null;
    target.tvBalance = null;
    target.layoutUnloginHead = null;
    target.llChoumeiTicket = null;
    target.llMySubscribe = null;
  }
}
