package com.tordanex.bubble.domain.entity.reply;

/** A list item that a diffing list adapter compares by identity and by content. */
public interface DiffableItem {
    boolean areItemsTheSame(DiffableItem other);

    boolean areContentsTheSame(DiffableItem other);
}
