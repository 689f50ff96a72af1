/*
 * Lets the user enter an invite or privilege code, check it with the server, confirm it in a
 * dialog and then activate it. The isFromMyChoumei intent flag picks the mode. Invite mode shows a
 * back button and a type-specific dialog, and shows the activated panel on success. Privilege mode
 * shows an ignore button and the server's own dialog text, and saves company data or leaves the
 * page on success. A press of the activate button runs query, then a confirm dialog, then submit,
 * all handled in onSucceed and onErrorResult. The shared codeType field carries the code's type
 * between these steps.
 */
package com.app.choumei.hairstyle.view.mychoumei.invite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.LogUtil;
import cn.lorreren.android.FMAgent;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.BaseDialog;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONObject;

/**
 * @Description: 激活邀请码/特权码
 */
@SuppressLint("InflateParams")
public class InviteCodeActiveActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 标题
	 */
	private TextView tv_title;
	/**
	 * 从我的也美点击邀请码
	 */
	private boolean isFromMyChoumei;
	/**激活邀请码页面数据**/
	/**
	 * 邀请码搜索信息
	 */
	private RelativeLayout rl_invite_code_acitve_info;
	/**
	 * 输入框
	 */
	private EditText et_invite_code;
	/**
	 * 删除按钮
	 */
	private ImageView iv_delete;
	/**
	 * 激活活动 跳转激活成功页面
	 */
	private LinearLayout layout_actived_activity;
	/**
	 * 激活成功的活动码
	 */
	private TextView tv_actived_activity_code;
	/**
	 * 激活成功的邀请码
	 */
	private TextView tv_invite_code_actived;
	/**
	 * 跳转的店铺
	 */
	private TextView tv_invite_shop;
	/**
	 * 提示信息
	 */
	private TextView tv_invite_code_tip;
	/**
	 * 邀请码激活成功页面展示
	 */
	private LinearLayout ll_invite_code_actived;
	/**
	 * 激活按钮
	 */
	private Button tv_active_invite_code;
	/**
	 * 了解邀请也布
	 */
	private LinearLayout ll_invite_understand;
	/**
	 * 邀请也布介绍
	 */
	private LinearLayout ll_invite_info;
	/**
	 * 我的也美返回按钮
	 */
	private RelativeLayout layout_title_back;
	/**
	 * 活动邀请提示语
	 */
	private TextView tv_activity_title;
	/**
	 * 忽略按钮
	 */
	private Button tv_ignore;
	/**
	 * 激活成功后点击激活按钮直接跳转到店铺页面
	 */
	private boolean isClickGoToShop = false;
	/**
	 * 要跳转的店铺Id
	 */
	private String goToSolonId;
	/**
	 * 邀请码/特权码
	 */
	private String code;
	/**
	 * 店铺名称
	 */
	private String salonName;
	/**
	 * 是否已经激活
	 */
	private int isActivated;
	/**
	 * 激活成功的活动  POM 活动
	 */
	private int activity;
	/**
	 * 企业码
	 */
	private static final String CODE_COMPANY = "COM";
	/**
	 * 活动码
	 */
	private static final String CODE_ACTIVITY  = "POM";
	/**
	 * 个人邀请码
	 */
	private static final String CODE_PEOPLE = "PRS";
	/**
	 * 店铺邀请码码
	 */
	private static final String CODE_SHOP = "SLN";
	/**
	 * 跳转到本页面之前的页面
	 */
	private String backActivity = "";
	
	/**
	 * Type of the current code: the "type" field of the last query response, or POM/SLN when an
	 * already activated code is restored. It decides the dialog text, how a submit result is
	 * handled and which panel setData(String, String) shows.
	 */
	private String codeType = "";

	@Override
	protected View getTopView() {
		// getData must run before initTopView because the title and back button depend on
		// isFromMyChoumei. getCenterView also reads the fields filled here and never calls getData
		// itself.
		getData();
		View sysTilte = inflater.inflate(R.layout.view_title, null);
		initTopView(sysTilte);
		return sysTilte;
	}

	/**
	 * @Description: 获取数据
	 */
	private void getData() {
		Intent recIntent = getIntent();
		if (recIntent != null) {
			isFromMyChoumei = recIntent.getBooleanExtra("isFromMyChoumei", false);
			// A missing extra yields 2, not 1, so the activated view is not restored in
			// getCenterView.
			isActivated = recIntent.getIntExtra("isActivated", 2);
			activity = recIntent.getIntExtra("activity", 0);
			salonName = recIntent.getStringExtra("salonName");
			code = recIntent.getStringExtra("code");
			// This can overwrite the "" default with null when the extra is absent. The later
			// TextUtils.equals check accepts null and just finds no match.
			backActivity = recIntent.getStringExtra("backActivity");
		}
	}

	@Override
	protected View getCenterView() {
		View rootView = inflater.inflate(R.layout.activity_invite_code_active, null);
		initCenterView(rootView);
		// setDifferentView needs et_invite_code, so it must follow initCenterView.
		setDifferentView();
		// The activated view is restored only for a code already activated (isActivated == 1) and
		// opened from My Choumei: an activity (activity == 1) shows as a POM code, any other as the
		// salon's code.
		if(isActivated == 1 && isFromMyChoumei){
			codeType = activity == 1 ? CODE_ACTIVITY : CODE_SHOP;
			setData(salonName, code);
		}
		return rootView;
	}

	/**
	 * @Description:设置不同的页面
	 */
	private void setDifferentView() {
		// Both modes cap input at 11 characters, matching the upper length bound checked in
		// onClick; only the hint text differs.
		if (isFromMyChoumei) {
			et_invite_code.setHint(R.string.invite_code_hint);
			et_invite_code.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		} else {
			et_invite_code.setHint(R.string.invite_group_code_hint);
			et_invite_code.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		}
	}

	private void initTopView(View sysTilte) {
		tv_title = (TextView) sysTilte.findViewById(R.id.tv_title);
		layout_title_back = (RelativeLayout) sysTilte.findViewById(R.id.layout_title_back);
		// Privilege mode hides the back button, so it leaves no listener on it; that page is left
		// through the ignore button or after a successful activation.
		if (isFromMyChoumei) {
			layout_title_back.setVisibility(View.VISIBLE);
			layout_title_back.setOnClickListener(this);
			tv_title.setText(getResources().getString(R.string.invite_code_active));
		} else {
			layout_title_back.setVisibility(View.GONE);
			tv_title.setText(getResources().getString(R.string.privilege_code_active));
		}

	}

	/**
	 * @Description: 初始化中部视图
	 * @Title: InviteCodeActiveActivity
	 * @param rootView
	 * @return: void
	 */
	private void initCenterView(View rootView) {
		/**激活活动码 */
		layout_actived_activity = (LinearLayout) rootView.findViewById(R.id.layout_actived_activity);
		tv_actived_activity_code = (TextView) rootView.findViewById(R.id.tv_actived_activity_code);
		/**输入激活*/
		iv_delete = (ImageView) rootView.findViewById(R.id.iv_delete);
		rl_invite_code_acitve_info = (RelativeLayout) rootView.findViewById(R.id.rl_invite_code_acitve_info);
		iv_delete.setOnClickListener(this);
		et_invite_code = (EditText) rootView.findViewById(R.id.et_invite_code);
		et_invite_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Reads the field's current text rather than s; both hold the same content after a
				// change. The delete icon shows only while the field is non-empty.
				String string = et_invite_code.getText().toString();
				if(!TextUtils.isEmpty(string)){
					iv_delete.setVisibility(View.VISIBLE);
				}else{
					iv_delete.setVisibility(View.GONE);
				}
				
			}
		});
		tv_invite_code_tip = (TextView) rootView.findViewById(R.id.tv_invite_code_tip);
		/**激活成功跳转页面*/
		tv_invite_code_actived = (TextView) rootView.findViewById(R.id.tv_invite_code_actived);
		tv_invite_shop = (TextView) rootView.findViewById(R.id.tv_invite_shop);
		ll_invite_code_actived = (LinearLayout) rootView.findViewById(R.id.ll_invite_code_actived);
		/**激活按钮*/
		tv_active_invite_code = (Button) rootView.findViewById(R.id.tv_active_invite_code);
		tv_active_invite_code.setOnClickListener(this);
		/**了解邀请也布*/
		ll_invite_understand = (LinearLayout) rootView.findViewById(R.id.ll_invite_understand);
		ll_invite_understand.setOnClickListener(this);
		ll_invite_info = (LinearLayout) rootView.findViewById(R.id.ll_invite_info);
		tv_activity_title = (TextView) rootView.findViewById(R.id.tv_activity_title);
		tv_ignore = (Button) rootView.findViewById(R.id.tv_ignore);
		tv_ignore.setOnClickListener(this);
		// In invite mode the ignore button and activity prompt never appear; setData may hide the
		// ignore button later in the other mode.
		if(isFromMyChoumei){
			tv_ignore.setVisibility(View.GONE);
			tv_activity_title.setVisibility(View.GONE);
		}
	}

	/***
	 * @Description:邀请码反作弊校验
	 */
	private void requestAntiInviteCode() {
		// The consume action routes this call's result to the consume branches of onSucceed and
		// onErrorResult. Those branches re-enable the activate button and log the outcome.
		RequestEntity request = new RequestEntity(EBusinessType.consume, this);
		request.setHost(1020);
		request.setUrlCut("anti/user/invite-code/");
		MyBean param=request.getRequestParam();
		param.put("mobilePhone", UserPreference.getMobilePhone(InviteCodeActiveActivity.this));
		// The Editable itself is passed rather than its string, unlike the query and submit calls
		// that use toString().
		param.put("code", et_invite_code.getText());
		param.put("token", FMAgent.onEvent(InviteCodeActiveActivity.this));
		param.put("_@isShowLoading", false);
		PortBusiness.getInstance().startBusiness(request,null);
	}

	/**
	 * @Description:显示邀请码激活对话框
	 * @Title: InviteCodeActiveActivity
	 * @return: void
	 */
	private void showInviteDialog(JSONObject object) {
		// Three cases: POM uses a fixed activity message, COM puts the server's "message" into the
		// tip as the shop name, and any other type (PRS, SLN or empty) gets the personal-code tip.
		codeType = object.optString("type");
		String shopName = object.optString("message");
		BaseDialog dialog = new BaseDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		if(TextUtils.equals(codeType, CODE_ACTIVITY)){
			dialog.setText(getResources().getString(R.string.invite_code_activty_msg),
					getResources().getString(R.string.cancel), getResources().getString(R.string.invite_code_dialog_confirm));
		}else if(TextUtils.equals(codeType, CODE_COMPANY)){
			dialog.setText(getResources().getString(R.string.invite_code_dialog_tip, shopName),
					getResources().getString(R.string.cancel), getResources().getString(R.string.invite_code_dialog_confirm));
		}else{
			dialog.setText(getResources().getString(R.string.invite_code_dialog_people_tip),
					getResources().getString(R.string.cancel), getResources().getString(R.string.invite_code_dialog_confirm));
		}
		dialog.setConfirmListener(new BaseDialog.ConfirmListener() {

			@Override
			public void confirmListener() {
				/**
				 * 激活邀请码
				 */
				LocalBusiness.getInstance().activationInvitationCode(true, InviteCodeActiveActivity.this,
						InviteCodeActiveActivity.this, et_invite_code.getText().toString(), codeType);
				
			}
		});
		dialog.show();
	}

	/**
	 * @Description:设置激活数据
	 */
	private void setData(JSONObject object) {
		// Swaps the entry panel for the activated panel and stores the salon id. Setting
		// isClickGoToShop makes the activate button open that shop instead of starting a new
		// query.
		rl_invite_code_acitve_info.setVisibility(View.GONE);
		ll_invite_code_actived.setVisibility(View.VISIBLE);
		tv_invite_code_actived.setText(et_invite_code.getText().toString());
		tv_invite_shop.setText(String.format(getResources().getString(R.string.invite_code_activied_shop_name),
				object.optString("salonName")));
		tv_active_invite_code.setVisibility(View.GONE);
		goToSolonId = object.optString("salonId");
		isClickGoToShop = true;
		tv_ignore.setVisibility(View.GONE);
	}
	
	/**
	 * @Description:设置激活数据
	 */
	private void setData(String slonName, String code) {
		// Only POM and SLN change the view. Any other codeType, for example PRS or COM after an
		// invite submit, leaves the entry panel as it is.
		if(TextUtils.equals(codeType, CODE_ACTIVITY)){

			rl_invite_code_acitve_info.setVisibility(View.GONE);
			ll_invite_code_actived.setVisibility(View.GONE);
			layout_actived_activity.setVisibility(View.VISIBLE);
			tv_actived_activity_code.setText(code);
			tv_active_invite_code.setVisibility(View.GONE);
			tv_ignore.setVisibility(View.GONE);
			isClickGoToShop = true;
		}else if(TextUtils.equals(codeType, CODE_SHOP)){
			
			rl_invite_code_acitve_info.setVisibility(View.GONE);
			layout_actived_activity.setVisibility(View.GONE);
			ll_invite_code_actived.setVisibility(View.VISIBLE);
			tv_active_invite_code.setVisibility(View.GONE);
			tv_ignore.setVisibility(View.GONE);
			isClickGoToShop = true;
			// The shown code is the argument. From onSucceed it is the typed text, and from
			// getCenterView it is the intent's code extra.
			tv_invite_code_actived.setText(code);
			tv_invite_shop.setText(String.format(getResources().getString(R.string.invite_code_activied_shop_name),
					slonName));
		}

	}

	/**
	 * @Description:设置邀请码信息
	 * @Title: InviteCodeActiveActivity
	 * @param object
	 * @return: void
	 */
	private void setCodeInfoData(JSONObject object) {
		// The two dialogs take different inputs. showInviteDialog gets the inner response, while
		// showPrivilegeDialog gets the outer object and extracts response itself.
		JSONObject response = object.optJSONObject("response");
		if (response != null) {
			codeType = response.optString("type");
			if (isFromMyChoumei) {
				showInviteDialog(response);
			} else {
				showPrivilegeDialog(object);
			}
		}
		// The button is re-enabled even when the response is missing and no dialog opens, so the
		// user can try again.
		tv_active_invite_code.setClickable(true);
	}

	@Override
	public void onSucceed(EBusinessType action, boolean isCached, JSONObject object, Object session) {
		// Any successful call clears the error tip left by an earlier failed query or submit.
		tv_invite_code_tip.setVisibility(View.GONE);
		DialogUtils.getInstance().closeLoading();
		switch (action) {
		case query:
			setCodeInfoData(object);
			break;
		case submit:
			if (isFromMyChoumei) {
				// The salon name comes from the intent extra, not from the submit response. With
				// an SLN code a fresh activation therefore shows whatever name the page was opened
				// with.
				setData(salonName, et_invite_code.getText().toString());
			} else {
				// In privilege mode only a company (COM) code yields company data to save. Every
				// other type returns to the previous page at once.
				if(TextUtils.equals(codeType, CODE_COMPANY)){
					setActivationGroupData(object);
					
				}else{
					
					PageManage.goBack();
				}
			}
			break;
		case consume:
			tv_active_invite_code.setClickable(true);
			LogUtil.e("tongdun", object.toString());
			break;
		default:
			break;
		}
	}

	/**
	 * @Description:拉取激活后 组织数据
	 * @Title: InviteCodeActiveActivity
	 * @param object
	 * @return: void
	 */
	private void setActivationGroupData(JSONObject object) {
		if (object != null) {
			JSONObject response = object.optJSONObject("response");
			if (response != null) {
				// Company url, id and name are saved only when the "company" object exists.
				// Otherwise the page still goes back without saving anything.
				JSONObject urlData = response.optJSONObject("company");
				if (urlData != null) {
					String companyUrl = urlData.optString("url");
					String companyId = urlData.optString("id");
					String companyName = urlData.optString("name");
					GroupPreference.setCompanyUrl(this, companyUrl);
					GroupPreference.setCompanyId(this, companyId);
					GroupPreference.setCompanyName(this, companyName);
				}
				/**首页点击需要保存已有企业码*/
				if(TextUtils.equals(backActivity, PageDataKey.home)){
					LocalBusiness.isANewGroupUser = true;
				}
				// Nothing happens when the object or its response is null, and the user stays on
				// the page.
				PageManage.goBack();
			}
		}
	}

	@Override
	public void onErrorResult(EBusinessType action, String errCode, String errMsg, Object session) {
		super.onErrorResult(action, errCode, errMsg, session);
		DialogUtils.getInstance().closeLoading();
		switch (action) {
		case query:
			tv_invite_code_tip.setText(errMsg);
			tv_invite_code_tip.setVisibility(View.VISIBLE);
			// Only a failed query re-enables the button here. A failed submit does not, because
			// setCodeInfoData already re-enabled it before the dialog opened.
			tv_active_invite_code.setClickable(true);
			LocalBusiness.getInstance().setErrorCodeFilter(this, errCode, errMsg);
			break;
		case submit:
			// A submit error shows both a toast and the inline tip, because the dialog that
			// triggered it has already closed.
			cn.com.anaf.util.DialogUtils.showToast(this, errMsg);
			tv_invite_code_tip.setText(errMsg);
			tv_invite_code_tip.setVisibility(View.VISIBLE);
			LocalBusiness.getInstance().setErrorCodeFilter(this, errCode, errMsg);
			break;
		case consume:
			tv_active_invite_code.setClickable(true);
			LogUtil.e("tongdun", "errorCode = " + errCode + ",errorInfo = " + errMsg);
			LocalBusiness.getInstance().setErrorCodeFilter(this, errCode, errMsg);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ignore:
			PageManage.goBack();
			break;
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.iv_delete:
			et_invite_code.setText("");
			break;
		case R.id.tv_active_invite_code:
			
			// Disabling the button at once blocks repeat taps. It is turned back on by a failed
			// length check or by the query or consume response.
			tv_active_invite_code.setClickable(false);
			// The length is measured after trimming, but the untrimmed text is sent. "ab" (length
			// 2) is rejected with a toast, while " abcd " (trimmed length 4) passes and is sent
			// with its spaces.
			int len = et_invite_code.getText().toString().trim().length();  
			if (len < 4 || len >11) {
				cn.com.anaf.util.DialogUtils.showToast(InviteCodeActiveActivity.this, 
						getString(R.string.input_err));
				tv_active_invite_code.setClickable(true);
	            break;  
	          } 
			// After an activation this press opens the stored salon's shop page with goToSolonId
			// as "shopId". It skips the length-checked query path.
			if(isClickGoToShop){
				UmengCountUtils.onEvent(InviteCodeActiveActivity.this, "click93");
				Intent intent = new Intent();
				intent.putExtra("shopId", goToSolonId);
				PageManage.toPageKeepOldPageState(PageDataKey.shop, intent);
			}else{
				/**友盟事件统计-----提交邀请码*/
				UmengCountUtils.onEvent(InviteCodeActiveActivity.this, "click92");
				// Two requests go out together: the consume check and the query. The query's
				// answer opens the confirm dialog, and whichever response arrives first re-enables
				// the button.
				requestAntiInviteCode();
				LocalBusiness.getInstance().requestSearchInvitationCode(true, InviteCodeActiveActivity.this,
						InviteCodeActiveActivity.this, et_invite_code.getText().toString());
			}
			break;
		case R.id.ll_invite_understand:
			// Each tap toggles the intro section. The keyboard is hidden only when the section
			// opens, so the text is not covered.
			if (ll_invite_info.getVisibility() == View.GONE) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			    imm.hideSoftInputFromWindow(et_invite_code.getWindowToken(), 0);
				ll_invite_info.setVisibility(View.VISIBLE);
			} else {
				ll_invite_info.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		// Every click, handled here or not, is also passed on to the base class.
		super.onClick(v);
	}
	/**
	 * @Description:显示惠美信特权兑换码对话框
	 * @Title: InviteCodeActiveActivity
	 * @return: void
	 */
	private void showPrivilegeDialog(JSONObject businessObject) {
		if (businessObject != null) {
			JSONObject response = businessObject.optJSONObject("response");
			if (response != null) {
				codeType = response.optString("type");
				String shopName = response.optString("message");
				BaseDialog dialog = new BaseDialog(this);
				dialog.setCanceledOnTouchOutside(false);
				// Unlike showInviteDialog, the dialog text is the server's "message" as it is,
				// whatever the code type.
				dialog.setText(shopName, getString(R.string.cancel),
						getString(R.string.invite_code_dialog_confirm));
				dialog.setConfirmListener(new BaseDialog.ConfirmListener() {

					@Override
					public void confirmListener() {
						/**
						 * 激活邀请码
						 */
						LocalBusiness.getInstance().activationInvitationCode(true, InviteCodeActiveActivity.this,
								InviteCodeActiveActivity.this, et_invite_code.getText().toString(), codeType);

					}
				});
				dialog.show();
			}
		}

	}
	/**
	 * @Description:显示忽略本次特权兑换码信息
	 * @Title: InviteCodeActiveActivity
	 * @return: void
	 */
	private void showIgnoreDialog() {
		// The dialog can only be closed with its buttons, since outside taps are disabled.
		// Confirming leaves the page, and cancelling keeps the user on it.
		BaseDialog dialog = new BaseDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setText(getResources().getString(R.string.ignore_text), getResources().getString(R.string.cancel),
				getResources().getString(R.string.ignore_confirm));
		dialog.setConfirmListener(new BaseDialog.ConfirmListener() {

			@Override
			public void confirmListener() {
				PageManage.goBack();
			}
		});
		dialog.show();
	}
}
