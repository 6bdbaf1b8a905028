package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Open chat calls of the backend stand-in (see BackendServer), in memory. An open chat is a room of
 * ChatRoomEndpoints (its members and talks, its roominfo with name = the members' idxs joined by
 * '.'), and this class keeps its open chat fields, which every roominfo of it carries as openChat. The caller is the account whose session key
 * (certiKey) the request carries.
 * <ul>
 * <li>POST /api/v1/openChat/: a new open chat, the caller its manager and first member with the
 * given profile; new hashtags get the next tag idx.</li>
 * <li>GET /api/v1/openChat/defaultImages/: the default covers, placeholder art that it stores and serves.</li>
 * <li>GET /api/v1/openChat/home/, /recent/, /recommend/: the hashtags, the newest and the fullest
 * searchable open chats. GET /api/v1/openChat/search/: searchable open chats whose name or
 * description holds the keyword, or that carry hashTagIdx.</li>
 * <li>GET /api/v1/chatRooms/{roomIdx}/ and /api/v1/openChat/{roomIdx}/: the room, to members and
 * non-members alike. PUT …/join/: adds the caller (50013 banned, 50003 full, 50001 member already).
 * POST …/anonymousProfile/: the caller's profile in the room. PUT …/password/validate/ (50004 on a
 * wrong passcode), GET …/password/ (manager only). DELETE /api/v1/chatRooms/{roomIdx}/: the caller
 * leaves (answered as ChatRoomEndpoints answers a room's leave, with the caller's rooms).</li>
 * <li>Manager calls (50006 for anyone else): PUT …/ (name, description, search, passcode, max
 * members), POST …/subManager/, PUT …/manager/{userIdx}/, POST …/ban/ and DELETE …/ban/{userIdx}/
 * (a banned member leaves the room and gets the common push 500, room list changed), POST and DELETE …/block/{userIdx}/, GET and POST
 * /api/v1/banWords/{roomIdx}/. GET …/redbell/ and …/redbell/{userIdx}/, POST …/redbell/: reports
 * kept per room (50009 reported already); POST …/redbell/{senderUserIdx}/, a talk's report, kept apart.</li>
 * </ul>
 * Answers carry ret and errorCode; a call for a room it does not hold is no open chat call.
 */
public class OpenChatEndpoints {
    private static final int ALREADY_JOIN = 50001, NOT_JOIN = 50002, FULL = 50003, WRONG_PASSWORD = 50004,
            NOT_AUTH = 50006, ALREADY_REDBELL = 50009, BANNED = 50013;

    private final BackendServer server;
    /** The open chat fields of each open chat room (the rooms themselves, members and talks, are ChatRoomEndpoints'). */
    private final Map<String, JsonObject> openChats = new LinkedHashMap<>();
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, List<String>> reports = new LinkedHashMap<>();
    private final Map<String, List<String>> talkReports = new LinkedHashMap<>();
    private final JsonArray hashTags = new JsonArray();

    OpenChatEndpoints(BackendServer server) {
        this.server = server;
    }

    /** Another user's join with that nickname, as his PUT …/join/ makes it (a test's way to seat a member). */
    public synchronized void join(String roomIdx, String useridx, String nickname) {
        server.chatRoomEndpoints.room(roomIdx).members.add(useridx);
        JsonObject request = new JsonObject();
        request.addProperty("nickname", nickname);
        setProfile(openChats.get(roomIdx), useridx, request);
    }

    /** The answer to that call, or null when it is no open chat call. */
    synchronized JsonObject handle(String method, String path, JsonObject request) {
        String user = server.useridxOf(request);
        String[] p = path.split("/");
        if (path.startsWith("/api/v1/openChat/")) {
            switch (method + " " + path) {
                case "GET /api/v1/openChat/defaultImages/": {
                    JsonObject answer = ok();
                    answer.add("images", defaultImages());
                    return answer;
                }
                case "POST /api/v1/openChat/":
                    return create(user, request);
                case "GET /api/v1/openChat/home/":
                case "GET /api/v1/openChat/recent/":
                case "GET /api/v1/openChat/recommend/":
                    return home();
                case "GET /api/v1/openChat/search/":
                    return search(request);
            }
        }
        String roomIdx = path.startsWith("/api/v1/openChat/") || path.startsWith("/api/v1/chatRooms/")
                || path.startsWith("/api/v1/banWords/") ? p.length > 4 ? p[4] : null : null;
        JsonObject openChat = roomIdx == null ? null : openChats.get(roomIdx);
        if (openChat == null) return null;
        ChatRoomEndpoints.Room room = server.chatRoomEndpoints.room(roomIdx);
        String rest = path.substring(("/api/v1/" + p[3] + "/" + roomIdx).length());
        // Of a room's own calls only its info and leaving differ for an open chat (talks are ChatRoomEndpoints').
        if (path.startsWith("/api/v1/chatRooms/") && !rest.equals("/")) return null;
        boolean manager = user != null && user.equals(openChat.get("manager").getAsString());
        if (path.startsWith("/api/v1/banWords/")) {
            if (!manager) return error(NOT_AUTH);
            if ("POST".equals(method)) {
                JsonArray words = openChat.getAsJsonArray("openChatBanWords");
                for (JsonElement word : list(request, "delBanWordList")) words.remove(word);
                for (JsonElement word : list(request, "addBanWordList")) if (!words.contains(word)) words.add(word);
            }
            JsonArray banWords = new JsonArray();
            for (JsonElement word : openChat.getAsJsonArray("openChatBanWords")) {
                JsonObject banWord = new JsonObject();
                banWord.add("text", word);
                banWord.addProperty("created", openChat.get("created").getAsString());
                banWords.add(banWord);
            }
            JsonObject answer = ok();
            answer.add("banWords", banWords);
            return answer;
        }
        List<String> members = room.members;
        switch (method + " " + rest) {
            case "GET /":
                return withRoom(room);
            case "PUT /join/":
                if (members.contains(user)) return error(ALREADY_JOIN);
                if (inList(openChat, "banned", user) && !inList(openChat, "banCanceled", user)) return error(BANNED);
                if (members.size() >= openChat.get("maxParticipantCount").getAsInt()) return error(FULL);
                members.add(user);
                setProfile(openChat, user, request);
                return withRoom(room);
            case "POST /anonymousProfile/":
                if (!members.contains(user)) return error(NOT_JOIN);
                setProfile(openChat, user, request);
                return withRoom(room);
            case "PUT /password/validate/": {
                String password = passwords.get(roomIdx);
                String entered = request.has("enterPassword") ? request.get("enterPassword").getAsString() : "";
                return password == null || password.equals(entered) ? ok() : error(WRONG_PASSWORD);
            }
            case "GET /password/": {
                if (!manager) return error(NOT_AUTH);
                JsonObject answer = ok();
                answer.addProperty("enterPassword", passwords.getOrDefault(roomIdx, ""));
                return answer;
            }
            case "DELETE /": {
                if (!members.remove(user)) return error(NOT_JOIN);
                if (manager && !members.isEmpty()) openChat.addProperty("manager", members.get(0));
                JsonObject answer = ok();
                answer.add("rooms", server.chatRoomEndpoints.roomsOf(user));
                return answer;
            }
            case "GET /redbell/":
                return ok();
            case "POST /redbell/": {
                List<String> reporters = reports.computeIfAbsent(roomIdx, k -> new ArrayList<>());
                if (reporters.contains(user)) return error(ALREADY_REDBELL);
                reporters.add(user);
                return ok();
            }
        }
        if (rest.startsWith("/redbell/")) {
            if ("GET".equals(method)) {
                return reports.getOrDefault(roomIdx, List.of()).contains(p[6]) ? error(ALREADY_REDBELL) : ok();
            }
            talkReports.computeIfAbsent(roomIdx, k -> new ArrayList<>()).add(user);
            return ok();
        }
        if (!manager) return error(NOT_AUTH);
        String target = p.length > 6 ? p[6] : null;
        switch (method + " " + rest.replace("/" + target + "/", "/{userIdx}/")) {
            case "PUT /":
                update(roomIdx, openChat, request);
                return withRoom(room);
            case "POST /subManager/":
                openChat.add("subManager", list(request, "candidates"));
                return withRoom(room);
            case "PUT /manager/{userIdx}/":
                if (!members.contains(target)) return error(NOT_JOIN);
                openChat.addProperty("manager", target);
                return withRoom(room);
            case "POST /ban/": {
                List<String> gone = new ArrayList<>();
                for (JsonElement banned : list(request, "targets")) {
                    add(openChat, "banned", banned.getAsString());
                    openChat.getAsJsonArray("banCanceled").remove(banned);
                    if (members.remove(banned.getAsString())) gone.add(banned.getAsString());
                }
                server.chatRoomEndpoints.pushRoomList(gone);
                return withRoom(room);
            }
            case "DELETE /ban/{userIdx}/":
                add(openChat, "banCanceled", target);
                return withRoom(room);
            case "POST /block/{userIdx}/":
                add(openChat, "blocked", target);
                return withRoom(room);
            case "DELETE /block/{userIdx}/":
                openChat.getAsJsonArray("blocked").remove(new com.google.gson.JsonPrimitive(target));
                return withRoom(room);
        }
        return null;
    }

    private JsonObject create(String user, JsonObject request) {
        if (user == null) return error(NOT_AUTH);
        String now = Instant.now().toString();
        JsonObject openChat = new JsonObject();
        openChat.add("name", request.get("roomName"));
        openChat.add("description", request.get("description"));
        JsonArray tags = new JsonArray();
        for (JsonElement name : list(request, "newHashTags")) tags.add(tag(name.getAsString()));
        for (JsonElement idx : list(request, "existingHashTags")) {
            for (JsonElement known : hashTags) {
                if (known.getAsJsonObject().get("idx").getAsLong() == idx.getAsLong()) tags.add(known);
            }
        }
        openChat.add("hashTags", tags);
        openChat.add("openChatProfileImg", request.get("openChatProfileImg"));
        openChat.add("openChatProfileThumbImg", request.get("openChatProfileThumbImg"));
        openChat.addProperty("allowOnlyDefaultProfile", flag(request, "allowOnlyDefaultProfile", false));
        openChat.addProperty("allowSearch", flag(request, "allowSearch", true));
        openChat.addProperty("isAnnouncementOnly", flag(request, "isAnnouncementOnly", false));
        openChat.addProperty("maxParticipantCount", 1000);
        openChat.addProperty("manager", user);
        openChat.add("subManager", new JsonArray());
        openChat.addProperty("passwordRequire", false);
        openChat.add("openChatUserProfileList", new JsonArray());
        openChat.add("banned", new JsonArray());
        openChat.add("banCanceled", new JsonArray());
        openChat.add("blocked", new JsonArray());
        openChat.add("openChatBanWords", new JsonArray());
        openChat.addProperty("openChatStatus", 0);
        openChat.add("moimIdx", request.get("moimIdx"));
        openChat.addProperty("created", now);
        openChat.addProperty("updated", now);
        if ("true".equals(string(request, "useAnonymousProfile"))) setProfile(openChat, user, request);
        ChatRoomEndpoints.Room room = server.chatRoomEndpoints.newRoom(request.get("roomType").getAsInt(), user);
        openChats.put(room.roomIdx, openChat);
        return withRoom(room);
    }

    /**
     * The default covers: the plain placeholder art in stubs/backend/openchat-covers/, put in the profile
     * bucket under default/ (where the app's CDN reads them) the first time they are asked for.
     */
    private JsonArray defaultImages() {
        JsonArray images = new JsonArray();
        for (String name : new String[]{"cover_teal.png", "cover_orange.png"}) {
            String key = "default/openchat_" + name;
            if (server.fileEndpoints.object(FileEndpoints.PROFILE_BUCKET, key) == null) {
                try {
                    server.fileEndpoints.put(FileEndpoints.PROFILE_BUCKET, key, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/openchat-covers", name)));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
            JsonObject image = new JsonObject();
            image.addProperty("bgImageKey", key);
            image.addProperty("bgThumbKey", key);
            images.add(image);
        }
        return images;
    }

    /** Makes an open chat group of that manager as POST /api/v1/openChat/ would, the members joined; answers its index. */
    public synchronized String makeOpenChat(String manager, String name, String... members) {
        JsonObject request = new JsonObject();
        request.addProperty("roomName", name);
        request.addProperty("description", name);
        request.addProperty("roomType", 10);
        create(manager, request);
        String roomIdx = null;
        for (String each : openChats.keySet()) roomIdx = each;
        for (String member : members) server.chatRoomEndpoints.room(roomIdx).members.add(member);
        return roomIdx;
    }

    /** Whether that user reported the room or a talk in it (POST …/redbell/ or …/redbell/{userIdx}/). */
    public synchronized boolean reported(String roomIdx, String user) {
        return reports.getOrDefault(roomIdx, List.of()).contains(user) || talkReports.getOrDefault(roomIdx, List.of()).contains(user);
    }

    private JsonObject home() {
        List<String> open = searchable();
        JsonArray recents = new JsonArray();
        for (int i = open.size() - 1; i >= 0; i--) recents.add(item(open.get(i)));
        open.sort((a, b) -> server.chatRoomEndpoints.room(b).members.size() - server.chatRoomEndpoints.room(a).members.size());
        JsonArray recommends = new JsonArray();
        for (String roomIdx : open) recommends.add(item(roomIdx));
        JsonObject answer = ok();
        answer.add("hashTags", hashTags);
        answer.add("recents", recents);
        answer.add("recommends", recommends);
        return answer;
    }

    private JsonObject search(JsonObject request) {
        String keyword = string(request, "keyword");
        String tagIdx = string(request, "hashTagIdx");
        JsonArray result = new JsonArray();
        for (String roomIdx : searchable()) {
            JsonObject openChat = openChats.get(roomIdx);
            boolean found;
            if (tagIdx != null) {
                found = false;
                for (JsonElement tag : openChat.getAsJsonArray("hashTags")) {
                    found |= tag.getAsJsonObject().get("idx").getAsString().equals(tagIdx);
                }
            } else {
                found = keyword == null || string(openChat, "name") != null && string(openChat, "name").contains(keyword)
                        || string(openChat, "description") != null && string(openChat, "description").contains(keyword);
            }
            if (found) result.add(item(roomIdx));
        }
        JsonObject answer = ok();
        answer.add("result", result);
        return answer;
    }

    private List<String> searchable() {
        List<String> open = new ArrayList<>();
        for (Map.Entry<String, JsonObject> openChat : openChats.entrySet()) {
            if (openChat.getValue().get("allowSearch").getAsBoolean() && openChat.getValue().get("openChatStatus").getAsInt() == 0) open.add(openChat.getKey());
        }
        return open;
    }

    /** A list entry: the open chat's fields with its roomIdx. */
    private JsonObject item(String roomIdx) {
        JsonObject item = openChats.get(roomIdx).deepCopy();
        item.addProperty("participantCount", server.chatRoomEndpoints.room(roomIdx).members.size());
        item.addProperty("roomIdx", roomIdx);
        return item;
    }

    /** The list entries of the open chats made for that moim (MoimEndpoints' community list). */
    synchronized JsonArray ofMoim(long moimIdx) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> openChat : openChats.entrySet()) {
            JsonElement moim = openChat.getValue().get("moimIdx");
            if (moim != null && !moim.isJsonNull() && moim.getAsLong() == moimIdx) list.add(item(openChat.getKey()));
        }
        return list;
    }

    /** Puts the open chat fields of an open chat room into its roominfo (ChatRoomEndpoints.roomInfo). */
    synchronized void addOpenChat(String roomIdx, JsonObject roomInfo) {
        JsonObject openChat = openChats.get(roomIdx);
        if (openChat == null) return;
        openChat = openChat.deepCopy();
        openChat.addProperty("participantCount", server.chatRoomEndpoints.room(roomIdx).members.size());
        roomInfo.add("openChat", openChat);
    }

    private void update(String roomIdx, JsonObject openChat, JsonObject request) {
        if (request.has("roomName")) openChat.add("name", request.get("roomName"));
        if (request.has("description")) openChat.add("description", request.get("description"));
        if (request.has("allowSearch")) openChat.addProperty("allowSearch", flag(request, "allowSearch", true));
        if (request.has("openChatProfileImg")) openChat.add("openChatProfileImg", request.get("openChatProfileImg"));
        if (request.has("openChatProfileThumbImg")) openChat.add("openChatProfileThumbImg", request.get("openChatProfileThumbImg"));
        if (request.has("maxParticipants")) openChat.add("maxParticipantCount", request.get("maxParticipants"));
        if (request.has("useEnterPassword")) {
            boolean use = flag(request, "useEnterPassword", false);
            openChat.addProperty("passwordRequire", use);
            if (use) passwords.put(roomIdx, string(request, "enterPassword"));
            else passwords.remove(roomIdx);
        }
        openChat.addProperty("updated", Instant.now().toString());
    }

    private JsonObject tag(String name) {
        for (JsonElement known : hashTags) {
            if (known.getAsJsonObject().get("name").getAsString().equals(name)) return known.getAsJsonObject();
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("idx", hashTags.size() + 1);
        tag.addProperty("name", name);
        hashTags.add(tag);
        return tag;
    }

    private static void setProfile(JsonObject openChat, String user, JsonObject request) {
        JsonArray profiles = openChat.getAsJsonArray("openChatUserProfileList");
        for (int i = profiles.size() - 1; i >= 0; i--) {
            if (user.equals(string(profiles.get(i).getAsJsonObject(), "useridx"))) profiles.remove(i);
        }
        if (request.get("nickname") == null || request.get("nickname").isJsonNull()) return;
        JsonObject profile = new JsonObject();
        profile.addProperty("useridx", user);
        profile.add("nickname", request.get("nickname"));
        profile.add("message", request.get("profileMsg"));
        profile.add("imageKey", request.get("profileImageKey"));
        profile.add("thumbKey", request.get("profileThumbKey"));
        profile.add("profileBgImageKey", request.get("profileBgImageKey"));
        profiles.add(profile);
    }

    private static boolean inList(JsonObject openChat, String key, String user) {
        return openChat.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(user));
    }

    private static void add(JsonObject openChat, String key, String user) {
        if (!inList(openChat, key, user)) openChat.getAsJsonArray(key).add(user);
    }

    private static JsonArray list(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean flag(JsonObject request, String key, boolean otherwise) {
        String value = string(request, key);
        return value == null ? otherwise : "true".equals(value) || "1".equals(value);
    }

    private JsonObject withRoom(ChatRoomEndpoints.Room room) {
        JsonObject answer = ok();
        answer.addProperty("roomIdx", room.roomIdx);
        answer.add("roominfo", server.chatRoomEndpoints.roomInfo(room));
        return answer;
    }

    /** A successful answer: ret true, errorCode 0 (the bubble calls answer the same way). */
    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", true);
        answer.addProperty("errorCode", 0);
        return answer;
    }

    static JsonObject error(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", false);
        answer.addProperty("errorCode", code);
        return answer;
    }

    /** The open chat rooms as the app reads them (a test's check at the backend). */
    public synchronized List<JsonObject> rooms() {
        List<JsonObject> list = new ArrayList<>();
        for (String roomIdx : openChats.keySet()) list.add(server.chatRoomEndpoints.roomInfo(server.chatRoomEndpoints.room(roomIdx)));
        return list;
    }
}
