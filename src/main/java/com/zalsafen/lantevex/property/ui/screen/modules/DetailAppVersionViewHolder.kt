/*
 * Keeps an app-version row type that takes no space, since its item view is GONE from
 * construction.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.component.KoinComponent

class DetailAppVersionViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), KoinComponent {
    init {
        itemView.visibility = View.GONE
    }
}
