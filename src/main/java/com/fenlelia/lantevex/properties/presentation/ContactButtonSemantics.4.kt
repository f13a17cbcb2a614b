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
 * Builds the contact button's accessibility node. Invoking throws unless item is a
 * PropertyCardSuperTopPresentationModel.
 */
internal class ContactButtonSemantics(private val context: Context, private val item: PropertyEntryViewModel)
    : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Uses tracking.company, or the card location when that is null.
        val city = (item as PropertyCardSuperTopPresentationModel).tracking.company ?:
        item.propertyCardSuperTopUiModel.location
        val descriptionTalkBack = context.getString(R.string.contact_button_accessibility_description, city)

        semantics.text = AnnotatedString(descriptionTalkBack)
        semantics.role = Role.Button
        // Returns true to mark the action handled; a null label adds no custom action text.
        semantics.onClick(
            action = {
                true
            }, label = null
        )
    }
}
