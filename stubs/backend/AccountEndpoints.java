package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the backend's e-mail sign-up calls (part of BackendServer, which can't be had here):
 * <ul>
 * <li>POST /api/v1/signUp/sendEmailCode/: makes a new six-digit code for the address and keeps it
 * (the mail a user would read; lastCodeFor tells it); an address that is no e-mail gets error 30012.
 * The protector screen sends its mail through it too, or through /api/v1/auth/sendEmailCode/ and
 * /api/v1/auth/confirmEmailCode/ for a moim's protector (the same codes).</li>
 * <li>POST /api/v1/signUp/confirmEmailCode/: ret is true only for the last code made for the
 * address, which then counts as confirmed; another code answers errorCode 30018 (the code's mismatch).</li>
 * <li>POST /api/v1/signUp/: makes the account of a confirmed address with the given user name,
 * keeps the optional region, birthday and gender and the agreed policies sent with it, issues its
 * session key (certi) and answers it as myUserInfo.</li>
 * <li>POST /api/v1/password/sendEmailCode/ and /api/v1/password/confirmEmailCode/: the same for
 * a password reset; PUT /api/v1/password/ then sets the password of that account (BackendServer).</li>
 * <li>POST /api/v1/myUser/sendEmailCode2/ and /api/v1/myUser/confirmEmailCode/: the same for the
 * signed-in account's own address; the right code ends a temporary account (setTemporary, answered
 * as isTempAccount in signInInfo).</li>
 * <li>GET /api/v1/serverTime/ (this machine's clock as yyMMddHHmmss at GMT+9, the form the app parses).</li>
 * <li>Main-screen popups: GET /api/v1/getPopUp/ (the notice set with setPopup).</li>
 * <li>Policies: GET /api/v1/policyList (listType required / optional / all, with the caller's
 * agreeList), POST and DELETE /api/v1/userPolicyAgreement/, GET /api/v1/userPolicyInfo (the consent policy of an
 * optional profile field, msgType field + "_info").</li>
 * <li>PUT /api/v1/myUser/ageStatus/ (kept per user with the protector's name and e-mail sent with
 * it, and carried in the next sign-in answer, signInInfo, with isProtectorInfoRequired while a minor has none), GET/POST optional profile, GET /api/v1/userids/ (is the search id free),
 * POST /api/v1/myUser/userid/ (GET /api/v1/myUser/ is FriendEndpoints', carrying signInInfo).</li>
 * <li>Phone codes: POST /api/v1/signUp/validatePhoneNo/, POST /api/v1/signUp/sendPhoneCode/ (a code
 * per number, read with lastCodeFor), GET /api/v1/signUp/confirmPhoneCode/ (a confirmed number lets
 * an account with a phone, setPhone, sign in on a new device: the sign-in's phoneNo).</li>
 * <li>GET /api/v1/moreMenus/ (the More tab's entries, addMoreMenu), PUT /api/v1/myUser/deviceToken/.</li>
 * <li>POST /api/v1/dropOut/: with the caller's password (none for idType 3) the account is removed, so it can
 * sign in no more; a wrong password is refused.</li>
 * <li>OAuth: GET sign-in / sign-up oAuthURL (the provider's page on this server), validate and
 * sign in an OAuth id linked with linkOAuth, sign up (a new fan account, idType 3: no password, linked to the id); the lobby
 * (signupableCheck, setToken, status) of sign-up waiting.</li>
 * </ul>
 */
public class AccountEndpoints {
    /** The error code the app reads as "the code does not match" (AuthViewModel.getCodeErrorRes). */
    private static final int WRONG_CODE = 30018;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> confirmed = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Set<String> resetting = ConcurrentHashMap.newKeySet();
    private final Set<String> temporary = ConcurrentHashMap.newKeySet();
    private final BackendServer server;
    private final String[][] policies = {{"service", "true"}, {"privacy", "true"}, {"marketing", "false"}};
    private final Map<String, Set<String>> agreements = new ConcurrentHashMap<>();
    private final Map<String, Integer> ageStatus = new ConcurrentHashMap<>();
    private final Map<String, List<String>> protectors = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> profiles = new ConcurrentHashMap<>();
    private final Map<String, String> searchIds = new ConcurrentHashMap<>();
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    private final Map<String, String> phones = new ConcurrentHashMap<>();
    private final Set<String> confirmedPhones = ConcurrentHashMap.newKeySet();
    private final Map<String, String> oAuthIds = new ConcurrentHashMap<>();
    private final Map<String, String> lobby = new ConcurrentHashMap<>();
    private final List<JsonObject> moreMenus = new ArrayList<>();
    private volatile String signupStatus = "READY";
    private volatile JsonObject popup;

    AccountEndpoints(BackendServer server) {
        this.server = server;
    }

    /** The last code sent to the address, as its mail would show it, or null. */
    public String lastCodeFor(String email) {
        return codes.get(email);
    }

    /** The account made for the address, as answered at sign-up, or null. */
    public JsonObject userFor(String email) {
        return users.get(email);
    }

    /** Gives the account with that user id a phone number, checked when it signs in on another device. */
    public void setPhone(String userid, String phoneNo) {
        phones.put(userid, phoneNo);
    }

    /** The account's phone number when it signs in on another device than its last one, else null. */
    String oldPhoneOf(String userid, boolean newDevice) {
        return newDevice ? phones.get(userid) : null;
    }

    /** Whether that number was confirmed with its code; it then becomes the account's number. */
    boolean takeConfirmedPhone(String userid, String phoneNo) {
        if (phoneNo == null || !confirmedPhones.remove(phoneNo)) return false;
        phones.put(userid, phoneNo);
        return true;
    }

    /** The notice popup that GET /api/v1/getPopUp/ answers from now on. */
    public void setPopup(long version, String imageUrl) {
        popup = new JsonObject();
        popup.addProperty("version", version);
        popup.addProperty("imageUrl", imageUrl);
    }

    /** Adds an entry to the More tab's menus (moreType "0", a link when actionUrl is set). */
    public void addMoreMenu(String moreId, String name, String actionUrl) {
        JsonObject menu = new JsonObject();
        menu.addProperty("moreId", moreId);
        JsonObject names = new JsonObject();
        names.addProperty("default", name);
        menu.add("name", names);
        if (actionUrl != null) menu.addProperty("actionUrl", actionUrl);
        menu.addProperty("lineFlag", 1);
        synchronized (moreMenus) {
            moreMenus.add(menu);
        }
    }

    /** Links an OAuth id of a provider group to the account with that user id. */
    public void linkOAuth(String oAuthId, String group, String userid) {
        oAuthIds.put(oAuthId + "/" + group, userid);
    }

    /** What signupableCheck answers: READY (sign up now) or OK (through the lobby), EXCEED, OPEN_YET. */
    public void setSignupStatus(String status) {
        signupStatus = status;
    }

    /** Lets every device waiting in the lobby sign up. */
    public void openLobby() {
        lobby.replaceAll((device, status) -> "READY");
    }

    public Set<String> agreedPolicies(String useridx) {
        return agreements.getOrDefault(useridx, Set.of());
    }

    public Integer ageStatusOf(String useridx) {
        return ageStatus.get(useridx);
    }

    /** The protector's name and e-mail sent with the user's age status, or null. */
    public List<String> protectorOf(String useridx) {
        return protectors.get(useridx);
    }

    public String deviceTokenOf(String useridx) {
        return deviceTokens.get(useridx);
    }

    public String searchIdOf(String useridx) {
        return searchIds.get(useridx);
    }

    public Map<String, String> profileOf(String useridx) {
        return profiles.getOrDefault(useridx, Map.of());
    }

    /** A minor's account (age status 1) that has given no protector yet, as one made before consent was asked. */
    public void setMinor(String useridx) {
        ageStatus.put(useridx, 1);
    }

    /** Makes the account a temporary one, whose e-mail is not verified yet (until its mailed code is confirmed). */
    public void setTemporary(String useridx) {
        temporary.add(useridx);
    }

    public boolean isTemporary(String useridx) {
        return temporary.contains(useridx);
    }

    /** The sign-in answer's isProtectorInfoRequired: a minor (age status 1) with no protector kept. */
    boolean isProtectorInfoRequired(String useridx) {
        return ageStatus.getOrDefault(useridx, 0) == 1 && !protectors.containsKey(useridx);
    }

    /** What the sign-in answer carries of this area: the user's age status (0 until chosen), whether the account is temporary. */
    void signInInfo(String useridx, JsonObject user) {
        user.addProperty("ageStatus", ageStatus.getOrDefault(useridx, 0));
        user.addProperty("isTempAccount", temporary.contains(useridx));
        if (searchIds.containsKey(useridx)) user.addProperty("searchId", searchIds.get(useridx));
    }

    /** The answer to a request on that path, or null when the path is not one of these. */
    JsonObject handle(String method, String path, JsonObject request) {
        JsonObject response = new JsonObject();
        String me = server.useridxOf(request);
        switch (path) {
            case "/api/v1/serverTime/":
                response.addProperty("ret", true);
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyMMddHHmmss", java.util.Locale.KOREA);
                format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+0900"));
                response.addProperty("time", format.format(new java.util.Date()));
                return response;
            case "/api/v1/getPopUp/":
                response.addProperty("ret", true);
                if (popup != null) response.add("popUpInfo", popup);
                return response;
            case "/api/v1/policyList": {
                String type = request.has("listType") ? request.get("listType").getAsString() : "all";
                JsonArray list = new JsonArray();
                for (String[] policy : policies) {
                    if ("required".equals(type) && !"true".equals(policy[1])) continue;
                    if ("optional".equals(type) && "true".equals(policy[1])) continue;
                    list.add(policyJson(policy));
                }
                JsonArray agreed = new JsonArray();
                if (me != null) agreedPolicies(me).forEach(agreed::add);
                response.addProperty("ret", me != null);
                response.add("policyList", list);
                response.add("agreeList", agreed);
                return response;
            }
            case "/api/v1/userPolicyAgreement/": {
                if (me == null) return fail(response, "Sign in first.");
                Set<String> mine = agreements.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
                for (JsonElement type : request.getAsJsonArray("policyTypeList")) {
                    if ("DELETE".equals(method)) mine.remove(type.getAsString());
                    else mine.add(type.getAsString());
                }
                response.addProperty("ret", true);
                response.addProperty("userInfoChangeFlag", false);
                return response;
            }
            case "/api/v1/userPolicyInfo": {
                // The consent policy of an optional profile field (region, birthday, gender); asked at sign-up too.
                String field = request.has("fieldName") ? request.get("fieldName").getAsString() : "";
                if (!List.of("region", "birthday", "gender").contains(field)) return fail(response, "No such field.");
                response.add("policyInfo", policyJson(new String[]{field + "_info", "false"}));
                response.addProperty("isAgree", me != null && agreedPolicies(me).contains(field + "_info"));
                response.addProperty("ret", true);
                return response;
            }
            case "/api/v1/myUser/ageStatus/": {
                if (me == null) return fail(response, "Sign in first.");
                int status = request.get("ageStatus").getAsInt();
                ageStatus.put(me, status);
                if (request.has("protectorEmail")) {
                    protectors.put(me, List.of(request.get("protectorName").getAsString(), request.get("protectorEmail").getAsString()));
                }
                JsonObject mydata = new JsonObject();
                mydata.addProperty("ageStatus", status);
                response.addProperty("ret", true);
                response.add("mydata", mydata);
                return response;
            }
            case "/api/v1/optionalProfile": {
                JsonArray fields = new JsonArray();
                for (String field : new String[]{"region", "birthday", "gender"}) {
                    if (me == null || !profileOf(me).containsKey(field)) fields.add(field);
                }
                response.addProperty("ret", true);
                response.add("fieldList", fields);
                return response;
            }
            case "/api/v1/myUser/userOptionalProfile/": {
                if (me == null) return fail(response, "Sign in first.");
                Map<String, String> profile = profiles.computeIfAbsent(me, k -> new ConcurrentHashMap<>());
                profile.put(request.get("fieldName").getAsString(), request.get("fieldValue").getAsString());
                response.addProperty("ret", true);
                profile.forEach(response::addProperty);
                return response;
            }
            case "/api/v1/userids/": {
                String searchId = request.has("searchId") ? request.get("searchId").getAsString() : "";
                boolean free = searchId.matches("[a-z0-9._]{4,20}") && !searchIds.containsValue(searchId);
                response.addProperty("ret", free);
                if (!free) response.addProperty("msg", "This ID can't be used.");
                return response;
            }
            case "/api/v1/myUser/userid/": {
                String searchId = request.get("searchId").getAsString();
                if (me == null || searchIds.containsValue(searchId)) return fail(response, "This ID can't be used.");
                searchIds.put(me, searchId);
                response.addProperty("ret", true);
                return response;
            }
            case "/api/v1/moreMenus/": {
                JsonArray list = new JsonArray();
                synchronized (moreMenus) {
                    if (moreMenus.isEmpty()) {
                        for (String id : new String[]{"moreMenuSetting", "moreMenuNotice", "moreMenuEmoticon"}) {
                            JsonObject menu = new JsonObject();
                            menu.addProperty("moreId", id);
                            menu.addProperty("lineFlag", 1);
                            moreMenus.add(menu);
                        }
                    }
                    moreMenus.forEach(list::add);
                }
                response.addProperty("ret", true);
                response.add("moreInfo", list);
                return response;
            }
            case "/api/v1/dropOut/": {
                // The password (its SHA-512 hex) is checked unless the account signs in without one (idType 3).
                BackendServer.Account account = server.accountByIdx(me);
                if (account == null) return fail(response, "Sign in first.");
                if (account.idType != 3 && !account.passwordHash.equals(request.get("passwd").getAsString())) {
                    return fail(response, "The password does not match.");
                }
                server.removeAccount(account);
                response.addProperty("ret", true);
                return response;
            }
            case "/api/v1/myUser/deviceToken/": {
                if (me == null) return fail(response, "Sign in first.");
                deviceTokens.put(me, request.get("deviceToken").getAsString());
                response.addProperty("ret", true);
                return response;
            }
            case "/api/v1/signUp/validatePhoneNo/":
                response.addProperty("ret", request.has("phoneNo") && request.get("phoneNo").getAsString().matches("\\+?[0-9]{7,15}"));
                if (!response.get("ret").getAsBoolean()) response.addProperty("msg", "Check the phone number.");
                return response;
            case "/api/v1/signUp/sendPhoneCode/":
                codes.put(request.get("phoneNo").getAsString(), String.format("%06d", random.nextInt(1_000_000)));
                response.addProperty("ret", true);
                return response;
            case "/api/v1/signUp/confirmPhoneCode/": {
                String phone = request.has("phoneNo") ? request.get("phoneNo").getAsString() : "";
                boolean right = request.has("certiNo") && request.get("certiNo").getAsString().equals(codes.get(phone));
                if (right) confirmedPhones.add(phone);
                response.addProperty("ret", right);
                response.addProperty("hasAccount", phones.containsValue(phone));
                if (!right) response.addProperty("msg", "The code does not match.");
                return response;
            }
            case "/api/v1/signIn/oAuthURL/":
            case "/api/v1/signUp/oAuthURL/":
                response.addProperty("ret", true);
                response.addProperty("oAuthUrl", server.url() + "/oauth/" + (path.contains("signIn") ? "signIn" : "signUp"));
                return response;
            case "/api/v1/signIn/oAuth/validate/":
            case "/api/v1/signIn/oAuth/": {
                String userid = oAuthIds.get(request.get("oAuthId").getAsString() + "/" + request.get("oAuthGroup").getAsString());
                if (userid == null) return fail(response, "No account is linked to this sign-in.");
                return server.signInVouched(userid, request, path.endsWith("oAuth/"));
            }
            case "/api/v1/signUp/oAuth/": {
                String oAuthId = request.get("oAuthId").getAsString();
                String email = request.get("email").getAsString();
                if (oAuthIds.containsKey(oAuthId + "/oauth")) return fail(response, "This account is already signed up.");
                // A fan account that signs in through its provider, without a password of its own (idType 3).
                server.addAccount(email, UUID.randomUUID().toString(), request.get("username").getAsString(), 3);
                oAuthIds.put(oAuthId + "/oauth", email);
                return server.signInVouched(email, request, true);
            }
            case "/api/lobby/signupableCheck":
                response.addProperty("status", signupStatus);
                return response;
            case "/api/lobby/setToken":
                lobby.putIfAbsent(deviceOf(request), "WAIT");
                response.addProperty("status", "SUCCESS");
                return response;
            case "/api/lobby/status": {
                String status = lobby.getOrDefault(deviceOf(request), "NOT_REGISTERED");
                response.addProperty("lobbyStatus", status);
                response.addProperty("waitingMinutes", "WAIT".equals(status) ? 5 * lobby.size() : 0);
                return response;
            }
            case "/api/v1/signUp/sendEmailCode/":
            case "/api/v1/password/sendEmailCode/":
            case "/api/v1/auth/sendEmailCode/":
                if (!request.get("email").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    response.addProperty("errorCode", 30012);
                    response.addProperty("ret", false);
                    return response;
                }
                codes.put(request.get("email").getAsString(), String.format("%06d", random.nextInt(1_000_000)));
                response.addProperty("ret", true);
                return response;
            case "/api/v1/myUser/sendEmailCode2/": {
                // The code goes to the signed-in account's own address (its user id).
                BackendServer.Account account = server.accountByIdx(me);
                if (account == null) return fail(response, "Sign in first.");
                codes.put(account.userid, String.format("%06d", random.nextInt(1_000_000)));
                response.addProperty("ret", true);
                return response;
            }
            case "/api/v1/myUser/confirmEmailCode/": {
                // The right code verifies the account's address: it is temporary no more.
                BackendServer.Account account = server.accountByIdx(me);
                if (account == null) return fail(response, "Sign in first.");
                boolean right = request.has("emailCode") && request.get("emailCode").getAsString().equals(codes.get(account.userid));
                if (right) temporary.remove(me);
                response.addProperty("ret", right);
                if (!right) response.addProperty("errorCode", WRONG_CODE);
                return response;
            }
            case "/api/v1/signUp/confirmEmailCode/":
            case "/api/v1/auth/confirmEmailCode/": {
                String email = request.get("email").getAsString();
                boolean right = request.has("emailCode") && request.get("emailCode").getAsString().equals(codes.get(email));
                if (right) confirmed.add(email);
                response.addProperty("ret", right);
                if (!right) response.addProperty("errorCode", WRONG_CODE);
                return response;
            }
            case "/api/v1/password/confirmEmailCode/": {
                String email = request.get("email").getAsString();
                boolean right = request.get("emailCode").getAsString().equals(codes.get(email));
                if (right) resetting.add(email);
                response.addProperty("ret", right);
                if (!right) response.addProperty("errorCode", WRONG_CODE);
                return response;
            }
            case "/api/v1/password/": {
                String email = request.get("userid").getAsString();
                response.addProperty("ret", resetting.remove(email) && server.setPasswordHash(email, request.get("password").getAsString()));
                return response;
            }
            case "/api/v1/signUp/": {
                String email = request.get("email").getAsString();
                if (!confirmed.remove(email)) {
                    response.addProperty("ret", false);
                    return response;
                }
                JsonObject user = new JsonObject();
                user.addProperty("useridx", String.valueOf(1000 + users.size()));
                user.addProperty("userId", email);
                user.addProperty("username", request.get("username").getAsString());
                user.addProperty("certi", UUID.randomUUID().toString());
                users.put(email, user);
                String useridx = user.get("useridx").getAsString();
                for (String field : new String[]{"region", "birthday", "gender"}) {
                    if (request.has(field) && !request.get(field).isJsonNull()) {
                        profiles.computeIfAbsent(useridx, k -> new ConcurrentHashMap<>()).put(field, request.get(field).getAsString());
                    }
                }
                if (request.has("policyTypeList") && request.get("policyTypeList").isJsonArray()) {
                    Set<String> mine = agreements.computeIfAbsent(useridx, k -> ConcurrentHashMap.newKeySet());
                    request.getAsJsonArray("policyTypeList").forEach(type -> mine.add(type.getAsString()));
                }
                response.addProperty("ret", true);
                response.add("myUserInfo", user);
                return response;
            }
            default:
                return null;
        }
    }

    /** The device a lobby request comes from (a device without a key counts as one device). */
    private static String deviceOf(JsonObject request) {
        return request.has("deviceKey") && !request.get("deviceKey").isJsonNull() ? request.get("deviceKey").getAsString() : "";
    }

    private static JsonObject policyJson(String[] policy) {
        JsonObject json = new JsonObject();
        json.addProperty("msgType", policy[0]);
        json.addProperty("isRequired", Boolean.parseBoolean(policy[1]));
        json.addProperty("title", policy[0] + " terms");
        json.addProperty("detailFlag", true);
        return json;
    }

    private static JsonObject fail(JsonObject response, String msg) {
        response.addProperty("ret", false);
        response.addProperty("msg", msg);
        return response;
    }
}
