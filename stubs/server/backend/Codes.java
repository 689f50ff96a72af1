// Backend stand-in: referral, company and privilege codes (the user's own code is in Backend). A code is a
// seed code (seed "recommendedCodes": COM company, POM activity) or another user's own
// recommendedCode (PRS). Activating stores it for the user; a company code makes the user a member
// of that company, which later answers (login, activation) show.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class Codes {
    private Codes() {
    }

    static void register(Backend b) {
        Map<String, Set<String>> activated = new HashMap<>();   // userId → codes activated
        Map<String, Integer> reports = new HashMap<>();         // device token → invite-code reports
        b.v1.put("recommended-code/query", (p, q) -> {
            JsonObject c = find(b, b.userId(q), Backend.str(p, "recommendedCode").trim(), activated);
            JsonObject r = Backend.obj("type", Backend.str(c, "type"));
            r.addProperty("message", Backend.str(c, "message"));
            return r;
        });
        b.v1.put("recommended-code/submit", (p, q) -> {
            String userId = b.userId(q);
            String code = Backend.str(p, "recommendedCode").trim();
            JsonObject c = find(b, userId, code, activated);
            if (!Backend.str(c, "type").equals(Backend.str(p, "type"))) throw new Backend.Fail(20304, "邀请码类型不符");
            activated.computeIfAbsent(userId, k -> new HashSet<>()).add(code);
            JsonObject user = b.user(userId);
            if (c.has("company")) {
                JsonObject company = b.abs(c.get("company")).getAsJsonObject();
                user.addProperty("companyId", Backend.str(company, "id"));
                user.addProperty("companyName", Backend.str(company, "name"));
                user.addProperty("companyIcon", Backend.str(company, "icon"));
                user.addProperty("companyUrl", Backend.str(company, "url"));
            }
            // The company the user belongs to now (empty fields when none) and the user's own code.
            JsonObject company = Backend.obj("id", Backend.str(user, "companyId"));
            company.addProperty("name", Backend.str(user, "companyName"));
            company.addProperty("icon", Backend.str(user, "companyIcon"));
            company.addProperty("status", Backend.str(user, "companyId").isEmpty() ? "" : "1");
            company.addProperty("url", Backend.str(user, "companyUrl"));
            company.addProperty("recommendedCode", Backend.str(user, "recommendedCode"));
            return Backend.obj("company", company);
        });
        // The device-risk report sent with a lookup: counted per device token.
        b.v1.put("anti/user/invite-code/consume", (p, q) ->
                Backend.obj("reports", reports.merge(Backend.str(p, "token"), 1, Integer::sum)));
    }

    /** The code's record {code, type, message[, company]}; fails for unknown, own or already activated codes. */
    static JsonObject find(Backend b, String userId, String code, Map<String, Set<String>> activated) {
        JsonObject found = null;
        for (JsonElement e : b.seed.getAsJsonArray("recommendedCodes")) {
            if (Backend.str(e.getAsJsonObject(), "code").equals(code)) found = e.getAsJsonObject();
        }
        for (JsonObject u : b.users.values()) {
            if (found == null && !code.isEmpty() && Backend.str(u, "recommendedCode").equals(code)) {
                if (Backend.str(u, "userId").equals(userId)) throw new Backend.Fail(20302, "不能激活自己的邀请码");
                found = Backend.obj("code", code);
                found.addProperty("type", "PRS");
                found.addProperty("message", "这是好友「" + Backend.str(u, "nickname") + "」的邀请码，激活后一起享受特权");
            }
        }
        if (found == null) throw new Backend.Fail(20301, "邀请码不存在，请核对后重新输入");
        if (activated.getOrDefault(userId, Set.of()).contains(code)) throw new Backend.Fail(20303, "您已激活过这个邀请码");
        return found;
    }
}
