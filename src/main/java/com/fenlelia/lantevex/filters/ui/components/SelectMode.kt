/*
 * Describes the selection rules for a list; MultipleOrAll fixes allowNoSelection to false and
 * records the index of its "all" entry, which defaults to 0.
 */
package com.fenlelia.lantevex.filters.ui.components

sealed interface SelectMode {
    val allowNoSelection: Boolean

    @JvmInline
    value class Multiple(override val allowNoSelection: Boolean = true) : SelectMode

    @JvmInline
    value class Single(override val allowNoSelection: Boolean = false) : SelectMode

    data class MultipleOrAll(
        val allItemIndex: Int = 0,
    ) : SelectMode {
        override val allowNoSelection: Boolean = false
    }
}
