/*
 * Holds one popup: a version number, an image URL and a selected-state image URL, an Android
 * scheme string and a view flag. A new instance has version 0, null strings and a viewFlag of 0,
 * which is the value of VIEW_FLAG_NONE.
 */
package com.soldeno.lysn.domains;

public class PopUpInfo {
    public static final String FOR_ALL_COUNTRIES = "all";

    /**
     * Values for viewFlag.
     */
    public static final int VIEW_FLAG_NO_SHOW = 1;
    public static final int VIEW_FLAG_NONE = 0;


    public static final String IMAGE_URL_DEFAULT = "default";

    private long version;
    private String imageUrl;
    private String selectedImageUrl;
    private String andScheme;
    private int viewFlag;

    public String getAndScheme() {
        return andScheme;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSelectedImageUrl() {
        return selectedImageUrl;
    }

    public long getVersion() {
        return version;
    }

    public int getViewFlag() {
        return viewFlag;
    }

    public void setAndScheme(String andScheme) {
        this.andScheme = andScheme;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSelectedImageUrl(String selectedImageUrl) {
        this.selectedImageUrl = selectedImageUrl;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setViewFlag(int viewFlag) {
        this.viewFlag = viewFlag;
    }

}
