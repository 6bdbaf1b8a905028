package com.soldeno.lysn.moim.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.domains.PickInfo;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimEmotionChooseView;
import com.soldeno.lysn.g4.adapter.PostDetailAdapter;
import com.soldeno.lysn.moimdialog.AppliedHistoryDialog;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.tools.emoticon.chatroom.EmoticonPanelFragment;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MoimPostDetailActivity extends BaseActivity {
    /************************************
     * Constants & Static Fields
     ************************************/

    public static String extraKey;

    /************************************
     * View Components
     ************************************/

    // Header
    View headerLayout;
    TextView titleText;
    View loadingView;

    // Main content
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    PostDetailAdapter adapter;

    // Comment input
    View commentLayout;
    LinearLayout footerLayout;
    LinearLayout bottomLayout;
    EditTextBackEvent commentEditText;

    // Attachments
    View animatedIconContainer;
    WebpView webpView;
    View animatedIconView;
    ImageView attachImageView;
    PackageItemInfo selectedPackage;
    PostItem postItem;

    // Emotion & Menu
    MoimEmotionChooseView emotionChooseView;
    View emoticonButton;

    EmoticonPanelFragment emoticonFragment;

    /************************************
     * Data Fields
     ************************************/

    // Post & Comment
    List<PostItem> postItems = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<PickInfo> pickInfos = new ArrayList<>();
    PageInfo commentPageInfo = new PageInfo();
    PageInfo commentPageInfo2 = new PageInfo();

    // State
    private boolean isDestroyed = false;
    private boolean isCommentSending = false;
    /**
     * This is set when a callback finds a change, and it makes finish() broadcast a refresh.
     */
    private boolean finishRequested = false;
    private long lastCommentIdx = 0L;

    // IDs
    long postIdx = 0L;
    long moimIdx = 0L;

    /**
     * These maps are keyed by comment index and keep each comment's expand and translation state
     * across refreshes.
     */
    HashMap<Long, Boolean> commentExpandedMap = new HashMap<>();
    HashMap<Long, TranslateInfo> translateInfos = new HashMap<>();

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

        int postSize = postItems.size();
        postItems.clear();
        postItems.addAll(post.getPostItemList());
        int postSizeAfter = postItems.size();
        // Only a shrink is announced here, as a removal of the surplus count at the first post
        // position. Growth is covered by the full notify at the end of this method.
        if(postSize != postSizeAfter) {
            if(postSize > postSizeAfter) adapter.notifyItemRangeRemoved(adapter.getFirstPostItemPosition(), postSize - postSizeAfter);
        }

        int commentSize = comments.size();
        comments.clear();
        if(post.getComments() != null) {
            if(post.getComments().getCommentInfoList() != null && !post.getComments().getCommentInfoList().isEmpty()) {
                //최신 순으로 정렬되있다면 뒤집기.
                long el1 = AppUtils.parseTime(post.getComments().getCommentInfoList().get(0).getCreated());
                // The server may return comments newest-first. If the first entry was created
                // after the last one (say 10:05 against 09:00), the list is reversed so the
                // adapter always gets oldest-first. The reversal happens in place on the cached
                // post, so later refreshes find it already ascending and leave it alone.
                long el2 = AppUtils.parseTime(post.getComments().getCommentInfoList().get(post.getComments().getCommentInfoList().size() - 1).getCreated());
                if (el1 > el2) {
                    Collections.reverse(post.getComments().getCommentInfoList());
                }
                comments.addAll(post.getComments().getCommentInfoList());
            }
            // The page info drives the header controls: a next page shows the filter, and a
            // previous page marks the list as expanded.
            if(post.getComments().getPageInfo() != null) {
                commentPageInfo = post.getComments().getPageInfo();
                adapter.setFilterVisible(commentPageInfo.isHasNextPage());
                adapter.setExpanded(commentPageInfo.isHasPreviousPage());
            }
        }
        int commentSizeAfter = comments.size();
        // A shrink of the comment list is announced as a removal starting at the first comment
        // position. For example, going from 12 comments to 9 removes 3 rows there.
        if(commentSize != commentSizeAfter) {
            if(commentSize > commentSizeAfter) adapter.notifyItemRangeRemoved(adapter.getFirstCommentPosition(), commentSize - commentSizeAfter);
        }

        emotionChooseView.setData(post.getMyEmotionInfo() != null ? post.getMyEmotionInfo().getEmotionType() : 0);

        pickInfos.clear();
        if(pm.getPickInfos(postIdx) != null) pickInfos.addAll(pm.getPickInfos(postIdx));

        // With datasetChanged true, item animations stay on and every row is rebound in place.
        // Otherwise animations are turned off and the whole adapter is reset.
        setItemAnimationEnabled(datasetChanged);
        if(datasetChanged) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void clearAnimatedIcon() {
        // Playback is stopped before the drawable and tag are cleared, so the player does not keep
        // running on a detached image.
        ChatUtils.stopAniconPlayback(this.webpView);

        animatedIconContainer.setVisibility(View.GONE);
        animatedIconView.setVisibility(View.GONE);
        webpView.setImageDrawable(null);
        webpView.setTag(R.string.dontalk_anicon_talk_tag, null);
        webpView.setVisibility(View.INVISIBLE);

        // Clearing the package re-evaluates the send button, which may disable it when nothing
        // else is attached.
        selectedPackage = null;
        updateSendButton();
    }


    public void insertEmoticon(String keyword, @DrawableRes int resId) {
        int start = 0;
        int end = 0;

        if(commentEditText.getText() == null) return;
        // The keyword is inserted at the cursor, and the span then covers from the old cursor to
        // the new selection end. For example, a 4-character keyword at offset 3 is drawn as one
        // 25dp image over 3 to 7.
        start = commentEditText.getSelectionStart();
        commentEditText.getText().insert(start, keyword);

        end = commentEditText.getSelectionEnd();
        Spannable str = commentEditText.getText();
        Drawable d = getResources().getDrawable(resId);
        d.setBounds(0, 0, AppUtils.dpToPx(this, 25), AppUtils.dpToPx(this, 25));
        str.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void clearAttachImage() {
        animatedIconContainer.setVisibility(View.GONE);
        attachImageView.setImageDrawable(null);
        attachImageView.setVisibility(View.INVISIBLE);
        postItem = null;
        updateSendButton();
    }

    public void showAppliedHistory(PostItem postItem) {
        AppUtils.toggleSoftKeyboard(this);
        loadingView.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().getApplied(moimIdx, postItem.getJoinIdx(), new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean result, MoimBaseResponse<MoimAPIResponseData> baseResponse) {
                // Results that arrive while the screen is closing are dropped. Otherwise the
                // dialog would be shown on a dying activity.
                if(isDestroyed || isFinishing()) return;
                loadingView.setVisibility(View.GONE);
                if(result && baseResponse != null) {
                    // A non-zero error code shows a toast. A failed call or a missing data body
                    // only hides the loading view.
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
        if(item == null) return;
        // File actions are offered only to joined members. Everyone else gets a toast instead.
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

                    // The row to refresh is the item's index in postItems offset by the first post
                    // position. For example, index 1 with posts starting at 2 gives row 3.
                    int idx = postItems.indexOf(postItem);
                    int firstPostIdx = adapter.getFirstPostItemPosition();

                    setItemAnimationEnabled(true);
                    adapter.notifyItemChanged(firstPostIdx + idx);

                    // If there are no message lines, a server msg takes precedence over the
                    // built-in texts. checkStatus 2 shows the won alert and 3 shows the fell-off
                    // alert. Two-line server text is used only when there are exactly two lines
                    // and checkStatus is 2.
                    if((baseResponse.getData().msgItems == null || baseResponse.getData().msgItems.isEmpty())) {
                        if(baseResponse.getData().msg != null && !baseResponse.getData().msg.isEmpty()) {
                            showSingleAlert(baseResponse.getData().msg);
                        } else if(baseResponse.getData().checkStatus == 2) {
                            showTwoLineAlert(getString(R.string.moim_won_the_instant_win_alert), getString(R.string.moim_won_the_instant_win_alert2));
                        } else if(baseResponse.getData().checkStatus == 3) {
                            showSingleAlert(getString(R.string.moim_fell_off_the_instant_win_alert));
                        }
                    } else if(baseResponse.getData().msgItems.size() == 2 && baseResponse.getData().checkStatus == 2) {
                        showTwoLineAlert(baseResponse.getData().msgItems.get(0), baseResponse.getData().msgItems.get(1));
                    }

                }
            }
        });
    }

    public void deleteComment(long commentIdx) {
        if(isDestroyed) return;
        // The post index is captured before the call so that the request and the pick update use
        // the post the deletion started on.
        long tempPostIdx = postIdx;
        loadingView.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().deleteComment(MoimPostDetailActivity.this, tempPostIdx, UserInfoManager.inst().getMyUserIdx(), commentIdx, new PostRepository.ResponseCallback() {
            @Override
            public void onResult(boolean result, MoimAPIResponseData responseData, int errorCode) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                // These two codes close the screen, and 2070100 reloads the post. The result
                // branch below still runs afterwards.
                if(errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    MoimPostDetailActivity.this.finish();
                } else if(errorCode == 2070100) {
                    loadPostDefault(false, true, postIdx, true);
                }
                if(result && responseData != null) {
                    // Any successful response marks the screen as changed, so finish() asks the
                    // previous screen to reload.
                    finishRequested = true;
                    if(errorCode == 0) {
                        if (responseData.commentIdx > 0L) {
                            Post cachedPost2 = PostRepository.Companion.getInstance().getPost(postIdx);
                            if(cachedPost2 != null && cachedPost2.getComments() != null && cachedPost2.getComments().getCommentInfoList() != null) {
                                for(Comment item: cachedPost2.getComments().getCommentInfoList()) {
                                    if(item.getCommentIdx() == responseData.commentIdx) {
                                        cachedPost2.getComments().getCommentInfoList().remove(item);
                                        // The loop breaks right after the remove. Continuing a
                                        // for-each over the list after removing from it would
                                        // throw ConcurrentModificationException.
                                        break;
                                    }
                                }
                            }

                            int commentIndex = 0;
                            for(Comment item: comments) {
                                if(item.getCommentIdx() == responseData.commentIdx) {
                                    // The total count drops only when the comment was found
                                    // locally, so the displayed total stays in step with the list.
                                    comments.remove(item);
                                    commentPageInfo.setTotalCount(commentPageInfo.getTotalCount() - 1); // 전체 카운트도 -1
                                    break;
                                }
                                commentIndex ++;
                            }
                            // The adapter position is the list index plus the first comment
                            // position. For example, index 4 with comments starting at 3 gives row
                            // 7.
                            commentIndex += adapter.getFirstCommentPosition();
                            adapter.notifyItemRemoved(commentIndex);
                        }
                        PostRepository.Companion.getInstance().getPost(tempPostIdx).setIsPick(responseData.isPick);

                        pickInfos.clear();
                        List<PickInfo> tempList = responseData.pickInfoList;
                        if(tempList != null) pickInfos.addAll(tempList);

                        // An empty list gets a full reset, which lets the adapter switch to its
                        // empty layout. Otherwise the rows are rebound with animation.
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

    public void writeComment(long commentIdx, String text, String extraText, PostItem item, List<String> imageKeys) {
        if(isDestroyed) return;
        long tempPostIdx = postIdx;
        loadingView.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().updateComment(this, tempPostIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), commentIdx, text, extraText, item, imageKeys, footerLayout.isSelected(), new PostRepository.CommentCallback() {
            @Override
            public void onResult(boolean result, Comment commentInfo, int errorCode) {
                if(isDestroyed) return;
                // The sending flag and input are released before any branch, so a failed or
                // rejected send never leaves the input locked.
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
                    // A saved comment drops any cached expand or translate state under its index.
                    // The post is then reloaded around that comment.
                    if(errorCode == 0) {
                        commentExpandedMap.remove(commentInfo.getCommentIdx());
                        translateInfos.remove(commentInfo.getCommentIdx());
                        lastCommentIdx = commentInfo.getCommentIdx();
                        loadPost(false, true, postIdx, lastCommentIdx, true);
                    }

                    // The input is cleared whenever the server returned a comment, even when
                    // errorCode is not 0.
                    commentEditText.setText("");
                    clearAttachImage();
                    clearAnimatedIcon();
                }
            }
        });
    }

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
                    // The post is read again because the emotion call has updated the cached copy.
                    // The post captured before the call is stale by now.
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
                // The chooser is hidden unless the screen is closing anyway.
                if(errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    MoimPostDetailActivity.this.finish();
                } else {
                    hideEmotionChooser();
                }
            }
        };

        // With no emotion yet, a positive type is posted. With an existing emotion, choosing a
        // different type updates it, and choosing the same type deletes it, so tapping twice
        // toggles.
        if(post.getMyEmotionInfo() == null || post.getMyEmotionInfo().getEmotionIdx() == null) {
            if(emotionType <= 0) {
                loadingView.setVisibility(View.GONE);
                return;
            }
            PostRepository.Companion.getInstance().postEmotion(this, postIdx, UserInfoManager.inst().getMyUserIdx(), emotionType, callback);
        } else {
            if(post.getMyEmotionInfo().getEmotionType() <= 0) return;
            if(emotionType != post.getMyEmotionInfo().getEmotionType()) {
                PostRepository.Companion.getInstance().updateEmotion(this, postIdx, UserInfoManager.inst().getMyUserIdx(), emotionType, callback);
            } else {
                PostRepository.Companion.getInstance().deleteEmotion(this, postIdx, UserInfoManager.inst().getMyUserIdx(), callback);
            }
        }
    }

    public void clickEmoticon(View v) {
        // The button toggles between the emoticon panel and the soft keyboard. Closing the panel
        // brings the keyboard back and refocuses the input.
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

    public void reportPost(long postIdx, long commentIdx, String reportType, String targetUserUserId) {
        if(isDestroyed) return;

        loadingView.setVisibility(View.VISIBLE);

        PostRepository.ResponseCallback callback = new PostRepository.ResponseCallback() {
            @Override
            public void onResult(boolean result, MoimAPIResponseData responseData, int errorCode) {
                if(isDestroyed) return;
                loadingView.setVisibility(View.GONE);
                // These codes skip the check result and go straight to the direct report.
                if(errorCode == 2040006 || errorCode == 2040007) {
                    reportPostDirect(postIdx, commentIdx, reportType, targetUserUserId);
                    return;
                }
                if(responseData != null) {
                    // actionType 0 shows the duplicate-report toast, and 2 continues to the direct
                    // report. With 1, other screens are told the data changed, and this screen
                    // closes only when the post itself, with commentIdx -1, was the target.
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
                        reportPostDirect(postIdx, commentIdx, reportType, targetUserUserId);
                    }
                }
                if(errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    MoimPostDetailActivity.this.finish();
                }
            }
        };

        // A positive commentIdx reports that comment through its summary. Any other value reports
        // the post itself through a snapshot.
        if(commentIdx > 0)
            PostRepository.Companion.getInstance().loadPostSummary(this, postIdx, commentIdx, callback);
        else
            PostRepository.Companion.getInstance().loadPostSnapshot(this, postIdx, callback);
    }

    @Override
    public void finish() {
        // The flag is set first so that callbacks arriving after this point return without
        // touching views.
        isDestroyed = true;
        // let the previous screen reload when something was changed here
        if(finishRequested) {
            sendBroadcast(new Intent(AppUtils.ACTION_MOIM_ACTIVITY_REFRESH));
        }
        hideEmoticonAndKeyboard();
        super.finish();
    }
}
