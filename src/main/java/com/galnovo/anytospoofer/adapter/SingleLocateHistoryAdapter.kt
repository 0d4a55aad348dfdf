/*
 * Shows saved single-location records in a RecyclerView, one row per entity with its address, time
 * and coordinates. setEntities replaces the list and removeEntity drops one entry, and each then
 * redraws every row. Delete taps and row taps pass the bound entity and its position to the
 * optional listeners.
 */
package com.galnovo.anytospoofer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.setSingleClickListener
import com.galnovo.anytospoofer.databinding.ItemSingleLocateHistoryBinding
import app.location.entity.SingleLocationEntity
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class SingleLocateHistoryAdapter :
    RecyclerView.Adapter<SingleLocateHistoryAdapter.SingleLocateHistoryViewHolder>() {
    private val coordinateFormat = DecimalFormat("#.######")
    /**
     * Times appear as year-month-day hour:minute:second, using the device's default locale.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val entities = mutableListOf<SingleLocationEntity>()
    var deleteListener: ((SingleLocationEntity, Int) -> Unit)? = null
    var itemClickListener: ((SingleLocationEntity, Int) -> Unit)? = null

    inner class SingleLocateHistoryViewHolder(val binding: ItemSingleLocateHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SingleLocateHistoryViewHolder {
        val binding = ItemSingleLocateHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SingleLocateHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SingleLocateHistoryViewHolder, position: Int) {
        val entity = entities[position]
        holder.binding.apply {
            tvAddress.text = entity.addressInfo
            tvTime.text = timeFormat.format(entity.timeStamps)
            tvLatitudeLongitude.text =
                "%s,%s".format(coordinateFormat.format(entity.latitude),
                    coordinateFormat.format(entity.longitude))
            // The entity and position are captured when the row is bound, and each full redraw
            // through notifyDataSetChanged binds them again.
            ivDelete.setSingleClickListener {
                deleteListener?.invoke(entity, position)
            }
            root.setSingleClickListener {
                itemClickListener?.invoke(entity, position)
            }
        }
    }

    override fun getItemCount(): Int = entities.size

    /**
     * Copies the given items into the adapter's own list, so later changes to the data list itself
     * do not reach the adapter.
     */
    fun setEntities(data: List<SingleLocationEntity>) {
        entities.clear()
        entities.addAll(data)
        notifyDataSetChanged()
    }

    fun removeEntity(entity: SingleLocationEntity) {
        // Removes the first entry equal to the argument. If none matches, the list is unchanged
        // but the rows are still redrawn.
        entities.remove(entity)
        notifyDataSetChanged()
    }
}
