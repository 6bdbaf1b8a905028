package com.soldeno.lysn.moim.domain;

/**
 * What the membership join-complete screen shows.
 */
public class JoinCompleteViewData {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
