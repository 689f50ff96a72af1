/*
 * Shows a pull-to-refresh list of fast-fashion items under a banner header. getCenterView binds
 * the views, then initCenterView wires the header, the adapter and the refresh listener, and then
 * initData runs. When the reported network type is "null", initData first fills the screen from
 * the JSON cached in SpCache, and in every case it then requests the index. A successful reply is
 * parsed into fastFasionIndex and saved as the new cache, and setData refills the banner and the
 * list that the adapter shares. Pulling to refresh sends the same request again without the
 * loading flag.
 */
package com.app.choumei.hairstyle.view.fastFashion;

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
import com.app.choumei.hairstyle.bean.FastFasionIndexBean;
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
import com.app.choumei.hairstyle.view.module.ModuleFastFashionItem;
import com.app.choumei.hairstyle.view.module.SuperBaseAdapter;
import com.donson.refresh_list.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FastFashionActivity extends BaseActivity {

    @Bind(R.id.list_fast_fashion)
    RefreshListView listFastFashion;
    private FastFashionAdapter fastFashionAdapter;
    /**
     * The adapter is built on this same instance, and setData changes its contents in place, so
     * the list must not be reassigned.
     */
    private List<FastFasionIndexBean.ItemsEntity> list = new ArrayList<FastFasionIndexBean.ItemsEntity>();

    private ImageView image_banner;//头部图片
    private String bannerUrl;

    /**
     * Holds the latest parsed index, whether it came from the cache or the server; setData reads
     * it.
     */
    private FastFasionIndexBean fastFasionIndex;

    @Override
    protected View getTopView() {
        View titleView = getLayoutInflater().inflate(R.layout.view_title, null);
        initTitleView(titleView);
        return titleView;
    }

    @Override
    protected View getCenterView() {
        View centerView = getLayoutInflater().inflate(R.layout.activity_fast_fashion, null);
        // Binding must run before initCenterView, because that method uses listFastFashion.
        ButterKnife.bind(this, centerView);
        initCenterView();
        // initData comes after initCenterView because the cache path calls setData at once, and
        // setData needs image_banner and the adapter.
        initData();
        return centerView;
    }

    private void initTitleView(View titleView) {

        RelativeLayout layout_title_back = (RelativeLayout) titleView.findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);

        TextView tv_title = (TextView) titleView.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.fast_fashion_tittle));
    }

    private void initCenterView(){
        // This layout becomes the list header that holds the banner image.
        View centerView = getLayoutInflater().inflate(R.layout.header_ban_yong_jiu, null);
        //加载头部广告
        image_banner = (ImageView) centerView.findViewById(R.id.iv_header_bander);

        listFastFashion.addHeaderView(centerView);
        fastFashionAdapter = new FastFashionAdapter(list, this);
        listFastFashion.setPageCount(100);
        listFastFashion.setonRefreshListener(refresh);
        listFastFashion.setAdapter(fastFashionAdapter);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        T.i("当前网络状态： " + NetworkUtils.getCurrentNetType(this));
        // The cache is read only when the reported type is the string "null", and the request
        // below is sent either way.
        if("null".equals(NetworkUtils.getCurrentNetType(this))){
            getDataFromLocalCache();
        }
        //如果网络状态不好会从缓存里取出上一次打开app时存在数据
        //如果有网络或者可以联网直接请求服务器获取最新的数据
        requestFastFasionIndex(true);
    }

    //网络状态不好时，取出本地缓存数据
    private void getDataFromLocalCache() {
        //如果缓存的有数据，取出数据解析
        if(!TextUtils.isEmpty(SpCache.getString(UIUtils.getString(R.string.fastfashion_cache),""))){
            String cacheData = SpCache.getString(UIUtils.getString(R.string.fastfashion_cache),"");
            T.i("拿到缓存缓存是 ="+cacheData);
            Gson gson = new Gson();
            // The string parsed here was stored by setFastFasionData. If Gson returns null,
            // nothing is shown.
            fastFasionIndex = gson.fromJson(cacheData, FastFasionIndexBean.class);
            if(fastFasionIndex!=null){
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

    //----------------------请求数据-----------------------------------------------//
    /**
     * 请求fast fasion首页接口
     *
     * @param isShowLoading
     */
    private void requestFastFasionIndex(boolean isShowLoading) {
        RequestEntity request = new RequestEntity(EBusinessType.index, this);
        request.setHost(1020);
        request.setUrlCut("fast-fasion/");
        MyBean param = request.getRequestParam();
        param.put("_@isShowLoading", isShowLoading);
        // The session is null, and the result comes back through onSucceed or onErrorResult with
        // business type index.
        PortBusiness.getInstance().startBusiness(request, null);
    }


    //---------------------获取成功失败处理方法----------------------------------------------------//
    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
        super.onSucceed(businessType, isCache, response, session);
        switch (businessType) {
            case index:
                DialogUtils.getInstance().closeLoading();
                setFastFasionData(response);
                break;
        }
    }

    @Override
    public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
        // On any error the loading dialog closes and the list leaves its refresh state, but only
        // index errors reach super.onErrorResult.
        DialogUtils.getInstance().closeLoading();
        listFastFashion.onRefreshComplete(1);
        switch (businessType) {
            case index:
                super.onErrorResult(businessType, errorCode, errorInfo, session);
                break;
        }
    }

    /**
     * 获取FastFasion首页数据
     */
    private void setFastFasionData(JSONObject response) {
        if (response != null) {
            // optString returns "" when the key is absent, so the isEmpty check then skips
            // parsing, caching and setData.
            String resp = response.optString("response");
            if (!TextUtils.isEmpty(resp)) {

                Gson gson = new Gson();
                fastFasionIndex = gson.fromJson(resp, FastFasionIndexBean.class);

                //每次获取接口后存储一份数据在本地
                SpCache.putString(UIUtils.getString(R.string.fastfashion_cache),resp);
                T.i("缓存一份数据");
                T.i("缓存数据 = "+resp);

                setData();
            }
        }
    }

    /**
     * 填充数据
     */
    public void setData() {
        if(fastFasionIndex!=null){
            // Clearing before addAll makes each refresh replace the rows instead of appending to
            // them.
            list.clear();
            FastFasionIndexBean.BannerEntity bannerEntity = fastFasionIndex.getBanner();
            //设置Banner图片
            if(bannerEntity!=null){
                // The banner is updated only when the reply has one, so otherwise the previous
                // image stays.
                ImageLoderUtils.displayOptImage(bannerEntity.getImg(), image_banner, null);
            }
            list.addAll(fastFasionIndex.getItems());
            // onRefreshComplete is called here and also in onErrorResult, so the list leaves its
            // refresh state on success or failure.
            listFastFashion.onRefreshComplete(1);
            fastFashionAdapter.notifyDataSetChanged();

        }

    }

    //----------------------加载设置---------------------------------------------------------//
    /**
     * adapter
     */
    class FastFashionAdapter extends SuperBaseAdapter {
        public FastFashionAdapter(List datas, Context context) {
            super(datas, context);
        }

        @Override
        protected BaseModule getItemHolder(int position) {
            // Each row gets a new ModuleFastFashionItem for its position.
            return new ModuleFastFashionItem(position);
        }
    }

    /**
     * 刷新
     */
    private RefreshListView.OnRefreshListener refresh = new RefreshListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            //重新请求首页数据
            requestFastFasionIndex(false);
        }
    };

}
