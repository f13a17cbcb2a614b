// Stand-in for VerticalStepperForm (ernestoyaquello), which no registry serves: steps stacked in a column.
package ernestoyaquello.com.verticalstepperform

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

abstract class Step<T>(val title: String) {

    abstract fun getStepData(): T
    abstract fun getStepDataAsHumanReadableString(): String
    abstract fun restoreStepData(data: T?)
    abstract fun isStepDataValid(stepData: T?): IsDataValid
    protected abstract fun createStepContentLayout(): View
    protected abstract fun onStepOpened(animated: Boolean)
    protected abstract fun onStepClosed(animated: Boolean)
    protected abstract fun onStepMarkedAsCompleted(animated: Boolean)
    protected abstract fun onStepMarkedAsUncompleted(animated: Boolean)

    /**
     * Title, content and error row of the step. The ids step_title, step_error_container and
     * step_error_icon are the library's resource ids, looked up by name in the app's resources.
     */
    val entireStepLayout: View by lazy {
        val content = createStepContentLayout()
        val context = content.context
        fun id(name: String) = context.resources.getIdentifier(name, "id", context.packageName)
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { id = id("step_title"); text = title })
            addView(content)
            addView(LinearLayout(context).apply {
                id = id("step_error_container")
                visibility = View.GONE
                addView(ImageView(context).apply { id = id("step_error_icon") })
            })
        }
    }

    class IsDataValid @JvmOverloads constructor(val isValid: Boolean, val errorMessage: String = "")
}
