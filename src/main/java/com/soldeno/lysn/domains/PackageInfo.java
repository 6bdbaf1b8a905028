/*
 * Describes an emoticon package: its id, name, item type, download URL, on and off icons, and the
 * items it contains.
 */
package com.soldeno.lysn.domains;

import java.io.Serializable;
import java.util.List;

public class PackageInfo implements Serializable {
    /**
     * Item types are strings, not ints, so compare them with equals. "0" to "2" name the three
     * kinds, the negative values mark a package that is not installed or not available, and "100"
     * to "102" name the default package of each kind.
     */
    public static final String PACKAGE_ITEM_TYPE_EMOTICON = "0";
    public static final String PACKAGE_ITEM_TYPE_STICON = "1";
    public static final String PACKAGE_ITEM_TYPE_ANICON = "2";
    public static final String PACKAGE_ITEM_TYPE_NOT_INSTALLED = "-1";
    public static final String PACKAGE_ITEM_TYPE_NOT_AVAILABLE = "-2";
    public static final String PACKAGE_ITEM_TYPE_DEFAULT_EMOTICON = "100";
    public static final String PACKAGE_ITEM_TYPE_DEFAULT_STICON = "101";
    public static final String PACKAGE_ITEM_TYPE_DEFAULT_ANICON = "102";
    /**
     * setItemList stores the list reference it is given, so later changes to that list show
     * through getItemList.
     */
    private List<PackageItemInfo> itemList;
    private String itemType;
    private String packageId;
    private String downloadUrl;
    private String packageName;
    private PackageItemInfo packageIconOn;
    private PackageItemInfo packageIconOff;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<PackageItemInfo> getItemList() {
        return itemList;
    }

    public String getItemType() {
        return itemType;
    }

    public PackageItemInfo getPackageIconOff() {
        return packageIconOff;
    }

    public PackageItemInfo getPackageIconOn() {
        return packageIconOn;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setItemList(List<PackageItemInfo> itemList) {
        this.itemList = itemList;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
