/*
 * Base for fragments that show one scrolling list and report whether it is scrolled to its very
 * top. getContentView inflates the list and attaches the scroll tracker, then calls the subclass's
 * initData, so lv_content is already set when initData runs. Subclasses supply initData and
 * setData, and they are left to create and attach the ContentAdapter, which this class never
 * assigns. The network callbacks from BaseFragment are empty.
 */
package com.app.choumei.hairstyle.view.banYongJiu.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BeautyItemInfoBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.view.tabFragment.BaseFragment;

import org.json.JSONObject;

public abstract class TitleContentPicsFragment extends BaseFragment {

    protected BeautyItemInfoBean beautyItemInfo;

    protected ListView lv_content;

    protected ContentAdapter adapter;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_booking_process, null);

        initView(view);

        initData();

        return view;
    }

    private void initView(View view) {

        lv_content = (ListView) view.findViewById(R.id.lv_content);

        lv_content.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The flag is true only when the first visible row is row 0 and its top edge is
                // flush with the list; any offset clears it.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = view.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        isAtTop = true;
                    } else {
                        isAtTop = false;
                    }
                } else {
                    isAtTop = false;
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    public abstract void setData(BeautyItemInfoBean beautyItemInfo);

    private boolean isAtTop = true;

    /**
     * An empty list reports true. Otherwise this returns the last value recorded by onScroll,
     * which is true before any scroll.
     */
    public boolean isAtTop() {
        if (lv_content != null && lv_content.getCount() == 0) {
            return true;
        } else {
            return isAtTop;
        }
    }


    @Override
    public void onSucceed(EBusinessType eBusinessType, boolean isPrompt, JSONObject joHeader, Object obj) {

    }

    @Override
    public void onCancel(EBusinessType eBusinessType, Object reqTag) {

    }

    @Override
    public void onErrorResult(EBusinessType eBusinessType, String url, String resultMsg, Object reqTag) {

    }
}
