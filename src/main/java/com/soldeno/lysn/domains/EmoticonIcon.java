package com.soldeno.lysn.domains;

/**
 * Entry of the legacy recent emoticon list: package, name, icon file and type 0, 1 or 2.
 */
public class EmoticonIcon {
    private String packageId;
    private String name;
    private String icon;
    private int type;

    public String getPackageId() {
        return packageId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }
}
