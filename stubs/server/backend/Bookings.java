// Backend stand-in: beauty bookings at the beauty centre of seed "booking". Its items by group,
// the invite-code check, placing a booking, the calendar, whose days are full once the
// bookings stored for them reach the centre's capacity, a booking's ticket and its
// invitation page (/invite/<orderSn>), and refunds of paid bookings (for an agent
// booking, with the booker's SMS code). A booking is stored unpaid (status NEW) until its deposit is
// paid; the payment itself is asked for through Payments. Seed "bookings" are the seed user's in
// each status, gifts (isGift "Y", found by articleCodeId) and agent bookings made by or for them; a refunded or
// refunding one keeps askRefundTime, refundTime, refundMoney, refundRoute and refundReason.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Bookings {
    /** Ticket fields that stay empty until the booking is paid, served, refunded or given. */
    private static final String[] LATER = {"askRefundTime", "completeTime", "giftEndTime", "giftStartTime", "h5Url",
            "present", "paiedTime", "refundMoney", "refundTime", "managerUid"};
    private static final String WEEK = "日一二三四五六";

    private Bookings() {
    }

    static void register(Backend b) {
        JsonObject centre = b.seed.getAsJsonObject("booking");
        // Seed bookings at the centre; a date given as "+N" is N days from today.
        for (JsonElement e : b.seed.getAsJsonArray("bookings")) {
            JsonObject booking = e.getAsJsonObject().deepCopy();
            for (String key : new String[]{"bookingDate", "giftStartTime", "giftEndTime"})
                if (Backend.str(booking, key).startsWith("+")) booking.addProperty(key, day(Integer.parseInt(Backend.str(booking, key).substring(1))));
            for (String key : new String[]{"beautyId", "beautyName", "beautyAddress"}) booking.add(key, centre.get(key));
            booking.addProperty("inviteUrl", b.getBaseUrl() + "invite/" + Backend.str(booking, "orderSn"));
            for (String key : LATER) if (!booking.has(key)) booking.addProperty(key, "");
            b.bookings.put(Backend.str(booking, "orderSn"), booking);
        }
        b.v1.put("booking/items", (p, q) -> {
            b.userId(q);
            JsonObject r = Backend.obj("beautyId", Backend.str(centre, "beautyId"));
            r.addProperty("recommendEnable", Backend.str(centre, "recommendEnable"));
            r.add("groups", centre.get("groups").deepCopy());
            return r;
        });
        b.v1.put("recommended-code/query-beauty", (p, q) -> {
            b.userId(q);
            if (!known(b, Backend.str(p, "recommendedCode")))
                throw new Backend.Fail(17003, "邀请码不存在，您可以修改邀请码，或忽略后继续预约");
            return new JsonObject();
        });
        b.v1.put("booking/calendar", (p, q) -> {
            b.userId(q);
            if (!Backend.str(p, "beautyId").equals(Backend.str(centre, "beautyId"))) throw new Backend.Fail(17010, "美容中心不存在");
            return calendar(b, centre);
        });
        b.v1.put("booking/place", (p, q) -> place(b, centre, p, b.userId(q)));
        b.v1.put("booking/ticket", (p, q) -> ticket(b, p, b.userId(q)));
        b.v1.put("order/send-refund-verification-sms", (p, q) -> {
            JsonObject booking = refundable(b, p, b.userId(q));
            String phone = Backend.str(booking, "bookerPhone");
            if (!Backend.str(booking, "beAgendOrder").equals("Y") || !Backend.str(p, "mobilephone").equals(phone))
                throw new Backend.Fail(30005, "预约信息不符");
            b.sendCode(phone, "退款短信");
            return new JsonObject();
        });
        b.v1.put("order/apply-booking-refund", (p, q) -> refund(b, p, b.userId(q)));
        // The invitation page of a booking: where and what its owner booked, and the owner's invite code.
        b.raw.put("/invite/", (x, path) -> {
            JsonObject booking = b.bookings.get(path.substring("/invite/".length()));
            if (booking == null) {
                Backend.send(x, 404, "text/html;charset=UTF-8", "<html><body>404</body></html>".getBytes(UTF_8));
                return;
            }
            String code = Backend.str(b.user(Backend.str(booking, "userId")), "recommendedCode");
            String text = "我在" + Backend.str(booking, "beautyName") + "预约了" + Backend.str(booking, "bookingItemNames")
                    + "，" + Backend.str(booking, "bookingDate") + "到店。\n"
                    + (code.isEmpty() ? "快来和我一起预约吧！" : "预约时填写我的邀请码 " + code + "，一起变美！");
            Backend.send(x, 200, "text/html;charset=UTF-8", Backend.html("邀请好友一起变美", text).getBytes(UTF_8));
        });
    }

    /** A code that some user gives away as theirs. */
    static boolean known(Backend b, String code) {
        return !code.isEmpty() && b.users.values().stream().anyMatch(u -> Backend.str(u, "recommendedCode").equals(code));
    }

    /** The next `days` days from tomorrow; a day is full when its bookings not refunded reach the capacity. */
    static JsonArray calendar(Backend b, JsonObject centre) {
        JsonArray days = new JsonArray();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < centre.get("days").getAsInt(); i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            long booked = b.bookings.values().stream()
                    .filter(k -> Backend.str(k, "bookingDate").equals(date) && !Backend.str(k, "status").startsWith("RFD")).count();
            JsonObject day = Backend.obj("bookingDate", date);
            day.addProperty("bookingWeek", "周" + WEEK.charAt(c.get(Calendar.DAY_OF_WEEK) - 1));
            day.addProperty("displayDate", new SimpleDateFormat("M月d日").format(c.getTime()));
            day.addProperty("isFull", booked >= centre.get("capacity").getAsInt() ? "Y" : "N");
            days.add(day);
        }
        return days;
    }

    /**
     * Stores an unpaid booking of the chosen items (their deposits make its amount) on a day that is
     * offered and not full, and answers what the confirm page shows (BookingConfirmBean). A booking
     * for another phone than the user's is an agent booking: the user is its substitutor.
     */
    static JsonObject place(Backend b, JsonObject centre, JsonObject p, String userId) {
        Set<String> ids = new HashSet<>();
        if (p.has("itemIds")) p.getAsJsonArray("itemIds").forEach(e -> ids.add(e.getAsString()));
        JsonArray groups = new JsonArray(), charges = new JsonArray();
        List<String> names = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement g : centre.getAsJsonArray("groups")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (!ids.remove(Backend.str(item, "itemId"))) continue;
                JsonObject chosen = Backend.obj("itemId", item.get("itemId").getAsInt());
                chosen.addProperty("itemName", Backend.str(item, "itemName"));
                items.add(chosen);
                JsonObject charge = Backend.obj("chargeName", Backend.str(item, "itemName") + " 定金");
                charge.addProperty("chargeAmount", Backend.str(item, "deposit"));
                charges.add(charge);
                names.add(Backend.str(item, "itemName"));
                total = total.add(new BigDecimal(Backend.str(item, "deposit")));
            }
            if (items.size() > 0) {
                JsonObject group = Backend.obj("groupType", Backend.str(g.getAsJsonObject(), "groupType"));
                group.addProperty("groupName", Backend.str(g.getAsJsonObject(), "groupName"));
                group.add("items", items);
                groups.add(group);
            }
        }
        if (names.isEmpty() || !ids.isEmpty()) throw new Backend.Fail(17001, "请选择可预约的项目");
        String date = Backend.str(p, "bookingDate"), phone = Backend.str(p, "bookerPhone");
        boolean open = false;
        for (JsonElement d : calendar(b, centre))
            open |= Backend.str(d.getAsJsonObject(), "bookingDate").equals(date) && Backend.str(d.getAsJsonObject(), "isFull").equals("N");
        if (!open) throw new Backend.Fail(17002, "该日期已约满或不可预约，请重新选择");
        if (Backend.str(p, "bookerName").isEmpty() || !phone.matches("1\\d{10}")) throw new Backend.Fail(17004, "请填写预约人姓名和正确的手机号码");

        JsonObject user = b.user(userId);
        String code = known(b, Backend.str(p, "recommendedCode")) ? Backend.str(p, "recommendedCode") : "";
        String orderSn = "BK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (100 + b.bookings.size());
        String amount = total.setScale(2).toPlainString();
        boolean agent = !phone.equals(Backend.str(user, "mobilephone"));
        JsonObject booking = Backend.obj("orderSn", orderSn);
        booking.addProperty("userId", userId);
        booking.addProperty("bookingSn", String.valueOf(10000001 + b.bookings.size()));
        booking.addProperty("status", "NEW");
        booking.addProperty("isPaySuccess", "N");
        booking.addProperty("thirdpayAmount", amount);
        booking.addProperty("payableAmount", amount);
        booking.addProperty("bookingDate", date);
        booking.addProperty("bookerName", Backend.str(p, "bookerName"));
        booking.addProperty("bookerSex", Backend.str(p, "bookerSex"));
        booking.addProperty("bookerPhone", phone);
        booking.addProperty("recommendedCode", code);
        booking.add("itemIds", p.getAsJsonArray("itemIds").deepCopy());
        booking.addProperty("bookingItemNames", String.join("、", names));
        booking.addProperty("itemType", Backend.str(groups.get(0).getAsJsonObject(), "groupType"));
        booking.addProperty("beautyId", Backend.str(centre, "beautyId"));
        booking.addProperty("beautyName", Backend.str(centre, "beautyName"));
        booking.addProperty("beautyAddress", Backend.str(centre, "beautyAddress"));
        booking.addProperty("inviteUrl", b.getBaseUrl() + "invite/" + orderSn);
        booking.addProperty("isGift", "N");
        booking.addProperty("beAgendOrder", agent ? "Y" : "N");
        booking.addProperty("substitutor", agent ? Backend.str(user, "mobilephone") : "");
        for (String key : LATER) booking.addProperty(key, "");
        b.bookings.put(orderSn, booking);

        JsonObject r = Backend.obj("orderSn", orderSn);
        for (String key : new String[]{"bookerName", "bookerPhone", "bookingDate", "recommendedCode", "beautyId", "payableAmount", "thirdpayAmount"})
            r.add(key, booking.get(key));
        r.addProperty("totalQuantity", String.valueOf(names.size()));
        r.addProperty("totalAmount", amount);
        r.addProperty("userBalance", Backend.str(user, "money"));
        r.add("charges", charges);
        r.add("groups", groups);
        return r;
    }

    /** The date that many days from today. */
    static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * A booking's ticket, by orderSn or, for a given item, by articleCodeId. Its owner sees it,
     * and so does the booker of an agent booking; the booking number goes to the booker only, so the
     * one who booked for them sees it empty. A gift past its end date has expired (GFT-OVT).
     */
    static JsonObject ticket(Backend b, JsonObject p, String userId) {
        String orderSn = Backend.str(p, "orderSn"), codeId = Backend.str(p, "articleCodeId");
        JsonObject booking = !orderSn.isEmpty() ? b.bookings.get(orderSn) : codeId.isEmpty() ? null : b.bookings.values().stream()
                .filter(k -> Backend.str(k, "articleCodeId").equals(codeId)).findFirst().orElse(null);
        boolean owner = booking != null && Backend.str(booking, "userId").equals(userId);
        if (booking == null || !owner && !(Backend.str(booking, "beAgendOrder").equals("Y")
                && Backend.str(booking, "bookerPhone").equals(Backend.str(b.user(userId), "mobilephone"))))
            throw new Backend.Fail(30001, "预约单不存在");
        JsonObject t = booking.deepCopy();
        if (owner && Backend.str(booking, "beAgendOrder").equals("Y")) t.addProperty("bookingSn", "");
        if (Backend.str(booking, "isGift").equals("Y") && Backend.str(booking, "giftEndTime").compareTo(day(0)) < 0) t.addProperty("status", "GFT-OVT");
        return t;
    }

    /** The caller's paid booking named by orderSn, which may still be refunded. */
    static JsonObject refundable(Backend b, JsonObject p, String userId) {
        JsonObject booking = b.bookings.get(Backend.str(p, "orderSn"));
        if (booking == null || !Backend.str(booking, "userId").equals(userId)) throw new Backend.Fail(30001, "预约单不存在");
        if (!Backend.str(booking, "status").equals("PYD") || Backend.str(booking, "isGift").equals("Y"))
            throw new Backend.Fail(30004, "该预约单不可退款");
        return booking;
    }

    /**
     * A refund application (for an agent booking, one which the booker agrees to with the SMS code
     * sent to their phone). Reasons are codes of the seed "refundReasons" and/or a text. The booking
     * turns refunding (RFN), keeping when and why, the amount and the way back; the answer names it
     * for the refund details page.
     */
    static JsonObject refund(Backend b, JsonObject p, String userId) {
        JsonObject booking = refundable(b, p, userId);
        List<String> reasons = new ArrayList<>();
        if (Backend.str(booking, "beAgendOrder").equals("Y")) {
            String phone = Backend.str(booking, "bookerPhone");
            if (!Backend.str(p, "mobilephone").equals(phone) || !Backend.str(p, "substitutor").equals(Backend.str(booking, "substitutor")))
                throw new Backend.Fail(30005, "预约信息不符");
            if (!Backend.str(p, "verificationCode").equals(b.codes.get(phone))) throw new Backend.Fail(20001, "验证码错误");
            b.codes.remove(phone);
            reasons.add(Backend.str(p, "reReason"));
        } else {
            JsonArray names = b.seed.getAsJsonArray("refundReasons");
            for (String code : Backend.str(p, "reReason").split(",")) {
                if (code.isEmpty()) continue;
                if (!code.matches("\\d") || Integer.parseInt(code) >= names.size()) throw new Backend.Fail(30006, "退款原因不正确");
                reasons.add(names.get(Integer.parseInt(code)).getAsString());
            }
        }
        if (!Backend.str(p, "otherRereason").isBlank()) reasons.add(Backend.str(p, "otherRereason").trim());
        if (reasons.stream().allMatch(String::isBlank)) throw new Backend.Fail(30006, "请填写退款原因");
        booking.addProperty("status", "RFN");
        booking.addProperty("askRefundTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        booking.addProperty("refundMoney", Backend.str(booking, "payableAmount"));
        booking.addProperty("refundRoute", "原路返回");
        booking.addProperty("refundReason", String.join("；", reasons));
        booking.addProperty("reReason", Backend.str(p, "reReason"));
        booking.addProperty("otherRereason", Backend.str(p, "otherRereason"));

        JsonObject r = Backend.obj("orderSn", Backend.str(booking, "orderSn"));
        r.addProperty("bookingSn", Backend.str(booking, "bookingSn"));
        r.addProperty("status", "RFN");
        r.addProperty("money", Backend.str(booking, "refundMoney"));
        r.addProperty("itemName", Backend.str(booking, "bookingItemNames"));
        r.addProperty("salonName", Backend.str(booking, "beautyName"));
        r.addProperty("imgUrl", b.getBaseUrl() + "img/beauty" + Backend.str(booking, "beautyId") + ".png");
        return r;
    }
}
