/*
 * Shows one chosen string from a list in an inflated label and opens a popup list of all the
 * strings when tapped. setItems replaces the list and re-applies the current index so the label
 * updates. Choosing a popup row sets selectedIndex, whose setter writes the label, and then the
 * popup is dismissed.
 */
package com.galnovo.anytospoofer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import com.galnovo.anytospoofer.databinding.ItemTimeUnitDropdownBinding
import com.galnovo.anytospoofer.databinding.SelectTimeUnitBinding

/**
 * A drop-down picker: it shows the selected item (select_time_unit) and, on a click, a list of all
 * items (item_time_unit_dropdown rows) to choose from.
 */
class MySpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the label becomes this FrameLayout's child and is all
     * that shows while the popup is closed.
     */
    private val selected = SelectTimeUnitBinding.inflate(LayoutInflater.from(context), this, true)
    private var items: List<String> = emptyList()

    var selectedIndex: Int = 0
        set(value) {
            field = value
            // An index outside the list, such as the default 0 before setItems, shows an empty
            // label instead of throwing.
            selected.tvTimeUnit.text = items.getOrNull(value) ?: ""
        }

    init {
        setOnClickListener { showDropDown() }
    }

    fun setItems(items: List<String>) {
        this.items = items
        // Self-assignment runs the setter again so the label shows the new list's entry at the
        // kept index; the index is not clamped to the new size.
        selectedIndex = selectedIndex
    }

    private fun showDropDown() {
        if (items.isEmpty()) return
        val popup = ListPopupWindow(context)
        popup.anchorView = this
        popup.setAdapter(object : ArrayAdapter<String>(context, 0, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is re-bound, otherwise a fresh one is inflated; the resource id 0
                // given to ArrayAdapter is unused because getView is overridden.
                val row = convertView?.let { ItemTimeUnitDropdownBinding.bind(it) }
                    ?: ItemTimeUnitDropdownBinding.inflate(LayoutInflater.from(context), parent, false)
                row.tvTimeUnit.text = getItem(position)
                return row.root
            }
        })
        popup.setOnItemClickListener { _, _, position, _ ->
            selectedIndex = position
            popup.dismiss()
        }
        popup.show()
    }
}
