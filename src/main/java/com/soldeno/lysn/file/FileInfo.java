/*
 * Describes one shared file (storage key, name, size, sender, room, timing and deletion state) and
 * converts it to and from a string-keyed map using the DATA_KEY constants. putAll(Map) merges only
 * the keys present, turning values into text first. putAll(FileInfo) and the copy constructor
 * overwrite every field. The local path is copied between objects but never written to or read
 * from a map, and Serializable lets instances also be serialized whole.
 */
package com.soldeno.lysn.file;

import com.soldeno.lysn.AppUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FileInfo implements Serializable {

    /**
     * A fixed id keeps serialized instances readable as long as the class stays compatible.
     */
    private static final long serialVersionUID = 8765827431753697950L;

    /**
     * Values stored in isDeleted.
     */
    public static final int FILE_DELTED_STATE_NOT = 0;
    public static final int FILE_DELTED_STATE_DELETED = 1;

    public static final String DATA_KEY_IS_DELETED = "isDeleted";
    public static final String DATA_KEY_FILE_STORAGE_KEY = "fileStorageKey";
    public static final String DATA_KEY_FILE_NAME = "fileName";
    public static final String DATA_KEY_FILE_SIZE = "fileSize";
    public static final String DATA_KEY_FILE_ID = "fileID";
    public static final String DATA_KEY_SEND_TIME = "sendTime";
    public static final String DATA_KEY_EXPIRE_TIME = "expireTime";
    public static final String DATA_KEY_SEND_TYPE = "sendType";
    public static final String DATA_KEY_SENDER = "sender";
    public static final String DATA_KEY_ROOM_IDX = "roomIdx";
    public static final String DATA_KEY_CHAT_CKEY = "ckey";

    public static final int SEND_TYPE_NEW = 1;
    public static final int SEND_TYPE_FORWARD = 2;

    /**
     * FileBoxDownloader uses FILE_TYPE_DOCUMENT when creating a media Uri.
     */
    public static final int FILE_TYPE_IMAGE = 0;
    public static final int FILE_TYPE_VIDEO = 1;
    public static final int FILE_TYPE_AUDIO = 2;
    public static final int FILE_TYPE_DOCUMENT = 3;
    public static final int FILE_TYPE_COMPRESS = 4;
    public static final int FILE_TYPE_ETC = 5;

    /**
     * These defaults make a fresh instance not deleted and a new send.
     */
    private int isDeleted = FILE_DELTED_STATE_NOT;
    private String fileStorageKey;
    private String fileName;
    private long fileSize;
    private String fileID;
    private String sendTime;
    private String expireTime;
    private int sendType = FileInfo.SEND_TYPE_NEW;
    private String sender;
    private String roomIdx;
    private String ckey;
    /**
     * Local path on the device; the downloader sets it, and toMap never includes it.
     */
    private String path;

    public String getCkey() {
        return ckey;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getFileId() {
        return fileID;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileStorageKey() {
        return fileStorageKey;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getLocalPath() {
        return path;
    }

    public String getRoomIdx() {
        return roomIdx;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSender() {
        return sender;
    }

    /**
     * Each field changes only when its key maps to a non-null value, so a partial map leaves the
     * other fields as they were. Values go through toString, so numbers and strings both work,
     * e.g. fileSize stored as Long 2048 by toMap arrives here as the text "2048".
     */
    public void putAll(Map<String, Object> map) {
        if(map == null) {
            return;
        }

        Object objStorageKey = map.get(DATA_KEY_FILE_STORAGE_KEY);

        if(objStorageKey != null) {
            fileStorageKey = objStorageKey.toString();
        }

        Object objFileName = map.get(DATA_KEY_FILE_NAME);

        if(objFileName != null) {
            fileName = objFileName.toString();
        }

        Object objFileSize = map.get(DATA_KEY_FILE_SIZE);

        if(objFileSize != null) {
            // Size, send type and deletion state are parsed from that text by AppUtils.
            fileSize = AppUtils.toLong(objFileSize.toString());
        }

        Object objFileID = map.get(DATA_KEY_FILE_ID);
        if(objFileID != null) {
            fileID = objFileID.toString();
        }

        Object objSendTime = map.get(DATA_KEY_SEND_TIME);
        if(objSendTime != null) {
            sendTime = objSendTime.toString();
        }

        Object objExpireTime = map.get(DATA_KEY_EXPIRE_TIME);
        if(objExpireTime != null) {
            expireTime = objExpireTime.toString();
        }

        Object objSendType = map.get(DATA_KEY_SEND_TYPE);
        if(objSendType != null) {
            sendType = AppUtils.toInt(objSendType.toString());
        }

        Object objSender = map.get(DATA_KEY_SENDER);
        if(objSender != null) {
            sender = objSender.toString();
        }

        Object objRoomIdx = map.get(DATA_KEY_ROOM_IDX);
        if(objRoomIdx != null) {
            roomIdx = objRoomIdx.toString();
        }

        Object objCKey = map.get(DATA_KEY_CHAT_CKEY);
        if(objCKey != null) {
            ckey = objCKey.toString();
        }

        Object objIsDeleted = map.get(DATA_KEY_IS_DELETED);
        if(objIsDeleted != null) {
            isDeleted = AppUtils.toInt(objIsDeleted.toString());
        }
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileStorageKey(String fileStorageKey) {
        this.fileStorageKey = fileStorageKey;
    }

    public void setLocalPath(String path) {
        this.path = path;
    }

    public void setRoomIdx(String roomIdx) {
        this.roomIdx = roomIdx;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * String fields are added only when non-null, while the three numeric fields are always
     * present. A new FileInfo() yields exactly fileSize 0, sendType 1 and isDeleted 0.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();

        if (fileStorageKey != null) {
            map.put(DATA_KEY_FILE_STORAGE_KEY, fileStorageKey);
        }
        if(fileName != null) {
            map.put(DATA_KEY_FILE_NAME, fileName);
        }
        // Stored boxed as a Long, with sendType and isDeleted boxed as Integer.
        map.put(DATA_KEY_FILE_SIZE, fileSize);
        if(fileID != null) {
            map.put(DATA_KEY_FILE_ID, fileID);
        }
        if(sendTime != null) {
            map.put(DATA_KEY_SEND_TIME, sendTime);
        }
        if(expireTime != null) {
            map.put(DATA_KEY_EXPIRE_TIME, expireTime);
        }
        map.put(DATA_KEY_SEND_TYPE, sendType);
        if(sender != null) {
            map.put(DATA_KEY_SENDER, sender);
        }
        if(roomIdx != null) {
            map.put(DATA_KEY_ROOM_IDX, roomIdx);
        }
        if(ckey != null) {
            map.put(DATA_KEY_CHAT_CKEY, ckey);
        }
        map.put(DATA_KEY_IS_DELETED, isDeleted);

        return map;
    }

    public FileInfo(){}

    /**
     * A null map leaves all defaults.
     */
    public FileInfo(Map<String, Object> map) {
        putAll(map);
    }

    /**
     * Copies every field, including the local path; a null source leaves the defaults.
     */
    public FileInfo(FileInfo info) {
        putAll(info);
    }

    /**
     * Unlike the map version, nulls in the source overwrite existing values. Besides putAll(Map),
     * this is the only way to set sendTime and isDeleted, which have no setters.
     */
    public void putAll(FileInfo info) {
        if(info == null) {
            return;
        }

        fileStorageKey = info.getFileStorageKey();
        fileName = info.getFileName();
        fileSize = info.getFileSize();
        fileID = info.getFileId();
        sendTime = info.getSendTime();
        expireTime = info.getExpireTime();
        sendType = info.getSendType();
        sender = info.getSender();
        roomIdx = info.getRoomIdx();
        ckey = info.getCkey();
        path = info.getLocalPath();
        isDeleted = info.getIsDeleted();
    }

}
