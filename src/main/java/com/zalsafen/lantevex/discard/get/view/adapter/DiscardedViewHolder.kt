/*
 * Sealed base holder for every row type in the discarded-properties list.
 */
package com.zalsafen.lantevex.discard.get.view.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

sealed class DiscardedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
