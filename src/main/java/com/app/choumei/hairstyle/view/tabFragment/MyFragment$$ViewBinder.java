/*
 * Butter Knife binder for MyFragment. bind looks up the fragment's three FrameLayout containers
 * and its ImageView by resource id in the given source view and stores them in the fragment's
 * package-visible fields. unbind clears those fields again.
 */
package com.app.choumei.hairstyle.view.tabFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

/**
 * Do not modify!
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted text
    // names the field in that error. So any layout used with MyFragment must contain all four ids.
    view = (View) finder.findRequiredView(source, R.id.my_top_container, "field 'myTopContainer'");
    target.myTopContainer = finder.castView(view, R.id.my_top_container, "field 'myTopContainer'");
    view = (View) finder.findRequiredView(source, R.id.my_middle_container, "field 'myMiddleContainer'");
    target.myMiddleContainer = finder.castView(view, R.id.my_middle_container, "field 'myMiddleContainer'");
    view = (View) finder.findRequiredView(source, R.id.my_bottom_container, "field 'myBottomContainer'");
    target.myBottomContainer = finder.castView(view, R.id.my_bottom_container, "field 'myBottomContainer'");
    view = (View) finder.findRequiredView(source, R.id.iv_wode_xinxi, "field 'ivWodeXinXi'");
    target.ivWodeXinXi = finder.castView(view, R.id.iv_wode_xinxi, "field 'ivWodeXinXi'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling the fields drops the fragment's references to the old view tree; they stay null
    // until the next bind.
    target.myTopContainer = null;
    target.myMiddleContainer = null;
    target.myBottomContainer = null;
    target.ivWodeXinXi = null;
  }
}
