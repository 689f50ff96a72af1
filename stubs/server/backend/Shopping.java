// Backend stand-in: hair-service items, favourites, the cart, orders priced with
// the user's vouchers (the vouchers list), balance payment and the anti-fraud
// reports sent along.
//
// An order (b.orders, keyed by orderSn; a cart order by its shopcartSn) holds the priced answer the
// pay page reads plus userId, status ("unpaid", then "unused" with a ticketNo once paid),
// isPaySuccess ("N"/"Y"), voucherId, and while unpaid thirdpayAmount: what a third party still has
// to pay after the voucher and the user's balance ("money"); "0.00" means the balance covers it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

final class Shopping {
    private final Backend b;
    private final Map<String, JsonObject> items = new LinkedHashMap<>();     // itemId → item (sold goes up)
    private final Map<String, JsonObject> vouchers = new LinkedHashMap<>();  // vId → voucher, "status" unused/used
    private final Map<String, Set<String>> favourites = new HashMap<>();     // userId → itemIds
    private final Map<String, JsonObject> cart = new LinkedHashMap<>();      // cartItemId → line {userId, itemId, normsId, quantity}
    private final List<JsonObject> reports = new ArrayList<>();              // anti-fraud reports, as sent

    private Shopping(Backend b) {
        this.b = b;
        b.seed.getAsJsonArray("items").forEach(e -> items.put(str(e.getAsJsonObject(), "itemId"), e.getAsJsonObject().deepCopy()));
        b.seed.getAsJsonArray("vouchers").forEach(e -> {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("status", "unused");
            vouchers.put(str(v, "vId"), v);
        });
    }

    static void register(Backend b) {
        Shopping s = new Shopping(b);
        b.v1.put("salon/item-detail", s::detail);
        b.index.put("collectItem/User", (p, q) -> s.favourite(p));
        b.index.put("add/Shopcart", (p, q) -> s.addToCart(p));
        b.v1.put("order/place", (p, q) -> s.place(p, q, "orderSn", s::newItemOrder));
        b.v1.put("cart/place", (p, q) -> s.place(p, q, "shopcartSn", s::newCartOrder));
        b.index.put("chooseVoucher/Voucher", (p, q) -> s.voucherList(p));
        b.index.put("confirmPay/Order", (p, q) -> s.payByBalance(p, str(p, "orderSn")));
        b.index.put("moneyPay/Shopcart", (p, q) -> s.payByBalance(p, str(p, "shopcartsn")));
        for (String path : new String[]{"anti/order/instant/submit", "anti/trade/instant/pay", "anti/trade/shopcart/pay"}) {
            b.v1.put(path, (p, q) -> {
                JsonObject r = p.deepCopy();
                r.addProperty("report", path);
                r.addProperty("userId", b.userId(q));
                s.reports.add(r);
                return null;
            });
        }
    }

    // ---- item detail ----
    private JsonElement detail(JsonObject p, Map<String, String> q) {
        String userId = q.getOrDefault("access-token", "").isEmpty() ? "" : b.userId(q);
        JsonObject seed = item(str(p, "itemId"));
        JsonObject item = new JsonObject();
        for (String k : new String[]{"logo", "name", "sold", "desc", "isDown", "specType", "limits", "useLimit", "expTime", "promiseUrl", "priceGroup", "priceOri"})
            if (seed.has(k)) item.add(k, seed.get(k));
        item.addProperty("collected", favourites.getOrDefault(userId, Set.of()).contains(str(seed, "itemId")) ? 1 : 0);
        JsonArray comments = seed.getAsJsonArray("comments");
        int[] bySatisfy = new int[4];
        comments.forEach(c -> bySatisfy[c.getAsJsonObject().get("satisfyType").getAsInt()]++);
        item.addProperty("commentNum", comments.size());
        item.addProperty("verySatisfy", bySatisfy[1]);
        item.addProperty("satisfy", bySatisfy[2]);
        item.addProperty("unsatisfy", bySatisfy[3]);
        // The shown range runs from the cheapest style to the dearest one.
        String[][] prices = {{"price", "maxPrice"}, {"priceOri", "maxPriceOri"}, {"priceGroup", "maxPriceGroup"}};
        for (String[] range : prices) {
            BigDecimal min = null, max = null;
            for (JsonObject n : norms(seed)) {
                BigDecimal v = new BigDecimal(str(n, range[0]));
                min = min == null || v.compareTo(min) < 0 ? v : min;
                max = max == null || v.compareTo(max) > 0 ? v : max;
            }
            item.addProperty(range[0], min == null ? str(seed, range[0]) : min.toPlainString());
            item.addProperty(range[1], max == null ? str(seed, range[0]) : max.toPlainString());
        }
        JsonObject r = Backend.obj("item", item);
        r.add("salon", salon(seed, p));
        JsonObject comment = comments.isEmpty() ? new JsonObject() : comments.get(comments.size() - 1).getAsJsonObject().deepCopy();
        if (comment.has("satisfyType"))
            comment.addProperty("satisfy", new String[]{"", "很满意", "满意", "不满意"}[comment.remove("satisfyType").getAsInt()]);
        r.add("comment", comment);
        if (seed.has("norms")) {
            JsonObject format = Backend.obj("norms", seed.get("norms"));
            format.add("formatTypes", seed.get("formatTypes"));
            r.add("format", format);
        }
        r.add("stylists", seed.get("stylists"));
        r.add("addedServices", seed.get("addedServices"));
        return b.abs(r);
    }

    /** The item's salon as the item detail shows it, with the distance from the caller's location when it is known. */
    private JsonObject salon(JsonObject item, JsonObject p) {
        JsonObject seed = salonOf(item);
        JsonObject s = new JsonObject();
        for (String k : new String[]{"salonId", "name", "commentNum", "satisfaction", "lati", "lng", "addr", "stars"}) s.add(k, seed.get(k));
        s.add("logo", seed.get("img"));
        double lat = p.has("lati") ? p.get("lati").getAsDouble() : 0, lng = p.has("long") ? p.get("long").getAsDouble() : 0;
        String dist = "";
        if (lat != 0 || lng != 0) {
            double km = Salons.metres(lat, lng, Double.parseDouble(str(seed, "lati")), Double.parseDouble(str(seed, "lng"))) / 1000;
            dist = String.format("%.1fkm", km);
        }
        s.addProperty("dist", dist);
        return s;
    }

    // ---- favourites, cart ----
    private JsonElement favourite(JsonObject p) {
        String userId = b.bodyUserId(p);
        String itemId = str(item(str(p, "itemId")), "itemId");
        Set<String> mine = favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        // A second tap takes the item out again.
        boolean collected = !mine.remove(itemId);
        if (collected) mine.add(itemId);
        JsonObject main = Backend.obj("isCollect", collected ? 2 : 1);
        main.addProperty("info", collected ? "收藏成功" : "已取消收藏");
        return Backend.obj("main", main);
    }

    private JsonElement addToCart(JsonObject p) {
        String userId = b.bodyUserId(p);
        JsonObject item = buyable(str(p, "itemId"), str(p, "salonNormsId"));
        JsonObject line = cart.values().stream().filter(l -> str(l, "userId").equals(userId) && str(l, "itemId").equals(str(item, "itemId"))
                && str(l, "normsId").equals(str(p, "salonNormsId"))).findFirst().orElse(null);
        if (line == null) {
            line = Backend.obj("cartItemId", String.valueOf(7001 + cart.size()));
            line.addProperty("userId", userId);
            line.addProperty("itemId", str(item, "itemId"));
            line.addProperty("normsId", str(p, "salonNormsId"));
            line.addProperty("quantity", 0);
            cart.put(str(line, "cartItemId"), line);
        }
        line.addProperty("quantity", line.get("quantity").getAsInt() + 1);
        b.carts.merge(userId, 1, Integer::sum);
        JsonObject main = Backend.obj("cartItemId", str(line, "cartItemId"));
        main.addProperty("totalQuantity", b.carts.get(userId));
        return Backend.obj("main", main);
    }

    // ---- single-item order, cart order ----
    /** A new order from the request, or the user's unpaid one named by snKey; priced with the voucher asked for. */
    private JsonElement place(JsonObject p, Map<String, String> q, String snKey, BiFunction<JsonObject, String, JsonObject> create) {
        String userId = b.userId(q);
        JsonObject order = p.has(snKey) ? unpaid(str(p, snKey), userId) : create.apply(p, userId);
        return priced(order, str(p, "voucherId"));
    }

    private JsonObject newItemOrder(JsonObject p, String userId) {
        String normsId = str(p, "normsId");
        JsonObject item = buyable(str(p, "itemId"), normsId);
        JsonObject salon = salonOf(item);
        JsonObject order = describe(newOrder(userId), item, normsId);
        order.addProperty("salonId", str(salon, "salonId"));
        order.addProperty("salonName", str(salon, "name"));
        order.addProperty("quantity", 1);
        order.addProperty("totalAmount", money(price(item, normsId)));
        return order;
    }

    private JsonObject newCartOrder(JsonObject p, String userId) {
        JsonObject order = newOrder(userId);
        order.addProperty("shopcartSn", str(order, "orderSn"));
        Map<String, JsonObject> salons = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        int quantity = 0;
        JsonArray ids = p.has("cartItemIds") ? p.getAsJsonArray("cartItemIds") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject line = cart.get(id.getAsString());
            if (line == null || !str(line, "userId").equals(userId)) throw new Backend.Fail(40004, "购物车里没有这个项目");
            JsonObject item = buyable(str(line, "itemId"), str(line, "normsId"));
            JsonObject salon = salonOf(item);
            JsonObject shop = salons.computeIfAbsent(str(salon, "salonId"), k -> {
                JsonObject o = Backend.obj("salonId", k);
                o.addProperty("salonName", str(salon, "name"));
                o.addProperty("totalQuantity", 0);
                o.addProperty("totalAmount", "0.00");
                o.add("items", new JsonArray());
                return o;
            });
            int n = line.get("quantity").getAsInt();
            BigDecimal price = price(item, str(line, "normsId")), sum = price.multiply(BigDecimal.valueOf(n));
            JsonObject row = describe(Backend.obj("cartItemId", str(line, "cartItemId")), item, str(line, "normsId"));
            row.addProperty("price", money(new BigDecimal(str(item, "priceOri"))));
            row.addProperty("discountPrice", money(price));
            row.addProperty("quantity", n);
            shop.getAsJsonArray("items").add(row);
            shop.addProperty("totalQuantity", shop.get("totalQuantity").getAsInt() + n);
            shop.addProperty("totalAmount", money(new BigDecimal(str(shop, "totalAmount")).add(sum)));
            total = total.add(sum);
            quantity += n;
        }
        if (quantity == 0) throw new Backend.Fail(40004, "请选择要结算的项目");
        JsonArray list = new JsonArray();
        salons.values().forEach(list::add);
        order.add("salons", list);
        order.add("cartItemIds", ids);
        order.addProperty("totalAmount", money(total));
        order.addProperty("totalQuantity", quantity);
        return order;
    }

    /** The item and style an order (or a cart order's row) is for, with the item's buy and use limits. */
    private static JsonObject describe(JsonObject target, JsonObject item, String normsId) {
        target.addProperty("itemId", str(item, "itemId"));
        target.addProperty("itemName", str(item, "name"));
        target.addProperty("normsId", normsId);
        target.addProperty("normsDescription", normsDescription(item, normsId));
        target.add("buyLimits", item.has("limits") ? item.get("limits") : new JsonArray());
        target.addProperty("useLimit", str(item, "useLimit"));
        return target;
    }

    private JsonObject newOrder(String userId) {
        JsonObject order = Backend.obj("orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1001 + b.orders.size()));
        order.addProperty("userId", userId);
        order.addProperty("status", "unpaid");
        order.addProperty("isPaySuccess", "N");
        order.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        b.orders.put(str(order, "orderSn"), order);
        return order;
    }

    /**
     * Applies the voucher (none when empty) and answers the order as the pay page reads it: the voucher
     * used, else an empty voucher when the user has one that fits (so a voucher can be chosen), else none.
     */
    private JsonObject priced(JsonObject order, String voucherId) {
        String userId = str(order, "userId");
        BigDecimal total = new BigDecimal(str(order, "totalAmount")), off = BigDecimal.ZERO;
        order.remove("voucher");
        if (!voucherId.isEmpty()) {
            JsonObject v = usable(userId, total).stream().filter(x -> str(x, "vId").equals(voucherId)).findFirst()
                    .orElseThrow(() -> new Backend.Fail(40005, "该优惠券不可用"));
            off = new BigDecimal(str(v, "vUseMoney")).min(total);
            JsonObject voucher = Backend.obj("vId", voucherId);
            voucher.addProperty("name", str(v, "vcTitle"));
            voucher.addProperty("usableAmount", money(off));
            voucher.addProperty("amount", str(v, "vUseMoney"));
            if (order.has("salons")) {
                JsonObject first = order.getAsJsonArray("salons").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
                voucher.addProperty("appliedItemName", str(first, "itemName"));
                voucher.addProperty("appliedItemId", str(first, "itemId"));
            }
            order.add("voucher", voucher);
        } else if (!usable(userId, total).isEmpty()) {
            order.add("voucher", Backend.obj("vId", ""));
        }
        BigDecimal payable = total.subtract(off), balance = new BigDecimal(str(b.user(userId), "money"));
        order.addProperty("voucherId", voucherId);
        order.addProperty("payableAmount", money(payable));
        order.addProperty("userBalance", money(balance));
        order.addProperty("thirdpayAmount", money(payable.subtract(balance).max(BigDecimal.ZERO)));
        return order.deepCopy();
    }

    // ---- the vouchers list ----
    private JsonElement voucherList(JsonObject p) {
        String userId = b.bodyUserId(p);
        String sn = p.has("orderSn") ? str(p, "orderSn") : str(p, "shopcartSn");
        List<JsonObject> mine = usable(userId, sn.isEmpty() ? null : new BigDecimal(str(unpaid(sn, userId), "totalAmount")));
        JsonArray all = new JsonArray();
        mine.forEach(all::add);
        JsonObject paging = new JsonObject();
        if (p.has("page")) paging.add("pageNum", p.get("page"));
        if (p.has("pageSize")) paging.add("pageSize", p.get("pageSize"));
        JsonObject r = Backend.obj("main", Backend.page(all, paging));
        r.add("other", Backend.obj("totalNum", all.size()));
        return r;
    }

    /** The user's unused vouchers, only those an order of that total can use when it is given. */
    private List<JsonObject> usable(String userId, BigDecimal total) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vouchers.values())
            if (str(v, "userId").equals(userId) && str(v, "status").equals("unused")
                    && (total == null || total.compareTo(new BigDecimal(str(v, "vUseNeedMoney"))) >= 0)) {
                JsonObject copy = v.deepCopy();
                copy.remove("userId");
                copy.remove("status");
                out.add(copy);
            }
        return out;
    }

    // ---- balance payment ----
    private JsonElement payByBalance(JsonObject p, String sn) {
        String userId = b.bodyUserId(p);
        JsonObject order = unpaid(sn, userId);
        priced(order, str(p, "vId"));
        JsonObject user = b.user(userId);
        BigDecimal payable = new BigDecimal(str(order, "payableAmount")), balance = new BigDecimal(str(user, "money"));
        if (balance.compareTo(payable) < 0) throw new Backend.Fail(40006, "余额不足");
        user.addProperty("money", money(balance.subtract(payable)));
        if (!str(p, "vId").isEmpty()) {
            vouchers.get(str(p, "vId")).addProperty("status", "used");
            vouchers.get(str(p, "vId")).addProperty("orderSn", sn);
        }
        order.addProperty("status", "unused");
        order.addProperty("isPaySuccess", "Y");
        order.addProperty("payType", "balance");
        order.addProperty("ticketNo", String.valueOf(10000000 + b.random.nextInt(90000000)));
        order.addProperty("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.addProperty("userBalance", str(user, "money"));
        order.remove("thirdpayAmount");
        // The items are sold now; a cart order's lines leave the cart.
        if (order.has("cartItemIds")) {
            for (JsonElement id : order.getAsJsonArray("cartItemIds")) {
                JsonObject line = cart.remove(id.getAsString());
                if (line != null) {
                    sell(str(line, "itemId"), line.get("quantity").getAsInt());
                    b.carts.merge(userId, -line.get("quantity").getAsInt(), Integer::sum);
                }
            }
        } else {
            sell(str(order, "itemId"), 1);
        }
        JsonObject main = Backend.obj("orderSn", sn);
        main.addProperty("ticketNo", str(order, "ticketNo"));
        main.addProperty("money", str(user, "money"));
        return Backend.obj("main", main);
    }

    private void sell(String itemId, int n) {
        JsonObject item = items.get(itemId);
        if (item != null) item.addProperty("sold", item.get("sold").getAsInt() + n);
    }

    // ---- helpers ----
    private static String str(JsonObject o, String key) {
        return Backend.str(o, key);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private JsonObject item(String itemId) {
        JsonObject item = items.get(itemId);
        if (item == null) throw new Backend.Fail(40001, "项目不存在");
        return item;
    }

    private JsonObject salonOf(JsonObject item) {
        for (JsonElement s : b.seed.getAsJsonArray("salons"))
            if (str(s.getAsJsonObject(), "salonId").equals(str(item, "salonId"))) return s.getAsJsonObject();
        throw new Backend.Fail(40001, "门店不存在");
    }

    /** An item on sale, with one of its styles chosen when it has styles. */
    private JsonObject buyable(String itemId, String normsId) {
        JsonObject item = item(itemId);
        if (item.get("isDown").getAsInt() == 1) throw new Backend.Fail(40002, "该项目已下架");
        if (item.has("norms") && norms(item).stream().noneMatch(n -> str(n, "normsId").equals(normsId)))
            throw new Backend.Fail(40003, "请选择规格");
        return item;
    }

    private static List<JsonObject> norms(JsonObject item) {
        List<JsonObject> out = new ArrayList<>();
        if (item.has("norms")) item.getAsJsonObject("norms").entrySet().forEach(e -> out.add(e.getValue().getAsJsonObject()));
        return out;
    }

    /** The price of the item, or of its chosen style. */
    private static BigDecimal price(JsonObject item, String normsId) {
        for (JsonObject n : norms(item)) if (str(n, "normsId").equals(normsId)) return new BigDecimal(str(n, "price"));
        return new BigDecimal(str(item, "price"));
    }

    /** The names of the chosen style's formats, in format-type order ("短发,普通药水"). */
    private static String normsDescription(JsonObject item, String normsId) {
        if (!item.has("norms")) return "";
        for (Map.Entry<String, JsonElement> e : item.getAsJsonObject("norms").entrySet()) {
            if (!str(e.getValue().getAsJsonObject(), "normsId").equals(normsId)) continue;
            String[] ids = e.getKey().split(",");
            List<String> names = new ArrayList<>();
            JsonArray types = item.getAsJsonArray("formatTypes");
            for (int i = 0; i < ids.length; i++)
                for (JsonElement d : types.get(i).getAsJsonObject().getAsJsonArray("detail"))
                    if (str(d.getAsJsonObject(), "formatId").equals(ids[i])) names.add(str(d.getAsJsonObject(), "name"));
            return String.join(",", names);
        }
        return "";
    }

    /** The user's order (or cart order) under sn that is not paid yet. */
    private JsonObject unpaid(String sn, String userId) {
        JsonObject order = b.orders.get(sn);
        if (order == null || !str(order, "userId").equals(userId)) throw new Backend.Fail(30001, "订单不存在");
        if (str(order, "isPaySuccess").equals("Y")) throw new Backend.Fail(30002, "订单已支付");
        return order;
    }
}
