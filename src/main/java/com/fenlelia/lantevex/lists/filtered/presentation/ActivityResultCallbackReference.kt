/*
 * Binds a FilteredListDetailActivity into a one-argument function value that forwards each
 * FilteredListDetailResult to its onActivityResultCallback. The superclass arguments give arity 1,
 * the bound receiver, owner class, member name and JVM signature.
 */
package com.fenlelia.lantevex.lists.filtered.presentation

import com.fenlelia.lantevex.lists.filtered.presentation.navigation.FilteredListDetailResult
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to the [FilteredListDetailActivity] onActivityResultCallback function.
internal class ActivityResultCallbackReference(
    activity: FilteredListDetailActivity
) : FunctionReferenceImpl(
    1,
    activity,
    FilteredListDetailActivity::class.java,
    "onActivityResultCallback",
    "onActivityResultCallback(Lcom/fenlelia/lantevex/lists/filtered/presentation/navigation/FilteredListDetailResult;)V",
    0
), (FilteredListDetailResult) -> Unit {

    /**
     * The constructor binds the activity as receiver, so this cast holds.
     */
    override fun invoke(result: FilteredListDetailResult) {
        (receiver as FilteredListDetailActivity).onActivityResultCallback(result)
    }

}
