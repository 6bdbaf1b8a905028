/*
 * Shows the posts of one moim album, or of all albums when no named album is set, in a paged
 * three-column grid. It lets members pick items to save to the device, and lets managers save,
 * move or delete picked items. It also uploads photos and videos chosen in a gallery picker.
 * onCreateView wires the views and loads the first page, and scrolling pulls later pages through
 * the cursor kept in pageInfo. The mode field switches between normal and selection mode, which
 * changes both the title bar and what an item tap does. Picked media go through
 * MultiPhotoLoadTask, then startUpload, then uploadPosts, then a reload, while the destroyed flag
 * and isDetached guard every asynchronous callback.
 */
package com.soldeno.lysn.album.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.SaveProgressDialog;
import com.soldeno.lysn.moim.adapter.PostAlbumGridAdapter;
import com.soldeno.lysn.moim.upload.MediaUploadTask;
import com.soldeno.lysn.moim.upload.PostUploadManager;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity;
import com.soldeno.lysn.contentsViewer.view.item.PostExtras;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.activity.MoimMembershipJoinActivity;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimAlbum;
import com.soldeno.lysn.moim.domain.MoimAlbumInfo;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimMenuAuth;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.tools.SpacingItemDecoration;
import com.soldeno.lysn.moim.tools.SpannedGridLayoutManager;
import com.soldeno.lysn.moim.view.MoimPostUploadView;
import com.soldeno.lysn.multiphoto.GalleryMediaData;
import com.soldeno.lysn.multiphoto.ImageFolderActivity;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.tools.BackgroundExecutor;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 모임 장식장 상세보기 프래그먼트
 */
public class MoimAlbumDetailFragment extends Fragment {

    /**
     * Callbacks to the hosting screen. They switch its loading overlay on and off, navigate back,
     * open the album menu, and take the selected posts to move them to another album.
     */
    public interface AlbumDetailListener {
        void setLoading(boolean isLoading);

        void onBack();

        void showMenu();

        void moveItems(ArrayList<PostItem> postItems);
    }

    /**
     * Number of posts asked for in each getAlbumFiles page request.
     */
    private final int pageSize = 31;
    /**
     * The adapter is built on this same list in setupAdapter. Every add or clear here must
     * therefore be followed by a matching notify call on the adapter.
     */
    private ArrayList<PostItem> posts = new ArrayList<>();
    /**
     * Posts picked in mode 1. The list is emptied on every switchMode and on each refresh load, so
     * a selection never outlives a mode change or a reload.
     */
    private ArrayList<PostItem> selectedPosts = new ArrayList<>();
    /**
     * Cursor and hasNextPage flag from the last loaded page. Null means the next request starts
     * from the first page with no cursor.
     */
    private PageInfo pageInfo;
    /**
     * Set before each album file request and cleared in its callback, so overlapping
     * loadAlbumItems calls, such as repeated scroll events, are dropped.
     */
    private boolean loading = false;

    /**
     * Read from the fragment arguments in onCreateView. It stays 0 when no arguments were given.
     */
    private long moimIdx = 0;

    private TextView titleView;
    private TextView countView;
    private View addButton;
    private View settingButton;
    private View addIcon;
    private View settingIcon;
    private View menuButton;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private CustomSwipeRefreshLayout refreshLayout;
    private PostAlbumGridAdapter adapter;

    private int mode = 0; // 0 : 일반 모드, 1 : 선택 삭제 모드

    private MoimPostUploadView uploadView;
    private Button floatingButton;

    /**
     * Size of the batch when a fresh upload starts. It is kept across resumes so progress is
     * always counted against the whole batch.
     */
    private int totalCount;
    /**
     * Items of the current upload batch. On resume the items already in uploadedPosts are removed
     * from this list.
     */
    private ArrayList<PostItem> pendingPosts;
    /**
     * Items that reached 100 percent progress. They are skipped on resume and are the ones sent to
     * the server in uploadPosts.
     */
    private ArrayList<PostItem> uploadedPosts;
    private MultiPhotoLoadTask loadTask;

    /**
     * Set in onDestroy. Together with isDetached it makes late repository and task callbacks
     * return without touching views.
     */
    private boolean destroyed = false;
    private MediaUploadTask uploadTask;
    /**
     * True from the start of an upload until setUploadingState(false), either after a successful
     * post or when the user discards a failed batch.
     */
    private boolean uploading = false;

    private AlbumDetailListener listener = null;

    /**
     * The album being shown. When it is null or has no name, the screen uses the show-all title,
     * and requests use album index 0.
     */
    private MoimAlbumInfo albumInfo;
    /**
     * Album list given to the adapter. reloadAlbums replaces it with the read-auth list, and
     * fetchWriteAuthAlbums replaces the field with the write-auth list.
     */
    private ArrayList<MoimAlbumInfo> albumInfos;

    public MoimAlbumDetailFragment() {

    }

    public void setListener(AlbumDetailListener listener) {
        this.listener = listener;
    }


    /**
     * Must be called before the view is created, because setupTitleBar, setupMenuButton and
     * setupAdapter read albumInfo and albumInfos inside onCreateView.
     */
    public void setAlbumInfo(MoimAlbumInfo albumInfo, ArrayList<MoimAlbumInfo> albums) {
        this.albumInfo = albumInfo;
        this.albumInfos = albums;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_moim_album_detail, container, false);

        // Setting a null listener still marks the root view clickable. Touches on empty areas are
        // therefore consumed here and do not reach views underneath the fragment.
        v.setOnClickListener(null);

        if (getArguments() != null) {
            moimIdx = getArguments().getLong(MainActivity.KEY_MOIM_IDX);
        }

        // The title bar views must exist before switchMode(0) below, because it sets their
        // visibility and enabled state.
        setupTitleBar(v);
        setupRefreshLayout(v);
        setupRecyclerView(v);
        setupEmptyView(v);
        setupUploadView(v);


        // Assigned before switchMode(0), because updateNormalToolbar reaches updateFloatingButton,
        // which uses this button.
        floatingButton = v.findViewById(R.id.floating_upload_item);

        // Starts in normal mode with no selection, then requests the first page as a refresh so
        // the pull spinner shows.
        switchMode(0);
        loadAlbumItems(true);

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the contents viewer started by openViewer, and code 2 is either
        // gallery picker. The static viewer list is emptied here so the handed-over items are not
        // kept after the viewer closes.
        if (requestCode == 1) {
            ContentsViewerActivity.postItems.clear();
            handleViewerResult(resultCode, data);
        } else if (requestCode == 2) {
            handleImagePickerResult(resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Running tasks are cancelled so their results are not applied after the fragment is gone.
        // Repository callbacks already in flight are stopped by the destroyed flag set below.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }

        destroyed = true;
        adapter = null;
        listener = null;
        super.onDestroy();
    }

    /**
     * Returns true only when this screen has nothing to undo, so the caller may leave. It returns
     * false after leaving select mode, and also whenever the upload view is visible. In that case
     * the back press is always swallowed, with a warning dialog shown only while the state is
     * UPLOAD or UPLOADING.
     */
    public boolean handleBack() {
        if (mode == 1) {
            switchMode(0);
            return false;
        } else if (uploadView != null && uploadView.getVisibility() == View.VISIBLE) {
            if (uploadView.getStatus() == PostUploadManager.UploadState.UPLOAD ||
                    uploadView.getStatus() == PostUploadManager.UploadState.UPLOADING) {
                showMessageDialog(getString(R.string.wibeetalk_moim_now_uploading_noti));
            }
            return false;
        }

        return true;
    }

    /**
     * Does nothing without a selection. For a single item it checks for a video message first; a
     * null message means it goes straight to saving.
     */
    public void saveSelected() {
        if (selectedPosts == null || selectedPosts.size() == 0) {
            return;
        }

        if (selectedPosts.size() == 1) {
            SpannableStringBuilder videoMessage = buildVideoMessage(selectedPosts.get(0));
            if (videoMessage != null) {
                showVideoUploadAlert(videoMessage, selectedPosts.get(0));
                return;
            }
        }

        saveSelectedItems();
    }

    /**
     * Returns null for every item type, including type 3.
     */
    private SpannableStringBuilder buildVideoMessage(PostItem item) {
        if (item.getItemType() == 3) {
            // no message is built for videos
        }
        return null;
    }

    /**
     * Builds the device save list from the selection and hands it, with the posts bucket name from
     * preferences, to SaveProgressDialog. Failures reported back as attach keys are matched to
     * loaded posts, and the selection is narrowed to those items so the user can retry them.
     */
    private void saveSelectedItems() {
        if (selectedPosts == null || selectedPosts.size() == 0)
            return;

        SaveProgressDialog saveProgressDialog = new SaveProgressDialog();
        String bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(getActivity());
        saveProgressDialog.setItemsFromPhotos(buildGalleryMediaList(), bucket);
        saveProgressDialog.setListener(new SaveProgressDialog.SaveResultListener() {
            @Override
            public boolean canDismiss() {
                // Always returns false. While the fragment is alive it first returns to normal
                // mode, which also clears the selection.
                if (isDetached() || destroyed) return false;
                switchMode(0);
                return false;
            }

            @Override
            public void onFailuresReported(ArrayList<String> failures) {
                if (isDetached() || destroyed) return;
                if (failures == null) return;

                // Each failure key is matched to the first post with the same attach key. For
                // example, failures ["k2"] against posts with keys k1, k2 and k3 give failedItems
                // = [post k2].
                ArrayList<PostItem> failedItems = new ArrayList<>();
                for (int i = 0; i < failures.size(); i++) {
                    for (PostItem post : posts) {
                        if (failures.get(i).equals(post.getAttachKey())) {
                            failedItems.add(post);
                            break;
                        }
                    }
                }

                // When no key matched a loaded post, the selection is left unchanged.
                if (failedItems.size() > 0) {
                    selectedPosts.clear();
                    selectedPosts.addAll(failedItems);
                }

                // The redraw is posted to the RecyclerView's queue instead of run inline. The
                // posted code checks the fragment state again, since the fragment may be destroyed
                // before it runs.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDetached() || destroyed) return;
                        if (adapter != null) {
                            adapter.notifyItemRangeChanged(0, posts.size());
                        }
                    }
                });
            }

            @Override
            public void onSaveError(int error, ArrayList<String> failures) {
                if (isDetached() || destroyed) return;

                // Same key matching as for reported failures, followed by a failure toast once the
                // redraw is queued.
                ArrayList<PostItem> failedItems = new ArrayList<>();
                for (int i = 0; i < failures.size(); i++) {
                    for (PostItem post : posts) {
                        if (failures.get(i).equals(post.getAttachKey())) {
                            failedItems.add(post);
                            break;
                        }
                    }
                }

                if (failedItems.size() > 0) {
                    selectedPosts.clear();
                    selectedPosts.addAll(failedItems);
                }

                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDetached() || destroyed) return;
                        if (adapter != null) {
                            adapter.notifyItemRangeChanged(0, posts.size());
                        }
                    }
                });
                AppUtils.showToastMessage(getActivity(), getString(R.string.dontalk_multi_content_save_fail), Toast.LENGTH_SHORT);
            }
        });
        // The dialog is shown only when a fragment manager is available; otherwise nothing
        // appears.
        if (getFragmentManager() != null)
            saveProgressDialog.show(getFragmentManager(), "popup");
    }

    /**
     * The confirm click dismisses the alert and then runs the same save path as saveSelectedItems.
     */
    private void showVideoUploadAlert(SpannableStringBuilder message, final PostItem item) {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
        alertDialog.setHeaderTitle(getString(R.string.dontalk_video_content_upload_alert_title));
        alertDialog.setStyledTitleMessage(message, null, null, new DialogClickListener() {
            @Override
            public void onClick(final View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                saveSelectedItems();
            }
        });
        alertDialog.show();
    }

    /**
     * Item types 1 and 2 set the file path with rotation 0. Type 3 sets both the original and
     * thumbnail path to the attach key with rotation 1. Any other type still adds an entry with
     * nothing set. Returns null only when selectedPosts is null.
     */
    private ArrayList<GalleryMediaData> buildGalleryMediaList() {
        if (selectedPosts == null) {
            return null;
        }
        ArrayList<GalleryMediaData> galleryItems = new ArrayList<>();
        for (PostItem postItem : selectedPosts) {
            GalleryMediaData item = new GalleryMediaData();
            if (postItem.getItemType() == 1 || postItem.getItemType() == 2) {
                item.setRotation(0);
                item.setFilePath(postItem.getAttachKey());
            } else if (postItem.getItemType() == 3) {
                item.setRotation(1);
                item.setOriginalPath(postItem.getAttachKey());
                item.setThumbnailPath(postItem.getAttachKey());
            }
            galleryItems.add(item);
        }
        return galleryItems;
    }

    /**
     * Reads the picked items from the "multiPhotoInfoList" extra. Any earlier load task is
     * cancelled so that only the newest selection is copied and uploaded.
     */
    public void handleImagePickerResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) // 취소
            return;

        Bundle b = data.getExtras();
        if (b == null)
            return;

        ArrayList<MediaItem> mediaItems = (ArrayList<MediaItem>) b.get("multiPhotoInfoList");
        if (mediaItems == null) {
            return;
        }

        if (listener != null) {
            // Loading is switched off again by MultiPhotoLoadTask when it finishes or is
            // cancelled.
            listener.setLoading(true);
        }

        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new MultiPhotoLoadTask(mediaItems);
        loadTask.execute();
    }

    /**
     * 설명 : 제목바 타이틀 설정 메서드
     */
    private void setupTitleBar(View rootView) {
        // A named album shows its name and its own total count. This count is later replaced by
        // the server total in handleLoadResult. Without a name, the show-all title is used.
        titleView = rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        countView = rootView.findViewById(R.id.tv_dontalk_title_bar_subtext);
        countView.setVisibility(View.VISIBLE);

        if (albumInfo != null && albumInfo.getAlbumName() != null) {
            titleView.setText(albumInfo.getAlbumName());
            countView.setText(String.valueOf(albumInfo.getTotalCount()));
        } else {
            titleView.setText(R.string.btn_moim_album_show_all);
        }
        setupBackButton(rootView);
        setupAddButton(rootView);
        setupMenuButton(rootView);
        setupSettingButton(rootView);
    }

    /**
     * In select mode the back arrow only leaves that mode. When no listener is set the tap does
     * nothing, even in select mode.
     */
    private void setupBackButton(View rootView) {
        View v = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null)
                    return;

                if (mode == 1) {
                    switchMode(0);
                } else {
                    listener.onBack();
                }
            }
        });
    }

    /**
     * Only non-managers see the add button. A tap goes to onAddClicked, which enters select mode
     * or saves the selection.
     */
    private void setupAddButton(View rootView) {
        addButton = rootView.findViewById(R.id.view_dontalk_title_bar_add_btn);
        addIcon = rootView.findViewById(R.id.view_dontalk_title_bar_add_icon);
        if (isAlbumManager()) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            addIcon.setBackgroundResource(R.drawable.tm_ic_com_select_selector);
            addButton.setOnClickListener(this::onAddClicked);
        }
    }

    /**
     * The menu button is hidden when a named album is shown and visible in the all-albums view.
     */
    private void setupMenuButton(View rootView) {
        menuButton = rootView.findViewById(R.id.view_dontalk_title_bar_menu);
        boolean isMainAlbum = (albumInfo != null && albumInfo.getAlbumName() != null);
        if (isMainAlbum) {
            menuButton.setVisibility(View.GONE);
        } else {
            menuButton.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_dontalk_title_bar_menu_icon).setBackgroundResource(R.drawable.tm_ic_com_list_selector);
            menuButton.setOnClickListener(this::onMenuClicked);
        }
    }

    /**
     * Only managers see this button. The first tap enters select mode, and a tap in select mode
     * opens the save, move and delete options. Either action runs only when AppUtils.tryLockBusy()
     * returns true and an activity is attached.
     */
    private void setupSettingButton(View rootView) {
        settingButton = rootView.findViewById(R.id.view_dontalk_title_bar_set);
        settingIcon = rootView.findViewById(R.id.view_dontalk_title_bar_set_icon);

        if (isAlbumManager()) {
            settingButton.setVisibility(View.VISIBLE);
            settingIcon.setBackgroundResource(R.drawable.tm_ic_com_set_selector);
            settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.tryLockBusy() && getActivity() != null) {
                        if (mode == 0) {
                            switchMode(1);
                        } else {
                            showPostOptions();
                        }
                    }
                }
            });
        } else {
            settingButton.setVisibility(View.GONE);
        }
    }

    /**
     * 설명 : Refresh 레이아웃 설정 메서드
     */
    private void setupRefreshLayout(View rootView) {
        // Pull to refresh reloads the album list first, and that reload then loads the first page
        // of items.
        refreshLayout = (CustomSwipeRefreshLayout) rootView.findViewById(R.id.srl_moim_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isDetached() || destroyed) return;
                reloadAlbums();
            }
        });
    }

    /**
     * 설명 : 리스트뷰 설정 메서드
     */
    private void setupRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_moim_recycler);
        // Change animations are turned off on the next line. Each selection toggle redraws the
        // whole range with notifyItemRangeChanged, and without this every cell would cross-fade.
        recyclerView.setHasFixedSize(false);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isDetached() || destroyed) {
                    return;
                }
                if (recyclerView.getLayoutManager() == null) {
                    return;
                }
                if (MoimAlbumDetailFragment.this.recyclerView.getAdapter() == null)
                    return;
                // No further pages are requested once the last page reported no next page, or
                // before any page has arrived.
                if (pageInfo == null || pageInfo.isHasNextPage() == false)
                    return;

                // Trace: with an adapter count of 61, totalItemCount is 60, so a next-page load is
                // asked for once the last visible position reaches 40. loadAlbumItems drops the
                // call while a load is running.
                int totalItemCount = MoimAlbumDetailFragment.this.recyclerView.getAdapter().getItemCount() - 1;
                int lastItem = ((SpannedGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                if (lastItem >= (totalItemCount - 20)) {
                    loadAlbumItems(false);
                }
            }
        });

        // Three columns with a 1.0 aspect ratio. Span sizes come from the adapter, with a 1x1
        // fallback while the adapter is null, for example after onDestroy.
        recyclerView.setLayoutManager(new SpannedGridLayoutManager(new SpannedGridLayoutManager.SpanSizeProvider() {
            @Override
            public SpannedGridLayoutManager.SpanSize getSpanSize(int position) {
                if (adapter == null) {
                    return new SpannedGridLayoutManager.SpanSize(1, 1, false);
                } else {
                    return adapter.getSpanSize(position);
                }
            }
        }, 3, 1.0F));

        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext()));

        // The adapter must exist before it is attached, because the layout manager's span provider
        // and the scroll listener both read it.
        setupAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void setupAdapter() {
        // The adapter is built on the fragment's own posts list, so later clears and appends go
        // through the same list.
        adapter = new PostAlbumGridAdapter(posts);
        adapter.setAlbumInfos(albumInfos);
        adapter.setListener(new PostAlbumGridAdapter.PostAlbumGridListener() {


            @Override
            public void onAlbumTapped(int pos) {
                if (isDetached() || destroyed) return;
                // Taps are ignored while an upload is in progress. Otherwise the tap is handled,
                // and the button enabled state is refreshed for the new selection.
                if (isUploading()) {
                    return;
                }
                handleItemClick(pos);

                updateButtons();
            }

            @Override
            public void onAlbumLocked(int readAuth, int writeAuth) {
                showAuthDeficientDialog(readAuth, writeAuth);
            }

            // Answers true exactly when no album is set.
            @Override
            public boolean isSelectMode() {
                return albumInfo == null;
            }
        });
    }

    private void setupEmptyView(View rootView) {
        emptyView = (TextView) rootView.findViewById(R.id.tv_moim_list_empty_view_layout_comment);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The upload view starts IDLE. Its upload action resumes the pending batch, skipping items
     * already uploaded. Its cancel action stops the task and asks whether to retry.
     */
    private void setupUploadView(View v) {
        uploadView = (MoimPostUploadView) v.findViewById(R.id.v_moim_album_upload);
        uploadView.setStatus(PostUploadManager.UploadState.IDLE);
        uploadView.setData(moimIdx);
        uploadView.setIOnMoimPostUploadViewCallback(new MoimPostUploadView.PostUploadCallback() {
            @Override
            public void onUpload() {
                if (pendingPosts == null) {
                    return;
                }
                startUpload(pendingPosts, true);
            }

            @Override
            public void onCancel() {
                showFailedPostDialog(false);
            }
        });
    }

    /**
     * 설명 : 앨범 리스트 리로드 메서드
     */
    private void reloadAlbums() {
        // Fetches the album list for "readAuth" and stops the pull spinner. When data or its list
        // is null, it returns and leaves the items as they are. Otherwise it replaces the
        // adapter's album list and loads the first page again with the spinner on.
        MoimRepository.Companion.getInstance().getAlbum(getActivity(), moimIdx, "readAuth", new MoimRepository.AlbumCallback() {
            @Override
            public void onResult(MoimAlbum data, int error) {
                if (isDetached() || destroyed) return;
                refreshLayout.setRefreshing(false);
                if (data == null || data.getAlbumList() == null) {
                    return;
                }

                albumInfos = data.getAlbumList();
                adapter.setAlbumInfos(albumInfos);
                refreshLayout.setRefreshing(true);
                loadAlbumItems(true);
            }
        });
    }

    /**
     * Members who have not joined get a toast. Otherwise the first tap enters select mode, and a
     * tap in select mode saves the selection.
     */
    private void onAddClicked(View view) {
        if (!MoimUtils.isJoined(moimIdx)) {
            AppUtils.showToastMessage(getActivity(), getString(R.string.moim_not_join_toast_message), Toast.LENGTH_SHORT);
            return;
        }

        if (mode == 0) {
            switchMode(1);
        } else {
            saveSelected();
        }
    }

    private void onMenuClicked(View view) {
        if (listener != null) {
            listener.showMenu();
        }
    }

    /**
     * 설명 : 어댑터에서 아이템 클릭시
     * 파라미터 : int pos
     */
    private void handleItemClick(int pos) {
        // Normal mode opens the viewer at the tapped item, and select mode toggles that item's
        // selection.
        if (isDetached() || destroyed) return;
        if (mode == 0) {
            openViewerAt(pos);
        } else if (mode == 1) {
            toggleSelection(pos);
        }
    }

    /**
     * The adapter is given the same selectedPosts list, not a copy, so it sees the toggle made
     * just below. A full range redraw then updates the check marks.
     */
    private void toggleSelection(int pos) {
        adapter.setSelectablePosts(selectedPosts);
        PostItem postItem = posts.get(pos);
        if (selectedPosts.contains(postItem)) {
            selectedPosts.remove(postItem);
        } else {
            selectedPosts.add(postItem);
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (isDetached() || destroyed) return;
                if (adapter != null) {
                    adapter.notifyItemRangeChanged(0, posts.size());
                }
            }
        });
    }

    /**
     * Leaves out posts whose read level is below the user's level, using the myAuth > getReadAuth2
     * comparison, and shifts the start index by the number of skipped posts before the tap. For
     * example, with posts A, B, C, D where B is skipped and D is tapped at position 3, the viewer
     * opens [A, C, D] at index 2. Each kept post is given the moim index.
     */
    private void openViewerAt(int pos) {
        Context context = getContext();
        if (context == null)
            return;

        int myAuth = MoimUtils.getMyAuth(context, moimIdx);

        // 읽기 권한이 없는 아이템은 뷰어에서 제외
        List<PostItem> items = new ArrayList<>();
        int index = -1;
        int skipped = 0;
        for (PostItem pi : posts) {
            index++;
            if (myAuth > adapter.getReadAuth2(pi)) {
                if (pos > index)
                    skipped++;
                continue;
            }
            pi.setMoimIdx(moimIdx);
            items.add(pi);
        }
        openViewer(items, pos - skipped);
    }

    /**
     * The list reaches the viewer through the static ContentsViewerActivity.postItems, not through
     * the intent. The start index travels as the extras count. An empty or null list opens
     * nothing.
     */
    private void openViewer(List<PostItem> postItem, int curPos) {
        if (postItem != null && !postItem.isEmpty()) {
            ContentsViewerActivity.postItems.clear();
            ContentsViewerActivity.postItems.addAll(postItem);
            PostExtras postExtras = new PostExtras();
            //콘텐츠 뷰어 모드 설정
            postExtras.setSelectedIndex(102);
            postExtras.setMoimIdx(moimIdx);
            postExtras.setCount(curPos);
            Intent intent = new Intent(getContext(), ContentsViewerActivity.class);
            intent.putExtra("extras", postExtras);

            startActivityForResult(intent, 1);
        }
    }

    /**
     * RESULT_OK reloads the first page. Code 3 sends the moim refresh broadcast, reloads, and
     * shows the delete-success toast. Every other result is ignored, as is any result when no
     * activity is attached.
     */
    public void handleViewerResult(int resultCode, Intent data) {
        if (getActivity() == null)
            return;
        switch (resultCode) {
            case Activity.RESULT_OK:
                loadAlbumItems(true);
                break;
            case 3:
                // broadcast refresh
                getActivity().sendBroadcast(new Intent(AppUtils.ACTION_MOIM_ACTIVITY_REFRESH));
                loadAlbumItems(true);
                AppUtils.showToastMessage(getContext(), getString(R.string.moim_menu_delete_success), Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the load task's worker thread. Items with neither a source attach key nor a local
     * path are skipped. Types 1 and 2 go to image preparation, 3 to video preparation and 4 to
     * general post preparation; other types are left untouched.
     */
    private void prepareItems(ArrayList<PostItem> selectedItems) {
        for (PostItem item : selectedItems) {
            if (item.getSourceAttachKey() == null && item.getLocalPath() == null) {
                continue;
            }
            switch (item.getItemType()) {
                case 2:
                case 1:
                    PostRepository.Companion.getInstance().prepareImageItem(getContext(), item);
                    break;
                case 3:
                    PostRepository.Companion.getInstance().prepareVideoItem(getContext(), item);
                    break;
                case 4:
                    PostRepository.Companion.getInstance().preparePostItemForUpload(getContext(), item);
                    break;
                default:
                    break;
            }
        }
    }

    public void refresh() {
        loadAlbumItems(true);
    }

    /**
     * Asks MoimUtils whether the current user is a manager of this moim. The title bar setup and
     * the button updates below branch on this check.
     */
    private boolean isAlbumManager() {
        return MoimUtils.isManagerUser(getContext(), moimIdx, UserInfoManager.inst().getMyUserIdx());
    }

    /**
     * Every call clears the selection, even when the mode stays the same. The adapter gets the new
     * mode before the posted redraw. The title bar layout is then chosen by mode, and the button
     * enabled state is refreshed last.
     */
    private void switchMode(int mode) {
        this.mode = mode;
        selectedPosts.clear();
        if (adapter != null) {
            adapter.setSelectMode(mode);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || destroyed) return;
                    if (adapter != null) {
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    }
                }
            });
        }
        if (mode == 0) {
            updateNormalToolbar();
        } else {
            updateSelectModeBar();
        }

        updateButtons();
    }

    /**
     * 선택삭제 모드일 때 제목바 디자인 설정하는 메소드
     */
    private void updateSelectModeBar() {
        // Select mode hides the floating and menu buttons. Managers get the more icon on the
        // setting button and the admin edit title. Others get the download icon on the add button
        // and the save title.
        floatingButton.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        if (isAlbumManager()) {
            addButton.setVisibility(View.GONE);
            settingButton.setVisibility(View.VISIBLE);
            settingIcon.setBackgroundResource(R.drawable.tm_ic_com_more_01_selector);
            titleView.setText(R.string.moim_album_detail_edit_title_for_admin);
        } else {
            settingButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            addIcon.setBackgroundResource(R.drawable.tm_ic_com_download_01_selector);
            titleView.setText(R.string.save_image);
        }
    }

    /**
     * 일반모드일 때 제목바 디자인 설정하는 메소드
     */
    private void updateNormalToolbar() {
        // Returns early when the moim info is not cached. The buttons, title and floating button
        // then keep whatever state they had.
        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (info == null) return;
        if (isAlbumManager()) {
            addButton.setVisibility(View.GONE);
            settingButton.setVisibility(View.VISIBLE);
            settingIcon.setBackgroundResource(R.drawable.tm_ic_com_set_selector);
        } else {
            settingButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            addIcon.setBackgroundResource(R.drawable.tm_ic_com_select_selector);
        }
        updateFloatingButton();
        // Title and menu button follow the same rule as in setupTitleBar and setupMenuButton.
        if (albumInfo != null && albumInfo.getAlbumName() != null) {
            titleView.setText(albumInfo.getAlbumName());
            menuButton.setVisibility(View.GONE);
        } else {
            titleView.setText(R.string.btn_moim_album_show_all);
            menuButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The visible action button is always enabled in normal mode. In select mode it is disabled
     * while nothing is selected, so save or options cannot run on an empty selection.
     */
    public void updateButtons() {
        if (isAlbumManager()) {
            if (mode == 0) {
                settingButton.setEnabled(true);
                settingIcon.setEnabled(true);
            } else if (selectedPosts.size() == 0) {
                settingButton.setEnabled(false);
                settingIcon.setEnabled(false);
            } else {
                settingButton.setEnabled(true);
                settingIcon.setEnabled(true);
            }
        } else {
            if (mode == 0) {
                addButton.setEnabled(true);
                addIcon.setEnabled(true);
            } else if (selectedPosts.size() == 0) {
                addButton.setEnabled(false);
                addIcon.setEnabled(false);
            } else {
                addButton.setEnabled(true);
                addIcon.setEnabled(true);
            }
        }
    }

    /**
     * Sends the attach indexes of the selected posts for deletion, with the host's loading overlay
     * on during the request. On success the posts leave the adapter, the screen returns to normal
     * mode and a toast confirms.
     */
    private void deletePosts() {

        if (isDetached() || destroyed) return;
        if (selectedPosts == null || selectedPosts.size() == 0) {
            return;
        }
        if (listener != null) {
            listener.setLoading(true);
        }

        ArrayList<Long> postItems = new ArrayList<>();

        for (PostItem postItem : selectedPosts) {
            postItems.add(postItem.getAttachIdx());
        }

        MoimRepository.Companion.getInstance().deleteAlbumFiles(getContext(), moimIdx, postItems, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> moimResponse) {
                if (isDetached() || destroyed) return;
                if (listener != null) {
                    listener.setLoading(false);
                }

                if (isSuccess && moimResponse.getErrorCode() == 0) {
                    if (adapter != null) {
                        // The removal must come before switchMode(0), because switchMode clears
                        // selectedPosts.
                        adapter.removePosts(selectedPosts);
                        adapter.notifyDataSetChanged();
                    }
                    switchMode(0);
                    AppUtils.showToastMessage(getContext(), getString(R.string.moim_menu_delete_success), Toast.LENGTH_SHORT);
                } else {
                    String errMsg;
                    // A failure that came without a response shows as the unknown code.
                    int errorCode = moimResponse != null ? moimResponse.getErrorCode() : ErrorCode.ERROR_CODE_UNKNOWN;
                    switch (errorCode) {
                        // These three server codes share the permission-changed delete message.
                        // Every other code is turned into a message by ErrorCode.getErrorMessage.
                        case 2070089:
                        case 2070087:
                        case 2030087:
                            errMsg = getString(R.string.moim_album_auth_changed_delete_error);
                            break;
                        default:
                            errMsg = ErrorCode.getErrorMessage(getContext(), errorCode, null);
                            break;
                    }
                    AppUtils.showToastMessage(getContext(), errMsg, Toast.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * Does nothing without a selection. Otherwise it shows three vertical choices in the order
     * save, move, delete.
     */
    private void showPostOptions() {
        if (isDetached() || destroyed) return;
        if (selectedPosts.size() == 0) {
            return;
        }

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        ArrayList<DialogItem> items = new ArrayList<>();
        items.add(createSaveItem(alertDialog));
        items.add(createMoveItem(alertDialog));
        items.add(createDeleteItem(alertDialog));
        alertDialog.setVerticalButtons(items);
        alertDialog.show();
    }

    private DialogItem createSaveItem(CustomAlertDialog alertDialog) {
        String label = getString(R.string.save_image);
        return new DialogItem(label, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                saveSelected();
            }
        });
    }

    /**
     * After dismissing, the live selectedPosts list itself, not a copy, goes to the listener.
     * Nothing happens when the selection is empty or no listener is set.
     */
    private DialogItem createMoveItem(CustomAlertDialog alertDialog) {
        String label = getString(R.string.moim_move_album);
        return new DialogItem(label, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (selectedPosts == null || selectedPosts.size() == 0) {
                    return;
                }
                if (listener == null) {
                    return;
                }
                listener.moveItems(selectedPosts);
            }
        });
    }

    private DialogItem createDeleteItem(CustomAlertDialog alertDialog) {
        String label = getString(R.string.delete);
        return new DialogItem(label, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                deletePosts();
            }
        });
    }

    /**
     * While an upload is in progress, it asks about the unfinished batch instead. Otherwise it
     * checks the album's write level: the user is refused when getWriteAuth() < myAuth, and the
     * message names both grades. For example, a write level of 500 against a user level of 700 is
     * refused.
     */
    private void showAddMenu() {
        if (isDetached() || destroyed) return;
        if (uploading) {
            showFailedPostDialog(true);
            return;
        }

        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (info == null) return;
        int myAuth = MoimUtils.getMyAuth(getContext(), moimIdx);
        MoimMenuAuth auth = null;
        if (albumInfo != null) {
            auth = albumInfo.getMenuAuth();
        }
        if (auth != null && auth.getWriteAuth() < myAuth) {
            showMessageDialog(getString(R.string.moim_menu_deficient_auth_message, MoimUtils.getGradeName(getContext(), moimIdx, myAuth), MoimUtils.getGradeName(getContext(), moimIdx, auth.getWriteAuth())));
            return;
        }

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        ArrayList<DialogItem> items = new ArrayList<>();
        items.add(createAddImageItem(alertDialog));
        items.add(createAddVideoItem(alertDialog));
        alertDialog.setVerticalButtons(items);
        alertDialog.show();
    }

    /**
     * Dismisses the options dialog and then opens the image picker.
     */
    private DialogItem createAddImageItem(CustomAlertDialog alertDialog) {
        String label = getString(R.string.moim_album_add_image);
        return new DialogItem(label, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                openImagePicker();
            }
        });
    }

    /**
     * Dismisses the options dialog and then opens the single-video picker.
     */
    private DialogItem createAddVideoItem(CustomAlertDialog alertDialog) {
        String label = getString(R.string.moim_album_add_video);
        return new DialogItem(label, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                openVideoPicker();
            }
        });
    }

    /**
     * Up to 50 items with GIFs allowed. Both pickers use request code 2, so both results reach
     * handleImagePickerResult.
     */
    private void openImagePicker() {
        if (getActivity() == null)
            return;

        Intent intent = new Intent(getContext(), ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 50);
        intent.putExtra("isGifEnable", true);
        intent.putExtra("mImageMode", 6);
        startActivityForResult(intent, 2);
    }

    /**
     * Limited to one item with GIFs off and media type 1.
     */
    public void openVideoPicker() {
        if (getActivity() == null)
            return;

        Intent intent = new Intent(getActivity(), ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("isGifEnable", false);
        intent.putExtra("mImageMode", 6);
        intent.putExtra("mediaType", 1);
        startActivityForResult(intent, 2);
    }

    /**
     * Opens the membership join screen only when the moim info is cached and getAceUseFlag() is
     * not 0.
     */
    private void openMembershipJoin() {
        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (info == null) return;
        if (info.getAceUseFlag() == 0) return;

        Intent intent = new Intent(getContext(), MoimMembershipJoinActivity.class);
        intent.putExtra(MainActivity.KEY_MOIM_IDX, moimIdx);
        startActivity(intent);
    }

    /**
     * A refresh clears pageInfo so the request carries no cursor and returns the first page. A
     * next-page load sends the stored end cursor and shows the adapter's progress cell. The
     * callback stops both indicators, applies the result or the error, and only then clears
     * loading.
     */
    private void loadAlbumItems(final boolean isRefresh) {
        if (isDetached() || destroyed) {
            return;
        }

        if (adapter == null) {
            return;
        }

        if (loading) {
            return;
        }

        // Without a network the call ends with a toast before loading is set, so a later call can
        // still run.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            AppUtils.showToastMessage(getContext(), getString(R.string.network_error), Toast.LENGTH_SHORT);
            return;
        }

        loading = true;

        // Album index 0 is sent when no album is set.
        long albumId = albumInfo != null ? albumInfo.getAlbumIdx() : 0;

        if (!isRefresh) {
            if (pageInfo != null && !pageInfo.isHasNextPage()) {
                return;
            }

            // 다음 페이지 로딩 시에만 progress 표시
            adapter.setShowProgress(true);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || destroyed) return;
                    if (adapter != null) {
                        adapter.notifyItemChanged(adapter.getPostCount());
                    }
                }
            });
        } else {
            refreshLayout.setRefreshing(true);
            pageInfo = null;
        }

        // Read after the refresh branch may have reset pageInfo, so a refresh always sends a null
        // cursor.
        final String endCursor = pageInfo != null ? pageInfo.getStrEndCursor() : null;
        MoimRepository.Companion.getInstance().getAlbumFiles(getActivity(), moimIdx, albumId, endCursor, pageSize, true, new MoimRepository.PostCallback() {
            @Override
            public void onResult(boolean isSuccess, List<? extends PostItem> posts, PageInfo pageInfo, int error) {
                if (isDetached() || destroyed) return;
                refreshLayout.setRefreshing(false);
                if (adapter != null) {
                    adapter.setShowProgress(false);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isDetached() || destroyed) return;
                            if (adapter != null) {
                                adapter.notifyItemChanged(adapter.getPostCount());
                            }
                        }
                    });
                }

                if (isSuccess && error == 0) {
                    // The result is copied into a new ArrayList before being handed on, because
                    // handleLoadResult takes a list of PostItem.
                    handleLoadResult(new ArrayList<>(posts), pageInfo, isRefresh);
                } else {
                    handleLoadError(error, isRefresh);
                }
                loading = false;
            }
        });

    }

    /**
     * On a refresh the old posts and selection are cleared so stale items do not stay on screen.
     * An error on a next-page load keeps what is already shown.
     */
    private void handleLoadError(int error, boolean isRefresh) {
        if (isDetached() || destroyed) return;
        if (isRefresh) {
            selectedPosts.clear();
            posts.clear();
            adapter.notifyDataSetChanged();
        }
        ErrorCode.onShowErrorToast(getContext(), error, null);
        updateEmptyState();
    }

    /**
     * Stores the new page info for the next cursor. A refresh empties posts and the selection
     * first. New posts are inserted after the old count; for example, 31 shown plus a page of 31
     * notifies an insert at 31 of 31 items. The count text shows the server total.
     */
    private void handleLoadResult(List<PostItem> posts, PageInfo pageInfo, boolean isRefresh) {
        if (isDetached() || destroyed) return;
        this.pageInfo = pageInfo;

        if (isRefresh) {
            selectedPosts.clear();
            this.posts.clear();
            adapter.notifyDataSetChanged();
        }
        if (posts != null) {
            int startPost = adapter.getPostCount();
            this.posts.addAll(posts);
            adapter.notifyItemRangeInserted(startPost, posts.size());
        }
        countView.setText(String.valueOf(pageInfo.getTotalCount()));
        updateEmptyState();

    }

    /**
     * An empty list hides the count and shows the empty text; a non-empty list does the reverse.
     */
    private void updateEmptyState() {
        if (posts == null || posts.size() == 0) {
            countView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);               // 포스트가 없으면 텍스트 보여줌
        } else {
            countView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);                 // 포스트가 있으면 텍스트 숨김
        }
    }

    /**
     * The floating button appears only for joined members who may write in the moim. Its tap
     * starts the upload flow.
     */
    private void updateFloatingButton() {
        if (MoimUtils.isJoined(moimIdx)) {
            if (MoimUtils.canWriteInMoim(getActivity(), moimIdx)) {

                floatingButton.setVisibility(View.VISIBLE);
                floatingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSaveRequested();
                    }
                });
            } else {
                floatingButton.setVisibility(View.GONE);
            }
        } else {
            floatingButton.setVisibility(View.GONE);
        }
    }

    /**
     * While an upload is in progress, it asks about the unfinished batch instead of starting a new
     * one.
     */
    private void onSaveRequested() {
        if (isDetached() || destroyed) return;
        if (uploading) {
            showFailedPostDialog(true);
            return;
        }
        fetchWriteAuthAlbums();
    }

    /**
     * Fetches the albums the user may write to, with the host's loading overlay on. Null data or a
     * non-zero error returns silently. A null list shows a generic error. With no album set, or
     * album index 0, the add menu opens directly. Otherwise the current album must appear in the
     * list, or a no-permission toast is shown.
     */
    private void fetchWriteAuthAlbums() {
        if (isDetached() || destroyed) return;

        if (!AppUtils.isNetworkAvailable(getContext())) {
            AppUtils.showToastMessage(getContext(), getString(R.string.network_error), Toast.LENGTH_SHORT);
            return;
        }

        if (listener != null) {
            listener.setLoading(true);
        }
        MoimRepository.Companion.getInstance().getAlbum(getContext(), moimIdx, "writeAuth", new MoimRepository.AlbumCallback() {
            @Override
            public void onResult(MoimAlbum data, int error) {
                if (isDetached() || destroyed) return;
                if (listener != null) {
                    listener.setLoading(false);
                }

                if (data == null) {
                    return;
                }
                if (error != 0) {
                    return;
                }

                // This replaces the albumInfos field with the write-auth list.
                albumInfos = data.getAlbumList();
                if (albumInfos == null) {
                    String errMsg = ErrorCode.getErrorMessage(getContext(), -1, null);
                    AppUtils.showToastMessage(getContext(), errMsg, Toast.LENGTH_SHORT);
                    return;
                }

                if (albumInfo == null || albumInfo.getAlbumIdx() == 0) {
                    showAddMenu();
                } else {
                    boolean exist = false;

                    for (MoimAlbumInfo each : albumInfos) {
                        if (albumInfo.getAlbumIdx() == each.getAlbumIdx()) {
                            exist = true;
                            break;
                        }
                    }

                    if (exist) {
                        showAddMenu();
                    } else {
                        String errMsg = getContext().getString(R.string.moim_can_not_upload_media_authority);
                        AppUtils.showToastMessage(getContext(), errMsg, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * A fresh start (resume false) resets the batch state and counts the whole batch. A resume
     * keeps totalCount and uploadedPosts, and removeAll below takes finished items out of the
     * stored list itself. For example, a batch of 5 with 2 finished resumes with 3 pending.
     */
    private void startUpload(ArrayList<PostItem> pendingPosts, boolean resume) {
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }

        if (!resume) {
            this.pendingPosts = null;
            uploadedPosts = null;
            totalCount = pendingPosts.size();
        }
        this.pendingPosts = pendingPosts;

        if (uploadedPosts != null) {
            pendingPosts.removeAll(uploadedPosts);
        }

        // The batch is already stored when the network check fails, so the upload view's retry can
        // resume it.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            AppUtils.showToastMessage(getContext(), getString(R.string.network_error), Toast.LENGTH_SHORT);
            uploadView.setStatus(PostUploadManager.UploadState.FAIL);
            return;
        }

        // Shows the upload view and blocks the setting button before the task starts.
        setUploadingState(true);

        uploadView.setStatus(PostUploadManager.UploadState.UPLOADING);
        uploadView.setTotalCount(totalCount);
        uploadTask = new MediaUploadTask(getContext(), new MediaUploadTask.UploadCallback() {
            @Override
            public void onProgress(PostItem post, int progress, int index, int total) {
                // Progress is counted over the whole batch. With a total of 5 and 3 pending, index
                // 0 of this run reports as item 2 of 5.
                int overall = totalCount - MoimAlbumDetailFragment.this.pendingPosts.size() + index;
                updateUploadProgress(progress, overall, totalCount);

                // A post counts as uploaded on its 100 percent report. It is added only once, even
                // if 100 is reported again.
                if (progress == 100) {
                    if (uploadedPosts == null) {
                        uploadedPosts = new ArrayList<>();
                    }
                    if (!uploadedPosts.contains(post)) {
                        uploadedPosts.add(post);
                    }
                }
            }

            @Override
            public void onSuccess(ArrayList<PostItem> mediaItems) {
                // Sends the posts collected from progress reports, not the list passed to
                // onSuccess.
                uploadPosts(uploadedPosts);
            }

            @Override
            public void onError(int error) {
                // Error 11000 is shown as ENCODE_FAIL and any other error as UPLOAD_FAIL. The
                // toast then follows from that status.
                if (error == 11000) {
                    uploadView.setStatus(PostUploadManager.UploadState.ENCODE_FAIL);
                } else {
                    uploadView.setStatus(PostUploadManager.UploadState.UPLOAD_FAIL);
                }

                PostUploadManager.showErrorToast(getContext(), uploadView.getStatus(), error);
            }
        });

        // Runs on the shared BackgroundExecutor with the pending list as its only parameter.
        uploadTask.executeOnExecutor(BackgroundExecutor.executor, this.pendingPosts);
    }

    private void updateUploadProgress(int curProgress, int overallIndex, int total) {
        uploadView.updateProgress(curProgress, overallIndex, total);
    }

    /**
     * Registers the uploaded files with the server as album posts. An empty list marks FAIL
     * without a request. Success marks COMPLETE, ends the upload state and reloads the first page.
     * A failure marks FAIL and keeps the batch, so the upload view can resume it.
     */
    private void uploadPosts(ArrayList<PostItem> posts) {
        if (isDetached() || destroyed) return;
        if (posts == null || posts.size() == 0) {
            uploadView.setStatus(PostUploadManager.UploadState.FAIL);
            return;
        }

        setUploadingState(true);

        List<Map<String, Object>> maps = PostRepository.Companion.getInstance().toPostItemMaps(posts);
        MoimRepository.Companion.getInstance().postAlbumFiles(getContext(), moimIdx, maps, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> moimResponse) {
                if (isDetached() || destroyed) return;
                if (moimResponse == null) {
                    uploadView.setStatus(PostUploadManager.UploadState.FAIL);
                    return;
                }

                if (isSuccess && moimResponse.getErrorCode() == 0) {
                    uploadView.setStatus(PostUploadManager.UploadState.COMPLETE);
                    setUploadingState(false);
                    loadAlbumItems(true);
                } else {
                    uploadView.setStatus(PostUploadManager.UploadState.FAIL);

                    String errMsg;
                    // Same three permission-changed codes as in deletePosts, here mapped to the
                    // posting message.
                    switch (moimResponse.getErrorCode()) {
                        case 2070089:
                        case 2070087:
                        case 2030087:
                            errMsg = getString(R.string.moim_album_auth_changed_posting_error);
                            break;
                        default:
                            errMsg = ErrorCode.getErrorMessage(getContext(), moimResponse.getErrorCode(), null);
                            break;
                    }
                    AppUtils.showToastMessage(getContext(), errMsg, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Select mode is left first, so an upload never runs beside a selection. Ending the upload
     * hides the view, drops the batch and resets the status to IDLE. The flag is set last.
     */
    private void setUploadingState(boolean uploading) {
        if (mode == 1) {
            switchMode(0);
        }

        uploadView.setVisibility(uploading ? View.VISIBLE : View.GONE);
        settingButton.setEnabled(!uploading);
        if (uploading == false) {
            pendingPosts = null;
            uploadedPosts = null;
            uploadView.setStatus(PostUploadManager.UploadState.IDLE);
        }
        this.uploading = uploading;
    }

    /**
     * Stops any running task and marks the view CANCEL. The positive choice resumes the stored
     * batch. The negative choice discards it and, when repost is true, goes straight back into the
     * add flow.
     */
    private void showFailedPostDialog(final boolean repost) {
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }

        uploadView.setStatus(PostUploadManager.UploadState.CANCEL);

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
        alertDialog.setDualButtons(getString(R.string.wibeetalk_moim_fail_post_exist_noti), null, getString(R.string.cancel), getString(R.string.ok), new DialogButtonListener() {
            @Override
            public void onPositive() {
                startUpload(pendingPosts, true);
                alertDialog.dismiss();
            }

            @Override
            public void onNegative() {
                alertDialog.dismiss();
                setUploadingState(false);

                if (repost) {
                    onSaveRequested();
                }
            }
        });
        alertDialog.show();
    }

    private boolean isUploading() {
        return uploading;
    }

    /**
     * Picks the dialog from the read level and the member grade, and shows nothing when the moim
     * info is not cached. For example, readAuth 750 with memberGrade 900 fails the first test,
     * since 750 is not above 800, and passes the second. With the moim flag set, that case offers
     * a join button whose negative callback opens the membership screen. All other cases show a
     * single OK button.
     */
    private void showAuthDeficientDialog(int readAuth, int memberGrade) {

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (info == null) return;

        String message = getString(R.string.moim_menu_deficient_auth_message, MoimUtils.getGradeName(getContext(), moimIdx, readAuth), MoimUtils.getGradeName(getContext(), moimIdx, memberGrade));

        if (readAuth > 800 && memberGrade >= 800) {
            alertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } else if (readAuth > 700 && memberGrade >= 700) {
            if (info.getAceUseFlag() == 0) {
                alertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                alertDialog.setDualButtons(message, null, getString(R.string.cancel), String.format(getString(R.string.moim_auth_join_charge_member), MoimUtils.getGradeName(getActivity(), moimIdx, 700)), new DialogButtonListener() {
                    @Override
                    public void onPositive() {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onNegative() {
                        alertDialog.dismiss();
                        openMembershipJoin();
                    }
                });
            }
        } else {
            alertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }

        alertDialog.show();
    }

    /**
     * A single OK button that only dismisses the dialog.
     */
    private void showMessageDialog(String message) {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
        alertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Copies picked media into app storage and builds PostItems on a worker thread, then starts a
     * fresh upload on the main thread. The host's loading overlay is switched off both when it
     * finishes and when it is cancelled.
     */
    private class MultiPhotoLoadTask extends AsyncTask<Void, Void, ArrayList<PostItem>> {
        private ArrayList<MediaItem> mediaItems = new ArrayList<>();

        MultiPhotoLoadTask(ArrayList<MediaItem> mediaItems) {
            // A null or empty input leaves the task's own list empty. doInBackground then returns
            // no items and no upload starts.
            if (mediaItems != null && mediaItems.size() != 0) {
                this.mediaItems.addAll(mediaItems);
            }
        }

        @Override
        protected ArrayList<PostItem> doInBackground(Void... voids) {
            if (mediaItems == null)
                return new ArrayList<>();

            ArrayList<PostItem> items = new ArrayList<>();
            for (MediaItem media : mediaItems) {
                // Returns the items built so far when the fragment is gone or the task was
                // cancelled. Returning here also skips prepareItems.
                if (isDetached() || destroyed) return items;
                if (getContext() == null) return items;
                if (isCancelled()) {
                    return items;
                }
                // Media without a path are skipped and produce no item.
                if (media.getPath() == null || media.getPath().isEmpty()) {
                    continue;
                }

                // 원본을 앱 전용 폴더로 복사해서 업로드
                File cacheDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // Each file is copied into the app's external pictures folder under the current
                // time in milliseconds and its place in the batch, so copies made within one
                // millisecond keep apart. The item then points at the copy, not the original.
                File origin = new File(media.getPath());
                File cache = new File(cacheDir + File.separator + System.currentTimeMillis() + "_" + items.size());

                // After copying, the media item's own path is set to the copy.
                ImageUtils.copyFile(origin.getAbsolutePath(), cache.getAbsolutePath());
                media.setPath(cache.getPath());

                PostItem item = new PostItem();
                // A GIF or media type 2 becomes item type 2, type 0 becomes 1, and type 1 becomes
                // 3. Any other type keeps the item's default type.
                if (media.isGif() || media.getMediaType() == 2) {
                    item.setItemType(2);
                } else if (media.getMediaType() == 0) {
                    item.setItemType(1);
                } else if (media.getMediaType() == 1) {
                    item.setItemType(3);
                }

                item.setLocalPath(cache.getAbsolutePath());
                // Album index -1 is used when no album is set.
                item.setAlbumIdx(albumInfo != null ? albumInfo.getAlbumIdx() : -1L);

                items.add(item);
            }

            // Preparation runs here on the worker thread, after every file has been copied.
            prepareItems(items);

            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<PostItem> selectedItems) {
            super.onPostExecute(selectedItems);
            if (isDetached() || destroyed) return;
            if (listener != null) {
                listener.setLoading(false);
            }
            // Nothing is uploaded when no items came back.
            if (selectedItems == null || selectedItems.size() == 0) return;

            // Starts a fresh batch, which resets the counts and any earlier upload state.
            startUpload(selectedItems, false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (listener != null) {
                listener.setLoading(false);
            }
        }
    }
}
