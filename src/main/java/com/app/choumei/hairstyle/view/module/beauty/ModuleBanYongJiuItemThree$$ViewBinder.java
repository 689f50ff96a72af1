/*
 * Binds the six view fields of ModuleBanYongJiuItemThree from an inflated layout and nulls them in
 * unbind. Every lookup is required, so the layout it binds against must contain all six ids,
 * including rl_head_icon.
 */
package com.app.choumei.hairstyle.view.module.beauty;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.widget.CircleImageView;

public class ModuleBanYongJiuItemThree$$ViewBinder<T extends ModuleBanYongJiuItemThree> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is found by id and cast to the field's type. A missing view or a wrong type stops
    // binding with an error that names the field.
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = (RelativeLayout) finder.castView(view, R.id.rl_item, "field 'rl_item'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.rl_head_icon, "field 'rlHeadIcon'");
    target.rlHeadIcon = (RelativeLayout) finder.castView(view, R.id.rl_head_icon, "field 'rlHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
    target.tvProject = (TextView) finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.tv_choumei_price, "field 'tvChoumeiPrice'");
    target.tvChoumeiPrice = (TextView) finder.castView(view, R.id.tv_choumei_price, "field 'tvChoumeiPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * Clearing every field drops the references to the inflated views, so the target no longer holds
   * them after unbinding.
   */
  @Override public void unbind(T target) {
    target.rl_item = null;
    target.civHeadImg = null;
    target.rlHeadIcon = null;
    target.tvProject = null;
    target.tvChoumeiPrice = null;
    target.tvPrice = null;
  }
}
