// Backend stand-in: the progress of a refund, read from the refunded record: a hair-service ticket
// (Index refundInfo/Fundflow, by ticketNo) or a booking (order/refund-detail, by orderSn).
// Either record keeps askRefundTime, refundTime, refundMoney, refundRoute and refundReason (Bookings
// sets them on a booking). Seed "refundOrders" are hair-service orders being or having been refunded.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Refunds {
    private Refunds() {
    }

    static void register(Backend b) {
        for (JsonElement e : b.seed.getAsJsonArray("refundOrders"))
            b.orders.put(Backend.str(e.getAsJsonObject(), "orderSn"), e.getAsJsonObject().deepCopy());
        b.index.put("refundInfo/Fundflow", (p, q) -> {
            String ticketNo = Backend.str(p, "ticketNo");
            JsonObject order = b.orders.values().stream().filter(o -> !ticketNo.isEmpty() && Backend.str(o, "ticketNo").equals(ticketNo)
                    && Backend.str(o, "userId").equals(Backend.str(p, "userId"))).findFirst().orElse(null);
            String status = order == null ? "" : Backend.str(order, "status");
            if (!status.equals("refunding") && !status.equals("refunded")) throw new Backend.Fail(30007, "没有这张券的退款");
            JsonObject main = progress(order, status.equals("refunded"));
            main.addProperty("status", status.equals("refunded") ? 7 : 6);
            for (String key : new String[]{"salonName", "itemName", "endTime"}) main.addProperty(key, Backend.str(order, key));
            return Backend.obj("main", main);
        });
        b.v1.put("order/refund-detail", (p, q) -> {
            JsonObject booking = b.bookings.get(Backend.str(p, "orderSn"));
            String status = booking == null || !Backend.str(booking, "userId").equals(b.userId(q)) ? "" : Backend.str(booking, "status");
            if (!status.startsWith("RF")) throw new Backend.Fail(30007, "没有这个预约单的退款");
            JsonObject r = progress(booking, status.startsWith("RFD"));
            r.addProperty("status", status.startsWith("RFD") ? 6 : 5);
            r.addProperty("bookingSn", Bookings.ticket(b, p, b.userId(q)).get("bookingSn").getAsString());
            return r;
        });
    }

    /** Way, amount and the steps: applied (when, why), being refunded, and refunded (when) once done. */
    static JsonObject progress(JsonObject record, boolean done) {
        String route = Backend.str(record, "refundRoute"), money = Backend.str(record, "refundMoney");
        JsonObject one = Backend.obj("desc", "退款申请已提交（" + Backend.str(record, "askRefundTime") + "）");
        one.addProperty("remark", "退款原因：" + Backend.str(record, "refundReason"));
        JsonObject message = Backend.obj("one", one);
        message.add("two", Backend.obj("desc", "退款处理中，￥" + money + " 将" + route + "，1-7个工作日到账"));
        if (done) {
            JsonObject three = Backend.obj("desc", "退款成功（" + Backend.str(record, "refundTime") + "）");
            three.addProperty("tips", "￥" + money + " 已" + route + "，请注意查收");
            message.add("three", three);
        }
        JsonObject r = Backend.obj("route", route);
        r.addProperty("priceAll", money);
        r.add("message", message);
        return r;
    }
}
