package com.soldeno.lysn.moim.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.domains.PickInfo;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import com.soldeno.lysn.moim.tools.MentionSpan;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimEmotionChooseView;
import com.soldeno.lysn.g4.adapter.MentionListAdapter;
import com.soldeno.lysn.g4.adapter.PostDetailAdapter;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.tools.EditTextKeyListener;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.tools.banword.BanWordWatcher;
import com.soldeno.lysn.tools.emoticon.chatroom.EmoticonPanelFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoimPostDetailActivity extends BaseActivity {
    public static String extraKey;
    // UI Elements
    TextView titleText;
    View backButton;
    View loadingView;
    View emptyView = null;
    RecyclerView recyclerView;
    CustomSwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager layoutManager;
    PostDetailAdapter adapter;
    LinearLayout footerLayout;
    LinearLayout bottomLayout;
    View bottomButtonLayout;
    TextView bottomLeftButton;
    TextView bottomRightButton;
    LinearLayoutThatDetectsSoftKeyboard rootLayout;
    View sendButton;
    View emoticonButton;
    View doneButton;
    MoimEmotionChooseView emotionChooseView;
    LinearLayout inputContainer;
    View bottomView;
    View inputLayout;
    ListView mentionListView;
    MentionListAdapter mentionAdapter;
    View animatedIconContainer;
    ImageView attachImageView;
    WebpView attachWebpView;
    View attachLayout;
    LinearLayout emoticonPanelLayout;
    EmoticonPanelFragment emoticonPanel;
    PackageItemInfo stickerItemInfo;
    PostItem postItem;
    private PostsViewOptions viewOptions;
    String savedText;
    List<PostItem> postItems = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<PickInfo> pickInfos = new ArrayList<>();
    PageInfo commentPageInfo = new PageInfo();
    List<String> commentTexts = new ArrayList<>();
    PageInfo commentPageInfo2 = new PageInfo();
    int requestSeq = 0;
    private boolean isDestroyed = false;
    private boolean isEditing = false;
    private boolean isDisableToastShown = false;
    private boolean finishRequested = false;
    private boolean isFiltering = false;
    private boolean isOwner = false;
    private boolean isSending = false;
    private boolean isAutoScroll = true;
    private long lastCommentIdx = 0;
    private boolean confirmAttendance = false;
    long postIdx = 0;
    long moimIdx = 0;
    Comment editingComment;
    TranslateInfo translateInfo = null;
    boolean isTranslated = false;              // 번역된 값을 보여주고 있는지여부
    /**
     * Per-comment flag keyed by comment idx and flipped by each translate request after the first.
     * A missing key reads as false.
     */
    HashMap<Long, Boolean> commentExpandedMap = new HashMap<>();
    /**
     * Fetched translations keyed by comment idx. Whether an entry exists decides between fetching
     * a translation and toggling the one already held.
     */
    HashMap<Long, TranslateInfo> translateInfos = new HashMap<>();
    // Broadcast Receivers
    private BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isDestroyed) {
                return;
            }
            String action = intent.getAction();
            // Broadcasts without an action match none of the branches below, so they are dropped
            // here.
            if (action == null) {
                return;
            }
            if (AppUtils.actionPostUpdate.equals(action)) {
                long moimIdx = intent.getLongExtra(MainActivity.extraMoimIdx, 0);
                if (moimIdx != postIdx) {
                    return;
                }
                loadPostDefault(false, false, postIdx, true);
            } else if ("com.tordanex.bubble.playm.moim_apply_event_ended".equals(action)) {
                loadPostDefault(false, true, postIdx, true);
            } else if ("com.tordanex.bubble.playm.moim_apply_event_check_no_permission".equals(action)) {
                // Attendance confirmation is cleared before the reload, so the reloaded post is
                // built without it.
                confirmAttendance = false;
                loadPostDefault(false, true, postIdx, true);
            }
        }
    };
    private boolean isFirstLoad = true;
    // Comment Mention
    EditTextBackEvent mentionQuery;
    ArrayList<String> excludedMentionUserIds = new ArrayList<>();          // 멘션에서 언급된 유저 아이디
    ArrayList<MentionSpan> mentionSpans = new ArrayList<>();               // 멘션으로 적용된 스팬 객체들
    BanWordWatcher mentionTextWatcher = new BanWordWatcher() {

        boolean isSpanRemoving = false;                 // 스팬 삭제 작업인지 쿼리를 입력하는 건지 판별

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            if (isSpanRemoving) {
                // 스팬 삭제 후 텍스트 입력에 의한 동작이 들어온 경우
                isSpanRemoving = false;
                return;
            }

            int cursorPos = 0;

            if (mentionSpans.size() > 0) {
                // remove current span
                for (int i = mentionSpans.size() - 1; i >= 0; i--) {
                    MentionSpan span = mentionSpans.get(i);
                    if (span == null) {
                        continue;
                    }
                    int spanStartIndex = editable.getSpanStart(span);
                    int spanEndIndex = editable.getSpanEnd(span);
                    if (spanStartIndex == -1 || spanEndIndex == -1) {
                        // span 에 걸쳐있던 텍스트가 삭제되면 -1로 반환됨 (스팬 삭제됨)
                        if (excludedMentionUserIds.contains(span.getUserId())) {
                            excludedMentionUserIds.remove(span.getUserId());
                        }
                    } else {
                        String currentContent = editable.subSequence(spanStartIndex, spanEndIndex).toString();
                        if (span.getText() != null && !span.getText().equals(currentContent)) {
                            // 스팬 내부가 수정된 경우 수정된 위치의 텍스트를 삭제한다.
                            String userId = span.getUserId();
                            if (excludedMentionUserIds.contains(userId)) {
                                excludedMentionUserIds.remove(userId);
                            }
                            editable.removeSpan(span);
                            editable.delete(spanStartIndex, spanEndIndex);
                            isSpanRemoving = true;
                        }
                    }
                }
                // Recorded spans belong to a single edit only. The next beforeTextChanged collects
                // a fresh set.
                mentionSpans.clear();
            } else {
                // With no spans touched, cursorPos stays -1, so the selection is never moved for a
                // plain edit.
                cursorPos = -1;
            }
            if (isSpanRemoving && cursorPos >= 0) {
                // 스팬 삭제 된 경우 커서를 설정한다.
                mentionQuery.setSelection(cursorPos);
            }
            updateSendButton();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            super.beforeTextChanged(charSequence, start, count, after);
            if (isSpanRemoving) {
                return;
            }
            Editable editable = mentionQuery.getEditableText();
            int end = start + count;

            MentionSpan[] spans = editable.getSpans(start, end, MentionSpan.class);
            if (spans.length > 0) {
                for (MentionSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);

                    // getSpans also returns spans that only touch the edited range. Only a real
                    // overlap is kept. For example, a span over 3..8 and a deletion of 8..10 are
                    // skipped, but an insertion at 5 (start == end == 5) falls inside 3..8 and is
                    // recorded.
                    if (spanStart >= end || spanEnd <= start) {
                        continue;
                    }
                    mentionSpans.add(span);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            super.onTextChanged(charSequence, start, before, count);
            if (isSpanRemoving) {
                return;
            }

            // end is where the token search looks. Examples: inserting 3 chars at 4 gives 7.
            // Replacing 5 chars with 2 at 4 gives 4 + 5 - 2 = 7. A pure deletion at 4 gives 4.
            int end;
            if (count == 0) {           // Text 가 삭제된 경우
                commentTexts.clear();
                mentionAdapter.notifyDataSetChanged();
                end = start;
            } else if (count > before) {      // 단어추가
                end = start + count;
            } else {
                end = start + before - count;
            }
            // The suggestion list is hidden on every edit and reappears only if loadMentions finds
            // a new token.
            mentionListView.setVisibility(View.GONE);

            // No suggestions for secret comments or once 10 distinct users are mentioned. This is
            // the same cap that is enforced on item click.
            if (isCommentSecret() || excludedMentionUserIds.size() >= 10) {
                return;
            }
            // A token is "@" followed by one or more non-whitespace characters, found at the
            // position computed above.
            String match = MoimUtils.findMatchAt(charSequence.toString(), "@[^\\s]+", end);


            if (match != null && match.length() > 1) {
                loadMentions(match, true);
            }
        }
    };
    EditTextKeyListener backKeyListener = new EditTextKeyListener() {
        @Override
        public void onKeyEvent(EditTextBackEvent editText, KeyEvent keyEvent, String text) {
            if (isDestroyed) {
                return;
            }
            // Acts only on the back key's ACTION_UP, while the comment field has focus and no
            // fragment is on the back stack.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 0 && editText.isFocused()
                    && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                currentInputMode = defaultInputMode;
                // The panel is closed whether it was VISIBLE or INVISIBLE, but isKeyboardHidden is
                // set only when it was actually showing.
                if (emoticonPanelLayout.getVisibility() == View.VISIBLE
                        || emoticonPanelLayout.getVisibility() == View.INVISIBLE) {
                    if (emoticonPanelLayout.getVisibility() == View.VISIBLE) {
                        isKeyboardHidden = true;
                    }
                    emoticonPanelLayout.setVisibility(View.GONE);
                }
                emoticonButton.setSelected(false);
                if (!isKeyboardHidden) {
                    // reset the flag shortly after the back key has been handled
                    new Handler().postDelayed(() -> isKeyboardHidden = false, 500L);
                }
            }
        }
    };

    boolean isLoadingMore = false;
    int loadThreshold = 10;
    boolean isNearBottom = false;
    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        if (isDestroyed) {
            return;
        }
        loadPostDefault(true, true, postIdx, true);
    };
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            if (isDestroyed) {
                return;
            }
            // Near bottom means at most loadThreshold rows remain below the last visible row. For
            // example, total 50, first 35 and 6 visible gives 50 - 41 = 9 ≤ 10. An empty list
            // never counts as near bottom.
            isNearBottom = totalItemCount > 0 && (totalItemCount - (firstVisibleItem + visibleItemCount) <= loadThreshold);
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int newState) {
            if (isDestroyed) {
                return;
            }
            // The next suggestion page is requested only if the page info reports one, the list is
            // near its end and no page load is already running.
            if (commentPageInfo2 != null && commentPageInfo2.isHasNextPage() && isNearBottom && !isLoadingMore) {
                loadMentions(null, false);
            }
        }
    };
    AdapterView.OnItemClickListener mentionItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Guards against stale clicks whose position falls outside the adapter's current
            // items.
            if (isDestroyed || view == null || position < 0 || position >= mentionAdapter.getCount()) {
                return;
            }

            // The limit of 10 distinct mentioned users applies to new picks as well as to
            // suggestions.
            if (excludedMentionUserIds.size() >= 10) {
                // toast
                AppUtils.showToastMessage(
                        MoimPostDetailActivity.this,
                        String.format(getString(R.string.wibeetalk_moim_comment_mention_max_count_over_alert), 10), 0);
                mentionListView.setVisibility(View.GONE);
                return;
            }

            String itemId = mentionAdapter.getItem(position);
            String nickName = MoimUtils.getUserNickname(MoimPostDetailActivity.this, moimIdx, itemId);
            Editable editable = mentionQuery.getText();
            if (editable == null) {
                return;
            }
            String currentText = editable.toString();

            // Finds the @token that ends just before the cursor. That token's range is what the
            // nickname replaces.
            List<Integer> range = MoimUtils.findMatchRange(currentText, "@[^\\s]+", mentionQuery.getSelectionStart() - 1);
            if (range == null || range.size() != 2) {
                mentionListView.setVisibility(View.GONE);
                return;
            }

            int start = range.get(0);
            int end = range.get(1);

            // For example, 20 chars of text with "@ab" (3) replaced by "Alice" (5) give 20 - 3 + 5
            // = 22, which must stay within 300. The space appended after the nickname is not
            // counted here.
            int expectedLength = currentText.length() - (end - start) + nickName.length();

            if (expectedLength > 300) {
                // 최대 텍스트 길이를 초과할 경우 remove mention list view
                mentionListView.setVisibility(View.GONE);
                showOverLimitToast();
                return;
            }

            SpannableStringBuilder span = new SpannableStringBuilder(nickName);

            // EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge of the nickname out of the
            // span, so the span text keeps matching the nickname that afterTextChanged compares
            // against.
            span.setSpan(new MentionSpan(itemId, nickName, getResources().getColor(R.color.clr_main)),
                    0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The space sits outside the span. Typing after the mention therefore does not alter
            // it, and the cursor lands past it at start + nickname length + 1.
            span.append(" ");
            editable.replace(start, end, span);

            mentionQuery.setText(editable);
            int cursorPos = start + span.length();
            mentionQuery.setSelection(cursorPos);

            // Ids are kept distinct so the list size counts users, not mentions. The watcher
            // removes one entry when a span disappears.
            if (!excludedMentionUserIds.contains(itemId)) {
                excludedMentionUserIds.add(itemId);
            }
            mentionListView.setVisibility(View.GONE);
        }
    };
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isDestroyed) {
                return;
            }
            if (!AppUtils.isActionAllowed()) {
                return;
            }
            int viewId = v.getId();
            if (viewId == backButton.getId()) {
                finish();
            }

            if (!isInputAllowedFor(v.getId())) {
                return;
            }
            if (viewId == sendButton.getId()) {
                checkInputAllowed();
                openImageFolder();

            } else if (viewId == animatedIconContainer.getId()) {
                clearAttachImage();

            } else if (viewId == bottomView.getId()) {
                hideEmotionChooser();

            } else if (viewId == doneButton.getId()) {
                onSendClick();

            } else if (viewId == emoticonButton.getId()) {
                clickEmoticon(v);
            }
        }
    };
    EmoticonPanelFragment.OnEmoticonActionListener emoticonListener = new EmoticonPanelFragment.OnEmoticonActionListener() {
        @Override
        public void onItemSelected(String itemCode, int useType) {
            if (isDestroyed) {
                return;
            }
            insertEmoticon(itemCode, useType);
        }

        @Override
        public void onItemInstall(PackageItemInfo packageItemInfo) {
            if (isDestroyed) {
                return;
            }
            showStickerItem(null, packageItemInfo);
            updateSendButton();
        }

        @Override
        public void onItemDelete(PackageItemInfo packageItemInfo) {
            if (isDestroyed) {
                return;
            }
            showStickerItem(null, packageItemInfo);
            updateSendButton();
        }
    };

    private int defaultInputMode = 0;
    /**
     * Always one above defaultInputMode, so it is 1.
     */
    private int defaultMode = defaultInputMode + 1;
    private int currentInputMode = defaultInputMode;
    public boolean isKeyboardHidden = false;
    private int portraitKeyboardHeight = 0;
    private int landscapeKeyboardHeight = 0;
    int minKeyboardHeight = -1;
    private PostDetailAdapter.PostDetailListener detailListener = new PostDetailAdapter.PostDetailListener() {
        @Override
        public void onItemClickAt(int index) {
            if (isDestroyed) {
                return;
            }
            handleItemClick(index);
        }

        @Override
        public void onItemLongClickAt(int index) {
            if (isDestroyed) {
                return;
            }
            showItemActionMenu(index);
        }

        @Override
        public void onCommentClickAt(int index) {
            if (isDestroyed) {
                return;
            }
            onCommentClick(index);
        }

        @Override
        public void onCommentLongClickAt(int index) {
            if (isDestroyed) {
                return;
            }
            showCommentMenu(index);
        }

        @Override
        public void onPreviousCommentsClick() {
            if (isDestroyed) {
                return;
            }
            if (swipeRefreshLayout.isRefreshing()) {
                // refresh 중
                return;
            }
            loadComments("pre");
        }

        @Override
        public void onNextCommentsClick() {
            if (isDestroyed) {
                return;
            }
            if (swipeRefreshLayout.isRefreshing()) {
                // refresh 중
                return;
            }
            loadComments("pre");
        }

        @Override
        public void onCommentWriteClick() {
            if (isDestroyed) {
                return;
            }
            if (swipeRefreshLayout.isRefreshing()) {
                // refresh 중
                return;
            }
            loadComments("next");
        }

        @Override
        public void onPickMoreClick() {
            if (isDestroyed) {
                return;
            }
            showOptionsDialog();
        }

        @Override
        public void onBookmarkClick() {
            if (isDestroyed) {
                return;
            }
            // The first tap with no post translation fetches one. Later taps only switch between
            // the original and translated display.
            if (translateInfo == null) {
                requestTranslation();
            } else {
                isTranslated = !isTranslated;
                refreshTranslation();
            }
        }

        @Override
        public boolean isBookmarked() {
            // Reports bookmarked only while translated content is both held and shown.
            if (isTranslated && translateInfo != null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean isFilterOn() {
            return viewOptions != null && viewOptions.isUseFilter();
        }

        @Override
        public void onFilterClick() {
            showViewOptions();
        }

        @Override
        public void onUserClick(String userId) {
            if (isDestroyed) {
                return;
            }
            openProfile(userId);
        }

        @Override
        public void onUserLongClick(String userId) {
            if (isDestroyed) {
                return;
            }
            showUserMenu(userId);
        }

        @Override
        public void onEmotionPickerOpen(int index, int commentIdx) {
            if (isDestroyed) {
                return;
            }
            if (emotionChooseView.getVisibility() != View.VISIBLE) {
                showEmotionChooser(index, commentIdx);
            } else {
                hideEmotionChooser();
            }
        }

        @Override
        public void onCheckUsersClick() {
            if (isDestroyed) {
                return;
            }
            showNoticeCheckMemberList();
        }

        @Override
        public void onNoticeClick() {
            if (isDestroyed) {
                return;
            }
            showPostActionMenu();
        }

        @Override
        public void onEmotionListClick() {
            if (isDestroyed) {
                return;
            }
            showUsersList();

        }

        @Override
        public void onApplyClick(PostItem item) {
            if (isDestroyed) {
                return;
            }
            applyInstantWin(item);
        }

        @Override
        public void onApplyDetailClick(PostItem item) {
            if (isDestroyed) {
                return;
            }
            showAppliedHistory(item);
        }

        @Override
        public boolean onTranslationToggle(long commentIdx) {
            if (isDestroyed) {
                return false;
            }
            if (commentExpandedMap != null && commentExpandedMap.containsKey(commentIdx)) {
                return commentExpandedMap.get(commentIdx);
            }

            return false;
        }

        @Override
        public void onTranslateRequest(long id) {
            if (isDestroyed) {
                return;
            }
            // No cached translation means fetch it. Otherwise only the display flag is flipped and
            // the row is redrawn.
            if (translateInfos.get(id) == null) {
                translateComment(id);
            } else {
                boolean isTranslated = false;
                // A missing or null flag is treated as false, so the first toggle sets it to true.
                if (commentExpandedMap != null && commentExpandedMap.get(id) != null) {
                    isTranslated = commentExpandedMap.get(id);
                }

                commentExpandedMap.put(id, !isTranslated);
                updateCommentExpanded(id);

                // Linear search for the comment's list position. If no comment has this id, index
                // ends at comments.size().
                int index = 0;
                for (Comment c : comments) {
                    if (c.getCommentIdx() == id) {
                        break;
                    }
                    index++;
                }

                // Adapter positions put header rows ahead of the comments. For example, with 2
                // headers the comment at list index 3 is adapter item 5.
                int offset = adapter.getHeaderCount();

                setItemAnimationEnabled(true);
                adapter.notifyItemChanged(index + offset);
            }
        }
    };

}
