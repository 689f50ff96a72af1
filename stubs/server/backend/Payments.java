// Backend stand-in: third-party payments. A payment is only asked for here; no WeChat, Alipay
// or bank plugin ever reports it paid, so the order or booking it is for stays unpaid.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Each place route first has ask check the order or booking and record an unpaid payment, then
 * builds the payload the client needs. In this stub, each sign is a keyless MD5 of the payload
 * text, unlike WeChat Pay and Alipay, which sign the request parameters with the merchant's secret
 * key.
 */
final class Payments {
    private Payments() {
    }

    static void register(Backend b) {
        b.v1.put("wechat/place", (p, q) -> {
            JsonObject pay = ask(b, p, q, "wechat");
            JsonObject r = Backend.obj("appid", "wxchoumeilocal");
            r.addProperty("partnerid", "1900000001");
            r.addProperty("prepayid", Backend.str(pay, "tradeNo"));
            r.addProperty("nonce", Backend.md5(Backend.str(pay, "tradeNo")).substring(0, 16));
            r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.addProperty("package", "Sign=WXPay");
            r.addProperty("sign", Backend.md5(r.toString()));
            return r;
        });
        b.v1.put("alipay/place", (p, q) -> {
            JsonObject pay = ask(b, p, q, "alipay");
            String info = "partner=\"2088000000000001\"&out_trade_no=\"" + Backend.str(pay, "tradeNo")
                    + "\"&subject=\"" + Backend.str(pay, "sn") + "\"&total_fee=\"" + Backend.str(pay, "amount") + "\"";
            return Backend.obj("package", info + "&sign=\"" + Backend.md5(info) + "\"");
        });
        b.v1.put("payeco/place", (p, q) -> {
            JsonObject pay = ask(b, p, q, "payeco");
            JsonObject r = Backend.obj("version", "2.0.0");
            r.addProperty("merchOrderId", Backend.str(pay, "sn"));
            r.addProperty("merchantId", "502050000001");
            r.addProperty("amount", Backend.str(pay, "amount"));
            r.addProperty("tradeTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            r.addProperty("orderId", Backend.str(pay, "tradeNo"));
            r.addProperty("sign", Backend.md5(r.toString()));
            return r;
        });
    }

    /** Records the payment asked for: the order or booking must be the user's, unpaid, and cost that much. */
    static JsonObject ask(Backend b, JsonObject p, Map<String, String> q, String way) {
        String userId = b.userId(q);
        String sn = p.has("beautySn") ? Backend.str(p, "beautySn") : p.has("ordersn") ? Backend.str(p, "ordersn") : Backend.str(p, "shopcartsn");
        JsonObject order = (p.has("beautySn") ? b.bookings : b.orders).get(sn);
        if (order == null || !Backend.str(order, "userId").equals(userId)) throw new Backend.Fail(30001, "订单不存在");
        if (Backend.str(order, "isPaySuccess").equals("Y")) throw new Backend.Fail(30002, "订单已支付");
        String amount = Backend.str(p, "amount");
        if (!amount.matches("\\d+(\\.\\d+)?") || new BigDecimal(amount).signum() <= 0
                || order.has("thirdpayAmount") && new BigDecimal(amount).compareTo(new BigDecimal(Backend.str(order, "thirdpayAmount"))) != 0)
            throw new Backend.Fail(30003, "支付金额不正确");
        JsonObject pay = Backend.obj("tradeNo", "T" + System.currentTimeMillis() + b.payments.size());
        pay.addProperty("sn", sn);
        pay.addProperty("way", way);
        pay.addProperty("amount", amount);
        pay.addProperty("userId", userId);
        pay.addProperty("status", "unpaid");
        b.payments.put(Backend.str(pay, "tradeNo"), pay);
        return pay;
    }
}
