package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Moim calls of the backend stand-in (see BackendServer), in memory:
 * <ul>
 * <li>POST /moims/: stores a new moim (name, description, type) with the requesting user
 * (useridx) as its manager and first member; answers it as moimSummary with its new index.</li>
 * <li>GET /users/{useridx}/moims/: answers the moims that user belongs to as moimList.</li>
 * </ul>
 * Answers carry the moim API's envelope: errorCode 0 and the payload in data.
 */
class MoimEndpoints {
    private final List<JsonObject> moims = new CopyOnWriteArrayList<>();
    private final List<String> managers = new CopyOnWriteArrayList<>();

    /** The members of a moim (useridx), for the other areas' calls on moims (calendars, chats). */
    List<String> memberIdxs(long moimIdx) {
        List<String> ids = new java.util.ArrayList<>();
        if (moimIdx > 0 && moimIdx <= moims.size()) ids.add(managers.get((int) moimIdx - 1));
        return ids;
    }

    /** The answer to that call, or null when it is no moim call. */
    JsonObject handle(String method, String path, JsonObject request) {
        JsonObject data = new JsonObject();
        if ("POST".equals(method) && path.equals("/moims/")) {
            JsonObject moim = new JsonObject();
            moim.addProperty("moimIdx", moims.size() + 1);
            moim.add("name", request.get("name"));
            moim.add("description", request.get("description"));
            moim.addProperty("manager", request.get("useridx").getAsString());
            moim.addProperty("memberCount", 1);
            moims.add(moim);
            managers.add(request.get("useridx").getAsString());
            data.add("moimSummary", moim);
        } else if ("GET".equals(method) && path.matches("/users/[^/]+/moims/")) {
            String useridx = path.split("/")[2];
            JsonArray list = new JsonArray();
            for (int i = 0; i < moims.size(); i++) {
                if (managers.get(i).equals(useridx)) list.add(moims.get(i));
            }
            data.add("moimList", list);
        } else {
            return null;
        }
        JsonObject response = new JsonObject();
        response.addProperty("errorCode", 0);
        response.add("data", data);
        return response;
    }
}
