/*
 * Connects the middle module's eleven widget fields to views in an inflated layout. bind looks up
 * each id in source, casts the view to the field's declared type and stores it on the target.
 * unbind clears the same eleven fields so the target no longer holds the views.
 */
package com.app.choumei.hairstyle.view.module.dean;

import android.view.View;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class YueDeanActivityModuleMiddle$$ViewBinder<T extends com.app.choumei.hairstyle.view.module.dean.YueDeanActivityModuleMiddle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so binding stops at the first id that source does not contain, and
    // the error names the quoted field.
    view = finder.findRequiredView(source, R.id.rl_chengnuo, "field 'rlChengnuo'");
    target.rlChengnuo = finder.castView(view, R.id.rl_chengnuo, "field 'rlChengnuo'");
    view = finder.findRequiredView(source, R.id.iv_middle_icon1, "field 'ivMiddleIcon1'");
    target.ivMiddleIcon1 = finder.castView(view, R.id.iv_middle_icon1, "field 'ivMiddleIcon1'");
    view = finder.findRequiredView(source, R.id.tv_middle_name1, "field 'tvMiddleName1'");
    target.tvMiddleName1 = finder.castView(view, R.id.tv_middle_name1, "field 'tvMiddleName1'");
    view = finder.findRequiredView(source, R.id.iv_middle_icon2, "field 'ivMiddleIcon2'");
    target.ivMiddleIcon2 = finder.castView(view, R.id.iv_middle_icon2, "field 'ivMiddleIcon2'");
    view = finder.findRequiredView(source, R.id.tv_middle_name2, "field 'tvMiddleName2'");
    target.tvMiddleName2 = finder.castView(view, R.id.tv_middle_name2, "field 'tvMiddleName2'");
    view = finder.findRequiredView(source, R.id.iv_middle_icon3, "field 'ivMiddleIcon3'");
    target.ivMiddleIcon3 = finder.castView(view, R.id.iv_middle_icon3, "field 'ivMiddleIcon3'");
    view = finder.findRequiredView(source, R.id.tv_middle_name3, "field 'tvMiddleName3'");
    target.tvMiddleName3 = finder.castView(view, R.id.tv_middle_name3, "field 'tvMiddleName3'");
    // Icons four to six have no matching name fields, unlike the first three icon and name pairs.
    view = finder.findRequiredView(source, R.id.iv_middle_icon4, "field 'ivMiddleIcon4'");
    target.ivMiddleIcon4 = finder.castView(view, R.id.iv_middle_icon4, "field 'ivMiddleIcon4'");
    view = finder.findRequiredView(source, R.id.iv_middle_icon5, "field 'ivMiddleIcon5'");
    target.ivMiddleIcon5 = finder.castView(view, R.id.iv_middle_icon5, "field 'ivMiddleIcon5'");
    view = finder.findRequiredView(source, R.id.iv_middle_icon6, "field 'ivMiddleIcon6'");
    target.ivMiddleIcon6 = finder.castView(view, R.id.iv_middle_icon6, "field 'ivMiddleIcon6'");
    // castView checks the found view against the Button type of btSeeDean, so a view of another
    // type with this id fails here.
    view = finder.findRequiredView(source, R.id.bt_see_dean, "field 'btSeeDean'");
    target.btSeeDean = finder.castView(view, R.id.bt_see_dean, "field 'btSeeDean'");
  }

  /**
   * unbind must clear exactly the fields that bind set. A field added to one method and not the
   * other would either stay unset or keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.rlChengnuo = null;
    target.ivMiddleIcon1 = null;
    target.tvMiddleName1 = null;
    target.ivMiddleIcon2 = null;
    target.tvMiddleName2 = null;
    target.ivMiddleIcon3 = null;
    target.tvMiddleName3 = null;
    target.ivMiddleIcon4 = null;
    target.ivMiddleIcon5 = null;
    target.ivMiddleIcon6 = null;
    target.btSeeDean = null;
  }
}
