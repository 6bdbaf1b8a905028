/*
 * Shows the file posts of one moim in a paged ListView and lets the user open, save or jump to the
 * post behind each file. onCreateView wires the views and starts the first load. loadPosts asks
 * MoimRepository.getFiles for 50 items after the stored cursor, and its callback fills postItems,
 * stores the new PageInfo and notifies PostAdapter, which reads postItems directly.
 * Swipe-to-refresh and near-end scrolling call loadPosts again, and requestGeneration lets a
 * refresh discard page results sent before it. Opening an uncached post hands off to
 * OpenPostCallback, which reads this fragment's fields, including its detached flag.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.moim.activity.MoimPostDetailActivity;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class MoimFileBoxFragment extends Fragment {
    PostAdapter adapter;
    ListView listView;
    View progressBar, footerView, footerLayout;
    CustomSwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyView;

    /**
     * loading is set for the first load and for swipe refreshes, and loadingMore for
     * scroll-triggered page loads; onLoadFinished clears both together.
     */
    boolean loading = false;
    boolean loadingMore = false;
    /**
     * Set in onDetach and never cleared; the item click handler, openPost and both post callbacks
     * check it because their results can arrive after the fragment has left its activity.
     */
    boolean detached = false;
    /**
     * Bumped by every refresh; each getFiles callback keeps the value that was current when it was
     * sent and is dropped if a later refresh has bumped it since.
     */
    int requestGeneration = 0;

    long moimIdx = 0;
    /**
     * Cursor state from the last successful load; null before the first result and while a refresh
     * is in flight, which also blocks scroll-triggered loads in that window.
     */
    PageInfo pageInfo;
    ArrayList<PostItem> postItems = new ArrayList<>();
    ViewVisibilityListener visibilityListener = null;

    /**
     * Runs for every current getFiles result, success or failure. Both loading flags are cleared and the
     * footer spinner is removed even when the request fails, and a failure leaves postItems
     * unchanged.
     */
    private void onLoadFinished() {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(View.GONE);
        }
        swipeRefreshLayout.setRefreshing(false);
        listView.removeFooterView(footerView);
        loading = false;
        loadingMore = false;
    }
    private void setupTitleBar(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        textView.setText(getString(R.string.dontalk_filebox_title));

        View backView = view.findViewById(R.id.view_dontalk_title_bar_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the back stack, or does nothing once the fragment is detached or has no
                // fragment manager.
                if (isDetached()) return;
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * Marks the request as a page load so showFooter attaches the list footer, then continues from
     * the stored end cursor.
     */
    private void loadMore() {
        loadingMore = true;
        loadPosts(false);
    }

    /**
     * Called only after a successful load, so a failed first load leaves the empty text GONE as
     * set in onCreateView, while an empty successful result shows it.
     */
    private void updateEmptyView() {
        if ((postItems!= null) && (postItems.size() != 0)) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With refresh, the generation is bumped and the cursor dropped so the first page is fetched
     * and replaces postItems; without it, the current generation and stored end cursor are reused
     * and the result is appended. A page load is skipped when the last PageInfo has no next page.
     */
    private void loadPosts(final boolean refresh) {
        String endCursor = null;
        // Kept so a failed refresh can restore the cursor it cleared, letting paging resume after
        // the items still shown.
        final PageInfo previousPageInfo = pageInfo;
        // Example: with requestGeneration at 3, a page load sends 3; a refresh started before that
        // result arrives sends 4, so the page result no longer matches and is ignored.
        final int generation = refresh ? ++requestGeneration : requestGeneration;
        if (!refresh) {
            if ((pageInfo != null) && !pageInfo.isHasNextPage()) {
                return;
            }
        } else {
            pageInfo = null;
        }

        if (pageInfo != null) {
            endCursor = pageInfo.getStrEndCursor();
        }

        showFooter();
        MoimRepository.Companion.getInstance().getFiles(moimIdx, endCursor, 50, new MoimRepository.PostCallback() {
            @Override
            public void onResult(boolean isSuccess, List<? extends PostItem> postList, PageInfo pageInfo, int errorCode) {
                // Stale results return before onLoadFinished, so the flags and footer are left for
                // the current request to clear.
                if (generation != requestGeneration) return;
                onLoadFinished();

                if (isSuccess) {
                    if (refresh) {
                        postItems.clear();
                    }
                    if (postList != null) {
                        postItems.addAll(postList);
                    }

                    MoimFileBoxFragment.this.pageInfo = pageInfo;

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    updateEmptyView();
                } else if (refresh) {
                    MoimFileBoxFragment.this.pageInfo = previousPageInfo;
                }
            }
        });
    }

    private void showFooter() {
        // The first load and refreshes set loading, so they change nothing here and rely on the
        // footer added in onCreateView or the swipe spinner.
        if (loading) {
            return;
        }

        if (loadingMore) {
            // Removing first keeps the footer from being attached twice.
            listView.removeFooterView(footerView);
            listView.addFooterView(footerView);
        } else {
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(View.VISIBLE);
            }
        }
    }

    /**
     * A post already in the PostRepository cache opens at once with needRefresh true; otherwise
     * the footer progress layout is shown and the post is fetched, with OpenPostCallback deciding
     * where to go.
     */
    public void openPost(final long moimIdx, final long postIdx) {
        if (getActivity() == null) return;
        if (detached) return;

        if (PostRepository.Companion.getInstance().getPost(postIdx) != null) {
            startPostDetail(moimIdx, postIdx, true);
        } else {
            footerLayout.setVisibility(View.VISIBLE);

            FragmentActivity activity = getActivity();
            PostRepository.Companion.getInstance().loadPostDetail(postIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), null, 0L, new OpenPostCallback(MoimFileBoxFragment.this, activity, moimIdx, postIdx));
        }
    }

    public void startPostDetail(final long moimIdx, final long postIdx, final boolean needRefresh) {
        Intent intent = new Intent(getActivity(), MoimPostDetailActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra(MainActivity.EXTRA_POST_IDX, postIdx);
        // This is true only when the post came from the PostRepository cache.
        intent.putExtra("needRefreshPost", needRefresh);
        startActivity(intent);
    }

    /**
     * Must be called before the view is created, because onCreateView sends the first load with
     * this value; it stays 0 otherwise.
     */
    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moim_list_view_layout, container, false);
        // Passing null still makes the root clickable, so touches stop here instead of reaching
        // views behind the fragment.
        view.setOnClickListener(null);

        setupTitleBar(view);
        listView = (ListView) view.findViewById(R.id.lv_moim_list);
        if (getActivity() != null) {
            int paddingV = AppUtils.dpToPx(getActivity(), 6.0F);
            listView.setPadding(0, paddingV, 0, paddingV);
            listView.setClipToPadding(false);
        }

        adapter = new PostAdapter();

        swipeRefreshLayout = (CustomSwipeRefreshLayout) view.findViewById(R.id.srl_moim_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loading = true;
                loadPosts(true);
            }
        });

        progressBar = view.findViewById(R.id.custom_progressbar);

        emptyView = view.findViewById(R.id.tv_moim_list_empty_view_layout_comment);
        emptyView.setText(getString(R.string.wibeetalk_moim_list_empty_album_comment_for_file));
        emptyView.setVisibility(View.GONE);

        footerView  = inflater.inflate(R.layout.moim_footer_progressbar_layout, null);
        footerLayout = footerView.findViewById(R.id.ll_moim_footer_progressbar);
        // The footer is attached before setAdapter and serves as the first load's spinner until
        // onLoadFinished removes it.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        // Set before the call so showFooter leaves the footer alone and the request is treated as
        // a refresh.
        loading = true;
        loadPosts(true);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (adapter == null) return;
                // Request the next page once the list is within 20 items of its end.
                if (firstVisibleItem >= adapter.getCount() - visibleItemCount - 20) {
                    // With 50 loaded items and 10 visible, a load starts once firstVisibleItem
                    // reaches 20; loadingMore blocks a second one, and a null pageInfo blocks any.
                    if (!loadingMore) {
                        if ((pageInfo != null) && pageInfo.isHasNextPage()) {
                            loadMore();
                        }
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!AppUtils.tryLockBusy()) return;
                if (detached) return;
                if (adapter == null) return;
                // The footer row, when attached, sits at position getCount(), so taps on it are
                // ignored here.
                if (adapter.getCount() <= position) return;

                final PostItem postItem = adapter.getItem(position);
                if (postItem == null) return;

                // Each option closes the dialog first; the first two pass the attach key, file
                // name and the bucket name from AppPreferences to PostRepository's two download
                // dialogs, and the third opens the post.
                CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                dialog.setButtonItems(new DialogItem(getString(R.string.dongwon_moim_file_open), null, false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        String room = AppPreferences.getInstance().getAwsMoimPostsBucket(getActivity());
                        PostRepository.Companion.getInstance().showPostDownloadDialog(getActivity(), getFragmentManager(), postItem.getAttachKey(), postItem.getFileName(), room);
                    }
                }),
                new DialogItem(getString(R.string.dongwon_moim_file_save), null, false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        String room = AppPreferences.getInstance().getAwsMoimPostsBucket(getActivity());
                        PostRepository.Companion.getInstance().showPostContentsDownloadDialog(getActivity(), getFragmentManager(), postItem.getAttachKey(), postItem.getFileName(), room);
                    }
                }),
                new DialogItem(getString(R.string.dongwon_moim_file_show_original), null, false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        long postIdx = postItem.getPostIdx();
                        openPost(moimIdx, postIdx);
                    }
                }));
                dialog.show();
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    /**
     * Reads postItems directly, so each change to that list needs notifyDataSetChanged, as
     * loadPosts does.
     */
    public class PostAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return postItems.size();
        }

        @Override
        public PostItem getItem(int position) {
            return postItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The five action views are hidden only when a row is first inflated; recycled rows
            // already have them hidden.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dontalk_file_box_list_item, null);
                convertView.findViewById(R.id.view_dontalk_file_box_page_fragment_list_item_save).setVisibility(View.GONE);
                convertView.findViewById(R.id.view_dontalk_file_box_page_fragment_list_item_open).setVisibility(View.GONE);
                convertView.findViewById(R.id.view_dontalk_file_box_page_fragment_list_item_delete).setVisibility(View.GONE);
                convertView.findViewById(R.id.view_dontalk_file_box_page_fragment_list_item_select).setVisibility(View.GONE);
                convertView.findViewById(R.id.view_dontalk_file_box_page_fragment_list_item_cancel).setVisibility(View.GONE);
            }
            View fileTypeGraphicView = convertView.findViewById(R.id.view_dontalk_file_box_list_item_image);
            TextView fileNameTextView = (TextView) convertView.findViewById(R.id.tv_dontalk_file_box_list_item_file_name);
            TextView fileInfoTextView = (TextView) convertView.findViewById(R.id.tv_dontalk_file_box_list_item_file_info);
            TextView senderNameTextView = (TextView) convertView.findViewById(R.id.tv_dontalk_file_box_list_item_sender_name);

            PostItem postItem = getItem(position);
            if (postItem == null) return convertView;

            String fileName = postItem.getFileName();
            String sentTimeInMillis = postItem.getCreated();
            long fileSize = postItem.getFileSize();
            int fileIconRes = FileBoxManager.getInstance().getFileIconResId(fileName, false);
            // getUseridx is handed to MoimUtils.getUserNickname to produce the shown sender name.
            String senderName = postItem.getUseridx();

            fileTypeGraphicView.setBackgroundResource(fileIconRes);
            fileNameTextView.setText(fileName);
            fileInfoTextView.setText(FileBoxManager.getInstance().buildSubtitle(getActivity(), sentTimeInMillis, fileSize));
            senderNameTextView.setText(MoimUtils.getUserNickname(getActivity(), moimIdx, senderName));

            return convertView;
        }
    }

    /**
     * The fragment sends VISIBLE from showFooter when neither loading flag is set, and GONE
     * whenever a current load finishes.
     */
    public interface ViewVisibilityListener {
        void onVisibilityChanged(int visibility);
    }
}
