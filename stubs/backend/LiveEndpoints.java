package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live calls of the backend stand-in (see BackendServer), in memory: each artist's live, its
 * viewers, chat, likes and reports, and its replay once ended.
 * <ul>
 * <li>BroadcasterApi: POST /live/broadcaster makes the requesting artist's live (READY), GET
 * /live/broadcaster[/{liveID}] answers it, POST .../start, /reready, /restart and /end change its
 * status (/end also at one of its managers' asking), .../settings its chat flag, GET .../stats its counts, /check-teenager and
 * /endreason-msg/{endReason} their answers.</li>
 * <li>PlayerApi: GET /live/player/{liveID}/hash gives a hash for the live (code 20000 when it has
 * not started), GET /live/player/info/{hash} the live (code 20005 for an unknown hash), POST
 * .../enter and /leave count viewers, /live/chat/{liveID}/message and /report keep chat and
 * reports, /live/like/{liveID}/{likeType} adds free (0) or paid (1) likes.</li>
 * <li>GET /live/playing/: the lives on now (liveID, starUserIdx, nickname), polled for the Friends tab's live strip.</li>
 * <li>ReplayApi: GET /live/player/{liveID}/replay/hash (an ended live) and
 * /live/player/replay/{hash} (its replay URL).</li>
 * <li>servePlaylist: the HLS playlists the player loads, /play/{liveID}.m3u8 (the live's chat, as
 * timed metadata) and /replay/{liveID}.m3u8 (the ended live's segments; no segment is served).</li>
 * </ul>
 * A chat is also sent to the artist's app on his private live topic over MQTT; as viewers come,
 * leave and the live ends, its viewers get its status and viewer count on its common topic.
 * A live's start and end are told to the artist's bubble room as a liveStart / liveEnd talk (the
 * live in its meta data; at its end, its time on air as displayText, hh:mm:ss), which reaches the
 * subscribed fans on their user topics over MQTT.
 * Answers carry the live API's envelope: code (0 on success), msg and data.
 */
public class LiveEndpoints {
    static final int CODE_LIVE_NEVER_STARTED = 20000;
    static final int CODE_HASH_EXPIRED = 20005;
    static final int CODE_REPLAY_HASH_EXPIRED = 20006;
    static final int CODE_NOT_OWNER = 40300;

    private static class Live {
        String liveID, starUserIdx, status = "READY", startDT;
        boolean chatFlag = true;
        long likesFree, likesPay, traceIdx, startMs, endMs;
        int endReason;
        final Set<String> viewers = ConcurrentHashMap.newKeySet();
        final Set<String> everViewed = ConcurrentHashMap.newKeySet();
        /** The users who manage the live (its managerList): they may end it. */
        final Set<String> managers = ConcurrentHashMap.newKeySet();
        /** When each viewer now watching came in; and the time the viewers who left watched, all told. */
        final Map<String, Long> enteredMs = new ConcurrentHashMap<>();
        long viewedMs;
        /** Each chat as the live hands it on ({chat, traceIdx}), under "data", with its "date". */
        final List<JsonObject> chats = new CopyOnWriteArrayList<>();
        final List<String> reports = new CopyOnWriteArrayList<>();
    }

    private final BackendServer server;
    private final Map<String, Live> lives = new ConcurrentHashMap<>();
    private final Map<String, String> hashes = new ConcurrentHashMap<>();
    private final Map<String, String> replayHashes = new ConcurrentHashMap<>();

    LiveEndpoints(BackendServer server) {
        this.server = server;
    }

    /** Starts a live for the artist, as the artist's app does (make, then start); answers its id. */
    public String startLive(String starUserIdx) {
        Live live = create(starUserIdx, true);
        live.status = "PLAY";
        live.startDT = now();
        live.startMs = System.currentTimeMillis();
        announce(live, "liveStart");
        return live.liveID;
    }

    /** Ends the live, as the artist's app does. */
    public void endLive(String liveID) {
        lives.get(liveID).status = "END";
        lives.get(liveID).endMs = System.currentTimeMillis();
        leaveAll(lives.get(liveID));
        announce(lives.get(liveID), "liveEnd");
    }

    /** The artist's latest live, or null when he has made none. */
    public String liveOf(String starUserIdx) {
        String latest = null;
        for (Live live : lives.values()) {
            if (live.starUserIdx.equals(starUserIdx) && (latest == null || live.liveID.compareTo(latest) > 0)) latest = live.liveID;
        }
        return latest;
    }

    public String statusOf(String liveID) {
        return lives.get(liveID).status;
    }

    public int viewersOf(String liveID) {
        return lives.get(liveID).viewers.size();
    }

    /** The texts of the live's chat, in order. */
    public List<String> chatOf(String liveID) {
        List<String> texts = new CopyOnWriteArrayList<>();
        for (JsonObject chat : lives.get(liveID).chats) texts.add(chat.getAsJsonObject("data").getAsJsonObject("chat").get("text").getAsString());
        return texts;
    }

    /** Another viewer's chat, as his app sends it (language: his, as AppUtils.getLanguageCode gives it, "en" or "zh-TW"); answers whether the live took it (chat on). */
    public boolean chat(String liveID, String useridx, String nickname, String language, String text) {
        JsonObject chat = new JsonObject();
        chat.addProperty("ckey", UUID.randomUUID().toString());
        chat.addProperty("nickname", nickname);
        chat.addProperty("language", language);
        chat.addProperty("text", text);
        chat.addProperty("type", "text");
        return keep(lives.get(liveID), useridx, chat);
    }

    /** Another viewer comes into the live, as his app does (player enter). */
    public void enter(String liveID, String useridx) {
        enter(lives.get(liveID), useridx);
    }

    private void enter(Live live, String useridx) {
        if (live.viewers.add(useridx)) live.enteredMs.put(useridx, System.currentTimeMillis());
        live.everViewed.add(useridx);
        live.traceIdx++;
        tell(live);
    }

    private void leave(Live live, String useridx) {
        live.viewers.remove(useridx);
        Long entered = live.enteredMs.remove(useridx);
        if (entered != null) live.viewedMs += System.currentTimeMillis() - entered;
        live.traceIdx++;
        tell(live);
    }

    /** At the live's end, every viewer still on leaves it. */
    private void leaveAll(Live live) {
        for (String viewer : live.viewers) leave(live, viewer);
    }

    /** Names a manager of the live, as the artist's side does. */
    public void addManager(String liveID, String useridx) {
        lives.get(liveID).managers.add(useridx);
    }

    /** The ckeys of the live's reported chats, in order. */
    public List<String> reportsOf(String liveID) {
        return lives.get(liveID).reports;
    }

    public long freeLikesOf(String liveID) {
        return lives.get(liveID).likesFree;
    }

    /** The answer to that call, or null when it is no live call. */
    JsonObject handle(HttpExchange exchange, String path, JsonObject request) {
        if (!path.startsWith("/live/")) return null;
        String useridx = server.useridxOf(exchange);
        boolean post = "POST".equals(exchange.getRequestMethod());
        String[] parts = path.split("/");
        String last = parts[parts.length - 1];
        if (path.equals("/live/broadcaster") || path.equals("/live/broadcaster/")) {
            Live live = null;
            for (Live candidate : lives.values()) {
                if (candidate.starUserIdx.equals(useridx) && !"END".equals(candidate.status)) live = candidate;
            }
            if (post && live == null) live = create(useridx, bool(request, "chatFlag"));
            return live == null ? answer(CODE_LIVE_NEVER_STARTED, "No live.", null) : answer(0, null, broadcaster(live));
        }
        if (path.equals("/live/broadcaster/check-teenager")) {
            JsonObject data = new JsonObject();
            data.addProperty("passFlag", true);
            return answer(0, null, data);
        }
        if (path.startsWith("/live/broadcaster/endreason-msg/")) {
            JsonObject data = new JsonObject();
            data.addProperty("msg", "The live ended (reason " + last + ").");
            return answer(0, null, data);
        }
        if (path.equals("/live/playing/")) {
            // The lives on now, the list the bubble answer's bubbleLiveListHashUrl names (FriendEndpoints).
            JsonObject response = answer(0, null, null);
            com.google.gson.JsonArray data = new com.google.gson.JsonArray();
            for (Live on : lives.values()) {
                if (!"PLAY".equals(on.status)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("liveID", on.liveID);
                item.addProperty("starUserIdx", on.starUserIdx);
                item.addProperty("nickname", server.accountByIdx(on.starUserIdx).username);
                data.add(item);
            }
            response.add("data", data);
            return response;
        }
        if (path.startsWith("/live/player/info/")) {
            Live live = lives.get(hashes.getOrDefault(last, ""));
            return live == null ? answer(CODE_HASH_EXPIRED, "The hash has expired.", null) : answer(0, null, player(live));
        }
        if (path.startsWith("/live/player/replay/")) {
            Live live = lives.get(replayHashes.getOrDefault(last, ""));
            if (live == null) return answer(CODE_REPLAY_HASH_EXPIRED, "The hash has expired.", null);
            JsonObject data = new JsonObject();
            data.addProperty("replayUrl", server.url() + "/replay/" + live.liveID + ".m3u8");
            return answer(0, null, data);
        }
        Live live = parts.length > 3 ? lives.get(parts[3]) : null;
        if (live == null) return answer(CODE_LIVE_NEVER_STARTED, "The live has not started.", null);
        JsonObject data = new JsonObject();
        switch (parts[2] + "/" + (parts.length > 4 ? parts[4] : "")) {
            case "broadcaster/":
                return answer(0, null, broadcaster(live));
            case "broadcaster/start":
            case "broadcaster/restart":
            case "broadcaster/reready":
            case "broadcaster/end":
            case "broadcaster/settings": {
                boolean managerEnds = parts[4].equals("end") && live.managers.contains(useridx);
                if (!live.starUserIdx.equals(useridx) && !managerEnds) return answer(CODE_NOT_OWNER, "Not your live.", null);
                switch (parts[4]) {
                    case "start": case "restart":
                        if (live.startDT == null) announce(live, "liveStart");
                        live.status = "PLAY";
                        if (live.startDT == null) live.startMs = System.currentTimeMillis();
                        if (live.startDT == null) live.startDT = now();
                        break;
                    case "reready":
                        live.status = "READY";
                        break;
                    case "end":
                        live.status = "END";
                        live.endMs = System.currentTimeMillis();
                        leaveAll(live);
                        announce(live, "liveEnd");
                        break;
                    default:
                        live.chatFlag = bool(request, "chatFlag");
                }
                live.traceIdx++;
                return answer(0, null, parts[4].equals("end") || parts[4].equals("settings") ? data : broadcaster(live));
            }
            case "broadcaster/stats": {
                // Over the live's time on air (to now while on): its length (HHmmss), the viewers on
                // it on average, and the seconds each viewer watched on average.
                long onAir = live.startMs == 0 ? 0 : (live.endMs != 0 ? live.endMs : System.currentTimeMillis()) - live.startMs;
                long viewed = live.viewedMs;
                for (long entered : live.enteredMs.values()) viewed += System.currentTimeMillis() - entered;
                data.addProperty("liveID", live.liveID);
                data.addProperty("liveStartDT", live.startDT);
                data.addProperty("streamingTime", String.format(Locale.ROOT, "%02d%02d%02d", onAir / 3_600_000, onAir / 60_000 % 60, onAir / 1000 % 60));
                data.addProperty("totalCountViewers", live.everViewed.size());
                data.addProperty("totalAvgViewers", onAir == 0 ? 0 : Math.round((double) viewed / onAir));
                data.addProperty("totalAvgViewTime", live.everViewed.isEmpty() ? 0 : viewed / live.everViewed.size() / 1000);
                data.addProperty("totalCountLikesFree", live.likesFree);
                data.addProperty("totalCountLikesPay", live.likesPay);
                return answer(0, null, data);
            }
            case "player/hash":
            case "player/enter":
                if (!"PLAY".equals(live.status) && !"END".equals(live.status)) {
                    return answer(CODE_LIVE_NEVER_STARTED, "The live has not started.", null);
                }
                String hash = UUID.randomUUID().toString().replace("-", "");
                hashes.put(hash, live.liveID);
                data.addProperty("hashUrl", hash);
                data.addProperty("playerPrivateTopic", topic(live) + "/" + useridx);
                if (parts[4].equals("enter")) enter(live, useridx);
                return answer(0, null, data);
            case "player/leave":
                leave(live, useridx);
                return answer(0, null, data);
            case "player/replay":
                if (!"END".equals(live.status)) return answer(CODE_LIVE_NEVER_STARTED, "The live has not ended.", null);
                String replayHash = UUID.randomUUID().toString().replace("-", "");
                replayHashes.put(replayHash, live.liveID);
                data.addProperty("hashUrl", replayHash);
                return answer(0, null, data);
            case "chat/message":
                // The app sends its chat (ckey, nickname, language, text) as a JSON string.
                if (!keep(live, useridx, JsonParser.parseString(request.get("chat").getAsString()).getAsJsonObject())) {
                    return answer(CODE_NOT_OWNER, "Chat is off.", null);
                }
                return answer(0, null, data);
            case "chat/report":
                live.reports.add(request.get("ckey").getAsString());
                return answer(0, null, data);
            case "like/0":
                live.likesFree += request.get("likeCnt").getAsLong();
                live.traceIdx++;
                return answer(0, null, data);
            case "like/1":
                live.likesPay += request.get("likeCnt").getAsLong();
                live.traceIdx++;
                return answer(0, null, data);
            default:
                return null;
        }
    }

    /** Keeps a viewer's chat (while chat is on) and sends it to the artist's private live topic. */
    private boolean keep(Live live, String useridx, JsonObject chat) {
        if (!live.chatFlag) return false;
        chat.addProperty("starUserIdx", live.starUserIdx);
        chat.addProperty("sender", useridx);
        JsonObject data = new JsonObject();
        data.add("chat", chat);
        data.addProperty("traceIdx", live.traceIdx);
        JsonObject kept = new JsonObject();
        kept.add("data", data);
        kept.addProperty("date", OffsetDateTime.now().toString());
        live.chats.add(kept);
        server.chatRoomEndpoints.pushOn(topic(live) + "/" + live.starUserIdx, data);
        return true;
    }

    /**
     * Serves the playlist (HLS) of a live the player loads: /play/{liveID}.m3u8 holds the live's
     * chat as timed metadata, one EXT-X-DATERANGE each with the chat's JSON hex-coded in X-TEXT;
     * /replay/{liveID}.m3u8 the ended live's 2-second segments, then EXT-X-ENDLIST. Tells whether
     * the path was one.
     */
    boolean servePlaylist(HttpExchange exchange, String path) throws java.io.IOException {
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("/(play|replay)/([^/]+)\\.m3u8").matcher(path);
        Live live = name.matches() ? lives.get(name.group(2)) : null;
        if (live == null) return false;
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n");
        if (name.group(1).equals("play")) {
            for (int i = 0; i < live.chats.size(); i++) {
                JsonObject chat = live.chats.get(i);
                playlist.append("#EXT-X-DATERANGE:ID=\"chat").append(i).append("\",START-DATE=\"").append(chat.get("date").getAsString())
                        .append("\",X-TEXT=0x").append(java.util.HexFormat.of().formatHex(chat.get("data").toString().getBytes(StandardCharsets.UTF_8))).append('\n');
            }
        } else {
            for (long at = 0; at < live.endMs - live.startMs; at += 2000) {
                playlist.append("#EXTINF:").append(Math.min(2000, live.endMs - live.startMs - at) / 1000.0).append(",\nsegment").append(at / 2000).append(".ts\n");
            }
            playlist.append("#EXT-X-ENDLIST\n");
        }
        byte[] body = playlist.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.apple.mpegurl");
        exchange.sendResponseHeaders(200, body.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return true;
    }

    /** The live's topic, under this server's own prefix (servers sharing one broker stay apart). */
    private String topic(Live live) {
        return server.chatRoomEndpoints.userTopic.replace("/user/", "/live/") + live.liveID;
    }

    /**
     * Puts a liveStart or liveEnd talk in the artist's bubble room (when he has one): its members,
     * the subscribed fans, get it on their user topics, with the live in its common meta data. Its
     * end also goes to its viewers on its common topic (tell).
     */
    private void announce(Live live, String type) {
        if ("liveEnd".equals(type)) tell(live);
        String roomIdx = server.bubbleEndpoints.roomOf(live.starUserIdx);
        if (roomIdx == null) return;
        JsonObject info = new JsonObject();
        info.addProperty("liveID", live.liveID);
        info.addProperty("ended", "liveEnd".equals(type));
        long onAir = live.endMs - live.startMs;
        if ("liveEnd".equals(type)) info.addProperty("displayText", String.format(Locale.ROOT, "%02d:%02d:%02d", onAir / 3_600_000, onAir / 60_000 % 60, onAir / 1000 % 60));
        JsonObject common = new JsonObject();
        common.addProperty("os", "common");
        common.add("live", info);
        JsonArray metaData = new JsonArray();
        metaData.add(common);
        JsonObject talk = new JsonObject();
        talk.addProperty("type", type);
        talk.addProperty("sender", live.starUserIdx);
        talk.addProperty("ckey", UUID.randomUUID().toString());
        talk.addProperty("text", "liveStart".equals(type) ? "Live on air" : "Live ended");
        talk.addProperty("metaData", metaData.toString());
        server.bubbleEndpoints.post(roomIdx, talk);
    }

    /** Tells the live's viewers on its common topic its status and how many watch: {"info": {status, countViewer}, traceIdx}. */
    private void tell(Live live) {
        JsonObject info = new JsonObject();
        info.addProperty("status", live.status);
        info.addProperty("countViewer", live.viewers.size());
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.addProperty("traceIdx", live.traceIdx);
        server.chatRoomEndpoints.pushOn(topic(live), data);
    }

    private Live create(String starUserIdx, boolean chatFlag) {
        Live live = new Live();
        live.liveID = "live" + (lives.size() + 1);
        live.starUserIdx = starUserIdx;
        live.chatFlag = chatFlag;
        lives.put(live.liveID, live);
        return live;
    }

    private JsonObject common(Live live) {
        JsonObject data = new JsonObject();
        data.addProperty("liveID", live.liveID);
        data.addProperty("starUserIdx", live.starUserIdx);
        data.addProperty("status", live.status);
        data.addProperty("liveStartDT", live.startDT);
        data.addProperty("maxStreamingTime", 120);
        data.addProperty("chatFlag", live.chatFlag);
        data.addProperty("likesPayMultiplePoint", 1);
        data.addProperty("countLikesFree", live.likesFree);
        data.addProperty("countLikesPay", live.likesPay);
        data.addProperty("countViewer", live.viewers.size());
        data.add("likeHitList", new JsonArray());
        JsonArray managers = new JsonArray();
        for (String manager : live.managers) managers.add(manager);
        data.add("managerList", managers);
        data.addProperty("traceIdx", live.traceIdx);
        return data;
    }

    private JsonObject player(Live live) {
        JsonObject data = common(live);
        data.addProperty("playbackUrl", server.url() + "/play/" + live.liveID + ".m3u8");
        data.addProperty("playerCommonTopic", topic(live));
        return data;
    }

    private JsonObject broadcaster(Live live) {
        JsonObject data = common(live);
        data.addProperty("streamUrl", server.url() + "/ingest/");
        data.addProperty("streamKey", live.liveID);
        data.addProperty("broadcasterPrivateTopic", topic(live) + "/" + live.starUserIdx);
        data.addProperty("endReason", live.endReason);
        return data;
    }

    private static String now() {
        return OffsetDateTime.now(java.time.ZoneOffset.ofHours(9)).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    private static boolean bool(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() || value.getAsBoolean();
    }

    private static JsonObject answer(int code, String msg, JsonObject data) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        if (msg != null) response.addProperty("msg", msg);
        if (data != null) response.add("data", data);
        return response;
    }
}
