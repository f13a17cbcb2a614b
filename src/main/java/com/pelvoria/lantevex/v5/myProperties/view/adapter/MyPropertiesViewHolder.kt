/*
 * Sealed base that lets the adapter's bind step switch over row holders.
 */
package com.pelvoria.lantevex.v5.myProperties.view.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

sealed class MyPropertiesViewHolder(view: View) : RecyclerView.ViewHolder(view)
