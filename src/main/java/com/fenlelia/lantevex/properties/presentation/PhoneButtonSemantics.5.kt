package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Builds the phone button's accessibility node. item must be a
 * PropertyCardSuperTopPresentationModel, or invoke throws.
 */
internal class PhoneButtonSemantics(private val context: Context, private val item: PropertyEntryViewModel)
    : (SemanticsPropertyReceiver) -> Unit{

    override fun invoke(semantics: SemanticsPropertyReceiver){
        // Falls back to the card location when tracking.company is null.
        val city = (item as PropertyCardSuperTopPresentationModel).tracking.company ?:
        item.propertyCardSuperTopUiModel.location
        val descriptionTalkBack = context.getString(R.string.phone_button_accessibility_description, city)

        semantics.text = AnnotatedString(descriptionTalkBack)
        semantics.role = Role.Button
        // Only reports the action as handled, with no custom label.
        semantics.onClick(
            action = {
                true
            }, label = null
        )
    }
}
