/*
 * Connects FastFashionActivity's listFastFashion field to the view with id list_fast_fashion
 * inside the given source, and clears the field again on unbind.
 */
package com.app.choumei.hairstyle.view.fastFashion;

import android.view.View;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;
import com.donson.refresh_list.RefreshListView;

public class FastFashionActivity$$ViewBinder<T extends FastFashionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.list_fast_fashion, "field 'listFastFashion'");
    target.listFastFashion = finder.castView(view, R.id.list_fast_fashion, "field 'listFastFashion'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference stops the activity from holding the list view after unbinding.
    target.listFastFashion = null;
  }
}
