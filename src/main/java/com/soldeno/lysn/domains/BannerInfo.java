package com.soldeno.lysn.domains;

/**
 * Banner shown above the moim list: the image to show and the address a tap opens.
 */
public class BannerInfo {
    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
