/*
 * Base for a view unit: the subclass builds its view once in initView, and each setData call
 * redraws it through refreshUI.
 */
package com.app.choumei.hairstyle.view.module;

import android.view.View;

/**
 * 界面模块：构造时生成视图，setData 后刷新界面。
 */
public abstract class BaseModule<T> {
    private View rootView;

    public BaseModule() {
        // initView runs from this constructor before any subclass field initializer or constructor
        // body, so it cannot rely on subclass fields set there.
        rootView = initView();
    }

    protected abstract View initView();

    protected abstract void refreshUI(T data);

    public void setData(T data) {
        refreshUI(data);
    }

    public View getRootView() {
        return rootView;
    }
}
