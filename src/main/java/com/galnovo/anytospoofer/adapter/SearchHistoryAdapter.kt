/*
 * Lists saved search-history entries in a RecyclerView, showing each entry's searchContent.
 * Tapping a row reports its entry through onItemClick, and tapping its delete icon reports it
 * through onDeleteClick. The adapter never removes an entry itself; the list changes only through
 * updateItems, which replaces it all and redraws, or through direct writes to items.
 */
package com.galnovo.anytospoofer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.location.entity.SearchHistoryEntity
import com.galnovo.anytospoofer.databinding.ItemSearchHistoryBinding

class SearchHistoryAdapter : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder>() {
    /**
     * Public and mutable, so edits made here skip notifyDataSetChanged and need their own notify
     * call to keep rows in sync.
     */
    val items = mutableListOf<SearchHistoryEntity>()
    var onDeleteClick: ((SearchHistoryEntity) -> Unit)? = null
    var onItemClick: ((SearchHistoryEntity) -> Unit)? = null

    fun updateItems(data: List<SearchHistoryEntity>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }


    inner class SearchHistoryViewHolder(val binding: ItemSearchHistoryBinding): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val data = items[position]
        holder.binding.apply {
            tvSearch.text = data.searchContent
            root.setOnClickListener {
                onItemClick?.invoke(data)
            }
            // The icon consumes its own taps, so a delete does not also fire the row's
            // onItemClick.
            ivDelete.setOnClickListener {
                onDeleteClick?.invoke(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val view = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return SearchHistoryViewHolder(view)
    }
}
