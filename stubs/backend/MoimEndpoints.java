/*
 * Answers moim API calls from in-memory maps: handle turns the path into a shape such as "GET
 * /moims/#/posts/", where each numeric segment becomes # and is kept in order in ids, then
 * switches on that shape and returns null for any shape it does not know, so the caller can try
 * other areas. The requester is resolved once per call from useridx or the session key, and each
 * case reads and changes the shared maps, which are keyed by moimIdx, postIdx, joinIdx or useridx.
 * One counter, nextIdx, hands out every new index (moims, menus, albums, files, posts, comments,
 * vote choices, events, alarms and paid codes), so no two of these share a number. addFanClub and
 * addJoinPost create their moim and post through handle itself, so those calls' checks and pushes
 * apply to them too. Pushes go out through the chat room endpoints' pushTo, and summary, post and
 * voteResult build their answers from deep copies of the stored objects.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Moim calls of the backend stand-in (see BackendServer), in memory. The requesting user is the
 * request's useridx or the account of its session key (certiKey).
 * <ul>
 * <li>Moims: POST /moims/ (the requester its manager and first member, with the profile sent),
 * GET and PUT /moims/{moimIdx}/, GET /users/{useridx}/moims/ (the user's moims and invitations), GET
 * /moims/recommend/ and /moims/search/ (public moims, by name for a keyword; searchType official: the fan clubs), favourites, GET
 * /moims/defaultImages/.</li>
 * <li>Joining: GET /users/{useridx}/moims/{moimIdx}/relation/ and /join/, POST /moims/{moimIdx}/join/
 * with action join (a member at once, or a join request while the moim asks for confirmation)
 * or, from a manager, accept or reject for targetUserIdx, GET /moims/{moimIdx}/join/request/,
 * POST /moims/{moimIdx}/invite/, members GET /moims/{moimIdx}/users/, managers, leaving DELETE
 * /moims/{moimIdx}/leave/{useridx}/, profiles PUT and POST /users/{useridx}/moims/{moimIdx}/profile/,
 * the user's profiles in their moims GET /users/{useridx}/profiles/, settings GET and POST
 * /moims/{moimIdx}/settings/, ban words, policy list (a fan club's policies) and a member's agreement to them, the membership form's jobs GET /jobs/.</li>
 * <li>Menus: GET, POST and PUT /moims/{moimIdx}/moimMenu/ (a new moim has one board), their order, deleting,
 * favourites. Albums and their files, the file box (the files of posts).</li>
 * <li>Paid membership: codes (sold through buyPaidCode), paid members, membership cards and info; fan clubs
 * (addFanClub). A fan club member's leave, DELETE /moims/{moimIdx}/paidUser/ (his password), stays pending
 * (relationStatus leaveRequest, listed in GET /users/{useridx}/moims/ and its leaveRequestMoimIdxList) until
 * DELETE /moims/{moimIdx}/leaveRequest/ makes him a member again with his membership. The moim's open chats
 * (GET /api/v1/openChat/community/{moimIdx}/).</li>
 * <li>Posts: POST and GET /moims/{moimIdx}/posts/ (newest first, by menu), GET, PUT and DELETE
 * /posts/{postIdx}/, comments (and reports on them), emotions, notices, votes in a post (cast, close, voters) and GET
 * /moims/{moimIdx}/votes/.</li>
 * <li>Events (the operator's event posts, addEventPost): POST /join/{joinIdx}/ (an instant win wins while its prizes
 * last, then loses; an application is taken; a second apply: 2070106, or 2070107 after a loss), GET /join/{joinIdx}/my/
 * (the requester's application: time, number, name) and my/result/ (checkStatus), GET /moims/{moimIdx}/posts/join/
 * (joinPostsList: all events for joinCheckView 1, else those whose check is open; completedJoinPostsList: those the
 * requester applied to). GET /moims/{moimIdx}/options/ answers the moim's options that it names (setMoimOption).</li>
 * <li>An event's attendance check (makeStaff): POST /join/{joinIdx}/barCode/check/ (memberCardNo: an applicant's card, once, by
 * staff, auth 500, or managers) and /finish/ (a manager ends it; the post's GET then answers finishJoinCheck).</li>
 * </ul>
 * Pushes (the moim push over MQTT, pushMoim, by alarm type): a post to the other members (1, or 2 to
 * those it mentions as @[useridx]); a comment to the members it mentions (5) and the post's writer
 * (4); an invite to the invited (10); a join request to the managers (11), its answer to the
 * requester (12 accepted, 13 rejected); a member put out by a manager (15); album photos (29) and
 * videos (30) to the other members.
 * Answers carry the moim API's envelope: errorCode 0 and the payload in data, or an error code
 * with no data.
 */
class MoimEndpoints {
    static final int ERROR_NOT_MEMBER = 2040003;
    static final int ERROR_NO_POST_REPORT = 2040006;
    static final int ERROR_NO_POST = 2040008;
    static final int ERROR_VOTE_CLOSED = 2070095;
    /** The attendance check: no right to check (2070023), a card of no applicant (2070111), the check ended (2070112), checked in already (2070113). */
    static final int ERROR_NO_CHECKING_RIGHTS = 2070023;
    static final int ERROR_NOT_APPLIED = 2070111;
    static final int ERROR_CHECK_ENDED = 2070112;
    static final int ERROR_CHECKED_IN = 2070113;
    static final int ERROR_DUPLICATE_MENU = 2070075;
    static final int ERROR_DUPLICATE_CATEGORY = 2070076;
    static final int ERROR_DUPLICATE_BAN_WORD = 2070101;
    static final int ERROR_LAST_MENU = 2070078;
    static final int ERROR_NO_MENU = 2070084;
    static final int ERROR_NO_ALBUM = 2070089;
    static final int ERROR_NO_COMMENT_REPORT = 2040007;
    static final int ERROR_NO_COMMENT = 2040013;
    /** A second apply to an event: already applied (or won), or already lost its instant win. */
    static final int ERROR_ALREADY_APPLIED = 2070106;
    static final int ERROR_ALREADY_LOST = 2070107;
    static final int ERROR_PASSWORD = 2070108;

    private final BackendServer server;
    private final AtomicLong nextIdx = new AtomicLong(1);
    private final Map<Long, JsonObject> moims = new ConcurrentHashMap<>();
    /** moimIdx → useridx → moim profile (with userAuth: 100 manager, 200 sub-manager, 900 member). */
    private final Map<Long, Map<String, JsonObject>> members = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, JsonObject>> joinRequests = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, JsonObject>> invites = new ConcurrentHashMap<>();
    private final Map<String, List<Long>> favorites = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> menus = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> albums = new ConcurrentHashMap<>();
    /** moimIdx → its ban words, each with the time it was added. */
    private final Map<Long, JsonArray> banWords = new ConcurrentHashMap<>();
    /** moimIdx → the reports made on it, its posts (postIdx) and their comments (postIdx, commentIdx). */
    private final Map<Long, List<JsonObject>> reports = new ConcurrentHashMap<>();
    /** Unused paid membership codes → their moim. */
    private final Map<String, Long> paidCodes = new ConcurrentHashMap<>();
    /** useridx → the membership info (name, birthday, address, ...) the user gave. */
    private final Map<String, JsonObject> membershipInfos = new ConcurrentHashMap<>();
    /** attachIdx → a file uploaded into an album (its albumIdx). */
    private final Map<Long, JsonObject> albumFiles = new ConcurrentHashMap<>();
    /** "moimIdx/useridx" → that user's favourite menus of the moim. */
    private final Map<String, List<Long>> favoriteMenus = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> posts = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> comments = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, JsonObject>> emotions = new ConcurrentHashMap<>();
    /** postIdx → useridx → the vote items that user chose. */
    private final Map<Long, Map<String, JsonArray>> voteResponses = new ConcurrentHashMap<>();
    /** joinIdx → the operator's event of a post (postIdx, moimIdx, title, joinType, the prizes left, finished). */
    private final Map<Long, JsonObject> joins = new ConcurrentHashMap<>();
    /** joinIdx → useridx → that member's application to the event. */
    private final Map<Long, Map<String, JsonObject>> joinApplies = new ConcurrentHashMap<>();
    /** moimIdx → useridx → the profile (and membership) of a member whose leave is pending. */
    private final Map<Long, Map<String, JsonObject>> leaveRequests = new ConcurrentHashMap<>();

    MoimEndpoints(BackendServer server) {
        this.server = server;
    }

    /** A fan club (class type 2, paid membership in use), managed by that user, with those members; its moimIdx. */
    long addFanClub(String name, String managerUseridx, String... memberUseridxs) {
        JsonObject request = new JsonObject();
        request.addProperty("useridx", managerUseridx);
        request.addProperty("name", name);
        request.addProperty("type", 1);
        JsonObject moim = handle("POST", "/moims/", request).getAsJsonObject("data").getAsJsonObject("moimSummary");
        long moimIdx = moim.get("moimIdx").getAsLong();
        moims.get(moimIdx).addProperty("classType", 2);
        moims.get(moimIdx).addProperty("aceUseFlag", 1);
        // The policies its join asks the user to agree to: the club's terms (required) and its news (optional).
        JsonArray policies = new JsonArray();
        for (String[] policy : new String[][]{{"FANCLUB_TERMS", "true", "Fan club terms"}, {"FANCLUB_NEWS", "false", "Fan club news"}}) {
            JsonObject each = new JsonObject();
            each.addProperty("msgType", policy[0]);
            each.addProperty("isRequired", Boolean.parseBoolean(policy[1]));
            each.addProperty("title", policy[2]);
            policies.add(each);
        }
        moims.get(moimIdx).add("policyList", policies);
        for (String member : memberUseridxs) addMember(moimIdx, member, new JsonObject(), 900);
        return moimIdx;
    }

    /** The operator's event post in the moim, by its writer: an apply item (type 10) of that joinType; its joinIdx. */
    long addJoinPost(long moimIdx, String writerUseridx, String title, int joinType, int prizes) {
        long joinIdx = nextIdx.getAndIncrement();
        JsonObject item = new JsonObject();
        item.addProperty("itemType", 10);
        item.addProperty("joinIdx", joinIdx);
        item.addProperty("joinType", joinType);
        item.addProperty("title", title);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject request = new JsonObject();
        request.addProperty("useridx", writerUseridx);
        request.addProperty("title", title);
        request.addProperty("menuIdx", 0);
        request.addProperty("postItemList", items.toString());
        JsonObject event = new JsonObject();
        event.addProperty("joinIdx", joinIdx);
        event.add("postIdx", handle("POST", "/moims/" + moimIdx + "/posts/", request).getAsJsonObject("data").getAsJsonObject("postInfo").get("postIdx"));
        event.addProperty("moimIdx", moimIdx);
        event.addProperty("title", title);
        event.addProperty("joinType", joinType);
        event.addProperty("prizes", prizes);
        event.addProperty("finished", false);
        joins.put(joinIdx, event);
        joinApplies.put(joinIdx, new ConcurrentHashMap<>());
        return joinIdx;
    }

    void setOption(long moimIdx, String key, int value) {
        moims.get(moimIdx).getAsJsonObject("options").addProperty(key, value);
    }

    /** The member becomes the moim's staff (auth 500), who checks attendance at its events. */
    void makeStaff(long moimIdx, String useridx) {
        members.get(moimIdx).get(useridx).addProperty("userAuth", 500);
        members.get(moimIdx).get(useridx).addProperty("originAuth", 500);
    }

    /** A new paid code of the moim (what its purchase gives), good for one join or extension. */
    String buyPaidCode(long moimIdx) {
        String code = "PAID" + nextIdx.getAndIncrement();
        paidCodes.put(code, moimIdx);
        return code;
    }

    /** That user's report on the post's comment (commentIdx 0: on the post itself), or null. */
    JsonObject report(long postIdx, long commentIdx, String useridx) {
        for (List<JsonObject> kept : reports.values()) {
            for (JsonObject report : kept) {
                if (intOf(report, "postIdx", 0) == postIdx && intOf(report, "commentIdx", 0) == commentIdx && useridx.equals(report.get("useridx").getAsString())) return report;
            }
        }
        return null;
    }

    /** The members of a moim (useridx), for the other areas' calls on moims (calendars, chats). */
    List<String> memberIdxs(long moimIdx) {
        return new ArrayList<>(members.getOrDefault(moimIdx, Map.of()).keySet());
    }

    /** The answer to that call, or null when it is no moim call. */
    JsonObject handle(String method, String path, JsonObject request) {
        List<String> ids = new ArrayList<>();
        StringBuilder shape = new StringBuilder(method).append(' ');
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            boolean id = part.matches("-?\\d+");
            if (id) ids.add(part);
            shape.append('/').append(id ? "#" : part);
        }
        shape.append('/');
        String me = requester(request);
        JsonObject data = new JsonObject();
        int error = 0;
        switch (shape.toString()) {
            case "POST /moims/": {
                long moimIdx = nextIdx.getAndIncrement();
                JsonObject moim = new JsonObject();
                moim.addProperty("moimIdx", moimIdx);
                moim.add("name", request.get("name"));
                moim.add("description", request.get("description"));
                moim.add("moimProfileImg", request.get("moimProfileImg"));
                moim.add("moimProfileThumbImg", request.get("moimProfileThumbImg"));
                moim.addProperty("manager", me);
                moim.add("subManagers", new JsonArray());
                JsonObject setting = new JsonObject();
                setting.addProperty("moimType", intOf(request, "type", 1));
                setting.addProperty("moimConfirmFlag", intOf(request, "confirmFlag", 0));
                setting.addProperty("detailViewFlag", intOf(request, "detailViewFlag", 0));
                moim.add("settingInfo", setting);
                JsonObject options = new JsonObject();
                options.addProperty("writeAuth", 900);
                moim.add("options", options);
                moims.put(moimIdx, moim);
                members.put(moimIdx, new ConcurrentHashMap<>());
                joinRequests.put(moimIdx, new ConcurrentHashMap<>());
                addMember(moimIdx, me, request, 100);
                JsonObject board = new JsonObject();
                board.addProperty("moimIdx", moimIdx);
                board.addProperty("menuIdx", nextIdx.getAndIncrement());
                board.addProperty("menuName", "Board");
                board.addProperty("menuProperty", 1);
                board.add("menuAuth", menuAuth(new JsonObject()));
                menus.put(moimIdx, new CopyOnWriteArrayList<>(List.of(board)));
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "GET /users/#/moims/": {
                // The user's moims and the moims the user is invited to, the first of them in full.
                JsonArray list = new JsonArray();
                JsonArray invited = new JsonArray();
                JsonArray leaving = new JsonArray();
                for (long moimIdx : moims.keySet()) {
                    String relation = relation(moimIdx, ids.get(0));
                    if (relation.equals("join") || relation.equals("leaveRequest")) list.add(summary(moimIdx, ids.get(0)));
                    if (relation.equals("invite")) invited.add(moimIdx);
                    if (relation.equals("leaveRequest")) leaving.add(moimIdx);
                }
                data.add("moimBaseInfoList", list);
                data.add("leaveRequestMoimIdxList", leaving);
                data.add("inviteMoimIdxList", invited);
                if (invited.size() > 0) data.add("inviteMoimBaseInfo", summary(invited.get(0).getAsLong(), ids.get(0)));
                break;
            }
            case "GET /users/#/profiles/": {
                // The user's profiles in each of their moims, to choose one for another moim.
                JsonArray list = new JsonArray();
                for (Map<String, JsonObject> profiles : members.values()) {
                    if (profiles.containsKey(ids.get(0))) list.add(profiles.get(ids.get(0)));
                }
                data.add("moimUserProfileList", list);
                break;
            }
            case "GET /moims/recommend/":
            case "GET /moims/search/": {
                String keyword = request.has("keyword") ? request.get("keyword").getAsString() : null;
                // The official list (searchType "official") holds the operator's moims: his fan clubs.
                boolean official = request.has("searchType") && "official".equals(request.get("searchType").getAsString());
                JsonArray list = new JsonArray();
                for (long moimIdx : moims.keySet()) {
                    JsonObject moim = moims.get(moimIdx);
                    if (moim.getAsJsonObject("settingInfo").get("moimType").getAsInt() == 3) continue;
                    if (official && intOf(moim, "classType", 1) != 2) continue;
                    if (keyword != null && !moim.get("name").getAsString().contains(keyword)) continue;
                    if (keyword == null && relation(moimIdx, me).matches("join|leaveRequest")) continue;
                    list.add(summary(moimIdx, me));
                }
                data.add("moimList", list);
                JsonObject page = new JsonObject();
                page.addProperty("totalCount", list.size());
                page.addProperty("hasNextPage", false);
                data.add("pageInfo", page);
                data.add("bannerList", new JsonArray());
                break;
            }
            case "GET /moims/defaultImages/": {
                JsonArray images = new JsonArray();
                for (int i = 1; i <= 3; i++) {
                    JsonObject image = new JsonObject();
                    image.addProperty("bgImageKey", "default/moim_bg_" + i + ".png");
                    image.addProperty("bgThumbKey", "default/moim_bg_" + i + "_thumb.png");
                    images.add(image);
                }
                data.add("defaultImageList", images);
                break;
            }
            case "GET /alarms/#/newAlarm/":
                data.addProperty("alarmBadgeFlag", false);
                break;
            case "POST /users/#/moims/#/favorite/":
            case "DELETE /users/#/moims/#/favorite/": {
                List<Long> mine = favorites.computeIfAbsent(ids.get(0), k -> new CopyOnWriteArrayList<>());
                long moimIdx = Long.parseLong(ids.get(1));
                mine.remove(moimIdx);
                if (method.equals("POST")) mine.add(moimIdx);
                data.add("moimSummary", summary(moimIdx, ids.get(0)));
                break;
            }
            case "GET /moims/#/":
            case "GET /moims/#/member/": {
                long moimIdx = Long.parseLong(ids.get(0));
                if (!moims.containsKey(moimIdx)) return error(ERROR_NOT_MEMBER);
                data.add("moimSummary", summary(moimIdx, me));
                data.add("moimUserList", idList(members.get(moimIdx).keySet()));
                break;
            }
            case "PUT /moims/#/": {
                long moimIdx = Long.parseLong(ids.get(0));
                JsonObject moim = moims.get(moimIdx);
                if (moim == null || !me.equals(moim.get("manager").getAsString())) return error(ERROR_NOT_MEMBER);
                for (String key : new String[]{"name", "description", "moimProfileImg", "moimProfileThumbImg"}) {
                    if (request.has(key)) moim.add(key, request.get(key));
                }
                if (request.has("type")) moim.getAsJsonObject("settingInfo").add("moimType", request.get("type"));
                if (request.has("confirmFlag")) moim.getAsJsonObject("settingInfo").add("moimConfirmFlag", request.get("confirmFlag"));
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "DELETE /moims/#/": {
                long moimIdx = Long.parseLong(ids.get(0));
                moims.remove(moimIdx);
                members.remove(moimIdx);
                data.addProperty("moimIdx", moimIdx);
                break;
            }
            case "GET /users/#/moims/#/relation/":
            case "GET /users/#/moims/#/join/": {
                long moimIdx = Long.parseLong(ids.get(1));
                if (!moims.containsKey(moimIdx)) return error(ERROR_NOT_MEMBER);
                data.addProperty("relationStatus", relation(moimIdx, ids.get(0)));
                break;
            }
            case "POST /moims/#/join/": {
                long moimIdx = Long.parseLong(ids.get(0));
                JsonObject moim = moims.get(moimIdx);
                if (moim == null) return error(ERROR_NOT_MEMBER);
                String action = request.has("action") ? request.get("action").getAsString() : "join";
                if (!action.equals("join")) {
                    // A manager answers a join request: accept or reject for targetUserIdx.
                    if (!isManager(moimIdx, me)) return error(ERROR_NOT_MEMBER);
                    String target = request.has("targetUserIdx") ? request.get("targetUserIdx").getAsString() : "";
                    JsonObject profile = joinRequests.get(moimIdx).remove(target);
                    if (profile != null && action.equals("accept")) members.get(moimIdx).put(target, profile);
                    if (profile != null) pushMoim(target, action.equals("accept") ? 12 : 13, moimIdx, moimIdx, me, null);
                } else if (moim.getAsJsonObject("settingInfo").get("moimConfirmFlag").getAsInt() == 1) {
                    JsonObject profile = profileOf(moimIdx, me, request, 900);
                    profile.add("joinReason", request.get("joinReason"));
                    joinRequests.get(moimIdx).put(me, profile);
                    for (String member : memberIdxs(moimIdx)) {
                        if (isManager(moimIdx, member)) pushMoim(member, 11, moimIdx, moimIdx, me, request.get("joinReason"));
                    }
                } else {
                    addMember(moimIdx, me, request, 900);
                }
                // A join answers the user's invitation to the moim (the app joins an invited moim so).
                if (action.equals("join") && invites.containsKey(moimIdx)) invites.get(moimIdx).remove(me);
                data.add("moimSummary", summary(moimIdx, me));
                data.addProperty("joinResult", 1);
                break;
            }
            case "GET /moims/#/join/request/": {
                long moimIdx = Long.parseLong(ids.get(0));
                JsonArray users = new JsonArray();
                JsonArray profiles = new JsonArray();
                for (JsonObject profile : joinRequests.getOrDefault(moimIdx, Map.of()).values()) {
                    users.add(profile.get("useridx"));
                    profiles.add(profile);
                }
                data.add("requestUserIdx", users);
                data.add("moimUserProfileList", profiles);
                data.addProperty("moimJoinRequestTotalCount", users.size());
                break;
            }
            case "POST /moims/#/invite/": {
                // A member invites users (targetUserIdx, a JSON list); an invited user accepts
                // (joins with the profile sent) or rejects.
                long moimIdx = Long.parseLong(ids.get(0));
                if (!moims.containsKey(moimIdx)) return error(ERROR_NOT_MEMBER);
                String action = request.has("action") ? request.get("action").getAsString() : "invite";
                Map<String, JsonObject> invited = invites.computeIfAbsent(moimIdx, k -> new ConcurrentHashMap<>());
                if (action.equals("invite")) {
                    if (!members.get(moimIdx).containsKey(me)) return error(ERROR_NOT_MEMBER);
                    for (String user : strings(request, "targetUserIdx")) {
                        invited.put(user, new JsonObject());
                        pushMoim(user, 10, moimIdx, moimIdx, me, null, moims.get(moimIdx).get("name").getAsString());
                    }
                } else if (invited.remove(me) != null && action.equals("accept")) {
                    addMember(moimIdx, me, request, 900);
                }
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "GET /moims/#/users/": {
                long moimIdx = Long.parseLong(ids.get(0));
                if (!moims.containsKey(moimIdx)) return error(ERROR_NOT_MEMBER);
                data.add("moimUserList", idList(members.get(moimIdx).keySet()));
                data.add("guestUserList", new JsonArray());
                data.add("moimUserProfileList", profiles(moimIdx));
                JsonObject page = new JsonObject();
                page.addProperty("totalCount", members.get(moimIdx).size());
                page.addProperty("hasNextPage", false);
                data.add("pageInfo", page);
                break;
            }
            case "POST /moims/#/managers/":
            case "DELETE /moims/#/managers/": {
                long moimIdx = Long.parseLong(ids.get(0));
                if (!isManager(moimIdx, me)) return error(ERROR_NOT_MEMBER);
                JsonObject moim = moims.get(moimIdx);
                JsonArray subManagers = moim.getAsJsonArray("subManagers");
                // The users asked for (targetUserIdx), those made (or no longer) sub-managers, or the
                // manager for action "manager", and those refused (no members).
                List<String> targets = strings(request, "targetUserIdx");
                JsonArray done = new JsonArray();
                JsonArray refused = new JsonArray();
                boolean handOver = method.equals("POST") && request.has("action") && request.get("action").getAsString().equals("manager");
                if (handOver && !me.equals(moim.get("manager").getAsString())) return error(ERROR_NOT_MEMBER);
                for (String user : targets) {
                    JsonObject profile = members.get(moimIdx).get(user);
                    if (profile == null) { refused.add(user); continue; }
                    subManagers.remove(new com.google.gson.JsonPrimitive(user));
                    if (handOver) {
                        members.get(moimIdx).get(me).addProperty("userAuth", 900);
                        moim.addProperty("manager", user);
                    } else if (method.equals("POST")) subManagers.add(user);
                    profile.addProperty("userAuth", handOver ? 100 : method.equals("POST") ? 200 : 900);
                    done.add(user);
                }
                data.add("requestUserIdx", idList(targets));
                data.add("requestImgList", done);
                data.add("requestThumbImgList", refused);
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "DELETE /moims/#/leave/#/": {
                long moimIdx = Long.parseLong(ids.get(0));
                String user = ids.get(1);
                if (!user.equals(me) && !isManager(moimIdx, me)) return error(ERROR_NOT_MEMBER);
                members.get(moimIdx).remove(user);
                if (!user.equals(me)) pushMoim(user, 15, moimIdx, moimIdx, me, null);
                data.add("dropUserList", idList(List.of(user)));
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "PUT /users/#/moims/#/profile/":
            case "POST /users/#/moims/#/profile/": {
                long moimIdx = Long.parseLong(ids.get(1));
                JsonObject profile = members.getOrDefault(moimIdx, Map.of()).get(ids.get(0));
                if (profile == null) return error(ERROR_NOT_MEMBER);
                for (String key : new String[]{"nickname", "profileMessage", "profileImg", "profileThumbImg", "profileBgImg"}) {
                    if (request.has(key)) profile.add(key, request.get(key));
                }
                data.add("moimUserProfileInfo", profile);
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "GET /moims/#/settings/":
            case "POST /moims/#/settings/": {
                long moimIdx = Long.parseLong(ids.get(0));
                JsonObject profile = members.getOrDefault(moimIdx, Map.of()).get(me);
                if (profile == null) return error(ERROR_NOT_MEMBER);
                JsonObject setting = profile.has("setting") ? profile.getAsJsonObject("setting") : new JsonObject();
                JsonObject moimSetting = moims.get(moimIdx).getAsJsonObject("settingInfo");
                if (method.equals("POST") && request.has("settingType")) {
                    // One setting a call (settingType, settingValue): the moim's own (its type, join
                    // confirmation) go to the moim, the others (alarms, ...) to the member.
                    String type = request.get("settingType").getAsString();
                    if (moimSetting.has(type) && !isManager(moimIdx, me)) return error(ERROR_NOT_MEMBER);
                    (moimSetting.has(type) ? moimSetting : setting).add(type, request.get("settingValue"));
                    if (request.has("detailViewFlag")) moimSetting.add("detailViewFlag", request.get("detailViewFlag"));
                }
                profile.add("setting", setting);
                JsonObject answer = moimSetting.deepCopy();
                for (String key : setting.keySet()) answer.add(key, setting.get(key));
                data.add("setting", answer);
                data.add("settingInfo", answer);
                break;
            }
            case "GET /moims/#/banWords/":
            case "POST /moims/#/banWords/": {
                JsonObject moim = moims.get(Long.parseLong(ids.get(0)));
                if (moim == null) return error(ERROR_NOT_MEMBER);
                // Each ban word with the time it was added; the deleted ones go, the added ones join
                // (a word the moim already has is refused).
                JsonArray words = banWords.computeIfAbsent(moim.get("moimIdx").getAsLong(), k -> new JsonArray());
                List<String> added = strings(request, "addBanWordList");
                for (JsonElement word : words) {
                    if (added.contains(word.getAsJsonObject().get("text").getAsString())) return error(ERROR_DUPLICATE_BAN_WORD);
                }
                List<String> deleted = strings(request, "delBanWordList");
                for (int i = words.size() - 1; i >= 0; i--) {
                    if (deleted.contains(words.get(i).getAsJsonObject().get("text").getAsString())) words.remove(i);
                }
                for (String text : added) {
                    JsonObject word = new JsonObject();
                    word.addProperty("text", text);
                    // The ISO time (UTC) that BanWord.created is read as.
                    word.addProperty("created", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
                    words.add(word);
                }
                // The moim itself carries the words' texts (MoimInfo.moimBanWords).
                JsonArray texts = new JsonArray();
                for (JsonElement word : words) texts.add(word.getAsJsonObject().get("text"));
                moim.add("moimBanWords", texts);
                data.add("banWords", words);
                break;
            }
            case "GET /moims/#/policyList/": {
                // The moim's policies (a fan club's) and those the user agreed to when joining.
                JsonObject moim = moims.get(Long.parseLong(ids.get(0)));
                if (moim == null) return error(ERROR_NOT_MEMBER);
                JsonObject profile = members.get(moim.get("moimIdx").getAsLong()).get(me);
                data.addProperty("ret", true);
                data.add("policyList", moim.has("policyList") ? moim.get("policyList") : new JsonArray());
                data.add("agreeList", profile != null && profile.has("policyTypeList") ? profile.get("policyTypeList") : new JsonArray());
                data.addProperty("policyType", 1);
                data.addProperty("termAgreement", true);
                break;
            }
            case "GET /jobs/": {
                // The jobs of the membership form, by code.
                JsonArray jobs = new JsonArray();
                String[] names = {"Student", "Office worker", "Self-employed", "Other"};
                for (int i = 0; i < names.length; i++) {
                    JsonObject job = new JsonObject();
                    job.addProperty("code", i + 1);
                    job.addProperty("name", names[i]);
                    jobs.add(job);
                }
                data.add("jobList", jobs);
                break;
            }
            case "POST /moims/#/userPolicyAgreement/": {
                // A member's agreement is kept with his profile, which GET policyList answers as agreeList.
                JsonObject profile = members.getOrDefault(Long.parseLong(ids.get(0)), Map.of()).get(me);
                if (profile != null && request.has("policyTypeList")) profile.add("policyTypeList", request.get("policyTypeList"));
                data.addProperty("termAgreement", true);
                break;
            }
            case "GET /moims/#/moimMenu/": {
                long moimIdx = Long.parseLong(ids.get(0));
                data.add("menuList", toArray(menus.getOrDefault(moimIdx, List.of())));
                data.add("favoriteMenuList", favoriteMenuList(moimIdx, me));
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "POST /moims/#/moimMenu/":
            case "PUT /moims/#/moimMenu/": {
                long moimIdx = Long.parseLong(ids.get(0));
                if (!isManager(moimIdx, me)) return error(ERROR_NOT_MEMBER);
                JsonObject menu = null;
                if (method.equals("PUT")) {
                    menu = menuOf(moimIdx, intOf(request, "menuIdx", -1));
                    if (menu == null) return error(ERROR_NO_MENU);
                }
                int property = intOf(request, "menuProperty", menu != null ? menu.get("menuProperty").getAsInt() : 1);
                if (request.has("menuName") && property != 4) {
                    // A name is used once among the moim's menus (2070075), once among its categories (2070076).
                    for (JsonObject other : menus.get(moimIdx)) {
                        if (other == menu || !other.has("menuName") || other.get("menuName").isJsonNull()) continue;
                        if ((other.get("menuProperty").getAsInt() == 0) != (property == 0)) continue;
                        if (other.get("menuName").getAsString().equals(request.get("menuName").getAsString())) {
                            return error(property == 0 ? ERROR_DUPLICATE_CATEGORY : ERROR_DUPLICATE_MENU);
                        }
                    }
                }
                if (menu == null) {
                    menu = new JsonObject();
                    menu.addProperty("moimIdx", moimIdx);
                    menu.addProperty("menuIdx", nextIdx.getAndIncrement());
                    menu.addProperty("useFlag", 1);
                    menu.addProperty("parentMenuIdx", 0);
                    menu.add("menuAuth", menuAuth(new JsonObject()));
                    menus.get(moimIdx).add(menu);
                }
                for (String key : new String[]{"menuName", "menuProperty", "parentMenuIdx", "menuLinkURL", "useFlag"}) {
                    if (request.has(key)) menu.add(key, request.get(key));
                }
                if (request.has("menuAuth") || request.has("readAuth")) menu.add("menuAuth", menuAuth(request));
                data.add("menuList", toArray(menus.get(moimIdx)));
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "PUT /moims/#/moimMenus/": {
                // The whole menu tree in its new order (sort), with each menu's parent and name.
                long moimIdx = Long.parseLong(ids.get(0));
                if (!isManager(moimIdx, me)) return error(ERROR_NOT_MEMBER);
                List<JsonObject> ordered = new ArrayList<>();
                for (JsonElement element : arrayOf(request, "menuList")) {
                    JsonObject sent = element.getAsJsonObject();
                    JsonObject menu = menuOf(moimIdx, intOf(sent, "menuIdx", -1));
                    if (menu == null) continue;
                    for (String key : new String[]{"menuName", "menuProperty", "parentMenuIdx", "menuLinkURL", "useFlag"}) {
                        if (sent.has(key)) menu.add(key, sent.get(key));
                    }
                    if (sent.has("menuAuth")) menu.add("menuAuth", menuAuth(sent));
                    ordered.add(menu);
                }
                for (JsonObject menu : menus.get(moimIdx)) if (!ordered.contains(menu)) ordered.add(menu);
                menus.put(moimIdx, new CopyOnWriteArrayList<>(ordered));
                data.add("menuList", toArray(ordered));
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "DELETE /moims/#/moimMenus/#/": {
                long moimIdx = Long.parseLong(ids.get(0));
                if (!isManager(moimIdx, me)) return error(ERROR_NOT_MEMBER);
                JsonObject menu = menuOf(moimIdx, Long.parseLong(ids.get(1)));
                if (menu == null) return error(ERROR_NO_MENU);
                long boards = menus.get(moimIdx).stream().filter(m -> m.get("menuProperty").getAsInt() == 1).count();
                if (menu.get("menuProperty").getAsInt() == 1 && boards == 1) return error(ERROR_LAST_MENU);
                menus.get(moimIdx).remove(menu);
                data.add("menuList", toArray(menus.get(moimIdx)));
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "POST /moims/#/moimMenu/#/favorite/":
            case "DELETE /moims/#/moimMenu/#/favorite/": {
                long moimIdx = Long.parseLong(ids.get(0));
                long menuIdx = Long.parseLong(ids.get(1));
                if (menuOf(moimIdx, menuIdx) == null) return error(ERROR_NO_MENU);
                List<Long> mine = favoriteMenus.computeIfAbsent(moimIdx + "/" + me, k -> new CopyOnWriteArrayList<>());
                mine.remove(menuIdx);
                if (method.equals("POST")) mine.add(menuIdx);
                data.add("menuList", toArray(menus.get(moimIdx)));
                data.add("favoriteMenuList", favoriteMenuList(moimIdx, me));
                break;
            }
            case "GET /moims/#/album/":
            case "POST /moims/#/album/":
            case "PUT /moims/#/album/":
            case "DELETE /moims/#/album/":
            case "PUT /moims/#/albums/": {
                long moimIdx = Long.parseLong(ids.get(0));
                JsonObject profile = members.getOrDefault(moimIdx, Map.of()).get(me);
                if (profile == null) return error(ERROR_NOT_MEMBER);
                List<JsonObject> list = albums.computeIfAbsent(moimIdx, k -> new CopyOnWriteArrayList<>());
                if (!method.equals("GET") && !isManager(moimIdx, me)) return error(ERROR_NOT_MEMBER);
                JsonObject album = method.equals("POST") ? new JsonObject() : albumOf(moimIdx, intOf(request, "albumIdx", -1));
                if (method.equals("POST")) {
                    album.addProperty("albumIdx", nextIdx.getAndIncrement());
                    album.addProperty("moimIdx", moimIdx);
                    list.add(album);
                } else if (method.equals("DELETE")) {
                    if (album == null) return error(ERROR_NO_ALBUM);
                    list.remove(album);
                    albumFiles.values().removeIf(file -> file.get("albumIdx").getAsLong() == album.get("albumIdx").getAsLong());
                } else if (shape.toString().endsWith("/albums/")) {
                    // The albums in their new order.
                    List<JsonObject> ordered = new ArrayList<>();
                    for (String idx : strings(request, "albumList")) {
                        JsonObject one = albumOf(moimIdx, Long.parseLong(idx));
                        if (one != null) ordered.add(one);
                    }
                    for (JsonObject one : list) if (!ordered.contains(one)) ordered.add(one);
                    list.clear();
                    list.addAll(ordered);
                } else if (method.equals("PUT") && album == null) {
                    return error(ERROR_NO_ALBUM);
                }
                if (method.equals("POST") || method.equals("PUT") && album != null) {
                    if (request.has("albumName")) album.add("albumName", request.get("albumName"));
                    album.addProperty("useFlag", intOf(request, "useFlag", album.has("useFlag") ? album.get("useFlag").getAsInt() : 1));
                    if (request.has("menuAuth") || !album.has("menuAuth")) album.add("menuAuth", menuAuth(request));
                }
                // The albums this member may read (or write, for authType writeAuth): their grade is at least the album's.
                String authType = request.has("authType") ? request.get("authType").getAsString() : "readAuth";
                int grade = profile.get("userAuth").getAsInt();
                JsonArray shown = new JsonArray();
                for (JsonObject one : list) {
                    if (grade > one.getAsJsonObject("menuAuth").get(authType).getAsInt()) continue;
                    JsonObject copy = one.deepCopy();
                    List<JsonObject> files = filesOf(moimIdx, one.get("albumIdx").getAsLong());
                    copy.addProperty("totalCount", files.size());
                    if (!files.isEmpty()) {
                        copy.add("attachKey", files.get(0).get("attachKey"));
                        copy.add("attachKeyThumb", files.get(0).get("attachKeyThumb"));
                    }
                    shown.add(copy);
                }
                // The moim's whole album (albumIdx 0, no name: all its files) above its albums.
                JsonObject whole = new JsonObject();
                whole.addProperty("albumIdx", 0);
                whole.addProperty("moimIdx", moimIdx);
                whole.addProperty("totalCount", filesOf(moimIdx, 0).size());
                data.add("parentAlbumInfo", whole);
                data.add("albumList", shown);
                break;
            }
            case "GET /moims/#/albumFiles/":
            case "POST /moims/#/albumFiles/":
            case "PUT /moims/#/albumFiles/":
            case "DELETE /moims/#/albumFiles/":
            case "DELETE /moims/#/albumFiles/#/":
            case "GET /moims/#/albumFiles/#/": {
                long moimIdx = Long.parseLong(ids.get(0));
                if (!members.getOrDefault(moimIdx, Map.of()).containsKey(me)) return error(ERROR_NOT_MEMBER);
                if (method.equals("POST")) {
                    // Files uploaded into an album (albumIdx of each item); the other members get the album push,
                    // 29 for photos (album name, count), 30 for videos.
                    int photos = 0, videos = 0;
                    JsonObject album = null;
                    for (JsonElement element : arrayOf(request, "albumItemList")) {
                        JsonObject file = element.getAsJsonObject().deepCopy();
                        long attachIdx = nextIdx.getAndIncrement();
                        file.addProperty("attachIdx", attachIdx);
                        file.addProperty("moimIdx", moimIdx);
                        file.addProperty("useridx", me);
                        if (albumOf(moimIdx, intOf(file, "albumIdx", -1)) == null) return error(ERROR_NO_ALBUM);
                        file.addProperty("created", timestamp());
                        albumFiles.put(attachIdx, file);
                        album = albumOf(moimIdx, intOf(file, "albumIdx", -1));
                        if (intOf(file, "itemType", 1) == 3) videos++; else photos++;
                    }
                    String albumName = album != null && album.has("albumName") ? album.get("albumName").getAsString() : "";
                    for (String member : memberIdxs(moimIdx)) {
                        if (member.equals(me)) continue;
                        if (photos > 0) pushMoim(member, 29, moimIdx, album.get("albumIdx").getAsLong(), me, null, albumName, String.valueOf(photos));
                        if (videos > 0) pushMoim(member, 30, moimIdx, album.get("albumIdx").getAsLong(), me, null, albumName);
                    }
                } else if (method.equals("PUT")) {
                    // Files moved into the album albumIdx.
                    long albumIdx = intOf(request, "albumIdx", -1);
                    if (albumOf(moimIdx, albumIdx) == null) return error(ERROR_NO_ALBUM);
                    for (String attachIdx : strings(request, "attachIdxList")) {
                        JsonObject file = albumFiles.get(Long.parseLong(attachIdx));
                        if (file != null && file.get("moimIdx").getAsLong() == moimIdx) file.addProperty("albumIdx", albumIdx);
                    }
                } else if (method.equals("DELETE")) {
                    List<String> gone = ids.size() > 1 ? List.of(ids.get(1)) : strings(request, "attachIdxList");
                    for (String attachIdx : gone) albumFiles.remove(Long.parseLong(attachIdx));
                } else if (ids.size() > 1) {
                    JsonObject file = albumFiles.get(Long.parseLong(ids.get(1)));
                    if (file == null) return error(ERROR_NO_POST);
                    data.add("postInfo", file);
                    data.add("postList", toArray(List.of(file)));
                    break;
                }
                long albumIdx = intOf(request, "albumIdx", 0);
                List<JsonObject> files = filesOf(moimIdx, albumIdx);
                data.add("postList", toArray(files));
                JsonObject page = new JsonObject();
                page.addProperty("totalCount", files.size());
                page.addProperty("hasNextPage", false);
                data.add("pageInfo", page);
                break;
            }
            case "GET /moims/#/files/": {
                // The file box: every file (itemType 4) of the moim's posts, newest first.
                long moimIdx = Long.parseLong(ids.get(0));
                if (!members.getOrDefault(moimIdx, Map.of()).containsKey(me)) return error(ERROR_NOT_MEMBER);
                JsonArray files = new JsonArray();
                List<Long> idxs = new ArrayList<>(posts.keySet());
                idxs.sort((a, b) -> Long.compare(b, a));
                for (long postIdx : idxs) {
                    JsonObject post = posts.get(postIdx);
                    if (post.get("moimIdx").getAsLong() != moimIdx) continue;
                    for (JsonElement item : post.getAsJsonArray("postItemList")) {
                        if (intOf(item.getAsJsonObject(), "itemType", -1) != 4) continue;
                        // With its post's writer and time.
                        JsonObject file = item.getAsJsonObject().deepCopy();
                        file.add("useridx", post.get("useridx"));
                        file.add("created", post.get("created"));
                        files.add(file);
                    }
                }
                data.add("postList", files);
                JsonObject page = new JsonObject();
                page.addProperty("totalCount", files.size());
                page.addProperty("hasNextPage", false);
                data.add("pageInfo", page);
                break;
            }
            case "GET /api/v1/openChat/community/#/": {
                // The moim's open chats (OpenChatEndpoints holds them), in the open chat lists' envelope.
                JsonObject answer = OpenChatEndpoints.ok();
                JsonArray list = server.openChatEndpoints.ofMoim(Long.parseLong(ids.get(0)));
                answer.add("result", list);
                JsonObject page = new JsonObject();
                page.addProperty("totalCount", list.size());
                page.addProperty("hasNextPage", false);
                answer.add("paging", page);
                return answer;
            }
            case "POST /moims/#/paidCode/":
            case "POST /moims/#/extendPaidCode/": {
                // Checks a paid code of the moim (ret false for a code it did not sell or one used already).
                long moimIdx = Long.parseLong(ids.get(0));
                if (!members.getOrDefault(moimIdx, Map.of()).containsKey(me)) return error(ERROR_NOT_MEMBER);
                String code = request.has("paidCode") ? request.get("paidCode").getAsString().trim() : "";
                data.addProperty("ret", Long.valueOf(moimIdx).equals(paidCodes.get(code)));
                if (membershipInfos.containsKey(me)) data.add("membershipInfo", membershipInfos.get(me));
                break;
            }
            case "POST /moims/#/paidUser/":
            case "POST /moims/#/extendPaidUser/": {
                // Uses the code: the member becomes (or stays) a paid member (grade 700) for a year more.
                long moimIdx = Long.parseLong(ids.get(0));
                JsonObject profile = members.getOrDefault(moimIdx, Map.of()).get(me);
                if (profile == null) return error(ERROR_NOT_MEMBER);
                String code = request.has("paidCode") ? request.get("paidCode").getAsString().trim() : "";
                if (!paidCodes.remove(code, moimIdx)) {
                    data.addProperty("ret", false);
                    break;
                }
                JsonObject info = membershipInfos.computeIfAbsent(me, k -> new JsonObject());
                for (String key : new String[]{"name", "englishName", "englishFamilyName", "gender", "countryCode", "birthday",
                        "protectorName", "protectorEmail", "jobCode", "postalCode", "address", "streetAddress"}) {
                    if (request.has(key) && !request.get(key).isJsonNull()) info.add(key, request.get(key));
                }
                // The paid period in the app's timestamp form (yyyyMMddHHmmss), a year on from its end (or now).
                java.time.format.DateTimeFormatter timestamp = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
                java.time.LocalDateTime from = profile.has("paidUsageTo")
                        ? java.time.LocalDateTime.parse(profile.get("paidUsageTo").getAsString(), timestamp)
                        : java.time.LocalDateTime.now(java.time.ZoneOffset.ofHours(9));
                if (!profile.has("paidUsageFrom")) profile.addProperty("paidUsageFrom", from.format(timestamp));
                profile.addProperty("paidUsageTo", from.plusYears(1).format(timestamp));
                if (profile.get("userAuth").getAsInt() > 700) profile.addProperty("userAuth", 700);
                profile.addProperty("originAuth", profile.get("userAuth").getAsInt());
                data.addProperty("ret", true);
                data.add("membershipInfo", info);
                data.add("membershipCardList", toArray(List.of(card(moimIdx, me))));
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "DELETE /moims/#/paidUser/": {
                // A fan club member's leave (the drop-out screen, his password's SHA-512 hex): pending, his
                // profile and membership kept aside, until he stops it (DELETE leaveRequest/).
                long moimIdx = Long.parseLong(ids.get(0));
                if (!members.getOrDefault(moimIdx, Map.of()).containsKey(me)) return error(ERROR_NOT_MEMBER);
                BackendServer.Account account = server.accountByIdx(me);
                if (account.idType != 3 && !account.passwordHash.equals(request.get("password").getAsString())) return error(ERROR_PASSWORD);
                leaveRequests.computeIfAbsent(moimIdx, k -> new ConcurrentHashMap<>()).put(me, members.get(moimIdx).remove(me));
                data.addProperty("ret", true);
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "DELETE /moims/#/leaveRequest/": {
                // He stops leaving: a member again, with his profile and membership.
                long moimIdx = Long.parseLong(ids.get(0));
                JsonObject profile = leaveRequests.getOrDefault(moimIdx, Map.of()).get(me);
                if (profile == null) return error(ERROR_NOT_MEMBER);
                leaveRequests.get(moimIdx).remove(me);
                members.get(moimIdx).put(me, profile);
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "GET /users/#/membershipCards/": {
                // The user's cards: one per moim they belong to (the asked moim only, when named).
                JsonArray cards = new JsonArray();
                long only = intOf(request, "moimIdx", 0);
                for (long moimIdx : moims.keySet()) {
                    if (only > 0 && moimIdx != only) continue;
                    if (members.get(moimIdx).containsKey(ids.get(0))) cards.add(card(moimIdx, ids.get(0)));
                }
                data.add("membershipCardList", cards);
                if (membershipInfos.containsKey(ids.get(0))) data.add("membershipInfo", membershipInfos.get(ids.get(0)));
                break;
            }
            case "GET /users/#/membershipInfo/":
            case "PUT /users/#/membershipInfo/": {
                JsonObject info = membershipInfos.computeIfAbsent(ids.get(0), k -> new JsonObject());
                if (method.equals("PUT")) {
                    if (!ids.get(0).equals(me)) return error(ERROR_NOT_MEMBER);
                    for (String key : request.keySet()) {
                        if (!key.equals("useridx") && !key.equals("certiKey") && !request.get(key).isJsonNull()) info.add(key, request.get(key));
                    }
                }
                data.add("membershipInfo", info);
                break;
            }
            case "GET /moims/#/redbell/": {
                // The requester's report on the moim: none lets him report it (actionType 2); a kept one answers 0.
                long moimIdx = Long.parseLong(ids.get(0));
                if (!moims.containsKey(moimIdx)) return error(ERROR_NOT_MEMBER);
                int actionType = 2;
                for (JsonObject report : reports.getOrDefault(moimIdx, List.of())) {
                    if (!report.has("postIdx") && me.equals(report.get("useridx").getAsString())) actionType = 0;
                }
                data.addProperty("actionType", actionType);
                break;
            }
            case "POST /moims/#/redbell/": {
                // A report on the moim (its reason in description), kept with the reporter.
                long moimIdx = Long.parseLong(ids.get(0));
                if (!moims.containsKey(moimIdx)) return error(ERROR_NOT_MEMBER);
                JsonObject report = new JsonObject();
                report.addProperty("useridx", me);
                report.add("description", request.get("description"));
                reports.computeIfAbsent(moimIdx, k -> new CopyOnWriteArrayList<>()).add(report);
                data.add("moimSummary", summary(moimIdx, me));
                break;
            }
            case "GET /posts/#/redbell/comments/#/":
            case "POST /posts/#/redbell/comments/#/": {
                // A report on a comment (its reason in description), kept once per reporter with the moim's reports.
                long postIdx = Long.parseLong(ids.get(0));
                long commentIdx = Long.parseLong(ids.get(1));
                JsonObject post = posts.get(postIdx);
                if (post == null) return error(ERROR_NO_POST);
                JsonObject comment = null;
                for (JsonObject each : comments.get(postIdx)) if (each.get("commentIdx").getAsLong() == commentIdx) comment = each;
                JsonObject mine = report(postIdx, commentIdx, me);
                if (method.equals("GET")) {
                    // No report of the user's on it (or it is gone): the app opens its report form. Reported: actionType 0.
                    if (comment == null || mine == null) return error(ERROR_NO_COMMENT_REPORT);
                    data.addProperty("actionType", 0);
                    break;
                }
                if (comment == null) return error(ERROR_NO_COMMENT);
                if (mine == null) {
                    JsonObject report = new JsonObject();
                    report.addProperty("useridx", me);
                    report.add("description", request.get("description"));
                    report.addProperty("postIdx", postIdx);
                    report.addProperty("commentIdx", commentIdx);
                    reports.computeIfAbsent(post.get("moimIdx").getAsLong(), k -> new CopyOnWriteArrayList<>()).add(report);
                }
                data.addProperty("commentIdx", commentIdx);
                break;
            }
            case "GET /posts/#/redbell/": {
                // The requester's report history on the post: none (2040006) lets him report it; a kept
                // one answers actionType 0 (reported already), or 1 once the post is blinded.
                long postIdx = Long.parseLong(ids.get(0));
                if (!posts.containsKey(postIdx)) return error(ERROR_NO_POST);
                if (report(postIdx, 0, me) == null) return error(ERROR_NO_POST_REPORT);
                data.addProperty("actionType", intOf(posts.get(postIdx), "blindFlag", 0) == 1 ? 1 : 0);
                break;
            }
            case "POST /posts/#/redbell/": {
                // A report on the post (its reason in description), kept once per reporter with the moim's reports.
                long postIdx = Long.parseLong(ids.get(0));
                if (!posts.containsKey(postIdx)) return error(ERROR_NO_POST);
                JsonObject report = report(postIdx, 0, me);
                if (report == null) {
                    report = new JsonObject();
                    report.addProperty("useridx", me);
                    report.add("description", request.get("description"));
                    report.addProperty("postIdx", postIdx);
                    report.addProperty("postRedbellIdx", nextIdx.getAndIncrement());
                    reports.computeIfAbsent(posts.get(postIdx).get("moimIdx").getAsLong(), k -> new CopyOnWriteArrayList<>()).add(report);
                }
                data.add("postRedbellIdx", report.get("postRedbellIdx"));
                break;
            }
            case "POST /moims/#/posts/": {
                long moimIdx = Long.parseLong(ids.get(0));
                if (!members.getOrDefault(moimIdx, Map.of()).containsKey(me)) return error(ERROR_NOT_MEMBER);
                JsonObject post = new JsonObject();
                long postIdx = nextIdx.getAndIncrement();
                post.addProperty("postIdx", postIdx);
                post.addProperty("moimIdx", moimIdx);
                post.addProperty("useridx", me);
                post.add("menuIdx", request.get("menuIdx"));
                post.add("title", request.get("title"));
                post.addProperty("postType", intOf(request, "postType", 1));
                post.addProperty("created", timestamp());
                JsonArray items = request.has("postItemList")
                        ? JsonParser.parseString(request.get("postItemList").getAsString()).getAsJsonArray() : new JsonArray();
                for (JsonElement item : items) {
                    item.getAsJsonObject().addProperty("postIdx", postIdx);
                    item.getAsJsonObject().addProperty("moimIdx", moimIdx);
                    if (intOf(item.getAsJsonObject(), "itemType", 0) == 9) {
                        // An event item is made as the moim's own event is, and takes its index.
                        item.getAsJsonObject().addProperty("calendarIdx",
                                server.calendarEndpoints.savePostEvent(me, moimIdx, postIdx, request.get("menuIdx"), item.getAsJsonObject()));
                    }
                    if (!item.getAsJsonObject().has("voteItemList")) continue;
                    // A vote takes its post's index as voteIdx; its choices get their own.
                    item.getAsJsonObject().addProperty("voteIdx", postIdx);
                    item.getAsJsonObject().addProperty("useridx", me);
                    for (JsonElement choice : item.getAsJsonObject().getAsJsonArray("voteItemList")) {
                        choice.getAsJsonObject().addProperty("voteItemIdx", nextIdx.getAndIncrement());
                        choice.getAsJsonObject().addProperty("voteIdx", postIdx);
                    }
                }
                post.add("postItemList", items);
                posts.put(postIdx, post);
                comments.put(postIdx, new CopyOnWriteArrayList<>());
                emotions.put(postIdx, new ConcurrentHashMap<>());
                voteResponses.put(postIdx, new ConcurrentHashMap<>());
                data.add("postInfo", post(postIdx, me));
                List<String> mentioned = mentions(moimIdx, request.get("title") + " " + request.get("postItemList"), me);
                for (String member : memberIdxs(moimIdx)) {
                    if (!member.equals(me)) pushMoim(member, mentioned.contains(member) ? 2 : 1, moimIdx, postIdx, me, request.get("title"));
                }
                break;
            }
            case "GET /moims/#/posts/":
            case "GET /moims/#/notice/":
            case "GET /moims/#/notice/home/":
            case "GET /moims/#/search/": {
                long moimIdx = Long.parseLong(ids.get(0));
                long menuIdx = request.has("menuIdx") ? request.get("menuIdx").getAsLong() : 0;
                String keyword = request.has("keyword") ? request.get("keyword").getAsString() : null;
                JsonArray list = new JsonArray();
                List<Long> idxs = new ArrayList<>(posts.keySet());
                idxs.sort((a, b) -> Long.compare(b, a));
                for (long postIdx : idxs) {
                    JsonObject post = posts.get(postIdx);
                    if (post.get("moimIdx").getAsLong() != moimIdx) continue;
                    if (menuIdx > 0 && post.get("menuIdx").getAsLong() != menuIdx) continue;
                    if (path.contains("/notice/") && post.get("postType").getAsInt() == 1) continue;
                    if (keyword != null && !wordsOf(post).contains(keyword)) continue;
                    list.add(post(postIdx, me));
                }
                data.add("postInfoList", list);
                data.add("moimUserProfileList", profiles(moimIdx));
                JsonObject page = new JsonObject();
                page.addProperty("totalCount", list.size());
                page.addProperty("hasNextPage", false);
                data.add("pageInfo", page);
                break;
            }
            case "GET /posts/#/":
            case "PUT /posts/#/":
            case "DELETE /posts/#/": {
                long postIdx = Long.parseLong(ids.get(0));
                JsonObject post = posts.get(postIdx);
                if (post == null) return error(ERROR_NO_POST);
                if (!method.equals("GET") && !me.equals(post.get("useridx").getAsString())) return error(ERROR_NOT_MEMBER);
                if (method.equals("DELETE")) {
                    posts.remove(postIdx);
                    data.addProperty("postIdx", postIdx);
                    break;
                }
                if (method.equals("PUT")) {
                    if (request.has("title")) post.add("title", request.get("title"));
                    if (request.has("menuIdx")) post.add("menuIdx", request.get("menuIdx"));
                    if (request.has("postItemList")) {
                        post.add("postItemList", JsonParser.parseString(request.get("postItemList").getAsString()));
                    }
                }
                data.add("postInfo", post(postIdx, me));
                data.add("moimUserProfileList", profiles(post.get("moimIdx").getAsLong()));
                data.addProperty("finishJoinCheck", joins.values().stream().anyMatch(join -> join.get("postIdx").getAsLong() == postIdx && join.get("finished").getAsBoolean()));
                break;
            }
            case "POST /posts/#/notice/":
            case "DELETE /posts/#/notice/": {
                JsonObject post = posts.get(Long.parseLong(ids.get(0)));
                if (post == null) return error(ERROR_NO_POST);
                post.addProperty("postType", method.equals("POST") ? intOf(request, "noticeType", 2) : 1);
                data.add("postInfo", post(post.get("postIdx").getAsLong(), me));
                break;
            }
            case "GET /posts/#/comments/":
            case "POST /posts/#/comments/": {
                long postIdx = Long.parseLong(ids.get(0));
                if (!posts.containsKey(postIdx)) return error(ERROR_NO_POST);
                if (method.equals("POST")) {
                    JsonObject comment = new JsonObject();
                    comment.addProperty("commentIdx", nextIdx.getAndIncrement());
                    comment.addProperty("useridx", me);
                    comment.add("description", request.get("description"));
                    comment.addProperty("secretFlag", intOf(request, "secretFlag", 0));
                    comment.add("commentItemList", new JsonArray());
                    comment.addProperty("created", timestamp());
                    comments.get(postIdx).add(comment);
                    JsonObject post = posts.get(postIdx);
                    String writer = post.get("useridx").getAsString();
                    // The members it mentions get "mentioned in a comment" (5); the post's writer, if someone else, "comment on my post" (4).
                    long moimIdx = post.get("moimIdx").getAsLong();
                    List<String> mentioned = mentions(moimIdx, String.valueOf(request.get("description")), me);
                    for (String member : mentioned) pushMoim(member, 5, moimIdx, postIdx, me, request.get("description"));
                    if (!writer.equals(me) && !mentioned.contains(writer)) pushMoim(writer, 4, moimIdx, postIdx, me, request.get("description"));
                    data.add("commentInfo", comment);
                    data.addProperty("commentIdx", comment.get("commentIdx").getAsLong());
                }
                data.add("commentInfoList", toArray(comments.get(postIdx)));
                data.add("comments", comments(postIdx));
                break;
            }
            case "PUT /posts/#/comments/#/":
            case "DELETE /posts/#/comments/#/": {
                long postIdx = Long.parseLong(ids.get(0));
                long commentIdx = Long.parseLong(ids.get(1));
                for (JsonObject comment : comments.getOrDefault(postIdx, List.of())) {
                    if (comment.get("commentIdx").getAsLong() != commentIdx) continue;
                    if (!me.equals(comment.get("useridx").getAsString())) return error(ERROR_NOT_MEMBER);
                    if (method.equals("DELETE")) comments.get(postIdx).remove(comment);
                    else comment.add("description", request.get("description"));
                    data.add("commentInfo", comment);
                }
                break;
            }
            case "GET /posts/#/emotions/":
            case "POST /posts/#/emotions/":
            case "PUT /posts/#/emotions/#/":
            case "DELETE /posts/#/emotions/#/": {
                long postIdx = Long.parseLong(ids.get(0));
                Map<String, JsonObject> byUser = emotions.get(postIdx);
                if (byUser == null) return error(ERROR_NO_POST);
                if (method.equals("DELETE")) {
                    byUser.remove(me);
                } else if (!method.equals("GET")) {
                    JsonObject emotion = new JsonObject();
                    emotion.addProperty("postIdx", postIdx);
                    emotion.addProperty("useridx", me);
                    emotion.addProperty("emotionIdx", String.valueOf(nextIdx.getAndIncrement()));
                    emotion.addProperty("emotionType", intOf(request, "emotionType", 1));
                    byUser.put(me, emotion);
                    data.add("emotionInfo", emotion);
                    data.add("emotionIdx", emotion.get("emotionIdx"));
                }
                data.add("emotionInfoList", toArray(byUser.values()));
                data.add("postInfo", post(postIdx, me));
                data.add("pickInfoList", picks(postIdx));
                data.addProperty("isPick", !picks(postIdx).isEmpty());
                break;
            }
            case "GET /posts/#/usercheck/":
            case "GET /posts/#/useruncheck/": {
                JsonObject post = posts.get(Long.parseLong(ids.get(0)));
                if (post == null) return error(ERROR_NO_POST);
                data.add("userList", idList(members.get(post.get("moimIdx").getAsLong()).keySet()));
                break;
            }
            case "POST /join/#/barCode/check/":
            case "POST /join/#/barCode/finish/": {
                // The event's attendance check: the moim's staff (auth 500) and managers check in each applicant once
                // by his membership card number; a manager or sub-manager ends the check.
                long joinIdx = Long.parseLong(ids.get(0));
                JsonObject join = joins.get(joinIdx);
                if (join == null) return error(ERROR_NO_POST);
                long moimIdx = join.get("moimIdx").getAsLong();
                JsonObject profile = members.getOrDefault(moimIdx, Map.of()).get(me);
                boolean finish = shape.toString().endsWith("/finish/");
                if (profile == null || profile.get("userAuth").getAsInt() > (finish ? 200 : 500)) return error(ERROR_NO_CHECKING_RIGHTS);
                if (join.get("finished").getAsBoolean()) return error(ERROR_CHECK_ENDED);
                if (finish) {
                    join.addProperty("finished", true);
                } else {
                    String cardNo = request.has("memberCardNo") ? request.get("memberCardNo").getAsString().trim() : "";
                    JsonObject applied = null;
                    // The card number (as card() gives it) of an applicant who did not lose the instant win (checkStatus 3).
                    for (Map.Entry<String, JsonObject> each : joinApplies.get(joinIdx).entrySet()) {
                        if (String.format("%06d%06d", moimIdx, Long.parseLong(each.getKey())).equals(cardNo)
                                && each.getValue().get("checkStatus").getAsInt() != 3) applied = each.getValue();
                    }
                    if (applied == null) return error(ERROR_NOT_APPLIED);
                    if (applied.has("checkedIn")) return error(ERROR_CHECKED_IN);
                    applied.addProperty("checkedIn", timestamp());
                }
                data.addProperty("ret", true);
                break;
            }
            case "GET /posts/#/votes/":
            case "POST /posts/#/votes/response/":
            case "POST /posts/#/votes/complete/": {
                // The path's index is the vote's, which is its post's.
                long postIdx = Long.parseLong(ids.get(0));
                JsonObject vote = voteOf(postIdx);
                if (vote == null) return error(ERROR_NO_POST);
                if (shape.toString().endsWith("/response/")) {
                    if (vote.has("isComplete") && vote.get("isComplete").getAsInt() == 1) return error(ERROR_VOTE_CLOSED);
                    voteResponses.get(postIdx).put(me, arrayOf(request, "voteItemIdxList"));
                } else if (shape.toString().endsWith("/complete/")) {
                    if (!me.equals(vote.get("useridx").getAsString())) return error(ERROR_NOT_MEMBER);
                    vote.addProperty("isComplete", 1);
                }
                data.add("vote", voteResult(postIdx));
                break;
            }
            case "GET /moims/#/votes/": {
                long moimIdx = Long.parseLong(ids.get(0));
                JsonArray list = new JsonArray();
                for (long postIdx : posts.keySet()) {
                    if (posts.get(postIdx).get("moimIdx").getAsLong() == moimIdx && voteOf(postIdx) != null) {
                        list.add(voteResult(postIdx));
                    }
                }
                data.add("voteList", list);
                break;
            }
            case "POST /join/#/": {
                // An apply to the operator's event: an instant win (joinType 0) wins while its prizes last, then
                // loses; an application (1) is taken. A second apply is refused with the member's standing.
                long joinIdx = Long.parseLong(ids.get(0));
                JsonObject event = joins.get(joinIdx);
                if (event == null) return error(ERROR_NO_POST);
                long moimIdx = event.get("moimIdx").getAsLong();
                if (!members.get(moimIdx).containsKey(me)) return error(ERROR_NOT_MEMBER);
                Map<String, JsonObject> applies = joinApplies.get(joinIdx);
                synchronized (event) {
                    JsonObject mine = applies.get(me);
                    if (mine != null) return error(mine.get("checkStatus").getAsInt() == 3 ? ERROR_ALREADY_LOST : ERROR_ALREADY_APPLIED);
                    int status = 1;
                    if (event.get("joinType").getAsInt() == 0) {
                        int prizes = event.get("prizes").getAsInt();
                        status = prizes > 0 ? 2 : 3;
                        if (prizes > 0) event.addProperty("prizes", prizes - 1);
                    }
                    mine = new JsonObject();
                    mine.addProperty("useridx", me);
                    java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm", java.util.Locale.KOREA);
                    format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+0900"));
                    mine.addProperty("time", format.format(new java.util.Date()));
                    mine.addProperty("number", applies.size() + 1);
                    mine.add("name", members.get(moimIdx).get(me).get("nickname"));
                    mine.addProperty("checkStatus", status);
                    applies.put(me, mine);
                    data.addProperty("joinResult", status == 3 ? 0 : 1);
                    data.addProperty("checkStatus", status);
                }
                break;
            }
            case "GET /moims/#/options/": {
                // The moim's options that the request names (options: a comma list), as the operator set them.
                long moimIdx = Long.parseLong(ids.get(0));
                if (!moims.containsKey(moimIdx)) return error(ERROR_NOT_MEMBER);
                JsonObject all = moims.get(moimIdx).getAsJsonObject("options");
                JsonObject options = new JsonObject();
                for (String key : strings(request, "options")) if (all.has(key)) options.add(key, all.get(key));
                data.add("options", options);
                break;
            }
            case "GET /moims/#/posts/join/": {
                // The moim's events, newest first (joinCheckView 1: all of them, else those whose check is open), and
                // those the requester applied to (completedJoinPostsList), each with the requester's checkStatus.
                long moimIdx = Long.parseLong(ids.get(0));
                if (!members.getOrDefault(moimIdx, Map.of()).containsKey(me)) return error(ERROR_NOT_MEMBER);
                JsonArray list = new JsonArray();
                JsonArray applied = new JsonArray();
                List<Long> joinIdxs = new ArrayList<>(joins.keySet());
                joinIdxs.sort(java.util.Comparator.reverseOrder());
                for (long joinIdx : joinIdxs) {
                    JsonObject event = joins.get(joinIdx);
                    if (event.get("moimIdx").getAsLong() != moimIdx || !posts.containsKey(event.get("postIdx").getAsLong())) continue;
                    JsonObject mine = joinApplies.get(joinIdx).get(me);
                    JsonObject row = new JsonObject();
                    row.add("postIdx", event.get("postIdx"));
                    row.add("title", event.get("title"));
                    row.addProperty("checkStatus", mine != null ? mine.get("checkStatus").getAsInt() : 0);
                    if (intOf(request, "joinCheckView", 0) == 1 || !event.get("finished").getAsBoolean()) list.add(row);
                    if (mine != null) applied.add(row);
                }
                data.add("joinPostsList", list);
                data.add("completedJoinPostsList", applied);
                break;
            }
            case "GET /join/#/my/":
            case "GET /join/#/my/result/": {
                // The requester's application to the event (time, number, name) and its checkStatus (0: none yet).
                JsonObject event = joins.get(Long.parseLong(ids.get(0)));
                if (event == null) return error(ERROR_NO_POST);
                if (!members.get(event.get("moimIdx").getAsLong()).containsKey(me)) return error(ERROR_NOT_MEMBER);
                JsonObject mine = joinApplies.get(Long.parseLong(ids.get(0))).get(me);
                if (mine != null && shape.toString().endsWith("/my/")) for (String key : new String[]{"time", "number", "name"}) data.add(key, mine.get(key));
                data.addProperty("checkStatus", mine != null ? mine.get("checkStatus").getAsInt() : 0);
                break;
            }
            default:
                return null;
        }
        JsonObject response = new JsonObject();
        response.addProperty("errorCode", error);
        response.add("data", data);
        return response;
    }

    private String requester(JsonObject request) {
        if (request.has("useridx")) return request.get("useridx").getAsString();
        String certi = request.has("certiKey") ? request.get("certiKey").getAsString() : null;
        String useridx = server.useridxOfSession(certi);
        return useridx != null ? useridx : "";
    }

    /**
     * The moim push the app takes on its user topic: {"moim": {alarmIdx, alarmType, useridx, message,
     * etc: {moimIdx, requestUser, objectIdx, etc: [moim name, the requester's nickname, more...]}}, "noti": true}.
     */
    private void pushMoim(String useridx, int alarmType, long moimIdx, long objectIdx, String requester, JsonElement message, String... more) {
        JsonObject etc = new JsonObject();
        etc.addProperty("moimIdx", moimIdx);
        etc.addProperty("requestUser", requester);
        etc.addProperty("objectIdx", objectIdx);
        JsonArray names = new JsonArray();
        names.add(moims.get(moimIdx).get("name"));
        JsonObject profile = members.get(moimIdx).get(requester);
        names.add(profile != null ? profile.get("nickname").getAsString() : server.usernameOf(requester));
        for (String each : more) names.add(each);
        etc.add("etc", names);
        JsonObject moim = new JsonObject();
        moim.addProperty("alarmIdx", nextIdx.getAndIncrement());
        moim.addProperty("alarmType", alarmType);
        moim.addProperty("useridx", requester);
        moim.add("message", message);
        moim.add("etc", etc);
        JsonObject push = new JsonObject();
        push.add("moim", moim);
        push.addProperty("noti", true);
        server.chatRoomEndpoints.pushTo(useridx, push);
    }

    /** A time as the app reads it (AppUtils.getTimestampFormat: yyyyMMddHHmmss, Korea time). */
    static String timestamp() {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.KOREA);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+0900"));
        return format.format(new java.util.Date());
    }

    /** The artists' picks of a post: each artist that commented on it or chose an emotion for it. */
    private JsonArray picks(long postIdx) {
        Map<String, JsonObject> byArtist = new java.util.LinkedHashMap<>();
        for (JsonObject comment : comments.get(postIdx)) {
            String user = comment.get("useridx").getAsString();
            if (server.bubbleEndpoints.isArtist(user)) byArtist.computeIfAbsent(user, this::pick).addProperty("isComment", true);
        }
        for (JsonObject emotion : emotions.get(postIdx).values()) {
            String user = emotion.get("useridx").getAsString();
            if (!server.bubbleEndpoints.isArtist(user)) continue;
            byArtist.computeIfAbsent(user, this::pick).addProperty("isEmotion", true);
            byArtist.get(user).add("emotionType", emotion.get("emotionType"));
        }
        return toArray(byArtist.values());
    }

    private JsonObject pick(String useridx) {
        JsonObject pick = new JsonObject();
        pick.addProperty("useridx", useridx);
        return pick;
    }

    private static JsonObject error(int code) {
        JsonObject response = new JsonObject();
        response.addProperty("errorCode", code);
        return response;
    }

    private void addMember(long moimIdx, String useridx, JsonObject request, int auth) {
        members.get(moimIdx).put(useridx, profileOf(moimIdx, useridx, request, auth));
    }

    private JsonObject profileOf(long moimIdx, String useridx, JsonObject request, int auth) {
        JsonObject profile = new JsonObject();
        profile.addProperty("moimIdx", moimIdx);
        profile.addProperty("useridx", useridx);
        profile.addProperty("username", server.usernameOf(useridx));
        String nickname = request.has("nickname") && !request.get("nickname").isJsonNull()
                ? request.get("nickname").getAsString() : server.usernameOf(useridx);
        profile.addProperty("nickname", nickname);
        for (String key : new String[]{"profileMessage", "profileImg", "profileThumbImg", "profileBgImg", "policyTypeList"}) {
            if (request.has(key)) profile.add(key, request.get(key));
        }
        profile.addProperty("userAuth", auth);
        profile.addProperty("originAuth", auth);
        return profile;
    }

    /** The moim's members (other than the writer) that a text mentions as the app writes a mention: @[useridx]. */
    private List<String> mentions(long moimIdx, String text, String writer) {
        List<String> mentioned = new ArrayList<>();
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("@ ?\\[(\\d+)\\]").matcher(text);
        while (matcher.find()) {
            String user = matcher.group(1);
            if (!user.equals(writer) && !mentioned.contains(user) && members.get(moimIdx).containsKey(user)) mentioned.add(user);
        }
        return mentioned;
    }

    private boolean isManager(long moimIdx, String useridx) {
        JsonObject moim = moims.get(moimIdx);
        return moim != null && (useridx.equals(moim.get("manager").getAsString())
                || moim.getAsJsonArray("subManagers").contains(new com.google.gson.JsonPrimitive(useridx)));
    }

    private String relation(long moimIdx, String useridx) {
        if (members.getOrDefault(moimIdx, Map.of()).containsKey(useridx)) return "join";
        if (leaveRequests.getOrDefault(moimIdx, Map.of()).containsKey(useridx)) return "leaveRequest";
        if (joinRequests.getOrDefault(moimIdx, Map.of()).containsKey(useridx)) return "joinRequest";
        if (invites.getOrDefault(moimIdx, Map.of()).containsKey(useridx)) return "invite";
        return "none";
    }

    /** The moim as that user sees it. */
    private JsonObject summary(long moimIdx, String useridx) {
        JsonObject moim = moims.get(moimIdx).deepCopy();
        moim.addProperty("memberCount", members.get(moimIdx).size());
        moim.addProperty("relationStatus", relation(moimIdx, useridx));
        moim.addProperty("isFavorite", favorites.getOrDefault(useridx, List.of()).contains(moimIdx));
        JsonObject hash = new JsonObject();
        for (JsonObject profile : members.get(moimIdx).values()) hash.add(profile.get("useridx").getAsString(), profile);
        moim.add("moimUserInfoHash", hash);
        return moim;
    }

    private JsonArray profiles(long moimIdx) {
        return toArray(members.getOrDefault(moimIdx, Map.of()).values());
    }

    private JsonObject comments(long postIdx) {
        JsonObject list = new JsonObject();
        List<JsonObject> all = comments.getOrDefault(postIdx, List.of());
        list.add("commentInfoList", toArray(all));
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", all.size());
        page.addProperty("hasNextPage", false);
        page.addProperty("hasPreviousPage", false);
        list.add("pageInfo", page);
        return list;
    }

    /** The post as that user sees it, with its counts, comments, the user's emotion and his standing in its events. */
    private JsonObject post(long postIdx, String useridx) {
        JsonObject post = posts.get(postIdx).deepCopy();
        post.addProperty("commentCount", comments.get(postIdx).size());
        post.add("comments", comments(postIdx));
        Map<String, JsonObject> byUser = emotions.get(postIdx);
        post.addProperty("emotionCount", byUser.size());
        post.add("emotionInfoList", toArray(byUser.values()));
        if (byUser.containsKey(useridx)) post.add("myEmotionInfo", byUser.get(useridx));
        if (voteOf(postIdx) != null) post.getAsJsonArray("postItemList").set(indexOfVote(postIdx), voteResult(postIdx));
        for (JsonElement item : post.getAsJsonArray("postItemList")) {
            if (!item.getAsJsonObject().has("joinIdx")) continue;
            // An event item carries the user's standing in it (checkStatus, 0: none yet).
            JsonObject mine = joinApplies.getOrDefault(item.getAsJsonObject().get("joinIdx").getAsLong(), Map.of()).get(useridx);
            item.getAsJsonObject().addProperty("checkStatus", mine != null ? mine.get("checkStatus").getAsInt() : 0);
        }
        return post;
    }

    private JsonObject voteOf(long postIdx) {
        JsonObject post = posts.get(postIdx);
        if (post == null) return null;
        int index = indexOfVote(postIdx);
        return index < 0 ? null : post.getAsJsonArray("postItemList").get(index).getAsJsonObject();
    }

    private int indexOfVote(long postIdx) {
        JsonArray items = posts.get(postIdx).getAsJsonArray("postItemList");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAsJsonObject().has("voteItemList")) return i;
        }
        return -1;
    }

    /** The vote of a post with each choice's count and voters, and the count of all votes and voters. */
    private JsonObject voteResult(long postIdx) {
        JsonObject vote = voteOf(postIdx).deepCopy();
        Map<String, JsonArray> responses = voteResponses.get(postIdx);
        int total = 0;
        for (JsonElement element : vote.getAsJsonArray("voteItemList")) {
            JsonObject choice = element.getAsJsonObject();
            JsonArray voters = new JsonArray();
            for (Map.Entry<String, JsonArray> response : responses.entrySet()) {
                for (JsonElement chosen : response.getValue()) {
                    if (chosen.getAsLong() != choice.get("voteItemIdx").getAsLong()) continue;
                    JsonObject voter = new JsonObject();
                    voter.addProperty("useridx", response.getKey());
                    voters.add(voter);
                }
            }
            choice.addProperty("voteNumber", voters.size());
            choice.add("userList", voters);
            total += voters.size();
        }
        vote.addProperty("totalVoteNumber", total);
        vote.addProperty("totalParticipateNumber", responses.size());
        if (!vote.has("isComplete")) vote.addProperty("isComplete", 0);
        return vote;
    }

    private JsonObject menuOf(long moimIdx, long menuIdx) {
        for (JsonObject menu : menus.getOrDefault(moimIdx, List.of())) {
            if (menu.get("menuIdx").getAsLong() == menuIdx) return menu;
        }
        return null;
    }

    /** The membership card of a member: the moim, the member's grade and card number, the paid period and whether it may be extended. */
    private JsonObject card(long moimIdx, String useridx) {
        JsonObject profile = members.get(moimIdx).get(useridx);
        JsonObject card = new JsonObject();
        card.addProperty("moimIdx", moimIdx);
        card.add("name", moims.get(moimIdx).get("name"));
        card.add("originAuth", profile.get("userAuth"));
        card.addProperty("memberCardNo", String.format("%06d%06d", moimIdx, Long.parseLong(useridx)));
        if (profile.has("paidUsageTo")) {
            card.add("paidUsageFrom", profile.get("paidUsageFrom"));
            card.add("paidUsageTo", profile.get("paidUsageTo"));
            // A paid member's card may be extended (MembershipCardInfo.ACE_NEED_TO_EXTEND): by a code, from the card's Confirm.
            card.addProperty("aceExtendFlag", 1);
        }
        if (membershipInfos.containsKey(useridx)) card.add("membershipInfoGlobal", membershipInfos.get(useridx));
        return card;
    }

    private JsonObject albumOf(long moimIdx, long albumIdx) {
        for (JsonObject album : albums.getOrDefault(moimIdx, List.of())) {
            if (album.get("albumIdx").getAsLong() == albumIdx) return album;
        }
        return null;
    }

    /** The files of an album (all the moim's for albumIdx 0), newest first. */
    private List<JsonObject> filesOf(long moimIdx, long albumIdx) {
        List<JsonObject> files = new ArrayList<>();
        for (JsonObject file : albumFiles.values()) {
            if (file.get("moimIdx").getAsLong() != moimIdx) continue;
            if (albumIdx > 0 && file.get("albumIdx").getAsLong() != albumIdx) continue;
            files.add(file);
        }
        files.sort((a, b) -> Long.compare(b.get("attachIdx").getAsLong(), a.get("attachIdx").getAsLong()));
        return files;
    }

    private JsonArray favoriteMenuList(long moimIdx, String useridx) {
        JsonArray list = new JsonArray();
        for (long menuIdx : favoriteMenus.getOrDefault(moimIdx + "/" + useridx, List.of())) list.add(menuIdx);
        return list;
    }

    /**
     * The read, write and comment authority of a menu (the lowest grade that may), from the
     * request's menuAuth or its own fields, 900 (every member) unless given.
     */
    private static JsonObject menuAuth(JsonObject request) {
        if (request.has("menuAuth")) {
            JsonElement sent = request.get("menuAuth");
            request = sent.isJsonObject() ? sent.getAsJsonObject() : JsonParser.parseString(sent.getAsString()).getAsJsonObject();
        }
        JsonObject auth = new JsonObject();
        for (String key : new String[]{"readAuth", "writeAuth", "commentWriteAuth"}) auth.addProperty(key, intOf(request, key, 900));
        return auth;
    }

    private static int intOf(JsonObject request, String key, int fallback) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsInt() : fallback;
    }

    /** The first of those fields that the request has, as an array (a JSON string, a comma list or one value). */
    private static JsonArray arrayOf(JsonObject request, String... keys) {
        for (String key : keys) {
            if (!request.has(key)) continue;
            JsonElement value = request.get(key);
            if (value.isJsonArray()) return value.getAsJsonArray();
            String text = value.getAsString();
            if (text.startsWith("[")) return JsonParser.parseString(text).getAsJsonArray();
            JsonArray list = new JsonArray();
            for (String part : text.split(",")) if (!part.isEmpty()) list.add(part.trim());
            return list;
        }
        return new JsonArray();
    }

    private static List<String> strings(JsonObject request, String... keys) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : arrayOf(request, keys)) list.add(element.getAsString());
        return list;
    }

    private static JsonArray idList(Iterable<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) list.add(id);
        return list;
    }

    private static JsonArray toArray(Iterable<JsonObject> objects) {
        JsonArray list = new JsonArray();
        for (JsonObject object : objects) list.add(object);
        return list;
    }

    /** What a post's search reads: its title and each item's title and text. */
    private static String wordsOf(JsonObject post) {
        StringBuilder words = new StringBuilder();
        List<JsonObject> parts = new ArrayList<>();
        parts.add(post);
        for (JsonElement item : post.getAsJsonArray("postItemList")) parts.add(item.getAsJsonObject());
        for (JsonObject part : parts) {
            for (String key : new String[]{"title", "description"}) {
                if (part.has(key) && part.get(key).isJsonPrimitive()) words.append(part.get(key).getAsString()).append('\n');
            }
        }
        return words.toString();
    }
}
