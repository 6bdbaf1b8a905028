package com.soldeno.lysn;

import android.content.ContentValues;

import java.util.Observable;

/**
 * Base of the rows the app keeps in its content providers (rooms, chat messages, last indexes):
 * the row id (-1 until stored) and the column values written for the row. Observers hear of
 * changes to the item.
 */
public abstract class ItemInfo extends Observable {
    private long id = -1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public abstract void onAddToDatabase(ContentValues values);
}
