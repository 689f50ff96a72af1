// Backend stand-in: salons and the areas they are in (districts and business zones, F1).
package backend;

final class Salons {
    private Salons() {
    }

    static void register(Backend b) {
        b.v1.put("location/allArea", (p, q) -> b.abs(b.seed.getAsJsonArray("areas")));
    }
}
