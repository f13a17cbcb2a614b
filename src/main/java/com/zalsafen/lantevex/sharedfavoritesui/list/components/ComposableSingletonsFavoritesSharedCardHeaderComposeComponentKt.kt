/*
 * Holds two composable lambdas for the shared-favorites card header: a close icon and a header
 * built with fixed arguments. Both are created once, when the object initializes, and are reused
 * on every use.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

// Composable lambdas kept as singletons so they are not recreated on recomposition.
object ComposableSingletonsFavoritesSharedCardHeaderComposeComponentKt {

    /**
     * Being internal, this close icon can only be reached from code in the same module.
     */
    @Suppress("UNCHECKED_CAST")
    internal val closeIconLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1938010024,
        false,
    ) @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_icons_bold_close_small),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = RETheme.colors.colorPrimary
        )
    } as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val cardHeaderLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1506765813,
        false,
    ) @Composable {
        // Passes a fixed title and a newly created state that starts as true.
        FavoritesSharedCardHeaderComposeComponent("Lista compartida", mutableStateOf(true))
    } as Function2<Composer, Int, Unit>

}
