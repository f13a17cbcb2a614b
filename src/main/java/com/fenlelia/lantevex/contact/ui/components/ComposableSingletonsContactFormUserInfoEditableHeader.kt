/*
 * Holds two shared composable lambdas for the editable contact-form header: an edit icon tinted
 * with the theme's primary color, and a preview of the header built from sample strings.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenlelia.lantevex.contact.ui.components.model.ContactFormUserInfoEditableHeaderUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * A null contentDescription marks the icon as decorative for accessibility.
 */
internal val editableIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_editable),
        contentDescription = null,
        tint = RETheme.colors.colorPrimary,
    )
}

/**
 * The trailing empty lambda is the header's last parameter and does nothing in this preview.
 */
internal val editableHeaderPreviewLambda: @Composable () -> Unit = {
    val model = ContactFormUserInfoEditableHeaderUiModel(
        "Ana Ejemplo",
        "ana.ejemplo@mail.example",
        "600000000",
    )
    ContactFormUserInfoEditableHeader(uiModel = model) {}
}
