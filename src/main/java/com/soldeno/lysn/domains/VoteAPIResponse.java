/*
 * Carries the vote data of an API reply: one vote, a list of votes and a list of completed votes,
 * each null until filled.
 */
package com.soldeno.lysn.domains;

import java.util.List;

public class VoteAPIResponse extends DontalkAPIResponseBase {
    List<Vote> completedVoteList = null;
    Vote vote = null;
    List<Vote> voteList = null;

    public List<Vote> getCompletedVoteList() {
        return this.completedVoteList;
    }

    public Vote getVote() {
        return this.vote;
    }

    public List<Vote> getVoteList() {
        return this.voteList;
    }
}
