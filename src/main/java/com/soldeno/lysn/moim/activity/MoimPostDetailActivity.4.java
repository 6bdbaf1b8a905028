package com.soldeno.lysn.moim.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.g4.adapter.PostDetailAdapter;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.domains.PickInfo;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import com.soldeno.lysn.moim.tools.MentionSpan;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.tools.ActivityUtils;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.tools.ForbiddenWordFilter;
import com.soldeno.lysn.translate.TranslateManager;
import com.soldeno.lysn.translate.TranslateTask;
import com.soldeno.lysn.upload.UploadManager;
import com.soldeno.lysn.upload.UploadTask;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.ArrayList;
import java.util.List;

public class MoimPostDetailActivity extends BaseActivity {

    /**
     *
     * 그룹톡 > 모임로직 > 게시물 상세 Activity
     *
     */

    View sendButton;
    CustomSwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    PostDetailAdapter adapter;
    View loadingView;
    ListView mentionListView;
    View animatedIconContainer;
    View commentLayout;
    PackageItemInfo selectedPackage;
    PostItem postItem;
    LinearLayoutThatDetectsSoftKeyboard keyboardLayout;
    private PostsViewOptions viewOptions;
    TextView titleText;
    View infoLayout;
    EditTextBackEvent commentEditText;
    List<PostItem> postItems = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<PickInfo> pickInfos = new ArrayList<>();
    PageInfo commentPageInfo = new PageInfo();
    List<String> commentTexts = new ArrayList<>();
    /**
     * Set once the screen is destroyed. Every async callback checks it first so views are not
     * touched afterwards.
     */
    private boolean isDestroyed = false;
    private boolean isCommentSending = false;
    private boolean isEditing = false;
    private boolean finishRequested = false;
    long postIdx = 0L;
    long moimIdx = 0L;
    TranslateInfo translateInfo = null;
    boolean isTranslated = false;
    /**
     * User ids already mentioned in the current comment, used for the limit of 10 and for
     * duplicate checks.
     */
    ArrayList<String> excludedUserIds = new ArrayList<>();

    class MaxLengthFilter implements InputFilter {
        private final int maxLength;

        MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * 최대 길이를 넘는 입력은 잘라내며, surrogate pair 는 나누지 않는다.
         *
         * @param source original text
         * @param start  starting index in the original text, inclusive
         * @param end    ending index in the original text, exclusive
         * @param dest   specified text
         * @param dstart dest start
         * @param dend   dest end
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left for new text is the limit minus what dest keeps after the replaced range
            // dend-dstart is removed. For example, with limit 300, a dest of 298 chars and nothing
            // replaced, keep is 2, so pasting "abcd" yields "ab".
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                showOverLimitToast();
                return "";
            } else if (keep >= end - start) {
                // Returning null tells the InputFilter framework to accept source unchanged.
                // Returning "" rejects the input entirely.
                return null; // keep original
            } else {
                keep += start;
                // If the last char to keep is a high surrogate, drop it too so a pair is never
                // split. If that leaves nothing, the whole input is refused like the keep <= 0
                // case.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        showOverLimitToast();
                        return "";
                    }
                }
                showOverLimitToast();
                return source.subSequence(start, keep);
            }
        }
    }

    /**
     * 게시물 항목 클릭 처리
     *
     * @param position
     */
    private void handleItemClick(int position) {
        PostItem item = postItems.get(position);
        switch (item.getItemType()) {
            case 0: {
                setItemAnimationEnabled(true);
                // Same offset rule: the adapter position is the first post-item row plus the index
                // in postItems.
                adapter.notifyItemChanged(adapter.getFirstPostItemPosition() + (position));
                break;
            }
            case 1:
            case 2:
            case 3: {
                openMediaViewer(item);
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
                    openUrl(url);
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

    private void requestTranslation() {
        if(isDestroyed) return;
        if(postIdx <= 0 || moimIdx <= 0) return;

        Post post = PostRepository.Companion.inst().getPost(postIdx);
        if(post == null) return;

        String lang = MoimUtils.getTranslateLang(this, moimIdx);
        if(lang == null) return;

        List<String> texts = new ArrayList<>();
        int overLengthIdx = -1;
        texts.add(post.getTitle());
        for(PostItem item : post.getPostItemList()) {
            String text = item.getDescription() == null ? "" : item.getDescription();
            // Descriptions over 1000 chars are sent as "" so the text list keeps one entry per
            // item, in the same order as getPostItemList().
            if(text.length() > 1000) {
                // 1000자를 넘는 텍스트는 빈 문자열로 요청
                texts.add("");
                overLengthIdx = texts.size() - 1;
            } else {
                texts.add(text);
            }
        }
        // The title always sits at index 0, so any over-length description gives an index of at
        // least 1, and this test means "some description was too long". With an empty title
        // nothing useful would be translated, so a dialog is shown and no request is made.
        // Otherwise the long texts go out as "" after a toast.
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
        TranslateManager.inst().translateCached(this, texts, null, lang, 1, true, new TranslateTask.TranslateCallback() {
            @Override
            public void onTranslated(TranslateInfo translateInfo) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                MoimPostDetailActivity.this.translateInfo = translateInfo;
                if(translateInfo != null) isTranslated  = true;
                applyTranslationResult();
            }
        });
    }

    private void loadPostDefault(boolean syncMoimData, boolean showProgress, long postIdx, boolean scrollToTop) {
        // Passes -1L as currentCommentIdx.
        loadPost(syncMoimData, showProgress, postIdx, -1L, scrollToTop);
    }

    private void loadPost(boolean syncMoimData, boolean showProgress, long postIdx, long currentCommentIdx, boolean scrollToTop) {
        if (isDestroyed) return;

        // A fresh PageInfo makes comment paging restart from the first page for this load. Input
        // stays disabled until the result arrives.
        commentPageInfo = new PageInfo();
        isEditing = false;
        setInputEnabled(false);

        if (syncMoimData) {
            checkMoimBlock();
        }

        if(showProgress) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }

        PostRepository.Companion.inst().loadPostDetail(postIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), viewOptions, currentCommentIdx, new PostRepository.PostCallback() {
            @Override
            public void onResult(boolean success, Post post, int errorCode) {
                if(isDestroyed) return;

                // The error toast is shown before the checks below, so the listed codes close the
                // screen after the user has seen the message.
                ErrorCode.onShowErrorToast(MoimPostDetailActivity.this, errorCode, null);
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

                // Only the indicator started for this load is hidden: the swipe spinner when
                // showProgress is true, otherwise loadingView.
                if(showProgress) {
                    SwipeRefreshLayout swipeRefreshLayout = MoimPostDetailActivity.this.swipeRefreshLayout;
                    if(swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    loadingView.setVisibility(View.GONE);
                }
                setInputEnabled(true);
                if(success && errorCode == 0 && post != null) {
                    if(post.isBlindPost()) {
                        //블라인드 처리된 글이라면, 1. 업데이트하고, 2. 메시지 표시 후 타임라인으로 이동.
                        sendBroadcast(new Intent(AppUtils.ACTION_MOIM_ACTIVITY_DATA_SET_CHANGED));
                        AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.blind_redbell_post), Toast.LENGTH_SHORT);

                        Intent mainIntent = new Intent(MoimPostDetailActivity.this, MainMenuActivity.class);
                        mainIntent.setAction(AppUtils.ACTION_MOIM_TIMELINE);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mainIntent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                        ActivityUtils.startActivityWithPosition(MoimPostDetailActivity.this, mainIntent, MainMenuActivity.communityTabPosition);
                        finish();
                        return;
                    }

                    scrollToComment();
                    applyTranslation();

                    refreshPostDetail(scrollToTop);
                    loadComments();
                    refreshComments();

                    showInputKeyboard();

                    if(recyclerView.getVisibility() != View.VISIBLE) recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void deletePost(long postIdx, String successMsg) {
        if(isDestroyed) return;

        loadingView.setVisibility(View.VISIBLE);
        PostRepository.Companion.inst().deleteNotice(MoimPostDetailActivity.this, postIdx, UserInfoManager.inst().getMyUserIdx(), new PostRepository.PostCallback() {
            @Override
            public void onResult(boolean success, Post post, int errorCode) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                if(success && errorCode == 0 && post != null) {
                    finishRequested = true;
                    AppUtils.showToastMessage(MoimPostDetailActivity.this, successMsg, Toast.LENGTH_SHORT);

                    applyTranslation();
                    refreshPostDetail(true);
                    loadComments();
                }

                if(errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    finish();
                }
            }
        });
    }

    private void uploadAttachments() {
        if(isDestroyed) return;
        if(postItem != null) {
            if(postItem.getLocalPath() != null && !postItem.getLocalPath().isEmpty()) {
                PostItem item = null;
                int itemType = postItem.getItemType();
                // Only item types 1 and 2 are prepared for upload. For any other type with a local
                // path, item stays null and the method returns before any comment is written.
                if(itemType == 1 || itemType == 2) {
                    item = PostRepository.Companion.inst().prepareImageItem(MoimPostDetailActivity.this, postItem);
                }
                if(item == null) return;
                if (item.getLocalPath() != null) {
                    loadingView.setVisibility(View.VISIBLE);
                    final PostItem finalPostItem = item;
                    String bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(MoimPostDetailActivity.this);
                    List<UploadTask> uploadTasks = new ArrayList<>();
                    uploadTasks.add(new UploadTask(0, finalPostItem.getAttachKey(), finalPostItem.getLocalPath(), bucket, true, false));
                    // A thumbnail upload is added only when a non-empty thumbnail path exists.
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
                            // Only resultCode 10000 counts as success. The prepared item replaces
                            // postItem so the comment is written with its attach keys.
                            if(resultCode == 10000) {
                                MoimPostDetailActivity.this.postItem = finalPostItem;
                                writeCommentFromPost();
                            } else {
                                AppUtils.showFailToast(MoimPostDetailActivity.this);
                            }
                        }
                    });
                }
            } else {
                writeCommentFromPost();
            }
        } else {
            writeCommentFromPost();
        }
    }

    /**
     * join 혹은 early join 처리
     * @param postItem
     */
    private void handleJoin(PostItem postItem) {
        if(postItem == null) return;
        AppUtils.toggleSoftKeyboard(this);
        // Non-members get a toast and no request is made.
        if(!MoimUtils.isJoined(moimIdx)) {
            showNotJoinedToast();
            return;
        }
        final PostItem finalPostItem = postItem;
        long joinIdx = postItem.getJoinIdx();
        loadingView.setVisibility(View.VISIBLE);
        MoimRepository.Companion.inst().postApply(moimIdx, joinIdx, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                if(success && response != null) {
                    setItemAnimationEnabled(true);
                    if(response.getData() != null) {
                        // For join type 0, result 1 sets check status 2 and result 0 sets 3. For
                        // type 1, only result 1 sets status 1, and other results leave the item
                        // unchanged.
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
                        // Adapter rows for post items are offset by getFirstPostItemPosition(), so
                        // the list index alone would redraw the wrong row.
                        adapter.notifyItemChanged(firstPostItemIdx + postItemIdx);
                        // Dialog priority: the server's two messages are used only when there are
                        // exactly two, the join type is 0 and the result is 1. Next comes the
                        // server's single msg, then local strings. A case that matches none of
                        // these, such as type 1 with result 0, reaches the unknown-error toast
                        // below.
                        if(response.getData().msgItems != null && !response.getData().msgItems.isEmpty() && response.getData().msgItems.size() == 2 && finalPostItem.getJoinType() == 0 && response.getData().joinResult == 1) {
                            showTwoMessageDialog(response.getData().msgItems.get(0), response.getData().msgItems.get(1));
                            return;
                        } else if(response.getData().msg != null && !response.getData().msg.isEmpty()) {
                            showMessageDialog(response.getData().msg);
                            return;
                        } else {
                            if(finalPostItem.getJoinType() == 0) {
                                if(response.getData().joinResult == 1) {
                                    //winning
                                    showTwoMessageDialog(getString(R.string.moim_won_the_instant_win_alert), getString(R.string.moim_won_the_instant_win_alert2));
                                    return;
                                } else if(response.getData().joinResult == 0) {
                                    //losing
                                    showMessageDialog(getString(R.string.moim_fell_off_the_instant_win_alert));
                                    return;
                                }
                            } else if(finalPostItem.getJoinType() == 1) {
                                if(response.getData().joinResult == 1) {
                                    showMessageDialog(getString(R.string.moim_apply_success_alert));
                                    return;
                                }
                            }
                        }
                    } else {
                        // With no data, the error code drives the item's local status so the
                        // redrawn row matches the server. It is then passed to handleJoinFailure.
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
                        handleJoinFailure(response);
                        return;
                    }
                }
                AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.wibeetalk_moim_error_code_unknown), Toast.LENGTH_SHORT);
            }
        });
    }

    private void editComment(long commentIdx) {
        Post post = PostRepository.Companion.inst().getPost(postIdx);
        if(post == null) return;
        Comment comment = post.getComment(commentIdx);
        if(comment == null) return;
        // Comments with text are edited in the input box. Comments without text are treated as
        // attachment-only and use the attachment editor.
        if(comment.getDescription() != null && comment.getDescription().length() > 0) {
            hideEmoticonAndKeyboard();
            writeComment(commentIdx, comment.getDescription(), null, postItem, commentTexts);
        } else {
            editCommentAttachment(commentIdx);
        }
    }

    private void openByMoimType() {
        MoimInfo moimInfo = MoimRepository.Companion.inst().getMoimInfoById(moimIdx);
        if(moimInfo == null) return;
        if(moimInfo.isFanClub()) {
            showFanClubMenu();
        } else {
            showMoimMenu();
        }
    }

    // 입력 내용이나 첨부가 있을 때만 전송 버튼 활성화
    private void updateSendButtonState() {
        // Sending is enabled by non-blank text or by a visible animated icon, even when the text
        // is blank.
        if(commentEditText.getText() != null && (commentEditText.getText().toString().trim().length() > 0 || animatedIconContainer.getVisibility() == View.VISIBLE)) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    private void handleCommentClick(int position) {
        if(isDestroyed || position < 0) return;
        List<Comment> list = comments;
        // Guards against a stale position after the comment list has changed.
        if(list == null || list.size() <= position) return;
        Comment comment = comments.get(position);
        if(comment == null) return;
        if(comment.getCommentItemList() != null && !comment.getCommentItemList().isEmpty()) {
            showCommentItems(comment);
        } else {
            addMention(position);
        }
    }

    private void sendComment() {
        Editable text = commentEditText.getText();
        if(text == null) return;
        // isCommentSending blocks a second send while the upload and write from the first are
        // still running.
        if(isCommentSending) return;
        closeInputPanels();
        // Nothing is sent unless there is non-blank text, an attached item or a selected package.
        if(text.toString().trim().length() <= 0 && postItem == null && selectedPackage == null) return;
        // Comments marked secret may not carry mentions, and excludedUserIds holds the users added
        // by addMention.
        if(isCommentSecret() && excludedUserIds.size() > 0) {
            AppUtils.showToastMessage(this, getString(R.string.alert_inculde_mention_in_secret_talk), Toast.LENGTH_SHORT);
            return;
        }
        if(ForbiddenWordFilter.hasForbiddenWord(this, moimIdx, text)) {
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
        MoimInfo moimInfo = MoimRepository.Companion.inst().getMoimInfoById(moimIdx);
        if(moimInfo == null) return;
        // In fan clubs, owners, managers and members at level 500 cannot be mentioned.
        if(moimInfo.isFanClub()
                && (MoimUtils.isOwner(this, moimInfo, userIdx) || MoimUtils.isManager(this, moimInfo, userIdx) || MoimUtils.getMemberLevel(this, moimIdx, userIdx) == 500)) {
            return;
        }
        if(MoimUtils.isExcludedMember(moimIdx, userIdx)) return;
        Post post = PostRepository.Companion.inst().getPost(postIdx);
        if(post == null) return;
        // Mentioning requires both the menu's "commentWriteAuth" and a post whose comment flag is
        // 1.
        boolean canWrite = MoimUtils.hasMenuAuth(this, moimIdx, post.getMenuIdx(), "commentWriteAuth");
        if(canWrite) {
            canWrite = post.getCommentUseFlag() == 1;
        }
        if(!canWrite) return;
        // At most 10 mentions per comment.
        if(excludedUserIds.size() >= 10) {
            AppUtils.showToastMessage(this,
                    String.format(getString(R.string.wibeetalk_moim_comment_mention_max_count_over_alert), Integer.valueOf(10)),
                    Toast.LENGTH_SHORT);
            return;
        }
        // The same user is never added twice, and the current user is never added.
        if(excludedUserIds.contains(userIdx) || userIdx.equals(UserInfoManager.inst().getMyUserIdx())) return;
        String mentionName = MoimUtils.getMentionName(this, moimIdx, userIdx);
        if(mentionName == null || mentionName.isEmpty()) return;
        // Keeps the total within 300 chars. For example, 295 chars of text plus a 6-char name is
        // 301, so the mention is refused.
        if(commentEditText.getText() != null && commentEditText.getText().length() + mentionName.length() > 300) {
            mentionListView.setVisibility(View.GONE);
            showOverLimitToast();
            return;
        }
        int start = commentEditText.getText() == null ? 0 : commentEditText.getText().length();
        int end = mentionName.length() + start;
        // The plain name is appended first, then that same range is replaced by a spanned copy
        // plus a space. The span covers only the name, and EXCLUSIVE_EXCLUSIVE stops text typed
        // next to it from joining the mention.
        commentEditText.append(mentionName);
        Editable text = commentEditText.getText();
        SpannableStringBuilder builder = new SpannableStringBuilder(mentionName);
        builder.setSpan(new MentionSpan(userIdx, mentionName, getResources().getColor(R.color.clr_main)),
                0, mentionName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        text.replace(start, end, builder);
        // The cursor goes after the trailing space, so typing continues outside the mention.
        commentEditText.setSelection(start + builder.length());
        if(!excludedUserIds.contains(userIdx)) {
            excludedUserIds.add(userIdx);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.showSoftInput(commentEditText, InputMethodManager.SHOW_FORCED);
        }
    }
}
