package androidx.compose.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

/**
 * Receiver scope for [SubcomposeLayout] measure pass
 */
@Stable
interface SubcomposeMeasureScope : MeasureScope {
    /**
     * Subcompose the content for this slot id and provide measuring capability for the measurable
     * blocks emitted by the content.
     *
     * @param slotId unique id which represents the slot. It will be used for matching the slots
     * between measure passes. It can be a key you use in your items list or the index of the item.
     * In case you have a static list of items and they can't reorder, you can just emit them inside
     * a Layout [content] lambda. The slots identical between measure passes will be subcomposed
     * just once and the rest will reuse their previous measurables.
     * @param content the content of the slot. It should contain one or multiple Layouts
     * which we’ll be able to measure after subcomposition.
     *
     * @return the measurable blocks emitted by the content lambda.
     */
    fun subcompose(
        slotId: Any?,
        content: @Composable () -> Unit
    ): List<Measurable>
}
