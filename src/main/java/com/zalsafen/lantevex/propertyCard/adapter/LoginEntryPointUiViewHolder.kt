package com.zalsafen.lantevex.propertyCard.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.propertycard_ui.databinding.LoginEntryPointItemBinding

/**
 * The login entry point row. It is no PropertyEntryViewHolder, so the adapter binds nothing to it.
 */
internal class LoginEntryPointUiViewHolder(
    binding: LoginEntryPointItemBinding
) : RecyclerView.ViewHolder(binding.root)
