/*
 * Robolectric tests of DontalkWebViewActivity, which takes its page mode and its initial title
 * from intent extras. The notices test reaches that screen from the More tab and then fetches the
 * notice page directly from the test server over HTTP. The postcode test calls the page's
 * JavaScript bridge object directly instead of running page script. The offline test clears the
 * active network and checks both the bundled fallback page and the script call the bridge loads in
 * answer. The teardown signs out through AccountScreens.
 */
package com.soldeno.lysn.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.ServerUrls;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The info pages (notices, postcode search) and the page shown without a network. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @After
    public void signOut() {
        com.soldeno.lysn.AccountScreens.signOut();
    }

    /**
     * Builds the web screen directly with a mode and an initial title, without going through the
     * screen that would normally start it.
     */
    private static DontalkWebViewActivity open(int mode, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DontalkWebViewActivity.class)
                .putExtra("dontalk_webview_mode", mode).putExtra("dontalk_webview_init_title", title);
        return Robolectric.buildActivity(DontalkWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void theNoticesOpenUnderTheirTitleAndTheServerListsThePostedNotice() throws Exception {
        com.soldeno.lysn.MainMenuActivity main = com.soldeno.lysn.AccountScreens.signInToMain("live.reader@example.test");
        // The signed-in user's useridx is needed later as the form body of the notice page
        // request.
        String me = UserRepository.Companion.getInstance().getMyUserInfo().getValue().useridx();
        TestMyApplication.backend.storeEndpoints.addNotice("Maintenance", "Tonight from 2 to 4.");

        // The More tab's notice entry (row 2, after the profile and Settings) opens the notices (mode 14).
        com.soldeno.lysn.AccountScreens.tap(com.soldeno.lysn.AccountScreens.findText(main, R.string.main_tab_more));
        android.widget.ListView list = main.findViewById(R.id.lv_dontalk_more_listview);
        com.soldeno.lysn.AccountScreens.tap(list.getChildAt(2));
        DontalkWebViewActivity notices = WebStoreTest.opened(DontalkWebViewActivity.class);
        // The mode is read back from the started intent; 0 is returned if the extra is missing.
        assertEquals(14, notices.getIntent().getIntExtra("dontalk_webview_mode", 0));
        assertEquals(notices.getString(R.string.title_announce), ((TextView) notices.findViewById(R.id.tv_dontalk_title_bar_text)).getText().toString());

        // The page the web view posts its session to, as the server answers it.
        HttpURLConnection page = (HttpURLConnection) new URL(ServerUrls.accountRootUrl() + "/setting/notice").openConnection();
        // setDoOutput makes the connection a POST, with the form body useridx=<id>.
        page.setDoOutput(true);
        try (OutputStream out = page.getOutputStream()) {
            out.write(("useridx=" + me).getBytes(StandardCharsets.UTF_8));
        }
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page's HTML is the failure message, so a miss prints what the server answered.
        assertTrue(html, html.contains("Maintenance") && html.contains("Tonight from 2 to 4."));
    }

    @Test
    public void thePostcodeSearchHandsTheChosenAddressBack() throws Exception {
        WebStoreTest.signIn("live.member@example.test", "Member");
        // The moim membership form's address button (mode 21).
        DontalkWebViewActivity search = open(21, "Address");
        WebView web = search.findViewById(R.id.wv_webview);

        // The page's "Use this address" button.
        ((DontalkWebViewActivity.CommonJsInterface) shadowOf(web).getJavascriptInterface("dontalkCommonJS"))
                .addressSearchResult("06236", "1 Teheran-ro", "3F");
        assertTrue(TestMyApplication.await(5000, search::isFinishing));
        // The chosen postcode, address and detail come back as three extras on an OK result.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("06236", result.getStringExtra("postalCode"));
        assertEquals("1 Teheran-ro", result.getStringExtra("address"));
        assertEquals("3F", result.getStringExtra("detailAddress"));
    }

    @Test
    public void withoutANetworkThePageSaysSo() throws Exception {
        WebStoreTest.signIn("live.offline@example.test", "Offline");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen loads the bundled noNetwork.html asset instead of the
        // page for its mode.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        DontalkWebViewActivity faq = open(15, "FAQ");
        WebView web = faq.findViewById(R.id.wv_webview);
        assertEquals("file:///android_asset/noNetwork.html", shadowOf(web).getLastLoadedUrl());
        String script;
        try (java.io.InputStream asset = faq.getAssets().open("noNetwork.html")) {
            script = new String(asset.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The asset must both ask for its texts and define the callback the app answers with.
        assertTrue(script.contains("requestNoNetworkContentsText") && script.contains("function onNoNetworkContentsText"));

        // The page asks for its texts, as its onload does.
        ((DontalkWebViewActivity.CommonJsInterface) shadowOf(web).getJavascriptInterface("dontalkCommonJS"))
                .requestNoNetworkContentsText();
        String title = faq.getString(R.string.check_network_iphone);
        // The answer arrives as a javascript: URL that calls onNoNetworkContentsText with the
        // network-check title first; only that prefix is checked, since more arguments follow it.
        assertTrue(TestMyApplication.await(5000, () -> String.valueOf(shadowOf(web).getLastLoadedUrl())
                .startsWith("javascript:onNoNetworkContentsText('" + title + "'")));
    }
}
