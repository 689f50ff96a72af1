/*
 * Connects the bottom module's three widget fields to views in an inflated layout. bind looks up
 * each id in source, casts the view and stores it on the target, and unbind clears the same three
 * fields so the target stops holding the views.
 */
package com.app.choumei.hairstyle.view.module.dean;

import android.view.View;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class YueDeanActivityModuleBootom$$ViewBinder<T extends com.app.choumei.hairstyle.view.module.dean.YueDeanActivityModuleBootom> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a source without this id stops binding with an error that names
    // the quoted field.
    view = finder.findRequiredView(source, R.id.iv_bottom_icon1, "field 'ivBottomIcon1'");
    target.ivBottomIcon1 = finder.castView(view, R.id.iv_bottom_icon1, "field 'ivBottomIcon1'");
    view = finder.findRequiredView(source, R.id.iv_bottom_icon2, "field 'ivBottomIcon2'");
    target.ivBottomIcon2 = finder.castView(view, R.id.iv_bottom_icon2, "field 'ivBottomIcon2'");
    view = finder.findRequiredView(source, R.id.goto_yuyue, "field 'gotoYuyue'");
    target.gotoYuyue = finder.castView(view, R.id.goto_yuyue, "field 'gotoYuyue'");
  }

  @Override public void unbind(T target) {
    target.ivBottomIcon1 = null;
    target.ivBottomIcon2 = null;
    target.gotoYuyue = null;
  }
}
