/*
 * A RecyclerView for a conversation area that spaces its items and sets its own visibility,
 * horizontal alignment and width. Visibility comes from either the configuration's element list or
 * the item counts of the concatenated adapters. Alignment is a horizontal bias on its constraints,
 * so the view must sit directly inside a ConstraintLayout.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R

class CustomAreaRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // Every item gets the same fixed gap, taken from a dimension resource.
        addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.mc_conversation_input_action_gap_between_items)))
    }

    /**
     * Shown only when at least one child adapter has items; a null adapter leaves it GONE, and any
     * adapter other than ConcatAdapter fails the cast.
     */
    fun checkAndSetVisibility() {
        var isVisible = false
        adapter?.let {
            if ((it as ConcatAdapter).adapters.any {
                    it.itemCount > 0
                }) {
                isVisible = true
            }
        }
        setVisibility(isVisible)
    }

    fun setupConfiguration(areaConfiguration: AreaConfiguration) {
        setVisibility(areaConfiguration.elements.isNotEmpty())
        setAlignment(areaConfiguration.alignmentUi)
        setWidth(areaConfiguration.fitWidth)
    }

    /**
     * Layout params must already be set, since their width is read before any change.
     */
    fun setWidth(fitWidth: Boolean) {
        val width =
            if (fitWidth) ConstraintLayout.LayoutParams.MATCH_PARENT else ConstraintLayout.LayoutParams.WRAP_CONTENT
        // Params are reassigned only when the width really changes, which avoids asking for an
        // extra layout pass.
        if (layoutParams.width != width) {
            val params = layoutParams as ViewGroup.LayoutParams
            params.width = width
            layoutParams = params
        }
    }

    private fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Clones the parent's current constraints, changes only this view's horizontal bias and
     * applies them back; for example Right gives bias 1f, placing it at the end side.
     */
    private fun setAlignment(alignmentUi: AreaAlignment) {
        val constraintLayout = parent as ConstraintLayout
        val cs = ConstraintSet()
        cs.clone(constraintLayout)
        cs.setHorizontalBias(id, when (alignmentUi) {
            AreaAlignment.Left -> 0f
            AreaAlignment.Right -> 1f
            AreaAlignment.Center -> 0.5f
        })
        cs.applyTo(constraintLayout)
    }
}
