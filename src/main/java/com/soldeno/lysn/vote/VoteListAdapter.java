/*
 * Shows a group's votes in one scrolling list with two sections, ongoing and completed, each led
 * by a header row. Row positions are mapped onto the two lists by getItemCount, getItemViewType
 * and onBindViewHolder, which must agree on the same layout. Vote rows take their text, rank or
 * end date, permission overlay, lock icon and selection mark from the Vote and from MoimUtils
 * lookups keyed by moimIdx. In edit mode, tapping rows toggles them in a shared selection list.
 * Outside edit mode, a tap is passed to the registered VoteClickListener.
 */
package com.soldeno.lysn.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.tools.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VoteListAdapter extends RecyclerView.Adapter {
    private List<Vote> ongoingVotes;
    private List<Vote> completedVotes;

    /**
     * Shared by all vote rows and matched with equals through contains and remove. It is cleared
     * whenever edit mode is set.
     */
    private List<Vote> selectedVotes = new ArrayList<>();
    private boolean editMode = false;
    private long moimIdx;
    private VoteClickListener clickListener;

    /**
     * Gives onBindViewHolder one type to cast to and call bind on, so header and vote rows are
     * bound the same way.
     */
    private class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
        public void bind(Vote vote){}
    }

    private class TitleViewHolder extends BaseViewHolder {

        private TextView titleView;
        private View iconView;
        private View topLineView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title_moim_vote_list_title_item);
            iconView = itemView.findViewById(R.id.v_icon_moim_vote_list_title_item);
            topLineView = itemView.findViewById(R.id.v_top_line_vote_list_title_item);
        }

        @Override
        public void bind(Vote vote) {
            // View type 0 is the ongoing header; every other title row here is the completed
            // header, type 2.
            if(getItemViewType() == 0) {
                iconView.setBackgroundResource(R.drawable.ic_vote_01);
                titleView.setText(R.string.dongwon_vote_ongoing_vote);
                titleView.setTextColor(itemView.getResources().getColor(R.color.clr_main));
                topLineView.setVisibility(View.GONE);
            } else {
                iconView.setBackgroundResource(R.drawable.ic_vote_02);
                titleView.setText(R.string.dongwon_vote_completed_vote);
                titleView.setTextColor(itemView.getResources().getColor(R.color.clr_bk_50));
                // The line above the completed header appears only when an ongoing section sits
                // above it to be separated from.
                if(ongoingVotes != null && ongoingVotes.size() > 0) {
                    topLineView.setVisibility(View.VISIBLE);
                } else {
                    topLineView.setVisibility(View.GONE);
                }

            }
        }
    }

    private class VoteViewHolder extends BaseViewHolder {

        private TextView titleView;
        private View arrowView;
        private TextView rankView;
        private TextView descriptionView;
        private TextView voteCountView;
        private ImageView thumbnailView;
        private TextView userNameView;
        private View selectView;
        private View lockView;

        private View dimView;
        private TextView authView;
        private View contentLayout;
        private View chargedView;
        private TextView chargedText;

        public VoteViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title_vote_item);
            arrowView = itemView.findViewById(R.id.v_arrow_vote_item);
            rankView = itemView.findViewById(R.id.tv_rank_vote_item);
            descriptionView = itemView.findViewById(R.id.tv_description_vote_item);
            voteCountView = itemView.findViewById(R.id.tv_vote_count_vote_item);
            thumbnailView = itemView.findViewById(R.id.iv_thumbnail_vote_item);
            userNameView = itemView.findViewById(R.id.tv_user_name_vote_item);
            selectView = itemView.findViewById(R.id.v_vote_list_item_select);
            lockView = itemView.findViewById(R.id.v_vote_lock);

            dimView = itemView.findViewById(R.id.v_moim_vote_dim);
            authView = itemView.findViewById(R.id.tv_moim_vote_auth);
            contentLayout = itemView.findViewById(R.id.ll_moim_vote_content_layout);
            chargedView = itemView.findViewById(R.id.moim_vote_for_charged);
            chargedText = itemView.findViewById(R.id.tv_moim_vote_for_charged);
        }

        /**
         * Runs for completed votes. If three items share first place, the label reads as tied, and
         * the format string gets 2 for the other tied items.
         */
        private void bindRankState(Vote vote) {
            titleView.setTextColor(itemView.getResources().getColor(R.color.clr_bk_70));
            arrowView.setBackgroundResource(R.drawable.tm_ic_arrow_off);
            rankView.setVisibility(View.VISIBLE);
            voteCountView.setVisibility(View.GONE);

            // A first-place count of zero means no one voted, so the rank label and count are
            // hidden and only the not-voted text is shown.
            if(vote.getRankFirstCnt() == 0) {
                rankView.setVisibility(View.GONE);
                voteCountView.setVisibility(View.GONE);
                descriptionView.setText(R.string.dongwon_vote_not_voted);
            } else {
                String voteCountText = String.format(itemView.getContext().getString(R.string.dongwon_vote_count_format), vote.getItem().getVoteNumber());

                String description = vote.getItem().getDescription();
                // A null or empty description becomes "" so the vote count can still be appended
                // without printing "null".
                if(vote.getItem().getDescription() == null || vote.getItem().getDescription().length() <= 0) {
                    description = "";
                }
                description = description + " (" + voteCountText + ")";
                if(vote.getRankFirstCnt() == 1) {
                    rankView.setText(R.string.dongwon_vote_first_rank);
                } else if(vote.getRankFirstCnt() > 1){
                    rankView.setText(R.string.dongwon_vote_first_rank_tied);
                    String countStr = String.format(itemView.getContext().getString(R.string.dongwon_vote_first_rank_format), vote.getRankFirstCnt() - 1);
                    description = description + " " + countStr;
                }
                descriptionView.setText(description);
            }
        }

        /**
         * Runs for ongoing votes and shows the end date. If the stamp cannot be parsed, the
         * description is blanked so no text from a recycled row remains.
         */
        private void bindEndDateState(Vote vote) {
            Date endDate = AppUtils.parseDateStamp(itemView.getContext(), vote.getEndDate());
            if(endDate != null) {
                String endDateText = AppUtils.formatDate(itemView.getContext(), endDate, 3);
                endDateText = endDateText + " " + itemView.getContext().getString(R.string.dontalk_message_popup_setting_pause_until);
                descriptionView.setText(endDateText);
            } else {
                descriptionView.setText("");
            }
            titleView.setTextColor(itemView.getResources().getColor(R.color.clr_bk));
            arrowView.setBackgroundResource(R.drawable.tm_ic_arrow_on);
            rankView.setVisibility(View.GONE);
        }

        /**
         * Picks one of three states. If the menu is readable, content shows with no overlay. If
         * the required level is 700 or below, content is hidden behind the charged tag. Otherwise,
         * content shows under a dim overlay with the grade name.
         */
        private void bindAuthState(Vote vote) {
            Context context = itemView.getContext();
            if(MoimUtils.canUseMenu(context, moimIdx, vote.getMenuIdx(), "readAuth")) {
                dimView.setVisibility(View.GONE);
                authView.setVisibility(View.GONE);
                chargedView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                return;
            }

            // Reached only when the user cannot read the menu, so authLevel is the level the menu
            // requires.
            int authLevel = MoimUtils.getMenuAuthLevel(moimIdx, vote.getMenuIdx(), "readAuth");
            if (authLevel <= 700) {
                dimView.setVisibility(View.GONE);
                authView.setVisibility(View.GONE);
                chargedView.setVisibility(View.VISIBLE);
                chargedView.setSelected(true);
                String gradeName = MoimUtils.getGradeName(context, moimIdx, authLevel);
                chargedText.setText(String.format(context.getString(R.string.moim_auth_charge_member_tag), gradeName));
                contentLayout.setVisibility(View.GONE);
                return;
            }
            dimView.setVisibility(View.VISIBLE);
            chargedView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            authView.setVisibility(View.VISIBLE);
            authView.setSelected(true);
            String gradeName = MoimUtils.getGradeName(context, moimIdx, authLevel);
            authView.setText(gradeName);
        }

        /**
         * Runs after the end-date or rank binding, which set the arrow's image. It then decides
         * whether the arrow or the selection mark is visible.
         */
        private void bindSelectState(Vote vote) {
            if(editMode) {
                arrowView.setVisibility(View.GONE);
                selectView.setVisibility(View.VISIBLE);
                if(selectedVotes.contains(vote)) {
                    selectView.setSelected(true);
                } else {
                    selectView.setSelected(false);
                }
            } else {
                arrowView.setVisibility(View.VISIBLE);
                selectView.setVisibility(View.GONE);
            }
        }

        /**
         * Checks the lock with the post's own group and menu indexes rather than the adapter's
         * moimIdx.
         */
        private void bindLockState(Vote vote) {
            Post post = PostRepository.Companion.getInstance().getPost(vote.getPostIdx());
            // A post not held by PostRepository shows no lock.
            if(post == null) {
                lockView.setVisibility(View.GONE);
                return;
            }
            boolean isUnUsed = MoimUtils.isMenuUnused(post.getMoimIdx(), post.getMenuIdx());
            if(isUnUsed) {
                lockView.setVisibility(View.VISIBLE);
            } else {
                lockView.setVisibility(View.GONE);
            }
        }

        @Override
        public void bind(Vote vote) {
            selectView.setVisibility(editMode ? View.VISIBLE : View.GONE);

            titleView.setText(vote.getTitle());

            String voteCount = itemView.getResources().getString(R.string.dongwon_vote_participant_format, vote.getTotalParticipateNumber());
            voteCountView.setText(voteCount);

            // A chat-room vote names its maker through ChatUtils using the room index, while other
            // votes use the group nickname for moimIdx.
            MoimUtils.setUserImageOrDefault(itemView.getContext(), moimIdx, vote.getUserIdx(), thumbnailView);
            // A chat room's vote names its maker as the room names its members.
            if (vote.getRoomIdx() != null) {
                userNameView.setText(com.soldeno.lysn.chatmanage.chatutil.ChatUtils.getDisplayName(itemView.getContext(), vote.getRoomIdx(), vote.getUserIdx()));
            } else {
                userNameView.setText(MoimUtils.getUserNickname(itemView.getContext(), moimIdx, vote.getUserIdx()));
            }

            // Type 1 is an ongoing vote, shown with its end date; type 3 is a completed vote,
            // shown with its rank.
            if(getItemViewType() == 1) {
                bindEndDateState(vote);
            } else {
                bindRankState(vote);
            }
            // Selection, permission and lock are set on every bind because holders are recycled
            // and keep the last row's state.
            bindSelectState(vote);
            bindAuthState(vote);
            bindLockState(vote);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, taps do nothing, and that includes selection
                    // toggles in edit mode.
                    if(clickListener == null) return;
                    if(editMode) {
                        if(selectedVotes.contains(vote)) {
                            selectedVotes.remove(vote);
                        } else {
                            selectedVotes.add(vote);
                        }
                        // Redraws every row so the toggled row's selection mark follows the new
                        // state of selectedVotes.
                        notifyDataSetChanged();
                    } else {
                        clickListener.onVoteClick(vote);
                    }
                }
            });
        }
    }

    /**
     * Each non-empty list adds its size plus one header row. With 3 ongoing and 2 completed votes
     * this gives 4 + 3 = 7 rows; an empty or null list adds no rows and no header.
     */
    @Override
    public int getItemCount() {
        int result = 0;
        if(ongoingVotes != null && ongoingVotes.size() != 0) {
            result = ongoingVotes.size() + 1;
        }
        if(completedVotes != null && completedVotes.size() != 0) {
            result = result + completedVotes.size() + 1;
        }
        return result;
    }

    // 0: ongoing header, 1: ongoing vote, 2: completed header, 3: completed vote
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the ongoing header if there are ongoing votes; otherwise the list starts
        // with the completed header.
        if(position == 0) {
            if(ongoingVotes != null && ongoingVotes.size() != 0) {
                return 0;
            } else {
                return 2;
            }
        }
        if(ongoingVotes != null && ongoingVotes.size() != 0) {
            // With 3 ongoing votes, positions 1 to 3 are ongoing votes, position 4 is the
            // completed header, and 5 onward are completed votes.
            if(ongoingVotes.size() >= position) {
                return 1;
            } else if(ongoingVotes.size() + 1 == position) {
                return 2;
            } else {
                return 3;
            }
        } else {
            if(completedVotes != null && completedVotes.size() != 0) {
                return 3;
            } else {
                return super.getItemViewType(position);
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by a caller change the selection
     * the rows show.
     */
    public List<Vote> getSelectedVotes() {
        return selectedVotes;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setClickListener(VoteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only builds BaseViewHolder subclasses,
        // so the cast holds.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        int type = baseViewHolder.getItemViewType();
        if(type == 0 || type == 2) {
            // Header rows have no vote; TitleViewHolder.bind reads only the view type.
            baseViewHolder.bind(null);
        } else if(type == 1) {
            // Subtracts 1 to skip the ongoing header at position 0.
            baseViewHolder.bind(ongoingVotes.get(position - 1));
        } else if(type == 3) {
            // Skips the headers and ongoing rows before the completed section. With 3 ongoing
            // votes, position 5 gives 5 - 3 - 2 = 0. With no ongoing votes, only the one header is
            // skipped, so position 1 gives 0.
            int idx = position;
            if(ongoingVotes == null || ongoingVotes.size() == 0) {
                idx = position - 1;
            } else {
                idx = position - ongoingVotes.size() - 2;
            }
            baseViewHolder.bind(completedVotes.get(idx));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // Types 0 and 2 share the title layout; types 1 and 3 share the vote layout.
        if(viewType == 0 || viewType == 2) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_moim_vote_list_title, parent, false);
            TitleViewHolder viewHolder = new TitleViewHolder(itemView);
            return viewHolder;
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_moim_vote_list, parent, false);
            VoteViewHolder viewHolder = new VoteViewHolder(itemView);
            // Sets the charged tag text once per holder, using the grade name for level 700.
            // bindAuthState replaces it with the menu's actual level when it shows the tag.
            String isChargedString = String.format(context.getString(R.string.moim_auth_charge_member_tag),
                    MoimUtils.getGradeName(context, moimIdx, 700));
            viewHolder.chargedText.setText(isChargedString);
            return viewHolder;
        }
    }

    /**
     * Does not notify the RecyclerView, so a caller must call a notify method afterwards for the
     * rows to change.
     */
    public void setCompletedVotes(List<Vote> completedVotes) {
        this.completedVotes = completedVotes;
    }

    /**
     * Clears any earlier selection on every call, even when the mode stays the same. It does not
     * redraw the rows.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedVotes.clear();
    }

    /**
     * Must be set before rows are created or bound, because holder creation and binding look up
     * grade names, nicknames, images and permissions with it.
     */
    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    /**
     * Is read by getItemCount, getItemViewType and the completed-header line, so changing it
     * without a notify leaves row positions out of sync.
     */
    public void setOngoingVotes(List<Vote> ongoingVotes) {
        this.ongoingVotes = ongoingVotes;
    }

    /**
     * Receives a tapped vote only when not in edit mode.
     */
    public interface VoteClickListener {
        void onVoteClick(Vote vote);
    }
}
