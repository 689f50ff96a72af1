// Backend stand-in: the user's order lists read from the stored orders (b.orders, "MF" hair
// tickets) and bookings (b.bookings, "MZ"), the red packet shared after an evaluation (its page
// under /laisee/), my appointments: beauty bookings and stylist appointments, unpaid orders
// and deleting one, the evaluation form and storing an evaluation.
//
// A row's status is the list code: an order "unused" 1, "used" 2 (to evaluate), "evaluated" 3,
// "refunding" 5, "refunded" 6; a booking PYD 1, CSD 4, RFN 5, RFD 6, a gift past its end 7, RFD-OFL 8.
// Unpaid ones (order "unpaid", booking NEW) are in no list but the unpaid orders. An order's ticket
// (orderTicketId) is its ticketNo. An evaluation is kept on its order as "comment" {content,
// satisfyType, imgs, commentTime}, and the order turns "evaluated". Seed "hairOrders" are the seed
// user's orders in each status; seed "stylistAppointments" their appointments with seed "stylists".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Orders {
    private static final Map<String, String> ORDER_STATUS = Map.of("unused", "1", "used", "2", "evaluated", "3", "refunding", "5", "refunded", "6");
    private static final Map<String, String> BOOKING_STATUS = Map.of("PYD", "1", "CSD", "4", "RFN", "5", "RFD", "6", "RFD-OFL", "8");

    private final Backend b;

    private Orders(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        Orders o = new Orders(b);
        b.seed.getAsJsonArray("hairOrders").forEach(e -> b.orders.put(str(e.getAsJsonObject(), "orderSn"), e.getAsJsonObject().deepCopy()));
        b.v1.put("user/unfinished-order-list", (p, q) -> o.list(p, b.userId(q), r -> code(r).equals("1")));
        b.v1.put("order/refund-list", (p, q) -> o.list(p, b.userId(q), r -> List.of("5", "6", "8").contains(code(r))));
        b.v1.put("user/un-evaluated-list", (p, q) -> o.list(p, b.userId(q), r -> code(r).equals("2")));
        b.v1.put("user/all-order-list", (p, q) -> o.list(p, b.userId(q), r -> true));
        b.v1.put("user/my-substitutor-list", (p, q) -> o.list(p, b.userId(q), r -> !str(r, "substitutor").isEmpty()));
        b.v1.put("laisee/creat-laisee", (p, q) -> o.laisee(str(p, "orderTicketId"), b.userId(q)));
        b.raw.put("/laisee/", (x, path) -> {
            JsonObject order = o.ticket(path.substring("/laisee/".length()), null);
            String text = order == null || !str(order, "status").equals("evaluated") ? null
                    : str(b.user(str(order, "userId")), "nickname") + "在" + str(order, "salonName") + "做了" + str(order, "itemName")
                    + "，评价后给你发了一个美发红包。\n领取后预约美发项目即可使用。";
            Backend.send(x, text == null ? 404 : 200, "text/html;charset=UTF-8",
                    (text == null ? "<html><body>404</body></html>" : Backend.html("送你一个美发红包", text)).getBytes(UTF_8));
        });
        b.v1.put("user/my-semipermanent", (p, q) -> o.semipermanent(p, b.userId(q)));
        b.v1.put("stylist/my-appointment-stylist", (p, q) -> o.stylists(p, b.userId(q)));
        b.index.put("notPayOrder/Order", (p, q) -> o.unpaid(p));
        b.index.put("deleteOrder/Order", (p, q) -> {
            JsonObject order = b.orders.get(str(p, "orderId"));
            if (order == null || !str(order, "userId").equals(b.bodyUserId(p))) throw new Backend.Fail(30001, "订单不存在");
            if (!str(order, "status").equals("unpaid")) throw new Backend.Fail(30002, "订单已支付");
            b.orders.remove(str(p, "orderId"));
            return Backend.obj("main", Backend.obj("orderId", str(p, "orderId")));
        });
        b.index.put("commentInit/Order", (p, q) -> o.commentInit(p));
        b.index.put("doComment/Order", (p, q) -> o.comment(p));
    }

    // ---- order lists ----
    /** {items}: the rows of the user's listed orders and bookings that `which` takes, newest paid first, paged when pageNum is sent. */
    private JsonObject list(JsonObject p, String userId, Predicate<JsonObject> which) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : b.orders.values()) if (str(o, "userId").equals(userId) && ORDER_STATUS.containsKey(str(o, "status"))) rows.add(orderRow(o));
        for (JsonObject k : b.bookings.values()) {
            JsonObject row = bookingRow(k);
            if (str(k, "userId").equals(userId) && !code(row).isEmpty()) rows.add(row);
        }
        rows.removeIf(which.negate());
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "payTime")).reversed());
        JsonArray all = new JsonArray();
        rows.forEach(r -> {
            r.remove("substitutor");
            all.add(b.abs(r));
        });
        return Backend.obj("items", p.has("pageNum") ? Backend.page(all, p) : all);
    }

    private static String code(JsonObject row) {
        return str(row, "status");
    }

    /** An "MF" row: the order's item (the names of a cart order's items) at its (first) salon. */
    private JsonObject orderRow(JsonObject o) {
        JsonObject r = Backend.obj("type", "MF");
        for (String k : new String[]{"orderSn", "ticketNo", "payTime", "itemId", "itemName", "salonId", "salonName"}) r.addProperty(k, str(o, k));
        r.addProperty("orderTicketId", str(o, "ticketNo"));
        r.addProperty("status", ORDER_STATUS.get(str(o, "status")));
        r.addProperty("money", first(o, "payableAmount", "priceAll", "totalAmount"));
        if (o.has("salons")) {
            JsonObject salon = o.getAsJsonArray("salons").get(0).getAsJsonObject();
            List<String> names = new ArrayList<>();
            salon.getAsJsonArray("items").forEach(i -> names.add(str(i.getAsJsonObject(), "itemName")));
            r.addProperty("salonId", str(salon, "salonId"));
            r.addProperty("salonName", str(salon, "salonName"));
            r.addProperty("itemId", str(salon.getAsJsonArray("items").get(0).getAsJsonObject(), "itemId"));
            r.addProperty("itemName", String.join("、", names));
        }
        JsonObject item = seedOf("items", "itemId", str(r, "itemId"));
        r.addProperty("imgUrl", item != null ? str(item, "logo") : str(seedOf("salons", "salonId", str(r, "salonId")), "img"));
        r.addProperty("beAgendOrder", "N");
        r.addProperty("isGift", "N");
        // The red packet is there to share once the order is evaluated.
        r.addProperty("canLaisee", str(o, "status").equals("evaluated") ? "Y" : "N");
        r.addProperty("isValidLaisee", str(r, "canLaisee"));
        return r;
    }

    /** An "MZ" row: the booking at the beauty centre; its status is "" when it is not listed (unpaid). */
    private JsonObject bookingRow(JsonObject k) {
        JsonObject r = Backend.obj("type", "MZ");
        for (String key : new String[]{"orderSn", "bookingSn", "articleCodeId", "beAgendOrder", "substitutor", "isGift", "giftStartTime", "giftEndTime"})
            r.addProperty(key, str(k, key));
        boolean over = str(k, "status").equals("GFT-OVT") || str(k, "isGift").equals("Y") && str(k, "giftEndTime").compareTo(Bookings.day(0)) < 0;
        r.addProperty("status", over ? "7" : BOOKING_STATUS.getOrDefault(str(k, "status"), ""));
        r.addProperty("payTime", str(k, "paiedTime"));
        r.addProperty("money", str(k, "payableAmount"));
        r.addProperty("itemName", str(k, "bookingItemNames"));
        r.addProperty("salonId", str(k, "beautyId"));
        r.addProperty("salonName", str(k, "beautyName"));
        r.addProperty("imgUrl", "img/beauty" + str(k, "beautyId") + ".png");
        return r;
    }

    // ---- the red packet ----
    private JsonObject laisee(String ticketNo, String userId) {
        JsonObject order = ticket(ticketNo, userId);
        if (order == null || !str(order, "status").equals("evaluated")) throw new Backend.Fail(30008, "该订单暂无可分享的红包");
        String nickname = str(b.user(userId), "nickname");
        JsonObject r = Backend.obj("h5URL", b.getBaseUrl() + "laisee/" + ticketNo);
        r.addProperty("imgURL", b.getBaseUrl() + "img/laisee.png");
        r.addProperty("wechatTitle", nickname + "送你一个美发红包");
        r.addProperty("wechatContent", "我在" + str(order, "salonName") + "做了" + str(order, "itemName") + "，效果不错，红包送给你！");
        r.addProperty("linkContent", str(r, "wechatContent") + " " + str(r, "h5URL"));
        return r;
    }

    /** The order whose ticket is ticketNo (the user's when userId is given), or null. */
    private JsonObject ticket(String ticketNo, String userId) {
        return b.orders.values().stream().filter(o -> !ticketNo.isEmpty() && str(o, "ticketNo").equals(ticketNo)
                && (userId == null || str(o, "userId").equals(userId))).findFirst().orElse(null);
    }

    // ---- my appointments ----
    /** {items}: the bookings the user made or that were made for them (not gifts), latest date first. */
    private JsonObject semipermanent(JsonObject p, String userId) {
        String phone = str(b.user(userId), "mobilephone");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : b.bookings.values()) {
            boolean mine = str(k, "userId").equals(userId), agent = str(k, "beAgendOrder").equals("Y");
            if (str(k, "isGift").equals("Y") || !mine && !(agent && str(k, "bookerPhone").equals(phone))) continue;
            JsonObject r = Backend.obj("orderSn", str(k, "orderSn"));
            // As on the ticket, the one who booked for another does not see the booking number.
            r.addProperty("bookingSn", mine && agent ? "" : str(k, "bookingSn"));
            r.addProperty("itemName", str(k, "bookingItemNames"));
            r.addProperty("bookingMoney", str(k, "payableAmount"));
            r.addProperty("bookingTime", str(k, "bookingDate"));
            r.addProperty("salonName", str(k, "beautyName"));
            r.addProperty("salonUrl", "img/beauty" + str(k, "beautyId") + ".png");
            r.addProperty("beAgendOrder", str(k, "beAgendOrder"));
            rows.add(r);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "bookingTime")).reversed());
        JsonArray all = new JsonArray();
        rows.forEach(r -> all.add(b.abs(r)));
        return Backend.obj("items", Backend.page(all, p));
    }

    /** The user's stylist appointments, latest first, each with its salon (distance from lati/long when sent) and stylist. */
    private JsonArray stylists(JsonObject p, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("stylistAppointments")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "userId").equals(userId)) continue;
            JsonObject stylist = seedOf("stylists", "stylistId", str(a, "stylistId")), seed = seedOf("salons", "salonId", str(stylist, "salonId"));
            JsonObject appointment = Backend.obj("appointmentId", str(a, "appointmentId"));
            appointment.addProperty("date", str(a, "date"));
            appointment.addProperty("serviceItem", str(a, "serviceItem"));
            JsonObject salon = Backend.obj("salonId", str(seed, "salonId"));
            for (String k : new String[]{"name", "addr", "lati", "lng", "tel"}) salon.addProperty(k, str(seed, k));
            salon.addProperty("area", str(seed, "areaName"));
            String distance = "";
            if (p.has("lati") && p.has("long")) {
                double m = Salons.metres(p.get("lati").getAsDouble(), p.get("long").getAsDouble(), seed.get("lati").getAsDouble(), seed.get("lng").getAsDouble());
                distance = Salons.dist(m);
            }
            salon.addProperty("distance", distance);
            JsonObject row = Backend.obj("appointment", appointment);
            row.add("salon", salon);
            row.add("stylist", stylist.deepCopy());
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r.getAsJsonObject("appointment"), "date")).reversed());
        JsonArray all = new JsonArray();
        rows.forEach(r -> {
            r.getAsJsonObject("stylist").remove("salonId");
            all.add(b.abs(r));
        });
        return Backend.page(all, p);
    }

    // ---- unpaid orders ----
    /** {main, other:{totalNum}}: page `page` of the user's unpaid orders, newest first; isCanPay 0 once the item is off sale. */
    private JsonObject unpaid(JsonObject p) {
        String userId = b.bodyUserId(p);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : b.orders.values()) {
            if (!str(o, "userId").equals(userId) || !str(o, "status").equals("unpaid")) continue;
            JsonObject row = orderRow(o);
            JsonObject r = Backend.obj("orderId", str(o, "orderSn"));
            for (String k : new String[]{"orderSn", "itemId", "itemName", "salonId", "salonName"}) r.addProperty(k, str(row, k));
            r.addProperty("img", str(row, "imgUrl"));
            r.addProperty("priceAll", first(o, "payableAmount", "totalAmount"));
            r.addProperty("priceOri", str(o, "totalAmount"));
            r.addProperty("norms", str(o, "normsDescription"));
            r.addProperty("addTime", str(o, "addTime"));
            JsonObject item = seedOf("items", "itemId", str(row, "itemId"));
            r.addProperty("isCanPay", item != null && item.get("isDown").getAsInt() == 1 ? 0 : 1);
            rows.add(r);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "addTime")).reversed());
        JsonArray all = new JsonArray();
        rows.forEach(r -> all.add(b.abs(r)));
        JsonObject paging = Backend.obj("pageNum", p.has("page") ? p.get("page").getAsInt() : 1);
        paging.addProperty("pageSize", p.has("pageSize") ? p.get("pageSize").getAsInt() : 20);
        JsonObject r = Backend.obj("main", Backend.page(all, paging));
        r.add("other", Backend.obj("totalNum", all.size()));
        return r;
    }

    // ---- evaluations ----
    /** The item's evaluations so far: the seed comments and the evaluated orders of the item, by satisfaction. */
    private JsonObject commentInit(JsonObject p) {
        b.bodyUserId(p);
        JsonObject item = seedOf("items", "itemId", str(p, "itemId"));
        if (item == null) throw new Backend.Fail(40001, "项目不存在");
        int[] bySatisfy = new int[4];
        item.getAsJsonArray("comments").forEach(c -> bySatisfy[c.getAsJsonObject().get("satisfyType").getAsInt()]++);
        for (JsonObject o : b.orders.values())
            if (str(o, "itemId").equals(str(item, "itemId")) && o.has("comment")) bySatisfy[o.getAsJsonObject("comment").get("satisfyType").getAsInt()]++;
        JsonObject main = Backend.obj("itemId", str(item, "itemId"));
        main.addProperty("salonId", str(item, "salonId"));
        main.addProperty("satisfyOne", bySatisfy[1]);
        main.addProperty("satisfyTwo", bySatisfy[2]);
        return Backend.obj("main", main);
    }

    /** Keeps the user's evaluation of a served order (satisfyType 1 or 2, the text, the uploaded pictures); the order turns evaluated. */
    private JsonObject comment(JsonObject p) {
        JsonObject order = ticket(str(p, "orderTicketId"), b.bodyUserId(p));
        if (order == null || !str(order, "status").equals("used")) throw new Backend.Fail(30009, "该订单不能评价");
        int satisfy = p.has("satisfyType") ? p.get("satisfyType").getAsInt() : 0;
        if (satisfy != 1 && satisfy != 2) throw new Backend.Fail(30010, "请选择满意度");
        JsonArray imgs = str(p, "imgSrc").isEmpty() ? new JsonArray() : JsonParser.parseString(str(p, "imgSrc")).getAsJsonArray();
        JsonObject comment = Backend.obj("content", str(p, "content"));
        comment.addProperty("satisfyType", satisfy);
        comment.add("imgs", imgs);
        comment.addProperty("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.add("comment", comment);
        order.addProperty("status", "evaluated");
        return Backend.obj("main", Backend.obj("orderTicketId", str(order, "ticketNo")));
    }

    // ---- helpers ----
    private static String str(JsonObject o, String key) {
        return Backend.str(o, key);
    }

    /** The first of the keys that the record holds a value for. */
    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!str(o, k).isEmpty()) return str(o, k);
        return "";
    }

    /** The entry of seed list `list` whose `key` is value, or null. */
    private JsonObject seedOf(String list, String key, String value) {
        for (JsonElement e : b.seed.getAsJsonArray(list)) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }
}
