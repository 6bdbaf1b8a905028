/*
 * Pairs one parent album entry with the list of album entries under it, through plain getters and
 * setters. The setters store the passed reference itself, so later changes to that list show
 * through getAlbumList.
 */
package com.soldeno.lysn.moim.domain;

import java.util.ArrayList;

public class MoimAlbum {
    MoimAlbumInfo parentAlbumInfo;
    ArrayList<MoimAlbumInfo> albumList;

    public ArrayList<MoimAlbumInfo> getAlbumList() {
        return albumList;
    }

    public MoimAlbumInfo getParentAlbumInfo() {
        return parentAlbumInfo;
    }

    public void setAlbumList(ArrayList<MoimAlbumInfo> albumList) {
        this.albumList = albumList;
    }

    public void setParentAlbumInfo(MoimAlbumInfo parentAlbumInfo) {
        this.parentAlbumInfo = parentAlbumInfo;
    }
}
