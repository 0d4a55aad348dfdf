/*
 * Spinner adapter that labels both the closed spinner and its open drop-down rows from the
 * spinner_options string array. Each uses its own layout, and each layout must contain a TextView
 * with id tvItem. A passed convertView is reused instead of inflating a new row.
 */
package com.galnovo.anytospoofer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.galnovo.anytospoofer.R

class DropDownAdapter(context: Context) : ArrayAdapter<String>(
    context,
    R.layout.spinner_item
) {

    /**
     * Positions index straight into this array, so the count the spinner asks the base adapter for
     * must not exceed its length.
     */
    private val options = context.resources.getStringArray(R.array.spinner_options)


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        val view = convertView ?: inflater.inflate(R.layout.spinner_dropdown_item, parent, false)
        // The !! throws if the reused or inflated row has no tvItem view.
        val textView = view.findViewById<TextView>(R.id.tvItem)!!
        textView.text = options[position]
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        val view = convertView ?: inflater.inflate(R.layout.spinner_item, parent, false)
        val textView = view.findViewById<TextView>(R.id.tvItem)!!
        textView.text = options[position]
        // The base adapter's view is built but not used; the inflated view is returned.
        super.getView(position, convertView, parent)
        return view
    }

}
