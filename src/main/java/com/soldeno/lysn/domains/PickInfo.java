/*
 * Describes one user's pick: whether it is a comment, whether it is an emotion and of which
 * emotion type, with the user index held as a string. A new instance has both flags false, type 0
 * and a null user.
 */
package com.soldeno.lysn.domains;

public class PickInfo {
    boolean isComment = false;
    boolean isEmotion = false;
    int emotionType = 0;
    String useridx = null;

    public int getEmotionType() {
        return emotionType;
    }

    public String getUseridx() {
        return useridx;
    }

    public boolean isComment() {
        return isComment;
    }

    public boolean isEmotion() {
        return isEmotion;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public void setEmotion(boolean emotion) {
        isEmotion = emotion;
    }

    public void setEmotionType(int emotionType) {
        this.emotionType = emotionType;
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }



}
