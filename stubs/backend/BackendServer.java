package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Stand-in for the app's backend (the REST servers behind com.soldeno.lysn.ServerUrls), which
 * can't be had here: a small in-memory server on localhost (JDK HttpServer), serving only the
 * calls of the jobs that the tests run. Point the app at it with the system property
 * lysn.server.url = url().
 * <ul>
 * <li>GET /api/v1/checkForceUpdate/: ret is true (update forced) while the request's version is
 * below the minimum version set with setMinVersion.</li>
 * <li>POST /api/v1/signIn/validate/: checks the user id and password hash against the accounts
 * added with addAccount; answers the account's idType, whether the device differs from the one
 * that signed in last, and on a new device the account's phone number (oldPhoneNo).</li>
 * <li>POST /api/v1/signIn/: the same check; issues a new session key (certi) and answers the
 * account as myUserInfo, the broker set with useBroker as its one iot server (iotSettingList),
 * the file store's buckets and addresses (FileEndpoints) as settings, the translate way and key
 * (TranslateEndpoints, transChatSetting/transBubbleSetting 2, xApiKey) and the minimum version as
 * appVersion.</li>
 * <li>While a system check is set (setSystemCheck), every /api/ call answers msg "systemCheck" with
 * its systemInfo.</li>
 * <li>A call whose session key (Authorization "Token certi") a later sign-in of the same account on
 * another device (deviceKey) replaced answers errorCode 10005 (signed in on another device) on
 * /api/, 1030009 (token no longer valid, the code the moim answers' reader takes) elsewhere;
 * sign-in itself is always served.</li>
 * </ul>
 * It speaks the app's wire format: a request body is Base64 of deflated JSON, a response body is
 * deflated JSON. Any other path answers 404.
 */
public class BackendServer {
    private static final int ERROR_CODE_LOGIN_PASSWORD_NOT_MATCHED = 2000012;
    private static final int ERROR_CODE_LOGIN_FROM_OTHER_DEVICE = 10005;
    private static final int ERROR_CODE_INVALID_TOKEN = 1030009;

    static class Account {
        String useridx;
        String userid;
        String passwordHash;
        String username;
        int idType;
        String deviceKey;
        String certi;
    }

    private final HttpServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    // Counted apart from the accounts: an account added again under its user id is a new user.
    private final java.util.concurrent.atomic.AtomicInteger nextUseridx = new java.util.concurrent.atomic.AtomicInteger();
    private volatile int minVersion;
    private volatile JsonObject systemCheck;
    // Session keys that a later sign-in of their account on another device replaced.
    private final java.util.Set<String> replacedSessions = ConcurrentHashMap.newKeySet();
    final MoimEndpoints moimEndpoints = new MoimEndpoints(this);
    public final AccountEndpoints accountEndpoints = new AccountEndpoints(this);
    public final FriendEndpoints friendEndpoints = new FriendEndpoints(this);
    public final CalendarEndpoints calendarEndpoints = new CalendarEndpoints(this, moimEndpoints);
    public final OpenChatEndpoints openChatEndpoints = new OpenChatEndpoints(this);
    public final BubbleEndpoints bubbleEndpoints = new BubbleEndpoints(this);
    public final TranslateEndpoints translateEndpoints = new TranslateEndpoints();
    public final ChatRoomEndpoints chatRoomEndpoints = new ChatRoomEndpoints(this);
    public final FileEndpoints fileEndpoints = new FileEndpoints();
    public final GoogleCalendarEndpoints googleCalendarEndpoints = new GoogleCalendarEndpoints();
    private volatile String brokerHost;
    private volatile int brokerSslPort;
    public final StoreEndpoints storeEndpoints = new StoreEndpoints(this);
    public final LiveEndpoints liveEndpoints = new LiveEndpoints(this);

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    /**
     * Starts (or, with null, ends) a system check: until then every /api/ call answers msg
     * "systemCheck" with this title and description (language to text) and its yyyyMMddHHmmss times.
     */
    public void setSystemCheck(Map<String, String> title, Map<String, String> desc, String startDT, String endDT) {
        if (title == null) {
            systemCheck = null;
            return;
        }
        JsonObject info = new JsonObject();
        info.add("title", new com.google.gson.Gson().toJsonTree(title));
        info.add("desc", new com.google.gson.Gson().toJsonTree(desc));
        info.addProperty("startDT", startDT);
        info.addProperty("endDT", endDT);
        systemCheck = info;
    }

    /**
     * The MQTT broker: the app connects to ssl://host:sslPort (sent at sign-in as its iot server),
     * the server's own client to brokerUri (tcp://...).
     */
    public void useBroker(String host, int sslPort, String brokerUri) throws org.eclipse.paho.client.mqttv3.MqttException {
        brokerHost = host;
        brokerSslPort = sslPort;
        chatRoomEndpoints.connectBroker(brokerUri);
    }

    /** Adds an account; answers its useridx. */
    public String addAccount(String userid, String password, String username, int idType) {
        Account account = new Account();
        account.useridx = String.valueOf(nextUseridx.incrementAndGet());
        account.userid = userid;
        account.passwordHash = sha512Hex(password);
        account.username = username;
        account.idType = idType;
        accounts.put(userid, account);
        return account.useridx;
    }

    /** The operator's fan club (a public moim with paid membership), managed by the first useridx, the others its members; answers its moimIdx. */
    public long addFanClub(String name, String managerUseridx, String... memberUseridxs) {
        return moimEndpoints.addFanClub(name, managerUseridx, memberUseridxs);
    }

    /** The operator's event post in the moim (joinType 0 an instant win with that many prizes, 1 an application), written by a manager; answers its joinIdx. */
    public long addEventPost(long moimIdx, String writerUseridx, String title, int joinType, int prizes) {
        return moimEndpoints.addJoinPost(moimIdx, writerUseridx, title, joinType, prizes);
    }

    /** Sets one of the moim's options as its operator does (a fan club's joinTabViewFlag, benefitsLinkFlag). */
    public void setMoimOption(long moimIdx, String key, int value) {
        moimEndpoints.setOption(moimIdx, key, value);
    }

    /** A moim of that manager, as his app's create makes it; answers its moimIdx. */
    public long addMoim(String name, String managerUseridx) {
        JsonObject request = new JsonObject();
        request.addProperty("useridx", managerUseridx);
        request.addProperty("name", name);
        return moimEndpoints.handle("POST", "/moims/", request).getAsJsonObject("data").getAsJsonObject("moimSummary").get("moimIdx").getAsLong();
    }

    /** A post of that member in the moim, as the member's app makes it; answers its postIdx. */
    public long postInMoim(long moimIdx, String useridx, String title) {
        JsonObject request = new JsonObject();
        request.addProperty("useridx", useridx);
        request.addProperty("title", title);
        request.addProperty("menuIdx", 0);
        return moimEndpoints.handle("POST", "/moims/" + moimIdx + "/posts/", request)
                .getAsJsonObject("data").getAsJsonObject("postInfo").get("postIdx").getAsLong();
    }

    /** A comment of that member on the post, as the member's app writes it; answers its commentIdx. */
    public long commentOnPost(long postIdx, String useridx, String text) {
        JsonObject request = new JsonObject();
        request.addProperty("useridx", useridx);
        request.addProperty("description", text);
        return moimEndpoints.handle("POST", "/posts/" + postIdx + "/comments/", request).getAsJsonObject("data").get("commentIdx").getAsLong();
    }

    /** The reason of that user's report on the post's comment (commentIdx 0: on the post itself), or null when he made none. */
    public String report(long postIdx, long commentIdx, String useridx) {
        JsonObject report = moimEndpoints.report(postIdx, commentIdx, useridx);
        return report != null ? report.get("description").getAsString() : null;
    }

    /** A paid membership code of the fan club, as its purchase gives one. */
    public String buyPaidCode(long moimIdx) {
        return moimEndpoints.buyPaidCode(moimIdx);
    }

    /** Makes the member a paid member of the fan club, as his app's join with a bought code does. */
    public void joinPaid(long moimIdx, String useridx) {
        JsonObject request = new JsonObject();
        request.addProperty("useridx", useridx);
        request.addProperty("paidCode", buyPaidCode(moimIdx));
        moimEndpoints.handle("POST", "/moims/" + moimIdx + "/paidUser/", request);
    }

    /** The operator makes the member the moim's staff (auth 500): he checks attendance at its events. */
    public void makeStaff(long moimIdx, String useridx) {
        moimEndpoints.makeStaff(moimIdx, useridx);
    }

    /** The member applies to the event, as his app's apply does. */
    public void applyToEvent(long joinIdx, String useridx) {
        JsonObject request = new JsonObject();
        request.addProperty("useridx", useridx);
        moimEndpoints.handle("POST", "/join/" + joinIdx + "/", request);
    }

    /** A manager ends the event's attendance check, as End check on his app does. */
    public void endCheck(long joinIdx, String useridx) {
        JsonObject request = new JsonObject();
        request.addProperty("useridx", useridx);
        moimEndpoints.handle("POST", "/join/" + joinIdx + "/barCode/finish/", request);
    }

    /** A manager takes the member's rights away (a plain member again), as his app's dismissal does. */
    public void dismissManager(long moimIdx, String managerUseridx, String useridx) {
        JsonObject request = new JsonObject();
        request.addProperty("useridx", managerUseridx);
        request.addProperty("targetUserIdx", useridx);
        moimEndpoints.handle("DELETE", "/moims/" + moimIdx + "/managers/", request);
    }

    /** Sets the password (its SHA-512 hex) of the account; tells whether there is one. */
    boolean setPasswordHash(String userid, String passwordHash) {
        Account account = accounts.get(userid);
        if (account != null) account.passwordHash = passwordHash;
        return account != null;
    }

    /** Drops the account (its drop-out): it signs in no more. */
    void removeAccount(Account account) {
        accounts.remove(account.userid, account);
    }

    Account account(String userid) {
        return accounts.get(userid);
    }

    /** The account with that user index, or null. */
    Account accountByIdx(String useridx) {
        for (Account account : accounts.values()) {
            if (account.useridx.equals(useridx)) return account;
        }
        return null;
    }

    /** The account signed in with that session key, or null. */
    Account accountByCerti(String certi) {
        for (Account account : accounts.values()) {
            if (certi != null && certi.equals(account.certi)) return account;
        }
        return null;
    }

    java.util.Collection<Account> accountList() {
        return accounts.values();
    }

    /** The useridx of the account whose session key (certiKey) the request carries, or null. */
    String useridxOf(JsonObject request) {
        return useridxOfSession(request.has("certiKey") && !request.get("certiKey").isJsonNull()
                ? request.get("certiKey").getAsString() : null);
    }

    /** The useridx of the account that holds that session key (certi), or null. */
    String useridxOfSession(String certi) {
        for (Account account : accounts.values()) {
            if (certi != null && certi.equals(account.certi)) return account.useridx;
        }
        return null;
    }

    /** The useridx of the account whose session key the request's Authorization carries, or null. */
    String useridxOf(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        for (Account account : accounts.values()) {
            if (account.certi != null && ("Token " + account.certi).equals(authorization)) return account.useridx;
        }
        return null;
    }

    /** The name of the account with that useridx, or null. */
    String usernameOf(String useridx) {
        for (Account account : accounts.values()) {
            if (account.useridx.equals(useridx)) return account.username;
        }
        return null;
    }

    /**
     * Signs in (issue) or validates the account with that user id as signIn does, its password
     * vouched for by an OAuth provider; the answer of signIn, or null without such an account.
     */
    JsonObject signInVouched(String userid, JsonObject request, boolean issue) {
        Account account = accounts.get(userid);
        if (account == null) return null;
        JsonObject vouched = request.deepCopy();
        vouched.addProperty("userid", userid);
        vouched.addProperty("password", account.passwordHash);
        return signIn(vouched, issue);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (fileEndpoints.handle(exchange)) return;
        if (googleCalendarEndpoints.handle(exchange)) return;
        String path = exchange.getRequestURI().getPath();
        if (storeEndpoints.servePage(exchange, path) || liveEndpoints.servePlaylist(exchange, path)) return;
        JsonObject request = !"GET".equals(exchange.getRequestMethod())
                ? readBody(exchange.getRequestBody().readAllBytes()) : readQuery(exchange.getRequestURI().getRawQuery());
        JsonObject response;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && replacedSessions.contains(authorization.replaceFirst("^Token ", ""))
                && !path.startsWith("/api/v1/signIn/")) {
            path = path.startsWith("/api/") ? "replacedSession" : "replacedToken";
        } else if (systemCheck != null && path.startsWith("/api/")) path = "systemCheck";
        switch (path) {
            case "replacedSession":
            case "replacedToken":
                response = new JsonObject();
                response.addProperty("ret", false);
                response.addProperty("errorCode", path.equals("replacedSession") ? ERROR_CODE_LOGIN_FROM_OTHER_DEVICE : ERROR_CODE_INVALID_TOKEN);
                response.addProperty("msg", "The account signed in on another device.");
                break;
            case "systemCheck":
                response = new JsonObject();
                response.addProperty("ret", false);
                response.addProperty("msg", "systemCheck");
                response.add("systemInfo", systemCheck);
                break;
            case "/api/v1/checkForceUpdate/":
                response = new JsonObject();
                response.addProperty("ret", request.get("version").getAsInt() < minVersion);
                break;
            case "/api/v1/signIn/validate/":
                response = signIn(request, false);
                break;
            case "/api/v1/signIn/":
                response = signIn(request, true);
                break;
            default:
                if ((response = calendarEndpoints.handle(exchange.getRequestMethod(), path, request)) != null) break;
                if ((response = moimEndpoints.handle(exchange.getRequestMethod(), path, request)) != null) break;
                if ((response = accountEndpoints.handle(exchange.getRequestMethod(), path, request)) != null) break;
                if ((response = friendEndpoints.handle(exchange.getRequestMethod(), path, request)) != null) break;
                if ((response = openChatEndpoints.handle(exchange.getRequestMethod(), path, request)) != null) break;
                if ((response = bubbleEndpoints.handle(exchange.getRequestMethod(), path, request)) != null) break;
                if ((response = chatRoomEndpoints.handle(exchange.getRequestMethod(), path, request)) != null) break;
                if ((response = storeEndpoints.handle(exchange, path, request)) != null) break;
                if ((response = liveEndpoints.handle(exchange, path, request)) != null) break;
                if ((response = translateEndpoints.handle(exchange, path)) != null) break;
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = deflate(response.toString().getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject signIn(JsonObject request, boolean issue) {
        JsonObject response = new JsonObject();
        Account account = accounts.get(request.get("userid").getAsString());
        if (account == null || !account.passwordHash.equals(request.get("password").getAsString())) {
            response.addProperty("ret", false);
            response.addProperty("errorCode", ERROR_CODE_LOGIN_PASSWORD_NOT_MATCHED);
            response.addProperty("msg", "The ID or password does not match.");
            return response;
        }
        String deviceKey = request.has("deviceKey") ? request.get("deviceKey").getAsString() : null;
        String oldPhone = accountEndpoints.oldPhoneOf(account.userid, account.deviceKey == null || !account.deviceKey.equals(deviceKey));
        response.addProperty("ret", true);
        if (!issue) {
            response.addProperty("idType", account.idType);
            response.addProperty("devicechanged", account.deviceKey != null && !account.deviceKey.equals(deviceKey));
            if (oldPhone != null) response.addProperty("oldPhoneNo", oldPhone);
            return response;
        }
        // On a new device an account with a phone number signs in with a number confirmed by its code.
        if (oldPhone != null && !accountEndpoints.takeConfirmedPhone(account.userid,
                request.has("phoneNo") && !request.get("phoneNo").isJsonNull() ? request.get("phoneNo").getAsString() : null)) {
            response.addProperty("ret", false);
            response.addProperty("msg", "Verify your phone number first.");
            return response;
        }
        // Signing in on another device replaces the session key the last device holds.
        if (account.certi != null && !java.util.Objects.equals(account.deviceKey, deviceKey)) replacedSessions.add(account.certi);
        account.deviceKey = deviceKey;
        account.certi = UUID.randomUUID().toString();
        JsonObject user = new JsonObject();
        user.addProperty("useridx", account.useridx);
        user.addProperty("userId", account.userid);
        user.addProperty("username", account.username);
        user.addProperty("idType", account.idType);
        user.addProperty("certi", account.certi);
        accountEndpoints.signInInfo(account.useridx, user);
        response.addProperty("isProtectorInfoRequired", accountEndpoints.isProtectorInfoRequired(account.useridx));
        response.add("myUserInfo", user);
        response.addProperty("xApiKey", translateEndpoints.issueKey());
        friendEndpoints.addToSignIn(account, response);
        if (brokerHost != null) {
            JsonObject iot = new JsonObject();
            iot.addProperty("IOT_SERVER", brokerHost);
            iot.addProperty("IOT_PORT_SSL", brokerSslPort);
            iot.addProperty("IOT_USER_TOPIC", chatRoomEndpoints.userTopic);
            iot.addProperty("IOT_USER_CID", "lysn");
            JsonArray iotSettingList = new JsonArray();
            iotSettingList.add(iot);
            response.add("iotSettingList", iotSettingList);
        }
        JsonObject settings = new JsonObject();
        // The app's S3 client and CDN addresses point at this server (FileEndpoints); no real keys.
        settings.addProperty("AWS_S3_ACCESS_KEY_ID", "stand-in-key");
        settings.addProperty("AWS_S3_SECRET_KEY", "stand-in-secret");
        settings.addProperty("AWS_PROFILE_HOST", url());
        settings.addProperty("AWS_HOST", url());
        settings.addProperty("AWS_PROFILE_BUCKET", FileEndpoints.PROFILE_BUCKET);
        settings.addProperty("DONTALK_CDN", url() + "/" + FileEndpoints.PROFILE_BUCKET);
        settings.addProperty("AWS_FILEBOX_BUCKET", FileEndpoints.FILEBOX_BUCKET);
        settings.addProperty("DONTALK_FILEBOX_CDN", url() + "/" + FileEndpoints.FILEBOX_BUCKET);
        settings.addProperty("AWS_MOIMPOSTS_BUCKET", FileEndpoints.MOIM_POSTS_BUCKET);
        settings.addProperty("WIBEE_MOIM_POSTS_CDN", url() + "/" + FileEndpoints.MOIM_POSTS_BUCKET);
        settings.addProperty("AWS_CALENDAR_BUCKET", FileEndpoints.CALENDAR_BUCKET);
        settings.addProperty("CALENDAR_CDN", url() + "/" + FileEndpoints.CALENDAR_BUCKET);
        settings.addProperty("isBubbleArtist", bubbleEndpoints.isArtist(account.useridx));
        settings.addProperty("roomName", bubbleEndpoints.roomNameOf(account.useridx));
        // The calendar is served (CalendarEndpoints): the main screen shows its tab.
        settings.addProperty("calendarTabFlag", true);
        // Moims are served (MoimEndpoints): their notification channel, membership and moim texts are on.
        settings.addProperty("moimTabFlag", true);
        // Chat talks are translated by the translation stand-in (TranslateEndpoints): the server way (2).
        settings.addProperty("transChatSetting", 2);
        settings.addProperty("transBubbleSetting", 2);
        response.add("settings", settings);
        JsonObject appVersion = new JsonObject();
        appVersion.addProperty("android_fu_num", minVersion);
        response.add("appVersion", appVersion);
        return response;
    }

    private static JsonObject readQuery(String query) {
        JsonObject params = new JsonObject();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static JsonObject readBody(byte[] body) throws IOException {
        if (body.length == 0) return new JsonObject();
        Inflater inflater = new Inflater();
        inflater.setInput(Base64.getMimeDecoder().decode(body));
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try {
            while (!inflater.finished()) {
                int size = inflater.inflate(chunk);
                if (size == 0 && inflater.needsInput()) break;
                json.write(chunk, 0, size);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return JsonParser.parseString(json.toString(StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) {
            out.write(chunk, 0, deflater.deflate(chunk));
        }
        deflater.end();
        return out.toByteArray();
    }

    private static String sha512Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
