/*
 * Serializable bean for one emoticon package item, so it can travel whole in an Intent extra or
 * Bundle. Each of the seven private strings has a getter. Five of them (itemId, itemName,
 * itemType, itemFileName and packageId) also have a setter.
 */
package com.soldeno.lysn.domains;

import java.io.Serializable;

/**
 * One item of an emoticon package. itemType holds one of the PackageInfo.PACKAGE_ITEM_TYPE_*
 * strings; symmetricKey decrypts the item's file.
 */
public class PackageItemInfo implements Serializable {
    private String itemId;
    private String itemName;
    private String itemType;
    private String itemFileName;
    private String packageId;
    private String downloadUrl;
    /**
     * No setter exists for this field or downloadUrl, so an instance filled only through the
     * setters keeps both null.
     */
    private String symmetricKey;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemFileName() {
        return itemFileName;
    }

    public void setItemFileName(String itemFileName) {
        this.itemFileName = itemFileName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * Null on an instance built with the default constructor and filled only through the setters,
     * since none of them writes this field.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSymmetricKey() {
        return symmetricKey;
    }
}
