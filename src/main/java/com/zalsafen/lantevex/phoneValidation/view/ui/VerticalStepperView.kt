/*
 * Extends the library's vertical stepper form view with one restyle for the currently open step.
 * It recolours the step title to the theme's on-background colour, pads the error container, gives
 * it the error-surface background and hides its error icon.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalsafen.lantevex.base.utils.extensions.getColorFromAttribute
import com.zalsafen.lantevex.base.utils.extensions.toPx
import com.zalsafen.lantevex.baseui.R.attr
import ernestoyaquello.com.verticalstepperform.R
import ernestoyaquello.com.verticalstepperform.VerticalStepperFormView

class VerticalStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : VerticalStepperFormView(context, attrs, defStyleAttr) {

    /**
     * This changes only openStep's layout, so it restyles the step that is open when it is called
     * and leaves the other steps as the library drew them.
     */
    fun applyErrorMessageLantevexStyle() {
        val stepLayout = openStep.entireStepLayout

        stepLayout.findViewById<TextView>(R.id.step_title).setTextColor(
            stepLayout.context.getColorFromAttribute(attr.colorOnBackground)
        )

        val errorLayout = stepLayout.findViewById<LinearLayout>(R.id.step_error_container)

        val paddingTopBottom = 12.toPx()
        val paddingStartEnd = 8.toPx()
        errorLayout.setPadding(
            paddingStartEnd,
            paddingTopBottom,
            paddingStartEnd,
            paddingTopBottom
        )

        errorLayout.run {
            setBackgroundColor(context.getColorFromAttribute(attr.colorErrorSurface))
            // GONE rather than INVISIBLE, so the icon also gives up its space inside the padded
            // container.
            errorLayout.findViewById<View>(R.id.step_error_icon).visibility = View.GONE
        }
    }
}
