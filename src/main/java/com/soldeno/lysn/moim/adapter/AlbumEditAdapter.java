/*
 * Shows a list of albums in a RecyclerView whose rows switch between a browse mode and an edit
 * mode. In edit mode each row shows a drag handle and a delete button. Touching the handle asks
 * the listener to start a drag, and each move reported back through the drag callback swaps two
 * entries in the album list and tells the listener the order changed. Outside edit mode, tapping a
 * row reports that album instead. The list and the mode are set from outside, and the setters do
 * not refresh the rows themselves.
 */
package com.soldeno.lysn.moim.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.domain.MoimAlbumInfo;
import com.soldeno.lysn.tools.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Collections;

public class AlbumEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveCallback.DragListener {

    /**
     * Only the reference is stored, so drag swaps reorder the caller's own list, and getAlbums
     * returns that same list.
     */
    private ArrayList<MoimAlbumInfo> albums;
    /**
     * Read when a row is bound and when a row is tapped, so bound rows change their controls only
     * after they are rebound.
     */
    private boolean editMode;
    private AlbumEditListener listener;

    public interface AlbumEditListener {
        void onDeleteClick(MoimAlbumInfo albumInfo);
        void onAlbumClick(MoimAlbumInfo albumInfo);
        void onOrderChanged();
        void onDragStart(RecyclerView.ViewHolder viewHolder);
    }

    public AlbumEditAdapter() {
        editMode = false;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, so the adapter can be attached before setAlbums is
        // called.
        return albums == null ? 0 : albums.size();
    }

    public ArrayList<MoimAlbumInfo> getAlbums() {
        return albums;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setListener(AlbumEditListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setAlbums(ArrayList<MoimAlbumInfo> albums) {
        this.albums = albums;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AlbumEditViewHolder)holder).bind(albums.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moim_album_edit, parent, false);

        return new AlbumEditViewHolder(v);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The data is swapped before notifyItemMoved so the moved rows line up with the new order.
        Collections.swap(albums, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (listener != null) {
            listener.onOrderChanged();
        }
        // Returning true tells the drag helper that the move was applied.
        return true;
    }

    @Override
    public void onDragFinished() {
    }

    private class AlbumEditViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private View lockView;
        private View dragView;
        private View deleteView;

        public AlbumEditViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_moim_album_edit_item_title);
            lockView = itemView.findViewById(R.id.v_moim_album_lock);
            dragView = itemView.findViewById(R.id.v_moim_album_edit_drag);
            deleteView = itemView.findViewById(R.id.v_moim_album_edit_item_delete);
        }

        private void bindControls(MoimAlbumInfo albumInfo) {
            // Visibility is set before the early return, so a recycled row that was last bound in
            // edit mode hides its controls again.
            dragView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            deleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);

            if (!editMode) {
                return;
            }

            // The drag starts on ACTION_DOWN, with no long press needed; returning false leaves
            // the touch to other handlers.
            dragView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (listener == null) {
                        return false;
                    }

                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        listener.onDragStart(AlbumEditViewHolder.this);
                    }

                    return false;
                }
            });

            // Both listeners capture this bind's album, so they are set again on every bind to
            // match the recycled row's current item.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        return;
                    }

                    listener.onDeleteClick(albumInfo);
                }
            });
        }

        public void bind(MoimAlbumInfo albumInfo) {
            titleView.setText(albumInfo.getAlbumName());
            // A use flag of 0 shows the lock icon; any other value hides it.
            lockView.setVisibility(albumInfo.getUseFlag() == 0 ? View.VISIBLE : View.GONE);
            bindControls(albumInfo);

            titleView.requestLayout();
            titleView.invalidate();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        return;
                    }

                    // Row taps do nothing while editing, which leaves the row to its drag and
                    // delete controls.
                    if (editMode) {
                        return;
                    }
                    listener.onAlbumClick(albumInfo);
                }
            });
        }
    }
}
