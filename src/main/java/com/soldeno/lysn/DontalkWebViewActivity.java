/*
 * Hosts the app's server-side web screens (store, account, settings, group pages and Q&A) in a
 * WebView, picking the start URL and the POSTed user parameters from an integer launch mode in the
 * starting intent. Pages reach native code through four JavaScript bridges registered in onCreate;
 * bridge calls arrive off the UI thread and are posted to the shared handler, and results go back
 * by loading "javascript:" URLs into the same WebView. When the start page lies under the store
 * URL a billing helper is connected, and a purchase then runs as server temp order, billing
 * purchase flow, server confirmation, then consume or acknowledge. Windows opened by pages become
 * child WebViews inside full-screen dialogs. The destroyed flag, set in onDestroy, and
 * isActivityInvalid checks stop most deferred callbacks from touching a torn-down activity.
 */
package com.soldeno.lysn;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.billing.BillingDialogs;
import com.soldeno.lysn.billing.InAppBillingHelper;
import com.soldeno.lysn.billing.PurchaseListener;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.BaseStoreResponse;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.IOnStoreRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostCheckPlayStoreOrder;
import com.soldeno.lysn.data.model.api.RequestPostConfirmOrder;
import com.soldeno.lysn.data.model.api.RequestPostSetAppStoreRestoreOrder;
import com.soldeno.lysn.data.model.api.RequestPostTempOrder;
import com.soldeno.lysn.data.model.api.ResponseGetMyUser;
import com.soldeno.lysn.data.model.api.ResponsePostCertikey;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.AvailablePackageInfo;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.moim.repository.StoreRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.api.v1.ApiClient;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.store.EmoticonPackageDownloader;
import com.soldeno.lysn.store.PackageItemDialog;
import com.soldeno.lysn.store.PurchaseInfo;
import com.soldeno.lysn.subscription.SubscriptionAlertDialogFragment;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.lysn.webviewExtension.LysnContentsJS;
import com.soldeno.lysn.webviewExtension.OAuthSignUpJS;
import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionSpec;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;

import kotlin.Unit;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DontalkWebViewActivity extends BaseActivity {
    /**
     * Main page view; onDestroy destroys it and sets it to null, which is why several JavaScript
     * callback helpers check it before loading a script URL.
     */
    BrinicleWebView webView;
    /**
     * Read from the "liveSubsUseridx" extra in onCreate and passed only to the subscription
     * purchase analytics events.
     */
    String liveSubsUserIdx = null;
    /**
     * Read from the "liveSubsBehavior" extra in onCreate and, like the user index above, only
     * forwarded to subscription analytics.
     */
    String liveSubsBehavior = null;
    /**
     * Static, so it is shared by every instance of this activity; when true the title bar is
     * hidden in onCreate and hidden again on each resource load and URL override of the main
     * WebView.
     */
    public static boolean hideTitleBar;
    /**
     * Set by loadUrlWithHistoryClear and consumed by the next onPageFinished, which clears the
     * back history once and resets the flag.
     */
    private boolean clearHistoryOnLoad = false;
    CommonJsInterface commonJs;
    StoreJsInterface storeJs;
    LysnContentsJS contentsJs;
    OAuthSignUpJS oAuthSignUpJs;
    InAppBillingHelper billingManager;
    /**
     * Set to true in onDestroy after the WebView is destroyed; bridge methods and posted runnables
     * return early once it is set so they never touch released views.
     */
    boolean destroyed = false;
    /**
     * Page-controlled switch (setHistoryControl) that routes the back button and back key to the
     * page's own history functions; onPageStarted resets it to false on every navigation, so a
     * page must enable it again after each load.
     */
    boolean historyControlEnabled = false;
    /**
     * Created in onCreate on the UI thread, so every runnable posted from a JavaScript bridge
     * thread runs on the UI thread where views and the WebView may be used.
     */
    Handler handler;

    View backButton;
    View menuButton;
    View closeButton;
    View progressBar;
    LinearLayout webViewParent;
    TextView titleText;
    /**
     * Single-Uri upload callback answered for request code 1800 and, with null, in onDestroy; it
     * is cleared after each delivery so it is answered at most once.
     */
    private ValueCallback<Uri> uploadCallback = null;
    /**
     * The one pending file chooser request of the main WebView; onShowFileChooser answers any
     * older request with null before storing a new one, and request code 1803 delivers and clears
     * it.
     */
    private ValueCallback<Uri[]> fileChooserCallback = null;
    /**
     * "file:" URI string of the temp photo prepared for camera capture; used as the chooser result
     * when the camera returns RESULT_OK without result data.
     */
    private String cameraFilePath = null;

    /**
     * Copies the WebView's cookie header for the current page into the OkHttp cookie jar used by
     * the API client, so repository requests made during purchase and restore carry the same web
     * session. It is called right before those flows start.
     */
    private void syncCookies() {
        if (webView == null)
            return;

        try {
            String cookieString = CookieManager.getInstance().getCookie(webView.getUrl());
            Uri url = Uri.parse(webView.getUrl());
            // The HttpUrl keeps only scheme and host, so the cookie is stored for the whole host
            // regardless of the page path.
            HttpUrl httpUrl = new HttpUrl.Builder().scheme(url.getScheme()).host(url.getHost()).build();
            Cookie cookie = Cookie.parse(httpUrl, cookieString);
            // Any failure here (null URL, unknown scheme, unparsable cookie) is swallowed on
            // purpose so the purchase or restore flow continues without the copied cookie.
            ApiClient.Companion.getOkHttpClient().saveFromResponse(httpUrl, Collections.singletonList(cookie));
        } catch (Exception ignore) {
        }
    }

    /**
     * Creates an empty, uniquely named .jpg for the camera to write into; File.createTempFile
     * appends random digits after the timestamped prefix, so two captures in the same second still
     * get different files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external Pictures directory; if it is unavailable this returns null and
        // createTempFile falls back to the default temporary-file directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    /**
     * Chrome client for child windows: closing a child window dismisses its dialog, and a window
     * opened from inside a child becomes another child dialog that does not finish the activity
     * when cancelled.
     */
    private class ChildWebChromeClient extends WebChromeClient {
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            // createChildWebView stores the owning dialog in the WebView tag, which is how a
            // window.close() from the page finds the dialog to remove.
            if (window.getTag() instanceof Dialog) {
                Dialog dlg = (Dialog) window.getTag();
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Passing false means cancelling this nested dialog only dismisses it, unlike windows
            // opened from the main page.
            WebView newWebView = createChildWebView(false);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            // The new WebView must be handed back through the transport and the message sent,
            // otherwise WebView does not attach the new window to the opener.
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }
    }

    /**
     * The bridge receives a Kotlin lambda that toggles the shared progress bar; it is returned
     * Unit because the bridge is written in Kotlin.
     */
    private OAuthSignUpJS createOAuthSignUpJs() {
        return new OAuthSignUpJS(this, (isVisible) -> setProgressVisible(isVisible));
    }

    /**
     * Returns Unit.INSTANCE in every branch so it can serve as a Kotlin function; it does nothing
     * once the activity is finishing or destroyed.
     */
    private Unit setProgressVisible(Boolean isVisible) {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(this))
            return Unit.INSTANCE;

        if (progressBar != null) {
            if (isVisible)
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(View.GONE);
            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Click handler for the restore-confirm dialog that simply runs the in-app purchase query
     * again.
     */
    private void onPurchaseRetry(View v) {
        queryInAppPurchases();
    }

    private void handleInAppResult(List<Purchase> filteredList, boolean ok, BaseStoreResponse<ArrayList<String>> response) {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(this)) {
            return;
        }

        // The progress bar was shown by requestPurchaseCheck and is hidden here whatever the
        // result.
        progressBar.setVisibility(View.GONE);
        boolean hasConfirm = false;
        if (ok) {
            List<Purchase> confirmList = new ArrayList<>();
            if (response != null && response.getContents() != null) {
                for (String purchaseToken : response.getContents()) {
                    if (purchaseToken != null && !purchaseToken.isEmpty()) {
                        // Stops at the first purchase with that order id; a string repeated in the
                        // reply adds the same purchase again, which makes the list larger than one
                        // and leads to the reload path.
                        for (Purchase purchase : filteredList) {
                            if (purchaseToken.equals(purchase.getOrderId())) {
                                confirmList.add(purchase);
                                break;
                            }
                        }
                    }
                }
            }

            for (Purchase purchase : confirmList) {
                billingManager.consumePurchase(purchase.getPurchaseToken());
                hasConfirm = true;
            }
            if (hasConfirm && confirmList.size() == 1) {
                Purchase purchase = confirmList.get(0);
                if (purchase != null) {
                    String dStoreOrderId = purchase.getOrderId();
                    String obfuscatedAccountId = null;
                    if (purchase.getAccountIdentifiers() != null && purchase.getAccountIdentifiers().getObfuscatedAccountId() != null) {
                        obfuscatedAccountId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                    }
                    if (dStoreOrderId != null && obfuscatedAccountId != null) {
                        if (storeJs != null) {
                            storeJs.callOnPurchaseComplete(dStoreOrderId, obfuscatedAccountId);
                        }
                        // Returning here skips both the reload call and the restore dialog, so the
                        // page only receives onPurchaseComplete.
                        return;
                    }
                }
            }
            if (storeJs != null) {
                storeJs.callOnPurchaseReload();
            }
        }
        // Reached when the request failed or no returned id matched; in both cases the user is
        // offered the restore dialog, whose button reruns queryInAppPurchases.
        if (hasConfirm) {
            return;
        }
        BillingDialogs.showRestoreConfirmDialog(DontalkWebViewActivity.this, this::onPurchaseRetry);
    }

    /**
     * Result of the billing connection setup. On success it logs the response code and queries
     * unconsumed in-app purchases with InAppRestoreListener so pending orders can be restored at
     * start; on failure it only logs. It returns null to its Kotlin caller.
     */
    Unit handleBillingResult(Boolean result, BillingResult billingResult) {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(this)) {
            return null;
        }

        if (result && billingResult != null) {
            AnalyticsEvents.logStoreCanPayment(true, billingResult.getResponseCode());
            billingManager.queryPurchases(BillingClient.SkuType.INAPP, new InAppRestoreListener(this));
            return null;
        }

        // The response code is boxed, or null when the billing library gave no result, because the
        // analytics call takes a nullable code.
        AnalyticsEvents.logStoreCanPayment(result, billingResult != null ? Integer.valueOf(billingResult.getResponseCode()) : null);
        return null;
    }

    /**
     * Navigates the main WebView by GET, without the user query parameters, to the store's restore
     * popup page.
     */
    private void showRestorePopup() {
        webView.loadUrl(ServerUrls.storeShopUrl() + "/mypage/product/restorePopup");
    }

    /**
     * Starts a restore of in-app purchases: shows progress, asks the billing helper for owned
     * in-app purchases and hides progress in both callbacks. Only a non-empty list goes on to the
     * server check.
     */
    private void queryInAppPurchases() {
        AnalyticsEvents.logRestoreStart(BillingClient.SkuType.INAPP);
        progressBar.setVisibility(View.VISIBLE);
        billingManager.queryPurchases(BillingClient.SkuType.INAPP, new PurchaseListener() {
            @Override
            public void onPurchasesUpdated(List<? extends Purchase> purchases) {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                AnalyticsEvents.logRestoreComplete(true, BillingClient.SkuType.INAPP, null);
                if (purchases.isEmpty()) {
                    return;
                }
                // The listener supplies a wildcard list, so it is cast to List<Purchase> for
                // requestPurchaseCheck.
                requestPurchaseCheck((List<Purchase>) purchases);
            }

            @Override
            public void onBillingError(int errorCode) {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                AnalyticsEvents.logRestoreComplete(false, BillingClient.SkuType.INAPP, errorCode);
            }
        });
    }

    /**
     * Sends every purchase's original JSON to the server for checking. Each purchase becomes a map
     * with the single key "mOriginalJson", and the list is serialized to one JSON string, e.g. two
     * purchases give [{"mOriginalJson":"..."},{"mOriginalJson":"..."}]. The same list is passed to
     * handleInAppResult so ids in the reply can be matched back to Purchase objects. An empty list
     * returns before the progress bar is shown.
     */
    final void requestPurchaseCheck(List<Purchase> purchases) {
        if (purchases.isEmpty()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        RequestPostCheckPlayStoreOrder checkPurchaseData = new RequestPostCheckPlayStoreOrder();

        List<Map<String, Object>> mapList = new ArrayList<>();

        for (Purchase purchase : purchases) {
            Map<String, Object> purchaseMap = new HashMap<>();
            purchaseMap.put("mOriginalJson", purchase.getOriginalJson());
            mapList.add(purchaseMap);
        }

        checkPurchaseData.setInAppDataList(ApiClient.Companion.getGson().toJson(mapList));
        StoreRepository.Companion.getInstance().checkPlayStoreOrder(checkPurchaseData,
                (ok, response) -> handleInAppResult(purchases, ok, response));
    }

    /**
     * Creates the billing helper and starts its connection; it is only called from onCreate when
     * the start URL is under the store URL, so on other pages billingManager stays null.
     */
    private void initBilling() {
        billingManager = new InAppBillingHelper(this);
        billingManager.initialize(new BillingCallback(this));
    }

    /**
     * Builds a child WebView inside a full-screen translucent dialog with its own close button and
     * title, shows the dialog, and returns the WebView for the window transport. When
     * finishActivityWhenClose is true, cancelling the dialog finishes this activity, which is how
     * popups opened by the main page close the whole screen.
     */
    public WebView createChildWebView(boolean finishActivityWhenClose) {
        WebView wv = new BrinicleWebView(this);
        final Dialog dlg;
        dlg = new Dialog(this, R.style.TranslucentTheme) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // The back key dismisses the dialog directly, so it does not go through the cancel
                // listener and never finishes the activity; after onDestroy it falls through to
                // the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!destroyed) {
                        this.dismiss();
                        return true;
                    }
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        // Window and attributes are checked before use because getWindow can return null for a
        // dialog not yet attached.
        if (dlg.getWindow() != null) {
            if (dlg.getWindow().getAttributes() != null) {
                dlg.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            }
        }
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setCancelable(true);
        // On cancel the page is first asked to run window close script so it can clean up, then
        // either the whole activity finishes or only this dialog is dismissed.
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                wv.loadUrl("javascript:this.close()");
                if(finishActivityWhenClose) {
                    DontalkWebViewActivity.this.finish();
                }else{
                    dialog.dismiss();
                }
            }
        });
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // Inflated without a parent because the dialog owns the view; the child layout carries its
        // own title text and close button.
        View view = getLayoutInflater().inflate(R.layout.dontalk_webview_child_window, null);
        View titlebarCloseButton = view.findViewById(R.id.view_dontalk_title_bar_close);
        titlebarCloseButton.setVisibility(View.VISIBLE);
        // The close button dismisses only the dialog, never the activity, and does nothing after
        // onDestroy.
        titlebarCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    dlg.dismiss();
                }
            }
        });

        TextView titletext = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_dontalk_webview_child_window_main);
        ll.setOrientation(LinearLayout.VERTICAL);

        // Fills the container; overview mode with wide viewport makes pages fit the screen width.
        wv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        wv.setId(R.id.webview_chlid_id);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.requestFocus();
        wv.requestFocusFromTouch();
        wv.setWebChromeClient(new ChildWebChromeClient());
        // The child WebView uses its own client so its links are routed like the main page's, but
        // offline and ISP-error pages are loaded into the main WebView.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String webTitle = view.getTitle();
                // WebView reports the URL as title when a page has none, so that case shows an
                // empty title instead of the address.
                if (webTitle != null && !webTitle.equals(url)) {
                    titletext.setText(webTitle);
                } else {
                    titletext.setText("");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String decoredUrl;
                try {
                    // The EUC-KR-decoded copy is used only for the tel: check; the exception only
                    // happens if the charset is unsupported, which leaves the decoded value null.
                    decoredUrl = URLDecoder.decode(url, "EUC-KR");
                } catch (UnsupportedEncodingException e) {
                    decoredUrl = null;
                }
                // Returning true after starting the dialer keeps the WebView from trying to load
                // the tel: URL itself.
                if (decoredUrl != null && decoredUrl.startsWith("tel:")) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(decoredUrl));
                    try {
                        startActivity(dialIntent);
                    } catch (Exception e) {
                        AppUtils.showToast(DontalkWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                    }
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
                    // URLs in this list are never loaded in the WebView; every path below returns
                    // true, and a missing handler app only produces a toast.
                    if (url.contains("http://market.android.com") || url.contains("vguard") || url.contains("droidxantivirus")
                            || url.contains("v3mobile") || url.endsWith(".apk") || url.contains("ansimclick") || url.contains("http://m.ahnlab.com/kr/site/download")
                            || url.contains("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp") || url.contains("mvaccine")) {
                        Intent intent = null;
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        } catch (URISyntaxException e) {
                            return true;
                        }

                        try {
                            if (url.startsWith("intent") && url.contains("com.ahnlab.v3mobileplus")) {
                                Intent intenta = Intent.parseUri(url, 0);
                                view.getContext().startActivity(intenta);
                                return true;
                            }
                            if (url.startsWith("intent")) {
                                if (intent != null) {
                                    if (getPackageManager().resolveActivity(intent, 0) == null) {
                                        String packagename = intent.getPackage();
                                        if (packagename != null) {
                                            Uri uri = Uri.parse("market://search?q=pname:" + packagename);
                                            Intent intenta = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intenta);
                                            return true;
                                        }
                                    }
                                    Uri uri = Uri.parse(intent.getDataString());
                                    Intent intenta = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intenta);
                                }
                                return true;

                            }
                            // Web links in the list are opened with ACTION_VIEW so the system
                            // picks a browser or store app.
                            Uri uri = Uri.parse(url);
                            Intent intenta = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intenta);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            AppUtils.showToast(DontalkWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                        } catch (URISyntaxException e) {
                            return true;
                        }
                        return true;
                    }
                    // Offline navigation shows the bundled offline page in the main WebView, not
                    // in this child window.
                    if (!AppUtils.isNetworkAvailable(DontalkWebViewActivity.this)) {
                        webView.loadUrl("file:///android_asset/noNetwork.html");
                        return true;
                    }
                    // Returning false lets the child WebView load the web URL normally.
                    return false;
                } else {
                    // Non-web schemes: intent: URLs are parsed, other schemes go straight to
                    // ACTION_VIEW below.
                    Intent intent = null;
                    Uri uri = Uri.parse(url);
                    if (url.startsWith("intent")) {
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        if (intent != null) {
                            // The intent is restricted to browsable activities, and component and
                            // selector are cleared, so only an implicit match chosen by the system
                            // can handle it.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                        }
                        // When no app resolves, a known target package sends the user to a store
                        // search for that package; without a package the URL is dropped. Either
                        // way the WebView does not load it.
                        if (intent == null || getPackageManager().resolveActivity(intent, 0) == null) {
                            if (intent != null) {
                                String packagename = intent.getPackage();
                                if (packagename != null) {
                                    uri = Uri.parse("market://search?q=pname:" + packagename);
                                    intent = new Intent(Intent.ACTION_VIEW, uri);
                                    try {
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        AppUtils.showToast(DontalkWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                            return true;
                        }
                        try {
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            AppUtils.showToast(DontalkWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                        }
                    }
                    // Reached for custom schemes, and for intent: URLs whose start threw; the raw
                    // URI is offered to any app with ACTION_VIEW.
                    Intent theintent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(theintent);
                    } catch (Exception e) {
                        // Only the ispmobile scheme has a fallback: when no app handles it, the
                        // main WebView loads the store's ISP error page and false is returned.
                        if (url.startsWith("ispmobile://")) {
                            String settingURL = ServerUrls.storeShopUrl() + "/etc/ispErrorPage";

                            webView.loadUrl(settingURL);
                            return false;
                        }
                    }
                    return true;
                }
            }
        });

        ll.addView(wv);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dlg.getWindow().getAttributes());
        wmlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wmlp.height = LinearLayout.LayoutParams.MATCH_PARENT;

        dlg.setContentView(view);
        dlg.show();

        dlg.getWindow().setAttributes(wmlp);

        wv.setTag(dlg);
        return wv;
    }

    /**
     * Builds the parameter string posted to server pages as the request body: user index, optional
     * user token, device key, os=0, device country, app version code, model and appGroup=PLAYM.
     * Values are appended without URL encoding, e.g.
     * "useridx=12&deviceKey=...&os=0&locale=KR&appVersion=...&model=...&appGroup=PLAYM". An empty
     * or null token leaves out the userToken pair.
     */
    String buildQueryParams() {
        // 서버에 맞는 형식으로 파라미터 전달
        UserInfo myInfo = UserInfoManager.inst().getMyUserInfo();
        String queryParam = "useridx=" + myInfo.useridx();
        String token = myInfo.getUserToken();
        if (token != null && token.length() > 0) {
            queryParam += "&userToken=" + token;
        }
        queryParam += "&deviceKey=" + AppUtils.getDeviceKey(getApplicationContext());
        queryParam += "&os=0";
        queryParam += "&locale=" + Locale.getDefault().getCountry();
        queryParam += "&appVersion=" + AppUtils.getAppVersionCode(getApplicationContext());
        queryParam += "&model=" + Build.MODEL;
        queryParam += "&appGroup=" + "PLAYM";

        return queryParam;
    }

    /**
     * Tells whether a URL's host equals, ignoring case, the host of the store, account, group or
     * API base URL; used to decide whether user parameters may be posted. A null URL, or one
     * without a host such as a javascript: URL, returns false.
     */
    private boolean isServerUrl(String url) {
        if (url == null)
            return false;
        String host = Uri.parse(url).getHost();
        if (host == null)
            return false;
        for (String base : new String[]{ServerUrls.storeShopUrl(), ServerUrls.accountRootUrl(), ServerUrls.moimUrl(), ServerUrls.apiUrl()}) {
            if (base != null && host.equalsIgnoreCase(Uri.parse(base).getHost()))
                return true;
        }
        return false;
    }

    /**
     * Hides the title bar back button unless the page has taken over history control; it is called
     * after onCreate and after every page finish.
     */
    void hideBackButton() {
        if (!historyControlEnabled)
            backButton.setVisibility(View.GONE);
    }

    /**
     * Plays the slide-out-to-bottom exit animation, the counterpart of the slide-in set in
     * onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stand, R.anim.slide_out_bottom);
    }

    /**
     * The contents bridge gets the first chance at every result. Then 1313 and 1316 are the friend
     * pickers started by the common bridge, 1803 is the file chooser of the main WebView, and 1800
     * serves the single-Uri upload callback. The early returns for 1800 and 1803 skip the super
     * call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(contentsJs != null)
            if(contentsJs.handleActivityResult(requestCode, resultCode, data))
                return;

        switch(requestCode) {
            // Friend picker results are joined with commas; when the picker returns no data or no
            // list, the page still gets onSelectFriends with an empty string so it is never left
            // waiting.
            case 1313: {
                if (data != null) {
                    ArrayList<String> selectedUsers = data.getStringArrayListExtra("users");
                    if (selectedUsers != null) {
                        String useridxStr = com.soldeno.lysn.tools.AppUtils.joinList(selectedUsers, ",");
                        commonJs.callOnSelectFriends(useridxStr);
                    } else {
                        commonJs.callOnSelectFriends("");
                    }
                } else {
                    commonJs.callOnSelectFriends("");
                }
            }
            break;
            // Same as above for the store picker, but delivered to onSelectFriendsForStore.
            case 1316: {
                if (data != null) {
                    ArrayList<String> selectedUsers = data.getStringArrayListExtra("users");
                    if (selectedUsers != null) {
                        String useridxStr = com.soldeno.lysn.tools.AppUtils.joinList(selectedUsers, ",");
                        commonJs.callOnSelectFriendsForStore(useridxStr);
                    } else {
                        commonJs.callOnSelectFriendsForStore("");
                    }
                } else {
                    commonJs.callOnSelectFriendsForStore("");
                }
            }
            break;
            case 1800: {
                if (uploadCallback == null) {
                    return;
                }
                // A cancelled pick or missing data reports null to the page.
                Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null
                        : data.getData();
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
            break;
            case 1803: {
                if (fileChooserCallback == null)
                    return;

                // With no data and RESULT_OK the camera captured a photo into the temp file, so
                // its file URI is returned; otherwise parseResult reads the picked URIs, or null
                // for a cancel.
                Uri[] results = null;
                if (data == null) {
                    if (resultCode == RESULT_OK) {
                        if (cameraFilePath != null) {
                            results = new Uri[]{Uri.parse(cameraFilePath)};
                        }
                    }
                } else {
                    results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                }
                // The callback is cleared after delivery because WebView accepts only one answer
                // per chooser request.
                fileChooserCallback.onReceiveValue(results);
                fileChooserCallback = null;
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enter animation slides in from the bottom while the previous screen stays in place;
        // finish plays the matching exit.
        overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.stand);
        setContentView(R.layout.gs_webview);
        progressBar = findViewById(R.id.custom_progressbar);

        Intent intent = getIntent();

        backButton = findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.GONE);
        // The title bar back button only forwards to the page's onHistoryBackPressed when history
        // control is on; otherwise a click does nothing.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(historyControlEnabled) {
                    commonJs.callOnHistoryBackPressed();
                }
            }
        });
        menuButton = findViewById(R.id.view_dontalk_title_bar_left_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commonJs.callOnMenuPressed();
            }
        });
        closeButton = findViewById(R.id.view_dontalk_title_bar_close);
        closeButton.setVisibility(View.VISIBLE);
        // Closing first offers the page-defined finish dialog; only without one does it hide the
        // keyboard and finish directly.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commonJs !=null && commonJs.showFinishDlg()){
                } else {
                    AppUtils.toggleSoftKeyboard(DontalkWebViewActivity.this);
                    finish();
                    onClose();
                }
            }
        });

        if(hideTitleBar)
            findViewById(R.id.rl_dontalk_title_bar).setVisibility(View.GONE);
        // A Handler created here uses the UI thread's looper, which is what every bridge method
        // relies on when it posts.
        handler = new Handler();

        titleText = (TextView) findViewById(R.id.tv_dontalk_title_bar_text);

        webViewParent = (LinearLayout)findViewById(R.id.ll_webview_parent);
        webView = (BrinicleWebView)findViewById(R.id.wv_webview);

        // Chrome client of the main WebView: logs page JavaScript errors, turns window.open into
        // child dialogs, and serves file inputs.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if(consoleMessage != null) {
                    // Only ERROR-level console messages are sent to analytics with the page URL,
                    // line and message; failures while logging are swallowed.
                    if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        try {
                            AnalyticsEvents.logJavascriptException(webView.getUrl(), consoleMessage.lineNumber(), consoleMessage.message());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // Popups from the main page are created with finishActivityWhenClose set to true,
                // so cancelling such a popup closes the whole activity.
                WebView newWebView = createChildWebView(true);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                return true;
            }

            // Serves an HTML file input. For image or video types it shows a chooser with a
            // gallery pick plus, when possible, a camera capture, after the camera permission is
            // granted; for other types it launches the intent built by WebView. Returning true
            // promises the callback will be answered later in onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams){

                if(destroyed)
                    return false;

                // An older request still pending is answered with null first, so the page that
                // made it is not left waiting.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                fileChooserCallback = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                Intent intentCamera = null;
                // Media types get the custom chooser; cameraFilePath is reset so a stale photo
                // path can never be returned for this request.
                if(intent.getType() != null && (intent.getType().startsWith("image/") || intent.getType().startsWith("video/"))){
                    cameraFilePath = null;
                    if(intent.getType().startsWith("image/")){
                        // Camera capture for images is only offered when a camera app resolves and
                        // the temp file could be created; otherwise intentCamera ends up null and
                        // only the gallery remains.
                        intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Ensure that there's a camera activity to handle the intent
                        if (intentCamera.resolveActivity(getPackageManager()) != null) {
                            // Create the File where the photo should go
                            File photoFile = null;
                            try {
                                photoFile = createImageFile();
                                intentCamera.putExtra("PhotoPath", cameraFilePath);
                            } catch (IOException ex) {
                                // Error occurred while creating the File
                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                // The "file:" prefix lets Uri.parse turn the stored path back into
                                // a file URI when the result arrives.
                                cameraFilePath = "file:" + photoFile.getAbsolutePath();
                                // The capture app writes the photo to the URI built by
                                // AppUtils.getFileUri for the temp file.
                                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                                        AppUtils.getFileUri(DontalkWebViewActivity.this, intentCamera, photoFile));
                            } else {
                                intentCamera = null;
                            }
                        }
                    }else if(intent.getType().startsWith("video/")){
                        // Video capture saves wherever the camera app chooses; its URI then comes
                        // back in the result data.
                        intentCamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    }

                    // ACTION_PICK with a directory MIME type lists the gallery's images or videos,
                    // matching the requested type.
                    Intent intentPickVideoImage = new Intent(Intent.ACTION_PICK);
                    if(intent.getType().startsWith("image/")){
                        intentPickVideoImage.setType("vnd.android.cursor.dir/image");
                    }else {
                        intentPickVideoImage.setType("vnd.android.cursor.dir/video");
                    }
                    // The camera intent, if any, is added next to the picker in the chooser; an
                    // empty array leaves only the picker.
                    Intent[] initialIntents;
                    if(intentCamera != null) {
                        Intent[] tmpInitialIntents = {intentCamera};
                        initialIntents = tmpInitialIntents;
                    }else{
                        Intent[] tmpInitialIntents = {};
                        initialIntents = tmpInitialIntents;
                    }

                    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                    chooserIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    chooserIntent.putExtra(Intent.EXTRA_INTENT, intentPickVideoImage);
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);

                    final Intent chooserIntentFinal = chooserIntent;
                    ArrayList<PermissionSpec.PermissionItem> permissionGroups = new ArrayList<>();
                    permissionGroups.add(PermissionSpec.PermissionItem.CAMERA);
                    // The chooser is only launched when the camera permission request completes;
                    // on cancel nothing is launched and the callback stays pending until the next
                    // chooser request answers it with null.
                    DontalkWebViewActivity.this.requestPermissions(permissionGroups, new PermissionCallback() {
                        @Override
                        public void onRequest() {

                        }

                        @Override
                        public void onComplete() {
                            startActivityForResult(chooserIntentFinal, 1803);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else{
                    // Non-media inputs launch the WebView's own intent; if no app can handle it
                    // the callback is dropped and false tells WebView the chooser was not shown.
                    try {
                        startActivityForResult(intent, 1803);
                    } catch (ActivityNotFoundException e) {
                        fileChooserCallback = null;
                        return false;
                    }
                }
                return true;
            }
        });

        // Page client of the main WebView: keeps the title bar state, manages history clearing,
        // handles load errors and routes URLs.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                if (destroyed)
                    return;

                resend.sendToTarget();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                if (destroyed)
                    return;

                if (hideTitleBar)
                    findViewById(R.id.rl_dontalk_title_bar).setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (destroyed)
                    return;

                if (clearHistoryOnLoad) {
                    view.clearHistory();
                    clearHistoryOnLoad = false;
                }
                hideBackButton();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                historyControlEnabled = false;
                backButton.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                if (destroyed)
                    return;

                if(!AppUtils.isNetworkAvailable(DontalkWebViewActivity.this))
                    webView.post(() -> {
                        if (!destroyed && !isFinishing() && !isDestroyed()) {
                            webView.loadUrl("file:///android_asset/noNetwork.html");
                        }
                    });
                else {
                    findViewById(R.id.rl_dontalk_title_bar).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {

                if(destroyed)
                    return false;

                String url = urlStr;
                String decoredUrl;
                try {
                    // The decoded copy only serves the tel: test; the original URL is used for
                    // every other check.
                    decoredUrl = URLDecoder.decode(url, "EUC-KR");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    decoredUrl = null;
                }
                if (hideTitleBar)
                    findViewById(R.id.rl_dontalk_title_bar).setVisibility(View.GONE);

                if (decoredUrl != null && decoredUrl.startsWith("tel:")) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(decoredUrl));
                    try {
                        startActivity(dialIntent);
                    } catch (Exception e) {
                        AppUtils.showToast(DontalkWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                    }
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
                    // URLs matching these fixed substrings or the ".apk" suffix are never loaded
                    // in the WebView; they are handed to other apps and the method returns true.
                    if (url.contains("http://market.android.com") || url.contains("vguard") || url.contains("droidxantivirus")
                            || url.contains("v3mobile") || url.endsWith(".apk") || url.contains("ansimclick") || url.contains("http://m.ahnlab.com/kr/site/download")
                            || url.contains("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp") || url.contains("mvaccine")) {
                        Intent intent = null;
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        } catch (URISyntaxException e) {
                            return true;
                        }

                        try {
                            if (url.startsWith("intent") && url.contains("com.ahnlab.v3mobileplus")) {
                                Intent intenta = Intent.parseUri(url, 0);
                                view.getContext().startActivity(intenta);
                                return true;
                            }
                            if (url.startsWith("intent")) {
                                if (intent != null) {
                                    if (getPackageManager().resolveActivity(intent, 0) == null) {
                                        String packagename = intent.getPackage();
                                        if (packagename != null) {
                                            Uri uri = Uri.parse("market://search?q=pname:" + packagename);
                                            Intent intenta = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intenta);
                                            return true;
                                        }
                                    }
                                    Uri uri = Uri.parse(intent.getDataString());
                                    Intent intenta = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intenta);
                                }
                                return true;

                            }
                            // Web links from the list are opened externally with ACTION_VIEW.
                            Uri uri = Uri.parse(url);
                            Intent intenta = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intenta);

                            return true;
                        } catch (ActivityNotFoundException e) {
                            AppUtils.showToast(DontalkWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                        } catch (URISyntaxException e) {
                            return true;
                        }
                        return true;
                    }

                    // Offline navigation is replaced by the bundled offline page instead of
                    // letting WebView show its own error.
                    if (!AppUtils.isNetworkAvailable(DontalkWebViewActivity.this)) {
                        webView.loadUrl("file:///android_asset/noNetwork.html");
                        return true;
                    }

                    // A layout pass is requested before WebView loads the URL itself, which
                    // returning false allows.
                    view.requestLayout();

                    return false;
                } else {
                    Intent intent = null;
                    Uri uri = Uri.parse(url);
                    if (url.startsWith("intent")) {
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // Browsable category plus cleared component and selector limit the intent
                        // to implicit, browsable matches.
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                        }
                        // A resolvable intent is started; if starting throws, a toast is shown and
                        // the code falls through to the ACTION_VIEW attempt below.
                        if (intent == null || getPackageManager().resolveActivity(intent, 0) != null) {
                            try {
                                startActivity(intent);
                                return true;
                            } catch (Exception e) {
                                AppUtils.showToast(DontalkWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                            }
                        } else {
                            // Unresolvable intent with a target package: the user is sent to a
                            // store search for that package and the URL is consumed.
                            String packagename = intent.getPackage();
                            if (packagename != null) {
                                uri = Uri.parse("market://search?q=pname:" + packagename);
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    AppUtils.showToast(DontalkWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                                }
                                return true;
                            }
                        }
                    }
                    Intent theintent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(theintent);
                    } catch (Exception e) {
                        // When no app handles an ispmobile URL, the store's ISP error page is
                        // loaded into the main WebView and false is returned.
                        if (url.startsWith("ispmobile://")) {
                            String settingURL = ServerUrls.storeShopUrl() + "/etc/ispErrorPage";

                            webView.loadUrl(settingURL);
                            return false;
                        }
                    }
                    return true;
                }
            }
        });

        // The bridges are registered before the first load so the start page can use them; pages
        // reach them as window.dontalkStoreJS, dontalkCommonJS, lysnContentsJS and OAuthSignUpJS.
        storeJs = new StoreJsInterface();
        webView.addJavascriptInterface(storeJs, "dontalkStoreJS");
        commonJs = new CommonJsInterface();
        webView.addJavascriptInterface(commonJs, "dontalkCommonJS");
        contentsJs = new LysnContentsJS(this, webView);
        webView.addJavascriptInterface(contentsJs, "lysnContentsJS");
        oAuthSignUpJs = createOAuthSignUpJs();
        webView.addJavascriptInterface(oAuthSignUpJs, "OAuthSignUpJS");

        // Third-party cookies are allowed so embedded content from other hosts can keep its
        // session.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // A missing mode extra defaults to 0, which opens the store's point page.
        int webviewInitMode = intent.getIntExtra("dontalk_webview_mode", 0);
        String initTitle = intent.getStringExtra("dontalk_webview_init_title");
        if (initTitle != null) {
            titleText.setText(initTitle);
        }
        // Parameters are built once here; some modes append more pairs, and mode 22 replaces them
        // entirely.
        String queryParam = buildQueryParams();

        // The start page is chosen by the launch mode; unknown modes open the account root
        String url = ServerUrls.accountRootUrl();
        switch (webviewInitMode) {
            case 0: {
                url = ServerUrls.storeShopUrl() + "/point/main";
            }
            break;
            case 1: {
                url = ServerUrls.storeShopUrl() + "/main";
            }
            break;
            case 2: {
                url = ServerUrls.storeShopUrl() + "/shop";
            }
            break;
            // Modes 3 and 4 open the same page and differ only in the movepage value passed to it.
            case 3: {
                url = ServerUrls.accountRootUrl() + "/storeMovePage";
                queryParam += "&movepage=" + "BriLogin";
            }
            break;
            case 4: {
                url = ServerUrls.accountRootUrl() + "/storeMovePage";
                queryParam += "&movepage=" + "BriLoginNoMove";
            }
            break;
            case 5: {
                url = ServerUrls.accountRootUrl() + "/account/info";
            }
            break;
            // Like mode 5 but adds returnType=game and, when present, the caller's "param" extra
            // as is.
            case 17: {
                url = ServerUrls.accountRootUrl() + "/account/info";
                queryParam += "&returnType=game";
                if(intent.getStringExtra("param") != null) {
                    queryParam += "&param=" + intent.getStringExtra("param");
                }
            }
            break;
            case 6: {
                url = ServerUrls.accountRootUrl() + "/searchID/searchID";
            }
            break;
            case 7: {
                url = ServerUrls.accountRootUrl() + "/account/companyInfo";
            }
            break;
            // The caller supplies the full URL; without it the activity finishes at once and
            // nothing is loaded.
            case 8: {
                url = intent.getStringExtra("url");
                if(url == null) {
                    finish();
                    onClose();
                    return;
                }
                String param = intent.getStringExtra("param");
                if(param != null) {
                    queryParam += "&param=" + param;
                }
            }
            break;
            case 9: {
                url = ServerUrls.accountRootUrl() + "/account/versionUpdate";
            }
            break;
            // The package id, when given, becomes an extra path segment of the emoticon detail
            // URL.
            case 10: {
                String packageIdx = intent.getStringExtra("packageID");
                url = ServerUrls.storeShopUrl() + "/emoticon/detail";
                if (packageIdx != null) {
                    url += "/" + packageIdx;
                }
            }
            break;
            case 11: {
                String name = intent.getStringExtra("itemName");
                url = ServerUrls.storeShopUrl() + "/emoticon/detailItemName";
                if (name != null) {
                    queryParam += "&itemName=" + name;
                }
            }
            break;
            case 12: {
                String msgType = intent.getStringExtra("policy_msg_type");
                // msgType falls back to "service" when the extra is missing or empty; mode 13
                // below applies the same rule.
                queryParam += "&msgType=" + (msgType != null && !msgType.isEmpty() ? msgType : "service");

                url = ServerUrls.accountRootUrl() + "/setting/messagePolicy";
            }
            break;
            case 13: {
                String msgType = intent.getStringExtra("policy_msg_type");
                queryParam += "&msgType=" + (msgType != null && !msgType.isEmpty() ? msgType : "service");
                queryParam += "&policyType=" + intent.getIntExtra("policy_type", -1);
                // A missing group index gives -1 in the URL path, e.g.
                // ".../moims/-1/messagePolicy/".
                long moimIdx = intent.getLongExtra(MainActivity.KEY_MOIM_IDX, -1);

                url = ServerUrls.moimUrl() + "/moims/" + moimIdx + "/messagePolicy/";
            }
            break;
            case 14: {
                url = ServerUrls.accountRootUrl() + "/setting/notice";
            }
            break;
            case 15: {
                url = ServerUrls.accountRootUrl() + "/setting/faq";
            }
            break;
            case 16: {
                url = ServerUrls.accountRootUrl() + "/account/deleteAccount";
            }
            break;
            case 18: {
                url = ServerUrls.apiUrl() + "/qna/";
            }
            break;
            case 23: {
                url = ServerUrls.apiUrl() + "/qna/";
                queryParam += "&moimIdx=" + intent.getLongExtra(MainActivity.KEY_MOIM_IDX, -1);
            }
            break;
            // The friend's user index goes both into the path and into the parameters; a missing
            // extra is appended as the text "null".
            case 19: {
                String useridx = intent.getStringExtra("useridx");
                String friendName = intent.getStringExtra("userName");
                url = ServerUrls.storeShopUrl() + "/main/selectedFriend/" + useridx;
                queryParam += "&friendExternalID=" + useridx;
                queryParam += "&friendName=" + friendName;
            }
            break;
            case 20: {
                url = ServerUrls.storeShopUrl() + "/main/giftMain";
            }
            break;
            case 21: {
                url = ServerUrls.moimUrl() + "/search/postcode/";
            }
            break;
            case 24: {
                url = ServerUrls.storeShopUrl() + "/startalk";
            }
            break;
            case 25: {
                url = ServerUrls.storeShopUrl() + "/mypage/product/";
            }
            break;
            case 26: {
                // The caller's "params" string is appended as is, with no separator added, and a
                // missing group index gives 0 in the path.
                long moimIdx = intent.getLongExtra(MainActivity.KEY_MOIM_IDX, 0);
                String params = intent.getStringExtra("params");
                if(params != null) {
                    queryParam +=  params;
                }

                url = ServerUrls.moimUrl() + "/moims/" + moimIdx + "/joinWeb/";
            }
            break;
            case 27: {
                long moimIdx = intent.getLongExtra(MainActivity.KEY_MOIM_IDX, 0);
                url = ServerUrls.moimUrl() + "/moims/" + moimIdx + "/paidUserWeb/";
            }
            break;
            case 28: {
                long moimIdx = intent.getLongExtra(MainActivity.KEY_MOIM_IDX, 0);
                url = ServerUrls.moimUrl() + "/moims/" + moimIdx + "/membershipInfoWeb/" + UserInfoManager.inst().getMyUserIdx() + "/";
            }
            break;
            case 29: {
                long moimIdx = intent.getLongExtra(MainActivity.KEY_MOIM_IDX, 0);
                url = ServerUrls.moimUrl() + "/moims/" + moimIdx + "/myBenefitsInfo/" + UserInfoManager.inst().getMyUserIdx() + "/";
            }
            break;
            default:
                break;
        }

        // Mode 22 is handled after the switch and falls into its default branch; the URL comes
        // from the extras and the parameters are replaced by the "param" extra, so a missing
        // "param" makes the page load by plain GET without user parameters.
        if(webviewInitMode == 22){
            url = intent.getStringExtra("url");
            if(url == null || url.isEmpty()){
                finish();
                onClose();
                return;
            }
            queryParam = intent.getStringExtra("param");
        }

        liveSubsBehavior = intent.getStringExtra("liveSubsBehavior");
        liveSubsUserIdx = intent.getStringExtra("liveSubsUseridx");

        // Offline shows the bundled offline page; otherwise a non-empty parameter string is sent
        // as the POST body, and an empty or null one leads to a plain GET.
        if(!AppUtils.isNetworkAvailable(this))
            webView.loadUrl("file:///android_asset/noNetwork.html");
        else if(queryParam != null && !queryParam.isEmpty())
            webView.postUrl(url, EncodingUtils.getBytes(queryParam, "BASE64"));
        else
            webView.loadUrl(url);

        // The back button starts hidden because history control is off until a page enables it.
        hideBackButton();
        // Billing is only connected when the start page is under the store URL, so store purchase
        // calls from other pages report billing as unavailable.
        if (url != null && url.startsWith(ServerUrls.storeShopUrl()))
            initBilling();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(webViewParent != null)
            webViewParent.removeAllViews();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        destroyed = true;

        if (uploadCallback != null) {
            try {
                uploadCallback.onReceiveValue(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        uploadCallback = null;
        if(billingManager != null) {
            try {
                AnalyticsEvents.logFinish();
                billingManager.endConnection();
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }
        }
        billingManager = null;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // After onDestroy every key is swallowed so no handler touches released views.
        if (destroyed)
            return true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(getSupportFragmentManager().popBackStackImmediate("popup", 1))
                return true;
            if(contentsJs.onActivityBackPressed())
                return true;
            // With a hidden title bar, a visible bar (shown after a load error) means the default
            // back is used; otherwise the page-defined finish dialog or the page's
            // onDeviceBackPressed handles it.
            if (hideTitleBar) {
                if(findViewById(R.id.rl_dontalk_title_bar).getVisibility() == View.VISIBLE){
                    super.onBackPressed();
                } else if (commonJs != null) {
                    if (commonJs.isExistFinishMessage()) {
                        commonJs.showFinishDlg();
                    } else {
                        commonJs.callOnDeviceBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            } else if (historyControlEnabled) {
                commonJs.callOnDeviceBackPressed();
            } else {
                if(commonJs.isExistFinishMessage()){
                    commonJs.showFinishDlg();
                }else {
                    super.onBackPressed();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (destroyed)
            return;

        // Resume and pause are forwarded to the contents bridge, but only while the activity is
        // not destroyed.
        contentsJs.onActivityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (destroyed)
            return;

        contentsJs.onActivityPaused();
    }

    /**
     * Empty hook called right after finish() in the close, finish-dialog and finishBrowser paths,
     * and when a required URL extra is missing.
     */
    void onClose() {

    }

    /**
     * Public entry for the billing setup result that forwards to handleBillingResult and returns
     * null for its Kotlin caller.
     */
    public Unit onBillingSetupResult(Boolean result, BillingResult billingResult) {
        handleBillingResult(result, billingResult);
        return null;
    }

    public class CommonJsInterface {
        /**
         * Title, message and button text of the page-defined finish dialog; the dialog is only
         * offered when all three are set.
         */
        private String finishTitle = null;
        private String finishMessage = null;
        private String finishButton = null;

        public boolean isExistFinishMessage() {
            return finishTitle != null && finishMessage != null && finishButton != null;
        }

        @JavascriptInterface
        public void updateChatRooms() {
            if (destroyed)
                return;

            handler.post(() -> updateChatRoomsInternal());
        }

        private void updateChatRoomsInternal() {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            AppUtils.sendBroadcastAction(DontalkWebViewActivity.this, "com.tordanex.bubble.playm.chat_list_reload");
        }

        @JavascriptInterface
        public void setMenuVisible(final boolean visible) {
            if (destroyed)
                return;

            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (destroyed)
                        return;

                    if (visible) {
                        menuButton.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.GONE);
                    } else {
                        menuButton.setVisibility(View.GONE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void setHistoryControl(boolean enabled) {
            handler.post(() -> setHistoryControlInternal(enabled));
        }

        private void setHistoryControlInternal(boolean enabled) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            historyControlEnabled = enabled;
        }

        @JavascriptInterface
        public void setHistoryBackVisible(final boolean visible) {
            if (destroyed)
                return;
            if(!historyControlEnabled)
                return;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (destroyed)
                        return;
                    if (visible) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Runs the page's global onHistoryBackPressed function; the page must define it when it
         * turns on history control.
         */
        public void callOnHistoryBackPressed() {
            webView.loadUrl("javascript:onHistoryBackPressed();");
        }

        public void callOnMenuPressed() {
            webView.loadUrl("javascript:onMenuPressed();");
        }

        @JavascriptInterface
        public void setTitleText(final String text) {
            if (destroyed)
                return;

            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (destroyed)
                        return;

                    titleText.setText(text);
                }
            });
        }

        @JavascriptInterface
        public void signOut() {
            if (destroyed)
                return;

            handler.post(() -> signOutInternal());
        }

        private void signOutInternal() {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            signOutAndRestart();

        }

        @JavascriptInterface
        public void loadUrlWithHistoryClear(String url, String param) {
            if (destroyed)
                return;

            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (destroyed)
                        return;

                    String queryParam = buildQueryParams();
                    clearHistoryOnLoad = true;
                    if (!AppUtils.isNetworkAvailable(DontalkWebViewActivity.this)) {
                        webView.loadUrl("file:///android_asset/noNetwork.html");
                        return;
                    }
                    if (!isServerUrl(url)) {
                        webView.loadUrl(url);
                        return;
                    }
                    webView.postUrl(url, EncodingUtils.getBytes(queryParam, "BASE64"));
                }
            });
        }

        @JavascriptInterface
        public void checkApplicationAvailability(String packages) {
            if (destroyed)
                return;

            if (packages == null || packages.length() <= 0)
                return;

            handler.post(() -> checkAppAvailabilityInternal(packages));
        }

        private void checkAppAvailabilityInternal(String packages) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                return;
            }

            checkAppAvailability(packages);
        }

        private void checkAppAvailability(String packages) {
            // The package lookups run in an AsyncTask off the UI thread; onPostExecute delivers
            // the result on the UI thread.
            new AsyncTask<String, Void, String>() {
                @Override
                protected String doInBackground(String... strings) {

                    // Names are split on commas only, so spaces around a name stay part of the
                    // looked-up name.
                    String[] packageNames = strings[0].split(",");
                    if (!destroyed) {
                        if (packageNames != null && packageNames.length > 0) {
                            Map<String, Boolean> entity = new HashMap<>();
                            PackageManager pm = getPackageManager();
                            boolean app_installed;
                            for (int i = 0; i < packageNames.length; i++) {
                                try {
                                    // getPackageInfo throws NameNotFoundException for packages
                                    // that are not installed, which is what marks them false.
                                    pm.getPackageInfo(packageNames[i], PackageManager.GET_ACTIVITIES);
                                    app_installed = true;
                                } catch (PackageManager.NameNotFoundException e) {
                                    app_installed = false;
                                }

                                if (app_installed) {
                                    entity.put(packageNames[i], true);
                                } else {
                                    entity.put(packageNames[i], false);
                                }
                            }
                            if (entity.size() > 0)
                                return (new Gson()).toJson(entity);
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    if (destroyed)
                        return;

                    callOnCheckApplicationAvailability(result);
                }
            }.execute(packages);
        }

        /**
         * The JSON is URL-encoded in form style before being put into the script, so quotes cannot
         * break the string literal and the page must decode it, with spaces arriving as '+'.
         */
        public void callOnCheckApplicationAvailability(String data) {
            if (webView != null && data != null)
                webView.loadUrl(String.format("javascript:onCheckApplicationAvailability('%s');", URLEncoder.encode(data)));
        }

        @JavascriptInterface
        public void toastMessage(final String text, int duration) {
            if (destroyed)
                return;

            handler.post(() -> toastInternal(text, duration));
        }

        private void toastInternal(String text, int duration) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                return;
            }

            onToastMessage(text, duration);
        }

        public void onToastMessage(String text, int duration) {
            // Zero or negative durations become Toast.LENGTH_SHORT; positive values are passed to
            // AppUtils.showToast unchanged.
            if(duration <= 0) {
                duration = Toast.LENGTH_SHORT;
            }

            AppUtils.showToast(DontalkWebViewActivity.this, text, duration);
        }

        @JavascriptInterface
        public void downloadFile(final String downloadUrl, final String saveFileName) {
            if (destroyed)
                return;

            if (downloadUrl == null || saveFileName == null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed)
                            return;

                        callOnDownloadComplete(downloadUrl, 0);
                    }
                });

                return;
            }

            handler.post(new DownloadFileRunnable(this, downloadUrl, saveFileName));
        }

        /**
         * Both values are URL-encoded before being placed in the script, so the page must decode
         * them.
         */
        public void callOnDownloadComplete(String fileName, int result) {
            if (webView != null && fileName != null)
                webView.loadUrl(String.format("javascript:onDownloadComplete('%s', '%s');", URLEncoder.encode(fileName), URLEncoder.encode(String.valueOf(result))));
        }

        @JavascriptInterface
        public void loadUrlWithBrowser(String url) {
            if (destroyed)
                return;

            handler.post(() -> loadUrlInBrowser(url));
        }

        private void loadUrlInBrowser(String url) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            openHttpLink(url);
        }

        @JavascriptInterface
        public void requestNoNetworkContentsText() {
            if (destroyed)
                return;

            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (destroyed)
                        return;
                    callOnRequestNoNetworkContentsText();
                }
            });
        }

        public void callOnRequestNoNetworkContentsText() {
            if (webView == null)
                return;

            String url = "javascript:onNoNetworkContentsText('%s', '%s', '%s');";
            url = String.format(url, getString(R.string.check_network_iphone), getString(R.string.check_network_content_1), getString(R.string.check_network_content_2));
            webView.loadUrl(url);
        }

        @JavascriptInterface
        public void setFinishPop(final String title, final String message, final String buttonText) {
            handler.post(() -> setFinishMessage(title, message, buttonText));
        }

        private void setFinishMessage(String title, String message, String buttonText) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            finishTitle = title;
            finishMessage = message;
            finishButton = buttonText;
        }

        @JavascriptInterface
        public void clearFinishPop() {
            handler.post(() -> clearFinishMessage());
        }

        private void clearFinishMessage() {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            finishTitle = null;
            finishMessage = null;
            finishButton = null;
        }

        /**
         * Shows the page-defined finish dialog and returns true, or returns false when any of the
         * three texts is missing so the caller closes directly. Confirming hides the keyboard,
         * finishes the activity and calls onClose.
         */
        public boolean showFinishDlg() {
            if (!isExistFinishMessage())
                return false;
            CustomAlertDialog dlg = new CustomAlertDialog(DontalkWebViewActivity.this);
            dlg.setDualButtonsWithListener(finishTitle, null, finishMessage, finishButton, new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    if (destroyed)
                        return;
                    AppUtils.toggleSoftKeyboard(DontalkWebViewActivity.this);
                    finish();
                    onClose();
                }
            });
            dlg.show();
            return true;
        }

        @JavascriptInterface
        public void finishBrowser() {
            if (destroyed)
                return;

            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (destroyed)
                        return;

                    if(commonJs !=null && commonJs.showFinishDlg()){
                    } else {
                        AppUtils.toggleSoftKeyboard(DontalkWebViewActivity.this);
                        finish();
                        onClose();
                    }
                }
            });
        }

        @JavascriptInterface
        public void selectFriends(final int type, final int maxSelectable, String exceptList) {
            if (destroyed)
                return;

            handler.post(() -> selectFriendsInternal(type, maxSelectable, exceptList));
        }

        @JavascriptInterface
        public void selectFriendsForStore(final int type, final int maxSelectable, String exceptList, String title, String messsage, String requestParams) {
            if (destroyed)
                return;

            handler.post(() -> selectFriendsForStoreInternal(type, maxSelectable, exceptList, title, messsage, requestParams));
        }

        private void selectFriendsInternal(int type, int maxSelectable, String exceptList) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                return;
            }

            startFriendSelect(type, maxSelectable, exceptList);
        }

        private void selectFriendsForStoreInternal(int type, int maxSelectable, String exceptList, String title, String messsage, String requestParams) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                return;
            }

            startFriendSelectForStore(type, maxSelectable, exceptList, title, messsage, requestParams);
        }

        private void startFriendSelect(int type, int maxSelectable, String exceptList) {
            Intent selectFriend = new Intent(DontalkWebViewActivity.this, FriendSelectActivity.class);
            if (exceptList != null) {
                ArrayList<String> shouldRemove = new ArrayList<>(Arrays.asList(exceptList.split(",")));
                selectFriend.putExtra("shouldRemove", shouldRemove);
            }
            selectFriend.putExtra("minCount", type);
            selectFriend.putExtra("maxCount", maxSelectable);
            startActivityForResult(selectFriend, 1313);
        }

        private void startFriendSelectForStore(int type, int maxSelectable, String exceptList, String title, String messsage, String requestParams) {
            Intent selectFriend = new Intent(DontalkWebViewActivity.this, FriendSelectActivity.class);
            if (exceptList != null) {
                ArrayList<String> shouldRemove = new ArrayList<>(Arrays.asList(exceptList.split(",")));
                selectFriend.putExtra("shouldRemove", shouldRemove);
            }
            selectFriend.putExtra("minCount", type);
            selectFriend.putExtra("maxCount", maxSelectable);
            selectFriend.putExtra("needCheckStore", true);
            selectFriend.putExtra("title", title);
            selectFriend.putExtra("maxOverMessage", messsage);
            selectFriend.putExtra("requestParam", requestParams);
            startActivityForResult(selectFriend, 1316);
        }

        /**
         * The comma-joined user indexes are URL-encoded for the script; a null list sends nothing.
         */
        public void callOnSelectFriends(String useridxStr) {
            if (useridxStr == null)
                return;
            webView.loadUrl(String.format("javascript:onSelectFriends('%s');", URLEncoder.encode(useridxStr)));
        }

        public void callOnSelectFriendsForStore(String useridxStr) {
            if (webView != null && useridxStr != null)
                webView.loadUrl(String.format("javascript:onSelectFriendsForStore('%s');", URLEncoder.encode(useridxStr)));
        }

        @JavascriptInterface
        public void notifyMyUserInfoChanged() {
            if (destroyed)
                return;

            handler.post(() -> notifyUserInfoChangedInternal());
        }

        private void notifyUserInfoChangedInternal() {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            refreshMyUserInfo();
        }

        private void refreshMyUserInfo() {
            UserRepository.Companion.getInstance().loadMyUser(new IOnRequestListener<ResponseGetMyUser>() {
                @Override
                public void onResult(boolean ok, ResponseGetMyUser responseGetMyUser) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                        return;

                    // The WebView is nulled in onDestroy, so the result is dropped if the screen
                    // went away while the request ran.
                    if(getWebViewActivity().webView != null){
                        if (ok) {
                            callOnMyUserInfoUpdateSuccess();
                        } else {
                            if(responseGetMyUser != null && responseGetMyUser.getMsg() != null && !responseGetMyUser.getMsg().isEmpty())
                                callOnMyUserInfoUpdateFailure(responseGetMyUser.getMsg());
                        }
                    }
                }
            });
        }

        public void callOnMyUserInfoUpdateSuccess() {
            webView.loadUrl("javascript:onMyUserInfoUpdateSuccess();");
        }

        public void callOnMyUserInfoUpdateFailure(String userMessage) {
            if (userMessage == null)
                return;
            webView.loadUrl(String.format("javascript:onMyUserInfoUpdateFailure('%s');", URLEncoder.encode(userMessage)));
        }

        /**
         * Requests a certificate key and, only when that request fails, logs the user out and
         * returns to MainMenuActivity with CLEAR_TOP; a successful request changes nothing.
         */
        private void signOutAndRestart() {
            UserRepository.Companion.getInstance().requestCerti(new IOnRequestListener<ResponsePostCertikey>() {
                @Override
                public void onResult(boolean ok, ResponsePostCertikey responsePostCertikey) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                        return;

                    if(!ok){
                        UserRepository.Companion.getInstance().logout(null);
                        Intent intent = new Intent(DontalkWebViewActivity.this, MainMenuActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            });
        }

        @JavascriptInterface
        public void addressSearchResult(String postal_code, String address, String schema_data) {
            if (destroyed)
                return;

            handler.post(() -> returnAddressResult(postal_code, address, schema_data));
        }

        private void returnAddressResult(String postal_code, String address, String schema_data) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            Intent returnIntent = new Intent();
            returnIntent.putExtra("postalCode", postal_code);
            returnIntent.putExtra("address", address);
            returnIntent.putExtra("detailAddress", schema_data);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }

        /**
         * Hands the back key to the page's global onDeviceBackPressed function.
         */
        public void callOnDeviceBackPressed() {
            webView.loadUrl("javascript:onDeviceBackPressed();");
        }

        /**
         * Opens http and https links with ACTION_VIEW in another app; other schemes and null are
         * ignored, and a missing handler shows a toast.
         */
        private void openHttpLink(String url) {
            if (url == null) {
                return;
            }
            if (url.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    AppUtils.showToast(DontalkWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                }
            }
        }

        /**
         * Gives anonymous listeners inside this bridge a reference to the outer activity.
         */
        final DontalkWebViewActivity getWebViewActivity() {
            return DontalkWebViewActivity.this;
        }

    }

    public class StoreJsInterface {
        /**
         * At most one package preview dialog is kept; showPopup replaces it and its dismiss
         * listener clears this reference.
         */
        PackageItemDialog popupFragment;
        private String logTag = "DontalkStoreJavascriptFunction";

        @JavascriptInterface
        public void purchaseSubscribeProduct(String productId) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            if (!AppUtils.canPurchase())
                return;

            handler.post(() -> purchaseSubscribeAction(productId));
        }

        @JavascriptInterface
        public void purchaseProduct(String productId) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            if (!AppUtils.canPurchase())
                return;

            handler.post(() -> purchaseProductAction(productId));
        }

        private void purchaseProductAction(String productId) {
            // Cookies are synced before the temp order so the server request carries the page's
            // session.
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            syncCookies();
            purchaseProductInternal(productId);
        }

        private void purchaseSubscribeAction(String productId) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            syncCookies();
            purchaseSubscribeInternal(productId);
        }

        /**
         * Checks in order network, billing readiness and product id; each failure logs a reason,
         * shows a dialog and calls onPurchaseFailed with code "-10", and only when all pass is a
         * temp order requested.
         */
        private void purchaseProductInternal(String productId) {
            if (!AppUtils.isNetworkAvailable(DontalkWebViewActivity.this)) {
                AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.INAPP, false, "network not available");
                BillingDialogs.showNetworkErrorDialog(DontalkWebViewActivity.this);
                callOnPurchaseFailed("-10", null);
                return;
            }
            if (billingManager == null || !billingManager.isReady()) {
                if (billingManager == null) {
                    AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.INAPP, false, "billing not init");
                } else {
                    AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.INAPP, false, "billing client not ready");
                }
                BillingDialogs.showBillingUnavailableDialog(DontalkWebViewActivity.this);
                callOnPurchaseFailed("-10", null);
                return;
            }
            if (productId == null || productId.isEmpty()) {
                AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.INAPP, false, "productID not available");
                BillingDialogs.showBillingUnavailableDialog(DontalkWebViewActivity.this);
                callOnPurchaseFailed("-10", null);
                return;
            }
            AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.INAPP, true, null);
            requestInAppTempOrder(productId);
        }

        /**
         * Same checks as the one-time purchase, plus whether the device supports subscriptions,
         * before a subscription temp order is requested.
         */
        private void purchaseSubscribeInternal(String productId) {
            if (!AppUtils.isNetworkAvailable(DontalkWebViewActivity.this)) {
                AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.SUBS, false, "network not available");
                BillingDialogs.showNetworkErrorDialog(DontalkWebViewActivity.this);
                callOnPurchaseSubscribeFailed("-10", null);
                return;
            }
            if (billingManager == null || !billingManager.isReady()) {
                if (billingManager == null) {
                    AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.SUBS, false, "billing not init");
                } else {
                    AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.SUBS, false, "billing client not ready");
                }
                BillingDialogs.showBillingUnavailableDialog(DontalkWebViewActivity.this);
                callOnPurchaseSubscribeFailed("-10", null);
                return;
            } else if (!billingManager.isSubscriptionSupported()) {
                AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.SUBS, false, "subscription not support");
                BillingDialogs.showManufacturerDialog(DontalkWebViewActivity.this);
                callOnPurchaseFailed("-10", null);
                return;
            }

            if (productId == null || productId.isEmpty()) {
                AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.SUBS, false, "productID not available");
                BillingDialogs.showBillingUnavailableDialog(DontalkWebViewActivity.this);
                callOnPurchaseSubscribeFailed("-10", null);
                return;
            }
            AnalyticsEvents.logTempOrderScriptMessage(BillingClient.SkuType.SUBS, true, null);
            requestSubsTempOrder(productId);

        }

        @JavascriptInterface
        public void getAvailablePackages() {
            if (destroyed)
                return;

            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (destroyed)
                        return;

                    String packageIds = com.soldeno.lysn.tools.AppUtils.joinList(EmoticonManager.getInstance().getInstalledPackageIds(getApplicationContext()), ",");
                    callOnResponseAvailablePackages(packageIds);
                }
            });
        }

        public void callOnResponseAvailablePackages(String packageIds) {
            webView.loadUrl(String.format("javascript:onResponseAvailablePackages('%s');", packageIds));
        }

        @JavascriptInterface
        public void downloadMultiPackage(String packageIds) {
            if (destroyed)
                return;

            handler.post(() -> downloadMultiPackageAction(packageIds));
        }

        private void downloadMultiPackageAction(String packageIds) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            downloadMultiInternal(packageIds);
        }

        /**
         * Without a package id the page's onDownloadComplete is called with no argument.
         */
        public void callOnDownloadComplete(String packageId) {
            if (packageId == null) {
                webView.loadUrl("javascript:onDownloadComplete();");
            } else {
                webView.loadUrl(String.format("javascript:onDownloadComplete('%s');", packageId));
            }
        }

        @JavascriptInterface
        public void downloadPackage(String packageId) {
            if (destroyed)
                return;

            handler.post(() -> downloadPackageAction(packageId));
        }

        private void downloadPackageAction(String packageId) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            downloadInternal(packageId);
        }

        public void callOnDownloadFailed(String errMsg) {
            webView.loadUrl(String.format("javascript:onDownloadFailed('%s');", errMsg));
        }

        @JavascriptInterface
        public void removePackage(String packageId) {
            if (destroyed)
                return;

            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (destroyed)
                        return;

                    EmoticonManager.getInstance().deletePackage(DontalkWebViewActivity.this, packageId, true);
                    AvailablePackageInfo item = EmoticonManager.getInstance().findAvailablePackage(DontalkWebViewActivity.this, packageId);
                    if (item != null)
                        item.setDownloadStatus(0);
                    callOnRemoveComplete(packageId);
                }
            });
        }

        public void callOnRemoveComplete(String packageId) {
            webView.loadUrl(String.format("javascript:onRemoveComplete('%s');", packageId));
        }

        @JavascriptInterface
        public void showSubscriptionsLink(String url) {
            handler.post(() -> openSubscriptionsInternal(url));
        }

        private void openSubscriptionsInternal(String url) {
            openStoreSubscriptionsPage(url);
        }

        @JavascriptInterface
        public void restoreAllSubscribeOrder(String key) {
            handler.post(() -> restoreAllSubscriptions());
        }

        private void restoreAllSubscriptions() {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            syncCookies();
            AnalyticsEvents.logRestoreScript();
            restoreSubscriptionsFlow();
        }

        /**
         * Queries owned subscriptions and hands them to restoreSubscriptionOrders through
         * webView.post, so views are touched on the UI thread. Unlike the in-app restore, an empty
         * list is still sent to the server, and a billing error is only logged with no page
         * callback.
         */
        private void restoreSubscriptionsFlow() {
            AnalyticsEvents.logRestoreStart(BillingClient.SkuType.SUBS);
            billingManager.queryPurchases(BillingClient.SkuType.SUBS, new PurchaseListener() {
                private void restoreOnUiThread(List<? extends Purchase> purchases) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                        return;
                    }
                    restoreSubscriptionOrders((List<Purchase>) purchases);
                }

                @Override
                public void onBillingError(int errorCode) {
                    AnalyticsEvents.logRestoreComplete(false, BillingClient.SkuType.SUBS, errorCode);
                }

                @Override
                public void onPurchasesUpdated(List<? extends Purchase> purchases) {
                    AnalyticsEvents.logRestoreComplete(true, BillingClient.SkuType.SUBS, null);
                    webView.post(() -> restoreOnUiThread(purchases));
                }
            });
        }

        @JavascriptInterface
        public void subscriptionOnHoldPopup(String packageId, String orderId) {
            handler.post(() -> showOnHoldPopup(packageId, orderId));
        }

        private void showOnHoldPopup(String packageId, String orderId) {
            SubscriptionAlertDialogFragment dialog = SubscriptionAlertDialogFragment.Companion.newInstance("ON_HOLD",null, packageId, new OnHoldRetryListener(this, orderId));
            dialog.show(getSupportFragmentManager(),"SubscriptionAlertDialogFragment");
        }

        @JavascriptInterface
        public void subscriptionRenewFailPopup(String packageId, String osId, String orderId, String errorMsg) {
            handler.post(() -> showRenewFailPopup(packageId, osId, orderId, errorMsg));
        }

        private void showRenewFailPopup(String packageId, String osId, String orderId, String errorMsg) {
            SubscriptionAlertDialogFragment dialog = SubscriptionAlertDialogFragment.Companion.newInstance("FAIL_TO_RENEWAL",packageId, osId, new RenewFailRetryListener(this, osId, orderId, errorMsg));
            dialog.show(getSupportFragmentManager(),"SubscriptionAlertDialogFragment");
        }

        /**
         * Asks the page to reload its purchase state through its callOnPurchaseReload function.
         */
        public void callOnPurchaseReload() {
            webView.loadUrl("javascript:callOnPurchaseReload();");
        }

        /**
         * Maps a billing error of a one-time purchase to a dialog and a logged reason: already
         * owned offers a restore that reruns the in-app query, user cancel shows a warning,
         * unsupported feature shows the device dialog, and any other code shows its number with no
         * reason. The page always gets onPurchaseFailed with "-10".
         */
        private void onInAppPurchaseFailed(String osId, String orderId, String productId, int errorCode) {
            String reason = null;
            if (errorCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                BillingDialogs.showRestoreConfirmDialog(DontalkWebViewActivity.this, this::restartInAppFlow);
                reason = "item already owned";
            } else if (errorCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                BillingDialogs.showWarningDialog(DontalkWebViewActivity.this);
                reason = "user canceled";
            } else if (errorCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                BillingDialogs.showManufacturerDialog(DontalkWebViewActivity.this);
                reason = "inapp not support";
            } else {
                BillingDialogs.showErrorCodeDialog(DontalkWebViewActivity.this, errorCode);
            }
            AnalyticsEvents.logStorePurchaseEnd(BillingClient.SkuType.INAPP, false, errorCode, productId, osId, orderId, reason, null, null);
            callOnPurchaseFailed("-10", null);
        }

        /**
         * Each argument is placed inside single quotes with String.format, so a null code or
         * message reaches the page as the text 'null'.
         */
        public void callOnRestoreSubscribeOrderFailed(String code, String message) {
            Logger.logInfo(logTag, "callOnRestoreSubscribeOrderFailed(), code is " + code + ", message is " + message);
            webView.loadUrl(String.format("javascript:onRestoreSubscribeOrderFailed('%s' , '%s');", code, message));
        }

        /**
         * Clears the stored flag that was set when a subscription purchase returned, then notifies
         * the page.
         */
        public void callOnRestoreSubscribeOrderComplete() {
            AppPreferences.getInstance().setTordaNexVoucherPurchaseNeedToRequest(DontalkWebViewActivity.this, false);
            webView.loadUrl("javascript:onRestoreSubscribeOrderComplete();");
        }

        /**
         * The count is converted to text so both values reach the page as string arguments.
         */
        public void callOnRestoreSubscribeOrderPer(String per, int count) {
            webView.loadUrl(String.format("javascript:onRestoreSubscribeOrderPer('%s' , '%s');", per, Integer.toString(count)));
        }

        public void callOnPurchaseFailed(String code, String message) {
            Logger.logInfo(logTag, "callOnPurchaseFailed(), code is " + code + ", message is " + message);
            webView.loadUrl(String.format("javascript:onPurchaseFailed('%s' , '%s');", code, message));
        }

        /**
         * Values are inserted without encoding into a single-quoted script call.
         */
        public void callOnPurchaseComplete(String dStoreOrderId, String productId) {
            webView.loadUrl(String.format("javascript:onPurchaseComplete('%s' , '%s');", dStoreOrderId, productId));
        }

        public void callOnPurchaseSubscribeFailed(String code, String message) {
            Logger.logInfo(logTag, "callOnPurchaseSubscribeFailed(), code is " + code + ", message is " + message);
            webView.loadUrl(String.format("javascript:onPurchaseSubscribeFailed('%s' , '%s');", code, message));
        }

        void restoreInAppOrder(String osId, String orderId, String productId) {
            AnalyticsEvents.logStorePurchaseStart(BillingClient.SkuType.INAPP, productId, osId, orderId);
            billingManager.launchPurchaseFlow(osId, orderId, new PurchaseListener() {
                @Override
                public void onPurchasesUpdated(List<? extends Purchase> purchases) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                        return;
                    }
                    String failReason = null;
                    if (purchases.isEmpty()) {
                        failReason = "purchaseList is Empty";
                    }
                    AnalyticsEvents.logStorePurchaseEnd(BillingClient.SkuType.INAPP, true, null, productId, osId, orderId, failReason, null, null);
                    for (Purchase purchase : purchases) {
                        if(purchase.getAccountIdentifiers() == null) return;
                        String obfuscatedAccountId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                        if (obfuscatedAccountId != null && !obfuscatedAccountId.isEmpty()) {
                            if (obfuscatedAccountId.equals(orderId)) {
                                confirmPurchase(0, productId, purchase);
                            }
                        }
                    }
                }

                @Override
                public void onBillingError(int errorCode) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                        return;
                    }
                    onInAppPurchaseFailed(osId, orderId, productId, errorCode);
                }
            });
        }

        /**
         * Subscription counterpart of restoreInAppOrder: logs with the live-subscription values,
         * sets the stored purchase-pending flag to true, and confirms matching purchases as type
         * 2. The flag is cleared again by the complete callbacks.
         */
        private void restoreSubscriptionPurchase(String osId, String orderId, String productId) {
            AnalyticsEvents.logStorePurchaseStart(BillingClient.SkuType.SUBS, productId, osId, orderId);
            billingManager.launchSubscriptionPurchaseFlow(osId, orderId, new PurchaseListener() {
                @Override
                public void onPurchasesUpdated(List<? extends Purchase> purchases) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                        return;
                    }
                    String failReason = null;
                    if (purchases.isEmpty()) {
                        failReason = "purchaseList is Empty";
                    }
                    AnalyticsEvents.logStorePurchaseEnd(BillingClient.SkuType.SUBS, true, null, productId, osId, orderId, failReason, liveSubsBehavior, liveSubsUserIdx);
                    AppPreferences.getInstance().setTordaNexVoucherPurchaseNeedToRequest(DontalkWebViewActivity.this, true);
                    for (Purchase purchase : purchases) {
                        if(purchase.getAccountIdentifiers() == null) return;
                        String obfuscatedAccountId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                        if (obfuscatedAccountId != null && !obfuscatedAccountId.isEmpty()) {
                            if (obfuscatedAccountId.equals(orderId)) {
                                confirmPurchase(2, productId, purchase);
                            }
                        }
                    }
                }

                @Override
                public void onBillingError(int errorCode) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                        return;
                    }
                    onSubscribePurchaseFailed(osId, orderId, productId, errorCode);
                }
            });
        }

        /**
         * Maps a subscription billing error to a dialog: already owned opens the store restore
         * popup page, user cancel and unsupported feature behave like the one-time case, and other
         * codes show their number. The page always gets onPurchaseSubscribeFailed with "-10".
         */
        private void onSubscribePurchaseFailed(String osId, String orderId, String productId, int errorCode) {
            String reason = null;
            if (errorCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                BillingDialogs.showRestoreDialogG(DontalkWebViewActivity.this, view -> openRestorePopup(view));
                reason = "item already owned";
            } else if (errorCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                BillingDialogs.showWarningDialog(DontalkWebViewActivity.this);
                reason = "user canceled";
            } else if (errorCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                BillingDialogs.showManufacturerDialog(DontalkWebViewActivity.this);
                reason = "subscription not support";
            } else {
                BillingDialogs.showErrorCodeDialog(DontalkWebViewActivity.this, errorCode);
            }
            AnalyticsEvents.logStorePurchaseEnd(BillingClient.SkuType.SUBS, false, errorCode, productId, osId, orderId, reason, liveSubsBehavior, liveSubsUserIdx);
            callOnPurchaseSubscribeFailed("-10", null);
        }

        private void confirmPurchase(int inAppType, String productId, Purchase purchase) {
            // A purchase without account identifiers is confirmed with an empty order id.
            String obfuscatedAccountId = purchase.getAccountIdentifiers() != null
                    ? purchase.getAccountIdentifiers().getObfuscatedAccountId() : "";
            progressBar.setVisibility(View.VISIBLE);
            RequestPostConfirmOrder order = new RequestPostConfirmOrder();
            order.setProductID(productId);
            order.setDStoreOrderID(obfuscatedAccountId);
            order.setInAppData(purchase.getOriginalJson());

            StoreRepository.Companion.getInstance().confirmOrder(inAppType, order, new IOnStoreRequestListener<PurchaseInfo>() {
                private void openRestore(View view) {
                    showRestorePopup();
                }

                private void retryConfirm(int inAppType, String productId, Purchase purchase, View view) {
                    confirmPurchase(inAppType, productId, purchase);
                }

                @Override
                public void onResult(boolean ok, BaseStoreResponse<PurchaseInfo> respose) {
                    if (destroyed)
                        return;

                    // Hidden here for every result because the progress bar was shown before the
                    // request.
                    progressBar.setVisibility(View.GONE);

                    if (inAppType == 2) {
                        if (ok) {
                            UserRepository.Companion.getInstance().loadBubble(null);
                            // Subscriptions are acknowledged rather than consumed, so they stay
                            // owned while active; one-time items are consumed below so they can be
                            // bought again.
                            billingManager.acknowledgePurchase(purchase.getPurchaseToken());
                            AnalyticsEvents.logConfirmOrderScript(BillingClient.SkuType.SUBS, productId, order.getDStoreOrderID());
                            callOnPurchaseSubscribeComplete(productId, obfuscatedAccountId);
                        } else {
                            BillingDialogs.showRestoreDialogF(DontalkWebViewActivity.this, view -> openRestore(view));
                            callOnPurchaseSubscribeFailed("-10", null);
                        }
                    } else {
                        if (ok) {
                            billingManager.consumePurchase(purchase.getPurchaseToken());
                            AnalyticsEvents.logConfirmOrderScript(BillingClient.SkuType.INAPP, productId, order.getDStoreOrderID());
                            callOnPurchaseComplete(productId, obfuscatedAccountId);
                        } else {
                            BillingDialogs.showRestoreVoucherDialog(DontalkWebViewActivity.this, view -> retryConfirm(inAppType, productId, purchase, view));
                            callOnPurchaseFailed("-10", null);
                        }
                    }
                }
            });
        }

        public void callOnPurchaseSubscribeComplete(String productID, String dstoreOrderID) {
            AppPreferences.getInstance().setTordaNexVoucherPurchaseNeedToRequest(DontalkWebViewActivity.this, false);
            webView.loadUrl(String.format("javascript:onPurchaseSubscribeComplete('%s' , '%s');", productID, dstoreOrderID));
        }

        /**
         * Sends every owned subscription's original JSON to the server, in the same
         * {"mOriginalJson": ...} list shape as the in-app check. On success every purchase is
         * acknowledged and the page gets onRestoreSubscribeOrderComplete; on failure it gets the
         * server code and message, or nulls when no response came back.
         */
        private void restoreSubscriptionOrders(List<Purchase> filteredList) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            RequestPostSetAppStoreRestoreOrder checkPurchaseData = new RequestPostSetAppStoreRestoreOrder();
            List<Map<String, Object>> mapList = new ArrayList<>();

            for (Purchase purchase : filteredList) {
                Map<String, Object> purchaseMap = new HashMap<>();
                purchaseMap.put("mOriginalJson", purchase.getOriginalJson());
                mapList.add(purchaseMap);
            }

            checkPurchaseData.setInAppDataList(ApiClient.Companion.getGson().toJson(mapList));
            StoreRepository.Companion.getInstance().setAppStoreRestoreOrder(checkPurchaseData, new IOnStoreRequestListener<Object>() {
                @Override
                public void onResult(boolean ok, BaseStoreResponse<Object> response) {
                    if (destroyed)
                        return;

                    progressBar.setVisibility(View.GONE);
                    if (ok) {
                        for (Purchase purchase : filteredList) {
                            billingManager.acknowledgePurchase(purchase.getPurchaseToken());
                        }
                        AnalyticsEvents.logRestoreSubscribeOrderComplete(true);
                        callOnRestoreSubscribeOrderComplete();
                    } else {
                        AnalyticsEvents.logRestoreSubscribeOrderComplete(false);
                        if (response != null) {
                            callOnRestoreSubscribeOrderFailed(response.getCode(), response.getMessage());
                        } else {
                            callOnRestoreSubscribeOrderFailed(null, null);
                        }
                    }
                }
            });
        }

        /**
         * Click handler of the already-owned dialog that reruns the in-app restore query.
         */
        private void restartInAppFlow(View view) {
            queryInAppPurchases();
        }

        /**
         * Click handler of the subscription restore dialog that navigates to the store restore
         * popup page.
         */
        private void openRestorePopup(View view) {
            showRestorePopup();
        }

        /**
         * Asks the server to create a temporary one-time order for the product; the reply, with
         * the billing and dStore ids, goes to onPurchaseResponse.
         */
        private void requestInAppTempOrder(String productId) {
            RequestPostTempOrder order = new RequestPostTempOrder();
            order.setProductID(productId);
            StoreRepository.Companion.getInstance().requestTempOrder(BillingClient.SkuType.INAPP, order, (b, r) -> onPurchaseResponse(productId, b, r));
        }

        /**
         * Same temp order request for subscriptions; the reply goes to onSubscribeResponse.
         */
        private void requestSubsTempOrder(String productId) {
            RequestPostTempOrder order = new RequestPostTempOrder();
            order.setProductID(productId);
            StoreRepository.Companion.getInstance().requestTempOrder(BillingClient.SkuType.SUBS, order, (b, r) -> onSubscribeResponse(productId, b, r));
        }

        /**
         * The billing flow is only launched when the reply carries both OSID and dStore order id.
         * Otherwise codes "100007" and "100011" show the server's message, or a fallback string,
         * while any other failure offers a retry of the temp order; in every such case the page
         * gets onPurchaseFailed with "-10".
         */
        private void onSubscribeResponse(String productId, boolean ok, BaseStoreResponse<PurchaseInfo> response) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            if (ok && response != null && response.getContents() != null) {
                String osId = response.getContents().getOSID();
                String dStoreOrderId = response.getContents().getdStoreOrderID();
                if (osId != null && dStoreOrderId != null) {
                    restoreSubscriptionPurchase(osId, dStoreOrderId, productId);
                    return;
                }
            }

            if (response != null && ("100007".equals(response.getCode()) || "100011".equals(response.getCode()))) {
                String message = getString(R.string.billing_dialog_d);
                String responseMessage = response.getMessage();
                if (responseMessage != null) {
                    message = responseMessage;
                }
                BillingDialogs.showMessageDialog(DontalkWebViewActivity.this, message);
            } else {
                BillingDialogs.showRetryRequestDialog(DontalkWebViewActivity.this, view -> retrySubscribe(productId, view));
            }
            callOnPurchaseFailed("-10", null);
        }

        private void retrySubscribe(String productId, View view) {
            requestSubsTempOrder(productId);
        }

        /**
         * One-time counterpart of onSubscribeResponse: a reply with both ids launches
         * restoreInAppOrder; otherwise the same two codes show a message, other failures offer a
         * retry, and the page gets onPurchaseFailed.
         */
        private void onPurchaseResponse(String productId, boolean ok, BaseStoreResponse<PurchaseInfo> response) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            if (ok && response != null && response.getContents() != null) {
                String osId = response.getContents().getOSID();
                String dStoreOrderId = response.getContents().getdStoreOrderID();
                if (osId != null && dStoreOrderId != null) {
                    restoreInAppOrder(osId, dStoreOrderId, productId);
                    return;
                }
            }

            if (response != null && ("100007".equals(response.getCode()) || "100011".equals(response.getCode()))) {
                String message = getString(R.string.wibeetalk_moim_error_code_unknown);
                String responseMessage = response.getMessage();
                if (responseMessage != null) {
                    message = responseMessage;
                }
                BillingDialogs.showMessageDialog(DontalkWebViewActivity.this, message);
            } else {
                BillingDialogs.showRetryRequestDialog(DontalkWebViewActivity.this, view -> retryTempOrder(productId, view));
            }
            callOnPurchaseFailed("-10", null);
        }

        private void retryTempOrder(String productId, View view) {
            requestInAppTempOrder(productId);
        }

        private void clearPopupRef() {
            popupFragment = null;
        }

        /**
         * Replaces any open preview dialog with a new one for the given image URL. The old
         * dialog's listener is cleared before dismissing so it does not null the new reference,
         * and the new listener is set after show so dismissing clears the reference.
         */
        private void showPopup(String url) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this)) {
                return;
            }

            if (popupFragment != null) {
                try {
                    popupFragment.setDismissListener(null);
                    popupFragment.dismiss();
                    popupFragment = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            popupFragment = new PackageItemDialog();
            popupFragment.setWebpUrl(url);
            popupFragment.show(getSupportFragmentManager(), "popup");
            popupFragment.setDismissListener(() -> clearPopupRef());
        }

        // 패키지 다운로드 팝업 레이아웃 표시
        @JavascriptInterface
        public void showPackageItem(String url) {
            if (destroyed)
                return;

            // The preview dialog is shown on the UI thread and only while the activity is still
            // valid.
            handler.post(() -> showPackageItemInternal(url));
        }

        private void showPackageItemInternal(String url) {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            showPopupOnUi(url);
        }

        /**
         * Already on the UI thread via the handler, so runOnUiThread runs the popup code at once.
         */
        private void showPopupOnUi(String url) {
            runOnUiThread(() -> showPopup(url));
        }

        /**
         * Tells the page its native popup was closed, unless the WebView is already gone.
         */
        public void callOnClientPopupClose() {
            if (webView == null)
                return;

            webView.loadUrl("javascript:onClientPopupClose();");
        }

        /**
         * Downloads several packages at once. Offline, the offline page is loaded instead; null,
         * empty or comma-only input does nothing. The downloader dialog reports each package
         * through onError and onComplete, which call the page's onDownloadFailed and
         * onDownloadComplete.
         */
        private void downloadMultiInternal(String packages) {
            if (!AppUtils.isNetworkAvailable(DontalkWebViewActivity.this)) {
                handler.post(() -> showNoNetworkForMultiDownload());
                return;
            }
            if (packages == null || packages.isEmpty()) {
                return;
            }
            String[] packageArray = packages.split(",");
            if (packageArray == null || packageArray.length <= 0) {
                return;
            }
            EmoticonPackageDownloader downloader = new EmoticonPackageDownloader(DontalkWebViewActivity.this, packageArray, new EmoticonPackageDownloader.DownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(String packageId) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                        return;

                    callOnDownloadFailed(packageId);
                }

                @Override
                public void onComplete(String packageId) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                        return;

                    callOnDownloadComplete(packageId);
                }

                @Override
                public void onReady(EmoticonPackageDownloader downloader) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                        return;

                    if (downloader != null) {
                        downloader.dismiss();
                    }
                    CustomAlertDialog dialog = new CustomAlertDialog(DontalkWebViewActivity.this);
                    dialog.setTitleMessageButtons(getString(R.string.dontalk_emoticon_download_already_installed), null, null);
                    dialog.show();
                }
            });
            downloader.show(getSupportFragmentManager(), "downloader");
        }

        private void showNoNetworkForMultiDownload() {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            webView.loadUrl("file:///android_asset/noNetwork.html");
        }

        /**
         * Single-package version of the multi download; the downloader is given the application
         * context, but its dialog is still shown on this activity's fragment manager.
         */
        private void downloadInternal(String packageId) {
            if (!AppUtils.isNetworkAvailable(DontalkWebViewActivity.this)) {
                handler.post(() -> showNoNetworkForDownload());
                return;
            }
            EmoticonPackageDownloader downloader = new EmoticonPackageDownloader(DontalkWebViewActivity.this.getApplicationContext(), packageId, new EmoticonPackageDownloader.DownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(String packageId) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                        return;

                    callOnDownloadFailed(packageId);
                }

                @Override
                public void onComplete(String packageId) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                        return;

                    callOnDownloadComplete(packageId);
                }

                @Override
                public void onReady(EmoticonPackageDownloader downloader) {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                        return;

                    if (downloader != null) {
                        downloader.dismiss();
                    }
                    CustomAlertDialog dialog = new CustomAlertDialog(DontalkWebViewActivity.this);
                    dialog.setTitleMessageButtons(getString(R.string.dontalk_emoticon_download_already_installed), null, null);
                    dialog.show();
                }
            });
            downloader.show(getSupportFragmentManager(), "downloader");
        }

        private void showNoNetworkForDownload() {
            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(DontalkWebViewActivity.this))
                return;

            webView.loadUrl("file:///android_asset/noNetwork.html");
        }

        /**
         * Opens the URL with ACTION_VIEW in another app; null or empty URLs are ignored and a
         * missing handler shows a toast.
         */
        public void openStoreSubscriptionsPage(String url) {
            if (url != null && !url.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    AppUtils.showToast(DontalkWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
