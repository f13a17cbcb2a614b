package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class PhoneButtonSemantics(
    private val context: Context,
    private val item: PropertyEntryViewModel,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.apply {
            // Casts to the basic model, so any item that is not a
            // PropertyCardBasicPresentationModel throws when these semantics are applied.
            val propertyCardAdvancedPresentationModel = (item as PropertyCardBasicPresentationModel)
            val tracking = propertyCardAdvancedPresentationModel.tracking
            // Falls back to the property location when there is no company name
            val description = context.getString(
                R.string.phone_button_accessibility_description, tracking.company
                    ?: propertyCardAdvancedPresentationModel.propertyCardBasicUiModel.location
            )

            // Replaces the spoken text with the description, and the role announces the node as a
            // button.
            text = AnnotatedString(description)
            role = Role.Button
            // Declares a click action; ReturnTrue reports it handled and runs nothing else.
            onClick(action = ReturnTrue)
        }
    }
}
