/*
 * Serializable holder of six strings, each with a plain getter and setter; nothing is checked or
 * derived, so any field is null until set.
 */
package com.soldeno.lysn.moim.domain;

import java.io.Serializable;

/**
 * Preview of a link in a post: its address, final address, domain, title, description and image.
 */
public class LinkInfo implements Serializable {
    private String link;
    /**
     * Kept apart from link; neither setter fills the other.
     */
    private String fullUrl;
    private String domain;
    private String title;
    private String description;
    /**
     * Held as the string given; the class neither loads nor checks it.
     */
    private String image;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
