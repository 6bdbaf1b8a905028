package com.soldeno.lysn.tools.image;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * An image URL that Glide caches under the given key instead of under the URL itself.
 */
public class GlideKeyModel extends GlideUrl {
    private final String key;

    public GlideKeyModel(String key, String url) {
        super(url);
        this.key = key;
    }

    @Override
    public String getCacheKey() {
        return key;
    }
}
