/*
 * Performs one translation job off the main thread and delivers the result to a single callback on
 * the main thread. doInBackground picks a backend by mode: Google Cloud Translate directly, a JSON
 * translation endpoint over HTTP, or the app's own translate API. The latter two fall back to
 * Google when they return null. Both list-based backends send only non-empty strings and map each
 * answer back to its original position, leaving empty strings in place. Every task runs on one
 * shared static thread pool instead of AsyncTask's default executor.
 */
package com.soldeno.lysn.translate;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.data.model.api.ResponseGetTranslated;
import com.soldeno.lysn.data.model.api.TranslateResult;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.moim.repository.AppConfig;
import com.soldeno.lysn.api.v1.TranslateApi;
import com.soldeno.lysn.translate.flitto.FlittoRequestData;
import com.soldeno.lysn.translate.flitto.FlittoResponseData;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TranslateTask extends AsyncTask<Void, Void, TranslateInfo> {

    /**
     * Backend selectors stored in mode. MODE_CUSTOM, MODE_MOIM and MODE_BUBBLE reuse the same
     * numbers but are interpreted by TranslateManager, not by this class.
     */
    public static final int MODE_GOOGLE = 0;
    public static final int MODE_FLITTO = 1;
    public static final int MODE_SERVER = 2;
    public static final int MODE_CUSTOM = 0;
    public static final int MODE_MOIM = 1;
    public static final int MODE_BUBBLE = 2;

    private Context context;
    private ArrayList<String> texts;
    private String targetLang;
    private String sourceLang;
    private String apiType;
    private int mode = MODE_GOOGLE;
    private String translationKey = null;

    /**
     * The capacity of 128 bounds how many tasks can wait before the pool grows or the rejection
     * handler runs.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);
        public Thread newThread(Runnable r) {
            return new Thread(r, "Translate Task #" + counter.getAndIncrement());
        }
    };
    /**
     * Past 20 running and 128 queued, the oldest queued job is cancelled without running, so its
     * callback gets a null result. Threads above the core of 4 exit after 1 second idle.
     */
    private static final RejectedExecutionHandler rejectedHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            if (!e.isShutdown()) {
                Runnable oldest = e.getQueue().poll();
                if (oldest instanceof Future)
                    ((Future<?>) oldest).cancel(false);
                e.execute(r);
            }
        }
    };
    /**
     * With a bounded queue, the pool keeps 4 threads until 128 tasks are waiting. Only then does
     * it add threads up to 20, and after that the rejection handler evicts the oldest waiting job.
     */
    public static final Executor EXECUTOR = new ThreadPoolExecutor(4, 20, 1, TimeUnit.SECONDS, workQueue, threadFactory, rejectedHandler);

    public interface TranslateCallback {
        void onTranslated(TranslateInfo translated);
    }

    TranslateCallback callback = null;

    protected TranslateTask(Context context, ArrayList<String> texts, String sourceLang, String targetLang, int mode, String apiType, String translationKey, TranslateCallback callback) {
        this.context = context;
        this.texts = texts;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.mode = mode;
        this.translationKey = translationKey;
        this.apiType = apiType;
        this.callback = callback;
    }

    /**
     * Used only when a translation key is present and there is at most one text. Otherwise it
     * returns null so the caller falls back to Google. It returns a single-item result built from
     * the server's fields, or null when any required field is missing or the request throws
     * IOException.
     */
    private TranslateInfo translateWithServer(String apiType) {
        if (translationKey != null && texts.size() <= 1) {
            String xApiKey2 = AppConfig.Companion.getInstance().getXApiKey();
            if (xApiKey2 == null || xApiKey2.isEmpty())
                return null;
            try {
                String toLang = targetLang;
                // Only the apiType "1" call receives the remapped "id". The other call sends
                // targetLang unchanged.
                if ("in".equals(toLang))
                    toLang = "id";

                retrofit2.Response<ResponseGetTranslated> responseGetTranslated;

                if (apiType.equals("1")) {
                    responseGetTranslated = TranslateApi.Companion.getApi().getTranslatedContextPpg("PLAYM", toLang, translationKey, xApiKey2).execute();
                } else {
                    responseGetTranslated = TranslateApi.Companion.getApi().getTranslatedContext("PLAYM", targetLang, translationKey, xApiKey2).execute();
                }

                if (responseGetTranslated == null || responseGetTranslated.body() == null)
                    return null;
                ResponseGetTranslated responseBody = responseGetTranslated.body();
                if (!responseBody.isSuccess() || responseBody.getData() == null)
                    return null;
                TranslateResult result = responseBody.getData();
                if (result.getTranslatedLangCode() == null || result.getTranslatedText() == null || result.getSourceLang() == null)
                    return null;
                TranslateInfo translateInfo = new TranslateInfo();
                translateInfo.setSourceLang(result.getSourceLang());
                translateInfo.setTargetLang(targetLang);
                // A missing translator value is reported as "0".
                if (result.getTranslatedBy() != null)
                    translateInfo.setTranslatedBy(result.getTranslatedBy());
                else
                    translateInfo.setTranslatedBy("0");
                // This local list shadows the texts field and holds only the one translated
                // string.
                ArrayList<String> texts = new ArrayList<>();
                texts.add(result.getTranslatedText());
                translateInfo.setTranslated(texts);
                if (responseBody.getC_hash() != null) {
                    translateInfo.setC_hash(responseBody.getC_hash());
                }
                return translateInfo;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Blocks on a synchronous POST. SyncHttpClient runs the handler before post returns, so
     * responseHolder is filled by the time it is read. A failed or empty response yields null,
     * which sends doInBackground on to Google.
     */
    private TranslateInfo translateWithFlitto() {
        try {
            ArrayList<String> resultTexts = new ArrayList<>();

            FlittoRequestData flittoRequestData = new FlittoRequestData();
            flittoRequestData.dst_lang_code = targetLang;
            if ("in".equals(flittoRequestData.dst_lang_code))
                flittoRequestData.dst_lang_code = "id";
            flittoRequestData.contents = new ArrayList<>();
            // Maps each position in the request contents back to its position in texts. For
            // example, ["Hi","","Bye"] gives contents ["Hi","Bye"] and mapper {0→0, 1→2}.
            HashMap<Integer, Integer> indexMapper = new HashMap<>();
            for (int i = 0; i < texts.size(); i++) {
                String text = texts.get(i);
                if (!text.isEmpty()) {
                    flittoRequestData.contents.add(text);
                    indexMapper.put(flittoRequestData.contents.size() - 1, i);
                }
                // Starts as a copy of the inputs, so empty strings and any entries left unanswered
                // keep their original text.
                resultTexts.add(text);
            }
            if (flittoRequestData.contents.size() > 0) {
                String requestBody = ChatRoomManager2.getGson().toJson(flittoRequestData);
                AsyncHttpClient httpClient = TranslateManager.getInstance().getHttpClient(context);
                StringEntity entity = new StringEntity(requestBody, "UTF-8");
                entity.setContentType("application/json");
                httpClient.addHeader("Authorization", "Bearer " + context.getString(R.string.flitto_api_key));
                final HashMap<String, String> responseHolder = new HashMap<>();
                // pool threads are reused, so a looper may already exist
                if (Looper.myLooper() == null)
                    Looper.prepare();
                httpClient.post(context, "https://openapi.flit.to/v1/ai/translate", entity, null, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (responseBody != null)
                            responseHolder.put("response", new String(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    }
                });
                String response = responseHolder.get("response");
                if (response == null)
                    return null;

                Type type = new TypeToken<FlittoResponseData>() {}.getType();
                FlittoResponseData flittoResponseData = ChatRoomManager2.getGson().fromJson(response, type);
                if (flittoResponseData != null) {
                    if (flittoResponseData.data != null && flittoResponseData.data.translations != null) {
                        for (int i = 0; i < flittoResponseData.data.translations.size(); i++) {
                            FlittoResponseData.Data.Translations translations = flittoResponseData.data.translations.get(i);
                            // The sourceLang field is overwritten by each translation, so the last
                            // one decides the reported source language, with "id" mapped back to
                            // "in".
                            sourceLang = translations.src_lang_code;
                            if ("id".equals(sourceLang))
                                sourceLang = "in";
                            String translated = translations.content;
                            if (indexMapper.size() > i && indexMapper.get(i) != null) {
                                int index = indexMapper.get(i);
                                if (resultTexts.size() > index) {
                                    // Removing then inserting at the same index replaces the
                                    // original string in place.
                                    resultTexts.remove(index);
                                    resultTexts.add(index, translated);
                                }
                            }
                        }
                    }
                }
            }

            TranslateInfo translateInfo = new TranslateInfo();
            translateInfo.setTranslated(resultTexts);
            translateInfo.setSourceLang(sourceLang);
            translateInfo.setTargetLang(targetLang);
            return translateInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same position mapping as the other list-based backend, but it calls the Google client,
     * sending a source language only when one is set. An empty result list returns null. When
     * every input is empty, no request is made and the inputs come back unchanged.
     */
    private TranslateInfo translateWithGoogle() {
        try {
            ArrayList<String> resultTexts = new ArrayList<>();
            HashMap<Integer, Integer> indexMapper = new HashMap<>();
            ArrayList<String> googleTranslates = new ArrayList<>();

            for (int i = 0; i < texts.size(); i++) {
                String text = texts.get(i);
                if (!text.isEmpty()) {
                    googleTranslates.add(text);
                    indexMapper.put(googleTranslates.size() - 1, i);
                }
                resultTexts.add(text);
            }

            if (googleTranslates.size() > 0) {
                Translate translate = TranslateOptions.newBuilder().setApiKey(context.getString(R.string.lysn_api_key)).build().getService();
                List<Translation> translationList = null;
                if (sourceLang == null)
                    translationList = translate.translate(googleTranslates, Translate.TranslateOption.targetLanguage(targetLang), Translate.TranslateOption.model("nmt"), Translate.TranslateOption.format("text"));
                else
                    translationList = translate.translate(googleTranslates,
                            Translate.TranslateOption.sourceLanguage(sourceLang), Translate.TranslateOption.targetLanguage(targetLang), Translate.TranslateOption.model("nmt"), Translate.TranslateOption.format("text"));
                if (translationList != null && translationList.size() != 0) {
                    for (int i = 0; i < translationList.size(); i++) {
                        Translation google = translationList.get(i);
                        // As in the other backend, the detected source language of the last
                        // translation is the one kept in the result.
                        sourceLang = google.getSourceLanguage();
                        String translated = google.getTranslatedText();
                        if (indexMapper.size() > i && indexMapper.get(i) != null) {
                            int index = indexMapper.get(i);
                            if (resultTexts.size() > index) {
                                resultTexts.remove(index);
                                resultTexts.add(index, translated);
                            }
                        }
                    }
                } else {
                    return null;
                }
            }

            TranslateInfo translateInfo = new TranslateInfo();
            translateInfo.setTranslated(resultTexts);
            translateInfo.setSourceLang(sourceLang);
            translateInfo.setTargetLang(targetLang);
            return translateInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    protected TranslateInfo doInBackground(Void... params) {
        TranslateInfo result = null;
        if (context == null || texts == null || targetLang == null)
            return null;
        if (mode == MODE_GOOGLE) {
            result = translateWithGoogle();
        } else if (mode == MODE_FLITTO) {
            result = translateWithFlitto();
            if (result == null) {
                result = translateWithGoogle();
            }
        } else if (mode == MODE_SERVER) {
            result = translateWithServer(apiType);
            if (result == null) {
                result = translateWithGoogle();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(TranslateInfo translated) {
        super.onPostExecute(translated);
        if (callback != null)
            callback.onTranslated(translated);
    }

    /**
     * AsyncTask allows only one execution per instance, so each TranslateTask can be started once.
     * The shared pool lets several translations run in parallel.
     */
    public void start() {
        executeOnExecutor(EXECUTOR);
    }
}
