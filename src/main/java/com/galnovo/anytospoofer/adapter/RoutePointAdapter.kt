/*
 * Backs a RecyclerView list of route points, where a null entry is a point whose coordinates are
 * not set yet. setPoints replaces the whole list and removePoint drops one entry, and both then
 * redraw every row; swapPoints only reorders the list. Each row shows a start, middle or end icon
 * by its position, plus either the coordinates or an unset message. Delete taps and row taps pass
 * the point and its position to the optional listeners.
 */
package com.galnovo.anytospoofer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.setSingleClickListener
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.databinding.ItemRoutePointBinding
import com.google.android.gms.maps.model.LatLng
import java.text.DecimalFormat
import java.util.Collections

@SuppressLint("NotifyDataSetChanged")
class RoutePointAdapter : RecyclerView.Adapter<RoutePointAdapter.RoutePointViewHolder>() {
    /**
     * Prints at most six decimal places and drops trailing zeros, so 31.2300001 shows as 31.23.
     */
    private val coordinateFormat = DecimalFormat("#.######")
    val points = mutableListOf<LatLng?>()
    var deleteListener: ((LatLng?, Int) -> Unit)? = null
    var itemClickListener: ((LatLng?, Int) -> Unit)? = null

    class RoutePointViewHolder(val binding: ItemRoutePointBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun swapPoints(from: Int, to: Int) {
        /**
         * Indices outside the list leave it unchanged instead of throwing.
         */
        if (from in points.indices && to in points.indices) {
            Collections.swap(points, from, to)
        }
    }

    fun removePoint(position: Int) {
        // An index out of range throws, which is caught and printed, so the list and the rows stay
        // as they were.
        try {
            points.removeAt(position)
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoutePointViewHolder {
        val binding = ItemRoutePointBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RoutePointViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RoutePointViewHolder, position: Int) {
        val point = points[position] // 这里可能是 null
        holder.binding.run {
            // The first matching branch wins. With three points, rows 0, 1 and 2 get the start,
            // middle and end icons. A single point at 0 gets the start icon even though it is also
            // the last.
            val iconRes = when (position) {
                0 -> R.drawable.route_point_start
                points.lastIndex -> R.drawable.route_point_end
                else -> R.drawable.route_point_middle
            }
            ivLocate.setImageResource(iconRes)

            if (point == null) {
                val msg = when (position) {
                    0 -> R.string.route_start_unset
                    points.lastIndex -> R.string.route_end_unset
                    else -> R.string.route_middle_unset
                }
                tvLatLng.setText(msg)
            } else {
                tvLatLng.setText(
                    "%s,%s".format(
                        coordinateFormat.format(point.latitude),
                        coordinateFormat.format(point.longitude)
                    )
                )
            }

            ivDel.setSingleClickListener { deleteListener?.invoke(point, position) }
            root.setSingleClickListener { itemClickListener?.invoke(point, position) }
        }
    }

    override fun getItemCount(): Int = points.size

    fun setPoints(data: List<LatLng?>) {
        points.clear()
        points.addAll(data)
        notifyDataSetChanged()
    }
}
