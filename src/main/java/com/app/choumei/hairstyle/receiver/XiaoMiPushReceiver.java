/*
 * Handles push callbacks from the Xiaomi push SDK. After a successful "register" command it sets
 * the push alias to the current user id. For each non-empty message it reads the title,
 * description, msgType and data from the JSON content and builds an intent for the splash screen,
 * the notification screen or the launcher entry. It records whether the app was in the foreground,
 * then posts an auto-cancelling notification with sound and a short vibration. The static counter
 * gives each notification its own PendingIntent request code and notification id.
 */
package com.app.choumei.hairstyle.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.com.anaf.util.LogUtil;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.PushPreference;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiPushReceiver extends PushMessageReceiver {

	/**
	 * count++ passes the old value as the request code and then notify uses the new value, so from
	 * 0 the request code is 0 and the id is 1. Distinct request codes stop a new PendingIntent
	 * from replacing an earlier one.
	 */
	public static int count = 0;
	private Vibrator vibrator = null;

	// 注册成功后以用户id设置别名
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		
		if("register".equals(command)){
			MiPushClient.setAlias(context, LocalBusiness.getInstance().getUserId(context), null);
			LogUtil.d("push", "register success");
		}
	}
	
	//收到推送
	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {
		String pushContent = message.getContent();
		
		// The alias lookup only feeds the logs below.
		List<String> allAlias = MiPushClient.getAllAlias(context);
		if(allAlias == null || allAlias.size() < 1){
			LogUtil.d("push", "alias:no alias ,message alias:"+message.getTitle());
		}else{
			LogUtil.d("push", "alias:"+allAlias.get(0)+",message alias:"+message.getTitle());
		}
		
		//标题,可显示
		LogUtil.d("push", "title content:"+message.getTitle());
		//内容,可显示
		LogUtil.d("push", "description content:"+message.getDescription());
		
		LogUtil.d("push", "push content:"+pushContent);
		LogUtil.d("push", "msg alias:"+message.getAlias());
							
		// Messages with empty content post no notification at all.
		if(!TextUtils.isEmpty(pushContent)){
			try {
				// "title" and "desc" from the content replace the SDK's own title and description,
				// or become "" when missing. If parsing fails, the SDK values are kept.
				JSONObject messageObject = new JSONObject(pushContent);
				if(messageObject != null){
					message.setTitle(messageObject.optString("title"));
					message.setDescription(messageObject.optString("desc"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
			//推送消息标题
			String title = message.getTitle();
			//推送消息内容
			String message_ = message.getDescription();
			//通知管理器
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			//消息提示图标
			int icon = com.app.choumei.hairstyle.R.drawable.ic_launcher;
			//消息标题
			CharSequence tickerText = context.getString(R.string.app_name);
			//消息时间
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, tickerText, when);
			// If no component is set below, this intent opens the package's launcher entry.
			Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
			notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			notificationIntent.setPackage(context.getPackageName());
			
			
			if(!TextUtils.isEmpty(pushContent)){
				try {
					JSONObject messageObject = new JSONObject(pushContent);
					if(messageObject != null){
						JSONObject data = messageObject.optJSONObject("data");
						if(data != null){
							// msgType is read from the top level, not from "data". Types 4 and 6
							// open SplashActivity; any other type first saves the raw content,
							// then opens NotificationActivity. Without a "data" object the
							// launcher intent is kept.
							int msgType = messageObject.optInt("msgType");
							if(msgType == 4 || msgType == 6){
								notificationIntent.setComponent(new ComponentName("com.app.choumei.hairstyle",
										"com.app.choumei.hairstyle.view.SplashActivity"));
							}else{
								PushPreference.savePushContent(context, pushContent);
								notificationIntent.setComponent(new ComponentName("com.app.choumei.hairstyle",
										"com.app.choumei.hairstyle.view.NotificationActivity"));
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			
			notificationIntent.putExtra("notify", true);
			// NEW_TASK is required to start an activity from a receiver context.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			
			// The app counts as loaded only when the top activity's class name starts with the
			// package name, for example "com.app.choumei.hairstyle.view.X".
			if(context.getPackageName() != null && getTopActivityName(context) != null){
				if(getTopActivityName(context).startsWith(context.getPackageName())){
					PushPreference.setAppLoad(context, true);
				}else{
					PushPreference.setAppLoad(context, false);
				}
			}else{
				PushPreference.setAppLoad(context, false);
			}
			
			PendingIntent contentIntent = PendingIntent.getActivity(context, count++,
					notificationIntent, 0);

			// DEFAULT_SOUND plays the system sound, and AUTO_CANCEL removes the notification once
			// it is tapped.
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.setLatestEventInfo(context, title, message_, contentIntent);
			mNotificationManager.notify(count, notification);
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for 600 ms with each notification.
			vibrator.vibrate(600);
		}
	}
	
	public static String getTopActivityName(Context context) {
	    String topActivityClassName=null;
	    ActivityManager activityManager =
	    (ActivityManager)(context.getSystemService(android.content.Context.ACTIVITY_SERVICE ));
	    // Asking for one task returns at most the front task; with none, the method returns null.
	    List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
	    if(runningTaskInfos != null && !runningTaskInfos.isEmpty()){
	        ComponentName f=runningTaskInfos.get(0).topActivity;
	        topActivityClassName=f.getClassName();
	    }
	    return topActivityClassName;
	}
}
