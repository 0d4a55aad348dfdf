/*
 * Shows saved favorite locations in a list with address, coordinates and save time, and reports
 * row and delete taps through listeners set by the owner. updateData replaces the whole list and
 * rebinds every row. removeItem and moveItem change the list in place, and moveItem also rewrites
 * sortNum so the new order can be stored. The items list is public and mutable, so callers can
 * read or change it directly.
 */
package com.galnovo.anytospoofer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.setSingleClickListener
import app.location.entity.FavoriteLocationEntity
import com.galnovo.anytospoofer.databinding.ItemFavoriteAddressBinding
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * 收藏地址适配器
 */
class FavoriteAddressAdapter : RecyclerView.Adapter<FavoriteAddressAdapter.FavoriteViewHolder>() {

    /**
     * 地址列表
     */
    val items: MutableList<FavoriteLocationEntity> = mutableListOf()

    /**
     * 数据格式化
     */
    private val decimalFormat = DecimalFormat("#.######")

    /**
     * 时间格式化
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * ViewHolder
     */
    inner class FavoriteViewHolder(val binding: ItemFavoriteAddressBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 条目点击，带位置信息
     */
    var onItemClick: ((FavoriteLocationEntity, Int) -> Unit)? = null
        private set

    /**
     * 删除条目点击
     */
    var onDeleteClick: ((FavoriteLocationEntity, Int) -> Unit)? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = ItemFavoriteAddressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FavoriteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val data = items[position]
        holder.binding.apply {
            tvAddress.text = data.addressInfo
            // Up to six decimals with trailing zeros dropped, e.g. 31.2300001 becomes "31.23".
            tvLatitudeLongitude.text = String.format(
                "%s,%s",
                decimalFormat.format(data.latitude),
                decimalFormat.format(data.longitude)
            )
            // The timestamp is formatted in the device's default time zone.
            tvTime.text = dateFormat.format(data.timeStamps)
            // The holder's current position is reported, so it stays right after a removal or move
            // without a rebind.
            ivDelete.setSingleClickListener {
                onDeleteClick?.invoke(data, holder.bindingAdapterPosition)
            }
            root.setSingleClickListener() {
                onItemClick?.invoke(data, holder.bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<FavoriteLocationEntity>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((FavoriteLocationEntity, Int) -> Unit)?) {
        this.onItemClick = listener
    }

    fun setOnDeleteClickListener(listener: ((FavoriteLocationEntity, Int) -> Unit)?) {
        this.onDeleteClick = listener
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Positions outside the list are ignored without any change.
        if (fromPosition < 0 || fromPosition >= items.size
            || toPosition < 0 || toPosition >= items.size
        ) {
            return
        }
        // The two entries are swapped rather than shifted, and no notify call is made here, so the
        // caller must tell the RecyclerView about the move.
        Collections.swap(items, fromPosition, toPosition)
        // sortNum falls as the index rises: with 5 items, swapping 1 and 3 rewrites indices 1, 2
        // and 3 to 3, 2 and 1, while other items keep their values.
        for (i in min(fromPosition, toPosition)..max(fromPosition, toPosition)) {
            items[i].sortNum = items.size - (i + 1)
        }
    }

    fun removeItem(position: Int) {
        // An out-of-range position throws inside runCatching, so nothing is removed and no notify
        // call happens.
        runCatching {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
