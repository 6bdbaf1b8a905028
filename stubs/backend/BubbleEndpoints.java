package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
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
 * roomName, msgLimit, banWords, starTalkSettingUrl); ret false for anyone who has no bubble room.</li>
 * <li>POST /api/v1/starTalk/saveStarTalk/: the artist's talks (chatList) get the room's next idx
 * and the server time; answered as starTalkList. GET /api/v1/starTalk/starTalkList/: the artist's
 * sent talks, oldest first (the room lists the page as it comes, its last talk the newest).</li>
 * <li>GET /api/v1/bubble/room/message?roomidx=…&amp;startidx=…: a subscribed fan reads the room's
 * talks and his own replies from startidx on (data.chats); a reading fetch records his read position (ChatRoomEndpoints.fetched). POST /api/v1/bubble/room/message: a fan's
 * reply (chat, a talk whose reply_idx names the artist's talk), kept with the server time (data.time);
 * the artist's next talk or live row comes after it.</li>
 * <li>POST /api/v1/starTalk/starTalkReplyList/: the artist reads the replies to msg_idx (chats) and their
 * writers' profiles (bubbleReplyUserProfileList: useridx, nickname); each reply listed to her is read by her in its writer's room.
 * POST /api/v1/starTalk/starTalkReplyRedbell/: a reply reported.</li>
 * <li>Vouchers (a fan's orders, addVoucher): GET /api/v1/starTalk/ lists the caller's; GET
 * /api/v1/starTalk/{orderId}/ offers every bubble artist (mappingType 1 picked by it, 2 by another);
 * GET …/checkArtistSelect/ (firstSel); POST /api/v1/starTalk/{orderId}/ picks artists (the fan
 * joins their rooms, leaves the dropped ones'); POST /api/v1/starTalk/subscribeDelete/ cancels one.
 * POST /api/v1/starTalk/{roomIdx}/restore/: a subscriber's talks again, newest first.</li>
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
        /** When each fan subscribed (the app's timestamp form), answered as bubbleTalk.subscribeDT. */
        final Map<String, String> subscribed = new LinkedHashMap<>();
        final List<JsonObject> talks = new ArrayList<>();
        final List<JsonObject> replies = new ArrayList<>();
        final List<Long> reported = new ArrayList<>();
        /** The artist's read position in each fan's room past her own talks: his newest reply her reply list has shown her. */
        final Map<String, Long> readReplies = new LinkedHashMap<>();
    }

    /** A fan's bought subscription (an order): it lets him pick up to availableCnt artists. */
    private static class Voucher {
        String orderId;
        String fan;
        String name;
        int availableCnt;
        /** NORMAL, or as the store sets it: FAIL_TO_RENEWAL when a renewal fails, ON_HOLD while it is held. */
        String status = "NORMAL";
        final List<String> artists = new ArrayList<>();
    }

    private final BackendServer server;
    private final Map<String, StarRoom> rooms = new LinkedHashMap<>();
    private final Map<String, Voucher> vouchers = new LinkedHashMap<>();

    BubbleEndpoints(BackendServer server) {
        this.server = server;
    }

    /** Opens an artist's bubble room (the agency's side, which the app has no screen for); answers its index. */
    public synchronized String addStarRoom(String artistUseridx, String name) {
        return addStarRoom(artistUseridx, name, 14);
    }

    /** The same of that room type: 13 is the artist's star chat, the room the live strip opens (ChatRoomManager2.findStarChatRoom). */
    public synchronized String addStarRoom(String artistUseridx, String name, int roomType) {
        StarRoom room = new StarRoom();
        // A room of ChatRoomEndpoints too (one state of rooms): its subscribers are its members.
        room.roomIdx = server.chatRoomEndpoints.newRoom(roomType, artistUseridx).roomIdx;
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
            room.subscribed.put(fanUseridx, MoimEndpoints.timestamp());
            server.chatRoomEndpoints.room(roomIdx).members.add(fanUseridx);
        }
    }

    /** The artists whose rooms the fan subscribed to (the users' bubble list answers them). */
    synchronized JsonArray artistsOf(String fanUseridx) {
        JsonArray artists = new JsonArray();
        for (StarRoom room : rooms.values()) if (room.fans.contains(fanUseridx)) artists.add(room.artist);
        return artists;
    }

    /** A fan's voucher for that many artists (the store's purchase, which no test may make otherwise); answers its order id. */
    public synchronized String addVoucher(String fanUseridx, String name, int availableCnt) {
        Voucher voucher = new Voucher();
        voucher.orderId = "order" + (vouchers.size() + 1);
        voucher.fan = fanUseridx;
        voucher.name = name;
        voucher.availableCnt = availableCnt;
        vouchers.put(voucher.orderId, voucher);
        return voucher.orderId;
    }

    /** The voucher's status as the store sets it at a renewal (a test's call: FAIL_TO_RENEWAL, ON_HOLD). */
    public synchronized void setVoucherStatus(String orderId, String status) {
        vouchers.get(orderId).status = status;
    }

    /** The artists the voucher's fan picked (a test's check at the backend). */
    public synchronized List<String> pickedArtists(String orderId) {
        return new ArrayList<>(vouchers.get(orderId).artists);
    }

    /** The artist's bubble room, or null when he has none. */
    synchronized String roomOf(String artistUseridx) {
        for (StarRoom room : rooms.values()) if (room.artist.equals(artistUseridx)) return room.roomIdx;
        return null;
    }

    /**
     * A talk the server puts in the artist's room (a live's start or end): kept with his talks under the
     * room's next idx, so the room's messages and restore answer it, and sent to its members on their user topics.
     */
    synchronized void post(String roomIdx, JsonObject talk) {
        StarRoom room = rooms.get(roomIdx);
        talk.addProperty("idx", nextIdx(room));
        // Its replies are grouped under it as under his other talks (saveStarTalk).
        talk.addProperty("msg_idx", talk.get("idx").getAsLong());
        talk.addProperty("roomidx", roomIdx);
        talk.addProperty("time", ChatRoomEndpoints.talkTime());
        room.talks.add(talk);
        server.chatRoomEndpoints.room(roomIdx).lastRead.merge(room.artist, talk.get("idx").getAsLong(), Math::max);
        JsonObject push = new JsonObject();
        push.add("chat", talk);
        for (String member : server.chatRoomEndpoints.room(roomIdx).members) server.chatRoomEndpoints.pushTo(member, push);
    }

    /**
     * The idx of the artist's next row: after his talks and the replies kept, since a fan numbers his reply
     * one past his room's newest (his talks and that fan's own replies), so each fan's room stays in order.
     */
    private static long nextIdx(StarRoom room) {
        long last = 0;
        for (JsonObject talk : room.talks) last = Math.max(last, talk.get("idx").getAsLong());
        for (JsonObject reply : room.replies) if (reply.has("idx")) last = Math.max(last, reply.get("idx").getAsLong());
        return last + 1;
    }

    /** The artist's talks kept for the room (a test's check at the backend). */
    public synchronized List<JsonObject> talks(String roomIdx) {
        return new ArrayList<>(rooms.get(roomIdx).talks);
    }

    /** The replies kept for the room (a test's check at the backend). */
    public synchronized List<JsonObject> replies(String roomIdx) {
        return new ArrayList<>(rooms.get(roomIdx).replies);
    }

    /** How many replies of the room the artist reported (a test's check at the backend). */
    public synchronized int reported(String roomIdx) {
        return rooms.get(roomIdx).reported.size();
    }

    /**
     * A bubble room's roominfo carries it as openChat: the artist its manager and star user (with his
     * profile, its nickname his name), and bubbleTalk.subscribeFlag 1 for a subscribed fan (what lets him reply)
     * with subscribeDT, when he subscribed. A fan's private room (type 14) is his and the artist's alone: its
     * members (name) and read positions (rooms.lastidx) name no other fan.
     */
    synchronized void addBubbleTalk(String roomIdx, JsonObject roomInfo, String useridx) {
        StarRoom room = rooms.get(roomIdx);
        if (room == null) return;
        if (room.fans.contains(useridx) && server.chatRoomEndpoints.room(roomIdx).roomType == 14) {
            roomInfo.addProperty("name", room.artist + "." + useridx);
            roomInfo.getAsJsonObject("rooms.lastidx").keySet().retainAll(List.of(room.artist, useridx));
            // The artist has read his room up to her own talks and the replies of his that her reply list has shown her.
            long read = Math.max(server.chatRoomEndpoints.room(roomIdx).lastRead.getOrDefault(room.artist, 0L), room.readReplies.getOrDefault(useridx, 0L));
            if (read > 0) roomInfo.getAsJsonObject("rooms.lastidx").addProperty(room.artist, read);
        }
        JsonObject openChat = new JsonObject();
        openChat.addProperty("name", room.name);
        openChat.addProperty("manager", room.artist);
        openChat.addProperty("participantCount", room.fans.size() + 1);
        JsonObject bubbleTalk = new JsonObject();
        JsonArray star = new JsonArray();
        star.add(room.artist);
        bubbleTalk.add("starUser", star);
        bubbleTalk.addProperty("subscribeFlag", room.fans.contains(useridx) ? 1 : 0);
        if (room.fans.contains(useridx)) bubbleTalk.addProperty("subscribeDT", room.subscribed.get(useridx));
        openChat.add("bubbleTalk", bubbleTalk);
        // The artist's profile in the room, whose nickname titles it (RoomInfo.getTordaNexBubbleTitle).
        JsonObject profile = new JsonObject();
        profile.addProperty("useridx", room.artist);
        BackendServer.Account account = server.accountByIdx(room.artist);
        profile.addProperty("nickname", account != null ? account.username : room.name);
        JsonArray profiles = new JsonArray();
        profiles.add(profile);
        openChat.add("openChatUserProfileList", profiles);
        roomInfo.add("openChat", openChat);
    }

    /** Whether the user has a bubble room of his own (the sign-in answer's settings.isBubbleArtist). */
    synchronized boolean isArtist(String useridx) {
        for (StarRoom room : rooms.values()) if (room.artist.equals(useridx)) return true;
        return false;
    }

    /** The name of the user's own bubble room (the sign-in answer's settings.roomName), or null when he has none. */
    synchronized String roomNameOf(String useridx) {
        for (StarRoom room : rooms.values()) if (room.artist.equals(useridx)) return room.name;
        return null;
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
        String[] p = path.split("/");
        Voucher voucher = p.length >= 5 && "starTalk".equals(p[3]) ? vouchers.get(p[4]) : null;
        if (voucher != null) {
            if (!voucher.fan.equals(user)) return OpenChatEndpoints.error(NOT_AUTH);
            JsonObject answer = OpenChatEndpoints.ok();
            if (method.equals("GET") && p.length == 6 && p[5].equals("checkArtistSelect")) {
                answer.addProperty("firstSel", voucher.artists.isEmpty());
                answer.addProperty("countFlag", false);
                return answer;
            }
            if (method.equals("POST") && p.length == 5) {
                List<String> picked = new ArrayList<>();
                for (JsonElement each : request.getAsJsonArray("targetUserIdxList")) picked.add(each.getAsString());
                // The fan leaves the rooms of the artists he no longer picks and joins the others'.
                for (StarRoom room : rooms.values()) {
                    if (voucher.artists.contains(room.artist) && !picked.contains(room.artist)) {
                        room.fans.remove(user);
                        server.chatRoomEndpoints.room(room.roomIdx).members.remove(user);
                    }
                }
                voucher.artists.clear();
                voucher.artists.addAll(picked);
                for (StarRoom room : rooms.values()) if (picked.contains(room.artist)) subscribe(room.roomIdx, user);
            }
            if (method.equals("GET") && p.length == 5 || method.equals("POST") && p.length == 5) {
                answer.add("starTalkInfo", voucherInfo(voucher));
                return answer;
            }
        }
        StarRoom restoring = p.length == 6 && "restore".equals(p[5]) ? rooms.get(p[4]) : null;
        if (restoring != null && method.equals("POST")) {
            // A subscribed fan's stored talks again, newest first from startidx, count at a time.
            if (!restoring.fans.contains(user)) return OpenChatEndpoints.error(NOT_AUTH);
            long start = request.has("startidx") && !request.get("startidx").isJsonNull() ? request.get("startidx").getAsLong() : Long.MAX_VALUE;
            long count = request.has("count") ? request.get("count").getAsLong() : restoring.talks.size();
            JsonArray chats = new JsonArray();
            long next = -1;
            for (int i = restoring.talks.size() - 1; i >= 0; i--) {
                JsonObject talk = restoring.talks.get(i);
                if (talk.get("idx").getAsLong() > start) continue;
                if (chats.size() == count) {
                    next = talk.get("idx").getAsLong();
                    break;
                }
                chats.add(talk.toString());
            }
            JsonObject answer = OpenChatEndpoints.ok();
            answer.add("chats", chats);
            // -1 on the last page.
            answer.addProperty("nextIdx", next);
            return answer;
        }
        switch (method + " " + path) {
            case "POST /api/v1/starTalk/subscribeDelete/": {
                // The fan cancels the order: he leaves the rooms of the artists it picked.
                Voucher cancelled = request.has("orderID") ? vouchers.get(request.get("orderID").getAsString()) : null;
                if (cancelled == null || !cancelled.fan.equals(user)) return OpenChatEndpoints.error(NOT_AUTH);
                vouchers.remove(cancelled.orderId);
                for (StarRoom room : rooms.values()) {
                    if (cancelled.artists.contains(room.artist)) {
                        room.fans.remove(user);
                        server.chatRoomEndpoints.room(room.roomIdx).members.remove(user);
                    }
                }
                return OpenChatEndpoints.ok();
            }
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
                // The auto-message settings page (its settings button opens it in a web view).
                answer.addProperty("starTalkSettingUrl", server.url() + "/starTalk/setting/");
                return answer;
            }
            case "POST /api/v1/starTalk/saveStarTalk/": {
                if (mine == null) return OpenChatEndpoints.error(NOT_AUTH);
                JsonArray saved = new JsonArray();
                JsonElement list = request.get("chatList");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement each : list.getAsJsonArray()) {
                        JsonObject talk = each.getAsJsonObject().deepCopy();
                        talk.addProperty("idx", nextIdx(mine));
                        // The artist's list groups a talk's replies by msg_idx; a fan's reply names the idx it answers.
                        talk.addProperty("msg_idx", talk.get("idx").getAsLong());
                        talk.addProperty("roomidx", mine.roomIdx);
                        talk.addProperty("sender", mine.artist);
                        talk.addProperty("time", ChatRoomEndpoints.talkTime());
                        mine.talks.add(talk);
                        saved.add(talk);
                        // The artist has read his room up to his own talk.
                        server.chatRoomEndpoints.room(mine.roomIdx).lastRead.merge(mine.artist, talk.get("idx").getAsLong(), Math::max);
                    }
                }
                JsonObject answer = OpenChatEndpoints.ok();
                answer.add("starTalkList", saved);
                return answer;
            }
            case "GET /api/v1/starTalk/starTalkList/": {
                if (mine == null) return OpenChatEndpoints.error(NOT_AUTH);
                JsonArray talks = new JsonArray();
                for (JsonObject talk : mine.talks) talks.add(talk);
                JsonObject answer = OpenChatEndpoints.ok();
                answer.add("starTalkList", talks);
                return answer;
            }
            case "POST /api/v1/starTalk/starTalkReplyList/": {
                if (mine == null) return OpenChatEndpoints.error(NOT_AUTH);
                long msgIdx = request.get("msg_idx").getAsLong();
                JsonArray chats = new JsonArray(), profiles = new JsonArray();
                java.util.Set<String> repliers = new java.util.LinkedHashSet<>();
                for (JsonObject reply : mine.replies) {
                    if (reply.has("reply_idx") && reply.get("reply_idx").getAsLong() == msgIdx) {
                        chats.add(reply);
                        repliers.add(reply.get("sender").getAsString());
                        // Listed to her, the reply is read: her read position in its writer's room moves up to it.
                        if (reply.has("idx")) mine.readReplies.merge(reply.get("sender").getAsString(), reply.get("idx").getAsLong(), Math::max);
                    }
                }
                // Each replier's profile, whose nickname names his rows (bubbleReplyUserProfileList).
                for (String replier : repliers) {
                    JsonObject profile = new JsonObject();
                    profile.addProperty("useridx", replier);
                    profile.addProperty("nickname", server.usernameOf(replier));
                    profiles.add(profile);
                }
                JsonObject answer = OpenChatEndpoints.ok();
                answer.add("chats", chats);
                answer.add("bubbleReplyUserProfileList", profiles);
                JsonArray reported = new JsonArray();
                for (long idx : mine.reported) reported.add(idx);
                answer.add("redbellIdxList", reported);
                // One page holds every reply.
                JsonObject pageInfo = new JsonObject();
                pageInfo.addProperty("hasNextPage", false);
                answer.add("pageInfo", pageInfo);
                return answer;
            }
            case "POST /api/v1/starTalk/starTalkReplyRedbell/": {
                if (mine == null) return OpenChatEndpoints.error(NOT_AUTH);
                if (request.has("idx")) mine.reported.add(request.get("idx").getAsLong());
                return OpenChatEndpoints.ok();
            }
            case "GET /api/v1/starTalk/": {
                JsonArray mine2 = new JsonArray();
                for (Voucher each : vouchers.values()) if (each.fan.equals(user)) mine2.add(voucherInfo(each));
                JsonObject answer = OpenChatEndpoints.ok();
                answer.add("starTalkInfoList", mine2);
                answer.addProperty("artistChangeAvailableCnt", 3);
                return answer;
            }
            case "GET /api/v1/bubble/room/message": {
                StarRoom room = request.has("roomidx") ? rooms.get(request.get("roomidx").getAsString()) : null;
                if (room == null || !room.fans.contains(user) && !room.artist.equals(user)) return bubbleError(INVALID_STAR_CHAT);
                long start = request.has("startidx") ? request.get("startidx").getAsLong() : 0;
                // His talks and the asking fan's own replies (each fan's room holds his own), in the order of their idx.
                List<JsonObject> held = new ArrayList<>(room.talks);
                for (JsonObject reply : room.replies) if (reply.has("idx") && reply.get("sender").getAsString().equals(user)) held.add(reply);
                held.sort(Comparator.comparingLong(talk -> talk.get("idx").getAsLong()));
                JsonArray chats = new JsonArray();
                for (JsonObject talk : held) if (talk.get("idx").getAsLong() >= start) chats.add(talk);
                if (!held.isEmpty()) server.chatRoomEndpoints.fetched(server.chatRoomEndpoints.room(room.roomIdx), request, user, held.get(held.size() - 1).get("idx").getAsLong());
                JsonObject data = new JsonObject();
                data.add("chats", chats);
                return bubble(data);
            }
            case "POST /api/v1/bubble/room/message": {
                JsonObject reply = JsonParser.parseString(request.get("chat").getAsString()).getAsJsonObject();
                StarRoom room = reply.has("roomidx") ? rooms.get(reply.get("roomidx").getAsString()) : null;
                if (room == null || !room.fans.contains(user)) return bubbleError(INVALID_STAR_CHAT);
                String time = ChatRoomEndpoints.talkTime();
                reply.addProperty("sender", user);
                reply.addProperty("time", time);
                // A read receipt (verifyrecv, sent once the fan is subscribed) is no reply: it moves the fan's read position.
                if (!"verifyrecv".equals(reply.has("type") ? reply.get("type").getAsString() : null)) room.replies.add(reply);
                else if (reply.has("lastidx")) server.chatRoomEndpoints.room(room.roomIdx).lastRead.merge(user, reply.get("lastidx").getAsLong(), Math::max);
                JsonObject data = new JsonObject();
                data.addProperty("time", time);
                return bubble(data);
            }
        }
        return null;
    }


    /**
     * The voucher as the app reads it: every bubble artist is offered (starInfoList), mappingType 1
     * where this voucher picked him, 2 where another voucher of the fan did.
     */
    private JsonObject voucherInfo(Voucher voucher) {
        JsonObject info = new JsonObject();
        info.addProperty("orderID", voucher.orderId);
        info.addProperty("name", voucher.name);
        info.addProperty("unitName", "pass");
        info.addProperty("status", voucher.status);
        info.addProperty("availableCnt", voucher.availableCnt);
        info.addProperty("bubbleType", 1);
        JsonArray offered = new JsonArray(), picked = new JsonArray();
        for (StarRoom room : rooms.values()) {
            JsonObject artist = new JsonObject();
            artist.addProperty("useridx", room.artist);
            BackendServer.Account account = server.accountByIdx(room.artist);
            artist.addProperty("nickname", account != null ? account.username : room.name);
            int mapping = 0;
            for (Voucher other : vouchers.values()) {
                if (other.fan.equals(voucher.fan) && other.artists.contains(room.artist)) mapping = other == voucher ? 1 : 2;
            }
            artist.addProperty("mappingType", mapping);
            offered.add(artist);
            if (mapping == 1) picked.add(artist);
        }
        info.add("starInfoList", offered);
        info.add("starMappingInfoList", picked);
        return info;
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
