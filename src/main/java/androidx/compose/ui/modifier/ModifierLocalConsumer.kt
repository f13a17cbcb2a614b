package androidx.compose.ui.modifier

import androidx.compose.ui.Modifier

/**
 * A ModifierLocalConsumer or [onModifierLocalsUpdated] is called by [ModifierLocalProvider]s
 * that can this node can read from their value changes.
 */
interface ModifierLocalConsumer : Modifier.Element {
    /**
     * This is called when a [ModifierLocalProvider] that this [ModifierLocalConsumer] is reading
     * from, has its value updated.
     */
    fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
