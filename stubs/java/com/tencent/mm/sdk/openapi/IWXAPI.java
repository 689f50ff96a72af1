// Stand-in for the WeChat SDK's API handle (see WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    /** The installed WeChat's API level; 0 when WeChat is not installed. */
    int getWXAppSupportAPI();

    void unregisterApp();

    boolean sendReq(PayReq req);

    boolean sendReq(SendMessageToWX.Req req);
}
