/*
 * Lists the user's moims in a RecyclerView where one entry can be selected. The list is first
 * filled from the repository's cached id list, then replaced by the result of getRecentMoims, and
 * refilled from the cache on each onResume. Tapping an entry stores selectedMoimIdx, pushes it to
 * the adapter and tells the listener that the list changed; resetSelection sets the index back to
 * 0. Updates reach the screen by clearing and refilling moimIdList in place and then notifying the
 * adapter.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.adapter.MoimListAdapter;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.ArrayList;
import java.util.List;

public class MoimListFragment extends Fragment {
    private View progressBar;
    private RecyclerView recyclerView;
    MoimListAdapter adapter;
    /**
     * Given to the adapter at construction and refilled in place rather than replaced.
     */
    ArrayList<Long> moimIdList = new ArrayList<>();
    private boolean destroyed = false;
    /**
     * 0 means no selection; resetSelection sets this value.
     */
    long selectedMoimIdx = 0;

    public interface OnListChangedListener {
        void onListChanged(boolean hasChanged);
    }

    private OnListChangedListener listener;

    public MoimListAdapter.MoimListCallback adapterListener = new MoimListAdapter.MoimListCallback() {
        @Override
        public void onMoimSelected(long moimIdx) {
            // Taps are ignored once the fragment is detached or destroyed.
            if (getActivity() == null || destroyed) {
                return;
            }
            selectedMoimIdx = moimIdx;
            refreshSelection();
            if (listener != null) {
                listener.onListChanged(true);
            }
        }
    };

    private void loadMoimList() {
        if (getActivity() == null || destroyed) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().getRecentMoims(getActivity(), new MoimRepository.MoimInfoListCallback() {
            @Override
            public void onResult(boolean isSuccess, @Nullable List<Long> moimIdList, @Nullable MoimInfo recentMoim, @Nullable List<Long> eventList, int errorCode) {
                if (destroyed) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (!isSuccess || errorCode != 0) {
                    return;
                }
                // The qualified this separates the field from the callback parameter with the same
                // name.
                MoimListFragment.this.moimIdList.clear();
                if (moimIdList != null) {
                    MoimListFragment.this.moimIdList.addAll(moimIdList);
                }
                notifyAdapterChanged();
            }
        });
    }

    public long getSelectedMoimIdx() {
        return selectedMoimIdx;
    }

    public void resetSelection() {
        if (destroyed) {
            return;
        }
        selectedMoimIdx = 0;
        refreshSelection();
    }

    /**
     * Does nothing until onCreateView has built the adapter.
     */
    public void notifyAdapterChanged() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshSelection() {
        if (adapter == null) {
            return;
        }
        adapter.setSelectedIdx(selectedMoimIdx);
        notifyAdapterChanged();
    }

    public void setListener(OnListChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_moim_list_layout, container, false);
        view.setOnClickListener(null);
        progressBar = view.findViewById(R.id.custom_progressbar);
        recyclerView = view.findViewById(R.id.rv_moim_list);

        moimIdList.clear();
        // The cache is copied only when it is non-null and non-empty.
        if ((MoimRepository.Companion.getInstance().getMoimIdxList()) != null && !(MoimRepository.Companion.getInstance().getMoimIdxList()).isEmpty()) {
            moimIdList.addAll(MoimRepository.Companion.getInstance().getMoimIdxList());
        }

        if (getActivity() == null) {
            // Without an activity no adapter is built, so later notify and selection calls do
            // nothing.
            return view;
        }
        adapter = new MoimListAdapter(moimIdList, 1);
        adapter.setListener(adapterListener);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set, so the network result has an adapter to notify.
        loadMoimList();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cache may have changed while paused, for example after creating a moim, so the list
        // is rebuilt from it on each resume.
        moimIdList.clear();
        moimIdList.addAll(MoimRepository.Companion.getInstance().getMoimIdxList());
        notifyAdapterChanged();
    }
}
