/*
 * Wraps the inflated detail footer layout in a RecyclerView view holder, created through a
 * companion factory.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.property.databinding.DetailFooterBinding

internal class DetailFooterViewHolder(
        binding: DetailFooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun inflate(
            parent: ViewGroup,
        ): DetailFooterViewHolder{
            // False keeps the view unattached, since RecyclerView adds holder views itself; the
            // parent still supplies layout params.
            val binding = DetailFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return DetailFooterViewHolder(
                binding
            )
        }
    }
}
