package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity;
import com.soldeno.lysn.contentsViewer.view.item.PostExtras;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.fragments.RedbellReportFragment;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.tools.MentionSpan;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.g4.adapter.PostDetailAdapter;
import com.soldeno.lysn.moimdialog.WinnerDialog;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.tools.IconSpan;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionSpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MoimPostDetailActivity extends BaseActivity {
    View tipLayout;
    View bottomButtonLayout;
    TextView bottomLeftButton;
    TextView bottomRightButton;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    PostDetailAdapter adapter;
    ListView mentionListView;
    ImageView attachImageView;
    WebpView webpView;
    View frameView;
    Comment editingComment;
    LinearLayout bottomBar;
    View commentLayout;
    LinearLayout footerLayout;
    View doneButton;
    EditTextBackEvent commentEditText;
    View emoticonButton;
    List<Comment> comments = new ArrayList<>();
    View emptyView = null;
    private boolean isDestroyed = false;
    private boolean isEditing = false;
    private boolean finishRequested = false;
    private boolean isFiltering = false;
    private boolean isOwner = false;
    private boolean confirmAttendance = false;
    long postIdx = 0L;
    long moimIdx = 0L;
    TranslateInfo translateInfo = null;
    boolean isTranslated = false;
    HashMap<Long, Boolean> commentExpandedMap = new HashMap<>();
    HashMap<Long, TranslateInfo> translateInfos = new HashMap<>();

    // Replaces each mention's display text with its raw form before sending.
    private String getCommentText() {
        Editable text = this.commentEditText.getText();
        // A field with no Editable yields an empty comment rather than null.
        if (text == null) {
            return "";
        }
        MentionSpan[] mentionSpanArr = text.getSpans(0, text.length(), MentionSpan.class);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Spans are walked from last to first, and each position is read again from the builder. A
        // replacement that changes a mention's length therefore never shifts the offsets of the
        // spans still to be handled.
        for (int length = mentionSpanArr.length - 1; length >= 0; length--) {
            int spanStart = spannableStringBuilder.getSpanStart(mentionSpanArr[length]);
            int spanEnd = spannableStringBuilder.getSpanEnd(mentionSpanArr[length]);
            // getSpanStart and getSpanEnd return -1 for a span that is no longer attached.
            // Clamping to 0..length keeps subSequence and replace from throwing on such a span.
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
            String charSequence = spannableStringBuilder.subSequence(spanStart, spanEnd).toString();
            // The raw form is substituted only while the span still contains the mention's display
            // text. A mention the user has partly deleted or edited is sent as typed.
            if (charSequence.contains(mentionSpanArr[length].getDisplayText())) {
                // The replaced range is exactly spanStart..spanEnd, since the subsequence length
                // equals spanEnd minus spanStart.
                spannableStringBuilder.replace(spanStart, charSequence.length() + spanStart, mentionSpanArr[length].getRawText());
            }
        }
        return spannableStringBuilder.toString();
    }

    private void showAlertDialog(String str) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setMessageAndButtons(str, null, null);
        customAlertDialog.show();
    }

    // Scrolls once to the comment position when requested.
    private void scrollToCommentsIfNeeded() {
        if (!this.isOwner) {
            return;
        }
        // The flag is cleared before scrolling, so later calls do nothing until it is set again.
        this.isOwner = false;
        LinearLayoutManager manager = this.layoutManager;
        if (manager != null) {
            manager.scrollToPositionWithOffset(this.adapter.getCommentPosition(), 0);
        }
    }

    private void showApplyError(MoimBaseResponse<MoimAPIResponseData> moimBaseResponse) {
        if (moimBaseResponse == null) {
            return;
        }
        int errorCode = moimBaseResponse.getErrorCode();
        // The styled dialog is used only for error 2070105 with at least two non-null detail
        // items. Item 0 becomes the middle line and item 1 is substituted into the few-times
        // message. Otherwise 2070105 falls through to the plain unqualified alert below.
        if (moimBaseResponse.getDetailItems() != null && !moimBaseResponse.getDetailItems().isEmpty() && errorCode == 2070105 && moimBaseResponse.getDetailItems().size() >= 2 && moimBaseResponse.getDetailItems().get(0) != null && moimBaseResponse.getDetailItems().get(1) != null) {
            String string = getString(R.string.moim_apply_blocked);
            String string2 = getString(R.string.moim_apply_blocked_for_the_few_times);
            String str = (String) moimBaseResponse.getDetailItems().get(0);
            String str2 = (String) moimBaseResponse.getDetailItems().get(1);
            String format = String.format(string2, str2);
            // Three blocks separated by blank lines; with a 10-character header, str begins at
            // index 12.
            String str3 = string + "\n\n" + str + "\n\n" + format;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str3);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges does
            // not take on its style.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_bk)), 0, string.length() + 0, 33);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(this, 15.0f)), 0, string.length() + 0, 33);
            int indexOf = str3.indexOf(str);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_bk_30)), indexOf, str.length() + indexOf, 33);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(this, 14.0f)), indexOf, str.length() + indexOf, 33);
            int indexOf2 = str3.indexOf(format);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_mgt)), indexOf2, format.length() + indexOf2, 33);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(this, 14.0f)), indexOf2, indexOf2 + format.length(), 33);
            // The search starts at the formatted line so the bold lands on the value inside it.
            // indexOf returns -1 when the value is absent, and then no bold is applied.
            int indexOf3 = str3.indexOf(str2, indexOf2);
            if (indexOf3 > 0) {
                spannableStringBuilder.setSpan(new StyleSpan(1), indexOf3, str2.length() + indexOf3, 33);
            }
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
            customAlertDialog.setSpannedMessage(spannableStringBuilder, null);
            customAlertDialog.show();
            return;
        }
        // A detail message from the server wins over every code-specific message below.
        String detail = moimBaseResponse.getDetail();
        if (detail != null && !detail.isEmpty()) {
            showAlertDialog(detail);
        } else if (errorCode == 2070103) {
            showAlertDialog(getString(R.string.moim_apply_deadline_alert));
        } else if (errorCode == 2070104) {
            showAlertDialog(getString(R.string.moim_before_start_of_apply));
        } else if (errorCode != 2070105) {
            // 2070106 and 2070107 share the already-applied message. Any other code gets a toast,
            // and only when ErrorCode yields a message.
            if (errorCode != 2070106 && errorCode != 2070107) {
                String errorMessage = ErrorCode.getErrorMessage(this, errorCode, "");
                if (errorMessage != null) {
                    AppUtils.showToastMessage(this, errorMessage, 0);
                }
            } else {
                showAlertDialog(getString(R.string.moim_already_applied));
            }
        } else {
            showAlertDialog(getString(R.string.moim_apply_unqualified));
        }
    }

    private void startBarcodeScanner(final long joinIdx) {
        ArrayList<PermissionSpec.PermissionItem> arrayList = new ArrayList<>();
        arrayList.add(PermissionSpec.PermissionItem.CAMERA);
        // The scanner opens only after camera permission is granted; cancelling the request does
        // nothing.
        requestPermissions(arrayList, new PermissionCallback() {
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

    private void showWinnerDialog(String str, String str2) {
        WinnerDialog winnerDialog = new WinnerDialog();
        winnerDialog.setContents(str, str2);
        winnerDialog.show(getSupportFragmentManager(), "MoimApplyWinnerDialog");
    }

    // Opens the comment's images or videos in the contents viewer.
    private void openCommentContents(Comment comment) {
        if (comment == null) {
            return;
        }
        boolean z = false;
        // Nothing opens unless at least one item has type 1 or 2.
        for (PostItem postItem : comment.getCommentItemList()) {
            if (postItem.getItemType() == 1 || postItem.getItemType() == 2) {
                z = true;
                break;
            }
        }
        if (!z) {
            return;
        }
        // The viewer's item list is static and shared. It is replaced wholesale so items from an
        // earlier opening do not linger.
        ContentsViewerActivity.postItems.clear();
        ContentsViewerActivity.postItems.addAll(comment.getCommentItemList());
        PostExtras postExtras = new PostExtras();
        postExtras.setViewerType(101);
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
        MoimUtils.showBlindAlert(this, new DialogClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog may be answered after the activity is destroyed; in that case no
                // broadcast is sent.
                if (MoimPostDetailActivity.this.isDestroyed) {
                    return;
                }
                MoimPostDetailActivity.this.sendBroadcast(new Intent("com.tordanex.bubble.playm.moim.manager.action.block"));
                MoimPostDetailActivity.this.finish();
            }
        });
    }

    public void openLink(String str) {
        if (str == null || str.isEmpty()) {
            return;
        }
        // Links open only for members of the moim; others get a toast.
        if (!MoimUtils.isJoined(this.moimIdx)) {
            showNotJoinedToast();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(str));
        // startActivity throws when no installed app can handle the URI. The user then sees a
        // toast instead of a crash.
        try {
            startActivity(intent);
        } catch (Exception unused) {
            AppUtils.showToastMessage(this, getString(R.string.no_activity_found_error_msg), 0);
        }
    }

    protected void onContentsViewerResult(int i, Intent intent) {
        // -1 is Activity.RESULT_OK; only then is the update broadcast and the post reloaded.
        if (i == -1) {
            sendBroadcast(new Intent(AppUtils.ACTION_MOIM_POST_UPDATED));
            loadPostDefault(false, true, this.postIdx, true);
        }
    }

    public void showReportFragment(final long postIdx, final long commentIdx, String str, String str2) {
        // Reporting is offered only for a post present in PostRepository's cache.
        if (PostRepository.Companion.getInstance().getPost(postIdx) == null) {
            return;
        }
        final RedbellReportFragment newInstance = RedbellReportFragment.newInstance(str, str2);
        // Report mode 2 is used for a positive post index, 3 otherwise.
        if (postIdx > 0) {
            newInstance.setReportMode(2);
        } else {
            newInstance.setReportMode(3);
        }
        newInstance.setReportListener(new RedbellReportFragment.ReportListener() {
            @Override
            public void onReport(String str3) {
                if (MoimPostDetailActivity.this.isDestroyed) {
                    return;
                }
                if (str3 != null) {
                    // 0 is View.VISIBLE. The progress stays shown until the result callback sets
                    // it to 8, View.GONE.
                    newInstance.setProgressVisibility(0);
                    PostRepository.ResultCallback resultCallback = new PostRepository.ResultCallback() {
                        @Override
                        public void onResult(boolean z, int i) {
                            // The report result can arrive after the activity is destroyed; the
                            // fragment is then left untouched.
                            if (MoimPostDetailActivity.this.isDestroyed) {
                                return;
                            }
                            newInstance.setProgressVisibility(8);
                            newInstance.close();
                            // Codes 2040008 and 2040017 close this screen after the report, and
                            // finishRequested records that this screen asked to finish.
                            if (i == 2040008 || i == 2040017) {
                                MoimPostDetailActivity.this.finishRequested = true;
                                MoimPostDetailActivity.this.finish();
                            }
                        }
                    };
                    // A positive commentIdx reports that comment; otherwise the post itself is
                    // reported.
                    if (commentIdx > 0) {
                        PostRepository.Companion.getInstance().reportComment(MoimPostDetailActivity.this, postIdx, UserInfoManager.inst().getMyUserIdx(), commentIdx, str3, resultCallback);
                    } else {
                        PostRepository.Companion.getInstance().reportPost(MoimPostDetailActivity.this, postIdx, UserInfoManager.inst().getMyUserIdx(), str3, resultCallback);
                    }
                }
            }
        });
        getSupportFragmentManager().m().c(android.R.id.content, newInstance, "RedbellFragment").h("RedbellFragment").k();
    }

    void updateCommentTranslation(long j) {
        if (this.isDestroyed) {
            return;
        }
        Post post = PostRepository.Companion.getInstance().getPost(this.postIdx);
        if (post == null) {
            return;
        }
        Comment comment = post.getComment(j);
        // The comment may be absent from the cached post, so the locally held list is searched by
        // index as a fallback.
        if (comment == null) {
            List<Comment> list = this.comments;
            if (list != null && list.size() > 0) {
                for (Comment comment2 : this.comments) {
                    if (comment2 != null && comment2.getCommentIdx() == j) {
                        comment = comment2;
                        break;
                    }
                }
            }
        }
        if (comment == null) {
            return;
        }
        comment.setTranslatedDescription(null);
        // A comment with no entry in commentExpandedMap counts as not expanded, so its translation
        // stays cleared.
        boolean booleanValue = this.commentExpandedMap.get(Long.valueOf(j)) != null ? this.commentExpandedMap.get(Long.valueOf(j)).booleanValue() : false;
        TranslateInfo translateInfo = this.translateInfos.get(Long.valueOf(j));
        if (booleanValue && translateInfo != null) {
            ArrayList<String> translated = translateInfo.getTranslated();
            if (translated != null && translated.size() != 0) {
                // Only the first translated string is used for a comment.
                comment.setTranslatedDescription(translated.get(0));
            }
        }
    }

    public void updateBottomLayout() {
        MoimInfo moimInfoById = MoimRepository.Companion.getInstance().getMoimInfoById(this.moimIdx);
        if (moimInfoById == null) {
            return;
        }
        String relationStatus = moimInfoById.getRelationStatus();
        if (relationStatus == null) {
            // A moim with no relation status shows neither the comment bar nor the button row.
            this.bottomBar.setVisibility(8);
            this.bottomButtonLayout.setVisibility(8);
            return;
        }
        if ("join".equals(relationStatus)) {
            this.recyclerView.setPadding(0, 0, 0, 0);
            this.adapter.setListener(this.detailListener);
            // In attendance-check mode the comment bar is never shown. The button row appears only
            // while the post is cached and its join check is not finished.
            if (this.confirmAttendance) {
                Post post = PostRepository.Companion.getInstance().getPost(this.postIdx);
                if (post == null || post.isFinishJoinCheck()) {
                    this.bottomBar.setVisibility(8);
                    this.bottomButtonLayout.setVisibility(8);
                    return;
                }
                this.bottomBar.setVisibility(8);
                this.bottomButtonLayout.setVisibility(0);
                // Only managers and sub-managers get the button that ends the check. For everyone
                // else it is hidden and its listener removed.
                if (MoimUtils.isManagerUser(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx()) || MoimUtils.isSubManager(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx())) {
                    this.bottomLeftButton.setVisibility(0);
                    this.bottomLeftButton.setText(R.string.end_event_check);
                    this.bottomLeftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view2) {
                            // Each bottom-button handler returns early once the activity is
                            // destroyed or when AppUtils.tryLockBusy() refuses the click.
                            if (MoimPostDetailActivity.this.isDestroyed || !AppUtils.tryLockBusy()) {
                                return;
                            }
                            MoimPostDetailActivity.this.showEndEventDialog();
                        }
                    });
                } else {
                    this.bottomLeftButton.setVisibility(8);
                    this.bottomLeftButton.setOnClickListener(null);
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.start_barcode_reader));
                spannableStringBuilder.insert(0, "\b\b");
                // The first of the two inserted characters carries the barcode icon span, which
                // covers range 0..1.
                spannableStringBuilder.setSpan(new IconSpan(this, R.drawable.ic_barcode), 0, 1, 33);
                this.bottomRightButton.setText(spannableStringBuilder);
                this.bottomRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        if (MoimPostDetailActivity.this.isDestroyed || !AppUtils.tryLockBusy()) {
                            return;
                        }
                        long joinIdx = MoimPostDetailActivity.this.findJoinIdx();
                        // Nothing happens when findJoinIdx yields no positive index.
                        if (joinIdx <= 0) {
                            return;
                        }
                        MoimPostDetailActivity.this.startBarcodeScanner(joinIdx);
                    }
                });
                return;
            }
            this.bottomBar.setVisibility(0);
            this.bottomButtonLayout.setVisibility(8);
            refreshCommentInput();
            return;
        }
        // For non-members the list gets bottom padding equal to the button frame height, so its
        // last rows are not hidden under the button row.
        this.recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.moim_bottom_btn_frame_height));
        this.adapter.setListener(this.adapterListener);
        this.bottomBar.setVisibility(8);
        this.bottomButtonLayout.setVisibility(0);
        this.bottomLeftButton.setText(R.string.redbell);
        this.bottomLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                if (MoimPostDetailActivity.this.isDestroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                MoimPostDetailActivity.this.requestReport();
            }
        });
        // A pending join request turns the right button into a cancel action. In every other
        // non-member state it calls updateWriteAccess.
        if ("joinRequest".equals(relationStatus)) {
            this.bottomRightButton.setText(R.string.wibeetalk_moim_popup_invite_btn);
            this.bottomRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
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
            public void onClick(View view2) {
                if (MoimPostDetailActivity.this.isDestroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                MoimPostDetailActivity.this.updateWriteAccess();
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
            // Translations are cleared first, so turning translation off, or a shorter translation
            // list, leaves no stale text from an earlier run.
            post.setTranslatedTitle(null);
            Iterator<PostItem> iterator = post.getPostItemList().iterator();
            while (iterator.hasNext()) {
                iterator.next().setTranslatedDescription(null);
            }
            if (this.isTranslated && this.translateInfo != null) {
                ArrayList<String> translated = this.translateInfo.getTranslated();
                if (translated == null || translated.size() == 0) {
                    return;
                }
                int i = 0;
                post.setTranslatedTitle(translated.get(0));
                int i2 = 1;
                // Translated strings hold the title at index 0 and the description of post item i
                // at index i + 1. The loop stops when either list runs out: with 3 items and 3
                // strings, items 0 and 1 get translations and item 2 keeps null.
                while (i < post.getPostItemList().size() && translated.size() > i2) {
                    ((PostItem) post.getPostItemList().get(i)).setTranslatedDescription(translated.get(i2));
                    i++;
                    i2++;
                }
            }
            setItemAnimationEnabled(true);
            PostDetailAdapter postDetailAdapter = this.adapter;
            // The changed range starts at the post's first row and spans one more row than the
            // post item count.
            postDetailAdapter.notifyItemRangeChanged(postDetailAdapter.getPostStartPosition(), this.adapter.getPostItemCount() + 1);
        }
    }

    public void refreshCommentInput() {
        updateCommentInput(false);
    }

    public void updateCommentInput(boolean z) {
        MoimInfo moimInfoById = MoimRepository.Companion.getInstance().getMoimInfoById(this.moimIdx);
        if (moimInfoById == null || !"join".equals(moimInfoById.getRelationStatus())) {
            return;
        }
        Post post = PostRepository.Companion.getInstance().getPost(this.postIdx);
        if (post == null) {
            return;
        }
        // Passing true keeps the input bar visible even when the post has comments off (flag 0).
        // Writing is then gated only by the menu's commentWriteAuth.
        if (!z && post.getCommentUseFlag() == 0) {
            this.bottomBar.setVisibility(8);
            return;
        }
        this.bottomBar.setVisibility(0);
        boolean z2 = true;
        boolean hasWriteAuth = MoimUtils.canUseMenu(this, this.moimIdx, post.getMenuIdx(), "commentWriteAuth");
        boolean canUseMenu = hasWriteAuth;
        // Without forcing, writing also needs commentUseFlag to be exactly 1. Any other value
        // leaves the bar visible but disabled.
        if (hasWriteAuth && !z) {
            if (post.getCommentUseFlag() != 1) {
                z2 = false;
            }
            canUseMenu = z2;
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
        updateSendButton();
        this.emoticonButton.setEnabled(canUseMenu);
        if (!canUseMenu) {
            // The filtering state is dropped whenever input is disabled.
            this.isFiltering = false;
        }
        if (this.isEditing && this.editingComment != null && this.footerLayout.isEnabled()) {
            boolean isSecretComment = this.editingComment.isSecretComment();
            this.footerLayout.setSelected(isSecretComment);
        }
        // The emoticon button's selected state is saved here and restored at the end, so the
        // secret-mode changes in between leave it as it was.
        boolean isSelected = this.emoticonButton.isSelected();
        // Secret mode shows the done button and hides the mention list.
        if (isCommentSecret()) {
            this.footerLayout.setSelected(true);
            this.doneButton.setVisibility(0);
            this.mentionListView.setVisibility(8);
        } else {
            this.footerLayout.setSelected(false);
            this.doneButton.setVisibility(8);
        }
        this.emoticonButton.setSelected(isSelected);
    }
}
