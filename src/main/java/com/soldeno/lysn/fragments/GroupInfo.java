package com.soldeno.lysn.fragments;

/**
 * One entry of the saved emoticon tab order: the package it stands for and its group type.
 */
public class GroupInfo {
    private String groupName;
    private String packageId;
    private int groupType;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
}
