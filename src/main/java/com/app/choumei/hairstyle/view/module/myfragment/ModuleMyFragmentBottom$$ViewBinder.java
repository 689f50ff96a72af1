/*
 * Attaches the six views of the bottom section to the matching fields of a ModuleMyFragmentBottom
 * target by resource id, and clears them again in unbind. bind has to run before the target reads
 * any of these fields, and after unbind every field is null again.
 */
package com.app.choumei.hairstyle.view.module.myfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class ModuleMyFragmentBottom$$ViewBinder<T extends ModuleMyFragmentBottom> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id under source and casts the view to the field's declared type.
   * findRequiredView throws when an id is absent, and the quoted field name appears in that error.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_my_voucher, "field 'rl_my_voucher'");
    target.rl_my_voucher = finder.castView(view, R.id.rl_my_voucher, "field 'rl_my_voucher'");
    view = finder.findRequiredView(source, R.id.rl_my_collect, "field 'rl_my_collect'");
    target.rl_my_collect = finder.castView(view, R.id.rl_my_collect, "field 'rl_my_collect'");
    view = finder.findRequiredView(source, R.id.rl_my_privilege_chance, "field 'rl_my_privilege_chance'");
    target.rl_my_privilege_chance = finder.castView(view, R.id.rl_my_privilege_chance, "field 'rl_my_privilege_chance'");
    view = finder.findRequiredView(source, R.id.rl_my_more, "field 'rl_my_more'");
    target.rl_my_more = finder.castView(view, R.id.rl_my_more, "field 'rl_my_more'");
    view = finder.findRequiredView(source, R.id.rl_my_dai_yuyue, "field 'rl_my_dai_yuyue'");
    target.rl_my_dai_yuyue = finder.castView(view, R.id.rl_my_dai_yuyue, "field 'rl_my_dai_yuyue'");
    view = finder.findRequiredView(source, R.id.tv_my_daiyuyue_count, "field 'tv_my_daiyuyue_count'");
    target.tv_my_daiyuyue_count = finder.castView(view, R.id.tv_my_daiyuyue_count, "field 'tv_my_daiyuyue_count'");
  }

  /**
   * Resets each field bound above to null so the target keeps no reference to the inflated views.
   * Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.rl_my_voucher = null;
    target.rl_my_collect = null;
    target.rl_my_privilege_chance = null;
    target.rl_my_more = null;
    target.rl_my_dai_yuyue = null;
    target.tv_my_daiyuyue_count = null;
  }
}
