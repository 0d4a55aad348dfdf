/*
 * Lists saved teleport route profiles in a RecyclerView, one row per profile. Each bound row shows
 * every coordinate of the route on its own line, along with the loop mode, the loop count and the
 * time interval. Delete taps and row taps pass the entity and its position to the optional
 * listeners. setEntries and removeEntity change the adapter's own list and then redraw all rows.
 */
package com.galnovo.anytospoofer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.setSingleClickListener
import app.location.entity.TeleportProfileEntity
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.galnovo.anytospoofer.databinding.ItemTeleportHistoryBinding
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class TeleportHistoryAdapter: RecyclerView.Adapter<TeleportHistoryAdapter.TeleportHistoryViewHolder>() {

    inner class TeleportHistoryViewHolder(val binding: ItemTeleportHistoryBinding):
        RecyclerView.ViewHolder(binding.root)

    private val coordinateFormat = DecimalFormat("#.######")
    val entries = mutableListOf<TeleportProfileEntity>()
    var itemClickListener: ((TeleportProfileEntity, Int) -> Unit)? = null
    var deleteListener: ((TeleportProfileEntity, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeleportHistoryViewHolder {
        val binding = ItemTeleportHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TeleportHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TeleportHistoryViewHolder, position: Int) {
        val entity = entries[position]
        holder.binding.apply {
            val context = root.context
            // A route of two points prints as two lines, such as 31.23,121.47 and 31.24,121.48.
            tvLatLngList.text = entity
                .latLngList.joinToString("\n") { latLng ->
                "%s,%s".format(coordinateFormat.format(latLng.latitude),coordinateFormat.format(latLng.longitude))
            }
            // The when has no else branch, so it must cover every RouteLoopMode value the entity
            // can hold.
            tvLoopMode.text = when(entity.loopMode) {
                RouteLoopMode.ONE_WAY_MODE -> {
                    context.getString(R.string.one_way_mode)
                }
                RouteLoopMode.ROUND_TRIP_MODE -> {
                    context.getString(R.string.round_trip_mode)
                }
            }
            // A count of -1 means looping without end. Any other value is shown as a number, so 3
            // reads as 3 times.
            if (entity.loopTimes == -1) {
                tvLoopTimes.setText(R.string.infinite_loop)
            } else {
                tvLoopTimes.text = "%d times".format(entity.loopTimes)
            }

            // Units other than seconds, minutes and hours get no suffix, so the interval shows as
            // a bare number.
            val timeUnitSuffix = when(entity.timeUnit) {
                TimeUnit.SECONDS -> {
                    "s"
                }
                TimeUnit.MINUTES -> {
                    "min"
                }
                TimeUnit.HOURS -> {
                    "hour"
                }
                else -> {
                    ""
                }
            }
            // An interval of 5 with TimeUnit.MINUTES shows as 5min, with no space.
            tvInternal.text = "%s%s".format(entity.timeInterval, timeUnitSuffix)

            ivDelete.setSingleClickListener {
                deleteListener?.invoke(entity, position)
            }

            root.setSingleClickListener {
                itemClickListener?.invoke(entity, position)
            }
        }
    }

    override fun getItemCount(): Int = entries.size

    fun setEntries(data: List<TeleportProfileEntity>) {
        entries.clear()
        entries.addAll(data)
        notifyDataSetChanged()
    }

    fun removeEntity(entity: TeleportProfileEntity) {
        // Removes the first equal entry and redraws all rows, even if nothing matched.
        entries.remove(entity)
        notifyDataSetChanged()
    }
}
