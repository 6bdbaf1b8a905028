/*
 * Describes one entry of a moim's menu tree: its ids, parent link, property kind, link,
 * open/closed flag, access info and item count. It is Parcelable, so it can be passed between
 * Android components. writeToParcel and readFromParcel must keep their field order in step. equals
 * compares two menus field by field, and putAll copies every field from another menu.
 */
package com.soldeno.lysn.moim.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class MoimMenu implements Parcelable {
    public static final String TAG = "MoimMenu";

    /**
     * Starting parentMenuIdx for every new menu.
     */
    public static final int DEFAULT_PARENT_MENU_IDX = 0;

    public static final int MENU_PROPERTY_CATEGORY = 0;
    public static final int MENU_PROPERTY_NORMAL = 1;
    public static final int MENU_PROPERTY_MEMO = 2;
    public static final int MENU_PROPERTY_LINK = 3;
    public static final int MENU_PROPERTY_DIVIDER = 4;

    public static final int MENU_USE_FLAG_MENU_CLOSE = 0;
    public static final int MENU_USE_FLAG_MENU_OPEN = 1;

    long moimIdx;

    /**
     * -1 until a real menu id is set, so an unassigned menu never matches a real id.
     */
    private long menuIdx = -1;
    private long parentMenuIdx = DEFAULT_PARENT_MENU_IDX;
    private int menuProperty = MENU_PROPERTY_CATEGORY;
    private String menuName;
    private String menuLinkURL = null;
    private int useFlag = MENU_USE_FLAG_MENU_OPEN;
    private String recentPostd = null;
    /**
     * Not written to the parcel, so a menu rebuilt from a Parcel always has isFolding false.
     */
    private boolean isFolding;
    private MoimMenuAuth menuAuth;

    private int totalCount;

    public long getMoimIdx() {
        return moimIdx;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public long getMenuIdx() {
        return menuIdx;
    }

    public void setMenuIdx(long menuIdx) {
        this.menuIdx = menuIdx;
    }

    public long getParentMenuIdx() {
        return parentMenuIdx;
    }

    public void setParentMenuIdx(long parentMenuIdx) {
        this.parentMenuIdx = parentMenuIdx;
    }

    public int getMenuProperty() {
        return menuProperty;
    }

    public void setMenuProperty(int menuProperty) {
        this.menuProperty = menuProperty;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuLinkURL() {
        return menuLinkURL;
    }

    public void setMenuLinkURL(String menuLinkURL) {
        this.menuLinkURL = menuLinkURL;
    }

    public int getUseFlag() {
        return useFlag;
    }

    public void setUseFlag(int useFlag) {
        this.useFlag = useFlag;
    }

    public String getRecentPostd() {
        return recentPostd;
    }

    public void setRecentPostd(String recentPostd) {
        this.recentPostd = recentPostd;
    }

    public boolean isFolding() {
        return isFolding;
    }

    public void setFolding(boolean folding) {
        isFolding = folding;
    }

    public MoimMenuAuth getMenuAuth() {
        return menuAuth;
    }

    public void setMenuAuth(MoimMenuAuth menuAuth) {
        this.menuAuth = menuAuth;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Caps the display text at five digits. For example, 100000 gives "99999+", while 99999 gives
     * "99999".
     */
    public String getDesplayTotalCount() {
        String desplayTotalCount;

        if (totalCount > 99999) {
            desplayTotalCount = "99999+";
        } else {
            desplayTotalCount = String.valueOf(totalCount);
        }
        return desplayTotalCount;
    }

    /**
     * This overloads Object.equals rather than overriding it, so collection calls that take Object
     * (such as List.contains or HashMap lookups) still use reference identity. It ignores
     * recentPostd and isFolding and compares menuAuth by reference, so two separately parcelled
     * copies of one auth compare unequal. The names are compared null-safely. target must be
     * non-null.
     */
    public boolean equals(MoimMenu target) {
        if (moimIdx != target.getMoimIdx()
                || menuIdx != target.getMenuIdx()
                || parentMenuIdx != target.getParentMenuIdx()
                || menuProperty != target.getMenuProperty()
                || (this.menuName == null && target.getMenuName() != null)
                || (this.menuName != null && !this.menuName.equals(target.getMenuName()))
                || (this.menuLinkURL == null && target.getMenuLinkURL() != null)
                || (this.menuLinkURL != null && !this.menuLinkURL.equals(target.getMenuLinkURL()))
                || useFlag != target.getUseFlag()
                || menuAuth != target.getMenuAuth()
                || totalCount != target.getTotalCount()) return false;
        return true;
    }

    /**
     * Copies every field, including recentPostd and isFolding, which equals ignores. menuAuth is
     * shared by reference rather than copied.
     */
    public void putAll(MoimMenu target) {
        this.moimIdx = target.getMoimIdx();
        this.menuIdx = target.getMenuIdx();
        this.parentMenuIdx = target.getParentMenuIdx();
        this.menuProperty = target.getMenuProperty();
        this.menuName = target.getMenuName();
        this.menuLinkURL = target.getMenuLinkURL();
        this.useFlag = target.getUseFlag();
        this.recentPostd = target.getRecentPostd();
        this.isFolding = target.isFolding();
        this.menuAuth = target.getMenuAuth();
        this.totalCount = target.getTotalCount();
    }

    public MoimMenu() {
    }

    /**
     * Used by CREATOR to rebuild a menu from a Parcel written by writeToParcel.
     */
    public MoimMenu(Parcel src) {
        readFromParcel(src);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(moimIdx);
        dest.writeLong(menuIdx);
        dest.writeLong(parentMenuIdx);
        dest.writeInt(menuProperty);
        dest.writeString(menuName);
        dest.writeString(menuLinkURL);
        dest.writeInt(useFlag);
        dest.writeString(recentPostd);
        dest.writeParcelable(menuAuth, flags);
        dest.writeInt(totalCount);
    }

    public void readFromParcel(Parcel src) {
        moimIdx = src.readLong();
        menuIdx = src.readLong();
        parentMenuIdx = src.readLong();
        menuProperty = src.readInt();
        menuName = src.readString();
        menuLinkURL = src.readString();
        useFlag = src.readInt();
        recentPostd = src.readString();
        // The class loader lets readParcelable rebuild a MoimMenuAuth, or give back null when null
        // was written.
        menuAuth = src.readParcelable(MoimMenuAuth.class.getClassLoader());
        totalCount = src.readInt();
    }

    /**
     * Android requires a public static CREATOR on every Parcelable in order to unparcel it and to
     * build arrays of it.
     */
    public static final Creator<MoimMenu> CREATOR = new Creator<MoimMenu>() {
        @Override
        public MoimMenu createFromParcel(Parcel source) {
            return new MoimMenu(source);
        }

        @Override
        public MoimMenu[] newArray(int size) {
            return new MoimMenu[size];
        }
    };
}
