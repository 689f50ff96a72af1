// Stand-in for the app's API servers: a small local server that answers the app's requests
// (v1 signed requests and Index envelopes) from seed.json and an in-memory store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    /** One operation: params (v1 `request` JSON or Index `body`) and the v1 query → v1 `response` or Index `data`. */
    interface Op { JsonElement run(JsonObject p, Map<String, String> q); }

    /** A path that answers something other than the JSON envelopes (pages, uploads, files). */
    interface Raw { void serve(HttpExchange x, String path) throws IOException; }

    /** Thrown by operations to answer an error code. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    record Token(String userId, long expires) {}

    // Query keys in the order RequestEntity signs them.
    static final String[] SIGNED = {"bundle", "version", "device-type", "device-dpi", "device-model", "device-network",
            "device-uuid", "device-cpu", "device-os", "timestamp", "sequence", "access-token"};

    final HttpServer server;
    final JsonObject seed;
    final Map<String, Op> v1 = new HashMap<>();     // "captcha/sms" → op
    final Map<String, Op> index = new HashMap<>();  // "index/Login" (to/type) → op
    final Map<String, JsonObject> users = new LinkedHashMap<>();  // mobilephone → user
    final Map<String, Token> tokens = new HashMap<>();            // access token → owner, expiry
    final Map<String, String> refreshTokens = new HashMap<>();    // userId → refresh token
    final Map<String, String> codes = new HashMap<>();            // mobilephone → SMS/voice code
    final Map<String, Long> devices = new LinkedHashMap<>();      // device uuid → registration time
    final Map<String, Integer> carts = new HashMap<>();           // userId → items in the cart
    final Map<String, Raw> raw = new LinkedHashMap<>();           // path prefix → handler, tried first
    // Orders and bookings are JSON records with at least orderSn, userId, status, isPaySuccess ("Y"/"N")
    // and, while unpaid, thirdpayAmount; each area that makes or changes them documents the rest.
    final Map<String, JsonObject> orders = new LinkedHashMap<>(); // orderSn → hair-service order
    final Map<String, JsonObject> bookings = new LinkedHashMap<>(); // orderSn → beauty booking
    final Map<String, JsonObject> payments = new LinkedHashMap<>(); // trade number → third-party payment asked for
    final Random random = new Random();
    JsonObject version;
    long tokenLifetime = 2 * 3600_000L;

    public Backend(int port) throws IOException {
        Path file = Path.of("stubs/server/seed.json");
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : Backend.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        version = seed.getAsJsonObject("version").deepCopy();
        // Seed users are registered already: logging in with their phone gives them their seed data.
        seed.getAsJsonArray("users").forEach(u -> users.put(str(u.getAsJsonObject(), "mobilephone"), u.getAsJsonObject().deepCopy()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);

        v1.put("account/device-reg", (p, q) -> { devices.put(q.getOrDefault("device-uuid", ""), System.currentTimeMillis()); return null; });
        v1.put("getAccessTokenByRefreshToken", (p, q) -> {
            String userId = str(p, "userId");
            if (!str(p, "refreshToken").equals(refreshTokens.get(userId))) throw new Fail(10614, "登录已失效，请重新登录");
            return obj("accessToken", issue(userId));
        });
        v1.put("captcha/sms", (p, q) -> { sendCode(str(p, "mobilephone"), "短信"); return new JsonObject(); });
        v1.put("captcha/voice", (p, q) -> { sendCode(str(p, "mobilephone"), "语音"); return obj("displayNum", seed.get("voiceDisplayNum").getAsString()); });
        v1.put("activity/active", (p, q) -> {
            JsonArray all = seed.getAsJsonArray("activities");
            JsonObject r = obj("main", abs(all));
            r.add("other", obj("totalNum", all.size()));
            return r;
        });
        // Risk reports from the login page: nothing to answer.
        v1.put("anti/sms/auth-code/login", (p, q) -> null);
        v1.put("anti/user/login", (p, q) -> null);
        v1.put("user/my-recommended-code", (p, q) -> obj("recommendedCode", str(user(userId(q)), "recommendedCode")));
        v1.put("cart/quantity", (p, q) -> obj("totalQuantity", carts.getOrDefault(userId(q), 0)));
        v1.put("promotion/index", (p, q) -> abs(seed.get("promotion")));
        index.put("index/Login", this::login);
        // Web pages the app shows (documents, banners' pages): seed "pages", path after "h5/" → title and text.
        raw.put("/h5/", (x, path) -> {
            JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(path.substring(4));
            if (page == null) send(x, 404, "text/html;charset=UTF-8", "<html><body>404</body></html>".getBytes(UTF_8));
            else send(x, 200, "text/html;charset=UTF-8", html(str(page, "title"), str(page, "text")).getBytes(UTF_8));
        });
        Payments.register(this);
        Salons.register(this);
        Bookings.register(this);
        Profile.register(this);
        Codes.register(this);
        Beauty.register(this);
        Shopping.register(this);
        Refunds.register(this);
        Orders.register(this);
        Messages.register(this);
    }

    public void start() { server.start(); }
    public void stop() { server.stop(0); }
    public int getPort() { return server.getAddress().getPort(); }
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    // ---- test-facing accessors ----
    public synchronized String lastCode(String phone) { return codes.get(phone); }
    /** Lifetime of access tokens issued from now on. */
    public synchronized void setTokenLifetimeMillis(long millis) { tokenLifetime = millis; }
    /** Makes every access token issued so far expired (answers 10609). */
    public synchronized void expireTokens() { tokens.replaceAll((k, t) -> new Token(t.userId(), 0)); }
    /** Device uuid → time of its last registration. */
    public synchronized Map<String, Long> deviceRegistrations() { return new LinkedHashMap<>(devices); }
    /** The booking stored under orderSn (null when none), live: a test may change it as a payment notice would. */
    public synchronized JsonObject booking(String orderSn) { return bookings.get(orderSn); }
    /** A copy of the order (or cart order) stored under orderSn; null when there is none. */
    public synchronized JsonObject order(String orderSn) { return orders.containsKey(orderSn) ? orders.get(orderSn).deepCopy() : null; }
    /** The balance ("money") of the user with that phone. */
    public synchronized String money(String phone) { return str(users.get(phone), "money"); }
    /** Publishes the version answered by update/latest. */
    public synchronized void setLatestVersion(int code, String name, String log) {
        version.addProperty("versionCode", code);
        version.addProperty("versionName", name);
        version.addProperty("updateLog", log);
        version.addProperty("path", "update/app-" + name + ".apk");
    }

    public static void main(String[] args) throws IOException {
        Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        b.start();
        System.out.println("backend at " + b.getBaseUrl());
    }

    // ---- helpers for operations ----
    /** The user id of the request's access-token; 10689 when unknown, 10609 when expired. */
    String userId(Map<String, String> q) {
        Token t = tokens.get(q.getOrDefault("access-token", ""));
        if (t == null) throw new Fail(10689, "登录信息无效");
        if (t.expires() < System.currentTimeMillis()) throw new Fail(10609, "登录已过期");
        return t.userId();
    }

    /** The userId that an Index body names (Index requests carry no token); 20002 when no user has it. */
    String bodyUserId(JsonObject p) {
        String userId = str(p, "userId");
        if (users.values().stream().noneMatch(u -> str(u, "userId").equals(userId))) throw new Fail(20002, "用户不存在");
        return userId;
    }

    JsonObject user(String userId) {
        return users.values().stream().filter(u -> str(u, "userId").equals(userId)).findFirst().orElseThrow();
    }

    String issue(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, new Token(userId, System.currentTimeMillis() + tokenLifetime));
        return t;
    }

    /** Page pageNum (from 1, default 1) of pageSize (default 10) entries. */
    static JsonArray page(JsonArray all, JsonObject p) {
        int size = p.has("pageSize") ? p.get("pageSize").getAsInt() : 10;
        int from = ((p.has("pageNum") ? p.get("pageNum").getAsInt() : 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) out.add(all.get(i));
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement e) o.add(key, e);
        else if (value instanceof Number n) o.addProperty(key, n);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    /** Copy of seed data with relative paths of images and pages ("img/…", "h5/…") turned into URLs of this server. */
    JsonElement abs(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), abs(en.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(abs(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && (e.getAsString().startsWith("img/") || e.getAsString().startsWith("h5/")))
            return new com.google.gson.JsonPrimitive(getBaseUrl() + e.getAsString());
        return e;
    }

    // ---- operations ----
    void sendCode(String phone, String via) {
        if (!phone.matches("1\\d{10}")) throw new Fail(10101, "手机号码格式不正确");
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        System.out.println("[" + via + "验证码] " + phone + ": " + code);
    }

    JsonElement login(JsonObject b, Map<String, String> q) {
        String phone = str(b, "mobilephone");
        if (codes.get(phone) == null || !codes.get(phone).equals(str(b, "authcode"))) throw new Fail(20001, "验证码错误");
        codes.remove(phone);
        JsonObject u = users.get(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = obj("userId", String.valueOf(100001 + users.size()));
            u.addProperty("nickname", "用户" + phone.substring(7));
            u.addProperty("img", "");
            u.addProperty("grade", "1");
            u.addProperty("mobilephone", phone);
            u.addProperty("username", phone);
            u.addProperty("sex", 0);
            u.addProperty("hairType", 0);
            u.addProperty("area", "");
            u.addProperty("birthday", "");
            u.addProperty("money", "0.00");
            u.addProperty("growth", "0");
            u.addProperty("uatoken", UUID.randomUUID().toString().replace("-", ""));
            u.addProperty("companyIcon", "");
            u.addProperty("companyId", "");
            u.addProperty("companyName", "");
            users.put(phone, u);
        }
        String userId = str(u, "userId"), refresh = UUID.randomUUID().toString().replace("-", "");
        refreshTokens.put(userId, refresh);
        JsonObject main = abs(u).getAsJsonObject();
        main.addProperty("accessToken", issue(userId));
        main.addProperty("refreshToken", refresh);
        main.addProperty("newUser", isNew ? 1 : 0);
        JsonObject data = obj("main", main);
        data.add("other", obj("companyUrl", str(u, "companyUrl")));
        return data;
    }

    // ---- transport ----
    void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceAll("/+", "/");
        int status = 200;
        byte[] out = null;
        String type = "application/json;charset=UTF-8";
        try {
            synchronized (this) {
                Op op;
                JsonObject a = null;
                Raw r = raw.entrySet().stream().filter(en -> path.startsWith(en.getKey())).map(Map.Entry::getValue).findFirst().orElse(null);
                if (r != null) {
                    r.serve(x, path);
                    return;
                }
                if (path.startsWith("/img/")) {
                    out = png(path.hashCode() & 0xffffff);
                    type = "image/png";
                } else if (path.equals("/update/latest")) {
                    a = version.deepCopy();
                    a.addProperty("path", getBaseUrl() + str(version, "path"));
                } else if (path.equals("/Index")) {
                    JsonObject env = JsonParser.parseString(form(x).get("code")).getAsJsonObject();
                    JsonElement body = env.get("body");
                    op = index.get(str(env, "to") + "/" + str(env, "type"));
                    if (op == null) status = 404;
                    try {
                        if (op == null) throw new Fail(404, "未知接口: " + str(env, "to") + "/" + str(env, "type"));
                        a = obj("result", 1);
                        a.add("data", op.run(body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), Map.of()));
                    } catch (Fail f) {
                        a = obj("result", 0);
                        a.addProperty("errcode", f.code);
                        a.addProperty("msg", f.getMessage());
                    }
                } else if (path.startsWith("/v1/") && path.endsWith(".html")
                        && (op = v1.get(path.substring(4, path.length() - 5))) != null) {
                    a = v1(op, x);
                } else {
                    status = 404;
                    a = fail(404, "未知接口: " + path);
                }
                if (a != null) out = a.toString().getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = fail(500, String.valueOf(e)).toString().getBytes(UTF_8);
        }
        send(x, status, type, out);
    }

    static void send(HttpExchange x, int status, String type, byte[] out) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    JsonObject v1(Op op, HttpExchange x) throws IOException {
        Map<String, String> q = pairs(x.getRequestURI().getRawQuery(), false);
        String request = form(x).getOrDefault("request", "");
        String signed = Arrays.stream(SIGNED).map(k -> k + "=" + q.getOrDefault(k, "")).collect(Collectors.joining("&"))
                .replace(" ", "") + "&request=" + request;
        try {
            if (!md5(signed).equals(q.get("sign"))) throw new Fail(10001, "签名错误");
            // A sent access token must be valid; the refresh request carries the old one.
            if (!q.getOrDefault("access-token", "").isEmpty() && op != v1.get("getAccessTokenByRefreshToken")) userId(q);
            JsonElement r = op.run(request.isEmpty() ? new JsonObject() : JsonParser.parseString(request).getAsJsonObject(), q);
            JsonObject a = obj("code", 0);
            a.addProperty("message", "成功");
            if (r != null) a.add("response", r);
            return a;
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    /** A plain web page: a title and paragraphs (lines of the text). */
    static String html(String title, String text) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        for (String line : text.split("\n")) b.append("<p>").append(line).append("</p>");
        return b.append("</body></html>").toString();
    }

    static JsonObject fail(int code, String message) {
        JsonObject a = obj("code", code);
        a.addProperty("message", message);
        return a;
    }

    static Map<String, String> form(HttpExchange x) throws IOException {
        return pairs(new String(x.getRequestBody().readAllBytes(), UTF_8), true);
    }

    static Map<String, String> pairs(String s, boolean decode) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), decode ? URLDecoder.decode(kv.substring(i + 1), UTF_8) : kv.substring(i + 1));
        }
        return m;
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 16×16 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        byte[] raw = new byte[16 * 49];
        for (int i = 0; i < raw.length; i++) raw[i] = i % 49 == 0 ? 0 : (byte) (rgb >> (8 * (2 - (i % 49 - 1) % 3)));
        ByteArrayOutputStream idat = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) { z.write(raw); }
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] td = ByteBuffer.allocate(4 + data.length).put(type.getBytes(UTF_8)).put(data).array();
        CRC32 crc = new CRC32();
        crc.update(td);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(td);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
