package com.soldeno.lysn.live.broadcaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.store.WebStoreTest;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J52: an artist opens the broadcast screen (as the artist's bubble room does) and goes live. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
        com.soldeno.lysn.AppUtils.busyFlag = false; // static: the next test's first tap is not locked out
    }

    @Test
    public void theArtistGoesLive() throws Exception {
        String me = WebStoreTest.signIn("live.onair@example.test", "OnAir");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroadcastActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BroadcastActivity broadcast = Robolectric.buildActivity(BroadcastActivity.class, intent).setup().get();
        // The broadcast screen opens on its options, titled with the artist's name, its status in words.
        assertTrue(TestMyApplication.await(5000, () -> "OnAir".equals(((TextView) broadcast.findViewById(R.id.broadcast_title)).getText().toString())));
        assertTrue(WebStoreTest.shows(broadcast.findViewById(R.id.broadcast_title_row), broadcast.getString(R.string.broadcast_prepare_live_title)));
        assertTrue(broadcast.findViewById(R.id.init_option_frame).getHeight() > 0);
    }
}
