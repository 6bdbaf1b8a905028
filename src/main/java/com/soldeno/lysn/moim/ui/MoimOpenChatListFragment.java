/*
 * Lists a moim's open chats by specialising OpenChatListFragment. It reads the moim index from the
 * "moimIdx" argument. It sets up a title bar, a pull-to-refresh layout, a non-sortable linear list
 * and an empty-state text. The back button calls listener.onReset, and the search button asks the
 * listener for search only when the user has joined the moim. Loads started by the first view
 * creation or by a pull both end their spinner in appendItems. Clearing listener on destroy turns
 * later taps into no-ops.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.chatmanage.openchat.fragment.adapter.OpenChatListAdapter;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatListFragment;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;

import java.util.ArrayList;

public class MoimOpenChatListFragment extends OpenChatListFragment {

    public final static String CLASS_NAME = MoimOpenChatListFragment.class.getName();

    long moimIdx = 0;
    private CustomSwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyText;

    /**
     * The spinner is stopped whenever items are appended, whether they came from the first load or
     * from a pull-to-refresh.
     */
    @Override
    protected void appendItems(ArrayList<OpenChatHomeItemInfo> list) {
        super.appendItems(list);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout root gets no layout params from a container.
        View rootView = inflater.inflate(R.layout.fragment_open_chatting_list, null);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without the argument the index stays 0.
            moimIdx = bundle.getLong("moimIdx", 0);
        }

        initTitleBar(rootView, moimIdx);
        initSwipeRefresh(rootView);
        initSortBar(rootView);
        initRecyclerView(rootView);
        initEmptyText(rootView);

        // The views must be found before the adapter is set; the moim index is handed on before
        // the first loadList(false).
        setSortVisible(false);
        setLayoutManager2(new LinearLayoutManager(getContext()));
        OpenChatListAdapter adapter = new OpenChatListAdapter();
        // The adapter gets the parent's items list.
        adapter.setItems(items);
        adapter.setViewType(0);
        adapter.setListener(new OpenChatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OpenChatHomeItemInfo item) {
                // listener is null after onDestroy, so a late tap does nothing.
                if (listener == null) {
                    return;
                }
                listener.onItemClick(item);
            }
        });
        setAdapter(adapter);
        setMoimId(moimIdx);

        loadList(false);

        return rootView;
    }

    private void initTitleBar(View rootView, long moimIdx) {
        ((TextView) rootView.findViewById(R.id.tv_dontalk_title_bar_text)).setText(R.string.open_chatting_home_title);

        View backButton = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onReset();
            }
        });

        View searchButton = rootView.findViewById(R.id.view_dontalk_title_bar_search);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                openSearch();
            }
        });
    }

    /**
     * A joined member's request is passed to the listener, which must implement
     * OpenChatSearchListener for this cast; anyone else gets a toast saying they have not joined.
     */
    private void openSearch() {
        if (MoimUtils.isJoined(moimIdx)) {
            ((OpenChatSearchListener) listener).onSearchRequested();
        } else {
            AppUtils.showToastMessage(getActivity(), getString(R.string.moim_not_join_toast_message), 0);
        }
    }

    private void initSwipeRefresh(View rootView) {
        swipeRefreshLayout = (CustomSwipeRefreshLayout) rootView.findViewById(R.id.srl_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads with true; the spinner is turned off in appendItems.
                loadList(true);
            }
        });
    }

    private void initEmptyText(View rootView) {
        emptyText = (TextView) rootView.findViewById(R.id.tv_dontalk_friends_list_noresult);
        emptyText.setText(R.string.moim_open_chatting_empty);
    }

    /**
     * Besides the parent's handling, the moim-specific empty text is shown only while the list is
     * empty.
     */
    @Override
    public void updateEmptyState(boolean isEmpty) {
        super.updateEmptyState(isEmpty);
        if (isEmpty) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the parent's onDestroy so the back, search and item handlers stop calling
        // out.
        listener = null;
        super.onDestroy();
    }

    /**
     * Adds the search request needed by openSearch to the parent's list callbacks.
     */
    public interface OpenChatSearchListener extends OpenChatListFragment.ListListener {
        void onSearchRequested();
    }
}
