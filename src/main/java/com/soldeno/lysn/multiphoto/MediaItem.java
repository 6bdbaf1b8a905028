/*
 * Holds one gallery item for the pickers. ImageFolderActivity writes the media id, bucket, MIME
 * type, size, duration, type and Uri straight into the package-private fields, and later steps set
 * the edited path, the send options and the flags through the setters. Several getters answer from
 * the parent's data: getPath falls back to filePath, getTitle and getDisplayName both return the
 * bucket name, and the type-check flag is the same field as the GIF-check flag.
 */
package com.soldeno.lysn.multiphoto;

import android.net.Uri;

/**
 * One picked photo or video: where it comes from (media store id and Uri, or a file path), what
 * it is (mediaType 0 image, 1 video; GIF), the edited copy, and the send options chosen for it.
 */
public class MediaItem extends GalleryMediaData {
    /**
     * Fields without a modifier are package-private, so classes in multiphoto can write them
     * directly.
     */
    long mediaId;
    int mediaType;
    Uri uri;
    String path;
    String editedPath;
    long duration;
    int width;
    int height;
    boolean original;
    boolean gif;
    boolean gifChecked;
    boolean pathResolved;
    /**
     * Stored inverted, so setThumbnailValid(true) clears it.
     */
    boolean thumbnailInvalid;
    public boolean excluded;

    boolean pungEnabled;
    int pungTime;
    long lastMessageIdx;
    boolean optionEnabled;
    String optionValue;
    boolean edited;
    boolean selected;
    boolean gifAlertShown;
    String receivers;

    public long getMediaId() {
        return mediaId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The file path when one is set, otherwise the resolved path from the gallery.
     */
    public String getPath() {
        // A path set here takes precedence; setPath(null) lets the gallery's filePath answer
        // again.
        return path != null ? path : filePath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEditedPath() {
        return editedPath;
    }

    public void setEditedPath(String editedPath) {
        this.editedPath = editedPath;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isOriginal() {
        return original;
    }

    /**
     * Only images and videos can be picked; an unknown type is let through.
     */
    public boolean isSupported() {
        // image/png and video/mp4 pass, audio/mpeg fails, and a null type passes.
        return mimeType == null || mimeType.startsWith("image/") || mimeType.startsWith("video/");
    }

    public boolean isGif() {
        // True when setGif has flagged it or when the MIME type is image/gif, so the flag alone
        // cannot make a GIF read as non-GIF.
        return gif || "image/gif".equals(mimeType);
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public boolean isGifChecked() {
        return gifChecked;
    }

    public void setGifChecked(boolean gifChecked) {
        this.gifChecked = gifChecked;
    }

    public boolean isPathResolved() {
        return pathResolved;
    }

    public void setPathResolved(boolean pathResolved) {
        this.pathResolved = pathResolved;
    }

    public boolean isThumbnailInvalid() {
        return thumbnailInvalid;
    }

    public void setThumbnailValid(boolean valid) {
        this.thumbnailInvalid = !valid;
    }

    public boolean isPung() {
        return pungEnabled;
    }

    public void setPungEnabled(boolean pungEnabled) {
        this.pungEnabled = pungEnabled;
    }

    public void setPungTime(int pungTime) {
        this.pungTime = pungTime;
    }

    public void setLastMessageIdx(long lastMessageIdx) {
        this.lastMessageIdx = lastMessageIdx;
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public boolean isVideo() {
        // Any mediaType other than 1 counts as not a video.
        return mediaType == 1;
    }

    public String getTitle() {
        return getBucketName();
    }

    public String getDisplayName() {
        return getBucketName();
    }

    public boolean isTypeChecked() {
        // Shares the gifChecked field, so setting either flag changes both.
        return isGifChecked();
    }

    public void setTypeChecked(boolean typeChecked) {
        setGifChecked(typeChecked);
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setUnavailable(boolean unavailable) {
        // Writes the public excluded field.
        this.excluded = unavailable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isGifAlertShown() {
        return gifAlertShown;
    }

    public int getPung() {
        // Returns the pung time, not the enabled flag that isPung reads.
        return pungTime;
    }

    public void setReceivers(String receivers) {
        this.receivers = receivers;
    }
}
