package com.soldeno.lysn.live.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.live.player.PlayActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.store.WebStoreTest;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J54: the live's item store, opened from the player's Items button. */
@RunWith(RobolectricTestRunner.class)
public class LiveItemStoreTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
        com.soldeno.lysn.AppUtils.busyFlag = false; // static: the next test's first tap is not locked out
    }

    @Test
    public void theItemsShowAndBuyingStopsWithoutPlayServices() throws Exception {
        String artist = TestMyApplication.backend.addAccount("live.star@example.test", "pass1234", "Star", 2);
        String liveID = TestMyApplication.backend.liveEndpoints.startLive(artist);
        TestMyApplication.backend.storeEndpoints.addLiveItem(liveID, "heart", "red", "Red heart", 30);
        String me = WebStoreTest.signIn("live.viewer@example.test", "Viewer");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("liveID", liveID).putExtra("starUserIdx", artist).putExtra("isManager", false);
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.liveEndpoints.viewersOf(liveID) == 1));

        WebStoreTest.letTapLockRunOut();
        play.findViewById(R.id.player_item_button).performClick();
        assertTrue(TestMyApplication.await(5000,
                () -> play.getSupportFragmentManager().findFragmentByTag("LiveItemSelectFragment") != null));
        View sheet = ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag("LiveItemSelectFragment")).requireView();
        RecyclerView list = sheet.findViewById(R.id.live_item_recyclerview);
        assertTrue(TestMyApplication.await(10_000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertTrue(WebStoreTest.shows(list, "Red heart"));

        // Buy: this device has no Google Play services, so the store says billing is unavailable
        // and takes nothing.
        WebStoreTest.letTapLockRunOut();
        ((View) list.findViewById(R.id.live_item_buy).getParent()).performClick();
        String unavailable = play.getString(R.string.billing_dialog_e);
        assertTrue(TestMyApplication.await(5000, () -> WebStoreTest.shows(ShadowDialog.getLatestDialog(), unavailable)));
        assertEquals(0, TestMyApplication.backend.storeEndpoints.itemsHeld(me, liveID));
    }
}
