/*
 * Shows a sort-options dialog made of a header with a title and close cross, and a list backed by
 * the given adapter. The AlertDialog is built lazily on the first show(), which is when both views
 * are inflated. dismiss() only hides the dialog, so the same instance and adapter can be shown
 * again.
 */
package com.zalsafen.lantevex.properties.secondarybar.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.baseui.databinding.DialogHeaderBinding
import com.zalsafen.lantevex.properties.databinding.SortDialogBinding
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter

class OrderDialog(
    private val context: Context,
    private val sortByPropertiesAdapter: SortByPropertiesAdapter
) {

    /**
     * Lazy, so inflation waits until first use. The header's close listener reads this property;
     * that works because a click can only happen after this initializer has finished.
     */
    private val dialog: AlertDialog by lazy {
        val builder = MaterialAlertDialogBuilder(context).apply {
            setCustomTitle(inflateDialogHeaderView())
            setView(inflateDialogView())
        }

        builder.create()
    }

    private fun inflateDialogHeaderView(): View {

        val dialogHeaderView = LayoutInflater.from(context)
        val dialogHeaderBinding = DialogHeaderBinding.inflate(dialogHeaderView)

        dialogHeaderBinding.dialogCross.setOnClickListener {
            dialog.dismiss()
        }

        // The title string comes from the shared base UI resources, not from this module's
        // resources.
        dialogHeaderBinding.dialogTitle.text = context.resources.getString(R.string.ordenar)
        return dialogHeaderBinding.root
    }

    private fun inflateDialogView(): View {
        val inflater = LayoutInflater.from(context)
        val filterRefinedSearchDialogBinding = SortDialogBinding.inflate(inflater)
        filterRefinedSearchDialogBinding.sortOptionsList.adapter = sortByPropertiesAdapter
        return filterRefinedSearchDialogBinding.root
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.hide()
    }
}
