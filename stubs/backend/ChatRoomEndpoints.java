package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Chat-room calls of the backend stand-in (see BackendServer) and its realtime side, in memory:
 * <ul>
 * <li>POST /api/v1/chatRooms/: makes a room of the requesting user and the users asked for (a
 * user alone makes a chat with oneself) and answers it as roominfo; asked again for the same
 * members and type, it answers the room there is.</li>
 * <li>GET /api/v1/chatRooms/: the requesting user's rooms as rooms (room index to room).</li>
 * <li>GET /api/v1/chatRooms/{roomIdx}/: one room of the user's as roominfo. DELETE: the user
 * leaves it; answers the user's other rooms (rooms, their indexes).</li>
 * <li>POST /api/v1/chatRooms/{roomIdx}/invite/: adds the users to the room (none refused: removeusers is empty);
 * each added user gets the common push 500 (room list changed).</li>
 * <li>POST /api/v1/chatRooms/{roomIdx}/favorite/ and /alarm/ (status) and PUT
 * /api/v1/chatRooms/{roomIdx}/name/ (roomname): the requesting member's own favourite, alarm and
 * name of the room, answered in its room info (roomfavorite, roomalarm, editedname).</li>
 * <li>…/{roomIdx}/votes/: the room's votes (see votes).</li>
 * <li>GET /api/v1/chatRooms/{roomIdx}/messages/: the room's talks from startidx on (when absent:
 * those after the ones the member fetched as read, which a fetch whose mode is not noVerify does) as
 * chats (each a JSON text), with the room's last talk index lidx and the members' read positions verifyrecv.</li>
 * </ul>
 * A room is answered as the app reads it (RoomInfo.putAll): name is the members' user indexes
 * joined with '.', topicInfo holds the topic the members publish talks on (IOT_ROOM_PUB_TOPIC) and
 * the room's own topic (IOT_ROOM_SUB_TOPIC).
 * Realtime (connectBroker): the server's MQTT client takes each talk published on a room's topic,
 * gives it the room's next index and the server time, keeps it and sends it as {"chat":talk} to
 * every member's user topic (userTopic + useridx), the sender's own included (the echo, with the
 * same ckey, gives the sender's talk its index), and to the room's own topic (an open room listens there). Read receipts (verifyrecv) go out as they came,
 * and raise their sender's read position, which a room answers as rooms.lastidx (member to talk index).
 * The other areas' pushes ({"moim":…}, {"common":…}) go out on the same user topics (pushTo, pushCommon).
 * A call without a known session answers ret false (as FriendEndpoints does; a relogin code would
 * sign out whoever holds the app's session by then), one for a room the user is not in errorCode
 * 5000011 (ERROR_CODE_MOIM_ROOM_NOT_MY_ROOM).
 */
public class ChatRoomEndpoints {
    private static final int ERROR_CODE_NOT_MY_ROOM = 5000011;
    private static final int ERROR_CODE_VOTE_GONE = 5000003;
    private static final int ERROR_CODE_VOTE_CLOSED = 5000004;

    static class Room {
        final String roomIdx;
        final int roomType;
        final List<String> members = new ArrayList<>();
        final List<JsonObject> talks = new ArrayList<>();
        /** Each member's own settings of the room (roomalarm, roomfavorite, editedname). */
        final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
        /** The room's votes by index, and each vote's cast choices by voter. */
        final Map<Long, JsonObject> votes = new java.util.LinkedHashMap<>();
        final Map<Long, Map<String, JsonArray>> casts = new ConcurrentHashMap<>();
        /** Each vote's talk in the room, which tells its state and counts. */
        final Map<Long, JsonObject> voteTalks = new ConcurrentHashMap<>();
        /** How far each member has fetched the room's talks as read (a fetch whose mode is not noVerify). */
        final Map<String, Long> read = new ConcurrentHashMap<>();
        /** Each member's read position (that fetch, or a read receipt), which the room answers; it does not move the fetch's start. */
        final Map<String, Long> lastRead = new ConcurrentHashMap<>();
        long lastVoteIdx;

        Room(String roomIdx, int roomType) {
            this.roomIdx = roomIdx;
            this.roomType = roomType;
        }

        synchronized long lastIdx() {
            return talks.isEmpty() ? 0 : talks.get(talks.size() - 1).get("idx").getAsLong();
        }
    }

    private final BackendServer server;
    // Each server has its own topics, so that servers sharing one broker stay apart.
    final String userTopic;
    private final String roomTopic;
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final List<JsonObject> files = new ArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "backend-mqtt");
        thread.setDaemon(true);
        return thread;
    });
    private MqttClient mqtt;
    private final java.util.concurrent.atomic.AtomicLong commonIdx = new java.util.concurrent.atomic.AtomicLong();

    ChatRoomEndpoints(BackendServer server) {
        this.server = server;
        String topicPrefix = "lysn/" + java.util.UUID.randomUUID().toString().substring(0, 8);
        userTopic = topicPrefix + "/user/";
        roomTopic = topicPrefix + "/room/";
    }

    /** The answer to that call, or null when it is no chat-room call. */
    JsonObject handle(String method, String path, JsonObject request) {
        if (path.startsWith("/api/v1/fileBox/")) return fileBox(method, path, request);
        if (!path.startsWith("/api/v1/chatRooms/")) return null;
        String[] parts = path.substring("/api/v1/chatRooms/".length()).split("/");
        JsonObject response = new JsonObject();
        String useridx = server.useridxOf(request);
        if (useridx == null) {
            response.addProperty("ret", false);
            return response;
        }
        Room room = parts[0].isEmpty() ? null : rooms.get(parts[0]);
        if (!parts[0].isEmpty() && (room == null || !room.members.contains(useridx))) {
            return error(response, ERROR_CODE_NOT_MY_ROOM);
        }
        if ("POST".equals(method) && parts[0].isEmpty()) {
            List<String> members = new ArrayList<>();
            members.add(useridx);
            if (request.has("users")) {
                for (JsonElement user : request.getAsJsonArray("users")) {
                    if (!members.contains(user.getAsString())) members.add(user.getAsString());
                }
            }
            int type = members.size() == 1 ? 6 : members.size() == 2 ? 0 : 1;
            response.add("roominfo", roomInfo(findOrMakeRoom(members, type), useridx));
        } else if ("GET".equals(method) && parts[0].isEmpty()) {
            JsonObject list = new JsonObject();
            for (Room each : rooms.values()) {
                if (each.members.contains(useridx)) list.add(each.roomIdx, roomInfo(each, useridx));
            }
            response.add("rooms", list);
        } else if ("GET".equals(method) && parts.length == 1) {
            response.add("roominfo", roomInfo(room, useridx));
        } else if ("DELETE".equals(method) && parts.length == 1) {
            room.members.remove(useridx);
            response.add("rooms", roomsOf(useridx));
        } else if ("POST".equals(method) && parts.length == 2 && parts[1].equals("invite")) {
            List<String> invited = new ArrayList<>();
            synchronized (room) {
                for (JsonElement user : request.getAsJsonArray("users")) {
                    if (!room.members.contains(user.getAsString()) && room.members.add(user.getAsString())) invited.add(user.getAsString());
                }
            }
            pushRoomList(invited);
            response.add("removeusers", new JsonArray());
        } else if ("POST".equals(method) && parts.length == 2 && (parts[1].equals("favorite") || parts[1].equals("alarm"))) {
            room.settings.computeIfAbsent(useridx, u -> new JsonObject()).addProperty("room" + parts[1], request.get("status").getAsBoolean());
        } else if ("PUT".equals(method) && parts.length == 2 && parts[1].equals("name")) {
            room.settings.computeIfAbsent(useridx, u -> new JsonObject()).addProperty("editedname", request.get("roomname").getAsString());
        } else if (parts.length >= 2 && parts[1].equals("votes")) {
            synchronized (room) {
                int code = votes(method, parts, request, room, useridx, response);
                if (code != 0) return error(response, code);
            }
        } else if ("GET".equals(method) && parts.length == 2 && parts[1].equals("messages")) {
            long start = request.has("startidx") ? request.get("startidx").getAsLong() : room.read.getOrDefault(useridx, 0L) + 1;
            JsonArray chats = new JsonArray();
            synchronized (room) {
                for (JsonObject talk : room.talks) {
                    if (talk.get("idx").getAsLong() >= start) chats.add(talk.toString());
                }
                fetched(room, request, useridx, room.lastIdx());
            }
            JsonObject read = new JsonObject();
            room.lastRead.forEach(read::addProperty);
            response.add("verifyrecv", read);
            response.add("chats", chats);
            response.add("delchats", new JsonArray());
            response.addProperty("lidx", room.lastIdx());
        } else {
            return null;
        }
        response.addProperty("ret", true);
        return response;
    }

    /**
     * The room's vote calls: POST votes/ (a new vote of the requester with its choices), GET
     * votes/ (voteList and completedVoteList), GET and DELETE votes/{voteIdx}/, POST
     * votes/{voteIdx}/voteItem/ (more choices while it is open), cast/ (the requester's
     * choices, replacing earlier ones) and complete/ (by its maker). A vote is answered with each
     * choice's voteNumber and userList and the totals. A new vote goes to the room as its maker's
     * vote talk (text its title, metaData's common voteInfo, which takes state 1 and the counts when the vote is
     * closed). Answers 0, or the error code: 5000003 for a vote that is gone, 5000004 for a closed one.
     */
    private int votes(String method, String[] parts, JsonObject request, Room room, String useridx, JsonObject response) {
        if (parts.length == 2 && "GET".equals(method)) {
            JsonArray ongoing = new JsonArray();
            JsonArray completed = new JsonArray();
            for (long voteIdx : room.votes.keySet()) {
                JsonObject vote = voteResult(room, voteIdx);
                (vote.get("isComplete").getAsInt() == 1 ? completed : ongoing).add(vote);
            }
            response.add("voteList", ongoing);
            response.add("completedVoteList", completed);
            return 0;
        }
        if (parts.length == 2 && "POST".equals(method)) {
            long voteIdx = ++room.lastVoteIdx;
            JsonObject vote = new JsonObject();
            for (String key : new String[]{"title", "endDate", "responseType", "isAnonymity", "allowAddItem"}) {
                if (request.has(key)) vote.add(key, request.get(key));
            }
            vote.addProperty("voteIdx", voteIdx);
            vote.addProperty("roomIdx", room.roomIdx);
            vote.addProperty("useridx", useridx);
            vote.addProperty("isComplete", 0);
            vote.add("voteItemList", new JsonArray());
            room.votes.put(voteIdx, vote);
            room.casts.put(voteIdx, new ConcurrentHashMap<>());
            addItems(vote, request);
            response.add("vote", voteResult(room, voteIdx));
            // The new vote reaches the room as its maker's vote talk.
            JsonObject talk = new JsonObject();
            talk.addProperty("sender", useridx);
            talk.addProperty("type", "vote");
            talk.add("text", vote.get("title"));
            talk.addProperty("ckey", useridx + "-" + System.nanoTime());
            talk.addProperty("metaData", voteMetaData(room, voteIdx));
            room.voteTalks.put(voteIdx, talk);
            sender.execute(() -> onTalk(room.roomIdx, talk));
            return 0;
        }
        long voteIdx = Long.parseLong(parts[2]);
        JsonObject vote = room.votes.get(voteIdx);
        if (vote == null) return ERROR_CODE_VOTE_GONE;
        String action = parts.length > 3 ? parts[3] : "";
        boolean closed = vote.get("isComplete").getAsInt() == 1;
        if ("DELETE".equals(method) && action.isEmpty()) {
            if (!useridx.equals(vote.get("useridx").getAsString())) return ERROR_CODE_NOT_MY_ROOM;
            room.votes.remove(voteIdx);
            return 0;
        } else if ("voteItem".equals(action)) {
            if (closed) return ERROR_CODE_VOTE_CLOSED;
            addItems(vote, request);
        } else if ("cast".equals(action)) {
            if (closed) return ERROR_CODE_VOTE_CLOSED;
            room.casts.get(voteIdx).put(useridx, request.has("voteItemIdxList") ? request.getAsJsonArray("voteItemIdxList") : new JsonArray());
        } else if ("complete".equals(action)) {
            if (!useridx.equals(vote.get("useridx").getAsString())) return ERROR_CODE_NOT_MY_ROOM;
            vote.addProperty("isComplete", 1);
            // Its vote talk tells the ended vote with its counts.
            room.voteTalks.get(voteIdx).addProperty("metaData", voteMetaData(room, voteIdx));
        } else if (!"GET".equals(method) || !action.isEmpty()) {
            return ERROR_CODE_VOTE_GONE;
        }
        response.add("vote", voteResult(room, voteIdx));
        return 0;
    }

    private static void addItems(JsonObject vote, JsonObject request) {
        JsonArray items = vote.getAsJsonArray("voteItemList");
        if (!request.has("voteItemList")) return;
        for (JsonElement element : request.getAsJsonArray("voteItemList")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("voteItemIdx", vote.get("voteIdx").getAsLong() * 100 + items.size() + 1);
            item.add("voteIdx", vote.get("voteIdx"));
            items.add(item);
        }
    }

    /** A vote talk's metaData: the common voteInfo as the app reads it (VoteMessageInfo), state 1 once closed, each choice with its count. */
    private static String voteMetaData(Room room, long voteIdx) {
        JsonObject vote = voteResult(room, voteIdx);
        JsonObject voteInfo = new JsonObject();
        voteInfo.addProperty("voteIdx", voteIdx);
        voteInfo.add("title", vote.get("title"));
        voteInfo.add("state", vote.get("isComplete"));
        voteInfo.addProperty("voteItemCount", vote.getAsJsonArray("voteItemList").size());
        voteInfo.add("voteItemList", vote.get("voteItemList"));
        JsonObject common = new JsonObject();
        common.addProperty("os", "common");
        common.add("voteInfo", voteInfo);
        JsonArray meta = new JsonArray();
        meta.add(common);
        return meta.toString();
    }

    /** The vote with each choice's count and voters, its first-ranked choice, and the count of all votes and voters. */
    private static JsonObject voteResult(Room room, long voteIdx) {
        JsonObject vote = room.votes.get(voteIdx).deepCopy();
        Map<String, JsonArray> casts = room.casts.get(voteIdx);
        int total = 0;
        int top = 0;
        for (JsonElement element : vote.getAsJsonArray("voteItemList")) {
            JsonObject item = element.getAsJsonObject();
            JsonArray voters = new JsonArray();
            for (Map.Entry<String, JsonArray> cast : casts.entrySet()) {
                for (JsonElement chosen : cast.getValue()) {
                    if (chosen.getAsLong() != item.get("voteItemIdx").getAsLong()) continue;
                    JsonObject voter = new JsonObject();
                    voter.addProperty("useridx", cast.getKey());
                    voters.add(voter);
                }
            }
            item.addProperty("voteNumber", voters.size());
            item.add("userList", voters);
            total += voters.size();
            top = Math.max(top, voters.size());
        }
        // The first-ranked choice (item) and how many choices share its count (none while nobody voted).
        int rankFirstCnt = 0;
        for (JsonElement element : vote.getAsJsonArray("voteItemList")) {
            if (top == 0 || element.getAsJsonObject().get("voteNumber").getAsInt() != top) continue;
            if (rankFirstCnt++ == 0) vote.add("item", element.deepCopy());
        }
        vote.addProperty("rankFirstCnt", rankFirstCnt);
        vote.addProperty("totalVoteNumber", total);
        vote.addProperty("totalParticipateNumber", casts.size());
        return vote;
    }

    /** Makes a single-choice vote of that member in the room, as POST votes/ would; answers its index. */
    public long addVote(String roomIdx, String useridx, String title, String... choices) {
        JsonObject request = new JsonObject();
        request.addProperty("title", title);
        request.addProperty("responseType", 0);
        JsonArray items = new JsonArray();
        for (String choice : choices) {
            JsonObject item = new JsonObject();
            item.addProperty("description", choice);
            item.addProperty("itemType", 0);
            items.add(item);
        }
        request.add("voteItemList", items);
        Room room = rooms.get(roomIdx);
        synchronized (room) {
            votes("POST", new String[]{roomIdx, "votes"}, request, room, useridx, new JsonObject());
            return room.lastVoteIdx;
        }
    }

    /** Closes the vote, as its maker would through POST votes/{voteIdx}/complete/. */
    public void closeVote(String roomIdx, long voteIdx) {
        Room room = rooms.get(roomIdx);
        synchronized (room) {
            votes("POST", new String[]{roomIdx, "votes", String.valueOf(voteIdx), "complete"}, new JsonObject(), room, room.votes.get(voteIdx).get("useridx").getAsString(), new JsonObject());
        }
    }

    /** A text talk of that member taken as if published on the room's topic: kept with the next index and sent to the members. */
    public void talk(String roomIdx, String sender, String text) {
        JsonObject talk = new JsonObject();
        talk.addProperty("sender", sender);
        talk.addProperty("type", "text");
        talk.addProperty("text", text);
        talk.addProperty("ckey", sender + "-" + System.nanoTime());
        publish(roomIdx, talk);
    }

    /** A talk (JSON as a member's client publishes it) taken as if published on the room's topic. */
    public void publish(String roomIdx, JsonObject talk) {
        onTalk(roomIdx, talk);
    }

    /** The room's vote of that index as its list answers it (with counts and voters), or null. */
    public JsonObject vote(String roomIdx, long voteIdx) {
        Room room = rooms.get(roomIdx);
        if (room == null) return null;
        synchronized (room) {
            return room.votes.containsKey(voteIdx) ? voteResult(room, voteIdx) : null;
        }
    }

    /**
     * The file box, the files sent in the user's rooms: POST /api/v1/fileBox/ keeps a sent file
     * (fileStorageKey, fileName, fileSize, sendType, roomIdx, ckey) and answers it as fileInfo with
     * its fileID, sender and sendTime, and the file goes to the room as the sender's file talk; GET lists the files of the user's rooms (of roomIdx when
     * given) as fileInfoList; DELETE removes the sender's files of fileIDs (comma list); GET
     * check/ answers ret true while a file of that fileStorageKey is kept.
     */
    private JsonObject fileBox(String method, String path, JsonObject request) {
        JsonObject response = new JsonObject();
        String useridx = server.useridxOf(request);
        if (useridx == null) {
            response.addProperty("ret", false);
            return response;
        }
        synchronized (files) {
            boolean found = false;
            if ("POST".equals(method)) {
                JsonObject file = new JsonObject();
                for (String key : new String[]{"fileStorageKey", "fileName", "fileSize", "sendType", "roomIdx", "ckey", "listener"}) {
                    if (request.has(key)) file.add(key, request.get(key));
                }
                file.addProperty("fileID", String.valueOf(files.size() + 1));
                file.addProperty("sender", useridx);
                file.addProperty("sendTime", new SimpleDateFormat("yyMMddHHmmss", Locale.KOREA).format(new Date()));
                files.add(file);
                response.add("fileInfo", file);
                // The sent file reaches the room as the sender's file talk (same ckey, so the echo gives it its index).
                JsonObject talk = new JsonObject();
                talk.addProperty("sender", useridx);
                talk.addProperty("type", "file");
                talk.add("text", file.get("fileName"));
                for (String key : new String[]{"ckey", "listener"}) if (request.has(key)) talk.add(key, request.get(key));
                JsonObject common = new JsonObject();
                common.addProperty("os", "common");
                common.add("fileInfo", file);
                JsonArray meta = new JsonArray();
                meta.add(common);
                talk.addProperty("metaData", meta.toString());
                if (request.has("roomIdx")) sender.execute(() -> onTalk(request.get("roomIdx").getAsString(), talk));
            } else if ("GET".equals(method) && path.endsWith("/check/")) {
                for (JsonObject file : files) found |= file.get("fileStorageKey").equals(request.get("fileStorageKey"));
                response.addProperty("ret", found);
                return response;
            } else if ("GET".equals(method)) {
                JsonArray list = new JsonArray();
                for (JsonObject file : files) {
                    Room room = rooms.get(file.get("roomIdx").getAsString());
                    if (room != null && room.members.contains(useridx)
                            && (!request.has("roomIdx") || request.get("roomIdx").equals(file.get("roomIdx")))) list.add(file);
                }
                response.add("fileInfoList", list);
            } else if ("DELETE".equals(method)) {
                List<String> ids = java.util.Arrays.asList(request.get("fileIDs").getAsString().split(","));
                files.removeIf(file -> ids.contains(file.get("fileID").getAsString()) && useridx.equals(file.get("sender").getAsString()));
            }
        }
        response.addProperty("ret", true);
        return response;
    }

    /** The files kept in the file box (a copy). */
    public List<JsonObject> files() {
        synchronized (files) {
            return new ArrayList<>(files);
        }
    }

    /** The members of the room (user indexes), empty when there is no such room. */
    public List<String> members(String roomIdx) {
        Room room = rooms.get(roomIdx);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.members);
    }

    /** Makes (or finds) the room of these members, as one of them would through POST /api/v1/chatRooms/; answers its index. */
    public String makeRoom(String... members) {
        return findOrMakeRoom(java.util.Arrays.asList(members), members.length == 1 ? 6 : members.length == 2 ? 0 : 1).roomIdx;
    }

    /** The room of exactly these members and that type, made if there is none yet. */
    Room findOrMakeRoom(List<String> members, int type) {
        synchronized (rooms) {
            for (Room room : rooms.values()) {
                if (room.roomType == type && room.members.size() == members.size() && room.members.containsAll(members)) {
                    return room;
                }
            }
            Room room = new Room(String.valueOf(rooms.size() + 1), type);
            room.members.addAll(members);
            rooms.put(room.roomIdx, room);
            return room;
        }
    }

    /** A new room of that type with its first member (an open chat: never found again by its members). */
    Room newRoom(int type, String member) {
        synchronized (rooms) {
            Room room = new Room(String.valueOf(rooms.size() + 1), type);
            room.members.add(member);
            rooms.put(room.roomIdx, room);
            return room;
        }
    }

    /** A reading fetch (no startidx, mode not noVerify) records the member as having read up to last. */
    void fetched(Room room, JsonObject request, String useridx, long last) {
        if (!request.has("startidx") && !(request.has("mode") && "noVerify".equals(request.get("mode").getAsString()))) {
            room.read.put(useridx, last);
            room.lastRead.merge(useridx, last, Math::max);
        }
    }

    /** The room of that index, or null. */
    Room room(String roomIdx) {
        return roomIdx == null ? null : rooms.get(roomIdx);
    }

    /** The room as the app reads it (RoomInfo.putAll). */
    JsonObject roomInfo(Room room) {
        return roomInfo(room, null);
    }

    /** The room as the app reads it (RoomInfo.putAll), with that member's own settings. */
    JsonObject roomInfo(Room room, String useridx) {
        JsonObject info = useridx != null && room.settings.containsKey(useridx) ? room.settings.get(useridx).deepCopy() : new JsonObject();
        info.addProperty("roomidx", room.roomIdx);
        info.addProperty("name", String.join(".", room.members));
        info.addProperty("roomType", room.roomType);
        JsonObject topics = new JsonObject();
        topics.addProperty("IOT_ROOM_PUB_TOPIC", roomTopic + room.roomIdx + "/talk");
        topics.addProperty("IOT_ROOM_SUB_TOPIC", roomTopic + room.roomIdx);
        info.add("topicInfo", topics);
        synchronized (room) {
            if (!room.talks.isEmpty()) {
                JsonObject last = room.talks.get(room.talks.size() - 1);
                info.add("lastChat.idx", last.get("idx"));
                info.add("lastChat.time", last.get("time"));
            }
            // The room's notice: its newest announce talk's announced talk and announcer, as RoomInfo.setAnnounce reads them;
            // the announced talk with its metaData as the room keeps it now (an ended vote's state and counts).
            for (JsonObject talk : room.talks) {
                if ("announce".equals(talk.has("type") ? talk.get("type").getAsString() : null) && talk.has("data")) {
                    JsonObject announce = new JsonObject();
                    JsonObject data = talk.getAsJsonObject("data").deepCopy();
                    for (JsonObject kept : room.talks) {
                        if (kept.get("idx").equals(data.get("idx")) && kept.has("metaData")) data.add("metaData", kept.get("metaData"));
                    }
                    announce.add("data", data);
                    announce.add("sender", talk.get("sender"));
                    info.add("announce", announce);
                }
            }
            JsonObject read = new JsonObject();
            room.lastRead.forEach(read::addProperty);
            info.add("rooms.lastidx", read);
        }
        server.openChatEndpoints.addOpenChat(room.roomIdx, info);
        server.bubbleEndpoints.addBubbleTalk(room.roomIdx, info, useridx);
        return info;
    }

    /** That member's own settings of the room (roomfavorite, roomalarm, editedname), a copy. */
    public JsonObject settings(String roomIdx, String useridx) {
        Room room = rooms.get(roomIdx);
        JsonObject own = room != null ? room.settings.get(useridx) : null;
        return own != null ? own.deepCopy() : new JsonObject();
    }

    /** The talks kept for the room, oldest first (a copy). */
    public List<JsonObject> talks(String roomIdx) {
        Room room = rooms.get(roomIdx);
        if (room == null) return new ArrayList<>();
        synchronized (room) {
            return new ArrayList<>(room.talks);
        }
    }

    /**
     * Connects the server's MQTT client to the broker at that address (tcp://host:port) and takes
     * the talks published on the rooms' topics from then on.
     */
    public void connectBroker(String brokerUri) throws MqttException {
        mqtt = new MqttClient(brokerUri, MqttClient.generateClientId(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        mqtt.connect(options);
        mqtt.subscribe(roomTopic + "+/talk", 1, (topic, message) -> {
            String roomIdx = topic.substring(roomTopic.length(), topic.length() - "/talk".length());
            JsonElement talk;
            try {
                talk = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                return; // not JSON: skipped, the client stays connected for the next talk
            }
            if (talk.isJsonObject()) sender.execute(() -> onTalk(roomIdx, talk.getAsJsonObject()));
        });
    }

    /** Closes the server's MQTT client. */
    public void disconnectBroker() throws MqttException {
        if (mqtt != null && mqtt.isConnected()) mqtt.disconnect();
        if (mqtt != null) mqtt.close();
        mqtt = null;
    }

    private void onTalk(String roomIdx, JsonObject talk) {
        Room room = rooms.get(roomIdx);
        if (room == null || !talk.has("sender") || !room.members.contains(talk.get("sender").getAsString())) return;
        talk.addProperty("roomidx", roomIdx);
        if ("verifyrecv".equals(talk.has("type") ? talk.get("type").getAsString() : null)) {
            if (talk.has("lastidx")) room.lastRead.merge(talk.get("sender").getAsString(), talk.get("lastidx").getAsLong(), Math::max);
        } else {
            // A text talk carries its content hash, by which the translation service knows it.
            if ("text".equals(talk.has("type") ? talk.get("type").getAsString() : null) && talk.has("text")) {
                talk.addProperty("c_hash", server.translateEndpoints.keep(talk.get("text").getAsString()));
            }
            synchronized (room) {
                talk.addProperty("idx", room.lastIdx() + 1);
                talk.addProperty("time", talkTime());
                room.talks.add(talk);
                // Its sender has read the room up to his own talk.
                room.lastRead.merge(talk.get("sender").getAsString(), talk.get("idx").getAsLong(), Math::max);
            }
        }
        JsonObject push = new JsonObject();
        push.add("chat", talk);
        byte[] payload = push.toString().getBytes(StandardCharsets.UTF_8);
        try {
            for (String member : room.members) {
                mqtt.publish(userTopic + member, new MqttMessage(payload));
            }
            // And on the room's own topic, where an open room listens.
            mqtt.publish(roomTopic + roomIdx, new MqttMessage(payload));
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /** A talk's time as the app writes and reads it (AppUtils.getShortTimestampFormat, Korea time), with its milliseconds. */
    static String talkTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss.SSS", Locale.KOREA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
        return format.format(new Date());
    }

    /** Another area's push ({"moim":…}, {"common":…}) sent to that user's topic, as the server sends talks. */
    void pushTo(String useridx, JsonObject push) {
        pushOn(userTopic + useridx, push);
    }

    /** A push sent to that topic (a live's), as the server sends talks. */
    void pushOn(String topic, JsonObject push) {
        byte[] payload = push.toString().getBytes(StandardCharsets.UTF_8);
        sender.execute(() -> {
            try {
                if (mqtt != null) mqtt.publish(topic, new MqttMessage(payload));
            } catch (MqttException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A common push {"common": {commonIdx, commonType, ...}} (the app's CommonPushMessage) to that
     * user's topic; each takes the next commonIdx, as the app shows one notification per index.
     */
    void pushCommon(String useridx, int commonType, JsonObject common) {
        common.addProperty("commonIdx", commonIdx.incrementAndGet());
        common.addProperty("commonType", commonType);
        JsonObject push = new JsonObject();
        push.add("common", common);
        pushTo(useridx, push);
    }

    /** The indexes of that user's rooms. */
    JsonArray roomsOf(String useridx) {
        JsonArray list = new JsonArray();
        for (Room each : rooms.values()) {
            if (each.members.contains(useridx)) list.add(each.roomIdx);
        }
        return list;
    }

    /** The room list of each of those users changed by another's call: common push 500 (the app reloads its rooms). */
    void pushRoomList(Collection<String> useridxs) {
        for (String useridx : useridxs) pushCommon(useridx, 500, new JsonObject());
    }

    private static JsonObject error(JsonObject response, int code) {
        response.addProperty("ret", false);
        response.addProperty("errorCode", code);
        return response;
    }
}
