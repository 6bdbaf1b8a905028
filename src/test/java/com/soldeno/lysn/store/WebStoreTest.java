package com.soldeno.lysn.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying in the web store through Play billing, from the Chats tab's store button. */
@RunWith(RobolectricTestRunner.class)
public class WebStoreTest {

    @After
    public void signOut() {
        com.soldeno.lysn.AccountScreens.signOut();
    }

    /** Signs in through the login screen, as LoginTest does; answers the user's useridx. */
    public static String signIn(String id, String name) throws Exception {
        TestMyApplication.backend.addAccount(id, "pass1234", name, 1);
        return signInAs(id);
    }

    /** Signs in an account the backend has (password pass1234); answers its useridx. */
    public static String signInAs(String id) throws Exception {
        AppUtils.busyFlag = false; // static: a tap of an earlier test in this JVM may hold it
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The app's start asks for its rooms while nobody is signed in; that answer (re-login) logs
        // out whoever is signed in when it arrives, so it is let in first.
        TestMyApplication.await(1000, () -> false);
        ((EditText) login.findViewById(R.id.et_login_id)).setText(id);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("pass1234");
        com.soldeno.lysn.AccountScreens.tap(login.findViewById(R.id.tv_login_btn_login));
        assertTrue(TestMyApplication.await(10_000, login::isFinishing));
        return UserRepository.Companion.getInstance().getMyUserInfo().getValue().useridx();
    }

    /** Waits for the app to start that activity, and opens it as the system would. */
    public static <T extends android.app.Activity> T opened(Class<T> activity) throws Exception {
        return Robolectric.buildActivity(activity, com.soldeno.lysn.AccountScreens.awaitStarted(activity)).setup().get();
    }

    /** AppUtils.busyFlag (the tap lock) is let go 200 ms after a tap. */
    public static void letTapLockRunOut() {
        SystemClock.sleep(250);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!AppUtils.busyFlag);
    }

    /** Whether the dialog shows that text somewhere in its views. */
    public static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aPurchaseIsConfirmedOnceAndOnlyWhenPaid() throws Exception {
        String me = signIn("live.buyer@example.test", "Buyer");
        TestMyApplication.backend.storeEndpoints.addCoinProduct("coin100", "play.coin100", "100 coins", 100, "1,000");

        DontalkWebViewActivity store = openStore();
        WebView web = store.findViewById(R.id.wv_webview);
        DontalkWebViewActivity.StoreJsInterface page =
                (DontalkWebViewActivity.StoreJsInterface) shadowOf(web).getJavascriptInterface("dontalkStoreJS");

        // The page's Buy button; Play answers unpaid: the user is told, nothing is confirmed.
        page.purchaseProduct("coin100");
        String cancelled = store.getString(R.string.billing_dialog_j);
        assertTrue(TestMyApplication.await(10_000, () -> shows(ShadowDialog.getLatestDialog(), cancelled)));
        assertEquals(0, TestMyApplication.backend.storeEndpoints.confirmedOrders(me));
        assertEquals(0, TestMyApplication.backend.storeEndpoints.coinsOf(me));
        ShadowDialog.getLatestDialog().dismiss();

        // Paid this time: the order is confirmed once, its coins credited and the page told.
        letTapLockRunOut();
        BillingClient.payNextPurchase();
        page.purchaseProduct("coin100");
        assertTrue(TestMyApplication.await(10_000,
                () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onPurchaseComplete")));
        assertEquals(1, TestMyApplication.backend.storeEndpoints.confirmedOrders(me));
        assertEquals(100, TestMyApplication.backend.storeEndpoints.coinsOf(me));
    }

    /** The empty Chats tab's store button opens the store (mode 24). */
    private static DontalkWebViewActivity openStore() throws Exception {
        return openStore(Robolectric.buildActivity(com.soldeno.lysn.MainMenuActivity.class).setup().get());
    }

    private static DontalkWebViewActivity openStore(com.soldeno.lysn.MainMenuActivity main) throws Exception {
        com.soldeno.lysn.AccountScreens.tap(com.soldeno.lysn.AccountScreens.findText(main, R.string.main_tab_chats));
        String goStore = main.getString(R.string.chatting_empty_go_store);
        assertTrue(TestMyApplication.await(10_000, () -> shows(main.getWindow().getDecorView(), goStore)));
        com.soldeno.lysn.AccountScreens.tap(main.getWindow().getDecorView(), goStore);
        DontalkWebViewActivity store = opened(DontalkWebViewActivity.class);
        letTapLockRunOut();
        return store;
    }

    /** A bubble room bought in the store: the page's updateChatRooms, and the Chats tab lists it without signing in again. */
    @Test
    public void aBubbleRoomBoughtInTheStoreShowsInTheChatsTab() throws Exception {
        String me = signIn("bubble.buyer@example.test", "Buyer");
        String artist = TestMyApplication.backend.addAccount("nova@example.test", "pass1234", "Nova", 1);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Nova's bubble");
        com.soldeno.lysn.MainMenuActivity main = Robolectric.buildActivity(com.soldeno.lysn.MainMenuActivity.class).setup().get();
        DontalkWebViewActivity store = openStore(main);
        TestMyApplication.await(2000, () -> false); // the main screen's own fetches land first
        // The purchase is the store's part: the server adds the room, and the page tells the app.
        TestMyApplication.backend.bubbleEndpoints.subscribe(roomIdx, me);
        ((DontalkWebViewActivity.CommonJsInterface) shadowOf((WebView) store.findViewById(R.id.wv_webview))
                .getJavascriptInterface("dontalkCommonJS")).updateChatRooms();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        store.finish();
        assertTrue(TestMyApplication.await(10_000, () -> shows(main.findViewById(R.id.lvRooms), "Nova")));
    }

    /** The store page's Download of a package: its info and files fetched, its emoticons installed, the page told. */
    @Test
    public void aPackageIsDownloadedFromTheStore() throws Exception {
        signIn("emoticon.buyer@example.test", "Buyer");
        TestMyApplication.backend.storeEndpoints.addEmoticonPackage("cats", "Cats", "purr", "hiss");
        DontalkWebViewActivity store = openStore();
        WebView web = store.findViewById(R.id.wv_webview);
        DontalkWebViewActivity.StoreJsInterface page =
                (DontalkWebViewActivity.StoreJsInterface) shadowOf(web).getJavascriptInterface("dontalkStoreJS");

        page.downloadPackage("cats");
        assertTrue(TestMyApplication.await(10_000,
                () -> "javascript:onDownloadComplete('cats');".equals(shadowOf(web).getLastLoadedUrl())));
        java.io.File emoticons = new java.io.File(com.soldeno.lysn.tools.image.ProfileImageLoader.getHttpCacheDir(store), "Emoticon");
        assertTrue(new java.io.File(emoticons, "cats_purr.png").length() > 0);
        assertTrue(new java.io.File(emoticons, "cats_hiss.png").length() > 0);
        assertEquals("Cats", com.soldeno.lysn.store.EmoticonManager.getInstance().loadPackage(store, "cats").getPackageName());
    }

    @Test
    public void anEmoticonsDetailIsAnswered() throws Exception {
        com.soldeno.lysn.MainMenuActivity main = com.soldeno.lysn.AccountScreens.signInToMain("live.collector@example.test");
        // The More tab's emoticon entry (row 3, after the profile, Settings and notices) opens the emoticon store.
        com.soldeno.lysn.AccountScreens.tap(com.soldeno.lysn.AccountScreens.findText(main, R.string.main_tab_more));
        com.soldeno.lysn.AccountScreens.tap(((android.widget.ListView) main.findViewById(R.id.lv_dontalk_more_listview)).getChildAt(3));
        DontalkWebViewActivity store = opened(DontalkWebViewActivity.class);
        assertEquals(1, store.getIntent().getIntExtra("dontalk_webview_mode", 0));
        DontalkWebViewActivity.StoreJsInterface page = (DontalkWebViewActivity.StoreJsInterface)
                shadowOf((WebView) store.findViewById(R.id.wv_webview)).getJavascriptInterface("dontalkStoreJS");

        // The page shows an emoticon's detail in its popup; the server answers the popup's GET.
        String detail = com.soldeno.lysn.ServerUrls.storeShopUrl() + "/emoticon/detail/7";
        page.showPackageItem(detail);
        assertTrue(TestMyApplication.await(5000, () -> store.getSupportFragmentManager().findFragmentByTag("popup") != null));
        java.net.HttpURLConnection answer = (java.net.HttpURLConnection) new java.net.URL(detail).openConnection();
        assertEquals(200, answer.getResponseCode());
        assertTrue(new String(answer.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h3>Store</h3>"));
    }
}
