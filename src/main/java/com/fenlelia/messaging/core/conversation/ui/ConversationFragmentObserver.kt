/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function.
 */
package com.fenlelia.messaging.core.conversation.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ConversationFragmentObserver(val function: (Any) -> Unit) : Observer<Any>,
    FunctionAdapter {
    override fun onChanged(value: Any) {
        function(value)
    }

    override val functionDelegate = function

    /**
     * Any Observer that is also a FunctionAdapter over the same function is equal, so two wrappers
     * of one lambda match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode() = functionDelegate.hashCode()
}
