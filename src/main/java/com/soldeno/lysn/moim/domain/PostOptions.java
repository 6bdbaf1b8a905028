/*
 * Holds a post's option flags as plain ints with preset defaults and getters and setters, and has
 * no other logic.
 */
package com.soldeno.lysn.moim.domain;

public class PostOptions {
    /**
     * Every flag starts at 1 except commentSecretFlag and homeNoticeFlag, which start at 0;
     * postType also starts at 1. The setters store any int, so values other than 0 and 1 are not
     * rejected.
     */
    private int commentDuplicateFlag = 1;
    private int commentModifyFlag = 1;
    private int commentRemoveFlag = 1;
    private int commentSecretFlag = 0;
    private int commentUseFlag = 1;
    private int emotionUseFlag = 1;
    private int homeNoticeFlag = 0;
    private int postType = 1;
    private int userAlarmFlag = 1;

    /**
     * No boolean view is offered; each getter returns the raw stored int.
     */
    public int getCommentDuplicateFlag() {
        return commentDuplicateFlag;
    }

    public void setCommentDuplicateFlag(int commentDuplicateFlag) {
        this.commentDuplicateFlag = commentDuplicateFlag;
    }

    public int getCommentModifyFlag() {
        return commentModifyFlag;
    }

    public void setCommentModifyFlag(int commentModifyFlag) {
        this.commentModifyFlag = commentModifyFlag;
    }

    public int getCommentRemoveFlag() {
        return commentRemoveFlag;
    }

    public void setCommentRemoveFlag(int commentRemoveFlag) {
        this.commentRemoveFlag = commentRemoveFlag;
    }

    public int getCommentSecretFlag() {
        return commentSecretFlag;
    }

    public void setCommentSecretFlag(int commentSecretFlag) {
        this.commentSecretFlag = commentSecretFlag;
    }

    public int getCommentUseFlag() {
        return commentUseFlag;
    }

    public void setCommentUseFlag(int commentUseFlag) {
        this.commentUseFlag = commentUseFlag;
    }

    public int getEmotionUseFlag() {
        return emotionUseFlag;
    }

    public void setEmotionUseFlag(int emotionUseFlag) {
        this.emotionUseFlag = emotionUseFlag;
    }

    public int getHomeNoticeFlag() {
        return homeNoticeFlag;
    }

    public void setHomeNoticeFlag(int homeNoticeFlag) {
        this.homeNoticeFlag = homeNoticeFlag;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getUserAlarmFlag() {
        return userAlarmFlag;
    }

    public void setUserAlarmFlag(int userAlarmFlag) {
        this.userAlarmFlag = userAlarmFlag;
    }
}
