// Stand-in for the WeChat SDK's WXAPIFactory: WeChat is not installed here, so the handle reports
// API level 0 and nothing is ever paid or shared. Only tests change the static fields.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    /** For tests only: the level getWXAppSupportAPI() reports (0 = WeChat not installed). */
    public static int wxAppSupportAPI = 0;

    /** For tests only: the last request handed to sendReq. */
    public static PayReq lastReq;

    /** For tests only: the last share request handed to sendReq. */
    public static SendMessageToWX.Req lastShareReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return wxAppSupportAPI;
            }

            @Override
            public void unregisterApp() {
            }

            /** Keeps the request; no WeChat answers it. */
            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                return wxAppSupportAPI > 0;
            }

            /** Keeps the request; no WeChat shares it. */
            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                lastShareReq = req;
                return wxAppSupportAPI > 0;
            }
        };
    }
}
