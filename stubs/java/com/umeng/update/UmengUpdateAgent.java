// Stand-in for the Umeng update SDK's UmengUpdateAgent. update() asks the backend stand-in for the
// latest version (GET <choumei.server>update/latest, JSON {versionCode, versionName, updateLog,
// path}) on a background thread and compares it with the app's versionCode; the listener gets 0
// (newer, with the response), 1 (same or older) or 3 (unreachable or failed) on the main looper.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class UmengUpdateAgent {
    private static boolean autoPopup = true;
    private static UmengUpdateListener updateListener;
    private static UmengDownloadListener downloadListener;
    private static UmengDialogButtonListener dialogListener;

    public static void setUpdateAutoPopup(boolean auto) {
        autoPopup = auto;
    }

    /** Every network counts: the check goes to this machine. */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void update(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 3;
                UpdateResponse response = null;
                try {
                    int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    String base = System.getProperty("choumei.server", "http://localhost:8080/");
                    HttpURLConnection c = (HttpURLConnection) new URL(base + "update/latest").openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    try (InputStream in = c.getInputStream()) {
                        JSONObject o = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                        response = new UpdateResponse();
                        response.version = o.optString("versionName");
                        response.updateLog = o.optString("updateLog");
                        response.path = o.optString("path");
                        status = o.getInt("versionCode") > current ? 0 : 1;
                    }
                } catch (Exception e) {
                    response = null;
                }
                final int s = status;
                final UpdateResponse r = response;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (updateListener != null) updateListener.onUpdateReturned(s, r);
                        if (s == 0 && autoPopup) showUpdateDialog(context, r);
                    }
                });
            }
        }).start();
    }

    /** The update dialog; its one button ("以后再说") tells the dialog listener 6 (not now). */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog)
                .setCancelable(false)
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogListener != null) dialogListener.onClick(6);
                    }
                })
                .show();
    }
}
