/*
 * Preconfigures the list fragment for a home screen: the constructor builds an OpenChatListAdapter
 * and forwards its item clicks to a HomeItemListener. Because this runs before any view exists,
 * setAdapter and setLayoutManager2 only store their values, which initRecyclerView applies later.
 * Callers replace the whole item list through setItems and choose a linear or grid layout through
 * setLayoutType.
 */
package com.soldeno.lysn.chatmanage.openchat.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.chatmanage.openchat.fragment.adapter.OpenChatListAdapter;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;

import java.util.List;

public class OpenChatHomeFragment extends OpenChatListFragment {
    public static final String TAG2 = OpenChatHomeFragment.class.getName();

    List<OpenChatHomeItemInfo> items2;

    private HomeItemListener itemListener;

    public OpenChatHomeFragment() {
        adapter = new OpenChatListAdapter();
        adapter.setItems(items2);
        adapter.setListener(new OpenChatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OpenChatHomeItemInfo itemInfo) {
                // A click is dropped when no item listener is set, including after onDestroy.
                if (itemListener == null)
                    return;
                itemListener.onItemClick(itemInfo);
            }
        });
        setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        itemListener = null;
        super.onDestroy();
    }

    /**
     * Replaces the adapter's list wholesale, unlike the paging appendItems path, and redraws it.
     */
    public void setItems(List<OpenChatHomeItemInfo> items) {
        this.items2 = items;
        if (adapter == null)
            return;
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setLayoutType(int viewType, int spanCount, boolean isVertical) {
        RecyclerView.LayoutManager layoutManager;
        // viewType 0 gives a linear list and ignores spanCount; any other value gives a grid, e.g.
        // (1, 3, true) is a three-column vertical grid.
        if (viewType == 0) {
            layoutManager = new LinearLayoutManager(getContext(), isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
        } else {
            layoutManager = new GridLayoutManager(getContext(), spanCount, isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
        }
        setLayoutManager2(layoutManager);
    }

    public void setItemListener(HomeItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface HomeItemListener{
        void onItemClick(OpenChatHomeItemInfo itemInfo);
    }
}
