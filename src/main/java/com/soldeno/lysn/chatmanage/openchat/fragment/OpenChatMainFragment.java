/*
 * Shows the open-chat home screen: popular, recommended and hashtag sections fetched from
 * ChatRepository, plus a title bar, a floating button and pull-to-refresh. onCreateView wires up
 * the views and then calls refresh, which loads the home data and fills HomeAdapter. Every click
 * from the title bar, the floating button or the list goes to the one OpenChatMainListener, and is
 * ignored while that listener is null. Loading also stops early when no listener is set, so
 * setListener must be called before the view is created or the first load does nothing.
 */
package com.soldeno.lysn.chatmanage.openchat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat.fragment.adapter.HomeAdapter;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatHome;
import com.soldeno.lysn.domains.HashTagInfo;
import com.soldeno.lysn.domains.OpenChatHomeInfo;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;

public class OpenChatMainFragment extends OpenChatErrorFragment {


    public static final String TAG = OpenChatMainFragment.class.getName();
    /**
     * Receives every user action. It is cleared in onDestroy, so clicks and network callbacks that
     * arrive later return early.
     */
    private OpenChatMainListener listener;
    private HomeAdapter adapter;
    private CustomSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private void setupFloatingButton(View view) {
        Button btn = view.findViewById(R.id.floating_open_chatting_main);
        btn.setOnClickListener(v -> {
            if(listener == null) return;
            listener.onFloatingButtonClicked();
        });
    }
    /**
     * Predictive item animations are turned off on the layout manager. Each adapter callback is
     * passed one-to-one to the fragment's listener and is dropped when no listener is set.
     */
    private void setupRecyclerView(View view) {RecyclerView recyclerView = view.findViewById(R.id.recycler_main_open_chatting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        OpenChatMainFragment.this.recyclerView = recyclerView;

        recyclerView.setLayoutManager(layoutManager);

        adapter = new HomeAdapter();
        adapter.setListener(new HomeAdapter.HomeListener(){

            @Override
            public void onMoreRecommend() {
                if(listener == null) return;
                listener.onMoreRecommend();
            }

            @Override
            public void onMorePopular() {
                if(listener == null) return;
                listener.onMorePopular();
            }

            @Override
            public void onTagClick(HashTagInfo tag) {
                if(listener == null) return;
                listener.onTagClick(tag);
            }

            @Override
            public void onPopularItemClick(OpenChatHomeItemInfo item) {
                if(listener == null) return;
                listener.onPopularItemClick(item);
            }

            @Override
            public void onRecommendItemClick(OpenChatHomeItemInfo item) {
                if(listener == null) return;
                listener.onRecommendItemClick(item);
            }
        });
        recyclerView.setAdapter(adapter);
    }
    private void setupRefreshLayout(View view) {
        CustomSwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.srl_swipe_refresh_layout);
        OpenChatMainFragment.this.refreshLayout = swipeRefreshLayout;

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture reloads through the same path as the first load, and loadHome
                // turns the spinner off when the response arrives.
                refresh();
            }
        });

    }
    private void setupTitleBar(View view) {
        View leftBtn = view.findViewById(R.id.title_main_open_chatting_back);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(v -> {
            if(listener == null) return;
            listener.onBackClicked();
        });

        view.findViewById(R.id.title_main_open_chatting_search).setOnClickListener(v -> {
            if(listener == null) return;
            listener.onSearchClicked();
        });

        view.findViewById(R.id.title_main_open_chatting_setting).setOnClickListener(v -> {
            if(listener == null) return;
            listener.onSettingClicked();
        });

    }
    /**
     * Requests the home data once and applies the result asynchronously. The result is dropped if
     * the fragment is no longer valid or the listener has been cleared, so the adapter is not
     * touched after onDestroy.
     */
    private void loadHome() {
        if(isInvalid()) return;
        if(listener == null) return;

        ChatRepository.Companion.getInstance().getOpenChatHome(new IOnRequestListener<ResponseGetOpenChatHome>() {
            @Override
            public void onResult(boolean success, ResponseGetOpenChatHome data) {
                if(isInvalid()) return;
                if(listener == null) return;
                // The spinner stops on both success and failure. A failed or empty response leaves
                // the previous list on screen.
                if(refreshLayout != null){
                    refreshLayout.setRefreshing(false);
                }
                if(success && data != null) {
                    if(adapter == null) return;
                    OpenChatHomeInfo info = new OpenChatHomeInfo();
                    // The popular section is filled from the response's recents list.
                    info.setPopulars(data.getRecents());
                    info.setRecommends(data.getRecommends());
                    info.setHashTags(data.getHashTags());
                    adapter.setPopularItems(info.getPopulars());
                    adapter.setRecommendedItems(info.getRecommends());
                    adapter.setTags(info.getHashTags());

                    // Registers each tag name with its index in ChatRoomManager2. This is skipped
                    // when the response carries no tags.
                    if(data.getHashTags() != null) {
                        for(HashTagInfo tag : info.getHashTags()) {
                            ChatRoomManager2.getOrCreate(getContext()).putVerifyIndex(tag.getName(), tag.getIdx());
                        }
                    }

                    // A full refresh is used because all three sections are replaced together.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void refresh() {
        loadHome();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        View view = inflater.inflate(R.layout.fragment_open_chatting_main, null);

        setupTitleBar(view);
        setupRefreshLayout(view);
        setupRecyclerView(view);
        setupFloatingButton(view);
        // Runs last so that the adapter and refresh layout it uses already exist.
        refresh();
        return view;
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds the title-bar and floating-button actions to the list callbacks, so one object handles
     * everything the screen reports.
     */
    public interface OpenChatMainListener extends HomeAdapter.HomeListener {
        void onBackClicked();
        void onSearchClicked();
        void onFloatingButtonClicked();
        void onSettingClicked();
    }
    public void setListener(OpenChatMainListener listener) {
        this.listener = listener;
    }
}
