package com.soldeno.lysn.domains;

/**
 * Default background image offered for open chats: the keys of the image and of its thumbnail.
 */
public class OpenChatDefaultImageItem {
    private String bgImageKey;
    private String bgThumbKey;

    public String getBgImageKey() {
        return bgImageKey;
    }

    public String getBgThumbKey() {
        return bgThumbKey;
    }
}
