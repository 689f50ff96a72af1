/*
 * Uploads a batch of local images to Qiniu cloud storage in two stages. requestGetToken asks the
 * app server for one fileName/uptoken pair per image, and onSucceed hands the reply to
 * setGetTokenData, which re-encodes each image and starts its upload. Every per-file reply reaches
 * one shared completion handler: a success adds to imageData, a failure lowers currentLen, and
 * checkCompleted reports success once the two match. A Handler re-checks every ten seconds and
 * reports failure only when the network is gone. Both outcomes go to the listener set through
 * setOnQiNiuUploadImageLinstener.
 */
package com.app.choumei.hairstyle.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.model.net.NetUtil;
import cn.com.anaf.util.LogUtil;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiNiuUploadImage implements IBusinessHandle {

	/**
	 * Used for the user id, strings and toasts, and cast to Activity when a loading dialog is
	 * shown, so it must be an Activity in that case.
	 */
	private Context context;
	// 上传成功后返回的数据集合
	private List<String> imageData;
	/**
	 * Delay between timeout checks: 10 × 1000 = 10,000 ms.
	 */
	private final int UP_LOAD_OUT_TIME = 1000 * 10;
	// 是否显示loading
	private boolean isShowLoading = false;

	// 上传成功的图片数量
	private int upLoadScuCount = 0;

	/** 上传的图片列表 **/
	public List<String> filePathList;
	/**
	 * Number of tokens returned by the server, which is also the number of uploads started.
	 */
	private int dataLen;
	/**
	 * Starts equal to dataLen and drops by one for each failed upload, so it holds how many
	 * successes finish the batch.
	 */
	private int currentLen;

	public QiNiuUploadImage(Context context, List<String> filePathList) {
		this.context = context;
		this.filePathList = filePathList;
	}

	/**
	 * 上传成功或者存在失败之后的回调接口
	 * 
	 */
	public interface OnQiNiuUploadImageLinstener {
		/** 失败后回调: 如果errorCode、errorInfo为空证明网络原因等一些其它原因 **/
		public void onUploadError(String errorCode, String errorInfo);

		/**
		 * 成功后回调
		 * 
		 * @param object
		 *            七牛返回的json
		 */
		public void onUploadSucceed(JSONObject object);
	}

	private OnQiNiuUploadImageLinstener onQiNiuUploadImageLinstener;

	public void setOnQiNiuUploadImageLinstener(
			OnQiNiuUploadImageLinstener onQiNiuUploadImageLinstener) {
		this.onQiNiuUploadImageLinstener = onQiNiuUploadImageLinstener;
	}

	private void uploadIamge(String filePath, String fileName, String uptoken,
			UpCompletionHandler upCompletionHandler) {
		UploadManager uploadManager = new UploadManager();
		uploadManager.put(filePath, fileName, uptoken, upCompletionHandler,
				null);
	}

	/**
	 * filePathList must be in the same order as the tokens the server returns. num is sent as the
	 * number of tokens wanted. The reply arrives in onSucceed or onErrorResult, and the
	 * isShowLoading flag is kept for setGetTokenData.
	 */
	public void requestGetToken(boolean isShowLoading, int type, int num) {
		this.isShowLoading = isShowLoading;
		RequestEntity request = new RequestEntity(
				EBusinessType.token, this);
		request.setHost(1013);
		request.setUrlCut("/file/qiniu/get-");
		MyBean req = request.getRequestParam();
		req.put("userId", LocalBusiness.getInstance().getUserId(context));
		req.put("type", type);
		req.put("num", num);
		req.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		// Closes the request's loading dialog first; setGetTokenData may open a new one for the
		// uploads.
		DialogUtils.getInstance().closeLoading();
		switch (businessType) {
		case token:
			setGetTokenData(response);
			break;
		}
	}

	/**
	 * Joins the stored JSON replies of successful uploads into one array string, e.g. two
	 * successes give "[{...},{...}]". Returns "" before any token reply has been handled, and
	 * entries that fail to parse are dropped.
	 */
	public String getImageData() {
		if (imageData == null)
			return "";
		JSONArray ja = new JSONArray();
		for (String data : imageData) {
			try {
				JSONObject jo = new JSONObject(data);
				ja.put(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ja.toString();
	}

	// 上传超时检测: 无网络且未全部上传成功时回调失败，否则继续等待
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// isSuccess is set by checkCompleted; once it is true the check stops re-posting
				// itself.
				if (!isSuccess) {
					if (!NetUtil.isNetworkAvailable(context)
							&& upLoadScuCount < currentLen) {
						cn.com.anaf.util.DialogUtils.showToast(context,
								context.getString(R.string.no_net));
						DialogUtils.getInstance().closeLoading();
						uploadErr("", "");
					} else {
						handler.sendEmptyMessageDelayed(1, UP_LOAD_OUT_TIME);
					}
				}

				break;

			default:
				break;
			}
		};
	};

	/**
	 * 根据图片长度以及数量获取上传七牛token请求返回数据
	 * 
	 * @param response
	 */
	private void setGetTokenData(JSONObject response) {

		if (response == null)
			return;
		// Expects {"response":{"data":[{"fileName":..,"uptoken":..},...]}}. A missing level or an
		// empty data array returns without uploading or notifying the listener.
		JSONObject resp = response.optJSONObject("response");
		if (resp == null)
			return;
		final JSONArray data = resp.optJSONArray("data");
		dataLen = data == null ? 0 : data.length();
		currentLen = dataLen;

		if (data == null || dataLen <= 0)
			return;
		imageData = new ArrayList<String>();

		UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {

			@Override
			public void complete(String key, ResponseInfo info,
					JSONObject response) {
				// A reply with no body fails the whole batch at once.
				if (response == null) {
					DialogUtils.getInstance().closeLoading();
					uploadErr("", "");
					return;
				}
				LogUtil.i("qiniu__response", response + "");
				String error = response.optString("error");
				// An error field, or code 10902, counts the file as failed: currentLen drops so
				// the remaining successes can still complete the batch. E.g. with 3 files and one
				// error, currentLen becomes 2 and two successes finish it.
				if (!TextUtils.isEmpty(error)) {
					currentLen--;
					checkCompleted(response);
					return;
				}

				String code = response.optString("code");
				if (TextUtils.equals("10902", code)) {
					currentLen--;
					checkCompleted(response);
					return;
				}

				JSONObject resp = response.optJSONObject("response");
				if (resp == null)
					return;

				// Only a reply with a nested response object counts as a success; its text is
				// stored for getImageData.
				upLoadScuCount++;
				imageData.add(resp + "");
				checkCompleted(response);
			}

		};

		UploadManager uploadManager = new UploadManager();
		if (isShowLoading)
			DialogUtils.getInstance().showLoading((Activity) context);
		for (int i = 0; i < dataLen; i++) {
			// The i-th token is paired with the i-th entry of filePathList, so that list needs at
			// least dataLen entries.
			JSONObject item = (JSONObject) data.opt(i);
			String fileName = item.optString("fileName");
			String uptoken = item.optString("uptoken");
			String filePath = filePathList.get(i);
			// Sends the re-encoded bytes rather than the file itself.
			uploadManager.put(bitmap2Bytes(filePath), fileName, uptoken,
					upCompletionHandler, null);
		}

		// The first timeout check runs ten seconds after all uploads were queued.
		handler.sendEmptyMessageDelayed(1, UP_LOAD_OUT_TIME);

	}

	private boolean isSuccess = false;

	/**
	 * Runs after every per-file reply and fires once imageData holds currentLen entries, passing
	 * only the reply that completed the count. If every file fails, currentLen reaches 0 and
	 * matches the empty list, so success is reported with no data.
	 */
	private void checkCompleted(JSONObject response) {
		if (imageData.size() != currentLen)
			return;
		isSuccess = true;
		DialogUtils.getInstance().closeLoading();
		handler.removeMessages(1);
		if (onQiNiuUploadImageLinstener != null)
			onQiNiuUploadImageLinstener.onUploadSucceed(response);
	}

	/**
	 * Decodes the image through ImageUtils within 600 by 600 pixels, converts it to bytes and
	 * recycles the bitmap. Returns null for an empty path or when decoding throws IOException.
	 */
	private byte[] bitmap2Bytes(String filePath) {
		if (TextUtils.isEmpty(filePath))
			return null;

		Bitmap bitmap = null;
		byte[] data = null;
		int maxWidth = 600;
		int maxHeight = 600;
		try {
			bitmap = ImageUtils.getBigSizeImangeByFilepaht(filePath, maxWidth,
					maxHeight, 100);
			data = ImageUtils.bitMap2Byts(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageUtils.recycleBmp(bitmap);
		return data;
	}

	/**
	 * Stops the timeout check before telling the listener. Empty code and info mean a failure with
	 * no server reply or no network.
	 */
	private void uploadErr(String errorCode, String errorInfo) {
		handler.removeMessages(1);
		if (onQiNiuUploadImageLinstener != null)
			onQiNiuUploadImageLinstener.onUploadError(errorCode, errorInfo);
	}

	@Override
	public void onCancel(EBusinessType businessType, Object session) {
		DialogUtils.getInstance().closeLoading();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		DialogUtils.getInstance().closeLoading();
		switch (businessType) {
		case token:
			// The error filter runs first; then the listener gets the same code and info.
			LocalBusiness.getInstance().setErrorCodeFilter(context,
					errorCode, errorInfo);
			uploadErr(errorCode, errorInfo);
			break;
		}
	}
}
