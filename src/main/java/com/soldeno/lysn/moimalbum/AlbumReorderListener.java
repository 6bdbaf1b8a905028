package com.soldeno.lysn.moimalbum;

/**
 * Told by AlbumReorderCallback of each move while dragging, and once when the drag ends.
 */
public interface AlbumReorderListener {
    void onItemMove(int from, int to);
    void onDragFinished();
}
