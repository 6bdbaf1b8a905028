/*
 * Describes an audio or video file by type, size and playback time, and converts it to and from a
 * string-keyed map under the DATA_KEY constants. A map returned by toMap can be passed to the map
 * constructor.
 */
package com.soldeno.lysn.domains;

import com.soldeno.lysn.AppUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MediaInfo implements Serializable {
    private static final long serialVersionUID = -7877456115586337056L;

    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";

    public static final String DATA_KEY_MEDIATYPE = "mediaType";
    public static final String DATA_KEY_FILESIZE = "fileSize";
    public static final String DATA_KEY_MEDIATIME = "mediaTime";

    String mediaType;        // 미디어 유형 - TYPE_VIDEO, TYPE_AUDIO
    /**
     * Stays -1 until set, and toMap still writes that -1 out.
     */
    long fileSize = -1;        // 파일 사이즈
    long mediaTime = -1;    // 재생시간

    public MediaInfo () {}

    public long getFileSize() {
        return fileSize;
    }

    public long getMediaTime() {
        return mediaTime;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMediaTime(long mediaTime) {
        this.mediaTime = mediaTime;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }


    /**
     * Only mediaType is skipped when null. fileSize and mediaTime are always put, boxed as Long,
     * so a new instance gives {fileSize=-1, mediaTime=-1}.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        if (mediaType != null) result.put(DATA_KEY_MEDIATYPE, mediaType);
        result.put(DATA_KEY_FILESIZE, fileSize);
        result.put(DATA_KEY_MEDIATIME, mediaTime);
        return result;
    }
    /**
     * A null map or a missing key keeps the defaults: null type and -1 for size and time. The
     * numeric values go through AppUtils.toLong, while mediaType takes toString of whatever object
     * is stored.
     */
    public MediaInfo(Map<String, Object> clist) {
        if (clist == null) return;
        if (clist.get(DATA_KEY_MEDIATYPE) != null) mediaType = clist.get(DATA_KEY_MEDIATYPE).toString();
        if (clist.get(DATA_KEY_FILESIZE) != null) fileSize = AppUtils.toLong(clist.get(DATA_KEY_FILESIZE));
        if (clist.get(DATA_KEY_MEDIATIME) != null) mediaTime = AppUtils.toLong(clist.get(DATA_KEY_MEDIATIME));
    }
}
