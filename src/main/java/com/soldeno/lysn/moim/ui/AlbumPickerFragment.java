/*
 * Lets the user pick a target album in a moim, either to report the choice back to the caller or,
 * in move mode, to put already-selected posts into that album directly. The caller sets the moim
 * index, listener, move mode and selected posts before the view is created, since onCreateView
 * reads them to title the screen and start the first album load. Albums come from MoimRepository
 * through loadAlbums into the adapter, whose selected index drives both the confirm button's
 * enabled state and what confirm sends. The listener receives loading, back, selection and
 * completion events, and is cleared in onDestroy so late callbacks do nothing.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimAlbum;
import com.soldeno.lysn.moim.domain.MoimAlbumInfo;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.adapter.MoimAlbumSelectAdapter;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.ArrayList;
import java.util.Date;

/**
 * None of moimIdx, selectedPosts or moveMode is written to a Bundle; they live only in fields, so
 * each new instance needs them set again through the setters.
 */
public class AlbumPickerFragment extends DeferredPopFragment {
    public static final String TAG = AlbumPickerFragment.class.getName();

    private long moimIdx;
    private ArrayList<PostItem> selectedPosts;
    private AlbumPickerListener listener;
    /**
     * Decides both the title text and what confirm does; the title is chosen in onCreateView but
     * confirm reads this flag at click time, so setting it later changes confirm only.
     */
    private boolean moveMode = false;

    private MoimAlbumSelectAdapter albumAdapter;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private TextView confirmButton;

    /**
     * Callbacks to the host; every call site checks for null first, because the listener may never
     * be set or may already be cleared by onDestroy.
     */
    public interface AlbumPickerListener {
        void onBack();
        void onAlbumSelected(long albumIdx);
        void onDone();
        void setLoading(boolean loading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_moim_album, container, false);
        initTitleBar(root);
        initRefresh(root);
        initRecyclerView(root);
        // Runs before any albums are loaded, so the button's first state comes from whatever
        // selection the new, still empty adapter reports.
        updateConfirmButton();
        emptyView = root.findViewById(R.id.tv_moim_album_empty);

        // The result arrives through a callback that may fire after the view is gone, which is why
        // that callback repeats the detached checks.
        loadAlbums();
        return root;
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    public void setListener(AlbumPickerListener listener){
        this.listener = listener;
    }

    public void setMoimIdx(long moimIdx){
        this.moimIdx = moimIdx;
    }

    public void setSelectedPosts(ArrayList<PostItem> selectedPosts){
        this.selectedPosts = selectedPosts;
    }

    public void setMoveMode(boolean moveMode){
        this.moveMode = moveMode;
    }

    private void initTitleBar(View view){
        TextView title = view.findViewById(R.id.tv_dontalk_title_bar_text);
        if(moveMode) title.setText(getString(R.string.moim_album_move_title));
        else title.setText(getString(R.string.moim_album_post_upload_title));

        View backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null) return;
                listener.onBack();
            }
        });
        view.findViewById(R.id.view_view_dontalk_title_bar_back_icon)
                .setBackgroundResource(R.drawable.tm_ic_com_close_01_n);

        confirmButton = view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        confirmButton.setText(R.string.ok);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In move mode confirm uploads and waits for onDone; otherwise the adapter's
                // selected index goes to the listener and this fragment pops itself off the back
                // stack.
                if(listener == null) return;
                if(moveMode)
                    uploadPosts();
                else {
                    long selectedAlbum = albumAdapter.getSelectedAlbumIdx();
                    listener.onAlbumSelected(selectedAlbum);
                    if(getFragmentManager() != null)
                        getFragmentManager().popBackStack();
                }
            }
        });
    }

    private void initRefresh(View view){
        refreshLayout = view.findViewById(R.id.srl_moim_album);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulls are ignored once the fragment is detached, tested through both the
                // inherited detached flag and the framework's isDetached().
                if(detached || isDetached()) return;
                loadAlbums();
            }
        });
    }

    private void initRecyclerView(View view){
        recyclerView = view.findViewById(R.id.recycler_moim_album);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        albumAdapter = new MoimAlbumSelectAdapter(getActivity());
        albumAdapter.setOnAlbumSelectListener(new MoimAlbumSelectAdapter.OnAlbumSelectListener() {
            @Override
            public void onAlbumSelected(MoimAlbumInfo info) {
                // Only re-evaluates the confirm button; the chosen album stays in the adapter and
                // is read when confirm is pressed. Skipped when no listener is set.
                if(listener == null) return;
                updateConfirmButton();
            }
        });
        recyclerView.setAdapter(albumAdapter);
    }

    private void loadAlbums(){
        if(detached || isDetached()) return;
        if(listener != null)
            listener.setLoading(true);
        MoimRepository repository = MoimRepository.Companion.getInstance();
        // Once attached, the callback ends the refresh spinner and the host's loading state before
        // it looks at the result.
        repository.getAlbum(getContext(), moimIdx, "writeAuth", new MoimRepository.AlbumCallback() {
            @Override
            public void onResult(MoimAlbum result, int zError) {
                if(detached || isDetached()) return;
                if(refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                if(listener != null)
                    listener.setLoading(false);
                // Both branches below rebuild the list and recompute the confirm button, so they
                // need the adapter created by initRecyclerView.
                if(albumAdapter == null) return;

                // A usable result needs a non-null album and error 0; any other combination shows
                // the empty view with no selection and an empty list.
                if(result != null && zError == 0) {
                    // After each successful load the current server time, formatted with the
                    // shared timestamp format, is saved as this moim's album marker.
                    AppPreferences.getInstance().setMoimAlbumNewMarker(getContext(), moimIdx,
                            com.soldeno.lysn.tools.AppUtils.getTimestampFormat().format(new Date(AppPreferences.getServerTimeMillis())));
                    emptyView.setVisibility(View.GONE);
                    // Preselects the result's parent album, so the confirm button can become
                    // enabled right after loading without a tap.
                    albumAdapter.setSelectedAlbum(result.getParentAlbumInfo());
                    albumAdapter.setAlbums(result.getAlbumList());
                }
                else {
                    emptyView.setVisibility(View.VISIBLE);
                    albumAdapter.setSelectedAlbum(null);
                    albumAdapter.setAlbums(new ArrayList<>());
                }
                albumAdapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        });
    }

    private void uploadPosts(){
        if(detached || isDetached()) return;
        if(albumAdapter == null) return;
        // With nothing to move it returns before loading is shown, so no spinner is left running.
        if(selectedPosts == null || selectedPosts.size() == 0) return;
        if(listener != null)
            listener.setLoading(true);
        // Only attachment indices are sent, in selectedPosts order; three posts with attachIdx 11,
        // 12 and 15 become [11, 12, 15].
        ArrayList<Long> attachIdxs = new ArrayList<>();
        for(PostItem postItem : selectedPosts)
            attachIdxs.add(postItem.getAttachIdx());
        long selectedAlbum = albumAdapter.getSelectedAlbumIdx();
        MoimRepository repository = MoimRepository.Companion.getInstance();
        repository.putAlbumFiles(getContext(), moimIdx, selectedAlbum, attachIdxs, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> resp) {
                if(detached || isDetached()) return;
                if(refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                if(listener != null)
                    listener.setLoading(false);

                // A null response gets the generic message for code -1; below, the outcome rests
                // on the response's error code, not on the success flag.
                if(resp == null) {
                    String errMessage = ErrorCode.getErrorMessage(getContext(), -1, null);
                    AppUtils.showToastMessage(getContext(), errMessage, Toast.LENGTH_SHORT);
                    return;
                }

                if(resp.getErrorCode() != 0) {
                    String errMessage = ErrorCode.getErrorMessage(getContext(), resp.getErrorCode(), null);
                    AppUtils.showToastMessage(getContext(), errMessage, Toast.LENGTH_SHORT);
                }
                else {
                    // Only error code 0 counts as done; the host decides what follows, since this
                    // path does not pop the fragment.
                    if(listener != null)
                        listener.onDone();
                }
            }
        });
    }

    private void updateConfirmButton(){
        // Covers calls made before the adapter exists; confirmButton must already have been found
        // by initTitleBar, or this throws a NullPointerException.
        if(albumAdapter == null){
            confirmButton.setEnabled(false);
            return;
        }
        // -1 is treated as no selection: any other index, e.g. 42, enables the button.
        boolean enable = albumAdapter.getSelectedAlbumIdx() != -1;
        confirmButton.setEnabled(enable);
    }
}
