/*
 * Stand-in for the account and room HTTP service (io.agora.avc.net.api.ApiService, paths under
 * usrservice/v1 and avcservice/v1), which can't be had here. A small working server on
 * 127.0.0.1 (port chosen at start): every answer comes from what earlier requests stored.
 * The caller's token travels in the "access_token" header (TokenUtils.HEADER_TOKEN);
 * "Authorization: Bearer <token>" is accepted too. Third-party sign-in is a stand-in page (GET /login).
 */
package io.agora.avc.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountServer {

    /** An account made by getToken. Name and portrait change through update and portrait upload. */
    public static final class User {
        private final String uid, token;
        private final int streamId;
        private String name, portraitId, platform, deviceName, innerSession;
        User(String uid, int streamId, String token, String name) {
            this.uid = uid; this.streamId = streamId; this.token = token; this.name = name;
            this.portraitId = "1"; // the app's default portrait (User.isDefaultPortraitId), drawn locally
        }
        public String getUid() { return uid; }
        public int getStreamId() { return streamId; }
        public String getToken() { return token; }
        public synchronized String getName() { return name; }
        public synchronized String getPortraitId() { return portraitId; }
        public synchronized String getPlatform() { return platform; }
        public synchronized String getDeviceName() { return deviceName; }
        /** The third-party (inner) session bound to this user, or null. */
        public synchronized String getInnerSession() { return innerSession; }
    }

    /** A JSON report (audioReport, generalReport, autoQA) and the uid of its sender, if known. */
    public record Report(String kind, String reporterUid, JsonObject body) {}
    /** A multipart upload (generalLog, generalIssue): its text fields and the saved file (may be null). */
    public record Upload(String kind, String reporterUid, Map<String, String> fields, File file, String issueNo) {}

    private record Part(String name, String fileName, String contentType, byte[] data) {}
    private record Portrait(byte[] data, String contentType) {}
    private record Session(String id, String name, String alias, String department) {}
    private record Link(String linkId, String rid, String pass, boolean inner) {}

    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    private static final String SETTINGS = "stubs/io/agora/avc/stub/account-server.properties";
    private final Gson gson = new Gson();
    private final File dataDir;
    private final Properties settings = new Properties();
    private HttpServer server;
    private ExecutorService executor;
    private int counter, lastStreamId = 10000;
    private final Map<String, User> usersByUid = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Portrait> portraits = new HashMap<>();
    private final Map<String, Link> linksById = new HashMap<>();
    private final Map<String, Link> linksByRid = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Session> signInCodes = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();

    private AccountServer(File dataDir) {
        this.dataDir = dataDir;
        settings.setProperty("app.minimumVersion", "1.0.0");
        settings.setProperty("app.latestVersion", "1.0.0");
        settings.setProperty("app.downloadUrl", "${base}download/avc.apk");
        settings.setProperty("app.gpUrl", "${base}download/avc.apk");
        settings.setProperty("signIn.name", "Test User");
        settings.setProperty("signIn.alias", "tester");
        settings.setProperty("signIn.department", "QA");
        settings.setProperty("signIn.redirectUri", "https://portal.example/login");
        String path = System.getProperty("avc.stub.settings", SETTINGS);
        if (Files.isRegularFile(Path.of(path))) loadSettings(Path.of(path));
    }

    /** Starts on a fresh temporary folder for uploaded logs and issue files. */
    public static AccountServer start() throws IOException {
        return start(Files.createTempDirectory("avc-account-server").toFile());
    }

    /** Starts on 127.0.0.1 at a free port; uploaded logs and issue attachments go into dataDir. */
    public static AccountServer start(File dataDir) throws IOException {
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) throw new IOException("cannot create " + dataDir);
        AccountServer s = new AccountServer(dataDir);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        s.executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "account-server"); t.setDaemon(true); return t; });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** "http://127.0.0.1:<port>/" — the value for the app's base-URL setting. */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }
    public String loginUrl() { return baseUrl() + "login"; }
    public File dataDir() { return dataDir; }

    // ---- settings (app-update, app-config, sign-in page) ----
    public synchronized void loadSettings(Path file) {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) { settings.load(r); }
        catch (IOException e) { throw new IllegalStateException("cannot read " + file, e); }
    }
    public synchronized void setMinimumVersion(String v) { settings.setProperty("app.minimumVersion", v); }
    public synchronized void setLatestVersion(String v) { settings.setProperty("app.latestVersion", v); }
    public synchronized void setDownloadUrl(String url, String gpUrl) {
        settings.setProperty("app.downloadUrl", url);
        settings.setProperty("app.gpUrl", gpUrl);
    }
    /** Sets (or with null removes) one field of the app-config answer. */
    public synchronized void setAppConfig(String key, String value) {
        if (value == null) settings.remove("config." + key); else settings.setProperty("config." + key, value);
    }
    private String setting(String key) {
        String v = settings.getProperty(key);
        return v == null ? null : v.replace("${base}", baseUrl());
    }

    // ---- accessors for tests ----
    public synchronized User user(String uid) { return usersByUid.get(uid); }
    public synchronized User userByToken(String token) { return usersByToken.get(token); }
    public synchronized List<User> users() { return new ArrayList<>(usersByUid.values()); }
    public synchronized byte[] portrait(String portraitId) {
        Portrait p = portraits.get(portraitId);
        return p == null ? null : p.data().clone();
    }
    /** The bytes of the portrait the user uploaded last (null if its portraitId has none). */
    public synchronized byte[] portraitOf(String uid) {
        User u = usersByUid.get(uid);
        return u == null ? null : portrait(u.getPortraitId());
    }
    public synchronized List<Report> reports(String kind) {
        List<Report> out = new ArrayList<>();
        for (Report r : reports) if (r.kind().equals(kind)) out.add(r);
        return out;
    }
    public List<Report> audioReports() { return reports("audioReport"); }
    public List<Report> generalReports() { return reports("generalReport"); }
    public List<Report> autoQaReports() { return reports("autoQA"); }
    public synchronized List<Upload> logUploads() { return uploads("generalLog"); }
    public synchronized List<Upload> issues() { return uploads("generalIssue"); }
    public synchronized List<File> logFiles() {
        List<File> out = new ArrayList<>();
        for (Upload u : uploads("generalLog")) out.add(u.file());
        return out;
    }
    private List<Upload> uploads(String kind) {
        List<Upload> out = new ArrayList<>();
        for (Upload u : uploads) if (u.kind().equals(kind)) out.add(u);
        return out;
    }
    /** The invite link id of a room, made on first use (as GET usrservice/v1/account/linkId does). */
    public synchronized String linkIdFor(String rid) { return link(rid, null).linkId(); }
    /** Sets the password and inner flag innerMeetingInfo answers for a room's link. */
    public synchronized void setRoom(String rid, String pass, boolean inner) {
        Link old = link(rid, null), l = new Link(old.linkId(), rid, pass, inner);
        linksById.put(l.linkId(), l);
        linksByRid.put(rid, l);
    }
    /** A sign-in code (as the login page's redirect carries) that innerSession accepts once. */
    public synchronized String issueSignInCode(String name, String alias, String department) {
        String code = "code-" + (++counter) + "-" + random(6);
        signInCodes.put(code, new Session(null, name, alias, department));
        return code;
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            try {
                String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                byte[] body = ex.getRequestBody().readAllBytes();
                String method = ex.getRequestMethod();
                synchronized (this) { route(ex, method, path, q, body); }
            } catch (HttpError e) {
                json(ex, e.status, error(e.status, e.getMessage()));
            } catch (RuntimeException e) {
                json(ex, 500, error(500, String.valueOf(e)));
            }
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body) throws IOException {
        final String a = "usrservice/v1/account/";
        switch (path) {
            case a + "getToken" -> {
                expect(method, "POST");
                JsonObject b = jsonBody(body);
                User u = usersByToken.get(tokenOf(ex)); // a known token gets its own account back
                if (u == null) {
                    int streamId = ++lastStreamId;
                    u = new User("u" + streamId + random(4), streamId, random(32), "User" + streamId);
                    usersByUid.put(u.uid, u);
                    usersByToken.put(u.token, u);
                }
                synchronized (u) {
                    if (b.has("platform") && !b.get("platform").isJsonNull()) u.platform = b.get("platform").getAsString();
                    if (b.has("deviceName") && !b.get("deviceName").isJsonNull()) u.deviceName = b.get("deviceName").getAsString();
                }
                json(ex, 200, userJson(u));
            }
            case a + "update" -> {
                expect(method, "POST");
                User u = requireUser(ex);
                JsonObject b = jsonBody(body);
                String name = optString(b, "name"), portraitId = optString(b, "portraitId");
                if (name == null && portraitId == null) throw new HttpError(400, "name or portraitId needed");
                if (name != null && name.isBlank()) throw new HttpError(400, "empty name");
                synchronized (u) {
                    if (name != null) u.name = name;
                    if (portraitId != null) u.portraitId = portraitId;
                }
                json(ex, 200, ok());
            }
            case a + "portrait" -> {
                if (method.equals("GET")) {
                    Portrait p = portraits.get(q.get("portraitId"));
                    if (p == null) throw new HttpError(404, "no portrait " + q.get("portraitId"));
                    send(ex, 200, p.contentType(), p.data());
                    return;
                }
                expect(method, "POST");
                User u = requireUser(ex);
                byte[] data = body;
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                    List<Part> parts = multipart(ct, body);
                    Part p = parts.stream().filter(x -> "portrait".equals(x.name())).findFirst()
                            .orElse(parts.stream().filter(x -> x.fileName() != null).findFirst().orElse(null));
                    data = p == null ? new byte[0] : p.data();
                }
                if (data.length == 0) throw new HttpError(400, "no portrait part");
                String id = "p" + (++counter) + random(6);
                portraits.put(id, new Portrait(data, imageType(data)));
                synchronized (u) { u.portraitId = id; }
                json(ex, 200, userJson(u));
            }
            case a + "linkId" -> {
                expect(method, "GET");
                optionalUser(ex);
                String rid = q.get("rid");
                if (rid == null || rid.isEmpty()) throw new HttpError(400, "rid needed");
                Link l = link(rid, q.get("pwd"));
                JsonObject o = ok();
                o.addProperty("linkId", l.linkId());
                o.addProperty("rid", l.rid());
                json(ex, 200, o);
            }
            case a + "innerMeetingInfo" -> {
                expect(method, "GET");
                Link l = linksById.get(q.get("linkId"));
                if (l == null) throw new HttpError(404, "unknown linkId");
                JsonObject o = ok();
                o.addProperty("rid", l.rid());
                o.addProperty("pass", l.pass());
                o.addProperty("isInner", l.inner());
                json(ex, 200, o);
            }
            case a + "audioReport", a + "generalReport", a + "autoQA" -> {
                expect(method, "POST");
                User u = optionalUser(ex);
                JsonObject b = jsonBody(body);
                if (b.size() == 0) throw new HttpError(400, "empty report");
                reports.add(new Report(path.substring(a.length()), u == null ? null : u.uid, b));
                json(ex, 200, ok());
            }
            case a + "generalLog", a + "generalIssue" -> {
                expect(method, "POST");
                User u = optionalUser(ex);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct == null || !ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) throw new HttpError(400, "multipart body needed");
                boolean log = path.endsWith("generalLog");
                Map<String, String> fields = new LinkedHashMap<>();
                File saved = null;
                for (Part p : multipart(ct, body)) {
                    if (p.fileName() == null) fields.put(p.name(), new String(p.data(), StandardCharsets.UTF_8));
                    else if (saved == null && (!log || "log".equals(p.name()))) saved = save(p);
                }
                if (log && saved == null) throw new HttpError(400, "no \"log\" file part");
                String issueNo = log ? null : String.valueOf(1000 + uploads("generalIssue").size() + 1);
                uploads.add(new Upload(path.substring(a.length()), u == null ? null : u.uid, fields, saved, issueNo));
                JsonObject o = ok();
                if (log) {
                    o.addProperty("file", saved.getName());
                    o.addProperty("size", saved.length());
                } else {
                    o.addProperty("issueNo", issueNo);
                    o.addProperty("issueId", issueNo);
                }
                json(ex, 200, o);
            }
            case a + "innerSession" -> {
                User u = optionalUser(ex);
                JsonObject b = jsonBody(body);
                if (method.equals("DELETE")) {
                    String id = sessionIdOf(b, u);
                    if (id == null || sessions.remove(id) == null) throw new HttpError(404, "no such session");
                    for (User x : usersByUid.values()) synchronized (x) { if (id.equals(x.innerSession)) x.innerSession = null; }
                    json(ex, 200, ok());
                    return;
                }
                expect(method, "POST");
                Session c = signInCodes.remove(optString(b, "code"));
                if (c == null) throw new HttpError(400, "unknown or used sign-in code");
                Session s = new Session("s" + (++counter) + random(16), c.name(), c.alias(), c.department());
                sessions.put(s.id(), s);
                if (u != null) synchronized (u) {
                    if (u.innerSession != null) sessions.remove(u.innerSession);
                    u.innerSession = s.id();
                }
                json(ex, 200, sessionJson(s));
            }
            case a + "verifySession" -> {
                expect(method, "POST");
                User u = optionalUser(ex);
                String id = sessionIdOf(jsonBody(body), u);
                Session s = id == null ? null : sessions.get(id);
                json(ex, 200, s == null ? error(401, "session not valid") : sessionJson(s));
            }
            case "avcservice/v1/app-update" -> {
                expect(method, "GET");
                JsonObject min = new JsonObject(), latest = new JsonObject(), o = ok();
                min.addProperty("v", setting("app.minimumVersion"));
                latest.addProperty("v", setting("app.latestVersion"));
                latest.addProperty("url", setting("app.downloadUrl"));
                latest.addProperty("gp_url", setting("app.gpUrl"));
                o.add("minimum", min);
                o.add("latest", latest);
                json(ex, 200, o);
            }
            case "avcservice/v1/app-config" -> {
                expect(method, "GET");
                JsonObject o = ok();
                for (String k : new TreeSet<>(settings.stringPropertyNames())) {
                    if (!k.startsWith("config.")) continue;
                    String v = setting(k);
                    JsonElement e;
                    if (v.equals("true") || v.equals("false")) e = new JsonPrimitive(Boolean.parseBoolean(v));
                    else if (v.matches("-?\\d{1,18}")) e = new JsonPrimitive(Long.parseLong(v));
                    else e = new JsonPrimitive(v);
                    o.add(k.substring("config.".length()), e);
                }
                json(ex, 200, o);
            }
            case "login" -> loginPage(ex, q);
            case "login/authorize" -> {
                String code = issueSignInCode(orDefault(q.get("name"), "signIn.name"),
                        orDefault(q.get("alias"), "signIn.alias"), orDefault(q.get("department"), "signIn.department"));
                String target = orDefault(q.get("redirect_uri"), "signIn.redirectUri");
                ex.getResponseHeaders().set("Location", target + (target.contains("?") ? "&" : "?") + "code=" + enc(code));
                send(ex, 302, "text/plain; charset=utf-8", ("redirect to " + target).getBytes(StandardCharsets.UTF_8));
            }
            // avcservice/v1/rtmnode and account/getRtmToken have no caller in the app: not served.
            default -> throw new HttpError(404, "no such path: " + path);
        }
    }

    private void loginPage(HttpExchange ex, Map<String, String> q) throws IOException {
        String html;
        if (q.containsKey("code")) {
            html = "<p id=\"signed-in\">Signed in. Code: " + esc(q.get("code")) + "</p>";
        } else {
            String redirect = orDefault(q.get("redirect_uri"), "signIn.redirectUri");
            String name = setting("signIn.name");
            html = "<h1>Sign in (stand-in)</h1>"
                    + "<p><a id=\"sign-in\" href=\"/login/authorize?redirect_uri=" + esc(enc(redirect)) + "\">Sign in as "
                    + esc(name) + "</a></p>"
                    + "<form action=\"/login/authorize\" method=\"get\">"
                    + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + esc(redirect) + "\">"
                    + "<input id=\"name\" name=\"name\" value=\"" + esc(name) + "\">"
                    + "<button id=\"submit\" type=\"submit\">Sign in</button></form>";
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in</title></head><body>"
                + html + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---- state helpers ----
    private Link link(String rid, String pass) {
        Link l = linksByRid.get(rid);
        if (l == null || (pass != null && !pass.equals(l.pass()))) {
            l = new Link(l == null ? random(10) : l.linkId(), rid, pass != null ? pass : l == null ? "" : l.pass(),
                    l != null && l.inner());
            linksByRid.put(rid, l);
            linksById.put(l.linkId(), l);
        }
        return l;
    }

    private File save(Part p) throws IOException {
        String name = p.fileName().replace('\\', '/');
        name = name.substring(name.lastIndexOf('/') + 1).replaceAll("^\\.+", "");
        if (name.isEmpty()) name = "upload-" + (++counter);
        File f = new File(dataDir, name);
        Files.write(f.toPath(), p.data());
        return f;
    }

    private JsonObject userJson(User u) {
        JsonObject o = ok();
        synchronized (u) {
            o.addProperty("uid", u.uid);
            o.addProperty("streamId", u.streamId);
            o.addProperty("name", u.name);
            o.addProperty("portraitId", u.portraitId);
            o.addProperty("token", u.token);
            Session s = u.innerSession == null ? null : sessions.get(u.innerSession);
            if (s != null) o.add("innerInfo", innerInfo(s));
        }
        return o;
    }

    private JsonObject innerInfo(Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("innerSession", s.id());
        o.addProperty("name", s.name());
        o.addProperty("alias", s.alias());
        o.addProperty("department", s.department());
        return o;
    }

    private JsonObject sessionJson(Session s) {
        JsonObject o = innerInfo(s);
        o.addProperty("success", true);
        o.addProperty("sessionId", s.id());
        o.add("innerInfo", innerInfo(s));
        return o;
    }

    private String sessionIdOf(JsonObject b, User u) {
        for (String k : new String[]{"innerSession", "sessionId", "session"}) {
            String v = optString(b, k);
            if (v != null) return v;
        }
        return u == null ? null : u.getInnerSession();
    }

    private static String tokenOf(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("access_token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (t == null && auth != null) t = auth.replaceFirst("(?i)^Bearer\\s+", "");
        return t == null || t.isBlank() ? null : t.trim();
    }

    private User requireUser(HttpExchange ex) {
        User u = optionalUser(ex);
        if (u == null) throw new HttpError(401, "token needed");
        return u;
    }

    /** The caller's account; null without a token; an unknown token is refused. */
    private User optionalUser(HttpExchange ex) {
        String t = tokenOf(ex);
        if (t == null) return null;
        User u = usersByToken.get(t);
        if (u == null) throw new HttpError(401, "unknown token");
        return u;
    }

    private String orDefault(String v, String key) { return v == null || v.isEmpty() ? setting(key) : v; }

    // ---- plumbing ----
    private static void expect(String method, String wanted) {
        if (!method.equals(wanted)) throw new HttpError(405, method + " not allowed");
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private void json(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    private static JsonObject jsonBody(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(s);
            if (!e.isJsonObject()) throw new HttpError(400, "JSON object expected");
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new HttpError(400, "bad JSON: " + e.getMessage());
        }
    }

    private static String optString(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=(?:\"([^\"]*)\"|([^;\\s]*))");
    private static final Pattern FILENAME = Pattern.compile("(?i)(?:^|;)\\s*filename=(?:\"([^\"]*)\"|([^;\\s]*))");

    /** Splits a multipart/form-data body into its parts. */
    private static List<Part> multipart(String contentType, byte[] body) {
        Matcher bm = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(contentType);
        if (!bm.find()) throw new HttpError(400, "no multipart boundary");
        String boundary = bm.group(1) != null ? bm.group(1) : bm.group(2);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) throw new HttpError(400, "truncated multipart body");
            String name = null, fileName = null, type = null;
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int c = line.indexOf(':');
                if (c < 0) continue;
                String h = line.substring(0, c).trim().toLowerCase(Locale.ROOT), v = line.substring(c + 1).trim();
                if (h.equals("content-type")) type = v;
                if (h.equals("content-disposition")) {
                    name = group(NAME.matcher(v));
                    fileName = group(FILENAME.matcher(v));
                    if (fileName != null) fileName = fileName.replace("%22", "\"").replace("%0A", "").replace("%0D", "");
                }
            }
            parts.add(new Part(name, fileName, type, Arrays.copyOfRange(body, headEnd + 4, next)));
            pos = next + 2;
        }
        return parts;
    }

    private static String group(Matcher m) {
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String imageType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 11 && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return "image/webp";
        return "image/png";
    }

    private static final Random RANDOM = new Random();
    private static String random(int n) {
        String chars = "0123456789abcdef";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
