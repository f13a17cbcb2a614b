/*
 * Holds one composable lambda that draws a 24 dp share icon tinted with the theme's primary color.
 * It is built once, when the object initializes, and callers reuse that same instance.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

// Composable lambdas kept as singletons so they are not recreated on recomposition.
object ComposableSingletonsFavoritesSharedListActivityKt {

    /**
     * The unchecked cast exposes the lambda as a plain function taking the Composer and an Int,
     * which is the shape callers invoke.
     */
    @Suppress("UNCHECKED_CAST")
    internal val shareIconLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1270522645,
        false,
    ) @Composable {
        // The icon has a null content description, so it carries no accessibility label of its
        // own.
        Image(
            painter = painterResource(id = R.drawable.ic_share_android),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary)
        )
    } as Function2<Composer, Int, Unit>

}
