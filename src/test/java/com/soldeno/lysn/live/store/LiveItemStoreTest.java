package com.soldeno.lysn.live.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contactsync.FriendsJobsTest;
import com.soldeno.lysn.live.player.PlayActivity;
import com.soldeno.lysn.store.WebStoreTest;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The live's item store, opened from the player's Items button, on a phone with Play services. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesHost.class)
public class LiveItemStoreTest {

    @After
    public void signOut() {
        AccountScreens.signOut();
        // AppState is static: with the address kept, the next test's tab polls the lives before its subscriptions are stored.
        com.soldeno.lysn.repository.AppState.Companion.getInstance().getBubbleLiveListHashUrl().setValue("");
    }

    /**
     * The signed-in fan, subscribed to the artist, starts the app; once the Friends tab lists the artist, the artist
     * goes live with five 30-coin hearts, "Red heart" first and "Pink heart" last (the tab polls the lives on now). The fan taps the artist on the live strip,
     * agrees to the room's terms and taps the player's Items button. Answers the item sheet's list.
     */
    private static RecyclerView openItems(PlayActivity[] play, String me, String artist, String name) throws Exception {
        String room = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, name + "'s bubble", 13);
        TestMyApplication.backend.bubbleEndpoints.subscribe(room, me);
        android.content.Context app = RuntimeEnvironment.getApplication();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> ChatRoomManager2.getInstance().getRoomInfo(room) != null
                && FriendsJobsTest.find(main.getWindow().getDecorView(), name) != null));
        String liveID = TestMyApplication.backend.liveEndpoints.startLive(artist);
        TestMyApplication.backend.storeEndpoints.addLiveItem(liveID, "heart", "Hearts", "red", "Red heart", 30);
        TestMyApplication.backend.storeEndpoints.addLiveItem(liveID, "heart", "Hearts", "blue", "Blue heart", 30);
        TestMyApplication.backend.storeEndpoints.addLiveItem(liveID, "heart", "Hearts", "yellow", "Yellow heart", 30);
        TestMyApplication.backend.storeEndpoints.addLiveItem(liveID, "heart", "Hearts", "green", "Green heart", 30);
        TestMyApplication.backend.storeEndpoints.addLiveItem(liveID, "heart", "Hearts", "pink", "Pink heart", 30);
        View[] star = new View[1];
        assertTrue("no live strip with " + name, TestMyApplication.await(20_000, () -> {
            View strip = FriendsJobsTest.liveStrip(main.getWindow().getDecorView());
            return strip != null && (star[0] = FriendsJobsTest.find(strip, name)) != null;
        }));
        FriendsJobsTest.tapRow(star[0]);
        ChatRoomActivity chat = WebStoreTest.opened(ChatRoomActivity.class);
        // The star chat's greeting names the room.
        assertTrue(TestMyApplication.await(10_000, () -> WebStoreTest.shows(chat.getWindow().getDecorView(), chat.getString(R.string.starchat_header_text, name + "'s bubble"))));
        String agree = chat.getString(R.string.dontalk_location_terms_agree);
        assertTrue(TestMyApplication.await(10_000, () -> WebStoreTest.shows(ShadowDialog.getLatestDialog(), agree)));
        AccountScreens.tap(AccountScreens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), agree));
        play[0] = WebStoreTest.opened(PlayActivity.class);
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.liveEndpoints.viewersOf(liveID) == 1));
        return items(play[0]);
    }

    /** Taps the player's Items button; answers the item sheet's list once it lists the items. */
    private static RecyclerView items(PlayActivity play) throws Exception {
        // A viewer's chat bar starts folded: the chat's bottom strip unfolds it, with the Items button.
        assertTrue(TestMyApplication.await(10_000, () -> play.findViewById(R.id.player_item_button).isShown()
                || play.findViewById(R.id.bottom_dim) != null && play.findViewById(R.id.bottom_dim).isShown()));
        if (!play.findViewById(R.id.player_item_button).isShown()) AccountScreens.tap(play.findViewById(R.id.bottom_dim));
        AccountScreens.tap(play.findViewById(R.id.player_item_button));
        RecyclerView list = sheet(play, "LiveItemSelectFragment").findViewById(R.id.live_item_recyclerview);
        assertTrue(TestMyApplication.await(10_000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        AccountScreens.layout(list);
        return list;
    }

    /** Scrolls the list inside its sheet, as a finger would, until its row at that position shows whole on screen; answers the row. */
    private static View scrolledTo(RecyclerView list, int position) {
        list.requestLayout();
        AccountScreens.idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        View row;
        while (!((row = list.getLayoutManager().findViewByPosition(position)) != null && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight())
                && list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 3);
        assertTrue("row " + position + " is off the screen", row != null && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        return row;
    }

    static View sheet(PlayActivity play, String tag) throws Exception {
        assertTrue(tag, TestMyApplication.await(10_000, () -> play.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null));
        return ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    @Test
    public void aBoughtItemTakesItsCoins() throws Exception {
        String artist = TestMyApplication.backend.addAccount("live.star@example.test", "pass1234", "Star", 5);
        String me = AccountScreens.signIn("live.viewer@example.test", "Viewer");
        TestMyApplication.backend.storeEndpoints.giveCoins(me, 80);
        PlayActivity[] play = new PlayActivity[1];
        RecyclerView list = openItems(play, me, artist, "Star");
        assertTrue(WebStoreTest.shows(list, "Red heart"));

        AccountScreens.tap(((View) list.findViewById(R.id.live_item_buy).getParent()));
        View confirm = sheet(play[0], "BuyOrNotFragment");
        AccountScreens.tap(AccountScreens.findText(confirm, "Buy"));
        View success = sheet(play[0], "BuyLiveItemSuccessFragment");
        assertTrue(WebStoreTest.shows(success, "Red heart"));
        assertEquals(50, TestMyApplication.backend.storeEndpoints.coinsOf(me));
        assertEquals(1, TestMyApplication.backend.storeEndpoints.itemsHeld(me, TestMyApplication.backend.liveEndpoints.liveOf(artist)));

        // The list names the artist's group, the product and its items; only the held one is had already.
        ((DialogFragment) play[0].getSupportFragmentManager().findFragmentByTag("BuyLiveItemSuccessFragment")).requireDialog().onBackPressed();
        RecyclerView again = items(play[0]);
        for (String name : new String[]{"Star", "Hearts", "Red heart", "Blue heart"}) assertTrue(name, WebStoreTest.shows(again, name));
        AccountScreens.tap(((View) again.getChildAt(1).findViewById(R.id.live_item_buy).getParent()));
        assertTrue(WebStoreTest.shows(sheet(play[0], "AlreadyHaveItemFragment"), play[0].getString(R.string.store_already_have_product, "Star")));
        ((DialogFragment) play[0].getSupportFragmentManager().findFragmentByTag("AlreadyHaveItemFragment")).requireDialog().onBackPressed();
        // The last item's Buy is scrolled into view inside the sheet.
        RecyclerView third = items(play[0]);
        View pink = scrolledTo(third, third.getAdapter().getItemCount() - 1);
        assertTrue(WebStoreTest.shows(pink, "Pink heart"));
        AccountScreens.tap(((View) pink.findViewById(R.id.live_item_buy).getParent()));
        View buyPink = sheet(play[0], "BuyOrNotFragment");
        assertEquals(null, play[0].getSupportFragmentManager().findFragmentByTag("AlreadyHaveItemFragment"));
        AccountScreens.tap(AccountScreens.findText(buyPink, "Buy"));
        assertTrue(WebStoreTest.shows(sheet(play[0], "BuyLiveItemSuccessFragment"), "Pink heart"));
        assertEquals(20, TestMyApplication.backend.storeEndpoints.coinsOf(me));
    }

    @Test
    public void coinsAreChargedOnlyWhenPlayIsPaid() throws Exception {
        String artist = TestMyApplication.backend.addAccount("live.singer@example.test", "pass1234", "Singer", 5);
        for (int coins = 100; coins <= 1000; coins += 100) TestMyApplication.backend.storeEndpoints.addCoinProduct("coin" + coins, "play.coin" + coins, String.valueOf(coins), coins, String.valueOf(coins * 10));
        String me = AccountScreens.signIn("live.saver@example.test", "Saver");
        PlayActivity[] play = new PlayActivity[1];
        RecyclerView list = openItems(play, me, artist, "Singer");

        // Too few coins for the item: the coin sheet opens; its last product is scrolled into view inside the sheet.
        AccountScreens.tap(((View) list.findViewById(R.id.live_item_buy).getParent()));
        View coins = sheet(play[0], "CoinChargeFragment");
        RecyclerView coinList = coins.findViewById(R.id.coin_charge_recyclerview);
        assertTrue(TestMyApplication.await(10_000, () -> coinList.getAdapter() != null && coinList.getAdapter().getItemCount() == 10));
        // Read top to bottom, the sheet lists the products in the order they were made: 100 coins first, 1,000 last.
        View last = null;
        for (int i = 0; i < 10; i++) assertTrue("row " + i, AccountScreens.findText(last = scrolledTo(coinList, i), String.valueOf(100 * (i + 1))) != null);

        // Play answers unpaid: nothing is confirmed or credited.
        AccountScreens.tap(((ViewGroup) last).getChildAt(1));
        String cancelled = play[0].getString(R.string.billing_dialog_j);
        assertTrue(TestMyApplication.await(10_000, () -> WebStoreTest.shows(ShadowDialog.getLatestDialog(), cancelled)));
        assertEquals(0, TestMyApplication.backend.storeEndpoints.confirmedOrders(me));
        ShadowDialog.getLatestDialog().dismiss();

        // Paid: the order is confirmed once and its coins credited; the success sheet shows.
        BillingClient.payNextPurchase();
        AccountScreens.tap(((ViewGroup) last).getChildAt(1));
        sheet(play[0], "CoinChargeSuccess");
        assertEquals(1, TestMyApplication.backend.storeEndpoints.confirmedOrders(me));
        assertTrue(AccountScreens.findText(last, String.valueOf(TestMyApplication.backend.storeEndpoints.coinsOf(me))) != null);
    }
}
