/*
 * Abstract base for tab pages that also acts as a business callback handler. onCreateView stores
 * the host Activity in context before asking the subclass for its view through getContentView, so
 * context is set before that code runs.
 */
package com.app.choumei.hairstyle.view.tabFragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.choumei.hairstyle.inject.IBusinessHandle;

/**
 * 标签页基类：每次创建视图都由 getContentView 重新生成内容。
 */
public abstract class BaseFragment extends Fragment implements IBusinessHandle {
    /** 所在的 Activity */
    protected Context context;

    public abstract View getContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed each time the view is recreated, so it follows the Activity the fragment is
        // currently attached to.
        context = getActivity();
        return getContentView(inflater, container);
    }
}
