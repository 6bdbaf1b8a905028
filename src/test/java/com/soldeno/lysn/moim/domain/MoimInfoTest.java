/*
 * Plain JUnit tests of MoimInfo's roster, with no Android runner. Each test builds a MoimInfo for
 * moim 7, feeds it member profiles or drop lists, some tagged with moim 8, and checks what was
 * kept.
 */
package com.soldeno.lysn.moim.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** A moim's member roster: profiles of other moims are ignored, known members are merged, re-added members leave the drop list. */
public class MoimInfoTest {

    /**
     * Builds a profile that has only its moim index, user index and nickname set.
     */
    private static MoimUserProfile profile(long moimIdx, String useridx, String nickname) {
        MoimUserProfile profile = new MoimUserProfile();
        profile.setMoimIdx(moimIdx);
        profile.setUseridx(useridx);
        profile.setNickname(nickname);
        return profile;
    }

    @Test
    public void knownMemberIsMergedAndOtherMoimIgnored() {
        MoimInfo info = new MoimInfo();
        info.moimIdx = 7;
        MoimUserProfile stored = profile(7, "u1", "old");
        info.addMoimUserInfo(stored);
        // The list mixes a re-sent u1 carrying a new nickname with a u2 that belongs to moim 8.
        info.addMoimUserInfoList(Arrays.asList(profile(7, "u1", "new"), profile(8, "u2", "other")));

        // assertSame shows that the stored object was updated in place rather than replaced by the
        // incoming one.
        assertSame(stored, info.getUserInfo("u1"));
        assertEquals("new", stored.getNickname());
        assertNull(info.getUserInfo("u2"));
    }

    @Test
    public void dropListFollowsMoimAndReAdding() {
        MoimInfo info = new MoimInfo();
        info.moimIdx = 7;
        DropUserInfo drop = new DropUserInfo();
        drop.setMoimIdx(7);
        drop.setDropUserIdxList(Arrays.asList("u1", "u2"));
        info.addDropUserInfo(drop);
        DropUserInfo otherMoim = new DropUserInfo();
        otherMoim.setMoimIdx(8);
        otherMoim.setDropUserIdxList(Arrays.asList("u3"));
        info.addDropUserInfo(otherMoim);

        // Re-adding u1 as a member takes it off the drop list; u3 never gets there because its
        // list was for moim 8.
        info.addMoimUserInfo(profile(7, "u1", "back"));
        assertFalse(info.getDropUserList().contains("u1"));
        assertTrue(info.getDropUserList().contains("u2"));
        assertFalse(info.getDropUserList().contains("u3"));
    }
}
