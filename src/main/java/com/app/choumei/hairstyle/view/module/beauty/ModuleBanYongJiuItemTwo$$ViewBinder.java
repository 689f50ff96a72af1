/*
 * Binds the five view fields of ModuleBanYongJiuItemTwo and nulls them in unbind. It differs from
 * the Three binder only in not looking up rl_head_icon.
 */
package com.app.choumei.hairstyle.view.module.beauty;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.widget.CircleImageView;

public class ModuleBanYongJiuItemTwo$$ViewBinder<T extends ModuleBanYongJiuItemTwo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout or the view is of another type.
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = (RelativeLayout) finder.castView(view, R.id.rl_item, "field 'rl_item'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
    target.tvProject = (TextView) finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.tv_choumei_price, "field 'tvChoumeiPrice'");
    target.tvChoumeiPrice = (TextView) finder.castView(view, R.id.tv_choumei_price, "field 'tvChoumeiPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * Releases the view references so the module holds none after unbinding.
   */
  @Override public void unbind(T target) {
    target.rl_item = null;
    target.civHeadImg = null;
    target.tvProject = null;
    target.tvChoumeiPrice = null;
    target.tvPrice = null;
  }
}
