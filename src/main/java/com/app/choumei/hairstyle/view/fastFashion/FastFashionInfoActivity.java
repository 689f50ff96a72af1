/*
 * Detail page for the item named by the "itemId" intent extra. getTopView reads the extra and
 * builds a title bar with back and share buttons. getCenterView builds a two-page layout, shows
 * the loading dialog and fires two separate requests: item info and beauty-center info. The
 * replies can arrive in either order, and each handler stores its result but calls
 * secondPage.setData only once both beautyItemInfo and centerInfo are set. The bottom buttons
 * either dial the service number after confirmation or open the booking page with the same itemId.
 */
package com.app.choumei.hairstyle.view.fastFashion;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BeautyCenterBean;
import com.app.choumei.hairstyle.bean.BeautyItemInfoBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.CallUpUtils;
import com.app.choumei.hairstyle.util.CenterBaseDialog;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.UMenuWeiXinAndCircleShareUtils;
import com.app.choumei.hairstyle.util.Util;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.banYongJiu.page.BeautyInfoFristPage;
import com.app.choumei.hairstyle.widget.PageLayout;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class FastFashionInfoActivity extends BaseActivity {

    private TextView tv_title;
    private TextView tv_booking_money;
    private BeautyInfoFristPage fristPage;
    private FastFashionInfoSecondPage secondPage;

    private BeautyItemInfoBean beautyItemInfo;
    /**
     * Set by the beautyCenter reply; stays null until then.
     */
    private List<BeautyItemInfoBean.TitleContentPics> centerInfo;
    private String itemId;

    /**
     * The four share fields stay null until the item info reply is parsed, and the share button
     * passes whatever they hold at the time of the tap.
     */
    private String shareContent;
    private String shareIcon;
    private String shareUrl;
    private String shareTitle;

    @Override
    protected View getTopView() {
        // itemId is null until this runs, and both requestBeautyItemInfo and the booking tap send
        // it.
        getData();

        View titleView = getLayoutInflater().inflate(R.layout.view_title_my_choumei, null);
        initTitleView(titleView);
        return titleView;
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            itemId = intent.getStringExtra("itemId");
        }
    }

    private void initTitleView(View titleView) {
        RelativeLayout layout_title_back = (RelativeLayout) titleView.findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);

        tv_title = (TextView) titleView.findViewById(R.id.tv_title);

        RelativeLayout layout_title_right = (RelativeLayout) titleView.findViewById(R.id.layout_title_right);
        // Removes any existing children so the share icon is the only view in the right slot.
        layout_title_right.removeAllViews();
        layout_title_right.addView(createTitleRigthView());
        layout_title_right.setOnClickListener(this);
    }

    private View createTitleRigthView() {
        ImageView iv = new ImageView(this);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 15 dp to pixels and rounds: density 2.0 gives 30.5, which truncates to 30;
        // density 1.5 gives 23.
        param.rightMargin = (int) (15 * Util.getDensity(this) + 0.5f);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        iv.setLayoutParams(param);

        iv.setImageResource(R.drawable.bg_click_selector_beauty_info_right);

        return iv;
    }


    @Override
    protected View getCenterView() {
        View contentView = getLayoutInflater().inflate(R.layout.activity_beauty_info, null);

        initContentView(contentView);

        // This dialog closes when the beautyCenter reply succeeds or when any request fails, but
        // not on an info success.
        DialogUtils.getInstance().showLoading(this);

        // Passes false because the dialog was already opened just above.
        requestBeautyItemInfo(false);
        // Second, independent request, whose success arrives as business type beautyCenter.
        LocalBusiness.getBeautyCenterInfo(false, null, this, this);

        return contentView;
    }

    private void initContentView(View contentView) {
        RelativeLayout layout_phone = (RelativeLayout) contentView.findViewById(R.id.layout_phone);
        layout_phone.setOnClickListener(this);
        tv_booking_money = (TextView) contentView.findViewById(R.id.tv_booking_money);

        TextView tv_booking = (TextView) contentView.findViewById(R.id.tv_booking);
        tv_booking.setOnClickListener(this);

        PageLayout layout_page = (PageLayout) contentView.findViewById(R.id.layout_page);

        fristPage = new BeautyInfoFristPage(this, getLayoutInflater().inflate(R.layout.view_beauty_info_frist_page, null), 2);
        secondPage = new FastFashionInfoSecondPage(this, getLayoutInflater().inflate(R.layout.view_beauty_info_second_page, null));

        // The first page shows the item summary, and the second holds the tabbed details.
        layout_page.setPage(fristPage, secondPage);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            case R.id.layout_phone: //电话
                CenterBaseDialog dialog = new CenterBaseDialog(this);
                dialog.show();
                // The arguments are the message, the cancel label and the confirm label.
                dialog.setText(getString(R.string.payment_call_service_numb),getString(R.string.cancel), getString(R.string.call));
                dialog.setConfirmListener(new CenterBaseDialog.ConfirmListener() {
                    @Override
                    public void confirmListener() {
                        // Dials only after the user confirms, using the service_num string
                        // resource.
                        CallUpUtils.callUpBySystem(FastFashionInfoActivity.this,
                                FastFashionInfoActivity.this.getString(R.string.service_num));
                    }
                });
                break;
            case R.id.tv_booking:// 预约
                Intent intent = new Intent();
                // Forwards the same itemId to the booking page while keeping this page's state.
                intent.putExtra("itemId", itemId);
                PageManage.toPageKeepOldPageState(PageDataKey.bookingHome, intent);
                break;
            case R.id.layout_title_right:
                new UMenuWeiXinAndCircleShareUtils(this ,shareContent , shareIcon , shareUrl, shareTitle).showMyUMenuDialog();
                break;
        }
    }

    /**
     * 请求预约美发的详情
     *
     * @param isShowLoading
     */
    private void requestBeautyItemInfo(boolean isShowLoading) {
        RequestEntity request = new RequestEntity(EBusinessType.info, this);
        request.setHost(1020);
        request.setUrlCut("beauty/item-");
        MyBean param = request.getRequestParam();
        param.put("itemId", itemId);
        param.put("_@isShowLoading", isShowLoading);

        PortBusiness.getInstance().startBusiness(request, null);
    }

    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
        super.onSucceed(businessType, isCache, response, session);

        switch (businessType) {
            case info:
                // Info success does not close the loading dialog; only the beautyCenter branch or
                // an error does.
                setBeautyItemInfoData(response);
                break;
            case beautyCenter:
                DialogUtils.getInstance().closeLoading();
                setBeautyCenterData(response);
                break;
        }
    }

    private void setBeautyCenterData(JSONObject response) {
        if (response != null) {
            String resp = response.optString("response");
            if (!TextUtils.isEmpty(resp)) {
                Gson gson = new Gson();
                BeautyCenterBean bean = gson.fromJson(resp, BeautyCenterBean.class);
                centerInfo = bean.centerInfo;
                // If the item info has not arrived yet, setBeautyItemInfoData fills the second
                // page when it does.
                if(beautyItemInfo != null){
                    secondPage.setData(beautyItemInfo, centerInfo);
                }
            }
        }
    }

    /**
     * 获取FastFasion详情页数据
     */
    private void setBeautyItemInfoData(JSONObject response) {
        if (response != null) {
            String resp = response.optString("response");
            if (!TextUtils.isEmpty(resp)) {
                Gson gson = new Gson();
                beautyItemInfo = gson.fromJson(resp, BeautyItemInfoBean.class);

                // Inserts the booking price into the choumei_price format string.
                tv_booking_money.setText(getString(R.string.choumei_price, beautyItemInfo.getBookingPrice()));
                tv_title.setText(beautyItemInfo.getName());
                fristPage.setData(beautyItemInfo);
                // Covers the case where the center info arrived first; otherwise
                // setBeautyCenterData fills the page later.
                if(centerInfo != null){
                    secondPage.setData(beautyItemInfo,centerInfo);
                }

                shareContent = beautyItemInfo.getShare().getContent();
                shareIcon = beautyItemInfo.getShare().getIcon();
                shareTitle = beautyItemInfo.getShare().getTitle();
                shareUrl = beautyItemInfo.getShare().getUrl();
            }
        }
    }

    @Override
    public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
        // Every failure, whatever its business type, reaches the base handler and closes the
        // loading dialog, because the switch has only a default case.
        super.onErrorResult(businessType, errorCode, errorInfo, session);
        DialogUtils.getInstance().closeLoading();
        switch (businessType) {
            default:
                break;
        }
    }
}
