/*
 * Holds the Composable lambdas for the rental index info screen as shared fields of one object.
 * Each is created once, when the object is first used, and every caller then reuses it. They are
 * the toolbar title, the back navigation icon and a preview of the content.
 */
package com.zalsafen.lantevex.rental.view.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.pta.R

internal object ComposableSingletonsRentalIndexInfoActivity {

    //region: Lambdas

    @JvmField
    val toolbarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.rental_index_insert_modal_title),
            style = RETheme.typography.subhead,
            color = RETheme.colors.colorOnSurface,
        )
    }

    /**
     * No content description is given, so screen readers get no label from the icon itself.
     */
    @JvmField
    val navigationIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
    }

    // Preview content with no-op button actions
    val previewContent: @Composable () -> Unit = {
        RentalIndexInfoContent({}, {})
    }

    //endregion
}
