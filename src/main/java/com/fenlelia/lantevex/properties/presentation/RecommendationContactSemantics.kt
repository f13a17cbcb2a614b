/*
 * Builds the accessibility semantics for a recommendation card's phone button: spoken text from a
 * string resource filled with the card's location, a Button role and a click action.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardRecommendationPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Implements the function type itself, so an instance can be passed wherever a semantics block is
 * expected.
 */
internal class RecommendationContactSemantics(
    private val context: Context,
    private val item: PropertyEntryViewModel
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The cast requires a recommendation model; any other entry type throws ClassCastException
        // here.
        semantics.text = AnnotatedString(
            context.getString(
                R.string.phone_button_accessibility_description,
                (item as PropertyCardRecommendationPresentationModel).propertyRecommendedCardUiModel.location
            )
        )
        semantics.role = Role.Button
        // The action only returns true, reporting the click as handled.
        semantics.onClick { true }
    }
}
