/*
 * Creates two composable lambdas once with composableLambdaInstance, untracked and each under a
 * fixed key, and casts them to (Composer, Int) -> Unit so they can be reused wherever that
 * function shape is needed; lambda_2 wraps the title row declared beside it.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object ComposableSingletonsCommutingTimeScreenKt {

    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1658024461,
        tracked = false,
        block = ComposableSingletonsCommutingTimeScreenKt1,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1178192230,
        tracked = false,
        block = ComposableSingletonsCommutingTimeScreenKt2,
    ) as Function2<Composer, Int, Unit>
}
