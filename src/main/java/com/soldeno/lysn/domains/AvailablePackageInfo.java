/*
 * Carries the details of one package offered for download: ids, names, description, expiry and two
 * emoticon ids, read through getters. setDownloadStatus is its one setter, and the other fields
 * are package-private, so they are filled from within this package.
 */
package com.soldeno.lysn.domains;

public class AvailablePackageInfo {
    /**
     * Values for downloadStatus: 0 marks the package as deleted, 1 as still present.
     */
    public static final int DOWNLOAD_STATUS_DELETED = 0;
    public static final int DOWNLOAD_STATUS_NOT_DELETED = 1;
    /**
     * Boxed, so it stays null until something sets it; callers that unbox getDownloadStatus() must
     * allow for that.
     */
    Integer downloadStatus;
    String expires;
    private String itemType;
    String packageId;
    String packageName;
    String productDescription;
    String productEmoticonIDOff;
    String productEmoticonIDOn;
    String productName;

    public Integer getDownloadStatus() {
        return this.downloadStatus;
    }

    public String getExpires() {
        return this.expires;
    }

    public String getItemType() {
        return this.itemType;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getProductDescription() {
        return this.productDescription;
    }

    public String getProductEmoticonIDOff() {
        return this.productEmoticonIDOff;
    }

    public String getProductEmoticonIDOn() {
        return this.productEmoticonIDOn;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setDownloadStatus(Integer num) {
        this.downloadStatus = num;
    }
}
