/*
 * Backs a spinner that lists languages. Each language's title is shown in one row layout, used for
 * both the closed view and the dropdown.
 */
package com.pelvoria.lantevex.v5.systeminformation.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelvoria.lantevex.v5.systeminformation.R
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage

class SpinnerLanguageAdapter(languages: List<LantevexLanguage>) : BaseAdapter() {

    /**
     * Holds the list instance that was passed in; the count and the rows read it directly.
     */
    private val items: List<LantevexLanguage> = languages

    /**
     * This returns the position, not the LantevexLanguage. Callers must index their own list to
     * get the selected language.
     */
    override fun getItem(position: Int): Int = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        getRowView(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getRowView(position, convertView, parent)

    /**
     * Reuses convertView when one is given; otherwise it inflates the row without attaching it,
     * because the adapter view attaches rows itself. The title is set in both cases, so a recycled
     * row never keeps an older title.
     */
    private fun getRowView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v =
            convertView ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.row_spinner_system_information, parent, false)
        v.findViewById<TextView>(R.id.text_spinner_system_information).text = items[position].title

        return v
    }
}
