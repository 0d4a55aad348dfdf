/*
 * Shows place search results in a RecyclerView, one row per result with its primary and secondary
 * text, and passes a tapped row's result to onItemClick. Callers replace the whole list through
 * updateItems, which redraws every row. The callback is read at tap time, so setting it after
 * binding still works, and while it is null taps do nothing.
 */
package com.galnovo.anytospoofer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnovo.anytospoofer.databinding.ItemAddressPredictionBinding

class AddressPredictionAdapter : RecyclerView.Adapter<AddressPredictionAdapter.AddressPredictionViewHolder>() {
    private val items = mutableListOf<SearchResult>()
    var onItemClick: ((SearchResult) -> Unit)? = null

    fun updateItems(data: List<SearchResult>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }


    inner class AddressPredictionViewHolder(val binding: ItemAddressPredictionBinding): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AddressPredictionViewHolder, position: Int) {
        val data = items[position]
        holder.binding.apply {
            tvInfo1.text = data.primaryText
            tvInfo2.text = data.secondaryText
            // Capturing data here ties the listener to this row's current result, and rebinding a
            // recycled holder replaces it.
            root.setOnClickListener {
                onItemClick?.invoke(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressPredictionViewHolder {
        val view = ItemAddressPredictionBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return AddressPredictionViewHolder(view)
    }
}
