/*
 * Room DAO whose single query deletes every row of securedPreferences.
 */
package com.soldeno.lysn.data.local.settings;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface SecuredPreferenceDao {
    @Query("DELETE FROM securedPreferences")
    void deleteAll();
}
