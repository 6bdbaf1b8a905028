package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Artist bubble (star talk) calls of the backend stand-in (see BackendServer), in memory. A bubble
 * room (roomType 14) is a room of ChatRoomEndpoints that belongs to one artist; fans subscribed to
 * it are its members, so it is among their rooms. Its bubble talks and replies are kept here. The caller is
 * the account whose session key (certiKey) the request carries.
 * <ul>
 * <li>GET /api/v1/starTalk/confirmStarUser/: the calling artist's room settings (isBubbleArtist,
 * roomName, msgLimit, banWords); ret false for anyone who has no bubble room.</li>
 * <li>POST /api/v1/starTalk/saveStarTalk/: the artist's talks (chatList) get the room's next idx
 * and the server time; answered as starTalkList. GET /api/v1/starTalk/starTalkList/: the artist's
 * sent talks, newest first.</li>
 * <li>GET /api/v1/bubble/room/message?roomidx=…&amp;startidx=…: a subscribed fan reads the room's
 * talks from startidx on (data.chats). POST /api/v1/bubble/room/message: a fan's reply (chat, a
 * talk whose reply_idx names the artist's talk), kept with the server time (data.time).</li>
 * <li>POST /api/v1/starTalk/starTalkReplyList/: the artist reads the replies to msg_idx (chats).
 * POST /api/v1/starTalk/starTalkReplyRedbell/: a reply reported.</li>
 * <li>GET /api/v1/starTalk/: the caller's subscriptions (the bubble rooms he is a member of).</li>
 * </ul>
 * Bubble room answers carry the message server's envelope (data, or error with its code); the
 * star talk calls carry ret and errorCode.
 */
public class BubbleEndpoints {
    private static final int NOT_AUTH = 50006, INVALID_STAR_CHAT = 50016;

    private static class StarRoom {
        String roomIdx;
        String artist;
        String name;
        final List<String> fans = new ArrayList<>();
        final List<JsonObject> talks = new ArrayList<>();
        final List<JsonObject> replies = new ArrayList<>();
        final List<Long> reported = new ArrayList<>();
    }

    private final BackendServer server;
    private final Map<String, StarRoom> rooms = new LinkedHashMap<>();

    BubbleEndpoints(BackendServer server) {
        this.server = server;
    }

    /** Opens an artist's bubble room (the agency's side, which the app has no screen for); answers its index. */
    public synchronized String addStarRoom(String artistUseridx, String name) {
        StarRoom room = new StarRoom();
        // A room of ChatRoomEndpoints too (one state of rooms): its subscribers are its members.
        room.roomIdx = server.chatRoomEndpoints.newRoom(14, artistUseridx).roomIdx;
        room.artist = artistUseridx;
        room.name = name;
        rooms.put(room.roomIdx, room);
        return room.roomIdx;
    }

    /** A fan's subscription to the room (the store's purchase, which no test may make otherwise). */
    public synchronized void subscribe(String roomIdx, String fanUseridx) {
        StarRoom room = rooms.get(roomIdx);
        if (room != null && !room.fans.contains(fanUseridx)) {
            room.fans.add(fanUseridx);
            server.chatRoomEndpoints.room(roomIdx).members.add(fanUseridx);
        }
    }

    /** A bubble room's info as a member reads it: its bubbleTalk, subscribeFlag 1 for a subscribed fan. */
    synchronized void addBubbleTalk(String roomIdx, String useridx, JsonObject roomInfo) {
        StarRoom room = rooms.get(roomIdx);
        if (room == null || roomInfo.has("openChat")) return;
        JsonObject bubbleTalk = new JsonObject();
        bubbleTalk.addProperty("subscribeFlag", room.fans.contains(useridx) ? 1 : 0);
        JsonObject openChat = new JsonObject();
        openChat.addProperty("name", room.name);
        openChat.addProperty("manager", room.artist);
        openChat.add("bubbleTalk", bubbleTalk);
        roomInfo.add("openChat", openChat);
    }

    /** The artist's bubble room, or null when he has none. */
    synchronized String roomOf(String artistUseridx) {
        for (StarRoom room : rooms.values()) if (room.artist.equals(artistUseridx)) return room.roomIdx;
        return null;
    }

    /** The artist's talks kept for the room (a test's check at the backend). */
    public synchronized List<JsonObject> talks(String roomIdx) {
        return new ArrayList<>(rooms.get(roomIdx).talks);
    }

    /** The replies kept for the room (a test's check at the backend). */
    public synchronized List<JsonObject> replies(String roomIdx) {
        return new ArrayList<>(rooms.get(roomIdx).replies);
    }

    /** Whether the user has a bubble room of his own (the sign-in answer's settings.isBubbleArtist). */
    synchronized boolean isArtist(String useridx) {
        for (StarRoom room : rooms.values()) if (room.artist.equals(useridx)) return true;
        return false;
    }

    /** The answer to that call, or null when it is no bubble call. */
    synchronized JsonObject handle(String method, String path, JsonObject request) {
        // The app hands the message query on as part of the path (BubbleRoomApi's {path}), so it arrives encoded there.
        int query = path.indexOf('?');
        if (query >= 0) {
            for (String pair : path.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) request.addProperty(pair.substring(0, eq), pair.substring(eq + 1));
            }
            path = path.substring(0, query);
        }
        String user = server.useridxOf(request);
        StarRoom mine = null;
        for (StarRoom room : rooms.values()) if (room.artist.equals(user)) mine = room;
        switch (method + " " + path) {
            case "GET /api/v1/starTalk/confirmStarUser/": {
                if (mine == null) return OpenChatEndpoints.error(NOT_AUTH);
                JsonObject answer = OpenChatEndpoints.ok();
                answer.addProperty("isBubbleArtist", true);
                answer.addProperty("roomName", mine.name);
                answer.addProperty("manager", mine.artist);
                answer.addProperty("msgLimit", 1000);
                // The agency's live permission, which this stand-in gives every bubble artist.
                answer.addProperty("isLiveEnable", true);
                answer.add("banWords", new JsonArray());
                return answer;
            }
            case "POST /api/v1/starTalk/saveStarTalk/": {
                if (mine == null) return OpenChatEndpoints.error(NOT_AUTH);
                JsonArray saved = new JsonArray();
                JsonElement list = request.get("chatList");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement each : list.getAsJsonArray()) {
                        JsonObject talk = each.getAsJsonObject().deepCopy();
                        talk.addProperty("idx", mine.talks.size() + 1);
                        talk.addProperty("roomidx", mine.roomIdx);
                        talk.addProperty("sender", mine.artist);
                        talk.addProperty("time", Instant.now().toString());
                        mine.talks.add(talk);
                        saved.add(talk);
                    }
                }
                JsonObject answer = OpenChatEndpoints.ok();
                answer.add("starTalkList", saved);
                return answer;
            }
            case "GET /api/v1/starTalk/starTalkList/": {
                if (mine == null) return OpenChatEndpoints.error(NOT_AUTH);
                JsonArray talks = new JsonArray();
                for (int i = mine.talks.size() - 1; i >= 0; i--) talks.add(mine.talks.get(i));
                JsonObject answer = OpenChatEndpoints.ok();
                answer.add("starTalkList", talks);
                return answer;
            }
            case "POST /api/v1/starTalk/starTalkReplyList/": {
                if (mine == null) return OpenChatEndpoints.error(NOT_AUTH);
                long msgIdx = request.get("msg_idx").getAsLong();
                JsonArray chats = new JsonArray();
                for (JsonObject reply : mine.replies) {
                    if (reply.has("reply_idx") && reply.get("reply_idx").getAsLong() == msgIdx) chats.add(reply);
                }
                JsonObject answer = OpenChatEndpoints.ok();
                answer.add("chats", chats);
                answer.add("redbellIdxList", new JsonArray());
                return answer;
            }
            case "POST /api/v1/starTalk/starTalkReplyRedbell/": {
                if (mine == null) return OpenChatEndpoints.error(NOT_AUTH);
                if (request.has("idx")) mine.reported.add(request.get("idx").getAsLong());
                return OpenChatEndpoints.ok();
            }
            case "GET /api/v1/starTalk/": {
                JsonArray subscriptions = new JsonArray();
                for (StarRoom room : rooms.values()) {
                    if (!room.fans.contains(user)) continue;
                    JsonObject subscription = new JsonObject();
                    subscription.addProperty("roomIdx", room.roomIdx);
                    subscription.addProperty("artist", room.artist);
                    subscription.addProperty("roomName", room.name);
                    subscriptions.add(subscription);
                }
                JsonObject answer = OpenChatEndpoints.ok();
                answer.add("starTalkList", subscriptions);
                return answer;
            }
            case "GET /api/v1/bubble/room/message": {
                StarRoom room = request.has("roomidx") ? rooms.get(request.get("roomidx").getAsString()) : null;
                if (room == null || !room.fans.contains(user) && !room.artist.equals(user)) return bubbleError(INVALID_STAR_CHAT);
                long start = request.has("startidx") ? request.get("startidx").getAsLong() : 0;
                JsonArray chats = new JsonArray();
                for (JsonObject talk : room.talks) if (talk.get("idx").getAsLong() >= start) chats.add(talk);
                JsonObject data = new JsonObject();
                data.add("chats", chats);
                return bubble(data);
            }
            case "POST /api/v1/bubble/room/message": {
                JsonObject reply = JsonParser.parseString(request.get("chat").getAsString()).getAsJsonObject();
                StarRoom room = reply.has("roomidx") ? rooms.get(reply.get("roomidx").getAsString()) : null;
                if (room == null || !room.fans.contains(user)) return bubbleError(INVALID_STAR_CHAT);
                String time = Instant.now().toString();
                reply.addProperty("sender", user);
                reply.addProperty("time", time);
                room.replies.add(reply);
                JsonObject data = new JsonObject();
                data.addProperty("time", time);
                return bubble(data);
            }
        }
        return null;
    }


    private static JsonObject bubble(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject bubbleError(int code) {
        JsonObject answer = new JsonObject();
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        answer.add("error", error);
        return answer;
    }
}
