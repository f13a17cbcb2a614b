/*
 * Keeps the text pieces of the keep-data prompt as single lambda instances, so callers can pass
 * the same composable slots on every composition instead of building new lambdas each time.
 */
package com.fenlelia.lantevex.pta.presentation.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.pta.presentation.R
import com.fenlelia.realestate.theme.RETheme

// Shared composable lambdas for the keep-data prompt of the PTA screen.
internal object ComposableSingletonsPtaScreen {
    /**
     * Both button lambdas have a RowScope receiver, so they only fit row-based slots; the text
     * carries no explicit style and takes the surrounding text style.
     */
    val keepDataConfirmButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.pta_keep_data_confirm_button))
    }

    val keepDataCancelButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.pta_keep_data_cancel_button))
    }

    val keepDataTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.pta_keep_data_title),
            style = RETheme.typography.title3
        )
    }

    val keepDataDescription: @Composable () -> Unit = {
        Text(
            stringResource(R.string.pta_keep_data_description),
            style = RETheme.typography.body
        )
    }
}
