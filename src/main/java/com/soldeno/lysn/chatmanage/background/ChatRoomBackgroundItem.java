/*
 * Mutable holder for one chat room background choice: a colour, a tiled asset or an image, plus
 * the text and timeline colours that go with it. ChatRoomBackgroundItemView reads type, color and
 * resource to paint a sample. equals and hashCode use the same thirteen fields, so equal items
 * hash alike.
 */
package com.soldeno.lysn.chatmanage.background;

import java.util.Objects;

public class ChatRoomBackgroundItem {
    /**
     * The type values 0, 1 and 2 are matched against getType(); ChatRoomBackgroundItemView draws
     * only types 0 and 1.
     */
    public static final int CHATROOM_BACKGROUND_ITEM_TYPE_COLOR = 0;    //string opaque color base
    public static final int CHATROOM_BACKGROUND_ITEM_TYPE_TILE = 1;    //string tile background
    public static final int CHATROOM_BACKGROUND_ITEM_TYPE_IMAGE = 2;

    /**
     * For the colour type this string goes to Color.parseColor, so it must be in a format that
     * method accepts, such as "#RRGGBB".
     */
    private String color;
    private String resourceThumb;
    /**
     * For tiles, the view loads this value as an asset drawable.
     */
    private String resource;
    private int type;
    private int index;
    private String textColor;
    private String disableTextColor;
    private String imageKey;

    //배경이 바뀌었을 때 사용되는 view색
    private String textDateColor;
    private String textTimeLineColor;
    private String textUnReadCountColor;
    private String timeLineDividerColor;
    private String timeLineIconColor;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatRoomBackgroundItem)) return false;
        ChatRoomBackgroundItem that = (ChatRoomBackgroundItem) o;
        return getIndex() != that.getIndex() ||
                getType() != that.getType() ||
                !Objects.equals(getColor(), that.getColor()) ||
                !Objects.equals(getResourceThumb(), that.getResourceThumb()) ||
                !Objects.equals(getResource(), that.getResource()) ||
                !Objects.equals(getTextColor(), that.getTextColor()) ||
                !Objects.equals(getDisableTextColor(), that.getDisableTextColor()) ||
                !Objects.equals(getImageKey(), that.getImageKey()) ||
                !Objects.equals(getTextDateColor(), that.getTextDateColor()) ||
                !Objects.equals(getTextUnReadCountColor(), that.getTextUnReadCountColor()) ||
                !Objects.equals(getTextTimeLineColor(), that.getTextTimeLineColor()) ||
                !Objects.equals(getTimeLineDividerColor(), that.getTimeLineDividerColor()) ||
                !Objects.equals(getTimeLineIconColor(), that.getTimeLineIconColor()) ? false : true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getIndex(), getType(), getColor(), getResourceThumb(), getResource(), getTextColor(), getDisableTextColor(), getImageKey(),
                getTextDateColor(), getTextUnReadCountColor(), getTextTimeLineColor(), getTimeLineDividerColor(), getTimeLineIconColor());
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getResourceThumb() {
        return this.resourceThumb;
    }

    public void setResourceThumb(String resourceThumb) {
        this.resourceThumb = resourceThumb;
    }

    public String getResource() {
        return this.resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getDisableTextColor() {
        return this.disableTextColor;
    }

    public void setDisableTextColor(String disableTextColor) {
        this.disableTextColor = disableTextColor;
    }

    public String getImageKey() {
        return this.imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getTextDateColor() {
        return textDateColor;
    }

    public void setTextDateColor(String textDateColor) {
        this.textDateColor = textDateColor;
    }

    public String getTextUnReadCountColor() {
        return textUnReadCountColor;
    }

    public void setTextUnReadCountColor(String textUnReadCountColor) {
        this.textUnReadCountColor = textUnReadCountColor;
    }

    public String getTextTimeLineColor() {
        return textTimeLineColor;
    }

    public void setTextTimeLineColor(String textTimeLineColor) {
        this.textTimeLineColor = textTimeLineColor;
    }

    public String getTimeLineDividerColor() {
        return timeLineDividerColor;
    }

    public void setTimeLineDividerColor(String timeLineDividerColor) {
        this.timeLineDividerColor = timeLineDividerColor;
    }

    public String getTimeLineIconColor() {
        return timeLineIconColor;
    }

    public void setTimeLineIconColor(String timeLineIconColor) {
        this.timeLineIconColor = timeLineIconColor;
    }
}
