package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * Live calls of the backend stand-in (see BackendServer), in memory.
 */
public class LiveEndpoints {
    private final BackendServer server;

    LiveEndpoints(BackendServer server) {
        this.server = server;
    }

    /** The answer to that call, or null when it is no live call. */
    JsonObject handle(HttpExchange exchange, String path, JsonObject request) {
        return null;
    }
}
