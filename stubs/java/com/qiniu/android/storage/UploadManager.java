// Stand-in for the Qiniu Android SDK's UploadManager (qiniu-android-sdk 7.0.9, whose client talks
// only to the vendor's public upload hosts, unreachable here). It posts the bytes to the upload
// path of the backend stand-in, "<host>qiniu/upload?key=…" with the header
// "Authorization: UpToken <token>", and hands its JSON answer to the handler on the main thread.
// The host is the system property "qiniu.upload", else "choumei.server" (the app's servers), else
// http://localhost:8080/.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public final class UploadManager {

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        byte[] data = null;
        try {
            data = Files.readAllBytes(new File(filePath).toPath());
        } catch (Exception e) {
            // Sent as no data.
        }
        put(data, key, token, handler, options);
    }

    public void put(final byte[] data, final String key, final String token, final UpCompletionHandler handler,
            UploadOptions options) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (data == null) {
            main.post(() -> handler.complete(key, new ResponseInfo(-4, "no input data"), null));
            return;
        }
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                String host = System.getProperty("qiniu.upload", System.getProperty("choumei.server", "http://localhost:8080/"));
                HttpURLConnection c = (HttpURLConnection) new URL(host + "qiniu/upload?key=" + URLEncoder.encode(key, "UTF-8")).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(30000);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/octet-stream");
                c.setRequestProperty("Authorization", "UpToken " + token);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(data);
                }
                int status = c.getResponseCode();
                try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                    response = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                }
                info = new ResponseInfo(status, response.optString("error", null));
            } catch (Exception e) {
                info = new ResponseInfo(-1, String.valueOf(e));
            }
            final ResponseInfo answer = info;
            final JSONObject json = response;
            main.post(() -> handler.complete(key, answer, json));
        }, "qiniu-upload").start();
    }
}
