// Stand-in for the app's content server, for tests and the start: an in-process HTTP server (JDK HttpServer + Gson)
// holding its data in memory, seeded from stubs/seed.json. Set system property "ams.base.url" to baseUrl().
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

public class ContentServer {
    public static final String BASE_URL_PROPERTY = "ams.base.url";
    public static final String INVALID_MASTER_TOKEN = "Unauthenticated. Invalid Master token.";
    static final String API = "/api/v1/", ADMIN = "/admin/api/";
    static final int POST_LIMIT = 10, TAG_LIMIT = 20, MIN_PASSWORD = 8;
    private static final Gson GSON = new Gson();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final JsonObject settings, init, admin;
    private final Map<String, JsonObject> posts = new LinkedHashMap<>(), pages = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>(), tags = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final JsonArray attributes;
    private final Map<String, JsonObject> clientSettings = new HashMap<>();
    private final Map<String, String> clients = new HashMap<>(), masterTokens = new HashMap<>(), sessions = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> bookmarks = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>(), transactions = new ArrayList<>();
    private final Map<String, String> loginOtps = new HashMap<>(), resetOtps = new HashMap<>(), resetTokens = new HashMap<>();
    private final Map<String, Set<String>> purchases = new HashMap<>();
    private final Set<String> adminTokens = new HashSet<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private int port;
    private PusherServer pusher;
    private long nextId = 10000;

    /** Seeded from the class-path resource /stubs/seed.json. */
    public ContentServer() {
        this(new InputStreamReader(ContentServer.class.getResourceAsStream("/stubs/seed.json"), StandardCharsets.UTF_8));
    }

    public ContentServer(Reader seedJson) {
        JsonObject seed = JsonParser.parseReader(seedJson).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        init = seed.getAsJsonObject("init");
        admin = seed.getAsJsonObject("admin");
        attributes = seed.getAsJsonArray("attributes");
        for (JsonElement c : seed.getAsJsonArray("clients")) {
            clients.put(str(c, "client_id"), str(c, "client_secret"));
            if (c.getAsJsonObject().has("settings")) clientSettings.put(str(c, "client_id"), c.getAsJsonObject().getAsJsonObject("settings"));
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.put(str(e, "id"), term(e.getAsJsonObject(), "category"));
        for (JsonElement e : seed.getAsJsonArray("tags")) tags.put(str(e, "id"), term(e.getAsJsonObject(), "post_tag"));
        for (JsonElement e : seed.getAsJsonArray("posts")) posts.put(str(e, "id"), item(e.getAsJsonObject(), "post"));
        for (JsonElement e : seed.getAsJsonArray("pages")) pages.put(str(e, "id"), item(e.getAsJsonObject(), "page"));
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(str(e, "id"), e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("bookmarks").entrySet())
            bookmarks.put(e.getKey(), new LinkedHashSet<>(strings(e.getValue().getAsJsonArray())));
        for (JsonElement e : seed.getAsJsonArray("orders")) orders.add(e.getAsJsonObject());
    }

    // ---- public API for tests and the start ----

    /** Listens on a free port; after stop(), again on the same one (the server comes back up). */
    public synchronized ContentServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        port = http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "content-server"); t.setDaemon(true); return t; }));
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int port() { return port; }

    /** Server root, the value for system property {@value #BASE_URL_PROPERTY}: http://127.0.0.1:PORT/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The content API base the app builds from baseUrl(): baseUrl() + "api/v1/". */
    public String apiBaseUrl() { return baseUrl() + "api/v1/"; }

    /** The live settings object; see also setSetting. */
    public synchronized JsonObject settings() { return settings; }

    /** Sets a settings value by dotted path, e.g. setSetting("billing.subscription_add_ons.consent_form_feature.status", 1). */
    public synchronized void setSetting(String path, Object value) {
        put(settings, path, GSON.toJsonTree(value));
    }

    /** Dotted paths; a number indexes an array on the way. */
    private static void put(JsonObject o, String path, JsonElement value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = o.get(keys[i]);
            if (next != null && next.isJsonArray()) next = next.getAsJsonArray().get(Integer.parseInt(keys[++i]));
            else if (next == null || !next.isJsonObject()) o.add(keys[i], next = new JsonObject());
            o = next.getAsJsonObject();
        }
        o.add(keys[keys.length - 1], value);
    }

    /** The settings a client gets: the shared ones with the client's own values (seed clients[].settings, by dotted path). */
    private JsonObject settingsOf(String clientId) {
        if (!clientSettings.containsKey(clientId)) return settings;
        JsonObject s = settings.deepCopy();
        clientSettings.get(clientId).entrySet().forEach(e -> put(s, e.getKey(), e.getValue()));
        return s;
    }

    /** Bookmarked post ids of a user, most recent first. */
    public synchronized List<String> bookmarks(String email) {
        JsonObject u = userByEmail(email);
        List<String> ids = u == null ? new ArrayList<>() : new ArrayList<>(bookmarks.getOrDefault(str(u, "id"), new LinkedHashSet<>()));
        Collections.reverse(ids);
        return ids;
    }

    /** A copy of a stored user (with password), or null. */
    public synchronized JsonObject user(String email) {
        JsonObject u = userByEmail(email);
        return u == null ? null : u.deepCopy();
    }

    /** The one-time code last sent to an address (login or password reset), or null. */
    public synchronized String lastOtp(String email) {
        String key = email.toLowerCase();
        return loginOtps.containsKey(key) ? loginOtps.get(key) : resetOtps.get(key);
    }

    /** Records a verified purchase of productId for a user (by email) or a device (by UDID). */
    public synchronized void recordPurchase(String emailOrUdid, String productId) {
        JsonObject u = userByEmail(emailOrUdid);
        String owner = u == null ? emailOrUdid : str(u, "id");
        purchases.computeIfAbsent(owner, k -> new HashSet<>()).add(productId);
        if (u != null) orders.add(iapOrder(owner, productId, "verified", null));
    }

    /** In-app purchase transactions the app posted. */
    public synchronized List<JsonObject> transactions() { return new ArrayList<>(transactions); }

    /** Makes every issued master token invalid (the next call answers 419). */
    public synchronized void expireMasterTokens() { masterTokens.clear(); }

    /** Ends every user session (the next authorized call answers 401). */
    public synchronized void expireSessions() { sessions.clear(); }

    /** Issues a token for the admin API (as the portal sign-in does). */
    public synchronized String issueAdminToken() {
        String t = token();
        adminTokens.add(t);
        return t;
    }

    /** The Pusher stand-in the portal sends admin tokens over. */
    public synchronized ContentServer pusher(PusherServer p) { pusher = p; return this; }

    /** "METHOD path?query" of every request received, in order. */
    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    public static void main(String[] args) throws Exception {
        System.out.println(new ContentServer().start().baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private record Reply(int status, String type, byte[] body, String location) {}

    private static final class HttpError extends RuntimeException {
        final int status;
        final String field;
        HttpError(int status, String message, String field) { super(message); this.status = status; this.field = field; }
    }

    private static HttpError fail(int status, String message) { return new HttpError(status, message, null); }

    private static HttpError fail(int status, String message, String field) { return new HttpError(status, message, field); }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getRawPath(), rawQuery = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                r = route(ex.getRequestMethod(), URLDecoder.decode(path, StandardCharsets.UTF_8), form(rawQuery), ex.getRequestHeaders(), body);
            }
        } catch (HttpError e) {
            JsonObject err = new JsonObject(), item = new JsonObject();
            err.addProperty("message", e.getMessage());
            item.addProperty("message", e.getMessage());
            if (e.field != null) item.addProperty("field", e.field);
            JsonArray errors = new JsonArray();
            errors.add(item);
            err.add("errors", errors);
            r = json(e.status, err);
        } catch (RuntimeException e) {
            r = json(500, message(String.valueOf(e)));
        }
        String root = "http://127.0.0.1:" + port();
        byte[] bytes = r.type.startsWith("image") ? r.body : new String(r.body, StandardCharsets.UTF_8).replace("{server}", root).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type);
        if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
        ex.sendResponseHeaders(r.status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Reply route(String method, String path, Map<String, String> q, Headers h, String body) {
        if (path.startsWith(API)) return api(method, path.substring(API.length()), q, h, body);
        if (method.equals("GET") && (path.startsWith("/api/posts/") || path.startsWith("/api/pages/"))) {
            requireMaster(h);
            boolean isPost = path.startsWith("/api/posts/");
            JsonObject item = (isPost ? posts : pages).get(path.substring(11));
            if (item == null || !"publish".equals(str(item, "status"))) throw fail(404, isPost ? "Post not found." : "Page not found.");
            return json(200, isPost ? postOut(item, optionalUser(h)) : item);
        }
        if (path.startsWith(ADMIN)) return json(200, admin(method, path.substring(ADMIN.length()), h, body));
        if (path.equals("/portal/sign-in")) return portal(method, q, body);
        // Every path under /files/ is answered with status 200 and the same fixed PNG bytes,
        // whatever file it names, so no file is looked up here and a missing file never gives 404.
        if (path.startsWith("/files/")) return new Reply(200, "image/png", PNG, null);
        if (path.startsWith("/web/")) {
            String title = path.substring(5);
            return new Reply(200, "text/html; charset=utf-8", ("<html><head><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                    + "</h1><p>Page served by the stand-in content server.</p></body></html>").getBytes(StandardCharsets.UTF_8), null);
        }
        throw fail(404, "Not found.");
    }

    private Reply api(String method, String p, Map<String, String> q, Headers h, String raw) {
        if (method.equals("GET") && p.equals("master-token")) {
            requireClient(h);
            String t = token();
            masterTokens.put(t, h.getFirst("AmsClientID"));
            JsonObject o = new JsonObject();
            o.addProperty("access_token", t);
            o.addProperty("token_type", "Bearer");
            return json(200, o);
        }
        requireMaster(h);
        JsonObject body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
        switch (method + " " + p) {
            case "GET settings": return json(200, settingsOf(masterTokens.get(h.getFirst("AmsMasterToken"))));
            case "GET get-latest-timestamp": return json(200, init);
            case "GET categories": return json(200, list(categories.values().stream().map(c -> termOut(c, "categories")).toList()));
            case "GET tags": return json(200, tagsQuery(q));
            case "GET posts": return json(200, list(published(posts.values()).stream().map(x -> postOut(x, null)).toList()));
            case "GET posts/": return json(200, postQuery(q, null, optionalUser(h)));
            case "GET bookmarks", "GET bookmarks/": {
                String uid = requireUser(h);
                return json(200, postQuery(q, bookmarks.getOrDefault(uid, new LinkedHashSet<>()), uid));
            }
            case "POST bookmarks/add", "PUT bookmarks/remove": return json(200, changeBookmarks(requireUser(h), body, p.endsWith("add")));
            case "GET pages": return json(200, list(published(pages.values())));
            case "GET orders": return json(200, ordersOf(requireUser(h), q));
            case "GET user/profile": return json(200, profile(users.get(requireUser(h))));
            case "PUT user/update-profile": return json(200, profile(updateProfile(requireUser(h), body)));
            case "POST user/change-password": return json(200, profile(changePassword(requireUser(h), body)));
            case "DELETE user/account": return json(200, message(deleteAccount(requireUser(h))));
            case "POST logout": {
                requireUser(h);
                sessions.remove(bearer(h));
                return json(200, message("Successfully logged out."));
            }
            case "POST verify-user": {
                JsonObject o = message(null);
                o.addProperty("status", userByEmail(email(body)) != null);
                return json(200, o);
            }
            case "POST login": return json(200, login(body));
            case "POST register": return json(200, register(body));
            case "POST auth/otp/request": {
                requireClient(h);
                String email = email(body);
                if (userByEmail(email) == null && !registrationAllowed()) throw fail(422, "We can't find a user with that email address.");
                // The code is only stored in loginOtps, where lastOtp reads it back; nothing is
                // sent to the address, even though the reply says a code has been sent.
                loginOtps.put(email, otp());
                return json(200, message("A one-time code has been sent to " + email + "."));
            }
            case "POST auth/otp/verify": {
                requireClient(h);
                String email = email(body);
                checkOtp(loginOtps, email, body);
                JsonObject u = userByEmail(email);
                if (u == null) u = newUser(email, null, "", "", "", 0);
                return json(200, session(u));
            }
            case "POST auth/forgot-password/request": {
                requireClient(h);
                String email = email(body);
                if (userByEmail(email) == null) throw fail(422, "We can't find a user with that email address.", "email_address");
                // As with the login code, the reset code is only kept in resetOtps for lastOtp and
                // verify to read; no message goes out to the address.
                resetOtps.put(email, otp());
                return json(200, message("A password reset code has been sent to " + email + "."));
            }
            case "POST auth/forgot-password/verify": {
                requireClient(h);
                String email = email(body);
                checkOtp(resetOtps, email, body);
                String t = token();
                resetTokens.put(t, str(userByEmail(email), "id"));
                JsonObject o = message("The code is verified.");
                o.addProperty("reset_token", t);
                return json(200, o);
            }
            case "POST auth/forgot-password/reset": {
                requireClient(h);
                String uid = resetTokens.remove(str(body, "reset_token"));
                if (uid == null || !users.containsKey(uid)) throw fail(422, "The reset token is invalid or has expired.", "reset_token");
                users.get(uid).addProperty("password", newPassword(body));
                sessions.values().removeIf(uid::equals);
                return json(200, message("Your password has been reset."));
            }
            default: break;
        }
        if (method.equals("GET") && p.contains("check-product-purchase")) return json(200, checkPurchase(p, q, h));
        if (method.equals("POST") && p.contains("transaction")) return json(200, recordTransaction(h, body));
        throw fail(404, "Not found.");
    }

    // ---- auth ----

    private void requireClient(Headers h) {
        String id = h.getFirst("AmsClientID"), secret = h.getFirst("AmsClientSecret");
        if (id == null || secret == null || !secret.equals(clients.get(id))) throw fail(403, "Invalid client credentials.");
    }

    private void requireMaster(Headers h) {
        String t = h.getFirst("AmsMasterToken");
        if (t == null || !masterTokens.containsKey(t)) throw fail(419, INVALID_MASTER_TOKEN);
    }

    private static String bearer(Headers h) {
        String a = h.getFirst("Authorization");
        if (a == null || a.isBlank()) return null;
        int sp = a.indexOf(' ');
        return sp < 0 ? a.trim() : a.substring(sp + 1).trim();
    }

    /** The user of a valid Authorization header; 401 when missing or invalid. */
    private String requireUser(Headers h) {
        String uid = sessions.get(bearer(h));
        if (uid == null || !users.containsKey(uid)) throw fail(401, "Unauthenticated.");
        return uid;
    }

    /** Like requireUser, but null when no Authorization is sent. */
    private String optionalUser(Headers h) { return bearer(h) == null ? null : requireUser(h); }

    private JsonObject session(JsonObject user) {
        String t = token();
        sessions.put(t, str(user, "id"));
        JsonObject o = message("Logged in successfully.");
        o.addProperty("access_token", t);
        o.addProperty("token_type", "Bearer");
        return o;
    }

    // ---- users ----

    private JsonObject login(JsonObject body) {
        String email = email(body);
        JsonObject u = userByEmail(email);
        if ("1".equals(str(body, "login_type"))) {
            String socialId = str(body, "google_social_id") != null ? str(body, "google_social_id") : str(body, "social_id");
            if (socialId == null || socialId.isBlank() || str(body, "social_access_token") == null || str(body, "social_access_token").isBlank())
                throw fail(422, "The social login token is missing.", "social_access_token");
            if (u == null) {
                if (!registrationAllowed()) throw fail(422, "Registration is not allowed.");
                u = newUser(email, null, "", "", "", 1);
            }
            u.addProperty("social_id", socialId);
            return session(u);
        }
        if (u == null || !u.has("password") || !u.get("password").getAsString().equals(str(body, "password")))
            throw fail(422, "These credentials do not match our records.", "password");
        return session(u);
    }

    private JsonObject register(JsonObject body) {
        if (!registrationAllowed()) throw fail(422, "Registration is not allowed.");
        String email = email(body);
        if (userByEmail(email) != null) throw fail(422, "The email address has already been taken.", "email_address");
        String password = str(body, "password");
        if (password == null || password.length() < MIN_PASSWORD)
            throw fail(422, "The password must be at least " + MIN_PASSWORD + " characters.", "password");
        String type = str(body, "register_type");
        return session(newUser(email, password, orEmpty(str(body, "first_name")), orEmpty(str(body, "last_name")),
                orEmpty(str(body, "phone")), type == null || type.isBlank() ? 0 : Integer.parseInt(type)));
    }

    private JsonObject newUser(String email, String password, String first, String last, String phone, int registerType) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(nextId++));
        u.addProperty("first_name", first);
        u.addProperty("last_name", last);
        u.addProperty("email_address", email);
        u.addProperty("phone", phone);
        if (password != null) u.addProperty("password", password);
        u.addProperty("register_type", registerType);
        users.put(str(u, "id"), u);
        return u;
    }

    private JsonObject updateProfile(String uid, JsonObject body) {
        JsonObject u = users.get(uid);
        String email = str(body, "email_address");
        if (email != null && !email.isBlank()) {
            email = email(body);
            JsonObject other = userByEmail(email);
            if (other != null && other != u) throw fail(422, "The email address has already been taken.", "email_address");
            u.addProperty("email_address", email);
        }
        for (String k : new String[]{"first_name", "last_name", "phone"})
            if (str(body, k) != null) u.addProperty(k, str(body, k));
        return u;
    }

    private JsonObject changePassword(String uid, JsonObject body) {
        JsonObject u = users.get(uid);
        if (!u.has("password") || !u.get("password").getAsString().equals(str(body, "old_password")))
            throw fail(422, "The current password is incorrect.", "old_password");
        u.addProperty("password", newPassword(body));
        return u;
    }

    private String deleteAccount(String uid) {
        users.remove(uid);
        bookmarks.remove(uid);
        purchases.remove(uid);
        orders.removeIf(o -> uid.equals(str(o, "user_id")));
        sessions.values().removeIf(uid::equals);
        return "Your account has been deleted.";
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject user = u.deepCopy(), o = new JsonObject();
        user.remove("password");
        user.remove("social_id");
        o.add("user", user);
        return o;
    }

    private static String newPassword(JsonObject body) {
        String p = str(body, "new_password");
        if (p == null || p.length() < MIN_PASSWORD)
            throw fail(422, "The new password must be at least " + MIN_PASSWORD + " characters.", "new_password");
        return p;
    }

    private void checkOtp(Map<String, String> codes, String email, JsonObject body) {
        String code = codes.get(email);
        if (code == null || !code.equals(str(body, "otp"))) throw fail(422, "The code is invalid or has expired.", "otp");
        codes.remove(email);
    }

    private boolean registrationAllowed() {
        JsonElement e = at(settings, "general.login_settings.user_registration_allowed_bool");
        return e == null || e.getAsInt() == 1;
    }

    private JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : users.values()) if (email.equalsIgnoreCase(str(u, "email_address"))) return u;
        return null;
    }

    private static String email(JsonObject body) {
        String e = str(body, "email_address");
        if (e == null || !e.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(422, "The email address must be a valid email address.", "email_address");
        return e.trim().toLowerCase();
    }

    // ---- content ----

    private JsonObject term(JsonObject t, String taxonomy) {
        t.addProperty("taxonomy", taxonomy);
        if (!t.has("slug")) t.addProperty("slug", slug(str(t, "name")));
        fillOwner(t);
        if (t.has("source_file")) {
            JsonObject image = new JsonObject();
            image.addProperty("source_file", str(t, "source_file"));
            t.add("image", image);
        }
        return t;
    }

    private JsonObject item(JsonObject p, String type) {
        p.addProperty("type", type);
        if (!p.has("status")) p.addProperty("status", "publish");
        if (!p.has("slug")) p.addProperty("slug", slug(str(p, "title")));
        if (!p.has("level")) p.addProperty("level", 0);
        if (!p.has("source_file")) p.addProperty("source_file", type + "-" + str(p, "id") + ".png");
        if (!p.has("is_featured")) p.addProperty("is_featured", false);
        p.addProperty("updated_at", str(p, "created_at"));
        p.addProperty("published_at", str(p, "created_at"));
        p.addProperty("published_immediate", true);
        if (!p.has("parent")) p.addProperty("parent", "0");
        p.addProperty("parent_id", str(p, "parent"));
        fillOwner(p);
        p.addProperty("author_user_id", 1001);
        JsonObject author = new JsonObject();
        author.addProperty("user_id", "1001");
        author.addProperty("name", "Editorial team");
        author.addProperty("profile_image", "author.png");
        p.add("author_data", author);
        JsonObject media = new JsonObject();
        media.addProperty("type", "image");
        media.addProperty("source_file", str(p, "source_file"));
        p.add("featured_media", media);
        if (!p.has("content")) {
            JsonArray content = new JsonArray();
            content.add(block("heading", 0, str(p, "title")));
            content.add(block("paragraph", 1, str(p, "description")));
            content.add(block("image", 2, str(p, "source_file")));
            p.add("content", content);
        }
        for (String flag : new String[]{"show_categories", "show_tags", "show_author", "show_publish_date", "show_related_posts"}) p.addProperty(flag, 1);
        p.addProperty("override_post_master_settings", 0);
        p.addProperty("comment_status", "closed");
        p.add("monetization", new JsonArray());
        return p;
    }

    private void fillOwner(JsonObject o) {
        o.addProperty("app_id", settings.get("app_id").getAsInt());
        o.addProperty("user_id", settings.get("user_id").getAsInt());
        o.addProperty("client_id", 1);
        if (o.has("created_at")) return;
        o.addProperty("created_at", "2026-10-01T08:00:00.000000Z");
        o.addProperty("updated_at", "2026-10-01T08:00:00.000000Z");
    }

    private static JsonObject block(String type, int position, String value) {
        JsonObject b = new JsonObject();
        b.addProperty("type", type);
        b.addProperty("position", position);
        b.addProperty("value", value);
        return b;
    }

    private static List<JsonObject> published(Collection<JsonObject> items) {
        return items.stream().filter(i -> "publish".equals(str(i, "status"))).collect(Collectors.toList());
    }

    private JsonObject termOut(JsonObject t, String field) {
        JsonObject o = t.deepCopy();
        String id = str(t, "id");
        o.addProperty("count", published(posts.values()).stream().filter(p -> ids(p, field).contains(id)).count());
        return o;
    }

    private Object tagsQuery(Map<String, String> q) {
        String search = q.getOrDefault("search", "").trim().toLowerCase();
        List<JsonObject> found = tags.values().stream().filter(t -> str(t, "name").toLowerCase().contains(search))
                .map(t -> termOut(t, "tags")).toList();
        if (!q.containsKey("skip") && !q.containsKey("limit")) return list(found);
        JsonObject o = new JsonObject();
        o.add("tags", list(page(found, q, TAG_LIMIT)));
        return o;
    }

    /** Posts by search, filter[category|post_tag|attribute id], sorting (desc, asc, featured), skip and limit. */
    private JsonObject postQuery(Map<String, String> q, Set<String> only, String uid) {
        List<JsonObject> scope = published(posts.values());
        if (only != null) {
            List<String> order = new ArrayList<>(only);
            Collections.reverse(order);
            scope = order.stream().map(posts::get).filter(p -> p != null && "publish".equals(str(p, "status"))).collect(Collectors.toList());
        }
        String search = q.getOrDefault("search", "").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : scope) {
            if (!search.isEmpty() && (orEmpty(str(p, "title")) + "\n" + orEmpty(str(p, "excerpt")) + "\n" + orEmpty(str(p, "description"))).toLowerCase().indexOf(search) < 0) continue;
            boolean match = true;
            for (Map.Entry<String, String> f : q.entrySet()) {
                if (!f.getKey().startsWith("filter[") || f.getValue().isBlank()) continue;
                String key = f.getKey().substring(7, f.getKey().length() - 1);
                List<String> have = ids(p, key.equals("category") ? "categories" : key.equals("post_tag") ? "tags" : "attributes");
                match &= List.of(f.getValue().split(",")).stream().map(String::trim).anyMatch(have::contains);
            }
            if (match) found.add(p);
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject p) -> str(p, "created_at")).reversed();
        String sorting = q.get("sorting");
        if ("asc".equals(sorting)) found.sort(newest.reversed());
        else if ("featured".equals(sorting)) found.sort(Comparator.comparing((JsonObject p) -> !p.get("is_featured").getAsBoolean()).thenComparing(newest));
        else if (only == null || "desc".equals(sorting)) found.sort(newest);
        JsonObject o = new JsonObject();
        o.add("posts", list(page(found, q, POST_LIMIT).stream().map(p -> postOut(p, uid)).toList()));
        o.add("attributes", facets(scope));
        o.addProperty("post_count", found.size());
        return o;
    }

    private static <T> List<T> page(List<T> items, Map<String, String> q, int defaultLimit) {
        int skip = Math.max(0, intOr(q.get("skip"), 0)), limit = Math.max(0, intOr(q.get("limit"), defaultLimit));
        return items.subList(Math.min(skip, items.size()), Math.min(items.size(), skip + limit));
    }

    /** A post as the app reads it: category and tag objects, attribute data, and the user's bookmark flag. */
    private JsonObject postOut(JsonObject p, String uid) {
        JsonObject o = p.deepCopy();
        o.add("categories", list(ids(p, "categories").stream().filter(categories::containsKey).map(id -> termOut(categories.get(id), "categories")).toList()));
        o.add("tags", list(ids(p, "tags").stream().filter(tags::containsKey).map(id -> termOut(tags.get(id), "tags")).toList()));
        JsonArray data = new JsonArray();
        for (JsonElement a : attributes) {
            JsonArray values = new JsonArray();
            for (JsonElement v : a.getAsJsonObject().getAsJsonArray("values"))
                if (ids(p, "attributes").contains(str(v, "id"))) values.add(v.deepCopy());
            if (values.isEmpty()) continue;
            JsonObject g = a.getAsJsonObject().deepCopy();
            g.add("values", values);
            data.add(g);
        }
        o.add("attributes_data", data);
        if (uid != null) o.addProperty("is_bookmarked", bookmarks.getOrDefault(uid, new LinkedHashSet<>()).contains(str(p, "id")) ? 1 : 0);
        return o;
    }

    /** Filter groups over the posts in scope: "category", "post_tag", then each attribute, with counts. */
    private JsonArray facets(List<JsonObject> scope) {
        JsonArray out = new JsonArray();
        out.add(facet("category", "Categories", "", categories.values(), "name", scope, "categories"));
        out.add(facet("post_tag", "Tags", "", tags.values(), "name", scope, "tags"));
        for (JsonElement a : attributes) {
            List<JsonObject> values = new ArrayList<>();
            for (JsonElement v : a.getAsJsonObject().getAsJsonArray("values")) values.add(v.getAsJsonObject());
            out.add(facet(str(a, "id"), str(a, "label"), str(a, "icon_name"), values, "name", scope, "attributes"));
        }
        return out;
    }

    private JsonObject facet(String id, String label, String icon, Collection<JsonObject> values, String nameKey, List<JsonObject> scope, String field) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("label", label);
        f.addProperty("icon_name", icon);
        JsonArray vs = new JsonArray();
        for (JsonObject v : values) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(v, "id"));
            o.addProperty("name", str(v, nameKey));
            o.addProperty("slug", slug(str(v, nameKey)));
            o.addProperty("count", scope.stream().filter(p -> ids(p, field).contains(str(v, "id"))).count());
            vs.add(o);
        }
        f.add("values", vs);
        return f;
    }

    private JsonObject changeBookmarks(String uid, JsonObject body, boolean add) {
        if (!body.has("post_ids") || !body.get("post_ids").isJsonArray()) throw fail(422, "The post ids field is required.", "post_ids");
        LinkedHashSet<String> set = bookmarks.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        for (String id : strings(body.getAsJsonArray("post_ids"))) {
            if (!add) set.remove(id);
            else if (posts.containsKey(id)) { set.remove(id); set.add(id); }
        }
        JsonObject o = message(add ? "Bookmarks added." : "Bookmarks removed.");
        List<String> ids = new ArrayList<>(set);
        Collections.reverse(ids);
        o.add("post_ids", GSON.toJsonTree(ids));
        return o;
    }

    // ---- orders and in-app purchases ----

    private JsonArray ordersOf(String uid, Map<String, String> q) {
        boolean iap = !"false".equals(q.get("include_iap"));
        List<JsonObject> mine = orders.stream().filter(o -> uid.equals(str(o, "user_id")))
                .filter(o -> iap || !(o.has("is_iap_order") && o.get("is_iap_order").getAsBoolean()))
                .sorted(Comparator.comparing((JsonObject o) -> str(o, "date_created")).reversed()).collect(Collectors.toList());
        int perPage = Math.max(1, intOr(q.get("per_page"), 20)), pageNo = Math.max(1, intOr(q.get("page"), 1));
        Map<String, String> window = Map.of("skip", String.valueOf((pageNo - 1) * perPage), "limit", String.valueOf(perPage));
        return list(page(mine, window, perPage).stream().map(o -> { JsonObject c = o.deepCopy(); c.remove("user_id"); return c; }).toList());
    }

    private JsonObject iapOrder(String uid, String productId, String verification, JsonObject tx) {
        JsonObject o = new JsonObject();
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString().replace("Z", ".000000Z");
        o.addProperty("id", nextId++);
        o.addProperty("user_id", uid);
        o.addProperty("status", "verified".equals(verification) ? "completed" : "failed");
        o.addProperty("is_iap_order", true);
        o.addProperty("is_paid", "verified".equals(verification));
        o.addProperty("payment_status", "verified".equals(verification) ? "paid" : "failed");
        o.addProperty("verification_status", "verified".equals(verification) ? "completed" : "failed");
        o.addProperty("platform", "android");
        o.addProperty("payment_platform", "google_play");
        o.addProperty("product_id", productId);
        o.addProperty("iap_product_id", productId);
        o.addProperty("product_name", productId);
        o.addProperty("product_title", productId);
        o.addProperty("iap_order_id", tx == null ? "GPA." + o.get("id").getAsString() : str(tx, "order_id"));
        o.addProperty("transaction_id", tx == null ? o.get("iap_order_id").getAsString() : str(tx, "purchase_token"));
        o.addProperty("iap_product_price", tx == null ? "" : orEmpty(str(tx, "price")));
        o.addProperty("total", tx == null ? "" : orEmpty(str(tx, "price")));
        o.addProperty("order_total", o.get("total").getAsString());
        o.addProperty("date_created", now);
        o.addProperty("iap_created_at", now);
        return o;
    }

    /** Owners whose purchases count for this request: the signed-in user, and the device. */
    private List<String> owners(Headers h) {
        List<String> owners = new ArrayList<>();
        String uid = optionalUser(h);
        if (uid != null) owners.add(uid);
        if (h.getFirst("UDID") != null && !h.getFirst("UDID").isBlank()) owners.add(h.getFirst("UDID"));
        return owners;
    }

    private JsonObject checkPurchase(String p, Map<String, String> q, Headers h) {
        String productId = q.containsKey("product_id") ? q.get("product_id") : p.substring(p.lastIndexOf('/') + 1);
        if (productId.isBlank() || productId.equals("check-product-purchase")) throw fail(422, "The product id field is required.", "product_id");
        List<String> owners = owners(h);
        boolean bought = owners.stream().anyMatch(o -> purchases.getOrDefault(o, Set.of()).contains(productId));
        boolean tried = transactions.stream().anyMatch(t -> productId.equals(str(t, "product_id")) && owners.contains(str(t, "owner")));
        JsonObject data = new JsonObject(), o = new JsonObject();
        data.addProperty("is_purchased", bought);
        if (bought || tried) {
            JsonObject info = new JsonObject();
            info.addProperty("verification_status", bought ? "verified" : "failed");
            info.addProperty("product_id", productId);
            data.add("purchase_info", info);
        }
        o.add("data", data);
        return o;
    }

    /** Stores a posted transaction. It can't be verified with Google Play here, so it stays unpaid unless recordPurchase granted it. */
    private JsonObject recordTransaction(Headers h, JsonObject body) {
        String productId = str(body, "product_id");
        if (productId == null || productId.isBlank()) throw fail(422, "The product id field is required.", "product_id");
        List<String> owners = owners(h);
        if (owners.isEmpty()) throw fail(422, "The device id is required.");
        boolean bought = purchases.getOrDefault(owners.get(0), Set.of()).contains(productId);
        JsonObject tx = body.deepCopy();
        tx.addProperty("owner", owners.get(0));
        tx.addProperty("verification_status", bought ? "verified" : "failed");
        transactions.add(tx);
        if (users.containsKey(owners.get(0))) orders.add(iapOrder(owners.get(0), productId, bought ? "verified" : "failed", body));
        return message(bought ? "Transaction recorded." : "Transaction recorded; the purchase could not be verified.");
    }

    // ---- admin API and portal (demo mode) ----

    private JsonObject admin(String method, String p, Headers h, String raw) {
        JsonObject o = new JsonObject();
        if (!str(admin, "api_key").equals(h.getFirst("key"))) {
            o.addProperty("code", 403);
            o.addProperty("message", "Invalid API key.");
            return o;
        }
        String t = bearer(h);
        if (t == null || !adminTokens.contains(t)) {
            o.addProperty("code", 401);
            o.addProperty("message", "Unauthenticated.");
            return o;
        }
        if (method.equals("POST") && p.equals("apps")) {
            JsonObject body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            String search = orEmpty(str(body, "search")).trim().toLowerCase();
            String type = str(body, "product_type");
            List<JsonObject> apps = new ArrayList<>();
            for (JsonElement a : admin.getAsJsonArray("apps"))
                if (str(a, "app_name").toLowerCase().contains(search) && (type == null || type.equals(str(a, "product_type")))) apps.add(a.getAsJsonObject());
            int limit = Math.max(1, intOr(str(body, "limit"), 20)), pageNo = Math.max(1, intOr(str(body, "page"), 1));
            o.addProperty("code", 200);
            o.add("data", list(page(apps, Map.of("skip", String.valueOf((pageNo - 1) * limit), "limit", String.valueOf(limit)), limit)));
            return o;
        }
        if (method.equals("POST") && p.equals("logout")) {
            adminTokens.remove(t);
            o.addProperty("code", 200);
            o.addProperty("message", "Logged out successfully.");
            return o;
        }
        o.addProperty("code", 404);
        o.addProperty("message", "Not found.");
        return o;
    }

    /** The client portal's sign-in: a form; on success it sends an admin token over Pusher to the device's channel and links the app's deep link with it. */
    private Reply portal(String method, Map<String, String> q, String raw) {
        if (method.equals("POST")) {
            Map<String, String> f = form(raw);
            for (JsonElement a : admin.getAsJsonArray("accounts")) {
                if (str(a, "email_address").equalsIgnoreCase(f.getOrDefault("email_address", "").trim()) && str(a, "password").equals(f.get("password"))) {
                    JsonObject data = new JsonObject(), token = new JsonObject();
                    token.addProperty("access_token", issueAdminToken());
                    token.addProperty("token_type", "Bearer");
                    data.add("token", token);
                    if (pusher != null) pusher.trigger("ObvoMex" + f.getOrDefault("deviceid", ""), "App/Events/Senddatatoapp", data);
                    String link = str(admin, "deep_link_scheme") + "://auth?access_token=" + str(token, "access_token") + "&token_type=Bearer";
                    return new Reply(200, "text/html; charset=utf-8", ("<html><body><p>Signed in.</p><a href=\"" + esc(link) + "\">Open the app</a></body></html>")
                            .getBytes(StandardCharsets.UTF_8), null);
                }
            }
            return new Reply(401, "text/html; charset=utf-8", "<html><body><p>Invalid email or password.</p></body></html>".getBytes(StandardCharsets.UTF_8), null);
        }
        String html = "<html><head><title>Sign in</title></head><body><form method=\"post\" action=\"/portal/sign-in\">"
                + "<input type=\"hidden\" name=\"deviceid\" value=\"" + esc(q.getOrDefault("deviceid", "")) + "\">"
                + "<input name=\"email_address\" type=\"email\"><input name=\"password\" type=\"password\"><button type=\"submit\">Sign in</button></form></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    // ---- helpers ----

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        if (text != null) o.addProperty("message", text);
        return o;
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<String> ids(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? strings(o.getAsJsonArray(key)) : List.of();
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsString()));
        return l;
    }

    private static JsonElement at(JsonObject o, String path) {
        JsonElement e = o;
        for (String k : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(k);
        }
        return e;
    }

    private static int intOr(String s, int fallback) {
        try { return s == null ? fallback : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return fallback; }
    }

    private static String orEmpty(String s) { return s == null ? "" : s; }

    private static String slug(String s) { return orEmpty(s).toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", ""); }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    private static String token() { return UUID.randomUUID().toString().replace("-", ""); }

    private static String otp() { return String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)); }
}
