package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the backend's e-mail sign-up calls (part of BackendServer, which can't be had here):
 * <ul>
 * <li>POST /api/v1/signUp/sendEmailCode/: makes a new six-digit code for the address and keeps it
 * (the mail a user would read; lastCodeFor tells it).</li>
 * <li>POST /api/v1/signUp/confirmEmailCode/: ret is true only for the last code made for the
 * address, which then counts as confirmed.</li>
 * <li>POST /api/v1/signUp/: makes the account of a confirmed address with the given user name,
 * issues its session key (certi) and answers it as myUserInfo.</li>
 * <li>POST /api/v1/password/sendEmailCode/ and /api/v1/password/confirmEmailCode/: the same for
 * a password reset; PUT /api/v1/password/ then sets the password of that account (BackendServer).</li>
 * </ul>
 */
public class AccountEndpoints {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> confirmed = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Set<String> resetting = ConcurrentHashMap.newKeySet();
    private final BackendServer server;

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

    /** The answer to a request on that path, or null when the path is not one of these. */
    JsonObject handle(String path, JsonObject request) {
        JsonObject response = new JsonObject();
        switch (path) {
            case "/api/v1/signUp/sendEmailCode/":
            case "/api/v1/password/sendEmailCode/":
                codes.put(request.get("email").getAsString(), String.format("%06d", random.nextInt(1_000_000)));
                response.addProperty("ret", true);
                return response;
            case "/api/v1/signUp/confirmEmailCode/": {
                String email = request.get("email").getAsString();
                boolean right = request.has("emailCode") && request.get("emailCode").getAsString().equals(codes.get(email));
                if (right) confirmed.add(email);
                response.addProperty("ret", right);
                return response;
            }
            case "/api/v1/password/confirmEmailCode/": {
                String email = request.get("email").getAsString();
                boolean right = request.get("emailCode").getAsString().equals(codes.get(email));
                if (right) resetting.add(email);
                response.addProperty("ret", right);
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
                response.addProperty("ret", true);
                response.add("myUserInfo", user);
                return response;
            }
            default:
                return null;
        }
    }
}
