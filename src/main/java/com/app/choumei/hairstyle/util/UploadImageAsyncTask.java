/*
 * Posts images to a server as multipart/form-data on an AsyncTask background thread and reports
 * the outcome to an UploadState callback on the UI thread. The first constructor selects HEADER
 * mode, which sends one image from filePath. The second selects MULTIPLE mode, which sends the
 * text fields in textMap and then each image in fileNameList. Both modes scale the image through
 * ImageUtils, stream it through UploadUtil.bitmap2IS, and count an HTTP 200 reply whose JSON has
 * result 1 as success. getCode is a separate static helper that builds a request envelope.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.alipay.sdk.encrypt.MD5;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageAsyncTask extends AsyncTask<String, Void, Integer> {

	private Context context;
	private String filePath;
	/**
	 * Parsed JSON body of a 200 reply, later passed to uploadSucceed.
	 */
	private JSONObject obj;
	private boolean isRound;
	/**
	 * Set only in HEADER mode, so uploadSucceed receives null in MULTIPLE mode.
	 */
	private Bitmap bitmap;

	private UploadState mUploadState;

	private Map<String, String> textMap;

	private String PREFIX = "--";
	private String LINE_END = "\r\n";
	private String CONTENT_TYPE = "multipart/form-data"; // 内容类型
	private final int TIME_OUT = 10 * 1000; // 超时时间
	private final String CHARSET = "utf-8"; // 设置编码
	/**
	 * A new random boundary per task; the Content-Type header and every part separator must use
	 * this same value.
	 */
	private String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成

	/**
	 * Set by the constructor to HEADER or MULTIPLE, and read by doInBackground to pick the upload
	 * method.
	 */
	private int uploadState;
	public final static int HEADER = 3;
	public final static int MULTIPLE = 4;

	private List<String> fileNameList;
	private int reqWid;

	public UploadImageAsyncTask(Context context, String filePath,
			boolean isRound, HashMap<String, String> textMap,
			UploadState mUploadState) {
		super();
		this.context = context;
		this.filePath = filePath;
		this.isRound = isRound;
		this.mUploadState = mUploadState;
		this.textMap = textMap;
		uploadState = HEADER;
	}

	public UploadImageAsyncTask(Context context, List<String> fileNameList,
			HashMap<String, String> textMap, int reqWid,
			UploadState mUploadState) {
		super();
		this.context = context;
		this.mUploadState = mUploadState;
		this.fileNameList = fileNameList;
		this.textMap = textMap;
		this.reqWid = reqWid;
		uploadState = MULTIPLE;
	}

	@Override
	protected void onPreExecute() {
		if (mUploadState != null) {
			mUploadState.preUpload();
		}
	}

	// 参数说明 第一个String 上传地址, 第二个是String 文件名
	@Override
	protected Integer doInBackground(String... params) {
		// HEADER mode reads params[0] as the URL and params[1] as the filename sent in the part,
		// so it needs two params; MULTIPLE mode reads only the URL.
		return uploadState == HEADER ? uploadHeaderIamge(params[0], params[1])
				: uploadImage(params[0]);
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Both upload methods return only UPLOAD_SUCCEED or UPLOAD_ERROR.
		switch (result) {
		case UPLOAD_SUCCEED:
			if (mUploadState != null)
				mUploadState.uploadSucceed(bitmap, obj, textMap);
			break;
		case UPLOAD_ERROR:
			if (mUploadState != null)
				mUploadState.uploadError();
			break;
		}
	}

	public static final int UPLOAD_SUCCEED = 1;
	public static final int UPLOAD_ERROR = 2;

	public interface UploadState {
		// 上传成功时候的操作
		public void uploadSucceed(Bitmap bitmap, JSONObject jo,
				Map<String, String> textMap);

		// 上传失败时候的操作
		public void uploadError();

		// 上传之前的操作
		public void preUpload();
	}

	/**
	 * Opens a POST connection with 10-second connect and read timeouts, output enabled for the
	 * body and caching off.
	 */
	private HttpURLConnection init(String urlStr) throws IOException {
		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		/* 允许Input、Output，不使用Cache */
		conn.setReadTimeout(TIME_OUT);
		conn.setConnectTimeout(TIME_OUT);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		/* 设置传送的method=POST */
		conn.setRequestMethod("POST");
		/* 设置Charset */
		conn.setRequestProperty("Charset", CHARSET);
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
				+ BOUNDARY);
		return conn;
	}

	private int uploadImage(String urlStr) {
		Log.i("UploadImageAsyncTask url", urlStr);
		int res = 0;
		DataOutputStream dos = null;
		try {
			HttpURLConnection conn = init(urlStr);

			dos = new DataOutputStream(conn.getOutputStream());
			// 先发送文本，参数
			if (textMap != null) {
				StringBuffer strBuf = new StringBuffer();
				Iterator<Map.Entry<String, String>> iter = textMap.entrySet()
						.iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> entry = iter.next();
					String inputName = entry.getKey();
					String inputValue = entry.getValue();
					if (inputValue == null) {
						continue;
					}
					strBuf.append(LINE_END).append(PREFIX).append(BOUNDARY)
							.append(LINE_END);
					strBuf.append("Content-Disposition: form-data; name=\""
							+ inputName + "\"\r\n\r\n");
					strBuf.append(inputValue);
				}
				Log.i("UploadImageAsyncTask param", strBuf.toString());
				dos.write(strBuf.toString().getBytes());
			}

			if (fileNameList != null) {
				for (int i = 0; i < fileNameList.size(); i++) {
					String filename = fileNameList.get(i);
					// Empty names are skipped. A name without a dot makes lastIndexOf return -1,
					// substring then throws, and the catch turns that into UPLOAD_ERROR.
					if ("".equals(filename)) {
						continue;
					}
					Bitmap bitmap = ImageUtils.getImage(filename, reqWid);
					String fileType = filename.substring(filename
							.lastIndexOf("."));
					// The sent name is the current time in milliseconds plus the original
					// extension, e.g. "photo.png" becomes "<millis>.png". It serves as both the
					// field name and the filename.
					String uploadFileName = System.currentTimeMillis()
							+ fileType;
					StringBuffer sb = new StringBuffer();
					sb.append(LINE_END);
					sb.append(PREFIX);
					sb.append(BOUNDARY);
					sb.append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\""
							+ uploadFileName + "\"; filename=\""
							+ uploadFileName + "\"" + LINE_END);
					sb.append("Content-Type: application/octet-stream; charset="
							+ CHARSET + LINE_END);
					sb.append(LINE_END);
					Log.i("UploadImageAsyncTask file", sb.toString());

					dos.write(sb.toString().getBytes());

					InputStream is = UploadUtil.bitmap2IS(bitmap);

					// Copies the encoded image in chunks of up to 1 MiB (1,048,576 bytes).
					byte[] bytes = new byte[1048576];
					int len = 0;

					while ((len = is.read(bytes)) != -1) {
						Log.i("UploadImageAsyncTask file", bytes.toString());
						dos.write(bytes, 0, len);
					}

					is.close();
					ImageUtils.recycleBmp(bitmap);
				}
				// The closing delimiter is CRLF, then "--" plus the boundary plus "--", then CRLF,
				// which ends the multipart body.
				dos.write(LINE_END.getBytes());
				byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
						.getBytes();
				dos.write(end_data);
				dos.flush();
				dos.close();
			}
			res = conn.getResponseCode();

			Log.i("UploadImageAsyncTask Code", res + "");
			// Any status other than 200 is an error, and a 200 reply must still parse as JSON with
			// result 1.
			if (res == 200) {

				InputStreamReader input = new InputStreamReader(
						conn.getInputStream(), CHARSET);
				StringBuffer responseBuf = new StringBuffer();
				int ch;
				// Reads the reply one char at a time, decoded as UTF-8.
				while ((ch = input.read()) != -1) {

					responseBuf.append((char) ch);
				}
				obj = new JSONObject(responseBuf.toString());
				Log.i("UploadImageAsyncTask res", responseBuf.toString());

				int result = obj.optInt("result");

				return result == 1 ? UPLOAD_SUCCEED : UPLOAD_ERROR;
			}
			return UPLOAD_ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			return UPLOAD_ERROR;
		} finally {
			// Closes the stream on every path, including after the close already done inside the
			// try.
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends one image under the form field "uploadedfile" with the caller's filename. With a null
	 * filePath nothing is sent and UPLOAD_ERROR is returned, as it also is after any exception.
	 */
	private int uploadHeaderIamge(String urlStr, String filename) {
		DataOutputStream dos = null;
		try {
			Log.i("UploadImageAsyncTask url", urlStr);
			HttpURLConnection conn = init(urlStr);

			if (filePath != null) {
				dos = new DataOutputStream(
						conn.getOutputStream());
				StringBuffer sb = new StringBuffer();
				// Unlike uploadImage, this single part starts with the boundary and no leading
				// CRLF.
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				sb.append("Content-Disposition: form-data; name=\"uploadedfile\"; filename=\""
						+ filename + "\"" + LINE_END);
				sb.append("Content-Type: application/octet-stream; charset="
						+ CHARSET + LINE_END);
				sb.append(LINE_END);
				Log.i("UploadImageAsyncTask param", sb.toString());

				dos.write(sb.toString().getBytes());

				// Round images are scaled to a 90 dp square converted to pixels; other images are
				// scaled to width 720.
				if (isRound) {
					int reqWid = AndroidUtils.dipTopx(90, context);
					bitmap = ImageUtils.getImage(filePath, reqWid, reqWid);
				} else {
					bitmap = ImageUtils.getImage(filePath, 720);
				}
				InputStream is = UploadUtil.bitmap2IS(bitmap);
				byte[] bytes = new byte[1024];
				int len = 0;
				while ((len = is.read(bytes)) != -1) {
					dos.write(bytes, 0, len);
				}
				is.close();
				dos.write(LINE_END.getBytes());
				byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
						.getBytes();
				Log.i("UploadImageAsyncTask file", end_data.toString());
				dos.write(end_data);
				dos.flush();
				dos.close();

				int res = conn.getResponseCode();

				if (res == 200) {

					InputStreamReader input = new InputStreamReader(
							conn.getInputStream(), CHARSET);
					StringBuffer responseBuf = new StringBuffer();
					int ch;
					while ((ch = input.read()) != -1) {

						responseBuf.append((char) ch);
					}
					obj = new JSONObject(responseBuf.toString());
					Log.i("UploadImageAsyncTask res", responseBuf.toString());

					int result = obj.optInt("result");

					return result == 1 ? UPLOAD_SUCCEED : UPLOAD_ERROR;
				}
				return UPLOAD_ERROR;
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return UPLOAD_ERROR;
	}

	/**
	 * 生成requestParam
	 */
	public static JSONObject getCode(String to, String type, JSONObject body) {
		// requestParam格式
		/*
		 * requestParam { ver : xx //版本号 time ：xxx //时间 from : xxx //请求平台 to :
		 * xxx //目标平台 type : xxx //业务类型 seq : xxx //请求包唯一标识
		 * body : {} //body }
		 */
		JSONObject requestParam = new JSONObject();
		// "from" holds the http.agent system property; if that property is unset, org.json's put
		// with a null value leaves "from" out.
		String agent = System.getProperty("http.agent");
		String time = System.currentTimeMillis() + "";
		try {
			requestParam.put("ver", "1.0");
			requestParam.put("time", time);
			requestParam.put("from", agent);
			requestParam.put("to", to);
			requestParam.put("type", type);
			// seq is MD5.a applied to the same time string stored under "time".
			requestParam.put("seq", MD5.a(time));
			if (body != null) {
				requestParam.put("body", body);
			} else {
				// A null body is sent as an empty string rather than left out.
				requestParam.put("body", "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A JSONException is only logged, and the object built up to that point is still returned.
		return requestParam;
	}

}
