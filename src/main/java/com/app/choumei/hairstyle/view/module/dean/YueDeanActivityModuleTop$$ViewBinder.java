/*
 * Connects the top module's banner image and project container to views in an inflated layout.
 * bind looks up both ids as required views, casts them and stores them on the target, and unbind
 * sets both fields back to null.
 */
package com.app.choumei.hairstyle.view.module.dean;

import android.view.View;

import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;

public class YueDeanActivityModuleTop$$ViewBinder<T extends com.app.choumei.hairstyle.view.module.dean.YueDeanActivityModuleTop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_banner, "field 'ivHeadBanner'");
    target.ivHeadBanner = finder.castView(view, R.id.iv_head_banner, "field 'ivHeadBanner'");
    view = finder.findRequiredView(source, R.id.ll_project_container, "field 'llProjectContainer'");
    target.llProjectContainer = finder.castView(view, R.id.ll_project_container, "field 'llProjectContainer'");
  }

  @Override public void unbind(T target) {
    target.ivHeadBanner = null;
    target.llProjectContainer = null;
  }
}
