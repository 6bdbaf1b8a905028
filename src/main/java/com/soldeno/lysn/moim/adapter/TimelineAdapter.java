/*
 * Feeds a RecyclerView of a moim's posts in one of two modes, timeline or search, where each row
 * is a header, a post, a loading footer or an empty-state view. The adapter holds only post ids,
 * and each post bind fetches the Post from PostRepository and splits it into header, auth overlay,
 * body items, counts, buttons and comment preview. Post bodies are laid out by PostItemContainer,
 * which groups consecutive items and reuses child views through a pool shared by every post row of
 * the adapter. Formatted text is cached by content until the search text changes, and user actions
 * go to the TimelineListener set by the caller.
 */
package com.soldeno.lysn.moim.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.GradeInfoItem;
import com.soldeno.lysn.moim.domain.LinkInfo;
import com.soldeno.lysn.moim.domain.Location;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimCommentView;
import com.soldeno.lysn.moim.view.MoimEventView;
import com.soldeno.lysn.moim.view.MoimFileView;
import com.soldeno.lysn.moim.view.MoimImageView;
import com.soldeno.lysn.moim.view.MoimInviteView;
import com.soldeno.lysn.moim.view.MoimLinkInfoView;
import com.soldeno.lysn.moim.view.MoimMapImageView;
import com.soldeno.lysn.moim.view.MoimMultiImageView;
import com.soldeno.lysn.moim.view.MoimNoticeView;
import com.soldeno.lysn.moim.view.MoimPostUploadView;
import com.soldeno.lysn.moim.view.MoimVideoView;
import com.soldeno.lysn.moim.view.MoimVoteView;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.moim.postdetail.viewholder.AdultBlindViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.EmptyViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.FooterViewHolder;
import com.soldeno.lysn.moim.postdetail.viewholder.PostHeaderViewHolder;
import com.soldeno.lysn.moim.upload.PostUploadManager;
import com.soldeno.lysn.tools.AuthBadgeSpan;
import com.soldeno.lysn.tools.EllipsizingTextView;
import com.soldeno.lysn.tools.IconSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row order in timeline mode is invite, notice, upload, the posts, the loading footer and the
 * empty view; search mode has one search header in place of the three. For example, 5 posts in
 * timeline mode give 10 rows: positions 3 to 7 are posts, 8 is the footer and 9 the empty view.
 */
public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row mode passed to the constructor; it sets the header count and decides which headers,
     * buttons and comment previews appear.
     */
    private static final int TIMELINE_MODE = 0;
    private static final int SEARCH_MODE = 1;
    /**
     * Item type codes compared against PostItem.getItemType() when grouping and binding post
     * bodies; they also key the child view kinds kept in the recycle pool.
     */
    private static final int ITEM_TYPE_EMOTICON = 0;
    private static final int ITEM_TYPE_IMAGE = 1;
    private static final int ITEM_TYPE_TEXT = 8;
    /**
     * View-only code for a group of several images shown in one MoimMultiImageView; getItemType
     * returns it for that view class, so pooled multi-image views are kept apart from single image
     * views.
     */
    private static final int ITEM_TYPE_MULTI_IMAGE = 1000;
    private static final int ITEM_TYPE_VIDEO = 3;

    private static final int ITEM_TYPE_LINK = 7;
    private static final int ITEM_TYPE_LOCATION = 6;
    private static final int ITEM_TYPE_VOTE = 5;
    private static final int ITEM_TYPE_FILE = 4;
    private static final int ITEM_TYPE_EVENT = 9;


    /**
     * Adapter view types returned by getItemViewType; they are a separate numbering from the item
     * type codes above, so equal numbers in the two sets mean different things.
     */
    private static final int ALL_INVITE_TYPE = 0;
    private static final int ALL_NOTICE_TYPE = 1;
    private static final int ALL_POST_UPLOAD_TYPE = 2;

    private static final int SEARCH_HEADER_TYPE = 3;
    private static final int ALL_POST_ITEM_TYPE = 4;
    private static final int SPECIFIC_FOOTER_TYPE = 5;
    private static final int EMPTY_VIEW_TYPE = 6;

    private TimelineListener listener;
    /**
     * Rows before and after the posts; set once in the constructor and used to turn an adapter
     * position into an index of postIdList.
     */
    private int headerCount = 0;
    private int footerCount = 0;
    private int mode = TIMELINE_MODE;
    private long moimIdx;
    /**
     * Only checked by the notice row: notices and pinned posts show only while this is 0.
     */
    private long selectedPostIdx;
    /**
     * Current search query; used for highlighting, the search header, the empty view text and
     * comment views.
     */
    private String searchText = null;
    private int searchResultCount = 0;
    /**
     * Ordered post ids shown as rows; null makes the adapter report no rows at all. The lists are
     * kept by reference, so the caller's changes show on the next count or bind.
     */
    private ArrayList<Long> postIdList;
    private ArrayList<Long> noticeIdList;
    private ArrayList<Long> pinnedIdList;

    /**
     * Formatted text keyed by its possibly shortened source string; only non-null results from
     * MoimUtils are stored, and the cache is emptied whenever the search text changes.
     */
    private HashMap<String, SpannableStringBuilder> spanCache;

    /**
     * Drives the footer progress bar; read only when the footer row is bound.
     */
    private boolean loading = false;

    /**
     * Detached post body views by item type code, shared by every PostItemContainer of this
     * adapter; views are taken from the front of each list and appended at the end, and nothing
     * bounds the pool's size.
     */
    private Map<Integer, ArrayList<View>> recycledViews = new HashMap<>();

    /**
     * Takes effect the next time the footer row is bound; the caller must refresh that row for the
     * change to show.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Shows an emoticon for itemId in a WebpView that may be reused across rows. The view's tag
     * records which item it is showing: when the tag differs, playback stops and a placeholder is
     * shown first. The image then comes from a bundled sticker resource if the default item maps
     * to one, otherwise from an item already known to the manager, otherwise from an asynchronous
     * load whose callbacks check the tag again before drawing.
     */
    public void bindEmoticon(Context context, WebpView view, String itemId) {
        if (view == null || itemId == null || context == null) {
            return;
        }

        // Skips the reset when the same item is bound again, so a playing animation is not
        // restarted on every rebind.
        if (view.getTag(R.string.time_line_emoticon_tag) == null || !view.getTag(R.string.time_line_emoticon_tag).equals(itemId)) {
            ChatUtils.stopAniconPlayback(view);
            view.setImageDrawable(EmoticonManager.createRoundedDrawable(view.getContext(), 0.0F));
        }

        // The tag is set before any load starts, so callbacks from a load can tell whether the
        // view has since moved on to another item.
        view.setTag(R.string.time_line_emoticon_tag, itemId);

        PackageItemInfo defaultInfo = EmoticonManager.getInstance().findDefaultItem(context, itemId);
        // The bundled sticker resource is used only when the default item's name is a key of the
        // resource id map.
        if (defaultInfo != null && EmoticonManager.getSticonResourceIds(context).containsKey(defaultInfo.getItemName())) {
            view.setImageDrawable(context.getResources().getDrawable(EmoticonManager.getSticonResourceIds(context).get(defaultInfo.getItemName())));
        } else if (EmoticonManager.getInstance().findItemById(itemId) != null) {
            // An item already known to the manager is drawn directly as an animated emoticon.
            ChatUtils.loadAniconImage(context, view, EmoticonManager.getInstance().findItemById(itemId), null);
        } else {
            // Unknown items are fetched; the placeholder callback does nothing.
            EmoticonManager.getInstance().loadItemIdIntoViewDefault(context, view, itemId, new EmoticonManager.LoadCallback() {
                @Override
                public void onPlaceholder() {
                }

                @Override
                public void onStart() {
                    if (context == null) {
                        return;
                    }

                    // The item descriptor is reloaded when the load starts; a null result or a
                    // missing type ends here without changing the view.
                    PackageItemInfo packageItemInfo = EmoticonManager.getInstance().loadItem(context, itemId);

                    if (packageItemInfo == null || packageItemInfo.getItemType() == null) {
                        return;
                    }

                    // Only items whose type string equals "2" are drawn here, and only while the
                    // tag still names this item, so a view rebound to another post during the load
                    // is left alone.
                    if (packageItemInfo.getItemType().equals("2")) {
                        if (view.getTag(R.string.time_line_emoticon_tag) != null && view.getTag(R.string.time_line_emoticon_tag).equals(itemId)) {
                            ChatUtils.loadAniconImage(context, view, packageItemInfo, null);
                        }
                    }
                }

                @Override
                public void onFailure2() {
                    if (context == null) {
                        return;
                    }
                    // On failure the placeholder is restored and the tag cleared, so the next bind
                    // of any item treats the view as new and resets it.
                    view.setImageDrawable(EmoticonManager.createRoundedDrawable(view.getContext(), 0.0F));
                    view.setTag(R.string.time_line_emoticon_tag, null);
                }

            });
        }
    }

    /**
     * Receives the user actions from the rows and answers two questions the empty view needs; each
     * call site in this adapter checks for a null listener first.
     */
    public interface TimelineListener {
        void onInviteClick();

        void onInviteCancel();

        void onNoticeRefresh();

        /**
         * Receives the moim index passed by the notice view's hide callback.
         */
        void onNoticeHide(long index);

        void onUploadCancel();

        void onUploadComplete();

        void onUserClick(String userIdx);

        void onPostClick(long postIdx);

        void onPickClick(long postIdx);

        void onPostMoreClick(long postIdx);

        void onEmotionCountClick(long postIdx);

        void onCommentClick(long postIdx);

        void onCommentItemClick(long postIdx, long commentIdx);

        /**
         * y is the emotion button's top in screen coordinates plus 15dp in pixels, and height is
         * the button's height.
         */
        void onEmotionButtonClick(long postIdx, int y, int height);

        /**
         * Together with isFiltering, picks the empty-view text in timeline mode.
         */
        int getResultCount();

        boolean isFiltering();

        void onVoteClick(long postIdx);
    }




    /**
     * Stores the lists as given and fixes the header and footer counts from the mode: 3 headers
     * for timeline, 1 for search, and 2 footers (loading footer and empty view) in both. Any other
     * mode value leaves 0 headers.
     */
    public TimelineAdapter(int mode, long moimIdx, ArrayList<Long> postIdList, ArrayList<Long> noticeIdList, ArrayList<Long> pinnedIdList) {
        super();
        this.mode = mode;
        this.moimIdx = moimIdx;
        this.postIdList = postIdList;
        this.noticeIdList = noticeIdList;
        this.pinnedIdList = pinnedIdList;
        spanCache = new HashMap<>();

        headerCount = 0;
        footerCount = 0;
        if (mode == TIMELINE_MODE) {
            headerCount = 3;
        } else if (mode == SEARCH_MODE) {
            headerCount = 1;
        }
        footerCount = 2;
    }

    /**
     * Returns formatted text for a post title, body or comment, or null for null or empty text.
     * The text is first cut to nine times the screen width divided by size, in integer steps: a
     * 1080px screen with size 45px gives 1080 / 45 = 24, times 9 = 216 characters. Search mode
     * highlights the query, timeline mode turns links into spans, and a null result from MoimUtils
     * falls back to plain text without being cached.
     */
    private SpannableStringBuilder buildText(Context context, String text, int size) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        int width = AppUtils.getScreenWidth(context) / size;
        width = width * 9;
        if (text.length() > width) {
            text = text.substring(0, width);
        }

        // The lookup key is the shortened text alone, so a hit only needs equal text, whatever
        // size produced it.
        if (spanCache.containsKey(text)) {
            return spanCache.get(text);
        }

        SpannableStringBuilder stringBuilder = null;

        if (mode == SEARCH_MODE) {
            stringBuilder = MoimUtils.makeHighlightSpannable(context, text, moimIdx, searchText, null);
        } else {
            stringBuilder = MoimUtils.makeLinkSpannable(context, text, moimIdx, false, null);
        }

        if (stringBuilder == null) {
            stringBuilder = new SpannableStringBuilder(text);
        } else {
            spanCache.put(text, stringBuilder);
        }

        return stringBuilder;
    }

    /**
     * A post is readable when its read menu can be used or when the menu's read auth level is
     * above 800; a null post is not readable. bindAuth splits on the same two checks.
     */
    private boolean canReadPost(Context context, Post post) {
        if (post == null) {
            return false;
        }
        return MoimUtils.canUseMenu(context, post.getMoimIdx(), post.getMenuIdx(), "readAuth") || (MoimUtils.getMenuAuthLevel(post.getMoimIdx(), post.getMenuIdx(), "readAuth") > 800);
    }

    /**
     * Timeline mode shows the empty message only when there are no posts, switching to the filter
     * text when the listener reports results while filtering. Search mode asks for more characters
     * when the query has exactly one character, shows a formatted no-result message when a query
     * of two or more characters found nothing, and hides the view for an empty or null query. A
     * null post list hides it in both modes.
     */
    private void bindEmptyView(EmptyViewHolder emptyViewHolder) {
        if (postIdList == null) {
            emptyViewHolder.setVisible(false);
        } else if (mode == TIMELINE_MODE) {
            int text = R.string.moim_post_empty;
            // The filter text replaces the default only when the listener reports results and
            // filtering is on.
            if (listener != null && listener.getResultCount() > 0) {
                if (listener.isFiltering()) {
                    text = R.string.posts_filter_result_empty;
                }
            }
            emptyViewHolder.setTextRes(text);

            if (postIdList.size() <= 0) {
                emptyViewHolder.setVisible(true);
            } else {
                emptyViewHolder.setVisible(false);
            }
        } else {
            emptyViewHolder.setTextRes(R.string.no_search_result);
            Context context = emptyViewHolder.commentText.getContext();
            if (searchText != null && searchText.length() > 0) {
                if (searchText.length() < 2) {
                    emptyViewHolder.setVisible(true);
                    emptyViewHolder.setTextRes(R.string.wibeetalk_moim_search_plz_input_more_charactor);
                } else {
                    if (postIdList.size() <= 0) {
                        emptyViewHolder.setVisible(true);
                        emptyViewHolder.setText(String.format(context.getString(R.string.wibeetalk_moim_search_no_result), searchText));
                    } else {
                        emptyViewHolder.setVisible(false);
                    }
                }
            } else {
                emptyViewHolder.setVisible(false);
            }
        }
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public int getFooterCount() {
        return footerCount;
    }

    public void setListener(TimelineListener listener) {
        this.listener = listener;
    }

    /**
     * Set by the caller; a non-zero value hides the notice row on its next bind.
     */
    public void setSelectedPostIdx(long postIdx) {
        this.selectedPostIdx = postIdx;
    }

    /**
     * Clearing is needed because cached search-mode text carries highlights for the previous
     * query.
     */
    public void setSearchText(String text) {
        this.searchText = text;
        spanCache.clear();
    }

    /**
     * Only read by the search header; the caller keeps it in step with the results.
     */
    public void setSearchResultCount(int count) {
        this.searchResultCount = count;
    }

    /**
     * The switch keys are view type constants rather than positions, and the result is the adapter
     * position of that row: 0, 1 and 2 for the timeline headers, and the last two rows for the
     * loading footer (5) and empty view (6). In search mode the search header (3) maps to 0. Any
     * other key, including the post type, returns 0. Example: timeline with 5 posts and key 5
     * gives 10 - 2 = 8.
     */
    public int getViewTypePosition(int position) {
        if (mode == TIMELINE_MODE) {
            switch (position) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 5:
                    return getItemCount() - 2;
                case 6:
                    return getItemCount() - 1;
                default:
            }
        } else {
            switch (position) {
                case 3:
                    return 0;
                case 5:
                    return getItemCount() - 2;
                case 6:
                    return getItemCount() - 1;
            }
        }
        return 0;
    }


    @Override
    public int getItemCount() {
        // A null post list hides every row, headers and footers included.
        if (postIdList == null) {
            return 0;
        }
        return postIdList.size() + headerCount + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (mode == TIMELINE_MODE) {
            if (position == 0) {
                return ALL_INVITE_TYPE;
            } else if (position == 1) {
                return ALL_NOTICE_TYPE;
            } else if (position == 2) {
                return ALL_POST_UPLOAD_TYPE;
            } else if (position < postIdList.size() + headerCount) {
                return ALL_POST_ITEM_TYPE;
            } else if (position == postIdList.size() + headerCount) {
                return SPECIFIC_FOOTER_TYPE;
            } else {
                return EMPTY_VIEW_TYPE;
            }
        } else {
            if (position == 0) {
                return SEARCH_HEADER_TYPE;
            } else if (position < postIdList.size() + headerCount) {
                return ALL_POST_ITEM_TYPE;
            } else if (position == postIdList.size() + headerCount) {
                return SPECIFIC_FOOTER_TYPE;
            } else {
                return EMPTY_VIEW_TYPE;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on view type; the notice row is the only type not tested by name, so it is
        // bound in the final branch.
        if (getItemViewType(position) == ALL_INVITE_TYPE) {
            ((InviteViewHolder) holder).bindInvite();
        } else if (getItemViewType(position) == ALL_POST_UPLOAD_TYPE) {
            ((PostUploadViewHolder) holder).bindUpload();
        } else if (getItemViewType(position) == SEARCH_HEADER_TYPE) {
            ((SearchHeaderViewHolder) holder).bindHeader();
        } else if (getItemViewType(position) == ALL_POST_ITEM_TYPE) {
            ((PostViewHolder) holder).bindPost(position);
        } else if (getItemViewType(position) == SPECIFIC_FOOTER_TYPE) {
            ((FooterViewHolder) holder).setProgressVisible(loading);
        } else if (getItemViewType(position) == EMPTY_VIEW_TYPE) {
            // The empty view's visibility is decided on every bind, from the current list size and
            // search text.
            bindEmptyView((EmptyViewHolder) holder);
        } else {
            ((NoticeViewHolder) holder).bindNotice();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();

        if (viewType == ALL_INVITE_TYPE) {
            MoimInviteView inviteView = new MoimInviteView(context);
            // The invite and upload rows are built in code and are given explicit full-width,
            // wrapped-height params.
            inviteView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new InviteViewHolder(inviteView);
        } else if (viewType == ALL_POST_UPLOAD_TYPE) {
            MoimPostUploadView moimPostUploadView = new MoimPostUploadView(context);
            moimPostUploadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PostUploadViewHolder(moimPostUploadView);
        } else if (viewType == SEARCH_HEADER_TYPE) {
            View searchHeaderView = LayoutInflater.from(context).inflate(R.layout.moim_search_activity_search_header, parent, false);
            return new SearchHeaderViewHolder(searchHeaderView);
        } else if (viewType == ALL_POST_ITEM_TYPE) {
            View postItemView = LayoutInflater.from(context).inflate(R.layout.moim_time_line_item_view_layout, parent, false);
            return new PostViewHolder(postItemView);
        } else if (viewType == SPECIFIC_FOOTER_TYPE) {
            View footerView = LayoutInflater.from(context).inflate(R.layout.moim_footer_progressbar_layout, parent, false);
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The progress container is made transparent and visible once here; later binds only
            // toggle the progress bar through the loading flag.
            View view = footerView.findViewById(R.id.ll_moim_footer_progressbar);
            view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            view.setVisibility(View.VISIBLE);
            return new FooterViewHolder(footerView);
        } else if (viewType == EMPTY_VIEW_TYPE) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.moim_empty_layout, parent, false);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            EmptyViewHolder holder = new EmptyViewHolder(emptyView);
            holder.commentText.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            // The empty text starts hidden and bindEmptyView decides visibility on bind; timeline
            // mode adds 100dp of top padding, search mode preloads the generic no-result text.
            holder.commentText.setVisibility(View.GONE);
            if (mode == TIMELINE_MODE) {
                holder.commentText.setPadding(0, AppUtils.dpToPx(context, 100.0F), 0, 0);
            } else {
                holder.commentText.setText(R.string.no_search_result);
            }
            return holder;
        } else {
            // Any type not matched above, which among the declared types is only the notice type,
            // gets a notice row used without explicit layout params.
            MoimNoticeView moimNoticeView = new MoimNoticeView(context);
            return new NoticeViewHolder(moimNoticeView);
        }
    }

    /**
     * Header row that shows notices and pinned posts in a MoimNoticeView.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        public MoimNoticeView noticeView;
        public View frame;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            noticeView = (MoimNoticeView) itemView;
            // frame is the part hidden or shown; the row itself stays in the list.
            frame = itemView.findViewById(R.id.ll_moim_notice_view_layout_frame);
        }

        private void bindNotice() {
            /**
             * 고정된 글(게시물, 공지)이 있고 selectedPostIdx가 0일 때만 공지글이 보임
             **/
            if (selectedPostIdx == 0 && ((noticeIdList != null && !noticeIdList.isEmpty()) || (pinnedIdList != null && !pinnedIdList.isEmpty()))) {
                frame.setVisibility(View.VISIBLE);
                noticeView.bindNotices(moimIdx, noticeIdList, pinnedIdList);
                // The callback is set on each bind and forwards notice taps as post clicks, plus
                // refresh and hide requests, to the listener.
                noticeView.setIOnMoimNoticeViewCallback(new MoimNoticeView.NoticeCallback() {
                    @Override
                    public void onNoticeClick(long moimIdx, long postIdx) {
                        if (listener != null) {
                            listener.onPostClick(postIdx);
                        }
                    }

                    @Override
                    public void onRefresh() {
                        if (listener != null) {
                            listener.onNoticeRefresh();
                        }
                    }

                    @Override
                    public void onHide(long moimIdx) {
                        if (listener != null) {
                            listener.onNoticeHide(moimIdx);
                        }
                    }
                });
            } else {
                frame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Header row that shows the state of a post upload for this moim.
     */
    public class PostUploadViewHolder extends RecyclerView.ViewHolder {
        MoimPostUploadView uploadView;
        View frame;

        public PostUploadViewHolder(View itemView) {
            super(itemView);
            uploadView = (MoimPostUploadView) itemView;
            frame = itemView.findViewById(R.id.ll_moim_post_upload_layout);
        }

        private void bindUpload() {
            final Context context = uploadView.getContext();

            // Shown when the upload manager holds a post of this moim in a state other than IDLE
            // or CANCEL, or keeps a saved post of this moim.
            if ((PostUploadManager.getInstance().isPostOfMoim(moimIdx) && PostUploadManager.getInstance().getState() != PostUploadManager.UploadState.IDLE && PostUploadManager.getInstance().getState() != PostUploadManager.UploadState.CANCEL) || PostUploadManager.getInstance().isSavedPostOf(moimIdx)) {
                frame.setVisibility(View.VISIBLE);
                uploadView.setData(moimIdx);
                uploadView.setIOnMoimPostUploadViewCallback(new MoimPostUploadView.PostUploadCallback() {
                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onUploadComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onUploadCancel();
                        }
                    }
                });
                // The 6dp bottom padding is added only while visible and reset to 0 when hidden,
                // so a recycled row keeps no spacing for an empty slot.
                uploadView.setPadding(0, 0, 0, AppUtils.dpToPx(context, 6.0F));
            } else {
                frame.setVisibility(View.GONE);
                uploadView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Header row with invite and dismiss buttons.
     */
    public class InviteViewHolder extends RecyclerView.ViewHolder {
        MoimInviteView inviteView;

        public InviteViewHolder(View itemView) {
            super(itemView);
            inviteView = (MoimInviteView) itemView;
        }

        /**
         * Shows the invite buttons only when the moim's info is known, the user has joined it, and
         * the moim is not in the stored list of moims whose invite view was dismissed; a null
         * stored list counts as not dismissed.
         */
        private void bindInvite() {
            Context context = inviteView.getContext();

            MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);

            if (moimInfo == null) {
                hideInvite();
                return;
            }

            if (!MoimUtils.isJoined(moimIdx)) {
                hideInvite();
                return;
            }

            List<Long> noMoreInviteList = AppPreferences.getInstance().getNoMoreViewInviteView(context);
            if (noMoreInviteList == null || !noMoreInviteList.contains(moimIdx)) {
                showInviteButtons();
            } else {
                hideInvite();
            }
        }

        private void showInviteButtons() {
            Context context = itemView.getContext();
            inviteView.inviteLayout.setVisibility(View.VISIBLE);
            // Both buttons drop the tap when AppUtils.tryLockBusy() returns false, as many click
            // handlers in this adapter do.
            inviteView.setOnInviteClickListeners(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onInviteClick();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onInviteCancel();
                    }
                }
            });
        }

        private void hideInvite() {
            inviteView.inviteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Header row for search mode showing the number of results.
     */
    public class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
        View marginView;
        View headerFrame;
        TextView resultText;

        public SearchHeaderViewHolder(View itemView) {
            super(itemView);
            headerFrame = itemView.findViewById(R.id.ll_search_item_header_view);
            marginView = itemView.findViewById(R.id.v_moim_search_header_margin);
            resultText = (TextView) itemView.findViewById(R.id.tv_search_item_result);
        }

        private void bindHeader() {
            // INVISIBLE rather than GONE keeps the header's space when there is no list or the
            // query is shorter than 2 characters.
            if (postIdList == null || searchText == null || searchText.length() < 2) {
                marginView.setVisibility(View.INVISIBLE);
                headerFrame.setVisibility(View.INVISIBLE);
            } else {
                Context context = headerFrame.getContext();
                marginView.setVisibility(View.VISIBLE);
                headerFrame.setVisibility(View.VISIBLE);
                // Shows searchResultCount as set by the caller, not the size of postIdList,
                // coloured with clr_bk across its full length.
                SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(searchResultCount));
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.clr_bk)), 0, builder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                resultText.setText(builder);
            }
        }
    }

    /**
     * Row for one post; its sub-binders reset the views they touch, because a recycled holder
     * still carries the state of its last post.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        public View headerLayout;
        public PostHeaderViewHolder postHeaderHolder;
        PostItemContainer itemContainer;
        AdultBlindViewHolder blindHolder;
        public View bottomCountFrame;
        public TextView emotionCountText;
        public TextView commentCountText;
        public View bottomButtonFrame;
        public View emotionButton;
        public View emotionIcon;
        public View commentButton;
        public View commentViewFrame;
        public LinearLayout commentLayout;
        public View commentMoreView;
        public TextView commentMoreText;
        public View dimView;
        public TextView authText;
        public View footerMargin;

        public View chargedView;
        public TextView chargedText;

        public PostViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.ll_moim_timeline_item_header_layout);
            postHeaderHolder = new PostHeaderViewHolder(itemView.findViewById(R.id.moim_post_header_view));
            itemContainer = new PostItemContainer((LinearLayout) itemView.findViewById(R.id.ll_moim_post_item_holder));
            blindHolder = new AdultBlindViewHolder(itemView.findViewById(R.id.ll_moim_adult_type_blind_layout));
            bottomCountFrame = itemView.findViewById(R.id.ll_moim_time_line_item_bottom_count_frame);
            emotionCountText = (TextView) itemView.findViewById(R.id.tv_moim_time_line_item_bottom_view_layout_emotion_count);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_moim_time_line_item_bottom_view_layout_comment_count);
            bottomButtonFrame = itemView.findViewById(R.id.ll_moim_time_line_item_bottom_view_layout_bottom_button_frame);
            emotionButton = itemView.findViewById(R.id.ll_moim_time_line_item_bottom_view_layout_emotion_btn);
            emotionIcon = itemView.findViewById(R.id.view_moim_time_line_item_bottom_view_layout_emotion_btn_image);
            commentButton = itemView.findViewById(R.id.ll_moim_time_line_item_bottom_view_layout_comment_btn);
            commentViewFrame = itemView.findViewById(R.id.moim_time_line_tiem_comment_view_frame);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.moim_time_line_item_comment_view_layout);
            commentMoreView = itemView.findViewById(R.id.ll_moim_time_line_item_comment_more_view);
            commentMoreText = (TextView) itemView.findViewById(R.id.tv_moim_time_line_item_comment_more_view_comment_count);

            dimView = itemView.findViewById(R.id.v_moim_post_dim);
            authText = (TextView) itemView.findViewById(R.id.tv_moim_post_auth);
            footerMargin = itemView.findViewById(R.id.v_timeline_footer_empty_margin);

            chargedView = itemView.findViewById(R.id.moim_post_for_charged);
            chargedText = (TextView) itemView.findViewById(R.id.tv_moim_post_for_charged);
        }

        /**
         * Shows up to three comments in ascending order of their created value, each as a newly
         * built MoimCommentView, plus a more line for the rest. The order is judged from only the
         * first and last entries: if the first created value is larger, the whole list is reversed
         * in place, so 300, 200, 100 becomes 100, 200, 300.
         */
        private void bindComments(final Context context, final Post post) {
            // Comment views are not pooled; every bind clears the layout and builds them again.
            commentLayout.removeAllViews();
            int count = post.getComments().getCommentInfoList().size();

            if (count > 1) {
                long start = 0;
                long end = 0;
                // Created values are parsed as longs; any exception is swallowed and leaves both
                // bounds 0, so no reverse happens.
                try {
                    long first = Long.parseLong(post.getComments().getCommentInfoList().get(0).getCreated());
                    end = Long.parseLong(post.getComments().getCommentInfoList().get(count - 1).getCreated());
                    start = first;
                } catch (Exception e) {
                }

                if (start > end) {
                    Collections.reverse(post.getComments().getCommentInfoList());
                }
            }

            // Caps the number of shown comments at three.
            if (count >= 3) {
                count = 3;
            }

            for (int i = 0; i < count; i++) {
                final Comment comment = post.getComments().getCommentInfoList().get(i);

                // Link taps in a comment are ignored here; user taps go to the listener.
                final MoimCommentView commentView = new MoimCommentView(context, new MoimCommentView.CommentCallback() {
                    @Override
                    public void onLinkClick(String url) {
                    }

                    @Override
                    public void onUserClick(String userId) {
                        if (listener != null) {
                            listener.onUserClick(userId);
                        }
                    }
                });

                // The captured comment and post index let the click report which comment was
                // tapped.
                commentView.getFrame().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.tryLockBusy()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onCommentItemClick(post.getPostIdx(), comment.getCommentIdx());
                        }
                    }
                });

                commentView.setIOnCommentTextCallback(new MoimCommentView.CommentTextCallback() {
                    @Override
                    public String getSearchText() {
                        return TimelineAdapter.this.searchText;
                    }

                    // Comment text goes through the same cache as titles and bodies, cut for a
                    // 15sp size.
                    @Override
                    public SpannableStringBuilder getDescription() {
                        return buildText(context, comment.getDescription(), AppUtils.spToPx(context, 15.0F));
                    }
                });
                commentView.bindComment(moimIdx, post.getPostIdx(), comment);

                // Divider under every shown comment but the last.
                if (i < count - 1) {
                    commentView.dividerView.setVisibility(View.VISIBLE);
                } else {
                    commentView.dividerView.setVisibility(View.GONE);
                }
                commentLayout.addView(commentView);
            }

            // The remaining count uses the page info total rather than the list size: a total of 7
            // shows 4 more. Without page info the line is hidden.
            if (post.getComments().getPageInfo() != null && post.getComments().getPageInfo().getTotalCount() > 3) {
                commentMoreView.setVisibility(View.VISIBLE);
                int left = post.getComments().getPageInfo().getTotalCount() - 3;
                commentMoreText.setText(String.format(context.getString(R.string.wibeetalk_moim_search_posting_see_more_comment), left));
            } else {
                commentMoreView.setVisibility(View.GONE);
            }
        }

        /**
         * Maps the adapter position to postIdList by subtracting headerCount, so position 3 in
         * timeline mode reads index 0. The overlay state is reset before the null check, so a
         * missing post leaves no dim or tag from the previous post. The sub-binders run in a fixed
         * order and updateFooter must come last, since it reads the visibility the three frames
         * above have just been given.
         */
        private void bindPost(int position) {
            final long postIdx = postIdList.get(position - headerCount);
            final Post post = PostRepository.Companion.getInstance().getPost(postIdx);

            bindAuth(post);

            if (post == null) {
                return;
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onPostClick(postIdx);
                    }
                }
            };

            // Only the header area opens the post; the body and buttons have their own handlers.
            headerLayout.setOnClickListener(clickListener);

            bindHeader(post);
            bindContainer(post);
            bindBlindState(post);
            bindCounts(post);
            bindButtons(post);
            bindCommentSection(post);
            updateFooter();
        }

        /**
         * Uses the same two checks as canReadPost: a usable menu hides every overlay; otherwise a
         * read level of 800 or less shows the charged tag with the level's grade name, and a
         * higher level shows the dim layer with the grade name in authText.
         */
        private void bindAuth(final Post post) {
            if (post == null) {
                dimView.setVisibility(View.GONE);
                authText.setVisibility(View.GONE);
                chargedView.setVisibility(View.GONE);
                return;
            }

            boolean canUseMenu = MoimUtils.canUseMenu(itemView.getContext(), post.getMoimIdx(), post.getMenuIdx(), "readAuth");

            if (canUseMenu) {
                dimView.setVisibility(View.GONE);
                authText.setVisibility(View.GONE);
                chargedView.setVisibility(View.GONE);
            } else {
                int menuLevel = MoimUtils.getMenuAuthLevel(post.getMoimIdx(), post.getMenuIdx(), "readAuth");
                if (menuLevel <= 800) {
                    dimView.setVisibility(View.GONE);
                    authText.setVisibility(View.GONE);
                    chargedView.setVisibility(View.VISIBLE);
                    chargedView.setSelected(true);

                    String gradeName = MoimUtils.getGradeName(itemView.getContext(), moimIdx, menuLevel);
                    String text = String.format(itemView.getContext().getString(R.string.moim_auth_charge_member_tag), gradeName);
                    chargedText.setText(text);
                } else {
                    dimView.setVisibility(View.VISIBLE);
                    authText.setVisibility(View.VISIBLE);
                    authText.setSelected(true);

                    chargedView.setVisibility(View.GONE);
                    String gradeName = MoimUtils.getGradeName(itemView.getContext(), moimIdx, menuLevel);
                    authText.setText(gradeName);
                }
            }
        }

        /**
         * Only blind posts show the blind layout with its title; every other post hides it.
         */
        private void bindBlindState(Post post) {
            if (post.isBlindPost()) {
                blindHolder.blindLayout.setVisibility(View.VISIBLE);
                blindHolder.titleText.setText(R.string.blind_redbell_post);
            } else if (!canReadPost(itemView.getContext(), post)) {
                blindHolder.blindLayout.setVisibility(View.GONE);
            } else {
                blindHolder.blindLayout.setVisibility(View.GONE);
            }
        }

        private void bindCounts(Post post) {
            // Counts are hidden for blind or unreadable posts and when both counts are 0 or less.
            if (post.isBlindPost() || !canReadPost(itemView.getContext(), post)) {
                bottomCountFrame.setVisibility(View.GONE);
                return;
            }

            if (mode == TIMELINE_MODE || mode == SEARCH_MODE) {
                final Context context = itemView.getContext();

                long emotionCount = post.getEmotionCount();
                long commentCount = post.getCommentCount();
                final long postIdx = post.getPostIdx();

                if (emotionCount <= 0 && commentCount <= 0) {
                    bottomCountFrame.setVisibility(View.GONE);
                    return;
                }

                bottomCountFrame.setVisibility(View.VISIBLE);
                // Tapping anywhere on the count frame reports the emotion count click, even when
                // only the comment count is shown.
                bottomCountFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.tryLockBusy()) {
                            return;
                        }

                        if (listener != null) {
                            listener.onEmotionCountClick(postIdx);
                        }
                    }
                });

                // The emotion count shows only when the post uses emotions (flag 1) and the count
                // is positive; the text is the label, a space, then the number, such as the label
                // followed by " 12".
                if (post.getEmotionUseFlag() == 1) {
                    if (emotionCount <= 0) {
                        emotionCountText.setVisibility(View.GONE);
                    } else {
                        emotionCountText.setVisibility(View.VISIBLE);
                        String text = String.format("%s %d", context.getString(R.string.wibeetalk_moim_emotion), emotionCount);
                        emotionCountText.setText(text);
                    }
                } else {
                    emotionCountText.setVisibility(View.GONE);
                }

                // The comment count is shown whenever it is positive, independent of the emotion
                // flag.
                if (commentCount <= 0) {
                    commentCountText.setVisibility(View.GONE);
                } else {
                    commentCountText.setVisibility(View.VISIBLE);
                    String text = String.format("%s %d", context.getString(R.string.wibeetalk_moim_comment), commentCount);
                    commentCountText.setText(text);
                }
            }
        }

        /**
         * Adds a bottom margin only when the count frame, button frame and comment frame are all
         * GONE, so a post with none of them still gets spacing. Relies on the earlier binders
         * having set those frames for the current post.
         */
        private void updateFooter() {
            if (bottomCountFrame.getVisibility() == View.GONE && bottomButtonFrame.getVisibility() == View.GONE && commentViewFrame.getVisibility() == View.GONE) {
                footerMargin.setVisibility(View.VISIBLE);
            } else {
                footerMargin.setVisibility(View.GONE);
            }
        }


        /**
         * Buttons show only in timeline mode, for a joined moim, on a readable, non-blind post,
         * and only if at least one button is usable: emotions need flag 1, comments need flag 1
         * plus commentWriteAuth on the post's menu.
         */
        private void bindButtons(final Post post) {
            if (mode != TIMELINE_MODE) {
                bottomButtonFrame.setVisibility(View.GONE);
                return;
            }

            if (!MoimUtils.isJoined(post.getMoimIdx())) {
                bottomButtonFrame.setVisibility(View.GONE);
                return;
            }

            if (post.isBlindPost()) {
                bottomButtonFrame.setVisibility(View.GONE);
                return;
            }

            if (!canReadPost(itemView.getContext(), post)) {
                bottomButtonFrame.setVisibility(View.GONE);
                return;
            }

            final boolean useEmotion = (post.getEmotionUseFlag() == 1);
            boolean useComment = (post.getCommentUseFlag() == 1);
            boolean enableComment = MoimUtils.canUseMenu(itemView.getContext(), post.getMoimIdx(), post.getMenuIdx(), "commentWriteAuth");

            if (!useEmotion && (!useComment || !enableComment)) {
                bottomButtonFrame.setVisibility(View.GONE);
                return;
            }

            bottomButtonFrame.setVisibility(View.VISIBLE);

            final Context context = itemView.getContext();
            final long postIdx = post.getPostIdx();

            if (useEmotion) {
                emotionButton.setVisibility(View.VISIBLE);

                // The icon is on when the user's own emotion type is above 0.
                if (post.getMyEmotionInfo() != null && post.getMyEmotionInfo().getEmotionType() > 0) {
                    emotionIcon.setBackgroundResource(R.drawable.ic_comm_emotion_on);
                } else {
                    emotionIcon.setBackgroundResource(R.drawable.ic_comm_emotion_off);
                }

                emotionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.tryLockBusy()) {
                            return;
                        }

                        // Reports the button's top in screen coordinates plus 15dp: with offset.y
                        // 400 and a density of 3, targetY is 400 + 45 = 445.
                        Rect offsetViewBounds = new Rect();
                        Point offset = new Point();
                        view.getGlobalVisibleRect(offsetViewBounds, offset);

                        int visibleArea = AppUtils.dpToPx(context, 15.0F);
                        int targetY = offset.y + visibleArea;
                        if (listener != null) {
                            listener.onEmotionButtonClick(postIdx, targetY, view.getHeight());
                        }
                    }
                });
            } else {
                emotionButton.setVisibility(View.GONE);
            }

            if (!useComment || !enableComment) {
                commentButton.setVisibility(View.GONE);
            } else {
                commentButton.setVisibility(View.VISIBLE);
                commentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.tryLockBusy()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onCommentClick(postIdx);
                        }
                    }
                });
            }
        }

        /**
         * Binds the author line, menu name, posting time, title and more button. Each branch
         * writes the state the other branch may have left on the recycled header, such as the
         * profile click, colour filter, enabled flags and tag text.
         */
        private void bindHeader(Post post) {
            Context context = headerLayout.getContext();
            final String userIdx = post.getUseridx();

            // The pick badge shows for picked posts that are not blind.
            if (post.isPick() && !post.isBlindPost()) {
                postHeaderHolder.artistPickLayout.setVisibility(View.VISIBLE);

                postHeaderHolder.artistPickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onPickClick(post.getPostIdx());
                        }
                    }
                });
            } else {
                postHeaderHolder.artistPickLayout.setVisibility(View.GONE);
            }
            // Cleared first because the level 300 branch below sets a profile background.
            postHeaderHolder.profileLayout.setBackground(null);

            MoimUtils.setUserImageOrDefault(context, moimIdx, userIdx, postHeaderHolder.profileImage);


            SpannableStringBuilder nameBuilder = new SpannableStringBuilder(MoimUtils.getUserNickname(context, moimIdx, userIdx));

            // The highlight is applied before any icon or badge is inserted at the front of the
            // name.
            if (mode == SEARCH_MODE) {
                MoimUtils.highlightKeyword(context, nameBuilder, searchText);
            }

            // User status 4 disables the profile tap, tints the image with clr_wh_60, disables the
            // name and shows the chat_room_user_status_suspend tag.
            if (MoimUtils.getUserStatus(moimIdx, userIdx) == 4) {
                postHeaderHolder.profileImage.setOnClickListener(null);
                postHeaderHolder.profileImage.setColorFilter(context.getResources().getColor(R.color.clr_wh_60));
                postHeaderHolder.nameText.setEnabled(false);
                postHeaderHolder.nameTagText.setText(R.string.chat_room_user_status_suspend);
                postHeaderHolder.nameTagText.setEnabled(false);
            } else {
                postHeaderHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.tryLockBusy()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onUserClick(userIdx);
                        }
                    }
                });
                postHeaderHolder.profileImage.clearColorFilter();
                postHeaderHolder.nameText.setEnabled(true);
                postHeaderHolder.nameTagText.setText("");
                postHeaderHolder.nameTagText.setEnabled(true);

                MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
                // Prefixes are added only in fan club moims, for users not dropped from the moim;
                // managers and sub-managers get the staff icon whatever their level.
                if (info != null && info.isFanClub() && !MoimUtils.isDropped(moimIdx, userIdx)) {
                    if (MoimUtils.isManager(context, info, userIdx) || MoimUtils.isSubManagerOf(context, info, userIdx)) {
                        addStaffIcon(context, nameBuilder, R.drawable.ic_staff);
                    } else {
                        // Levels are tested in order: 100 or 200 staff, 300 artist plus profile
                        // mark, 500 supporters, then any other level up to 700 a grade badge (such
                        // as 400 or 600); levels above 700 add nothing. At most one prefix is
                        // inserted.
                        int authLevel = MoimUtils.getUserAuthLevel(context, moimIdx, userIdx);
                        if (authLevel == 100 || authLevel == 200) {
                            addStaffIcon(context, nameBuilder, R.drawable.ic_staff);
                        } else if (authLevel == 300) {
                            addStaffIcon(context, nameBuilder, R.drawable.ic_artist);
                            postHeaderHolder.profileLayout.setBackgroundResource(R.drawable.ic_mark_artist);
                        } else if (authLevel == 500) {
                            addStaffIcon(context, nameBuilder, R.drawable.ic_supporters);
                        } else if (authLevel <= 700) {
                            addGradeBadge(context, nameBuilder, moimIdx, authLevel);
                        }
                    }
                }

            }
            postHeaderHolder.nameText.setText(nameBuilder);

            postHeaderHolder.postingTimeText.setText(AppUtils.formatCreatedDate(context, post.getCreated()));
            String menuName = MoimUtils.getMenuName(moimIdx, post.getMenuIdx());
            // The menu name and its dot hide together when the menu has no name.
            if (menuName == null) {
                postHeaderHolder.postingMenuText.setVisibility(View.GONE);
                postHeaderHolder.postingMenuDot.setVisibility(View.GONE);
            } else {
                postHeaderHolder.postingMenuText.setVisibility(View.VISIBLE);
                postHeaderHolder.postingMenuDot.setVisibility(View.VISIBLE);
                postHeaderHolder.postingMenuText.setText(menuName);
            }
            // The title starts hidden and is shown below only for readable, non-blind posts with a
            // non-empty title.
            postHeaderHolder.postTitleText.setVisibility(View.GONE);

            if (post.isBlindPost()) {
                postHeaderHolder.moreButton.setVisibility(View.GONE);
            } else if (!canReadPost(itemView.getContext(), post)) {
                postHeaderHolder.moreButton.setVisibility(View.GONE);
            } else {
                // The more button needs membership on top of readability.
                if (!MoimUtils.isJoined(post.getMoimIdx())) {
                    postHeaderHolder.moreButton.setVisibility(View.GONE);
                } else {
                    final long postIdx = post.getPostIdx();
                    postHeaderHolder.moreButton.setVisibility(View.VISIBLE);
                    postHeaderHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AppUtils.tryLockBusy()) {
                                return;
                            }
                            if (listener != null) {
                                listener.onPostMoreClick(postIdx);
                            }
                        }
                    });
                }

                if (post.getTitle() != null && post.getTitle().length() != 0) {
                    postHeaderHolder.postTitleText.setVisibility(View.VISIBLE);
                    // The title uses the shared text cache, cut for a 17sp size.
                    SpannableStringBuilder builder = buildText(context, post.getTitle(), AppUtils.spToPx(context, 17.0F));
                    postHeaderHolder.postTitleText.setText(builder);
                }
            }
        }

        /**
         * Hides the body for blind or unreadable posts; otherwise shows it and hands the post to
         * the item container.
         */
        private void bindContainer(Post post) {
            if (post.isBlindPost()) {
                itemContainer.container.setVisibility(View.GONE);
                return;
            }

            if (!canReadPost(itemView.getContext(), post)) {
                itemContainer.container.setVisibility(View.GONE);
                return;
            }

            itemContainer.container.setVisibility(View.VISIBLE);
            itemContainer.bindItems(post);
        }


        /**
         * Comment previews are shown only outside timeline mode, for readable, non-blind posts
         * with at least one comment.
         */
        private void bindCommentSection(Post post) {
            if (mode == TIMELINE_MODE) {
                commentViewFrame.setVisibility(View.GONE);
                return;
            }

            final Context context = itemView.getContext();
            if (post.isBlindPost()) {
                commentViewFrame.setVisibility(View.GONE);
                return;
            }

            if (!canReadPost(itemView.getContext(), post)) {
                commentViewFrame.setVisibility(View.GONE);
                return;
            }


            if (post.getComments() == null || post.getComments().getCommentInfoList() == null || post.getComments().getCommentInfoList().size() <= 0) {
                commentViewFrame.setVisibility(View.GONE);
                return;
            }

            commentViewFrame.setVisibility(View.VISIBLE);
            bindComments(context, post);
        }


        /**
         * Inserts two backspace characters before the name and draws the icon over the first one,
         * leaving the second between icon and name. Inserting at 0 shifts existing spans, such as
         * search highlights, to the right.
         */
        public void addStaffIcon(Context context, SpannableStringBuilder nameBuilder, int res) {
            nameBuilder.insert(0, "\b\b");
            nameBuilder.setSpan(new IconSpan(context, res), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * Prefixes the name with the grade name plus a backspace character and spans the grade
         * name with an AuthBadgeSpan in the badge colours. Colours without a leading '#' get one,
         * so "ffffff" becomes "#ffffff". Nothing is added when the moim has no badge for this
         * level.
         */
        private void addGradeBadge(Context context, SpannableStringBuilder nameBuilder, long moimIdx, int authLevel) {
            GradeInfoItem.GradeBadge badge = MoimUtils.getGradeBadge(context, moimIdx, authLevel);

            if (badge == null) {
                return;
            }

            String name = MoimUtils.getGradeName(context, moimIdx, authLevel);
            nameBuilder.insert(0, name + "\b");
            int authSize = name.length();

            String textColor = badge.getTextColor();
            if (!textColor.startsWith("#")) {
                textColor = "#" + textColor;
            }

            String bkColor = badge.getBackgroundColor();
            if (!bkColor.startsWith("#")) {
                bkColor = "#" + bkColor;
            }

            nameBuilder.setSpan(new AuthBadgeSpan(context, bkColor, textColor), 0, authSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * Lays out a post's body items inside a LinearLayout, one child per ItemGroup at the
         * group's index. items remembers the groups of the last bound post, so a rebind can keep
         * child views when the layout matches and hands them to the shared pool when it does not.
         */
        public class PostItemContainer {
            List<ItemGroup> items = new ArrayList<>();
            public LinearLayout container;

            PostItemContainer(LinearLayout layout) {
                this.container = layout;
            }

            /**
             * Blind or unreadable posts release every child to the pool and forget the groups.
             * Otherwise the new groups are compared with the old ones and, if the shape changed,
             * all children go back to the pool before binding, so getOrCreateChild starts from an
             * empty container.
             */
            private void bindItems(Post post) {
                if (post == null) {
                    return;
                }

                if (post.isBlindPost()) {
                    container.setVisibility(View.GONE);
                    recycleAll();
                    items.clear();
                    return;
                }

                if (!canReadPost(PostViewHolder.this.itemView.getContext(), post)) {
                    container.setVisibility(View.GONE);
                    recycleAll();
                    items.clear();
                    return;
                }

                List<ItemGroup> currentItems = buildItemGroups(post);

                if (isLayoutChanged(currentItems)) {
                    recycleAll();
                }

                // The stored groups are replaced before binding because bindItemList walks items,
                // not the fresh list.
                items.clear();
                items.addAll(currentItems);

                bindItemList(post);
            }

            /**
             * The layout changes when the group count or any group's type differs. Image groups
             * also change when they switch between one image and several, since those use
             * different child views but share the image type code: old count 3 and new count 1 is
             * a change, old 2 and new 4 is not.
             */
            private boolean isLayoutChanged(List<ItemGroup> currentItems) {
                if (items.size() != currentItems.size()) {
                    return true;
                }

                for (int i = 0; i < items.size(); i++) {
                    int itemType = items.get(i).getType();
                    if (itemType != currentItems.get(i).getType()) {
                        return true;
                    }

                    if (itemType == ITEM_TYPE_IMAGE) {
                        boolean wasImage = items.get(i).getCount() > 1 ? true : false;
                        if (wasImage && currentItems.get(i).getCount() == 1) {
                            return true;
                        }

                        if (!wasImage && currentItems.get(i).getCount() != 1) {
                            return true;
                        }
                    }
                }

                return false;
            }

            /**
             * Creates a fresh child for an item type code; codes not listed return null.
             */
            private View createItemView(Context context, int itemType) {
                View itemView = null;
                switch (itemType) {
                    case ITEM_TYPE_EMOTICON: {
                        // Emoticon views are built from the row's context and scaled to fit inside
                        // the 140dp square set by applyMargins.
                        itemView = new WebpView(PostViewHolder.this.itemView.getContext());
                        ((WebpView) itemView).setScaleType(ImageView.ScaleType.FIT_CENTER);
                        break;
                    }

                    case ITEM_TYPE_VIDEO:
                        itemView = new MoimVideoView(context);
                        break;

                    case ITEM_TYPE_IMAGE:
                        itemView = new MoimImageView(context);
                        break;

                    case ITEM_TYPE_FILE:
                        itemView = new MoimFileView(context);
                        break;

                    case ITEM_TYPE_LOCATION:
                        itemView = new MoimMapImageView(context);
                        break;

                    case ITEM_TYPE_LINK:
                        itemView = new MoimLinkInfoView(context);
                        break;

                    case ITEM_TYPE_TEXT:
                        itemView = createMoreView(context);
                        break;

                    case ITEM_TYPE_MULTI_IMAGE:
                        itemView = new MoimMultiImageView(context);
                        break;

                    case ITEM_TYPE_EVENT:
                        itemView = new MoimEventView(context);
                        break;

                    case ITEM_TYPE_VOTE:
                        itemView = new MoimVoteView(context);
                }
                return itemView;
            }

            /**
             * The text child is an EllipsizingTextView at 15sp whose end text is the
             * dontalk_friend_add_more string at 13dp in clr_bk_50.
             */
            private View createMoreView(Context context) {
                EllipsizingTextView textView = new EllipsizingTextView(context);
                textView.setTextSize(15);
                textView.setLineSpacing(AppUtils.spToPx(context, 3.0F), 1);
                SpannableStringBuilder fadeString = new SpannableStringBuilder(context.getString(R.string.dontalk_friend_add_more));
                fadeString.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(context, 13.0F)), 0, fadeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fadeString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.clr_bk_50)), 0, fadeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setEndText(fadeString);
                return textView;
            }


            /**
             * Returns the child at index if it has the wanted type; otherwise appends a pooled or
             * new view when there is no child at index, or swaps one in at index when the type
             * differs. An appended view lands at index as long as every earlier index already has
             * a child. A replaced child is removed without being put into the pool.
             */
            private View getOrCreateChild(int index, int type) {
                View existingChild = container.getChildAt(index);

                if (existingChild == null) {
                    View newView = obtainView(type);
                    container.addView(newView);
                    return newView;
                }

                int currentType = getItemType(existingChild);

                if (type != currentType) {
                    container.removeView(existingChild);
                    View newView = obtainView(type);
                    container.addView(newView, index);
                    return newView;
                }

                return existingChild;
            }


            /**
             * Pooled views keep the layout params they were given when created, so margins are
             * applied only to new views.
             */
            private View obtainView(int type) {
                View view = pollRecycled(type);
                if (view != null) {
                    return view;
                }

                Context context = PostViewHolder.this.itemView.getContext();
                view = createItemView(context, type);
                applyMargins(context, type, view);

                return view;
            }


            /**
             * Takes the oldest view of that type from the shared pool, or null when there is none.
             */
            private View pollRecycled(int type) {
                if (recycledViews.size() == 0) {
                    return null;
                }

                ArrayList<View> list = recycledViews.get(type);
                if (list == null || list.size() == 0) {
                    return null;
                }

                View view = list.get(0);
                list.remove(0);
                return view;
            }

            /**
             * Maps a child back to its item type code by class; the checks run in a fixed order,
             * the first match wins, and -1 means unknown.
             */
            private int getItemType(View view) {
                if (view instanceof EllipsizingTextView) {
                    return ITEM_TYPE_TEXT;
                }
                if (view instanceof WebpView) {
                    return ITEM_TYPE_EMOTICON;
                }
                if (view instanceof MoimMultiImageView) {
                    return ITEM_TYPE_MULTI_IMAGE;
                }
                if (view instanceof MoimVideoView) {
                    return ITEM_TYPE_VIDEO;
                }
                if (view instanceof MoimImageView) {
                    return ITEM_TYPE_IMAGE;
                }
                if (view instanceof MoimFileView) {
                    return ITEM_TYPE_FILE;
                }
                if (view instanceof MoimMapImageView) {
                    return ITEM_TYPE_LOCATION;
                }
                if (view instanceof MoimLinkInfoView) {
                    return ITEM_TYPE_LINK;
                }
                if (view instanceof MoimEventView) {
                    return ITEM_TYPE_EVENT;
                }
                if (view instanceof MoimVoteView) {
                    return ITEM_TYPE_VOTE;
                }

                return -1;
            }


            /**
             * Walks children from last to first because each recycleChild removes its child, which
             * in a forward loop would shift the indexes still to visit; removeAllViews then clears
             * anything left.
             */
            private void recycleAll() {
                for (int i = container.getChildCount() - 1; i >= 0; i--) {
                    View child = container.getChildAt(i);
                    recycleChild(child, getItemType(child));
                }
                container.removeAllViews();
            }


            private void recycleChild(View child, int type) {
                container.removeView(child);
                putRecycled(child, type);
            }

            /**
             * Null views are ignored; each type gets its list on first use.
             */
            private void putRecycled(View view, int type) {
                if (view == null) {
                    return;
                }
                ArrayList<View> list = recycledViews.get(type);
                if (list == null) {
                    list = new ArrayList<>();
                    recycledViews.put(type, list);
                }
                list.add(view);
            }

            /**
             * Body text is limited to 3 lines when the post has more than one item and 8 when it
             * is the only item, counted over post items rather than groups. The text is cut and
             * formatted through buildText for a 12sp size.
             */
            private void bindText(PostItem item, int position, int itemCount) {
                String desc = item.getDescription();

                int maxLines = itemCount > 1 ? 3 : 8;

                Context context = PostViewHolder.this.itemView.getContext();
                SpannableStringBuilder builder = buildText(context, desc, AppUtils.spToPx(context, 12.0F));

                EllipsizingTextView textView = (EllipsizingTextView) this.getOrCreateChild(position, ITEM_TYPE_TEXT);

                if (textView == null) {
                    return;
                }

                // Empty text keeps a hidden child at its index, so later groups stay bound at their
                // own indexes.
                if (builder == null || builder.length() <= 0) {
                    textView.setText("");
                    textView.setVisibility(View.GONE);
                    return;
                }

                textView.setVisibility(View.VISIBLE);
                textView.setText(builder);
                textView.setMaxLines(maxLines);
                textView.setLineSpacing(AppUtils.spToPx(context, 3.0F), 1);
            }

            /**
             * A null emoticon id returns before any child is created or changed.
             */
            private void bindEmoticon(PostItem item, int position) {
                final String emoticon = item.getEmoticon();
                if (emoticon == null) {
                    return;
                }

                WebpView view = (WebpView) this.getOrCreateChild(position, ITEM_TYPE_EMOTICON);

                if (view == null) {
                    return;
                }

                TimelineAdapter.this.bindEmoticon(PostViewHolder.this.itemView.getContext(), view, emoticon);
            }

            /**
             * The event child receives the calendar info and then refreshes itself.
             */
            private void bindEvent(PostItem item, int position) {
                CalendarInfo moimEvent = item.getMoimEvent();
                if (moimEvent == null) {
                    return;
                }

                MoimEventView view = (MoimEventView) this.getOrCreateChild(position, ITEM_TYPE_EVENT);

                if (view == null) {
                    return;
                }

                view.setData(moimEvent);
                view.updateView();
            }

            /**
             * Files are grouped like images, and the file view receives the group's first item and
             * its item count.
             */
            private void bindFile(PostItem item, int position, int itemCount) {
                MoimFileView view = (MoimFileView) this.getOrCreateChild(position, ITEM_TYPE_FILE);

                if (view == null) {
                    return;
                }

                view.bindFileItem(item, itemCount);
            }

            /**
             * The single image is bound with a 16dp value, the same size as the margins.
             */
            private void bindImage(PostItem item, int position) {
                if (item == null) {
                    return;
                }

                MoimImageView imgView = (MoimImageView) this.getOrCreateChild(position, ITEM_TYPE_IMAGE);

                if (imgView == null) {
                    return;
                }

                imgView.bindImageItem(item, AppUtils.dpToPx(PostViewHolder.this.itemView.getContext(), 16.0F));
            }

            /**
             * The link preview is shown with closing turned off.
             */
            private void bindLink(PostItem item, int position) {
                LinkInfo linkInfo = item.getLinkInfo();
                if (linkInfo == null) {
                    return;
                }

                MoimLinkInfoView view = (MoimLinkInfoView) this.getOrCreateChild(position, ITEM_TYPE_LINK);

                if (view == null) {
                    return;
                }

                view.setData(linkInfo);
                view.setCloseEnable(false);
            }

            private void bindLocation(PostItem item, int position) {
                Location location = item.getLocation();
                if (location == null) {
                    return;
                }
                MoimMapImageView view = (MoimMapImageView) this.getOrCreateChild(position, ITEM_TYPE_LOCATION);
                if (view == null) {
                    return;
                }

                view.setMapImageView(location);
            }

            /**
             * Any tap on an image opens the whole post; long presses are ignored.
             */
            private void bindMultiImage(ArrayList<PostItem> itemList, int position, final long postIdx) {
                MoimMultiImageView view = (MoimMultiImageView) this.getOrCreateChild(position, ITEM_TYPE_MULTI_IMAGE);
                if (view == null) {
                    return;
                }
                view.setIOnMoimMultiImageViewCallback(new MoimMultiImageView.MultiImageCallback() {
                    @Override
                    public void onImageClick(int index) {
                        if (listener != null) {
                            listener.onPostClick(postIdx);
                        }
                    }

                    @Override
                    public void onImageLongClick(int index) {

                    }
                });
                view.setTimeLineMultiImageView(itemList);
            }

            /**
             * Walks the stored groups in order; the group index is the child index and
             * item.getStart() points into the post's item list. An empty group list or item list
             * clears the container.
             */
            private void bindItemList(Post post) {
                if (items.size() == 0) {
                    container.removeAllViews();
                    return;
                }

                List<PostItem> itemList = post.getPostItemList();
                if (itemList == null || itemList.size() == 0) {
                    container.removeAllViews();
                    items.clear();
                    return;
                }

                for (int position = 0; position < items.size(); position++) {
                    ItemGroup item = items.get(position);

                    // Stops when the item list is shorter than the groups assume, leaving later
                    // children as they were.
                    if (itemList.size() <= item.getStart()) {
                        return;
                    }

                    int postion = item.getStart();
                    PostItem itemObj = itemList.get(item.getStart());

                    switch (item.getType()) {
                        case ITEM_TYPE_IMAGE:
                        // Code 2 shares the image branch, matching buildItemGroups, which folds it
                        // into ITEM_TYPE_IMAGE.
                        case 2: {
                            int count = item.getCount();
                            if (count > 1) {

                                // A multi-image group needs its last index, start + count - 1,
                                // inside the list: start 2 and count 3 need at least 5 items and
                                // bind items 2, 3 and 4. Otherwise the group is skipped.
                                if (itemList.size() <= count + postion - 1) {
                                    break;
                                }
                                List<PostItem> images = itemList.subList(postion, count + postion);
                                // The sublist is copied into a new list before it is handed to the
                                // view.
                                List<PostItem> astlist = new ArrayList<>(images);

                                bindMultiImage(new ArrayList<PostItem>(astlist), position, post.getPostIdx());
                            } else {
                                bindImage(itemObj, position);
                            }
                        }
                        break;

                        case ITEM_TYPE_VIDEO:
                            bindVideo(itemObj, position);
                            break;

                        case ITEM_TYPE_EMOTICON:
                            bindEmoticon(itemObj, position);
                            break;

                        case ITEM_TYPE_TEXT:
                            bindText(itemObj, position, itemList.size());
                            break;

                        case ITEM_TYPE_FILE:
                            bindFile(itemObj, position, item.getCount());
                            break;

                        case ITEM_TYPE_LINK:
                            bindLink(itemObj, position);
                            break;

                        case ITEM_TYPE_LOCATION:
                            bindLocation(itemObj, position);
                            break;

                        case ITEM_TYPE_EVENT:
                            bindEvent(itemObj, position);
                            break;

                        case ITEM_TYPE_VOTE:
                            bindVote(itemObj, position, post.getPostIdx());
                            break;
                    }
                }
            }

            /**
             * Video items request a child of the video type and bind it through
             * MoimImageView.bindImageItem with the same 16dp value as images.
             */
            private void bindVideo(PostItem item, int position) {
                MoimImageView imgView = (MoimImageView) this.getOrCreateChild(position, ITEM_TYPE_VIDEO);

                if (imgView == null) {
                    return;
                }

                imgView.bindImageItem(item, AppUtils.dpToPx(PostViewHolder.this.itemView.getContext(), 16.0F));
            }

            /**
             * Multi-image children get only a 16dp bottom margin, emoticons a fixed 140dp square
             * with 16dp on left, right and bottom, and every other type 16dp on those three sides.
             * New params default to full width and wrapped height.
             */
            private void applyMargins(Context context, int itemType, View view) {
                if (view == null || context == null) {
                    return;
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                int px = AppUtils.dpToPx(context, 16.0F);
                switch (itemType) {
                    case ITEM_TYPE_MULTI_IMAGE:
                        params.bottomMargin = px;
                        break;

                    case ITEM_TYPE_EMOTICON: {
                        params.width = AppUtils.dpToPx(context, 140.0F);
                        params.height = AppUtils.dpToPx(context, 140.0F);
                        params.leftMargin = px;
                        params.rightMargin = px;
                        params.bottomMargin = px;
                        break;
                    }

                    default: {
                        params.leftMargin = px;
                        params.rightMargin = px;
                        params.bottomMargin = px;
                    }
                }

                view.setLayoutParams(params);
            }

            /**
             * The whole vote view opens the vote through the listener; a null vote returns before
             * any child is created.
             */
            private void bindVote(PostItem item, int position, final long postIdx) {
                final Vote vote = item.getVote();

                if (vote == null) {
                    return;
                }

                MoimVoteView view = (MoimVoteView) this.getOrCreateChild(position, ITEM_TYPE_VOTE);

                if (view == null) {
                    return;
                }

                view.setVoteInfo(vote);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;
                        }

                        listener.onVoteClick(postIdx);
                    }
                });


            }

            // 연속된 이미지 또는 파일 항목은 하나의 그룹으로 묶음
            public List<ItemGroup> buildItemGroups(Post post) {
                // Example: item types 8, 1, 2, 1, 4, 4, 7 give TEXT(0), IMAGE(1-3), FILE(4-5),
                // LINK(6), with code 2 counted as an image. An empty or null item list gives no
                // groups.
                List<PostItem> postItemList = post.getPostItemList();

                if (postItemList == null || postItemList.size() == 0) {
                    return new ArrayList<>();
                }

                List<ItemGroup> currentItemGroupList = new ArrayList<>();
                int count = postItemList.size();

                for (int i = 0; i < count; i++) {
                    PostItem item = postItemList.get(i);
                    int itemType = item.getItemType();
                    // Code 2 is folded into ITEM_TYPE_IMAGE so such items join the same run as
                    // images.
                    if (item.getItemType() == 2) {
                        itemType = ITEM_TYPE_IMAGE;
                    }

                    // The first item, or any item that is neither image nor file, opens a new
                    // group, even when two of the same type follow each other; images and files
                    // extend the last group only when it has the same type.
                    if (currentItemGroupList.size() == 0 || (itemType != ITEM_TYPE_IMAGE && itemType != ITEM_TYPE_FILE)) {
                        ItemGroup newItem = new ItemGroup();
                        newItem.setType(itemType);
                        newItem.setStart(i);
                        newItem.setEnd(i);
                        currentItemGroupList.add(newItem);
                    } else {
                        ItemGroup lastItem = currentItemGroupList.get(currentItemGroupList.size() - 1);
                        if (lastItem.getType() != itemType) {
                            ItemGroup newItem = new ItemGroup();
                            newItem.setType(itemType);
                            newItem.setStart(i);
                            newItem.setEnd(i);
                            currentItemGroupList.add(newItem);
                        } else {
                            lastItem.setEnd(lastItem.getEnd() + 1);
                        }
                    }
                }

                return currentItemGroupList;
            }
        }
    }

    /**
     * A run of post items of one type, from start to end inclusive in the post's item list.
     */
    public class ItemGroup {
        private int type;
        private int start;
        private int end;

        public int getEnd() {
            return end;
        }

        /**
         * Size of the inclusive range: start 1 and end 3 give 3.
         */
        public int getCount() {
            return end - start + 1;
        }

        public int getStart() {
            return start;
        }

        public int getType() {
            return type;
        }

        public void setEnd(int i) {
            this.end = i;
        }

        public void setStart(int i) {
            this.start = i;
        }

        public void setType(int i) {
            this.type = i;
        }
    }
}
