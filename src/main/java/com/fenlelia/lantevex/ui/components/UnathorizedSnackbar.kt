package com.fenlelia.lantevex.ui.components

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme

/** The snackbar of the kit's scaffolds: the message of [snackbarData] and its action. */
@Composable
fun UnathorizedSnackbar(snackbarData: SnackbarData) {
    Snackbar(
        snackbarData = snackbarData,
        actionColor = RETheme.colors.colorAccent,
    )
}
