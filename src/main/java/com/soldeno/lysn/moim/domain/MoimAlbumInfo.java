/*
 * Holds one album entry as private fields behind getters and setters, with no validation or
 * derived values. Every setter stores its argument as given.
 */
package com.soldeno.lysn.moim.domain;

public class MoimAlbumInfo {
    private long albumIdx;
    private String albumName;
    private String attachKey;
    private String attachKeyThumb;
    /**
     * Same MoimMenuAuth type that MoimMenu carries. The reference is shared, not copied.
     */
    private MoimMenuAuth menuAuth;
    private long menuIdx;
    private long moimIdx;
    /**
     * Primitive int, so a count that was never set reads as 0.
     */
    private int totalCount;
    /**
     * MoimMenu defines MENU_USE_FLAG_ constants for its own useFlag; nothing here ties this field
     * to them.
     */
    private int useFlag;
    /**
     * Starts at -1, unlike the other numeric fields that default to 0, so an item type that was
     * never assigned stays recognisable.
     */
    private int itemType = -1;

    public long getAlbumIdx() {
        return albumIdx;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAttachKey() {
        return attachKey;
    }

    public String getAttachKeyThumb() {
        return attachKeyThumb;
    }

    public int getItemType() {
        return itemType;
    }

    public MoimMenuAuth getMenuAuth() {
        return menuAuth;
    }

    public long getMenuIdx() {
        return menuIdx;
    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUseFlag() {
        return useFlag;
    }

    public void setAlbumIdx(long albumIdx) {
        this.albumIdx = albumIdx;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAttachKey(String attachKey) {
        this.attachKey = attachKey;
    }

    public void setAttachKeyThumb(String attachKeyThumb) {
        this.attachKeyThumb = attachKeyThumb;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMenuAuth(MoimMenuAuth menuAuth) {
        this.menuAuth = menuAuth;
    }

    public void setMenuIdx(long menuIdx) {
        this.menuIdx = menuIdx;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUseFlag(int useFlag) {
        this.useFlag = useFlag;
    }
}
