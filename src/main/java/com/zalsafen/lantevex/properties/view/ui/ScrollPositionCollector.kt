/*
 * Decides from each scroll snapshot whether the create-alert button should shrink or expand,
 * comparing it with the previous position kept in the shared mutable references and then updating
 * them.
 */
package com.zalsafen.lantevex.properties.view.ui

import kotlin.jvm.internal.Ref

internal class ScrollPositionCollector(
    private val fragment: PropertiesFragment,
    private val lastIndex: Ref.IntRef,
    private val lastOffset: Ref.IntRef
) {
    suspend operator fun invoke(
        state: Triple<Boolean, Int, Int>
    ) {
        val (isScrolling, index, offset) = state
        if (isScrolling) {
            // Forward movement shrinks the button, e.g. index 2 to 3, or offset 10 to 40 at index
            // 2.
            if (index > lastIndex.element || (index == lastIndex.element && offset > lastOffset.element)) {
                fragment.alertButtonViewModel.onShrink()
            } else if (index < lastIndex.element || offset < lastOffset.element) {
                fragment.alertButtonViewModel.onExpand()
            }
        } else {
            fragment.alertButtonViewModel.onExpand()
        }
        lastIndex.element = index
        lastOffset.element = offset
    }
}
