/*
 * Sealed, so every my-properties holder subclass must be declared in this package and module.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder

sealed class MyPropertiesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    PropertyEntryViewHolder
