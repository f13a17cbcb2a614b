package com.fenlelia.lantevex.inbox.ui

import androidx.compose.runtime.Composer

// Empty composable content slot used by the inbox screen.
internal object InboxActivityComposableLambda : Function3<Void, Composer, Int, Unit> {
    /**
     * Draws nothing and ignores all arguments, including the changed flags.
     */
    override operator fun invoke(it: Void, composer: Composer, changed: Int) {}
}
