/*
 * Edits one vote choice: a single-line text field, a 96-pixel preview shown only when the choice
 * has an image, and a gallery icon. The VoteItem held here is the model; getVoteItem copies the
 * trimmed text into it, and refreshView copies it back into the views, so callers set an item,
 * call refreshView, and read it back through getVoteItem.
 */
package com.soldeno.lysn.vote;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldeno.lysn.domains.VoteItem;

/**
 * One choice while a vote is being made: its text and an image button that asks for a picture.
 */
public class VoteGenerateItemView extends LinearLayout {
    public interface EditFocusLostListener {
        int getRoomType();

        void onFocusGained();

        void onFocusLost(Editable str);
    }

    public interface VoteGenerateItemListener {
        void onItemClicked(VoteItem item);
    }

    private final EditText itemEdit;
    private final VoteImageView itemImage;
    /**
     * Starts as an empty item, so getVoteItem never returns null; setVoteItem(null) also resets to
     * an empty item.
     */
    private VoteItem voteItem = new VoteItem();
    private EditFocusLostListener focusListener;
    private VoteGenerateItemListener itemListener;

    public VoteGenerateItemView(Context context) {
        this(context, null);
    }

    public VoteGenerateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemEdit = new EditText(context);
        itemEdit.setSingleLine(true);
        itemImage = new VoteImageView(context);
        ImageView imageButton = new ImageView(context);
        imageButton.setImageResource(android.R.drawable.ic_menu_gallery);
        // Width 0 with weight 1 lets the text take the space the preview and icon leave.
        addView(itemEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(itemImage, new LayoutParams(96, 96));
        addView(imageButton);
        // Reports focus changes, passing the live text on loss; without a focus listener nothing
        // happens.
        itemEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener == null) return;
            if (hasFocus) focusListener.onFocusGained();
            else focusListener.onFocusLost(itemEdit.getText());
        });
        imageButton.setOnClickListener(v -> {
            // The item sent carries the text typed so far, since getVoteItem writes it in first.
            if (itemListener != null) itemListener.onItemClicked(getVoteItem());
        });
    }

    public void setIOnEditFocusLostListener(EditFocusLostListener listener) {
        this.focusListener = listener;
    }

    public void setIOnVoteGenerateItemViewListener(VoteGenerateItemListener listener) {
        this.itemListener = listener;
    }

    public void setVoteItem(VoteItem item) {
        this.voteItem = item != null ? item : new VoteItem();
    }

    public VoteItem getVoteItem() {
        voteItem.setDescription(itemEdit.getText().toString().trim());
        return voteItem;
    }

    public void setItemIndex(int index) {
        // Hints the 1-based position: index 0 shows "1".
        itemEdit.setHint(String.valueOf(index + 1));
    }

    public void refreshView() {
        itemEdit.setText(voteItem.getDescription());
        boolean hasImage = !TextUtils.isEmpty(voteItem.getLocalPath()) || !TextUtils.isEmpty(voteItem.getAttachKey());
        itemImage.setVisibility(hasImage ? VISIBLE : GONE);
        // Size 0 keeps the 96-pixel layout; the thumbnail is preferred.
        if (hasImage) itemImage.setVoteItem(voteItem, 0, true);
    }

    public void requestEditFocus() {
        itemEdit.requestFocus();
    }

    public Editable getEditableText() {
        return itemEdit.getText();
    }

    public boolean isEmpty() {
        // Whitespace-only text with neither a local path nor an attach key counts as empty.
        return itemEdit.getText().toString().trim().isEmpty() && TextUtils.isEmpty(voteItem.getLocalPath()) && TextUtils.isEmpty(voteItem.getAttachKey());
    }
}
