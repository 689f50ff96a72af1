// Backend stand-in: the My page summary, profile changes, upload tokens, the
// upload path that the Qiniu stand-in posts to, the multipart upload path (UploadImageAsyncTask),
// and the uploaded files, served back at their URLs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Profile {
    /** Largest file an upload token allows. */
    static final int MAX_FILE_SIZE = 2 * 1024 * 1024;
    static final long UPLOAD_TOKEN_LIFETIME = 3600_000L;
    static final String JSON = "application/json;charset=UTF-8";

    /** What an upload token allows: one file under key, until deadline. */
    record Upload(String userId, String key, long deadline) {}

    private Profile() {
    }

    static void register(Backend b) {
        Map<String, Upload> upTokens = new HashMap<>(); // upload token → its file
        Map<String, byte[]> files = new HashMap<>();    // key → uploaded bytes
        b.v1.put("user/my-choumei-v6", (p, q) -> summary(b, b.userId(q)));
        // Index: the user id travels in the body, as at login.
        b.index.put("updateInfo/User", (p, q) -> update(b, p));
        b.v1.put("file/qiniu/get-token", (p, q) -> {
            String userId = b.userId(q);
            int type = p.has("type") ? p.get("type").getAsInt() : 0, num = p.has("num") ? p.get("num").getAsInt() : 0;
            if (type != 1 && type != 2) throw new Backend.Fail(10801, "上传类型不正确");
            if (num < 1 || num > 9) throw new Backend.Fail(10802, "一次最多上传9张图片");
            JsonArray data = new JsonArray();
            for (int i = 0; i < num; i++) {
                String key = (type == 1 ? "avatar/" : "comment/") + userId + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
                String token = UUID.randomUUID().toString().replace("-", "");
                upTokens.put(token, new Upload(userId, key, System.currentTimeMillis() + UPLOAD_TOKEN_LIFETIME));
                JsonObject t = Backend.obj("fileName", key);
                t.addProperty("uptoken", token);
                t.addProperty("maxFileSize", MAX_FILE_SIZE);
                data.add(t);
            }
            return Backend.obj("data", data);
        });
        // The Qiniu stand-in: POST the bytes to qiniu/upload?key=… with "Authorization: UpToken <token>".
        b.raw.put("/qiniu/upload", (x, path) -> {
            String key = Backend.pairs(x.getRequestURI().getRawQuery(), true).getOrDefault("key", "");
            String auth = String.valueOf(x.getRequestHeaders().getFirst("Authorization"));
            Upload up = auth.startsWith("UpToken ") ? upTokens.get(auth.substring(8)) : null;
            byte[] data = x.getRequestBody().readAllBytes();
            int status = 200;
            JsonObject a;
            if (up == null || up.deadline() < System.currentTimeMillis()) {
                status = 401;
                a = Backend.obj("error", "bad token");
            } else if (!up.key().equals(key)) {
                status = 403;
                a = Backend.obj("error", "key doesn't match with scope");
            } else if (data.length > MAX_FILE_SIZE) {
                status = 413;
                a = Backend.obj("error", "file exceeds maxFileSize");
            } else if (type(data) == null) {
                // The app's own answer for a file that is not a picture.
                a = Backend.obj("code", "10902");
                a.addProperty("message", "图片格式不正确");
            } else {
                upTokens.remove(auth.substring(8));
                a = Backend.obj("key", key);
                a.add("response", keep(b, files, key, data));
            }
            Backend.send(x, status, JSON, a.toString().getBytes(UTF_8));
        });
        // Multipart form posts (UploadImageAsyncTask): every file part is kept; the answer is an Index envelope.
        b.raw.put("/upload/", (x, path) -> {
            JsonArray images = new JsonArray();
            for (Part part : multipart(x)) {
                if (part.filename != null && type(part.data) != null) {
                    String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : "";
                    images.add(keep(b, files, "upload/" + UUID.randomUUID().toString().replace("-", "") + ext, part.data));
                }
            }
            JsonObject a;
            if (images.isEmpty()) {
                a = Backend.obj("result", 0);
                a.addProperty("errcode", 10902);
                a.addProperty("msg", "没有收到图片");
            } else {
                JsonObject main = Backend.obj("img", Backend.str(images.get(0).getAsJsonObject(), "img"));
                main.add("images", images);
                a = Backend.obj("result", 1);
                a.add("data", Backend.obj("main", main));
            }
            Backend.send(x, 200, JSON, a.toString().getBytes(UTF_8));
        });
        b.raw.put("/qiniu/file/", (x, path) -> {
            byte[] data = files.get(path.substring("/qiniu/file/".length()));
            if (data == null) Backend.send(x, 404, JSON, Backend.fail(404, "文件不存在").toString().getBytes(UTF_8));
            else Backend.send(x, 200, type(data), data);
        });
    }

    /** From the stored user and the user's orders and bookings. */
    static JsonObject summary(Backend b, String userId) {
        JsonObject u = b.user(userId);
        int substitutor = count(b.bookings, userId, o -> !Backend.str(o, "substitutor").isEmpty());
        JsonObject r = Backend.obj("headUrl", b.abs(new JsonPrimitive(Backend.str(u, "img"))));
        r.addProperty("nickname", Backend.str(u, "nickname"));
        r.addProperty("code", Backend.str(u, "recommendedCode"));
        r.addProperty("money", Backend.str(u, "money"));
        r.addProperty("growth", Backend.str(u, "growth").matches("\\d+") ? Integer.parseInt(Backend.str(u, "growth")) : 0);
        r.addProperty("unUseNum", count(b.orders, userId, o -> Backend.str(o, "status").equals("unused")));
        r.addProperty("unEvaluatedNum", count(b.orders, userId, o -> Backend.str(o, "status").equals("used")));
        r.addProperty("beAgent", substitutor > 0 ? "Y" : "N");
        r.addProperty("mySubstitutorNum", substitutor);
        return r;
    }

    static int count(Map<String, JsonObject> records, String userId, Predicate<JsonObject> which) {
        return (int) records.values().stream().filter(o -> Backend.str(o, "userId").equals(userId) && which.test(o)).count();
    }

    /** Stores the fields sent (sex, hairtype, area, birthday, img, nickname) and answers them. */
    static JsonElement update(Backend b, JsonObject p) {
        JsonObject u;
        try {
            u = b.user(Backend.str(p, "userId"));
        } catch (NoSuchElementException e) {
            throw new Backend.Fail(10803, "用户不存在");
        }
        JsonObject main = Backend.obj("userId", Backend.str(u, "userId"));
        for (String[] f : new String[][]{{"sex", "sex"}, {"hairtype", "hairType"}, {"area", "area"}, {"birthday", "birthday"},
                {"img", "img"}, {"nickname", "nickname"}}) {
            if (p.has(f[0])) {
                u.add(f[1], p.get(f[0]));
                main.add(f[1], p.get(f[0]));
            }
        }
        if (main.size() == 1) throw new Backend.Fail(10804, "没有要修改的资料");
        return Backend.obj("main", main);
    }

    /** Keeps the file under key; its URL as img, and as thumbimg with a thumbnail request (the file is served whole). */
    static JsonObject keep(Backend b, Map<String, byte[]> files, String key, byte[] data) {
        files.put(key, data);
        JsonObject r = Backend.obj("img", b.getBaseUrl() + "qiniu/file/" + key);
        r.addProperty("thumbimg", b.getBaseUrl() + "qiniu/file/" + key + "?imageView2/1/w/200/h/200");
        return r;
    }

    /** The content type of a JPEG, PNG or GIF, else null. */
    static String type(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        return null;
    }

    /** One part of a multipart/form-data body. */
    record Part(String filename, byte[] data) {}

    static List<Part> multipart(HttpExchange x) throws IOException {
        List<Part> parts = new ArrayList<>();
        Matcher boundary = Pattern.compile("boundary=([^;]+)").matcher(String.valueOf(x.getRequestHeaders().getFirst("Content-Type")));
        String body = new String(x.getRequestBody().readAllBytes(), ISO_8859_1); // one char per byte
        if (!boundary.find()) return parts;
        for (String s : body.split(Pattern.quote("--" + boundary.group(1).trim()))) {
            if (s.startsWith("\r\n")) s = s.substring(2);
            int end = s.indexOf("\r\n\r\n");
            if (end < 0 || s.startsWith("--")) continue;
            String head = s.substring(0, end), content = s.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            parts.add(new Part(file.find() ? file.group(1) : null, content.getBytes(ISO_8859_1)));
        }
        return parts;
    }

    // ---- test-facing accessors ----
    /** A copy of the stored user with this phone. */
    public static JsonObject user(Backend b, String phone) {
        synchronized (b) {
            return b.users.get(phone).deepCopy();
        }
    }

    /** Stores an order (or, with booking, a booking) record as the areas that make them do. */
    public static void store(Backend b, boolean booking, JsonObject record) {
        synchronized (b) {
            (booking ? b.bookings : b.orders).put(Backend.str(record, "orderSn"), record);
        }
    }
}
