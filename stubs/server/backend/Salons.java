// Backend stand-in: salons and the areas they are in (districts and business zones), the area
// lists of the search page, and the salon lists: filtered by district, zone and
// keyword, ordered by satisfaction, distance from the position sent, or grade, paged.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Salons {
    private Salons() {
    }

    static void register(Backend b) {
        b.v1.put("location/allArea", (p, q) -> b.abs(b.seed.getAsJsonArray("areas")));
        // Districts of the city: ttid is the city (the app sends 0, the one city the seed holds).
        b.index.put("getArea/item", (p, q) -> {
            JsonArray main = new JsonArray();
            b.seed.getAsJsonArray("areas").forEach(a -> {
                JsonObject d = Backend.obj("tid", Backend.str(a.getAsJsonObject(), "tId"));
                d.addProperty("tname", Backend.str(a.getAsJsonObject(), "tName"));
                main.add(d);
            });
            return Backend.obj("main", main);
        });
        // Business zones of district ttid.
        b.index.put("getZone/Salon", (p, q) -> {
            JsonArray main = new JsonArray();
            b.seed.getAsJsonArray("areas").forEach(a -> {
                if (Backend.str(a.getAsJsonObject(), "tId").equals(Backend.str(p, "ttid"))) main.addAll(a.getAsJsonObject().getAsJsonArray("areaInfo"));
            });
            return Backend.obj("main", main);
        });
        b.v1.put("salon/praise", (p, q) -> list(b, p, Comparator.comparingInt((JsonObject s) -> -s.get("satisfy").getAsInt())));
        b.v1.put("salon/star", (p, q) -> list(b, p, Comparator.comparingInt((JsonObject s) -> -s.get("grade").getAsInt())
                .thenComparingInt(s -> -s.get("stars").getAsInt())));
        // Nearest first when a position is sent; else in the seed's order.
        b.v1.put("salon/nearby", (p, q) -> list(b, p, Comparator.comparingDouble((JsonObject s) -> s.has("metres") ? s.get("metres").getAsDouble() : 0)));
    }

    /**
     * {salons, totalnum}: the seed salons in district / zone ("0" and 0 mean all) whose name, area or
     * address holds the keyword, each with its distance ("dist") from lati/long when they are sent,
     * ordered; page pageNum of pageSize (5 when not sent) when pageNum is sent, else all of them.
     */
    static JsonObject list(Backend b, JsonObject p, Comparator<JsonObject> order) {
        String district = Backend.str(p, "district"), keyword = Backend.str(p, "keyword");
        int zone = p.has("zone") ? p.get("zone").getAsInt() : 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("salons")) {
            JsonObject s = b.abs(e).getAsJsonObject();
            if (!district.isEmpty() && !district.equals("0") && !district.equals(Backend.str(s, "district"))) continue;
            if (zone != 0 && zone != s.get("zone").getAsInt()) continue;
            if (!keyword.isEmpty() && !(Backend.str(s, "name") + Backend.str(s, "areaName") + Backend.str(s, "addr")).contains(keyword)) continue;
            if (p.has("lati") && p.has("long")) {
                double m = metres(p.get("lati").getAsDouble(), p.get("long").getAsDouble(), s.get("lati").getAsDouble(), s.get("lng").getAsDouble());
                s.addProperty("metres", m);
                s.addProperty("dist", dist(m));
            }
            found.add(s);
        }
        found.sort(order);
        JsonArray all = new JsonArray();
        found.forEach(s -> {
            s.remove("metres");
            all.add(s);
        });
        JsonObject page = p.deepCopy();
        if (!page.has("pageSize")) page.addProperty("pageSize", 5);
        JsonObject r = Backend.obj("salons", p.has("pageNum") ? Backend.page(all, page) : all);
        r.addProperty("totalnum", all.size());
        return r;
    }

    /** A distance as the lists show it: "240m", "1.2km". */
    static String dist(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.ROOT, "%.1fkm", metres / 1000);
    }

    /** Distance in metres between two points (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
