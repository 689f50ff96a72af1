// Stand-in for the Payeco bank-card payment plugin: there is no bank here, so the plugin answers at
// once, on the broadcast the caller names, that nothing was paid (Status "01"), and closes.
package com.payeco.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PayecoPluginLoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject rsp = new JSONObject();
        try {
            JSONObject req = new JSONObject(String.valueOf(getIntent().getStringExtra("upPay.Req")));
            rsp.put("MerchOrderId", req.optString("MerchOrderId"));
            rsp.put("Amount", req.optString("Amount"));
            rsp.put("Status", "01");
            rsp.put("RespDesc", "未支付");
        } catch (JSONException e) {
            rsp = new JSONObject();
        }
        Intent answer = new Intent(getIntent().getStringExtra("Broadcast"));
        answer.addCategory(Intent.CATEGORY_DEFAULT);
        answer.setPackage(getPackageName());
        answer.putExtra("upPay.Rsp", rsp.toString());
        sendBroadcast(answer);
        finish();
    }
}
