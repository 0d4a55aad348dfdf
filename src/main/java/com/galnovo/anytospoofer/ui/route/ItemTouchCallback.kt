/*
 * Lets a RecyclerView reorder route points by dragging. Each move swaps two entries in the
 * activity's adapter and animates that one move. The callback remembers the dragged holder while a
 * drag is active, so that a single full rebind can happen once the drag ends.
 */
package com.galnovo.anytospoofer.ui.route

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val activity: RouteProfileActivity,
    private var draggedHolder: RecyclerView.ViewHolder?
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {

    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        val fromPos = viewHolder.adapterPosition

        val toPos = target.adapterPosition

        // The swap happens before the notify so the data already matches the moved row; dragging
        // row 2 onto row 3 swaps points 2 and 3, then animates 2→3.
        activity.adapter.swapPoints(fromPos, toPos)

        activity.adapter.notifyItemMoved(fromPos, toPos)

        return true

    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {

        super.onSelectedChanged(viewHolder, actionState)

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            draggedHolder = viewHolder
        }

        // The non-null check limits the full refresh to the end of a real drag and rebinds every
        // row whose position changed; clearing the holder keeps the next idle from refreshing
        // again.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && draggedHolder != null) {
            activity.adapter.notifyDataSetChanged()
            draggedHolder = null
        }
    }
}
