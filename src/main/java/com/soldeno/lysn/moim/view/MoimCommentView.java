/*
 * Renders one comment and forwards user and translation gestures to up to three separately set
 * listeners. bind stores the comment and fills the name and text. The gesture listeners set in the
 * constructor read that stored comment, so they stay inactive until bind gets a non-null comment.
 * Translation by long tap works only when the view was built in detail mode.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.tools.MoimUtils;

/**
 * One comment: the writer's moim nickname, the text (with mentions) and a divider. A tap on the
 * name reports the writer; in detail mode a long tap on the text asks for its translation.
 */
public class MoimCommentView extends LinearLayout {
    public interface CommentCallback {
        void onUserClick(String userIdx);

        default void onUserLongClick(String userIdx) {
        }

        default void onLinkClick(String url) {
        }
    }

    public interface CommentTextCallback {
        String getSearchText();

        SpannableStringBuilder getDescription();
    }

    /**
     * When onTranslationToggle returns false, onTranslateRequest follows on the same long tap.
     */
    public interface CommentTranslationListener {
        boolean onTranslationToggle();

        void onTranslateRequest();
    }

    /**
     * divider and dividerView hold the same view object, so changing one changes the other.
     */
    public final View divider;
    public final View dividerView;
    private final LinearLayout frame;
    private final TextView nameText;
    private final TextView descriptionText;
    private final boolean detailMode;
    private CommentCallback callback;
    private CommentTextCallback textCallback;
    private CommentTranslationListener translationListener;
    private Comment comment;

    public MoimCommentView(Context context) {
        // The cast picks the AttributeSet overload, since a bare null would fit both it and the
        // CommentCallback one.
        this(context, (AttributeSet) null);
    }

    public MoimCommentView(Context context, AttributeSet attrs) {
        // The attributes are not read; a view inflated from a layout is built in non-detail mode
        // with no callback.
        this(context, false, null);
    }

    public MoimCommentView(Context context, boolean detailMode) {
        this(context, detailMode, null);
    }

    public MoimCommentView(Context context, CommentCallback callback) {
        this(context, false, callback);
    }

    private MoimCommentView(Context context, boolean detailMode, CommentCallback callback) {
        super(context);
        this.detailMode = detailMode;
        this.callback = callback;
        setOrientation(VERTICAL);
        frame = new LinearLayout(context);
        frame.setOrientation(VERTICAL);
        nameText = new TextView(context);
        descriptionText = new TextView(context);
        frame.addView(nameText);
        frame.addView(descriptionText);
        divider = new View(context);
        divider.setBackgroundColor(0x1f000000);
        dividerView = divider;
        addView(frame);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        nameText.setOnClickListener(v -> {
            // Reports the writer's userIdx from the bound comment.
            if (this.callback != null && comment != null) this.callback.onUserClick(comment.getUseridx());
        });
        nameText.setOnLongClickListener(v -> {
            if (this.callback == null || comment == null) return false;
            this.callback.onUserLongClick(comment.getUseridx());
            return true;
        });
        descriptionText.setOnLongClickListener(v -> {
            // Outside detail mode, or without a listener, the long press is not consumed and stays
            // unhandled.
            if (!this.detailMode || translationListener == null) return false;
            if (!translationListener.onTranslationToggle()) translationListener.onTranslateRequest();
            return true;
        });
    }

    public void setIOnViewListener(CommentCallback callback) {
        this.callback = callback;
    }

    public void setIOnCommentTextCallback(CommentTextCallback textCallback) {
        this.textCallback = textCallback;
    }

    public void setIOnTranslationListener(CommentTranslationListener translationListener) {
        this.translationListener = translationListener;
    }

    public LinearLayout getFrame() {
        return frame;
    }

    public TextView getDescriptionView() {
        return descriptionText;
    }

    public void bind(long moimIdx, long postIdx, Comment comment) {
        this.comment = comment;
        // A null comment is stored, which disables the gestures, but the shown texts stay as
        // before.
        if (comment == null) return;
        nameText.setText(MoimUtils.getUserNickname(getContext(), moimIdx, comment.getUseridx()));
        // A description from the text callback takes precedence, so a caller can supply its own
        // prepared text; otherwise mentions are rendered from the raw description.
        SpannableStringBuilder description = textCallback != null ? textCallback.getDescription() : null;
        descriptionText.setText(description != null ? description : MoimUtils.makeMentionSpannable(getContext(), moimIdx, comment.getDescription(), null));
    }

    public void bindComment(long moimIdx, long postIdx, Comment comment) {
        bind(moimIdx, postIdx, comment);
    }
}
