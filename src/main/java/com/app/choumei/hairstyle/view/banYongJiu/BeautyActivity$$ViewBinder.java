/*
 * Binds BeautyActivity's view: bind() finds the required list_banyongjiu view in the source, casts
 * it to RefreshListView and stores it in listBanyongjiu, and unbind() clears that field again.
 */
package com.app.choumei.hairstyle.view.banYongJiu;

import android.view.View;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;
import com.donson.refresh_list.RefreshListView;

public class BeautyActivity$$ViewBinder<T extends com.app.choumei.hairstyle.view.banYongJiu.BeautyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_banyongjiu, "field 'listBanyongjiu'");
    target.listBanyongjiu = (RefreshListView) finder.castView(view, R.id.list_banyongjiu, "field 'listBanyongjiu'");
  }

  @Override
  public void unbind(T target) {
    target.listBanyongjiu = null;
  }
}
