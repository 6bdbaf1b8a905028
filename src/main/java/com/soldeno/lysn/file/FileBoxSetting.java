/*
 * Holds the file box's type, size and time limits as strings, plus three key names. Its fields and
 * constructor are package-private, so only this package can build or fill one.
 */
package com.soldeno.lysn.file;

public class FileBoxSetting {
    static final String FILE_BOX_SETTING_SIZE = "file_box_limit_size";
    static final String FILE_BOX_SETTING_TIME = "file_box_limit_time";
    static final String FILE_BOX_SETTING_TYPE = "file_box_limit_type";

    String limitFileType = null;
    String limitFileSize = null;
    String limitFileTime = null;

    FileBoxSetting() {

    }
    public String getLimitedSize() {
        return limitFileSize;
    }

    public String getLimitedTime() {
        return limitFileTime;
    }

    public String getLimittedType() {
        return limitFileType;
    }
}
