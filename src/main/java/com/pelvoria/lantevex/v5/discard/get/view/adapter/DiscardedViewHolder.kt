/*
 * Sealed base for discarded-list rows, so holder dispatch is closed.
 */
package com.pelvoria.lantevex.v5.discard.get.view.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

sealed class DiscardedViewHolder(view: View) : RecyclerView.ViewHolder(view)
