/*
 * Keeps composable lambdas as top-level values, so each is built once and reused instead of being
 * recreated at call sites. The two loading wrappers put LantevexLoading inside RETheme. The
 * snackbar lambda pads a Snackbar and tints its action, and the location lambda draws an icon
 * within a row scope.
 */
package com.zalsafen.lantevex.map.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.map.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme

private val loadingContent = @Composable {
    LantevexLoading()
}

/**
 * Wrapping in RETheme gives LantevexLoading the theme's values. The inner lambda is private, so
 * this wrapper is the only way in.
 */
internal val themedLoadingContent = @Composable {
    RETheme {
        loadingContent()
    }
}

/**
 * The 56 dp bottom padding keeps the snackbar that far above its slot's bottom edge. The action
 * color comes from the current RETheme.
 */
internal val snackbarContent = @Composable { snackbarData: SnackbarData ->
    Snackbar(
        modifier = Modifier.padding(bottom = 56.dp),
        snackbarData = snackbarData,
        actionColor = RETheme.colors.colorPrimary
    )
}

/**
 * The RowScope receiver means this can be invoked only inside a row-like scope. A null
 * contentDescription makes accessibility services treat the image as decorative.
 */
internal val myLocationIconContent: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_my_location),
        contentDescription = null
    )
}

private val fullScreenLoadingContent = @Composable {
    LantevexLoading()
}

/**
 * Applies the same theme wrapping as the other loading value around its own private loading
 * lambda.
 */
internal val themedFullScreenLoadingContent = @Composable {
    RETheme {
        fullScreenLoadingContent()
    }
}
