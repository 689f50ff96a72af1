/*
 * Screen for editing and resubmitting a review of a salon order, with a satisfaction toggle, a
 * review text box capped at a 140-character countdown, and a picture grid whose adapter and path
 * list come from the parent class. On creation it reads the order fields from the launching
 * intent, then sends a commentInit request whose reply replaces the item and salon ids and fills
 * in the two satisfaction counts. Releasing either uploads the chosen pictures first and then
 * sends doComment with the returned image data, or sends doComment at once with an empty image
 * string. Replies and failures are told apart by the session string given to startBusiness, not by
 * the business type.
 */
package com.app.choumei.hairstyle.view.mychoumei.evaluate;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.QiNiuUploadImage;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.view.ChoosePicActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评论：修改
 */
public class ChangeEvaluateActivity extends ChoosePicActivity {

    /**
     * Shows how many of the 140 characters are left; the watcher keeps it in step with the review
     * text.
     */
    private TextView tv_count;
    private EditText et_consumption_content;
    private GridView gv_evaluate;

    /**
     * Guard against starting a second picture upload: release clears it when an upload begins and
     * the upload listener sets it back on success or error.
     */
    private boolean isClick = true;

    private ImageView iv_very_satisfied;
    private ImageView iv_satisfied;

    /**
     * 1 means very satisfied and 2 means satisfied; initCenterView starts it at 2 and onClick
     * switches it, and it is sent in doComment only when nonzero.
     */
    private int satisfyType;

    /**
     * Filled from the intent in getData; itemId and salonId are then overwritten by the
     * commentInit reply, and orderTicketId is passed on to the details page after a successful
     * release.
     */
    private String orderTicketId;
    private String itemId;
    private String salonId;
    private String addTime;
    private String salonName;
    private String itemName;

    private TextView tv_very_satisfied_count;
    private TextView tv_satisfied_count;

    /**
     * Recomputes the remaining-character counter after every edit; only afterTextChanged does any
     * work.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            // Empty text resets the counter to the full 140 in the normal gray.
            if (TextUtils.isEmpty(string) || string.length() == 0) {
                tv_count.setText("" + 140);
                tv_count.setTextColor(getResources().getColor(R.color.light_gray));
            } else {
                // For example, 136 characters leave 4, which is at most 5 and shown in pink, while
                // 130 characters leave 10, shown in gray.
                int lenght = 140 - string.length();
                tv_count.setText("" + lenght);
                if (lenght <= 5) {//显示粉红色
                    tv_count.setTextColor(getResources().getColor(R.color.pink));
                } else {//显示普通色
                    tv_count.setTextColor(getResources().getColor(R.color.light_gray));
                }
            }
        }
    };

    @Override
    protected View getTopView() {
        super.getTopView();
        View topView = getLayoutInflater().inflate(R.layout.view_title, null);
        initTitleView(topView);
        // getData fills the intent fields here, so they are set only if this runs before
        // getCenterView, which shows salonName, addTime and itemName and sends itemId and salonId
        // in commentInit.
        getData();
        return topView;
    }

    /**
     * 获取传入的值
     */
    private void getData() {
        Intent intent = getIntent();
        // Missing extras leave the matching fields null.
        if (intent != null) {
            itemId = intent.getStringExtra("itemId");
            salonId = intent.getStringExtra("salonId");
            orderTicketId = intent.getStringExtra("orderTicketId");
            addTime = intent.getStringExtra("addTime");
            salonName = intent.getStringExtra("salonName");
            itemName = intent.getStringExtra("itemName");
        }
    }

    /**
     * 初始化头部
     *
     * @param view
     */
    private void initTitleView(View view) {
        RelativeLayout layout_title_back = (RelativeLayout) view.findViewById(R.id.layout_title_back);
        // Both the back area and the right-hand release area are routed to this activity's
        // onClick.
        layout_title_back.setOnClickListener(this);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.evaluate_detials_title));

        //右上角
        RelativeLayout layout_title_right = (RelativeLayout) view.findViewById(R.id.layout_title_right);
        layout_title_right.setVisibility(View.VISIBLE);
        TextView tv_title_right = (TextView) view.findViewById(R.id.tv_title_right);
        tv_title_right.setText(getString(R.string.release));
        tv_title_right.setTextColor(getResources().getColor(R.color.pink));
        layout_title_right.setOnClickListener(this);
    }

    @Override
    protected View getCenterView() {
        super.getCenterView();
        View centerView = getLayoutInflater().inflate(R.layout.activity_change_evaluate, null);
        initCenterView(centerView);
        // Sends the first load with the loading flag on; the reply arrives in onSucceed under the
        // commentInitOrder session.
        requestCommentInit(true);
        return centerView;
    }

    /**
     * 客户评论初始化
     */
    private void requestCommentInit(boolean isShowLoading) {
        RequestEntity requestEntity = new RequestEntity(
                EBusinessType.Index, this);
        requestEntity.setHost(1002);
        JSONObject object = new JSONObject();
        try {
            object.put("userId", LocalBusiness.getInstance().getUserId(this));
            object.put("itemId", itemId);
            object.put("salonId", salonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the user, item and salon ids as the commentInit action of Order; a JSONException
        // on any put is only printed, so later keys would be missing.
        requestEntity.setRequest("commentInit", "Order", object);
        MyBean myBean = requestEntity.getRequestParam();
        // Carries the loading flag inside the request parameters rather than as a separate
        // argument.
        myBean.put("_@isShowLoading", isShowLoading);
        // The session string given here is what onSucceed compares to route the reply to
        // setCommentInitData.
        PortBusiness.getInstance().startBusiness(requestEntity, "commentInitOrder");
    }

    /**
     * 初始化布局
     *
     * @param centerView
     */
    private void initCenterView(View centerView) {
        TextView tv_add_time = (TextView) centerView.findViewById(R.id.tv_add_time);
        TextView tv_salon_name = (TextView) centerView.findViewById(R.id.tv_salon_name);
        TextView tv_item_name = (TextView) centerView.findViewById(R.id.tv_item_name);
        tv_salon_name.setText(salonName);
        tv_add_time.setText(addTime);
        tv_item_name.setText(itemName);
        tv_very_satisfied_count = (TextView) centerView.findViewById(R.id.tv_very_satisfied_count);
        tv_satisfied_count = (TextView) centerView.findViewById(R.id.tv_satisfied_count);
        // 很满意
        RelativeLayout layout_very_satisfied = (RelativeLayout) centerView.findViewById(R.id.layout_very_satisfied);
        layout_very_satisfied.setOnClickListener(this);
        // 满意
        RelativeLayout layout_satisfied = (RelativeLayout) centerView.findViewById(R.id.layout_satisfied);
        layout_satisfied.setOnClickListener(this);
        iv_very_satisfied = (ImageView) centerView.findViewById(R.id.iv_very_satisfied);
        iv_satisfied = (ImageView) centerView.findViewById(R.id.iv_satisfied);
        LinearLayout layout = (LinearLayout) centerView.findViewById(R.id.layout_evaluate_content);
        tv_count = (TextView) centerView.findViewById(R.id.tv_count);
        // 评价内容
        et_consumption_content = (EditText) centerView.findViewById(R.id.et_consumption_content);
        et_consumption_content.addTextChangedListener(watcher);
        //评价图片
        gv_evaluate = (GridView) centerView.findViewById(R.id.gv_evaluate);
        gv_evaluate.setAdapter(mPicGridviewAdapter2);
        // Defaults the choice to satisfied and sets the two oval backgrounds to match, the same
        // state a tap on the satisfied area produces.
        satisfyType = 2;
        iv_very_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
        iv_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling runs first for every view before the ids below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_very_satisfied:
                satisfyType = 1;
                iv_very_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
                iv_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
                break;
            case R.id.layout_satisfied:
                satisfyType = 2;
                iv_very_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
                iv_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
                break;
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            case R.id.layout_title_right:
                UmengCountUtils.onEvent(this, "click87");
                // With pictures chosen, the upload must finish before doComment is sent; without
                // pictures, the loading dialog is shown here and doComment goes out at once with
                // an empty image string.
                if (picPaths.size() > 0) {
                    release();
                } else {
                    // This dialog is closed either in setDoCommentData or, on failure, in
                    // onErrorResult for the doCommentOrder session.
                    DialogUtils.getInstance().showLoading(this);
                    requestDoComment(false, et_consumption_content.getText().toString().trim(), "");
                }
                break;
        }
    }

    /**
     * 上传图片 发表
     */
    public void release() {
        // While an upload is running, further taps only show a waiting toast instead of starting
        // another upload.
        if (isClick) {
            isClick = false;
            QiNiuUploadImage qiNiuUploadImage = new QiNiuUploadImage(this, picPaths);
            qiNiuUploadImage.setOnQiNiuUploadImageLinstener(new QiNiuUploadImage.OnQiNiuUploadImageLinstener() {
                @Override
                public void onUploadSucceed(JSONObject jsonObject) {
                    isClick = true;
                    // The review text is read when the upload succeeds, so edits made during the
                    // upload are included.
                    requestDoComment(false, et_consumption_content.getText().toString().trim(), qiNiuUploadImage.getImageData());
                }

                @Override
                public void onUploadError(String error, String message) {
                    // An upload error only clears the guard; no comment is sent and the user may
                    // tap release again.
                    isClick = true;
                }
            });
            // Starts the upload by requesting a token; the result comes back through the listener
            // set above.
            qiNiuUploadImage.requestGetToken(true, 2, picPaths.size());
        } else {
            Toast.makeText(this, "正在提交，请稍等~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加或者修改 商家 订单评价
     *
     * @param content
     * @param imgSrc
     */
    private void requestDoComment(boolean isShowLoading, String content, String imgSrc) {
        RequestEntity requestEntity = new RequestEntity(
                EBusinessType.Index, this);
        requestEntity.setHost(1002);
        JSONObject object = new JSONObject();
        // A JSONException on any put is only printed, so the request may go out missing the keys
        // after the one that failed.
        try {
            object.put("userId", LocalBusiness.getInstance().getUserId(this));
            object.put("orderTicketId", orderTicketId);
            object.put("salonId", salonId);
            object.put("itemId", itemId);
            object.put("content", content);
            object.put("imgSrc", imgSrc);
            object.put("type", 2);
            // A zero satisfyType is left out of the request; since initCenterView sets 2, it is
            // normally sent.
            if (satisfyType != 0) {
                object.put("satisfyType", satisfyType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestEntity.setRequest("doComment", "Order", object);
        MyBean myBean = requestEntity.getRequestParam();
        myBean.put("_@isShowLoading", isShowLoading);
        // The doCommentOrder session string routes both the success reply and a failure back to
        // this activity's handlers.
        PortBusiness.getInstance().startBusiness(requestEntity, "doCommentOrder");
    }

    @Override
    public void onSucceed(EBusinessType whichRequest, boolean isCache, JSONObject response, Object session) {
        super.onSucceed(whichRequest, isCache, response, session);
        switch (whichRequest) {
            default:
                // The session is cast to String, so every request whose result reaches here is
                // expected to pass a String session.
                if (TextUtils.equals("doCommentOrder", (String) session)) {
                    setDoCommentData(response);
                } else if (TextUtils.equals("commentInitOrder", (String) session)) {
                    setCommentInitData(response);
                }
                break;
        }
    }

    /**
     * 设置评论初始化数据
     *
     * @param response
     */
    private void setCommentInitData(JSONObject response) {
        if (response != null) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                JSONObject main = data.optJSONObject("main");
                if (main != null) {
                    // optString yields an empty string and optInt yields 0 when a key is missing,
                    // so absent values overwrite the intent ids with "" and show counts of 0.
                    itemId = main.optString("itemId");
                    salonId = main.optString("salonId");
                    setVerySatisfiedCount(main.optInt("satisfyOne"));
                    setSatisfiedCount(main.optInt("satisfyTwo"));
                }
            }
        }
    }

    /**
     * 设置“很满意”数量
     * @param satisfyCount
     */
    private void setVerySatisfiedCount(int satisfyCount) {
        tv_very_satisfied_count.setText(""+satisfyCount);
    }

    /**
     * 设置“满意”数量
     * @param satisfyCount
     */
    private void setSatisfiedCount(int satisfyCount) {
        tv_satisfied_count.setText(""+satisfyCount);
    }

    /**
     * 设置商家订单评价是否成功
     *
     * @param response
     */
    private void setDoCommentData(JSONObject response) {
        // Ignores the reply body: any success shows the toast, closes the loading dialog and sets
        // EvaluateListActivity's static isFefresh flag to true.
        cn.com.anaf.util.DialogUtils.showToast(this, getString(R.string.evaluate_success));
        DialogUtils.getInstance().closeLoading();
        EvaluateListActivity.isFefresh = true;
        Intent intent = new Intent();
        intent.putExtra("orderTicketId", orderTicketId);
        // The page stack is popped, the evaluate details page is opened with the same
        // orderTicketId, and then popTobPage is called once more, in that order.
        PageManage.popTobPage();
        PageManage.toPage(PageDataKey.evaluateDetails, intent);
        PageManage.popTobPage();
    }

    @Override
    public void onErrorResult(EBusinessType whichRequest, String error, String message, Object session) {
        super.onErrorResult(whichRequest, error, message, session);
        switch (whichRequest) {
            default:
                // Only doComment failures are handled here, by closing the loading dialog and
                // passing the error code and message to setErrorCodeFilter; commentInit failures
                // go only through the parent's handler.
                if (TextUtils.equals("doCommentOrder", (String) session)) {
                    DialogUtils.getInstance().closeLoading();
                    LocalBusiness.getInstance().setErrorCodeFilter(this, error, message);
                }
                break;
        }
    }
}
