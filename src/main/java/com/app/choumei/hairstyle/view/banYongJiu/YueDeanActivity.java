/*
 * Shows the dean page in one of two modes, chosen by the intent's itemLevel: 1 selects the
 * pop-dean mode, and any other value or a missing extra (default 2) selects the regular one.
 * getTopView fixes the mode and title. getCenterView then binds the three containers, fills each
 * with a top, middle or bottom module built for that mode, and starts loading data. Data comes
 * from the semipermanent request, and first from a cached copy of the last reply when the reported
 * network type is the text "null". Both paths parse into semipermanentBean and call setData, which
 * builds a headed list and gives the mode's entries to the top module.
 */
package com.app.choumei.hairstyle.view.banYongJiu;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.SemipermanentBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.NetworkUtils;
import com.app.choumei.hairstyle.util.SpCache;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.module.dean.YueDeanActivityModuleBootom;
import com.app.choumei.hairstyle.view.module.dean.YueDeanActivityModuleMiddle;
import com.app.choumei.hairstyle.view.module.dean.YueDeanActivityModuleTop;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 约院长
 */
public class YueDeanActivity extends BaseActivity {

    private YueDeanActivityModuleTop module_top;
    private YueDeanActivityModuleBootom module_bottom;
    private YueDeanActivityModuleMiddle module_middle;

    /**
     * The three containers are assigned by the generated ViewBinder during ButterKnife.bind in
     * getCenterView and are null before that call.
     */
    @Bind(R.id.dean_top_container)
    FrameLayout deanTopContainer;
    @Bind(R.id.dean_middle_container)
    FrameLayout deanMiddleContainer;
    @Bind(R.id.dean_bottom_container)
    FrameLayout deanBottomContainer;

    /**
     * 是否为 pop 院长（itemLevel 为 1）
     */
    private boolean isPopDean;
        /**
         * 美业数据集中数据
         */
        private List list = new ArrayList();
    /**
     * 院长数据
     */
    private List<SemipermanentBean.ArtificerEntity> artificer = new ArrayList<>();
    /**
     * pop 院长数据
     */
    private List<SemipermanentBean.PopArtificerEntity> popArtificer = new ArrayList<>();
    /**
     * Parsed from either the network reply or the cached JSON; setData reads it without a null
     * check.
     */
    private SemipermanentBean semipermanentBean;

    @Override
    protected View getTopView() {
        View topView = getLayoutInflater().inflate(
                R.layout.view_title, null);
        initTitleView(topView);
        return topView;
    }

    private void initTitleView(View topView) {
        // Example: an intent without itemLevel yields 2, so isPopDean is false and the regular
        // dean title is shown.
        int type = getIntent().getIntExtra("itemLevel", 2);
        isPopDean = 1 == type;
        RelativeLayout layout_title_back = (RelativeLayout) topView
                .findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);

        TextView tv_title = (TextView) topView.findViewById(R.id.tv_title);

        tv_title.setText(isPopDean ? getString(R.string.yue_pop_dean_tittle) : getString(R.string.yue_dean_tittle));
    }

    @Override
    protected View getCenterView() {
        View view = View.inflate(this, R.layout.activity_yue_dean, null);
        // Binding must come before initContentView, which adds module views into the bound
        // containers.
        ButterKnife.bind(this, view);

        initContentView();
        initData();
        return view;
    }

    /**
     * 网络请求
     */
    private void initData() {
        // 无网络时先从缓存中拿数据并设置，再从网络上获取数据进行设置
        T.i("当前网络状态： " + NetworkUtils.getCurrentNetType(this));
        // Cached data is shown first only in this case; the network request below is sent either
        // way, and its reply replaces what the cache filled.
        if ("null".equals(NetworkUtils.getCurrentNetType(this))) {
            getDataFromLocalCache();
        }
        // true asks the request layer to show a loading dialog; onSucceed and onErrorResult both
        // close it.
        requestSemipermanent(true);
    }

    private void initContentView() {

        module_top = new YueDeanActivityModuleTop(isPopDean);
        deanTopContainer.removeAllViews();
        deanTopContainer.addView(module_top.getRootView());
        // Each module starts with null data; setData later passes entries only to the top module,
        // so the middle and bottom modules keep this initial state.
        module_top.setData(null);

        module_middle = new YueDeanActivityModuleMiddle(isPopDean);
        deanMiddleContainer.removeAllViews();
        deanMiddleContainer.addView(module_middle.getRootView());
        module_middle.setData(null);

        module_bottom = new YueDeanActivityModuleBootom(isPopDean);
        deanBottomContainer.removeAllViews();
        deanBottomContainer.addView(module_bottom.getRootView());
        module_bottom.setData(null);
    }

    /**
     * 获取半永久数据
     */
    private void requestSemipermanent(boolean isShowLoading) {
        RequestEntity request = new RequestEntity(EBusinessType.items, this);
        request.setHost(1020);
        // The reply returns to onSucceed as business type items.
        request.setUrlCut("semipermanent/");
        MyBean param = request.getRequestParam();
        param.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(request, null);
    }

    /**
     * 对半永久的数据进行集中设置
     */
    private void setSemipermanentData(JSONObject response) {

        if (response != null) {
            String resp = response.optString("response");
            if (!TextUtils.isEmpty(resp)) {
                Gson gson = new Gson();
                semipermanentBean = gson.fromJson(resp, SemipermanentBean.class);
                // The raw JSON string, not the parsed bean, is stored under the cache key, so
                // getDataFromLocalCache can parse it again the same way.
                SpCache.putString(getString(R.string.yue_dean_cache), resp);
                T.i("缓存一份数据 = " + resp);
                setData();
            }
        }
    }

    private void setData() {

        // The three lists are cleared first so that repeated calls (cache, then network) do not
        // append duplicates to list.
        list.clear();
        popArtificer.clear();
        artificer.clear();
        // Only the list for the current mode is taken from the bean; the other stays empty after
        // clear, so its section below is skipped.
        if (isPopDean) {
            // pop 院长
            popArtificer = semipermanentBean.getPopArtificer();

        } else {
            // 院长
            artificer = semipermanentBean.getArtificer();
        }

        /**
         * 先是 pop 院长的头，再是 pop 院长的数据
         */
        if (popArtificer != null && popArtificer.size() > 0) {
            // Index 0 of the freshly cleared list is its start. Example in pop mode with two pop
            // entries: list becomes [pop header, entry 1, entry 2].
            list.add(0, UIUtils.getString(R.string.popu_yuanzhang_new));

            for (int j = 0; j < popArtificer.size(); j++) {
                list.add(popArtificer.get(j));
            }
        }

        /**
         * 先是院长的头，再是院长的数据
         */
        if (artificer != null && artificer.size() > 0) {
            // Adding at list.size() appends, placing the dean header after any pop section.
            list.add(list.size(), UIUtils.getString(R.string.yuanzhang_new));
            for (int i = 0; i < artificer.size(); i++) {
                list.add(artificer.get(i));
            }
        }
        // 最上方模块设置院长数据
        if (isPopDean) {
            module_top.setData(popArtificer);
        } else {
            module_top.setData(artificer);
        }
    }

    private void getDataFromLocalCache() {
        // An empty or missing cache string skips parsing; the null check after fromJson guards
        // setData, which dereferences semipermanentBean.
        if (!TextUtils.isEmpty(SpCache.getString(getString(R.string.yue_dean_cache), ""))) {
            String cacheData = SpCache.getString(UIUtils.getString(R.string.yue_dean_cache), "");
            T.i("拿到缓存缓存是 =" + cacheData);
            Gson gson = new Gson();
            semipermanentBean= gson.fromJson(cacheData, SemipermanentBean.class);
            if (semipermanentBean != null) {
                setData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
        super.onSucceed(businessType, isCache, response, session);
        switch (businessType) {
            case items:
                // The loading dialog is closed before parsing, so it closes even if the reply has
                // no usable payload.
                DialogUtils.getInstance().closeLoading();
                setSemipermanentData(response);
                break;

            default:
                break;
        }
    }

    @Override
    public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
        // Closed before delegating, for every failed business type.
        DialogUtils.getInstance().closeLoading();
        super.onErrorResult(businessType, errorCode, errorInfo, session);
    }
}
