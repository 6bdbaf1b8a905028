package com.soldeno.lysn;

import android.net.Uri;

/**
 * One write of a TalkProvider batch: insert, update or delete of an item at a content URI.
 */
public class BatchOperation {
    public static final int TYPE_INSERT = 0;
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_DELETE = 2;

    final Uri uri;
    final ItemInfo item;
    final int type;

    private BatchOperation(Uri uri, ItemInfo item, int type) {
        this.uri = uri;
        this.item = item;
        this.type = type;
    }

    public static BatchOperation create(Uri uri, ItemInfo item, int type) {
        return new BatchOperation(uri, item, type);
    }
}
