package com.soldeno.lysn;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's web view, with JavaScript and DOM storage on for its store and info pages.
 */
public class BrinicleWebView extends WebView {
    public BrinicleWebView(Context context) {
        this(context, null);
    }

    public BrinicleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
