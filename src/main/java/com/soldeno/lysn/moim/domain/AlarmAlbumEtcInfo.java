package com.soldeno.lysn.moim.domain;

/**
 * Extra arguments of an album alarm: the album's name and the number of files added.
 */
public class AlarmAlbumEtcInfo {
    private String albumName;
    private int count;

    public String getAlbumName() {
        return albumName;
    }

    public int getCount() {
        return count;
    }
}
