/*
 * Lets an ItemTouchHelper reorder the favorites adapter by dragging. Each onMove step moves one
 * item in the adapter, notifies the RecyclerView and launches activity.persistMove in the
 * activity's lifecycleScope. When the drag ends, onSelectedChanged rebinds the list once.
 */
package com.galnovo.anytospoofer.ui.favorite

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/**
 * Drag-and-drop reordering for the favorites list; swipes are ignored. draggedHolder keeps the
 * dragged holder between selection callbacks.
 */
class MoveSwipeCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val activity: FavoriteLocationActivity,
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
    private var draggedHolder: RecyclerView.ViewHolder? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // A long drag produces many onMove calls, one per crossed row, and each call launches its
        // own persistMove coroutine.
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        activity.getRecyclerAdapter().moveItem(from, to)
        activity.getRecyclerAdapter().notifyItemMoved(from, to)
        activity.lifecycleScope.launch { activity.persistMove() }
        // Returning true tells ItemTouchHelper the move was applied, so the drag goes on from the
        // new position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int,
    ) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) draggedHolder = viewHolder
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // An idle state with no recorded drag returns without a refresh.
            draggedHolder ?: return
            // notifyItemMoved alone does not rebind the moved rows, so every row is rebound once
            // after the drop.
            activity.getRecyclerAdapter().notifyDataSetChanged()
            draggedHolder = null
        }
    }
}
