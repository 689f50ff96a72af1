// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so every payment comes back
// cancelled by the user (resultStatus 6001) and nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks in the real SDK until the payment ends; here it answers at once. */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
