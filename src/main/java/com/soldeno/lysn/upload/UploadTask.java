/*
 * Holds one upload's settings for UploadManager: the folder used as the S3 bucket, the object key,
 * the local file path, a type, and flags for fetching the image back afterwards and compressing
 * it. Every value is set once in the constructor.
 */
package com.soldeno.lysn.upload;

public class UploadTask {

    private String folder;
    private String key;
    private String localPath;
    private boolean saveToGallery;
    private boolean compress;

    /**
     * Type 0 supplies the key reported by uploadFilesAsync, and type 1 makes the post-upload fetch
     * blocking.
     */
    private int type = 0;

    public UploadTask(int type, String key, String localPath, String folder, boolean saveToGallery, boolean compress) {
        this.type = type;
        this.key = key;
        this.localPath = localPath;
        this.folder = folder;
        this.saveToGallery = saveToGallery;
        this.compress = compress;
    }

    public String getFolder() {
        return folder;
    }

    public String getKey() {
        return key;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getType() {
        return type;
    }

    public boolean isSaveToGallery() {
        return saveToGallery;
    }

    public boolean isCompress() {
        return compress;
    }
}
