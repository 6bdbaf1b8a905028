package app;

import androidx.room.Dao;

/** Room DAO of TalkDatabase; the program calls none of its queries yet. */
@Dao
public interface AlbumsDao {
}
