/*
 * Models one post in a moim menu: owner and indices, timestamps, an item list, counts, emotions,
 * comments and many 0/1 policy flags. It also holds per-instance upload and download progress.
 * getComment looks comments up by index through the nested Comments container. Upload results are
 * tracked by adding item keys with addUploadSuccessPostItem and checking them with
 * isUploadSuccessPostItem. putAll copies post data by reference and leaves the progress state
 * alone.
 */
package com.soldeno.lysn.moim.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Post implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized posts load after compatible class changes; changing
     * it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4645584046088086352L;

    /**
     * Every flag pair uses 0 for N and 1 for Y, and the fields below store these ints rather than
     * booleans.
     */
    public static final int HOME_NOTICE_FLAG_N = 0;
    public static final int HOME_NOTICE_FLAG_Y = 1;

    public static final int COMMENT_USE_FLAG_N = 0;
    public static final int COMMENT_USE_FLAG_Y = 1;

    public static final int COMMENT_ONLY_SECRET_FLAG_N = 0;
    public static final int COMMENT_ONLY_SECRET_FLAG_Y = 1;

    public static final int COMMENT_DUPLICATE_FLAG_N = 0;
    public static final int COMMENT_DUPLICATE_FLAG_Y = 1;

    public static final int COMMENT_MODIFY_FLAG_N = 0;
    public static final int COMMENT_MODIFY_FLAG_Y = 1;

    public static final int COMMENT_REMOVE_FLAG_N = 0;
    public static final int COMMENT_REMOVE_FLAG_Y = 1;

    public static final int USER_ALARM_FLAG_N = 0;
    public static final int USER_ALARM_FLAG_Y = 1;


    public static final int EMOTION_USE_FLAG_N = 0;
    public static final int EMOTION_USE_FLAG_Y = 1;

    /**
     * The post types are 1, 2 and 4; no constant uses 3.
     */
    public static final int POST_TYPE_NORMAL = 1;
    public static final int POST_TYPE_NOTICE = 2;

    public static final int POST_TYPE_NOTI_FREE_NOTICE = 4;


    protected String useridx = null;
    protected long postIdx = 0;
    protected long moimIdx = 0;
    protected String created = null;
    protected String updated = null;
    protected List<PostItem> postItemList = null;
    protected int postCheckUserCount = 0;
    /**
     * isBlindPost treats only the value 1 as blinded; 0, the default, and any other value are not.
     */
    protected int blindFlag = 0;
    long commentCount = 0;
    long emotionCount = 0;
    /**
     * The tag and emotion lists start empty rather than null, but putAll replaces them with the
     * source's lists, which may be null.
     */
    protected List<String> postUserTagList = new ArrayList<>();
    protected List<Emotion> emotionInfoList = new ArrayList<>();
    protected Emotion myEmotionInfo = null;
    protected Comments comments = null;

    private long menuIdx;
    protected String title;                // 포스트 타이틀
    private String translatedTitle;                // 포스트 타이틀 번역 값 저장용. (api 로 오는 값 아님)
    private int postType = POST_TYPE_NORMAL;        // 1: 일반 글 , 2: 공지사항, 4:자유게시판 공지사항
    /**
     * Defaults: comments on, not secret-only, duplicates allowed, no modify, no remove, not a home
     * notice, user alarms on and emotions on.
     */
    private int commentUseFlag = COMMENT_USE_FLAG_Y;
    private int commentSecretFlag = COMMENT_ONLY_SECRET_FLAG_N;
    private int commentDuplicateFlag = COMMENT_DUPLICATE_FLAG_Y;
    private int commentModifyFlag = COMMENT_MODIFY_FLAG_N;
    private int commentRemoveFlag = COMMENT_REMOVE_FLAG_N;
    private int homeNoticeFlag = HOME_NOTICE_FLAG_N;
    private int userAlarmFlag = USER_ALARM_FLAG_Y;
    private int emotionUseFlag = EMOTION_USE_FLAG_Y;
    private boolean isPick = false;
    private boolean finishJoinCheck = false;
    /**
     * The progress, cancel and upload fields have no setters here, and putAll leaves them alone,
     * so they keep this instance's state after a refresh.
     */
    boolean isDownloadProgressing = false;
    int progressPercentage = 0;
    boolean isCanceled = false;
    boolean isUploadProgressing = false;

    /**
     * Created on first use by addUploadSuccessPostItem and null until the first key is added.
     */
    private List<String> uploadSuccessList;
    int currentPosition = 1;

    /**
     * Allocates the list on the first call and then appends. Adding the same key twice stores it
     * twice.
     */
    public void addUploadSuccessPostItem(String postItemKey) {
        if (uploadSuccessList == null) uploadSuccessList = new ArrayList<>();
        uploadSuccessList.add(postItemKey);
    }

    /**
     * Scans the comment list in order and returns the first comment with a matching index; for
     * indices [5, 9, 9] and commentIdx 9 it returns the second element. Returns null when comments
     * is null, its list is null, or nothing matches.
     */
    public Comment getComment(long commentIdx) {
        if (comments == null) return null;
        List<Comment> commentInfoList = comments.getCommentInfoList();
        if (commentInfoList == null) return null;
        for (Comment info : commentInfoList) {
            if (info.getCommentIdx() == commentIdx) return info;
        }
        return null;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public int getCommentDuplicateFlag() {
        return commentDuplicateFlag;
    }

    public int getCommentModifyFlag() {
        return commentModifyFlag;
    }

    public int getCommentRemoveFlag() {
        return commentRemoveFlag;
    }

    public int getCommentSecretFlag() {
        return commentSecretFlag;
    }

    public int getCommentUseFlag() {
        return commentUseFlag;
    }

    public Comments getComments() {
        return comments;
    }

    public String getCreated() {
        return created;
    }

    public long getEmotionCount() {
        return emotionCount;
    }

    public List<Emotion> getEmotionInfoList() {
        return emotionInfoList;
    }

    public int getEmotionUseFlag() {
        return emotionUseFlag;
    }

    public int getHomeNoticeFlag() {
        return homeNoticeFlag;
    }

    public long getMenuIdx() {
        return menuIdx;
    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public Emotion getMyEmotionInfo() {
        return myEmotionInfo;
    }

    public int getPostCheckUserCount() {
        return postCheckUserCount;
    }

    public long getPostIdx() {
        return postIdx;
    }

    public List<PostItem> getPostItemList() {
        return postItemList;
    }

    public int getPostType() {
        return postType;
    }

    public List<String> getPostUserTagList() {
        return postUserTagList;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslatedTitle() {
        return translatedTitle;
    }

    public String getUpdated() {
        return updated;
    }

    public int getUserAlarmFlag() {
        return userAlarmFlag;
    }

    /**
     * getUserIdx and getUseridx read the same field.
     */
    public String getUserIdx() {
        return useridx;
    }

    public String getUseridx() {
        return useridx;
    }

    public boolean isBlindPost() {
        return blindFlag == 1;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public boolean isDownloadProgressing() {
        return isDownloadProgressing;
    }

    public boolean isFinishJoinCheck() {
        return finishJoinCheck;
    }

    public boolean isPick() {
        return isPick;
    }

    public boolean isUploadProgressing() {
        return isUploadProgressing;
    }

    /**
     * A null list means no key has been added yet, so the result is false. List.contains compares
     * with String.equals and scans the whole list on each call.
     */
    public boolean isUploadSuccessPostItem(String postItemGoodKey) {
        if (uploadSuccessList == null) return false;
        if (uploadSuccessList.contains(postItemGoodKey)) return true;
        return false;
    }

    /**
     * Shares references with post, so the item, tag and emotion lists, myEmotionInfo and comments
     * are the same objects afterwards, and changes made through one post show in the other. Not
     * copied, and left at this object's values: translatedTitle, uploadSuccessList,
     * currentPosition and the progress, cancel, download and upload fields. A null argument throws
     * NullPointerException.
     */
    public void putAll(Post post) {
        this.useridx = post.useridx;
        this.postIdx = post.postIdx;
        this.moimIdx = post.moimIdx;
        this.created = post.created;
        this.updated = post.updated;
        this.postItemList = post.postItemList;
        this.postCheckUserCount = post.postCheckUserCount;
        this.blindFlag = post.blindFlag;
        this.commentCount = post.commentCount;
        this.emotionCount = post.emotionCount;
        this.postUserTagList = post.postUserTagList;
        this.emotionInfoList = post.emotionInfoList;
        this.myEmotionInfo = post.myEmotionInfo;
        this.comments = post.comments;
        this.menuIdx = post.menuIdx;
        this.title = post.title;
        this.postType = post.postType;
        this.commentUseFlag = post.commentUseFlag;
        this.commentSecretFlag = post.commentSecretFlag;
        this.commentDuplicateFlag = post.commentDuplicateFlag;
        this.commentModifyFlag = post.commentModifyFlag;
        this.commentRemoveFlag = post.commentRemoveFlag;
        this.homeNoticeFlag = post.homeNoticeFlag;
        this.userAlarmFlag = post.userAlarmFlag;
        this.isPick = post.isPick;
        this.finishJoinCheck = post.finishJoinCheck;
        this.emotionUseFlag = post.emotionUseFlag;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentDuplicateFlag(int commentDuplicateFlag) {
        this.commentDuplicateFlag = commentDuplicateFlag;
    }

    public void setCommentModifyFlag(int commentModifyFlag) {
        this.commentModifyFlag = commentModifyFlag;
    }

    public void setCommentRemoveFlag(int commentRemoveFlag) {
        this.commentRemoveFlag = commentRemoveFlag;
    }

    public void setCommentSecretFlag(int commentSecretFlag) {
        this.commentSecretFlag = commentSecretFlag;
    }

    public void setCommentUseFlag(int commentUseFlag) {
        this.commentUseFlag = commentUseFlag;
    }

    public void setComments(Comments comments) {
        this.comments = comments;
    }

    public void setEmotionCount(long emotionCount) {
        this.emotionCount = emotionCount;
    }

    public void setEmotionUseFlag(int emotionUseFlag) {
        this.emotionUseFlag = emotionUseFlag;
    }

    public void setFinishJoinCheck(boolean finishJoinCheck) {
        this.finishJoinCheck = finishJoinCheck;
    }

    public void setHomeNoticeFlag(int homeNoticeFlag) {
        this.homeNoticeFlag = homeNoticeFlag;
    }

    public void setIsPick(boolean isPick) {
        this.isPick = isPick;
    }

    public void setMenuIdx(long menuIdx) {
        this.menuIdx = menuIdx;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setMyEmotionInfo(Emotion myEmotionInfo) {
        this.myEmotionInfo = myEmotionInfo;
    }

    public void setPostIdx(long postIdx) {
        this.postIdx = postIdx;
    }

    public void setPostItemList(List<PostItem> postItemList) {
        this.postItemList = postItemList;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranslatedTitle(String translatedTitle) {
        this.translatedTitle = translatedTitle;
    }

    public void setUserAlarmFlag(int userAlarmFlag) {
        this.userAlarmFlag = userAlarmFlag;
    }

    /**
     * Sets the same field that getUseridx and getUserIdx return.
     */
    public void setUserIdx(String userIdx) {
        this.useridx = userIdx;
    }
}
