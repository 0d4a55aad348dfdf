/*
 * Shows saved routes in a list with their points, loop mode, loop count and speed, and reports row
 * and delete taps through listeners set by the owner. updateData replaces every route and
 * removeRoute drops one, and both rebind every row. Because every change triggers a full rebind,
 * the position captured in each row's listeners stays current. The routes list is public and
 * mutable.
 */
package com.galnovo.anytospoofer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.setSingleClickListener
import app.location.entity.RouteProfileEntity
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.galnovo.anytospoofer.databinding.ItemRouteHistoryBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Description: 路线的适配器
 */
class RouteHistoryAdapter : RecyclerView.Adapter<RouteHistoryAdapter.RouteViewHolder>() {

    inner class RouteViewHolder(val binding: ItemRouteHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    val routes = mutableListOf<RouteProfileEntity>()
    private val decimalFormat = DecimalFormat("#.######")
    var onDeleteListener: ((RouteProfileEntity, Int) -> Unit)? = null
        private set
    var onItemClickListener: ((RouteProfileEntity, Int) -> Unit)? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        return RouteViewHolder(
            ItemRouteHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val route = routes[position]
        holder.binding.run {
            val context = root.context
            // One line per point, each with up to six decimals.
            tvLatLngList.text = route.latLngList.joinToString("\n") { latLng ->
                String.format(
                    "%s,%s",
                    decimalFormat.format(latLng.latitude),
                    decimalFormat.format(latLng.longitude)
                )
            }
            // The when has no else branch, so a new RouteLoopMode value must get a case here
            // before this compiles.
            tvLoopMode.text = when (route.loopMode) {
                RouteLoopMode.ONE_WAY_MODE -> context.getString(R.string.one_way_mode)
                RouteLoopMode.ROUND_TRIP_MODE -> context.getString(R.string.round_trip_mode)
            }
            // A loopTimes of -1 marks an endless loop.
            if (route.loopTimes == -1) {
                tvLoopTimes.setText(R.string.infinite_loop)
            } else {
                tvLoopTimes.text = String.format(Locale.getDefault(), "%d times", route.loopTimes)
            }
            // English symbols keep a dot as the decimal mark; 50 km/h shows as "13.89m/s, 50km/h".
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
            tvSpeed.text = String.format(
                Locale.getDefault(),
                "%sm/s, %skm/h",
                df.format(route.speedInKMph / 3.6f),
                df.format(route.speedInKMph)
            )
            ivDelete.setSingleClickListener {
                // The position passed is the one from binding, which stays correct only because
                // every list change here rebinds all rows.
                onDeleteListener?.invoke(route, position)
            }
            root.setSingleClickListener {
                onItemClickListener?.invoke(route, position)
            }
        }
    }

    override fun getItemCount() = routes.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<RouteProfileEntity>) {
        routes.clear()
        routes.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((RouteProfileEntity, Int) -> Unit)?) {
        onItemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeRoute(route: RouteProfileEntity) {
        // Removes the first route equal to the given one; if none matches, the list is unchanged
        // but still rebound.
        routes.remove(route)
        notifyDataSetChanged()
    }

    fun setOnDeleteClickListener(listener: ((RouteProfileEntity, Int) -> Unit)?) {
        onDeleteListener = listener
    }
}
