/*
 * Builds a moim post from a title, a description with @-mentions and link previews, and optional
 * attachments: an emoticon, photos and GIFs, one video, files, a location, a calendar event and a
 * vote. The finished Post goes back to the calling activity through setResult. onCreate wires the
 * views and listeners, reads moimIdx, menuIdx and mode from the intent, and for a non-zero mode
 * fills the editor from PostRepository. Each attachment lives in its own field or list, and the
 * update*View methods copy that state into the UI and then call updatePostButton. A bottom panel
 * switches between the soft keyboard, the emoticon grid and the attachment menu through
 * currentMode and the window's soft-input mode, sized from keyboard heights saved in
 * AppPreferences. Pickers run as child activities or fragments and report back through
 * onActivityResult or listener callbacks, most of which check the destroyed flag first.
 */
package com.soldeno.lysn.moim.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.DontalkFileBoxActivity;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.moim.adapter.MentionListAdapter;
import com.soldeno.lysn.moim.ui.AlbumPickerFragment;
import com.soldeno.lysn.moim.ui.MoimPostOptionsFragment;
import com.soldeno.lysn.calendar.activity.EventCreateActivity;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.dialog.ImageConfig;
import com.soldeno.lysn.customdialog.dialog.ItemConfig;
import com.soldeno.lysn.customdialog.dialog.KeywordTipConfig;
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig;
import com.soldeno.lysn.customdialog.dialog.TextConfig;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.moim.domain.LinkInfo;
import com.soldeno.lysn.moim.domain.Location;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.domain.PostOptions;
import com.soldeno.lysn.moim.tools.MentionSpan;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimEventView;
import com.soldeno.lysn.moim.view.MoimImageEditView;
import com.soldeno.lysn.moim.view.MoimLinkInfoView;
import com.soldeno.lysn.moim.view.MoimMapImageView;
import com.soldeno.lysn.moim.view.MoimMultiImageView;
import com.soldeno.lysn.moim.view.MoimVoteView;
import com.soldeno.lysn.multiphoto.ImageFolderActivity;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.multiphoto.MultiPhotoEditFragment;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.BackgroundExecutor;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.tools.LinkPreviewTask;
import com.soldeno.lysn.tools.MaxLinearLayout;
import com.soldeno.lysn.tools.banword.BanWordFilter;
import com.soldeno.lysn.tools.banword.BanWordWatcher;
import com.soldeno.lysn.tools.emoticon.chatroom.EmoticonPanelFragment;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.lysn.vote.VoteMakeFragment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All editor state is held in instance fields, so the result only reaches a caller that started
 * this activity with startActivityForResult and reads the "post" extra.
 */
public class MoimPostingActivity extends BaseActivity {

    /**
     * Title-bar OK button. updatePostButton keeps its enabled state, and confirmExit also reads
     * that state to decide whether leaving needs a confirmation.
     */
    TextView postButton;
    /**
     * Spinner shown while a post is being built, a media download runs or a picked file is copied;
     * each of those paths hides it again.
     */
    View progressBar;

    View menuButton;
    TextView menuNameText;
    View menuArrow;

    EditText titleEdit;
    View divider;
    EditText descriptionEdit;
    LinearLayout emoticonLayout;

    /**
     * Added into emoticonLayout in onCreate with commitAllowingStateLoss. Its listener,
     * emoticonListener, routes picks back into the description or into the attached emoticon.
     */
    EmoticonPanelFragment emoticonFragment;
    View emoticonLayoutContainer;
    View modeChangeButton;
    View emoticonButton;
    View optionButton;

    View photoButton;
    View videoButton;
    View fileButton;
    View mapButton;
    View eventButton;
    View voteButton;

    View photoContainer;
    View videoContainer;
    View fileContainer;
    View mapContainer;
    View eventContainer;
    View voteContainer;

    TextView photoCountText;
    TextView fileCountText;

    View linkDeleteButton;

    View menuFrame;


    /**
     * Taken from EXTRA_MOIM_IDX and 0 when the extra is missing. Every repository lookup, mention
     * search and ban-word check is scoped by it.
     */
    private long moimIdx;
    /**
     * The selected menu. A value of 0 or less means no menu is chosen, which blocks posting,
     * mentions and new events. onCreate defaults it to -1, loadPostForEdit overwrites it with the
     * post's menu, and updateLocationAndPostButtonIfNeeded resets it to 0 when the repository has
     * no such menu.
     */
    long menuIdx = 0;
    /**
     * The single emoticon attached to the post, sent as item type 0. It is set by
     * setSelectedEmoticon, selectEmoticon, loadEmoticonInto or loadPostForEdit, and cleared by the
     * remove buttons those methods wire.
     */
    PackageItemInfo selectedEmoticon;
    MoimMultiImageView multiImageView;

    /**
     * Photos (type 1) and GIFs (type 2). The same list object is handed to multiImageView in
     * onCreate, so any change here must be followed by multiImageView.refresh(). openPhotoPicker
     * and updatePhotoList cap it at 50.
     */
    ArrayList<PostItem> postItems = new ArrayList<>();

    View photoGuideView;
    ImageView photoGuideImage;
    MoimImageEditView imageEditView;
    View gifIcon;

    /**
     * File attachments (type 4). Each entry has exactly one row in fileItemsLayout created by
     * addFileItem, so removing one must remove both.
     */
    ArrayList<PostItem> fileItems = new ArrayList<>();

    LinearLayout fileItemsLayout;

    /**
     * The single video (type 3). Each new pick replaces it, and deleteFileClickListener sets it
     * back to null.
     */
    PostItem selectedMedia = null;

    MoimMapImageView mapImageView;
    View mapDeleteView;

    /**
     * Chosen map position, filled from the map activity's result (request 5). buildPostItems turns
     * it into a type 6 item.
     */
    Location location = null;

    /**
     * The one link preview the post carries. While it is non-null, typing in the description no
     * longer starts link detection.
     */
    LinkInfo linkInfo = null;

    /**
     * The running LinkPreviewTask. fetchLinkInfo cancels the previous task before starting
     * another, and onDestroy cancels the last one.
     */
    LinkPreviewTask linkTask = null;

    CalendarInfo calendarInfo = null;
    MoimEventView eventView;
    /**
     * True from the start of fetchLinkInfo until its callback arrives. It stops the description
     * watcher from starting a second fetch in between.
     */
    boolean linkLoading = false;

    MoimVoteView voteView;

    LinearLayoutThatDetectsSoftKeyboard keyboardDetector;
    MentionListAdapter mentionAdapter = null;
    View footerView = null;
    View footerProgress = null;
    MoimLinkInfoView linkInfoView;

    /**
     * Paging cursor of the current mention search. Null means the next request starts from the
     * first page, with endCursor -1.
     */
    PageInfo pageInfo = null;

    ListView mentionList;

    /**
     * Incremented before each mention request. A response is applied only when its socketSeq
     * equals this counter and is newer than appliedSearchSeq, so a late reply to an older keyword
     * cannot overwrite a newer list.
     */
    int searchSeq = 0;
    int appliedSearchSeq = 0;
    /**
     * Backing list of mentionAdapter, holding the user indexes offered for the current "@"
     * keyword.
     */
    ArrayList<String> mentionCandidates = new ArrayList<>();

    /**
     * From the "mode" extra. Mode 0 starts a new post; any other value loads the post named by
     * EXTRA_POST_IDX. Mode 1 also locks the menu, sends postIdx and keeps OK disabled until
     * modified is set.
     */
    int mode = 0;
    /**
     * User indexes currently mentioned in the description. The list is capped at 20 by
     * mentionItemClickListener and removed from new candidate lists, and afterTextChanged removes
     * a user once their mention span is broken or gone.
     */
    ArrayList<String> mentionedUsers = new ArrayList<>();


    long postIdx = 0;

    /**
     * Created with defaults for a new post, filled from the loaded post in loadPostForEdit, passed
     * to MoimPostOptionsFragment through setTarget, and copied into the Post by buildPost.
     */
    PostOptions postOptions = new PostOptions();

    /**
     * Set by onScroll when 20 or fewer rows lie below the visible ones. onScrollStateChanged reads
     * it to fetch the next mention page.
     */
    boolean loadingMore = false;

    String mentionKeyword = null;
    boolean mentionLoading = false;

    /**
     * Only read in mode 1. Every edit path sets it, and loadPostForEdit clears it after filling
     * the editor so that loading alone does not enable OK.
     */
    boolean modified = false;

    /**
     * Last measured soft-keyboard height in pixels for each orientation, loaded from
     * AppPreferences and updated by the keyboard listener. A value of 0 means it was never
     * measured, and the panel code then hides the panels instead of sizing them.
     */
    private int keyboardHeightPortrait = 0;
    private int keyboardHeightLandscape = 0;

    /**
     * True only while the keyboard overlaps the layout by more than 64dp, as reported by
     * keyboardDetector. modeChangeClickListener uses it to choose between raising the keyboard and
     * showing the menu.
     */
    private boolean keyboardVisible = false;
    /**
     * Set in onDestroy. Callbacks from downloads, link previews, user searches and delayed
     * runnables check it before touching views.
     */
    boolean destroyed = false;

    /**
     * Values of currentMode, which records what the bottom panel should show: nothing, the soft
     * keyboard, the emoticon grid, or the attachment menu.
     */
    private int MODE_NONE = 0;
    private int MODE_KEYPAD = 1;
    private int MODE_EMOTICON = 2;
    private int MODE_MENU = 3;

    /**
     * Starts as MODE_MENU, so the attachment menu is the first panel shown. onCreate also ends
     * with showMenuMode.
     */
    private int currentMode = MODE_MENU;

    /**
     * Album chosen in AlbumPickerFragment for photos, stamped on each photo item built from the
     * picker or the photo editor. -1 means none, and onMenuPropertyChanged restores -1 for
     * property-2 menus.
     */
    public long albumIdx = -1;
    /**
     * Album chosen for the video, stamped on selectedMedia when the video picker returns.
     */
    public long videoAlbumIdx = -1;

    WebpView selectedEmoticonView = null;

    /**
     * Offline taps are ignored. Otherwise the photo guide is updated and confirmExit decides
     * whether to ask before leaving.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!AppUtils.isNetworkConnected())
                return;
            updatePhotoGuide();
            confirmExit();
        }
    };

    /**
     * Posting checks run in order: a network check, a ban-word scan of title and description, and
     * then a required menu. Only after all three pass is the post built.
     */
    View.OnClickListener postClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!AppUtils.isNetworkConnected())
                return;
            hideEmoticonPanel();

            // A ban word stops the post with an alert. Nothing is removed from the text, so the
            // user must edit it before OK can succeed.
            if(BanWordFilter.hasMoimBanWordInEditables(MoimPostingActivity.this, moimIdx, titleEdit.getText(), descriptionEdit.getText())) {
                progressBar.setVisibility(View.GONE);
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(MoimPostingActivity.this);
                customAlertDialog.setTitleMessageButtons(getString(R.string.alert_inculde_forbidden_words_in_post), null, null);
                customAlertDialog.show();
                return;
            }

            // Without a chosen menu (menuIdx of 0 or less) the post has no destination, so the
            // user is asked to pick one.
            if(menuIdx <= 0) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(MoimPostingActivity.this);
                customAlertDialog.setTitleMessageButtons(getString(R.string.plz_select_menu_to_posting), null, null);
                customAlertDialog.show();
                return;
            }

            // The spinner is shown first and the build is posted to the main looper, so the
            // current frame with the spinner can be drawn before buildPostItems runs.
            // buildPostItems may open the video with MediaPlayer on this thread.
            progressBar.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The activity may have been finished or destroyed between the click and this
                    // runnable, and then nothing is built or returned.
                    if(destroyed)
                        return;
                    if(MoimPostingActivity.this.isFinishing())
                        return;
                    if(MoimPostingActivity.this.isDestroyed())
                        return;
                    progressBar.setVisibility(View.GONE);
                    updatePhotoGuide();
                    finishWithPost();
                }
            });
        }
    };

    /**
     * Only a new post (mode 0) can change its menu. In mode 1 the button is also disabled by
     * updateLocationAndPostButtonIfNeeded.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!AppUtils.isNetworkConnected())
                return;
            if(mode == 0)
                showMenuSelection();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window starts in adjust-pan mode, matching showMenuMode, which runs at the end of
        // onCreate with the menu panel open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.moim_posting_view_layout);
        destroyed = false;
        TextView titleText = findViewById(R.id.tv_dontalk_title_bar_text);
        View backButton = findViewById(R.id.view_dontalk_title_bar_back);
        postButton = findViewById(R.id.tv_dontalk_title_bar_right_text_btn);

        titleText.setText(getString(R.string.wibeetalk_moim_posting));

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(backClickListener);
        postButton.setText(getString(R.string.ok));
        postButton.setVisibility(View.VISIBLE);
        postButton.setOnClickListener(postClickListener);


        // All three extras have defaults: moimIdx 0, menuIdx -1 (no menu) and mode 0 (new post).
        if(getIntent() != null) {
            moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
            menuIdx = getIntent().getLongExtra(MainActivity.EXTRA_MENU_IDX, -1);
            mode = getIntent().getIntExtra("mode", 0);
        }

        keyboardDetector = findViewById(R.id.dk_moim_posting_view_layout_keyboard_detector);
        menuButton = findViewById(R.id.ll_moim_posting_btn_menu);
        menuButton.setOnClickListener(menuClickListener);
        menuNameText = findViewById(R.id.tv_moim_activity_menu_name);
        menuArrow = findViewById(R.id.v_moim_posting_menu_arrow);

        titleEdit = findViewById(R.id.et_moim_posting_view_layout_edit_title);
        // Returning false lets the EditText handle the touch as usual, placing the cursor. The 30
        // ms delay runs focusTitle after that handling, which switches the bottom panel to
        // keyboard mode.
        titleEdit.setOnTouchListener((v,e) -> {
            if(MotionEvent.ACTION_UP == e.getAction()) {
                new Handler().postDelayed(() -> this.focusTitle(), 30);
            }
            return false;
        });
        divider = findViewById(R.id.v_moim_posting_view_layout_divider);
        descriptionEdit = findViewById(R.id.et_moim_posting_view_layout_edit_description);
        descriptionEdit.setOnTouchListener((v,e) -> {
            if(MotionEvent.ACTION_UP == e.getAction()) {
                new Handler().postDelayed(() -> this.focusDescription(), 30);
            }
            return false;
        });
        emoticonLayout = findViewById(R.id.ll_moim_post_detail_fragment_layout_emoticon_view);
        emoticonFragment = new EmoticonPanelFragment();
        emoticonFragment.setListener(emoticonListener);
        // The fragment is attached once here and reused. emoticonLayout's visibility alone decides
        // whether the grid is seen.
        getSupportFragmentManager().beginTransaction().add(emoticonLayout.getId(), emoticonFragment, "EmoticonFragment").commitAllowingStateLoss();
        emoticonLayoutContainer = findViewById(R.id.selected_emoticon_layout);
        selectedEmoticonView = findViewById(R.id.selected_emoticon_webp);

        modeChangeButton = findViewById(R.id.view_moim_posting_view_layout_change_mode_btn);
        emoticonButton = findViewById(R.id.view_moim_posting_view_layout_emoticon_btn);
        modeChangeButton.setOnClickListener(modeChangeClickListener);
        emoticonButton.setOnClickListener(emoticonClickListener);
        optionButton = findViewById(R.id.tv_posting_option_btn);
        optionButton.setOnClickListener(optionClickListener);
        photoButton = findViewById(R.id.ll_moim_posting_view_layout_photo_btn);
        videoButton = findViewById(R.id.ll_moim_posting_view_layout_video_btn);
        fileButton = findViewById(R.id.ll_moim_posting_view_layout_file_btn);
        mapButton = findViewById(R.id.ll_moim_posting_view_layout_map_btn);
        eventButton = findViewById(R.id.ll_moim_posting_btn_create_event);
        voteButton = findViewById(R.id.ll_moim_posting_btn_create_vote);
        photoButton.setOnClickListener(photoClickListener);
        videoButton.setOnClickListener(videoClickListener);
        fileButton.setOnClickListener(fileClickListener);
        mapButton.setOnClickListener(mapClickListener);
        eventButton.setOnClickListener(eventClickListener);
        voteButton.setOnClickListener(voteClickListener);

        photoContainer = findViewById(R.id.ll_moim_posting_view_layout_photo_container);
        videoContainer = findViewById(R.id.ll_moim_posting_view_layout_video_container);
        mapContainer = findViewById(R.id.ll_moim_posting_view_layout_map_container);
        fileContainer = findViewById(R.id.ll_moim_posting_view_layout_file_container);
        eventContainer = findViewById(R.id.ll_moim_posting_btn_create_event_container);
        voteContainer = findViewById(R.id.ll_moim_posting_btn_create_vote_container);

        photoCountText = findViewById(R.id.tv_moim_posting_view_layout_photo_count);
        multiImageView = findViewById(R.id.view_moim_multi_image_view);
        multiImageView.setIOnMoimMultiImageViewCallback(multiImageListener);
        // Passes the same postItems list that buildPostItems, editMedia and the picker result
        // change, so the view only sees changes after refresh().
        multiImageView.setPostingMultiImageView(postItems);
        photoGuideView = findViewById(R.id.rl_moim_posting_edit_photo_guide);
        photoGuideImage = findViewById(R.id.iv_moim_posting_edit_photo_guide_image);
        gifIcon = findViewById(R.id.view_moim_posting_edit_photo_guide_gif_icon);
        imageEditView = findViewById(R.id.miv_posting_video_view);

        // The count label sits inside the file button rather than inside the file container.
        fileCountText = fileButton.findViewById(R.id.tv_moim_posting_view_layout_file_count);
        fileItemsLayout = fileContainer.findViewById(R.id.ll_moim_posting_view_layout_file_items);

        mapImageView = findViewById(R.id.view_moim_time_line_item_view_layout_map_view);
        mapImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(destroyed)
                    return;
                if(!AppUtils.isNetworkConnected())
                    return;
                updateLocationView_Menu();
            }
        });
        mapDeleteView = findViewById(R.id.view_moim_time_line_item_map_image_view_layout_map_del);

        eventView = findViewById(R.id.view_moim_time_line_item_view_layout_event_view);
        // The event view is initialised and emptied here; updateEventView fills it later from
        // calendarInfo.
        eventView.initView();
        eventView.clearData();
        eventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(destroyed)
                    return;
                if(!AppUtils.isNetworkConnected())
                    return;
                editCalendar();
            }
        });

        linkInfoView = findViewById(R.id.view_moim_posting_view_layout_link_view);
        linkDeleteButton = linkInfoView.findViewById(R.id.iv_url_preview_layout_del_btn);
        linkDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!AppUtils.isNetworkConnected())
                    return;
                // Removing the preview lets the description watcher detect a new link on the next
                // whitespace or paste.
                linkInfo = null;
                updateLinkView();
                if(mode == 1)
                    modified = true;
                updatePostButton();
            }
        });

        voteView = findViewById(R.id.view_moim_time_line_item_view_layout_vote_view);
        voteView.init();
        voteView.setup();
        voteView.bindEvents();
        voteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVoteOptions();
            }
        });
        progressBar = findViewById(R.id.pb_moim_posting_view_layout_progressBar);

        titleEdit.addTextChangedListener(titleWatcher);
        descriptionEdit.addTextChangedListener(descriptionWatcher);
        menuFrame = findViewById(R.id.sv_moim_post_detail_menus_frame);

        MaxLinearLayout mentionLayout = findViewById(R.id.mll_moim_posting_layout_mention_list);
        // The mention list is limited to 100dp so it does not cover the editor.
        mentionLayout.setMaxHeight(AppUtils.dpToPx(this, 100.0F));

        mentionList = findViewById(R.id.lv_moim_posting_view_layout_mention_list_view);
        LayoutInflater inflater = LayoutInflater.from(this);
        footerView = inflater.inflate(R.layout.moim_footer_progressbar_layout, null);
        footerProgress = footerView.findViewById(R.id.ll_moim_footer_progressbar);
        // Adding the footer before setAdapter makes ListView wrap the adapter for header and
        // footer support. Removing it right after leaves the list with no visible footer.
        mentionList.addFooterView(footerView);
        // The adapter reads mentionCandidates directly, so loadMentionCandidates and clearMentions
        // only need notifyDataSetChanged after changing it.
        mentionAdapter = new MentionListAdapter(this, android.R.id.text1, moimIdx, mentionCandidates);
        mentionList.setOnItemClickListener(mentionItemClickListener);
        mentionList.setOnScrollListener(mentionScrollListener);
        mentionList.setAdapter(mentionAdapter);
        mentionList.removeFooterView(footerView);

        optionButton.setVisibility(View.VISIBLE);
        fileButton.setVisibility(View.VISIBLE);
        mapButton.setVisibility(View.VISIBLE);
        voteButton.setVisibility(View.VISIBLE);

        // Order matters here. Keyboard heights are loaded before adjustPanelHeights and
        // showCoachMark read them, and loadPostForEdit sets menuIdx before
        // updateLocationAndPostButtonIfNeeded looks the menu up.
        setKeyboardListener();
        loadKeyboardHeights();
        ensureMyProfile();
        adjustPanelHeights();
        updateEventButton();
        loadPostForEdit();
        updateLocationAndPostButtonIfNeeded();
        showCoachMark();

        // Empties the posting temp directory, where edited photos, video thumbnails and picked
        // files are copied. Items loaded earlier in onCreate point to server keys or other paths,
        // not into this directory.
        deleteDirectory(com.soldeno.lysn.tools.AppUtils.getPostingTempDirectory(this));

        showPolicyDialog();
        showMenuMode();
    }

    /**
     * Turns editor state into the item list sent with the Post, in a fixed order: description (8),
     * emoticon (0), photos and GIFs, video (3), files, location (6), link (7), event (9), vote
     * (5). Photo and file items are reused from postItems and fileItems; every other item is built
     * here. Side effects: it records the emoticon as recent, logs an analytics event, and
     * overwrites the video's width and height.
     */
    private ArrayList<PostItem> buildPostItems() {
        ArrayList<PostItem> postItemList = new ArrayList<>();

        // A null result means the description is empty, and then no type 8 item is sent.
        String description = buildDescription();

        if(description != null) {
            PostItem descriptionItem = new PostItem();
            descriptionItem.setItemType(8);
            descriptionItem.setDescription(description);
            postItemList.add(descriptionItem);
        }

        if(selectedEmoticon != null) {
            PostItem item = new PostItem();
            item.setItemType(0);
            item.setEmoticon(selectedEmoticon.getItemId());
            postItemList.add(item);

            // An emoticon rebuilt in loadPostForEdit from an id alone has no name, so it is not
            // added to the recent list.
            if(selectedEmoticon.getItemName() != null) {
                EmoticonManager.addRecentItem(this, selectedEmoticon);
            }
            AnalyticsEvents.logEmoticon(selectedEmoticon, "post");
        }

        if(postItems != null && postItems.size() > 0) {
            postItemList.addAll(postItems);
        }

        if(selectedMedia != null) {
            // The picker's size is the fallback. When a local file exists, MediaPlayer reads the
            // real video dimensions; if it cannot open the file, create returns null and the
            // picker values stay.
            int width = selectedMedia.getWidth();
            int height = selectedMedia.getHeight();
            if(selectedMedia.getLocalPath() != null) {
                MediaPlayer mp = MediaPlayer.create(this, Uri.fromFile(new File(selectedMedia.getLocalPath())));
                if(mp != null) {
                    width = mp.getVideoWidth();
                    height = mp.getVideoHeight();
                    // Released at once because only the dimensions were needed.
                    mp.release();
                }
            }
            selectedMedia.setWidth(width);
            selectedMedia.setHeight(height);
            postItemList.add(selectedMedia);
        }

        if(fileItems != null && fileItems.size() > 0) {
            postItemList.addAll(fileItems);
        }

        if(location != null) {
            PostItem item = new PostItem();
            item.setItemType(6);
            item.setLatitude(location.getLat());
            item.setLongitude(location.getLng());
            item.setAddress(location.getAddress());
            // An empty or missing place name falls back to the address, so positionName is never
            // blank when the address is set.
            if(location.getName() != null && !location.getName().isEmpty())
                item.setPositionName(location.getName());
            else
                item.setPositionName(location.getAddress());
            postItemList.add(item);
        }

        if(linkInfo != null) {
            PostItem item = new PostItem();
            item.setItemType(7);
            item.setUrlLink(linkInfo.getLink());
            item.setUrlIcon(linkInfo.getImage());
            item.setUrlTitle(linkInfo.getTitle());
            item.setUrlDesc(linkInfo.getDescription());
            postItemList.add(item);
        }

        if (calendarInfo != null) {
            PostItem item = new PostItem();
            item.setItemType(9);
            item.setTitle(calendarInfo.getTitle());
            item.setStartDate(calendarInfo.getStartDate());
            item.setEndDate(calendarInfo.getEndDate());
            item.setAllDayFlag(calendarInfo.getAllDayFlag());
            item.setEtcMetaData(calendarInfo.getEtcMetaData());
            item.setCalendarIdx(calendarInfo.getCalendarIdx());
            item.setDescription(calendarInfo.getDescription());
            item.setType(calendarInfo.getType());
            item.setCalendarAuth(calendarInfo.getCalendarAuth());
            item.setAttendeeList(calendarInfo.getAttendeeList());
            postItemList.add(item);
        }

        if (selectedVote != null) {
            PostItem item = new PostItem();
            item.setItemType(5);
            item.setTitle(selectedVote.getTitle());
            // A vote has no separate start date here, so its creation date is sent in the start
            // field.
            item.setStartDate(selectedVote.getCreateDate());
            item.setEndDate(selectedVote.getEndDate());
            item.setAllowAddItem(selectedVote.getAllowAddItem());
            item.setIsAnonymity(selectedVote.getIsAnonymity());
            item.setResponseType(selectedVote.getResponseType());
            item.setVoteItemList(selectedVote.getVoteItemList());
            postItemList.add(item);
        }

        return postItemList;
    }

    // Replaces each mention span's display name with its mention text for the server.
    private String buildDescription() {
        Editable text = descriptionEdit.getText();
        if(text != null && text.length() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            MentionSpan[] spans = text.getSpans(0, builder.length(), MentionSpan.class);
            for(int i = spans.length - 1; i >= 0; i--) {
                int start = text.getSpanStart(spans[i]);
                int end = text.getSpanEnd(spans[i]);
                // Span offsets are clamped to 0..length before slicing, so an out-of-range offset
                // cannot make subSequence throw.
                if(start < 0)
                    start = 0;
                if(start > text.length())
                    start = text.length();
                if(end < 0)
                    end = 0;
                if(end > text.length())
                    end = text.length();
                String spanText = builder.subSequence(start, end).toString();
                // The replacement happens only if the spanned text still contains the member's
                // name; otherwise the text is sent as typed. For example, a span over "nick" whose
                // mention text is M becomes M in the copy, while the EditText still shows "nick".
                if(spanText.contains(spans[i].getName()))
                    builder.replace(start, spanText.length() + start, spans[i].getMentionText());
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Keeps mention spans whole, detects pasted or typed links, and drives the "@" candidate
     * search. It subclasses BanWordWatcher, so each callback calls its super first.
     */
    BanWordWatcher descriptionWatcher = new BanWordWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
            int end = start + count;
            Editable text = descriptionEdit.getEditableText();
            MentionSpan[] objects = text.getSpans(start, end, MentionSpan.class);
            if(objects.length > 0) {
                for(MentionSpan object : objects) {
                    int s1 = text.getSpanStart(object);
                    int e1 = text.getSpanEnd(object);
                    // A span ending at start or beginning at end only touches the edited range and
                    // is skipped.
                    if(s1 >= end || e1 <= start)
                        continue;
                    mentionSpans.add(object);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            int index = start;
            // A pure deletion leaves the index at start.
            if(count == 0)
                ;
            else if(count < before)	{
                index += before;
                index -= count;
            }
            else {
                index += count;
                // Link detection only runs while there is no preview and no fetch in flight.
                if(linkInfo == null && !linkLoading) {
                    String link = null;
                    int diff = count - before;
                    // A single typed character that is a tab, newline or space ends a word, so a
                    // WEB_URL match is looked up at that character's position, index - 1.
                    if(diff == 1) {
                        char key = s.charAt(index - 1);
                        if(key == '\t' || key == '\n' || key == ' ')
                            link = MoimUtils.findMatchAt(s.toString(), android.util.Patterns.WEB_URL.pattern(), index - 1);
                    }
                    else if(count > 3) {
                        String head = s.toString();
                        String key = head.substring(start, index);
                        link = MoimUtils.findMatchAt(key, android.util.Patterns.WEB_URL.pattern(), key.length() - 1);
                    }
                    if(link != null) {
                        // Spaces are removed from the match before it is fetched and later looked
                        // up in the text.
                        link = link.replace(" ", "");
                        fetchLinkInfo(link);
                    }
                }
            }
            // Looks for an "@" followed by non-space characters at the index. A lone "@" (length
            // 1) or no match hides the list and drops the candidates.
            mentionKeyword = MoimUtils.findMatchAt(s.toString(), "@[^\\s]+", index);
            if(mentionKeyword == null || mentionKeyword.length() <= 1) {
                mentionList.setVisibility(View.GONE);
                clearMentions();
            }
            else {
                // "@[^\s]+" can contain several "@" signs, so they are counted to reject keywords
                // such as "@a@b".
                Pattern pattern = Pattern.compile("@", Pattern.LITERAL);
                Matcher m = pattern.matcher(mentionKeyword);
                int cnt = 0;
                while (m.find()) {
                    cnt++;
                }

                // A mention needs a chosen menu. Without one the user is told so and the search is
                // not run.
                if(cnt >= 1 && menuIdx <= 0) {
                    String msg = getString(R.string.moim_write_mention_after_select_menu_message);
                    AppUtils.showToastMessage(MoimPostingActivity.this, msg, Toast.LENGTH_SHORT);
                    mentionList.setVisibility(View.GONE);
                    clearMentions();
                    return;
                }

                if(cnt != 1) {
                    mentionList.setVisibility(View.GONE);
                    clearMentions();
                }
                else {
                    // true restarts paging for the new keyword; later pages come from
                    // mentionScrollListener.
                    loadMentionCandidates(mentionKeyword, true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            int pos = -1;
            if(mentionSpans.size() > 0) {
                pos = -1;
                // Walks the recorded spans from last to first while deleting their text.
                for (int i = mentionSpans.size() - 1; i >= 0; i--) {
                    MentionSpan object = mentionSpans.get(i);
                    if(object == null)
                        continue;
                    int s1 = s.getSpanStart(object);
                    int e1 = s.getSpanEnd(object);
                    if(s1 != -1 && e1 != -1) {
                        CharSequence seq = s.subSequence(s1, e1);
                        String spanString = seq.toString();
                        if(object.getName() != null) {
                            if(!object.getName().equals(spanString)) {
                                String userIdx = object.getUserIdx();
                                if(mentionedUsers.contains(userIdx))
                                    mentionedUsers.remove(userIdx);
                                s.removeSpan(object);
                                s.delete(s1, e1);
                                pos = s1;
                            }
                        }
                    }
                    else {
                        if(mentionedUsers.contains(object.getUserIdx()))
                            mentionedUsers.remove(object.getUserIdx());
                    }
                }
            }
            // After a deletion the caret moves to where the removed mention began.
            if(pos >= 0)
                descriptionEdit.setSelection(pos);

            // The list only lives for one edit; the next beforeTextChanged fills it again.
            mentionSpans.clear();
            if(mode == 1)
                modified = true;
            updatePhotoGuide();
            updatePostButton();
        }
    };

    BanWordWatcher titleWatcher = new BanWordWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if(mode == 1)
                modified = true;
            updatePostButton();
        }
    };

    /**
     * Scratch list shared by the description watcher's three callbacks: filled in
     * beforeTextChanged and emptied at the end of afterTextChanged.
     */
    ArrayList<MentionSpan> mentionSpans = new ArrayList<MentionSpan>();

    AdapterView.OnItemClickListener mentionItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // No more than 20 users can be mentioned per post; the 21st pick only shows a toast.
            if(mentionedUsers != null && mentionedUsers.size() >= 20) {
                String errMsg = String.format(getString(R.string.wibeetalk_moim_mention_max_count_over_alert), 20);
                AppUtils.showToastMessage(MoimPostingActivity.this, errMsg, Toast.LENGTH_SHORT);
                return;
            }

            String userIdx = mentionAdapter.getItem(i);
            String nickname = MoimUtils.getUserNickname(MoimPostingActivity.this, moimIdx, userIdx);
            String text = descriptionEdit.getText().toString();
            // Finds the "@..." range around the character before the caret. Its end is recomputed
            // below from how much of the nickname was typed.
            List<Integer> indexes = MoimUtils.findMatchRange(text, "@[^\\s]+", descriptionEdit.getSelectionStart() - 1);
            if(indexes != null && indexes.size() == 2) {
                int s = indexes.get(0);
                int e = indexes.get(1);

                // Counts how many nickname characters appear, case-insensitively and in order, in
                // the text after the "@". For "@ki rest" with nickname "kim" and s = 0: 'k' and
                // 'i' match at 1 and 2, 'm' finds no match before the end, so index is 2.
                int index = 0;
                for(int j = 0; j < nickname.length(); j++) {
                    char key = nickname.charAt(j);
                    for(int k = index; k < nickname.length(); k++) {
                        int d = k + s + 1;
                        if(d >= text.length())
                            break;
                        char _ch = text.charAt(d);
                        if (Character.toLowerCase(key) == Character.toLowerCase(_ch)) {
                            index++;
                            break;
                        }
                    }
                }

                // The replaced range covers the "@" plus the matched characters: "@ki" in the
                // example (s 0, e 3). Text typed after them stays.
                e = s + index + 1;
                // The result must stay within 1000 characters. A 998-character text replacing
                // "@ki" with "kim" gives 998 - 3 + 3 = 998 and passes; the trailing space is not
                // counted.
                int new_text_length = text.length() - (e - s);
                int final_text_length = new_text_length + nickname.length();
                if(final_text_length > 1000)
                {
                    mentionList.setVisibility(View.GONE);
                    String alertMsg = getString(R.string.wibeetalk_moim_create_over_limit_name);
                    AppUtils.showToastMessage(MoimPostingActivity.this, alertMsg, Toast.LENGTH_SHORT);
                    return;
                }
                Editable editable = descriptionEdit.getText();
                // The "@" is not kept in the visible text. The span marks the user, and
                // buildDescription later swaps the name for the span's mention text.
                SpannableStringBuilder seq = new SpannableStringBuilder(nickname);
                MentionSpan span = new MentionSpan(userIdx, nickname, getResources().getColor(R.color.clr_main));
                seq.setSpan(span, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                seq.append(" ");
                editable.replace(s, e, seq);
                descriptionEdit.setText(editable);
                // The caret goes after the inserted nickname and its trailing space.
                int pos =  s + seq.length();
                descriptionEdit.setSelection(pos);
                if(!mentionedUsers.contains(userIdx))
                    mentionedUsers.add(userIdx);
            }
            mentionList.setVisibility(View.GONE);
        }
    };

    /**
     * Pages the mention list: onScroll decides whether the end is near, and onScrollStateChanged
     * fetches the next page when more exist and no request is running.
     */
    AbsListView.OnScrollListener mentionScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int newState) {
            if(destroyed)
                return;
            if(pageInfo != null && pageInfo.isHasNextPage() && loadingMore && !mentionLoading) {
                loadMentionCandidates(mentionKeyword, false);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if(destroyed)
                return;
            // Near the end means 20 or fewer rows below the visible ones. With 50 rows, the first
            // visible at 25 and 8 visible, 17 remain, so it is true.
            loadingMore = totalItemCount > 0 && totalItemCount - (firstVisibleItem + visibleItemCount) <= 20;
        }
    };

    /**
     * Each attachment button gets one fifth of the portrait keyboard height, for example 900 px
     * gives 180 px. It is 0 while no height has been measured.
     */
    private int getMenuHeight() {
        return keyboardHeightPortrait/5;
    }

    /**
     * Both panels take the keyboard height of the current orientation, so swapping keyboard and
     * panel keeps the editor in place. Button heights change only when a portrait height is known.
     */
    private void adjustPanelHeights() {
        int orientation = getResources().getConfiguration().orientation;
        int keyboardHeight = keyboardHeightPortrait;
        if(Configuration.ORIENTATION_LANDSCAPE == orientation)
            keyboardHeight = keyboardHeightLandscape;
        menuFrame.getLayoutParams().height = keyboardHeight;
        emoticonLayout.getLayoutParams().height = keyboardHeight;

        int btnHeight = getMenuHeight();
        if(btnHeight > 0) {
            photoButton.getLayoutParams().height = btnHeight;
            videoButton.getLayoutParams().height = btnHeight;
            fileButton.getLayoutParams().height = btnHeight;
            mapButton.getLayoutParams().height = btnHeight;
            eventButton.getLayoutParams().height = btnHeight;
            voteButton.getLayoutParams().height = btnHeight;
        }
    }

    /**
     * In mode 1 it acts only for property-2 menus. Otherwise, when the description exceeds 100
     * characters or photos are attached, input is capped at 100, extra text is cut, and an alert
     * is shown.
     */
    private void checkDescriptionLength(MoimMenu menu) {
        if(mode == 1 && menu.getMenuProperty() != 2)
            return;
        if (descriptionEdit.getText().length() > 100
                || (postItems != null && postItems.size() != 0)) {
            descriptionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            if (descriptionEdit.getText().length() > 100)
                descriptionEdit.getText().delete(100, descriptionEdit.getText().length());
            String alertMsg = getString(R.string.moim_post_description_over_length_message);
            showAlert(alertMsg);
        }
    }

    /**
     * Property 2 removes every attachment, clears and hides the title, and limits the description
     * to 100 characters. Property 1 brings back the title and a 10000 limit. Other values change
     * nothing.
     */
    private void onMenuPropertyChanged(int menuProperty) {
        if(menuProperty == 2) {
            hideEmoticonPanel();
            albumIdx = -1;

            if(postItems != null)
                postItems.clear();
            updatePhotoList();

            selectedMedia = null;
            updateVideoView();

            fileItems.clear();
            fileItemsLayout.removeAllViews();
            updateFileList();

            location = null;
            updateLocationView();

            calendarInfo = null;
            updateEventView();

            selectedVote = null;
            updateVoteView();

            titleEdit.setVisibility(View.GONE);
            titleEdit.setText("");
            divider.setVisibility(View.GONE);
            descriptionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            // A new LengthFilter only limits later edits, so text already longer than 100
            // characters is cut explicitly.
            if (descriptionEdit.getText().length() > 100) {
                descriptionEdit.setText(descriptionEdit.getText().toString().substring(0, 100));
            }
        }
        else if(menuProperty == 1) {
            showMenuMode();
            titleEdit.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            descriptionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10000)});
        }
    }

    /**
     * One-time overlay, shown until it is tapped. Its mock panel and buttons are sized from
     * keyboardHeightPortrait and getMenuHeight, so loadKeyboardHeights must run first.
     */
    private void showCoachMark() {
        if(!AppPreferences.getInstance().isMoimPostingCoachMarkChecked(this)) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View coachMark = inflater.inflate(R.layout.moim_posting_coach_mark_layout, null);
            coachMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(destroyed)
                        return;
                    coachMark.setVisibility(View.GONE);
                    AppPreferences.getInstance().setMoimPostingCoachMarkChecked(MoimPostingActivity.this, true);
                }
            });

            LinearLayout descriptionContainer = coachMark.findViewById(R.id.advanced_description_container);
            RelativeLayout btnContainer = coachMark.findViewById(R.id.advanced_btn_container);
            descriptionContainer.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);

            View bottomView = coachMark.findViewById(R.id.ll_moim_posting_coach_bottom_view);
            bottomView.getLayoutParams().height = keyboardHeightPortrait;

            int btnHeight = getMenuHeight();
            View firstButton = coachMark.findViewById(R.id.ll_first_button);
            firstButton.getLayoutParams().height = btnHeight;
            View secondButton = coachMark.findViewById(R.id.ll_second_button);
            secondButton.getLayoutParams().height = btnHeight;

            coachMark.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            RelativeLayout parent = findViewById(R.id.rl_moim_posting_view);
            parent.addView(coachMark);
        }
    }

    /**
     * Without an event it opens EventCreateActivity in EVENT_MODE 4 for the current menu; a menu
     * is required. With an event it offers modify (EVENT_MODE 5 with the current info) or delete.
     * Both paths use request 8.
     */
    private void editCalendar() {
        if(calendarInfo == null) {
            if(menuIdx <= 0) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
                customAlertDialog.setTitleMessageButtons(getString(R.string.moim_write_calendar_after_select_menu_message), null, null);
                customAlertDialog.show();
                return;
            }
            Intent intent = new Intent(this, EventCreateActivity.class);
            intent.putExtra("EVENT_MODE", 4);
            intent.putExtra("menuIdx", this.menuIdx);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            startActivityForResult(intent, 8);
        }
        else {
            CustomAlertDialog alertDialog = new CustomAlertDialog(this);
            ArrayList<DialogItem> menuItems = new ArrayList<>();
            String dmText = getString(R.string.event_modify);
            DialogItem dmItem = new DialogItem(dmText, null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if(destroyed)
                        return;
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    Intent intent = new Intent(MoimPostingActivity.this, EventCreateActivity.class);
                    intent.putExtra("EVENT_MODE", 5);
                    intent.putExtra("CalendarInfo", calendarInfo);
                    intent.putExtra("menuIdx", MoimPostingActivity.this.menuIdx);
                    intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                    startActivityForResult(intent, 8);
                    updateEventView();
                }
            });
            String rText = getString(R.string.menu_delete);
            DialogItem rItem = new DialogItem(rText, null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if(destroyed)
                        return;
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    calendarInfo = null;
                    if(mode == 1)
                        modified = true;
                    updateEventView();
                }
            });
            menuItems.add(dmItem);
            menuItems.add(rItem);

            alertDialog.setVerticalButtons(menuItems);
            alertDialog.show();
        }

    }

    /**
     * Acts only while the map preview is shown. "Change" reopens the map picker; "delete" clears
     * location and marks the post modified.
     */
    private void updateLocationView_Menu() {
        if(mapContainer.getVisibility() != View.VISIBLE)
            return;
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        ArrayList<DialogItem> menuItems = new ArrayList<>();
        String dmText = getString(R.string.wibeetalk_moim_posting_location_change);
        DialogItem dmItem = new DialogItem(dmText, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                if(destroyed)
                    return;
                if (alertDialog != null)
                    alertDialog.dismiss();
                openMapView();
            }
        });
        String rText = getString(R.string.menu_delete);
        DialogItem rItem = new DialogItem(rText, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                if(destroyed)
                    return;
                if (alertDialog != null)
                    alertDialog.dismiss();
                location = null;
                if(mode == 1)
                    modified = true;
                updateLocationView();
            }
        });
        menuItems.add(dmItem);
        menuItems.add(rItem);

        alertDialog.setVerticalButtons(menuItems);
        alertDialog.show();
    }

    /**
     * Fan-club moims cannot attach events, so the button is disabled and hidden. An unknown moim
     * leaves the button as laid out.
     */
    private void updateEventButton() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if(moimInfo == null)
            return;
        if(moimInfo.isFanClub()) {
            eventButton.setEnabled(false);
            eventButton.setVisibility(View.GONE);
        }
        else {
            eventButton.setEnabled(true);
            eventButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Out-of-range positions are ignored. A GIF (type 2) first gets a warning while the preference
     * allows it. Choosing OK clears that preference when isAlertShowing reports true, and the GIF
     * is edited anyway.
     */
    private void editPhoto(final int index) {
        if(postItems.size() <= index || index < 0)
            return;

        PostItem item = postItems.get(index);
        boolean showAlert = AppPreferences.getInstance().isMoimPostingTryEditGif(this);

        if(item.getItemType() == 2 && showAlert) {
            CustomAlertDialog alertDialog = new CustomAlertDialog(this);
            String alertMsg = getString(R.string.wibeetalk_moim_posting_edit_gif_alret);
            String tip = getString(R.string.dontalk_capsule_keyword_tip_no_re_show);
            String cancel = getString(R.string.cancel);
            String ok = getString(R.string.ok);
            DialogClickListener listener = new DialogClickListener() {
                @Override
                public void onClick(View view) {
                    if(destroyed)
                        return;
                    if (alertDialog != null) {
                        if (alertDialog.isAlertShowing()) {
                            AppPreferences.getInstance().setMoimPostingTryEditGif(MoimPostingActivity.this, false);
                        }
                        alertDialog.dismiss();
                    }
                    editMedia(index, item);
                }
            };
            alertDialog.setInputDialogWithListener(alertMsg, null, tip, cancel, ok, listener);
            alertDialog.setCheckboxChecked(false);
            alertDialog.show();
        }
        else
            editMedia(index, item);
    }

    /**
     * Needs a local file. Items without a local path, or with an attach key whose file has
     * disappeared, are downloaded first and come back here through downloadMedia.
     */
    final void editMedia(final int index, final PostItem postItem) {
        if(postItem == null)
            return;
        if(postItem.getLocalPath() == null) {
            downloadMedia(index, postItem);
            return;
        }
        if(postItem.getLocalPath() != null && postItem.getAttachKey() != null) {
            File file = new File(postItem.getLocalPath());
            if (!file.exists()) {
                downloadMedia(index, postItem);
                return;
            }
        }

        // The editor is given this single item only, whatever its index in postItems.
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        MediaItem mediaItem = new MediaItem();
        if(postItem.getLocalPath() != null)
            mediaItem.setPath(postItem.getLocalPath());
        mediaItems.add(mediaItem);

        MultiPhotoEditFragment editFragment = new MultiPhotoEditFragment();
        editFragment.setResultListener(new MultiPhotoEditFragment.PhotoListCallback() {
            @Override
            public void onSaved(ArrayList<MediaItem> resultMediaInfoList) {
                if(destroyed)
                    return;
                if(mode == 1)
                    modified = true;
                // The editor fragment is popped before its result is handled.
                if (editFragment.getFragmentManager() != null)
                    editFragment.getFragmentManager().popBackStack();
                if (resultMediaInfoList != null && resultMediaInfoList.size() > 0) {
                    String destPath = com.soldeno.lysn.tools.AppUtils.getPostingTempDirectory(MoimPostingActivity.this);
                    File direc = new File(destPath);
                    if (!direc.exists()) {
                        direc.mkdirs();
                    }
                    // Only the first edited image is used. It is copied into the posting temp
                    // directory under a name taken from the server time in milliseconds.
                    MediaItem info = resultMediaInfoList.get(0);
                    File sourceFile = new File(info.getPath());
                    File copiedFile = new File(destPath + File.separator + AppPreferences.getServerTimeMillis());

                    ImageUtils.copyFile(sourceFile.getAbsolutePath(), copiedFile.getAbsolutePath());
                    // The edited picture replaces the item at the same index as a new type 1 item
                    // carrying only the path and albumIdx, so an edited GIF is sent as a still
                    // photo.
                    PostItem item = new PostItem();
                    item.setLocalPath(copiedFile.getAbsolutePath());
                    item.setItemType(1);
                    item.setAlbumIdx(albumIdx);
                    postItems.remove(index);
                    postItems.add(index, item);
                    multiImageView.refresh();
                    updatePostButton();
                }
            }
        });
        editFragment.setPhotoInfoList(mediaItems);
        editFragment.setSizeCheckEnabled(false);
        editFragment.setMode(2);
        editFragment.setDefinitionMode(1);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, editFragment,
                "MultiPhotoSelectViewPagerMainFragment").addToBackStack("MultiPhotoSelectViewPagerMainFragment").commit();
    }

    /**
     * Downloads an attached item by its key from the posts bucket on BackgroundExecutor. Items
     * without an attach key are skipped.
     */
    private void downloadMedia(final int index, final PostItem postItem) {
        if(postItem == null)
            return;
        final String fileKey = postItem.getAttachKey();
        if(fileKey == null)
            return;
        progressBar.setVisibility(View.VISIBLE);
        final String bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(this);
        FileDownloadTask task = new FileDownloadTask(this, new FileDownloadTask.DownloadListener() {
            @Override
            public void onFinished(boolean success) {
                if(destroyed)
                    return;
                // Any finished download marks the post modified, even one that failed.
                modified = true;
                progressBar.setVisibility(View.GONE);
                if(!success)
                    return;
                File file = FileDownloadTask.getCachedFile(MoimPostingActivity.this, fileKey);

                // The cached download is copied to the app's external Pictures folder under the
                // key's name. That becomes the item's local path, so the repeated editMedia call
                // finds an existing file and opens the editor.
                File folder = MoimPostingActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File destFile = new File(folder + File.separator + fileKey);
                if(!folder.exists())
                    folder.mkdirs();
                if(file.exists()) {
                    ImageUtils.copyFile(file.getPath(), destFile.getPath());
                    postItem.setLocalPath(destFile.getAbsolutePath());
                    editMedia(index, postItem);
                }
            }
            @Override
            public void onProgress(float progress) {

            }
            @Override
            public void onCancelled2() {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onError(int errorCode) {
                progressBar.setVisibility(View.GONE);
            }
        });
        task.executeOnExecutor(BackgroundExecutor.executor, new String[]{fileKey, bucket});
    }

    /**
     * In mode 1 an unmodified post keeps OK disabled. Otherwise OK is enabled as soon as any one
     * of these is present: a title or description with content according to AppUtils.hasContent,
     * an emoticon, a link, photos, a video, a location, files, an event or a vote.
     */
    private void updatePostButton() {
        if(mode == 1 && !modified) {
            postButton.setEnabled(false);
            return;
        }
        if(titleEdit.getText() != null && titleEdit.getText().length() > 0 &&
                AppUtils.hasContent(titleEdit.getText().toString()) == true) {
            postButton.setEnabled(true); // 내용이 있어야함
            return;
        }
        if(descriptionEdit.getText() != null && descriptionEdit.getText().length() > 0 &&
                AppUtils.hasContent(descriptionEdit.getText().toString()) == true) {
            postButton.setEnabled(true); // 내용이 있어야함
            return;
        }
        if(selectedEmoticon != null) {
            postButton.setEnabled(true);
            return;
        }
        if(linkInfo != null) {
            postButton.setEnabled(true);
            return;
        }
        if(postItems != null && postItems.size() > 0) {
            postButton.setEnabled(true);
            return;
        }
        if(selectedMedia != null) {
            postButton.setEnabled(true);
            return;
        }
        if(location != null) {
            postButton.setEnabled(true);
            return;
        }
        if(fileItems != null && fileItems.size() > 0) {
            postButton.setEnabled(true);
            return;
        }
        if(calendarInfo != null) {
            postButton.setEnabled(true);
            return;
        }
        if(selectedVote != null) {
            postButton.setEnabled(true);
            return;
        }
        postButton.setEnabled(false);
    }

    /**
     * Opening the options counts as a change even if nothing is altered, so OK becomes enabled in
     * mode 1.
     */
    View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!AppUtils.isNetworkConnected())
                return;
            hideEmoticonPanel();
            showPostOptions();
            modified = true;
            updatePostButton();
        }
    };

    /**
     * While the keyboard is up, this switches to the attachment menu, or only hides the keyboard
     * on property-2 menus, which have no menu panel. Otherwise it raises the keyboard for the
     * description.
     */
    View.OnClickListener modeChangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!AppUtils.isNetworkConnected())
                return;
            updatePhotoGuide();
            if(keyboardVisible) {
                if(isSpecialMenu())
                    hideEmoticonPanel();
                else
                    showMenuMode();
            }
            else {
                showKeyboardFor(descriptionEdit);
            }
        }
    };

    /**
     * The button's selected state mirrors whether the emoticon grid is open, so a second tap
     * returns to the keyboard.
     */
    View.OnClickListener emoticonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!AppUtils.isNetworkConnected())
                return;
            updatePhotoGuide();
            if(emoticonButton.isSelected())
                showKeyboardFor(descriptionEdit);
            else
                showEmoticonPanel();
        }
    };

    /**
     * Both the photo and video buttons pick an album in AlbumPickerFragment first; its callback
     * then opens the matching picker.
     */
    View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!AppUtils.isNetworkConnected())
                return;
            openMediaPicker(true);
        }
    };

    View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!AppUtils.isNetworkConnected())
                return;
            openMediaPicker(false);
        }
    };

    /**
     * Offers two sources: the device picker (request 6, copied in onActivityResult) or the in-app
     * file box in mode 3 (request 7).
     */
    View.OnClickListener fileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!AppUtils.isNetworkConnected())
                return;
            CustomAlertDialog alertDialog = new CustomAlertDialog(MoimPostingActivity.this);
            String dmText = getString(R.string.dongwon_post_file_transfer_from_my_phone);
            DialogItem dmItem = new DialogItem(dmText, null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    com.soldeno.lysn.tools.AppUtils.openFilePicker(MoimPostingActivity.this, 6);
                }
            });
            String rText = getString(R.string.dongwon_post_file_transfer_from_file_box);
            DialogItem rItem = new DialogItem(rText, null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    Intent intent = new Intent(MoimPostingActivity.this, DontalkFileBoxActivity.class);
                    intent.putExtra("mode", 3);
                    startActivityForResult(intent, 7);
                }
            });

            alertDialog.setButtonItems(dmItem, rItem);
            alertDialog.show();
        }
    };

    View.OnClickListener mapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!AppUtils.isNetworkConnected())
                return;
            updatePhotoGuide();
            openMapView();
        }
    };

    View.OnClickListener eventClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!AppUtils.isNetworkConnected())
                return;
            editCalendar();
        }
    };

    /**
     * The vote attached to the post (type 5), set by VoteMakeFragment or loadPostForEdit and
     * cleared from showVoteOptions.
     */
    private Vote selectedVote;
    View.OnClickListener voteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(selectedVote != null) {
                showVoteOptions();
            }
            else {
                openVoteDialog();
            }
        }
    };

    /**
     * One video at a time, GIFs off, media type 1. The result comes back as request 3.
     */
    private void openVideoPicker() {
        updatePhotoGuide();
        Intent intent = new Intent(MoimPostingActivity.this, ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("isGifEnable", false);
        intent.putExtra("mImageMode", 2);
        intent.putExtra("mediaType", 1);
        startActivityForResult(intent, 3);
    }

    private void showAlert(String message) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        String ok = getString(R.string.ok);
        alertDialog.setTitleMessageButtonsWithListener(message, null, ok, null);
        alertDialog.show();
    }

    /**
     * Links containing a ban word are ignored without notice. A new fetch cancels the previous
     * one.
     */
    private void fetchLinkInfo(String link) {
        if(BanWordFilter.hasMoimBanWordInString(this, moimIdx, link))
            return;
        if(linkTask != null)
            linkTask.cancel(true);
        linkTask = null;
        linkLoading = true;
        linkTask = new LinkPreviewTask(link, new LinkPreviewTask.LinkInfoListener() {
            @Override
            public void onLinkInfo(LinkInfo info) {
                if(destroyed)
                    return;
                linkLoading = false;
                // A null result only clears linkLoading, so the next whitespace or paste can try
                // again.
                if(info != null) {
                    linkInfo = info;
                    Editable text = descriptionEdit.getText();
                    // Colours the first occurrence of the link text in the description.
                    int indexOf = text.toString().indexOf(link);
                    if(indexOf >= 0) {
                        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_main)),
                                indexOf, link.length() + indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    updateLinkView();
                }
                updatePostButton();
            }
        }).startLoading();
    }

    /**
     * With refresh true it restarts paging; otherwise it continues from pageInfo's end cursor and
     * stops once there is no next page. Each call asks for 50 users and removes every "@" from the
     * keyword.
     */
    private void loadMentionCandidates(String keyword, boolean refresh) {
        if(keyword == null || destroyed)
            return;
        if(refresh)
            pageInfo = null;

        if(pageInfo != null && !pageInfo.isHasNextPage())
            return;

        long endCursor = pageInfo != null ? pageInfo.getEndCursor() : -1;
        searchSeq++;
        String _keyword = keyword.replace("@", "");
        mentionLoading = true;

        MoimRepository.Companion.getInstance().getUsers(this, moimIdx, _keyword, endCursor, 50, searchSeq, 3, 0, new MoimRepository.UserListCallback() {
            @Override
            public void onResult(boolean result, List<String> userIdxs, List<String> otherUserIdxs, PageInfo pageInfo2, int socketSeq, int totalCount, int filterFlag, int userType) {
                if(destroyed)
                    return;
                mentionLoading = false;
                if(!result || userIdxs == null)
                    return;
                // Drops replies to older requests and replies no newer than the last one applied.
                if(searchSeq != socketSeq || socketSeq <= appliedSearchSeq)
                    return;

                appliedSearchSeq = socketSeq;
                pageInfo = pageInfo2;

                // Only a refresh replaces the list; later pages are appended to it.
                if(refresh)
                    mentionCandidates.clear();
                List<String> newUsers = new ArrayList<>();
                // Users already mentioned and the current user are never offered.
                for(String userIdx : userIdxs) {
                    if(mentionedUsers.contains(userIdx))
                        continue;
                    if(UserInfoManager.inst().getMyUserInfo().useridx().equals(userIdx))
                        continue;
                    newUsers.add(userIdx);
                }
                mentionCandidates.addAll(newUsers);
                if(mentionAdapter != null)
                    mentionAdapter.notifyDataSetChanged();
                if(mentionCandidates.size() > 0) {
                    if(mentionList.getVisibility() != View.VISIBLE)
                        mentionList.setVisibility(View.VISIBLE);

                    // After the list is shown, the caret is reset to its selection end 100 ms
                    // later, so it stays at the typed keyword.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(destroyed)
                                return;
                            int pos = descriptionEdit.getSelectionEnd();
                            descriptionEdit.setSelection(pos);
                        }
                    }, 100);
                }
                else {
                    mentionList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * For any mode other than 0, the post is taken from PostRepository by EXTRA_POST_IDX. If it is
     * not there, the editor stays empty.
     */
    private void loadPostForEdit() {
        if(mode != 0) {
            postIdx = getIntent().getLongExtra(MainActivity.EXTRA_POST_IDX, 0);
            Post post = PostRepository.Companion.getInstance().getPost(postIdx);
            if(post == null)
                return;
            // The loaded post's menu replaces the one from the intent, and its options fill
            // postOptions.
            menuIdx = post.getMenuIdx();
            postOptions.setPostType(post.getPostType());
            postOptions.setHomeNoticeFlag(post.getHomeNoticeFlag());
            postOptions.setUserAlarmFlag(post.getUserAlarmFlag());

            postOptions.setCommentUseFlag(post.getCommentUseFlag());
            postOptions.setCommentSecretFlag(post.getCommentSecretFlag());
            postOptions.setCommentDuplicateFlag(post.getCommentDuplicateFlag());
            postOptions.setCommentModifyFlag(post.getCommentModifyFlag());
            postOptions.setCommentRemoveFlag(post.getCommentRemoveFlag());
            postOptions.setEmotionUseFlag(post.getEmotionUseFlag());

            List<PostItem> itemList = post.getPostItemList();
            if(itemList != null && itemList.size() > 0) {
                // Items are sorted by the type numbers buildPostItems uses. Types missing from the
                // switch are ignored.
                String description = "";
                for(PostItem item : itemList) {
                    switch (item.getItemType()) {
                        case 0:
                            selectedEmoticon = EmoticonManager.getInstance().loadItem(this, item.getEmoticon());
                            // If the emoticon is not known locally, a bare item holding only its
                            // id keeps it attached.
                            if(selectedEmoticon == null) {
                                selectedEmoticon = new PackageItemInfo();
                                selectedEmoticon.setItemId(item.getEmoticon());
                            }
                            emoticonLayoutContainer.setVisibility(View.VISIBLE);
                            loadEmoticonInto(selectedEmoticonView, selectedEmoticon.getItemId());
                            break;
                        case 1:
                        case 2:
                            postItems.add(item);
                            break;
                        case 3:
                            selectedMedia = item;
                            break;
                        case 4:
                            // Goes through addFileItem, so loaded files get their rows and
                            // duplicate checks like picked ones.
                            addFileItem(this, item);
                            break;
                        case 5:
                            selectedVote = item.getVote();
                            voteView.setVoteInfo(selectedVote);
                            break;
                        case 6:
                            location = item.getLocation();
                            break;
                        case 7:
                            linkInfo = item.getLinkInfo();
                            break;
                        case 8:
                            description = item.getDescription();
                            break;
                        case 9:
                            calendarInfo = item.getMoimEvent();
                            break;
                    }
                }

                if(description != null && description.length() > 0) {
                    // Turns the stored mention text back into spans that show nicknames.
                    CharSequence seq = MoimUtils.makeMentionSpannable(this, moimIdx, description, null);
                    descriptionEdit.setText(seq);
                }

                multiImageView.refresh();
                updatePhotoList();
                updateVideoView();
                updateLocationView();
                updateFileList();
                updateEventView();
                updateLinkView();
                updateVoteView();
            }

            if(post.getTitle() != null && post.getTitle().length() != 0)
                titleEdit.setText(post.getTitle());
        }
        updatePhotoGuide();
        // setText on the title and description runs their watchers, which set modified in mode 1.
        // It is reset here so a freshly loaded post starts with OK disabled.
        modified = false;
        updatePostButton();
    }

    /**
     * Locks the menu in mode 1, shows the current menu's name or a prompt when there is none, and
     * applies that menu's property rules.
     */
    private void updateLocationAndPostButtonIfNeeded() {
        if(mode == 1) {
            menuButton.setEnabled(false);
            menuArrow.setVisibility(View.GONE);
        }
        else {
            menuButton.setEnabled(true);
            menuArrow.setVisibility(View.VISIBLE);
        }
        MoimMenu menu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);
        String menuName;
        // An unknown menu resets menuIdx to 0, so posting asks for a menu.
        if(menu == null) {
            menuIdx = 0;
            menuName = getString(R.string.moim_select_menu);
        }
        else {
            menuName = menu.getMenuName();
            onMenuPropertyChanged(menu.getMenuProperty());
            checkDescriptionLength(menu);
        }
        menuNameText.setText(menuName);

        // Asks the repository for the writeAuth menus with no callback. showMenuSelection later
        // reads getMenuIdxs for the same key.
        MoimRepository.Companion.getInstance().getMenu(this, moimIdx, "writeAuth", null);

    }

    /**
     * Shown as a back-stacked overlay. Alarm settings are locked while editing an existing post
     * (mode 1).
     */
    private void showPostOptions() {
        MoimPostOptionsFragment fragment = new MoimPostOptionsFragment();
        fragment.setTarget(moimIdx, postIdx, postOptions);
        fragment.setAlarmLocked(mode == 1);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, MoimPostOptionsFragment.TAG)
                .addToBackStack(MoimPostOptionsFragment.TAG).commit();
    }

    /**
     * If the current user's moim profile or nickname is missing, it is requested for this moim; no
     * callback is needed.
     */
    private void ensureMyProfile() {
        String useridx = UserInfoManager.inst().getMyUserIdx();
        MoimUserProfile profile = MoimUtils.getMemberProfile(moimIdx, useridx);
        if(profile == null || profile.getNickname() == null) {
            List<String> userIdxs = new ArrayList<>();
            userIdxs.add(useridx);
            MoimRepository.Companion.getInstance().postProfiles(this, moimIdx, userIdxs, null);
        }
    }

    /**
     * Runs 190 ms after showKeyboardFor. It switches to adjust-resize and hides both panels once
     * the keyboard has taken their place.
     */
    private void hideKeyboardPanels() {
        if(isDestroyed())
            return;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        emoticonLayout.setVisibility(View.GONE);
        menuFrame.setVisibility(View.GONE);
    }

    /**
     * "Modify" is offered only for a vote that is not complete (isComplete 0), and is refused with
     * a toast once any votes have been cast. "Delete" is always offered.
     */
    private void showVoteOptions() {
        if(isDestroyed())
            return;
        if(selectedVote == null)
            return;

        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        ArrayList<DialogItem> menuItems = new ArrayList<>();

        if (selectedVote.getIsComplete() == 0) {
            String cmText = getString(R.string.event_modify);
            DialogItem cmItem = new DialogItem(cmText, null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null)
                        alertDialog.dismiss();

                    if(selectedVote != null && selectedVote.getTotalVoteNumber() > 0)
                    {
                        String cannotDeleteMsg = getString(R.string.dongwon_error_5000005);
                        AppUtils.showToastMessage(MoimPostingActivity.this, cannotDeleteMsg, Toast.LENGTH_SHORT);
                    }
                    else
                        openVoteDialog();
                }
            });
            menuItems.add(cmItem);
        }
        String dmText = getString(R.string.delete);
        DialogItem dmItem = new DialogItem(dmText, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null)
                    alertDialog.dismiss();

                selectedVote = null;
                voteContainer.setVisibility(View.GONE);
                voteView.setVoteInfo(null);
                if(mode == 1)
                    modified = true;
                updateVoteView();
                updatePostButton();
            }
        });
        menuItems.add(dmItem);

        alertDialog.setVerticalButtons(menuItems);
        alertDialog.show();
    }

    /**
     * Reuses a VoteMakeFragment already registered under its tag. A vote whose voteIdx is -1 is
     * opened as a new one; any other index opens edit mode.
     */
    private void openVoteDialog() {
        final String tag = VoteMakeFragment.TAG;
        VoteMakeFragment fragment = (VoteMakeFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new VoteMakeFragment();
        }

        fragment.setChatRoomIdx(moimIdx);
        if (selectedVote != null) {
            fragment.setVote(selectedVote);
            if (selectedVote.getVoteIdx() == -1) {
                fragment.setEditPost(false);
            } else {
                fragment.setEditPost(true);
            }
        } else {
            fragment.setEditPost(false);
        }
        fragment.setListener(new VoteMakeFragment.VoteMakeListener() {
            @Override
            public void onVoteSaved(Vote vote) {
                selectedVote = vote;
                if(selectedVote == null)
                    return;

                voteView.setVoteInfo(selectedVote);
                if(mode == 1)
                    modified = true;
                updateVoteView();
                updatePostButton();
            }

            @Override
            public void onVoteCancelled() {
                // A cancelled vote only sends the data-changed broadcast; selectedVote stays as it
                // was.
                sendDontalkBroadcast();
            }
        });
        showFragment(fragment, tag, true);
    }

    /**
     * isPhoto decides which album field the choice goes to, and whether the photo or video picker
     * opens next.
     */
    private void openMediaPicker(final boolean isPhoto) {
        final String tag = AlbumPickerFragment.TAG;
        AlbumPickerFragment fragment = (AlbumPickerFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new AlbumPickerFragment();
        }
        fragment.setMoimIdx(moimIdx);
        fragment.setListener(new AlbumPickerFragment.AlbumPickerListener() {
            @Override
            public void onAlbumSelected(long boxIndex) {
                if(isPhoto) {
                    albumIdx = boxIndex;
                    openPhotoPicker();
                }
                else {
                    videoAlbumIdx = boxIndex;
                    openVideoPicker();
                }
            }

            @Override
            public void onDone() {

            }

            @Override
            public void setLoading(boolean isLoading) {

            }

            @Override
            public void onBack() {
                onBackPressed();
            }
        });
        showFragment(fragment, tag, true);
    }

    /**
     * Adding a fragment that is already added does nothing. Without the back stack, the whole back
     * stack is popped (flag 1 is POP_BACK_STACK_INCLUSIVE) and the content is replaced. Every
     * caller in this class passes true.
     */
    private void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        if (fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.add(android.R.id.content, fragment, tag);
            transaction.addToBackStack(tag);
        } else {
            getSupportFragmentManager().popBackStack(null, 1);
            transaction.replace(android.R.id.content, fragment, tag);
        }
        transaction.commit();
    }

    /**
     * Only changes visibility and selection; callers call updatePostButton themselves.
     */
    private void updateVoteView() {
        if(selectedVote != null) {
            voteButton.setSelected(true);
            voteContainer.setVisibility(View.VISIBLE);
            voteView.setVisibility(View.VISIBLE);
        }
        else {
            voteButton.setSelected(false);
            voteContainer.setVisibility(View.GONE);
            voteView.setVisibility(View.GONE);
        }
    }

    /**
     * Shown until the user confirms with the "don't show again" box ticked. OK without the box
     * leaves the dialog to appear on the next visit. The underlined line opens the policy page
     * while online.
     */
    private void showPolicyDialog() {
        if(AppPreferences.getInstance().isPostingServicePolicyAgree(this))
            return;

        ImageConfig imageConfig1 = new ImageConfig(R.string.alert_posting_service_policy);
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.view_service_policy));
        builder.setSpan(new UnderlineSpan(), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ImageConfig imageConfig2 = new ImageConfig(builder);
        imageConfig2.setTextSize(14.0F);
        imageConfig2.setTextColor(R.color.clr_main);
        imageConfig2.setListener(view -> {
            onPolicyLink(view);
        });

        KeywordTipConfig tipConfig = new KeywordTipConfig(R.string.dontalk_capsule_keyword_tip_no_re_show, true);
        new CustomDialog.Builder(this)
                .setCustomDialogItems(imageConfig1, imageConfig2, tipConfig)
                .setFooterButtons(new OkButtonConfig(view -> {onPolicyChecked(tipConfig, view);}))
                .build().show();
    }

    private void onPolicyLink(View v) {
        if(com.soldeno.lysn.tools.AppUtils.isActivityInvalid(this))
            return;
        if(AppUtils.isNetworkConnected() == false) {
            return;
        }
        openPolicyWebView();
    }

    private void onPolicyChecked(KeywordTipConfig config, View v) {
        if(config.isNoReShow())
            AppPreferences.getInstance().setPostingServicePolicyAgree(this);
    }

    /**
     * onItemSelected inserts an inline emoticon into the description. onItemInstall attaches the
     * item through setSelectedEmoticon, and onItemDelete attaches it through selectEmoticon. Each
     * path marks the post modified in mode 1.
     */
    private EmoticonPanelFragment.OnEmoticonActionListener emoticonListener = new EmoticonPanelFragment.OnEmoticonActionListener() {
        @Override
        public void onItemSelected(String text, int resId) {
            if(destroyed)
                return;
            insertEmoticon(text, resId);
            if(mode == 1)
                modified = true;
            updatePostButton();
        }

        @Override
        public void onItemInstall(PackageItemInfo itemInfo) {
            if(destroyed)
                return;
            setSelectedEmoticon(itemInfo);
            if(mode == 1)
                modified = true;
            updatePostButton();
        }

        @Override
        public void onItemDelete(PackageItemInfo itemInfo) {
            if(destroyed)
                return;
            selectEmoticon(itemInfo);
            if(mode == 1)
                modified = true;
            updatePostButton();
        }
    };

    /**
     * Records each keyboard height taller than 64dp for its orientation, both in a field and in
     * AppPreferences, and treats shorter overlaps as no keyboard. It then shows the panel that
     * currentMode asks for.
     */
    public void setKeyboardListener() {
        keyboardDetector.setListener(new LinearLayoutThatDetectsSoftKeyboard.OnSoftKeyboardListener() {
            final int keyboardHeightThreshold = AppUtils.dpToPx(MoimPostingActivity.this, 64.0F);

            @Override
            public void onKeyboardVisibilityChanged(boolean visible, int keyboardOverlapHeight) {
                if(destroyed)
                    return;
                if(visible && keyboardOverlapHeight > keyboardHeightThreshold) {
                    int orientation = getResources().getConfiguration().orientation;
                    if(Configuration.ORIENTATION_LANDSCAPE == orientation) {
                        keyboardHeightLandscape = keyboardOverlapHeight;
                        AppPreferences.getInstance().setSoftKeyboardHeight(MoimPostingActivity.this, false, keyboardHeightLandscape);
                    }
                    else {
                        keyboardHeightPortrait = keyboardOverlapHeight;
                        AppPreferences.getInstance().setSoftKeyboardHeight(MoimPostingActivity.this, true, keyboardHeightPortrait);
                    }
                    keyboardVisible = true;
                } else {
                    keyboardVisible = false;
                }
                if(visible) {
                    if(currentMode == MODE_EMOTICON) {
                        showEmoticonPanel();
                    }
                    else if(currentMode == MODE_MENU) {
                        showMenuMode();
                    }
                    else {
                        // In keyboard or none mode, with both panels gone, the window switches to
                        // adjust-resize so the editor shrinks above the keyboard.
                        if(isPanelHidden())
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                } else {
                    // When the keyboard goes away the image strip is re-enabled; showKeyboardFor
                    // disables it.
                    multiImageView.setEnabled(true);
                    if(currentMode == MODE_EMOTICON) {
                        showEmoticonPanel();
                    }
                    else if(isSpecialMenu()) {
                        hideEmoticonPanel();
                    }
                    else {
                        showMenuMode();
                    }
                }
            }
        });
    }

    /**
     * menuProperty is the property of the current menu when the dialog was built, or -1 without
     * one. Moving from a property-1 menu to a property-2 menu asks first (1 > 0, 1 != 2, and the
     * current one is not 2). Leaving a property-2 menu or having no menu selects at once.
     */
    private void onMenuSelected(int menuProperty, MoimMenu menu, View view) {
        if(destroyed)
            return;
        boolean isException = (menuProperty > 0 && menuProperty != menu.getMenuProperty() && menuProperty != 2);
        if(isException)
            CustomDialogKt.showResMessage(this, R.string.post_move_difference_menu_alert, true, v -> onMoveMenuConfirmed(menu, v));
        else
            selectMenu(menu);
    }

    private void onMoveMenuConfirmed(MoimMenu menu, View view) {
        selectMenu(menu);
    }

    /**
     * Only the name, index and property rules change; the description length is not rechecked
     * here.
     */
    private void selectMenu(MoimMenu menu) {
        menuIdx = menu.getMenuIdx();
        menuNameText.setText(menu.getMenuName());
        onMenuPropertyChanged(menu.getMenuProperty());
    }

    /**
     * Sets MODE_NONE, shows the attachment menu except on property-2 menus, and hides the
     * keyboard.
     */
    private void hideEmoticonPanel() {
        currentMode = MODE_NONE;
        emoticonButton.setSelected(false);
        if(isSpecialMenu()) {
            modeChangeButton.setBackgroundResource(R.drawable.ic_write_keypad_off);
            emoticonLayout.setVisibility(View.GONE);
            menuFrame.setVisibility(View.GONE);
        }
        else {
            modeChangeButton.setBackgroundResource(R.drawable.ic_write_menu);
            emoticonLayout.setVisibility(View.GONE);
            menuFrame.setVisibility(View.VISIBLE);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        AppUtils.toggleSoftKeyboard(this);
    }

    /**
     * With a known keyboard height, the panels stay for 190 ms (adjust-pan if one is visible) so
     * the keyboard rises over them, and then hideKeyboardPanels removes them. Without a height
     * they are hidden at once.
     */
    private void showKeyboardFor(EditText editText) {
        currentMode = MODE_KEYPAD;
        multiImageView.setEnabled(false);
        modeChangeButton.setBackgroundResource(R.drawable.ic_write_keypad_on);
        emoticonButton.setSelected(false);
        int orientation = getResources().getConfiguration().orientation;
        int height = keyboardHeightPortrait;
        if(Configuration.ORIENTATION_LANDSCAPE == orientation)
            height = keyboardHeightLandscape;
        if(height > 0) {
            if(isPanelVisible()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
            else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            AppUtils.postDelayed(() -> hideKeyboardPanels(), 190L);
        }
        else {
            emoticonLayout.setVisibility(View.GONE);
            menuFrame.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Reached through a delayed handler, so the activity may already be destroyed.
     */
    private void focusTitle() {
        if(isDestroyed())
            return;
        showKeyboardFor(titleEdit);
    }

    private void focusDescription() {
        if(isDestroyed())
            return;
        showKeyboardFor(descriptionEdit);
    }

    /**
     * Shows the attachment menu in adjust-pan mode, resizes it to the keyboard height and hides
     * the keyboard.
     */
    private void showMenuMode() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        currentMode = MODE_MENU;
        modeChangeButton.setBackgroundResource(R.drawable.ic_write_menu);
        emoticonButton.setSelected(false);
        emoticonLayout.setVisibility(View.GONE);
        menuFrame.setVisibility(View.VISIBLE);
        adjustPanelHeights();
        AppUtils.toggleSoftKeyboard(this);
    }

    /**
     * Shows the grid again for the package that was last open, then sizes the panel and hides the
     * keyboard.
     */
    private void showEmoticonPanel() {
        currentMode = MODE_EMOTICON;
        if(emoticonFragment.getGridAdapter() != null) {
            PackageInfo packageInfo = emoticonFragment.getGridAdapter().getPackageInfo();
            if(packageInfo != null)
                emoticonFragment.showPackageItems(packageInfo);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        emoticonLayout.setVisibility(View.VISIBLE);
        modeChangeButton.setBackgroundResource(R.drawable.ic_write_keypad_off);
        emoticonButton.setSelected(true);
        adjustPanelHeights();
        AppUtils.toggleSoftKeyboard(this);
    }

    /**
     * Hidden needs both panels GONE, while visible needs either one VISIBLE, so an INVISIBLE panel
     * makes both checks false.
     */
    private boolean isPanelHidden() {
        if(emoticonLayout.getVisibility() == View.GONE &&
                menuFrame.getVisibility() == View.GONE)
            return true;
        return false;
    }

    private boolean isPanelVisible() {
        if(emoticonLayout.getVisibility() == View.VISIBLE ||
                menuFrame.getVisibility() == View.VISIBLE)
            return true;
        return false;
    }

    /**
     * Inserts the emoticon's text token at the caret and covers it with a 25dp ImageSpan. The
     * token stays in the text, so buildDescription sends it.
     */
    public void insertEmoticon(String text, int resId) {
        int selectionStart = descriptionEdit.getSelectionStart();
        descriptionEdit.getText().insert(selectionStart, text);
        int selectionEnd = descriptionEdit.getSelectionEnd();
        Spannable spannable = descriptionEdit.getText();
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, AppUtils.dpToPx(this, 25.0F), AppUtils.dpToPx(this, 25.0F));
        spannable.setSpan(new ImageSpan(drawable, 0), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shows the chosen item animated in the preview area. Tapping the preview plays it again, and
     * the remove button detaches it.
     */
    public void setSelectedEmoticon(PackageItemInfo itemInfo) {
        emoticonLayoutContainer.setVisibility(View.VISIBLE);
        WebpView webpView = findViewById(R.id.selected_emoticon_webp);
        ChatUtils.stopAniconPlayback(webpView);
        ChatUtils.loadAniconImage(MoimPostingActivity.this, webpView, itemInfo, null);
        webpView.setTag(R.string.dontalk_anicon_talk_tag, itemInfo);

        findViewById(R.id.selected_emoticon_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtils.stopAniconPlayback(webpView);
                webpView.setImageDrawable(null);
                webpView.setTag(R.string.dontalk_anicon_talk_tag, null);
                emoticonLayoutContainer.setVisibility(View.GONE);
                selectedEmoticon = null;
                if(mode == 1)
                    modified = true;
                updatePostButton();
            }
        });
        webpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtils.loadAniconImage(MoimPostingActivity.this, webpView, itemInfo, null);
            }
        });
        selectedEmoticon = itemInfo;
    }

    /**
     * Shows the item's static icon from the emoticon panel when it has one, or loads it otherwise.
     * Tapping the preview does nothing.
     */
    public void selectEmoticon(PackageItemInfo itemInfo) {
        emoticonLayoutContainer.setVisibility(View.VISIBLE);
        ChatUtils.stopAniconPlayback(selectedEmoticonView);
        selectedEmoticonView.setOnClickListener(null);
        if(emoticonFragment.getItemIcon(itemInfo) != null) {
            selectedEmoticonView.setImageDrawable(emoticonFragment.getItemIcon(itemInfo));
        }
        else {
            EmoticonManager.getInstance().loadItemIntoViewDefault(this, selectedEmoticonView, itemInfo, null);
        }
        selectedEmoticonView.setTag(R.string.dontalk_anicon_talk_tag, itemInfo);
        findViewById(R.id.selected_emoticon_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedEmoticonView.setImageDrawable(null);
                selectedEmoticonView.setTag(R.string.dontalk_anicon_talk_tag, null);
                emoticonLayoutContainer.setVisibility(View.GONE);
                selectedEmoticon = null;
                if(mode == 1)
                    modified = true;
                updatePostButton();
            }
        });
        selectedEmoticonView.setOnClickListener(null);
        selectedEmoticon = itemInfo;
    }

    /**
     * Only fills heights that are still 0 or negative, so values measured during this session are
     * kept.
     */
    private void loadKeyboardHeights() {
        if(keyboardHeightPortrait <= 0) {
            keyboardHeightPortrait = AppPreferences.getInstance().getSoftKeyboardHeight(this, true);
        }
        if(keyboardHeightLandscape <= 0) {
            keyboardHeightLandscape = AppPreferences.getInstance().getSoftKeyboardHeight(this, false);
        }
    }

    /**
     * The picker may select only the slots left under 50. With 47 photos attached it allows 3. The
     * result comes back as request 1.
     */
    private void openPhotoPicker() {
        updatePhotoGuide();
        Intent intent = new Intent(this, ImageFolderActivity.class);
        int maxSelectCount = 50;
        if(postItems != null && postItems.size() > 0)
            maxSelectCount = 50 - postItems.size();
        intent.putExtra("maxSelectCount", maxSelectCount);
        intent.putExtra("isGifEnable", true);
        intent.putExtra("mImageMode", 2);
        startActivityForResult(intent, 1);
    }

    /**
     * While an editor, vote, album picker or options fragment is open, back closes it. Otherwise
     * leaving goes through confirmExit.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("MultiPhotoSelectViewPagerMainFragment");
        Fragment voteMakeFragment = getSupportFragmentManager().findFragmentByTag(VoteMakeFragment.TAG);
        Fragment albumPickerFragment = getSupportFragmentManager().findFragmentByTag(AlbumPickerFragment.TAG);
        Fragment postOptionsFragment = getSupportFragmentManager().findFragmentByTag(MoimPostOptionsFragment.TAG);
        if(fragment != null || voteMakeFragment != null || albumPickerFragment != null || postOptionsFragment != null) {
            super.onBackPressed();
            return;
        }
        confirmExit();
    }

    /**
     * With an enabled OK button, leaving asks first: the dialog's negative choice discards the
     * draft and finishes, and the positive choice keeps editing. With nothing to post it finishes
     * straight away.
     */
    private void confirmExit() {
        if(postButton.isEnabled()) {
            CustomAlertDialog alertDialog = new CustomAlertDialog(this);
            String alertMsg = getString(R.string.wibeetalk_moim_posting_back_alert);
            String cancel = getString(R.string.common_popup_no_iphone);
            String ok = getString(R.string.common_popup_yes_iphone);
            DialogButtonListener listener = new DialogButtonListener() {
                @Override
                public void onNegative() {
                    if(destroyed)
                        return;
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    AppUtils.toggleSoftKeyboard(MoimPostingActivity.this);
                    finish();
                }

                @Override
                public void onPositive() {
                    if(destroyed)
                        return;
                    if (alertDialog != null)
                        alertDialog.dismiss();
                }
            };
            alertDialog.setDualButtons(alertMsg, null, cancel, ok, listener);
            alertDialog.show();
        }
        else {
            AppUtils.toggleSoftKeyboard(this);
            finish();
        }
    }

    /**
     * Re-applies the current panel so it takes the height stored for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(currentMode == MODE_NONE)
            hideEmoticonPanel();
        else if(currentMode == MODE_EMOTICON)
            showEmoticonPanel();
        else {
            if(isSpecialMenu())
                hideEmoticonPanel();
            else
                showMenuMode();
        }
    }

    /**
     * Only RESULT_OK is handled. Request codes: 1 photos, 3 video, 5 location, 6 device file, 7
     * file box, 8 event.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = intent.getExtras();
            ArrayList<MediaItem> multiPhotoInfoList = null;

            switch (requestCode) {
                case 3:
                    Bundle pickedExtras = intent.getExtras();
                    if (pickedExtras != null)
                        multiPhotoInfoList = (ArrayList<MediaItem>) pickedExtras.get("multiPhotoInfoList");

                    if (multiPhotoInfoList == null)
                        return;
                    if (mode == 1)
                        modified = true;
                    // The video picker allows one item, so the last item in the list becomes the
                    // video. A thumbnail is saved into the posting temp directory.
                    for (MediaItem _mediaInfo : multiPhotoInfoList)
                    {
                        selectedMedia = new PostItem();
                        selectedMedia.setItemType(3);
                        selectedMedia.setLocalPath(_mediaInfo.getPath());
                        selectedMedia.setThumbLocalPath(ImageUtils.saveVideoThumbnail(_mediaInfo, com.soldeno.lysn.tools.AppUtils.getPostingTempDirectory(MoimPostingActivity.this)));
                        selectedMedia.setWidth(_mediaInfo.getWidth());
                        selectedMedia.setHeight(_mediaInfo.getHeight());
                        selectedMedia.setAlbumIdx(videoAlbumIdx);
                    }
                    updateVideoView();
                    break;
                // A file-box file has no local path. It is attached by its storage key as the
                // source attach key.
                case 7:
                    FileInfo fileInfo = null;
                    Serializable serializable = intent.getSerializableExtra("fileInfo");
                    if (serializable != null && serializable instanceof FileInfo) {
                        fileInfo = (FileInfo) serializable;
                    }
                    if (fileInfo == null) {
                        String msg = getString(R.string.cannot_load_file);
                        AppUtils.showToastMessage(MoimPostingActivity.this, msg, Toast.LENGTH_SHORT);
                        return;
                    }
                    if(mode == 1)
                        modified = true;
                    PostItem postItem = new PostItem();
                    postItem.setItemType(4);
                    postItem.setFileName(fileInfo.getFileName());
                    postItem.setFileSize(fileInfo.getFileSize());
                    postItem.setSourceAttachKey(fileInfo.getFileStorageKey());
                    addFileItem(MoimPostingActivity.this, postItem);
                    break;
                case 5:
                    if (intent.getSerializableExtra("location") == null)
                        return;
                    location = (Location)intent.getSerializableExtra("location");
                    if(mode == 1)
                        modified = true;
                    updateLocationView();
                    break;
                case 8:
                    if (intent.getParcelableExtra("CalendarInfo") == null)
                        return;
                    calendarInfo  = intent.getParcelableExtra("CalendarInfo");
                    if(mode == 1)
                        modified = true;
                    updateEventView();
                    break;
                case 1:
                    if(bundle != null)
                        multiPhotoInfoList = (ArrayList<MediaItem>)bundle.get("multiPhotoInfoList");
                    if(multiPhotoInfoList == null)
                        return;
                    if(mode == 1)
                        modified = true;
                    // Each picked image is appended as type 2 if it is a GIF, otherwise as type 1.
                    for(MediaItem _mediaInfo : multiPhotoInfoList) {
                        PostItem item = new PostItem();
                        item.setLocalPath(_mediaInfo.getPath());
                        item.setWidth(_mediaInfo.getWidth());
                        item.setHeight(_mediaInfo.getHeight());
                        item.setAlbumIdx(albumIdx);
                        if(_mediaInfo.isGif())
                            item.setItemType(2);
                        else
                            item.setItemType(1);
                        postItems.add(item);
                    }
                    multiImageView.refresh();
                    updatePhotoList();
                    updatePhotoGuide();
                    updatePostButton();
                    break;
                // A device file is copied asynchronously into the posting temp directory while the
                // spinner shows; PickedFileCallback receives the copy.
                case 6:
                    Uri uri;
                    uri = intent.getData();
                    if (uri == null) {
                        String msg = getString(R.string.cannot_load_file);
                        AppUtils.showToastMessage(MoimPostingActivity.this, msg, Toast.LENGTH_SHORT);
                        break;
                    }
                    final String mimeType = intent.getType();
                    Context context = this;
                    ArrayList<String> uriArray = new ArrayList<>();
                    uriArray.add(uri.toString());
                    progressBar.setVisibility(View.VISIBLE);
                    com.soldeno.lysn.tools.AppUtils.copyUrisAsync(context, mimeType, uriArray, com.soldeno.lysn.tools.AppUtils.getPostingTempDirectory(context), true, new PickedFileCallback(this, context));
            }
        }
    }

    /**
     * Shows the photo count and container. At 50 photos the photo button is disabled.
     */
    private void updatePhotoList() {
        if(postItems != null && postItems.size() > 0) {
            photoButton.setSelected(true);
            photoContainer.setVisibility(View.VISIBLE);
            photoCountText.setVisibility(View.VISIBLE);
            photoCountText.setText(String.format(getString(R.string.wibeetalk_moim_count), postItems.size()));
        }
        else {
            photoButton.setSelected(false);
            photoContainer.setVisibility(View.GONE);
            photoCountText.setVisibility(View.GONE);
        }

        if(postItems.size() >= 50)
            photoButton.setEnabled(false);
        else
            photoButton.setEnabled(true);
        updatePostButton();
    }

    /**
     * Rejects a file whose local path or source attach key matches an attached one. Otherwise it
     * adds a row with an icon for the file type and a close button that removes both the row and
     * the item.
     */
    void addFileItem(Context context, final PostItem postItem) {
        if (fileItems.size() > 0) {
            for (PostItem item : fileItems) {
                if (item.getLocalPath() != null) {
                    if (item.getLocalPath().equals(postItem.getLocalPath())) {
                        String msg = getString(R.string.dongwon_post_same_file);
                        AppUtils.showToastMessage(MoimPostingActivity.this, msg, Toast.LENGTH_SHORT);
                        return;
                    }
                }
                if (item.getSourceAttachKey() != null) {
                    if (item.getSourceAttachKey().equals(postItem.getSourceAttachKey())) {
                        String msg = getString(R.string.dongwon_post_same_file);
                        AppUtils.showToastMessage(MoimPostingActivity.this, msg, Toast.LENGTH_SHORT);
                        return;
                    }
                }
            }
        }
        fileItems.add(postItem);
        LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout itemView = (LinearLayout)inflater.inflate(R.layout.moim_posting_file_list_item_view_layout, fileItemsLayout, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = AppUtils.dpToPx(this, 4.0F);
        itemView.setLayoutParams(lp);
        String fileName = postItem.getFileName();
        View iconView = itemView.findViewById(R.id.v_moim_posting_file_list_item_icon);
        int type = FileBoxManager.getInstance().getFileTypeByName(fileName);
        int resId;
        switch(type) {
            case 0:
                resId = R.drawable.ic_write_file_photo;
                break;
            case 1:
                resId = R.drawable.ic_write_file_video;
                break;
            case 2:
                resId = R.drawable.ic_write_file_voice;
                break;
            case 3:
                resId = R.drawable.ic_write_file_doc;
                break;
            case 4:
                resId = R.drawable.ic_write_file_zip;
                break;
            default:
                resId = R.drawable.ic_write_file_etc;
        }
        iconView.setBackgroundResource(resId);
        TextView label = itemView.findViewById(R.id.tv_moim_posting_file_list_item_label);
        label.setText(fileName);
        View closeView = itemView.findViewById(R.id.iv_moim_posting_file_list_item_close_btn_layout);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileItemsLayout.removeView(itemView);
                fileItems.remove(postItem);
                if(mode == 1)
                    modified = true;
                updateFileList();
            }
        });

        fileItemsLayout.addView(itemView);
        updateFileList();
    }

    /**
     * At five files the file button is disabled; removing one enables it again.
     */
    private void updateFileList() {
        if(fileItems != null && fileItems.size() > 0) {
            fileButton.setSelected(true);
            fileContainer.setVisibility(View.VISIBLE);
            if(fileItems.size() >= 5)
                fileButton.setEnabled(false);
            else
                fileButton.setEnabled(true);
            fileCountText.setVisibility(View.VISIBLE);
            fileCountText.setText(String.format(getString(R.string.wibeetalk_moim_count), fileItems.size()));
        }
        else {
            fileButton.setSelected(false);
            fileContainer.setVisibility(View.GONE);
            fileCountText.setVisibility(View.GONE);
        }
        updatePostButton();
    }

    /**
     * Attached as the delete action of the video preview in updateVideoView; it clears the video.
     */
    View.OnClickListener deleteFileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!AppUtils.isNetworkConnected())
                return;
            selectedMedia = null;
            if(mode == 1)
                modified = true;
            updateVideoView();
        }
    };

    private void updateVideoView() {
        if(selectedMedia != null) {
            videoButton.setSelected(true);
            videoContainer.setVisibility(View.VISIBLE);
            imageEditView.setFileInfo(selectedMedia);
            imageEditView.setDeleteOnClickListener(deleteFileClickListener);
        }
        else {
            videoButton.setSelected(false);
            videoContainer.setVisibility(View.GONE);
        }
        updatePostButton();
    }

    /**
     * Mode 2 map picker; the chosen Location comes back as request 5.
     */
    public void openMapView() {
        Intent intent = new Intent(MoimPostingActivity.this, MoimMapViewActivity.class);
        intent.putExtra("mode", 2);
        startActivityForResult(intent, 5);
    }

    private void updateLocationView() {
        if(location != null) {
            mapButton.setSelected(true);
            mapContainer.setVisibility(View.VISIBLE);
            mapImageView.setData(location);
        }
        else {
            mapButton.setSelected(false);
            mapContainer.setVisibility(View.GONE);
        }
        updatePostButton();
    }

    private void updateEventView() {
        if(calendarInfo != null) {
            eventButton.setSelected(true);
            eventContainer.setVisibility(View.VISIBLE);
            eventView.setData(calendarInfo);
        }
        else {
            eventButton.setSelected(false);
            eventContainer.setVisibility(View.GONE);
        }
        updatePostButton();
    }

    private void updateLinkView() {
        if(linkInfo != null) {
            linkInfoView.setVisibility(View.VISIBLE);
            linkInfoView.setData(linkInfo);
        }
        else {
            linkInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Positions refer to postItems, which the image view displays. A delete changes the shared
     * list and then refreshes the view.
     */
    private MoimMultiImageView.MultiImageCallback multiImageListener = new MoimMultiImageView.MultiImageCallback() {
        @Override
        public void onEdit(int position) {
            if(destroyed)
                return;
            editPhoto(position);
        }

        @Override
        public void onDelete(int position) {
            if(destroyed)
                return;
            postItems.remove(position);
            multiImageView.refresh();
            if(mode == 1)
                modified = true;
            updatePhotoList();
        }
    };

    /**
     * One-time guide. It appears the first time photos are attached while the preference allows
     * it, and the preference is then cleared. Any later call hides it. The preview shows the first
     * photo from its local file, otherwise from its thumbnail key, otherwise a grey placeholder.
     */
    private void updatePhotoGuide() {
        if(AppPreferences.getInstance().isMoimImageEditGuideVisible(this)
                && postItems != null && postItems.size() > 0) {
            photoGuideView.setVisibility(View.VISIBLE);
            photoGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (destroyed)
                        return;
                    if(!AppUtils.isNetworkConnected())
                        return;
                    photoGuideView.setVisibility(View.GONE);
                }
            });

            if(postItems.get(0) != null) {
                PostItem item = postItems.get(0);

                if(item.getItemType() == 2) {
                    gifIcon.setVisibility(View.VISIBLE);
                }
                else {
                    gifIcon.setVisibility(View.GONE);
                }

                photoGuideImage.setOnClickListener(new PostItemClickListener(this, item));

                if(item.getLocalPath() != null && !item.getLocalPath().isEmpty()) {
                    String path = item.getLocalPath();
                    GlideUtils.getRequestManager(this).loadFile(new File(path)).placeholder(R.drawable.dontalk_gray_ee_background).into(photoGuideImage);
                }
                else {
                    String thumbKey = item.getAttachKeyThumb();
                    if(thumbKey != null && !thumbKey.isEmpty()) {
                        String thumbPath = AppPreferences.buildMoimPostsFilePath(this, item.getAttachKeyThumb());
                        GlideUtils.getRequestManager(this).load(thumbPath).placeholder(R.drawable.dontalk_gray_ee_background).into(photoGuideImage);
                    }
                    else {
                        GlideUtils.getRequestManager(this).clear(photoGuideImage);
                        photoGuideImage.setImageResource(R.drawable.dontalk_gray_ee_background);
                    }
                }
            }

            AppPreferences.getInstance().setMoimImageEditGuideVisible(this, Boolean.FALSE);
            return;
        }

        if(photoGuideView.getVisibility() == View.VISIBLE)
            photoGuideView.setVisibility(View.GONE);
    }

    /**
     * Returns the built post in the "post" extra with RESULT_OK.
     */
    private void finishWithPost() {
        Post post = buildPost();
        Intent intent = new Intent();
        intent.putExtra("post", post);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * postIdx is set only in mode 1. Post type and home-notice flag are copied only for managers
     * and sub-managers; the other options always are.
     */
    private Post buildPost() {
        Post post = new Post();
        if(mode == 1) {
            post.setPostIdx(postIdx);
        }
        post.setUserIdx(UserInfoManager.inst().getMyUserInfo().useridx());
        post.setPostItemList(buildPostItems());
        post.setMoimIdx(moimIdx);
        post.setMenuIdx(menuIdx);
        post.setTitle(titleEdit.getText().toString());
        if(
                MoimUtils.isManagerUser(this, moimIdx, UserInfoManager.inst().getMyUserIdx()) ||
                        MoimUtils.isSubManager(this, moimIdx, UserInfoManager.inst().getMyUserIdx())
        ) {
            post.setPostType(postOptions.getPostType());
            post.setHomeNoticeFlag(postOptions.getHomeNoticeFlag());
        }
        post.setCommentUseFlag(postOptions.getCommentUseFlag());
        post.setUserAlarmFlag(postOptions.getUserAlarmFlag());
        post.setCommentSecretFlag(postOptions.getCommentSecretFlag());

        post.setCommentDuplicateFlag(postOptions.getCommentDuplicateFlag());
        post.setCommentModifyFlag(postOptions.getCommentModifyFlag());
        post.setCommentRemoveFlag(postOptions.getCommentRemoveFlag());
        post.setEmotionUseFlag(postOptions.getEmotionUseFlag());

        return post;
    }

    private void sendDontalkBroadcast(){
        Intent intent = new Intent(AppUtils.ACTION_MOIM_ACTIVITY_DATA_SET_CHANGED);
        this.sendBroadcast(intent);
    }

    /**
     * A different emoticon than the one in the view's tag clears the view first. The item is then
     * looked for as a bundled resource, then as a known package item, and otherwise loaded
     * remotely. Each path rewires the remove button and updates selectedEmoticon.
     */
    public void loadEmoticonInto(WebpView webpView, String emoticonStr) {
        if(webpView == null)
            return;
        if(emoticonStr == null)
            return;

        if(webpView.getTag(R.string.dontalk_anicon_talk_tag) == null || !webpView.getTag(R.string.dontalk_anicon_talk_tag).equals(emoticonStr)) {
            ChatUtils.stopAniconPlayback(webpView);
            webpView.setImageDrawable(EmoticonManager.createRoundedDrawable(webpView.getContext(), 0.0F));
        }

        webpView.setTag(R.string.dontalk_anicon_talk_tag, emoticonStr);

        //최대한 로컬위주로 먼저 리소스에 있는지, 패키지인지 확인하고, 그래도 안되면 로드한다.
        PackageItemInfo itemInfo = EmoticonManager.getInstance().findDefaultItem(this, emoticonStr);
        // A bundled resource is drawn directly as a static image.
        if (itemInfo != null && EmoticonManager.getSticonResourceIds(this).containsKey(itemInfo.getItemName())) {
            //리소스에서 가져올 수 있으면 가져와서 설정
            webpView.setImageDrawable(getResources().getDrawable(EmoticonManager.getSticonResourceIds(this).get(itemInfo.getItemName()).intValue()));
            findViewById(R.id.selected_emoticon_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedEmoticonView.setImageDrawable(null);
                    selectedEmoticonView.setTag(R.string.dontalk_anicon_talk_tag, null);
                    emoticonLayoutContainer.setVisibility(View.GONE);
                    selectedEmoticon = null;
                    if(mode == 1)
                        modified = true;
                    updatePostButton();
                }
            });
            selectedEmoticonView.setOnClickListener(null);
            selectedEmoticon = itemInfo;
        } else if(EmoticonManager.getInstance().findItemById(emoticonStr) != null) {
            ChatUtils.loadAniconImage(this, webpView, EmoticonManager.getInstance().findItemById(emoticonStr), null);
            PackageItemInfo item = EmoticonManager.getInstance().loadItem(MoimPostingActivity.this, emoticonStr);
            findViewById(R.id.selected_emoticon_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedEmoticonView.setImageDrawable(null);
                    selectedEmoticonView.setTag(R.string.dontalk_anicon_talk_tag, null);
                    emoticonLayoutContainer.setVisibility(View.GONE);
                    selectedEmoticon = null;
                    if(mode == 1)
                        modified = true;
                    updatePostButton();
                }
            });
            selectedEmoticonView.setOnClickListener(null);

            if(item != null)
                selectedEmoticon = item;
        }
        else {
            // Remote load. onStart plays type "2" items as animations. A failure still records the
            // item so the post keeps its emoticon.
            EmoticonManager.getInstance().loadItemIdIntoViewDefault(this, webpView, emoticonStr, new EmoticonManager.LoadCallback() {
                @Override
                public void onPlaceholder() {

                }

                @Override
                public void onStart() {
                    PackageItemInfo defaultItem = EmoticonManager.getInstance().loadItem(MoimPostingActivity.this, emoticonStr);
                    if(defaultItem != null && defaultItem.getItemType() != null) {
                        if (defaultItem.getItemType().equals("2")) {
                            ChatUtils.loadAniconImage(MoimPostingActivity.this, webpView, defaultItem, null);
                            webpView.setTag(R.string.dontalk_anicon_talk_tag, emoticonStr);
                        }
                    }
                    PackageItemInfo item = EmoticonManager.getInstance().loadItem(MoimPostingActivity.this, emoticonStr);
                    findViewById(R.id.selected_emoticon_remove).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedEmoticonView.setImageDrawable(null);
                            selectedEmoticonView.setTag(R.string.dontalk_anicon_talk_tag, null);
                            emoticonLayoutContainer.setVisibility(View.GONE);
                            selectedEmoticon = null;
                            if(mode == 1)
                                modified = true;
                            updatePostButton();
                        }
                    });
                    selectedEmoticonView.setOnClickListener(null);

                    if(item != null)
                        selectedEmoticon = item;
                }

                @Override
                public void onFailure2() {
                    if(destroyed)
                        return;
                    PackageItemInfo item = EmoticonManager.getInstance().loadItem(MoimPostingActivity.this, emoticonStr);
                    findViewById(R.id.selected_emoticon_remove).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedEmoticonView.setImageDrawable(null);
                            selectedEmoticonView.setTag(R.string.dontalk_anicon_talk_tag, null);
                            emoticonLayoutContainer.setVisibility(View.GONE);
                            selectedEmoticon = null;
                            if(mode == 1)
                                modified = true;
                            updatePostButton();
                        }
                    });
                    selectedEmoticonView.setOnClickListener(null);
                    selectedEmoticon = item;
                }
            });
        }
    }

    /**
     * Marks the activity as gone for pending callbacks and cancels the link preview.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;

        if(linkTask != null) {
            linkTask.cancel(true);
        }
        linkTask = null;
    }

    /**
     * Lists the menus the user can write to, skipping properties 0, 3 and 4, menus switched off
     * for non-managers, and menus without write permission. If none remain, nothing is shown.
     */
    private void showMenuSelection() {
        List<Long> menuIdxs = MoimRepository.Companion.getInstance().getMenuIdxs(moimIdx, "writeAuth");
        if (menuIdxs == null) {
            return;
        }

        List<ItemConfig> items = new ArrayList<>();
        String myUserIdx = UserInfoManager.inst().getMyUserIdx();
        boolean isManager = MoimUtils.isManagerUser(this, moimIdx, myUserIdx);
        MoimMenu currentMenu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);
        int menuProperty = currentMenu != null ? currentMenu.getMenuProperty() : -1;
        // The loop variable shadows the field; the field only changes when a menu is picked.
        for (long menuIdx : menuIdxs) {
            MoimMenu moimMenu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);
            if (moimMenu == null) {
                continue;
            }
            if (moimMenu.getMenuProperty() == 0
                    || moimMenu.getMenuProperty() == 4
                    || moimMenu.getMenuProperty() == 3) {
                continue;
            }
            if (!isManager && moimMenu.getUseFlag() == 0) {
                continue;
            }
            if (!MoimUtils.canUseMenu(this, moimIdx, moimMenu.getMenuIdx(), "writeAuth")) {
                continue;
            }

            String title = moimMenu.getMenuName();
            ItemConfig item = new ItemConfig(title, 20, true, view -> onMenuSelected(menuProperty, moimMenu, view));
            items.add(item);
        }
        if (items.isEmpty()) {
            return;
        }

        TextConfig headerText = new TextConfig(R.string.moim_select_menu);
        headerText.setGravity(Gravity.LEFT);
        new CustomDialog.Builder(this)
                .setHeader(headerText)
                .setCustomDialogItems(items)
                .setOutSideAutoClose(true, null)
                .build()
                .show();
    }

    /**
     * True only for a chosen, known menu whose property is 2.
     */
    private boolean isSpecialMenu() {
        if(menuIdx <= 0)
            return false;
        MoimMenu moimMenu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);
        if(moimMenu == null)
            return false;
        else
            return moimMenu.getMenuProperty() == 2;
    }

    private void clearMentions() {
        mentionCandidates.clear();
        mentionAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the directory and its contents recursively. Exceptions are ignored.
     */
    public void deleteDirectory(String path) {
        try {
            File dir = new File(path);
            File[] fList = dir.listFiles();
            if(dir.exists()) {
                for(File files : fList) {
                    if(files.isDirectory()) {
                        deleteDirectory(files.getAbsolutePath());
                    }
                    else {
                        files.delete();
                    }
                }
                dir.delete();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens the in-app web view in mode 12 for the posting policy page.
     */
    private void openPolicyWebView() {
        Intent intent = new Intent(this, DontalkWebViewActivity.class);
        intent.putExtra("dontalk_webview_mode", 12);
        startActivity(intent);
    }

}
