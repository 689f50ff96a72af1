/*
 * A booking form screen that loads a shop's bookable item groups from the server, lets the user
 * pick items, a time (through BookingTimeActivity), sex, name, phone and an optional invite code,
 * then checks the input and submits it. onResume calls doBusiness, which requests the item list.
 * The items result flows through showBookingItems, showGroups and showItems, which build one view
 * per group and item and read and write the shared itemChoose selection. The commit button runs
 * buildConfirmDateAndJump. That either checks the invite code first (a success there calls
 * booking) or calls booking directly, and a successful submit opens the confirm page. The static
 * isRefresh flag decides whether the next resume clears the form and reloads.
 */
package com.app.choumei.hairstyle.view.tabFragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BookingItemsBean;
import com.app.choumei.hairstyle.bean.BookingItemsBean.Groups;
import com.app.choumei.hairstyle.bean.BookingItemsBean.Items;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.CallUpUtils;
import com.app.choumei.hairstyle.util.CenterBaseDialog;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.Views;
import com.app.choumei.hairstyle.view.booking.activity.BookingTimeActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the IBusinessHandle for all three requests it starts, so onSucceed, onCancel and
 * onErrorResult tell them apart by the tag constant passed to startBusiness.
 */
public class BookingFragment extends BaseFragment implements IBusinessHandle, OnClickListener {
    /**
     * Last parsed item list. While it is null, doBusiness loads the list with the loading
     * indicator shown.
     */
    private BookingItemsBean myBean;
    /**
     * Sent as bookerSex "F" when true and "M" when false. It starts true to match ll_choose_girl,
     * which is preselected.
     */
    private boolean isGirl = true;
    /**
     * A key is present with a non-empty value only while that item is selected. The value is the
     * item name, or the placeholder "choose" when the id came in through the intent and no item
     * view has been built yet.
     */
    private SparseArray<String> itemChoose; // 已选择的项目的Id
    /**
     * Rebuilt from the keys of itemChoose on every commit attempt.
     */
    private List<String> itemIds;// 提交的项目Id
    private String bookingTime; // 提交的预约时间
    private String bookingPhone; // 提交的预约的电话
    private String bookerName; // 预约的人
    private String recommendedCode; // 提交的邀请码
    private String beautyId; // 提交的美容院的id
    private LayoutInflater inflater; // 开放的布局加载器
    /**
     * True only when the server sends exactly "Y". Only then is a typed invite code checked before
     * booking.
     */
    private boolean recommendEnable; // 邀请码是否可用
    private boolean isJump = false;  // 是否是从其他页面跳转过来的
    /**
     * 0 means no level was passed. A nonzero value preselects every item whose level matches.
     */
    private int itemLevel; //通过标签跳转查看项目的 级别

    RelativeLayout layout_title_back;
    TextView tv_title;
    RelativeLayout rl_go_login;
    ScrollView sv_booking;
    Button btn_go_login;
    LinearLayout ll_item_group;
    LinearLayout ll_invite;
    EditText et_booking_person;
    EditText et_booking_mobile;
    EditText et_booking_invite_code;
    RelativeLayout rl_go_to_choose_time;
    LinearLayout ll_choose_girl;
    LinearLayout ll_choose_boy;
    TextView tv_booking_time_label;
    RelativeLayout rl_booking_commit;
    TextView tv_booking_time;

    int colorError;
    int colorNormal;
    ColorStateList colorHint;

    /**
     * The URL prefix of each tag matches the setUrlCut value used when its request is built.
     */
    public static final String bookingItems = "booking/" + EBusinessType.items;
    public static final String bookingPlace = "booking/" + EBusinessType.place;
    public static final String canRecommended = "recommended-code/query-" + EBusinessType.beauty;

    public static final String itemId_s = "itemId";
    /**
     * Static, so it is shared by every instance. Cancel and error set it to true and success sets
     * it to false; when it is true and a list is already loaded, the next onResume resets the
     * form.
     */
    public static boolean isRefresh = false;

    private static final int BookingTimeRequestCode = 1;

    /**
     * Reads extras from the hosting activity's intent. Any extras at all mark the screen as
     * jumped-to, which shows the back button. An itemId takes priority over itemLevel, and
     * itemLevel is read only when itemId is empty.
     */
    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        // Created before initContentView and before the list loads, because the intent
        // preselection below writes into itemChoose.
        itemChoose = new SparseArray<String>();
        itemIds = new ArrayList<String>();
        Bundle data = getActivity().getIntent().getExtras();
        T.i("获取Bundle");
        if (data != null) {
            isJump = true;
            if (!TextUtils.isEmpty(data.getString(itemId_s))) {
                T.i("itemId = " + data.getString(itemId_s));
                // With itemId "12" this stores {12: "choose"}. showItems later replaces "choose"
                // with the item's name when item 12 is rendered.
                itemChoose.put(Integer.valueOf(data.getString(itemId_s)), "choose");
                LocalBusiness.bookingDetailName = PageManage.getBackPageKey();
            } else if (data.getInt("itemLevel", 0) > 0) {
                T.i("================>" + data.getInt("itemLevel", 0));
                itemLevel = data.getInt("itemLevel");
            }
        }
        View contentView = initContentView();

        return contentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. After the first load it only acts when isRefresh is set.
        doBusiness();
    }

    private void doBusiness() {
        if (myBean == null) {
            getItemList(true);
        } else if (isRefresh) {
            resetDate();
        }
    }

    /**
     * 重置数据
     */
    private void resetDate() {
        itemChoose.clear();
        et_booking_person.setText("");
        et_booking_person.setTextColor(colorNormal);
        et_booking_person.setHintTextColor(colorHint);
        et_booking_invite_code.setText("");
        et_booking_invite_code.setTextColor(colorNormal);
        et_booking_invite_code.setHintTextColor(colorHint);
        et_booking_mobile.setText("");
        et_booking_mobile.setTextColor(colorNormal);
        et_booking_mobile.setHintTextColor(colorHint);
        bookingTime = null;
        bookingPhone = null;
        bookerName = null;
        tv_booking_time.setText("");
        tv_booking_time_label.setTextColor(colorNormal);
        isGirl = true;
        ll_choose_girl.setSelected(true);
        ll_choose_boy.setSelected(false);
        getItemList(false);
    }

    private View initContentView() {
        // The back button is first hidden and then shown only when isJump is true.
        View contentView = inflater.inflate(R.layout.item_booking_choose, null);
        layout_title_back = Views.find(contentView, R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);
        layout_title_back.setVisibility(View.GONE);
        tv_title = Views.find(contentView, R.id.tv_title);
        tv_title.setText(getString(R.string.bookingHome));
        if (isJump) {
            layout_title_back.setVisibility(View.VISIBLE);
        } else {
            layout_title_back.setVisibility(View.GONE);
        }
        rl_go_login = Views.find(contentView, R.id.rl_go_login);
        sv_booking = Views.find(contentView, R.id.sv_booking);
        // 前往登录
        btn_go_login = Views.find(contentView, R.id.btn_go_login);
        btn_go_login.setOnClickListener(this);
        // 项目组列表
        ll_item_group = Views.find(contentView, R.id.ll_item_group);
        // 邀请码控件层
        ll_invite = Views.find(contentView, R.id.ll_invite);
        et_booking_person = Views.find(contentView, R.id.et_booking_person);
        et_booking_mobile = Views.find(contentView, R.id.et_booking_mobile);
        et_booking_invite_code = Views.find(contentView, R.id.et_booking_invite_code);
        et_booking_person.setOnFocusChangeListener(nameListener);
        et_booking_mobile.setOnFocusChangeListener(phoneListener);

        // beforeTextChanged fires on every edit. Resetting the color there removes the red error
        // color set by validation or by the focus listener as soon as the user types.
        et_booking_mobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 文字变化时就恢复颜色
                et_booking_mobile.setTextColor(colorNormal);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_booking_invite_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 文字变化时就恢复颜色
                et_booking_invite_code.setTextColor(colorNormal);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rl_go_to_choose_time = Views.find(contentView, R.id.rl_go_to_choose_time);
        rl_go_to_choose_time.setOnClickListener(this);
        // 女士选择
        ll_choose_girl = Views.find(contentView, R.id.ll_choose_girl);
        ll_choose_girl.setSelected(true);
        ll_choose_girl.setOnClickListener(this);
        // 男士选择
        ll_choose_boy = Views.find(contentView, R.id.ll_choose_boy);
        ll_choose_boy.setOnClickListener(this);
        rl_booking_commit = Views.find(contentView, R.id.rl_booking_commit);
        rl_booking_commit.setOnClickListener(this);
        tv_booking_time = Views.find(contentView, R.id.tv_booking_time);
        tv_booking_time_label = Views.find(contentView, R.id.tv_booking_time_label);

        // Colors are read last. colorHint is the person field's default hint color list and is
        // reused to restore the hints of all three fields.
        colorError = getResources().getColor(R.color.booking_calender_red);
        colorHint = et_booking_person.getHintTextColors();
        colorNormal = getResources().getColor(R.color.black_51);
        return contentView;
    }


    // 获取项目列表
    private void getItemList(boolean isShowLoading) {
        // Server
        RequestEntity request = new RequestEntity(EBusinessType.items, this);
        // All three requests use the same host value and set a URL prefix that matches their tag
        // constant.
        request.setHost(1020);
        request.setUrlCut("booking/");
        // Client
        MyBean myBean = request.getRequestParam();
        // The loading flag travels in the request params. Every callback closes the loading dialog
        // whether or not it was shown.
        myBean.put("_@isShowLoading", isShowLoading);
        // The bookingItems tag makes onSucceed parse the response into myBean and rebuild the item
        // views.
        PortBusiness.getInstance().startBusiness(request, bookingItems);
    }

    // 绑定邀请码
    private void bindingInviteCode() {
        // Server
        RequestEntity request = new RequestEntity(EBusinessType.beauty, this);
        request.setHost(1020);
        request.setUrlCut("recommended-code/query-");
        // Client
        MyBean myBean = request.getRequestParam();
        // bookingPhone and recommendedCode were just read by buildConfirmDateAndJump. On success
        // onSucceed continues with booking, and on failure onErrorResult decides what happens.
        myBean.put("bookerPhone", bookingPhone);
        myBean.put("recommendedCode", recommendedCode);
        myBean.put("_@isShowLoading", true);
        PortBusiness.getInstance().startBusiness(request, canRecommended);
    }

    // 提交预约的信息
    private void commitBookingInfo(JSONArray itemIds, String bookingTime, String bookingPhone, String bookerName, String bookerSex, String recommendedCode, boolean isShowLoading) {
        // Server
        RequestEntity request = new RequestEntity(EBusinessType.place, this);
        request.setHost(1020);
        request.setUrlCut("booking/");
        // Client
        MyBean myBean = request.getRequestParam();
        // itemIds is the JSONArray built by booking from the string ids, for example ["12","15"].
        myBean.put("itemIds", itemIds);
        myBean.put("bookingDate", bookingTime);
        myBean.put("bookerName", bookerName);
        myBean.put("bookerSex", bookerSex);
        myBean.put("bookerPhone", bookingPhone);
        myBean.put("recommendedCode", recommendedCode);
        myBean.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(request, bookingPlace);
    }

    // 项目和组的显示
    private void showBookingItems(BookingItemsBean data) {
        // 保存美容院Id
        beautyId = data.beautyId;
        // The invite row is hidden only for "N", so any other value keeps it visible. For example,
        // a null value shows the row but leaves recommendEnable false, so a typed code is
        // submitted without being checked.
        recommendEnable = TextUtils.equals(data.recommendEnable, "Y") ? true : false;
        if (TextUtils.equals(data.recommendEnable, "N")) {
            ll_invite.setVisibility(View.GONE);
        } else {
            ll_invite.setVisibility(View.VISIBLE);
        }
        // Old views are removed first so a reload after resetDate does not stack duplicate groups.
        ll_item_group.removeAllViews();
        for (int i = 0; i < data.groups.size(); i++) {
            ll_item_group.addView(showGroups(data.groups.get(i)));
        }
    }

    // 显示项目组
    private View showGroups(Groups groups) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_booking_home_group, null);
        TextView tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
        TextView tv_group_reminder = (TextView) view.findViewById(R.id.tv_group_reminder);
        LinearLayout ll_item_container = (LinearLayout) view.findViewById(R.id.ll_item_container);

        tv_group_name.setText(groups.groupName);
        tv_group_reminder.setText(groups.groupInfo);
        // For the group types "SPM" and "FFA" the server's groupInfo is replaced by a fixed
        // reminder string.
        if (TextUtils.equals("SPM", groups.groupType)) {
            tv_group_reminder.setText(R.string.booking_spm_reminder);
        } else if (TextUtils.equals("FFA", groups.groupType)) {
            tv_group_reminder.setText(R.string.booking_ffa_reminder);
        }
        for (int i = 0; i < groups.items.size(); i++) {
            View item = showItems(groups.items.get(i));
            ll_item_container.addView(item);
        }
        return view;
    }

    // 显示项目
    private View showItems(final Items items) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_booking_home_itmes, null);
        final RelativeLayout rl_item_container = (RelativeLayout) view.findViewById(R.id.rl_item_container);
        TextView tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);

        // 设置已选择项目
        if (!TextUtils.isEmpty(itemChoose.get(items.itemId))) {
            itemChoose.setValueAt(itemChoose.indexOfKey(items.itemId), items.itemName);
            rl_item_container.setSelected(true);
        }

        // 其他界面带入的项目级别
        if (!TextUtils.isEmpty(items.itemLevel) && itemLevel != 0) {
            // The item's level string is parsed as an integer. For example, itemLevel 2 selects
            // every item whose itemLevel is "2", and those items are added to itemChoose if they
            // are missing.
            if (itemLevel == Integer.valueOf(items.itemLevel)) {
                rl_item_container.setSelected(true);
                if (itemChoose.get(items.itemId) == null) {
                    itemChoose.put(items.itemId, items.itemName);
                } else {
                    itemChoose.setValueAt(itemChoose.indexOfKey(items.itemId), items.itemName);
                }
            }
        }

        // Each click toggles the selection. An empty stored name selects the item and adds it;
        // otherwise the item is deselected and removed.
        rl_item_container.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String itemName = itemChoose.get(items.itemId);
                if (TextUtils.isEmpty(itemName)) {
                    v.setSelected(true);
                    itemChoose.put(items.itemId, items.itemName);
                } else {
                    v.setSelected(false);
                    itemChoose.remove(items.itemId);
                }
            }
        });
        tv_item_name.setText(items.itemName);
        return view;
    }

    // 生成预约信息并跳转
    private void buildConfirmDateAndJump() {
        // Fields are checked in order: items, time, name, phone. Each failing field is
        // highlighted. The first failure sets its own message, and any later failure switches to
        // the general "incomplete" message. For example, with no items and no time, the items
        // message is set first, the time check then sees a nonzero code, and the toast shows
        // bookingHome_no_complete_info.
        int errorCode = 0;
        // 项目的id
        itemIds.clear();
        for (int i = 0; i < itemChoose.size(); i++) {
            // SparseArray keeps its keys sorted, so the ids are collected in ascending numeric
            // order, as strings.
            itemIds.add("" + itemChoose.keyAt(i));
        }
        if (itemIds.size() <= 0) {
            if (errorCode == 0) {
                errorCode = R.string.bookingHome_no_item_reminder;
            } else {
                errorCode = R.string.bookingHome_no_complete_info;
            }
        }
        // 预约的时间
        if (TextUtils.isEmpty(bookingTime)) {
            tv_booking_time_label.setTextColor(colorError);
            if (errorCode == 0) {
                errorCode = R.string.bookingHome_no_time_reminder;
            } else {
                errorCode = R.string.bookingHome_no_complete_info;
            }
        }
        // 预约的姓名
        bookerName = et_booking_person.getText().toString();
        if (TextUtils.isEmpty(bookerName)) {
            et_booking_person.setHintTextColor(colorError);
            if (errorCode == 0) {
                errorCode = R.string.bookingHome_no_booker_reminder;
            } else {
                errorCode = R.string.bookingHome_no_complete_info;
            }
        }

        // 预约的电话
        bookingPhone = et_booking_mobile.getText().toString();
        // The phone must be non-empty and pass CallUpUtils.isMobileNO. If it fails, both the text
        // and the hint turn red.
        if (TextUtils.isEmpty(bookingPhone) || !CallUpUtils.isMobileNO(bookingPhone)) {
            et_booking_mobile.setHintTextColor(colorError);
            et_booking_mobile.setTextColor(colorError);
            if (errorCode == 0) {
                errorCode = R.string.bookingHome_no_booking_phone;
            } else {
                errorCode = R.string.bookingHome_no_complete_info;
            }
        }

        // 确定提示
        if (errorCode != 0) {
            DialogUtils.showToast(getContext(), getString(errorCode));
        } else {
            // 邀请码
            recommendedCode = et_booking_invite_code.getText().toString();
            if (recommendEnable && !TextUtils.isEmpty(recommendedCode)) {
                bindingInviteCode();
            } else {
                booking();
            }
        }
    }

    // 预约
    private void booking() {
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            // Gson turns the list of id strings into JSON text, which is then parsed into the
            // JSONArray the request expects.
            jsonArray = new JSONArray(gson.toJson(itemIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 性别
        String sex = isGirl ? "F" : "M";
        commitBookingInfo(jsonArray, bookingTime, bookingPhone, bookerName, sex, recommendedCode, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            case R.id.btn_go_login: // 前往登录
                PageManage.toPageKeepOldPageState(PageDataKey.login);
                break;
            case R.id.rl_go_to_choose_time: // 预约时间
                // The time screen receives the shop id from the last loaded list and the current
                // choice so it can preselect it. The result comes back in onActivityResult under
                // BookingTimeRequestCode.
                Intent timeIntent = new Intent(getContext(), BookingTimeActivity.class);
                timeIntent.putExtra("beautyCenterId", beautyId);
                if (!TextUtils.isEmpty(bookingTime)) {
                    timeIntent.putExtra("chooseDate", bookingTime);
                }
                startActivityForResult(timeIntent, BookingTimeRequestCode);
                break;
            case R.id.ll_choose_girl: // 选择女士
                isGirl = true;
                ll_choose_girl.setSelected(true);
                ll_choose_boy.setSelected(false);
                break;
            case R.id.ll_choose_boy: // 选择男士
                isGirl = false;
                ll_choose_girl.setSelected(false);
                ll_choose_boy.setSelected(true);
                break;
            case R.id.rl_booking_commit: // 提交预约
                // 准备数据跳转需要的数据并跳转
                buildConfirmDateAndJump();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BookingTimeRequestCode:
                if (data != null) {
                    // 预约时间界面传回的
                    bookingTime = data.getStringExtra("bookingTime");
                    String bookingTimeDisplay = data.getStringExtra("bookingTimeDisplay");
                    if (!TextUtils.isEmpty(bookingTimeDisplay)) {
                        tv_booking_time.setText(bookingTimeDisplay);
                        tv_booking_time_label.setTextColor(colorNormal);
                    }
                }
                break;
        }
    }

    @Override
    public void onSucceed(EBusinessType eBusinessType, boolean isLocal, JSONObject data, Object tag) {
        // Any success clears isRefresh, shows the form in place of the login entry and closes the
        // loading dialog.
        isRefresh = false;
        rl_booking_commit.setVisibility(View.VISIBLE);
        sv_booking.setVisibility(View.VISIBLE);
        rl_go_login.setVisibility(View.GONE);
        com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
        // The three requests here use the items, beauty and place types, none of which is Index,
        // so all their results are passed to setCompanyUser.
        if (eBusinessType != EBusinessType.Index) {
            // 保存公司用户信息方法
            LocalBusiness.getInstance().setCompanyUser(context, data);
        }
        if (bookingItems == tag) {
            Gson gson = new Gson();
            // Only the "response" object is parsed, and its groups drive showBookingItems.
            myBean = gson.fromJson(data.optJSONObject("response").toString(), BookingItemsBean.class);
            showBookingItems(myBean);
        } else if (bookingPlace == tag) {
            Intent intent = new Intent();
            // The confirm page receives the raw response JSON text under "bookingInfo".
            intent.putExtra("bookingInfo", data.optJSONObject("response").toString());
            PageManage.toPageKeepOldPageState(PageDataKey.confirmBooking, intent);
        } else if (canRecommended == tag) {
            // A successful invite code check goes on to submit the booking with the same code.
            booking();
        }
    }

    @Override
    public void onCancel(EBusinessType eBusinessType, Object tag) {
        // Marks the screen for a reset and reload on the next resume.
        isRefresh = true;
        com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
    }

    @Override
    public void onErrorResult(EBusinessType eBusinessType, String callCode, String info, Object tag) {
        // Every error marks the screen for a reset and reload on the next resume. The two call
        // codes below swap the form for the login entry; any other code keeps the form visible.
        isRefresh = true;
        com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
        // 未登录或登录过期时显示登录入口
        if (TextUtils.equals(callCode, "10689") || TextUtils.equals(callCode, "10609")) {
            rl_booking_commit.setVisibility(View.GONE);
            sv_booking.setVisibility(View.GONE);
            rl_go_login.setVisibility(View.VISIBLE);
        } else {
            rl_booking_commit.setVisibility(View.VISIBLE);
            sv_booking.setVisibility(View.VISIBLE);
            rl_go_login.setVisibility(View.GONE);
        }

        if (canRecommended == tag) {
            // Only invite code errors are handled here. Code 17003 shows a dialog with the
            // server's message and the fix and ignore labels, and its confirm listener submits the
            // booking with the entered code. Any other code marks the field red, shows a toast and
            // does not book.
            switch (Integer.valueOf(callCode)) {
                case 17003:
                    et_booking_invite_code.setTextColor(colorError);
                    CenterBaseDialog dialog = new CenterBaseDialog(getContext());
                    dialog.show();
                    dialog.setText(info, getString(R.string.booking_fix), getString(R.string.booking_ignore));
                    dialog.setConfirmListener(new CenterBaseDialog.ConfirmListener() {

                        @Override
                        public void confirmListener() {
                            booking();
                        }
                    });
                    break;
                default:
                    et_booking_invite_code.setTextColor(colorError);
                    DialogUtils.showToast(getContext(), getString(R.string.bookingHome_no_invite_code));
                    break;
            }
        }
    }

    /**
     * When the field loses focus, an empty value turns the hint red. When it gains focus, the
     * normal hint and text colors return.
     */
    private OnFocusChangeListener nameListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String phoneNum = et_booking_person.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    et_booking_person.setHintTextColor(colorError);
                } else {
                    et_booking_person.setHintTextColor(colorHint);
                }
            } else {
                et_booking_person.setHintTextColor(colorHint);
                et_booking_person.setTextColor(colorNormal);
            }
        }

    };

    /**
     * When the field loses focus, an empty value turns the hint red, and a non-empty number that
     * fails isMobileNO turns the text red and shows a toast. When it gains focus, the normal
     * colors return.
     */
    private OnFocusChangeListener phoneListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String phoneNum = et_booking_mobile.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    et_booking_mobile.setHintTextColor(colorError);
                } else {
                    et_booking_mobile.setHintTextColor(colorHint);
                }
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (!CallUpUtils.isMobileNO(phoneNum)) {
                        et_booking_mobile.setTextColor(colorError);
                        DialogUtils.showToast(getContext(), getString(R.string.bookingHome_no_booking_phone));
                    }
                }
            } else {
                et_booking_mobile.setHintTextColor(colorHint);
                et_booking_mobile.setTextColor(colorNormal);
            }
        }

    };


}
