/*
 * Adapts one post's detail screen to a single RecyclerView list: a header row, one row per post
 * content item, an artist-pick row, an emotion summary row, a comment filter row, one row per
 * loaded comment, and a footer row. Every row position is worked out from the current sizes of
 * postItems and comments, so getItemViewType, the position getters and the binders must agree on
 * that layout. Each binder looks up the Post by postIdx from the PostRepository singleton, and
 * most of them return early when it is missing. User actions go to a PostDetailListener set by the
 * caller, and most click handlers first pass AppUtils.tryLockBusy. The expanded and filterVisible
 * flags, set from outside, change how the footer, the last comment and the filter row look.
 */
package com.soldeno.lysn.moim.adapter;

import android.content.Intent;
import android.net.Uri;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.domains.PickInfo;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.Emotion;
import com.soldeno.lysn.moim.domain.GradeInfoItem;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.postdetail.viewholder.ApplyViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.ArtistPickViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.BaseContentViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.CommentViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.DescriptionViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.EmoticonViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.EventViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.FileViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.ImageViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.LikeViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.LinkInfoViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.MapViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.PostDetailCommentsViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.PostHeaderViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.VoteViewHolder;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimApplyView;
import com.soldeno.lysn.moim.view.MoimCommentView;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.tools.AuthBadgeSpan;
import com.soldeno.lysn.tools.IconSpan;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.List;

/**
 * Uses the generic RecyclerView.ViewHolder, so onBindViewHolder casts each holder to the concrete
 * class that onCreateViewHolder made for the same view type; the two switches must stay in step.
 */
public class PostDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for the fixed rows. Every value here and below is returned by getItemViewType and
     * switched on when creating and binding, so the values must stay distinct.
     */
    private final int typeHeader = 0;
    private final int typeArtistPick = 1;
    private final int typeEmotion = 2;
    private final int typeCommentFilter = 3;
    private final int typeMoreButton = 4;
    /**
     * View types for post content rows, chosen in getItemViewType from PostItem.getItemType(). All
     * of them fall to the default branch of onBindViewHolder and are bound by bindPostItem.
     */
    private final int typeTitleItem = 100;
    private final int typeMediaItem = 101;
    private final int typeLinkItem = 102;
    private final int typeVoteItem = 103;
    private final int typeScheduleItem = 104;
    private final int typeFileItem = 105;
    private final int typeExtraItem = 106;
    private final int typeMentionItem = 107;
    private final int typeApplyItem = 108;
    /**
     * One shared view type for every comment row; the comment is picked by position in
     * bindComment.
     */
    private final int typeComment = 200;

    /**
     * Counts the rows that are not post items or comments: header, artist pick, emotion, comment
     * filter and footer. getItemCount adds it to the two list sizes.
     */
    private final int extraRowCount = 5;

    /**
     * Used for user images, nicknames, grades and membership checks; bindPostHeader also reads the
     * post's own moim index for some of these lookups.
     */
    private long moimIdx;
    /**
     * Key used by every binder to fetch the Post from PostRepository.
     */
    private long postIdx;
    /**
     * Stored as given by the constructor. Row positions are read from its size at each call, so
     * after the caller changes it the adapter must be notified before the next layout.
     */
    private List<PostItem> postItems;
    /**
     * Loaded comments, in row order. getItemCount and the comment position helpers call size() on
     * it without a null check, so it must be non-null.
     */
    private List<Comment> comments;
    /**
     * Artist picks shown in the artist-pick row; bindArtistPick calls isEmpty() on it, so it must
     * be non-null.
     */
    private List<PickInfo> picks;
    /**
     * When true, the footer shows the next-comments button and the last comment drops its divider
     * and bottom padding; when false, the footer shows a refresh button.
     */
    private boolean expanded = false;

    /**
     * Callbacks the screen implements. Indexes passed to onItemClickAt and onItemLongClickAt are
     * positions in postItems, and those passed to the comment callbacks are positions in comments,
     * not adapter positions.
     */
    public interface PostDetailListener {
        void onUserClick(String userIdx);
        void onUserLongClick(String userIdx);
        void onMoreClick();
        boolean isTranslationOn();
        void onTranslationClick();
        boolean isFilterOn();
        void onFilterClick();
        void onEmotionListClick();
        void onCheckUsersClick();
        /**
         * Receives the screen Y coordinate of the like button's top edge and the button height, as
         * read in bindEmotion, so the picker can be placed next to it.
         */
        void onEmotionPickerOpen(int y, int height);
        void onApplyClick(PostItem applyItem);
        void onApplyDetailClick(PostItem applyItem);
        void onPickMoreClick();
        void onItemClickAt(int itemIndex);
        void onItemLongClickAt(int itemIndex);
        void onCommentClickAt(int commentIndex);
        void onCommentLongClickAt(int commentIndex);
        /**
         * Its return value is handed back unchanged to MoimCommentView as the result of its own
         * toggle callback.
         */
        boolean onTranslationToggle(long commentIdx);
        void onTranslateRequest(long commentIdx);
        void onPreviousCommentsClick();
        void onNextCommentsClick();
        void onRefreshClick();
    }

    /**
     * May be null; each call site checks it before use, so events that arrive before setListener
     * are dropped.
     */
    private PostDetailListener listener;

    /**
     * Holds the lists by reference, with no copy; the layout follows whatever the caller later
     * puts in them.
     */
    public PostDetailAdapter(long moimIdx, long postIdx, List<PostItem> postItems, List<Comment> comments, List<PickInfo> picks) {
        this.moimIdx = moimIdx;
        this.postIdx = postIdx;
        this.postItems = postItems;
        this.comments = comments;
        this.picks = picks;
    }

    /**
     * Long-click handler for a post item's content area. When the busy lock is not obtained it
     * returns true, so the long press is consumed and nothing is sent. After notifying it returns
     * false, so the view treats the long press as not consumed.
     */
    private boolean handleItemLongClick(int itemIndex, View v) {
        if (!AppUtils.tryLockBusy()) {
            return true;
        }
        notifyItemLongClick(itemIndex);
        return false;
    }

    /**
     * Click handler for a post item's content area; a click is dropped when AppUtils.tryLockBusy
     * fails, so quick repeated taps do not reach the listener twice.
     */
    private void handleItemClick(int itemIndex, View v) {
        if (!AppUtils.tryLockBusy()) {
            return;
        }
        if (listener != null) {
            listener.onItemClickAt(itemIndex);
        }
    }

    /**
     * Long-click handler passed to DescriptionViewHolder for the description row. It has the same
     * busy-lock rule and return values as handleItemLongClick.
     */
    private boolean handleSpecialLongClick(int itemIndex, View v) {
        if (!AppUtils.tryLockBusy()) {
            return true;
        }
        notifyItemLongClick(itemIndex);
        return false;
    }

    /**
     * Fills the artist-pick row with one inflated view per PickInfo, each with a profile image, an
     * optional comment badge and an optional emotion badge, plus the help button that opens the
     * full pick list.
     */
    private void bindArtistPick(ArtistPickViewHolder holder) {
        final Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) {
            return;
        }

        Context context = holder.itemView.getContext();
        // The whole row is hidden when the post is not marked as a pick or there are no picks to
        // show.
        if (!post.isPick() || picks.isEmpty()) {
            holder.artistPickLayout.setVisibility(View.GONE);
            return;
        }

        holder.artistPickLayout.setVisibility(View.VISIBLE);
        // Views from an earlier bind are removed first; a recycled holder would otherwise show
        // each artist twice.
        holder.artistsLayout.removeAllViews();
        // Border colour for both badge icons; it is read once here and reused in every pass of the
        // loop.
        int clr_wh = context.getResources().getColor(R.color.clr_wh_70);
        for (final PickInfo pickInfo : picks) {
            // Inflated with no parent, so the item layout's root layout params are not applied;
            // addView at the end of the loop gives it the container's default params.
            final View artistView = LayoutInflater.from(context).inflate(R.layout.moim_artist_pick_item_view, null);
            ImageView riv_artist_img = artistView.findViewById(R.id.riv_artist_img);
            ImageView v_artist_comment_icon = artistView.findViewById(R.id.v_artist_comment_icon);
            float lineSize = context.getResources().getDimensionPixelSize(R.dimen.comm_stroke_size_1dp);
            // The comment badge is loaded through Glide with a bordered circle transform using the
            // 1dp stroke and the colour above, whether or not it ends up shown below.
            GlideUtils.getRequestManager(context)
                    .load(R.drawable.ic_comment)
                    .apply(
                            ProfileImageLoader.createBorderedCircleTransform(
                                    lineSize, clr_wh, R.drawable.ic_comment
                            )
                    )
                    .into(v_artist_comment_icon);
            ImageView v_artist_emotion_icon = (ImageView) artistView.findViewById(R.id.v_artist_emotion_icon);

            // Captured as final so the click listener below reports this pick's user, not the one
            // from the last pass of the loop.
            final String userIdx = pickInfo.getUseridx();
            MoimUtils.setUserImage(context, moimIdx, userIdx, riv_artist_img);
            riv_artist_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onUserClick(userIdx);
                    }
                }
            });

            if (pickInfo.isComment()) {
                v_artist_comment_icon.setVisibility(View.VISIBLE);
            } else {
                v_artist_comment_icon.setVisibility(View.GONE);
            }

            if (pickInfo.isEmotion()) {
                v_artist_emotion_icon.setVisibility(View.VISIBLE);
                // getEmotionDrawable maps types 2 to 6 to their icons; any other value, such as 1
                // or 0, gets the first emotion icon.
                int emotionImageResId = getEmotionDrawable(pickInfo.getEmotionType());
                GlideUtils.getRequestManager(context)
                        .load(emotionImageResId)
                        .apply(
                                ProfileImageLoader.createBorderedCircleTransform(
                                        lineSize, clr_wh, emotionImageResId
                                )
                        ).into(v_artist_emotion_icon);
            } else {
                v_artist_emotion_icon.setVisibility(View.GONE);
            }

            holder.artistsLayout.addView(artistView);
        }
        // The listener is set again on every bind; the old one is replaced, not stacked.
        holder.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy()) {
                    return;
                }
                if (listener != null) {
                    listener.onPickMoreClick();
                }
            }
        });
    }

    /**
     * Binds the last row of the list. With no loaded comments the row is hidden; otherwise it
     * shows either the next-comments button or a refresh button, depending on expanded.
     */
    private void bindCommentFooter(PostDetailCommentsViewHolder holder) {
        if (PostRepository.Companion.getInstance().getPost(postIdx) == null) {
            return;
        }

        // Uses the local comments list, not the post's total count, so a post whose comments are
        // not loaded yet shows no footer.
        if (comments == null || comments.isEmpty()) {
            holder.frameLayout.setVisibility(View.GONE);
            return;
        }

        Context context = holder.frameLayout.getContext();
        holder.frameLayout.setVisibility(View.VISIBLE);
        // Expanded mode: no top padding and a visible divider. The refresh button is only made
        // INVISIBLE, so it still takes up space in the layout.
        if (expanded) {
            holder.frameLayout.setPadding(0, 0, 0, 0);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.refreshButton.setVisibility(View.INVISIBLE);
            holder.getCommentsButton.setVisibility(View.VISIBLE);
            holder.getCommentsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onNextCommentsClick();
                    }
                }
            });
        } else {
            // Collapsed mode: 15dp top padding, converted to pixels, and the refresh button in
            // place of the next-comments button.
            holder.frameLayout.setPadding(0, AppUtils.dpToPx(context,15.0f), 0, 0);
            holder.dividerView.setVisibility(View.INVISIBLE);
            holder.getCommentsButton.setVisibility(View.INVISIBLE);
            holder.refreshButton.setVisibility(View.VISIBLE);
            holder.refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onRefreshClick();
                    }
                }
            });
        }
    }

    /**
     * Binds the row just above the comments: a previous-comments button when filterVisible is set,
     * and a filter toggle with an empty-result message when the post has comments.
     */
    private void bindCommentFilter(PostDetailCommentsViewHolder holder) {
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) {
            return;
        }

        Context context = holder.itemView.getContext();
        // getCommentsButton here carries the previous-comments text set in onCreateViewHolder, and
        // it triggers onPreviousCommentsClick.
        if (!filterVisible) {
            holder.getCommentsButton.setVisibility(View.GONE);
        } else {
            holder.getCommentsButton.setVisibility(View.VISIBLE);
            holder.getCommentsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onPreviousCommentsClick();
                    }
                }
            });
        }

        // Counts as zero when any link in the comments to page info chain is null or the server
        // total is 0 or less; in that case neither the filter button nor the empty message is
        // shown.
        boolean zeroComment = post.getComments() == null || post.getComments().getPageInfo() == null || post.getComments().getPageInfo().getTotalCount() <= 0;
        if (zeroComment) {
            holder.commentFilterButton.setVisibility(View.GONE);
            holder.emptyCommentsView.setVisibility(View.GONE);
        } else {
            holder.commentFilterButton.setVisibility(View.VISIBLE);
            // Clears any pending or finished Glide load on the button first, so a load started for
            // a previous bind cannot land after the new icon.
            GlideUtils.getRequestManager(context).clear(holder.commentFilterButton);
            // With the filter on, the empty message appears only when the local comments list is
            // empty, for example a post with 12 comments whose filtered result has none. With the
            // filter off the message always stays hidden.
            if (listener != null && listener.isFilterOn()) {
                GlideUtils.getRequestManager(context).asDrawable().load(R.drawable.ic_filter_on).into(holder.commentFilterButton);
                if (comments != null && !comments.isEmpty()) {
                    holder.emptyCommentsView.setVisibility(View.GONE);
                } else {
                    holder.emptyCommentsView.setVisibility(View.VISIBLE);
                }
            } else {
                GlideUtils.getRequestManager(context).asDrawable().load(R.drawable.ic_filter_off).into(holder.commentFilterButton);
                holder.emptyCommentsView.setVisibility(View.GONE);
            }

            holder.commentFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onFilterClick();
                    }
                }
            });
        }
    }

    /**
     * Binds one comment row: computes padding and divider from its place in the list, wires click,
     * long-click and translation callbacks when the comment may be viewed, then lets
     * MoimCommentView draw it.
     */
    private void bindComment(CommentViewHolder holder, int position) {
        if (PostRepository.Companion.getInstance().getPost(postIdx) == null) {
            return;
        }

        Context context = holder.commentView.getContext();
        // Comments start after the header, the post items and the three fixed rows. With 3 post
        // items, position 7 gives index 7 - (3 + 4) = 0, the first comment.
        int commentIndex = position - (postItems.size() + 4);
        Comment comment = comments.get(commentIndex);
        int sidePadding = getCommentSidePadding(context);
        // The first comment has no top padding; every other comment gets the same 16dp used on the
        // sides.
        int topPadding = commentIndex == 0 ? 0 : sidePadding;
        int bottomPadding = sidePadding;
        // Only the last comment in expanded mode loses its divider and bottom padding, so it sits
        // directly on the footer's own divider; every other case shows the divider again, as
        // holders are recycled.
        if (commentIndex == comments.size() - 1 && expanded) {
            holder.commentView.divider.setVisibility(View.GONE);
            bottomPadding = 0;
        } else {
            holder.commentView.divider.setVisibility(View.VISIBLE);
        }
        holder.commentView.getFrame().setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
        // User taps inside the comment go straight to the listener, without the busy lock used
        // elsewhere.
        holder.commentView.setIOnViewListener(
                new MoimCommentView.CommentCallback() {
                    @Override
                    public void onUserClick(String userIdx) {
                        if (listener != null) {
                            listener.onUserClick(userIdx);
                        }
                    }

                    @Override
                    public void onUserLongClick(String userIdx) {
                        if (listener != null) {
                            listener.onUserLongClick(userIdx);
                        }
                    }
                }
        );

        // Comments the user may not view get all listeners cleared, both on the row and on its
        // description view; a recycled holder would otherwise keep the callbacks of the comment
        // bound before.
        if (!MoimUtils.canViewComment(context, moimIdx, postIdx, comment)) {
            holder.commentView.setOnLongClickListener(null);
            holder.commentView.getDescriptionView().setOnLongClickListener(null);
            holder.commentView.setOnClickListener(null);
            holder.commentView.getDescriptionView().setOnClickListener(null);
            holder.commentView.setIOnTranslationListener(null);
        } else {
            // The same two listeners are set on the row and on its description view, so taps on
            // the text behave like taps on the row.
            View.OnLongClickListener onLongClickListener = v -> onCommentLongClick(commentIndex, v);
            holder.commentView.setOnLongClickListener(onLongClickListener);
            holder.commentView.getDescriptionView().setOnLongClickListener(onLongClickListener);
            View.OnClickListener onClickListener = v -> onCommentClick(commentIndex, v);
            holder.commentView.setOnClickListener(onClickListener);
            holder.commentView.getDescriptionView().setOnClickListener(onClickListener);
            holder.commentView.setIOnTranslationListener(new MoimCommentView.CommentTranslationListener() {
                @Override
                public boolean onTranslationToggle() {
                    if (listener != null) {
                        // The comment index is captured from this bind, so toggling translation
                        // always names the comment currently shown in the holder.
                        return listener.onTranslationToggle(comment.getCommentIdx());
                    }
                    return false;
                }

                @Override
                public void onTranslateRequest() {
                    if (listener != null) {
                        listener.onTranslateRequest(comment.getCommentIdx());
                    }
                }
            });
        }

        // Called after the listeners are set, so the view is drawn with the callbacks already in
        // place.
        holder.commentView.bind(moimIdx, postIdx, comment);
    }

    /**
     * Binds the header: author image and nickname with grade decoration, post time, the more
     * button, the notice read counter, the title and the translation button. It needs both the
     * Post and its MoimInfo and returns without binding if either is missing.
     */
    private void bindPostHeader(PostHeaderViewHolder holder) {
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) {
            return;
        }

        long postMoimIdx = post.getMoimIdx();
        // The moim is looked up by the post's own moim index, which can differ from the adapter's
        // moimIdx; status, drop and join checks below use that index too.
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(postMoimIdx);
        if (moimInfo == null) {
            return;
        }

        final Context context = holder.headerView.getContext();
        final String userIdx = post.getUserIdx();
        // Reset first because only the grade 300 branch below sets a background; a recycled header
        // would otherwise keep the artist mark.
        holder.profileLayout.setBackground(null);
        MoimUtils.setUserImageOrDefault(context, moimIdx, userIdx, holder.profileImage);
        // Built as a SpannableStringBuilder so icon and badge spans can be inserted in front of
        // the name before it is set on nameText.
        SpannableStringBuilder nickname = new SpannableStringBuilder(MoimUtils.getUserNickname(context, moimIdx, userIdx));
        int userStatus = MoimUtils.getUserStatus(postMoimIdx, userIdx);
        // status 4: suspended user
        if (userStatus == 4) {
            holder.profileImage.setOnClickListener(null);
            holder.profileImage.setColorFilter(context.getResources().getColor(R.color.clr_wh_60));
            holder.nameText.setEnabled(false);
            holder.nameTagText.setText(R.string.chat_room_user_status_suspend);
            holder.nameTagText.setEnabled(false);
        } else {
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onUserClick(userIdx);
                    }
                }
            });
            holder.profileImage.setColorFilter(context.getResources().getColor(android.R.color.transparent));
            holder.nameText.setEnabled(true);
            // The tag text and enabled states are reset here so a header recycled from a suspended
            // user does not keep the suspend label.
            holder.nameTagText.setText("");
            holder.nameTagText.setEnabled(true);
            // Grade decoration applies only to fan-club moims and only to users not marked as
            // dropped; other users show a plain nickname.
            if (moimInfo.isFanClub()) {
                if (!MoimUtils.isDropped(postMoimIdx, userIdx)) {
                    // Managers and sub-managers get the staff icon without a grade lookup.
                    if (MoimUtils.isManager(context, moimInfo, userIdx) || MoimUtils.isSubManagerOf(context, moimInfo, userIdx)) {
                        appendIconSpan(context, nickname, R.drawable.ic_staff);
                    } else {
                        int gradeCode = MoimUtils.getUserAuthLevel(context, moimIdx, userIdx);
                        // Grade codes 100 and 200 get the staff icon, 300 the artist icon plus a
                        // marked profile background, and 500 the supporters icon. Any other code
                        // up to 700, such as 400 or 600, gets a named badge from appendBadge;
                        // codes above 700 get nothing.
                        if (gradeCode == 100 || gradeCode == 200) {
                            appendIconSpan(context, nickname, R.drawable.ic_staff);
                        } else if (gradeCode == 300) {
                            appendIconSpan(context, nickname, R.drawable.ic_artist);
                            holder.profileLayout.setBackgroundResource(R.drawable.ic_mark_artist);
                        } else if (gradeCode == 500) {
                            appendIconSpan(context, nickname, R.drawable.ic_supporters);
                        } else if (gradeCode <= 700) {
                            appendBadge(context, nickname, moimIdx, gradeCode);
                        }
                    }
                }
            }
        }

        holder.nameText.setText(nickname);
        holder.postingTimeText.setText(AppUtils.getTimeText(context, post.getCreated()));

        // The more menu is offered only when the user has joined the post's moim; INVISIBLE rather
        // than GONE keeps the header layout the same either way.
        if (MoimUtils.isJoined(postMoimIdx)) {
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        } else {
            holder.moreButton.setVisibility(View.INVISIBLE);
        }

        // Post types 2 and 4 count as notices here. The read-check button is shown only on such
        // posts and only when the current user is a manager or sub-manager of the post's moim.
        boolean isNotice = post.getPostType() == 2 || post.getPostType() == 4;
        if (isNotice && (MoimUtils.isManagerUser(context, postMoimIdx, UserInfoManager.inst().getMyUserIdx())
                || MoimUtils.isSubManager(context, postMoimIdx, UserInfoManager.inst().getMyUserIdx()))) {
            holder.noticeReadButton.setVisibility(View.VISIBLE);
            holder.noticeReadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onCheckUsersClick();
                    }
                }
            });
            // The read count is set only in this branch, so when the button is hidden the text
            // keeps whatever it held before.
            holder.readCountText.setText(String.valueOf(post.getPostCheckUserCount()));

        } else {
            holder.noticeReadButton.setVisibility(View.GONE);
        }

        if (post.getTitle() == null || post.getTitle().length() == 0) {
            holder.postTitleText.setVisibility(View.GONE);
        } else {
            holder.postTitleText.setVisibility(View.VISIBLE);
            // A non-empty translated title takes the place of the original; otherwise the original
            // title is shown.
            if (post.getTranslatedTitle() != null && post.getTranslatedTitle().length() > 0) {
                holder.postTitleText.setText(post.getTranslatedTitle());
            } else {
                holder.postTitleText.setText(post.getTitle());
            }
        }

        // Without a title, translation is offered only if a type 8 item has a description
        boolean isVisibleTranslation = false;
        if (post.getTitle() == null || post.getTitle().isEmpty()) {
            for (PostItem item : postItems) {
                if (item.getItemType() == 8) {
                    if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                        isVisibleTranslation = true;
                        break;
                    }
                }
            }
        } else {
            isVisibleTranslation = true;
        }

        // The translation button also needs MoimUtils.isVisibleMoim for the adapter's moimIdx; its
        // selected state mirrors listener.isTranslationOn and is false when no listener is set.
        if (isVisibleTranslation && MoimUtils.isVisibleMoim(moimIdx)) {
            holder.translationButton.setVisibility(View.VISIBLE);
            holder.translationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onTranslationClick();
                    }
                }
            });
            boolean selected = listener != null && listener.isTranslationOn();
            holder.translationButton.setSelected(selected);
        } else {
            holder.translationButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the emotion and comment summary row: counts, the like button that opens the emotion
     * picker, and a short row of reacting users with their emotion icons.
     */
    private void bindEmotion(LikeViewHolder holder) {
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) {
            return;
        }

        // Users who have not joined the moim see no emotion row at all.
        if (!MoimUtils.isJoined(moimIdx)) {
            holder.emotionLayout.setVisibility(View.GONE);
            return;
        }

        // An emotion flag of 1 marks a post that takes emotions. Only when it is unset and the
        // server comment total is 0 or less is the row hidden.
        boolean isEmotionPost = post.getEmotionUseFlag() == 1;
        long commentCount = 0;
        // The comment total comes from the server page info, not from the loaded comments list,
        // and stays 0 when that info is missing.
        if (post.getComments() != null && post.getComments().getPageInfo() != null) {
            commentCount = post.getComments().getPageInfo().getTotalCount();
        }
        if (!isEmotionPost && commentCount <= 0) {
            holder.emotionLayout.setVisibility(View.GONE);
            return;
        } else {
            holder.emotionLayout.setVisibility(View.VISIBLE);
        }

        final Context context = holder.emotionLayout.getContext();
        long emotionCount = post.getEmotionCount();
        // The count line shows if either count is positive; within it the comment count is hidden
        // at 0, and the emotion count is handled further down.
        if (commentCount > 0 || emotionCount > 0) {
            holder.likeAndCommentCountLayout.setVisibility(View.VISIBLE);
            if (commentCount <= 0) {
                holder.commentCountText.setVisibility(View.GONE);
            } else {
                holder.commentCountText.setVisibility(View.VISIBLE);
                holder.commentCountText.setText(String.format("%s %d", context.getString(R.string.wibeetalk_moim_comment), commentCount));
            }
        } else {
            holder.likeAndCommentCountLayout.setVisibility(View.GONE);
        }

        // Posts that do not take emotions stop here, after showing only the comment count.
        if (!isEmotionPost) {
            holder.likeCountText.setVisibility(View.GONE);
            holder.likeLayout.setVisibility(View.GONE);
            return;
        }

        if (emotionCount <= 0) {
            holder.likeCountText.setVisibility(View.GONE);
        } else {
            holder.likeCountText.setVisibility(View.VISIBLE);
            holder.likeCountText.setText(String.format("%s %d", context.getString(R.string.wibeetalk_moim_emotion), emotionCount));
        }

        holder.likeLayout.setVisibility(View.VISIBLE);

        // The button looks pressed when the current user's emotion type is above 0.
        if (post.getMyEmotionInfo() != null && post.getMyEmotionInfo().getEmotionType() > 0) {
            holder.likeButton.setImageResource(R.drawable.btn_comm_emotion_on);
        } else {
            holder.likeButton.setImageResource(R.drawable.btn_comm_emotion_off);
        }

        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy()) {
                    return;
                }

                // The button's position on screen is read at click time, not at bind time, so the
                // value is right after scrolling.
                int[] positionOnScreen = new int[2];
                v.getLocationOnScreen(positionOnScreen);
                int yPos = positionOnScreen[1];
                if (listener != null) {
                    listener.onEmotionPickerOpen(yPos, v.getHeight());
                }
            }
        });

        // With no emotion entries, a placeholder replaces the list of users.
        if (post.getEmotionInfoList() == null || post.getEmotionInfoList().isEmpty()) {
            holder.emotionListLayout.setVisibility(View.GONE);
            holder.nobodyView.setVisibility(View.VISIBLE);
        } else {
            holder.emotionListLayout.setVisibility(View.VISIBLE);
            holder.nobodyView.setVisibility(View.GONE);
            // Loops over the fixed image slots in the holder. With 5 slots and 3 emotions, slots 0
            // to 2 are filled and 3 to 4 hidden; emotions past the last slot are not shown, and a
            // null entry hides its slot.
            for (int i = 0; i < holder.likeUserImages.size(); i++) {
                if (i < post.getEmotionInfoList().size() && post.getEmotionInfoList().get(i) != null) {
                    holder.likeUserLayouts.get(i).setVisibility(View.VISIBLE);
                    holder.likeUserImages.get(i).setVisibility(View.VISIBLE);
                    String userIdx = post.getEmotionInfoList().get(i).getUserIdx();
                    MoimUtils.setUserImageOrDefault(context, moimIdx, userIdx, holder.likeUserImages.get(i));
                    // Users with status 4 get the same 60% white overlay used on the header for
                    // that status; others get a transparent filter, which resets recycled slots.
                    if (MoimUtils.getUserStatus(moimIdx, userIdx) == 4) {
                        holder.likeUserImages.get(i).setColorFilter(context.getResources().getColor(R.color.clr_wh_60));
                    } else {
                        holder.likeUserImages.get(i).setColorFilter(context.getResources().getColor(android.R.color.transparent));
                    }
                    holder.likeUserEmotions.get(i).setVisibility(View.VISIBLE);
                    // Same icon mapping and bordered circle transform as the artist-pick badges,
                    // but with a plain white border.
                    int drawableId = getEmotionDrawable(post.getEmotionInfoList().get(i).getEmotionType());
                    float lineSize = context.getResources().getDimensionPixelSize(R.dimen.comm_stroke_size_1dp);
                    int clr_wh = context.getResources().getColor(R.color.clr_wh);
                    GlideUtils.getRequestManager(context)
                            .load(drawableId)
                            .apply(
                                    ProfileImageLoader.createBorderedCircleTransform(
                                            lineSize, clr_wh, drawableId
                                    )
                            )
                            .into(holder.likeUserEmotions.get(i));
                } else {
                    holder.likeUserLayouts.get(i).setVisibility(View.GONE);
                    holder.likeUserImages.get(i).setVisibility(View.GONE);
                    holder.likeUserEmotions.get(i).setVisibility(View.GONE);
                }
            }

            if (!MoimUtils.isJoined(moimIdx)) {
                holder.moreEmotionButton.setVisibility(View.GONE);
            } else {
                holder.moreEmotionButton.setVisibility(View.VISIBLE);
                holder.moreEmotionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.tryLockBusy()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onEmotionListClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds one post content row: sets spacing and click handling on the shared content area, then
     * hands the PostItem to the holder class matching postType.
     */
    private void bindPostItem(BaseContentViewHolder holder, int position, int postType) {
        // Post items start right after the header, so position 1 is postItems index 0.
        int itemIndex = position - 1;
        PostItem item = postItems.get(itemIndex);
        // The last content item gets no bottom padding; every other one gets 16dp below it,
        // computed once and cached in cachedSpacing.
        if (itemIndex == postItems.size() - 1) {
            holder.contentsLayout.setPadding(holder.contentsLayout.getPaddingLeft(), holder.contentsLayout.getPaddingTop(), holder.contentsLayout.getPaddingRight(), 0);
        } else {
            if (cachedSpacing <= 0) {
                cachedSpacing = AppUtils.dpToPx(holder.itemView.getContext(), 16.0f);
            }
            holder.contentsLayout.setPadding(holder.contentsLayout.getPaddingLeft(), holder.contentsLayout.getPaddingTop(), holder.contentsLayout.getPaddingRight(), cachedSpacing);
        }
        // Set on every bind so the recycled holder reports the current item index.
        holder.contentsLayout.setOnLongClickListener(v -> handleItemLongClick(itemIndex, v));
        holder.contentsLayout.setOnClickListener(v -> handleItemClick(itemIndex, v));

        switch (postType) {
            case typeTitleItem:
                ((EmoticonViewHolder) holder).bind(item);
                break;
            case typeMediaItem:
                ((ImageViewHolder) holder).bind(item);
                break;
            case typeFileItem:
                ((FileViewHolder) holder).bind(item);
                break;
            case typeLinkItem:
                ((LinkInfoViewHolder) holder).bind(item);
                break;
            case typeVoteItem:
                ((VoteViewHolder) holder).bind(item);
                break;
            case typeScheduleItem:
                ((MapViewHolder) holder).bind(item);
                break;
            case typeMentionItem:
                ((EventViewHolder) holder).bind(item);
                break;
            case typeApplyItem:
                // Apply items drop the generic click on the content area; their content click goes
                // through the apply view instead and is sent only when the view reports it is
                // available.
                holder.contentsLayout.setOnClickListener(null);
                ((ApplyViewHolder) holder).bind(item, new MoimApplyView.ApplyListener() {
                    @Override
                    public void onContentClick() {
                        if (!((ApplyViewHolder) holder).applyView.isAvailable()) {
                            return;
                        }

                        if (listener != null) {
                            listener.onItemClickAt(itemIndex);
                        }
                    }

                    @Override
                    public void onApplyClick(PostItem item) {
                        if (listener != null) {
                            listener.onApplyClick(item);
                        }
                    }

                    @Override
                    public void onApplyDetailClick(PostItem item) {
                        if (listener != null) {
                            listener.onApplyDetailClick(item);
                        }
                    }
                });
                break;
            case typeExtraItem:
                ((DescriptionViewHolder) holder).bind(item, moimIdx, new MoimUtils.TextClickListener() {
                    @Override
                    public void onMentionClick(String userIdx) {
                        if (listener != null) {
                            listener.onUserClick(userIdx);
                        }
                    }

                    @Override
                    public void onLinkClick(String link) {
                        if (link != null) {
                            holder.itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        }
                    }
                }, v -> handleSpecialLongClick(itemIndex, v));
                break;
            default:
                break;
        }
    }

    /**
     * Sends a long click on a post item to the listener, if one is set.
     */
    private void notifyItemLongClick(int itemIndex) {
        if (listener == null) {
            return;
        }
        listener.onItemLongClickAt(itemIndex);
    }

    /**
     * Puts a coloured grade badge in front of the nickname: the grade name is inserted at index 0
     * followed by a backspace character, and only the name's characters carry the AuthBadgeSpan.
     * Nothing is added when no badge is defined for the grade.
     */
    private void appendBadge(Context context, SpannableStringBuilder nickname, long moimIdx, int gradeCode) {
        GradeInfoItem.GradeBadge gradeBadge = MoimUtils.getGradeBadge(context, moimIdx, gradeCode);
        if (gradeBadge == null) {
            return;
        }
        String gradeName = MoimUtils.getGradeName(context, moimIdx, gradeCode);
        // For a grade name of 4 characters, the text becomes those 4 characters, the separator,
        // then the original nickname, and the span below covers indexes 0 to 4.
        nickname.insert(0, gradeName + "\b");
        int iBadgeTextEndSpan = gradeName.length();
        String badgeTextColor = gradeBadge.getTextColor();
        // Colours may come with or without a leading hash; a value such as 112233 becomes #112233
        // before it is given to AuthBadgeSpan. Both colour values must be non-null.
        if (!badgeTextColor.startsWith("#")) {
            badgeTextColor = "#" + badgeTextColor;
        }
        String badgeBackground = gradeBadge.getBackgroundColor();
        if (!badgeBackground.startsWith("#")) {
            badgeBackground = "#" + badgeBackground;
        }
        nickname.setSpan(new AuthBadgeSpan(context, badgeBackground, badgeTextColor), 0, iBadgeTextEndSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Long-click on a comment. It returns true on both paths, so the long press is always
     * consumed, whether or not the busy lock was obtained.
     */
    private boolean onCommentLongClick(int commentIndex, View v) {
        if (!AppUtils.tryLockBusy()) {
            return true;
        }
        if (listener != null) {
            listener.onCommentLongClickAt(commentIndex);
        }
        return true;
    }

    /**
     * Click on a comment; dropped while the busy lock cannot be taken.
     */
    private void onCommentClick(int commentIndex, View v) {
        if (!AppUtils.tryLockBusy()) {
            return;
        }
        if (listener != null) {
            listener.onCommentClickAt(commentIndex);
        }
    }

    /**
     * Shows the previous-comments button in the comment filter row; it takes effect on the next
     * bind of that row.
     */
    private boolean filterVisible = false;

    /**
     * Only stores the flag; the caller must notify the filter row for it to redraw.
     */
    public void setFilterVisible(boolean filterVisible) {
        this.filterVisible = filterVisible;
    }

    /**
     * Only stores the flag; the footer and the last comment row read it on their next bind.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Replaces any earlier listener; handlers read the field when they fire, so holders already
     * bound use the new one.
     */
    public void setListener(PostDetailListener listener) {
        this.listener = listener;
    }

    // header, post items, artist pick, emotion, comment filter, comments, footer
    @Override
    public int getItemCount() {
        // For 2 post items and 3 comments this gives 2 + 5 + 3 = 10 rows: header at 0, items at 1
        // and 2, pick at 3, emotion at 4, filter at 5, comments at 6 to 8 and footer at 9.
        return postItems.size() + extraRowCount + comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null postItems list is treated here as empty, but other methods call size() on it
        // directly.
        int postItemCount = postItems == null ? 0 : postItems.size();
        if (position == 0) {
            return typeHeader;
        }
        // Positions 1 to postItemCount are post items; index position - 1 gives the item.
        if (position <= postItemCount) {
            int itemViewType = typeExtraItem;
            if (postItems != null) {
                // Types 8 and any value not listed below keep typeExtraItem, which is bound by
                // DescriptionViewHolder.
                int type = postItems.get(position - 1).getItemType();
                // Maps the post item content type to its view type
                switch (type) {
                    case 0:
                        itemViewType = typeTitleItem;
                        break;
                    case 1:
                    case 2:
                    case 3:
                        itemViewType = typeMediaItem;
                        break;
                    case 4:
                        itemViewType = typeFileItem;
                        break;
                    case 5:
                        itemViewType = typeVoteItem;
                        break;
                    case 6:
                        itemViewType = typeScheduleItem;
                        break;
                    case 7:
                        itemViewType = typeLinkItem;
                        break;
                    case 9:
                        itemViewType = typeMentionItem;
                        break;
                    case 10:
                        itemViewType = typeApplyItem;
                        break;
                    default:
                        break;
                }
            }
            return itemViewType;
        }
        if (position == postItemCount + 1) {
            return typeArtistPick;
        }
        if (position == postItemCount + 2) {
            return typeEmotion;
        }
        int commentFilterPosition = postItemCount + 3;
        if (position == commentFilterPosition) {
            return typeCommentFilter;
        }
        // Comment rows run from the filter position + 1 to the filter position + comments.size();
        // with no comments this range is empty and the next position is the footer.
        if (position <= commentFilterPosition + comments.size()) {
            return typeComment;
        }
        // Anything past the comments is the footer; getItemCount limits positions so this is only
        // the last row.
        return typeMoreButton;
    }

    /**
     * With no post items it returns the header position 0, the same value as
     * getFirstPostItemPosition.
     */
    public int getLastPostItemPosition() {
        if (postItems.size() > 0) {
            return getFirstPostItemPosition() + (postItems.size()-1);
        }
        return getFirstPostItemPosition();
    }

    /**
     * With no comments it returns the comment filter position, which getFirstCommentPosition also
     * returns in that case.
     */
    public int getLastCommentPosition() {
        if (comments.size() > 0) {
            return getFirstCommentPosition() + (comments.size()-1);
        }
        return getFirstCommentPosition();
    }

    /**
     * Converts 16dp once and caches it; -1 marks "not yet computed", so a result of 0 is also
     * kept.
     */
    public int getCommentSidePadding(final Context context) {
        if (cachedSidePadding >= 0) {
            return cachedSidePadding;
        }
        cachedSidePadding = AppUtils.dpToPx(context, 16.0f);
        return cachedSidePadding;
    }

    /**
     * The first comment sits one row after the comment filter; with 2 post items that is 2 + 3 + 1
     * = 6.
     */
    public int getFirstCommentPosition() {
        if (comments.size() > 0) {
            return postItems.size() + 3 + 1;
        }
        return postItems.size() + 3;
    }

    /**
     * Maps an emotion type to its icon; types 2 to 6 have their own drawables and every other
     * value falls back to the first icon.
     */
    private int getEmotionDrawable(int emotionType) {
        switch (emotionType) {
            case 2:
                return R.drawable.ic_emotion_02;
            case 3:
                return R.drawable.ic_emotion_03;
            case 4:
                return R.drawable.ic_emotion_04;
            case 5:
                return R.drawable.ic_emotion_05;
            case 6:
                return R.drawable.ic_emotion_06;
            default:
                return R.drawable.ic_emotion_01;
        }
    }

    public int getHeaderPosition() {
        return 0;
    }

    /**
     * Directly after the last post item; with no items this is position 1, right after the header.
     */
    public int getArtistPickPosition() {
        return postItems.size() + 1;
    }

    public int getEmotionPosition() {
        return postItems.size() + 2;
    }

    public int getCommentFilterPosition() {
        return postItems.size() + 3;
    }

    /**
     * Returns 0, the header position, when there are no post items, so callers always get a valid
     * row.
     */
    public int getFirstPostItemPosition() {
        if (postItems.size() > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Puts an icon in front of the nickname: two backspace characters are inserted at index 0, and
     * only the first one carries the IconSpan, leaving the second between the icon and the name.
     */
    public void appendIconSpan(Context context, SpannableStringBuilder nickname, int iconResourceId) {
        nickname.insert(0, "\b\b");
        nickname.setSpan(new IconSpan(context, iconResourceId), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Every post content row type uses this same layout; the holder class decides what is drawn in
     * it.
     */
    public View inflateFileInfoView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.moim_post_file_info_layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from the position here rather than read from the
        // holder, so it matches the holder only while the lists are unchanged since
        // onCreateViewHolder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case typeHeader:
                bindPostHeader((PostHeaderViewHolder) holder);
                break;
            case typeArtistPick:
                bindArtistPick((ArtistPickViewHolder) holder);
                break;
            case typeEmotion:
                bindEmotion((LikeViewHolder) holder);
                break;
            case typeCommentFilter:
                bindCommentFilter((PostDetailCommentsViewHolder) holder);
                break;
            case typeComment:
                bindComment((CommentViewHolder) holder, position);
                break;
            case typeMoreButton:
                bindCommentFooter((PostDetailCommentsViewHolder) holder);
                break;
            // All post content types land here; bindPostItem uses the view type to pick the holder
            // cast.
            default:
                bindPostItem((BaseContentViewHolder) holder, position, viewType);
        }
    }

    /**
     * Bottom spacing between post items in pixels; 0 means not yet computed, and bindPostItem
     * fills it on first use.
     */
    private int cachedSpacing = 0;
    /**
     * Side padding for comment rows in pixels; -1 means not yet computed.
     */
    private int cachedSidePadding = -1;

    /**
     * Builds the holder for a view type. Fixed rows and comments get their own layouts or views,
     * the filter row and the footer share one layout set up in different ways, and all post
     * content types share the file info layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        Context context = parent.getContext();
        switch (viewType) {
            case typeHeader: {
                View view = LayoutInflater.from(context).inflate(R.layout.moim_post_header_view, parent, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setBackgroundResource(R.drawable.white_background);
                holder = new PostHeaderViewHolder(view);
                break;
            }
            case typeArtistPick: {
                View view = LayoutInflater.from(context).inflate(R.layout.moim_post_detail_artist_pick_view, parent, false);
                holder = new ArtistPickViewHolder(view);
                break;
            }
            case typeEmotion:
                // This case has no braces, so this local view stays in scope for the later cases
                // of the switch; they assign it instead of declaring their own, and adding braces
                // here would stop them compiling.
                View view = LayoutInflater.from(context).inflate(R.layout.moim_post_detail_fragment_emotion_layout, parent, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new LikeViewHolder(view);
                break;
            case typeCommentFilter: {
                // The filter row uses the button layout with the previous-comments text on its
                // button; the white background on the top dummy view is set here, once per holder.
                view = LayoutInflater.from(context).inflate(R.layout.moim_previous_comment_btn_layout, parent, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                final PostDetailCommentsViewHolder commentsViewHolder = new PostDetailCommentsViewHolder(view);
                commentsViewHolder.topDummyView.setBackgroundResource(R.drawable.white_background);
                commentsViewHolder.getCommentsButton.setText(R.string.wibeetalk_moim_post_detail_page_more_view_previous_comment);
                holder = commentsViewHolder;
                break;
            }
            case typeComment: {
                final MoimCommentView commentView = new MoimCommentView(context, true);
                commentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new CommentViewHolder(commentView);
                break;
            }
            case typeMoreButton: {
                // The footer reuses the filter row layout, hides the filter button and empty
                // message for good, and labels its button with the next-comments text.
                view = LayoutInflater.from(context).inflate(R.layout.moim_previous_comment_btn_layout, parent, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                PostDetailCommentsViewHolder commentsViewHolder = new PostDetailCommentsViewHolder(view);
                commentsViewHolder.commentFilterButton.setVisibility(View.GONE);
                commentsViewHolder.emptyCommentsView.setVisibility(View.GONE);
                commentsViewHolder.getCommentsButton.setText(R.string.next_comments);
                // The cast requires the frame's parent in this layout to be a LinearLayout; the
                // 60dp bottom margin leaves room below the last row.
                LinearLayout.LayoutParams frameLayoutParams = (LinearLayout.LayoutParams) commentsViewHolder.frameLayout.getLayoutParams();
                frameLayoutParams.bottomMargin = AppUtils.dpToPx(context, 60.0f);
                holder = commentsViewHolder;
                break;
            }
            // All post content holders wrap a fresh file info view; which content they draw is
            // decided in their bind methods.
            case typeTitleItem:
                holder = new EmoticonViewHolder(inflateFileInfoView(parent));
                break;
            case typeMediaItem:
                holder = new ImageViewHolder(inflateFileInfoView(parent));
                break;
            case typeFileItem:
                holder = new FileViewHolder(inflateFileInfoView(parent));
                break;
            case typeVoteItem:
                holder = new VoteViewHolder(inflateFileInfoView(parent));
                break;
            case typeScheduleItem:
                holder = new MapViewHolder(inflateFileInfoView(parent));
                break;
            case typeLinkItem:
                holder = new LinkInfoViewHolder(inflateFileInfoView(parent));
                break;
            case typeExtraItem:
                holder = new DescriptionViewHolder(inflateFileInfoView(parent));
                break;
            case typeMentionItem:
                holder = new EventViewHolder(inflateFileInfoView(parent));
                break;
            case typeApplyItem:
                holder = new ApplyViewHolder(inflateFileInfoView(parent));
                break;
        }
        // Stays null for a view type not handled in the switch.
        return holder;
    }

}
