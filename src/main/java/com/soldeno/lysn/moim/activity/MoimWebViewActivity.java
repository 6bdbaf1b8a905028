/*
 * Shows the web page named by the launching Intent's "link" extra in a BrinicleWebView, with
 * previous, refresh, next and close buttons. onCreate normalises the address, attaches the buttons
 * and the WebViewClient, registers a JavaScript bridge, and then loads either the address or a
 * bundled offline page when there is no network. The WebViewClient updates the navigation buttons
 * on every page start and finish and shows the offline page on load errors. It also sends tel:,
 * intent:, other non-web schemes and a fixed set of web links to other apps instead of loading
 * them in the WebView. The bridge posts to the main-thread Handler to put localized text into the
 * current page. The isDestroyed flag, set in onDestroy, turns button clicks, the bridge and most
 * client callbacks into no-ops.
 */
package com.soldeno.lysn.moim.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.BrinicleWebView;
import com.soldeno.lysn.ServerUrls;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public class MoimWebViewActivity extends BaseActivity {
    private String url;
    BrinicleWebView webView;
    View btnPrevious, btnRefresh, btnNext, btnClose;
    /**
     * Set true in onDestroy. It is checked by button clicks, the bridge and the client callbacks
     * so that no work touches the WebView or starts activities after teardown.
     */
    boolean isDestroyed;
    Handler handler;

    /**
     * Back moves through the WebView history first and closes the activity only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (!webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    /**
     * Enables previous and next exactly when the history allows going back or forward. It is
     * called after the first load request, on each page start and finish, and before an online
     * in-WebView navigation.
     */
    void updateNavButtons() {
        if (webView.canGoBack()) {
            btnPrevious.setEnabled(true);
        } else {
            btnPrevious.setEnabled(false);
        }

        if (webView.canGoForward()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroyed = false;
        // Without an Intent or a non-empty "link" extra the activity closes before the layout is
        // inflated, so webView and the buttons stay null in that case.
        if (getIntent() == null) {
            finish();
            return;
        }
        url = getIntent().getStringExtra("link");
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }

        setContentView(R.layout.fragment_moim_web_view_layout);

        handler = new Handler();

        webView = (BrinicleWebView) findViewById(R.id.wvContent);
        // The client is attached before the first loadUrl, so page start, page finish and error
        // callbacks for the initial load reach it.
        webView.setWebViewClient(webViewClient);

        btnPrevious = findViewById(R.id.v_btn_previous);
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button returns at once after destruction or when AppUtils.tryLockBusy()
                // returns false.
                if (isDestroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        btnRefresh = findViewById(R.id.v_btn_refresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                if (webView != null) {
                    webView.reload();
                }
            }
        });

        btnNext = findViewById(R.id.v_btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });

        btnClose = findViewById(R.id.v_btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                finish();
            }
        });

        // Registered before the first load, so scripts on the loaded page can reach the bridge
        // under the name dontalkCommonJS.
        jsBridge = new NoNetworkJsBridge();
        webView.addJavascriptInterface(jsBridge, "dontalkCommonJS");

        // When offline at start, the asset page is loaded and url is not. Refresh then reloads the
        // asset page, not the remote address.
        if (!AppUtils.isNetworkAvailable(this)) {
            webView.loadUrl(noNetworkPageUrl);
        } else {
            webView.loadUrl(url);
        }
        // Runs right after the load request, before any page has committed, so both buttons start
        // disabled. The page callbacks refresh them later.
        updateNavButtons();
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so that any callback arriving during or after teardown sees
        // it.
        isDestroyed = true;
        super.onDestroy();
    }


    /**
     * Bundled asset page. It is shown when offline at start, when a main-frame load fails, or when
     * a web navigation is attempted with no network.
     */
    private final String noNetworkPageUrl = "file:///android_asset/noNetwork.html";
    NoNetworkJsBridge jsBridge;
    public class NoNetworkJsBridge {
        @JavascriptInterface
        public void requestNoNetworkContentsText() {
            if(isDestroyed) {
                return;
            }
            // Moves the work to the main thread, then checks isDestroyed again because the
            // activity may have been destroyed between the post and the run.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(isDestroyed) {
                        return;
                    }
                    showNoNetworkContents();
                }
            });
        }

        /**
         * Calls the page's global onNoNetworkContentsText with two localized strings and an empty
         * third argument. It does this by loading a javascript: URL, which runs the script in the
         * current page without navigating.
         */
        public void showNoNetworkContents() {
            if(MoimWebViewActivity.this.webView == null){
                return;
            }

            String key = String.format("javascript:onNoNetworkContentsText('%s', '%s', '%s');", getString(R.string.check_network_iphone),
                    getString(R.string.link_board_fail_message), "");
            MoimWebViewActivity.this.webView.loadUrl(key);
        }
    }

    /**
     * The field initializer runs at construction, so the client exists before onCreate attaches
     * it. Its callbacks share isDestroyed, webView and the offline page with the activity.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            if(isDestroyed){
                return;
            }

            resend.sendToTarget();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(isDestroyed){
                return;
            }
            updateNavButtons();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(isDestroyed){
                return;
            }
            updateNavButtons();
        }

        // This four-argument callback reports main-frame failures. Every such error replaces the
        // page with the offline asset page, whatever the errorCode.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(isDestroyed){
                return;
            }
            webView.loadUrl(noNetworkPageUrl);
        }

        // Returning true means the URL was handled here and the WebView must not load it.
        // Returning false lets the WebView load it. After destruction every URL is passed back to
        // the WebView unchecked.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(isDestroyed){
                return false;
            }
            String decodeMobileUrl = null;
            try {
                // Decoding as EUC-KR is used only for the tel: test, so a percent-encoded dial
                // string such as "tel:%2B123" reaches the dialer as "tel:+123".
                decodeMobileUrl= URLDecoder.decode(url, "EUC-KR");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if(decodeMobileUrl != null) {
                if (decodeMobileUrl.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(decodeMobileUrl));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.showToastMessage(MoimWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                    }
                    return true;
                }
            }

            // For web and javascript: URLs, a fixed list of substrings and any URL ending in .apk
            // go to an external app. Every other URL loads in the WebView when online, or is
            // replaced by the offline page when offline.
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
                if (url.contains("http://market.android.com") ||
                        url.contains("vguard") ||
                        url.contains("droidxantivirus") ||
                        url.contains("v3mobile") ||
                        url.endsWith(".apk") ||
                        url.contains("ansimclick") ||
                        url.contains("http://m.ahnlab.com/kr/site/download") ||
                        url.contains("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp") ||
                        url.contains("mvaccine")
                        ) {
                    Intent intent = null;

                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (url.startsWith("intent") && url.contains("com.ahnlab.v3mobileplus")) {
                            view.getContext().startActivity(Intent.parseUri(url, 0));
                            return true;
                        }
                        if (url.startsWith("intent")) {
                            if (intent != null && getPackageManager().resolveActivity(intent, 0) == null) {
                                String packageNm = intent.getPackage();

                                if (packageNm != null) {
                                    Uri uri = Uri.parse("market://search?q=pname:" + packageNm);
                                    Intent intentMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intentMarket);
                                    return true;
                                }
                            }

                            if (intent != null) {
                                Uri uri = Uri.parse(intent.getDataString());
                                Intent intentMove = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intentMove);
                            }
                            return true;
                        } else {
                            // Matching links are opened with an ACTION_VIEW intent on the raw URL,
                            // so another app handles them instead of this WebView.
                            Uri uri = Uri.parse(url);
                            Intent intentMove = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intentMove);
                            return true;
                        }
                    } catch (ActivityNotFoundException e) {
                        AppUtils.showToastMessage(MoimWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                        return true;
                    } catch (URISyntaxException e) {
                        return true;
                    }

                } else {
                    // When online, the WebView loads the URL itself. The buttons are refreshed
                    // here, before the new page enters the history, and onPageStarted refreshes
                    // them again.
                    if (AppUtils.isNetworkAvailable(MoimWebViewActivity.this)) {
                        view.requestLayout();
                        updateNavButtons();
                        return false;
                    } else {
                        webView.loadUrl(noNetworkPageUrl);
                        return true;
                    }
                }
            } else {
                // Any other scheme never loads in the WebView: every path in this branch returns
                // true.
                Intent intent = null;
                Uri uri = Uri.parse(url);
                if (url.startsWith("intent")) {
                    try {
                        // An intent: URL is parsed and then narrowed. The BROWSABLE category is
                        // added, the explicit component and selector are removed, and the
                        // URI-permission grant flags are cleared, so the intent resolves as an
                        // implicit browsable intent with no URI grants.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    } catch (URISyntaxException e) {
                        // After a parse failure the intent stays null, and control falls through
                        // to the plain ACTION_VIEW attempt below.
                        e.printStackTrace();
                    }
                    //설치된 앱 확인
                    if (intent != null) {
                        // If an installed activity resolves the intent, that activity is started.
                        // If the start fails, a toast is shown and control falls through to the
                        // ACTION_VIEW fallback.
                        if (getPackageManager().resolveActivity(intent, 0) != null) {
                            try {
                                startActivity(intent);
                                return true;
                            } catch (Exception e) {
                                AppUtils.showToastMessage(MoimWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                            }
                        } else {
                            String packageNm = intent.getPackage();

                            if (packageNm != null) {
                                //앱이 없으면 스토어로 이동
                                uri = Uri.parse("market://search?q=pname:" + packageNm);
                                Intent intentMarket = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intentMarket);
                                } catch (Exception e) {
                                    AppUtils.showToastMessage(MoimWebViewActivity.this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                                }

                                return true;
                            }
                        }
                    }
                }

                //설치된 앱 확인 없이 바로 inent 실행
                Intent intentApp = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intentApp);
                } catch (Exception e) {
                    if (url.startsWith("ispmobile://")) {
                        String aa = ServerUrls.storeShopUrl() + "/etc/ispErrorPage";
                        webView.loadUrl(aa);
                        return true;
                    }
                }
                return true;
            }
        }
    };
}
