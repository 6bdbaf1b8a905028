/*
 * Lists the four stages of a vote in order, from waiting to complete.
 */
package com.tordanex.bubble.domain.entity.bubblevote;

public enum BubbleVoteStatus {
    WAITING(0),
    IN_PROGRESS(1),
    COUNTING(2),
    COMPLETE(3);

    BubbleVoteStatus(int value) {}
}
