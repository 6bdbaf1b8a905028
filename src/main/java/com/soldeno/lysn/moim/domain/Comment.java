/*
 * Serializable comment record with getters, blind and secret tests, and putAll for refreshing an
 * existing instance from a newer copy. putAll overwrites the editable content and flags but keeps
 * commentIdx, created and useridx. It also clears translatedDescription, so a translation of the
 * old text no longer shows.
 */
package com.soldeno.lysn.moim.domain;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -9145781221685519729L;

    private String created;
    private long commentIdx;
    private String description;
    private String emoticon;
    private List<PostItem> commentItemList;
    private String updated;
    private int blindFlag;
    private int secretFlag = 0;
    private String useridx;
    private String translatedDescription;

    public int getBlindFlag() {
        return blindFlag;
    }

    public long getCommentIdx() {
        return commentIdx;
    }

    public List<PostItem> getCommentItemList() {
        return commentItemList;
    }

    public String getCreated() {
        return created;
    }

    public String getDescription() {
        return description;
    }

    public String getEmoticon() {
        return emoticon;
    }

    public String getTranslatedDescription() {
        return translatedDescription;
    }

    public String getUpdated() {
        return updated;
    }

    public String getUseridx() {
        return useridx;
    }

    /**
     * Only 1 counts; 0 and every other value mean not blind. isSecretComment uses the same rule
     * for secretFlag.
     */
    public boolean isBlindComment(){
        return blindFlag == 1;
    }

    public boolean isSecretComment(){
        return secretFlag == 1;
    }

    public void putAll(Comment comment){
        this.emoticon = comment.getEmoticon();
        // The item list is shared by reference with the source comment, not copied.
        this.commentItemList = comment.getCommentItemList();
        this.updated = comment.getUpdated();
        this.description = comment.getDescription();
        this.blindFlag = comment.getBlindFlag();
        this.secretFlag = comment.secretFlag;
        this.translatedDescription = null;
    }

    public void setTranslatedDescription(String translatedDescription) {
        this.translatedDescription = translatedDescription;
    }
}
