package com.soldeno.lysn.data.local;

import androidx.room.Dao;

/** Room DAO of OurDatabase; the program calls none of its queries yet. */
@Dao
public interface BoxDao {
}
