/*
 * Room DAO that reads a single userId from the users table.
 */
package com.soldeno.lysn.data.local.user;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface UserDao {
    @Query("SELECT userId FROM users LIMIT 1")
    String getCurrentUserId();
}
