/*
 * Binds and clears the single text field of ModuleBanYongJiuItemOne. The lookup is required, so
 * binding fails if the layout has no TextView with id tv_project.
 */
package com.app.choumei.hairstyle.view.module.beauty;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class ModuleBanYongJiuItemOne$$ViewBinder<T extends ModuleBanYongJiuItemOne> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
    target.tvProject = (TextView) finder.castView(view, R.id.tv_project, "field 'tvProject'");
  }

  @Override public void unbind(T target) {
    target.tvProject = null;
  }
}
