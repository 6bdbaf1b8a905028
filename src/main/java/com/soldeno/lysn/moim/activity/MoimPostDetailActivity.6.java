package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.database.DatabaseManager;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.domains.PickInfo;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimEmotionChooseView;
import com.soldeno.lysn.multiphoto.ImageFolderActivity;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.g4.adapter.PostDetailAdapter;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Post detail screen of a moim: shows one post with its comments and lets the user write, edit or
 * send comments with an emoticon, image or stamp. Server callbacks check isDestroyed first because
 * they can arrive after the screen is gone.
 */
public class MoimPostDetailActivity extends BaseActivity {

    /**
     * Static, so every instance shares one value. It is forwarded to the profile set screen as
     * "scheme_from".
     */
    public static String schemeFrom;

    View bottomButtonLayout;
    View sendButton;
    TextView bottomLeftButton;
    TextView bottomRightButton;
    CustomSwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    PostDetailAdapter adapter;
    MoimEmotionChooseView emotionChooseView;
    LinearLayout bottomLayout;
    View bottomView;
    View loadingView;
    ListView mentionListView;
    View animatedIconContainer;
    ImageView attachImageView;
    WebpView webpView;
    View gifFlagView;
    LinearLayout commentInputBar;
    PackageItemInfo selectedPackage;

    PostItem postItem;
    Comment editingComment;
    LinearLayoutThatDetectsSoftKeyboard keyboardLayout;

    View emoticonButton;
    View doneButton;

    TextView titleText;
    EditTextBackEvent commentEditText;
    View backButton;
    LinearLayout bottomBar;
    View commentLayout;
    LinearLayout footerLayout;

    List<PickInfo> pickInfos = new ArrayList<>();
    List<String> commentTexts = new ArrayList<>();

    private PostsViewOptions viewOptions;

    private boolean isDestroyed = false;
    private boolean isCommentSending = false;
    private boolean isEditing = false;
    private boolean isDisableToastShown = false;
    private boolean finishRequested = false;
    private long lastCommentIdx = 0L;
    private boolean isFirstLoad = true;

    long postIdx = 0L;
    long moimIdx = 0L;

    /**
     * Pull-to-refresh reloads the post shown by this screen, unless it was already destroyed.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if(isDestroyed){
                return;
            }
            loadPostDefault(true, true, postIdx, true);
        }
    };

    private int defaultInputMode = 0;
    private int currentInputMode = 0;
    public boolean isKeyboardHidden = false;

    /**
     * Caps the total comment length. It trims pasted or typed text to the room left rather than
     * rejecting it outright.
     */
    class MaxLengthFilter implements InputFilter {
        private final int maxLength;

        MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left after the replaced range is removed. Example: maxLength 300, dest 298
            // chars, a 5-char insert with nothing selected gives keep = 300 - 298 = 2.
            int keep = maxLength - (dest.length() - (dend - dstart));
            // No room left, so the insertion is dropped entirely.
            if (keep <= 0) {
                showOverLimitToast();
                return "";
            } else if (keep >= end - start) {
                // Returning null makes the framework accept the source unchanged.
                return null; // keep original
            } else {
                // keep becomes an end index into source, so only the first (keep - start) chars
                // are accepted.
                keep += start;
                // never cut a surrogate pair in half
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    // The only char that fit was half of a surrogate pair, so nothing is inserted.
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
     * Posts a new comment. The text comes from the input field, and packageId is null when no
     * emoticon is attached.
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
                        // For these two codes the screen closes right away and none of the other
                        // handling below runs.
                        if(errorCode == 2040008 || errorCode == 2040017){
                            finishRequested = true;
                            finish();
                            return;
                        }

                        // Reloads the post for this code, then carries on with the normal result
                        // handling below.
                        if(errorCode == 2070100){
                            loadPostDefault(false, true, postIdx, true);
                        }

                        isCommentSending = false;
                        if (success) {
                            if (moimAPIResponseData == null) {
                                return;
                            }

                            if (errorCode == 0) {
                                // Animations are turned off before the reload, so the new comment
                                // appears without an item animation.
                                setItemAnimationEnabled(false);

                                if (moimAPIResponseData.commentInfo != null) {
                                    long commentIdx = moimAPIResponseData.commentInfo.getCommentIdx();
                                    // The reload is anchored on the comment just created.
                                    lastCommentIdx = commentIdx;
                                    loadPost(false, true, postIdx, lastCommentIdx, true);
                                }
                                finishRequested = true;
                                commentEditText.setText("");
                                clearAttachImage();
                                clearAnimatedIcon();

                                // The cached post takes the pick state returned with the comment.
                                Post post = PostRepository.Companion.getInstance().getPost(postIdx);
                                if (post != null) {
                                    post.setIsPick(moimAPIResponseData.isPick);
                                }

                                // The list is replaced rather than merged. An absent list from the
                                // server leaves it empty.
                                pickInfos.clear();
                                if (moimAPIResponseData.pickInfoList != null) {
                                    pickInfos.addAll(moimAPIResponseData.pickInfoList);
                                }
                                // Only the artist pick row is redrawn, not the whole list.
                                adapter.notifyItemChanged(adapter.getArtistPickPosition());
                            }
                        }
                    }
                }
        );
    }

    private String getMenuName(long menuIdx){
        MoimMenu menu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);
        if(menu == null){
            return null;
        }
        return menu.getMenuName();
    }

    /**
     * Fetches the menu with "readAuth" to fill in the header. The menu name comes from the
     * repository cache, so the header can be null even on success.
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

                // Checked even after a successful response, so these codes close the screen in
                // either case.
                if((moimAPIResponseData.getErrorCode() == 2040008 || moimAPIResponseData.getErrorCode() == 2040017)){
                    finishRequested = true;
                    finish();
                }
            }
        });
    }

    /**
     * Hides both the emoticon bar and the soft keyboard, and keeps focus on the comment field.
     */
    private void hideEmoticonAndKeyboard() {
        if (isDestroyed || getWindow() == null) {
            return;
        }

        // Must be read before the bar is hidden below. The flag is set only when the bar was
        // actually showing.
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
     * Opens the profile setup for this moim. The result comes back with request code 8000.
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
     * Withdraws a pending join. On success it refreshes the moim info, so the screen reflects the
     * new membership state.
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
                    refreshMoimInfo();
                }

                if (errorCode == 2040008 || errorCode == 2040017) {
                    finishRequested = true;
                    finish();
                }
            }
        });
    }

    /**
     * Moves the post to another menu. The screen stays open and shows the new menu name.
     */
    private void movePost(long postIdx, MoimMenu menu){
        if(isDestroyed || menu == null){
            return;
        }

        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if(post == null){
            return;
        }

        // 2070083 is handled below with its own dialog.
        List<Integer> errorExceptionList = new ArrayList<>();
        errorExceptionList.add(2070083);

        loadingView.setVisibility(View.VISIBLE);
        PostRepository.Companion.getInstance().moveePost(this, moimIdx, postIdx, menu.getMenuIdx(), errorExceptionList, new PostRepository.ResponseCallback() {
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

                    // The title, translation and detail are refreshed, because the post now
                    // belongs to the new menu.
                    titleText.setText(menu.getMenuName());
                    applyTranslation();
                    refreshPostDetail(true);

                    refreshMoimInfo();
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

    private void initViews(){
        keyboardLayout = findViewById(R.id.rootview);

        titleText = findViewById(R.id.tv_dontalk_title_bar_text);
        backButton = findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        bottomBar = findViewById(R.id.room_keyboard_tools_layout);
        commentLayout = bottomBar.findViewById(R.id.keyboard_tool_menus);
        footerLayout = bottomBar.findViewById(R.id.keyboard_tool_input_layout);
        doneButton = footerLayout.findViewById(R.id.keyboard_tool_lock);
        commentEditText = footerLayout.findViewById(R.id.keyboard_tool_input_field);
        emoticonButton = footerLayout.findViewById(R.id.keyboard_tool_emoticon);
        sendButton = bottomBar.findViewById(R.id.keyboard_tool_send);
        bottomButtonLayout = findViewById(R.id.ll_moim_activity_bottom_btn);
        bottomLeftButton = bottomButtonLayout.findViewById(R.id.tv_moim_activity_bottom_btn_left);
        bottomRightButton = bottomButtonLayout.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        View contentsLayout = findViewById(R.id.ic_moim_activity_contents_layout);
        swipeRefreshLayout = contentsLayout.findViewById(R.id.swipe_moim_activity_swipe_refresh_layout);
        recyclerView = contentsLayout.findViewById(R.id.rc_moim_activity_recyclerview);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.clr_gray_fa));
        // Item animations start disabled, the same as setItemAnimationEnabled(false).
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().w(0L);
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

        backButton.setOnClickListener(clickListener);
        footerLayout.findViewById(R.id.keyboard_tool_pung).setVisibility(View.GONE);
        commentLayout.setBackgroundResource(R.drawable.tm_ic_chat_camera_selector);
        commentLayout.setOnClickListener(clickListener);
        doneButton.setVisibility(View.VISIBLE);
        commentEditText.setHint(getString(R.string.wibeetalk_moim_post_input_comment));
        commentEditText.addTextChangedListener(mentionTextWatcher);
        mentionTextWatcher.setEditText(commentEditText);
        // Appended, so any filters already on the field keep working. Comments are capped at 300
        // chars.
        commentEditText.setFilters(com.soldeno.lysn.tools.AppUtils.appendInputFilter(commentEditText.getFilters(), new MaxLengthFilter(300)));
        commentEditText.setOnEditTextImeBackListener(keyListener);
        commentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isDestroyed){
                    return false;
                }
                // Runs once per tap on release. Returning false lets the field still move the
                // cursor and open the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    checkInputAllowed();
                    hideEmoticonPanel();
                }
                return false;
            }
        });
        emoticonButton.setSelected(false);
        emoticonButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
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
     * Sends a new comment, or saves the one being edited. An emoticon counts only when its preview
     * is visible.
     */
    private void submitComment() {
        String packageId = null;
        if (selectedPackage != null && animatedIconContainer.getVisibility() == View.VISIBLE) {
            // Recent list and analytics are updated before sending, whether or not the send
            // succeeds.
            EmoticonManager.addRecentItem(MoimPostDetailActivity.this, selectedPackage);
            packageId = selectedPackage.getItemId();
            AnalyticsEvents.logEmoticon(selectedPackage, "comment");
        }

        hideEmoticonAndKeyboard();
        if (isEditing) {
            // editingComment must be set whenever isEditing is true.
            writeComment(editingComment.getCommentIdx(), getCommentText(), packageId, postItem, commentTexts);
        } else {
            sendComment(packageId);
        }
    }

    /**
     * Opens the picker for a single image, GIFs included. The result arrives with request code
     * 1325.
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
     * Input is allowed when isFirstLoad is set. Joined members editing a comment are also allowed
     * the listed controls regardless of that flag.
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

    /**
     * isFirstLoad also serves as the input-enabled state read by isInputAllowedFor.
     */
    private void setInputEnabled(boolean inputEnabled) {
        if (inputEnabled) {
            isFirstLoad = true;
        } else {
            isFirstLoad = false;
        }
    }

    /**
     * A comment counts as secret only when comments are in use and the secret flag is 1. Returns
     * false when the post isn't cached.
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
     * True for the post's author, a manager or a sub-manager. Returns false when the post isn't
     * cached.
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

    /**
     * Shows the toast only when the post exists and its modify flag isn't 1. When the post is
     * missing, it returns false with no message.
     */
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

    private void setItemAnimationEnabled(boolean enabled) {
        if (recyclerView.getItemAnimator() == null) {
            return;
        }

        if (enabled) {
            recyclerView.getItemAnimator().w(250L);
        } else {
            recyclerView.getItemAnimator().w(0L);
        }
    }

    /**
     * Returns false whenever a comment restriction message exists. The toast appears at most once,
     * because nothing here resets isDisableToastShown.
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

    /**
     * Only joined members load stored view options. Otherwise viewOptions keeps its previous
     * value.
     */
    private void loadPostsViewOptions(){
        if(!MoimUtils.isJoined(moimIdx)){
            return;
        }

        viewOptions = DatabaseManager.getInstance().getPostsViewOptions(this, moimIdx);
    }

    /**
     * A message from the server takes precedence. Without one, 2070023 has its own text and other
     * codes use the generic lookup.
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
}
