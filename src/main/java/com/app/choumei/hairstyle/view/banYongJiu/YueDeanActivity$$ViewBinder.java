/*
 * Binds the three FrameLayout containers of YueDeanActivity by view id: bind finds each required
 * view in the source and casts it into the matching field of the target, and unbind sets those
 * same three fields back to null. The field names in the message strings tie a missing or mistyped
 * view to its field.
 */
package com.app.choumei.hairstyle.view.banYongJiu;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class YueDeanActivity$$ViewBinder<T extends com.app.choumei.hairstyle.view.banYongJiu.YueDeanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dean_top_container, "field 'deanTopContainer'");
    target.deanTopContainer = finder.castView(view, R.id.dean_top_container, "field 'deanTopContainer'");
    view = finder.findRequiredView(source, R.id.dean_middle_container, "field 'deanMiddleContainer'");
    target.deanMiddleContainer = finder.castView(view, R.id.dean_middle_container, "field 'deanMiddleContainer'");
    view = finder.findRequiredView(source, R.id.dean_bottom_container, "field 'deanBottomContainer'");
    target.deanBottomContainer = finder.castView(view, R.id.dean_bottom_container, "field 'deanBottomContainer'");
  }

  @Override public void unbind(T target) {
    target.deanTopContainer = null;
    target.deanMiddleContainer = null;
    target.deanBottomContainer = null;
  }
}
