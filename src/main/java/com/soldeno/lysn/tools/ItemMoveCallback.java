/*
 * Lets a RecyclerView's rows be reordered by vertical dragging through ItemTouchHelper, with
 * swiping turned off. Each drag step goes to the listener's onItemMove, and a flag records that at
 * least one move happened. When the selection returns to idle, that flag produces a single
 * onDragFinished call. Long-press dragging is disabled, so a drag begins only when the helper is
 * told to start one explicitly.
 */
package com.soldeno.lysn.tools;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemMoveCallback extends ItemTouchHelper.Callback
{
    private DragListener listener;
    /**
     * Set by onMove and cleared when the idle state arrives, so onDragFinished fires once per drag
     * and not at all for a pick-up-and-drop with no move.
     */
    private boolean moved;


    public interface DragListener
    {
        boolean onItemMove(int fromPostion, int toPosition);
        void onDragFinished();
    }

    public ItemMoveCallback(DragListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // With no swipe directions allowed, the helper never calls onSwiped, which is why it is
        // empty.
        final int swipeFlags = 0;

        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
    {
        super.onSelectedChanged(viewHolder, actionState);

        // moved only becomes true after onMove has passed its null check, so listener is non-null
        // whenever this branch runs.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && moved)
        {
            moved = false;
            listener.onDragFinished();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                      RecyclerView.ViewHolder target)
    {
        if (listener == null)
        {
            return false;
        }

        moved = true;
        // The listener's return value is passed back to ItemTouchHelper, which treats true as
        // meaning the item really moved to the target position.
        return listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i)
    {

    }
}
