package com.tordanex.bubble.presentation.content.detail.item;

import android.text.SpannableString;
import java.io.Serializable;

/**
 * UI states of the content detail items. Each item view model keeps its state in its
 * SavedStateHandle under "uiState" and replays it when it is created again.
 */
public abstract class ChatDetailUiState implements Serializable {

    /** Image item: caption and background colour. */
    public static final class write extends ChatDetailUiState {
        public final String MediaBrowserCompatCustomActionResultReceiver;
        public final String RemoteActionCompatParcelizer;

        public write(String caption, String backgroundColor) {
            this.MediaBrowserCompatCustomActionResultReceiver = caption;
            this.RemoteActionCompatParcelizer = backgroundColor;
        }
    }

    /** Bubble vote item: background colour, text and vote id. */
    public static final class read extends ChatDetailUiState {
        public final String RemoteActionCompatParcelizer;
        public final String IconCompatParcelizer;
        public final long MediaBrowserCompatCustomActionResultReceiver;

        public read(String backgroundColor, String text, long voteId) {
            this.RemoteActionCompatParcelizer = backgroundColor;
            this.IconCompatParcelizer = text;
            this.MediaBrowserCompatCustomActionResultReceiver = voteId;
        }
    }

    /** Special message item: background colour, text and message id. */
    public static final class MediaBrowserCompatItemReceiver extends ChatDetailUiState {
        public final String MediaBrowserCompatCustomActionResultReceiver;
        public final transient SpannableString read;
        public final long write;

        public MediaBrowserCompatItemReceiver(String backgroundColor, SpannableString text, long messageId) {
            this.MediaBrowserCompatCustomActionResultReceiver = backgroundColor;
            this.read = text;
            this.write = messageId;
        }
    }

    /** Text item: background colour, title, subtitle and timestamp. */
    public static final class MediaDescriptionCompat extends ChatDetailUiState {
        public final String IconCompatParcelizer;
        public final String RemoteActionCompatParcelizer;
        public final String MediaBrowserCompatMediaItem;
        public final long MediaBrowserCompatItemReceiver;

        public MediaDescriptionCompat(String backgroundColor, String title, String subtitle, long timestamp) {
            this.IconCompatParcelizer = backgroundColor;
            this.RemoteActionCompatParcelizer = title;
            this.MediaBrowserCompatMediaItem = subtitle;
            this.MediaBrowserCompatItemReceiver = timestamp;
        }
    }

    /** Video item: background colour, subtitle and last update time. */
    public static final class MediaMetadataCompat extends ChatDetailUiState {
        public final String MediaBrowserCompatCustomActionResultReceiver;
        public final String write;
        public final long RemoteActionCompatParcelizer;

        public MediaMetadataCompat(String backgroundColor, String subtitle, long lastUpdated) {
            this.MediaBrowserCompatCustomActionResultReceiver = backgroundColor;
            this.write = subtitle;
            this.RemoteActionCompatParcelizer = lastUpdated;
        }
    }

    /** Bubble live item: background colour, title and icon resource. */
    public static final class IconCompatParcelizer extends ChatDetailUiState {
        public final String RemoteActionCompatParcelizer;
        public final String IconCompatParcelizer;
        public final int read;

        public IconCompatParcelizer(String backgroundColor, String title, int iconResId) {
            this.RemoteActionCompatParcelizer = backgroundColor;
            this.IconCompatParcelizer = title;
            this.read = iconResId;
        }
    }
}
