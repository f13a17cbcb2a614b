/*
 * A RecyclerView for a conversation area that spaces its items and lays itself out from an
 * AreaConfiguration. setupConfiguration sets visibility from whether the configuration lists any
 * elements. It then moves the view horizontally through a constraint bias inside its
 * ConstraintLayout parent and switches its width between match and wrap. checkAndSetVisibility
 * instead recomputes visibility from the adapters' actual item counts, for use after data changes.
 */
package com.oblera.domain.messaging.ui.conversation

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oblera.domain.messaging.ui.R

internal class CustomAreaRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // The gap is read from a dimension resource in whole pixels and applied between items
        // through an item decoration.
        val itemSpaceSize = resources.getDimensionPixelOffset(R.dimen.mc_conversation_input_action_gap_between_items)
        addItemDecoration(SpaceItemDecoration(itemSpaceSize))
    }

    /**
     * The adapter must be a ConcatAdapter, or the cast fails. The view is shown if any child
     * adapter has at least one item, and it is GONE when there is no adapter.
     */
    fun checkAndSetVisibility() {
        setVisibility(
            adapter?.let {
                (it as ConcatAdapter).adapters.any { it.itemCount > 0 }
            } ?: false
        )
    }

    fun setupConfiguration(areaConfiguration: AreaConfiguration) {
        setVisibility(areaConfiguration.elements.isNotEmpty())
        setAlignment(areaConfiguration.alignmentUi)
        setWidth(areaConfiguration.fitWidth)
    }

    private fun setWidth(fitWidth: Boolean) {
        if (fitWidth) {
            // Reassigning layoutParams, rather than only mutating them, makes the view request a
            // new layout.
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun setVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden area takes up no space.
        visibility = if (visible) VISIBLE else GONE
    }

    private fun setAlignment(alignmentUi: AreaAlignment) {
        // The parent must be a ConstraintLayout. Cloning copies all its current constraints, so
        // applyTo writes them back with only this view's bias changed.
        val layout: ConstraintLayout = parent as ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        // A bias of 0.5 centres the view between its horizontal constraints, 0.0 puts it against
        // the left one and 1.0 against the right one.
        val bias = when (alignmentUi) {
            AreaAlignment.Center -> 0.5f
            AreaAlignment.Left -> 0.0f
            AreaAlignment.Right -> 1.0f
        }
        constraintSet.setHorizontalBias(id, bias)
        constraintSet.applyTo(layout)
    }

}
