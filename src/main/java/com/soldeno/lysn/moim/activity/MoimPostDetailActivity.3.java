package com.soldeno.lysn.moim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.PostSendFriendSelectActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.PickInfo;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.fragments.RedbellReportFragment;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimEmotionChooseView;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.tools.TimeUtils;
import com.soldeno.lysn.translate.TranslateManager;
import com.soldeno.lysn.translate.TranslateTask;
import com.soldeno.lysn.translate.TranslationSettingFragment;
import com.soldeno.lysn.g4.adapter.PostDetailAdapter;
import com.soldeno.lysn.moimdialog.ArtistPickInfoDialog;
import com.soldeno.lysn.moim.ui.MoimNoticeCheckFragment;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.lysn.vote.VoteDetailActivity;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Detail screen for one moim post and its comments. Network and fragment callbacks check
 * isDestroyed first, because they can arrive after the activity is gone.
 */
public class MoimPostDetailActivity extends BaseActivity {

    long postIdx = 0;
    long moimIdx = 0;

    CustomSwipeRefreshLayout swipeRefreshLayout;
    PostDetailAdapter adapter;
    List<Comment> comments = new ArrayList<>();
    PostItem postItem;
    List<PickInfo> pickInfos = new ArrayList<>();
    /**
     * Both maps are keyed by comment index.
     */
    HashMap<Long, Boolean> commentExpandedMap = new HashMap<>();
    HashMap<Long, TranslateInfo> translateInfos = new HashMap<>();

    TextView titleText;
    View loadingView , coverView;
    WebpView webpView;
    View commentLayout ,sendButton;
    LinearLayout  footerLayout , bottomLayout;
    EditTextBackEvent commentEditText;
    View emoticonButton;

    MoimEmotionChooseView emotionChooseView;
    private boolean isDestroyed = false;
    private boolean isCommentSending = false;
    private boolean finishRequested = false;

    public static String extraKey;

    /**
     * InputFilter that caps the text at maxLength chars and shows a toast whenever input is cut or
     * refused.
     */
    class MaxLengthFilter implements InputFilter {
        private final int maxLength;

        MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
            // Room left after the edit: maxLength minus the text that survives the replace. With
            // maxLength 10, an 8-char field and 2 chars selected, remain = 10 - (8 - 2) = 4.
            int remain = maxLength - (dest.length() - (destEnd - destStart));
            // No room at all. Returning "" drops the whole insertion, and the user is told why.
            if (remain <= 0) {
                showOverLimitToast();
                return "";
            } else if (remain >= sourceEnd - sourceStart) {
                // Null tells the framework to accept the source unchanged, because it fits.
                return null;
            } else {
                // Keep only as many chars as fit. For a 6-char paste with remain 4,
                // source[sourceStart, sourceStart + 4) is inserted.
                int keep = remain + sourceStart;
                // Cutting here would split a surrogate pair, so the high half is dropped too. If
                // that leaves nothing, the insertion is rejected.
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
    private boolean isFiltering = false;
    /**
     * Works only while isFiltering is set. checkInputAllowed runs first, and the flag is rechecked
     * after it. The flag is cleared so each request opens the keyboard once.
     */
    private void showInputKeyboard() {
        if (isFiltering) {
            checkInputAllowed();
        }
        if (!isFiltering) {
            return;
        }
        isFiltering = false;
        // Deferred by 50 ms on this thread's Looper. The runnable rechecks isDestroyed and whether
        // the field is enabled, since either can change before it runs.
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

    private void openProfile(String userIdx) {
        // Null or empty user indexes are ignored.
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

    private void showRejoinFailedDialog(int rejoinablePeriod, String rejoinableDate) {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);

        // A period of 0 is shown as 180.
        if (rejoinablePeriod == 0) rejoinablePeriod = 180;
        String msg1 = String.format(getString(R.string.moim_membership_drop_out_rejoin_failed_message), rejoinablePeriod);

        String msg2 = null;
        if (rejoinableDate != null) {
            try {
                Date date = TimeUtils.getTimestampFormat().parse(rejoinableDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based, so March comes back as 2 and is shown as 3.
                msg2 = getString(R.string.moim_membership_drop_out_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                // On a parse failure msg2 stays null, the same as when no date is given.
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
        getSupportFragmentManager().m().c(android.R.id.content, moimNoticeCheckFragment, "MoimNoticeCheckMemberListFragment").
        h("MoimNoticeCheckMemberListFragment").
        j();
    }

    private void showRedbellFragment() {
        final RedbellReportFragment reportFragment = new RedbellReportFragment();
        reportFragment.setReportMode(1);
        reportFragment.setReportListener(new RedbellReportFragment.ReportListener() {
            @Override
            public void onReport(String reason) {
                if (isDestroyed) return;
                // A null reason sends nothing and leaves the report fragment open.
                if (reason != null) {
                    reportFragment.setProgressVisibility(View.VISIBLE);
                    MoimRepository.MoimResponseCallback moimResponse = new MoimRepository.MoimResponseCallback() {
                        @Override
                        public void onResult11(boolean bSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
                            if (isDestroyed) return;
                            // The fragment is closed before the error code is checked. For codes
                            // other than these three the activity stays open.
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
        getSupportFragmentManager().m().c(android.R.id.content, reportFragment, "RedbellFragment").h("RedbellFragment").k();
    }

    private void handleJoinResult(boolean success, int errorCode) {
        if (isDestroyed) return;
        if (success) {
            updateViewState();
            reloadData();
            MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
            // A successful join that is still pending approval gets an extra waiting notice.
            if (moimInfo != null && moimInfo.getRelationStatus() != null && moimInfo.getRelationStatus().equals("joinRequest")) {
                CustomAlertDialog alert = new CustomAlertDialog(this);
                alert.setTitleMessageButtons(getString(R.string.wibeetalk_moim_join_alret_wait_allow), null, null);
                alert.show();
            }
        }
        // Checked whether or not the join succeeded.
        if (errorCode == 2040008 || errorCode == 2040017) {
            finishRequested = true;
            finish();
        }
    }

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
        getSupportFragmentManager().m().c(android.R.id.content, translationSettingFragment, "TranslateSettingFragment")
                .h("TranslateSettingFragment").
                j();
    }

    private void showEmotionChooser(int y, int emotionButtonWidth) {
        final int verticalPadding = AppUtils.dpToPx(this, 3.0f);

        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) return;
        // && binds tighter than ||. The chooser opens when the user already has an emotion index
        // on the post, or when the post allows emotions (flag 1).
        if (post.getMyEmotionInfo() != null && post.getMyEmotionInfo().getEmotionIdx() != null || post.getEmotionUseFlag() == 1) {
            // 이모지 선택창 위치를 버튼 위치에 따라 위아래 적절한 곳에 배치
            final int topLimit = (getResources().getDimensionPixelSize(R.dimen.dontalk_main_title_height) + getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_chat_input_height) + verticalPadding);
            final int bottomLimit = (bottomLayout.getMeasuredHeight());
            int top;
            // The chooser goes above the button when there is room for its height, otherwise
            // below. With topLimit 300 and bottomLimit 200: y=900 gives 900-300-width; y=400 gives
            // 400-300+200 = 300.
            top = (y - topLimit >= bottomLimit) ? y - topLimit - emotionButtonWidth : y - topLimit + bottomLimit;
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

    private void openVoteDetail(PostItem postItem) {
        if (postItem == null) return;
        // Non-members get a toast and cannot open the vote.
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


    private void showPostActionMenu() {
        // -1 is passed as the emotion flag when no flag is known.
        showPostActionMenu(-1);
    }

    private void showOptionsDialog() {
        ArtistPickInfoDialog dialog = new ArtistPickInfoDialog(this);
        dialog.show(); 
    }

    private void showPostActionMenu(int emotionUseFlag) {
        MoimUtils.showPostMenuDialog(this, postIdx, true, emotionUseFlag, new MoimUtils.PostMenuListener() {
            @Override
            public void onTranslate() {
                if (isDestroyed) return;
                showTranslateSettingFragment();
            }

            @Override
            public void onHomeNotice(long postIdx) {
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

                StringBuilder reportBuilder = new StringBuilder();
                // Only items of type 8 add their description to the report text.
                if (post.getPostItemList() != null && post.getPostItemList().size() != 0) {
                    for (PostItem postItem : post.getPostItemList()) {
                        if (postItem.getItemType() == 8) {
                            reportBuilder.append(postItem.getDescription());
                        }
                    }
                }
                // Fallback order when no type-8 text was found: the post title, then a fixed
                // empty-description string.
                if (reportBuilder.toString().isEmpty()) {
                    if (post.getTitle() == null || post.getTitle().length() == 0) {
                        reportBuilder = new StringBuilder(getString(R.string.wibeetalk_moim_red_bell_activity_report_empty_description));
                    } else {
                        reportBuilder = new StringBuilder(post.getTitle());
                    }
                }

                String nickName = MoimUtils.getUserNickname(MoimPostDetailActivity.this, moimIdx, post.getUseridx());
                // Mentions are resolved to display text, and then only the plain string is kept.
                StringBuilder report2 = new StringBuilder(MoimUtils.makeMentionSpannable(MoimPostDetailActivity.this, moimIdx, reportBuilder.toString(), null).toString());
                reportPost(postIdx, -1L, nickName, report2.toString());
            }

            @Override
            public void onMove(long postIdx) {
                MoimUtils.loadWriteAuthThenShowMenu(MoimPostDetailActivity.this, moimIdx, postIdx, new MoimUtils.MenuMoveListener() {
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
                if (PostRepository.Companion.getInstance().getPost(postIdx).getPostType() == 2) {
                    finishRequested = true;
                }
                // The loading view stays up until the delete callback arrives. The screen closes
                // only on success.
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
                // The post is fetched again before sharing, so a post that became blind in the
                // meantime is caught.
                PostRepository.Companion.getInstance().loadPostDetail(postIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), null, 0L, new PostRepository.PostCallback() {
                    @Override
                    public void onResult(boolean success, Post post, int errCode) {
                        if (isDestroyed) return;
                        loadingView.setVisibility(View.GONE);
                        if (success && errCode == 0 && post != null) {
                            // A blind post is not shared. Other screens are told the data changed,
                            // and this one closes.
                            if (post.isBlindPost()) {
                                Intent intent = new Intent(AppUtils.ACTION_MOIM_ACTIVITY_DATA_SET_CHANGED);
                                sendBroadcast(intent);
                                AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(R.string.blind_redbell_post), Toast.LENGTH_SHORT);
                                finish();
                                return;
                            } else {
                                // The share message is built from the fresh copy returned by the
                                // server, not the cached post.
                                ChatMessage chatMessage = PostRepository.Companion.getInstance().buildShareMessage(MoimPostDetailActivity.this, post);
                                Intent intent = new Intent(MoimPostDetailActivity.this, PostSendFriendSelectActivity.class);
                                ArrayList<ChatMessage> talkInfo = new ArrayList<>();
                                talkInfo.add(chatMessage);
                                intent.putExtra("talkInfo", talkInfo);
                                startActivity(intent);
                                applyTranslation();
                                refreshPostDetail(true);
                                reloadData();
                            }
                        }
                        ErrorCode.onShowErrorToast(MoimPostDetailActivity.this, errCode, null);
                        // These two codes close the screen with finishRequested set.
                        if (errCode == 2040008 || errCode == 2040017) {
                            finishRequested = true;
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onRegularSet(long postIdx) {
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

     private void translateComment(final long commentIdx) {
        if (isDestroyed) return;
        // Indexes of 0 or below mean the screen has no post or moim yet. Comment index 0 is
        // allowed.
        if (postIdx <= 0 || moimIdx <= 0 || commentIdx < 0) return;
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) return;

        // Looked up on the cached post first, then in this screen's comments list.
        Comment comment = post.getComment(commentIdx);
        if (comment == null) {
            // Null entries in the list are skipped.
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
                // The result is stored even when null. Expansion is forced only when a translation
                // came back.
                translateInfos.put(commentIdx, translateInfo);
                if (translateInfo != null) commentExpandedMap.put(commentIdx, true);
                updateCommentTranslation(commentIdx);
                int index = 0;
                for (Comment c : comments) {
                    if (c.getCommentIdx() == commentIdx) break;
                    index++;
                }
                // The adapter row is the first comment row plus the comment's index in the
                // comments list. First comment at 3 and index 2 gives row 5.
                int pos = adapter.getFirstCommentPosition();
                setItemAnimationEnabled(true);
                adapter.notifyItemChanged(pos + index);
            }
        });

    }
}
