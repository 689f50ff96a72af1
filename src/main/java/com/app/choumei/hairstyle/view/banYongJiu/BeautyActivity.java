/*
 * Shows a pull-to-refresh list of two groups of artificers under a banner header, loaded from the
 * semipermanent/ endpoint. On creation the last cached response is shown first when the network
 * type reads "null", and a request is always sent. Each successful response is parsed with Gson,
 * rendered by setData() and stored in SpCache for the next offline start. setData() flattens the
 * bean into one list of title strings and entity objects, and BanYongJiuAdapter picks a row module
 * and a view type from the position ranges that this layout produces.
 */
package com.app.choumei.hairstyle.view.banYongJiu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.NetworkUtils;
import com.app.choumei.hairstyle.util.SpCache;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.module.BaseModule;
import com.app.choumei.hairstyle.view.module.SuperBaseAdapter;
import com.app.choumei.hairstyle.view.module.beauty.ModuleBanYongJiuItemOne;
import com.app.choumei.hairstyle.view.module.beauty.ModuleBanYongJiuItemThree;
import com.app.choumei.hairstyle.view.module.beauty.ModuleBanYongJiuItemTwo;
import com.donson.refresh_list.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BeautyActivity extends BaseActivity {

    private ImageView image_banner;

    @Bind(R.id.list_banyongjiu)
    RefreshListView listBanyongjiu;

    private BanYongJiuAdapter banYongJiuAdapter;
    /**
     * Mixed rows of title strings and entity items, rebuilt wholly by setData() and shared by
     * reference with the adapter.
     */
    private List list = new ArrayList();
    private SemipermanentBean semipermanentBean;
    private List<SemipermanentBean.ArtificerEntity> artificer = new ArrayList<>();
    /**
     * The adapter reads popArtificer's size to split positions, so it must describe the same rows
     * as list.
     */
    private List<SemipermanentBean.PopArtificerEntity> popArtificer = new ArrayList<>();




    @Override
    protected View getTopView() {
        View titleView = getLayoutInflater().inflate(R.layout.view_title, null);
        initTitleView(titleView);
        return titleView;
    }

    @Override
    protected View getCenterView() {
        View centerView = getLayoutInflater().inflate(R.layout.activity_ban_yong_jiu, null);
        // Binds listBanyongjiu before initCenterView() uses it.
        ButterKnife.bind(this, centerView);
        initCenterView();
        initData();
        return centerView;
    }


    private void initTitleView(View titleView) {
        RelativeLayout layout_title_back = (RelativeLayout) titleView.findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);
        TextView tv_title = (TextView) titleView.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.ban_yong_jiu_tittle));
    }

    /**
     * Adds the banner header, then attaches the refresh listener and the adapter over list.
     */
    private void initCenterView() {
        View centerView = getLayoutInflater().inflate(R.layout.header_ban_yong_jiu, null);
        image_banner = (ImageView) centerView.findViewById(R.id.iv_header_bander);
        listBanyongjiu.addHeaderView(centerView);
        banYongJiuAdapter = new BanYongJiuAdapter(list, BeautyActivity.this);
        listBanyongjiu.setonRefreshListener(refresh);
        listBanyongjiu.setPageCount(100);
        listBanyongjiu.setAdapter(banYongJiuAdapter);

    }

    private void initData() {

        T.i("当前网络状态： " + NetworkUtils.getCurrentNetType(this));

        // The cache is shown only when there is no network type; the request below runs in every
        // case, and its result replaces the cached rows.
        if ("null".equals(NetworkUtils.getCurrentNetType(this))) {
            getDataFromLocalCache();
        }
        requestSemipermanent(true);
    }

    /**
     * Reads the cached JSON string and, when it is non-empty, parses and renders it; an empty
     * cache leaves the list empty.
     */
    private void getDataFromLocalCache() {
        T.i("拿到缓存缓存是 =" + SpCache.getString(UIUtils.getString(R.string.brauty_cache), ""));

        if (!TextUtils.isEmpty(SpCache.getString(UIUtils.getString(R.string.brauty_cache), ""))) {

            String cacheData = SpCache.getString(UIUtils.getString(R.string.brauty_cache), "");
            T.i("拿到缓存缓存是 =" + cacheData);
            Gson gson = new Gson();
            semipermanentBean = gson.fromJson(cacheData, SemipermanentBean.class);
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
        }
    }

    private RefreshListView.OnRefreshListener refresh = new RefreshListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestSemipermanent(false);
        }
    };

    /**
     * Builds an items request to host 1020 with path semipermanent/. The _@isShowLoading parameter
     * is true for the first load and false for pull-to-refresh, and the result arrives in
     * onSucceed or onErrorResult.
     */
    private void requestSemipermanent(boolean isShowLoading) {
        RequestEntity request = new RequestEntity(EBusinessType.items, this);
        request.setHost(1020);
        request.setUrlCut("semipermanent/");
        MyBean param = request.getRequestParam();
        param.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(request, null);
    }

    /**
     * Uses only the string in the response field; a null response or an empty field changes
     * nothing and leaves the cache as it was.
     */
    private void setSemipermanentData(JSONObject response) {
        if (response != null) {
            String resp = response.optString("response");
            if (!TextUtils.isEmpty(resp)) {
                Gson gson = new Gson();
                semipermanentBean = gson.fromJson(resp, SemipermanentBean.class);
                setData();
                // Stores the raw string, so getDataFromLocalCache() can later parse the same form.
                SpCache.putString(UIUtils.getString(R.string.brauty_cache), resp);
                T.i("缓存一份数据");
                T.i("缓存数据 = " + resp);

            }
        }
    }

    /**
     * Builds the row list. Example: 2 pop items and 3 artificers give [pop title, p1, p2,
     * artificer title, a1, a2, a3], with titles at 0 and 3. With no pop items the list is
     * [artificer title, a1, a2, a3].
     */
    private void setData() {

        list.clear();
        popArtificer.clear();
        artificer.clear();

        // Null lists from the bean become empty ones, so the adapter's size checks stay valid.
        popArtificer = semipermanentBean.getPopArtificer();
        artificer = semipermanentBean.getArtificer();
        if (popArtificer == null) {
            popArtificer = new ArrayList<>();
        }
        if (artificer == null) {
            artificer = new ArrayList<>();
        }
        SemipermanentBean.BannerEntity bannerEntity = semipermanentBean.getBanner();
        if (bannerEntity != null) {

            ImageLoderUtils.displayOptImage(bannerEntity.getImg(), image_banner, null);
        }

        if (popArtificer != null && popArtificer.size() > 0) {
            list.add(0, UIUtils.getString(R.string.popu_yuanzhang_new));
            for (int j = 0; j < popArtificer.size(); j++) {
                list.add(popArtificer.get(j));
            }
        }
        if (artificer != null && artificer.size() > 0) {


            // Appending at list.size() puts the second title after any pop rows.
            list.add(list.size(), UIUtils.getString(R.string.yuanzhang_new));
            for (int i = 0; i < artificer.size(); i++) {
                list.add(artificer.get(i));
            }
        }
        // Ends the refresh state after every render, whether from the network or from the cache.
        listBanyongjiu.onRefreshComplete(1);
        banYongJiuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
        super.onSucceed(businessType, isCache, response, session);

        switch (businessType) {
            case items:
                // Closes the loading dialog before rendering.
                DialogUtils.getInstance().closeLoading();
                setSemipermanentData(response);
                break;
        }
    }

    @Override
    public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
        DialogUtils.getInstance().closeLoading();
        super.onErrorResult(businessType, errorCode, errorInfo, session);
        switch (businessType) {
            case items:
                // Ends the refresh state so that a failed pull-to-refresh stops.
                listBanyongjiu.onRefreshComplete(1);
                break;
        }
    }

    /**
     * Maps each position in list to one of three row modules.
     */
    class BanYongJiuAdapter extends SuperBaseAdapter {
        public BanYongJiuAdapter(List datas, Context context) {
            super(datas, context);
        }

        @Override
        protected BaseModule getItemHolder(int position) {
            BaseModule module;
            // Same ranges as getNormalItemViewType: title at 0 and, when pop items exist, at
            // popArtificer.size() + 1, pop items in between, artificers after.
            if (position == 0 || (!popArtificer.isEmpty() && position == popArtificer.size() + 1)) {

                T.i("第一种");
                module = new ModuleBanYongJiuItemOne();
            } else if (position > 0 && position <= popArtificer.size()) {

                T.i("第二种");
                module = new ModuleBanYongJiuItemTwo();
            } else if (position > popArtificer.size() + 1) {

                T.i("第三种");
                module = new ModuleBanYongJiuItemThree();
            } else {
                // Reached only at position 1 when there are no pop items; that row is the first
                // artificer.
                module = new ModuleBanYongJiuItemThree();
            }

            return module;

        }

        @Override
        public int getNormalItemViewType(int position) {
            // Returns offsets 0, 1 and 2 over the base type, matching the module that
            // getItemHolder picks for the same position.
            if (position == 0 || (!popArtificer.isEmpty() && position == popArtificer.size() + 1)) {

                return super.getNormalItemViewType(position);
            } else if (position > 0 && position <= popArtificer.size()) {

                return super.getNormalItemViewType(position) + 1;
            } else if (position > popArtificer.size() + 1) {

                return super.getNormalItemViewType(position) + 2;
            } else {

                // The same case as the last branch of getItemHolder: the first artificer when
                // there are no pop items.
                return super.getNormalItemViewType(position) + 2;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Two extra types make room for the +1 and +2 offsets returned above.
            return super.getViewTypeCount() + 2;
        }
    }
}
