/*
 * Fetches open chats 50 at a time from ChatRepository using a cursor and shows them in a
 * RecyclerView. loadList picks the endpoint from moimId and sortType. processResult turns each
 * result map into an OpenChatHomeItemInfo and stores the paging cursor and flag, then appendItems
 * pushes the grown list to the adapter. Scrolling near the end calls loadList(false) again while
 * the server reports another page. Adapter, layout manager and sort visibility may be set before
 * the view exists; they are stored and applied in onCreateView, and nothing loads until a
 * ListListener is set.
 */
package com.soldeno.lysn.chatmanage.openchat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.chatmanage.openchat.fragment.adapter.OpenChatListAdapter;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetOpenChatByOrder;
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatByOrder;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;

import java.util.ArrayList;
import java.util.Map;

// 오픈채팅 목록을 페이지 단위로 불러와 보여준다.
public class OpenChatListFragment extends OpenChatErrorFragment {
    public static final String TAG = OpenChatListFragment.class.getName();
    protected RecyclerView recyclerView;
    protected LinearLayout sortLayout;
    protected OpenChatListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private int sortType;
    /**
     * Cursor sent with the next request; 0 starts from the first page, and processResult replaces
     * it from the response paging.
     */
    private long endCursor;
    private boolean firstLoad = true;
    private boolean sortVisible = true;
    /**
     * Cleared before each scroll-triggered load and set again only by a successful response, so
     * after a failure scrolling stops paging until a reset load.
     */
    private boolean hasNextPage = false;

    /**
     * Items accumulated across pages; cleared only when a reset load's response arrives.
     */
    protected ArrayList<OpenChatHomeItemInfo> items = new ArrayList<>();
    protected ListListener listener;
    /**
     * A positive moimId routes loadList to the moim-scoped endpoint regardless of sortType.
     */
    private long moimId = 0;

    // 리스트를 초기화 한다.
    protected void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler_open_chatting);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast also holds for GridLayoutManager, which extends LinearLayoutManager;
                // with no layout manager set the null check below just fails.
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads ahead of the end: with 100 items and the last visible at position 85, 15
                // remain, which is under 20, so the next page is requested.
                if (recyclerView.getAdapter() != null && (layout != null && recyclerView.getAdapter().getItemCount() - layout.findLastVisibleItemPosition() < 20)) {
                    if (hasNextPage) {
                        // The flag drops first so further scroll events cannot start a second
                        // request for the same page.
                        hasNextPage = false;
                        loadList(false);
                    }
                }
            }
        });
        if (adapter == null)
            return;
        // Padding is chosen once from the first item's type: type 0 gets 6 dp above and below, any
        // other type 14 dp at the sides.
        if (adapter.getItemViewType(0) == 0) {
            int padding = AppUtils.dpToPx(recyclerView.getContext(), 6.0F);
            recyclerView.setPadding(0, padding, 0, padding);
        } else {
            int padding = AppUtils.dpToPx(recyclerView.getContext(), 14.0F);
            recyclerView.setPadding(padding, 0, padding, 0);
        }
    }

    // 정렬 바를 초기화 한다.
    protected void initSortBar(View view) {
        sortLayout = view.findViewById(R.id.ll_sort_open_chatting);
        TextView currentButton = view.findViewById(R.id.tv_current_open_chatting);
        currentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView popularButton = view.findViewById(R.id.tv_popular_open_chatting);
        popularButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Applies a visibility that was set before the view was created.
        setSortVisible(sortVisible);
    }

    /**
     * A null list adds nothing but still refreshes the adapter and empty state, which lets the
     * error paths show a reset that cleared the list.
     */
    protected void appendItems(ArrayList<OpenChatHomeItemInfo> appends) {
        if (appends != null) {
            items.addAll(appends);
        }
        if (adapter == null)
            return;
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        updateEmptyState(adapter.getItemCount() <= 0);
    }

    /**
     * Empty in this class; appendItems calls it with true when the adapter reports no items.
     */
    public void updateEmptyState(boolean isEmpty) {
    }

    public void loadList(final boolean reset) {
        if (isInvalid()) return;
        if (listener == null) return;
        // A reset only rewinds the cursor here, and the old items stay on screen until
        // processResult clears them; the loading indicator is turned on only for a non-reset load
        // into an empty list.
        if (reset) {
            endCursor = 0;
        } else {
            if (items == null || items.size() == 0) {
                listener.onLoadingChanged(true);
            }
        }
        IOnRequestListener<ResponseGetOpenChatByOrder> callback = new IOnRequestListener<ResponseGetOpenChatByOrder>() {
            @Override
            public void onResult(boolean isSuccess, ResponseGetOpenChatByOrder response) {
                processResult(reset,isSuccess,response);
            }
        };
        // Each request asks for 50 items after endCursor.
        RequestGetOpenChatByOrder params = new RequestGetOpenChatByOrder(endCursor, 50L);
        if (moimId > 0) {
            ChatRepository.Companion.getInstance().getOpenChatByOrder(moimId, params, callback);
        } else if (sortType == 0) {
            ChatRepository.Companion.getInstance().searchOpenChatByOrder(params, callback);
        } else {
            ChatRepository.Companion.getInstance().getOpenChatsByOrder(params, callback);
        }
    }

    private void processResult(boolean reset, boolean isSuccess, ResponseGetOpenChatByOrder response){
        if (isInvalid())
            return;
        if (listener == null)
            return;
        // Loading ends on every response, success or not.
        listener.onLoadingChanged(false);
        if (reset) {
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // A missing response, or a failed call or null result further down, is reported as code
        // -1; a non-zero server code is shown as given.
        if(response == null){
            ErrorCode.onShowErrorToast(getActivity(), -1, null);
            appendItems(null);
            return;
        }
        if(response.getErrorCode() != 0){
            ErrorCode.onShowErrorToast(getActivity(), response.getErrorCode(), null);
            appendItems(null);
            return;
        }
        if (!isSuccess || response.getResult() == null) {
            ErrorCode.onShowErrorToast(getActivity(), -1, null);
            appendItems(null);
            return;
        }
        PageInfo pageInfo = response.getPaging();
        // Missing paging means no next page and a cursor back at 0.
        hasNextPage = pageInfo != null && pageInfo.isHasNextPage();
        endCursor = pageInfo != null ? pageInfo.getEndCursor() : 0;
        ArrayList<OpenChatHomeItemInfo> appendItems = new ArrayList<>();
        for (Map<String, Object> itemMap : response.getResult()) {
            OpenChatHomeItemInfo item = new OpenChatHomeItemInfo();
            // Each result map is copied into a new item with putAll.
            item.putAll(itemMap);
            appendItems.add(item);
        }
        appendItems(appendItems);
    }

    /**
     * Kept for initRecyclerView when called before onCreateView; applied at once otherwise.
     */
    public void setAdapter(OpenChatListAdapter adapter) {
        this.adapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_open_chatting_list_base, null);
        initSortBar(root);
        initRecyclerView(root);
        return root;
    }

    @Override
    public void onDestroy() {
        // With no listener, loadList and any late processResult return early.
        listener = null;
        super.onDestroy();
    }

    public void setSortVisible(boolean visible) {
        sortVisible = visible;
        if (sortLayout == null)
            return;
        if (visible) {
            sortLayout.setVisibility(View.VISIBLE);
        } else {
            sortLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only forwards the type to the adapter; the padding chosen in initRecyclerView is not
     * recomputed.
     */
    public void updateItemAt(int type) {
        if (adapter == null) {
            return;
        }
        adapter.setViewType(type);
    }

    public void setListener(ListListener listener) {
        this.listener = listener;
    }

    public void setMoimId(long moimId) {
        this.moimId = moimId;
    }

    /**
     * Read by each loadList call, so set it before loading; 0 selects the search endpoint and any
     * other value the general list.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Same store-then-apply rule as setAdapter; initRecyclerView installs the stored manager.
     */
    public void setLayoutManager2(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public interface ListListener {
        void onReset();

        /**
         * Called with true when a non-reset load starts on an empty list and with false when any
         * response arrives.
         */
        void onLoadingChanged(boolean isLoading);

        void onItemClick(OpenChatHomeItemInfo item);
    }
}
