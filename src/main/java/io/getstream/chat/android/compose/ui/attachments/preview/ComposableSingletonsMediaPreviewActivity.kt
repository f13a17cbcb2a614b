/*
 * Holds one composable lambda instance for the media preview activity, built once on first access
 * of the object and reused afterwards.
 */
package io.getstream.chat.android.compose.ui.attachments.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$MediaPreviewActivityKt` {
    internal val lambda_1: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -1902431558, // Key
        false,
        MediaPreviewActivityLambda1,
    ) as Function2<Composer?, Int, Unit>
}
