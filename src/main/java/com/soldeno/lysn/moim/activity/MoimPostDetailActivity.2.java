package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.calendar.activity.EventDetailActivity;
import com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity;
import com.soldeno.lysn.contentsViewer.view.item.PostExtras;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.g4.adapter.PostDetailAdapter;
import com.soldeno.lysn.moimdialog.PostsViewOptionDialog;
import com.soldeno.lysn.moim.ui.MoimMemberListFragment;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.tools.emoticon.chatroom.EmoticonPanelFragment;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.ArrayList;
import java.util.List;

public class MoimPostDetailActivity extends BaseActivity {
    public static String activeTag;
    TextView titleText;
    LinearLayoutManager layoutManager;
    PostDetailAdapter adapter;
    View commentLoadingBar;
    LinearLayout commentInputBar;
    EmoticonPanelFragment emoticonFragment;
    PackageItemInfo selectedPackage;
    PostItem postItem;
    Comment editingComment;
    LinearLayoutThatDetectsSoftKeyboard keyboardLayout;
    private PostsViewOptions viewOptions;
    TextView commentSendButton;
    LinearLayout bottomBar;
    View commentNoDataView;
    LinearLayout footerLayout;
    EditTextBackEvent commentEditText;
    View emoticonButton;
    List<PostItem> postItems = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    PageInfo commentPageInfo = new PageInfo();
    private boolean isDestroyed = false;
    private boolean isEditing = false;
    private boolean finishRequested = false;
    /**
     * 0 means there is no comment to scroll back to.
     */
    private long lastCommentIdx = 0;
    long postIdx = 0;
    long moimIdx = 0;
    TranslateInfo translateInfo = null;
    private int defaultInputMode = 0;
    /**
     * This is defaultInputMode + 1 = 1. currentInputMode is 1 while the emoticon panel is shown
     * and 0 after it is hidden.
     */
    private int defaultMode = defaultInputMode + 1;
    private int currentInputMode = 0;
    private int portraitKeyboardHeight = 0;
    private int landscapeKeyboardHeight = 0;
    /**
     * Every callback first checks isDestroyed, so events arriving after teardown do nothing. In
     * the code here nearly every action only shows the not-joined toast; comment item clicks go to
     * handleItemClick.
     */
    private PostDetailAdapter.PostDetailListener adapterListener = new PostDetailAdapter.PostDetailListener() {
        @Override
        public void onProfileClick(String userIdx) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onMentionClick(String userIdx) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onLikeClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onItemClick(PostItem item) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onItemLongClick(PostItem item) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onViewOptionsClick() {
            if (isDestroyed) {
                return;
            }
            showOptionsDialog();
        }

        @Override
        public void onItemVisible(int position) {

        }

        @Override
        public void onCommentClick(long itemIdx) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onShareClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onItemHidden(int position) {

        }

        @Override
        public boolean isEditMode() {
            return false;
        }

        @Override
        public boolean isTranslating(long translationId) {
            if (isDestroyed) {
                return false;
            }
            return false;
        }

        @Override
        public void onFeelingClick(int position) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onCommentCountClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onFeelingListClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onBookmarkClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onCommentItemClick(int position) {
            if (isDestroyed) {
                return;
            }
            handleItemClick(position);
        }

        @Override
        public void onImageClick(int position, int count) {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public void onTranslateClick() {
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
        public void onTitleClick() {
            if (isDestroyed) {
                return;
            }
            showNotJoinedToast();
        }

        @Override
        public boolean isFilterEnabled() {
            return viewOptions != null && viewOptions.isUseFilter();
        }
    };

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
        // The last comment is never measured here, so scrolling back to it always uses offset 0.
        // Any other match keeps its current top so it stays in place.
        for(int i = 0; i < commentCount; i++) {
            if (i == commentCount - 1) {
                break;
            }
            Comment comment = comments.get(i);
            if (comment.getCommentIdx() == lastCommentIdx) {
                if (layoutManager != null) {
                    // findViewByPosition returns null for a row that is not laid out. The offset
                    // then stays 0 and the comment is scrolled to the top edge.
                    View targetView = layoutManager.findViewByPosition(adapter.getFirstCommentPosition() + i);
                    if (targetView != null) {
                        scrollOffset = targetView.getTop();
                    }
                }
                break;
            }
        }
        final int offset = scrollOffset;

        // The position is looked up again after 10 ms because the comments list may have changed
        // since the offset was measured. If the comment is gone, the first comment position is
        // used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed) {
                    return;
                }
                int firstTargetPosition = adapter.getFirstCommentPosition();
                int targetPosition = firstTargetPosition;
                for(int i = 0; i < comments.size(); i++) {
                    Comment comment = comments.get(i);
                    if (comment.getCommentIdx() == lastCommentIdx) {
                        targetPosition = firstTargetPosition + i;
                        break;
                    }
                }
                // This is cleared before scrolling, so later calls return early until a new target
                // comment is set.
                lastCommentIdx = 0;
                layoutManager.scrollToPositionWithOffset(targetPosition, offset);
            }
        }, 10L);
    }

    /**
     * adapterPosition is used as an index into comments. The keyboard is hidden even when the
     * index turns out to be out of range. The translate entry is always added, so the dialog
     * always appears once the checks pass.
     */
    private void showCommentMenu(int adapterPosition) {
        final Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) {
            return;
        }
        // This compares the current user with the post's author. Combined with isMyComment, it
        // lets authors delete their own comments on their own posts.
        final boolean isMyPost = UserInfoManager.inst().getMyUserIdx().equals(post.getUserIdx());
        AppUtils.toggleSoftKeyboard(this);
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
                    // The text copied is what makeMentionSpannable renders, not the stored
                    // description.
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
            PackageItemInfo pinfo = EmoticonManager.getInstance().getPackageItemInfo(MoimPostDetailActivity.this, emoticon);
            PackageItemInfo sticker = EmoticonManager.getInstance().getItemInfo(MoimPostDetailActivity.this, emoticon);
            // No detail entry is offered when the package or the single item is already owned.
            // Otherwise the sticker's item name is used, even when no package info exists.
            String infoName = null;
            if (pinfo != null) {
                if (EmoticonManager.getOwnedPackageMap(MoimPostDetailActivity.this).containsKey(pinfo.getItemName()) ||
                        EmoticonManager.getInstance().getOwnedItem(emoticon) != null) {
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
        // Editing is offered only for the user's own comment and only when the post's comment
        // modify flag is 1.
        if (isMyComment && post.getCommentModifyFlag() == 1) {
            itemArrayList.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_post_detail_comment_long_press_comment_edit), null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDestroyed) {
                        return;
                    }
                    dialog.dismiss();
                    if (PostRepository.Companion.getInstance().getPost(postIdx) == null) {
                        return;
                    }
					if (!checkCommentEditable()) {
					    return;
					}
                    // Entering edit mode disables input and marks the comment being edited. Its
                    // text and first attachment are then copied into the input area.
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
                            // Type 0 is an emoticon and goes to the emoticon area. Types 1 and 2
                            // are photo and video and go to the image area.
                            if (type == 0) {
                                // 이모티콘의 경우 이모티콘영역으로 올려서 붙임
                                selectedPackage = EmoticonManager.getInstance().getOwnedItem(item.getEmoticon());
                                if (selectedPackage != null) {
                                    showStickerItem(null, selectedPackage);
                                } else {
                                    selectedPackage = EmoticonManager.getInstance().getItemInfo(MoimPostDetailActivity.this, item.getEmoticon());
                                    if (selectedPackage == null) {
                                        selectedPackage = new PackageItemInfo();
                                        selectedPackage.setItemId(item.getEmoticon());
                                    }
                                    showStickerItem(null, selectedPackage);
                                }
                                updateSendButton();
                            } else if (type == 1 || type == 2) {
                                // 사진 비디오의 경우 사진영역에 이미지를 붙여쓴다
                                postItem = item;
                                showImageItem(item);
                            }
                        }
                    }
                    if (commentEditText.getText() != null) {
                        // This puts the cursor after the loaded text.
                        commentEditText.setSelection(commentEditText.getText().toString().length());
                    }
                    updateCommentInputState(true);
                }
            }));
        }
        final boolean canManageComment = canManageComment();
        // Delete is offered for the user's own comment when removal is allowed or the post is also
        // theirs, or to anyone who can manage comments. Report is offered only on other users'
        // comments. An own comment without delete rights gets neither.
        if (((isMyComment && post.getCommentRemoveFlag() == 1) || (isMyComment && isMyPost) || canManageComment)) {
            String message = getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_post_detail_comment_long_press_comment_delete);
            itemArrayList.add(new DialogItem(message, null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDestroyed) {
                        return;
                    }
                    dialog.dismiss();
                    // This is checked again at click time. An author without manage rights is
                    // stopped with a toast when isCommentRemoved() returns false.
                    if (isMyComment && !canManageComment && !isCommentRemoved()) {
                        AppUtils.showToastMessage(MoimPostDetailActivity.this, getString(com.tordanex.bubble.playm.R.string.toast_msg_disable_delete_comment), Toast.LENGTH_LONG);
                        return;
                    }
                    deleteComment(comment.getCommentIdx());
                }
            }));
        } else if (!isMyComment) {
            itemArrayList.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_post_detail_comment_long_press_comment_redbell), null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDestroyed) {
                        return;
                    }
                    dialog.dismiss();
                    String description = comment.getDescription();
                    // An empty comment is reported with a placeholder description so the report
                    // always carries text.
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

    private void openEventDetail(PostItem item) {
        if (isDestroyed || item == null) {
            return;
        }
        Intent i = new Intent(this, EventDetailActivity.class);
        i.putExtra(MainActivity.KEY_CALENDAR_IDX, item.getCalendarIdx());
        i.putExtra(MainActivity.KEY_MOIM_IDX, moimIdx);
        i.putExtra("eventMode", 1);
        i.putExtra("HideMoveToOriginPost", true);
        // The result comes back tagged with request code 7000.
        startActivityForResult(i, 7000);

    }

    private void showViewOptions() {
        if (isDestroyed) {
            return;
        }
        // The dialog is given fresh default options when none were chosen yet.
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
                    // Paging state is replaced before the reload so comments are not fetched with
                    // the old page state after the options change.
                    commentPageInfo = new PageInfo();
                    loadPostDefault(false, true, postIdx, true);
                }
            }
        });
        dlg.show();
    }

    private void openContentsViewer(PostItem item) {
        if (isDestroyed) {
            return;
        }
        // The panel and keyboard are closed before the viewer opens.
        hideEmoticonAndKeyboard();
        final Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null) {
            return;
        }
        PostExtras extras = new PostExtras();
        extras.setMode(100);
        extras.setMoimIdx(moimIdx);
        extras.setPostIdx(postIdx);
        extras.setUserIdx(post.getUseridx());
        extras.setCreated(post.getCreated());
        extras.setAttachKey(item.getAttachKey());
        Intent i = new Intent(MoimPostDetailActivity.this, ContentsViewerActivity.class);
        i.putExtra("extras", extras);
        // The result comes back tagged with request code 5000. The post must still exist locally
        // to fill the author and creation time.
        startActivityForResult(i, 5000);

    }

    private void showEmoticonPanel() {
        if (emoticonFragment.getGridAdapter() != null) {
            PackageInfo info = emoticonFragment.getGridAdapter().getSelectedPackage();
            if (info != null) {
                emoticonFragment.showPackageItems(info);
            }
        }

        // PAN keeps the window from resizing when the keyboard below is hidden. The panel takes
        // the last keyboard height for the current orientation, which may still be 0.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commentInputBar.setVisibility(View.VISIBLE);
        currentInputMode = defaultMode;
        emoticonButton.setSelected(true);
        int defaultHeight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeKeyboardHeight : portraitKeyboardHeight;
        commentInputBar.getLayoutParams().height = defaultHeight;
        AppUtils.toggleSoftKeyboard(this);
    }

    private void showUsersList() {
        Fragment f = new MoimMemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(MainActivity.KEY_MOIM_IDX, moimIdx);
        bundle.putLong(MainActivity.KEY_POST_IDX, postIdx);
        bundle.putInt("mode", 2);
        f.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .c(android.R.id.content, f, "MoimUsersListFragment")
                .h("MoimUsersListFragment")
                .k();
    }

    private void showOverLimitToast() {
        String msg = getString(com.tordanex.bubble.playm.R.string.wibeetalk_moim_create_over_limit_name);
        AppUtils.showToastMessage(this, msg, Toast.LENGTH_SHORT);
    }

    private void hideEmoticonPanel() {
        currentInputMode = defaultInputMode;
        int defaultHeight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeKeyboardHeight : portraitKeyboardHeight;
        // The recorded keyboard height is 0 until it has been measured for this orientation. Only
        // a known height takes the delayed path.
        if (defaultHeight > 0) {
            if (commentInputBar.getVisibility() == View.VISIBLE) {
                // PAN is kept while the panel still takes the keyboard's space, so the window does
                // not resize twice as the keyboard comes back. After 190 ms the mode returns to
                // RESIZE and the panel is removed.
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

    private void openMapView(PostItem item) {
        if (item == null) {
            return;
        }
        // Only members of the moim can open the map. A null item is ignored.
        if (!MoimUtils.isJoined(moimIdx)) {
            showNotJoinedToast();
            return;
        }
        Intent i = new Intent(MoimPostDetailActivity.this, MoimMapViewActivity.class);
        i.putExtra("mode", 1);
        i.putExtra("location", item.getLocation());
        startActivity(i);
    }
}
