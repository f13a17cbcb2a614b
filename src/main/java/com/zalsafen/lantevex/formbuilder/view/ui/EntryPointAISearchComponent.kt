/*
 * A form field view that inflates a layout holding a Compose host and, once bound to a text field,
 * shows an AI search entry button whose click is reported as a click on that field through the
 * bound actions.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.fenlelia.android.extensions.view.bindView
import com.fenlelia.realestate.theme.RETheme
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.TextField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.formbuilderui.R

class EntryPointAISearchComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FieldView {

    private val entryPointView: ComposeView by bindView(R.id.search_ai_entry_point)
    private var textField: TextField? = null
    private var fieldActions: FieldActions? = null

    init {
        // Must run before bindField, which reads the Compose host from this inflated layout.
        inflate(R.layout.field_entry_point_ai_search, true)
    }

    override fun bindField(field: Field, actions: FieldActions) {
        // Precondition: the bound field must be a TextField, otherwise this cast throws
        // ClassCastException.
        textField = field as TextField
        fieldActions = actions
        entryPointView.setContent {
            RETheme {
                // Keyed on this view and the field, so recompositions reuse one lambda; it reads
                // fieldActions only when clicked, so it uses whichever actions were bound most
                // recently.
                val onClick: () -> Unit = remember(this, field) {
                    { fieldActions?.onTextFieldClicked(field.id, false) }
                }
                EntryPointAISearchComposeComponent(
                    modifier = Modifier,
                    onButtonClick = onClick
                )
            }
        }
    }

}
