/*
 * Builds sample ImagesFieldUiModel states and an ImageContainerUiModel, and renders them through
 * ImagesFieldComponent and ImageContainerComponent with callbacks that do nothing. Each sample
 * lambda has a companion that hands the same lambda instance to RETheme as content. The Empty
 * sample carries only prompt texts. The Loaded sample carries five containers that cover the
 * UPLOADED, UPLOADING and ERROR statuses. The last sample renders one container on its own,
 * without the surrounding field.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.pta.uicomponents.models.ImageContainerUiModel
import com.fenlelia.lantevex.pta.uicomponents.models.ImagesFieldUiModel
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$ImagesFieldViewKt` {
    /**
     * Empty takes four strings by position, and the first is left empty. Both ImagesFieldComponent
     * samples fix errorMessage to "Error", so neither shows the field without an error text.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-259094462`: @Composable () -> Unit =
        {
            val imagesFieldEmptyModel =
                ImagesFieldUiModel.Empty(
                    "",
                    "Puedes subir hasta 30 fotos",
                    "Ahora al subir tus fotos te sugerimos los extras para ahorrarte tiempo.",
                    "Subir fotos",
                )

            ImagesFieldComponent(
                item = imagesFieldEmptyModel,
                onFieldAddClick = {
                },
                onContainerClick = {},
                onContainerDeleteClick = {
                },
                onContainerMoved = { _, _ ->
                },
                errorMessage = "Error",
            )
        }

    /**
     * RETheme receives the lambda reference itself, not a copy of its body, so any change to the
     * empty sample shows up here as well.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1304455256`: @Composable () -> Unit =
        {
            RETheme(content = `lambda$-259094462`)
        }

    /**
     * The five containers have ids "1" to "5" and share one image source. Their statuses run
     * UPLOADED, UPLOADING, ERROR, UPLOADED, UPLOADED, so three of the five are UPLOADED. The list
     * is built inside the lambda and onContainerMoved ignores both of its arguments. As a result,
     * a move leaves the order unchanged, and each recomposition rebuilds the same list.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1451068298`: @Composable () -> Unit =
        {
            val imagesFieldLoadedModel =
                ImagesFieldUiModel.Loaded(
                    "",
                    listOf(
                        ImageContainerUiModel(
                            "1",
                            "",
                            "https://www.biografiasyvidas.com/biografia/f/fotos/fary.jpg",
                            ImageContainerUiModel.Status.UPLOADED,
                        ),
                        ImageContainerUiModel(
                            "2",
                            "",
                            "https://www.biografiasyvidas.com/biografia/f/fotos/fary.jpg",
                            ImageContainerUiModel.Status.UPLOADING,
                        ),
                        ImageContainerUiModel(
                            "3",
                            "",
                            "https://www.biografiasyvidas.com/biografia/f/fotos/fary.jpg",
                            ImageContainerUiModel.Status.ERROR,
                        ),
                        ImageContainerUiModel(
                            "4",
                            "",
                            "https://www.biografiasyvidas.com/biografia/f/fotos/fary.jpg",
                            ImageContainerUiModel.Status.UPLOADED,
                        ),
                        ImageContainerUiModel(
                            "5",
                            "",
                            "https://www.biografiasyvidas.com/biografia/f/fotos/fary.jpg",
                            ImageContainerUiModel.Status.UPLOADED,
                        ),
                    ),
                    "Mantén pulsada la imagen para modificar el orden y seleccionar la foto principal.",
                    "Ahora al subir tus fotos te sugerimos los extras para ahorrarte tiempo.",
                    "Subir más fotos",
                )

            ImagesFieldComponent(
                item = imagesFieldLoadedModel,
                onFieldAddClick = {
                },
                onContainerClick = {
                },
                onContainerDeleteClick = {
                },
                onContainerMoved = { _, _ ->
                },
                errorMessage = "Error",
            )
        }

    /**
     * Composes the loaded sample inside the theme, using the same lambda instance.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1618497996`: @Composable () -> Unit =
        {
            RETheme(content = `lambda$1451068298`)
        }

    /**
     * Shows a single UPLOADED container with id "1" and screenName fixed to "2". It has no
     * errorMessage, unlike the two field samples above.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$156273939`: @Composable () -> Unit =
        {
            ImageContainerComponent(
                item = ImageContainerUiModel(
                    "1",
                    "",
                    "https://www.biografiasyvidas.com/biografia/f/fotos/fary.jpg",
                    ImageContainerUiModel.Status.UPLOADED,
                ),
                screenName = "2",
                onContainerClick = {
                },
                onDeleteClick = {
                },
            )
        }

    /**
     * Theme wrapper for the single-container sample above.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1485273769`: @Composable () -> Unit =
        {
            RETheme(content = `lambda$156273939`)
        }
}
