/*
 * Connects ModuleFastFashionItem's five view fields to the views of an inflated layout, and clears
 * them again on unbind. ButterKnife.bind on the module reaches bind with the root view as the
 * source.
 */
package com.app.choumei.hairstyle.view.module;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.widget.CircleImageView;

public class ModuleFastFashionItem$$ViewBinder<T extends ModuleFastFashionItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field is looked up by its id and cast to its declared type. The quoted text names the
    // field in the error raised if the view is missing or is of another type.
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
    target.tvProject = (TextView) finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.tv_jieshao, "field 'tvJieshao'");
    target.tvJieshao = (TextView) finder.castView(view, R.id.tv_jieshao, "field 'tvJieshao'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = (RelativeLayout) finder.castView(view, R.id.rl_item, "field 'rl_item'");
  }

  /**
   * Nulls every bound field so the target keeps no references to the old views.
   */
  @Override public void unbind(T target) {
    target.civHeadImg = null;
    target.tvProject = null;
    target.tvJieshao = null;
    target.tvNumber = null;
    target.rl_item = null;
  }
}
