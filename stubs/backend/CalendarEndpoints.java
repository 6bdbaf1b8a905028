package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calendar calls of the backend stand-in (see BackendServer), in memory. One store of events
 * serves both the app's own calendar calls (RequestManager, /api/v1/..., answered with ret) and
 * the moim calendar calls (MoimApi, answered with the moim envelope errorCode/data):
 * <ul>
 * <li>GET /api/v1/calendars/: the events between searchStartDate and searchEndDate that the user
 * writes, attends or sees as a member of their moim; POST /api/v1/calendars/: a new event, or with
 * calendarIdx a change of the user's own event; POST /api/v1/calendar/: the events in
 * calendarIdxList (gone ones in delCalendarIdxList); PUT and DELETE /api/v1/calendar/{idx}/;
 * DELETE /api/v1/calendar/{idx}/member/: the user leaves the event; POST .../member/alarm/: the
 * user's reminders (alarmType minutes before the start); POST .../member/exportData/: the user's
 * export record.</li>
 * <li>GET and POST /moims/{moimIdx}/calendars/, POST /calendar/ (by calendarIdxList), PUT
 * /calendar/{idx}/, DELETE /calendar/: the events of a moim, for its members only.</li>
 * </ul>
 * Each event is answered as the app's Event: calendarInfo, the requesting user's memberInfo, and
 * eventSystemAlarmInfo with the times the user's reminders fall at.
 */
public class CalendarEndpoints {
    static final int ERROR_NOT_MEMBER = 2040003;
    static final int ERROR_NO_CALENDAR = 7000006;

    private final BackendServer server;
    private final MoimEndpoints moims;
    private final Map<Long, JsonObject> events = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, JsonObject>> memberInfos = new ConcurrentHashMap<>();

    CalendarEndpoints(BackendServer server, MoimEndpoints moims) {
        this.server = server;
        this.moims = moims;
    }

    /** The event with that index as stored (its calendarInfo), or null; for tests. */
    public JsonObject event(long calendarIdx) {
        return events.get(calendarIdx);
    }

    /** The export record (exportData) that user sent for the event, or null; for tests. */
    public String exportData(long calendarIdx, String useridx) {
        Map<String, JsonObject> members = memberInfos.get(calendarIdx);
        JsonObject member = members != null ? members.get(useridx) : null;
        return member != null && member.has("exportData") ? member.get("exportData").getAsString() : null;
    }

    /** The answer to that call, or null when it is no calendar call. */
    JsonObject handle(String method, String path, JsonObject request) {
        String[] parts = path.split("/");
        if (path.startsWith("/api/v1/calendar")) {
            String me = server.useridxOfSession(request.has("certiKey") ? request.get("certiKey").getAsString() : null);
            if (me == null) return null;
            JsonObject response = new JsonObject();
            response.addProperty("ret", true);
            if (path.equals("/api/v1/calendars/") && "GET".equals(method)) {
                response.add("calendarInfoList", list(me, 0, request));
            } else if (path.equals("/api/v1/calendars/") && "POST".equals(method)) {
                long idx = request.has("calendarIdx") ? request.get("calendarIdx").getAsLong() : 0;
                if (idx > 0 && !owns(idx, me)) return failure(ERROR_NO_CALENDAR);
                response.add("info", toEvent(save(idx, me, 0, request), me));
            } else if (path.equals("/api/v1/calendar/") && "POST".equals(method)) {
                JsonArray found = new JsonArray(), gone = new JsonArray();
                for (JsonElement idx : request.getAsJsonArray("calendarIdxList")) {
                    JsonObject info = events.get(idx.getAsLong());
                    if (info != null && visible(info, me)) found.add(toEvent(info, me));
                    else gone.add(idx.getAsLong());
                }
                response.add("calendarInfoList", found);
                response.add("delCalendarIdxList", gone);
            } else if (parts.length == 5 && parts[4].matches("\\d+")) {
                long idx = Long.parseLong(parts[4]);
                if (!owns(idx, me)) return failure(ERROR_NO_CALENDAR);
                if ("PUT".equals(method)) response.add("info", toEvent(save(idx, me, 0, request), me));
                else if ("DELETE".equals(method)) events.remove(idx);
                else return null;
            } else if (parts.length >= 6 && "member".equals(parts[5]) && parts[4].matches("\\d+")) {
                long idx = Long.parseLong(parts[4]);
                JsonObject info = events.get(idx);
                if (info == null || !visible(info, me)) return failure(ERROR_NO_CALENDAR);
                JsonObject member = memberInfo(idx, me);
                if (parts.length == 6 && "DELETE".equals(method)) {
                    JsonArray attendees = info.getAsJsonArray("attendeeList");
                    for (int i = attendees.size() - 1; i >= 0; i--) {
                        if (me.equals(attendees.get(i).getAsJsonObject().get("useridx").getAsString())) attendees.remove(i);
                    }
                } else if (parts.length == 7 && "alarm".equals(parts[6])) {
                    member.add("alarmList", request.get("alarmList"));
                } else if (parts.length == 7 && "exportData".equals(parts[6])) {
                    member.add("exportData", request.get("exportData"));
                } else {
                    return null;
                }
            } else {
                return null;
            }
            return response;
        }
        if (!path.matches("/moims/\\d+/calendars/|/calendar/(\\d+/)?")) return null;
        String me = request.has("useridx") ? request.get("useridx").getAsString() : "";
        long moimIdx = path.startsWith("/moims/") ? Long.parseLong(parts[2])
                : request.has("moimIdx") ? request.get("moimIdx").getAsLong() : 0;
        if (!moims.memberIdxs(moimIdx).contains(me)) return moimAnswer(ERROR_NOT_MEMBER, new JsonObject());
        JsonObject data = new JsonObject();
        if (path.startsWith("/moims/") && "GET".equals(method)) {
            data.add("calendarInfoList", list(me, moimIdx, request));
        } else if (path.startsWith("/moims/") && "POST".equals(method)) {
            data.add("calendarInfo", save(0, me, moimIdx, request));
        } else if (path.equals("/calendar/") && "POST".equals(method)) {
            JsonArray found = new JsonArray();
            for (JsonElement idx : request.getAsJsonArray("calendarIdxList")) {
                JsonObject info = events.get(idx.getAsLong());
                if (info != null && info.get("moimIdx").getAsLong() == moimIdx) found.add(toEvent(info, me));
            }
            data.add("calendarInfoList", found);
        } else if (path.equals("/calendar/") && "DELETE".equals(method)) {
            JsonArray deleted = new JsonArray();
            for (JsonElement idx : request.getAsJsonArray("calendarIdxList")) {
                JsonObject info = events.get(idx.getAsLong());
                if (info != null && info.get("moimIdx").getAsLong() == moimIdx) {
                    events.remove(idx.getAsLong());
                    deleted.add(idx.getAsLong());
                }
            }
            data.add("delCalendarIdxList", deleted);
        } else if ("PUT".equals(method)) {
            long idx = Long.parseLong(parts[2]);
            JsonObject info = events.get(idx);
            if (info == null || info.get("moimIdx").getAsLong() != moimIdx) return moimAnswer(ERROR_NO_CALENDAR, data);
            data.add("calendarInfo", save(idx, info.get("useridx").getAsString(), moimIdx, request));
        } else {
            return null;
        }
        return moimAnswer(0, data);
    }

    /** The event of a moim post's event item, made as POST /moims/{moimIdx}/calendars/ makes one; its index. */
    long savePostEvent(String me, long moimIdx, long postIdx, JsonElement menuIdx, JsonObject item) {
        JsonObject info = save(0, me, moimIdx, item);
        info.add("menuIdx", menuIdx);
        info.addProperty("postIdx", postIdx);
        return info.get("calendarIdx").getAsLong();
    }

    /** Stores a new event (idx 0) or the changed fields of an existing one; the alarms and attendees sent go with it. */
    private JsonObject save(long idx, String writer, long moimIdx, JsonObject request) {
        JsonObject info = idx > 0 ? events.get(idx) : new JsonObject();
        if (idx <= 0) {
            idx = events.size() + 1;
            while (events.containsKey(idx)) idx++;
            info.addProperty("calendarIdx", idx);
            info.addProperty("useridx", writer);
            info.addProperty("moimIdx", moimIdx);
            info.add("attendeeList", new JsonArray());
            events.put(idx, info);
        }
        for (String key : new String[]{"title", "description", "startDate", "endDate", "allDayFlag", "type",
                "etcMetaData", "menuIdx", "calendarAuth", "attendeeList", "attachFileInfo"}) {
            if (request.has(key) && !request.get(key).isJsonNull()) info.add(key, request.get(key));
        }
        if (request.has("alarmList")) memberInfo(idx, writer).add("alarmList", request.get("alarmList"));
        return info;
    }

    private JsonArray list(String me, long moimIdx, JsonObject request) {
        String from = request.has("searchStartDate") ? request.get("searchStartDate").getAsString() : "0";
        String to = request.has("searchEndDate") ? request.get("searchEndDate").getAsString() : "99999999999999";
        JsonArray list = new JsonArray();
        for (JsonObject info : events.values()) {
            if (moimIdx > 0 && info.get("moimIdx").getAsLong() != moimIdx) continue;
            if (!visible(info, me)) continue;
            if (info.get("endDate").getAsString().compareTo(from) < 0 || info.get("startDate").getAsString().compareTo(to) > 0) continue;
            list.add(toEvent(info, me));
        }
        return list;
    }

    private boolean owns(long idx, String me) {
        JsonObject info = events.get(idx);
        return info != null && me.equals(info.get("useridx").getAsString());
    }

    private boolean visible(JsonObject info, String me) {
        if (me.equals(info.get("useridx").getAsString())) return true;
        long moimIdx = info.get("moimIdx").getAsLong();
        if (moimIdx > 0 && moims.memberIdxs(moimIdx).contains(me)) return true;
        for (JsonElement attendee : info.getAsJsonArray("attendeeList")) {
            if (me.equals(attendee.getAsJsonObject().get("useridx").getAsString())) return true;
        }
        return false;
    }

    private JsonObject memberInfo(long idx, String useridx) {
        return memberInfos.computeIfAbsent(idx, k -> new ConcurrentHashMap<>()).computeIfAbsent(useridx, k -> {
            JsonObject member = new JsonObject();
            member.addProperty("useridx", k);
            member.add("alarmList", new JsonArray());
            return member;
        });
    }

    /** The event as that user sees it, with the times at which the user's reminders fall. */
    private JsonObject toEvent(JsonObject info, String me) {
        long idx = info.get("calendarIdx").getAsLong();
        JsonObject member = memberInfo(idx, me);
        boolean allDay = info.has("allDayFlag") && info.get("allDayFlag").getAsInt() == 1;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(allDay ? TimeZone.getDefault() : TimeZone.getTimeZone("GMT+0900"));
        long start;
        try {
            start = format.parse(info.get("startDate").getAsString()).getTime();
        } catch (java.text.ParseException e) {
            start = 0;
        }
        JsonArray alarmMillis = new JsonArray();
        for (JsonElement alarm : member.getAsJsonArray("alarmList")) {
            alarmMillis.add(start - alarm.getAsJsonObject().get("alarmType").getAsLong() * 60_000L);
        }
        JsonObject systemAlarm = new JsonObject();
        systemAlarm.addProperty("title", info.has("title") ? info.get("title").getAsString() : "");
        systemAlarm.addProperty("calendarIdx", idx);
        systemAlarm.addProperty("startMillis", start);
        systemAlarm.addProperty("isAllDay", allDay);
        systemAlarm.add("alarmMillisList", alarmMillis);
        JsonObject event = new JsonObject();
        event.add("calendarInfo", info);
        event.add("memberInfo", member);
        event.add("eventSystemAlarmInfo", systemAlarm);
        return event;
    }

    private static JsonObject failure(int code) {
        JsonObject response = new JsonObject();
        response.addProperty("ret", false);
        response.addProperty("errorCode", code);
        return response;
    }

    private static JsonObject moimAnswer(int code, JsonObject data) {
        JsonObject response = new JsonObject();
        response.addProperty("errorCode", code);
        response.add("data", data);
        return response;
    }
}
