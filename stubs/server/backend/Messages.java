// Backend stand-in: system messages. Each user gets their own copy of seed "messages" the first time
// theirs are asked for; the list (message/system, paged), read marks (isRead 1 read, 2 unread;
// message/read) and deletions (message/delete) are kept per user. ids are msgIds,
// comma-separated.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Messages {
    private Messages() {
    }

    static void register(Backend b) {
        Map<String, JsonArray> byUser = new HashMap<>();
        b.v1.put("message/system", (p, q) -> Backend.page(mine(b, byUser, b.userId(q)), p));
        b.v1.put("message/read", (p, q) -> {
            for (JsonObject m : chosen(mine(b, byUser, b.userId(q)), p)) m.addProperty("isRead", 1);
            return new JsonObject();
        });
        b.v1.put("message/delete", (p, q) -> {
            JsonArray mine = mine(b, byUser, b.userId(q));
            for (JsonObject m : chosen(mine, p)) mine.remove(m);
            return new JsonObject();
        });
    }

    private static JsonArray mine(Backend b, Map<String, JsonArray> byUser, String userId) {
        return byUser.computeIfAbsent(userId, u -> b.abs(b.seed.getAsJsonArray("messages")).getAsJsonArray());
    }

    /** The messages named by ids; fails when one of them is not among the user's. */
    private static List<JsonObject> chosen(JsonArray mine, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Backend.str(p, "ids").split(",")) {
            JsonObject found = null;
            for (JsonElement e : mine) if (Backend.str(e.getAsJsonObject(), "msgId").equals(id)) found = e.getAsJsonObject();
            if (found == null) throw new Backend.Fail(18001, "消息不存在或已删除");
            out.add(found);
        }
        return out;
    }
}
