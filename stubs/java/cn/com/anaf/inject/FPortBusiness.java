// A small working replacement of the app framework cn.com.anaf, which can't be had.
package cn.com.anaf.inject;

import android.os.Handler;
import android.os.Looper;

import cn.com.anaf.model.bean.MyBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends requests over HTTP, one at a time on a background thread, and hands each answer, parsed by
 * buildResponseEntity, to the request's callback on the main thread, in the order they were sent.
 */
public abstract class FPortBusiness {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "FPortBusiness");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger PENDING = new AtomicInteger();

    /** Requests started whose answer has not yet been posted to the main thread. */
    public static int pendingRequests() {
        return PENDING.get();
    }

    protected FPortBusiness() {
    }

    protected abstract void buildResponseEntity(ResponseEntity responseEntity, String response) throws JSONException;

    /** The text shown for a failed connection, from the exception's simple class name. */
    protected String getErrorInfo(String exceptionClassName) {
        return exceptionClassName;
    }

    public void startBusiness(FRequestEntity<?> entity, Object session) {
        if (entity == null) return;
        entity.onStartBusiness();
        send(entity, session);
    }

    private <T> void send(final FRequestEntity<T> entity, final Object session) {
        MyBean params = entity.getRequestParam();
        final String url = params.getString("_@url");
        final boolean get = "GET".equals(params.getString("_@method"));
        // Built now, so the text sent is the one the entity holds at start.
        final String form = form(params);
        final Handler main = new Handler(Looper.getMainLooper());
        final IFBusinessHandle<T> handle = entity.handle;
        final T type = entity.businessType;
        PENDING.incrementAndGet();
        EXECUTOR.execute(() -> {
            Runnable answer;
            int status = -1;
            try {
                String target = get && !form.isEmpty() ? url + (url.contains("?") ? "&" : "?") + form : url;
                HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(30000);
                if (!get) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                status = c.getResponseCode();
                String body;
                try (InputStream in = c.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                final ResponseEntity r = new ResponseEntity();
                buildResponseEntity(r, body);
                answer = () -> {
                    if (r.isSucceed) {
                        handle.onSucceed(type, false, merge(entity.listRequestParams, r.response), session);
                    } else {
                        handle.onErrorResult(type, r.errorCode, r.errorInfo, session);
                    }
                };
            } catch (Exception e) {
                final String code = status > 0 && status != HttpURLConnection.HTTP_OK ? String.valueOf(status) : "-1";
                final String info = getErrorInfo(e.getClass().getSimpleName());
                answer = () -> handle.onErrorResult(type, code, info, session);
            }
            main.post(answer);
            // Counted down once the answer is queued, so a request whose answer never runs (its
            // looper gone) is not counted for ever.
            PENDING.decrementAndGet();
        });
    }

    /** "dataKey=value" when "_@data_key" is set, else every parameter that is not "_@…". */
    private static String form(MyBean params) {
        String dataKey = params.getString("_@data_key");
        if (!dataKey.isEmpty()) {
            return dataKey + "=" + URLEncoder.encode(params.getString(dataKey), StandardCharsets.UTF_8);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getKey().startsWith("_@")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    /** A later page: appends its items to lastRsponse's list in place and answers lastRsponse. */
    private static JSONObject merge(FRequestEntity.ListRequestParams list, JSONObject response) {
        if (list == null || list.lastRsponse == null) return response;
        JSONArray old = findArray(list.lastRsponse, list.listKey);
        if (old == null) return response;
        JSONArray page = findArray(response, list.listKey);
        for (int i = 0; page != null && i < page.length(); i++) {
            old.put(page.opt(i));
        }
        return list.lastRsponse;
    }

    /** The array under key, searched level by level; "no_key" takes the first array found. */
    private static JSONArray findArray(JSONObject json, String key) {
        ArrayList<JSONObject> queue = new ArrayList<>();
        queue.add(json);
        for (int q = 0; q < queue.size(); q++) {
            JSONObject o = queue.get(q);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                Object v = o.opt(k);
                if (v instanceof JSONArray && ("no_key".equals(key) || k.equals(key))) return (JSONArray) v;
                if (v instanceof JSONObject) queue.add((JSONObject) v);
            }
        }
        return null;
    }

    /** One parsed answer. */
    public static class ResponseEntity {
        public JSONObject response;
        public String errorCode;
        public String errorInfo;
        public boolean isSucceed;
    }
}
