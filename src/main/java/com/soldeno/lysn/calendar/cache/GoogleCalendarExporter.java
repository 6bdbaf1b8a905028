/*
 * Keeps the user's list of Google accounts and export settings in the app's private shared
 * preferences, converts the app's calendar events into Google Calendar API events, and inserts,
 * updates or deletes them on each account's primary calendar. The account list is read lazily into
 * one cached list shared by the add, remove and lookup methods, so loadAccounts fills it before
 * either add or remove edits it. Each network operation builds its own credential and Calendar
 * client on an AsyncTask background thread, collects one ReminderMessage per account tried, and
 * hands the list to an ExportCallback on the main thread. Bad arguments skip the task and report
 * failure to the callback at once, on the caller's thread.
 */
package com.soldeno.lysn.calendar.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;

import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.reminder.ReminderMessage;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.tools.AppUtils;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Used as a process-wide singleton through getInstance; the cached account list and the gson
 * instance are shared by every caller.
 */
public class GoogleCalendarExporter {

    /**
     * Receives one ReminderMessage per account the operation was meant for, success or failure, so
     * callers can match results to accounts.
     */
    public interface ExportCallback {
        public void onExportFinished(List<ReminderMessage> resultList);
    }

    // Google Calendar 권한정보
    private static final String[] SCOPES = { "https://www.googleapis.com/auth/calendar" };
    /**
     * Serializes the account lists to and from JSON for the preference strings; taken from
     * ChatRoomManager2 once at construction.
     */
    private Gson gson;
    /**
     * Stays null until loadAccounts runs, then mirrors the stored "calendar_account_name" JSON.
     * The add, remove and load methods return this same list object, so callers holding it see
     * later edits.
     */
    private List<String> accountNames = null;

    /**
     * Package-private, so code outside this package reaches the one instance through getInstance.
     */
    GoogleCalendarExporter() {
        gson = ChatRoomManager2.getGson();
    }

    /**
     * labelRes is 0 when the manifest label is a literal string rather than a resource, so
     * nonLocalizedLabel is read instead of a resource lookup. The result is sent as the client's
     * application name on every Calendar request.
     */
    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * The Calendar API's address: Google's, or the one the system property "lysn.google.url"
     * names (the stand-in on this machine).
     */
    public static String getRootUrl() {
        return System.getProperty("lysn.google.url", com.google.api.services.calendar.Calendar.DEFAULT_ROOT_URL);
    }

    /**
     * The holder class is loaded, and INSTANCE created, only on the first call here; the JVM runs
     * that class initialization once.
     */
    public static GoogleCalendarExporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Ignores a name already in the list and returns without writing; otherwise it appends the
     * name and saves the whole list as JSON. apply() writes to disk asynchronously, but the
     * in-memory list is already updated.
     */
    public List<String> addAccount(Context context, String accName){
        if(accountNames == null){
            loadAccounts(context);
        }
        if(accountNames.contains(accName))
            return accountNames;

        accountNames.add(accName);
        String accounts = gson.toJson(accountNames);
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putString("calendar_account_name", accounts).apply();
        return accountNames;
    }

    /**
     * Returns null for null input, and an empty Event when the app event has no CalendarInfo.
     * Start, end, summary and description are each set only when their source value is non-null,
     * so a missing field stays unset.
     */
    public Event toGoogleEvent(com.soldeno.lysn.calendar.domains.Event e){
        if(e == null){
            return null;
        }

        com.google.api.services.calendar.model.Event gEvent = new com.google.api.services.calendar.model.Event();
        CalendarInfo calInfo = e.getCalendarInfo();
        if(calInfo != null) {
            // Uses Korean time, the zone the timestamps are parsed in, so an all-day date is the
            // Korean calendar day of the parsed timestamp.
            SimpleDateFormat dateStrisdateofmator = new SimpleDateFormat("yyyy-MM-dd");
            // Worked example: a parsed instant of 00:30 Korean time on day D is 15:30 UTC on day
            // D-1; formatting in Asia/Seoul gives D. With the device's default zone, the date
            // could fall a day early.
            dateStrisdateofmator.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));

            String startDateStr = calInfo.getStartDate();
            if (calInfo.getStartDate() != null) {
                long startDate = AppUtils.parseTimestampKst(startDateStr);

                EventDateTime startDateTime = new EventDateTime();
                // An all-day flag of exactly 0 means a timed event; any other value takes the
                // date-only branch.
                if (calInfo.getAllDayFlag() == 0) {
                    // Builds a full timestamp from epoch milliseconds.
                    DateTime startDateTimeStr = new DateTime(startDate);
                    startDateTime.setDateTime(startDateTimeStr);
                } else {
                    // 종일로 설정되어 있으면 시간정보를 사용하지 않고 날짜만 사용한다.
                    String dateStr = dateStrisdateofmator.format(new Date(startDate));
                    // A "yyyy-MM-dd" string parses into a date-only DateTime, which is the form
                    // setDate expects for all-day events.
                    DateTime startDateTimeStr = new DateTime(dateStr);
                    startDateTime.setDate(startDateTimeStr);
                }
                startDateTime.setTimeZone("UTC");
                gEvent.setStart(startDateTime);
            }

            String endDateStr = calInfo.getEndDate();
            // Handled the same way as the start, so an event with only one date yields a Google
            // event with only that side set.
            if (calInfo.getEndDate() != null) {
                long endDate = AppUtils.parseTimestampKst(endDateStr);

                EventDateTime endDateTime = new EventDateTime();
                if (calInfo.getAllDayFlag() == 0) {
                    DateTime endDateTimeStr = new DateTime(endDate);
                    endDateTime.setDateTime(endDateTimeStr);
                } else {
                    // 종일로 설정되어 있으면 시간정보를 사용하지 않고 날짜만 사용한다.
                    String dateStr = dateStrisdateofmator.format(new Date(endDate));
                    DateTime endDateTimeStr = new DateTime(dateStr);
                    endDateTime.setDate(endDateTimeStr);
                }
                endDateTime.setTimeZone("UTC");
                gEvent.setEnd(endDateTime);
            }

            if(calInfo.getTitle() != null){
                gEvent.setSummary(calInfo.getTitle());
            }

            if(calInfo.getDescription() != null){
                gEvent.setDescription(calInfo.getDescription());
            }
        }

        return gEvent;
    }

    /**
     * The first call reads the preference and caches the result, and later calls return the cache
     * without touching storage. The default "[]" makes a never-saved list parse as an empty list
     * rather than null.
     */
    public List<String> loadAccounts(Context context){
        if(accountNames != null){
            return accountNames;
        }

        SharedPreferences sp = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String json = sp.getString("calendar_account_name", "[]");

        Type typeStringList = new TypeToken<List<String>>(){}.getType();
        // Gson builds an ArrayList for a List type, so addAccount and removeAccount can change the
        // list afterward.
        accountNames = gson.fromJson(json, typeStringList);
        return accountNames;
    }

    /**
     * Returns a fresh list, never stored back. It holds the saved last-export choice minus any
     * account no longer registered, or, if that leaves nothing, the first registered account.
     * Example: saved ["a","b"] and registered ["b","c"] give ["b"]; saved ["a"] and registered
     * ["c"] give ["c"]; with nothing registered the result is empty.
     */
    public List<String> getLastExportAccounts(Context context) {
        List<String> lastExportAccounts = new ArrayList<>();
        SharedPreferences sp = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        // A null default marks "never saved", which keeps the new empty list from the line above.
        String json = sp.getString("calendar_last_export_accounts", null);

        if(json != null){
            Type typeStringList = new TypeToken<List<String>>(){}.getType();
            lastExportAccounts = gson.fromJson(json, typeStringList);
        }

        // 마지막 내보냈던 계정이 현재 계정 목록에 없으면 제거해준다.
        if(lastExportAccounts.size() > 0){
            // Names to drop are gathered first and removed after the loop, because removing from
            // lastExportAccounts while iterating it would throw ConcurrentModificationException.
            List<String> removeAccounts = new ArrayList<>();
            List<String> accountNames = loadAccounts(context);
            for (String email : lastExportAccounts) {
                if(!accountNames.contains(email)){
                    removeAccounts.add(email);
                }
            }

            if(removeAccounts.size() > 0){
                lastExportAccounts.removeAll(removeAccounts);
            }
        }

        // 내보낼 계정이 없으면 첫번째 계정 선택해줌
        if(lastExportAccounts.size() == 0){
            List<String> accountNames = loadAccounts(context);
            if(accountNames != null && accountNames.size() > 0){
                lastExportAccounts.add(accountNames.get(0));
            }
        }

        return lastExportAccounts;
    }

    /**
     * Auto export is off until the user turns it on.
     */
    public boolean isAutoExport(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("calendar_auto_export", false);
    }

    public void setAutoExportEnabled(Context context, boolean enabled) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("calendar_auto_export", enabled).apply();
    }

    /**
     * Both popup settings default to true, so the popups show until they are explicitly disabled.
     */
    public boolean isExportPopupForCreate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("calendar_export_popup_for_create", true);
    }

    public boolean isExportPopupForModify(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("calendar_export_popup_for_modify", true);
    }

    /**
     * Copies only start, end, summary and description, leaving id, attendees and other server-side
     * fields of target as they were. This lets upsertEvent send the fetched event back with only
     * the app-owned fields changed. Null values in source overwrite target's.
     */
    public void copyEventFields(com.google.api.services.calendar.model.Event target, com.google.api.services.calendar.model.Event source) {
        if(target != null && source != null) {
            target.setStart(source.getStart());
            target.setEnd(source.getEnd());
            target.setSummary(source.getSummary());
            target.setDescription(source.getDescription());
        }
    }

    /**
     * Returns the current list unchanged when the name is absent; otherwise it removes the name
     * and saves the list as JSON.
     */
    public List<String> removeAccount(Context context, String accName){
        if(accountNames == null){
            loadAccounts(context);
        }
        if(!accountNames.contains(accName)){
            return accountNames;
        }

        accountNames.remove(accName);
        String accounts = gson.toJson(accountNames);
        SharedPreferences sp = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        sp.edit().putString("calendar_account_name", accounts).apply();
        return accountNames;
    }

    // 구글 계정에서 일정을 삭제해주는 함수
    public void deleteEvent(Context context, final String googleEventId, final String accountName, final ExportCallback callback){
        // Any missing argument yields a single failure message for accountName, which may itself
        // be null, delivered synchronously.
        if(context == null || accountName == null || googleEventId == null){
            if(callback != null){
                List<ReminderMessage> resultList = new ArrayList<>();
                resultList.add(new ReminderMessage(false, accountName));
                callback.onExportFinished(resultList);
            }
            return;
        }

        AsyncTask<com.soldeno.lysn.calendar.domains.Event, Void, Void> task = new AsyncTask<com.soldeno.lysn.calendar.domains.Event, Void, Void>() {
            // Filled on the background thread and read in onPostExecute; AsyncTask runs
            // onPostExecute after doInBackground returns, on the main thread.
            List<ReminderMessage> results = new ArrayList<>();

            @Override
            protected Void doInBackground(com.soldeno.lysn.calendar.domains.Event... params) {
                // A credential limited to SCOPES, bound to one account. The exponential back-off
                // lets token requests retry on transient errors.
                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Arrays.asList(SCOPES))
                        .setBackOff(new ExponentialBackOff());
                credential.setSelectedAccountName(accountName);
                HttpTransport transport = AndroidHttp.newCompatibleTransport();
                JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();

                com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, credential)
                        .setApplicationName(getAppName(context))
                        .setRootUrl(getRootUrl())
                        .build();
                try {
                    // The event is fetched before deleting, and the third ReminderMessage argument
                    // records whether an event was found and removed.
                    Event event = mService.events().get("primary", googleEventId).execute();
                    if (event != null) {
                        mService.events().delete("primary", googleEventId).execute();
                    }
                    results.add(new ReminderMessage(true, accountName, event != null));
                }catch (UserRecoverableAuthIOException e) {
                    // This exception carries an intent that asks the user to grant access. It is
                    // launched and the attempt is reported as failed, so the caller has to retry
                    // after consent.
                    context.startActivity(e.getIntent());
                    results.add(new ReminderMessage(false, accountName));
                }catch (Exception e){
                    results.add(new ReminderMessage(false, accountName));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if(callback != null){
                    callback.onExportFinished(results);
                }
            }
        };
        // doInBackground never reads its parameters, so an empty array is passed.
        task.execute(new com.soldeno.lysn.calendar.domains.Event[0]);
    }

    // 구글 계정에 예약한 일정을 추가해주는 함수
    public void insertEventForAccounts(Context context, final com.soldeno.lysn.calendar.domains.Event a_event, final List<String> accountNames, final ExportCallback callback){
        // On a bad argument, each given account gets a failure entry; when the list is null or
        // empty the callback receives an empty list.
        if(context == null || accountNames == null || accountNames.size() == 0 || a_event == null){
            if(callback != null){
                List<ReminderMessage> resultList = new ArrayList<>();
                if(accountNames != null) {
                    for (String accName : accountNames) {
                        resultList.add(new ReminderMessage(false, accName));
                    }
                }
                callback.onExportFinished(resultList);
            }
            return;
        }

        AsyncTask<com.soldeno.lysn.calendar.domains.Event, Void, Void> task = new AsyncTask<com.soldeno.lysn.calendar.domains.Event, Void, Void>() {
            List<ReminderMessage> results = new ArrayList<>();

            @Override
            protected Void doInBackground(com.soldeno.lysn.calendar.domains.Event... params) {
                // The event is converted once and the same Event object is sent to every account.
                Event event = toGoogleEvent(params[0]);
                if(event == null){
                    for (String accName : accountNames) {
                        results.add(new ReminderMessage(false, accName));
                    }
                    return null;
                }

                // Accounts are processed one after another on the same background thread. A
                // failure in one does not stop the rest, and results keep the order of
                // accountNames.
                for (String accName : accountNames) {
                    GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Arrays.asList(SCOPES))
                            .setBackOff(new ExponentialBackOff());
                    credential.setSelectedAccountName(accName);
                    HttpTransport transport = AndroidHttp.newCompatibleTransport();
                    JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();

                    com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, credential)
                            .setApplicationName(getAppName(context))
                            .setRootUrl(getRootUrl())
                            .build();
                    try {
                        Event insertedEvent = mService.events().insert("primary", event).execute();
                        if (insertedEvent != null) {
                            // The new Google event id is returned to the caller so that later
                            // upsertEvent or deleteEvent calls can find this copy.
                            results.add(new ReminderMessage(true, accName, insertedEvent.getId()));
                        } else {
                            results.add(new ReminderMessage(false, accName));
                        }
                    }catch (UserRecoverableAuthIOException e) {
                        context.startActivity(e.getIntent());
                        results.add(new ReminderMessage(false, accName));
                    }catch (Exception e){
                        results.add(new ReminderMessage(false, accName));
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if(callback != null){
                    callback.onExportFinished(results);
                }
            }
        };
        task.execute(new com.soldeno.lysn.calendar.domains.Event[]{ a_event });
    }

    /**
     * Updates the Google event named by googleEventId when it can be fetched, and inserts a new
     * one when the id is null; a single result for accountName is reported either way.
     */
    public void upsertEvent(Context context, final com.soldeno.lysn.calendar.domains.Event a_event, final String googleEventId,
                            final String accountName, final ExportCallback callback){
        // Unlike deleteEvent, a null googleEventId is allowed here because it selects the insert
        // path.
        if(context == null || accountName == null || a_event == null){
            if(callback != null){
                List<ReminderMessage> resultList = new ArrayList<>();
                resultList.add(new ReminderMessage(false, accountName));
                callback.onExportFinished(resultList);
            }
            return;
        }

        AsyncTask<com.soldeno.lysn.calendar.domains.Event, Void, Void> task = new AsyncTask<com.soldeno.lysn.calendar.domains.Event, Void, Void>() {
            List<ReminderMessage> results = new ArrayList<>();

            @Override
            protected Void doInBackground(com.soldeno.lysn.calendar.domains.Event... params) {
                Event event = toGoogleEvent(params[0]);
                if(event == null){
                    results.add(new ReminderMessage(false, accountName));
                    return null;
                }

                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Arrays.asList(SCOPES))
                        .setBackOff(new ExponentialBackOff());
                credential.setSelectedAccountName(accountName);
                HttpTransport transport = AndroidHttp.newCompatibleTransport();
                JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();

                com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, credential)
                        .setApplicationName(getAppName(context))
                        .setRootUrl(getRootUrl())
                        .build();
                try {
                    Event oldEvent = null;
                    if (googleEventId != null) {
                        oldEvent = mService.events().get("primary", googleEventId).execute();
                    }
                    boolean isUpdate = false;
                    if (oldEvent != null) {
                        // The fetched server copy is updated in place, rather than sending the
                        // converted event, so that fields the app does not produce survive the
                        // update.
                        copyEventFields(oldEvent, event);
                        event = mService.events().update("primary", googleEventId, oldEvent).execute();
                        isUpdate = true;
                    }else{
                        event = mService.events().insert("primary", event).execute();
                    }

                    if (event != null) {
                        // isUpdate tells the caller whether an existing event was changed or a new
                        // one created; on insert, the returned id is the one to save.
                        results.add(new ReminderMessage(true, accountName, event.getId(), isUpdate));
                    } else {
                        results.add(new ReminderMessage(false, accountName, isUpdate));
                    }

                }catch (UserRecoverableAuthIOException e) {
                    context.startActivity(e.getIntent());
                    results.add(new ReminderMessage(false, accountName));
                }catch (Exception e){
                    results.add(new ReminderMessage(false, accountName));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if(callback != null){
                    callback.onExportFinished(results);
                }
            }
        };
        task.execute(new com.soldeno.lysn.calendar.domains.Event[]{ a_event });
    }

    /**
     * Writes the same "calendar_auto_export" key that setAutoExportEnabled writes and isAutoExport
     * reads.
     */
    public void setAutoExport(Context context, boolean autoExport) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("calendar_auto_export", autoExport).apply();
    }

    public void setExportPopupForCreate(Context context, boolean popup) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("calendar_export_popup_for_create", popup).apply();
    }

    public void setExportPopupForDelete(Context context, boolean popup) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("calendar_export_popup_for_delete", popup).apply();
    }

    public void setExportPopupForModify(Context context, boolean popup) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("calendar_export_popup_for_modify", popup).apply();
    }

    /**
     * A null list is stored as a null string, which makes getLastExportAccounts fall back to the
     * first registered account.
     */
    public void setLastExportAccounts(Context context, List<String> accounts) {
        String accountsStr = null;
        if(accounts != null){
            accountsStr = gson.toJson(accounts);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        // SharedPreferences treats putString with null as removing the key, so the next read sees
        // the null default.
        preferences.edit().putString("calendar_last_export_accounts", accountsStr).apply();
    }

    /**
     * Holds the singleton so that it is built on first use, not when GoogleCalendarExporter itself
     * is loaded.
     */
    private static class InstanceHolder {
        static final GoogleCalendarExporter INSTANCE = new GoogleCalendarExporter();
    }
}
