/*
 * Checks PlayerLive's ban and manager lookups on two instances, one given three id lists and one
 * with every list null.
 */
package com.soldeno.lysn.live.player.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Live join checks: a missing user id counts as banned but never as manager. */
public class PlayerLiveTest {

    @Test
    public void banAndManagerChecks() {
        // By the assertions below, the 14th, 15th and 16th arguments hold the chat-ban, live-ban
        // and manager ids.
        PlayerLive live = new PlayerLive(null, null, null, null, null, null, null, null, null, null, null, null,
                null, Collections.singletonList("chatty"), Arrays.asList("banned"), Arrays.asList("boss"), null, null);
        assertTrue(live.isLiveBanUser("banned"));
        // A chat ban alone does not bar joining the live.
        assertFalse(live.isLiveBanUser("chatty"));
        // An empty id is treated like a missing one.
        assertTrue(live.isLiveBanUser(""));
        assertTrue(live.isChatBanUser("chatty"));
        assertTrue(live.isChatBanUser(null));
        assertTrue(live.isManager("boss"));
        assertFalse(live.isManager(null));

        PlayerLive noLists = new PlayerLive(null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null);
        // With no lists, an id is neither banned nor manager.
        assertFalse(noLists.isLiveBanUser("anyone"));
        assertFalse(noLists.isManager("anyone"));
    }
}
