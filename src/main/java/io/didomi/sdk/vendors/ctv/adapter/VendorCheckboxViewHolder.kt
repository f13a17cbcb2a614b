/*
 * Shows and edits the selected vendor's legitimate-interest state as a TV checkbox row. bind reads
 * the state from the view model, sets the checkbox, title and on/off status label, and installs a
 * click handler and a key handler. The handlers are companion functions that take the holder and
 * the model as explicit arguments.
 */
package io.didomi.sdk.vendors.ctv.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.didomi.sdk.OnFocusRecyclerViewListener
import io.didomi.sdk.R
import io.didomi.sdk.ui.tvviewholders.CheckboxViewHolder
import io.didomi.sdk.vendors.TVOnVendorDetailListener
import io.didomi.sdk.vendors.TVVendorsViewModel

class VendorCheckboxViewHolder(
    rootView: View,
    focusListener: OnFocusRecyclerViewListener
) : CheckboxViewHolder(rootView, focusListener) {

    /**
     * A state of 2 unchecks the box and any other non-null value checks it; a null state leaves
     * the checkbox as it was, and the status label below is then derived from whatever value it
     * holds.
     */
    fun bind(model: TVVendorsViewModel, listener: TVOnVendorDetailListener?) {
        model.selectedVendorLegIntState.value?.let {
            legIntCheckbox.isChecked = it != 2
        }
        legIntCheckbox.setOnClickListener {
            toggleLegIntCheckbox(this, model, it)
        }
        titleView.text = model.legitimateInterestDataProcessingTitle
        statusTextView.text =
                if (legIntCheckbox.isChecked) model.vendorLegIntOnLabel else model.vendorLegIntOffLabel
        rootView.setOnKeyListener { view, keyCode, keyEvent ->
            onLegIntKey(listener, view, keyCode, keyEvent)
        }
    }

    companion object {
        /**
         * Use this method to create a new instance of this ViewHolder from a ViewGroup
         */
        fun from(parent: ViewGroup, focusListener: OnFocusRecyclerViewListener): VendorCheckboxViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tv_checkbox, parent, false)
            return VendorCheckboxViewHolder(view, focusListener)
        }

        private fun toggleLegIntCheckbox(
            holder: VendorCheckboxViewHolder,
            model: TVVendorsViewModel,
            view: View
        ) {
            // The checkbox is flipped first, so the model and the status label both receive the
            // new value.
            holder.legIntCheckbox.isChecked = !holder.legIntCheckbox.isChecked
            model.onLegIntSwitchToggled(holder.legIntCheckbox.isChecked)
            holder.statusTextView.text =
                    if (holder.legIntCheckbox.isChecked) model.vendorLegIntOnLabel else model.vendorLegIntOffLabel
        }

        private fun onLegIntKey(
            listener: TVOnVendorDetailListener?,
            view: View,
            keyCode: Int,
            keyEvent: KeyEvent
        ): Boolean {
            // Only the release of D-pad right notifies the listener; returning false in every case
            // leaves the key event unconsumed, so default handling still runs.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.action == KeyEvent.ACTION_UP) {
                listener?.onLegIntClicked()
            }
            return false
        }
    }
}
