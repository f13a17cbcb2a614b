/*
 * Holds the range field's label, loading indicator and two value texts, and passes taps on the
 * lower and upper boxes to a Listener. The bindView delegates look each view up by id; bind must
 * be called before taps reach the listener.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.formbuilderui.R as FormBuilderUiR

class RangeCustomDropdownFieldViewHolder(itemView: RangeCustomDropdownFieldView) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * These views are public so the field view can set their texts, colours and visibility.
     */
    val label: TextView by bindView(FormBuilderUiR.id.label_text)
    val loading: ProgressBar by bindView(FormBuilderUiR.id.drop_down_loading)
    val valueFrom: TextView by bindView(FormBuilderUiR.id.value_selectable_from)
    val valueTo: TextView by bindView(FormBuilderUiR.id.value_selectable_to)
    private val fromButton: View by bindView(FormBuilderUiR.id.box_selectable_from)
    private val toButton: View by bindView(FormBuilderUiR.id.box_selectable_to)

    /**
     * Implemented by RangeCustomDropdownFieldView, which opens the matching choice dialog.
     */
    interface Listener {
        fun onClickFrom()
        fun onClickTo()
    }

    /**
     * Calling this again replaces both click handlers.
     */
    fun bind(listener: Listener) {
        fromButton.setOnClickListener { listener.onClickFrom() }
        toButton.setOnClickListener { listener.onClickTo() }
    }
}
