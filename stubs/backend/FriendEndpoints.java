package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Friend and profile calls of the backend stand-in (see BackendServer), in memory. The caller is
 * the account whose session key (certi) the request carries; users are the accounts BackendServer
 * holds, each answered as the caller sees it (the name the caller gave it as editedName).
 * <ul>
 * <li>GET /api/v1/myUser/: the caller as myUserInfo (friends, new, favourite and blocked friends,
 * sent requests, invite name) and its friends as userInfoList.</li>
 * <li>POST /api/v1/users/: the users named in usersidx (each with updateTime, when its profile last changed).</li>
 * <li>POST /api/v1/requestFriend/: a request to each of targetUseridxList with requestName as its
 * message; GET /api/v1/friendRequestList/ lists the caller's sent requests and
 * GET /api/v1/friendRequestedList/ the ones sent to it (userIdxList, requestMsgs).</li>
 * <li>POST /api/v1/acceptFriendRequested/ makes the requesters and the caller friends (each a new
 * friend of the other); /api/v1/rejectFriendRequested/ drops a received request and
 * /api/v1/cancelFriendRequest/ a sent one.</li>
 * <li>Pushes (over MQTT, ChatRoomEndpoints.pushCommon): a request reaches its target as common push
 * 100; an accepted or rejected one reaches its sender as 101 (its app reloads its user).</li>
 * <li>POST /api/v1/friends/: adds the users as friends at once; POST /api/v1/newFriends/ takes
 * users off the caller's new friends; POST /api/v1/favoriteFriends/{useridx}/ and
 * /api/v1/blockFriends/{useridx}/ with action add or delete.</li>
 * <li>PUT /api/v1/myUser/profile/ (username, profileMessage, phoneNo, multiProfile, multiProfileBG),
 * PUT /api/v1/friends/{useridx}/name/ (the caller's name for a friend, empty drops it),
 * POST /api/v1/myUser/inviteName/, PUT /api/v1/myUser/phoneNoSearchFlag/ and
 * /api/v1/myUser/autoReqFriendFlag/.</li>
 * <li>GET /api/v1/searchUsers/ (by user ID, or phone number when searchType is 1), POST
 * /api/v1/phoneBookUsers/ and /api/v1/myUser/syncContact/ (the users whose phone number is in
 * the list, the latter also made friends).</li>
 * <li>POST /api/v1/encrypt/ and /api/v1/decrypt/: a key the server keeps for a user index.</li>
 * <li>GET /api/v1/users/bubble/ (the artist accounts, idType 5 or with a bubble room, the artists whose bubble rooms the caller subscribed to, and the address of the lives on now,
 * which LiveEndpoints serves), GET /api/v1/users/{useridx}/activities/
 * and /api/v1/myUser/bgImages/ (none kept here).</li>
 * </ul>
 * A call with an unknown session key, or one that changes nothing, answers ret false with a msg.
 */
public class FriendEndpoints {
    private final BackendServer server;
    private final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> newFriends = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> blocks = new ConcurrentHashMap<>();
    /** Sender → (target → message). */
    private final Map<String, Map<String, String>> requests = new ConcurrentHashMap<>();
    /** Caller → (user → the name the caller gave). */
    private final Map<String, Map<String, String>> editedNames = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    private final Map<String, String> keys = new ConcurrentHashMap<>();

    private static final String PATHS = "(GET|POST|PUT) /api/v1/(myUser/|users/|requestFriend/|friendRequestList/"
            + "|friendRequestedList/|acceptFriendRequested/|rejectFriendRequested/|cancelFriendRequest/|friends/|newFriends/"
            + "|myUser/(profile|inviteName|phoneNoSearchFlag|autoReqFriendFlag|syncContact|bgImages)/|searchUsers/"
            + "|phoneBookUsers/|encrypt/|decrypt/|users/bubble/|users/[^/]+/activities/|(favoriteFriends|blockFriends)/[^/]+/"
            + "|friends/[^/]+/name/)";

    FriendEndpoints(BackendServer server) {
        this.server = server;
    }

    /** Makes the two accounts (by user ID) friends, as an accepted request does. */
    public void befriend(String userid, String otherUserid) {
        makeFriends(server.account(userid).useridx, server.account(otherUserid).useridx);
    }

    /** The index of the account with that user ID. */
    public String useridx(String userid) {
        return server.account(userid).useridx;
    }

    /** The users the account (by user ID) has sent a request to, with its message. */
    public Map<String, String> requestsFrom(String userid) {
        return requests.getOrDefault(useridx(userid), Map.of());
    }

    /** The account's (by user ID) friends, favourites, or names it gave, by user index. */
    public Set<String> friendsOf(String userid) {
        return of(friends, useridx(userid));
    }

    public Set<String> favoritesOf(String userid) {
        return of(favorites, useridx(userid));
    }

    public Map<String, String> namesGivenBy(String userid) {
        return editedNames.getOrDefault(useridx(userid), Map.of());
    }

    /** The account's (by user ID) profile as others see it. */
    public JsonObject userOf(String userid) {
        return user(useridx(userid), useridx(userid));
    }

    private static Set<String> of(Map<String, Set<String>> map, String useridx) {
        return map.computeIfAbsent(useridx, k -> ConcurrentHashMap.newKeySet());
    }

    /** The user's profile fields, with the time they last changed (updateTime, which the app reads with each user). */
    private JsonObject profile(String useridx) {
        return profiles.computeIfAbsent(useridx, k -> {
            JsonObject profile = new JsonObject();
            profile.addProperty("updateTime", System.currentTimeMillis());
            return profile;
        });
    }

    /** The user as the viewer sees it, or null for an unknown index. */
    JsonObject user(String useridx, String viewer) {
        BackendServer.Account account = server.accountByIdx(useridx);
        if (account == null) return null;
        JsonObject user = profile(useridx).deepCopy();
        user.addProperty("useridx", account.useridx);
        user.addProperty("userId", account.userid);
        user.addProperty("username", account.username);
        user.addProperty("idType", account.idType);
        String edited = editedNames.getOrDefault(viewer, Map.of()).get(useridx);
        if (edited != null) user.addProperty("editedName", edited);
        return user;
    }

    /** The caller as its own app keeps it: session key, friend lists and sent requests. */
    JsonObject myUser(BackendServer.Account account) {
        JsonObject user = user(account.useridx, account.useridx);
        user.addProperty("certi", account.certi);
        server.accountEndpoints.signInInfo(account.useridx, user);
        user.add("friends", array(of(friends, account.useridx)));
        user.add("newFriends", array(of(newFriends, account.useridx)));
        user.add("favoriteFriends", array(of(favorites, account.useridx)));
        user.add("blockFriends", array(of(blocks, account.useridx)));
        user.add("requestFriends", array(requests.getOrDefault(account.useridx, Map.of()).keySet()));
        return user;
    }

    /** Adds the caller's friends to a sign-in answer: myUserInfo's lists and the users. */
    void addToSignIn(BackendServer.Account account, JsonObject response) {
        response.add("myUserInfo", myUser(account));
        response.add("userInfoList", users(of(friends, account.useridx), account.useridx));
    }

    private static JsonArray array(Collection<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    private JsonArray users(Collection<String> useridxs, String viewer) {
        JsonArray list = new JsonArray();
        for (String idx : useridxs) {
            JsonObject user = user(idx, viewer);
            if (user != null) list.add(user);
        }
        return list;
    }

    private static java.util.List<String> strings(JsonObject request, String name) {
        java.util.List<String> values = new java.util.ArrayList<>();
        JsonElement element = request.get(name);
        if (element != null && element.isJsonArray()) element.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
        return values;
    }

    private static String string(JsonObject request, String name) {
        JsonElement element = request.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject fail(String msg) {
        JsonObject response = new JsonObject();
        response.addProperty("ret", false);
        response.addProperty("msg", msg);
        return response;
    }

    /**
     * A request from one user to another with that message, as the sender's POST
     * /api/v1/requestFriend/ makes it: kept, and sent to the other as common push 100. False when
     * there is no such user, they are friends or a request is waiting already.
     */
    public boolean request(String from, String to, String message) {
        if (server.accountByIdx(to) == null || to.equals(from) || of(friends, from).contains(to)
                || requests.getOrDefault(from, Map.of()).containsKey(to)) return false;
        requests.computeIfAbsent(from, k -> new ConcurrentHashMap<>()).put(to, message == null ? "" : message);
        pushCommon(to, 100, from, message);
        return true;
    }

    /** A common push about a request to the user it concerns: requestUserIdx is the one whose call made it. */
    private void pushCommon(String to, int commonType, String from, String message) {
        JsonObject common = new JsonObject();
        common.addProperty("requestUserIdx", Long.parseLong(from));
        common.addProperty("requestedUserIdx", Long.parseLong(to));
        common.addProperty("requestUserName", server.usernameOf(from));
        common.addProperty("message", message);
        server.chatRoomEndpoints.pushCommon(to, commonType, common);
    }

    private void makeFriends(String a, String b) {
        of(friends, a).add(b);
        of(newFriends, a).add(b);
        of(friends, b).add(a);
        of(newFriends, b).add(a);
    }

    /** The answer to a request on that path, or null when the path is not one of these. */
    JsonObject handle(String method, String path, JsonObject request) {
        if (!(method + " " + path).matches(PATHS)) return null;
        String[] parts = path.split("/");
        BackendServer.Account me = server.accountByCerti(string(request, "certiKey"));
        if (me == null) return fail("Please sign in again.");
        String my = me.useridx;
        JsonObject response = new JsonObject();
        response.addProperty("ret", true);
        switch (method + " " + path) {
            case "GET /api/v1/myUser/":
                response.add("myUserInfo", myUser(me));
                response.add("userInfoList", users(of(friends, my), my));
                return response;
            case "POST /api/v1/users/": {
                JsonArray list = users(strings(request, "usersidx"), my);
                response.add("userInfoList", list);
                return response;
            }
            case "POST /api/v1/requestFriend/": {
                java.util.List<String> done = new java.util.ArrayList<>();
                for (String target : strings(request, "targetUseridxList")) {
                    if (request(my, target, string(request, "requestName"))) done.add(target);
                }
                if (done.isEmpty()) return fail("A request was already sent to this user, or you are friends.");
                response.add("successUseridxList", array(done));
                response.add("requestFriends", array(requests.get(my).keySet()));
                response.add("userInfoList", users(done, my));
                return response;
            }
            case "GET /api/v1/friendRequestList/": {
                Map<String, String> sent = requests.getOrDefault(my, Map.of());
                response.add("userIdxList", array(sent.keySet()));
                response.add("requestMsgs", messages(sent));
                response.add("userInfoList", users(sent.keySet(), my));
                return response;
            }
            case "GET /api/v1/friendRequestedList/": {
                Map<String, String> received = new java.util.LinkedHashMap<>();
                requests.forEach((from, to) -> {
                    if (to.containsKey(my)) received.put(from, to.get(my));
                });
                response.add("userIdxList", array(received.keySet()));
                response.add("requestMsgs", messages(received));
                response.add("userInfoList", users(received.keySet(), my));
                return response;
            }
            case "POST /api/v1/acceptFriendRequested/": {
                java.util.List<String> added = new java.util.ArrayList<>();
                for (String from : strings(request, "targetUseridxList")) {
                    Map<String, String> sent = requests.get(from);
                    if (sent == null || sent.remove(my) == null) continue;
                    makeFriends(my, from);
                    added.add(from);
                    pushCommon(from, 101, my, null);
                }
                if (added.isEmpty()) return fail("There is no such request.");
                response.add("addFriendInfoList", users(added, my));
                response.add("myUserInfo", myUser(me));
                response.add("userInfoList", users(added, my));
                return response;
            }
            case "POST /api/v1/rejectFriendRequested/": {
                Map<String, String> sent = requests.get(string(request, "targetUseridx"));
                if (sent == null || sent.remove(my) == null) return fail("There is no such request.");
                pushCommon(string(request, "targetUseridx"), 101, my, null);
                return response;
            }
            case "POST /api/v1/cancelFriendRequest/": {
                Map<String, String> sent = requests.getOrDefault(my, new ConcurrentHashMap<>());
                if (sent.remove(string(request, "targetUseridx")) == null) return fail("There is no such request.");
                response.add("requestFriends", array(sent.keySet()));
                return response;
            }
            case "POST /api/v1/friends/": {
                JsonArray done = new JsonArray();
                for (String idx : strings(request, "usersidx")) {
                    if (server.accountByIdx(idx) == null || idx.equals(my)) continue;
                    of(friends, my).add(idx);
                    of(newFriends, my).add(idx);
                    done.add(idx);
                }
                if (done.isEmpty()) return fail("There is no such user.");
                response.add("userSuccessList", done);
                response.add("myUserInfo", myUser(me));
                return response;
            }
            case "POST /api/v1/newFriends/":
                strings(request, "useridx").forEach(of(newFriends, my)::remove);
                response.add("myUserInfo", myUser(me));
                return response;
            case "PUT /api/v1/myUser/profile/": {
                if (request.has("username")) {
                    String name = string(request, "username");
                    if (name == null || name.trim().isEmpty()) return fail("Please enter a name.");
                    me.username = name;
                }
                for (String field : new String[]{"profileMessage", "phoneNo", "multiProfile", "multiProfileBG"}) {
                    if (request.has(field)) profile(my).add(field, request.get(field));
                }
                profile(my).addProperty("updateTime", System.currentTimeMillis());
                response.add("myUserInfo", myUser(me));
                return response;
            }
            case "POST /api/v1/myUser/inviteName/": {
                String name = string(request, "inviteName");
                profile(my).addProperty("inviteName", name);
                response.addProperty("inviteMsg", name + " " + server.url() + "/invite/" + key(my));
                return response;
            }
            case "PUT /api/v1/myUser/phoneNoSearchFlag/":
                profile(my).add("phoneNoSearchFlag", request.get("flag"));
                return response;
            case "PUT /api/v1/myUser/autoReqFriendFlag/":
                profile(my).add("autoReqFriendFlag", request.get("autoReqFriendFlag"));
                return response;
            case "GET /api/v1/searchUsers/": {
                String id = string(request, "id");
                boolean byPhone = "1".equals(string(request, "searchType"));
                for (BackendServer.Account account : server.accountList()) {
                    JsonObject user = user(account.useridx, my);
                    if (!account.useridx.equals(my) && id != null
                            && (byPhone ? id.equals(string(user, "phoneNo")) : id.equals(account.userid))) {
                        response.add("userInfo", user);
                        return response;
                    }
                }
                return fail("There is no user with this ID.");
            }
            case "POST /api/v1/phoneBookUsers/":
            case "POST /api/v1/myUser/syncContact/": {
                Set<String> phones = new java.util.HashSet<>();
                JsonElement list = request.has("list") ? request.get("list") : request.get("contactList");
                if (list != null && list.isJsonArray()) {
                    list.getAsJsonArray().forEach(e -> e.getAsJsonObject().entrySet().forEach(f -> phones.add(f.getValue().getAsString())));
                }
                java.util.List<String> found = new java.util.ArrayList<>();
                for (BackendServer.Account account : server.accountList()) {
                    String phone = string(profile(account.useridx), "phoneNo");
                    if (!account.useridx.equals(my) && phone != null && phones.contains(phone)) found.add(account.useridx);
                }
                if (path.endsWith("syncContact/")) {
                    found.forEach(idx -> { of(friends, my).add(idx); of(newFriends, my).add(idx); });
                    response.add("myUserInfo", myUser(me));
                }
                response.add("userIdxList", array(found));
                response.add("userInfoList", users(found, my));
                return response;
            }
            case "POST /api/v1/encrypt/":
                response.addProperty("hashKey", key(string(request, "useridx") == null ? my : string(request, "useridx")));
                return response;
            case "POST /api/v1/decrypt/": {
                String hashKey = string(request, "hashKey");
                for (Map.Entry<String, String> entry : keys.entrySet()) {
                    if (entry.getValue().equals(hashKey)) {
                        response.addProperty("useridx", entry.getKey());
                        return response;
                    }
                }
                return fail("This invitation is not valid.");
            }
            case "GET /api/v1/users/bubble/": {
                JsonArray artists = new JsonArray();
                for (BackendServer.Account account : server.accountList()) {
                    if (account.idType == 5 || server.bubbleEndpoints.isArtist(account.useridx)) artists.add(user(account.useridx, my));
                }
                response.add("bubbleArtistUserInfoList", artists);
                response.add("myBubbleArtistUserList", server.bubbleEndpoints.artistsOf(my));
                response.addProperty("bubbleLiveListHashUrl", "live/playing/");
                return response;
            }
            case "GET /api/v1/myUser/bgImages/":
                response.add("defaultBgImageList", new JsonArray());
                return response;
            default:
                break;
        }
        if (path.matches("/api/v1/users/[^/]+/activities/")) {
            response.add("moimActivityList", new JsonArray());
            response.add("openChatActivityList", new JsonArray());
            return response;
        }
        if ("POST".equals(method) && path.matches("/api/v1/(favoriteFriends|blockFriends)/[^/]+/")) {
            if (server.accountByIdx(parts[4]) == null) return fail("There is no such user.");
            Set<String> set = of(path.contains("favorite") ? favorites : blocks, my);
            if ("delete".equals(string(request, "action"))) set.remove(parts[4]); else set.add(parts[4]);
            response.add("myUserInfo", myUser(me));
            response.add("userInfoList", users(java.util.List.of(parts[4]), my));
            return response;
        }
        if ("PUT".equals(method) && path.matches("/api/v1/friends/[^/]+/name/")) {
            if (!of(friends, my).contains(parts[4])) return fail("This user is not your friend.");
            String name = string(request, "username");
            Map<String, String> names = editedNames.computeIfAbsent(my, k -> new ConcurrentHashMap<>());
            if (name == null || name.trim().isEmpty()) names.remove(parts[4]); else names.put(parts[4], name.trim());
            return response;
        }
        return null;
    }

    private static JsonObject messages(Map<String, String> byUser) {
        JsonObject messages = new JsonObject();
        byUser.forEach(messages::addProperty);
        return messages;
    }

    /** The key the server keeps for a user index (made on first use). */
    private String key(String useridx) {
        return keys.computeIfAbsent(useridx, k -> UUID.randomUUID().toString().replace("-", ""));
    }
}
