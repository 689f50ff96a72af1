/*
 * Runs a phone-number login screen where the user asks for an SMS or voice code and then signs in
 * with it. Two TextWatchers format the phone field as 3-4-4 and turn the get-code and login
 * buttons on or off. Clicks send requests through PortBusiness, and results return to onSucceed or
 * onErrorResult, routed by EBusinessType and, for login, by the "indexLogin" session tag. A
 * successful SMS or voice request starts a one-second Handler countdown that locks its button
 * until the count ends. A successful login stores the user and company data, resets the push alias
 * and leaves the page. The counters, flags and handler are shared by the watchers, click handler
 * and runnables, and onDestroy nulls the handler to stop the countdowns.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;
import cn.com.anaf.util.LogUtil;
import cn.lorreren.android.FMAgent;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.AndroidUtils;
import com.app.choumei.hairstyle.util.DeviceUtils;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /** 倒计时时间 */
    private int canGetAuthCodeTime = 60;

    /** 倒计时时间 */
    private int voiceAuthCodeTime = 30;

    /** 标识为是否可以获取验证码 */
    private boolean canGetAuthCode = false;

    /** 标识为是否可以获取验证码 */
    private boolean canGetVoiceAuthCode = false;

    /** 输入手机号码 */
    private EditText et_login_phone;
    /** 输入验证码 */
    private EditText et_login_input_valid;

    /** 消息 */
    private Handler handler;

    /** 关闭 */
    private RelativeLayout layout_title_back;

    /** 获取验证码 */
    private TextView tv_login_get_valid;
    /** 语音验证码 */
    private TextView voice_auth_code;
    private RelativeLayout rl_voice_auth_code;
    private TextView tv_phone_number;

    /** 立即登录 */
    private Button btn_login_faster;

    /** 是否从集团进入 */
    private boolean isFromGroup = false;

    @Override
    protected View getTopView() {
        View titleView = getLayoutInflater().inflate(R.layout.view_title, null);
        initTitleView(titleView);
        getData();
        return titleView;
    }

    private void getData() {
		Intent i = getIntent();
		if (i != null) {
			isFromGroup = i.getBooleanExtra("isFromGroup", false);
		}
	}

	private void initTitleView(View titleView) {
        layout_title_back = (RelativeLayout) titleView.findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);
        TextView tv_title = (TextView) titleView.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.login_title));
    }

    @Override
    protected View getCenterView() {
    	View centerView = getLayoutInflater().inflate(R.layout.activity_login, null);
    	initCenterView(centerView);
        return centerView;
    }

    /**
     * Starting states: the voice link is enabled, but get-code and login stay disabled until the
     * watchers see a full phone number and a non-empty code.
     */
    private void initCenterView(View centerView) {
    	tv_phone_number = (TextView) centerView.findViewById(R.id.tv_phone_number);
    	rl_voice_auth_code = (RelativeLayout) centerView.findViewById(R.id.rl_voice_auth_code);
    	voice_auth_code = (TextView) centerView.findViewById(R.id.voice_auth_code);
    	voice_auth_code.setOnClickListener(this);
    	voice_auth_code.setEnabled(true);
    	tv_login_get_valid = (TextView) centerView.findViewById(R.id.tv_login_get_valid);
    	tv_login_get_valid.setOnClickListener(this);
    	tv_login_get_valid.setEnabled(false);
    	
        btn_login_faster = (Button)centerView.findViewById(R.id.btn_login_faster);
        btn_login_faster.setOnClickListener(this);
        btn_login_faster.setEnabled(false);

        et_login_phone = (EditText)centerView.findViewById(R.id.et_login_phone);
        et_login_input_valid = (EditText)centerView.findViewById(R.id.et_login_input_valid);

        et_login_phone.addTextChangedListener(phoneWatcher);
        et_login_input_valid.addTextChangedListener(validWatcher);
    } 
    
    /** 手机号码输入监听,按 3-4-4 格式分隔 */
    private TextWatcher phoneWatcher = new TextWatcher() {
        
    	int location = 0;
    	
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	// location is where the cursor should end up. If the text before the cursor is 4 or 9
        	// characters long, a space is about to be inserted before it, so the cursor moves one
        	// further. Example: typing the 4th digit of "1234" gives 4, so location is 5, and
        	// after formatting to "123 4" the cursor sits after the 4.
        	location = et_login_phone.getSelectionEnd();
			if (s.toString().substring(0, location).length() == 4
					|| s.toString().substring(0, location).length() == 9) {
				location++;
			}

            // A number is complete at 11 digits once spaces are removed. The SMS button is enabled
            // only when no countdown is running, shown by the count resting at 60.
            if(!TextUtils.isEmpty(s) && s.toString().replace(" ", "").length()==11){
                canGetVoiceAuthCode = true;
                if (canGetAuthCodeTime == 60) {
                    canGetAuthCode = true;
                    tv_login_get_valid.setEnabled(true);
                    tv_login_get_valid.setTextColor(getResources().getColor(R.color.nickname));
                }
            }else{
                // Clearing the field resets the button label, which may still read "again" from an
                // earlier countdown.
                if(TextUtils.isEmpty(s)){
                    tv_login_get_valid.setText(R.string.get_valid);
                }
                canGetAuthCode = false;
                canGetVoiceAuthCode = false;
                tv_login_get_valid.setEnabled(false);
                tv_login_get_valid.setTextColor(getResources().getColor(R.color.disable_text_color));
            }
            setFinshBtnState(s.toString(), et_login_input_valid.getText().toString());

			// Only a single typed character triggers reformatting. Deletions and multi-character
			// pastes leave the text as it is and just record the cursor.
			if (count == 1) {
				// The watcher is detached around setText; otherwise setText would call
				// onTextChanged again and recurse.
				et_login_phone.removeTextChangedListener(phoneWatcher);
				String str = s.toString().replace(" ", "");
				et_login_phone.setText(setPhoneNum(str));
				// If the formatted text is shorter than the target position, the cursor falls back
				// to the digit count.
				if (et_login_phone.getText().toString().length() >= location) {
					et_login_phone.setSelection(location);
				} else if (!TextUtils.isEmpty(str) && str.length() >= 1) {
					et_login_phone.setSelection(str.length());
				}
				et_login_phone.addTextChangedListener(phoneWatcher);
			} else {
				location = et_login_phone.getSelectionEnd();
			}
        }
        
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void afterTextChanged(Editable s) {}
    };

    /** 验证码输入监听 */
    private TextWatcher validWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setFinshBtnState(et_login_phone.getText().toString(), s.toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void afterTextChanged(Editable s) {}

    };

    /**
     * Inserts spaces after the 3rd and 7th digits. "13812" (length 5) becomes "138 12", and
     * "13812345678" (length 11) becomes "138 1234 5678". Lengths under 4 or over 11 come back
     * unchanged.
     */
    private String setPhoneNum(String phoneNum) {
		int len = phoneNum.length();
		if (len >= 4 && len <= 7) {
			phoneNum = phoneNum.substring(0, 3) + " " + phoneNum.substring(3);
		} else if (len >= 8 && len <= 11) {
			phoneNum = phoneNum.substring(0, 3) + " "
					+ phoneNum.substring(3, 7) + " " + phoneNum.substring(7);
		}
		return phoneNum;
	}
    
    /** 判断完成按钮的状态 */
    protected void setFinshBtnState(String phone, String valid) {
        if(TextUtils.isEmpty(phone)|| TextUtils.isEmpty(valid)){
            btn_login_faster.setEnabled(false);
        }else{
            btn_login_faster.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Spaces from the 3-4-4 formatting are removed so requests carry bare digits.
        String phoneNum = et_login_phone.getText().toString().toString().replace(" ", "");
        switch (v.getId()) {
        case R.id.layout_title_back:
            PageManage.goBack();
            break;

        case R.id.tv_login_get_valid:
            if (canGetAuthCode) {
            	UmengCountUtils.onEvent(LoginActivity.this, "click74");
            	// The device-token upload is sent together with the SMS request; neither waits for
            	// the other.
            	requestAntiAuthCode(phoneNum);
                requestGetAuthCode(true, phoneNum);// 请求获取验证码
            }
        	break;

        case R.id.btn_login_faster:// 立即登录
        	// Turned off to block repeated logins. It comes back on only when onSucceed or
        	// onErrorResult sees the "indexLogin" session.
        	btn_login_faster.setClickable(false);
            	UmengCountUtils.onEvent(LoginActivity.this, "click75");
                String authcode = et_login_input_valid.getText().toString().trim();
                requestLogin(true, phoneNum, authcode);// 请求登录
                requestAntiLogin(phoneNum, authcode);//上传同盾
            break;

        case R.id.voice_auth_code:// 获取语音验证码
            if (canGetVoiceAuthCode) {
            	requestVoiceAuthCode(true, phoneNum);//请求语音验证码
            } else {
            	DialogUtils.showToast(LoginActivity.this, getString(R.string.login_input_phone));
			}
        	break;

        default:
            break;
        }
    }
    
    /**
     * 请求语音验证码
     * @param isShowLoading 是否显示加载页面
     */
    private void requestVoiceAuthCode(boolean isShowLoading, String phoneNum) {
    	// Uses the same "captcha/" path as the SMS request; only EBusinessType.voice separates the
    	// reply, which onSucceed sends to setGetVoiceAuthCodeData.
    	RequestEntity request = new RequestEntity(EBusinessType.voice, LoginActivity.this);// 请求电话
		request.setHost(1020);
		request.setUrlCut("captcha/");
		MyBean param = request.getRequestParam();// 手机号码
		param.put("mobilephone", phoneNum);
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

    /***** 同盾接口1 *****/
    private void requestAntiAuthCode(String mobilephone) {
		RequestEntity request = new RequestEntity(EBusinessType.login, LoginActivity.this);
		request.setHost(1020);
		request.setUrlCut("anti/sms/auth-code/");//上传同盾
		MyBean param = request.getRequestParam();
		param.put("mobilePhone", mobilephone);
		param.put("token", FMAgent.onEvent(LoginActivity.this));
		param.put("_@isShowLoading", false);
		PortBusiness.getInstance().startBusiness(request, null);
	}
    
    /***** 获取验证码 ****/
    private void requestGetAuthCode(boolean isShowLoading, String mobilephone) {
        RequestEntity request = new RequestEntity(EBusinessType.sms, LoginActivity.this);// 请求手机验证码
        request.setHost(1020);
        request.setUrlCut("captcha/");
        MyBean param = request.getRequestParam();// 手机号码
        param.put("mobilephone", mobilephone);
        param.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(request, null);
    }
    
    /***** 同盾接口2 *****/
    private void requestAntiLogin(String mobilephone, String authcode) {
    	RequestEntity request = new RequestEntity(EBusinessType.login, LoginActivity.this);
    	request.setHost(1020);
    	request.setUrlCut("anti/user/");//上传同盾
		MyBean param = request.getRequestParam();
		param.put("mobilePhone", mobilephone);
		param.put("authCode", authcode);
		param.put("token", FMAgent.onEvent(LoginActivity.this));
		param.put("_@isShowLoading", false);
		PortBusiness.getInstance().startBusiness(request, null);
	}

    /***** 登录 *****/
    private void requestLogin(boolean isShowLoading, String mobilephone, String authcode) {
        RequestEntity request = new RequestEntity(EBusinessType.Index, LoginActivity.this);
        request.setHost(1003);
        JSONObject param = new JSONObject();
        try {
			param.put("mobilephone", mobilephone);
			param.put("authcode", authcode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        request.setRequest("index", "Login", param);
        MyBean p = request.getRequestParam();
        p.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(request, "indexLogin");
    }

    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
        super.onSucceed(businessType, isCache, response, session);
        switch (businessType) {
        case login://同盾接口
			LogUtil.e("tongdun", response.toString());
			break;
        case sms:// 获取短信验证码
        	// Only the inner "response" object is passed on; for voice, setGetVoiceAuthCodeData
        	// reads displayNum from it.
        	setGetAuthCodeData(response.optJSONObject("response"));
            break;
            
        case voice://获取语音验证码
            setGetVoiceAuthCodeData(response.optJSONObject("response"));
            break;
            
        default:
			// Login replies have no case of their own and land here. Passing the session to
			// TextUtils.equals also handles a null session, which then simply fails to match.
			if (TextUtils.equals((String)session, "indexLogin")) {// 登录
				btn_login_faster.setClickable(true);
				setLoginData(response);
				LocalBusiness.getInstance().requestDeviceReg(LoginActivity.this);
				LocalBusiness.getInstance().requestMyInvitationCode(LoginActivity.this, LoginActivity.this);
			}
			break;
        }
    }
    
    /** 登录 */
    private void setLoginData(JSONObject response) {
    	if (response != null) {
    		JSONObject data = response.optJSONObject("data");
    		if (data != null) {
    			JSONObject loginMainData = data.optJSONObject("main");
    			if (loginMainData != null) {
    				UserPreference.saveUser(LoginActivity.this, loginMainData.optString("userId"),
        					loginMainData.optString("nickname"),loginMainData.optString("img"),
        					loginMainData.optString("grade"), loginMainData.optString("mobilephone") ,
        					loginMainData.optString("username"), loginMainData.optInt("sex"),
        					loginMainData.optInt("hairType"),loginMainData.optString("area"),
        					loginMainData.optString("birthday") , loginMainData.optString("money"),
        					loginMainData.optString("growth"),loginMainData.optString("uatoken"),
        					loginMainData.optString("accessToken"),loginMainData.optString("refreshToken"));
    				
    				GroupPreference.setCompanyIcon(LoginActivity.this, loginMainData.optString("companyIcon"));
    				GroupPreference.setCompanyId(LoginActivity.this, loginMainData.optString("companyId"));
    				GroupPreference.setCompanyName(LoginActivity.this, loginMainData.optString("companyName"));
    				// companyUrl is written only when the key exists, so an existing stored value
    				// is kept if the reply omits it.
    				if (loginMainData.has("companyUrl")) {
    					GroupPreference.setCompanyUrl(LoginActivity.this, loginMainData.optString("companyUrl"));
					}
    				// The push alias moves from the device UUID to the user id fetched through
    				// LocalBusiness, after the user record has been saved above.
    				MiPushClient.unsetAlias(LoginActivity.this, DeviceUtils.getUUID(LoginActivity.this), null);
    		        MiPushClient.setAlias(LoginActivity.this, LocalBusiness.getInstance().getUserId(LoginActivity.this), null);
    		        // A user who came from the group entry but has no company id goes to
    		        // activation. This skips goBack and the "other" block below.
    		        if (TextUtils.isEmpty(GroupPreference.getCompanyId(LoginActivity.this)) && isFromGroup) {// 未激活企业
    					PageManage.toPage(PageDataKey.activationGroup);
    					PageManage.popTobPage();
    					return;
    				}else {
    					PageManage.goBack();
					}
    			}
    			
    			//公司首页信息
				JSONObject otherData = data.optJSONObject("other");
				if (otherData != null) {
					GroupPreference.setCompanyUrl(LoginActivity.this, otherData.optString("companyUrl"));
				}
    		}
		}
	}

    /** 获取短信验证码 */
	private void setGetAuthCodeData(JSONObject response) {
    	et_login_input_valid.setFocusable(true);
    	et_login_input_valid.setFocusableInTouchMode(true);
    	et_login_input_valid.requestFocus();
    	// Created on first use and shared with the voice countdown; onDestroy nulls it.
    	if (handler == null) {
    		handler = new Handler();
    	}
    	DialogUtils.showToast(LoginActivity.this, R.string.msg_athout_code_send);
        // Removing pending callbacks first keeps two countdowns from running at once if codes are
        // requested twice; the first tick comes one second later.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        
	}

	/** 获取语音验证码 */
    private void setGetVoiceAuthCodeData(JSONObject response) {
    	et_login_input_valid.setFocusable(true);
    	et_login_input_valid.setFocusableInTouchMode(true);
    	et_login_input_valid.requestFocus();
    	if (handler == null) {
    		handler = new Handler();
    	}
    	
    	// Shows the formatted displayNum from the voice reply and reveals the panel while the
    	// voice link stays disabled for the countdown.
    	tv_phone_number.setText(AndroidUtils.formatPhoneNumber(String.valueOf(response.optString("displayNum"))));
    	rl_voice_auth_code.setVisibility(View.VISIBLE);
		voice_auth_code.setEnabled(false);
		
    	handler.removeCallbacks(voiceCodeTimeDown);
    	handler.postDelayed(voiceCodeTimeDown, 1000);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling handler makes any runnable already queued stop at its null check, which ends the
        // countdown chains.
        runnable = null;
        handler = null;
    }

    /******************************* Handler + Runnable *******************************/

    private Runnable runnable = new Runnable() {
        public void run() {
            if(handler != null) {
                canGetAuthCodeTime--;
                tv_login_get_valid.setText(getString(R.string.get_auth_code_again) + "(" + canGetAuthCodeTime + ")");
                if (canGetAuthCodeTime == 0) {
                    canGetAuthCode = true;
                    canGetAuthCodeTime = 60;
                    tv_login_get_valid.setText(R.string.get_auth_code_again);
                    tv_login_get_valid.setEnabled(true);
                    tv_login_get_valid.setTextColor(getResources().getColor(R.color.nickname));
                }else {
                	canGetAuthCode = false;
                	tv_login_get_valid.setEnabled(false);
                    tv_login_get_valid.setTextColor(getResources().getColor(R.color.disable_text_color));
                    handler.postDelayed(this, 1000);
				}
            }
        }
    };
    
    /** 语言验证码倒计时 */
    private Runnable voiceCodeTimeDown = new Runnable() {
        public void run() {
            if(handler != null) {
                voiceAuthCodeTime--;
                if (voiceAuthCodeTime == 0) {
                	handler.removeCallbacks(voiceCodeTimeDown);
                	canGetVoiceAuthCode = true;
                	voiceAuthCodeTime = 30;
                    voice_auth_code.setEnabled(true);
                    rl_voice_auth_code.setVisibility(View.GONE);
                }else {
                	canGetVoiceAuthCode = false;
                    handler.postDelayed(this, 1000);
				}
            }
        }
    };

    @Override
    public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
        super.onErrorResult(businessType, errorCode, errorInfo, session);
        switch (businessType) {
        case login:
        	LogUtil.e("tongdun", "errorCode = " + errorCode + ",errorInfo = " + errorInfo);
        	break;
        case sms://获取短信验证码返回
        case voice://获取语音验证码返回
			// SMS and voice errors are passed to LocalBusiness.setErrorCodeFilter along with the
			// code and message; the countdown is not started, so the buttons keep their state.
			LocalBusiness.getInstance().setErrorCodeFilter(LoginActivity.this, errorCode, errorInfo);
			break;
	        default:
			LocalBusiness.getInstance().setErrorCodeFilter(LoginActivity.this, errorCode, errorInfo);
				// Only a failed login re-enables the login button that onClick made unclickable.
				if (TextUtils.equals((String)session, "indexLogin")) {
					btn_login_faster.setClickable(true);
					
				}
				break;
        }
    }
}
