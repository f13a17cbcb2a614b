/*
 * Renders a full-screen error state in Compose, with an illustration centred above a title and a
 * description. The ErrorViewType passed in is mapped by getErrorModel to an ErrorViewModel of
 * resource ids. The composable then resolves those ids through painterResource and stringResource
 * and styles the text with LantevexTheme typography.
 */
@file:JvmName("ErrorViewComposeComponentKt")

package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.LantevexTheme
import com.zalsafen.lantevex.baseui.R

@Composable
fun ErrorViewComposeComponent(errorTypeType: ErrorViewType) {

    // The mapping runs again on each recomposition, which is cheap because it only builds a small
    // data object of ids.
    val errorModel = errorTypeType.getErrorModel()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Fixed 249 by 239 dp whatever the screen size; a null contentDescription marks it as
        // decorative, so accessibility services skip it.
        Image(
            modifier = Modifier
                .height(239.dp)
                .width(249.dp),
            painter = painterResource(errorModel.illustration),
            contentDescription = null
        )

        // The 48 dp top padding separates the title from the image, and the 36 dp side padding
        // narrows both text blocks so centred lines wrap inside the screen edges.
        Text(
            modifier = Modifier.padding(
                start = 36.dp,
                top = 48.dp,
                end = 36.dp
            ),
            text = stringResource(errorModel.title),
            style = LantevexTheme.typography.title3,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier.padding(
                start = 36.dp,
                top = 16.dp,
                end = 36.dp
            ),
            text = stringResource(errorModel.description),
            style = LantevexTheme.typography.small,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * This when is an expression over a sealed class, so it must stay exhaustive; a new ErrorViewType
 * subtype will not compile until it gets a branch here.
 */
private fun ErrorViewType.getErrorModel() = when (this) {
    ErrorViewType.GenericErrorType ->
        ErrorViewModel(
            illustration = R.drawable.illustration_error,
            title = R.string.error_generic_title,
            description = R.string.error_generic_description
        )
    ErrorViewType.NetworkErrorType ->
        ErrorViewModel(
            illustration = R.drawable.illustrations_no_connection,
            title = R.string.connectionInternetFailedTitle,
            description = R.string.connectionInternetFailed
        )
}
