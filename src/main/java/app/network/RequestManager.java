/*
 * Sends app API calls through the async HTTP library and turns the replies into callback events.
 * sendRequestWithOptions merges common device and session fields into the caller's params and
 * deflates and Base64-encodes the JSON body on a shared thread pool. Then, on the main thread, it
 * picks one of two lazily built clients, sets the User-Agent and Authorization headers and
 * dispatches on a numeric method code. ResponseHandler inflates the reply and lets the callback
 * parse it. It routes server error codes to re-login, forced-update, system-check or user-update
 * broadcasts before calling onResult or onError. One instance is shared through getInstance.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.domains.DontalkAPIResponseBase;
import com.soldeno.lysn.domains.SystemInfo;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.service.MqttRepository;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {
    static Gson gson = new Gson();
    /**
     * This is the untyped target for parseJsonToMap. Gson therefore builds nested objects as maps
     * and reads every JSON number as a Double.
     */
    public static Type hashMapType = new TypeToken<HashMap<?, ?>>() {}.getType();
    /**
     * The queue is bounded at 128 tasks. The pool keeps 4 core threads and adds threads up to 20
     * only once the queue is full. Idle extra threads are dropped after 1 second. When 20 threads
     * are busy and 128 tasks are waiting, DiscardOldestPolicy throws away the longest-waiting task
     * so the new one can be queued.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(128);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are numbered from 1 in creation order, e.g. "RequestManager Thread #1".
            return new Thread(runnable, "RequestManager Thread #" + counter.getAndIncrement());
        }
    };
    public static final Executor executor = new ThreadPoolExecutor(4, 20, 1L, TimeUnit.SECONDS, taskQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

    AsyncHttpClient client;
    AsyncHttpClient altClient;
    public Boolean reLoginOnError = true;

    /**
     * Class initialization of the holder runs once, on the first getInstance call, so exactly one
     * RequestManager is created without explicit locking.
     */
    private static class ClientHolder {
        static final RequestManager instance = new RequestManager();
    }

    private RequestManager(){
        // This registers both timeout types as retryable with the library's retry handler. The
        // clients below still set zero retries.
        AsyncHttpClient.allowRetryExceptionClass(SocketTimeoutException.class);
        AsyncHttpClient.allowRetryExceptionClass(ConnectTimeoutException.class);
    }

    public static RequestManager getInstance() {
        return ClientHolder.instance;
    }

    /**
     * Used only for GET query parameters. If no user info is stored, nothing is added and the
     * request carries only the caller's params. osType is always sent as 0.
     */
    private void addCommonParams(Context context, RequestParams params) {
        UserInfo myUserInfo = UserInfoManager.inst().getMyUserInfo();
        if (myUserInfo == null){
            return;
        }

        params.put("certiKey", myUserInfo.getCerti());
        params.put("version", AppUtils.getAppVersion(context));
        params.put("osType", 0);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("locale", Locale.getDefault().getCountry());
        params.put("language", AppUtils.getLanguage(context));
        params.put("country", AppUtils.getCountry(context));
        params.put("timeZone", TimeZone.getDefault().getID());
        params.put("deviceModel", Build.MODEL);
        params.put("deviceKey", AppUtils.getDeviceKey(context));
        params.put("deviceToken", AppUtils.deviceToken);
        params.put("appGroup", "PLAYM");
    }

    /**
     * This is the body counterpart of addCommonParams. JSONObject.put replaces existing keys, so
     * these fields override any caller params with the same name. The one difference from the GET
     * version: when the default locale's language contains the Chinese language code, a separate
     * Chinese language code is sent instead.
     */
    private void addCommonJsonParams(Context context, JSONObject params) throws JSONException {
        UserInfo myUserInfo = UserInfoManager.inst().getMyUserInfo();
        if (myUserInfo == null){
            return;
        }

        params.put("certiKey", myUserInfo.getCerti());
        params.put("version", AppUtils.getAppVersion(context));
        params.put("osType", 0);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("locale", Locale.getDefault().getCountry());
        if(Locale.getDefault().getLanguage().contains(Locale.CHINESE.getLanguage())) {
            params.put("language", com.soldeno.lysn.tools.AppUtils.getChineseLanguageCode());
        } else {
            params.put("language", AppUtils.getLanguage(context));
        }
        params.put("country", AppUtils.getCountry(context));
        params.put("timeZone", TimeZone.getDefault().getID());
        params.put("deviceModel", Build.MODEL);
        params.put("deviceKey", AppUtils.getDeviceKey(context));
        params.put("deviceToken", AppUtils.deviceToken);
        params.put("appGroup", "PLAYM");
    }

    /**
     * Gson returns null for null input. Numbers come back as Double, e.g. "{\"a\":1}" gives a map
     * with a -> 1.0.
     */
    public static Map<String, Object> parseJsonToMap(String json) {
        return gson.fromJson(json, hashMapType);
    }

    /**
     * Only sends when the context is still alive. Receivers of this action react to a
     * forced-update message from the server.
     */
    public static void broadcastNotice(Context context) {
        if (!com.soldeno.lysn.tools.AppUtils.isContextAlive(context)){
            return;
        }
        Intent i = new Intent();
        i.setAction(AppUtils.ACTION_FORCE_UPDATE);
        context.sendBroadcast(i);
    }

    /**
     * Unlike the other broadcasts, this only checks for null, not for a live context.
     */
    public static void broadcastUpdate(Context context) {
        if (context == null) {
            return;
        }

        Intent i = new Intent();
        i.setAction(AppUtils.ACTION_MY_USERINFO_UPDATE);
        context.sendBroadcast(i);
    }

    public static void broadcastSystemInfo(Context context, SystemInfo systemInfo) {
        if (!com.soldeno.lysn.tools.AppUtils.isContextAlive(context)){
            return;
        }
        if (systemInfo == null){
            return;
        }
        Intent i = new Intent();
        i.setAction(AppUtils.ACTION_SYSTEM_CHECKING);
        // The system info travels as a JSON string under the class's full name as the extra key.
        // Receivers must deserialize it with the same type.
        i.putExtra(SystemInfo.class.getName(), gson.toJson(systemInfo));
        context.sendBroadcast(i);
    }

    /**
     * Uses the same settings as the default client built inside sendRequestWithOptions: a 60 s
     * response timeout and zero retries with a 1500 ms retry gap.
     */
    public AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setResponseTimeout(60000);
            client.setMaxRetriesAndTimeout(0, 1500);
        }

        return client;
    }

    /**
     * One handler is created per request. It carries the caller's context and callback, plus the
     * URL, which is kept only for JSON error analytics.
     */
    class ResponseHandler extends AsyncHttpResponseHandler {
        Context context = null;
        ApiCallback callback = null;
        /**
         * When true, onSuccess also blocks until the background parse ends. The only construction
         * shown passes false.
         */
        boolean waitForResult = false;

        String url;

        public ResponseHandler(Context context,
                               boolean waitForResult,
                               String url,
                               ApiCallback callback) {
            this.context = context;
            this.waitForResult = waitForResult;
            this.url = url;
            this.callback = callback;
        }

        /**
         * Runs on the main thread from onPostExecute. A null result, whether from an empty body,
         * bad compression, no callback or a parse failure, always ends in onError(null, null).
         */
        private void handleResult(Object result) {
            if (result != null) {
                if (result instanceof DontalkAPIResponseBase) {
                    String message = ((DontalkAPIResponseBase) result).msg;
                    int errorCode = ((DontalkAPIResponseBase) result).errorCode;
                    // Server error handling only applies when the errorCode is positive or a
                    // message is present. Otherwise the parsed object goes straight to onResult.
                    if (errorCode > 0 || message != null) {
                        if (AppUtils.isReLoginError(errorCode)) {
                            try {
                                // With reLoginOnError true, a re-login broadcast is sent. With it
                                // false, MainMenuActivity is brought to the top with CLEAR_TOP
                                // instead.
                                if (reLoginOnError) {
                                    Logger.info("RequestManager", "requestApi(), start re-login activity");
                                    sendBroadcastReLogin2(context, ((DontalkAPIResponseBase)result).errorCode);
                                } else {
                                    Intent intent = new Intent(context, MainMenuActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                }
                                // The user is logged out with the server's cause on both paths.
                                // The return means the callback gets neither onResult nor onError.
                                // If anything in this block throws, control falls through to
                                // onResult below.
                                UserRepository.Companion.getInstance().logout(((DontalkAPIResponseBase)result).cause);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (AppUtils.isForceUpdateMessage(message)) {
                            broadcastNotice(context);
                            if (callback != null) {
                                callback.onError(null, null);
                            }
                            return;
                        } else if (AppUtils.isSystemCheckingMessage(message)) {
                            broadcastSystemInfo(context, ((DontalkAPIResponseBase)result).systemInfo);
                            if (callback != null) {
                                callback.onError(null, null);
                            }
                            return;
                        } else if (errorCode == 50014) {
                            broadcastUpdate(context);
                        }
                    }
                }

                if (callback != null) {
                    callback.onResult(result);
                }
            } else {
                if (callback != null) {
                    callback.onError(null, null);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (callback != null) {
                callback.onError(error, null);
            }
            error.printStackTrace();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // An empty 2xx body counts as an error, because there is nothing to inflate.
            if (responseBody == null || responseBody.length == 0) {
                if (callback != null) {
                    callback.onError(null, null);
                }
                return;
            }
            AsyncTask<byte[], Void, Object> task = new AsyncTask<byte[], Void, Object>() {
                @Override
                protected Object doInBackground(byte[]... data) {
                    try {
                        JsonCompressor decompressor = new JsonCompressor();
                        // The response body is raw deflated bytes with no Base64 layer. Bad data
                        // makes decompressToString return null, which leads to onError through
                        // handleResult.
                        String str = decompressor.decompressToString(data[0]);
                        if (str != null) {
                            Logger.debug("RequestManager", str);
                            if (callback != null) {
                                return callback.parseResponse(str);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON is reported to analytics together with the request URL.
                        // It then returns null like any other failure.
                        AnalyticsEvents.logJsonException("API", e.getMessage(), url, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    handleResult(o);
                }
            };

            // Decompression and parsing run on the shared pool. handleResult runs afterwards on
            // the main thread through onPostExecute.
            task.executeOnExecutor(RequestManager.executor, responseBody);

            if (waitForResult) {
                try {
                    // task.get blocks the calling thread until doInBackground finishes.
                    handleResult(task.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void sendRequest(final Context context,
                            final int method,
                            final String url,
                            Map<String, Object> params,
                            final ApiCallback callback) {
        // This is the default path, using the primary client.
        sendRequestWithOptions(context, false, method, url, params, callback);
    }

    public void sendRequestWithOptions(final Context context,
                                       final boolean useAltClient,
                                       final int method,
                                       final String url,
                                       Map<String, Object> params,
                                       final ApiCallback callback) {
        // When there is no network, the request is never attempted. The user sees a network error
        // and the callback gets onError(null, null).
        if (!AppUtils.isNetworkAvailable(context)) {
            try {
                // Handler() binds to the calling thread's Looper and throws on a thread without
                // one. In that case the catch reports the error directly, without the network
                // message.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showNetworkError(context);
                        if (callback != null){
                            callback.onError(null, null);
                        }
                    }
                });
            } catch (Exception e) {
                if (callback != null){
                    callback.onError(null, null);
                }
            }
            return;
        }

        // The caller's map is copied so later changes by the caller do not affect this request. A
        // null params map throws here, before any callback is called.
        final Map<String, Object> fParams = new HashMap<>(params);
        JSONObject jsonParams = new JSONObject(fParams);
        try {
            // If adding the common fields fails, the failure is only printed and the request still
            // goes out with whatever fields were added.
            addCommonJsonParams(context, jsonParams);
        } catch (Exception e){
            e.printStackTrace();
        }

        new AsyncTask<JSONObject, Void, String>() {
            @Override
            protected String doInBackground(JSONObject... strings) {
                // GET requests send their parameters in the query, so no body is built
                if (method == 0) {
                    return null;
                }
                JsonCompressor jsonCompressor = new JsonCompressor();
                // The full JSON, including the common fields, is deflated as UTF-8.
                byte[] compressed = jsonCompressor.compressString(strings[0].toString());
                // Base64.DEFAULT inserts a line break every 76 characters and ends with one, and
                // trim removes only that final break. For example, 100 compressed bytes become 136
                // characters with one inner line break.
                String encoded = Base64.encodeToString(compressed, Base64.DEFAULT).trim();
                return new StringBuffer(encoded).toString();
            }

            @Override
            protected void onPostExecute(String s) {
                // onPostExecute runs on the main thread. The lazy client creation and header
                // changes below happen there rather than on pool threads.
                try {
                    AsyncHttpClient client = null;
                    // The alternate client gets the same timeouts as the primary one. Keeping it
                    // separate means headers set on one client are not shared with the other.
                    if (useAltClient) {
                        if (altClient == null) {
                            altClient = new AsyncHttpClient();
                            altClient.setResponseTimeout(60000);
                            altClient.setMaxRetriesAndTimeout(0, 1500);
                        }
                        client = altClient;
                    } else {
                        if (RequestManager.this.client == null) {
                            RequestManager.this.client = new AsyncHttpClient();
                            RequestManager.this.client.setResponseTimeout(60000);
                            RequestManager.this.client.setMaxRetriesAndTimeout(0, 1500);
                        }
                        client = RequestManager.this.client;
                    }

                    ResponseHandler responseHandler = new ResponseHandler(context, false, url, callback);

                    StringEntity postData = null;
                    // A GET request has no entity, because its body string is null.
                    if (method != 0) {
                        postData = new StringEntity(s.toString(), "UTF-8");
                        postData.setContentType("application/json");
                    }

                    // Headers are set on the shared client, so they persist across requests.
                    // Authorization is removed before it is re-added, so a missing certi never
                    // leaves the previous token in place.
                    client.addHeader("User-Agent", com.soldeno.lysn.tools.AppUtils.getUserAgent());
                    client.removeHeader("Authorization");
                    // If no user info is stored, this dereference throws, and the catch reports it
                    // through callback.onError(e, null).
                    String certi = UserInfoManager.inst().getMyUserInfo().getCerti();
                    if (certi != null){
                        client.addHeader("Authorization", String.format("Token %s", certi));
                    }
                    // 0: GET, 1: POST, 2: PUT, 3: DELETE
                    if (method == 0) {
                        // GET sends the caller's original params plus addCommonParams as query
                        // parameters. The JSON built above is not used.
                        RequestParams rParams = new RequestParams();
                        for (String key : fParams.keySet()) {
                            rParams.put(key, fParams.get(key));
                        }
                        addCommonParams(context, rParams);

                        client.get(url, rParams, responseHandler);
                    } else if (method == 1) {
                        client.post(context, url, postData, null, responseHandler);
                    } else if (method == 2) {
                        client.put(context, url, postData, null, responseHandler);
                    } else if (method == 3) {
                        // A method code outside 0 to 3 sends nothing and calls no callback.
                        client.delete(context, url, postData, null, responseHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e, null);
                    }
                }
            }
        }.executeOnExecutor(RequestManager.executor, jsonParams);
    }

    /**
     * Signals the UI to ask the user to log in again. The push service is disconnected first, even
     * when the later checks return early.
     */
    public void sendBroadcastReLogin2(Context context, int errorCode) {
        MqttRepository.Companion.getInstance().disconnectPushService();
        Logger.debug("RequestManager", "sendBroadcastReLogin()");
        // If the user is already logged out, no further broadcast or toast follows.
        if (UserRepository.Companion.getInstance().isLoggedOut()) {
            return;
        }

        if (!com.soldeno.lysn.tools.AppUtils.isContextAlive(context)){
            return;
        }

        // Only the codes 1000002 and 1000003 show a toast, each with its own string. Every other
        // code, including 10005 and 1030009, goes straight to the broadcast.
        if (errorCode != 10005 && errorCode != 1030009) {
            if (errorCode == 1000002) {
                AppUtils.showToast(context, context.getString(R.string.dongwon_error_1000002), Toast.LENGTH_SHORT);
            } else if (errorCode == 1000003) {
                AppUtils.showToast(context, context.getString(R.string.dongwon_error_1000003), Toast.LENGTH_SHORT);
            }
        }

        Intent i = new Intent();
        i.setAction(AppUtils.ACTION_PLEASE_RELOGIN);
        Logger.debug("RequestManager", "sendBroadcastReLogin(), send broadcast");
        context.sendBroadcast(i);
    }
}
