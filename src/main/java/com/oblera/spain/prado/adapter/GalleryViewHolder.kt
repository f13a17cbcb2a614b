/*
 * Base type that lets GalleryAdapter take any RecyclerView holder subtype.
 */
package com.oblera.spain.prado.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
