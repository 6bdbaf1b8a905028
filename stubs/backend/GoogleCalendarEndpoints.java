package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for Google's Calendar API (which can't be had here), as GoogleCalendarExporter and
 * ExportAccountAddActivity call it through the app's Calendar client when the system property
 * lysn.google.url points at {@code url() + "/google/"}: the events of a calendar under
 * {@code /google/calendar/v3/calendars/{calendarId}/events}, kept in memory per bearer token (one
 * token per Google account; the token itself is Play services' part). GET lists them, POST adds
 * one with a new id, GET, PUT and DELETE on {@code .../events/{eventId}} read, replace and remove
 * one (404 when there is none). Plain JSON, gzip-encoded bodies as the client sends them.
 */
public class GoogleCalendarEndpoints {
    private final Map<String, Map<String, JsonObject>> calendars = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong();

    /** The events that the account with that bearer token has in that calendar; for tests. */
    public List<JsonObject> events(String token, String calendarId) {
        Map<String, JsonObject> events = calendars.get(token + " " + calendarId);
        return events == null ? new ArrayList<>() : new ArrayList<>(events.values());
    }

    /** Answers the call when it is one of the Calendar API's; tells whether it was. */
    boolean handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        // "", google, calendar, v3, calendars, {calendarId}, events[, {eventId}]
        if (parts.length < 7 || !"google".equals(parts[1]) || !"events".equals(parts[6])) return false;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            send(exchange, 401, error(401, "Login Required"));
            return true;
        }
        Map<String, JsonObject> events = calendars.computeIfAbsent(authorization.substring(7) + " " + parts[5], k -> new ConcurrentHashMap<>());
        String method = exchange.getRequestMethod();
        if (parts.length == 7) {
            if ("POST".equals(method)) {
                JsonObject event = readBody(exchange);
                event.addProperty("id", "evt" + nextId.incrementAndGet());
                events.put(event.get("id").getAsString(), event);
                send(exchange, 200, event);
            } else {
                JsonObject list = new JsonObject();
                list.addProperty("kind", "calendar#events");
                JsonArray items = new JsonArray();
                events.values().forEach(items::add);
                list.add("items", items);
                send(exchange, 200, list);
            }
            return true;
        }
        String id = parts[7];
        if (!events.containsKey(id)) {
            send(exchange, 404, error(404, "Not Found"));
        } else if ("PUT".equals(method)) {
            JsonObject event = readBody(exchange);
            event.addProperty("id", id);
            events.put(id, event);
            send(exchange, 200, event);
        } else if ("DELETE".equals(method)) {
            events.remove(id);
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        } else {
            send(exchange, 200, events.get(id));
        }
        return true;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        InputStream in = new ByteArrayInputStream(exchange.getRequestBody().readAllBytes());
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
