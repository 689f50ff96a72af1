/*
 * Runs a Umeng update check with the automatic popup turned off, so the listeners here decide what
 * the user sees. It calls the OnCheckUpdateComplete callback when the check ends, or when the
 * update dialog reports button status 6.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.utils.Log;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class UpdateUtil {

	public interface OnCheckUpdateComplete {
		public void checkUpdateComplete();
	}

	private OnCheckUpdateComplete onCheckUpdateComplete;

	public void setOnCheckUpdateComplete(
			OnCheckUpdateComplete onCheckUpdateComplete) {
		this.onCheckUpdateComplete = onCheckUpdateComplete;
	}

	private void checkComp() {
		if (onCheckUpdateComplete != null)
			onCheckUpdateComplete.checkUpdateComplete();
	}

	/**
	 * 友盟更新
	 * 
	 * @param mContext
	 *            上下文
	 * @param isAtSplash
	 *            是否是启动界面的更新
	 */
	public void initUpdate(final Context mContext, final boolean isAtSplash) {
		Log.LOG = true;
		// With the popup off, case 0 below must open the dialog itself.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi网络环境下也进行更新提醒
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				// No checkComp here; once an update is shown, completion is reported only from the
				// dialog listener on status 6.
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
					break;
				case 1: // has no update
					checkComp();
					// isAtSplash silences only this toast; the network toasts below show on every
					// screen.
					if (!isAtSplash)
						Toast.makeText(mContext, "恭喜你，已是最新版本", Toast.LENGTH_SHORT)
								.show();
					break;
				case 2: // none wifi
					checkComp();
					Toast.makeText(mContext, "没有wifi连接， 只在wifi下更新",
							Toast.LENGTH_SHORT).show();
					break;
				case 3: // time out
					checkComp();
					Toast.makeText(mContext, "网络好像出了点问题~",
							Toast.LENGTH_SHORT).show();
					break;
				// Status 7 only reports completion, with no toast.
				case 7:
					checkComp();
					break;
				}
			}
		});

		UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {

			@Override
			public void OnDownloadStart() {
				Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void OnDownloadUpdate(int progress) {

			}

			@Override
			public void OnDownloadEnd(int result, String file) {

			}

		});

		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {

			@Override
			public void onClick(int status) {
				switch (status) {
				case 6:
					checkComp();
					break;
				}
			}
		});
		// The listeners are stored on the static agent, so they are set before this call starts
		// the check, and a later initUpdate replaces them.
		UmengUpdateAgent.update(mContext);
	}

}
