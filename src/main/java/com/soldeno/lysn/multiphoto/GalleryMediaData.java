/*
 * Holds one gallery media entry as a mutable record: bucket and album names, file, original and
 * thumbnail paths, content and thumbnail URIs, MIME type and rotation. Fields are package-private,
 * so code in this package can read and write them directly as well as through the accessors.
 * Rotation starts at 0 and fileSize at -1 until something assigns them.
 */
package com.soldeno.lysn.multiphoto;

import android.net.Uri;

import java.io.Serializable;

public class GalleryMediaData implements Cloneable, Serializable {

    String bucketName;
    int rotation = 0;
    long fileSize = -1;

    Uri contentUri;
    String albumName;
    String filePath;    //파일 경로
    String mimeType;

    Uri thumbUri;

    public String getAlbumName() {
        return albumName;
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * Delegates to Object.clone, which the Cloneable marker permits; the copy is shallow, so both
     * instances share the same Uri and String objects, both of which are immutable.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    public String getFilePath() {
        return filePath;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public int getRotation() {
        return rotation;
    }

    public String getMimeType() {
        return mimeType;
    }


    String originalPath;
    String thumbnailPath;

    public Uri getThumbUri() {
        return thumbUri;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
