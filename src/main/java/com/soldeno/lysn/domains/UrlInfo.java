/*
 * Holds a link preview: an image address, a title, a subtitle, a domain, a full address and an
 * availability flag. It is built either from the six values directly or from a string-keyed map,
 * and toMap writes the same keys back, so a preview can be carried as a map and restored.
 */
package com.soldeno.lysn.domains;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UrlInfo implements Serializable {
    public static final String DATA_KEY_DOMAIN = "domain";
    public static final String DATA_KEY_FULLURL = "fullUrl";
    public static final String DATA_KEY_IMAGEURL = "imageUrl";
    public static final String DATA_KEY_ISAVAILABLEURL = "isAvailableUrl";
    public static final String DATA_KEY_SUBTITLE = "subTitle";
    public static final String DATA_KEY_TITLE = "title";
    private static final long serialVersionUID = 3163296266442965178L;
    String domain;
    String fullUrl;
    String imageUrl;
    boolean isAvailableUrl;
    String subTitle;
    String title;

    public UrlInfo(Map<String, Object> info) {
        if (info == null) {
            return;
        }
        // Each present, non-null value is turned into text with toString. Missing keys leave their
        // fields null, and a null map leaves every field null and the flag false.
        if (info.get("imageUrl") != null) {
            this.imageUrl = info.get("imageUrl").toString();
        }
        if (info.get("title") != null) {
            this.title = info.get("title").toString();
        }
        if (info.get("subTitle") != null) {
            this.subTitle = info.get("subTitle").toString();
        }
        if (info.get("domain") != null) {
            this.domain = info.get("domain").toString();
        }
        if (info.get("isAvailableUrl") != null) {
            // The flag is parsed from text, so Boolean.TRUE or "true" in any casing gives true,
            // and any other value gives false.
            this.isAvailableUrl = Boolean.valueOf(info.get("isAvailableUrl").toString()).booleanValue();
        }
        if (info.get("fullUrl") != null) {
            this.fullUrl = info.get("fullUrl").toString();
        }
    }

    /**
     * The text getters turn null into an empty string, except getFullUrl, which returns null when
     * it is unset.
     */
    public String getDomain() {
        return this.domain == null ? "" : this.domain;
    }

    public String getFullUrl() {
        return this.fullUrl;
    }

    public String getImageUrl() {
        return this.imageUrl == null ? "" : this.imageUrl;
    }

    public String getSubTitle() {
        return this.subTitle == null ? "" : this.subTitle;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public boolean isAvailableUrl() {
        return this.isAvailableUrl;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> info = new HashMap<>();
        if (this.imageUrl != null) {
            info.put("imageUrl", this.imageUrl);
        }
        if (this.title != null) {
            info.put("title", this.title);
        }
        if (this.subTitle != null) {
            info.put("subTitle", this.subTitle);
        }
        if (this.domain != null) {
            info.put("domain", this.domain);
        }
        // The flag is always written, while the other entries are skipped when null.
        info.put("isAvailableUrl", Boolean.valueOf(this.isAvailableUrl));
        if (this.fullUrl != null) {
            info.put("fullUrl", this.fullUrl);
        }
        return info;
    }

    /**
     * Stores the values as given, nulls included; the text getters still return "" for those.
     */
    public UrlInfo(String imageUrl, String title, String subTitle, String domain, String fullUrl, boolean isAvailableUrl) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.domain = domain;
        this.fullUrl = fullUrl;
        this.isAvailableUrl = isAvailableUrl;
    }
}
