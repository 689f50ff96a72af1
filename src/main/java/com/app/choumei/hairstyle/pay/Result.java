/*
 * Extracts the resultStatus value from an Alipay result string with a regex; the other parts are
 * ignored.
 */
package com.app.choumei.hairstyle.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果：resultStatus={9000};memo={...};result={...}
 */
public class Result {

    private static final Pattern STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");

    /** 9000 成功，8000 确认中，6001 取消，其他失败；取不到时为 "" */
    public String resultStatus = "";

    public Result(String rawResult) {
        Matcher m = STATUS.matcher(rawResult);
        // Takes the first match, so "resultStatus={9000};memo={}" gives "9000"; with no match the
        // value stays "".
        if (m.find()) {
            resultStatus = m.group(1);
        }
    }
}
