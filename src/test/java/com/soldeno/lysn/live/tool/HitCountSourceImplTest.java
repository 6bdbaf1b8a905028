/*
 * Checks the combined like-hit value against a live's status, its like thresholds and the current
 * likes: the value is the highest threshold reached, and -1 when nothing is to be announced.
 */
package com.soldeno.lysn.live.tool;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soldeno.lysn.live.player.model.PlayerLive;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Like-hit announcements: the highest threshold reached is announced once, only while the live plays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HitCountSourceImplTest {

    /**
     * Only the status, the third argument, and the hit thresholds, the eighth, are set; every
     * other field is null.
     */
    private static PlayerLive live(String status, List<Long> hits) {
        return new PlayerLive(null, null, status, null, null, null, null, hits, null, null, null, null,
                null, null, null, null, null, null);
    }

    @Test
    public void highestReachedThresholdIsAnnouncedOnce() {
        MutableLiveData<PlayerLive> info = new MutableLiveData<>(live("PLAY", Arrays.asList(100L, 500L, 1000L)));
        MutableLiveData<Long> likes = new MutableLiveData<>();
        LiveData<Long> hit = new HitCountSourceImpl().combineHitCount(info, likes);
        // The empty observer keeps the combined value observed, so each likes change shows in
        // getValue.
        hit.observeForever(value -> { });

        // 600 likes reaches 100 and 500, giving 500; 900 reaches nothing new, so the value stays
        // 500; 5000 reaches 1000.
        likes.setValue(600L);
        assertEquals(Long.valueOf(500L), hit.getValue());
        likes.setValue(900L);
        assertEquals(Long.valueOf(500L), hit.getValue());
        likes.setValue(5000L);
        assertEquals(Long.valueOf(1000L), hit.getValue());
    }

    @Test
    public void baselineAndNonPlayingLiveAnnounceNothing() {
        HitCountSourceImpl source = new HitCountSourceImpl();
        // With 500 set as the current likes first, the thresholds 600 meets (100 and 500) lie at
        // or under that baseline, so the value is -1.
        source.setCurrentLikes(500L);
        MutableLiveData<PlayerLive> info = new MutableLiveData<>(live("PLAY", Arrays.asList(100L, 500L, 1000L)));
        MutableLiveData<Long> likes = new MutableLiveData<>(600L);
        LiveData<Long> hit = source.combineHitCount(info, likes);
        hit.observeForever(value -> { });
        assertEquals(Long.valueOf(-1L), hit.getValue());

        // An ended live whose 100 threshold is passed by 600 likes still gives -1: only a PLAY
        // live announces.
        MutableLiveData<PlayerLive> ended = new MutableLiveData<>(live("END", Arrays.asList(100L)));
        LiveData<Long> endedHit = new HitCountSourceImpl().combineHitCount(ended, new MutableLiveData<>(600L));
        endedHit.observeForever(value -> { });
        assertEquals(Long.valueOf(-1L), endedHit.getValue());
    }
}
