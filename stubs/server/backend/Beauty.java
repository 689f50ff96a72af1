// Backend stand-in: makeup experts (artificers), their profiles and likes, the semi-permanent items
// of the star deans and deans, the beauty centre, the item pages and H5 details of beauty items and
// the fast-fashion items.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Beauty {
    private Beauty() {
    }

    static void register(Backend b) {
        // artificerId → userIds who liked the artificer
        Map<String, Set<String>> likes = new HashMap<>();

        // Items of the star deans (itemLevel 1, popArtificer) and deans (itemLevel 2, artificer).
        b.v1.put("semipermanent/items", (p, q) -> {
            JsonObject r = Backend.obj("banner", b.abs(b.seed.get("semipermanentBanner")));
            r.add("popArtificer", items(b, 1));
            r.add("artificer", items(b, 2));
            return r;
        });
        // Star experts (expertGrade 1) and the others.
        b.v1.put("semipermanent/artificers", (p, q) -> {
            JsonArray pop = new JsonArray(), others = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("artificers")) {
                JsonObject a = e.getAsJsonObject(), row = new JsonObject();
                for (String key : new String[]{"artificerId", "name", "position", "img", "expertGrade"}) row.add(key, b.abs(a.get(key)));
                (a.get("expertGrade").getAsInt() == 1 ? pop : others).add(row);
            }
            JsonObject r = Backend.obj("popArtificer", pop);
            r.add("artificer", others);
            return r;
        });
        // The beauty centre (its information, phone and what sharing it sends).
        b.v1.put("semipermanent/beautyCenter", (p, q) -> b.abs(b.seed.get("beautyCenter")));
        // An artificer's profile; liked tells whether the caller (when logged in) liked them.
        b.v1.put("semipermanent/artificer-info", (p, q) -> {
            JsonObject a = artificer(b, p);
            String id = Backend.str(a, "artificerId");
            Set<String> by = likes.getOrDefault(id, Set.of());
            String userId = q.getOrDefault("access-token", "").isEmpty() ? null : b.userId(q);
            JsonObject r = b.abs(a).getAsJsonObject();
            r.remove("expertGrade");
            r.addProperty("likeNum", a.get("likeNum").getAsInt() + by.size());
            r.addProperty("liked", userId != null && by.contains(userId) ? 1 : 0);
            String phone = Backend.str(b.seed.getAsJsonObject("beautyCenter"), "phone");
            r.addProperty("beautyPhoneFormat", phone);
            r.addProperty("beautyCenterPhone", phone.replaceAll("\\D", ""));
            return r;
        });
        // A logged-in user likes an artificer once.
        b.v1.put("user/like-semipermanent-artificer", (p, q) -> {
            String userId = b.userId(q);
            String id = Backend.str(artificer(b, p), "artificerId");
            if (!likes.computeIfAbsent(id, k -> new HashSet<>()).add(userId)) throw new Backend.Fail(40902, "您已经赞过了");
            return null;
        });
        // Where an item's H5 detail is, and the item's name.
        b.v1.put("beauty/beautyItem-info", (p, q) -> {
            JsonObject item = item(b, Backend.str(p, "itemId"));
            if (item == null) throw new Backend.Fail(40903, "项目不存在");
            JsonObject r = Backend.obj("itemId", Backend.str(item, "itemId"));
            r.addProperty("name", Backend.str(item, "name"));
            r.addProperty("contentUrl", b.getBaseUrl() + "beauty/item/" + Backend.str(item, "itemId") + ".html");
            return r;
        });
        // An item's page: its type's common parts (seed "beautyItemInfo") under the item's own, the
        // deposit that booking it takes, how many booked it and what sharing it sends.
        b.v1.put("beauty/item-info", (p, q) -> {
            JsonObject item = item(b, Backend.str(p, "itemId"));
            if (item == null) throw new Backend.Fail(40903, "项目不存在");
            JsonObject r = b.seed.getAsJsonObject("beautyItemInfo").getAsJsonObject(Backend.str(item, "type")).deepCopy();
            for (String key : new String[]{"name", "position", "desc", "price", "priceOri", "imgs", "norms", "profile"}) {
                if (item.has(key)) r.add(key, item.get(key));
            }
            if (!r.has("imgs")) {
                JsonArray imgs = new JsonArray();
                imgs.add(item.get("icon"));
                r.add("imgs", imgs);
            }
            r.addProperty("bookingNum", bookingNum(b, item));
            r.addProperty("bookingPrice", deposit(b, Backend.str(item, "itemId")));
            JsonObject share = Backend.obj("title", Backend.str(item, "name"));
            share.addProperty("content", Backend.str(item, "desc"));
            share.add("icon", item.get("icon"));
            share.addProperty("url", b.getBaseUrl() + "beauty/item/" + Backend.str(item, "itemId") + ".html");
            r.add("share", share);
            return b.abs(r);
        });
        // The fast-fashion (FFA) items.
        b.v1.put("fast-fasion/index", (p, q) -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("beautyItems")) {
                JsonObject item = e.getAsJsonObject();
                if (!Backend.str(item, "type").equals("FFA")) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"itemId", "name", "desc", "icon"}) row.add(key, item.get(key));
                row.addProperty("bookingNum", bookingNum(b, item));
                items.add(row);
            }
            JsonObject r = Backend.obj("banner", b.seed.get("fastFashionBanner"));
            r.add("items", items);
            return b.abs(r);
        });
        // The H5 detail page of an item, built from the item.
        b.raw.put("/beauty/item/", (x, path) -> {
            JsonObject item = item(b, path.substring("/beauty/item/".length()).replace(".html", ""));
            if (item == null) {
                Backend.send(x, 404, "text/html;charset=UTF-8", "<html><body>404</body></html>".getBytes(UTF_8));
                return;
            }
            String text = Backend.str(item, "desc") + "\n美丽价 ￥" + Backend.str(item, "price") + "，原价 ￥" + Backend.str(item, "priceOri");
            Backend.send(x, 200, "text/html;charset=UTF-8", Backend.html(Backend.str(item, "name"), text).getBytes(UTF_8));
        });
    }

    /** The items of one level, as the semipermanent list shows them. */
    private static JsonArray items(Backend b, int level) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.seed.getAsJsonArray("beautyItems")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("itemLevel") || item.get("itemLevel").getAsInt() != level) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"itemId", "name", "price", "priceOri", "icon"}) row.add(key, b.abs(item.get(key)));
            out.add(row);
        }
        return out;
    }

    /** The item's booked count: its seed count and every booking stored that holds it. */
    private static String bookingNum(Backend b, JsonObject item) {
        String id = Backend.str(item, "itemId");
        long booked = b.bookings.values().stream().filter(k -> k.has("itemIds")).flatMap(k -> k.getAsJsonArray("itemIds").asList().stream())
                .filter(e -> e.getAsString().equals(id)).count();
        return String.valueOf((item.has("bookingNum") ? item.get("bookingNum").getAsInt() : 0) + booked);
    }

    /** The deposit of the bookable item (seed "booking"), empty when it is not bookable. */
    private static String deposit(Backend b, String itemId) {
        for (JsonElement g : b.seed.getAsJsonObject("booking").getAsJsonArray("groups")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("items")) {
                if (Backend.str(e.getAsJsonObject(), "itemId").equals(itemId)) return Backend.str(e.getAsJsonObject(), "deposit");
            }
        }
        return "";
    }

    private static JsonObject item(Backend b, String itemId) {
        for (JsonElement e : b.seed.getAsJsonArray("beautyItems")) {
            if (Backend.str(e.getAsJsonObject(), "itemId").equals(itemId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject artificer(Backend b, JsonObject p) {
        String id = Backend.str(p, "artificerId");
        for (JsonElement e : b.seed.getAsJsonArray("artificers")) {
            if (Backend.str(e.getAsJsonObject(), "artificerId").equals(id)) return e.getAsJsonObject();
        }
        throw new Backend.Fail(40901, "专家不存在");
    }
}
