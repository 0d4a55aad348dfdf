/*
 * Lists every LANGUAGE entry as a row with its image and description, and keeps at most one row
 * marked selected. At construction the row for the app's current language is preselected. A tap
 * moves the selection to the tapped row and redraws the whole list, and callers read the choice
 * from languageItems.
 */
package com.galnovo.anytospoofer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.annotation.SuppressLint
import app.event.toImageResId
import com.blankj.utilcode.util.LanguageUtils
import com.galnovo.anytospoofer.constant.LANGUAGE
import com.galnovo.anytospoofer.databinding.ItemLanguageBinding

@SuppressLint("NotifyDataSetChanged")
class LanguageAdapter :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    inner class LanguageViewHolder(
        val binding: ItemLanguageBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Built once, in enum order, with every row unselected until init runs.
     */
    val languageItems = LANGUAGE.entries.map { LanguageItem(it) }.toMutableList()

    init {
        // The locale comes from LanguageUtils.getAppliedLanguage() or LanguageUtils.getSystemLanguage(), depending on LanguageUtils.isAppliedLanguage().
        val currentLocale = if (LanguageUtils.isAppliedLanguage()) LanguageUtils.getAppliedLanguage() else LanguageUtils.getSystemLanguage()
        val currentLanguage =
            languageItems.find {
                // Compares only the language code of the current locale; if no entry matches, no
                // row is preselected.
                it.language.language == currentLocale.language
            }
        currentLanguage?.isSelected = true
    }

    override fun onBindViewHolder(
        holder: LanguageViewHolder,
        position: Int,
    ) {
        val languageItem = languageItems[position]
        holder.binding.ivLanguage.setImageResource(languageItem.language.toImageResId())
        holder.binding.tvLanguage.setText(languageItem.language.description)
        holder.binding.root.isSelected = languageItem.isSelected
        holder.binding.ivChecked.isSelected = languageItem.isSelected
        holder.binding.root.setOnClickListener {
            // Resets the flag on every row so the tapped one is the only selected row, then
            // rebinds all rows to show the change.
            languageItems.forEach { it.isSelected = it.language == languageItem.language }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LanguageViewHolder = LanguageViewHolder(
        ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    override fun getItemCount(): Int = languageItems.size
}
