/*
 * Coordinates translation of lists of strings into a target language. translate and
 * translateCached both go through requestTranslation, which can answer from an in-memory
 * per-language cache, or else start or join one TranslateTask per distinct text list and target
 * language. Each caller's callback is queued against that task. When the task finishes, the result
 * is cached if caching is on, and notifyCallbacks hands it to every queued callback and forgets
 * the task. Static helpers check language pairs, map codes to display names and show a language
 * picker, while one shared instance holds the maps and a lazily created HTTP client.
 */
package com.soldeno.lysn.translate;

import android.content.Context;
import android.view.View;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.repository.AppState;
import com.soldeno.lysn.tools.DialogItem;
import com.loopj.android.http.SyncHttpClient;

import java.util.ArrayList;
import java.util.HashMap;

public class TranslateManager {

    /**
     * Running tasks keyed first by target language, then by the Gson JSON of the text list. An
     * entry lives from task start until notifyCallbacks removes it.
     */
    HashMap<String, HashMap<String , TranslateTask>> taskCache = new HashMap<>();
    /**
     * Callbacks waiting on each running task. Several callers asking for the same texts and target
     * append here instead of starting a second task.
     */
    HashMap<TranslateTask, ArrayList<TranslateTask.TranslateCallback>> pendingCallbacks = new HashMap<>();;
    /**
     * Finished translations per target language, mapping each original non-empty string to its
     * translated string. Entries are never removed here.
     */
    HashMap<String, HashMap<String, String>> translationCache = new HashMap<>();
    /**
     * Created on first getHttpClient call and then shared by every task that asks for it.
     */
    SyncHttpClient httpClient = null;

    /**
     * Returns false for two blocked groups of pairs and true for everything else. An
     * en/ja/zh-CN/zh-TW source cannot go to vi, th, in, id or es. A vi/th/in/id/es source can only
     * go to ko. For example, ("en","vi") gives false, ("vi","ko") gives true, ("vi","en") gives
     * false, and ("fr", anything) gives true. A null textLang throws on the first equals.
     */
    public static Boolean isTranslatable(String textLang, String targetLang) {
        if (textLang.equals("en") || textLang.equals("ja") || textLang.equals("zh-CN") || textLang.equals("zh-TW")) {
            if (targetLang.equals("vi") || targetLang.equals("th") || targetLang.equals("in") || targetLang.equals("id") || targetLang.equals("es")) {
                return false;
            }
        } else if (textLang.equals("vi") || textLang.equals("th") || textLang.equals("in") || textLang.equals("id") || textLang.equals("es")) {
            if (!targetLang.equals("ko")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a language code to its localized display name, including the special code
     * "no_translate". It returns an empty string when the context is null or the code matches none
     * of the listed codes.
     */
    public static String getLanguageName(Context context, String lang) {
        String resultLang = "";
        if (context == null)
            return resultLang;
        if ("ko".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_ko);
        } else if ("en".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_en);
        } else if ("zh-CN".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_zh_cn);
        } else if ("zh-TW".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_zh_tw);
        } else if ("in".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_in);
        } else if ("vi".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_vi);
        }  else if ("km".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_km);
        }  else if ("pt".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_pt);
        }  else if ("ru".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_ru);
        }  else if ("ja".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_ja);
        }  else if ("bn".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_bn);
        }  else if ("de".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_de);
        }  else if ("es".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_es);
        }  else if ("it".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_it);
        }  else if ("th".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_th);
        }  else if ("tr".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_tr);
        }  else if ("fr".equals(lang)) {
            resultLang = context.getString(R.string.translation_language_fr);
        }  else if ("no_translate".equals(lang)) {
            resultLang = context.getString(R.string.translation_chatroom_no_translate);
        }
        return resultLang;
    }

    /**
     * The JVM initializes this holder class once, on first access, so the instance is built lazily
     * inside getInstance.
     */
    private static class SingletonHolder {
        static final TranslateManager INSTANCE = new TranslateManager();
    }
    public static TranslateManager getInstance() {
        return TranslateManager.SingletonHolder.INSTANCE;
    }

    /**
     * Called from each task's completion callback. It removes the task from taskCache before
     * notifying, so a later request for the same texts starts a fresh task. Every queued callback
     * receives the same TranslateInfo, which may be null when the task failed.
     */
    private void notifyCallbacks(String cacheKey, String targetLang, TranslateInfo translated) {
        HashMap<String, TranslateTask> tasks = taskCache.get(targetLang);
        if (tasks == null)
            return;
        TranslateTask task = tasks.remove(cacheKey);
        if (task == null)
            return;
        // Removing the list here means each callback fires at most once per task.
        ArrayList<TranslateTask.TranslateCallback> callbacks = pendingCallbacks.remove(task);
        if (callbacks == null || callbacks.size() == 0)
            return;
        for (TranslateTask.TranslateCallback callback : callbacks) {
            callback.onTranslated(translated);
        }
    }

    public interface LanguageSelectListener {
        public void onLanguageSelected(String lang);
    }

    /**
     * Builds a picker with nine fixed language options, with the entry equal to currentLang
     * marked. Picking any entry first dismisses the dialog, then reports that entry's code.
     * Nothing is shown when the context is null.
     */
    public static void showLanguageDialog(Context context, String currentLang, LanguageSelectListener listener) {

        if (context == null)
            return;
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        ArrayList<DialogItem> itemlist = new ArrayList<>();
        itemlist.add(new DialogItem(context.getString(R.string.translation_language_ko), null, "ko".equals(currentLang), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null)
                    listener.onLanguageSelected("ko");
            }
        }));
        itemlist.add(new DialogItem(context.getString(R.string.translation_language_en), null, "en".equals(currentLang), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null)
                    listener.onLanguageSelected("en");
            }
        }));
        itemlist.add(new DialogItem(context.getString(R.string.translation_language_ja), null, "ja".equals(currentLang), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null)
                    listener.onLanguageSelected("ja");
            }
        }));
        itemlist.add(new DialogItem(context.getString(R.string.translation_language_zh_cn), null, "zh-CN".equals(currentLang), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null)
                    listener.onLanguageSelected("zh-CN");
            }
        }));
        itemlist.add(new DialogItem(context.getString(R.string.translation_language_zh_tw), null, "zh-TW".equals(currentLang), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null)
                    listener.onLanguageSelected("zh-TW");
            }
        }));

        itemlist.add(new DialogItem(context.getString(R.string.translation_language_vi), null, "vi".equals(currentLang), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null)
                    listener.onLanguageSelected("vi");
            }
        }));
        itemlist.add(new DialogItem(context.getString(R.string.translation_language_th), null, "th".equals(currentLang), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null)
                    listener.onLanguageSelected("th");
            }
        }));
        itemlist.add(new DialogItem(context.getString(R.string.translation_language_in), null, "in".equals(currentLang), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null)
                    listener.onLanguageSelected("in");
            }
        }));
        itemlist.add(new DialogItem(context.getString(R.string.translation_language_es), null, "es".equals(currentLang), new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null)
                    listener.onLanguageSelected("es");
            }
        }));

        dialog.setButtons(itemlist);
        dialog.show();
    }

    /**
     * Shared path for both public entry points. A cache hit is answered synchronously and returns
     * early. Otherwise the request joins an existing task for the same key or creates and starts
     * one. With a null callback, a cache hit does not return, so the lookup falls through and a
     * task may still be started.
     */
    private void requestTranslation(Context context, ArrayList<String> texts, String sourceLang, String targetLang, int mode, String apiType, String translationKey, boolean cacheEnable, TranslateTask.TranslateCallback callback) {

        if (texts == null)
            return;
        if (cacheEnable) {
            // Either every non-empty text is cached or the result is null, so a partial hit still
            // goes to the network.
            TranslateInfo translateInfo = findCachedTranslation(texts, targetLang);
            if (translateInfo != null && callback != null) {
                callback.onTranslated(translateInfo);
                return;
            }
        }
        HashMap<String, TranslateTask> tasks = taskCache.get(targetLang);
        if (tasks  == null) {
            tasks = new HashMap<>();
            taskCache.put(targetLang, tasks);
        }
        // The dedupe key depends only on the texts and the target language. A second request that
        // differs only in source language, mode or translation key joins the first task.
        String cacheKey = ChatRoomManager2.getGson().toJson(texts);
        TranslateTask task = tasks.get(cacheKey);
        if (task == null) {
            // The MODE_CUSTOM/MOIM/BUBBLE selectors share the values 0, 1 and 2 with the task
            // modes. The incoming mode therefore only picks which stored preference supplies the
            // real task mode. For example, mode 2 reads the bubble preference, which might return
            // MODE_FLITTO (1).
            int taskMode = TranslateTask.MODE_GOOGLE;
            if (mode == TranslateTask.MODE_CUSTOM)
                taskMode = AppPreferences.getTranslateWayCustom(context);
            else if (mode == TranslateTask.MODE_MOIM)
                taskMode = AppPreferences.getTranslateWayMoim(context);
            else if (mode == TranslateTask.MODE_BUBBLE)
                taskMode = AppPreferences.getTranslateWayBubble(context);

            // translateCached always passes null, so its apiType comes from AppState for the
            // target language.
            if (apiType == null)
                apiType = AppState.Companion.getInstance().translateProgramLang(targetLang, null);
            // The inner callback runs when the task completes. It writes to the cache before
            // notifying, so a callback that immediately asks again gets a cache hit.
            task = new TranslateTask(context, texts, sourceLang, targetLang, taskMode, apiType, translationKey, new TranslateTask.TranslateCallback() {
                @Override
                public void onTranslated(TranslateInfo translated) {
                    if (cacheEnable) {
                        cacheTranslation(texts, translated);
                    }
                    notifyCallbacks(cacheKey, targetLang, translated);
                }
            });
            task.start();
            // The task is registered after start, but the queued callbacks only run in
            // onPostExecute, so callbacks added below are still delivered.
            tasks.put(cacheKey, task);
        }
        if (callback != null) {
            ArrayList<TranslateTask.TranslateCallback> callbacks = pendingCallbacks.get(task);
            if (callbacks == null) {
                callbacks = new ArrayList<>();
                pendingCallbacks.put(task, callbacks);
            }
            callbacks.add(callback);
        }
    }

    /**
     * Caches only when the result has exactly one translated entry per input text. Empty source
     * strings are skipped. A repeated text overwrites the earlier entry, so the last one wins.
     */
    private void cacheTranslation(ArrayList<String> texts, TranslateInfo translateInfo) {
        if (translateInfo == null || texts == null || texts.size() == 0
                || translateInfo.getTargetLang() == null
                || translateInfo.getTranslated() == null || translateInfo.getTranslated().size() == 0
                || texts.size() != translateInfo.getTranslated().size()) {
            return;
        }

        HashMap<String, String> trans = translationCache.get(translateInfo.getTargetLang());
        if (trans == null) {
            trans = new HashMap<>();
            translationCache.put(translateInfo.getTargetLang(), trans);
        }
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).length() > 0)
                trans.put(texts.get(i), translateInfo.getTranslated().get(i));
        }
    }

    /**
     * Rebuilds a result in input order. Empty strings map to "" without a lookup. For example,
     * ["Hi","","Bye"] with only "Hi" cached returns null, but with both cached it returns
     * ["Hola","","Adiós"]. The source language is left unset.
     */
    public TranslateInfo findCachedTranslation(ArrayList<String> texts, String targetLang) {
        if (targetLang == null || texts == null || texts.size() == 0)
            return null;
        HashMap<String, String> trans = translationCache.get(targetLang);
        if (trans == null)
            return null;
        ArrayList<String> results = new ArrayList<>();
        for (String text : texts) {
            if (text.length() == 0) {
                results.add("");
            } else {
                String t = trans.get(text);
                if (t != null) {
                    results.add(t);
                } else {
                    return null;
                }
            }
        }
        TranslateInfo translateInfo = new TranslateInfo();
        translateInfo.setTargetLang(targetLang);
        translateInfo.setTranslated(results);
        return translateInfo;
    }

    /**
     * The context argument is not used. One client is reused by every caller.
     */
    public SyncHttpClient getHttpClient(Context context) {
        if (httpClient == null) {
            httpClient = new SyncHttpClient();
        }
        return httpClient;
    }

    /**
     * Never reads or writes the translation cache. The caller supplies apiType and translationKey
     * directly.
     */
    public void translate(Context context, ArrayList<String> texts, String sourceLang, String targetLang, int mode, String apiType, String translationKey, TranslateTask.TranslateCallback callback) {
        requestTranslation(context, texts, sourceLang, targetLang, mode, apiType, translationKey, false, callback);
    }

    /**
     * Passes a null apiType and translationKey. In server mode the server path therefore returns
     * null and the task falls back to Google.
     */
    public void translateCached(Context context, ArrayList<String> texts, String sourceLang, String targetLang, int mode, boolean cacheEnable, TranslateTask.TranslateCallback callback) {
        requestTranslation(context, texts, sourceLang, targetLang, mode, null, null, cacheEnable, callback);
    }

}
