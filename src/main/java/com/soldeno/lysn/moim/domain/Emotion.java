/*
 * Holds one emotion on a post, where emotionType takes the EMOTION_ codes 0 to 6. putAll copies
 * all seven fields from another instance, so an existing object can be updated in place.
 */
package com.soldeno.lysn.moim.domain;

public class Emotion {
    public static final int EMOTION_NONE = 0;
    public static final int EMOTION_GOOD = 1;
    public static final int EMOTION_NICE = 2;
    public static final int EMOTION_FUN = 3;
    public static final int EMOTION_SAD = 4;
    public static final int EMOTION_AMAZING = 5;
    public static final int EMOTION_ANGRY = 6;

    private long postIdx;
    private String useridx;
    private String emotionIdx;
    private int emotionType;
    private String deleteFlag;
    private String created;
    private String updated;

    public String getCreated() {
        return created;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getEmotionIdx() {
        return emotionIdx;
    }

    public int getEmotionType() {
        return emotionType;
    }

    public long getPostIdx() {
        return postIdx;
    }

    public String getUpdated() {
        return updated;
    }

    /**
     * The getter is named getUserIdx, while the field is useridx.
     */
    public String getUserIdx() {
        return useridx;
    }

    /**
     * Copies all seven fields by direct field access; a null argument throws NullPointerException.
     */
    public void putAll(Emotion emotion){
        this.created = emotion.created;
        this.deleteFlag = emotion.deleteFlag;
        this.emotionIdx = emotion.emotionIdx;
        this.useridx = emotion.useridx;
        this.emotionType = emotion.emotionType;
        this.postIdx = emotion.postIdx;
        this.updated = emotion.updated;
    }
}
