/*
 * Shows the introductions, profile data and center info of a BeautyItemInfoBean in one list driven
 * by IntroductionAdapter, and tracks whether that list is scrolled to its very top. Data may
 * arrive through setData before or after the view exists. It is kept in fields and handed to the
 * adapter by whichever of initView and setData runs second. The network callbacks from
 * BaseFragment do nothing here.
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

import java.util.List;

import org.json.JSONObject;

public class IntroductionFragment extends BaseFragment {

    private BeautyItemInfoBean beautyItemInfo;

    private ListView lv_content;

    private List<BeautyItemInfoBean.TitleContentPics> centerInfo;//中心信息字段数据

    private IntroductionAdapter adapter;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_booking_process, null);

        initView(view);

        return view;
    }

    private void initView(View view) {

        lv_content = (ListView) view.findViewById(R.id.lv_content);

        adapter = new IntroductionAdapter(context);
        lv_content.setAdapter(adapter);

        // If setData ran before the view was built, the stored data is applied here.
        if (beautyItemInfo != null) {
            adapter.setData(beautyItemInfo.getIntroductions(), beautyItemInfo.getProfile(), centerInfo);
        }

        lv_content.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The list counts as at the top only when row 0 is the first visible row and its
                // top edge lines up with the list's top. Any scroll offset, even within row 0,
                // clears the flag.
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

    public void setData(BeautyItemInfoBean beautyItemInfo, List<BeautyItemInfoBean.TitleContentPics> centerInfo) {
        this.beautyItemInfo = beautyItemInfo;
        this.centerInfo = centerInfo;

        // adapter stays null until getContentView has run; the stored fields cover that case.
        if (adapter != null) {
            adapter.setData(beautyItemInfo.getIntroductions(), beautyItemInfo.getProfile(), centerInfo);
        }
    }

    private boolean isAtTop = true;

    /**
     * An empty list counts as at the top whatever the flag says. The flag itself starts true
     * before any scroll event.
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
