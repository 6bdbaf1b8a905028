/*
 * Mutable response whose values are read through getters and replaced through setters: two
 * ban-word lists, several URL and message strings, a background image, a MoimBubble, and two int
 * values. No field is checked or derived, so each getter returns exactly what was last set, or the
 * initial value when nothing was.
 */
package com.soldeno.lysn.data.model.api;

import com.soldeno.lysn.moim.domain.MoimBubble;

import java.util.List;

public final class ResponseGetConfirmMoimStarUser extends BaseResponse {
    public static final int $stable = 8;
    /**
     * Both lists stay null until set. The getters return the stored list itself, so changes made
     * through a returned list show up in this object.
     */
    private List<String> banWords;
    private List<String> banWordsInReply;
    private String bgImage;
    /**
     * msgLimit and resetReplyDay read as 0 until assigned.
     */
    private int msgLimit;
    private MoimBubble moimBubble;
    private int resetReplyDay;
    private String starTalkSettingUrl;
    private String twitterUrl;
    /**
     * The only field with a non-default start: it reads true unless setYouthSendable(false) is
     * called, while youthSendableMsg stays null until set.
     */
    private boolean isYouthSendable = true;
    private String youthSendableMsg;

    public final String getTwitterUrl() {
        return this.twitterUrl;
    }

    public final void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public final String getStarTalkSettingUrl() {
        return this.starTalkSettingUrl;
    }

    public final void setStarTalkSettingUrl(String starTalkSettingUrl) {
        this.starTalkSettingUrl = starTalkSettingUrl;
    }

    public final int getMsgLimit() {
        return this.msgLimit;
    }

    public final void setMsgLimit(int msgLimit) {
        this.msgLimit = msgLimit;
    }

    public final String getBgImage() {
        return this.bgImage;
    }

    public final void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public final List<String> getBanWords() {
        return this.banWords;
    }

    public final void setBanWords(List<String> banWords) {
        this.banWords = banWords;
    }

    public final List<String> getBanWordsInReply() {
        return this.banWordsInReply;
    }

    public final void setBanWordsInReply(List<String> banWordsInReply) {
        this.banWordsInReply = banWordsInReply;
    }

    public final int getResetReplyDay() {
        return this.resetReplyDay;
    }

    public final void setResetReplyDay(int resetReplyDay) {
        this.resetReplyDay = resetReplyDay;
    }

    /**
     * Named isYouthSendable rather than getYouthSendable, and paired with setYouthSendable for the
     * same field.
     */
    public final boolean isYouthSendable() {
        return this.isYouthSendable;
    }

    public final void setYouthSendable(boolean isYouthSendable) {
        this.isYouthSendable = isYouthSendable;
    }

    public final String getYouthSendableMsg() {
        return this.youthSendableMsg;
    }

    public final void setYouthSendableMsg(String youthSendableMsg) {
        this.youthSendableMsg = youthSendableMsg;
    }

    public final MoimBubble getMoimBubble() {
        return this.moimBubble;
    }

    public final void setMoimBubble(MoimBubble moimBubble) {
        this.moimBubble = moimBubble;
    }
}
