// Stand-in for VerticalStepperForm (ernestoyaquello), which no registry serves: steps stacked in a column.
package ernestoyaquello.com.verticalstepperform

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class VerticalStepperFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal val steps = mutableListOf<Step<*>>()
    internal var openStepPosition = 0

    init {
        orientation = VERTICAL
    }

    val openStep: Step<*>
        get() = steps[openStepPosition]
}
