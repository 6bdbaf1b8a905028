package com.soldeno.lysn.moim.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.domains.PickInfo;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.moim.domain.Comment;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.multiphoto.MultiPhotoEditFragment;
import com.soldeno.lysn.g4.adapter.MentionListAdapter;
import com.soldeno.lysn.g4.adapter.PostDetailAdapter;
import com.soldeno.lysn.moim.upload.PostUploadManager;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.tools.emoticon.chatroom.EmoticonPanelFragment;
import com.soldeno.lysn.translate.TranslateManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MoimPostDetailActivity extends BaseActivity {
    /**
     * This field is static, so each onCreate overwrites it for all instances. It becomes null when
     * the extra is absent.
     */
    public static String schemeFrom;

    RecyclerView recyclerView;
    ListView mentionListView;
    TextView titleText;
    EditTextBackEvent commentEditText;
    LinearLayout bottomBar;
    LinearLayout commentInputBar;
    View emoticonButton;
    View animatedIconContainer;
    WebpView webpView;
    View imageLayout;
    ImageView attachImageView;
    LinearLayout footerLayout;
    TextView bottomLeftButton;

    LinearLayoutThatDetectsSoftKeyboard keyboardLayout;
    View loadingView;

    PostDetailAdapter adapter;
    MentionListAdapter mentionAdapter;
    EmoticonPanelFragment emoticonFragment;
    PackageItemInfo selectedPackage;
    PostItem postItem;


    List<PostItem> postItems = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<PickInfo> pickInfos = new ArrayList<>();
    List<String> commentTexts = new ArrayList<>();

    View emptyView = null;

    private boolean isDestroyed = false;
    private boolean finishRequested = false;

    private boolean isFiltering = false;
    private boolean isOwner = false;
    private boolean isAutoScroll = true;
    /**
     * 0 means no target comment, and only values > 0 are treated as one.
     */
    private long lastCommentIdx = 0;
    private boolean confirmAttendance = false;

    long postIdx = 0;
    long moimIdx = 0;

    TranslateInfo translateInfo = null;
    boolean isTranslated = false;
    HashMap<Long, Boolean> commentExpandedMap = new HashMap<>();
    HashMap<Long, TranslateInfo> translateInfos = new HashMap<>();

    private int defaultMode = 1;
    private int currentInputMode = 0;
    public boolean isKeyboardHidden = false;
    private int portraitKeyboardHeight = 0;
    private int landscapeKeyboardHeight = 0;
    /**
     * -1 marks the threshold as not yet computed.
     */
    int minKeyboardHeight = -1;

    void clearTranslatedDescriptions() {
        if (isDestroyed) return;
        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (post == null || post.getComments() == null ||
                post.getComments().getCommentInfoList() == null) return;
        for (Comment comment : post.getComments().getCommentInfoList()) {
            comment.setTranslatedDescription(null);
        }
        // The loop works on a snapshot of the keys, so it does not depend on the map staying
        // unchanged while updateCommentTranslation runs.
        Set<Long> commentIdxSet = new HashSet<>(commentExpandedMap.keySet());
        for (long commentIdx : commentIdxSet) {
            updateCommentTranslation(commentIdx);
        }
    }

    void applyTranslation() {
        String targetLang = MoimUtils.getTranslateLang(this, moimIdx);
        if (targetLang == null) {
            isTranslated = false;
            translateInfo = null;
        } else {
            Post post = PostRepository.Companion.getInstance().getPost(postIdx);
            // A translation that was showing is kept only when the target language is unchanged
            // and a cached translation still exists. Any other case leaves the post untranslated.
            if (isTranslated && translateInfo != null) {
                String oldTargetLang = translateInfo.getTargetLang();
                isTranslated = false;
                translateInfo = null;
                if (oldTargetLang != null && oldTargetLang.equals(targetLang) && post != null) {
                    List<String> postOriginTexts = new ArrayList<>();
                    postOriginTexts.add(post.getTitle());
                    for (PostItem item : post.getPostItemList()) {
                        String text = item.getDescription() == null ? "" : item.getDescription();
                        // Descriptions longer than 1000 characters are left out of the lookup
                        // list. The title always comes first, so the list order here decides the
                        // cache lookup.
                        if (text.length() <= 1000) {
                            postOriginTexts.add(text);
                        }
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
            updateTranslationView();

            // The loop iterates over a copy because entries are removed and re-added in the body.
            Set<Long> commentIdxSet = new HashSet<>(commentExpandedMap.keySet());
            for (long commentIdx : commentIdxSet) {
                boolean isExpanded = commentExpandedMap.get(commentIdx);
                TranslateInfo info = translateInfos.get(commentIdx);
                // Both entries are removed first. They come back only for a comment that was
                // expanded, was translated into the current target language, and still has a
                // cached translation.
                commentExpandedMap.remove(commentIdx);
                translateInfos.remove(commentIdx);
                // info can be null when translateInfos has no entry for an expanded comment. The
                // !isExpanded check runs first, so only expanded comments reach
                // info.getTargetLang().
                if (!isExpanded || info.getTargetLang() == null || !info.getTargetLang().equals(targetLang)) continue;
                Comment comment = post != null ? post.getComment(commentIdx) : null;
                if (comment == null) continue;
                List<String> commentOriginTexts = new ArrayList<>();
                commentOriginTexts.add(comment.getDescription());
                info = TranslateManager.getInstance().findCachedTranslation(commentOriginTexts, targetLang);
                if (info != null) {
                    commentExpandedMap.put(commentIdx, true);
                    translateInfos.put(commentIdx, info);
                }
            }

            // This runs after the maps are rebuilt, so only the comments that kept their
            // translation are refreshed.
            clearTranslatedDescriptions();
        }
    }

    public void setKeyboardListener() {
        keyboardLayout.setListener(new LinearLayoutThatDetectsSoftKeyboard.OnSoftKeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean isOpen, int keyboardSize) {
                if (isDestroyed) return;

                // While any fragment is on the back stack, keyboard events are ignored, so no
                // height is recorded and the input mode is left alone.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    return;
                }

                // The 64dp threshold is computed once, on the first event. Reported sizes at or
                // below it are not stored as a keyboard height.
                if (minKeyboardHeight < 0) {
                    minKeyboardHeight = AppUtils.dpToPx(getApplicationContext(), 64f);
                }

                if (isOpen && keyboardSize > minKeyboardHeight) {
                    // Heights are kept per orientation. The boolean passed to setKeyboardHeight is
                    // true for portrait and false for landscape.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        landscapeKeyboardHeight = keyboardSize;
                        AppPreferences.getInstance().setKeyboardHeight(MoimPostDetailActivity.this, false, landscapeKeyboardHeight);
                    } else {
                        portraitKeyboardHeight = keyboardSize;
                        AppPreferences.getInstance().setKeyboardHeight(MoimPostDetailActivity.this, true, portraitKeyboardHeight);
                    }
                }
                if (isOpen) {
                    if (currentInputMode == defaultMode) {
                        onKeyboardShownInDefaultMode();
                    } else {
                        // The window is switched to resize mode only while the comment input bar
                        // is gone.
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
        if (1234 == requestCode) {
            handleResult(resultCode, data);
            return;
        } else if (8000 == requestCode
                && resultCode != Activity.RESULT_CANCELED) {
            int errorCode = 0;
            if (null != data) {
                errorCode = data.getIntExtra("errorCode", 0);
            }
            // A result code of 100 is passed on as true. errorCode stays 0 when no data came back.
            onResultWithErrorCode(
                    resultCode == 100,
                    errorCode
            );
            return;
        }

        switch (requestCode) {
            case 5000:
                // The static list in ContentsViewerActivity is cleared on every return from
                // request 5000, whatever the result.
                ContentsViewerActivity.postItems.clear();
                if (resultCode == Activity.RESULT_OK) {
                    //comment delete
                    if (data != null) {
                        // -1 is the default when the extra is absent. Only a positive index is
                        // treated as a comment to edit, and it ends handling here.
                        long commentIdx = data.getLongExtra("image_detail_comment_delete", -1L);
                        if (commentIdx > 0) {
                            editComment(commentIdx);
                            return;
                        }
                    }
                    Post post = PostRepository.Companion.getInstance().getPost(postIdx);
                    // If the post is gone or has no items left, the screen closes instead of
                    // refreshing.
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
                            // Only the first returned media item is attached. Type 2 is used for
                            // video and 1 for anything else.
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
                        Serializable obj = data.getSerializableExtra("post");
                        if (obj != null) {
                            // finishRequested is set as soon as a post object arrives, before the
                            // upload finishes.
                            finishRequested = true;
                            Post post = (Post) obj;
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
                                        // Each failure state discards the local files, the tasks
                                        // and both the current and saved post. COMPLETE instead
                                        // reloads with the index of the uploaded post.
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
                    // With at most one item in the post, a 101 result closes the screen instead of
                    // reloading.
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
                // Only result 1001 refreshes the post and requests the moim info again.
                if (resultCode == 1001) {
                    refreshPostDetail(true);
                    requestMoimInfo();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A back press with fragments on the back stack pops one of them. A MultiPhotoEditFragment
        // is notified before the pop.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            Fragment fragment = fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount() - 1);
            if (fragment instanceof MultiPhotoEditFragment) {
                ((MultiPhotoEditFragment) fragment).notifyClose();
            }
            fragmentManager.Z0();
            return;
        }
        // When isKeyboardHidden is set, this press is consumed and the flag is reset, so the next
        // press finishes.
        hideEmoticonAndKeyboard();
        if (isKeyboardHidden) {
            isKeyboardHidden = false;
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            postIdx = intent.getLongExtra(MainActivity.EXTRA_POST_IDX, 0);
            moimIdx = intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
            isFiltering = intent.getBooleanExtra("moveToBottom", false);
            isOwner = intent.getBooleanExtra("movToArtistPick", false);
            // Absent extras fall back to 0 for the indexes and false for the flags, except
            // needRefreshPost, which defaults to true.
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
        emoticonFragment.setEmoticonListener(emoticonListener);
        // The emoticon panel is added without a back stack entry, so it does not count in the
        // getBackStackEntryCount checks.
        getSupportFragmentManager().beginTransaction().add(commentInputBar.getId(), emoticonFragment, "EmoticonFragment").j();

        portraitKeyboardHeight = AppPreferences.getInstance().getKeyboardHeight(this, true);
        landscapeKeyboardHeight = AppPreferences.getInstance().getKeyboardHeight(this, false);
        // = = = = EVENT RECEIVER 설정 = = = =
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(AppUtils.BROADCAST_ACTION_MOIM);
        intentFilter.addAction("com.tordanex.bubble.playm.moim_apply_event_ended");
        intentFilter.addAction("com.tordanex.bubble.playm.moim_apply_event_check_no_permission");

        // This registration is matched by unregisterReceiver in onDestroy, and the two must stay
        // paired.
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

        updateTranslationView();

        bottomBar.setVisibility(View.GONE);

        requestMoimInfo();
        // View options are loaded only when the screen is not opened at a specific comment.
        if (lastCommentIdx <= 0) {
            loadPostsViewOptions();
        }

        boolean needLoading = false;

        // The loading indicator is skipped when opening at a comment or when isOwner is set.
        if (lastCommentIdx > 0 || isOwner) {
            needLoading = false;
        } else {
            needLoading = true;
        }

        // On this path the list stays invisible while loadPost runs. The other path shows it at
        // once.
        if (isAutoScroll) {
            recyclerView.setVisibility(View.INVISIBLE);
            loadPost(true, true, postIdx, lastCommentIdx, needLoading);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            refreshPostDetail(needLoading);

            checkMoimBlock();

            updateCommentView();

            scrollToComment();

            showInputKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(eventReceiver);
        AppUtils.onActivityDestroy(this);
        // Callbacks that arrive after this check isDestroyed and return early.
        isDestroyed = true;
        super.onDestroy();
    }

    public void showStickerItem(Drawable drawable, final PackageItemInfo packageItemInfo) {
        clearAttachImage();
        animatedIconContainer.setVisibility(View.VISIBLE);
        imageLayout.setVisibility(View.GONE);
        webpView.setVisibility(View.VISIBLE);
        if (drawable != null) webpView.setImageDrawable(drawable);
        ChatUtils.clearWebpView(webpView);
        // Item type "2" is animated. It is played directly and can be replayed on click, while
        // other types go through loadSticker.
        if ("2".equals(packageItemInfo.getItemType())) {
            ChatUtils.showAnimatedEmoticon(this, webpView, packageItemInfo, null);

            webpView.setTag(R.string.dontalk_anicon_talk_tag, packageItemInfo);

            webpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replays are throttled by AppUtils.isClickAllowed.
                    if (!isDestroyed && AppUtils.tryLockBusy()) {
                        ChatUtils.showAnimatedEmoticon(MoimPostDetailActivity.this, webpView, packageItemInfo, null);
                    }
                }
            });
        } else {
            loadSticker(webpView, packageItemInfo.getItemId());
            webpView.setOnClickListener(null);
        }
        selectedPackage = packageItemInfo;
    }

    public void loadSticker(WebpView webpView, final String strItemId) {
        if (webpView == null || strItemId == null) return;
        // The loading placeholder is set only when the view is not already tagged with this item
        // id. A reload of the same item therefore keeps the current image.
        if (webpView.getTag(R.string.dontalk_anicon_talk_tag) == null || !(webpView.getTag(R.string.dontalk_anicon_talk_tag).equals(strItemId))) {
            ChatUtils.clearWebpView(webpView);
            webpView.setImageResource(R.drawable.ic_loading_pic_default);
        }

        webpView.setTag(R.string.dontalk_anicon_talk_tag, strItemId);

        PackageItemInfo packageItemInfo = EmoticonManager.getInstance().findLocalItemInfo(this, strItemId);
        // Default emoticons come from bundled resources. Otherwise a cached item info is used, and
        // only as a last resort is the item loaded.
        if (packageItemInfo != null && EmoticonManager.getDefaultEmoticonMap(this).containsKey(packageItemInfo.getItemName())) {
            webpView.setImageDrawable(getResources().getDrawable(((Integer) EmoticonManager.getDefaultEmoticonMap(this).get(packageItemInfo.getItemName())).intValue()));
        } else {
            if (EmoticonManager.getInstance().getCachedItemInfo(strItemId) != null) {
                ChatUtils.showAnimatedEmoticon(this, webpView, EmoticonManager.getInstance().getCachedItemInfo(strItemId), null);
            } else {
                EmoticonManager.getInstance().loadItem(this, webpView, strItemId, new EmoticonManager.LoadCallback() {
                    @Override
                    public void onStart() {
                        if (isDestroyed) return;
                        PackageItemInfo itemInfo = EmoticonManager.getInstance().getItemInfo(MoimPostDetailActivity.this, strItemId);
                        if (itemInfo.getItemType().equals("2")) {
                            // The view may have been retagged for another item while loading. The
                            // animation is shown only if the tag still matches, otherwise the view
                            // is cleared.
                            if (webpView.getTag(R.string.dontalk_anicon_talk_tag) != null && (webpView.getTag(R.string.dontalk_anicon_talk_tag).equals(strItemId))) {
                                ChatUtils.showAnimatedEmoticon(MoimPostDetailActivity.this, webpView, itemInfo, null);
                            } else {
                                ChatUtils.clearWebpView(webpView);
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

    public void showImageItem(final PostItem attachItem) {
        if (attachItem == null) return;
        clearAnimatedIcon();
        animatedIconContainer.setVisibility(View.VISIBLE);
        attachImageView.setVisibility(View.VISIBLE);
        // The tag holds the local path, which may be null for server-side items.
        attachImageView.setTag(R.string.tag_friends_list_url, attachItem.getLocalPath());
        // Type 2 attachments also show imageLayout, while other types hide it.
        if (attachItem.getItemType() == 2) {
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
        // The source is chosen in order: local file, then the attach thumbnail URL with a gray
        // placeholder, then the gray background alone.
        if (attachItem.getLocalPath() != null && !attachItem.getLocalPath().isEmpty()) {
            GlideUtils.with(MoimPostDetailActivity.this).load(new File(attachItem.getLocalPath())).into(attachImageView);
        } else if (attachItem.getAttachKeyThumb() != null && !attachItem.getAttachKeyThumb().isEmpty()) {
            String path = AppPreferences.getAttachThumbUrl(MoimPostDetailActivity.this, attachItem.getAttachKeyThumb());
            GlideUtils.with(MoimPostDetailActivity.this).load(path).c0(R.drawable.dontalk_gray_ee_background).into(attachImageView);
        } else {
            GlideUtils.with(MoimPostDetailActivity.this).clear(attachImageView);
            attachImageView.setImageResource(R.drawable.dontalk_gray_ee_background);
        }
        updateSendButton();
    }

    public void setHeaderText(String text) {
        // null is shown as an empty title.
        if (text == null) {
            titleText.setText("");
        } else {
            titleText.setText(text);
        }
    }

    class MaxLengthFilter implements InputFilter {
        private final int maxLength;

        MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // keep is how many characters of the new text still fit once the replaced range is
            // removed. For example, with maxLength 10, dest length 8 and dend - dstart = 2, keep =
            // 10 - (8 - 2) = 4, so a 6-character paste is cut to its first 4.
            int keep = maxLength - (dest.length() - (dend - dstart));

            if (keep <= 0) {
                showOverLimitToast();
                return "";
            } else if (keep >= end - start) {
                // Returning null accepts the source unchanged; returning "" rejects it.
                return null;
            } else {
                int pos = start + keep;
                // pos - 1 is always at or after start here, because keep > 0. If the last kept
                // char is a high surrogate, it is dropped so a surrogate pair is never split.
                if (Character.isHighSurrogate(source.charAt(pos - 1))) {
                    pos--;
                    // If dropping the surrogate leaves nothing, the whole insert is rejected
                    // instead of returning an empty subsequence.
                    if (pos == start) {
                        showOverLimitToast();
                        return "";
                    }
                }
                showOverLimitToast();
                return source.subSequence(start, pos);
            }
        }
    }
}
