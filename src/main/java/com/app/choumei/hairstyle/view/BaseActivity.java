/*
 * Subclasses supply the two views and override the request callbacks, calling super so the loading
 * dialog closes. Page data is looked up by class name when the page is created and released under
 * the same name in onDestroy. The page stays registered with PageManage from onCreate until
 * onDestroy.
 */
package com.app.choumei.hairstyle.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.util.DialogUtils;

import org.json.JSONObject;

/**
 * 页面基类：页面注册到页面栈后，先取标题栏 getTopView（可为空），再取内容 getCenterView，
 * 竖直排列作为整个界面。请求回调的基础处理只关闭加载框。
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener, IBusinessHandle {
    protected LayoutInflater inflater;
    /** 本页面的页面数据，由打开本页的地方预先写入 */
    protected MyBean selfData;

    protected abstract View getTopView();

    protected abstract View getCenterView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are built: requests started there show their loading
        // dialog on the current page.
        PageManage.onPageCreate(this);
        // Set before the subclass views are built, so they can use it to inflate layouts.
        inflater = LayoutInflater.from(this);
        // Loaded before getTopView and getCenterView run, so both may already read selfData.
        selfData = DataManage.LookupPageData(getClass().getName());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        View top = getTopView();
        if (top != null) {
            layout.addView(top, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Height 0 with weight 1 gives the content all the height left below the top view.
        layout.addView(getCenterView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PageManage.onPageDestroy(this);
        DataManage.releasePageData(getClass().getName(), selfData);
    }

    /**
     * Empty by default, so subclasses override it only when they handle clicks.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject json, Object session) {
        DialogUtils.getInstance().closeLoading();
    }

    @Override
    public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
        DialogUtils.getInstance().closeLoading();
    }

    @Override
    public void onCancel(EBusinessType businessType, Object session) {
        DialogUtils.getInstance().closeLoading();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context that IBusinessHandle asks for.
        return this;
    }
}
