// Stand-in for the app's content server, used by the tests and the start command. It serves the
// records in stubs/server/data.json and the files in stubs/server/media/ over HTTPS on
// 127.0.0.1:8443 (names api.example and sms-api.example resolve there through stubs/hosts).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers the app's POST list requests ({"error":0,"data":[...]}), the video list, media files and
 * a small page viewer. Lists are newest first, at most {@link #PAGE_SIZE} records a page; a cursor
 * of 0 starts at the top, any other cursor keeps only records with a smaller id.
 */
public final class ContentServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8443;
    public static final int PAGE_SIZE = 5;
    /** Prefix of every media URL in answers. */
    public static final String MEDIA_URL = "https://sms-api.example:8443/media/";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private static ContentServer shared;

    private final Path root;
    private final JSONObject data;
    private HttpsServer server;
    private ExecutorService executor;

    /** Loads data.json from {@code root} (the stubs/server folder); call {@link #start} to serve. */
    public ContentServer(Path root) throws Exception {
        this.root = root;
        this.data = new JSONObject(Files.readString(root.resolve("data.json"), StandardCharsets.UTF_8));
    }

    /**
     * Starts the server from "stubs/server" (relative to the working directory) on 127.0.0.1:8443
     * once per JVM; later calls return the running instance.
     */
    public static synchronized ContentServer startShared() throws Exception {
        if (shared == null) {
            ContentServer s = new ContentServer(Paths.get("stubs", "server"));
            s.start(PORT);
            shared = s;
        }
        return shared;
    }

    /** Runs the server until the process is killed: java stubserver.ContentServer (from /work/main). */
    public static void main(String[] args) throws Exception {
        startShared();
        System.out.println("Content server on https://" + HOST + ":" + PORT + "/");
        Thread.sleep(Long.MAX_VALUE);
    }

    /** Binds 127.0.0.1:port with the key in server.p12; all threads are daemon threads. */
    public synchronized void start(int port) throws Exception {
        SSLContext ssl = sslContext(root.resolve("server.p12"));
        // Sets up the JDK's TLS tables now: once Robolectric puts Conscrypt first among the
        // security providers, the JDK can no longer build them.
        ssl.createSSLEngine();
        Exception[] failure = new Exception[1];
        // Created and started from a daemon thread so the server's dispatcher thread is a daemon too.
        Thread starter = new Thread(() -> {
            try {
                HttpsServer s = HttpsServer.create(new InetSocketAddress(HOST, port), 50);
                s.setHttpsConfigurator(new HttpsConfigurator(ssl));
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "content-server");
                    t.setDaemon(true);
                    return t;
                });
                s.setExecutor(executor);
                s.createContext("/", this::handle);
                s.start();
                server = s;
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "content-server-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private static SSLContext sslContext(Path keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /*------------------------------------------------------------------------------------------*/

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String query = ex.getRequestURI().getRawQuery();
            String api = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            switch (api) {
                case "/messages": sendJson(ex, postList(ex, this::messages)); return;
                case "/sub_category_sms": sendJson(ex, postList(ex, this::subCategory)); return;
                case "/pictures": sendJson(ex, postList(ex, this::pictures)); return;
                case "/search": sendJson(ex, postList(ex, this::search)); return;
                case "/category_images": sendJson(ex, postList(ex, this::categoryImages)); return;
                case "/videos": sendJson(ex, videos(query)); return;
                default: break;
            }
            String[] parts = path.split("/");
            if (parts.length == 3 && parts[1].equals("media")) {
                sendMedia(ex, URLDecoder.decode(parts[2], StandardCharsets.UTF_8));
            } else if (parts.length == 4 && parts[1].equals("explore") && parts[2].equals("tags")) {
                sendHtml(ex, tagPage(URLDecoder.decode(parts[3], StandardCharsets.UTF_8)));
            } else if (parts.length == 3 && parts[1].equals("p") && findPost(parts[2]) != null) {
                JSONObject post = findPost(parts[2]);
                if (query != null && query.contains("__a=")) {
                    sendJson(ex, postJson(post).toString());
                } else {
                    sendHtml(ex, postPage(post));
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found\n".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "Server error\n".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** A list query: builds one page from a request body, or fails for a bad request. */
    private interface ListQuery {
        JSONArray page(JSONObject body) throws Exception;
    }

    /** Reads the JSON body and answers {"error":0,"data":[...]}, or {"error":1} for a bad request. */
    private String postList(HttpExchange ex, ListQuery query) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        try {
            JSONObject body = new JSONObject(new String(raw, StandardCharsets.UTF_8));
            return ok(query.page(body));
        } catch (Exception badRequest) {
            return "{\"error\":1}";
        }
    }

    private static String ok(JSONArray page) throws Exception {
        JSONObject answer = new JSONObject();
        answer.put("error", 0);
        answer.put("data", page);
        return answer.toString();
    }

    /** 1. POST /messages {did, l, id, tid, appkey}: tid 0 means every category. */
    private JSONArray messages(JSONObject body) throws Exception {
        long tid = number(body, "tid", false);
        return messagePage(number(body, "did", false), m -> tid == 0 || m.optLong("tid") == tid);
    }

    /** 2. POST /sub_category_sms {did, l, sub_id}: messages of category sub_id. */
    private JSONArray subCategory(JSONObject body) throws Exception {
        long subId = number(body, "sub_id", true);
        return messagePage(number(body, "did", false), m -> m.optLong("tid") == subId);
    }

    private JSONArray messagePage(long cursor, Predicate<JSONObject> filter) throws Exception {
        JSONArray page = new JSONArray();
        for (JSONObject m : page(list("messages", "did"), "did", cursor, filter)) {
            JSONObject out = new JSONObject();
            out.put("did", m.getLong("did"));
            out.put("cid", m.getInt("cid"));
            if (m.getInt("cid") == 1) {
                out.put("text_msg", m.getString("text_msg"));
            } else {
                out.put("image_msg", MEDIA_URL + m.getString("image"));
                out.put("base", Base64.getEncoder().encodeToString(Files.readAllBytes(media(m.getString("image")))));
            }
            out.put("tid", m.getInt("tid"));
            out.put("postby", m.getString("postby"));
            out.put("uid", m.getString("uid"));
            page.put(out);
        }
        return page;
    }

    /** 3. POST /pictures {id, lan}: records {url, id}. */
    private JSONArray pictures(JSONObject body) throws Exception {
        return picturePage(number(body, "id", false), p -> true, "id");
    }

    /** 4. POST /search {id, keyword}: text messages containing keyword (any case), records {msg, id}. */
    private JSONArray search(JSONObject body) throws Exception {
        String keyword = body.getString("keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            throw new IllegalArgumentException("empty keyword");
        }
        JSONArray page = new JSONArray();
        Predicate<JSONObject> filter = m -> m.optInt("cid") == 1
                && m.optString("text_msg").toLowerCase(Locale.ROOT).contains(keyword);
        for (JSONObject m : page(list("messages", "did"), "did", number(body, "id", false), filter)) {
            JSONObject out = new JSONObject();
            out.put("msg", m.getString("text_msg"));
            out.put("id", m.getLong("did"));
            page.put(out);
        }
        return page;
    }

    /** 5. POST /category_images {categoryId, language, messageId}: records {url, messageId}. */
    private JSONArray categoryImages(JSONObject body) throws Exception {
        long category = number(body, "categoryId", true);
        return picturePage(number(body, "messageId", false), p -> p.optLong("category") == category, "messageId");
    }

    /** A page of pictures as records {url, <idName>}. */
    private JSONArray picturePage(long cursor, Predicate<JSONObject> filter, String idName) throws Exception {
        JSONArray page = new JSONArray();
        for (JSONObject p : page(list("pictures", "id"), "id", cursor, filter)) {
            JSONObject out = new JSONObject();
            out.put("url", MEDIA_URL + p.getString("image"));
            out.put(idName, p.getLong("id"));
            page.put(out);
        }
        return page;
    }

    /** 6. GET /videos?id=cursor: records {id, url, image}. */
    private String videos(String query) throws Exception {
        long cursor;
        try {
            cursor = parseNumber(queryParam(query, "id"));
        } catch (Exception badRequest) {
            return "{\"error\":1}";
        }
        JSONArray page = new JSONArray();
        for (JSONObject v : page(list("videos", "id"), "id", cursor, v -> true)) {
            JSONObject out = new JSONObject();
            out.put("id", v.getLong("id"));
            out.put("url", MEDIA_URL + v.getString("video"));
            out.put("image", MEDIA_URL + v.getString("image"));
            page.put(out);
        }
        return ok(page);
    }

    /*------------------------------------------------------------------------------------------*/

    /** The records of one data.json list, highest id first. */
    private List<JSONObject> list(String name, String idKey) throws Exception {
        JSONArray array = data.getJSONArray(name);
        List<JSONObject> records = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            records.add(array.getJSONObject(i));
        }
        records.sort((a, b) -> Long.compare(b.optLong(idKey), a.optLong(idKey)));
        return records;
    }

    /** Up to PAGE_SIZE matching records with an id below the cursor (any id when the cursor is 0). */
    private static List<JSONObject> page(List<JSONObject> records, String idKey, long cursor,
                                         Predicate<JSONObject> filter) {
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject r : records) {
            if (page.size() == PAGE_SIZE) {
                break;
            }
            if ((cursor == 0 || r.optLong(idKey) < cursor) && filter.test(r)) {
                page.add(r);
            }
        }
        return page;
    }

    /** A whole number sent as a number or a string; a missing optional value counts as 0. */
    private static long number(JSONObject body, String key, boolean required) {
        Object value = body.opt(key);
        if (value == null || value == JSONObject.NULL) {
            if (required) {
                throw new IllegalArgumentException("missing " + key);
            }
            return 0;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d != Math.rint(d)) {
                throw new IllegalArgumentException("not a whole number: " + key);
            }
            return ((Number) value).longValue();
        }
        return Long.parseLong(value.toString().trim());
    }

    private static long parseNumber(String value) {
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value.trim());
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /*------------------------------------------------------------------------------------------*/

    private Path media(String name) {
        return root.resolve("media").resolve(name);
    }

    /**
     * 7. GET /media/<file>: the bytes with their type (a video chunked, without a length); 404 for
     * a missing file or an odd name.
     */
    private void sendMedia(HttpExchange ex, String name) throws IOException {
        Path file = media(name);
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".mp4") ? "video/mp4"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        if (type.equals("video/mp4") && ex.getRequestMethod().equalsIgnoreCase("GET")) {
            // Videos are streamed: the answer is chunked and carries no length.
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                Files.copy(file, out);
            }
            return;
        }
        send(ex, 200, type, Files.readAllBytes(file));
    }

    /*------------------------------------------------------------------------------------------*/

    /** 8. The post with this code, or null. */
    private JSONObject findPost(String code) throws Exception {
        JSONArray posts = data.getJSONArray("posts");
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("code").equals(code)) {
                return posts.getJSONObject(i);
            }
        }
        return null;
    }

    /** GET /explore/tags/<tag>/: links to the posts whose tags hold this tag (an empty list for none). */
    private String tagPage(String tag) throws Exception {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>#")
                .append(escape(tag)).append("</title></head>\n<body><h1>#").append(escape(tag)).append("</h1>\n<ul>\n");
        JSONArray posts = data.getJSONArray("posts");
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            JSONArray tags = post.optJSONArray("tags");
            boolean tagged = false;
            for (int t = 0; tags != null && t < tags.length(); t++) {
                tagged |= tag.equals(tags.getString(t));
            }
            if (!tagged) {
                continue;
            }
            String code = post.getString("code");
            html.append("<li><a href=\"/p/").append(escape(code)).append("/\">").append(escape(code)).append("</a></li>\n");
        }
        return html.append("</ul></body></html>\n").toString();
    }

    /** GET /p/<code>/: the post's picture or video. */
    private static String postPage(JSONObject post) throws Exception {
        String code = escape(post.getString("code"));
        String picture = MEDIA_URL + post.getString("image");
        String body = post.getBoolean("is_video")
                ? "<video controls poster=\"" + picture + "\" src=\"" + MEDIA_URL + post.getString("video") + "\"></video>"
                : "<img alt=\"" + code + "\" src=\"" + picture + "\">";
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + code + "</title></head>\n<body><h1>"
                + code + "</h1>\n" + body + "\n</body></html>\n";
    }

    /** GET /p/<code>/?__a=1: {"graphql":{"shortcode_media":{...}}}. */
    private static JSONObject postJson(JSONObject post) throws Exception {
        JSONObject resource = new JSONObject();
        resource.put("src", MEDIA_URL + post.getString("image"));
        JSONObject media = new JSONObject();
        media.put("shortcode", post.getString("code"));
        media.put("is_video", post.getBoolean("is_video"));
        media.put("display_resources", new JSONArray().put(resource));
        if (post.getBoolean("is_video")) {
            media.put("video_url", MEDIA_URL + post.getString("video"));
        }
        JSONObject graphql = new JSONObject();
        graphql.put("shortcode_media", media);
        JSONObject answer = new JSONObject();
        answer.put("graphql", graphql);
        return answer;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /*------------------------------------------------------------------------------------------*/

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
