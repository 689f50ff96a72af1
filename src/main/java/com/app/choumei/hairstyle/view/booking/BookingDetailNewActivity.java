/*
 * Shows one booking's details: either a paid order identified by orderSn or a gifted item
 * identified by articleCodeId, both read from the launching intent. getCenterView inflates and
 * binds the layout, then init wires the click handlers and calls requestBookDetail. That method
 * asks LocalBusiness for the detail and picks gift or normal mode. The reply reaches onSucceed, is
 * parsed by Gson into a BookingTicketBean, and is written to the views by changeView followed by
 * setGiveData or setNormalData, with the order status deciding which sections are visible. Tapping
 * the refund button opens one of two refund pages and sets isRefresh, so the next onResume reloads
 * the detail once.
 */
package com.app.choumei.hairstyle.view.booking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BookingTicketBean;
import com.app.choumei.hairstyle.bean.RefundBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.MyDialog;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

/**
 * Passes itself to LocalBusiness and to each widget as both network callback and click listener,
 * and handles those events in its onClick, onSucceed and onErrorResult overrides.
 */
public class BookingDetailNewActivity extends BaseActivity {
    /**
     * orderSn takes precedence when both it and articleCodeId are set. When both are empty,
     * requestBookDetail sends nothing.
     */
    private String orderSn;
    private String articleCodeId;
    /**
     * amount, bookingSn, beautyId and itemType are filled only by setNormalData and read only when
     * refund extras are built. They stay null until a normal order detail has loaded.
     */
    private String amount;
    private String bookingSn;
    private String beautyId;
    private String itemType;
    private String mobilephone;
    private String substitutor;
    /**
     * Set by setCanRefresh and cleared by onResume after a single reload.
     */
    private boolean isRefresh;
    /**
     * Decided in requestBookDetail before the reply arrives, then read in setBookDetailData to
     * route the parsed bean.
     */
    private boolean isGiveProject;
    private boolean isDaiYuYue;//是否代预约
    private boolean isHairdresser;//预约单号为空时视为理发师登陆
    private boolean isSpecialDaiYuYue;//代预约人为空
    @Bind(R.id.tv_book_number) TextView tvBookNumber;//预约单号
    @Bind(R.id.tv_book_date) TextView tvBookDate;//预约日期
    @Bind(R.id.tv_book_project) TextView tvBookProject;//预约项目
    @Bind(R.id.tv_book_person) TextView tvBookPerson;//预约人
    @Bind(R.id.tv_book_state) TextView tvBookState;//预约状态
    @Bind(R.id.layout_book) RelativeLayout layoutBook;
    @Bind(R.id.rl_dingzhuang_center) RelativeLayout rlDingzZhuangCenter;//定妆中心

    @Bind(R.id.tv_book_number_give) TextView tvBookNumberGive;//送的项目单号
    @Bind(R.id.tv_book_project_give) TextView tvBookProjectGive;//送的项目
    @Bind(R.id.tv_book_date_give) TextView tvBookDateGive;//使用期限
    @Bind(R.id.tv_book_person_give) TextView tvBookPersonGive;
    @Bind(R.id.layout_book_give) RelativeLayout layoutBookGive;
    @Bind(R.id.tv_book_give_explain) TextView tvBookGiveExplain;
    @Bind(R.id.layout_give) LinearLayout layoutGive;//送项目的布局


    @Bind(R.id.tv_book_info_money) TextView tvBookInfoMoney;//支付金额
    @Bind(R.id.tv_book_info_date) TextView tvBookInfoDate;//支付时间
    @Bind(R.id.tv_book_info_referrer) TextView tvBookInfoReferrer;//推荐人
    @Bind(R.id.layout_zhifu_info) LinearLayout layoutZhifuInfo;

    @Bind(R.id.tv_book_sqtuikuang_date) TextView tvBookSqtuikuangDate;//申请退款时间
    @Bind(R.id.tv_book_tuikuang_date) TextView tvBookTuikuangDate;//退款时间
    @Bind(R.id.tv_book_tuikuang_money) TextView tvBookTuikuangMoney;//退款金额
    @Bind(R.id.layout_tuikuang_state) LinearLayout layoutTuikuangState;//退款状态布局

    @Bind(R.id.tv_book_tittle_two) TextView tvBookTittleTwo;//完成时间，申请时间标题
    @Bind(R.id.tv_book_sqtuikuang_date_two) TextView tvBookSqtuikuangDateTwo;//完成时间，申请时间
    @Bind(R.id.layout_tuikuang_state_two) LinearLayout layoutTuikuangStateTwo;//退款状态布局第二个

    @Bind(R.id.bt_tuikuang) Button btTuikuang;//申请退款按钮
    @Bind(R.id.tv_beautyAddress) TextView tvBeautyAddress;//定妆中心地址

    /**
     * Despite the getter-like name this is a TextView field; it shows the offline refund time in
     * the RFD_OFL state.
     */
    @Bind(R.id.tv_book_tuikuang_date_three) TextView getTvBookTuikuangDateThree;//线下退款时间
    @Bind(R.id.layout_tuikuang_state_three) LinearLayout layoutTuikuangStateThree;//退款状态布局第三个

    @Bind(R.id.rl_book_info_referrer) RelativeLayout rlBookInfoReferrer;//推荐人是否显示


    @Bind(R.id.tv_phone) TextView tvPhone;//拨打客服电话

    /**
     * Builds the title bar; taps on its back area reach onClick, which calls PageManage.goBack.
     */
    @Override protected View getTopView() {
        View topView = getLayoutInflater().inflate(R.layout.view_title, null);
        initTitleView(topView);
        return topView;
    }

    @Override protected View getCenterView() {
        // The extras are read before init because init immediately calls requestBookDetail, which
        // branches on them. The keys are string resources, so the sending page must use the same
        // resource strings.
        orderSn = getIntent().getStringExtra(UIUtils.getString(R.string.orderSn));
        articleCodeId = getIntent().getStringExtra(UIUtils.getString(R.string.articleCodeId));
        View centerView = getLayoutInflater().inflate(R.layout.activity_booking_detail_new, null);
        // This bind fills the @Bind fields from centerView; init reads them right after, so it
        // must not run before this call.
        ButterKnife.bind(this, centerView);
        init();
        return centerView;
    }

    private void initTitleView(View topView) {
        RelativeLayout layout_title_back = (RelativeLayout) topView.findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);
        TextView tv_title = (TextView) topView.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.new_book_tittle));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) searches the activity's own view hierarchy, unlike the bind
        // against centerView in getCenterView.
        ButterKnife.bind(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // isRefresh becomes true only through setCanRefresh; inside this check, !isRefresh always
        // yields false, so each call to setCanRefresh produces one reload.
        if (isRefresh) {
            requestBookDetail();//取得预约详情接口
            isRefresh = !isRefresh;
        }
    }

    public void setCanRefresh() {
        isRefresh = true;
    }

    private void init() {
        rlDingzZhuangCenter.setOnClickListener(this);
        btTuikuang.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        requestBookDetail();
    }

    private void requestBookDetail() {
        // Normal order: the article code is sent as empty. Section visibility is set later by
        // setNormalData from the order status.
        if (!TextUtils.isEmpty(orderSn)) {//非赠送项目
            LocalBusiness.getInstance().requestBookingOrderDetail(this, orderSn, "", this);//取得预约详情接口
            isGiveProject = false;
        } else if (!TextUtils.isEmpty(articleCodeId)) {//赠送项目
            // The gift path sets its layout before sending the request. It shows the gift sections
            // and hides payment info, all three refund layouts, the refund button and the normal
            // booking block.
            layoutGive.setVisibility(View.VISIBLE);
            layoutZhifuInfo.setVisibility(View.GONE);
            layoutTuikuangState.setVisibility(View.GONE);
            layoutTuikuangStateTwo.setVisibility(View.GONE);
            layoutTuikuangStateThree.setVisibility(View.GONE);
            btTuikuang.setVisibility(View.GONE);
            layoutBookGive.setVisibility(View.VISIBLE);
            layoutBook.setVisibility(View.GONE);

            // The same request with the arguments swapped: an empty order number and the article
            // code id.
            LocalBusiness.getInstance().requestBookingOrderDetail(this, "", articleCodeId, this);
            isGiveProject = true;
            tvBookHint.setVisibility(View.VISIBLE);
            tvBookHint.setText(UIUtils.getString(R.string.book_hint));
        }
    }

    /**
     * The bean is parsed from the string stored under "response". Malformed JSON is caught and
     * only printed, which leaves the views as they were.
     */
    private void setBookDetailData(JSONObject json) {
        if (json == null) return;
        try {
            String response = json.optString("response");
            Gson gson = new Gson();
            BookingTicketBean bb = gson.fromJson(response, BookingTicketBean.class);
            // changeView must run first, because it sets isDaiYuYue, isHairdresser and
            // isSpecialDaiYuYue, which setNormalData reads in its PYD case.
            changeView(bb);
            if (isGiveProject) {
                setGiveData(bb);
            } else {
                setNormalData(bb);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * isDaiYuYue is true only when getBeAgendOrder equals "Y" exactly; "y" or null give false. The
     * booking number row and the booker phone row are toggled only for delegated bookings, and
     * then exactly one of them is shown. For other bookings both keep their layout defaults.
     */
    private void changeView(BookingTicketBean bb) {
        isDaiYuYue = "Y".equals(bb.getBeAgendOrder());
        isHairdresser = TextUtils.isEmpty(bb.getBookingSn());
        isSpecialDaiYuYue = TextUtils.isEmpty(bb.getSubstitutor());
        mobilephone = bb.getBookerPhone();
        substitutor = bb.getSubstitutor();
        if (isDaiYuYue) {//代预约时显示代预约标题
            tvDaiyuyueHeader.setVisibility(View.VISIBLE);

            if (isHairdresser) {//理发师登陆时隐藏预约号，显示预约人电话
                rlYuYueNumber.setVisibility(View.GONE);
                rlBookPhoneNumber.setVisibility(View.VISIBLE);
            } else {
                rlYuYueNumber.setVisibility(View.VISIBLE);
                rlBookPhoneNumber.setVisibility(View.GONE);
            }
        } else {
            tvDaiyuyueHeader.setVisibility(View.GONE);
        }
    }

    private void setGiveData(BookingTicketBean bb) {
        tvBookGiveExplain.setText(bb.getPresent());
        // Concatenates start, "至 " and end; for example, start "A" and end "B" display as "A至 B".
        tvBookDateGive.setText(bb.getGiftStartTime() + "至 " + bb.getGiftEndTime());
        tvBookNumberGive.setText(bb.getBookingSn());
        tvBookProjectGive.setText(bb.getBookingItemNames());
        tvBookPersonGive.setText(bb.getBookerName());
        // Compared against the raw server code, with its hyphen. Any other status, null included,
        // is displayed as unused.
        if ("GFT-OVT".equals(bb.getStatus())) {//已过期
            tvBookStateGive.setText(UIUtils.getString(R.string.yi_guo_qi));
        } else {
            tvBookStateGive.setText(UIUtils.getString(R.string.noused_titlt));
        }
    }

    /**
     * Fills the shared text, stores the values the refund button needs, and then lets the status
     * pick the visible sections. Because visibility is set only per status, a repeat load after a
     * refund overwrites the earlier state.
     */
    private void setNormalData(BookingTicketBean bb) {
        tvBookNumber.setText(bb.getBookingSn());     //预约号
        tvBookDate.setText(bb.getBookingDate());    //预约日期
        tvBookProject.setText(bb.getBookingItemNames());  //预约项目
        tvBookPerson.setText(bb.getBookerName());   //预约人

        tvBeautyAddress.setText(bb.getBeautyAddress());
        // The yuan sign is prefixed by concatenation; a payable amount of 88 displays as ￥88.
        tvBookInfoMoney.setText("￥" + bb.getPayableAmount());
        tvBookInfoDate.setText(bb.getPaiedTime());
        tvBookPhoneNumber.setText(bb.getBookerPhone());
        // + "" turns the amount into the string that is later passed as a refund extra.
        amount = bb.getPayableAmount() + "";
        bookingSn = bb.getBookingSn();
        beautyId = bb.getBeautyId() + "";
        itemType = bb.getItemType();

        // The referrer row is hidden when the recommended code is empty or null and shown with
        // that code otherwise.
        if (TextUtils.isEmpty(bb.getRecommendedCode())) {
            rlBookInfoReferrer.setVisibility(View.GONE);
        } else {
            rlBookInfoReferrer.setVisibility(View.VISIBLE);
            tvBookInfoReferrer.setText(bb.getRecommendedCode());
        }

        // An unknown or null status maps to null and the method returns, leaving visibility
        // untouched. NEW only logs, and GFT_OVT has no case here, so it changes nothing.
        EnumTicket et = EnumTicket.getEnumTicket(bb.getStatus());//当前的订单状态
        if (et == null) return;
        switch (et) {
            case NEW:
                T.i("未支付");
                break;
            // Paid but unused is the only state that can show the refund button. In a delegated
            // booking seen by the hairdresser, the button shows only when a substitutor is set. In
            // one seen by the booker, the button is hidden and the delegated hint shown instead.
            // In a non-delegated booking the button shows and the hint is hidden.
            case PYD://已支付
                T.i("已支付");
                layoutGive.setVisibility(View.GONE);
                layoutZhifuInfo.setVisibility(View.VISIBLE);

                layoutTuikuangState.setVisibility(View.GONE);
                layoutTuikuangStateTwo.setVisibility(View.GONE);
                if (isDaiYuYue) {//代预约
                    if (isHairdresser) {//以理发师身份登录预约
                        if (isSpecialDaiYuYue) {//代预约人为空
                            btTuikuang.setVisibility(View.GONE);
                        } else {
                            btTuikuang.setVisibility(View.VISIBLE);
                        }
                        tvBookHint.setVisibility(View.GONE);
                    } else {
                        tvBookHint.setVisibility(View.VISIBLE);
                        btTuikuang.setVisibility(View.GONE);
                        tvBookHint.setText(UIUtils.getString(R.string.book_hint_dai_yuyue));
                    }
                } else {/*不是代预约*/
                    tvBookHint.setVisibility(View.GONE);
                    btTuikuang.setVisibility(View.VISIBLE);
                }
                layoutBookGive.setVisibility(View.GONE);
                layoutBook.setVisibility(View.VISIBLE);

                layoutTuikuangStateThree.setVisibility(View.GONE);
                tvBookState.setText(UIUtils.getString(R.string.not_spending));
                break;
            // Completed and refund-requested share the second refund layout and reuse
            // tvBookTittleTwo as its label: completion time here, request time in RFN.
            case CSD://已完成
                layoutGive.setVisibility(View.GONE);
                layoutZhifuInfo.setVisibility(View.VISIBLE);

                layoutTuikuangState.setVisibility(View.GONE);
                layoutTuikuangStateTwo.setVisibility(View.VISIBLE);
                btTuikuang.setVisibility(View.GONE);
                layoutBookGive.setVisibility(View.GONE);
                layoutBook.setVisibility(View.VISIBLE);

                layoutTuikuangStateThree.setVisibility(View.GONE);
                tvBookHint.setVisibility(View.GONE);
                tvBookState.setText(UIUtils.getString(R.string.yi_wan_cheng));
                tvBookTittleTwo.setText(UIUtils.getString(R.string.over_time));
                T.i("已消费");
                tvBookSqtuikuangDateTwo.setText(bb.getCompleteTime());
                break;
            case RFN://申请退款
                layoutGive.setVisibility(View.GONE);
                layoutZhifuInfo.setVisibility(View.VISIBLE);

                layoutTuikuangState.setVisibility(View.GONE);
                layoutTuikuangStateTwo.setVisibility(View.VISIBLE);
                btTuikuang.setVisibility(View.GONE);
                layoutBookGive.setVisibility(View.GONE);
                layoutBook.setVisibility(View.VISIBLE);

                layoutTuikuangStateThree.setVisibility(View.GONE);
                tvBookHint.setVisibility(View.GONE);
                tvBookState.setText(UIUtils.getString(R.string.refunding));
                T.i("申请退款");
                tvBookTittleTwo.setText(UIUtils.getString(R.string.shen_qing_tuikuang_date));
                tvBookSqtuikuangDateTwo.setText(bb.getAskRefundTime());
                break;
            // An online refund uses the first refund layout, with request time, refund time, and
            // the refund money converted by + "".
            case RFD://退款成功
                layoutGive.setVisibility(View.GONE);
                layoutZhifuInfo.setVisibility(View.VISIBLE);

                layoutTuikuangState.setVisibility(View.VISIBLE);
                layoutTuikuangStateTwo.setVisibility(View.GONE);
                layoutTuikuangStateThree.setVisibility(View.GONE);

                btTuikuang.setVisibility(View.GONE);
                layoutBookGive.setVisibility(View.GONE);
                layoutBook.setVisibility(View.VISIBLE);
                tvBookHint.setVisibility(View.GONE);

                T.i("已退款");
                tvBookState.setText(UIUtils.getString(R.string.yi_tui_kuang));
                tvBookSqtuikuangDate.setText(bb.getAskRefundTime());
                tvBookTuikuangDate.setText(bb.getRefundTime());
                tvBookTuikuangMoney.setText(bb.getRefundMoney() + "");
                break;
            // An offline refund shows only the third refund layout, which holds the refund time.
            case RFD_OFL://线下退款成功
                layoutGive.setVisibility(View.GONE);
                layoutZhifuInfo.setVisibility(View.VISIBLE);

                layoutTuikuangState.setVisibility(View.GONE);
                layoutTuikuangStateTwo.setVisibility(View.GONE);
                layoutTuikuangStateThree.setVisibility(View.VISIBLE);

                btTuikuang.setVisibility(View.GONE);
                layoutBookGive.setVisibility(View.GONE);
                layoutBook.setVisibility(View.VISIBLE);
                tvBookHint.setVisibility(View.GONE);

                T.i("线下已退款");
                tvBookState.setText(UIUtils.getString(R.string.yi_tui_kuang));
                getTvBookTuikuangDateThree.setText(bb.getRefundTime());
                break;
        }
    }

    /**
     * These are bound exactly like the fields above; their place after the methods makes no
     * difference to binding.
     */
    @Bind(R.id.tv_book_phone_number) TextView tvBookPhoneNumber;
    @Bind(R.id.tv_book_state_give) TextView tvBookStateGive;
    @Bind(R.id.tv_daiyuyue_header) TextView tvDaiyuyueHeader;
    @Bind(R.id.rl_book_phone_number) RelativeLayout rlBookPhoneNumber;
    @Bind(R.id.rl_yuyue_number) RelativeLayout rlYuYueNumber;
    @Bind(R.id.tv_book_hint) TextView tvBookHint;

    /**
     * The dialog's first button calls the service number taken from resources. ACTION_CALL places
     * the call directly instead of opening the dialer, and Android allows this only with the
     * CALL_PHONE permission.
     */
    private void showContactServerDialog() {//联系客服，拨打电话
        MyDialog mMyDialog = new MyDialog(this, R.layout.dialog_more);
        mMyDialog.setFirstButton(this.getResources().getString(R.string.more_server_num_call), new MyDialog.MyButtonListener() {
            @Override public void myButtonListener() {
                String mobile = getResources().getString(R.string.service_num);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                startActivity(intent);//直接拨打客服电话
            }
        });
        mMyDialog.showMyDialog();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            case R.id.rl_dingzhuang_center:
                PageManage.toPageKeepOldPageState(PageDataKey.beautyCenter);
                break;
            case R.id.bt_tuikuang:
                // Delegated booking: each value goes to the delegated refund page as its own
                // extra, together with the current back-page key.
                if (isDaiYuYue) {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.orderSn), orderSn);
                    intent.putExtra(getString(R.string.mobilephone), mobilephone);
                    intent.putExtra(getString(R.string.itemType), itemType);
                    intent.putExtra(getString(R.string.salonId), beautyId);
                    intent.putExtra(getString(R.string.substitutor), substitutor);
                    intent.putExtra(getString(R.string.amount), amount);
                    intent.putExtra(getString(R.string.getBackPageKey), PageManage.getBackPageKey());
                    PageManage.toPageKeepOldPageState(PageDataKey.daiYuYueRefund, intent);
                } else {
                    //预约退款页面
                    Intent intent = new Intent();
                    RefundBean refundBean = new RefundBean();
                    refundBean.setOrderSn(orderSn);
                    refundBean.setItemType(itemType);
                    refundBean.setSalonId(beautyId + "");
                    refundBean.setAmount(amount);
                    refundBean.setBookingSn(bookingSn);
                    Gson gson = new Gson();
                    String transData = gson.toJson(refundBean);
                    intent.putExtra(getString(R.string.refundInfo), transData);
                    intent.putExtra(getString(R.string.isBookingResult), PageManage.getBackPageKey());
                    PageManage.toPageKeepOldPageState(PageDataKey.refund, intent);
                }

                // Runs after either navigation, so coming back to this page reloads the detail and
                // shows the updated status.
                setCanRefresh();
                break;
            case R.id.tv_phone:
                showContactServerDialog();
                break;
        }
    }

    /**
     * Only ticket replies are handled here: after super runs, the loading dialog is closed and the
     * detail rendered.
     */
    @Override public void onSucceed(EBusinessType eBusinessType, boolean isCache, JSONObject json, Object requset) {
        super.onSucceed(eBusinessType, isCache, json, requset);
        switch (eBusinessType) {
            case ticket:
                DialogUtils.getInstance().closeLoading();
                setBookDetailData(json);
                break;
        }
    }

    /**
     * The loading dialog is closed before super for every failed type; only ticket failures add
     * the no-network toast.
     */
    @Override public void onErrorResult(EBusinessType eBusinessType, String jsonString, String result, Object requset) {
        DialogUtils.getInstance().closeLoading();
        super.onErrorResult(eBusinessType, jsonString, result, requset);
        switch (eBusinessType) {
            case ticket:
                Toast.makeText(this, UIUtils.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Mirrors the order status codes the server sends in the bean's status field.
     */
    public enum EnumTicket {//订单状态
        NEW,   //未付款
        PYD,   //已付款
        CSD,//已完成
        RFN,   //申请退款
        RFD, //线上退款成功
        RFD_OFL, //线下退款成功
        GFT_OVT;



        /**
         * Matches the server string exactly and case-sensitively. The hyphenated codes "RFD-OFL"
         * and "GFT-OVT" map to the underscore constants, which valueOf would not match. For
         * example, "RFN" gives RFN, "RFD-OFL" gives RFD_OFL, and "rfd" or null give null.
         */
        public static EnumTicket getEnumTicket(String status) {
            return "NEW".equals(status) ? NEW
                    : "PYD".equals(status) ? PYD
                            : "CSD".equals(status) ? CSD
                                    : "RFN".equals(status) ? RFN
                                            : "RFD".equals(status) ? RFD
                                                    : "RFD-OFL".equals(status) ? RFD_OFL : "GFT-OVT".equals(status) ? GFT_OVT : null;
        }
    }

}
