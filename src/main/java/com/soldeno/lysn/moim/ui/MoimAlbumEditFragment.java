/*
 * Shows a moim's albums in a list that the user can switch into an edit mode to reorder them by
 * dragging, delete them one at a time, or open an editor screen to add or change one. The fragment
 * fetches albums from MoimRepository and feeds them to AlbumEditAdapter; the adapter's callbacks
 * come back here to start drags, open the editor or delete. When the editor activity returns
 * result code 3, 4 or 5, the list is fetched again. Loading state, closing and completion are
 * reported through AlbumEditListener, which the host must set, along with the moim index, before
 * the view is created.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.activity.MoimAlbumEditActivity;
import com.soldeno.lysn.moim.domain.MoimAlbum;
import com.soldeno.lysn.moim.domain.MoimAlbumInfo;
import com.soldeno.lysn.moim.adapter.AlbumEditAdapter;
import com.soldeno.lysn.tools.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Date;

/**
 * Depends on setMoimIdx and setListener being called before onCreateView, because onCreateView
 * already sends a repository request using moimIdx and reports loading through the listener.
 */
public class MoimAlbumEditFragment extends DeferredPopFragment {
    public static final String TAG = MoimAlbumEditFragment.class.getName();
    /**
     * Identifies the moim in every repository call and editor intent; it stays 0 if setMoimIdx is
     * never called.
     */
    private long moimIdx;
    private final int mode = 1;
    /**
     * Set in onDestroy so that repository callbacks arriving later return early instead of
     * touching views or the context.
     */
    private boolean destroyed = false;

    private TextView titleText, addButton, emptyView, completeButton;
    private RecyclerView recyclerView;
    private AlbumEditAdapter adapter;
    private ItemTouchHelper dragHelper;
    private View menuButton, menuIcon;

    /**
     * Cleared in onDestroy; most click handlers return early while it is null, so the user can
     * only close, open an album or press complete while a host is attached.
     */
    private AlbumEditListener listener;

    /**
     * Passing null opens the editor in mode 0 with only the moim index; a non-null album sends
     * mode 1 plus the album's name, index, menu auth and a public flag. The result is delivered to
     * onActivityResult.
     */
    private void openEditor(MoimAlbumInfo album) {
        Intent intent = new Intent(getContext(), MoimAlbumEditActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        if (album != null) {
            intent.putExtra("mode", 1);
            intent.putExtra("albumTitle", album.getAlbumName());
            intent.putExtra("albumIdx", album.getAlbumIdx());
            intent.putExtra("albumAuth", album.getMenuAuth());
            // The boolean is true only when the album's use flag is exactly 1; any other value
            // sends false.
            intent.putExtra("publicState", album.getUseFlag() == 1);
        } else {
            intent.putExtra("mode", 0);
        }
        // The request code is not checked in onActivityResult; only the result code decides what
        // happens.
        startActivityForResult(intent, 1);
    }

    private void initEmptyView(View rootView) {
        emptyView = rootView.findViewById(R.id.tv_moim_list_empty_view_layout_comment);
        emptyView.setText(getString(R.string.moim_album_edit_empty_message));
        // Stays hidden until a load or delete result shows the list is empty.
        emptyView.setVisibility(View.GONE);
    }

    private void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_moim_album_edit);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AlbumEditAdapter();
        // Adapter events are sent back into this fragment: reorder enables the complete button, a
        // drag handle starts an ItemTouchHelper drag, and delete sends a single-album delete
        // request.
        adapter.setListener(new AlbumEditAdapter.AlbumEditListener() {
            @Override
            public void onOrderChanged() {
                // The complete button is disabled each time edit mode is entered, so it becomes
                // pressable only after at least one reorder.
                completeButton.setEnabled(true);
            }

            @Override
            public void onAlbumClick(MoimAlbumInfo albumInfo) {
                if (listener == null) {
                    return;
                }
                openEditor(albumInfo);
            }

            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                // dragHelper is created at the end of onCreateView, after this adapter already
                // exists, so a drag can only start once view creation has finished.
                dragHelper.startDrag(viewHolder);
            }

            @Override
            public void onDeleteClick(MoimAlbumInfo albumInfo) {
                deleteAlbum(albumInfo);
            }

        });
        recyclerView.setAdapter(adapter);
    }

    private void initTitleBar(View rootView) {
        titleText = rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(getString(R.string.moim_album_edit_title_nomal));

        View backButton = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // While editing, the back arrow only leaves edit mode; a second press closes the
                // screen through the listener.
                if (adapter != null && adapter.isEditMode()) {
                    setEditMode(false);
                    return;
                }
                listener.onClose();
            }
        });

        menuButton = rootView.findViewById(R.id.view_dontalk_title_bar_menu);
        menuButton.setVisibility(View.VISIBLE);
        // The menu stays disabled until a load or delete result reports at least one album.
        menuButton.setEnabled(false);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(true);
            }
        });

        menuIcon = rootView.findViewById(R.id.view_dontalk_title_bar_menu_icon);
        menuIcon.setBackgroundResource(R.drawable.tm_ic_com_set_selector);
        menuIcon.setEnabled(false);

        completeButton = rootView.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        completeButton.setText(R.string.complete);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Despite the method name, every album currently in the adapter is sent, in its
                // displayed order.
                deleteSelectedAlbums();
            }
        });
    }

    private void deleteAlbum(MoimAlbumInfo album) {
        // Checks that the fragment is still alive before showing the spinner or sending the
        // request.
        if (destroyed || isDetached()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (listener != null) {
            listener.setLoading(true);
        }

        // On success the server returns the remaining album list, which replaces the adapter
        // contents directly instead of triggering a separate reload.
        MoimRepository.Companion.getInstance().deleteAlbum(getContext(), moimIdx, album.getAlbumIdx(), new MoimRepository.AlbumCallback() {
            @Override
            public void onResult(MoimAlbum moimAlbum, int errorCode) {
                // The spinner is turned off only after this check passes, so a destroyed fragment
                // never calls back into the host.
                if (destroyed || isDetached()) {
                    return;
                }
                if (listener != null) {
                    listener.setLoading(false);
                }
                if (adapter == null) {
                    return;
                }
                if (moimAlbum != null && errorCode == 0) {
                    AppUtils.showToastMessage(getContext(),
                            getString(R.string.moim_album_delete_success), android.widget.Toast.LENGTH_SHORT);
                    ArrayList<MoimAlbumInfo> albums = moimAlbum.getAlbumList();
                    adapter.setAlbums(albums);
                    adapter.notifyDataSetChanged();

                    // Same empty-state rule as reloadAlbums: no albums hides the menu and shows
                    // the empty message.
                    if (albums == null || albums.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        menuButton.setEnabled(false);
                        menuIcon.setEnabled(false);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        menuButton.setEnabled(true);
                        menuIcon.setEnabled(true);
                    }
                    return;
                }

                String message;
                // These three error codes show the auth-changed delete message; every other
                // failure code gets its text from ErrorCode.
                if (errorCode == 2070089 ||
                        errorCode == 2030087 ||
                        errorCode == 2070087) {
                    message = getString(R.string.moim_album_auth_changed_delete_error);
                } else {
                    message = ErrorCode.getErrorMessage(getContext(), errorCode, null);
                }
                AppUtils.showToastMessage(getContext(), message, android.widget.Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Collects the index of each album in the adapter's current order and sends the list with
     * putAlbums. On success the host is notified and the fragment is popped through the base
     * class; on failure a toast is shown and the fragment stays open. An empty list sends no
     * request and shows no spinner.
     */
    private void deleteSelectedAlbums() {
        if (destroyed || isDetached()) {
            return;
        }
        if (adapter == null) {
            return;
        }

        ArrayList<Long> deleteIndex = new ArrayList<>();
        ArrayList<MoimAlbumInfo> albums = adapter.getAlbums();
        if (albums == null || albums.size() == 0) {
            return;
        }
        if (listener != null) {
            listener.setLoading(true);
        }
        for (MoimAlbumInfo album : albums) {
            deleteIndex.add(album.getAlbumIdx());
        }
        MoimRepository.Companion.getInstance().putAlbums(getContext(), moimIdx, deleteIndex, new MoimRepository.AlbumCallback() {
            @Override
            public void onResult(MoimAlbum moimAlbum, int errorCode) {
                if (destroyed || isDetached()) {
                    return;
                }
                // Unlike the other callbacks, this one also stops when no listener exists, which
                // means the spinner is not turned off here.
                if (listener == null) {
                    return;
                }
                listener.setLoading(false);
                if (moimAlbum != null && errorCode == 0) {
                    listener.onItemsDeleted();
                    popOrDefer();
                    return;
                }

                String message = ErrorCode.getErrorMessage(getContext(), errorCode, null);
                AppUtils.showToastMessage(getContext(), message, android.widget.Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Fetches the album list with the "writeAuth" argument and replaces the adapter contents. A
     * failed request shows an empty list rather than keeping the old items.
     */
    private void reloadAlbums() {
        if (destroyed || isDetached()) {
            return;
        }
        if (listener != null) {
            listener.setLoading(true);
        }

        MoimRepository.Companion.getInstance().getAlbum(getContext(), moimIdx, "writeAuth", new MoimRepository.AlbumCallback() {
            @Override
            public void onResult(MoimAlbum moimAlbum, int errorCode) {
                if (destroyed || isDetached()) {
                    return;
                }
                if (listener != null) {
                    listener.setLoading(false);
                }
                if (adapter == null) {
                    return;
                }
                // The new-album marker is updated only on a successful fetch, using server time
                // formatted by the shared timestamp format.
                if (moimAlbum != null && errorCode == 0) {
                    // 모임 앨범 api call 성공한 timestamp 저장
                    long now = AppPreferences.getServerTimeMillis();
                    String sDate = com.soldeno.lysn.tools.AppUtils.getTimestampFormat().format(new Date(now));
                    AppPreferences.getInstance().setMoimAlbumNewMarker(getContext(), moimIdx, sDate);

                    ArrayList<MoimAlbumInfo> moimAlbumInfoArrayList = moimAlbum.getAlbumList();
                    adapter.setAlbums(moimAlbumInfoArrayList);
                } else {
                    adapter.setAlbums(new ArrayList<MoimAlbumInfo>());
                }
                adapter.notifyDataSetChanged();
                // Checks the adapter count after replacing the data, so both success with zero
                // albums and failure end in the empty state.
                if (adapter.getItemCount() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    menuButton.setEnabled(false);
                    menuIcon.setEnabled(false);
                } else {
                    emptyView.setVisibility(View.GONE);
                    menuButton.setEnabled(true);
                    menuIcon.setEnabled(true);
                }
            }
        });
    }

    /**
     * Switches the title bar between the menu button and the complete button, hides the add button
     * while editing, and attaches the drag helper only in edit mode; attaching null detaches it so
     * rows cannot be dragged in normal mode.
     */
    private void setEditMode(boolean isEdit) {
        if (adapter == null) {
            return;
        }
        if (isEdit) {
            menuButton.setVisibility(View.GONE);
            completeButton.setVisibility(View.VISIBLE);
            // Disabled again on every entry, so an earlier reorder does not carry over into a new
            // edit session.
            completeButton.setEnabled(false);
            addButton.setVisibility(View.GONE);
            titleText.setText(getString(R.string.moim_album_edit_title_edit_mode));
            dragHelper.attachToRecyclerView(recyclerView);
        } else {
            menuButton.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.moim_album_edit_title_nomal));
            dragHelper.attachToRecyclerView(null);
        }
        adapter.setEditMode(isEdit);
        adapter.notifyDataSetChanged();
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    /**
     * Result codes 3, 4 and 5 all reload the list, and any other code is ignored. The method also
     * returns early if the view was never created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapter == null) {
            return;
        }
        switch (resultCode) {
            case 3:
            case 5:
                reloadAlbums();
                break;
            case 4:
                reloadAlbums();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_moim_album_edit, container, false);
        initTitleBar(view);
        initEmptyView(view);
        initRecyclerView(view);
        addButton = view.findViewById(R.id.tv_moim_album_add_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor(null);
            }
        });

        // The request starts before dragHelper exists; that is fine because only user actions use
        // the helper.
        reloadAlbums();

        ItemTouchHelper.Callback callback = new ItemMoveCallback(adapter);
        dragHelper = new ItemTouchHelper(callback);
        return view;
    }

    /**
     * The listener is cleared and the flag is set before the superclass runs, so no later callback
     * can reach the host.
     */
    @Override
    public void onDestroy() {
        listener = null;
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Returns false only after leaving edit mode. It returns true when there is no adapter or when
     * the list is not in edit mode.
     */
    public boolean handleBackPressed() {
        if (adapter == null) {
            return true;
        }
        if (adapter.isEditMode()) {
            setEditMode(false);
            return false;
        }
        return true;
    }

    public void setListener(AlbumEditListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host: onItemsDeleted fires after a successful putAlbums, setLoading wraps
     * each repository request, and onClose is called from the back arrow outside edit mode.
     */
    public interface AlbumEditListener {
        void onItemsDeleted();

        void setLoading(boolean loading);

        void onClose();
    }
}
