/*
 * Central singleton for sticker and emoticon packages. It keeps the store's available-package
 * list, the installed package and item metadata, and a small bitmap cache, storing metadata in the
 * "bubbleplaym" preferences as JSON passed through AppUtils.encryptString. Display requests enter
 * through the load...IntoView wrappers, which reset the view tag and call loadItemIdIntoView. That
 * method resolves metadata from cache, preferences or the store API, waits on
 * EmoticonPackageDownloader for missing files, and ends in loadItemIntoView, which handles
 * unencrypted files itself and hands encrypted ones to ItemLoadTask on a three-thread pool. The
 * tag R.string.sticon_drawble_tag records which item a view waits for, and each asynchronous step
 * of that flow rechecks it before drawing. Static members load the built-in emoticon and item sets
 * per UI language and keep the persisted recent-items list.
 */
package com.soldeno.lysn.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.network.RequestManager;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.data.model.api.BaseStoreResponse;
import com.soldeno.lysn.data.model.api.RequestPostPackageDeleteId;
import com.soldeno.lysn.domains.AvailablePackageInfo;
import com.soldeno.lysn.domains.EmoticonIcon;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.moim.repository.StoreRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.image.RoundedCornersTransformation;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 이모티콘 패키지 관련 작업
 */
public class EmoticonManager {
    /**
     * Progress hooks for a view load: onPlaceholder when the rounded placeholder goes up while
     * metadata or a file is fetched, onStart when the load finished (for some type "2" items
     * nothing is drawn), and onFailure2 when the load is dropped for missing data, a failed step
     * or a view tagged with another item. Every call site in this class checks the callback for
     * null first.
     */
    public interface LoadCallback {
        void onPlaceholder();
        void onStart();
        void onFailure2();
    }

    /**
     * Stays null until first loaded from preferences or from the store API.
     */
    private List<AvailablePackageInfo> availablePackages;
    /**
     * Shared serializer for package, item and available-list JSON written and read by the instance
     * methods.
     */
    Gson gson = new Gson();
    /**
     * Installed package metadata by package id, filled by savePackage, loadPackage and
     * loadInstalledPackages; getInstalledPackageIds counts a package only when it is present here.
     */
    private HashMap<String, PackageInfo> packageCache;
    /**
     * Item metadata by item id; writes are synchronized on the map itself because saveItem runs on
     * background threads.
     */
    private HashMap<String, PackageItemInfo> itemCache = new HashMap();
    /**
     * Decoded bitmaps keyed by item file name, limited to 30 entries through recentBitmapKeys.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap();
    /**
     * Keys of bitmapCache in use order, oldest first; cacheBitmap evicts from the front and every
     * hit moves a key to the back.
     */
    private ArrayList<String> recentBitmapKeys = new ArrayList();
    AsyncHttpClient httpClient;
    /**
     * Runs ItemLoadTask decryptions; their results return to the main thread through mainHandler.
     */
    private ExecutorService executor;
    Handler mainHandler;
    /**
     * Built-in tables are static and are rebuilt by loadDefaultEmoticons and loadDefaultItems;
     * each is null until its first load.
     */
    private static ArrayList<String> defaultItemKeys;
    /**
     * Maps "/name/" keys of built-in emoticons to drawable ids, with 0 where no drawable matched.
     */
    private static HashMap<String, Integer> defaultResourceIds;
    private static List<PackageInfo> defaultPackages;
    /**
     * Built-in items of type "2" (stored as "102") by item id.
     */
    private static HashMap<String, PackageItemInfo> itemsById;
    /**
     * Built-in items of type "1" (stored as "101"): item name to drawable id.
     */
    private static HashMap<String, Integer> itemResourceIds;
    private static List<PackageInfo> defaultItemPackages;

    /**
     * Created only once through InstanceHolder. It reuses the shared HTTP client from
     * RequestManager and binds mainHandler to the main looper so worker results can touch views.
     */
    private EmoticonManager() {
        this.packageCache = new HashMap();
        this.httpClient = RequestManager.getInstance().getClient();
        this.executor = Executors.newFixedThreadPool(3);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static EmoticonManager getInstance() {
        return EmoticonManager.InstanceHolder.instance;
    }

    /**
     * Continues a load after the store answered for an item whose metadata was missing or forced
     * stale. On success it persists the metadata on AsyncTask's serial executor. Then, if the view
     * still accepts this item, it queues the file download with a DownloadCallback that redraws
     * once the file lands.
     */
    private void onItemDownloaded(Context theContext, View theView, String theItemId,
                                  EmoticonManager.LoadCallback theCallback, float cornerRadius,
                                  boolean isSuccess, BaseStoreResponse response) {
        if (isSuccess) {
            (new SaveItemTask(this, theContext, response)).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            PackageItemInfo downloadItemInfo = (PackageItemInfo)response.getContents();
            // loadItemIdIntoView set the tag to this id before the request, so a different
            // non-null tag means the view was given another item meanwhile; a null tag lets the
            // download go on, though DownloadCallback later needs an exact match.
            if (theView.getTag(R.string.sticon_drawble_tag) != null && !theView.getTag(R.string.sticon_drawble_tag).equals(theItemId)) {
                if (theCallback != null) {
                    theCallback.onFailure2();
                }

            } else {
                // Start of the download duration that DownloadCallback logs.
                long startTime = System.currentTimeMillis();

                EmoticonPackageDownloader.enqueueItemDownload(theContext, downloadItemInfo,
                    new DownloadCallback(EmoticonManager.this, downloadItemInfo, startTime, theContext, theItemId, theView, cornerRadius, theCallback));
            }
        } else {
            if (theCallback != null) {
                theCallback.onFailure2();
            }

        }
    }

    private void onAvailablePackagesLoaded(com.soldeno.lysn.AppUtils.ActionCallback callback, boolean isSuccess, BaseStoreResponse response) {
        if (isSuccess) {
            Object packageList = null;
            // A null response or null contents counts as an empty list, so such a success empties
            // the available list.
            if (response != null && response.getContents() != null) {
                packageList = (List)response.getContents();
            } else {
                packageList = new ArrayList();
            }

            if (this.availablePackages == null) {
                this.availablePackages = new ArrayList();
            }

            // The list is refilled in place; a list object created earlier stays the one in use.
            this.availablePackages.clear();
            this.availablePackages.addAll((Collection)packageList);
            // Saved as plain JSON under "avilablePackageInfoList", the key loadAvailablePackages
            // reads after a restart.
            String json = this.gson.toJson(packageList);
            SharedPreferences pref = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            pref.edit().putString("avilablePackageInfoList", json).apply();
            // Caches stored entries of newly listed packages before the callback and the broadcast
            // run.
            this.loadInstalledPackages();
            if (callback != null) {
                callback.onSuccess();
            }

            // The broadcast follows the callback, so broadcast listeners see the callback's
            // effects.
            com.soldeno.lysn.AppUtils.broadcastAction("emoticonUpdated");
        } else if (callback != null) {
            callback.onFailure();
        }

    }

    /**
     * Warms the built-in emoticon and item tables for the current language, then loads the
     * available list and installed package entries from preferences.
     */
    public void init(Context context) {
        getDefaultPackages(context);
        getDefaultItemPackages(context);
        getInstance().getInstalledPackages(context);
    }

    public void fetchAvailablePackages(com.soldeno.lysn.AppUtils.ActionCallback callback) {
        // The repository answer goes to onAvailablePackagesLoaded, which replaces the list and
        // notifies callback.
        StoreRepository.Companion.getInstance().getAvailablePackages((success, response) -> {
            this.onAvailablePackagesLoaded(callback, success, response);
        });
    }

    /**
     * Puts the package into packageCache at once on the calling thread, so loadPackage and
     * getInstalledPackageIds see it immediately. Serializing, encrypting and writing the package
     * and each of its items runs on AsyncTask's serial executor, so queued saves run one at a time
     * in submission order.
     */
    public void savePackage(final Context context, final PackageInfo info) {
        this.packageCache.put(info.getPackageId(), info);
        (new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                String json = EmoticonManager.this.gson.toJson(info);
                String key = AppUtils.encryptString("PREFS_CIPHER_KEY", json);
                SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
                // Per-package entry key; for example id "P7" gives "pkg_P7", the same format
                // loadPackage, loadInstalledPackages and deletePackage use.
                String prefKey = String.format("pkg_%s", new Object[]{info.getPackageId()});

                try {
                    // commit writes synchronously on this background thread; if it throws, the
                    // error is printed and the cached copy stays.
                    pref.edit().putString(prefKey, key).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each item also gets its own pkg_item_ entry, the one loadItem reads by item id.
                Iterator iterator = info.getItemList().iterator();

                while(iterator.hasNext()) {
                    PackageItemInfo itemInfo = (PackageItemInfo)iterator.next();
                    EmoticonManager.this.saveItem(context, itemInfo);
                }

                return null;
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Updates itemCache first, then writes the encrypted JSON synchronously with commit. It is
     * called on background threads from savePackage and SaveItemTask. If encryption or the write
     * throws, the error is printed and the cache entry remains.
     */
    public void saveItem(final Context context, PackageItemInfo itemInfo) {
        synchronized (this.itemCache) {
            this.itemCache.put(itemInfo.getItemId(), itemInfo);
        }
        SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Logger.logInfo("DontalkStoreService", "updateDownloadedPackageItemInfo(), thread id is " + android.os.Process.myTid());
        // Item entry key; for example item "I3" gives "pkg_item_I3".
        String key = String.format("pkg_item_%s", new Object[]{itemInfo.getItemId()});
        String json = this.gson.toJson(itemInfo);

        try {
            pref.edit().putString(key, AppUtils.encryptString("PREFS_CIPHER_KEY", json)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops the package from packageCache and from its pkg_ entry. Item entries are left in place.
     * With toServer the delete is also sent to the store, with no callback.
     */
    public void deletePackage(Context context, String packageId, boolean toServer) {
        if (this.packageCache.containsKey(packageId)) {
            this.packageCache.remove(packageId);
        }

        SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String key = String.format("pkg_%s", new Object[]{packageId});
        // Putting null through a SharedPreferences editor removes the key.
        pref.edit().putString(key, (String)null).commit();
        if (toServer) {
            RequestPostPackageDeleteId parameter = new RequestPostPackageDeleteId();
            parameter.setPackageId(packageId);
            StoreRepository.Companion.getInstance().deletePackage(parameter, null);
        }

    }

    public void downloadUrl(Context context, String filename) {
        // Nothing is requested when the network is unavailable.
        if (com.soldeno.lysn.AppUtils.isNetworkAvailable(context)) {
            this.httpClient.addHeader("User-Agent", AppUtils.getUserAgent());
            this.httpClient.get(filename, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            });
        }
    }

    /**
     * Shows a file from the Emoticon_default directory in targetView, which must be an ImageView,
     * and downloads it first when it is missing. Unlike the item flow, this path never reads or
     * sets the view tag.
     */
    public void loadEmoticonIcon(Context context, View targetView, String fileName, String url, EmoticonManager.LoadCallback callback) {
        // A null file name fails at once, before any path is built.
        if (fileName == null) {
            if (callback != null) {
                callback.onFailure2();
            }

        } else {
            String filePath = this.getEmoticonDefaultPath(context, fileName);
            File file = new File(filePath);
            // A present non-empty file is decoded on an AsyncTask worker and set on the main
            // thread in onPostExecute.
            if (file.exists() && file.length() > 0L) {
                (new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        ((ImageView)targetView).setImageBitmap(bitmap);
                        if (callback != null) {
                            callback.onStart();
                        }

                        super.onPostExecute(bitmap);
                    }
                }).execute(new Void[0]);
            } else {
                // A zero-length file counts as missing; it is renamed with a .delete suffix before
                // the download writes to the same path.
                if (file.exists() && file.length() == 0L) {
                    File newFile = new File(file.getAbsolutePath() + ".delete");
                    file.renameTo(newFile);
                    file.delete();
                }

                EmoticonPackageDownloader.downloadDefaultFile(context, fileName, url,
                    new EmoticonPackageDownloader.CompletionCallback() {
                        @Override
                        public void onSuccess() {
                            String filePath = EmoticonManager.this.getEmoticonDefaultPath(context, fileName);
                            File f = new File(filePath);
                            // The download can report success with no usable file, so the file is
                            // checked again before decoding.
                            if (f.exists() && f.length() > 0L) {
                                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                ((ImageView)targetView).setImageBitmap(bitmap);
                                if (callback != null) {
                                    callback.onStart();
                                }

                            } else {
                                if (callback != null) {
                                    callback.onFailure2();
                                }

                            }
                        }

                        @Override
                        public void onFailure() {
                            if (callback != null) {
                                callback.onFailure2();
                            }
                        }
                    });
            }
        }
    }

    public void loadItemIntoViewScaled(Context context, View targetView, PackageItemInfo itemInfo, float radius, EmoticonManager.LoadCallback callback) {
        // Clearing the tag lets this request pass the tag check even if the view waited for
        // another item. Any result still pending for that item then fails its own tag comparison
        // and reports onFailure2.
        targetView.setTag(R.string.sticon_drawble_tag, (Object)null);
        this.loadItemIntoView(context, targetView, itemInfo, false, radius, callback);
    }

    /**
     * Same as the scaled variant with radius 0, so the placeholder uses the default 12 dp corner
     * and bitmaps are set without rounding.
     */
    public void loadItemIntoViewDefault(Context context, View targetView, PackageItemInfo itemInfo, EmoticonManager.LoadCallback callback) {
        targetView.setTag(R.string.sticon_drawble_tag, (Object)null);
        this.loadItemIntoView(context, targetView, itemInfo, false, 0.0F, callback);
    }

    /**
     * Id-based counterpart: loadItemIdIntoView resolves the metadata before any drawing.
     */
    public void loadItemIdIntoViewScaled(Context context, View targetView, String itemId, float radius, EmoticonManager.LoadCallback callback) {
        targetView.setTag(R.string.sticon_drawble_tag, (Object)null);
        this.loadItemIdIntoView(context, targetView, itemId, false, radius, callback);
    }

    public void loadItemIdIntoViewDefault(Context context, View targetView, String itemId, EmoticonManager.LoadCallback callback) {
        targetView.setTag(R.string.sticon_drawble_tag, (Object)null);
        this.loadItemIdIntoView(context, targetView, itemId, false, 0.0F, callback);
    }

    /**
     * Resolves an item id to metadata and a file, then draws it. With no metadata, or with
     * forceNetwork, the view gets a placeholder and the store is asked, continuing in
     * onItemDownloaded. If the file is still downloading, the view gets a placeholder and a
     * completion is queued. Otherwise the call goes straight to loadItemIntoView. forceNetwork is
     * true only on the retry loadItemIntoView makes when the file is missing.
     */
    private void loadItemIdIntoView(final Context context, final View targetView, final String itemId, boolean forceNetwork, float radius, EmoticonManager.LoadCallback callback) {
        if (itemId == null) {
            if (callback != null) {
                callback.onFailure2();
            }

        } else if (targetView.getTag(R.string.sticon_drawble_tag) != null && !targetView.getTag(R.string.sticon_drawble_tag).equals(itemId)) {
            // The tag names a different item, so another load owns the view and this one stops.
            if (callback != null) {
                callback.onFailure2();
            }

        } else {
            // Reads itemCache first, then the encrypted preferences entry.
            final PackageItemInfo itemInfo = this.loadItem(context, itemId);
            if (itemInfo == null || forceNetwork) {
                // Claiming the view before the request lets onItemDownloaded and DownloadCallback
                // tell whether it was given another item meanwhile.
                targetView.setTag(R.string.sticon_drawble_tag, itemId);
                if (callback != null) {
                    callback.onPlaceholder();
                }

                // Clearing Glide cancels any earlier Glide load into this view, so it cannot
                // replace the placeholder later.
                GlideUtils.getRequestManager(context).clear((ImageView)targetView);
                ((ImageView)targetView).setImageDrawable(createRoundedDrawable(context, radius));

                StoreRepository.Companion.getInstance().getPackageItemInfo(itemId, (success, response) -> {
                    this.onItemDownloaded(context, targetView, itemId, callback, radius, success, response);
                });
            } else {
                // The metadata is known but the file is still being fetched, so the load waits for
                // that download before drawing.
                if (EmoticonPackageDownloader.isDownloading(itemId)) {
                    targetView.setTag(R.string.sticon_drawble_tag, itemId);
                    if (callback != null) {
                        callback.onPlaceholder();
                    }

                    GlideUtils.getRequestManager(context).clear((ImageView)targetView);
                    ((ImageView)targetView).setImageDrawable(createRoundedDrawable(context, radius));

                    EmoticonPackageDownloader.enqueueItemDownload(context, itemInfo,
                        new EmoticonPackageDownloader.CompletionCallback() {
                            @Override
                            public void onSuccess() {
                                String filePath = EmoticonManager.this.getEmoticonPath(context, itemInfo.getItemFileName());
                                File f = new File(filePath);
                                // Draws only if the file arrived with content and the view still
                                // waits for this id.
                                if (f.exists() && f.length() > 0L && itemId.equals(targetView.getTag(R.string.sticon_drawble_tag))) {
                                    EmoticonManager.this.loadItemIntoView(context, targetView, itemInfo, false, radius, callback);
                                } else if (callback != null) {
                                    callback.onFailure2();
                                }
                            }

                            @Override
                            public void onFailure() {
                                if (callback != null) {
                                    callback.onFailure2();
                                }
                            }
                        });
                } else {
                    this.loadItemIntoView(context, targetView, itemInfo, false, radius, callback);
                }
            }

        }
    }

    /**
     * Draws an item whose metadata is known. When the context is invalid it returns at once,
     * without calling the callback. Unencrypted files (null symmetric key) are handled on the
     * calling thread. Encrypted files come from bitmapCache when cached, otherwise ItemLoadTask
     * decrypts them on the pool. A missing or empty file drops the cached metadata and retries by
     * id with forceNetwork, which fetches metadata and then the file again.
     */
    final void loadItemIntoView(Context context, View targetView, PackageItemInfo info, boolean forceNetwork, float radius, EmoticonManager.LoadCallback callback) {
        if (AppUtils.isContextInvalid(context)) {
            return;
        }
        final PackageItemInfo finalItemInfo = info;
        // Without metadata or a file name there is nothing to locate, so the load fails.
        if (finalItemInfo != null && finalItemInfo.getItemFileName() != null) {
            if (targetView.getTag(R.string.sticon_drawble_tag) != null && !targetView.getTag(R.string.sticon_drawble_tag).equals(finalItemInfo.getItemId())) {
                if (callback != null) {
                    callback.onFailure2();
                }

            } else {
                final String filePath = this.getEmoticonPath(context, info.getItemFileName());
                File file = new File(filePath);
                if (file.exists() && file.length() > 0L) {
                    // A null key means the file is stored unencrypted: type "2" is reported ready
                    // without drawing, type "1" is decoded and shown, and any other type fails.
                    if (info.getSymmetricKey() == null) {
                        if ("2".equals(finalItemInfo.getItemType())) {
                            if (callback != null) {
                                callback.onStart();
                            }

                            return;
                        }

                        if ("1".equals(finalItemInfo.getItemType())) {
                            // Unlike the encrypted path, decodeFile here runs on the calling
                            // thread.
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                            this.showBitmap(context, (ImageView)targetView, bitmap, radius);
                            if (callback != null) {
                                callback.onStart();
                            }

                            return;
                        }

                        if (callback != null) {
                            callback.onFailure2();
                        }

                        return;
                    }

                    // Cache hit by file name. Type "2" items use the cached bitmap only for the
                    // two group icons; other type "2" names keep a null bitmap, so showBitmap puts
                    // up the placeholder before onStart.
                    if (this.bitmapCache.containsKey(info.getItemFileName())) {
                        Bitmap bitmap = null;
                        if ("2".equals(finalItemInfo.getItemType())) {
                            if ("groupIconOn".equals(info.getItemName()) || "groupIconOff".equals(info.getItemName())) {
                                bitmap = this.getCachedBitmap(info.getItemFileName());
                            }
                        } else {
                            bitmap = this.getCachedBitmap(info.getItemFileName());
                        }

                        this.showBitmap(context, (ImageView)targetView, bitmap, radius);
                        if (callback != null) {
                            callback.onStart();
                        }

                        return;
                    }

                    // The tag is set before queueing, so the main-thread runnables that
                    // ItemLoadTask posts can tell whether the view was given another item during
                    // decryption.
                    targetView.setTag(R.string.sticon_drawble_tag, finalItemInfo.getItemId());
                    this.executor.execute(new ItemLoadTask(this, finalItemInfo, filePath, targetView, callback, context, radius));
                } else {
                    // Drops this id's cached metadata before the forced refetch; onItemDownloaded
                    // then saves the fresh copy through SaveItemTask.
                    synchronized (this.itemCache) {
                        if (this.itemCache.containsKey(finalItemInfo.getItemId())) {
                            this.itemCache.remove(finalItemInfo.getItemId());
                        }
                    }

                    this.loadItemIdIntoView(context, targetView, finalItemInfo.getItemId(), true, radius, callback);
                }

            }
        } else {
            if (callback != null) {
                callback.onFailure2();
            }

        }
    }

    /**
     * Least-recently-used cache capped at 30 bitmaps; null or empty keys are ignored. A key
     * already present is only moved to the newest end, and the passed bitmap is not stored over
     * the old one. A new key evicts the oldest when 30 are held: with k0 to k29 cached, adding k30
     * removes k0 and its bitmap, leaving 30.
     */
    public void cacheBitmap(String key, Bitmap bitmap) {
        if (key != null && key.length() != 0) {
            if (this.recentBitmapKeys.contains(key)) {
                this.recentBitmapKeys.remove(key);
                this.recentBitmapKeys.add(key);
            } else {
                if (this.recentBitmapKeys.size() >= 30) {
                    this.bitmapCache.remove(this.recentBitmapKeys.get(0));
                    this.recentBitmapKeys.remove(0);
                }

                this.bitmapCache.put(key, bitmap);
                this.recentBitmapKeys.add(key);
            }

        }
    }

    /**
     * A hit moves the key to the newest end so it is evicted last; a miss returns null and leaves
     * the order unchanged.
     */
    public Bitmap getCachedBitmap(String key) {
        if (this.recentBitmapKeys.contains(key)) {
            this.recentBitmapKeys.remove(key);
            this.recentBitmapKeys.add(key);
        }

        return this.bitmapCache.get(key);
    }

    /**
     * Does nothing when the context is invalid. A null bitmap shows the placeholder, and a
     * positive radius loads the bitmap through Glide with center-crop then rounded corners.
     * Otherwise the bitmap is set directly, after clearing Glide so an older Glide load cannot
     * overwrite it.
     */
    final void showBitmap(Context context, ImageView targetView, Bitmap bitmap, float cornerRadius) {
        if (!AppUtils.isContextInvalid(context)) {
            if (bitmap == null) {
                GlideUtils.getRequestManager(context).clear(targetView);
                targetView.setImageDrawable(createRoundedDrawable(context, cornerRadius));
            } else {
                if (cornerRadius > 0.0F) {
                    GlideUtils.getRequestManager(context)
                        .load(bitmap)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(cornerRadius))))
                        .into(targetView);
                } else {
                    GlideUtils.getRequestManager(context).clear(targetView);
                    targetView.setImageBitmap(bitmap);
                }

            }
        }
    }

    /**
     * Fills packageCache from the stored pkg_ entries of each available package not yet cached.
     * Ids without an entry are skipped, and an entry that fails to decrypt or parse is printed and
     * skipped without stopping the rest. Example: with available [A, B] and A cached, only "pkg_B"
     * is read.
     */
    private void loadInstalledPackages() {
        if (MyApplication.getAppContext() != null) {
            SharedPreferences pref = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            // loadAvailablePackages calls back into this method once the list exists, and this
            // loop then skips ids that the inner call already cached.
            if (this.availablePackages == null) {
                this.loadAvailablePackages();
            }

            Iterator iterator = this.availablePackages.iterator();

            while(true) {
                String key;
                String encrypt;
                String json;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    AvailablePackageInfo pack = (AvailablePackageInfo)iterator.next();
                    key = pack.getPackageId();
                } while(this.packageCache.containsKey(key));

                try {
                    encrypt = String.format("pkg_%s", new Object[]{key});
                    if ((json = pref.getString(encrypt, (String)null)) != null) {
                        try {
                            String decrypted = AppUtils.decryptString("PREFS_CIPHER_KEY", json);
                            PackageInfo info = this.gson.fromJson(decrypted, PackageInfo.class);
                            this.packageCache.put(key, info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Restores the available list from the JSON onAvailablePackagesLoaded saved. With no saved
     * list it becomes empty and no package entries are read. Without an application context
     * nothing changes.
     */
    void loadAvailablePackages() {
        if (MyApplication.getAppContext() != null) {
            SharedPreferences pref = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            String savedContent = pref.getString("avilablePackageInfoList", (String)null);
            if (savedContent == null) {
                this.availablePackages = new ArrayList();
            } else {
                Type listType = (new TypeToken<List<AvailablePackageInfo>>() {}).getType();
                this.availablePackages = (List)this.gson.fromJson(savedContent, listType);
                this.loadInstalledPackages();
            }
        }
    }

    /**
     * Linear search of the available list by id, loading the list from preferences first if
     * needed; returns null when no entry matches.
     */
    public AvailablePackageInfo findAvailablePackage(Context context, String packageId) {
        if (this.availablePackages == null) {
            this.loadAvailablePackages();
        }

        if (this.availablePackages != null && this.availablePackages.size() > 0) {
            Iterator iterator = this.availablePackages.iterator();

            while(iterator.hasNext()) {
                AvailablePackageInfo info = (AvailablePackageInfo)iterator.next();
                if (info.getPackageId().equals(packageId)) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Builds the installed list in the available list's order. Cached packages are returned as
     * stored, and an uncached package with download status 1 gets a stub carrying only id, name
     * and item type "-1"; the rest are left out. Example: [A cached, B status 1, C status 0]
     * yields [A, stub B].
     */
    public List<PackageInfo> getInstalledPackages(Context context) {
        List<PackageInfo> packages = new ArrayList();
        if (this.availablePackages == null) {
            this.loadAvailablePackages();
        }

        Iterator iterator = this.availablePackages.iterator();

        while(iterator.hasNext()) {
            AvailablePackageInfo pack = (AvailablePackageInfo)iterator.next();
            String packageId = pack.getPackageId();
            if (this.packageCache.containsKey(packageId)) {
                packages.add(this.packageCache.get(packageId));
            } else if (pack.getDownloadStatus() == 1) {
                PackageInfo packageInfo = new PackageInfo();
                packageInfo.setPackageId(pack.getPackageId());
                packageInfo.setPackageName(pack.getPackageName());
                packageInfo.setItemType("-1");
                packages.add(packageInfo);
            }
        }

        return packages;
    }

    /**
     * Unlike getInstalledPackages, only ids present in packageCache count; status-1 packages
     * without a stored entry are not listed.
     */
    public ArrayList<String> getInstalledPackageIds(Context context) {
        ArrayList<String> packages = new ArrayList();
        if (this.availablePackages == null) {
            this.loadAvailablePackages();
        }

        Iterator iterator = this.availablePackages.iterator();

        while(iterator.hasNext()) {
            AvailablePackageInfo pack = (AvailablePackageInfo)iterator.next();
            String packageId = pack.getPackageId();
            if (this.packageCache.containsKey(packageId)) {
                packages.add(packageId);
            }
        }

        return packages;
    }

    /**
     * Checks the cache first, then the encrypted pkg_ entry, and caches a successful read. Returns
     * null when there is no entry or it cannot be decrypted or parsed. The available list is never
     * consulted.
     */
    public PackageInfo loadPackage(Context context, String packId) {
        if (this.packageCache.containsKey(packId)) {
            return this.packageCache.get(packId);
        } else {
            try {
                SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
                String key = String.format("pkg_%s", new Object[]{packId});
                String encrypt;
                if ((encrypt = pref.getString(key, (String)null)) != null) {
                    try {
                        String json = AppUtils.decryptString("PREFS_CIPHER_KEY", encrypt);
                        PackageInfo info = this.gson.fromJson(json, PackageInfo.class);
                        this.packageCache.put(packId, info);

                        return info;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Same lookup for items under pkg_item_ keys. A failed decrypt or parse returns null without
     * caching, so the next call reads preferences again.
     */
    public PackageItemInfo loadItem(Context context, String itemId) {
        if (this.itemCache.containsKey(itemId)) {
            return this.itemCache.get(itemId);
        } else {
            SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            String contents = pref.getString(String.format("pkg_item_%s", new Object[]{itemId}), (String)null);
            if (contents == null) {
                return null;
            } else {
                try {
                    String json = AppUtils.decryptString("PREFS_CIPHER_KEY", contents);
                    PackageItemInfo info = this.gson.fromJson(json, PackageItemInfo.class);
                    synchronized (this.itemCache) {
                        this.itemCache.put(itemId, info);
                    }

                    return info;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    /**
     * Path in the app's internal files directory, where copyAssetIfMissing places built-in item
     * files.
     */
    public String getFilePath(Context context, String fileName) {
        return context.getFilesDir() + "/" + fileName;
    }

    /**
     * Built-in emoticon files live under Emoticon_default in ProfileImageLoader's HTTP cache
     * directory.
     */
    public String getEmoticonDefaultPath(Context context, String itemFileName) {
        return ProfileImageLoader.getHttpCacheDir(context) + "/Emoticon_default/" + itemFileName;
    }

    /**
     * Store item files live in the sibling Emoticon directory; for example "a.png" maps to the
     * cache directory plus "/Emoticon/a.png".
     */
    public String getEmoticonPath(Context context, String itemFileName) {
        return ProfileImageLoader.getHttpCacheDir(context) + "/Emoticon/" + itemFileName;
    }

    /**
     * Copies an asset into the files directory only when no file of that name exists, so an
     * existing copy is never overwritten. Null arguments do nothing, and I/O errors are printed.
     */
    public static void copyAssetIfMissing(Context context, String assetName) {
        if (context != null && assetName != null) {
            try {
                File emoticonFile = new File(getInstance().getFilePath(context, assetName));
                if (!emoticonFile.exists()) {
                    InputStream is = context.getAssets().open(assetName);
                    AppUtils.writeStreamToFile(is, emoticonFile.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the built-in emoticon tables from the JSON in string resource
     * dontalk_default_emoticon, after recording the current language. Each package and item is
     * marked "100". Each item gets key "/name/" and the drawable "menu_" plus its lowercased file
     * name without ".png"; for example name " smile " with file "Smile.PNG" gives key "/smile/"
     * and "menu_smile". getIdentifier returns 0 when no such drawable exists. A parse failure
     * leaves the packages null and the maps empty.
     */
    private static void loadDefaultEmoticons(Context context) {
        saveEmoticonLanguage(context);
        defaultItemKeys = new ArrayList();
        defaultResourceIds = new HashMap();
        String emoString = context.getString(R.string.dontalk_default_emoticon);
        defaultPackages = null;
        Gson gson = new Gson();

        try {
            defaultPackages = (List)gson.fromJson(emoString, new TypeToken<List<PackageInfo>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (defaultPackages != null) {
            Iterator packIterator = defaultPackages.iterator();

            while(packIterator.hasNext()) {
                PackageInfo pack = (PackageInfo)packIterator.next();
                pack.setItemType("100");
                Iterator itemIterator = pack.getItemList().iterator();

                while(itemIterator.hasNext()) {
                    PackageItemInfo packItem = (PackageItemInfo)itemIterator.next();
                    String key = String.format("/%s/", new Object[]{packItem.getItemName().trim()});
                    String resImage = "menu_" + packItem.getItemFileName().toLowerCase().replace(".png", "");
                    packItem.setItemType("100");
                    int rid = context.getResources().getIdentifier(resImage, "drawable", context.getPackageName());
                    defaultItemKeys.add(key);
                    defaultResourceIds.put(key, rid);
                }
            }

        }
    }

    /**
     * Rebuilds the built-in item tables from the DefaultItems.json asset, after recording the
     * current language. Types "1" and "2" become "101" and "102" on packages and items. Type "1"
     * items map their name to a drawable named after the lowercased file name without ".png", with
     * no prefix. Type "2" items are indexed by id, and their asset file is copied into the files
     * directory. A parse failure leaves defaultItemPackages null.
     */
    public static void loadDefaultItems(Context context) {
        saveSticonLanguage(context);
        itemResourceIds = new HashMap();
        itemsById = new HashMap();
        String defaultItems = "";

        try {
            InputStream is = context.getAssets().open("DefaultItems.json");
            defaultItems = AppUtils.readStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        }

        defaultItemPackages = null;
        Gson gson = (new GsonBuilder()).serializeNulls().create();

        try {
            defaultItemPackages = (List)gson.fromJson(defaultItems, new TypeToken<List<PackageInfo>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (defaultItemPackages != null) {
            Iterator packIterator = defaultItemPackages.iterator();
            while(packIterator.hasNext()) {
                PackageInfo pack = (PackageInfo)packIterator.next();
                if ("1".equals(pack.getItemType())) {
                    pack.setItemType("101");
                } else if ("2".equals(pack.getItemType())) {
                    pack.setItemType("102");
                }

                Iterator itemIterator = pack.getItemList().iterator();

                while(itemIterator.hasNext()) {
                    PackageItemInfo packItem = (PackageItemInfo)itemIterator.next();
                    if ("1".equals(packItem.getItemType())) {
                        packItem.setItemType("101");
                        String resImage = packItem.getItemFileName().toLowerCase().replace(".png", "");
                        int rid = context.getResources().getIdentifier(resImage, "drawable", context.getPackageName());
                        itemResourceIds.put(packItem.getItemName(), rid);
                    } else if ("2".equals(packItem.getItemType())) {
                        packItem.setItemType("102");
                        itemsById.put(packItem.getItemId(), packItem);
                        copyAssetIfMissing(context, packItem.getItemFileName());
                    }
                }
            }

        }
    }

    /**
     * Matches are collected first and removed afterwards, because removing from a list while
     * iterating over it throws ConcurrentModificationException. The remaining list is written back
     * under "newRecentIconList".
     */
    public static void removeRecentItemsOfPackage(Context context, String packId) {
        List<PackageItemInfo> items = getRecentItems(context);
        List<PackageItemInfo> removed = new ArrayList();
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            PackageItemInfo item = (PackageItemInfo)iterator.next();
            if (packId.equals(item.getPackageId())) {
                removed.add(item);
            }
        }

        iterator = removed.iterator();

        while(iterator.hasNext()) {
            PackageItemInfo item = (PackageItemInfo)iterator.next();
            items.remove(item);
        }

        Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.putString("newRecentIconList", (new GsonBuilder()).serializeNulls().create().toJson(items));
        editor.commit();
    }

    /**
     * Returns the persisted recent items and never returns null. If the legacy "recentIconList"
     * entry exists, its records are converted, saved as "newRecentIconList" and the legacy entry
     * removed. If nothing converts, the legacy entry is kept and an empty list is returned.
     * Otherwise the new list is read and pruned of built-in items missing from the loaded tables.
     */
    public static List<PackageItemInfo> getRecentItems(Context context) {
        List<PackageItemInfo> ret = null;
        SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String recentIconListStr = pref.getString("recentIconList", (String)null);
        Gson gson = (new GsonBuilder()).serializeNulls().create();
        if (recentIconListStr != null) {
            // migrate the legacy recent icon list into the new format
            try {
                List<EmoticonIcon> emoticonList = (List)gson.fromJson(recentIconListStr, new TypeToken<List<EmoticonIcon>>() {}.getType());
                if (emoticonList != null) {
                    Iterator iterator = emoticonList.iterator();

                    while(iterator.hasNext()) {
                        EmoticonIcon recentItem = (EmoticonIcon)iterator.next();
                        if (ret == null) {
                            ret = new ArrayList();
                        }

                        PackageItemInfo packageItemInfo = new PackageItemInfo();
                        packageItemInfo.setPackageId(recentItem.getPackageId());
                        packageItemInfo.setItemName(recentItem.getName());
                        packageItemInfo.setItemFileName(recentItem.getIcon());
                        // Legacy numeric types 0, 1 and 2 map to "100", "101" and "102"; any other
                        // value leaves the item type unset.
                        switch(recentItem.getType()) {
                            case 0:
                                packageItemInfo.setItemType("100");
                                break;
                            case 1:
                                packageItemInfo.setItemType("101");
                                break;
                            case 2:
                                packageItemInfo.setItemType("102");
                        }

                        ret.add(packageItemInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Putting null removes the legacy key, so later calls take the new-format branch.
            if (ret != null) {
                Editor editor = pref.edit();
                editor.putString("newRecentIconList", gson.toJson(ret));
                editor.commit();
                editor.putString("recentIconList", (String)null);
                editor.commit();
            }
        } else {
            String listStr = pref.getString("newRecentIconList", "[]");

            try {
                ret = (List)gson.fromJson(listStr, new TypeToken<List<PackageItemInfo>>() {}.getType());
                ArrayList<PackageItemInfo> removed = new ArrayList();
                Iterator iterator = ret.iterator();

                while(iterator.hasNext()) {
                    PackageItemInfo item = (PackageItemInfo)iterator.next();
                    String type = item.getItemType();
                    // Types "0", "1" and "2" and unknown types are kept. "102", "101" and "100"
                    // entries are dropped when their table is loaded and lacks them; for example a
                    // "101" item named "heart" is dropped when itemResourceIds has no "heart".
                    // Tables not yet loaded remove nothing.
                    if (!"2".equals(type) && !"0".equals(type) && !"1".equals(type)) {
                        if ("102".equals(type)) {
                            if (itemsById != null && !itemsById.containsKey(item.getItemId())) {
                                removed.add(item);
                            }
                        } else if ("101".equals(type)) {
                            if (itemResourceIds != null && !itemResourceIds.containsKey(item.getItemName())) {
                                removed.add(item);
                            }
                        } else if ("100".equals(type) && defaultResourceIds != null) {
                            String key = String.format("/%s/", new Object[]{item.getItemName().trim()});
                            if (!defaultResourceIds.containsKey(key)) {
                                removed.add(item);
                            }
                        }
                    }
                }

                // The pruned list is written back only when something was removed.
                if (removed.size() > 0) {
                    iterator = removed.iterator();

                    while(iterator.hasNext()) {
                        PackageItemInfo item = (PackageItemInfo)iterator.next();
                        ret.remove(item);
                    }

                    Editor editor = pref.edit();
                    editor.putString("newRecentIconList", gson.toJson(ret));
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ret == null) {
            ret = new ArrayList();
        }

        return (List)ret;
    }

    /**
     * Reloads the built-in emoticons when they were never loaded or when the current language code
     * differs from the one recorded at the last load; for example, recorded "ko" with current "en"
     * reloads and records "en". A null current code never forces a reload. The load holds the
     * monitor of the passed context object.
     */
    public static HashMap<String, Integer> getDefaultResourceIds(Context context) {
        String setLang = com.soldeno.lysn.AppUtils.getLanguageCode(context);
        if (defaultResourceIds == null || setLang != null && !setLang.equals(getEmoticonLanguage(context))) {
            synchronized(context) {
                loadDefaultEmoticons(context);
            }
        }

        return defaultResourceIds;
    }

    /**
     * Same reload rule as getDefaultResourceIds; returns the parsed packages, which stay null if
     * parsing failed.
     */
    public static List<PackageInfo> getDefaultPackages(Context context) {
        String setLang = com.soldeno.lysn.AppUtils.getLanguageCode(context);
        if (defaultPackages == null || setLang != null && !setLang.equals(getEmoticonLanguage(context))) {
            synchronized(context) {
                loadDefaultEmoticons(context);
            }
        }

        return defaultPackages;
    }

    /**
     * Same rule for the built-in item tables, compared against the sticon language that
     * loadDefaultItems records.
     */
    public static HashMap<String, Integer> getSticonResourceIds(Context context) {
        String setLang = com.soldeno.lysn.AppUtils.getLanguageCode(context);
        if (itemResourceIds == null || setLang != null && !setLang.equals(getSticonLanguage(context))) {
            synchronized(context) {
                loadDefaultItems(context);
            }
        }

        return itemResourceIds;
    }

    /**
     * Placeholder drawable: a rectangle (shape 0) filled with clr_bk_10 and stroked with
     * clr_wh_30. A positive r is used as the corner radius. Zero or negative uses 12 dp, converted
     * once with the first context passed and kept in cornerRadius for every later call.
     */
    public static GradientDrawable createRoundedDrawable(Context context, float r) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        if (r <= 0.0F) {
            if (cornerRadius < 0) {
                cornerRadius = com.soldeno.lysn.AppUtils.dpToPx(context, 12.0F);
            }

            drawable.setCornerRadius((float)cornerRadius);
        } else {
            drawable.setCornerRadius(r);
        }

        drawable.setColor(context.getResources().getColor(R.color.clr_bk_10));
        drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.comm_stroke_size), context.getResources().getColor(R.color.clr_wh_30));
        return drawable;
    }

    /**
     * Cached default corner radius in pixels; -1 means it has not been computed yet.
     */
    private static int cornerRadius = -1;

    /**
     * Records the language the built-in emoticons were loaded for; getDefaultResourceIds and
     * getDefaultPackages compare against it.
     */
    public static void saveEmoticonLanguage(Context context) {
        SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("EmoticonSetLanguage", com.soldeno.lysn.AppUtils.getLanguageCode(context));
        editor.commit();
    }

    public static String getEmoticonLanguage(Context context) {
        SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return pref.getString("EmoticonSetLanguage", (String)null);
    }

    /**
     * Sticon counterpart, compared by getSticonResourceIds and getDefaultItemPackages.
     */
    public static void saveSticonLanguage(Context context) {
        SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("SticonSetLanguage", com.soldeno.lysn.AppUtils.getLanguageCode(context));
        editor.commit();
    }

    public static String getSticonLanguage(Context context) {
        SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return pref.getString("SticonSetLanguage", (String)null);
    }

    /**
     * Same reload rule for the built-in item packages.
     */
    public static List<PackageInfo> getDefaultItemPackages(Context context) {
        String setLang = com.soldeno.lysn.AppUtils.getLanguageCode(context);
        if (defaultItemPackages == null || setLang != null && !setLang.equals(getSticonLanguage(context))) {
            synchronized(context) {
                loadDefaultItems(context);
            }
        }

        return defaultItemPackages;
    }

    /**
     * Only built-in type "2" items (stored as "102") are indexed here; returns null before
     * loadDefaultItems has run.
     */
    public PackageItemInfo findItemById(String itemId) {
        return itemsById == null ? null : itemsById.get(itemId);
    }

    /**
     * Searches every built-in item package, "101" items included, loading them first if needed;
     * null entries in a package are skipped.
     */
    public PackageItemInfo findDefaultItem(Context context, String itemId) {
        if (itemId == null) {
            return null;
        } else {
            if (defaultItemPackages == null) {
                getDefaultItemPackages(context);
                if (defaultItemPackages == null) {
                    return null;
                }
            }

            Iterator packIterator = defaultItemPackages.iterator();

            while(packIterator.hasNext()) {
                PackageInfo pack = (PackageInfo)packIterator.next();
                Iterator itemIterator = pack.getItemList().iterator();

                while(itemIterator.hasNext()) {
                    PackageItemInfo packItem = (PackageItemInfo)itemIterator.next();
                    if (packItem != null && itemId.equals(packItem.getItemId())) {
                        return packItem;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Puts the item at the front of the recent list and caps the list at 36. Only the first entry
     * with the same item name is removed, and the loop stops right after, which avoids
     * ConcurrentModificationException. Example: a full list of 36 plus a new name gives 37, and
     * subList keeps the first 36, dropping the oldest.
     */
    public static void addRecentItem(Context context, PackageItemInfo itemInfo) {
        if (itemInfo != null) {
            List<PackageItemInfo> ret = getRecentItems(context);
            Iterator iterator = ret.iterator();

            while(iterator.hasNext()) {
                PackageItemInfo pi = (PackageItemInfo)iterator.next();
                if (pi.getItemName() != null && pi.getItemName().equals(itemInfo.getItemName())) {
                    ret.remove(pi);
                    break;
                }
            }

            ret.add(0, itemInfo);
            if (ret.size() > 36) {
                ret = ((List)ret).subList(0, 36);
            }

            SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            Editor editor = pref.edit();
            editor.putString("newRecentIconList", (new GsonBuilder()).serializeNulls().create().toJson((List)ret));
            editor.commit();
        }
    }

    /**
     * Decrypts the file with decryptFile, logs the time taken, and decodes the bytes. Any
     * exception yields null, and so does data that BitmapFactory cannot decode.
     */
    static Bitmap decryptBitmap(String filePath, String fileName, String key) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        long startTime = System.currentTimeMillis();
        Bitmap decryptedBitmap = null;

        try {
            byte[] decoded = decryptFile(key, filePath);
            Logger.logInfo("DontalkStoreService", "Sticon Decrypt Time : " + (System.currentTimeMillis() - startTime) + "ms, name : " + fileName);
            if (decoded != null) {
                decryptedBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            }
        } catch (Exception e) {
        }

        return decryptedBitmap;
    }

    /**
     * AES in CBC mode with no padding; mode 2 is Cipher.DECRYPT_MODE. The key string's UTF-8 bytes
     * are the AES key, so they must be 16, 24 or 32 bytes long or init throws. The cipher is set
     * up before the existence check, so a bad key throws even for a missing file. A missing file
     * returns null.
     */
    public static byte[] decryptFile(String key, String filePath) throws Exception {
        Logger.logInfo("DontalkStoreService", "decrypt()");

        byte[] encoded = key.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(encoded, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        byte[] ivBytes = new byte[16];
        cipher.init(2, skeySpec, new IvParameterSpec(ivBytes));
        File inputFile = new File(filePath);
        if (!inputFile.exists()) {
            return null;
        } else {
            FileInputStream fis = new FileInputStream(filePath);
            CipherInputStream cis = new CipherInputStream(fis, cipher);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];

            int count;
            try {
                // Reads the whole plaintext into memory in chunks of up to 4096 bytes.
                while((count = cis.read(buffer, 0, 4096)) != -1) {
                    os.write(buffer, 0, count);
                }
            } finally {
                fis.close();
            }
            os.flush();
            return os.toByteArray();
        }
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates the single instance, on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        static final EmoticonManager instance = new EmoticonManager();

        private InstanceHolder() {
        }
    }
}
