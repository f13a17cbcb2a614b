/*
 * Keeps four composable lambdas as fields of one internal object, so each lambda is created once
 * and the same instance is reused wherever it is passed. Two of them draw a rounded surface
 * holding at most five lines of text, and two wrap a success or error LantevexHint that fills the
 * width. Each string resource is resolved when the lambda composes.
 */
package com.zalsafen.lantevex.filter.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexHint
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.filter.R

internal object ComposableSingletonsFiltersFragment {

    /**
     * The suppression covers the literal corner radius, padding and line cap below.
     */
    @Suppress("MagicNumber")
    val noResultsSnackbar: @Composable () -> Unit = {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = RETheme.colors.colorOnSurface
        ) {
            // The third positional argument is the text colour: surface colour on an on-surface
            // background reverses the theme's usual pairing so the snackbar stands out.
            Text(
                stringResource(R.string.alert_not_results_found_snackbar),
                Modifier.padding(16.dp),
                RETheme.colors.colorSurface,
                maxLines = 5,
                style = RETheme.typography.smallSubhead
            )
        }
    }


    /**
     * This has the same layout as noResultsSnackbar and differs only in the string resource.
     */
    @Suppress("MagicNumber")
    val newFeatureSnackbar: @Composable () -> Unit = {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = RETheme.colors.colorOnSurface
        ) {
            Text(
                stringResource(R.string.alert_new_feature_snackbar),
                Modifier.padding(16.dp),
                RETheme.colors.colorSurface,
                maxLines = 5,
                style = RETheme.typography.smallSubhead
            )
        }
    }


    /**
     * Both hints use fillMaxWidth and differ only in variant and string.
     */
    val alertCreatedHint: @Composable () -> Unit = {
        LantevexHint.Success(
            stringResource(R.string.alert_created_snackbar),
            modifier = Modifier.fillMaxWidth()
        )
    }


    val alertCreatedErrorHint: @Composable () -> Unit = {
        LantevexHint.Error(
            stringResource(R.string.alert_created_error_snackbar),
            modifier = Modifier.fillMaxWidth()
        )
    }

}
