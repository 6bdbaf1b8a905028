/*
 * Shows one moim post with its comments in a RecyclerView and lets the reader comment, mention
 * members, react, translate, report, and apply to or check in for events. onCreate reads the post,
 * moim and optional comment indices from the Intent, builds the views and a PostDetailAdapter over
 * the shared postItems, comments and pickInfos lists, then loadPost fetches the post through
 * PostRepository and refreshPostDetail copies the cached Post into those lists before notifying
 * the adapter. updateBottomLayout reads the membership state cached in MoimRepository and picks
 * the comment bar, the attendance buttons or the join and report buttons, and which of two
 * listeners the adapter calls back. Server callbacks return early once isDestroyed is set, and
 * many successful changes set finishRequested so that finish() broadcasts a refresh to the
 * previous screen.
 */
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
import com.soldeno.lysn.moim.adapter.MentionListAdapter;
import com.soldeno.lysn.moim.adapter.PostDetailAdapter;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.tools.EditTextKeyListener;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.tools.banword.BanWordWatcher;
import com.soldeno.lysn.tools.emoticon.chatroom.EmoticonPanelFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.calendar.activity.EventDetailActivity;
import com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity;
import com.soldeno.lysn.contentsViewer.view.item.PostExtras;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moimdialog.PostsViewOptionDialog;
import com.soldeno.lysn.moim.ui.MoimMemberListFragment;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.userobject.UserInfoManager;
import android.text.InputFilter;
import android.widget.RelativeLayout;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.PostSendFriendSelectActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.fragments.RedbellReportFragment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.translate.TranslateManager;
import com.soldeno.lysn.translate.TranslateTask;
import com.soldeno.lysn.translate.TranslationSettingFragment;
import com.soldeno.lysn.moimdialog.ArtistPickInfoDialog;
import com.soldeno.lysn.moim.ui.MoimNoticeCheckFragment;
import com.soldeno.lysn.vote.VoteDetailActivity;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.banword.BanWordFilter;
import com.soldeno.lysn.upload.UploadManager;
import com.soldeno.lysn.upload.UploadTask;
import android.app.Activity;
import com.soldeno.lysn.domains.OfficialJoinCheckAPIResponse;
import com.soldeno.lysn.moim.domain.InviteInfo;
import java.util.Collections;
import android.view.MotionEvent;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.multiphoto.ImageFolderActivity;
import android.net.Uri;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import com.soldeno.lysn.moimdialog.WinnerDialog;
import com.soldeno.lysn.tools.IconSpan;
import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionSpec;
import java.util.Iterator;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import androidx.annotation.DrawableRes;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.moimdialog.AppliedHistoryDialog;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentManager;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.multiphoto.MultiPhotoEditFragment;
import com.soldeno.lysn.moim.upload.PostUploadManager;
import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Most state lives in package-private fields that the anonymous listeners below read and write
 * directly. There are two PostDetailAdapter listeners, detailListener for joined users and
 * adapterListener for everyone else, and updateBottomLayout swaps between them each time it
 * applies the membership state, so the same rows behave differently depending on the user's
 * relation to the moim.
 */
public class MoimPostDetailActivity extends BaseActivity {
    public static String extraKey;
    // UI Elements
    TextView titleText;
    View backButton;
    /**
     * loadingView is the blocking progress overlay; each server call shows it just before the
     * request and hides it first thing in the callback once the activity is known to be alive.
     */
    View loadingView , coverView;
    /**
     * Assigned in onCreate to the progress row inside the mention list's footer view, so it is
     * null until then. loadMentions shows it while a member search is in flight and hides it as
     * soon as the response arrives, whatever the result.
     */
    View emptyView = null;
    RecyclerView recyclerView;
    CustomSwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager layoutManager;
    /**
     * Created in onCreate over postItems, comments and pickInfos and keeps those same list
     * objects, so the lists are only cleared, refilled or edited in place and never reassigned;
     * every change made to them here is followed by a matching notify call on the adapter.
     */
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
    /**
     * Reaction picker overlay. showEmotionChooser moves its inner layout (bottomLayout) next to
     * the tapped button, setData preselects the current reaction, and its chosen callback, wired
     * in initViews, calls sendEmotion.
     */
    MoimEmotionChooseView emotionChooseView;
    LinearLayout inputContainer;
    View bottomView;
    View inputLayout;
    ListView mentionListView;
    /**
     * Adapter of mentionListView, built in onCreate over commentTexts, which holds candidate user
     * ids returned by loadMentions rather than comment text.
     */
    MentionListAdapter mentionAdapter;
    View animatedIconContainer;
    ImageView attachImageView;
    WebpView attachWebpView;
    View attachLayout;
    LinearLayout emoticonPanelLayout;
    EmoticonPanelFragment emoticonPanel;
    PackageItemInfo stickerItemInfo;
    /**
     * Attachment waiting to go out with the next comment. It is set from the image picker result
     * or from the first item of a comment being edited, cleared to null by clearAttachImage, and
     * read by uploadAttachments and the comment post and update calls.
     */
    PostItem postItem;
    /**
     * Comment filter options; null means no filter. They are loaded from AppPreferences only for
     * joined users, passed to every post and comment load, replaced by the view-options dialog,
     * and dropped by checkMoimBlock when the user turns out not to be joined.
     */
    private PostsViewOptions viewOptions;
    String savedText;
    List<PostItem> postItems = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<PickInfo> pickInfos = new ArrayList<>();
    /**
     * Cursor state for paging the post's comments. loadPost replaces it with an empty PageInfo,
     * refreshPostDetail adopts the one cached with the Post, and loadComments moves its cursors
     * and flags as pages arrive; deleteComment lowers its total count.
     */
    PageInfo commentPageInfo = new PageInfo();
    List<String> commentTexts = new ArrayList<>();
    /**
     * Separate cursor state for paging the mention search results; loadMentions replaces it with
     * an empty PageInfo whenever it starts a new query and adopts the PageInfo of each accepted
     * response.
     */
    PageInfo commentPageInfo2 = new PageInfo();
    /**
     * Sequence number for mention searches. Each call to loadMentions increments it and sends it
     * along; a response that carries a lower number than the current one is dropped as stale, so
     * only the newest query fills the list.
     */
    int requestSeq = 0;
    private boolean isDestroyed = false;
    private boolean isEditing = false;
    private boolean isDisableToastShown = false;
    /**
     * When true, finish() broadcasts a refresh so the screen underneath reloads. It is set after
     * any change to the post, its comments, reactions or notices, and before the activity closes
     * on the error codes 2040008 and 2040017.
     */
    private boolean finishRequested = false;
    /**
     * Taken from the "moveToBottom" extra. showInputKeyboard acts once while it is true, clears it
     * and brings up the keyboard; updateCommentInput clears it when commenting is disabled so the
     * keyboard is never forced onto a disabled field.
     */
    private boolean isFiltering = false;
    /**
     * Taken from the "movToArtistPick" extra. In onCreate it makes the first load pass false as
     * refreshPostDetail's datasetChanged, and scrollToCommentsIfNeeded clears it after scrolling
     * once to the comment filter row.
     */
    private boolean isOwner = false;
    private boolean isSending = false;
    /**
     * Taken from the "needRefreshPost" extra, default true. When true onCreate hides the list and
     * fetches the post from the server; when false it draws the post already cached in
     * PostRepository and applies the bottom layout immediately.
     */
    private boolean isAutoScroll = true;
    /**
     * Comment to scroll to after the next load. It comes from the Intent, or is set to the id
     * returned after posting or editing a comment; the delayed scroll in scrollToComment resets it
     * to 0 so later reloads do not jump again.
     */
    private long lastCommentIdx = 0;
    /**
     * Attendance-check mode from the "eventConfirmAttendance" extra. While it is true and the user
     * is joined, updateBottomLayout shows the barcode and end-event buttons instead of the comment
     * bar; the no-permission broadcast turns it off.
     */
    private boolean confirmAttendance = false;
    long postIdx = 0;
    long moimIdx = 0;
    Comment editingComment;
    /**
     * Server translation of the post. Entry 0 is the title and entry i + 1 the description of post
     * item i, matching the order in which requestTranslation and applyTranslation build their text
     * lists.
     */
    TranslateInfo translateInfo = null;
    boolean isTranslated = false;              // 번역된 값을 보여주고 있는지여부
    /**
     * Per comment id: true while the translated text is shown. The entry is removed when that
     * comment is edited, and applyTranslation rebuilds the whole map from the translation cache
     * after a reload or language change.
     */
    HashMap<Long, Boolean> commentExpandedMap = new HashMap<>();
    /**
     * Per comment id: the translation fetched by translateComment. Only entry 0 of its translated
     * list is used, since each request sends a single description.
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
            if (action == null) {
                return;
            }
            if (AppUtils.actionPostUpdate.equals(action)) {
                // Only an update for this activity's moim triggers a reload; that reload uses the
                // blocking overlay rather than the swipe spinner and does not resync moim data.
                long moimIdx = intent.getLongExtra(MainActivity.extraMoimIdx, 0);
                if (moimIdx != MoimPostDetailActivity.this.moimIdx) {
                    return;
                }
                loadPostDefault(false, false, postIdx, true);
            } else if ("com.tordanex.bubble.playm.moim_apply_event_ended".equals(action)) {
                // Reloads with the swipe spinner and no moim resync. loadPost then reapplies the
                // bottom layout while attendance mode is on, and updateBottomLayout hides the
                // attendance buttons once the post reports its join check finished.
                loadPostDefault(false, true, postIdx, true);
            } else if ("com.tordanex.bubble.playm.moim_apply_event_check_no_permission".equals(action)) {
                // Leaving attendance mode first matters: the reload finds the attendance row still
                // visible, calls updateBottomLayout, and that call now takes the ordinary member
                // path and restores the comment bar.
                confirmAttendance = false;
                loadPostDefault(false, true, postIdx, true);
            }
        }
    };
    /**
     * Gate read by isInputAllowedFor. setInputEnabled(false) clears it when a post load starts or
     * a comment edit begins, and setInputEnabled(true) sets it again when the load answers or the
     * edit request returns.
     */
    private boolean isFirstLoad = true;
    // Comment Mention
    EditTextBackEvent mentionQuery;
    String mentionSearchQuery;
    ArrayList<String> excludedMentionUserIds = new ArrayList<>();          // 멘션에서 언급된 유저 아이디
    ArrayList<MentionSpan> mentionSpans = new ArrayList<>();               // 멘션으로 적용된 스팬 객체들
    /**
     * Keeps mention spans whole and starts mention searches. beforeTextChanged records the
     * MentionSpans touched by the coming edit, afterTextChanged deletes any of those whose text no
     * longer equals the stored name, and onTextChanged looks for an "@" token at the edit point
     * and searches members for it.
     */
    BanWordWatcher mentionTextWatcher = new BanWordWatcher() {

        boolean isSpanRemoving = false;                 // 스팬 삭제 작업인지 쿼리를 입력하는 건지 판별

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            // Deleting a span's text below fires this watcher again from inside this call; the
            // flag swallows exactly that nested pass and is cleared here, so the next real edit is
            // handled normally.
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
                        if (excludedMentionUserIds.contains(span.getUserIdx())) {
                            excludedMentionUserIds.remove(span.getUserIdx());
                        }
                    } else {
                        String currentContent = editable.subSequence(spanStartIndex, spanEndIndex).toString();
                        if (span.getName() != null && !span.getName().equals(currentContent)) {
                            // 스팬 내부가 수정된 경우 수정된 위치의 텍스트를 삭제한다.
                            String userId = span.getUserIdx();
                            if (excludedMentionUserIds.contains(userId)) {
                                excludedMentionUserIds.remove(userId);
                            }
                            editable.removeSpan(span);
                            editable.delete(spanStartIndex, spanEndIndex);
                            cursorPos = spanStartIndex;
                            isSpanRemoving = true;
                        }
                    }
                }
                // Spans are collected anew for each edit, so the list is emptied whether or not
                // any span was removed.
                mentionSpans.clear();
            } else {
                // -1 marks that no span was checked, so the caret is left where the edit put it.
                cursorPos = -1;
            }
            if (isSpanRemoving && cursorPos >= 0) {
                // 스팬 삭제 된 경우 커서를 설정한다.
                commentEditText.setSelection(cursorPos);
            }
            updateSendButtonState();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            super.beforeTextChanged(charSequence, start, count, after);
            if (isSpanRemoving) {
                return;
            }
            Editable editable = commentEditText.getEditableText();
            int end = start + count;

            MentionSpan[] spans = editable.getSpans(start, end, MentionSpan.class);
            if (spans.length > 0) {
                for (MentionSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);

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

            int end;
            // end is where the edit stops in the new text, used to find the "@" token there. A
            // deletion (count 0) ends at start and also empties the candidate list; inserting 3
            // characters at 10 ends at 13; replacing 2 characters by 1 at 3 gives 3 + 2 - 1 = 4.
            if (count == 0) {           // Text 가 삭제된 경우
                commentTexts.clear();
                mentionAdapter.notifyDataSetChanged();
                end = start;
            } else if (count > before) {      // 단어추가
                end = start + count;
            } else {
                end = start + before - count;
            }
            // The list is hidden on every edit and shown again only when a search returns
            // candidates.
            mentionListView.setVisibility(View.GONE);

            // No searches run for secret comments or once 10 users are mentioned, matching the cap
            // enforced when a candidate is picked.
            if (isCommentSecret() || excludedMentionUserIds.size() >= 10) {
                return;
            }
            // The pattern is "@" followed by non-whitespace characters; MoimUtils.findMatchAt is
            // asked for such a token at the end position worked out above.
            String match = MoimUtils.findMatchAt(charSequence.toString(), "@[^\\s]+", end);


            // A lone "@" has length 1 and starts no search. isReset true makes loadMentions start
            // from the first page with this token, after stripping the "@".
            if (match != null && match.length() > 1) {
                loadMentions(match, true);
            }
        }
    };
    /**
     * Handles the back key released inside the focused comment field when no fragment is stacked:
     * it returns to keyboard input mode, closes the emoticon panel if it is visible or reserved as
     * invisible, and clears the emoticon button's selected state.
     */
    EditTextKeyListener backKeyListener = new EditTextKeyListener() {
        @Override
        public void onKeyEvent(EditTextBackEvent editText, KeyEvent keyEvent, String text) {
            if (isDestroyed) {
                return;
            }
            if (getSupportFragmentManager().getBackStackEntryCount() <= 0 && editText.isFocused()
                    && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                currentInputMode = defaultInputMode;
                if (emoticonPanelLayout.getVisibility() == View.VISIBLE
                        || emoticonPanelLayout.getVisibility() == View.INVISIBLE) {
                    if (emoticonPanelLayout.getVisibility() == View.VISIBLE) {
                        // Records that this back press closed a visible panel; onBackPressed reads
                        // the flag, resets it and treats that press as handled instead of
                        // finishing the activity.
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

    /**
     * Mention-list paging state: isLoadingMore blocks overlapping page requests until a response
     * arrives, and isNearBottom turns true once loadThreshold (10) or fewer rows remain below the
     * visible ones.
     */
    boolean isLoadingMore = false;
    int loadThreshold = 10;
    boolean isNearBottom = false;
    /**
     * Pull-to-refresh resyncs moim data and reloads the post with the swipe spinner; its last
     * argument reaches refreshPostDetail as datasetChanged, so all rows get an animated change.
     */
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
            // Example: 50 rows with rows 35 to 40 visible gives 50 - (35 + 6) = 9, within
            // loadThreshold 10, so the next scroll-state change may request another page.
            isNearBottom = totalItemCount > 0 && (totalItemCount - (firstVisibleItem + visibleItemCount) <= loadThreshold);
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int newState) {
            if (isDestroyed) {
                return;
            }
            // The next page is requested on scroll-state changes only, not on every scroll event,
            // and only when the server reported more pages; loadMentions with isReset false reuses
            // the stored query and cursor.
            if (commentPageInfo2 != null && commentPageInfo2.isHasNextPage() && isNearBottom && !isLoadingMore) {
                loadMentions(null, false);
            }
        }
    };
    /**
     * Inserts the tapped candidate as a mention: the "@" token just before the caret is replaced
     * by the user's nickname wrapped in a MentionSpan plus a trailing space, subject to the
     * 10-mention cap and the 300-character limit.
     */
    AdapterView.OnItemClickListener mentionItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (isDestroyed || view == null || position < 0 || position >= mentionAdapter.getCount()) {
                return;
            }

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
            Editable editable = commentEditText.getText();
            if (editable == null) {
                return;
            }
            String currentText = editable.toString();

            // The token is searched one character before the caret, where typing leaves the last
            // character of "@name"; without a two-element range there is nothing to replace and
            // the list just closes.
            List<Integer> range = MoimUtils.findMatchRange(currentText, "@[^\\s]+", commentEditText.getSelectionStart() - 1);
            if (range == null || range.size() != 2) {
                mentionListView.setVisibility(View.GONE);
                return;
            }

            int start = range.get(0);
            int end = range.get(1);

            // Length after the swap, not counting the space added after the nickname. Example: 20
            // characters with "@ki" at 5..8 and nickname "Kimchi" gives 20 - 3 + 6 = 23, under
            // 300, so the insertion goes ahead.
            int expectedLength = currentText.length() - (end - start) + nickName.length();

            if (expectedLength > 300) {
                // 최대 텍스트 길이를 초과할 경우 remove mention list view
                mentionListView.setVisibility(View.GONE);
                showOverLimitToast();
                return;
            }

            // The span covers only the nickname and is EXCLUSIVE_EXCLUSIVE, so the appended space
            // and later typing stay outside it; the MentionSpan keeps the user id, and
            // getCommentText later swaps the nickname for the span's mention text.
            SpannableStringBuilder span = new SpannableStringBuilder(nickName);

            span.setSpan(new MentionSpan(itemId, nickName, getResources().getColor(R.color.clr_main)),
                    0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.append(" ");
            editable.replace(start, end, span);

            // The caret lands after the inserted space: with the token starting at 5 and "Kimchi "
            // being 7 characters long, at 12.
            commentEditText.setText(editable);
            int cursorPos = start + span.length();
            commentEditText.setSelection(cursorPos);

            // The id counts toward the 10-mention cap and is released again by afterTextChanged
            // when the span's text is deleted.
            if (!excludedMentionUserIds.contains(itemId)) {
                excludedMentionUserIds.add(itemId);
            }
            mentionListView.setVisibility(View.GONE);
        }
    };
    /**
     * Dispatches taps on the back button and the comment-bar controls. AppUtils.isActionAllowed
     * filters rapid taps, and isInputAllowedFor decides whether the comment controls react at all
     * while a load or an edit is in progress.
     */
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
            // The camera control: checkInputAllowed may show the one-time restriction toast, then
            // the image picker opens for a single attachment.
            if (viewId == sendButton.getId()) {
                checkInputAllowed();
                openImageFolder();

            } else if (viewId == animatedIconContainer.getId()) {
                // The preview area holds either a picked image or a sticker; tapping it runs
                // clearAttachImage, which hides the preview, empties the image view and drops
                // postItem.
                clearAttachImage();

            } else if (viewId == bottomView.getId()) {
                // The transparent area around the reaction picker closes it when tapped.
                hideEmotionChooser();

            } else if (viewId == doneButton.getId()) {
                sendComment();

            } else if (viewId == emoticonButton.getId()) {
                clickEmoticon(v);
            }
        }
    };
    /**
     * Callbacks from the emoticon panel fragment. A selected item is inserted into the text, with
     * useType passed on as insertEmoticon's drawable resource id; an installed or deleted item
     * becomes the sticker preview, and the send button state is recomputed after it.
     */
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
            updateSendButtonState();
        }

        @Override
        public void onItemDelete(PackageItemInfo packageItemInfo) {
            if (isDestroyed) {
                return;
            }
            showStickerItem(null, packageItemInfo);
            updateSendButtonState();
        }
    };

    /**
     * Input modes: defaultInputMode (0) is the keyboard and defaultMode (1) the emoticon panel.
     * showEmoticonPanel switches currentInputMode to defaultMode, and each path that hides the
     * panel switches it back; the keyboard listener uses it to close the panel when the keyboard
     * opens.
     */
    private int defaultInputMode = 0;
    private int defaultMode = defaultInputMode + 1;
    private int currentInputMode = defaultInputMode;
    /**
     * Set when a visible emoticon panel is closed by the back key or by hideEmoticonAndKeyboard;
     * onBackPressed resets it and treats that back press as handled.
     */
    public boolean isKeyboardHidden = false;
    /**
     * Last keyboard heights above minKeyboardHeight, per orientation. They are saved to
     * AppPreferences, restored in onCreate, and used as the emoticon panel's height; they stay 0
     * until a keyboard has ever been measured.
     */
    private int portraitKeyboardHeight = 0;
    private int landscapeKeyboardHeight = 0;
    /**
     * Computed lazily as 64 dp in pixels on the first keyboard callback; smaller reported sizes
     * are not stored as keyboard heights.
     */
    int minKeyboardHeight = -1;
    /**
     * Adapter callbacks for joined users, installed by updateBottomLayout. Each returns early once
     * the activity is destroyed and routes the event to the matching handler in this activity.
     */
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
            handleCommentClick(index);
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
            // While the swipe refresh runs, loadPost is about to replace the lists and reset
            // paging, so page loads are skipped instead of merging into a list that will be
            // discarded.
            if (swipeRefreshLayout.isRefreshing()) {
                // refresh 중
                return;
            }
            // loadComments with "next" prepends a page above the current comments and keeps the
            // scroll anchored; "pre" appends one below the last comment.
            loadComments("next");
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
        public void onRefreshClick() {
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
        public void onTranslationClick() {
            if (isDestroyed) {
                return;
            }
            // The first tap fetches the post translation; later taps only flip between original
            // and translated text already held in translateInfo and redraw the post items.
            if (translateInfo == null) {
                requestTranslation();
            } else {
                isTranslated = !isTranslated;
                updatePostTranslation();
            }
        }

        @Override
        public boolean isTranslationOn() {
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
            // The two values arrive in showEmotionChooser as the tapped button's y position and
            // width, from which the picker's top margin is computed; a second tap while the picker
            // is visible closes it.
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
        public void onMoreClick() {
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

        // Tells the adapter whether a comment's translation is shown; comments without an entry
        // read as not shown.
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
            // A comment without a stored translation is fetched first; otherwise its shown state
            // flips, the comment's translated text is set or cleared, and its row is redrawn with
            // animation.
            if (translateInfos.get(id) == null) {
                translateComment(id);
            } else {
                boolean isTranslated = false;
                if (commentExpandedMap != null && commentExpandedMap.get(id) != null) {
                    isTranslated = commentExpandedMap.get(id);
                }

                commentExpandedMap.put(id, !isTranslated);
                updateCommentTranslation(id);

                // The adapter position is the comment's index plus getFirstCommentPosition; e.g.
                // the third comment with comments starting at row 4 is row 6. An id not found
                // leaves index equal to comments.size().
                int index = 0;
                for (Comment c : comments) {
                    if (c.getCommentIdx() == id) {
                        break;
                    }
                    index++;
                }

                int offset = adapter.getFirstCommentPosition();

                setItemAnimationEnabled(true);
                adapter.notifyItemChanged(index + offset);
            }
        }
    };
    public static String activeTag;
    View commentLoadingBar;
    LinearLayout commentInputBar;
    EmoticonPanelFragment emoticonFragment;
    PackageItemInfo selectedPackage;
    LinearLayoutThatDetectsSoftKeyboard keyboardLayout;
    TextView commentSendButton;
    LinearLayout bottomBar;
    View commentNoDataView;
    EditTextBackEvent commentEditText;
    /**
     * Adapter callbacks for users who have not joined, installed by updateBottomLayout. Nearly
     * every action shows the not-joined toast; item taps still go to handleItemClick, whose vote,
     * map, file, link and join handlers check membership themselves, and the two long-press
     * callbacks do nothing.
     */
    private PostDetailAdapter.PostDetailListener adapterListener = new PostDetailAdapter.PostDetailListener() {
        @Override
        public void onUserClick(String userIdx) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onUserLongClick(String userIdx) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onEmotionListClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onApplyClick(PostItem item) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onApplyDetailClick(PostItem item) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        // The filter button opens ArtistPickInfoDialog here, not the view options used for joined
        // users.
        @Override
        public void onFilterClick() {
            if (isDestroyed) {
                return;
            }
            showOptionsDialog();
        }

        @Override
        public void onItemLongClickAt(int position) {

        }

        @Override
        public void onTranslateRequest(long itemIdx) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onPickMoreClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onCommentLongClickAt(int position) {

        }

        @Override
        public boolean isTranslationOn() {
            return false;
        }

        @Override
        public boolean onTranslationToggle(long translationId) {
            if (isDestroyed) {
                return false;
            }
            return false;
        }

        @Override
        public void onCommentClickAt(int position) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onCheckUsersClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onPreviousCommentsClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onTranslationClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onItemClickAt(int position) {
            if (isDestroyed) {
                return;
            }
            handleItemClick(position);
        }

        @Override
        public void onEmotionPickerOpen(int position, int count) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onNextCommentsClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onMoreClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onRefreshClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public boolean isFilterOn() {
            return viewOptions != null && viewOptions.isUseFilter();
        }
    };

    /**
     * Scrolls the list so the comment lastCommentIdx sits where its row currently is. The row's
     * top is measured now, while the old rows may still be laid out, and the scroll runs 10 ms
     * later, after the caller has refilled comments; the delayed step then clears lastCommentIdx.
     */
    private void scrollToComment() {
        if (lastCommentIdx <= 0) {
            return;
        }

        // 스크롤 오프셋 구하는 처리
        int commentCount = comments.size();
        if (commentCount == 0) {
            return;
        }
        int scrollOffset = 0;
        // The last comment is never measured, so when it is the target the scroll uses offset 0
        // and puts it at the top of the list.
        for(int i = 0; i < commentCount; i++) {
            if (i == commentCount - 1) {
                break;
            }
            Comment comment = comments.get(i);
            if (comment.getCommentIdx() == lastCommentIdx) {
                if (layoutManager != null) {
                    View targetView = layoutManager.findViewByPosition(adapter.getFirstCommentPosition() + i);
                    if (targetView != null) {
                        scrollOffset = targetView.getTop();
                    }
                }
                break;
            }
        }
        final int offset = scrollOffset;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed) {
                    return;
                }
                int firstTargetPosition = adapter.getFirstCommentPosition();
                // If the id is no longer among the comments, the first comment row becomes the
                // target.
                int targetPosition = firstTargetPosition;
                for(int i = 0; i < comments.size(); i++) {
                    Comment comment = comments.get(i);
                    if (comment.getCommentIdx() == lastCommentIdx) {
                        targetPosition = firstTargetPosition + i;
                        break;
                    }
                }
                lastCommentIdx = 0;
                layoutManager.scrollToPositionWithOffset(targetPosition, offset);
            }
        }, 10L);
    }

    /**
     * Builds the long-press menu for one comment; adapterPosition is an index into comments. Copy
     * appears when there is text, emoticon details for a sticker with store details, translation
     * settings always, edit for one's own comment when the post allows edits, then either delete
     * or report.
     */
    private void showCommentMenu(int adapterPosition) {
        final Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) {
            return;
        }
        final boolean isMyPost = UserInfoManager.inst().getMyUserIdx().equals(post.getUserIdx());
        AppUtils.toggleSoftKeyboard(this);
        // A stale or out-of-range index shows no menu.
        if (comments.isEmpty() || comments.size() <= adapterPosition || adapterPosition < 0) {
            return;
        }
        final Comment comment = comments.get(adapterPosition);
        final CustomAlertDialog dialog = new CustomAlertDialog(MoimPostDetailActivity.this);
        final ArrayList<DialogItem> itemArrayList = new ArrayList<>();
        final String useridx = comment.getUseridx();
        boolean isMyComment = useridx.equals(UserInfoManager.inst().getMyUserIdx());
        if (comment.getDescription() != null && !comment.getDescription().isEmpty()) {
            itemArrayList.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_post_detail_comment_long_press_comment_copy), null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDestroyed) {
                        return;
                    }
                    dialog.dismiss();
                    String description = comment.getDescription();
                    if (description == null || description.isEmpty()) {
                        return;
                    }
                    // The stored description is passed through makeMentionSpannable, as for
                    // display, before copying, so mentions reach the clipboard in their displayed
                    // form.
                    description = MoimUtils.makeMentionSpannable(MoimPostDetailActivity.this, moimIdx, description, null).toString();
                    com.soldeno.lysn.tools.AppUtils.copyToClipboard(MoimPostDetailActivity.this, description);
                    AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_copy_in_clipboard), Toast.LENGTH_SHORT);
                }
            }));
        }

        // 이모티콘 상세보기 처리 되는 내용
        if (AppUtils.emoticonDetailEnabled && comment.getCommentItemList().size() != 0 && comment.getCommentItemList().get(0) != null &&
                comment.getCommentItemList().get(0).getEmoticon() != null) {
            String emoticon = comment.getCommentItemList().get(0).getEmoticon();
            PackageItemInfo pinfo = EmoticonManager.getInstance().findDefaultItem(MoimPostDetailActivity.this, emoticon);
            PackageItemInfo sticker = EmoticonManager.getInstance().loadItem(MoimPostDetailActivity.this, emoticon);
            // When a default item exists and is a built-in sticon or is found by id, infoName
            // stays null and no details entry appears; otherwise the loaded sticker's name is used
            // whenever one loads.
            String infoName = null;
            if (pinfo != null) {
                if (EmoticonManager.getSticonResourceIds(MoimPostDetailActivity.this).containsKey(pinfo.getItemName()) ||
                        EmoticonManager.getInstance().findItemById(emoticon) != null) {
                    infoName = null;
                } else if (sticker != null) {
                    infoName = sticker.getItemName();
                }
            } else if (sticker != null) {
                infoName = sticker.getItemName();
            }

            if (infoName != null) {
                final String finalInfoName = infoName;
                itemArrayList.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.emoticon_view_detail_information), null, false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), DontalkWebViewActivity.class);
                        // The same webview mode 11 and "itemName" extras are used as in the post
                        // menu's onEmoticonDetail.
                        intent.putExtra("dontalk_webview_mode", 11);
                        intent.putExtra("itemName", finalInfoName);
                        startActivity(intent);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }));
            }
        }
        itemArrayList.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.translate_translation_setting), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                if (isDestroyed) {
                    return;
                }
                dialog.dismiss();
                showTranslateSettingFragment();
            }
        }));
        // Editing is offered only for one's own comment and only while the post's modify flag is
        // 1.
        if (isMyComment && post.getCommentModifyFlag() == 1) {
            itemArrayList.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_post_detail_comment_long_press_comment_edit), null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDestroyed) {
                        return;
                    }
                    dialog.dismiss();
                    // The post must still be in PostRepository's cache, and checkCommentEditable
                    // repeats the modify-flag check at tap time, showing a toast when it fails.
                    if (PostRepository.Companion.getInstance().getPost(postIdx) == null) {
                        return;
                    }
					if (!checkCommentEditable()) {
					    return;
					}
                    // Edit mode: setInputEnabled(false) with isEditing true makes
                    // isInputAllowedFor accept only the comment-bar controls and back until
                    // writeComment's callback re-enables input or a reload leaves edit mode.
                    setInputEnabled(false);
                    isEditing = true;
                    editingComment = comment;
                    String description = editingComment.getDescription();
                    if (description != null && !description.isEmpty()) {
                        commentEditText.setText(MoimUtils.makeMentionSpannable(MoimPostDetailActivity.this, moimIdx, description, new MoimUtils.TextClickListener() {
                            @Override
                            public void onMentionClick(String userIdx) {
                                if (isDestroyed) {
                                    return;
                                }
                                openProfile(userIdx);
                            }

                            @Override
                            public void onLinkClick(String link) {

                            }
                        }));
                    }
                    if (editingComment.getCommentItemList() != null && editingComment.getCommentItemList().size() > 0) {
                        if (editingComment.getCommentItemList().get(0) != null) {
                            PostItem item = editingComment.getCommentItemList().get(0);
                            int type = item.getItemType();
                            // Item type 0 is a sticker. It is looked up by id, then loaded, and
                            // finally a new PackageItemInfo holding just the id is made, so the
                            // preview and submitComment always have a selectedPackage.
                            if (type == 0) {
                                // 이모티콘의 경우 이모티콘영역으로 올려서 붙임
                                selectedPackage = EmoticonManager.getInstance().findItemById(item.getEmoticon());
                                if (selectedPackage != null) {
                                    showStickerItem(null, selectedPackage);
                                } else {
                                    selectedPackage = EmoticonManager.getInstance().loadItem(MoimPostDetailActivity.this, item.getEmoticon());
                                    if (selectedPackage == null) {
                                        selectedPackage = new PackageItemInfo();
                                        selectedPackage.setItemId(item.getEmoticon());
                                    }
                                    showStickerItem(null, selectedPackage);
                                }
                                updateSendButtonState();
                            } else if (type == 1 || type == 2) {
                                // 사진 비디오의 경우 사진영역에 이미지를 붙여쓴다
                                postItem = item;
                                showImageItem(item);
                            }
                        }
                    }
                    if (commentEditText.getText() != null) {
                        commentEditText.setSelection(commentEditText.getText().toString().length());
                    }
                    // force bypasses the post's comment-use flag so the bar stays visible and
                    // usable while editing.
                    updateCommentInput(true);
                }
            }));
        }
        // Delete is offered to the comment's author when removal is allowed, to an author who also
        // wrote the post, and through canManageComment to the post author, managers and
        // sub-managers. When delete is not offered, someone else's comment gets a report entry
        // instead.
        final boolean canManageComment = canManageComment();
        if (((isMyComment && post.getCommentRemoveFlag() == 1) || (isMyComment && isMyPost) || canManageComment)) {
            String message = getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_post_detail_comment_long_press_comment_delete);
            itemArrayList.add(new DialogItem(message, null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDestroyed) {
                        return;
                    }
                    dialog.dismiss();
                    // Checked again at tap time: an author without manager rights cannot delete
                    // while the post's removal flag is not 1, and gets a toast instead.
                    if (isMyComment && !canManageComment && !isCommentRemoved()) {
                        AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(com.tordanex.bubble.playm.R.string.toast_msg_disable_delete_comment), Toast.LENGTH_LONG);
                        return;
                    }
                    deleteComment(comment.getCommentIdx());
                }
            }));
        } else if (!isMyComment) {
            // Reports of others' comments carry the commenter's nickname and the mention-converted
            // text, or the empty-description placeholder when the comment has no text.
            itemArrayList.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_post_detail_comment_long_press_comment_redbell), null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDestroyed) {
                        return;
                    }
                    dialog.dismiss();
                    String description = comment.getDescription();
                    if (description == null || description.isEmpty()) {
                        description = getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_red_bell_activity_report_empty_description);
                    }
                    description = MoimUtils.makeMentionSpannable(MoimPostDetailActivity.this, moimIdx, description, null).toString();
                    String reportedName = MoimUtils.getUserNickname(MoimPostDetailActivity.this, moimIdx, useridx);
                    reportPost(postIdx, comment.getCommentIdx(), reportedName, description);
                }
            }));
        }
        if (itemArrayList.size() > 0) {
            dialog.setVerticalButtons(itemArrayList);
            dialog.show();
        }

    }

    /**
     * Opens the linked calendar event with request code 7000; onActivityResult reloads on result
     * 100 and, on 101, finishes when this post has one item or none, else reloads.
     */
    private void openEventDetail(PostItem item) {
        if (isDestroyed || item == null) {
            return;
        }
        Intent i = new Intent(this, EventDetailActivity.class);
        i.putExtra(MainActivity.KEY_CALENDAR_IDX, item.getCalendarIdx());
        i.putExtra(MainActivity.KEY_MOIM_IDX, moimIdx);
        i.putExtra("eventMode", 1);
        i.putExtra("HideMoveToOriginPost", true);
        startActivityForResult(i, 7000);

    }

    /**
     * Edits the comment filter; a change resets comment paging and reloads the post with the swipe
     * spinner so the new filter applies from the first page.
     */
    private void showViewOptions() {
        if (isDestroyed) {
            return;
        }
        if (viewOptions == null) {
            viewOptions = new PostsViewOptions();
        }
        PostsViewOptionDialog dlg = new PostsViewOptionDialog(this);
        dlg.configure(moimIdx, viewOptions, 2, new PostsViewOptionDialog.OptionResultListener() {
            @Override
            public void onResult(boolean changed, PostsViewOptions options) {
                if (isDestroyed) {
                    return;
                }
                viewOptions = options;
                if (changed) {
                    commentPageInfo = new PageInfo();
                    loadPostDefault(false, true, postIdx, true);
                }
            }
        });
        dlg.show();
    }

    /**
     * Opens the post's media in the contents viewer with request code 5000, passing selectedIndex
     * 100, the post's ids, author, creation time and the tapped item's attach key.
     */
    private void openContentsViewer(PostItem item) {
        if (isDestroyed) {
            return;
        }
        hideEmoticonAndKeyboard();
        final Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) {
            return;
        }
        PostExtras extras = new PostExtras();
        extras.setSelectedIndex(100);
        extras.setMoimIdx(moimIdx);
        extras.setPostIdx(postIdx);
        extras.setUserIdx(post.getUseridx());
        extras.setCreatedAt(post.getCreated());
        extras.setContent(item.getAttachKey());
        Intent i = new Intent(MoimPostDetailActivity.this, ContentsViewerActivity.class);
        i.putExtra("extras", extras);
        startActivityForResult(i, 5000);

    }

    /**
     * Shows the emoticon panel in place of the keyboard. The panel's grid is redrawn for its
     * current package, the window switches to ADJUST_PAN so the layout does not shrink, and the
     * panel takes the stored keyboard height for the current orientation, 0 when none was ever
     * stored.
     */
    private void showEmoticonPanel() {
        if (emoticonFragment.getGridAdapter() != null) {
            PackageInfo info = emoticonFragment.getGridAdapter().getPackageInfo();
            if (info != null) {
                emoticonFragment.showPackageItems(info);
            }
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commentInputBar.setVisibility(View.VISIBLE);
        currentInputMode = defaultMode;
        emoticonButton.setSelected(true);
        int defaultHeight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeKeyboardHeight : portraitKeyboardHeight;
        commentInputBar.getLayoutParams().height = defaultHeight;
        AppUtils.toggleSoftKeyboard(this);
    }

    /**
     * The member list fragment, in mode 2 for this post, covers the whole content area and goes on
     * the back stack, so onBackPressed pops it before anything else.
     */
    private void showUsersList() {
        Fragment f = new MoimMemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(MainActivity.KEY_MOIM_IDX, moimIdx);
        bundle.putLong(MainActivity.KEY_POST_IDX, postIdx);
        bundle.putInt("mode", 2);
        f.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, f, "MoimUsersListFragment")
                .addToBackStack("MoimUsersListFragment")
                .commit();
    }

    private void showOverLimitToast() {
        String msg = getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_create_over_limit_name);
        AppUtils.showToastMessage(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Returns from the emoticon panel to the keyboard. With a known keyboard height, the panel
     * stays in place for 190 ms under ADJUST_PAN while the keyboard opens, then is removed and
     * ADJUST_RESIZE restored; without one, it is removed at once and the keyboard requested with
     * SHOW_IMPLICIT (flag 1).
     */
    private void hideEmoticonPanel() {
        currentInputMode = defaultInputMode;
        int defaultHeight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeKeyboardHeight : portraitKeyboardHeight;
        if (defaultHeight > 0) {
            if (commentInputBar.getVisibility() == View.VISIBLE) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            AppUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed) {
                        return;
                    }
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    commentInputBar.setVisibility(View.GONE);
                }
            }, 190L);
        } else {
            commentInputBar.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(commentEditText, 1);
            }
            commentEditText.requestFocus();
        }
        emoticonButton.setSelected(false);
    }

    /**
     * Only joined users can open the map; mode 1 and the item's location go to
     * MoimMapViewActivity.
     */
    private void openMapView(PostItem item) {
        if (item == null) {
            return;
        }
        if (!MoimUtils.isJoined(moimIdx)) {
            showNotJoinedToast();
            return;
        }
        Intent i = new Intent(MoimPostDetailActivity.this, MoimMapViewActivity.class);
        i.putExtra("mode", 1);
        i.putExtra("location", item.getLocation());
        startActivity(i);
    }
    WebpView webpView;
    private boolean isCommentSending = false;

    /**
     * Caps the comment field at maxLength characters (300 in initViews), keeping as much of an
     * insert as fits and never splitting a surrogate pair; any refusal or truncation shows the
     * over-limit toast.
     */
    class MaxLengthFilter implements InputFilter {
        private final int maxLength;

        MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
            // Room left once the replaced range is freed. Example: max 300, 298 characters
            // present, nothing selected and 5 pasted gives remain 2, so only the first 2 pasted
            // characters are kept.
            int remain = maxLength - (dest.length() - (destEnd - destStart));
            if (remain <= 0) {
                showOverLimitToast();
                return "";
            } else if (remain >= sourceEnd - sourceStart) {
                return null;
            } else {
                int keep = remain + sourceStart;
                // If the cut would end on the first half of a surrogate pair, one more character
                // is dropped; if that leaves nothing, the insert is refused.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == sourceStart) {
                        showOverLimitToast();
                        return "";
                    }
                }
                showOverLimitToast();
                return source.subSequence(sourceStart, keep);
            }
        }
    }
    /**
     * Opens the keyboard once when the activity was started with "moveToBottom". checkInputAllowed
     * may show the restriction toast, the flag is cleared so later loads do not reopen the
     * keyboard, and the focus request waits 50 ms and is skipped when the field is disabled.
     */
    private void showInputKeyboard() {
        if (isFiltering) {
            checkInputAllowed();
        }
        if (!isFiltering) {
            return;
        }
        isFiltering = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed) return;
                if(commentEditText.isEnabled() == false )return;
                commentEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null)
                    imm.showSoftInput(commentEditText, InputMethodManager.SHOW_FORCED);
            }
        }, 50L);
    }

    /**
     * Opens a member's profile with request code 9999; result 1001 refreshes the post and
     * refetches moim state. Members whose status is 4 get the left-member alert instead.
     */
    private void openProfile(String userIdx) {
        if (userIdx == null || userIdx.length() <= 0) return;
        AppUtils.toggleSoftKeyboard(this);

        // 4: the user has left the moim
        if (MoimUtils.getUserStatus(moimIdx, userIdx) == 4) {
            AppUtils.showLeftMemberAlert(this, null);
            return;
        }

        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra("call_location", ProfileBaseFragment.ProfileType.MOIM);
        startActivityForResult(intent, 9999);
    }

    private void showNotJoinedToast() {
        AppUtils.showToastMessage(this, getString(R.string.moim_not_join_toast_message), Toast.LENGTH_SHORT);
    }

    /**
     * Explains a refused rejoin. A period of 0 is shown as 180 days, and the date line is built
     * from the parsed timestamp with Calendar's zero-based month plus 1; when parsing fails only
     * the first message is shown.
     */
    private void showRejoinFailedDialog(int rejoinablePeriod, String rejoinableDate) {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);

        if (rejoinablePeriod == 0) rejoinablePeriod = 180;
        String msg1 = String.format(getString(R.string.moim_membership_drop_out_rejoin_failed_message), rejoinablePeriod);

        String msg2 = null;
        if (rejoinableDate != null) {
            try {
                Date date = com.soldeno.lysn.tools.AppUtils.getTimestampFormat().parse(rejoinableDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                msg2 = getString(R.string.moim_membership_drop_out_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        dialog.setTitleMessageButtonsWithListener(msg1, msg2, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void hideEmotionChooser() {
        if (emotionChooseView != null) {
            emotionChooseView.setVisibility(View.GONE);
        }
    }

    private void showNoticeCheckMemberList() {
        hideEmoticonAndKeyboard();
        MoimNoticeCheckFragment moimNoticeCheckFragment = new MoimNoticeCheckFragment(moimIdx, postIdx);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, moimNoticeCheckFragment, "MoimNoticeCheckMemberListFragment").
        addToBackStack("MoimNoticeCheckMemberListFragment").
        commit();
    }

    /**
     * Moim-level report (mode 1). The fragment's progress shows while MoimRepository.postRedbell
     * runs; error code 0 closes the activity, and 2040008 or 2040017 close it with finishRequested
     * so the previous screen refreshes.
     */
    private void showRedbellFragment() {
        final RedbellReportFragment reportFragment = new RedbellReportFragment();
        reportFragment.setReportMode(1);
        reportFragment.setReportListener(new RedbellReportFragment.ReportListener() {
            @Override
            public void onReport(String reason) {
                if (isDestroyed) return;
                if (reason != null) {
                    reportFragment.setProgressVisibility(View.VISIBLE);
                    MoimRepository.MoimResponseCallback moimResponse = new MoimRepository.MoimResponseCallback() {
                        @Override
                        public void onResult(boolean bSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
                            if (isDestroyed) return;
                            if (getFragmentManager() == null) return;
                            reportFragment.setProgressVisibility(View.GONE);
                            reportFragment.close();
                            if (response != null) {
                                if (response.getErrorCode() == 0) {//완료
                                    finish();
                                } else if (response.getErrorCode() == 2040008 || response.getErrorCode() == 2040017) {
                                    finishRequested = true;
                                    finish();
                                }
                            }
                        }
                    };
                    MoimRepository.Companion.getInstance().postRedbell(MoimPostDetailActivity.this, moimIdx, reason, moimResponse);
                }
            }
        });
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, reportFragment, "RedbellFragment").addToBackStack("RedbellFragment").commit();
    }

    /**
     * Handles profile setup started by openMoimProfileSet (request 8000, success when the result
     * code is 100): it reapplies the bottom layout, reloads the post and, for a pending join
     * request, shows a dialog to wait for approval.
     */
    private void handleJoinResult(boolean success, int errorCode) {
        if (isDestroyed) return;
        if (success) {
            updateBottomLayout();
            loadPostDefault(true, false, postIdx, false);
            MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
            if (moimInfo != null && moimInfo.getRelationStatus() != null && moimInfo.getRelationStatus().equals("joinRequest")) {
                CustomAlertDialog alert = new CustomAlertDialog(this);
                alert.setTitleMessageButtons(getString(R.string.wibeetalk_moim_join_alret_wait_allow), null, null);
                alert.show();
            }
        }
        // These codes close the activity whether or not the join succeeded.
        if (errorCode == 2040008 || errorCode == 2040017) {
            finishRequested = true;
            finish();
        }
    }

    /**
     * Opens translation settings; when the fragment detaches, applyTranslation drops translations
     * whose target language changed and refreshPostDetail redraws with animation.
     */
    private void showTranslateSettingFragment() {
        hideEmoticonAndKeyboard();
        TranslationSettingFragment translationSettingFragment = TranslationSettingFragment.Companion.newInstance(1, moimIdx, null, new TranslationSettingFragment.OnDetachListener() {
            @Override
            public void onFragmentDetached() {
                if (isDestroyed) return;
                applyTranslation();
                refreshPostDetail(true);
            }
        });
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, translationSettingFragment, "TranslateSettingFragment")
                .addToBackStack("TranslateSettingFragment").
                commit();
    }

    /**
     * Places and shows the reaction picker next to the tapped button when the user already reacted
     * or the post allows reactions; otherwise a toast explains reactions are unavailable.
     */
    private void showEmotionChooser(int y, int emotionButtonWidth) {
        final int verticalPadding = AppUtils.dpToPx(this, 3.0f);

        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) return;
        if (post.getMyEmotionInfo() != null && post.getMyEmotionInfo().getEmotionIdx() != null || post.getEmotionUseFlag() == 1) {
            // 이모지 선택창 위치를 버튼 위치에 따라 위아래 적절한 곳에 배치
            final int topLimit = (getResources().getDimensionPixelSize(R.dimen.dontalk_main_title_height) + getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_chat_input_height) + verticalPadding);
            // bottomLimit is the picker layout's own measured height, the room it needs above the
            // button.
            final int bottomLimit = (bottomLayout.getMeasuredHeight());
            int top;
            // The chooser goes above the button when there is room for its height, otherwise
            // below. With topLimit 300 and bottomLimit 200: y=900 gives 900-300-200 = 400; y=400
            // gives 400-300+height.
            top = (y - topLimit >= bottomLimit) ? y - topLimit - bottomLimit : y - topLimit + emotionButtonWidth;
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            layoutParams.setMargins(AppUtils.dpToPx(this, 10.0f), top, 0, 0);

            bottomLayout.setLayoutParams(layoutParams);

            // 데이터 처리하고 나서 보여주기
            emotionChooseView.setData(post.getMyEmotionInfo() != null ? post.getMyEmotionInfo().getEmotionType() : 0);

            emotionChooseView.setVisibility(View.VISIBLE);
        } else {
            AppUtils.showToastMessage(this, getString(R.string.moim_post_not_support_like), Toast.LENGTH_SHORT);
        }

    }

    /**
     * Opens a vote for joined users with request code 1234, whose result is handled by
     * onContentsViewerResult.
     */
    private void openVoteDetail(PostItem postItem) {
        if (postItem == null) return;
        if (MoimUtils.isJoined(moimIdx) == false) {
            showNotJoinedToast();
            return;
        }

        Vote vote = postItem.getVote();
        if (vote == null) return;
        long voteIdx = vote.getVoteIdx();

        Intent intent = new Intent(this, VoteDetailActivity.class);
        intent.putExtra("voteIdx", voteIdx);
        intent.putExtra("postIdx", postItem.getPostIdx());
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra("moimVoteList", true);
        startActivityForResult(intent, 1234);
    }


    /**
     * -1 is passed on as emotionUseFlag to the shared post menu.
     */
    private void showPostActionMenu() {
        showPostActionMenu(-1);
    }

    private void showOptionsDialog() {
        ArtistPickInfoDialog dialog = new ArtistPickInfoDialog(this);
        dialog.show(); 
    }

    /**
     * Shows the shared post menu and maps its actions onto this activity: notice changes go
     * through setHomeNotice or deletePost, reports through reportPost, moves through movePost,
     * edits through MoimPostingActivity with request code 6000, and deletion and sharing through
     * PostRepository.
     */
    private void showPostActionMenu(int emotionUseFlag) {
        MoimUtils.showPostMenuDialog(this, postIdx, true, emotionUseFlag, new MoimUtils.PostMenuListener() {
            @Override
            public void onTranslate() {
                if (isDestroyed) return;
                showTranslateSettingFragment();
            }

            @Override
            public void onHomeNotice(long postIdx) {
                // Post type 2 with third argument 0 is sent for a home notice, 4 with 0 for a free
                // notice, and 2 with 1 for onBothNotice.
                setHomeNotice(postIdx, 2, 0);
            }

            @Override
            public void onFreeNotice(long postIdx) {
                setHomeNotice(postIdx, 4, 0);
            }

            @Override
            public void onRedbell(long postIdx) {
                if (isDestroyed) return;
                Post post = PostRepository.Companion.getInstance().getPost(postIdx);
                if (post == null) return;

                // The report text is the concatenated descriptions of type-8 items; without any it
                // falls back to the title, then to the empty-description placeholder, and it is
                // mention-converted before reportPost runs with comment id -1.
                StringBuilder reportBuilder = new StringBuilder();
                if (post.getPostItemList() != null && post.getPostItemList().size() != 0) {
                    for (PostItem postItem : post.getPostItemList()) {
                        if (postItem.getItemType() == 8) {
                            reportBuilder.append(postItem.getDescription());
                        }
                    }
                }
                if (reportBuilder.toString().isEmpty()) {
                    if (post.getTitle() == null || post.getTitle().length() == 0) {
                        reportBuilder = new StringBuilder(getString(R.string.wibeetalk_moim_red_bell_activity_report_empty_description));
                    } else {
                        reportBuilder = new StringBuilder(post.getTitle());
                    }
                }

                String nickName = MoimUtils.getUserNickname(MoimPostDetailActivity.this, moimIdx, post.getUseridx());
                StringBuilder report2 = new StringBuilder(MoimUtils.makeMentionSpannable(MoimPostDetailActivity.this, moimIdx, reportBuilder.toString(), null).toString());
                reportPost(postIdx, -1L, nickName, report2.toString());
            }

            @Override
            public void onMove(long postIdx) {
                // MoimUtils.requestMoveMenu drives the loading overlay through onLoadingChanged
                // and reports the chosen menu, which movePost applies.
                MoimUtils.requestMoveMenu(MoimPostDetailActivity.this, moimIdx, postIdx, new MoimUtils.MenuMoveListener() {
                    @Override
                    public void onLoadingChanged(boolean loading) {
                        if (isDestroyed) return;
                        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onMenuSelected(MoimMenu menu) {
                        if (isDestroyed) return;
                        movePost(postIdx, menu);
                    }
                });
            }

            @Override
            public void onEditPost(long postIdx) {
                if (isDestroyed) return;
                Post post = PostRepository.Companion.getInstance().getPost(postIdx);
                if (post == null) return;

                Intent intent = new Intent(MoimPostDetailActivity.this, MoimPostingActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, post.getMoimIdx());
                intent.putExtra(MainActivity.EXTRA_MENU_IDX, post.getMenuIdx());
                intent.putExtra(MainActivity.EXTRA_POST_IDX, post.getPostIdx());
                intent.putExtra("mode", 1);
                startActivityForResult(intent, 6000);
            }

            @Override
            public void onDelete(long postIdx) {
                if (isDestroyed) return;
                // finishRequested is set before the request for post type 2 and again in the
                // callback for every result; the activity closes only when deletion succeeds.
                if (PostRepository.Companion.getInstance().getPost(postIdx).getPostType() == 2) {
                    finishRequested = true;
                }
                loadingView.setVisibility(View.VISIBLE);
                PostRepository.Companion.getInstance().deletePost(MoimPostDetailActivity.this, postIdx, UserInfoManager.inst().getMyUserIdx(), new PostRepository.ResultCallback() {
                    @Override
                    public void onResult(boolean success, int errCode) {
                        if (isDestroyed) return;
                        finishRequested = true;
                        loadingView.setVisibility(View.GONE);
                        if (success) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onShare(long postIdx) {
                if (isDestroyed) return;
                loadingView.setVisibility(View.VISIBLE);
                // Reloads the post before sharing: a blinded post is announced and closes the
                // activity; otherwise a share message goes to PostSendFriendSelectActivity, then
                // translations are re-derived and the post is redrawn and reloaded.
                PostRepository.Companion.getInstance().loadPostDetail(postIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), null, 0L, new PostRepository.PostCallback() {
                    @Override
                    public void onResult(boolean success, Post post, int errCode) {
                        if (isDestroyed) return;
                        loadingView.setVisibility(View.GONE);
                        if (success && errCode == 0 && post != null) {
                            if (post.isBlindPost()) {
                                Intent intent = new Intent(AppUtils.ACTION_MOIM_ACTIVITY_DATA_SET_CHANGED);
                                sendBroadcast(intent);
                                AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.blind_redbell_post), Toast.LENGTH_SHORT);
                                finish();
                                return;
                            } else {
                                ChatMessage chatMessage = PostRepository.Companion.getInstance().buildShareMessage(MoimPostDetailActivity.this, post);
                                Intent intent = new Intent(MoimPostDetailActivity.this, PostSendFriendSelectActivity.class);
                                ArrayList<ChatMessage> talkInfo = new ArrayList<>();
                                talkInfo.add(chatMessage);
                                intent.putExtra("talkInfo", talkInfo);
                                startActivity(intent);
                                applyTranslation();
                                refreshPostDetail(true);
                                loadPostDefault(true, false, postIdx, false);
                            }
                        }
                        // Runs for every result, including after a share was started; 2040008 and
                        // 2040017 then close the activity.
                        ErrorCode.onShowErrorToast(MoimPostDetailActivity.this, errCode, null);
                        if (errCode == 2040008 || errCode == 2040017) {
                            finishRequested = true;
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onRegularSet(long postIdx) {
                // Both onRegularSet and onFanNotice call deletePost, which removes the notice
                // status through PostRepository.deleteNotice, each with its own success toast.
                deletePost(postIdx, getString(R.string.moim_post_notice_unregistration_success));
            }

            @Override
            public void onEmoticonDetail(long postIdx, String title) {
                if (isDestroyed) return;
                Post post = PostRepository.Companion.getInstance().getPost(postIdx);
                if (post == null) return;

                Intent intent = new Intent(MoimPostDetailActivity.this, DontalkWebViewActivity.class);
                intent.putExtra("dontalk_webview_mode", 11);
                intent.putExtra("itemName", title);
                startActivity(intent);
            }

            @Override
            public void onBothNotice(long postIdx) {
                setHomeNotice(postIdx, 2, 1);
            }

            @Override
            public void onFanNotice(long postIdx) {
                deletePost(postIdx, getString(R.string.release_notification_free_notice));
            }
        });
    }

     /**
      * Translates one comment into the moim's translation language. The comment is looked up in
      * the cached post, then in comments; nothing happens without a language. On return the
      * translation is stored, marked shown when present, applied to the comment, and its row
      * redrawn with animation.
      */
     private void translateComment(final long commentIdx) {
        if (isDestroyed) return;
        if (postIdx <= 0 || moimIdx <= 0 || commentIdx < 0) return;
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) return;

        Comment comment = post.getComment(commentIdx);
        if (comment == null) {
            if (comments != null && comments.size() > 0) {
                for (Comment c : comments) {
                    if (c == null) continue;
                    if (c.getCommentIdx() == commentIdx) {
                        comment = c;
                        break;
                    }
                }
            }
        }
        if (comment == null) return;

        String lang = MoimUtils.getTranslateLang(this, moimIdx);
        if (lang == null) return;

        ArrayList<String> description = new ArrayList<>();
        description.add(comment.getDescription());

        loadingView.setVisibility(View.VISIBLE);
        TranslateManager.getInstance().translateCached(this, description, null, lang, 1, true, new TranslateTask.TranslateCallback() {
            @Override
            public void onTranslated(TranslateInfo translateInfo) {
                if (isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                translateInfos.put(commentIdx, translateInfo);
                if (translateInfo != null) commentExpandedMap.put(commentIdx, true);
                updateCommentTranslation(commentIdx);
                int index = 0;
                for (Comment c : comments) {
                    if (c.getCommentIdx() == commentIdx) break;
                    index++;
                }
                int pos = adapter.getFirstCommentPosition();
                setItemAnimationEnabled(true);
                adapter.notifyItemChanged(pos + index);
            }
        });

    }
    View commentLayout;
    View infoLayout;
    ArrayList<String> excludedUserIds = new ArrayList<>();

    /**
     * 게시물 항목 클릭 처리
     *
     * @param position
     */
    private void handleItemClick(int position) {
        // Routes a tap on a post item by type (position indexes postItems): 0 redraws its row, 1
        // to 3 open the contents viewer, 4 the file menu, 5 the vote, 6 the map, 7 the link, 9 the
        // calendar event and 10 the apply flow; other types do nothing.
        PostItem item = postItems.get(position);
        switch (item.getItemType()) {
            case 0: {
                setItemAnimationEnabled(true);
                adapter.notifyItemChanged(adapter.getFirstPostItemPosition() + (position));
                break;
            }
            case 1:
            case 2:
            case 3: {
                openContentsViewer(item);
            }
            break;
            case 4: {
                showFileOptions(item);
            }
            break;
            case 5:
                openVoteDetail(item);
                break;
            case 6:
                openMapView(item);
                break;
            case 7:
                if(item.getUrlLink() != null) {
                    String url = item.getUrlLink();
                    if (!item.getUrlLink().startsWith("http://") && !item.getUrlLink().startsWith("https://"))
                        url = "http://" + url;
                    openLink(url);
                }
                break;
            case 9:
                openEventDetail(item);
                break;
            case 10:
                handleJoin(item);
                break;
            default:
                break;
        }
    }

    /**
     * Requests a translation of the whole post. The text list has the title first and each item's
     * description after it in item order, so the result lines up with updatePostTranslation's
     * mapping; descriptions over 1000 characters are sent as empty strings.
     */
    private void requestTranslation() {
        if(isDestroyed) return;
        if(postIdx <= 0 || moimIdx <= 0) return;

        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if(post == null) return;

        String lang = MoimUtils.getTranslateLang(this, moimIdx);
        if(lang == null) return;

        ArrayList<String> texts = new ArrayList<>();
        int overLengthIdx = -1;
        texts.add(post.getTitle());
        for(PostItem item : post.getPostItemList()) {
            // A null description is sent as an empty string so later positions still match the
            // item order.
            String text = item.getDescription() == null ? "" : item.getDescription();
            if(text.length() > 1000) {
                // 1000자를 넘는 텍스트는 빈 문자열로 요청
                texts.add("");
                // Index of the last over-long item; the title holds index 0, so any over-long item
                // gives a value above 0. Example: a title plus items of 10, 1200 and 50 characters
                // gives [title, d1, "", d3] and index 2.
                overLengthIdx = texts.size() - 1;
            } else {
                texts.add(text);
            }
        }
        // Without a title, an over-long item stops the request with a dialog; with a title, a
        // toast is shown and the request goes ahead.
        if(overLengthIdx > 0) {
            if(post.getTitle() == null || post.getTitle().length() == 0) {
                CustomAlertDialog dialog = new CustomAlertDialog(this);
                dialog.setTitleMessageButtons(getString(R.string.translation_communication_over_length_message),
                        null,
                        getString(R.string.ok));
                dialog.show();
                return;
            } else {
                AppUtils.showToastMessage(this, getString(R.string.translation_communication_over_length_message_contains_title), Toast.LENGTH_SHORT);
            }
        }
        loadingView.setVisibility(View.VISIBLE);
        TranslateManager.getInstance().translateCached(this, texts, null, lang, 1, true, new TranslateTask.TranslateCallback() {
            @Override
            public void onTranslated(TranslateInfo translateInfo) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                MoimPostDetailActivity.this.translateInfo = translateInfo;
                if(translateInfo != null) isTranslated  = true;
                updatePostTranslation();
            }
        });
    }

    /**
     * Loads without a comment anchor (-1). The last argument reaches refreshPostDetail as
     * datasetChanged: true animates a change over every row, false rebinds everything without
     * animation.
     */
    private void loadPostDefault(boolean syncMoimData, boolean showProgress, long postIdx, boolean scrollToTop) {
        loadPost(syncMoimData, showProgress, postIdx, -1L, scrollToTop);
    }

    /**
     * Fetches the post and redraws. It resets comment paging, leaves edit mode and blocks comment
     * input until the response; syncMoimData also runs checkMoimBlock, and currentCommentIdx is
     * passed to loadPostDetail, -1 for none.
     */
    private void loadPost(boolean syncMoimData, boolean showProgress, long postIdx, long currentCommentIdx, boolean scrollToTop) {
        if (isDestroyed) return;

        commentPageInfo = new PageInfo();
        isEditing = false;
        setInputEnabled(false);

        if (syncMoimData) {
            checkMoimBlock();
        }

        // showProgress selects the swipe spinner, otherwise the blocking overlay; the response
        // hides whichever was shown.
        if(showProgress) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }

        PostRepository.Companion.getInstance().loadPostDetail(postIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), viewOptions, currentCommentIdx, new PostRepository.PostCallback() {
            @Override
            public void onResult(boolean success, Post post, int errorCode) {
                if(isDestroyed) return;

                ErrorCode.onShowErrorToast(MoimPostDetailActivity.this, errorCode, null);
                // These error codes close the activity with finishRequested set, before any UI is
                // restored.
                if(errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    finish();
                    return;
                } else if(errorCode == 2070089
                        || errorCode == 2030087
                        || errorCode == 2070087) {
                    finishRequested = true;
                    finish();
                    return;
                }

                if(showProgress) {
                    SwipeRefreshLayout swipeRefreshLayout = MoimPostDetailActivity.this.swipeRefreshLayout;
                    if(swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    loadingView.setVisibility(View.GONE);
                }
                // Input is re-enabled whatever the outcome, so a failed load does not leave the
                // comment bar blocked.
                setInputEnabled(true);
                if(success && errorCode == 0 && post != null) {
                    // A blinded post is not shown: other screens are told the data changed, and
                    // the user is sent to the moim timeline in MainMenuActivity before this
                    // activity finishes.
                    if(post.isBlindPost()) {
                        //블라인드 처리된 글이라면, 1. 업데이트하고, 2. 메시지 표시 후 타임라인으로 이동.
                        sendBroadcast(new Intent(AppUtils.ACTION_MOIM_ACTIVITY_DATA_SET_CHANGED));
                        AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.blind_redbell_post), Toast.LENGTH_SHORT);

                        Intent mainIntent = new Intent(MoimPostDetailActivity.this, MainMenuActivity.class);
                        mainIntent.setAction(AppUtils.ACTION_MOIM_TIMELINE);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mainIntent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                        com.soldeno.lysn.tools.AppUtils.startActivityWithPosition(MoimPostDetailActivity.this, mainIntent, MainMenuActivity.communityTabPosition);
                        finish();
                        return;
                    }

                    // scrollToComment runs before refreshPostDetail refills the lists: it measures
                    // the target row still on screen, and its 10 ms delayed scroll then runs
                    // against the new comments.
                    scrollToComment();
                    // Translations are re-derived before the redraw so the rebinding shows the
                    // current language.
                    applyTranslation();

                    refreshPostDetail(scrollToTop);
                    // The attendance row follows the loaded post (its join check may have ended, or the reader's
                    // refusal for want of rights left attendance mode with the row still up).
                    if (confirmAttendance || bottomButtonLayout.getVisibility() == View.VISIBLE) updateBottomLayout();

                    showInputKeyboard();

                    // The list was made invisible in onCreate while the first automatic load ran.
                    if(recyclerView.getVisibility() != View.VISIBLE) recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Removes a post's notice status through PostRepository.deleteNotice; on success it toasts
     * successMsg, re-derives translations and redraws with animation.
     */
    private void deletePost(long postIdx, String successMsg) {
        if(isDestroyed) return;

        loadingView.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().deleteNotice(MoimPostDetailActivity.this, postIdx, UserInfoManager.inst().getMyUserIdx(), new PostRepository.PostCallback() {
            @Override
            public void onResult(boolean success, Post post, int errorCode) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                if(success && errorCode == 0 && post != null) {
                    finishRequested = true;
                    AppUtils.showToastMessage(MoimPostDetailActivity.this, successMsg, Toast.LENGTH_SHORT);

                    applyTranslation();
                    refreshPostDetail(true);
                }

                if(errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    finish();
                }
            }
        });
    }

    /**
     * First step of sending a comment. A new photo or video with a local path is prepared, then
     * uploaded with its thumbnail if one exists, and submitComment runs after result 10000. A
     * failed preparation or upload clears isCommentSending, the upload failure with a toast.
     * Without a local file the comment is submitted directly.
     */
    private void uploadAttachments() {
        if(isDestroyed) return;
        if(postItem != null) {
            if(postItem.getLocalPath() != null && !postItem.getLocalPath().isEmpty()) {
                PostItem item = null;
                int itemType = postItem.getItemType();
                if(itemType == 1 || itemType == 2) {
                    // Only photos and videos (types 1 and 2) are prepared; any other attachment
                    // with a local path ends the send.
                    item = PostRepository.Companion.getInstance().prepareImageItem(MoimPostDetailActivity.this, postItem);
                }
                if(item == null) {
                    isCommentSending = false;
                    return;
                }
                if (item.getLocalPath() != null) {
                    loadingView.setVisibility(View.VISIBLE);
                    final PostItem finalPostItem = item;
                    String bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(MoimPostDetailActivity.this);
                    List<UploadTask> uploadTasks = new ArrayList<>();
                    // The main file is task 0 and the thumbnail task 1, both bound for the moim
                    // posts bucket from AppPreferences.
                    uploadTasks.add(new UploadTask(0, finalPostItem.getAttachKey(), finalPostItem.getLocalPath(), bucket, true, false));
                    if(finalPostItem.getThumbLocalPath() != null && !finalPostItem.getThumbLocalPath().isEmpty()) {
                        uploadTasks.add(new UploadTask(1, finalPostItem.getAttachKeyThumb(), finalPostItem.getThumbLocalPath(), bucket, true, true));
                    }
                    UploadManager.uploadFilesAsync(MoimPostDetailActivity.this, uploadTasks, false, new AppUtils.ProgressListener() {
                        @Override
                        public void onProgressPercentage(String localPath, long percent) {

                        }

                        @Override
                        public void onResult(String objectId, int resultCode) {
                            if(isDestroyed) return;
                            loadingView.setVisibility(View.GONE);
                            // 10000 is the only result treated as a finished upload; the prepared
                            // item, with its attach keys, replaces postItem before submission.
                            if(resultCode == 10000) {
                                MoimPostDetailActivity.this.postItem = finalPostItem;
                                submitComment();
                            } else {
                                isCommentSending = false;
                                AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.wibeetalk_moim_error_code_unknown), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            } else {
                submitComment();
            }
        } else {
            submitComment();
        }
    }

    /**
     * join 혹은 early join 처리
     * @param postItem
     */
    private void handleJoin(PostItem postItem) {
        if(postItem == null) return;
        AppUtils.toggleSoftKeyboard(this);
        if(!MoimUtils.isJoined(moimIdx)) {
            showNotJoinedToast();
            return;
        }
        // Applies to a join item for joined users, then updates the item's check status from
        // joinResult and redraws its row before showing the outcome.
        final PostItem finalPostItem = postItem;
        long joinIdx = postItem.getJoinIdx();
        loadingView.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().postApply(moimIdx, joinIdx, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                if(success && response != null) {
                    setItemAnimationEnabled(true);
                    if(response.getData() != null) {
                        // joinType 0: joinResult 1 sets check status 2 and 0 sets 3. joinType 1:
                        // joinResult 1 sets 1. Other combinations leave the status unchanged.
                        if(finalPostItem.getJoinType() == 0) {
                            if(response.getData().joinResult == 1) {
                                finalPostItem.setCheckStatus(2);
                            } else if(response.getData().joinResult == 0) {
                                finalPostItem.setCheckStatus(3);
                            }
                        } else if(finalPostItem.getJoinType() == 1) {
                            if(response.getData().joinResult == 1) {
                                finalPostItem.setCheckStatus(1);
                            }
                        }
                        int postItemIdx = postItems.indexOf(finalPostItem);
                        int firstPostItemIdx = adapter.getFirstPostItemPosition();
                        adapter.notifyItemChanged(firstPostItemIdx + postItemIdx);
                        // Message priority: exactly two msgItems for a winning joinType 0 open the
                        // winner dialog with them; otherwise a server msg is shown; otherwise
                        // default texts follow joinResult.
                        if(response.getData().msgItems != null && !response.getData().msgItems.isEmpty() && response.getData().msgItems.size() == 2 && finalPostItem.getJoinType() == 0 && response.getData().joinResult == 1) {
                            showWinnerDialog(response.getData().msgItems.get(0), response.getData().msgItems.get(1));
                            return;
                        } else if(response.getData().msg != null && !response.getData().msg.isEmpty()) {
                            showAlertDialog(response.getData().msg);
                            return;
                        } else {
                            if(finalPostItem.getJoinType() == 0) {
                                if(response.getData().joinResult == 1) {
                                    //winning
                                    showWinnerDialog(getString(R.string.moim_won_the_instant_win_alert), getString(R.string.moim_won_the_instant_win_alert2));
                                    return;
                                } else if(response.getData().joinResult == 0) {
                                    //losing
                                    showAlertDialog(getString(R.string.moim_fell_off_the_instant_win_alert));
                                    return;
                                }
                            } else if(finalPostItem.getJoinType() == 1) {
                                if(response.getData().joinResult == 1) {
                                    showAlertDialog(getString(R.string.moim_apply_success_alert));
                                    return;
                                }
                            }
                        }
                    } else {
                        // With no data, the error code drives the item's local status so the
                        // redrawn row matches the server. It is then passed to showApplyError.
                        int errorCode = response.getErrorCode();
                        if(errorCode == 2070103) {
                            finalPostItem.setStatus(0);
                        } else if(errorCode == 2070104) {
                            // 상태 변경 없음
                        } else if(errorCode == 2070105) {
                            finalPostItem.setStatus(-9999);
                        } else if(errorCode == 2070106) {
                            if(finalPostItem.getJoinType() == 0) {
                                finalPostItem.setCheckStatus(2);
                            } else {
                                finalPostItem.setCheckStatus(1);
                            }
                        } else if(errorCode == 2070107) {
                            finalPostItem.setCheckStatus(3);
                        }
                        int postItemIdx = postItems.indexOf(finalPostItem);
                        int firstPostItemIdx = adapter.getFirstPostItemPosition();
                        adapter.notifyItemChanged(firstPostItemIdx + postItemIdx);
                        showApplyError(response);
                        return;
                    }
                }
                // Reached on failure, and also when data came back in a combination none of the
                // branches answered, e.g. joinType 1 with joinResult 0 and no msg.
                AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.wibeetalk_moim_error_code_unknown), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Called when the contents viewer returns a comment id; it resubmits that comment through
     * writeComment with its current text, empty when it has none, the pending postItem and
     * commentTexts.
     */
    private void editComment(long commentIdx) {
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if(post == null) return;
        Comment comment = post.getComment(commentIdx);
        if(comment == null) return;
        if(comment.getDescription() != null && comment.getDescription().length() > 0) {
            hideEmoticonAndKeyboard();
            writeComment(commentIdx, comment.getDescription(), null, postItem, commentTexts);
        } else {
            writeComment(commentIdx, "", null, postItem, commentTexts);
        }
    }

    private void openByMoimType() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if(moimInfo == null) return;
        if(moimInfo.isFanClub()) {
            showPostActionMenu();
        } else {
            showOptionsDialog();
        }
    }

    // 입력 내용이나 첨부가 있을 때만 전송 버튼 활성화
    private void updateSendButtonState() {
        // Whitespace-only text does not count; a visible preview, sticker or image, enables
        // sending on its own.
        if(commentEditText.getText() != null && (commentEditText.getText().toString().trim().length() > 0 || animatedIconContainer.getVisibility() == View.VISIBLE)) {
            doneButton.setEnabled(true);
        } else {
            doneButton.setEnabled(false);
        }
    }

    // A long press on a post item offers to copy its description.
    private void showItemActionMenu(int position) {
        if (position < 0 || position >= postItems.size()) return;
        final String description = postItems.get(position).getDescription();
        if (description == null || description.isEmpty()) return;
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        ArrayList<DialogItem> itemArrayList = new ArrayList<>();
        itemArrayList.add(new DialogItem(getString(R.string.wibeetalk_moim_post_detail_comment_long_press_comment_copy), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                com.soldeno.lysn.tools.AppUtils.copyToClipboard(MoimPostDetailActivity.this, MoimUtils.makeMentionSpannable(MoimPostDetailActivity.this, moimIdx, description, null).toString());
                AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.wibeetalk_moim_copy_in_clipboard), Toast.LENGTH_SHORT);
            }
        }));
        dialog.setVerticalButtons(itemArrayList);
        dialog.show();
    }

    // A long press on a commenter mentions that user in the comment input.
    private void showUserMenu(String userIdx) {
        for (int i = 0; i < comments.size(); i++) {
            if (userIdx != null && userIdx.equals(comments.get(i).getUseridx())) {
                addMention(i);
                return;
            }
        }
    }

    /**
     * A comment with attached items opens them in the viewer; a plain comment mentions its author
     * in the input.
     */
    private void handleCommentClick(int position) {
        if(isDestroyed || position < 0) return;
        List<Comment> list = comments;
        if(list == null || list.size() <= position) return;
        Comment comment = comments.get(position);
        if(comment == null) return;
        if(comment.getCommentItemList() != null && !comment.getCommentItemList().isEmpty()) {
            openCommentContents(comment);
        } else {
            addMention(position);
        }
    }

    /**
     * Guards the send path in order: no editable text or a send already running stop it silently,
     * then empty content, mentions in a secret comment and banned words stop it. isCommentSending
     * stays true until the upload or post callback clears it.
     */
    private void sendComment() {
        Editable text = commentEditText.getText();
        if(text == null) return;
        if(isCommentSending) return;
        hideEmoticonAndKeyboard();
        if(text.toString().trim().length() <= 0 && postItem == null && selectedPackage == null) return;
        // Secret comments may not carry mentions; excludedUserIds holds the ids added by
        // addMention.
        if(isCommentSecret() && excludedUserIds.size() > 0) {
            AppUtils.showToastMessage(this, getString(R.string.alert_inculde_mention_in_secret_talk), Toast.LENGTH_SHORT);
            return;
        }
        if(BanWordFilter.hasMoimBanWord(this, moimIdx, text)) {
            AppUtils.showToastMessage(this, getString(R.string.alert_inculde_forbidden_words_in_comment), Toast.LENGTH_LONG);
            return;
        }
        isCommentSending = true;
        uploadAttachments();
    }

    /**
     * 댓글 작성자를 멘션으로 입력창에 추가
     */
    private void addMention(int position) {
        String userIdx = comments.get(position).getUseridx();
        if(userIdx == null) return;
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if(moimInfo == null) return;
        // Fan-club managers and users at auth level 500 are not mentioned this way, nor are
        // dropped members; without comment write rights on the post's menu, or with comments off,
        // nothing happens.
        if(moimInfo.isFanClub()
                && (MoimUtils.isManager(this, moimInfo, userIdx) || MoimUtils.isManager(this, moimInfo, userIdx) || MoimUtils.getUserAuthLevel(this, moimIdx, userIdx) == 500)) {
            return;
        }
        if(MoimUtils.isDropped(moimIdx, userIdx)) return;
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if(post == null) return;
        boolean canWrite = MoimUtils.canUseMenu(this, moimIdx, post.getMenuIdx(), "commentWriteAuth");
        if(canWrite) {
            canWrite = post.getCommentUseFlag() == 1;
        }
        if(!canWrite) return;
        if(excludedUserIds.size() >= 10) {
            AppUtils.showToastMessage(this,
                    String.format(getString(R.string.wibeetalk_moim_comment_mention_max_count_over_alert), Integer.valueOf(10)),
                    Toast.LENGTH_SHORT);
            return;
        }
        // Self-mentions and users already mentioned are ignored.
        if(excludedUserIds.contains(userIdx) || userIdx.equals(UserInfoManager.inst().getMyUserIdx())) return;
        String mentionName = MoimUtils.getUserNickname(this, moimIdx, userIdx);
        if(mentionName == null || mentionName.isEmpty()) return;
        if(commentEditText.getText() != null && commentEditText.getText().length() + mentionName.length() > 300) {
            mentionListView.setVisibility(View.GONE);
            showOverLimitToast();
            return;
        }
        // The nickname is appended at the end of the text, not at the caret. Example: "hi " (3
        // characters) and "Ann": the span covers 3..6, a space follows, and the caret moves to 7.
        int start = commentEditText.getText() == null ? 0 : commentEditText.getText().length();
        int end = mentionName.length() + start;
        commentEditText.append(mentionName);
        Editable text = commentEditText.getText();
        SpannableStringBuilder builder = new SpannableStringBuilder(mentionName);
        builder.setSpan(new MentionSpan(userIdx, mentionName, getResources().getColor(R.color.clr_main)),
                0, mentionName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        text.replace(start, end, builder);
        commentEditText.setSelection(start + builder.length());
        if(!excludedUserIds.contains(userIdx)) {
            excludedUserIds.add(userIdx);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.showSoftInput(commentEditText, InputMethodManager.SHOW_FORCED);
        }
    }

	/*********************** 신고 / 공지 / 이벤트 / 공식그룹 가입 ***********************/
	// 홈 공지 등록 및 공지 해제
	private void setHomeNotice(long postIdx, int postType, int commentCount) {
		if (isDestroyed)
			return;

		PostRepository.Companion companion = PostRepository.Companion;
		Post post = companion.getInstance().getPost(postIdx);
		if (post == null)
			return;
		// The flag before the request decides the toast when a type-2 post comes back without the
		// home flag: one that had it was unregistered, one that did not was registered as an
		// ordinary notice.
		boolean preHomeNoticeFlag = post.getHomeNoticeFlag() == 1;

		loadingView.setVisibility(View.VISIBLE);
		companion.getInstance().postNotice(this, postIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), postType, commentCount, new PostRepository.PostCallback() {
			@Override
			public void onResult(boolean isSuccess, Post resultPost, int errorCode) {
				if (isDestroyed)
					return;
				loadingView.setVisibility(View.GONE);
				if (isSuccess && errorCode == 0 && resultPost != null) {
					// On success the post is redrawn with fresh translations and the bottom layout
					// reapplied.
					finishRequested = true;
					if (resultPost.getPostType() == 2) { // 모임내 홈 공지
						if (resultPost.getHomeNoticeFlag() == 1) {
							AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.moim_post_home_notice_registration_success), Toast.LENGTH_SHORT);
						} else if (preHomeNoticeFlag) {
							AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.moim_post_home_notice_unregistration_success), Toast.LENGTH_SHORT);
						} else {
							AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.wibeetalk_moim_post_notice_success), Toast.LENGTH_SHORT);
						}
					} else if (resultPost.getPostType() == 4) { // 자유 공지
						AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.register_notification_free_notice_success), Toast.LENGTH_SHORT);
					}
					applyTranslation();
					refreshPostDetail(true);
					updateBottomLayout();
				}
				if (errorCode == 2040008) {
					finishRequested = true;
					finish();
				} else if (errorCode == 2040017) {
					finishRequested = true;
					finish();
				}
			}
		});
	}

	// 신고하기 클릭 처리
	private void requestReport() {
		// Checks whether reporting the moim is possible before showing the form: 2040074 or
		// actionType 2 open it, actionType 0 means already reported, actionType 1 shows the
		// blinded alert.
		loadingView.setVisibility(View.VISIBLE);
		MoimRepository.Companion.getInstance().getMoimNotice(this, moimIdx, new MoimRepository.MoimResponseCallback() {
			@Override
			public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
				if (isDestroyed)
					return;
				loadingView.setVisibility(View.GONE);
				if (response != null) {
					if (response.getErrorCode() == 2040074) {
						showRedbellFragment();
					} else if (response.getData() != null) {
						if (response.getData().actionType == 0 ) {
							AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.moim_report_duplicate_alert), Toast.LENGTH_SHORT);
						}else if (response.getData().actionType == 1 ) {
							showBlindedAlert();
						}else if (response.getData().actionType == 2 ) {
							showRedbellFragment();
						}
					}

					if (response.getErrorCode() == 2040008) {
						finishRequested = true;
						finish();
					} else if (response.getErrorCode() == 2040017) {
						finishRequested = true;
						finish();
					}
				}
			}
		});
	}

	// 이벤트 종료하기 클릭 처리
	private void showEndEventDialog() {
		CustomAlertDialog dialog = new CustomAlertDialog(this);
		// The confirmation dismisses itself and then runs requestEndEvent.
		dialog.setConfirmContent(getString(R.string.end_event_check_warning_msg), null, null, null, new DialogClickListener() {
			@Override
			public void onClick(View view) {
				if (isDestroyed)
					return;
				dialog.dismiss();

				requestEndEvent();
			}
		});
		dialog.show();
	}

	// 이벤트 종료하기 요청 처리
	private void requestEndEvent() {
		loadingView.setVisibility(View.VISIBLE);
		// Ends the barcode check-in for the post's join item. Feedback prefers the server detail,
		// then the error code, then the success msg. When ended, by code 2070112 or ret true, the
		// end broadcast reaches other screens and this activity's eventReceiver, and the post is
		// reloaded.
		MoimRepository.Companion.getInstance().finishBarCodeJoin(moimIdx, findJoinIdx(), new MoimRepository.MoimResponseCallback() {
			@Override
			public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
				if (isDestroyed)
					return;
				loadingView.setVisibility(View.GONE);
				if (response == null)
					return;

				if (response.getDetail() != null) {
					showErrorDialog(response.getDetail(), -1);
				} else if (response.getErrorCode() != 0) {
					showErrorDialog(null, response.getErrorCode());
				} else if (response.getData() != null && response.getData().msg != null) {
					AppUtils.showToastMessage(MoimPostDetailActivity.this, response.getData().msg, Toast.LENGTH_SHORT);
				}

				if (response.getErrorCode() == 2070112 || (response.getData() != null && response.getData().ret)) {
					sendBroadcast(new Intent("com.tordanex.bubble.playm.moim_apply_event_ended"));
					loadPostDefault(false, true, postIdx, true);
				}
			}
		});
	}

	// 공식그룹 가입하기 처리
	private void checkOfficialJoin() {
		if (isDestroyed)
			return;
		loadingView.setVisibility(View.VISIBLE);
		// Checks whether the user may join: an error with detail toasts it, missing data toasts
		// the code, a recorded leave date shows the rejoin-refused dialog, and otherwise profile
		// setup opens.
		MoimRepository.Companion.getInstance().checkOfficialJoin(moimIdx, new MoimRepository.OfficialJoinCallback() {
			@Override
			public void onResult(boolean isSuccess, MoimBaseResponse<OfficialJoinCheckAPIResponse> response) {
				if (isDestroyed)
					return;
				loadingView.setVisibility(View.GONE);

				if (response == null)
					return;

				if (response.getErrorCode() != 0 && response.getDetail() != null && !response.getDetail().isEmpty()) {
					AppUtils.showToastMessage(MoimPostDetailActivity.this, response.getDetail(), Toast.LENGTH_SHORT);
					return ;
				}

				if (response.getData() == null) {
					ErrorCode.onShowErrorToast(MoimPostDetailActivity.this, response.getErrorCode(), null);
					return ;
				}

				// 재가입 불가 처리
				String latestLeaveDate = response.getData().getLatestLeaveDate();
				if (latestLeaveDate != null && !latestLeaveDate.isEmpty()) {
					showRejoinFailedDialog(response.getData().getRejoinBannedDays(), latestLeaveDate);
					return ;
				}
				openMoimProfileSet();
			}
		});
	}

	/*********************** 멘션 ***********************/
	// 멘션 리스트를 불러오는 함수
	private void loadMentions(String query, boolean isReset) {
		// isLoadingMore keeps the scroll listener from stacking page requests until the callback
		// clears it.
		isLoadingMore = true;

		// A reset starts a new query from the first page; a page request reuses the stored query
		// and the cursor from the last response.
		if (isReset) {
			commentPageInfo2 = new PageInfo();
		} else {
			query = mentionSearchQuery;
		}
		requestSeq++;

		// The "@" is stripped, so "@kim" searches "kim"; an empty query hides the list without a
		// request.
		query = query.replace("@", "");
		mentionSearchQuery = query;
		if (query.isEmpty()) {
			mentionListView.setVisibility(View.GONE);
			return;
		}

		emptyView.setVisibility(View.VISIBLE);
		// Up to 50 ids are asked for per page starting at the current end cursor; the remaining
		// numeric arguments are passed as they stand.
		MoimRepository.Companion.getInstance().getUsers(this, moimIdx, query, commentPageInfo2.getEndCursor(), 50, requestSeq, 3, 0,
				new MoimRepository.UserListCallback() {
					@Override
					public void onResult(boolean isSuccess, List<String> userIds, List<String> orders, PageInfo listInfo, int reqSeq, int usersCount, int joinCount, int errorCode) {
						if (isDestroyed)
							return;
						emptyView.setVisibility(View.GONE);
						isLoadingMore = false;
						// A post that became secret discards the results and closes the list.
						if (isCommentSecret()) {
							commentTexts.clear();
							mentionAdapter.notifyDataSetChanged();
							mentionListView.setVisibility(View.GONE);
							return;
						}
						if (isSuccess && errorCode == 0) {
							if (userIds == null)
								return;
							// Stale responses are dropped: if searches 3 and 4 were sent and 3
							// answers last, 3 < 4 and it is ignored.
							if (reqSeq < requestSeq)
								return;

							requestSeq = reqSeq;

							if (isReset)
								commentTexts.clear();

							if (listInfo != null)
								commentPageInfo2 = listInfo;

							// Already-mentioned users and the current user are removed before the
							// ids join the candidate list.
							List<String> filteredIds = new ArrayList<>();
							for (String s : userIds) {
								if (!excludedUserIds.contains(s)) {
									filteredIds.add(s);
								}
							}
							if (filteredIds.contains(UserInfoManager.inst().getMyUserIdx())) {
								filteredIds.remove(UserInfoManager.inst().getMyUserIdx());
							}
							commentTexts.addAll(filteredIds);

							if (mentionAdapter != null)
								mentionAdapter.notifyDataSetChanged();

							if (commentTexts.size() > 0) {
								mentionListView.setVisibility(View.VISIBLE);
							} else {
								mentionListView.setVisibility(View.GONE);
							}
						}
						if (errorCode == 2040008) {
							finishRequested = true;
							finish();
						} else if (errorCode == 2040017) {
							finishRequested = true;
							finish();
						}
					}
				});
	}

	/*********************** 댓글 입력 제한 ***********************/
	// 댓글/포스트 수정이 제한된 경우 시스템 메시지 리턴
	private String getCommentFlagMessage() {
		// Builds the restriction text shown by checkInputAllowed, or null when nothing is
		// restricted. With comments on, the three flags (more than one comment, edit, delete) pick
		// the most specific message; with comments off only edit and delete count. Example:
		// comments on, multiple off, edit on, delete off gives the multiple-and-delete message.
		Post post = PostRepository.Companion.getInstance().getPost(postIdx);
		if (post == null)
			return null;

		boolean commentMultipleCommentUseFlag = post.getCommentUseFlag() == 1;
		boolean commentMultipleCommentFlag = post.getCommentDuplicateFlag() == 1;
		boolean commentMultipleCommentModifyFlag = post.getCommentModifyFlag() == 1;
		boolean commentMultipleCommentRemoveFlag = post.getCommentRemoveFlag() == 1;

		String systemMessage = null;
		if (commentMultipleCommentUseFlag) {
			if (!commentMultipleCommentFlag && !commentMultipleCommentModifyFlag && !commentMultipleCommentRemoveFlag)
				systemMessage = getString(R.string.toast_msg_disable_mulitple_comments_edit_and_delete);
			else if (!commentMultipleCommentFlag && !commentMultipleCommentModifyFlag)
				systemMessage = getString(R.string.toast_msg_disable_mulitple_comments_and_edit);
			else if (!commentMultipleCommentFlag && !commentMultipleCommentRemoveFlag)
				systemMessage = getString(R.string.toast_msg_disable_mulitple_comments_and_delete);
			else if (!commentMultipleCommentModifyFlag && !commentMultipleCommentRemoveFlag)
				systemMessage = getString(R.string.toast_msg_disable_edit_comment_and_delete);
			else if (!commentMultipleCommentFlag)
				systemMessage = getString(R.string.toast_msg_disable_mulitple_comments);
			else if (!commentMultipleCommentModifyFlag)
				systemMessage = getString(R.string.toast_msg_disable_edit_comment);
			else if (!commentMultipleCommentRemoveFlag)
				systemMessage = getString(R.string.toast_msg_disable_delete_comment);
		} else if (!commentMultipleCommentModifyFlag && !commentMultipleCommentRemoveFlag) {
			systemMessage = getString(R.string.toast_msg_disable_edit_comment_and_delete);
		} else if (!commentMultipleCommentModifyFlag) {
			systemMessage = getString(R.string.toast_msg_disable_edit_comment);
		} else if (!commentMultipleCommentRemoveFlag) {
			systemMessage = getString(R.string.toast_msg_disable_delete_comment);
		}
		return systemMessage;
	}

    /*********************** 모임 Block ***********************/
	// 모임 Block 여부 체크
	private void checkMoimBlock() {
		// Refreshes moim state from the server. A blocked moim shows the blinded alert; success
		// with code 0 reapplies the bottom layout. A non-member with a filter drops it and
		// reloads; that reload runs this check again, but viewOptions is then null, so it stops
		// there.
		if (isDestroyed)
			return;

		MoimRepository.Companion.getInstance().getMoim(this, moimIdx, UserInfoManager.inst().getMyUserIdx(), null, true,
				new MoimRepository.InviteInfoCallback() {
					@Override
					public void onResult(boolean isSuccess, MoimInfo moimInfo, InviteInfo inviteInfo, int errorCode) {
						if (isDestroyed)
							return;

						if (errorCode == 2040008) {
							finishRequested = true;
							finish();
						} else if (errorCode == 2040017) {
							finishRequested = true;
							finish();
						} else {
							if (isSuccess) {
								if (moimInfo != null && moimInfo.isBlock()) {
									showBlindedAlert();
									return;
								}

								if (errorCode == 0) {
									updateBottomLayout();
								}
							}

							// 가입하지 않은 모임이면 보기 옵션을 해제하고 게시물을 다시 불러온다.
							if (!MoimUtils.isJoined(moimIdx) && viewOptions != null) {
								viewOptions = null;
								loadPostDefault(true, true, postIdx, false);
							}
						}
					}
				});
	}
	
	class InputFilterMaxLength implements InputFilter {

		private final int maxLength;

		InputFilterMaxLength(int max) {
			maxLength = max;
		}
		
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			// number of characters that may still be added
			int keep = maxLength - ( dest.length() - (dend - dstart) );
			
			// disallows edits beyond maxlength
			if( keep <= 0 )
			{
				showOverLimitToast();
			
				// empty string gets kept
				return "";

			} else if( keep >= end - start) {

				return null;
				
			} else {

				int targetEnd = start + keep;

				// Drop edit that would result in a surrogate pair being separated.
				if (Character.isHighSurrogate(source.charAt(targetEnd - 1)) && --targetEnd == start)
				{
					showOverLimitToast();
				
					// don't allow edit that would separate surrogate pairs
					return "";
				}

				// return the safe portion of the edited text
				showOverLimitToast();
			
				return source.subSequence(start, targetEnd);
			}
		}
	}

	/*********************** 댓글 / 포스트 ***********************/
	// 댓글을 불러오는 함수
	private void loadComments(String direction) {
		// Loads one page of 25 comments, "next" prepended and gated by hasNextPage, "pre" appended
		// and not gated. Pages are put oldest first, the adapter is told exactly which rows
		// changed, and the cached Post keeps a copy of the merged list.
		if (commentPageInfo == null)
			return;

		if ("next".equals(direction) && !commentPageInfo.isHasNextPage())
			return;

		loadingView.setVisibility(View.VISIBLE);
		PostRepository.Companion.getInstance().loadComments(this, postIdx, moimIdx, direction, commentPageInfo, 25, viewOptions,
				new PostRepository.CommentsCallback() {
					@Override
					public void onResult(boolean isSuccess, List<? extends Comment> list, PageInfo pageInfo, int errorCode) {
						if (isDestroyed)
							return;
						loadingView.setVisibility(View.GONE);
						if (errorCode == 2040008) {
							finishRequested = true;
							finish();
							return;
						} else if (errorCode == 2040017) {
							finishRequested = true;
							finish();
							return;
						}

						if (!isSuccess)
							return ;

						boolean forward = "next".equals(direction);
						if (errorCode == 0) {
							setItemAnimationEnabled(false);
							if (list != null && !list.isEmpty()) {
								// 생성일 순으로 정렬되도록 필요하면 순서를 뒤집는다.
								if (AppUtils.toTimeMillis(list.get(0).getCreated()) > AppUtils.toTimeMillis(list.get(list.size() - 1).getCreated()))
									Collections.reverse(list);

								if (forward) {
									// Prepending keeps the view still: the first comment row's
									// top, minus the list's top padding, is measured before the
									// insert, and the row that was first, now at
									// changeStartPosition + list.size(), is scrolled back to that
									// offset. Example: first comment at 3 and 10 inserted gives
									// 13.
									int changeStartPosition = adapter.getFirstCommentPosition();
									int scrollOffset = 0;
									if (layoutManager != null) {
										View visibleView = layoutManager.findViewByPosition(changeStartPosition);
										if (visibleView != null)
											scrollOffset = visibleView.getTop();
										scrollOffset -= recyclerView.getPaddingTop();
									}
									comments.addAll(0, list);
									adapter.notifyItemRangeInserted(changeStartPosition, list.size());
									int indexOfLastComment = changeStartPosition + list.size();
									adapter.notifyItemChanged(indexOfLastComment);

									if (layoutManager != null)
										layoutManager.scrollToPositionWithOffset(indexOfLastComment, scrollOffset);
								} else {
									// Appending inserts right after the last comment and redraws
									// the old last one.
									int indexOfLastComment = adapter.getLastCommentPosition();
									int changeStartPosition = adapter.getLastCommentPosition() + 1;
									comments.addAll(list);
									adapter.notifyItemRangeInserted(changeStartPosition, list.size());
									adapter.notifyItemChanged(indexOfLastComment);
								}

								// The merged list is written back into the cached Post so a later
								// refreshPostDetail keeps the loaded pages.
								Post data = PostRepository.Companion.getInstance().getPost(postIdx);
								if (data.getComments() != null)
									data.getComments().setCommentInfoList(new ArrayList<>(comments));
							}

							if (pageInfo != null) {
								if (forward) {
									// Forward pages update hasNextPage and the filter row; a
									// non-negative endCursor also updates the cursor and total.
									commentPageInfo.setHasNextPage(pageInfo.isHasNextPage());
									adapter.setFilterVisible(commentPageInfo.isHasNextPage());
									if (pageInfo.getEndCursor() >= 0) {
										commentPageInfo.setEndCursor(pageInfo.getEndCursor());
										commentPageInfo.setTotalCount(pageInfo.getTotalCount());
										adapter.notifyItemChanged(adapter.getCommentFilterPosition());
									}
								} else {
									// Backward pages update hasPreviousPage and the last row; a
									// negative startCursor means no newer comments and shows a
									// toast.
									commentPageInfo.setHasPreviousPage(pageInfo.isHasPreviousPage());
									adapter.setExpanded(commentPageInfo.isHasPreviousPage());
									adapter.notifyItemChanged(adapter.getItemCount() - 1);
									if (pageInfo.getStartCursor() >= 0) {
										commentPageInfo.setStartCursor(pageInfo.getStartCursor());
										commentPageInfo.setTotalCount(pageInfo.getTotalCount());
										adapter.notifyItemChanged(adapter.getItemCount() - 1);
									} else {
										Activity activity = MoimPostDetailActivity.this;
										AppUtils.showToastMessage(activity, activity.getString(R.string.empty_new_comments_toast), Toast.LENGTH_SHORT);
									}
								}
							}
						}
					}
				});
	}

	// 참가 항목의 joinIdx를 가져온다.
	private long findJoinIdx() {
		// Returns the join index of the first type-10 item, or 0 when there is none; callers treat
		// values of 0 or below as no event.
		if ( postItems == null)
			return 0;

		for ( PostItem item : postItems) {
			if (item.getItemType() == 10) {
				return item.getJoinIdx();
			}
		}
		return 0;
	}

    /**
     * Taken from the "scheme_from" extra and forwarded to profile setup; being static, it is
     * shared by all instances.
     */
    public static String schemeFrom;
    View gifFlagView;

    /**
     * Posts a new comment. Text comes from getCommentText, so mentions go out in their mention
     * form, and footerLayout's selected state is sent as the secret flag. On success the new id
     * becomes lastCommentIdx and loadPost reloads anchored on it; input, preview and sticker are
     * cleared and the pick row redrawn.
     */
    private void sendComment(String packageId) {
        loadingView.setVisibility(View.VISIBLE);

        String text = getCommentText();
        PostRepository.Companion.getInstance().postComment(MoimPostDetailActivity.this, postIdx, UserInfoManager.inst().getMyUserIdx(), text, packageId, postItem, null, footerLayout.isSelected(),
                new PostRepository.ResponseCallback() {
                    @Override
                    public void onResult(boolean success, MoimAPIResponseData moimAPIResponseData, int errorCode) {
                        if(isDestroyed){
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        if(errorCode == 2040008 || errorCode == 2040017){
                            finishRequested = true;
                            finish();
                            return;
                        }

                        // 2070100 reloads the post and then continues into the normal result
                        // handling.
                        if(errorCode == 2070100){
                            loadPostDefault(false, true, postIdx, true);
                        }

                        isCommentSending = false;
                        if (success) {
                            if (moimAPIResponseData == null) {
                                return;
                            }

                            if (errorCode == 0) {
                                setItemAnimationEnabled(false);

                                if (moimAPIResponseData.commentInfo != null) {
                                    long commentIdx = moimAPIResponseData.commentInfo.getCommentIdx();
                                    lastCommentIdx = commentIdx;
                                    loadPost(false, true, postIdx, lastCommentIdx, true);
                                }
                                finishRequested = true;
                                commentEditText.setText("");
                                clearAttachImage();
                                clearAnimatedIcon();

                                Post post = PostRepository.Companion.getInstance().getPost(postIdx);
                                if (post != null) {
                                    // The pick state and list from the response replace the local
                                    // copies before the pick row is redrawn.
                                    post.setIsPick(moimAPIResponseData.isPick);
                                }

                                pickInfos.clear();
                                if (moimAPIResponseData.pickInfoList != null) {
                                    pickInfos.addAll(moimAPIResponseData.pickInfoList);
                                }
                                adapter.notifyItemChanged(adapter.getArtistPickPosition());
                            }
                        }
                    }
                }
        );
    }

    /**
     * Menu name from MoimRepository's cache, or null when the menu is not cached.
     */
    private String getMenuName(long menuIdx){
        MoimMenu menu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);
        if(menu == null){
            return null;
        }
        return menu.getMenuName();
    }

    /**
     * Fetches menus with read rights and then reads the name from the cache again; a null response
     * leaves the title empty.
     */
    private void checkReadAuth(long menuIdx){
        MoimRepository.Companion.getInstance().getMenu(this, moimIdx, "readAuth", new MoimRepository.MoimResponseCallback(){
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> moimAPIResponseData) {
                if(isDestroyed){
                    return;
                }
                if(moimAPIResponseData == null) {
                    setHeaderText("");
                    return;
                }

                if(success){
                    setHeaderText(getMenuName(menuIdx));
                }

                if((moimAPIResponseData.getErrorCode() == 2040008 || moimAPIResponseData.getErrorCode() == 2040017)){
                    finishRequested = true;
                    finish();
                }
            }
        });
    }

    /**
     * Closes both the emoticon panel and the keyboard. A visible panel sets isKeyboardHidden so
     * the next back press only closes input, and the soft input mode becomes always hidden.
     */
    private void hideEmoticonAndKeyboard() {
        if (isDestroyed || getWindow() == null) {
            return;
        }

        if(commentInputBar.getVisibility() == View.VISIBLE){
            isKeyboardHidden = true;
        }

        commentInputBar.setVisibility(View.GONE);

        currentInputMode = defaultInputMode;
        emoticonButton.setSelected(false);
        commentEditText.requestFocus();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        AppUtils.toggleSoftKeyboard(this);
    }

    /**
     * Profile setup with request code 8000; onActivityResult passes its result to
     * handleJoinResult.
     */
    private void openMoimProfileSet(){
        if(isDestroyed){
            return;
        }
        Intent intent = new Intent(this, MoimProfileSetActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra("mode", 1);
        intent.putExtra("scheme_from", schemeFrom);
        startActivityForResult(intent, 8000);
    }

    /**
     * Cancels a pending join request; on success checkMoimBlock refetches the moim so the bottom
     * layout shows the new state.
     */
    private void cancelJoin(){
        loadingView.setVisibility(View.VISIBLE);

        MoimRepository.Companion.getInstance().joinMoimByInvite(this, moimIdx, UserInfoManager.inst().getMyUserIdx(), "cancel", null, new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean success, MoimInfo moimInfo, int errorCode) {
                if (isDestroyed) {
                    return;
                }

                loadingView.setVisibility(View.GONE);

                if (success) {
                    AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.community_join_cancel), Toast.LENGTH_SHORT);
                    checkMoimBlock();
                }

                if (errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    finish();
                }
            }
        });
    }

    /**
     * Moves the post to another menu. 2070083 is listed as an expected error and answered here
     * with a dialog; success retitles the header, redraws the post and refetches moim state.
     */
    private void movePost(long postIdx, MoimMenu menu){
        if(isDestroyed || menu == null){
            return;
        }

        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if(post == null){
            return;
        }

        List<Integer> errorExceptionList = new ArrayList<>();
        errorExceptionList.add(2070083);

        loadingView.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().movePost(this, moimIdx, postIdx, menu.getMenuIdx(), errorExceptionList, new PostRepository.ResponseCallback() {
            @Override
            public void onResult(boolean success, MoimAPIResponseData moimAPIResponseData, int errorCode) {
                if(isDestroyed){
                    return;
                }

                loadingView.setVisibility(View.GONE);
                if(success &&
                        moimAPIResponseData != null &&
                        moimAPIResponseData.postInfo != null){

                    AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.post_move_success), Toast.LENGTH_SHORT);
                    finishRequested = true;

                    titleText.setText(menu.getMenuName());
                    applyTranslation();
                    refreshPostDetail(true);

                    checkMoimBlock();
                }

                if(errorCode == 2040008 || errorCode == 2040017){
                    finishRequested = true;
                    finish();
                } else if(errorCode == 2070083){
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(MoimPostDetailActivity.this);
                    customAlertDialog.setTitleMessageButtons(MoimPostDetailActivity.this.getString(R.string.post_can_not_move_plz_select_same_property), null, null);
                    customAlertDialog.show();
                }
            }
        });
    }

    /**
     * Finds and wires the views. emoticonPanelLayout and commentInputBar are the same view, change
     * animations start at 0 ms, and the comment field gets the mention watcher, a 300-character
     * filter and the back-key listener.
     */
    private void initViews(){
        keyboardLayout = findViewById(R.id.rootview);

        titleText = findViewById(R.id.tv_dontalk_title_bar_text);
        backButton = findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        bottomBar = findViewById(R.id.room_keyboard_tools_layout);
        commentLayout = bottomBar.findViewById(R.id.keyboard_tool_menus);
        footerLayout = bottomBar.findViewById(R.id.keyboard_tool_input_layout);
        doneButton = bottomBar.findViewById(R.id.keyboard_tool_send);
        commentEditText = footerLayout.findViewById(R.id.keyboard_tool_input_field);
        emoticonButton = footerLayout.findViewById(R.id.keyboard_tool_emoticon);
        // The camera button opens the image folder (sendButton in the click listener); done sends.
        sendButton = commentLayout;
        bottomButtonLayout = findViewById(R.id.ll_moim_activity_bottom_btn);
        bottomLeftButton = bottomButtonLayout.findViewById(R.id.tv_moim_activity_bottom_btn_left);
        bottomRightButton = bottomButtonLayout.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        View contentsLayout = findViewById(R.id.ic_moim_activity_contents_layout);
        swipeRefreshLayout = contentsLayout.findViewById(R.id.swipe_moim_activity_swipe_refresh_layout);
        recyclerView = contentsLayout.findViewById(R.id.rc_moim_activity_recyclerview);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.clr_gray_fa));
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0L);
        }
        emotionChooseView = findViewById(R.id.view_moim_emotion_view_layout_emotion_frame);
        bottomLayout = emotionChooseView.findViewById(R.id.ll_moim_emotion_view_layout_emotion_layout);
        bottomView = emotionChooseView.findViewById(R.id.view_moim_emotion_view_layout_outside);
        loadingView = findViewById(R.id.cp_post_detail_progressbar);
        mentionListView = findViewById(R.id.lv_moim_post_detail_frgment_layout_mention_list_view);
        animatedIconContainer = findViewById(R.id.selected_emoticon_layout);
        attachImageView = animatedIconContainer.findViewById(R.id.selected_emoticon_image);
        webpView = animatedIconContainer.findViewById(R.id.selected_emoticon_webp);
        gifFlagView = animatedIconContainer.findViewById(R.id.selected_emoticon_gif_flag);
        commentInputBar = findViewById(R.id.ll_moim_post_detail_fragment_layout_emoticon_view);
        emoticonPanelLayout = commentInputBar;

        backButton.setOnClickListener(clickListener);
        footerLayout.findViewById(R.id.keyboard_tool_pung).setVisibility(View.GONE);
        commentLayout.setBackgroundResource(R.drawable.tm_ic_chat_camera_selector);
        commentLayout.setOnClickListener(clickListener);
        doneButton.setVisibility(View.VISIBLE);
        commentEditText.setHint(getString(R.string.wibeetalk_moim_post_input_comment));
        commentEditText.addTextChangedListener(mentionTextWatcher);
        mentionTextWatcher.setEditText(commentEditText);
        commentEditText.setFilters(com.soldeno.lysn.tools.AppUtils.appendInputFilter(commentEditText.getFilters(), new MaxLengthFilter(300)));
        commentEditText.setOnEditTextImeBackListener(backKeyListener);
        // Touching the field shows any restriction toast once and returns from the emoticon panel
        // to the keyboard; returning false lets the field handle the touch normally.
        commentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isDestroyed){
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    checkInputAllowed();
                    hideEmoticonPanel();
                }
                return false;
            }
        });
        emoticonButton.setSelected(false);
        emoticonButton.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        emotionChooseView.setIOnMoimEmotionChooseCallback(new MoimEmotionChooseView.OnEmotionChosenListener() {
            @Override
            public void onEmotionChosen(int stampId) {
                if(isDestroyed){
                    return;
                }
                sendEmotion(stampId);
            }
        });
        bottomView.setOnClickListener(clickListener);
        animatedIconContainer.setOnClickListener(clickListener);
    }

    /**
     * Final send step after any upload. A sticker is sent only while its preview is visible, and
     * is recorded as recent and logged. Edit mode goes to writeComment with the edited comment's
     * id; otherwise the new-comment path runs.
     */
    private void submitComment() {
        String packageId = null;
        if (selectedPackage != null && animatedIconContainer.getVisibility() == View.VISIBLE) {
            EmoticonManager.addRecentItem(MoimPostDetailActivity.this, selectedPackage);
            packageId = selectedPackage.getItemId();
            AnalyticsEvents.logEmoticon(selectedPackage, "comment");
        }

        hideEmoticonAndKeyboard();
        if (isEditing) {
            writeComment(editingComment.getCommentIdx(), getCommentText(), packageId, postItem, commentTexts);
        } else {
            sendComment(packageId);
        }
    }

    /**
     * Picker for one image or video, GIFs allowed; the pick returns through request code 1325.
     */
    private void openImageFolder() {
        AppUtils.toggleSoftKeyboard(this);

        Intent intent = new Intent(MoimPostDetailActivity.this, ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("mImageMode", 2);
        intent.putExtra("isGifEnable", true);
        startActivityForResult(intent, 1325);
    }

    /**
     * Decides whether a comment-bar tap is handled. Normally it follows isFirstLoad, false while a
     * load runs; while a joined user edits a comment, the listed controls and back are always
     * allowed.
     */
    private boolean isInputAllowedFor(int resId) {
        boolean allowed = isFirstLoad;
        // while editing a comment, the input controls and the back button stay usable
        if (MoimUtils.isJoined(moimIdx) && isEditing) {
            switch (resId) {
                case R.id.keyboard_tool_emoticon:
                case R.id.keyboard_tool_input_field:
                case R.id.keyboard_tool_layout:
                case R.id.keyboard_tool_lock:
                case R.id.keyboard_tool_menus:
                case R.id.keyboard_tool_send:
                case R.id.selected_emoticon_layout:
                case R.id.view_dontalk_title_bar_back:
                    allowed = true;
                    break;
                default:
                    break;
            }
        }
        return allowed;
    }

    private void setInputEnabled(boolean inputEnabled) {
        if (inputEnabled) {
            isFirstLoad = true;
        } else {
            isFirstLoad = false;
        }
    }

    /**
     * Secret when comments are not turned off and the secret flag is 1; with no cached post it
     * reports false.
     */
    private boolean isCommentSecret(){
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if(post == null){
            return false;
        }
        return post.getCommentUseFlag() != 0 && post.getCommentSecretFlag() == 1;
    }

    private boolean isCommentRemoved(){
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if(post == null){
            return false;
        }
        return post.getCommentRemoveFlag() == 1;
    }

    /**
     * Post author, managers and sub-managers may manage comments.
     */
    private boolean canManageComment(){
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if(post == null){
            return false;
        }

        if(UserInfoManager.inst().getMyUserIdx().equals(post.getUserIdx()) ||
                MoimUtils.isManagerUser(MoimPostDetailActivity.this, moimIdx, UserInfoManager.inst().getMyUserIdx()) ||
                MoimUtils.isSubManager(MoimPostDetailActivity.this, moimIdx, UserInfoManager.inst().getMyUserIdx())){
            return true;
        }

        return false;
    }

    private boolean checkCommentEditable() {
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if(post == null){
            return false;
        }
        if (post.getCommentModifyFlag() != 1) {
            AppUtils.showToastMessage(this, getString(R.string.toast_msg_disable_edit_comment), Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * Change animations run for 250 ms when enabled; loadComments and sendComment turn them off
     * before their updates, and single-row updates turn them on.
     */
    private void setItemAnimationEnabled(boolean enabled) {
        if (recyclerView.getItemAnimator() == null) {
            return;
        }

        if (enabled) {
            recyclerView.getItemAnimator().setChangeDuration(250L);
        } else {
            recyclerView.getItemAnimator().setChangeDuration(0L);
        }
    }

    /**
     * Returns false whenever a restriction applies, but its toast shows only once per activity.
     */
    private boolean checkInputAllowed() {
        String flagMessage = getCommentFlagMessage();
        if (flagMessage != null) {
            if (!isDisableToastShown) {
                AppUtils.showToastMessage(this, flagMessage, Toast.LENGTH_LONG);
                isDisableToastShown = true;
            }
            return false;
        }

        return true;
    }

    private void loadPostsViewOptions(){
        // Only joined users load their saved comment filter.
        if(!MoimUtils.isJoined(moimIdx)){
            return;
        }

        viewOptions = AppPreferences.getInstance().getMoimCommentsViewOptions(this, moimIdx);
    }

    /**
     * An empty message is replaced by the text for errorCode, with 2070023 getting its own
     * no-rights text.
     */
    private void showErrorDialog(String errorMessage, int errorCode) {
        String message = errorMessage;
        if(message == null || message.isEmpty()){
            if(errorCode == 2070023){
                message = getString(R.string.no_event_checking_rights_msg);
            }else {
                message = ErrorCode.getErrorMessage(MoimPostDetailActivity.this, errorCode, null);
            }
        }
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(MoimPostDetailActivity.this);
        customAlertDialog.setTitleMessageButtons(message, null, null);
        customAlertDialog.show();
    }
    View tipLayout;
    View frameView;

    // Replaces each mention's display text with its raw form before sending.
    private String getCommentText() {
        Editable text = this.commentEditText.getText();
        if (text == null) {
            return "";
        }
        MentionSpan[] mentionSpans = text.getSpans(0, text.length(), MentionSpan.class);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        for (int index = mentionSpans.length - 1; index >= 0; index--) {
            int spanStart = spannableStringBuilder.getSpanStart(mentionSpans[index]);
            int spanEnd = spannableStringBuilder.getSpanEnd(mentionSpans[index]);
            if (spanStart < 0) {
                spanStart = 0;
            }
            if (spanStart > spannableStringBuilder.length()) {
                spanStart = spannableStringBuilder.length();
            }
            if (spanEnd < 0) {
                spanEnd = 0;
            }
            if (spanEnd > spannableStringBuilder.length()) {
                spanEnd = spannableStringBuilder.length();
            }
            // Offsets are clamped into the text, and a span is replaced only if its text still
            // contains the stored name. Example: "Ann hi" with a span over 0..3 for "Ann" has 0..3
            // replaced by the span's mention text.
            String spanText = spannableStringBuilder.subSequence(spanStart, spanEnd).toString();
            if (spanText.contains(mentionSpans[index].getName())) {
                spannableStringBuilder.replace(spanStart, spanText.length() + spanStart, mentionSpans[index].getMentionText());
            }
        }
        return spannableStringBuilder.toString();
    }

    private void showAlertDialog(String message) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setMessageAndButtons(message, null, null);
        customAlertDialog.show();
    }

    // Scrolls once to the comment position when requested.
    private void scrollToCommentsIfNeeded() {
        if (!this.isOwner) {
            return;
        }
        this.isOwner = false;
        LinearLayoutManager manager = this.layoutManager;
        if (manager != null) {
            manager.scrollToPositionWithOffset(this.adapter.getCommentFilterPosition(), 0);
        }
    }

    /**
     * Explains a failed apply. Code 2070105 with two detail items gets a styled three-part dialog;
     * otherwise the server detail wins, then code-specific texts, with 2070106 and 2070107 both
     * showing the already-applied text and unknown codes a toast.
     */
    private void showApplyError(MoimBaseResponse<MoimAPIResponseData> moimBaseResponse) {
        if (moimBaseResponse == null) {
            return;
        }
        int errorCode = moimBaseResponse.getErrorCode();
        if (moimBaseResponse.getDetailItems() != null && !moimBaseResponse.getDetailItems().isEmpty() && errorCode == 2070105 && moimBaseResponse.getDetailItems().size() >= 2 && moimBaseResponse.getDetailItems().get(0) != null && moimBaseResponse.getDetailItems().get(1) != null) {
            String blockedTitle = getString(R.string.moim_apply_blocked);
            String blockedReasonTemplate = getString(R.string.moim_apply_blocked_for_the_few_times);
            String detailLine = (String) moimBaseResponse.getDetailItems().get(0);
            String detailValue = (String) moimBaseResponse.getDetailItems().get(1);
            String reasonLine = String.format(blockedReasonTemplate, detailValue);
            // Three blocks separated by blank lines; with a 10-character title, detailLine begins at
            // index 12.
            String message = blockedTitle + "\n\n" + detailLine + "\n\n" + reasonLine;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at a span's edges does
            // not take on its style.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_bk)), 0, blockedTitle.length() + 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(this, 15.0f)), 0, blockedTitle.length() + 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int detailLineStart = message.indexOf(detailLine);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_bk_30)), detailLineStart, detailLine.length() + detailLineStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(this, 14.0f)), detailLineStart, detailLine.length() + detailLineStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int reasonLineStart = message.indexOf(reasonLine);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_mgt)), reasonLineStart, reasonLine.length() + reasonLineStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(this, 14.0f)), reasonLineStart, reasonLineStart + reasonLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The value is searched from the start of the reason line, so the bold lands on its
            // copy inside that line.
            int valueStart = message.indexOf(detailValue, reasonLineStart);
            if (valueStart > 0) {
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), valueStart, detailValue.length() + valueStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
            customAlertDialog.setSpannedMessage(spannableStringBuilder, null);
            customAlertDialog.show();
            return;
        }
        String detail = moimBaseResponse.getDetail();
        if (detail != null && !detail.isEmpty()) {
            showAlertDialog(detail);
        } else if (errorCode == 2070103) {
            showAlertDialog(getString(R.string.moim_apply_deadline_alert));
        } else if (errorCode == 2070104) {
            showAlertDialog(getString(R.string.moim_before_start_of_apply));
        } else if (errorCode != 2070105) {
            if (errorCode != 2070106 && errorCode != 2070107) {
                String errorMessage = ErrorCode.getErrorMessage(this, errorCode, "");
                if (errorMessage != null) {
                    AppUtils.showToastMessage(this, errorMessage, Toast.LENGTH_SHORT);
                }
            } else {
                showAlertDialog(getString(R.string.moim_already_applied));
            }
        } else {
            showAlertDialog(getString(R.string.moim_apply_unqualified));
        }
    }

    /**
     * Opens the barcode scanner for joinIdx once camera permission is granted; a cancel does
     * nothing.
     */
    private void startBarcodeScanner(final long joinIdx) {
        ArrayList<PermissionSpec.PermissionItem> permissions = new ArrayList<>();
        permissions.add(PermissionSpec.PermissionItem.CAMERA);
        requestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete() {
                Intent intent = new Intent(MoimPostDetailActivity.this, MoimBarcodeScannerActivity.class);
                intent.putExtra("joinIdx", joinIdx);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, MoimPostDetailActivity.this.moimIdx);
                MoimPostDetailActivity.this.startActivity(intent);
            }

            @Override
            public void onRequest() {
            }
        });
    }

    private void showWinnerDialog(String message, String subMessage) {
        WinnerDialog winnerDialog = new WinnerDialog();
        winnerDialog.setMessages(message, subMessage);
        winnerDialog.show(getSupportFragmentManager(), "MoimApplyWinnerDialog");
    }

    // Opens the comment's images or videos in the contents viewer.
    private void openCommentContents(Comment comment) {
        if (comment == null) {
            return;
        }
        boolean hasMedia = false;
        for (PostItem postItem : comment.getCommentItemList()) {
            if (postItem.getItemType() == 1 || postItem.getItemType() == 2) {
                hasMedia = true;
                break;
            }
        }
        if (!hasMedia) {
            return;
        }
        // ContentsViewerActivity.postItems is a static list, refilled here with the comment's
        // items and cleared again when request 5000 returns.
        ContentsViewerActivity.postItems.clear();
        ContentsViewerActivity.postItems.addAll(comment.getCommentItemList());
        PostExtras postExtras = new PostExtras();
        postExtras.setSelectedIndex(101);
        postExtras.setMoimIdx(this.moimIdx);
        postExtras.setPostIdx(this.postIdx);
        postExtras.setUserIdx(comment.getUseridx());
        postExtras.setItemIdx(comment.getCommentIdx());
        postExtras.setCreatedAt(comment.getCreated());
        Intent intent = new Intent(this, ContentsViewerActivity.class);
        intent.putExtra("extras", postExtras);
        startActivityForResult(intent, 5000);
    }

    private void showBlindedAlert() {
        // After the blinded alert is acknowledged, the block broadcast goes out and the activity
        // closes.
        MoimUtils.showBlindAlert(this, new DialogClickListener() {
            @Override
            public void onClick(View view) {
                if (MoimPostDetailActivity.this.isDestroyed) {
                    return;
                }
                MoimPostDetailActivity.this.sendBroadcast(new Intent("com.tordanex.bubble.playm.moim.manager.action.block"));
                MoimPostDetailActivity.this.finish();
            }
        });
    }

    public void openLink(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (!MoimUtils.isJoined(this.moimIdx)) {
            showNotJoinedToast();
            return;
        }
        // Links open in whatever app handles ACTION_VIEW; with no such app a toast is shown
        // instead.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (Exception unused) {
            AppUtils.showToastMessage(this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Result handler for request code 1234, the vote screen.
     */
    protected void onContentsViewerResult(int resultCode, Intent data) {
        // Only on RESULT_OK is the update broadcast and the post reloaded.
        if (resultCode == Activity.RESULT_OK) {
            sendBroadcast(new Intent(AppUtils.ACTION_MOIM_POST_UPDATED));
            loadPostDefault(false, true, this.postIdx, true);
        }
    }

    public void showReportFragment(final long postIdx, final long commentIdx, String writer, String description) {
        // Reporting is offered only for a post present in PostRepository's cache.
        if (PostRepository.Companion.getInstance().getPost(postIdx) == null) {
            return;
        }
        final RedbellReportFragment reportFragment = RedbellReportFragment.newInstance(writer, description);
        // Mode 2 is used when postIdx is positive, mode 3 otherwise; commentIdx chooses the
        // comment or post report call.
        if (postIdx > 0) {
            reportFragment.setReportMode(2);
        } else {
            reportFragment.setReportMode(3);
        }
        reportFragment.setReportListener(new RedbellReportFragment.ReportListener() {
            @Override
            public void onReport(String reason) {
                if (MoimPostDetailActivity.this.isDestroyed) {
                    return;
                }
                if (reason != null) {
                    // The progress stays shown until the result callback sets
                    // it to View.GONE.
                    reportFragment.setProgressVisibility(View.VISIBLE);
                    PostRepository.ResultCallback resultCallback = new PostRepository.ResultCallback() {
                        @Override
                        public void onResult(boolean result, int errorCode) {
                            if (MoimPostDetailActivity.this.isDestroyed) {
                                return;
                            }
                            reportFragment.setProgressVisibility(View.GONE);
                            reportFragment.close();
                            if (errorCode == 2040008 || errorCode == 2040017) {
                                MoimPostDetailActivity.this.finishRequested = true;
                                MoimPostDetailActivity.this.finish();
                            }
                        }
                    };
                    if (commentIdx > 0) {
                        PostRepository.Companion.getInstance().postRedbellComment(MoimPostDetailActivity.this, postIdx, UserInfoManager.inst().getMyUserIdx(), commentIdx, reason, resultCallback);
                    } else {
                        PostRepository.Companion.getInstance().postRedbellPost(MoimPostDetailActivity.this, postIdx, UserInfoManager.inst().getMyUserIdx(), reason, resultCallback);
                    }
                }
            }
        });
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, reportFragment, "RedbellFragment").addToBackStack("RedbellFragment").commit();
    }

    /**
     * Sets a comment's translated text from its stored translation: cleared first, then entry 0 of
     * the translation when the comment is marked shown. The comment comes from the cached post or,
     * failing that, from comments.
     */
    void updateCommentTranslation(long commentIdx) {
        if (this.isDestroyed) {
            return;
        }
        Post post = PostRepository.Companion.getInstance().getPost(this.postIdx);
        if (post == null) {
            return;
        }
        Comment comment = post.getComment(commentIdx);
        if (comment == null) {
            List<Comment> list = this.comments;
            if (list != null && list.size() > 0) {
                for (Comment listed : this.comments) {
                    if (listed != null && listed.getCommentIdx() == commentIdx) {
                        comment = listed;
                        break;
                    }
                }
            }
        }
        if (comment == null) {
            return;
        }
        comment.setTranslatedDescription(null);
        boolean expanded = this.commentExpandedMap.get(Long.valueOf(commentIdx)) != null ? this.commentExpandedMap.get(Long.valueOf(commentIdx)).booleanValue() : false;
        TranslateInfo translateInfo = this.translateInfos.get(Long.valueOf(commentIdx));
        if (expanded && translateInfo != null) {
            ArrayList<String> translated = translateInfo.getTranslated();
            if (translated != null && translated.size() != 0) {
                comment.setTranslatedDescription(translated.get(0));
            }
        }
    }

    /**
     * Applies membership state to the bottom of the screen. Without a relation both bars hide.
     * Joined users get detailListener and either the attendance buttons or the comment bar;
     * everyone else gets adapterListener, bottom padding and the report plus cancel-request or
     * join buttons.
     */
    public void updateBottomLayout() {
        MoimInfo moimInfoById = MoimRepository.Companion.getInstance().getMoimInfoById(this.moimIdx);
        if (moimInfoById == null) {
            return;
        }
        String relationStatus = moimInfoById.getRelationStatus();
        if (relationStatus == null) {
            this.bottomBar.setVisibility(View.GONE);
            this.bottomButtonLayout.setVisibility(View.GONE);
            return;
        }
        if ("join".equals(relationStatus)) {
            this.recyclerView.setPadding(0, 0, 0, 0);
            this.adapter.setListener(this.detailListener);
            if (this.confirmAttendance) {
                Post post = PostRepository.Companion.getInstance().getPost(this.postIdx);
                // A finished join check, or no cached post, hides both bars.
                if (post == null || post.isFinishJoinCheck()) {
                    this.bottomBar.setVisibility(View.GONE);
                    this.bottomButtonLayout.setVisibility(View.GONE);
                    return;
                }
                this.bottomBar.setVisibility(View.GONE);
                this.bottomButtonLayout.setVisibility(View.VISIBLE);
                // Only managers and sub-managers see the end-event button.
                if (MoimUtils.isManagerUser(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx()) || MoimUtils.isSubManager(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx())) {
                    this.bottomLeftButton.setVisibility(View.VISIBLE);
                    this.bottomLeftButton.setText(R.string.end_event_check);
                    this.bottomLeftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each bottom-button handler returns early once the activity is
                            // destroyed or when AppUtils.tryLockBusy() refuses the click.
                            if (MoimPostDetailActivity.this.isDestroyed || !AppUtils.tryLockBusy()) {
                                return;
                            }
                            MoimPostDetailActivity.this.showEndEventDialog();
                        }
                    });
                } else {
                    this.bottomLeftButton.setVisibility(View.GONE);
                    this.bottomLeftButton.setOnClickListener(null);
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.start_barcode_reader));
                // Two placeholder characters go in front of the label and the IconSpan draws the
                // barcode icon over the first.
                spannableStringBuilder.insert(0, "\b\b");
                spannableStringBuilder.setSpan(new IconSpan(this, R.drawable.ic_barcode), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.bottomRightButton.setText(spannableStringBuilder);
                this.bottomRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (MoimPostDetailActivity.this.isDestroyed || !AppUtils.tryLockBusy()) {
                            return;
                        }
                        long joinIdx = MoimPostDetailActivity.this.findJoinIdx();
                        if (joinIdx <= 0) {
                            return;
                        }
                        MoimPostDetailActivity.this.startBarcodeScanner(joinIdx);
                    }
                });
                return;
            }
            this.bottomBar.setVisibility(View.VISIBLE);
            this.bottomButtonLayout.setVisibility(View.GONE);
            refreshCommentInput();
            return;
        }
        // Non-members keep the last rows clear of the button bar through bottom padding.
        this.recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.moim_bottom_btn_frame_height));
        this.adapter.setListener(this.adapterListener);
        this.bottomBar.setVisibility(View.GONE);
        this.bottomButtonLayout.setVisibility(View.VISIBLE);
        this.bottomLeftButton.setText(R.string.redbell);
        this.bottomLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MoimPostDetailActivity.this.isDestroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                MoimPostDetailActivity.this.requestReport();
            }
        });
        // A pending join request turns the right button into a cancel action. In every other
        // non-member state it opens the moim profile setup.
        if ("joinRequest".equals(relationStatus)) {
            this.bottomRightButton.setText(R.string.wibeetalk_moim_popup_invite_btn);
            this.bottomRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MoimPostDetailActivity.this.isDestroyed || !AppUtils.tryLockBusy()) {
                        return;
                    }
                    MoimPostDetailActivity.this.cancelJoin();
                }
            });
            return;
        }
        this.bottomRightButton.setText(R.string.dontalk_account_register);
        this.bottomRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MoimPostDetailActivity.this.isDestroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                MoimPostDetailActivity.this.openMoimProfileSet();
            }
        });
    }

    // Applies or clears the translated title and item descriptions of the post.
    void updatePostTranslation() {
        if (this.isDestroyed) {
            return;
        }
        Post post = PostRepository.Companion.getInstance().getPost(this.postIdx);
        if (post != null && post.getPostItemList() != null) {
            post.setTranslatedTitle(null);
            Iterator<PostItem> iterator = post.getPostItemList().iterator();
            while (iterator.hasNext()) {
                iterator.next().setTranslatedDescription(null);
            }
            // translated[0] goes to the title and translated[i + 1] to item i while both exist.
            // Example: 3 items with 3 translations fill the title and items 0 and 1.
            if (this.isTranslated && this.translateInfo != null) {
                ArrayList<String> translated = this.translateInfo.getTranslated();
                if (translated == null || translated.size() == 0) {
                    return;
                }
                int i = 0;
                post.setTranslatedTitle(translated.get(0));
                int translatedIndex = 1;
                while (i < post.getPostItemList().size() && translated.size() > translatedIndex) {
                    post.getPostItemList().get(i).setTranslatedDescription(translated.get(translatedIndex));
                    i++;
                    translatedIndex++;
                }
            }
            setItemAnimationEnabled(true);
            PostDetailAdapter postDetailAdapter = this.adapter;
            // postItems.size() + 1 rows starting at the first post item are redrawn.
            postDetailAdapter.notifyItemRangeChanged(postDetailAdapter.getFirstPostItemPosition(), this.postItems.size() + 1);
        }
    }

    public void refreshCommentInput() {
        updateCommentInput(false);
    }

    /**
     * Configures the comment bar for joined users. force, used for edit mode, shows it even when
     * comments are off; otherwise comments off hides it. Input is enabled only with write rights
     * and comments on, and the hint says which is missing.
     */
    public void updateCommentInput(boolean force) {
        MoimInfo moimInfoById = MoimRepository.Companion.getInstance().getMoimInfoById(this.moimIdx);
        if (moimInfoById == null || !"join".equals(moimInfoById.getRelationStatus())) {
            return;
        }
        Post post = PostRepository.Companion.getInstance().getPost(this.postIdx);
        if (post == null) {
            return;
        }
        if (!force && post.getCommentUseFlag() == 0) {
            this.bottomBar.setVisibility(View.GONE);
            return;
        }
        this.bottomBar.setVisibility(View.VISIBLE);
        boolean commentsOn = true;
        // hasWriteAuth is the menu's comment-write right; canUseMenu also requires the comment-use
        // flag 1 unless forced.
        boolean hasWriteAuth = MoimUtils.canUseMenu(this, this.moimIdx, post.getMenuIdx(), "commentWriteAuth");
        boolean canUseMenu = hasWriteAuth;
        if (hasWriteAuth && !force) {
            if (post.getCommentUseFlag() != 1) {
                commentsOn = false;
            }
            canUseMenu = commentsOn;
        }
        this.bottomBar.setEnabled(canUseMenu);
        this.commentLayout.setEnabled(canUseMenu);
        this.footerLayout.setEnabled(canUseMenu);
        if (canUseMenu) {
            this.commentEditText.setHint(R.string.wibeetalk_moim_post_input_comment);
        } else if (!hasWriteAuth) {
            this.commentEditText.setHint(R.string.moim_post_not_auth_comment);
        } else {
            this.commentEditText.setHint(R.string.moim_post_not_support_comment);
        }
        this.doneButton.setEnabled(canUseMenu);
        this.commentEditText.setSelected(canUseMenu);
        this.commentEditText.setEnabled(canUseMenu);
        updateSendButtonState();
        this.emoticonButton.setEnabled(canUseMenu);
        // With input disabled, the pending keyboard request from "moveToBottom" is dropped.
        if (!canUseMenu) {
            this.isFiltering = false;
        }
        // While editing, the secret state comes from the comment being edited.
        if (this.isEditing && this.editingComment != null && this.footerLayout.isEnabled()) {
            boolean isSecretComment = this.editingComment.isSecretComment();
            this.footerLayout.setSelected(isSecretComment);
        }
        // The emoticon button's selected state is saved and restored around the secret-mode
        // changes.
        boolean isSelected = this.emoticonButton.isSelected();
        // Secret mode shows the lock and hides the mention list.
        if (isCommentSecret()) {
            this.footerLayout.setSelected(true);
            this.footerLayout.findViewById(R.id.keyboard_tool_lock).setVisibility(View.VISIBLE);
            this.mentionListView.setVisibility(View.GONE);
        } else {
            this.footerLayout.setSelected(false);
            this.footerLayout.findViewById(R.id.keyboard_tool_lock).setVisibility(View.GONE);
        }
        this.emoticonButton.setSelected(isSelected);
    }

    /************************************
     * View Components
     ************************************/

    // Header
    View headerLayout;
    View animatedIconView;

    /**
     * Copies the cached Post into the adapter's lists and notifies the adapter. Rows removed when
     * a list shrinks are announced first; comments are reversed in place when the cache is newest
     * first, and the cached PageInfo becomes commentPageInfo.
     */
    public void refreshPostDetail(boolean datasetChanged) {
        PostRepository pm = PostRepository.Companion.getInstance();
        Post post = pm.getPost(postIdx);
        if(post == null) {
            return;
        }

        String menuName = getMenuName(post.getMenuIdx());
        if (menuName == null) {
            checkReadAuth(post.getMenuIdx());
        } else {
            setHeaderText(menuName);
        }

        // Only a shrink is announced as removed rows; growth is covered by the final range change
        // or full rebind.
        int postSize = postItems.size();
        postItems.clear();
        postItems.addAll(post.getPostItemList());
        int postSizeAfter = postItems.size();
        if(postSize != postSizeAfter) {
            if(postSize > postSizeAfter) adapter.notifyItemRangeRemoved(adapter.getFirstPostItemPosition(), postSize - postSizeAfter);
        }

        int commentSize = comments.size();
        comments.clear();
        if(post.getComments() != null) {
            if(post.getComments().getCommentInfoList() != null && !post.getComments().getCommentInfoList().isEmpty()) {
                //최신 순으로 정렬되있다면 뒤집기.
                long el1 = AppUtils.parseTime(post.getComments().getCommentInfoList().get(0).getCreated());
                long el2 = AppUtils.parseTime(post.getComments().getCommentInfoList().get(post.getComments().getCommentInfoList().size() - 1).getCreated());
                if (el1 > el2) {
                    Collections.reverse(post.getComments().getCommentInfoList());
                }
                comments.addAll(post.getComments().getCommentInfoList());
            }
            if(post.getComments().getPageInfo() != null) {
                commentPageInfo = post.getComments().getPageInfo();
                adapter.setFilterVisible(commentPageInfo.isHasNextPage());
                adapter.setExpanded(commentPageInfo.isHasPreviousPage());
            }
        }
        int commentSizeAfter = comments.size();
        if(commentSize != commentSizeAfter) {
            if(commentSize > commentSizeAfter) adapter.notifyItemRangeRemoved(adapter.getFirstCommentPosition(), commentSize - commentSizeAfter);
        }

        emotionChooseView.setData(post.getMyEmotionInfo() != null ? post.getMyEmotionInfo().getEmotionType() : 0);

        pickInfos.clear();
        if(pm.getPickInfos(postIdx) != null) pickInfos.addAll(pm.getPickInfos(postIdx));

        setItemAnimationEnabled(datasetChanged);
        // datasetChanged true animates a change over all rows; false calls notifyDataSetChanged
        // with animations off.
        if(datasetChanged) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops and hides the sticker preview and clears selectedPackage; the container is shared with
     * images, so an image preview is hidden too.
     */
    public void clearAnimatedIcon() {
        ChatUtils.stopAniconPlayback(this.webpView);

        animatedIconContainer.setVisibility(View.GONE);
        animatedIconContainer.setVisibility(View.GONE);
        webpView.setImageDrawable(null);
        webpView.setTag(R.string.dontalk_anicon_talk_tag, null);
        webpView.setVisibility(View.INVISIBLE);

        selectedPackage = null;
        updateSendButtonState();
    }


    /**
     * Inserts keyword at the caret and covers it with a 25 dp ImageSpan from resId. Example: caret
     * 4 and a 6-character keyword give a span over 4..10, taken from the selection end after
     * insertion.
     */
    public void insertEmoticon(String keyword, @DrawableRes int resId) {
        int start = 0;
        int end = 0;

        if(commentEditText.getText() == null) return;
        start = commentEditText.getSelectionStart();
        commentEditText.getText().insert(start, keyword);

        end = commentEditText.getSelectionEnd();
        Spannable str = commentEditText.getText();
        Drawable d = getResources().getDrawable(resId);
        d.setBounds(0, 0, AppUtils.dpToPx(this, 25), AppUtils.dpToPx(this, 25));
        str.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Hides the image preview and drops postItem; the container is shared with stickers.
     */
    public void clearAttachImage() {
        animatedIconContainer.setVisibility(View.GONE);
        attachImageView.setImageDrawable(null);
        attachImageView.setVisibility(View.INVISIBLE);
        postItem = null;
        updateSendButtonState();
    }

    /**
     * Fetches the user's apply record for the join item and shows it in AppliedHistoryDialog; a
     * non-zero error code shows its toast.
     */
    public void showAppliedHistory(PostItem postItem) {
        AppUtils.toggleSoftKeyboard(this);
        loadingView.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().getApplied(moimIdx, postItem.getJoinIdx(), new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean result, MoimBaseResponse<MoimAPIResponseData> baseResponse) {
                if(isDestroyed || isFinishing()) return;
                loadingView.setVisibility(View.GONE);
                if(result && baseResponse != null) {
                    if(baseResponse.getErrorCode() != 0) {
                        ErrorCode.onShowErrorToast(MoimPostDetailActivity.this, baseResponse.getErrorCode(), null);
                        return;
                    }
                    if(baseResponse.getData() == null) return;

                    AppliedHistoryDialog.AppliedInfo appliedInfo = new AppliedHistoryDialog.AppliedInfo();
                    appliedInfo.time = baseResponse.getData().time;
                    appliedInfo.number = baseResponse.getData().number;
                    appliedInfo.name = baseResponse.getData().name;

                    AppliedHistoryDialog dialog = new AppliedHistoryDialog();
                    dialog.setInfo(appliedInfo);
                    dialog.show(getSupportFragmentManager(), "MoimAppliedHistoryDialog");
                }
            }
        });
    }

    //파일 팝업 메뉴
    void showFileOptions(PostItem item) {
        // Joined users get two entries, open the file or save it, both through PostRepository's
        // download dialogs with the moim posts bucket.
        if(item == null) return;
        if (!MoimUtils.isJoined(moimIdx)) {
            showNotJoinedToast();
            return;
        }

        CustomAlertDialog dialog;
        dialog = new CustomAlertDialog(this);
        dialog.setButtonItems(
                new DialogItem(getString(R.string.dongwon_moim_file_open), null, false, new DialogItem.MenuItemClickListener() {    //파일열기
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        String bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(MoimPostDetailActivity.this);
                        PostRepository.Companion.getInstance().showPostDownloadDialog(MoimPostDetailActivity.this, getSupportFragmentManager(), item.getAttachKey(), item.getFileName(), bucket);
                    }
                }),
                new DialogItem(getString(R.string.dongwon_moim_file_save), null, false, new DialogItem.MenuItemClickListener() {    //파일저장
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        String bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(MoimPostDetailActivity.this);
                        PostRepository.Companion.getInstance().showPostContentsDownloadDialog(MoimPostDetailActivity.this, getSupportFragmentManager(), item.getAttachKey(), item.getFileName(), bucket);
                    }
                })
        );
        dialog.show();
    }

    //참여
    public void applyInstantWin(PostItem postItem) {
        AppUtils.toggleSoftKeyboard(this);
        loadingView.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().getApplyResult(moimIdx, postItem.getJoinIdx(), new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean result, MoimBaseResponse<MoimAPIResponseData> baseResponse) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                if(result && baseResponse != null) {
                    if(baseResponse.getErrorCode() != 0) {
                        ErrorCode.onShowErrorToast(MoimPostDetailActivity.this, baseResponse.getErrorCode(), null);
                        return;
                    }
                    if(baseResponse.getData() == null) return;

                    // 즉퀴 응모 여부
                    postItem.setCheckStatus(baseResponse.getData().checkStatus);

                    int idx = postItems.indexOf(postItem);
                    int firstPostIdx = adapter.getFirstPostItemPosition();

                    setItemAnimationEnabled(true);
                    adapter.notifyItemChanged(firstPostIdx + idx);

                    if((baseResponse.getData().msgItems == null || baseResponse.getData().msgItems.isEmpty())) {
                        if(baseResponse.getData().msg != null && !baseResponse.getData().msg.isEmpty()) {
                            showAlertDialog(baseResponse.getData().msg);
                        } else if(baseResponse.getData().checkStatus == 2) {
                            showWinnerDialog(getString(R.string.moim_won_the_instant_win_alert), getString(R.string.moim_won_the_instant_win_alert2));
                        } else if(baseResponse.getData().checkStatus == 3) {
                            showAlertDialog(getString(R.string.moim_fell_off_the_instant_win_alert));
                        }
                    } else if(baseResponse.getData().msgItems.size() == 2 && baseResponse.getData().checkStatus == 2) {
                        showWinnerDialog(baseResponse.getData().msgItems.get(0), baseResponse.getData().msgItems.get(1));
                    }

                }
            }
        });
    }

    /**
     * Deletes a comment on the server, then removes it from the cached post and from comments,
     * lowers the total when found and notifies the removal. Pick data is refreshed; an empty list
     * triggers a full rebind.
     */
    public void deleteComment(long commentIdx) {
        if(isDestroyed) return;
        long tempPostIdx = postIdx;
        loadingView.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().deleteComment(MoimPostDetailActivity.this, tempPostIdx, UserInfoManager.inst().getMyUserIdx(), commentIdx, new PostRepository.ResponseCallback() {
            @Override
            public void onResult(boolean result, MoimAPIResponseData responseData, int errorCode) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                if(errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    MoimPostDetailActivity.this.finish();
                } else if(errorCode == 2070100) {
                    loadPostDefault(false, true, postIdx, true);
                }
                if(result && responseData != null) {
                    finishRequested = true;
                    if(errorCode == 0) {
                        // A positive commentIdx in the response identifies the deleted comment.
                        if (responseData.commentIdx > 0L) {
                            Post cachedPost = PostRepository.Companion.getInstance().getPost(postIdx);
                            if(cachedPost != null && cachedPost.getComments() != null && cachedPost.getComments().getCommentInfoList() != null) {
                                for(Comment item: cachedPost.getComments().getCommentInfoList()) {
                                    if(item.getCommentIdx() == responseData.commentIdx) {
                                        cachedPost.getComments().getCommentInfoList().remove(item);
                                        break;
                                    }
                                }
                            }

                            int commentIndex = 0;
                            for(Comment item: comments) {
                                if(item.getCommentIdx() == responseData.commentIdx) {
                                    comments.remove(item);
                                    commentPageInfo.setTotalCount(commentPageInfo.getTotalCount() - 1); // 전체 카운트도 -1
                                    break;
                                }
                                commentIndex ++;
                            }
                            commentIndex += adapter.getFirstCommentPosition();
                            adapter.notifyItemRemoved(commentIndex);
                        }
                        PostRepository.Companion.getInstance().getPost(tempPostIdx).setIsPick(responseData.isPick);

                        pickInfos.clear();
                        List<PickInfo> tempList = responseData.pickInfoList;
                        if(tempList != null) pickInfos.addAll(tempList);

                        if(comments.isEmpty()) {
                            adapter.notifyDataSetChanged();
                        } else {
                            setItemAnimationEnabled(true);
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                    }
                }
            }
        });
    }

    /**
     * Saves an edit with footerLayout's selected state as the secret flag. Every response ends the
     * send and re-enables input; on success the comment's translation state is dropped and
     * loadPost reloads anchored on it.
     */
    public void writeComment(long commentIdx, String text, String extraText, PostItem item, List<String> imageKeys) {
        if(isDestroyed) return;
        long tempPostIdx = postIdx;
        loadingView.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().updateComment(this, tempPostIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), commentIdx, text, extraText, item, imageKeys, footerLayout.isSelected(), new PostRepository.CommentCallback() {
            @Override
            public void onResult(boolean result, Comment commentInfo, int errorCode) {
                if(isDestroyed) return;
                finishRequested = true;
                isCommentSending = false;
                loadingView.setVisibility(View.GONE);
                setInputEnabled(true);
                if(errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    MoimPostDetailActivity.this.finish();
                    return;
                }
                if(errorCode == 2070100) {
                    loadPostDefault(false, true, postIdx, true);
                }
                if(result && commentInfo != null) {
                    if(errorCode == 0) {
                        commentExpandedMap.remove(commentInfo.getCommentIdx());
                        translateInfos.remove(commentInfo.getCommentIdx());
                        lastCommentIdx = commentInfo.getCommentIdx();
                        loadPost(false, true, postIdx, lastCommentIdx, true);
                    }

                    commentEditText.setText("");
                    clearAttachImage();
                    clearAnimatedIcon();
                }
            }
        });
    }

    /**
     * Sets, changes or removes the user's reaction. With none, a positive emotionType is posted;
     * choosing the current type again deletes it, a different type updates it; a stored type of 0
     * or below sends nothing.
     */
    public void sendEmotion(int emotionType) {
        if(isDestroyed) return;

        PostRepository pm = PostRepository.Companion.getInstance();
        Post post = pm.getPost(postIdx);
        if(post == null) return;

        loadingView.setVisibility(View.VISIBLE);

        PostRepository.ResponseCallback callback = new PostRepository.ResponseCallback() {
            @Override
            public void onResult(boolean result, MoimAPIResponseData responseData, int errorCode) {
                if(isDestroyed) return;

                if(result) {
                    finishRequested = true;
                    setItemAnimationEnabled(true);
                    Post post = PostRepository.Companion.getInstance().getPost(postIdx);
                    if(post == null) return;

                    emotionChooseView.setData(post.getMyEmotionInfo() != null ? post.getMyEmotionInfo().getEmotionType() : 0);

                    adapter.notifyItemChanged(adapter.getEmotionPosition());

                    if(responseData != null) {
                        post.setIsPick(responseData.isPick);

                        pickInfos.clear();
                        List<PickInfo> tempList = responseData.pickInfoList;
                        if(tempList != null) pickInfos.addAll(tempList);
                    }

                    adapter.notifyItemChanged(adapter.getArtistPickPosition());
                }

                loadingView.setVisibility(View.GONE);
                if(errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    MoimPostDetailActivity.this.finish();
                } else {
                    hideEmotionChooser();
                }
            }
        };

        if(post.getMyEmotionInfo() == null || post.getMyEmotionInfo().getEmotionIdx() == null) {
            if(emotionType <= 0) {
                loadingView.setVisibility(View.GONE);
                return;
            }
            PostRepository.Companion.getInstance().postEmotion(this, postIdx, UserInfoManager.inst().getMyUserIdx(), emotionType, callback);
        } else {
            if(post.getMyEmotionInfo().getEmotionType() <= 0) {
                loadingView.setVisibility(View.GONE);
                return;
            }
            if(emotionType != post.getMyEmotionInfo().getEmotionType()) {
                PostRepository.Companion.getInstance().updateEmotion(this, postIdx, UserInfoManager.inst().getMyUserIdx(), emotionType, callback);
            } else {
                PostRepository.Companion.getInstance().deleteEmotion(this, postIdx, UserInfoManager.inst().getMyUserIdx(), callback);
            }
        }
    }

    /**
     * Toggles between the emoticon panel and the keyboard.
     */
    public void clickEmoticon(View v) {
        if(emoticonButton.isSelected()) {
            emoticonButton.setSelected(false);
            hideEmoticonPanel();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);
            }
            commentEditText.requestFocus();
        } else {
            checkInputAllowed();

            showEmoticonPanel();
        }
    }

    /**
     * Checks a post or comment before reporting: loadPostSummary for a comment (commentIdx > 0),
     * loadPostSnapshot for the post. 2040006, 2040007 or actionType 2 open the form, 0 means
     * already reported, and 1 means blinded, which also closes the activity for a post report
     * (commentIdx -1).
     */
    public void reportPost(long postIdx, long commentIdx, String writer, String description) {
        if(isDestroyed) return;

        loadingView.setVisibility(View.VISIBLE);

        PostRepository.ResponseCallback callback = new PostRepository.ResponseCallback() {
            @Override
            public void onResult(boolean result, MoimAPIResponseData responseData, int errorCode) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                if(errorCode == 2040006 || errorCode == 2040007) {
                    showReportFragment(postIdx, commentIdx, writer, description);
                    return;
                }
                if(responseData != null) {
                    if(responseData.actionType == 0) {
                        AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.moim_contents_report_duplicate_alert), Toast.LENGTH_SHORT);
                    } else if(responseData.actionType == 1) {
                        //Blocked
                        sendBroadcast(new Intent(AppUtils.ACTION_MOIM_ACTIVITY_DATA_SET_CHANGED));
                        AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.blind_redbell_post), Toast.LENGTH_SHORT);
                        if(commentIdx == -1L) {
                            MoimPostDetailActivity.this.finish();
                        }
                    } else if(responseData.actionType == 2) {
                        showReportFragment(postIdx, commentIdx, writer, description);
                    }
                }
                if(errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    MoimPostDetailActivity.this.finish();
                }
            }
        };

        if(commentIdx > 0)
            PostRepository.Companion.getInstance().loadPostSummary(this, postIdx, commentIdx, callback);
        else
            PostRepository.Companion.getInstance().loadPostSnapshot(this, postIdx, callback);
    }

    @Override
    public void finish() {
        // isDestroyed is set first so callbacks arriving afterwards do nothing.
        isDestroyed = true;
        // let the previous screen reload when something was changed here
        if(finishRequested) {
            sendBroadcast(new Intent(AppUtils.ACTION_MOIM_ACTIVITY_REFRESH));
        }
        hideEmoticonAndKeyboard();
        super.finish();
    }

    /**
     * Clears all translated comment texts, then reapplies those still marked shown.
     */
    void clearTranslatedDescriptions() {
        if (isDestroyed) return;
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null || post.getComments() == null ||
                post.getComments().getCommentInfoList() == null) return;
        for (Comment comment : post.getComments().getCommentInfoList()) {
            comment.setTranslatedDescription(null);
        }
        Set<Long> commentIdxSet = new HashSet<>(commentExpandedMap.keySet());
        for (long commentIdx : commentIdxSet) {
            updateCommentTranslation(commentIdx);
        }
    }

    /**
     * Re-derives translation state after a reload or a language change. The post keeps its
     * translation only if the target language is unchanged and the same texts are found in
     * TranslateManager's cache; each comment marked shown is kept the same way, others are
     * dropped.
     */
    void applyTranslation() {
        String targetLang = MoimUtils.getTranslateLang(this, moimIdx);
        if (targetLang == null) {
            isTranslated = false;
            translateInfo = null;
        } else {
            Post post = PostRepository.Companion.getInstance().getPost(postIdx);
            if (isTranslated && translateInfo != null) {
                String oldTargetLang = translateInfo.getTargetLang();
                isTranslated = false;
                translateInfo = null;
                if (oldTargetLang != null && oldTargetLang.equals(targetLang) && post != null) {
                    ArrayList<String> postOriginTexts = new ArrayList<>();
                    postOriginTexts.add(post.getTitle());
                    for (PostItem item : post.getPostItemList()) {
                        String text = item.getDescription() == null ? "" : item.getDescription();
                        // Descriptions longer than 1000 characters go into the lookup list as "".
                        // The title always comes first, so the list order here decides the
                        // cache lookup.
                        postOriginTexts.add(text.length() > 1000 ? "" : text);
                    }
                    TranslateInfo translateInfo = TranslateManager.getInstance().findCachedTranslation(postOriginTexts, targetLang);
                    if (translateInfo != null) {
                        isTranslated = true;
                        this.translateInfo = translateInfo;
                    }
                }

            } else {
                isTranslated = false;
                translateInfo = null;
            }
            updatePostTranslation();

            Set<Long> commentIdxSet = new HashSet<>(commentExpandedMap.keySet());
            for (long commentIdx : commentIdxSet) {
                boolean isExpanded = commentExpandedMap.get(commentIdx);
                TranslateInfo info = translateInfos.get(commentIdx);
                commentExpandedMap.remove(commentIdx);
                translateInfos.remove(commentIdx);
                // An entry survives only when it was shown and its translation targeted the
                // current language; the comment's text is then looked up in the cache again.
                if (!isExpanded || info.getTargetLang() == null || !info.getTargetLang().equals(targetLang)) continue;
                Comment comment = post != null ? post.getComment(commentIdx) : null;
                if (comment == null) continue;
                ArrayList<String> commentOriginTexts = new ArrayList<>();
                commentOriginTexts.add(comment.getDescription());
                info = TranslateManager.getInstance().findCachedTranslation(commentOriginTexts, targetLang);
                if (info != null) {
                    commentExpandedMap.put(commentIdx, true);
                    translateInfos.put(commentIdx, info);
                }
            }

            clearTranslatedDescriptions();
        }
    }

    /**
     * Tracks keyboard visibility while no fragment is stacked: sizes above 64 dp are stored per
     * orientation, and a keyboard opening while the emoticon panel mode is active closes the
     * panel.
     */
    public void setKeyboardListener() {
        keyboardLayout.setListener(new LinearLayoutThatDetectsSoftKeyboard.OnSoftKeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean isOpen, int keyboardSize) {
                if (isDestroyed) return;

                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    return;
                }

                if (minKeyboardHeight < 0) {
                    minKeyboardHeight = AppUtils.dpToPx(getApplicationContext(), 64f);
                }

                if (isOpen && keyboardSize > minKeyboardHeight) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        landscapeKeyboardHeight = keyboardSize;
                        AppPreferences.getInstance().setSoftKeyboardHeight(MoimPostDetailActivity.this, false, landscapeKeyboardHeight);
                    } else {
                        portraitKeyboardHeight = keyboardSize;
                        AppPreferences.getInstance().setSoftKeyboardHeight(MoimPostDetailActivity.this, true, portraitKeyboardHeight);
                    }
                }
                if (isOpen) {
                    if (currentInputMode == defaultMode) {
                        hideEmoticonPanel();
                    } else {
                        if (commentInputBar.getVisibility() == View.GONE) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                        emoticonButton.setSelected(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isDestroyed) return;
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results by request code: 1234 vote, 8000 profile setup, 5000 contents viewer,
        // 1325 image picker, 6000 post edit, 7000 calendar event, 9999 profile.
        if (1234 == requestCode) {
            onContentsViewerResult(resultCode, data);
            return;
        } else if (8000 == requestCode
                && resultCode != Activity.RESULT_CANCELED) {
            int errorCode = 0;
            if (null != data) {
                errorCode = data.getIntExtra("errorCode", 0);
            }
            handleJoinResult(
                    resultCode == 100,
                    errorCode
            );
            return;
        }

        switch (requestCode) {
            case 5000:
                ContentsViewerActivity.postItems.clear();
                if (resultCode == Activity.RESULT_OK) {
                    //comment delete
                    if (data != null) {
                        // A positive comment id in "image_detail_comment_delete" goes to
                        // editComment.
                        long commentIdx = data.getLongExtra("image_detail_comment_delete", -1L);
                        if (commentIdx > 0) {
                            editComment(commentIdx);
                            return;
                        }
                    }
                    Post post = PostRepository.Companion.getInstance().getPost(postIdx);
                    // A post left without items closes the activity.
                    if (post != null && post.getPostItemList() != null && !post.getPostItemList().isEmpty()) {
                        refreshPostDetail(true);
                    } else {
                        finishRequested = true;
                        finish();
                    }
                }
                break;
            case 1325:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null && bundle.containsKey("multiPhotoInfoList")) {
                            // Only the first picked media becomes postItem: type 2 for a video, 1
                            // otherwise.
                            List<MediaItem> mediaItems = (ArrayList<MediaItem>) bundle.get("multiPhotoInfoList");
                            if (mediaItems != null && !mediaItems.isEmpty()) {
                                postItem = new PostItem();
                                postItem.setLocalPath(mediaItems.get(0).getPath());
                                if (mediaItems.get(0).isVideo()) {
                                    postItem.setItemType(2);
                                } else {
                                    postItem.setItemType(1);
                                }
                                showImageItem(postItem);
                            }
                        }
                    }
                }
                break;
            case 6000:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Serializable postExtra = data.getSerializableExtra("post");
                        if (postExtra != null) {
                            finishRequested = true;
                            Post post = (Post) postExtra;
                            // Uploads the edited post through PostUploadManager and waits for a
                            // final state: failures clear its files, tasks and saved post;
                            // completion reloads the post.
                            PostUploadManager.getInstance().prepare(this, post, 1);
                            PostUploadManager.getInstance().start();
                            loadingView.setVisibility(View.VISIBLE);
                            PostUploadManager.getInstance().addListener(new PostUploadManager.StateListener() {
                                @Override
                                public void onStateChanged(PostUploadManager.UploadState state, int progress, int encodingSize, PostItem currentItem, int uploadItemIndex, int uploadItemSize) {
                                    if (isDestroyed) return;
                                    if (state == PostUploadManager.UploadState.COMPLETE
                                            || state == PostUploadManager.UploadState.FAIL
                                            || state == PostUploadManager.UploadState.ENCODE_FAIL
                                            || state == PostUploadManager.UploadState.UPLOAD_FAIL) {
                                        loadingView.setVisibility(View.GONE);
                                        if (state == PostUploadManager.UploadState.FAIL
                                                || state == PostUploadManager.UploadState.ENCODE_FAIL
                                                || state == PostUploadManager.UploadState.UPLOAD_FAIL) {
                                            PostUploadManager.getInstance().deleteLocalFiles();
                                            PostUploadManager.getInstance().cancelTasks();
                                            PostUploadManager.getInstance().clearPost();
                                            PostUploadManager.getInstance().clearSavedPost();
                                        } else {
                                            if (post != null) {
                                                loadPostDefault(false, true, post.getPostIdx(), true);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            case 7000:
                if (resultCode == 100) {
                    loadPostDefault(false, true, postIdx, true);
                } else if (resultCode == 101) {
                    if (postItems.size() <= 1) {
                        finishRequested = true;
                        finish();
                        return;
                    } else {
                        loadPostDefault(false, true, postIdx, true);
                    }
                }

                break;
            case 9999:
                if (resultCode == 1001) {
                    refreshPostDetail(true);
                    checkMoimBlock();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Stacked fragments are popped first, with a MultiPhotoEditFragment on top told it is
        // closing; otherwise input closes, and the press finishes the activity only when no panel
        // was just closed.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            List<Fragment> fragments = fragmentManager.getFragments();
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof MultiPhotoEditFragment) {
                ((MultiPhotoEditFragment) fragment).notifyClose();
            }
            fragmentManager.popBackStack();
            return;
        }
        hideEmoticonAndKeyboard();
        if (isKeyboardHidden) {
            isKeyboardHidden = false;
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the extras, builds views, adapter, emoticon panel fragment, receiver and mention
        // list, then either fetches the post (isAutoScroll) or draws the cached one and applies
        // the layout at once.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            postIdx = intent.getLongExtra(MainActivity.EXTRA_POST_IDX, 0);
            moimIdx = intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
            isFiltering = intent.getBooleanExtra("moveToBottom", false);
            isOwner = intent.getBooleanExtra("movToArtistPick", false);
            isAutoScroll = intent.getBooleanExtra("needRefreshPost", true);
            lastCommentIdx = intent.getLongExtra(MainActivity.EXTRA_COMMENT_IDX, 0);
            confirmAttendance = intent.getBooleanExtra("eventConfirmAttendance", false);
            schemeFrom = intent.getStringExtra("scheme_from");
        }
        isDestroyed = false;

        setContentView(R.layout.moim_post_detail_activity_layout);

        // Init
        initViews();
        adapter = new PostDetailAdapter(moimIdx, postIdx, postItems, comments, pickInfos);
        recyclerView.setAdapter(adapter);

        emoticonFragment = new EmoticonPanelFragment();
        emoticonFragment.setListener(emoticonListener);
        // commitAllowingStateLoss lets the panel fragment be added even after state was saved.
        getSupportFragmentManager().beginTransaction().add(commentInputBar.getId(), emoticonFragment, "EmoticonFragment").commitAllowingStateLoss();

        portraitKeyboardHeight = AppPreferences.getInstance().getSoftKeyboardHeight(this, true);
        landscapeKeyboardHeight = AppPreferences.getInstance().getSoftKeyboardHeight(this, false);
        // = = = = EVENT RECEIVER 설정 = = = =
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(AppUtils.BROADCAST_ACTION_MOIM);
        intentFilter.addAction("com.tordanex.bubble.playm.moim_apply_event_ended");
        intentFilter.addAction("com.tordanex.bubble.playm.moim_apply_event_check_no_permission");

        registerReceiver(eventReceiver, intentFilter);
        bottomBar.setEnabled(false);

        setKeyboardListener();

        mentionAdapter = new MentionListAdapter(this, android.R.id.text1, moimIdx, commentTexts);
        mentionListView.setOnItemClickListener(mentionItemClickListener);
        mentionListView.setOnScrollListener(scrollListener);

        View footerView = LayoutInflater.from(this).inflate(R.layout.moim_footer_progressbar_layout, null);
        emptyView = footerView.findViewById(R.id.ll_moim_footer_progressbar);

        mentionListView.addFooterView(footerView);
        mentionListView.setAdapter(mentionAdapter);

        // With no cached post this does nothing; with one, it clears stale translated texts, since
        // isTranslated starts false.
        updatePostTranslation();

        bottomBar.setVisibility(View.GONE);

        checkMoimBlock();
        // The saved comment filter is loaded only when no comment anchor was given.
        if (lastCommentIdx <= 0) {
            loadPostsViewOptions();
        }

        boolean needLoading = false;

        // needLoading, which reaches refreshPostDetail as datasetChanged, is false when scrolling
        // to a comment or to the pick row.
        if (lastCommentIdx > 0 || isOwner) {
            needLoading = false;
        } else {
            needLoading = true;
        }

        if (isAutoScroll) {
            recyclerView.setVisibility(View.INVISIBLE);
            loadPost(true, true, postIdx, lastCommentIdx, needLoading);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            refreshPostDetail(needLoading);

            checkMoimBlock();

            updateBottomLayout();

            scrollToComment();

            showInputKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onCreate is released here.
        unregisterReceiver(eventReceiver);
        AppUtils.hideKeyboard(this);
        isDestroyed = true;
        super.onDestroy();
    }

    /**
     * Shows a sticker in the preview after clearing any image. Type "2" items load as animated
     * images and replay on tap; others load through loadSticker. selectedPackage is set last.
     */
    public void showStickerItem(Drawable drawable, final PackageItemInfo packageItemInfo) {
        clearAttachImage();
        animatedIconContainer.setVisibility(View.VISIBLE);
        gifFlagView.setVisibility(View.GONE);
        webpView.setVisibility(View.VISIBLE);
        if (drawable != null) webpView.setImageDrawable(drawable);
        ChatUtils.stopAniconPlayback(webpView);
        if ("2".equals(packageItemInfo.getItemType())) {
            ChatUtils.loadAniconImage(this, webpView, packageItemInfo, null);

            webpView.setTag(R.string.dontalk_anicon_talk_tag, packageItemInfo);

            webpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isDestroyed && AppUtils.tryLockBusy()) {
                        ChatUtils.loadAniconImage(MoimPostDetailActivity.this, webpView, packageItemInfo, null);
                    }
                }
            });
        } else {
            loadSticker(webpView, packageItemInfo.getItemId());
            webpView.setOnClickListener(null);
        }
        selectedPackage = packageItemInfo;
    }

    /**
     * Loads a sticker into webpView. The view's tag holds the item id, so an async load that finds
     * a different tag stops playback instead of drawing. Built-in sticons come from resources,
     * known items load directly, and others load with a placeholder.
     */
    public void loadSticker(WebpView webpView, final String strItemId) {
        if (webpView == null || strItemId == null) return;
        if (webpView.getTag(R.string.dontalk_anicon_talk_tag) == null || !(webpView.getTag(R.string.dontalk_anicon_talk_tag).equals(strItemId))) {
            ChatUtils.stopAniconPlayback(webpView);
            webpView.setImageResource(R.drawable.ic_loading_pic_default);
        }

        webpView.setTag(R.string.dontalk_anicon_talk_tag, strItemId);

        PackageItemInfo packageItemInfo = EmoticonManager.getInstance().findDefaultItem(this, strItemId);
        if (packageItemInfo != null && EmoticonManager.getSticonResourceIds(this).containsKey(packageItemInfo.getItemName())) {
            webpView.setImageDrawable(getResources().getDrawable(EmoticonManager.getSticonResourceIds(this).get(packageItemInfo.getItemName()).intValue()));
        } else {
            if (EmoticonManager.getInstance().findItemById(strItemId) != null) {
                ChatUtils.loadAniconImage(this, webpView, EmoticonManager.getInstance().findItemById(strItemId), null);
            } else {
                EmoticonManager.getInstance().loadItemIdIntoViewDefault(this, webpView, strItemId, new EmoticonManager.LoadCallback() {
                    @Override
                    public void onStart() {
                        if (isDestroyed) return;
                        PackageItemInfo itemInfo = EmoticonManager.getInstance().loadItem(MoimPostDetailActivity.this, strItemId);
                        if (itemInfo.getItemType().equals("2")) {
                            if (webpView.getTag(R.string.dontalk_anicon_talk_tag) != null && (webpView.getTag(R.string.dontalk_anicon_talk_tag).equals(strItemId))) {
                                ChatUtils.loadAniconImage(MoimPostDetailActivity.this, webpView, itemInfo, null);
                            } else {
                                ChatUtils.stopAniconPlayback(webpView);
                                webpView.setTag(R.string.dontalk_anicon_talk_tag, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure2() {

                    }

                    @Override
                    public void onPlaceholder() {

                    }
                });
            }
        }
    }

    /**
     * Shows a photo or video in the preview after clearing any sticker: from its local file, else
     * its thumbnail path, else a gray placeholder.
     */
    public void showImageItem(final PostItem attachItem) {
        if (attachItem == null) return;
        clearAnimatedIcon();
        animatedIconContainer.setVisibility(View.VISIBLE);
        attachImageView.setVisibility(View.VISIBLE);
        attachImageView.setTag(R.string.tag_friends_list_url, attachItem.getLocalPath());
        // Type 2 attachments also show the GIF flag, while other types hide it.
        if (attachItem.getItemType() == 2) {
            gifFlagView.setVisibility(View.VISIBLE);
        } else {
            gifFlagView.setVisibility(View.GONE);
        }
        if (attachItem.getLocalPath() != null && !attachItem.getLocalPath().isEmpty()) {
            GlideUtils.with(MoimPostDetailActivity.this).load(new File(attachItem.getLocalPath())).into(attachImageView);
        } else if (attachItem.getAttachKeyThumb() != null && !attachItem.getAttachKeyThumb().isEmpty()) {
            String path = AppPreferences.buildMoimPostsFilePath(MoimPostDetailActivity.this, attachItem.getAttachKeyThumb());
            GlideUtils.with(MoimPostDetailActivity.this).load(path).placeholder(R.drawable.dontalk_gray_ee_background).into(attachImageView);
        } else {
            GlideUtils.with(MoimPostDetailActivity.this).clear(attachImageView);
            attachImageView.setImageResource(R.drawable.dontalk_gray_ee_background);
        }
        updateSendButtonState();
    }

    /**
     * A null text blanks the title.
     */
    public void setHeaderText(String text) {
        if (text == null) {
            titleText.setText("");
        } else {
            titleText.setText(text);
        }
    }

}
