package com.tordanex.bubble.presentation.content.detail.item;

import android.text.SpannableString;
import java.io.Serializable;

/**
 * UI states of the content detail items. Each item view model keeps its state in its
 * SavedStateHandle under "uiState" and replays it when it is created again.
 */
public abstract class ChatDetailUiState implements Serializable {

    /** Image item: caption and background colour. */
    public static final class Image extends ChatDetailUiState {
        public final String caption;
        public final String backgroundColor;

        public Image(String caption, String backgroundColor) {
            this.caption = caption;
            this.backgroundColor = backgroundColor;
        }
    }

    /** Bubble vote item: background colour, text and vote id. */
    public static final class BubbleVote extends ChatDetailUiState {
        public final String backgroundColor;
        public final String text;
        public final long voteId;

        public BubbleVote(String backgroundColor, String text, long voteId) {
            this.backgroundColor = backgroundColor;
            this.text = text;
            this.voteId = voteId;
        }
    }

    /** Special message item: background colour, text and message id. */
    public static final class SpecialMessage extends ChatDetailUiState {
        public final String backgroundColor;
        public final transient SpannableString text;
        public final long messageId;

        public SpecialMessage(String backgroundColor, SpannableString text, long messageId) {
            this.backgroundColor = backgroundColor;
            this.text = text;
            this.messageId = messageId;
        }
    }

    /** Text item: background colour, title, subtitle and timestamp. */
    public static final class Text extends ChatDetailUiState {
        public final String backgroundColor;
        public final String title;
        public final String subtitle;
        public final long timestamp;

        public Text(String backgroundColor, String title, String subtitle, long timestamp) {
            this.backgroundColor = backgroundColor;
            this.title = title;
            this.subtitle = subtitle;
            this.timestamp = timestamp;
        }
    }

    /** Video item: background colour, subtitle and last update time. */
    public static final class Video extends ChatDetailUiState {
        public final String backgroundColor;
        public final String subtitle;
        public final long lastUpdated;

        public Video(String backgroundColor, String subtitle, long lastUpdated) {
            this.backgroundColor = backgroundColor;
            this.subtitle = subtitle;
            this.lastUpdated = lastUpdated;
        }
    }

    /** Bubble live item: background colour, title and icon resource. */
    public static final class BubbleLive extends ChatDetailUiState {
        public final String backgroundColor;
        public final String title;
        public final int iconResId;

        public BubbleLive(String backgroundColor, String title, int iconResId) {
            this.backgroundColor = backgroundColor;
            this.title = title;
            this.iconResId = iconResId;
        }
    }
}
