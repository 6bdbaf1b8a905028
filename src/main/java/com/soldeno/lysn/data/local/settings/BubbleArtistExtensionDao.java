/*
 * Room DAO whose single query deletes every row of bubbleArtistExtensions.
 */
package com.soldeno.lysn.data.local.settings;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface BubbleArtistExtensionDao {
    @Query("DELETE FROM bubbleArtistExtensions")
    void deleteAll();
}
