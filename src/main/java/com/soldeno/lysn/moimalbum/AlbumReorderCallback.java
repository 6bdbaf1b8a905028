/*
 * Lets an ItemTouchHelper drag rows up and down only, with swiping and long-press start both
 * disabled, so a drag begins only when started explicitly. Each move is forwarded to the listener.
 * When the drag returns to idle after at least one move, onDragFinished is called once.
 */
package com.soldeno.lysn.moimalbum;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class AlbumReorderCallback extends ItemTouchHelper.Callback {
    /**
     * Set on each move and cleared when reported, so a drag that moves nothing sends no finish
     * event.
     */
    private boolean hasPendingMove;
    private AlbumReorderListener listener;

    public AlbumReorderCallback(AlbumReorderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // 드래그 완료 알려주기
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (hasPendingMove) {
                hasPendingMove = false;
                listener.onDragFinished();
            }
        }
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        hasPendingMove = true;
        // Both adapter positions are read before the listener reorders the data.
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
