/*
 * Holds pre-built composable lambda instances for the media gallery preview screen as object-level
 * singletons. Each block is wrapped once, when the object is first accessed, and the same instance
 * is reused on every later read instead of being allocated during composition. Every field passes
 * an integer key, the flag false and a block object to composableLambdaInstance, then casts the
 * result to the plain Kotlin function type its callers invoke. The first two take padding, pager
 * state, an attachment list and a no-argument callback, and the rest take only composer arguments.
 */
package io.getstream.chat.android.compose.ui.attachments.preview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import io.getstream.chat.android.models.Attachment

@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$MediaGalleryPreviewScreenKt` {
    /**
     * The trailing Composer? and Int follow the Compose calling convention: the current composer
     * and a bitmask of changed arguments. Callers pass these after the four real arguments.
     */
    internal val lambda_1: Function6<PaddingValues, PagerState, List<Attachment>, Function0<Unit>, Composer?, Int, Unit> =
        composableLambdaInstance(
            -421459747, // Key
            false,
            MediaGalleryPreviewScreenLambda1,
        ) as Function6<PaddingValues, PagerState, List<Attachment>, Function0<Unit>, Composer?, Int, Unit>

    /**
     * Same signature as lambda_1 but with a different key, so the runtime keeps this block's group
     * apart from the other one.
     */
    internal val lambda_2: Function6<PaddingValues, PagerState, List<Attachment>, Function0<Unit>, Composer?, Int, Unit> =
        composableLambdaInstance(
            316286415, // Key
            false,
            MediaGalleryPreviewScreenLambda12,
        ) as Function6<PaddingValues, PagerState, List<Attachment>, Function0<Unit>, Composer?, Int, Unit>

    /**
     * Takes nothing besides the composer and change flags. The false argument turns off the
     * instance's tracking of callers for recomposition, and the block is fixed at initialization,
     * so no update ever needs to reach them.
     */
    internal val lambda_3: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        921066434, // Key
        false,
        MediaGalleryPreviewScreenLambda21,
    ) as Function2<Composer?, Int, Unit>

    /**
     * All keys in this object are distinct, which gives each instance its own group identity in
     * the composition.
     */
    internal val lambda_4: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        828097153, // Key
        false,
        MediaGalleryPreviewScreenLambda22,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_5: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -1596224537, // Key
        false,
        MediaGalleryPreviewScreenLambda23,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_6: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        1902056283, // Key
        false,
        MediaGalleryPreviewScreenLambda24,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_7: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -177774698, // Key
        false,
        MediaGalleryPreviewScreenLambda25,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_8: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -822354111, // Key
        false,
        MediaGalleryPreviewScreenLambda26,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_9: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        1914833084, // Key
        false,
        MediaGalleryPreviewScreenLambda27,
    ) as Function2<Composer?, Int, Unit>

    /**
     * The cast checks only the Function2 interface at runtime. A mismatch in argument types would
     * surface when the lambda is invoked, not here.
     */
    internal val lambda_10: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -52298206, // Key
        false,
        MediaGalleryPreviewScreenLambda2,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_11: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        1549246429, // Key
        false,
        MediaGalleryPreviewScreenLambda3,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_12: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        278469521, // Key
        false,
        MediaGalleryPreviewScreenLambda4,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_13: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -1613254346, // Key
        false,
        MediaGalleryPreviewScreenLambda5,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_14: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        1672603643, // Key
        false,
        MediaGalleryPreviewScreenLambda6,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_15: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        114823542, // Key
        false,
        MediaGalleryPreviewScreenLambda7,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_16: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        1331114327, // Key
        false,
        MediaGalleryPreviewScreenLambda8,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_17: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        284571452, // Key
        false,
        MediaGalleryPreviewScreenLambda9,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_18: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -244397814, // Key
        false,
        MediaGalleryPreviewScreenLambda10,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_19: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        1672511429, // Key
        false,
        MediaGalleryPreviewScreenLambda11,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_20: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -966925371, // Key
        false,
        MediaGalleryPreviewScreenLambda13,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_21: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        1880503530, // Key
        false,
        MediaGalleryPreviewScreenLambda14,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_22: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        1327866271, // Key
        false,
        MediaGalleryPreviewScreenLambda15,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_23: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -563857596, // Key
        false,
        MediaGalleryPreviewScreenLambda16,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_24: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        1375691933, // Key
        false,
        MediaGalleryPreviewScreenLambda17,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_25: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        19148184, // Key
        false,
        MediaGalleryPreviewScreenLambda18,
    ) as Function2<Composer?, Int, Unit>

    internal val lambda_26: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -210669840, // Key
        false,
        MediaGalleryPreviewScreenLambda19,
    ) as Function2<Composer?, Int, Unit>

    /**
     * Like every other field, this one is initialized together with the object itself, so the
     * first read of any field builds all of them.
     */
    internal val lambda_27: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        -2102393707, // Key
        false,
        MediaGalleryPreviewScreenLambda20,
    ) as Function2<Composer?, Int, Unit>
}
