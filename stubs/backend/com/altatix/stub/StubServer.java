package com.altatix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (ApiService.BASE_URL), which cannot be had: an HTTP server on
 * 127.0.0.1 (free port) that answers the paths under /api/ from a JSON data file given by its caller
 * (tests their own, the start stubs/sample-data.json). Every answer is computed from that data and
 * wrapped in the {"code":0,"msg":"ok","data":...} envelope. The app reaches it through the JVM
 * property altatix.api.baseUrl = {@link #baseUrl()}.
 *
 * Data file: one object mapping an endpoint path (as in ApiService, e.g. "user/team") to an entry:
 * <pre>
 *   {"data": X}                                  object: answers X as is
 *   {"rows": [{"id":1,..},..], "list_field": "result", "list_path": "a.b", "extra": {..},
 *    "page_size": 10, "paging": "page", "sort": {"3": "price", "4": "-price"}}
 *                                                list: filtered by the request's params that rows
 *                                                carry (a row's array value matches any element),
 *                                                paged by next_id/page_size (answer's next_id = last
 *                                                row's id, 0 at the end) or, with "paging":"page", by
 *                                                page (1-based) ordered by sort_type; the page goes
 *                                                under list_path (dotted) or list_field (default
 *                                                "list"; "" = data is the bare array), merged into a
 *                                                copy of "extra"; "cursor":"cur_id" names the next_id
 *                                                param, "single":true answers one row (the next
 *                                                after the cursor, the first after the last)
 *   {"by": "id", "items": {"123": entry, ..}}    picks an entry by a param's value (404 if none)
 *   {"POST": entry, ...}                         entry for that method, the rest for the others
 *   {"error": {"code": 10002, "msg": ".."}}      answers that code and message (HTTP 200)
 *   {"http_status": 500}                         answers that HTTP status
 *   {"pay": {..}}                                a new pay order {"order_id":"N","pay_status":0,..}
 *                                                (unpaid; nothing here marks it paid)
 *   {"upload": "avator", "updates": "user/me"}   stores the multipart file part "avator", answers
 *                                                {"avator": url} and sets it in user/me's data
 *   {"file": {"size": 20000}}                    serves that many deterministic bytes
 * </pre>
 * "{base}" in any answered string becomes the base URL. A path missing from the file answers HTTP
 * 404 (goods/eduities_info answers data null). genaral/bat answers each {url,type,data} of its
 * request_urls by the path after "/api/" (host ignored), url query and data read as params.
 */
public class StubServer {

    /** One request as the stand-in received it (batch sub-requests are recorded too). */
    public static class Recorded {
        public final String method;
        public final String path;
        /** Query, form and multipart text fields; a file part gives its file name. */
        public final Map<String, String> params;
        /** Multipart file parts by field name. */
        public final Map<String, byte[]> files;

        Recorded(String method, String path, Map<String, String> params, Map<String, byte[]> files) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.files = files;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** goods/search_pdd sort codes (RcvProductSearchResultAdapter); "-" = descending. */
    private static final Map<String, String> PDD_SORT = new HashMap<>();

    static {
        String[] pairs = {"3", "price", "4", "-price", "6", "-sales_num", "9", "coupon_price",
                "10", "-coupon_price", "13", "commission", "14", "-commission"};
        for (int i = 0; i < pairs.length; i += 2) PDD_SORT.put(pairs[i], pairs[i + 1]);
    }

    private final HttpServer mServer;
    private JsonObject mData;
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final List<Recorded> mRequests = new CopyOnWriteArrayList<>();
    private int mSeq;

    public static StubServer start(File dataFile) throws IOException {
        return start(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
    }

    public static StubServer start(String json) throws IOException {
        return new StubServer(new JsonParser().parse(json).getAsJsonObject());
    }

    private StubServer(JsonObject data) throws IOException {
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/api/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Replaces the data (tests share one server per JVM) and forgets what was received. */
    public synchronized void load(String json) {
        mData = new JsonParser().parse(json).getAsJsonObject();
        mUploads.clear();
        mRequests.clear();
    }

    public List<Recorded> requests() {
        return new ArrayList<>(mRequests);
    }

    /** An answer: JSON (status + body) or raw bytes. */
    private static class Reply {
        int status = 200;
        JsonElement json;
        byte[] bytes;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String raw = ex.getRequestURI().getRawPath();
            Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new LinkedHashMap<>();
            readBody(ex, params, files);
            if (raw.startsWith("/api/")) {
                String path = URLDecoder.decode(raw.substring(5), "UTF-8");
                mRequests.add(new Recorded(ex.getRequestMethod(), path, params, files));
                r = answer(ex.getRequestMethod(), path, params, files);
            } else {
                r = status(404);
            }
        } catch (Exception e) {
            r = status(500);
            r.json = envelope(500, String.valueOf(e), null);
        }
        byte[] body = r.bytes;
        if (body == null) {
            body = GSON.toJson(r.json).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            String type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(r.status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Reply answer(String method, String path, Map<String, String> params, Map<String, byte[]> files) {
        if (path.equals("genaral/bat")) return batch(params.get("request_urls"));
        if (mUploads.containsKey(path)) {
            Reply r = new Reply();
            r.bytes = mUploads.get(path);
            return r;
        }
        JsonElement e = mData.get(path);
        if (e == null) return path.equals("goods/eduities_info") ? ok(null) : status(404);
        JsonObject entry = e.getAsJsonObject();
        while (true) {
            if (entry.has(method)) {
                entry = entry.getAsJsonObject(method);
            } else if (entry.has("by")) {
                JsonElement item = entry.getAsJsonObject("items").get(String.valueOf(params.get(entry.get("by").getAsString())));
                if (item == null) return status(404);
                entry = item.getAsJsonObject();
            } else {
                break;
            }
        }
        if (entry.has("error")) {
            JsonObject err = entry.getAsJsonObject("error");
            Reply r = new Reply();
            r.json = envelope(err.get("code").getAsInt(), err.has("msg") ? err.get("msg").getAsString() : "", null);
            return r;
        }
        if (entry.has("http_status")) return status(entry.get("http_status").getAsInt());
        if (entry.has("rows")) return ok(list(entry, params));
        if (entry.has("pay")) {
            JsonObject order = entry.getAsJsonObject("pay").deepCopy();
            order.addProperty("order_id", String.valueOf(++mSeq));
            order.addProperty("pay_status", 0);
            return ok(order);
        }
        if (entry.has("upload")) {
            String field = entry.get("upload").getAsString();
            String name = "uploads/" + (++mSeq) + "-" + params.get(field).replaceAll("[^\\w.-]", "_");
            mUploads.put(name, files.get(field));
            JsonObject target = entry.has("updates") ? mData.getAsJsonObject(entry.get("updates").getAsString()) : null;
            if (target != null && target.has("data")) target.getAsJsonObject("data").addProperty(field, "{base}" + name);
            JsonObject out = new JsonObject();
            out.addProperty(field, "{base}" + name);
            return ok(out);
        }
        if (entry.has("file")) {
            byte[] b = new byte[entry.getAsJsonObject("file").get("size").getAsInt()];
            for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31 + 7);
            Reply r = new Reply();
            r.bytes = b;
            return r;
        }
        return ok(entry.get("data"));
    }

    /** A page of the entry's rows, as the list endpoints answer it. */
    private JsonElement list(JsonObject entry, Map<String, String> params) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : entry.getAsJsonArray("rows")) rows.add(row.getAsJsonObject());
        // keep the rows that match every param the rows carry
        String cursor = entry.has("cursor") ? entry.get("cursor").getAsString() : "next_id";
        List<String> paging = Arrays.asList(cursor, "page", "page_size", "sort_type");
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (paging.contains(p.getKey()) || p.getValue().isEmpty()) continue;
            boolean carried = false;
            for (JsonObject row : rows) carried |= row.has(p.getKey());
            if (carried) rows.removeIf(row -> !matches(row.get(p.getKey()), p.getValue()));
        }
        int size = intParam(params.get("page_size"), entry.has("page_size") ? entry.get("page_size").getAsInt() : 10);
        boolean byPage = entry.has("paging") && entry.get("paging").getAsString().equals("page");
        int from;
        if (byPage) {
            Map<String, String> sorts = new HashMap<>(PDD_SORT);
            if (entry.has("sort")) for (Map.Entry<String, JsonElement> s : entry.getAsJsonObject("sort").entrySet())
                sorts.put(s.getKey(), s.getValue().getAsString());
            String sort = sorts.get(params.get("sort_type"));
            if (sort != null) {
                String field = sort.replace("-", "");
                int sign = sort.startsWith("-") ? -1 : 1;
                rows.sort((a, b) -> sign * compare(a.get(field), b.get(field)));
            }
            from = Math.max(0, (intParam(params.get("page"), 1) - 1) * size);
        } else {
            long next = intParam(params.get(cursor), 0);
            from = 0;
            if (next != 0) {
                from = -1;
                for (int i = 0; i < rows.size(); i++) if (id(rows.get(i)) == next) from = i + 1;
                if (from < 0) {
                    rows.removeIf(row -> id(row) <= next);
                    from = 0;
                }
            }
        }
        from = Math.min(from, rows.size());
        int to = Math.min(from + size, rows.size());
        JsonArray page = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) page.add(row);
        // one row: the next after the cursor, back to the first after the last
        if (entry.has("single")) return page.size() > 0 ? page.get(0) : rows.isEmpty() ? null : rows.get(0);

        String listPath = entry.has("list_path") ? entry.get("list_path").getAsString()
                : entry.has("list_field") ? entry.get("list_field").getAsString() : "list";
        if (listPath.isEmpty()) return page;
        JsonObject out = entry.has("extra") ? entry.getAsJsonObject("extra").deepCopy() : new JsonObject();
        String[] keys = listPath.split("\\.");
        JsonObject at = out;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!at.has(keys[i])) at.add(keys[i], new JsonObject());
            at = at.getAsJsonObject(keys[i]);
        }
        at.add(keys[keys.length - 1], page);
        if (!byPage) out.addProperty("next_id", to < rows.size() && to > from ? id(rows.get(to - 1)) : 0);
        return out;
    }

    /** genaral/bat: each request in order, by its path after "/api/", its own envelope. */
    private Reply batch(String requestUrls) {
        JsonArray out = new JsonArray();
        for (JsonElement e : new JsonParser().parse(requestUrls).getAsJsonArray()) {
            JsonObject req = e.getAsJsonObject();
            String url = req.get("url").getAsString();
            String method = req.has("type") ? req.get("type").getAsString().toUpperCase() : "GET";
            String rest = url.substring(url.indexOf("/api/") + 5);
            int q = rest.indexOf('?');
            Map<String, String> params = parseQuery(q < 0 ? null : rest.substring(q + 1));
            String path = q < 0 ? rest : rest.substring(0, q);
            JsonElement data = req.get("data");
            if (data != null && data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> d : data.getAsJsonObject().entrySet())
                    params.put(d.getKey(), d.getValue().getAsString());
            } else if (data != null && data.isJsonPrimitive()) {
                params.putAll(parseQuery(data.getAsString().trim()));
            }
            Map<String, byte[]> none = Collections.emptyMap();
            mRequests.add(new Recorded(method, path, params, none));
            Reply r = answer(method, path, params, none);
            out.add(r.status == 200 && r.json != null ? r.json : envelope(r.status, "HTTP " + r.status, null));
        }
        return ok(out);
    }

    private static boolean matches(JsonElement value, String param) {
        if (value == null || value.isJsonNull()) return false;
        if (value.isJsonArray()) {
            for (JsonElement v : value.getAsJsonArray()) if (matches(v, param)) return true;
            return false;
        }
        return value.isJsonPrimitive() && value.getAsString().equals(param);
    }

    private static int compare(JsonElement a, JsonElement b) {
        String x = a == null || a.isJsonNull() ? "" : a.getAsString();
        String y = b == null || b.isJsonNull() ? "" : b.getAsString();
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    }

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    private static int intParam(String value, int def) {
        try {
            return value == null || value.isEmpty() ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static Reply ok(JsonElement data) {
        Reply r = new Reply();
        r.json = envelope(0, "ok", data == null ? null : data.deepCopy());
        return r;
    }

    private static Reply status(int status) {
        Reply r = new Reply();
        r.status = status;
        r.json = envelope(status, status == 404 ? "not found" : "HTTP " + status, null);
        return r;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return map;
        try {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    /** Form, multipart and JSON bodies are read as params (file parts into files). */
    private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        }
        byte[] body = bos.toByteArray();
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
        } else if (type.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!m.find()) return;
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.UTF_8);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0 && pos + delim.length + 1 < body.length && body[pos + delim.length] != '-') {
                int start = pos + delim.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
                int next = indexOf(body, delim, headEnd + 4);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    if (file.find()) {
                        params.put(name.group(1), file.group(1));
                        files.put(name.group(1), content);
                    } else {
                        params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }
    }

    private static int indexOf(byte[] data, byte[] sub, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - sub.length; i++) {
            for (int j = 0; j < sub.length; j++) if (data[i + j] != sub[j]) continue outer;
            return i;
        }
        return -1;
    }
}
