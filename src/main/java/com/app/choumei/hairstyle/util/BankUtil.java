/*
 * Builds the JSON text for a bank payment from a server JSON object, and picks the pay mode code
 * from the stored network status. Both methods are static and keep no state.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;

import cn.com.anaf.util.LogUtil;

import org.json.JSONObject;

/**
 * <p>
 * 银行商家工具类
 */
public class BankUtil {

    private static final String TEST_PAY = "00"; // 00 测试支付，01 真实支付

    private static final String FORMAL_PAY = "01";

    public static String getBankPayInfo(JSONObject jsonObject) {
        // Copies seven fields under capitalised keys into JSON text built by hand. A missing key
        // becomes an empty value, because optString returns an empty string.
        String str = "";
        str += "{\"Version\":\"" + jsonObject.optString("version") + "\",";
        str += "\"MerchOrderId\":\"" + jsonObject.optString("merchOrderId") + "\",";
        str += "\"MerchantId\":\"" + jsonObject.optString("merchantId") + "\",";
        str += "\"Amount\":\"" + jsonObject.optString("amount") + "\",";
        str += "\"TradeTime\":\"" + jsonObject.optString("tradeTime") + "\",";
        str += "\"OrderId\":\"" + jsonObject.optString("orderId") + "\",";
        str += "\"Sign\":\"" + jsonObject.optString("sign") + "\"}";
        LogUtil.i("bank", str);
        return str;
    }

    /**
     * 01 真实支付，00 测试支付
     */
    public static String getPayType(Context context) {
        String payType = TEST_PAY;
        int urlStatus = NetPreference.getNetStatus(context);
        // Status 3 or 4 gives FORMAL_PAY; any other status gives TEST_PAY.
        if (urlStatus == 4 || urlStatus == 3) {
            payType = FORMAL_PAY;
        } else {
            payType = TEST_PAY;
        }
        return payType;
    }
}
