/*
 * Opened from a push notification, it shows an empty untitled view, routes the stored payload and
 * finishes at once. getPushInfo starts the splash screen when the app is not loaded and records
 * the notify flag for later. Otherwise it parses the payload, passes msgType and data to toPage,
 * then clears the stored payload. toPage is also called from MainActivity and maps message types
 * to pages through PageManage, falling back to MainActivity. For web-link messages of type SYS it
 * also sends a read mark for the message id.
 */
package com.app.choumei.hairstyle.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.LogUtil;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.receiver.XiaoMiPushReceiver;
import com.app.choumei.hairstyle.util.PushPreference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知跳转
 * 
 */
public class NotificationActivity extends Activity {
	private static final String TAG = "NotificationActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setBackgroundResource(0);
		// An empty view with no background keeps the screen blank while getPushInfo routes and
		// finishes.
		setContentView(view);
		getPushInfo();
	}

	/**
	 * 跳转
	 */
	private void getPushInfo() {
		LogUtil.d("push", "notify content:" + PushPreference.getPushContent(this) + ",notify = " + getIntent().getBooleanExtra("notify", false));
		// Same gate as MainActivity.setPush: a stored payload plus notify=true. Without both, it
		// only cancels the notification and finishes.
		if (!TextUtils.isEmpty(PushPreference.getPushContent(this))&&getIntent().getBooleanExtra("notify", false)) {
			// When the app is not loaded, the launching intent, extras included, is reused to
			// start SplashActivity, and the payload stays in storage.
			if(!PushPreference.isAppLoad(this)){//程序没启动
				PushPreference.setAppLoadNotify(this, getIntent().getBooleanExtra("notify", false));
				Intent intent = getIntent();
				intent.setClass(this, SplashActivity.class);
				startActivity(intent);
			}else{
				String content = PushPreference.getPushContent(this);
				LogUtil.d("push", "content:" + content);
				if (!TextUtils.isEmpty(content)) {
					try {
						JSONObject object = new JSONObject(content);
						if (object != null) {
							JSONObject data = object.optJSONObject("data");
							if (data != null) {
								int msgType = object.optInt("msgType");
								toPage(NotificationActivity.this, msgType,data);
							}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				 // Cleared after routing whether or not parsing worked, so the payload is used
				 // once.
				 PushPreference.savePushContent(NotificationActivity.this, "");
			}
		}
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the notification whose id is the receiver's static count. This and finish run on
		// every path.
		mNotificationManager.cancel(XiaoMiPushReceiver.count);
		finish();
	}

	/**
	 * 根据推送类型跳转到对应页面
	 */
	public static void toPage(Context context, int msgType, JSONObject data) {
		// Every field is read with opt methods, so missing keys give "" or 0 rather than
		// exceptions. Each case uses only its own fields.
		String ticketNo = data.optString("ticketNo");
		String link = data.optString("link");
		String itemId = data.optString("itemId");
		String salonId = data.optString("salonId");
		String itemName = data.optString("itemName");
		String orderTicketId = data.optString("orderTicketId");
		int commentId = data.optInt("commentId");
		String articleCodeId = data.optString("articleCodeId");
		
		// Stays null for unmatched types and is passed that way to toHome.
		Intent intent = null;
		switch (msgType) {
		case 2:
			intent = new Intent();
			intent.putExtra("ticketNo", ticketNo);
			PageManage.toPageKeepOldPageState(PageDataKey.choumeiTicketDetails, intent);
			break;
		case 3:
			intent = new Intent();
			intent.putExtra("isFromMyChoumei", true);
			PageManage.toPageKeepOldPageState(PageDataKey.vouchers, intent);
			break;
		case 5:
			intent = new Intent();
			intent.putExtra("itemId",itemId);
			intent.putExtra("salonId", salonId);
			intent.putExtra("itemName", itemName);
			intent.putExtra("orderTicketId", orderTicketId);
			// The page depends on commentId: 7 opens evaluateDetails, while 0 or a missing id
			// opens evaluate. Both get the same four extras.
			if(commentId>0){
				PageManage.toPageKeepOldPageState(PageDataKey.evaluateDetails, intent);
			}else{
				PageManage.toPageKeepOldPageState(PageDataKey.evaluate, intent);
			}
			
			break;
		case 10:
			String msgId = data.optString("msgId");
			String type = data.optString("type");
			// Only SYS messages send the read request. It goes out without a loading indicator and
			// is not waited on before the web page opens with sharing hidden.
			if(TextUtils.equals("SYS", type)){
				requestSystemMsgRead(context, false, msgId);
			}
			intent = new Intent();
			intent.putExtra("url", link);
			intent.putExtra("isNotShowShare", true);
			PageManage.toPageKeepOldPageState(PageDataKey.webview, intent);
			break;
		case 11:
			//预约详情界面
			intent = new Intent();
			intent.putExtra("articleCodeId",articleCodeId);
			PageManage.toPageKeepOldPageState(PageDataKey.bookingDetailN, intent);
			break;
		// Any other type, including 0 from a missing msgType, goes home only when toHome's
		// conditions hold.
		default://首页
			toHome(context, intent);
			break;
		}

	}

	/**
	 * 跳转到首页
	 * @param context
	 * @param intent
	 */
	private static void toHome(Context context, Intent intent) {
		// Starts MainActivity only when there is no back page key and a current page exists whose
		// class name differs from PageDataKey.home. Otherwise nothing opens.
		if (TextUtils.isEmpty(PageManage.getBackPageKey())
				&& PageManage.getCurrentPage() != null
				&& !TextUtils.equals(PageManage.getCurrentPage().getClass().getName(), PageDataKey.home)) {
			intent = new Intent();
			intent.setClass(context, MainActivity.class);
			context.startActivity(intent);
		}
	}
	/**
	 * 接口已读消息标记
	 * @param processMsgId
	 */
	private static void requestSystemMsgRead(final Context context,boolean isShowLoading,String processMsgId) {
		// All callbacks are empty, so success or failure changes nothing here. getContext only
		// supplies the captured context.
		RequestEntity requestEntity = new RequestEntity(EBusinessType.read, new IBusinessHandle() {

			@Override
			public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject resultObject,
					Object processData) {
			}

			@Override
			public void onErrorResult(EBusinessType businessType, String errorCode, String errorMsg,
					Object processData) {
			}

			@Override
			public void onCancel(EBusinessType businessType, Object processData) {
			}

			@Override
			public Context getContext() {
				return context;
			}
		});
		requestEntity.setHost(1020);
		requestEntity.setUrlCut("message/");
		MyBean request = requestEntity.getRequestParam();
		// The message id is sent as the ids parameter, and the loading choice rides along under
		// its own key.
		request.put("ids",processMsgId);
		request.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(requestEntity, null);
	}

}
